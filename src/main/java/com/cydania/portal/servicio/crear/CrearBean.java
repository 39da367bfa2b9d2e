/*
 * Generates Java bean source for every class loaded in CargaAtributoExcel.clases. Attributes are
 * filtered to unique Java names, then turned into private fields followed by getter and setter
 * pairs. Each file is written under destino, mirroring the package path. The static helpers
 * (atributosJava, tipoJava, escribirCampos, escribirMetodos, archivoJava, escribirArchivo) are
 * public so other generators can build the same pieces; escribirArchivo is used by the AS400 and
 * DDL writers too. tipoJava scans the same loaded class list, so that load must precede any call.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;
import com.cydania.portal.servicio.carga.CargaAtributoExcel;
import com.cydania.portal.servicio.crear.util.Cadena;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/*
 * Clase encargada de crear los beans java de la hoja OBJETOS. Sus piezas de campos, getters y
 * setters las usan tambien las clases de proceso y de tarea.
 */
public class CrearBean {

	public CrearBean() {}

	// *****************************************************************************************************************
	// Un bean por clase cargada en <destino>/<paquete como carpetas>/<clase>.java
	public void escribirClases(String destino) throws IOException {
		List<Clase> clases = CargaAtributoExcel.clases;
		for ( int x = 0 ; x < clases.size() ; x++ ) {
			Clase clase = clases.get(x);
			// Deduplicated before writing, so a repeated attribute never yields two fields or two
			// accessors with the same name.
			List<Atributo> atributos = atributosJava(clase.getAtributos());

			StringBuilder buffer = new StringBuilder();
			buffer.append("package " + clase.getJavaPaquete() + ";\r\n\r\n");
			// Only List needs an import, because tipoJava writes loaded class types fully
			// qualified.
			if ( tieneLista(atributos) )
				buffer.append("import java.util.List;\r\n\r\n");
			buffer.append("/**\r\n");
			buffer.append(" * " + clase.getInformacionDescripcion() + "\r\n");
			buffer.append(" * \r\n");
			buffer.append(" * @author " + clase.getInformacionAutor() + "\r\n");
			buffer.append(" */\r\n");
			buffer.append("public class " + clase.getJavaClase() + " {\r\n\r\n");
			buffer.append(escribirCampos(atributos));
			buffer.append("\r\n");
			buffer.append(escribirMetodos(atributos));
			buffer.append("}\r\n");

			escribirArchivo(archivoJava(destino, clase.getJavaPaquete(), clase.getJavaClase()), buffer.toString());
		}
	}

	// *****************************************************************************************************************
	// Piezas comunes

	/**
	 * Atributos con nombre java, cada nombre una sola vez y en el orden de la lista.
	 */
	public static List<Atributo> atributosJava(List<Atributo> atributos) {
		// Skips null or blank Java names and keeps the first attribute for each trimmed name. The
		// match is case-sensitive, unlike CrearBD's column check, so "nombre" and "Nombre" both
		// stay.
		List<Atributo> resultado = new ArrayList<Atributo>();
		List<String> nombres = new ArrayList<String>();
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			Atributo atributo = atributos.get(x);
			if ( atributo.getJavaAtributo() == null || atributo.getJavaAtributo().trim().length() == 0 )
				continue;
			if ( nombres.contains(atributo.getJavaAtributo().trim()) )
				continue;
			nombres.add(atributo.getJavaAtributo().trim());
			resultado.add(atributo);
		}
		return resultado;
	}

	public static boolean tieneLista(List<Atributo> atributos) {
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			if ( atributos.get(x).isJavaLista() )
				return true;
		}
		return false;
	}

	/**
	 * Tipo java del atributo. Un tipo que es una clase de la hoja OBJETOS se escribe con su
	 * paquete, asi compila desde cualquier paquete; una lista queda como List<tipo>.
	 */
	public static String tipoJava(Atributo atributo) {
		// Matches the trimmed type exactly against each trimmed class name, and the first match
		// wins. Example: type Cliente whose class is in com.x.modelo gives com.x.modelo.Cliente,
		// and as a list List<com.x.modelo.Cliente>.
		String tipo = atributo.getJavaTipo().trim();
		for ( int x = 0 ; x < CargaAtributoExcel.clases.size() ; x++ ) {
			Clase clase = CargaAtributoExcel.clases.get(x);
			if ( tipo.equals(clase.getJavaClase().trim()) ) {
				tipo = clase.getJavaPaquete().trim() + "." + tipo;
				break;
			}
		}
		return atributo.isJavaLista() ? "List<" + tipo + ">" : tipo;
	}

	/**
	 * Un campo privado por atributo, con su valor por omision cuando lo tiene: un String entre
	 * comillas, un BigDecimal por su constructor de String y cualquier otro tipo tal como se
	 * escribio.
	 */
	public static String escribirCampos(List<Atributo> atributos) {
		StringBuilder buffer = new StringBuilder();
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			Atributo atributo = atributos.get(x);
			String tipo = tipoJava(atributo);
			String valor = "";
			// Only the exact type text String gets quotes, and the value is inserted neither
			// trimmed nor escaped. Only the exact text java.math.BigDecimal takes the constructor
			// branch; any other spelling falls to the last branch, which pastes the trimmed value
			// as written.
			if ( atributo.isJavaTieneValorOmision() ) {
				if ( tipo.equals("String") )
					valor = " = \"" + atributo.getJavaValorOmision() + "\"";
				else if ( tipo.equals("java.math.BigDecimal") )
					valor = " = new java.math.BigDecimal(\"" + atributo.getJavaValorOmision().trim() + "\")";
				else
					valor = " = " + atributo.getJavaValorOmision().trim();
			}
			// The trailing block comment uses informacionNombre as is; a null name prints as null.
			buffer.append("	private " + tipo + " " + atributo.getJavaAtributo().trim() + valor + ";		/* "
					+ atributo.getInformacionNombre() + " */\r\n");
		}
		return buffer.toString();
	}

	/**
	 * Getter (is para boolean) y setter de cada atributo.
	 */
	public static String escribirMetodos(List<Atributo> atributos) {
		StringBuilder buffer = new StringBuilder();
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			Atributo atributo = atributos.get(x);
			String tipo = tipoJava(atributo);
			String nombre = atributo.getJavaAtributo().trim();
			// The first character goes through Cadena.convertirMayuscula and the rest is kept. The
			// name must be non-empty, which atributosJava guarantees but a direct caller must
			// ensure.
			String metodo = Cadena.convertirMayuscula(nombre.substring(0, 1)) + nombre.substring(1);
			// Only the exact primitive type boolean gets an is prefix; Boolean and every other
			// type use get.
			buffer.append("	public " + tipo + " " + (tipo.equals("boolean") ? "is" : "get") + metodo + "() {\r\n");
			buffer.append("		return " + nombre + ";\r\n");
			buffer.append("	}\r\n");
			buffer.append("	public void set" + metodo + "(" + tipo + " " + nombre + ") {\r\n");
			buffer.append("		this." + nombre + " = " + nombre + ";\r\n");
			buffer.append("	}\r\n");
		}
		return buffer.toString();
	}

	public static File archivoJava(String destino, String paquete, String clase) {
		// Example: destino /out, package com.x.modelo and class Cliente give
		// /out/com/x/modelo/Cliente.java.
		return new File(destino + "/" + paquete.trim().replace('.', '/'), clase.trim() + ".java");
	}

	/**
	 * Borra el archivo y lo escribe de nuevo en UTF-8, creando sus carpetas.
	 */
	public static void escribirArchivo(File archivo, String contenido) throws IOException {
		// Missing parent folders are created first, so new package paths need no setup.
		if ( !archivo.getParentFile().exists() )
			archivo.getParentFile().mkdirs();
		// The existing file is deleted and recreated, so append mode on the stream below starts
		// from an empty file and the result always replaces earlier content.
		if ( archivo.exists() )
			archivo.delete();
		archivo.createNewFile();
		BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivo, true), "utf-8"));
		bufferedWriter.write(contenido);
		bufferedWriter.close();
	}
}
