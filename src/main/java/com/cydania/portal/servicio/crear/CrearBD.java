/*
 * Builds a single DDL script covering every table loaded in CargaAtributoExcel.tablasMap. Tables
 * are taken in key order. Columns are deduplicated per table and turned into column definitions,
 * with NOT NULL and a composite primary key where flagged. Foreign keys are gathered across all
 * tables and appended as ALTER TABLE statements after every CREATE TABLE, so each referenced table
 * is defined earlier in the script. The text is written to destino/BD/tablas.sql through
 * CrearBean.escribirArchivo.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.servicio.carga.CargaAtributoExcel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Clase encargada de crear el script de base de datos (DDL) de las tablas de la hoja OBJETOS.
 */
public class CrearBD {

	public final static String CARPETA_BD 		= "/BD";
	public final static String NOMBRE_SCRIPT 	= "tablas";

	public CrearBD() {}

	// *****************************************************************************************************************
	// Un script <destino>/BD/tablas.sql: las tablas por nombre y despues sus llaves foraneas
	public void crear(String destino) throws IOException {
		// Copying into a TreeMap orders tables by map key whatever the load order, and leaves the
		// loaded map untouched.
		Map<String, List<Atributo>> tablas = new TreeMap<String, List<Atributo>>(CargaAtributoExcel.tablasMap);
		StringBuilder buffer = new StringBuilder();
		// Foreign keys are kept apart and appended only after all tables, so a reference never
		// precedes the CREATE TABLE of its target.
		StringBuilder llavesForaneas = new StringBuilder();

		for ( List<Atributo> atributosTabla : tablas.values() ) {
			List<Atributo> columnas = columnas(atributosTabla);
			// Schema and table come from the first column, which assumes every table in the map
			// has at least one attribute; an empty list throws here.
			String tabla = columnas.get(0).getBaseDatosEsquema().trim() + "." + columnas.get(0).getBaseDatosTabla().trim();
			List<String> lineas = new ArrayList<String>();
			List<String> llavesPrimarias = new ArrayList<String>();

			for ( int x = 0 ; x < columnas.size() ; x++ ) {
				Atributo atributo = columnas.get(x);
				String campo = atributo.getBaseDatosCampo().trim();
				String linea = "	" + campo + " " + atributo.getBaseDatosTipo().trim();
				// Example: type DECIMAL, length 10, precision 2 gives DECIMAL(10,2); length 10,
				// precision 0 gives DECIMAL(10). Length 0 adds no parentheses even if a precision
				// is set.
				if ( atributo.getBaseDatosLongitud() > 0 )
					linea += "(" + atributo.getBaseDatosLongitud()
							+ (atributo.getBaseDatosPrecision() > 0 ? "," + atributo.getBaseDatosPrecision() : "") + ")";
				// A primary-key column is always NOT NULL, even when it is not flagged obligatory.
				if ( atributo.isBaseDatosObligatorio() || atributo.isBaseDatosPK() )
					linea += " NOT NULL";
				lineas.add(linea);
				if ( atributo.isBaseDatosPK() )
					llavesPrimarias.add(campo);

				// A foreign key needs both target table and target column non-blank. The target is
				// qualified with this column's own schema.
				if ( atributo.getBaseDatosTablaFK().trim().length() > 0 && atributo.getBaseDatosCampoFK().trim().length() > 0 )
					llavesForaneas.append("ALTER TABLE " + tabla + " ADD FOREIGN KEY (" + campo + ") REFERENCES "
							+ atributo.getBaseDatosEsquema().trim() + "." + atributo.getBaseDatosTablaFK().trim()
							+ " (" + atributo.getBaseDatosCampoFK().trim() + ");\r\n");
			}
			// Key columns appear in column order. For example, PK flags on ID and FECHA give
			// PRIMARY KEY (ID, FECHA); with none, no key line is written.
			if ( llavesPrimarias.size() > 0 )
				lineas.add("	PRIMARY KEY (" + String.join(", ", llavesPrimarias) + ")");

			buffer.append("CREATE TABLE " + tabla + " (\r\n");
			// Joining with a comma separator puts commas only between definitions, so the last
			// line has no trailing comma.
			buffer.append(String.join(",\r\n", lineas) + "\r\n");
			buffer.append(");\r\n\r\n");
		}
		buffer.append(llavesForaneas);

		CrearBean.escribirArchivo(new File(destino + CARPETA_BD, NOMBRE_SCRIPT + ".sql"), buffer.toString());
	}

	/**
	 * Columnas de una tabla, cada campo una sola vez.
	 */
	private List<Atributo> columnas(List<Atributo> atributos) {
		List<Atributo> columnas = new ArrayList<Atributo>();
		List<String> campos = new ArrayList<String>();
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			// The comparison is trimmed and case-insensitive, and the first occurrence wins. For
			// example, "id" followed by "ID " keeps only the attribute with "id".
			String campo = atributos.get(x).getBaseDatosCampo().trim().toUpperCase();
			if ( !campos.contains(campo) ) {
				campos.add(campo);
				columnas.add(atributos.get(x));
			}
		}
		return columnas;
	}
}
