/*
 * Generates one Java source file for each process loaded from the PROCESOS sheet and writes it to
 * disk. crear walks the static list filled by CargaProcesosExcel and lets CrearBean.atributosJava
 * shape the input attributes. It then assembles a header, string constants, fields, accessors and
 * a getEntradaBPM map method, and passes the text to CrearBean.escribirArchivo. The static helpers
 * encabezado, constante and escribirMapa are also used by CrearTarea, so both kinds of generated
 * class share one layout. The process and configuration loaders must run before crear, because it
 * reads their static state.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Proceso;
import com.cydania.portal.servicio.carga.CargaConfiguracion;
import com.cydania.portal.servicio.carga.CargaProcesosExcel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * Clase encargada de crear una clase java por proceso de la hoja PROCESOS, con sus atributos de
 * entrada y el mapa de entrada al BPM.
 */
public class CrearProceso {

	public CrearProceso() {}

	// *****************************************************************************************************************
	// Una clase por proceso en <destino>/<paquete como carpetas>/<clase>.java
	public void crear(String destino) throws IOException {
		// This is the static list that CargaProcesosExcel.cargar fills; when it is empty, crear
		// writes no files.
		List<Proceso> procesos = CargaProcesosExcel.procesos;
		for ( int x = 0 ; x < procesos.size() ; x++ ) {
			Proceso proceso = procesos.get(x);
			// The same list feeds the fields, the accessors and the filter below, so every map
			// entry refers to an attribute the class also declares.
			List<Atributo> atributos = CrearBean.atributosJava(proceso.getAtributosEntrada());

			// Only attributes flagged as process input appear in getEntradaBPM; the others still
			// get a field and accessors. In the test workbook, only CF_MONTO and CF_MONEDA have
			// ENTRADA SI.
			List<Atributo> atributosEntrada = new ArrayList<Atributo>();
			for ( int y = 0 ; y < atributos.size() ; y++ ) {
				if ( atributos.get(y).isProcesoEntrada() )
					atributosEntrada.add(atributos.get(y));
			}

			StringBuilder buffer = new StringBuilder();
			// The header must come first because it holds the package line and the imports.
			buffer.append(encabezado(proceso.getPaquete(), atributos, "Proceso", proceso.getNombre(), proceso.getCodigo(), proceso.getNombrePlantilla()));
			// The cell value is trimmed, so stray spaces in the sheet don't end up in the class
			// declaration or the file name.
			buffer.append("public class " + proceso.getClase().trim() + " {\r\n\r\n");
			// Values are placed between quotes exactly as read; string concatenation turns a null
			// getter result into the text null.
			buffer.append(constante("CODIGO_PROCESO", proceso.getCodigo()));
			buffer.append(constante("ACTIVIDAD_INICIO", proceso.getActividadInicio()));
			buffer.append(constante("ALEAS_SPRING", proceso.getAleasSpring()));
			buffer.append(constante("DATASOURCE", proceso.getDatasource()));
			buffer.append("\r\n");
			buffer.append(CrearBean.escribirCampos(atributos));
			buffer.append("\r\n");
			buffer.append(CrearBean.escribirMetodos(atributos));
			buffer.append(escribirMapa("getEntradaBPM", atributosEntrada));
			buffer.append("}\r\n");

			// The target path is built from destino, the package split into folders, and the class
			// name.
			CrearBean.escribirArchivo(CrearBean.archivoJava(destino, proceso.getPaquete(), proceso.getClase()), buffer.toString());
		}
	}

	// *****************************************************************************************************************
	// Piezas comunes con CrearTarea

	/**
	 * Paquete, importaciones y Javadoc con el usuario de creacion de la configuracion como autor.
	 */
	public static String encabezado(String paquete, List<Atributo> atributos, String tipo, String nombre, String codigo, String plantilla) {
		// The author is read from CargaConfiguracion.configuracion, so the configuration sheet
		// must be loaded before any class is generated.
		StringBuilder buffer = new StringBuilder();
		buffer.append("package " + paquete.trim() + ";\r\n\r\n");
		buffer.append("import java.util.HashMap;\r\n");
		// HashMap and Map are imported in every class even when no map method is emitted, which
		// still compiles; the List import is added only when an attribute is a list.
		if ( CrearBean.tieneLista(atributos) )
			buffer.append("import java.util.List;\r\n");
		buffer.append("import java.util.Map;\r\n\r\n");
		buffer.append("/**\r\n");
		buffer.append(" * " + tipo + " " + nombre + " (" + codigo + "), plantilla " + plantilla + ".\r\n");
		buffer.append(" * \r\n");
		buffer.append(" * @author " + CargaConfiguracion.configuracion.getUsuarioCreacion() + "\r\n");
		buffer.append(" */\r\n");
		return buffer.toString();
	}

	public static String constante(String nombre, String valor) {
		return "	public static final String " + nombre + " = \"" + valor + "\";\r\n";
	}

	/**
	 * Metodo que devuelve la referencia BPM de cada atributo con el valor de su campo.
	 */
	public static String escribirMapa(String metodo, List<Atributo> atributos) {
		StringBuilder buffer = new StringBuilder();
		// The method name is a parameter so the same writer produces getEntradaBPM and the four
		// task getSalida methods.
		buffer.append("\r\n	public Map<String, Object> " + metodo + "() {\r\n");
		buffer.append("		Map<String, Object> mapa = new HashMap<String, Object>();\r\n");
		// The key is the REFERENCIA value and the value is the Java field. For example, referencia
		// montoSolicitado with attribute monto emits mapa.put("montoSolicitado", monto). An empty
		// list gives a method that returns an empty map.
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			Atributo atributo = atributos.get(x);
			buffer.append("		mapa.put(\"" + atributo.getProcesoReferencia() + "\", " + atributo.getJavaAtributo().trim() + ");\r\n");
		}
		buffer.append("		return mapa;\r\n");
		buffer.append("	}\r\n");
		return buffer.toString();
	}
}
