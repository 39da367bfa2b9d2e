/*
 * Writes one XML frame description per loaded AS400 program. Each document has a program header,
 * then a request and a response section holding positioned fields and repeated lista groups.
 * Programs come from the static CargaAS400Excel.as400Programas, so the load must have run first.
 * The static helpers lista and escapar are shared with CrearAS400Map, which also reuses
 * CARPETA_AS400 so both outputs land in one folder.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.AS400In;
import com.cydania.portal.modelo.AS400InLista;
import com.cydania.portal.modelo.AS400Out;
import com.cydania.portal.modelo.AS400OutLista;
import com.cydania.portal.modelo.AS400Programa;
import com.cydania.portal.servicio.carga.CargaAS400Excel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * Clase encargada de crear el XML de la trama (request y response) de cada programa AS400.
 */
public class CrearAS400Xml {

	/**
	 * Shared with CrearAS400Map; appended directly to destino, so destino should not end with a
	 * slash.
	 */
	public final static String CARPETA_AS400 = "/AS400";

	public CrearAS400Xml() {}

	// *****************************************************************************************************************
	// Un archivo <destino>/AS400/<codigoPrograma>.xml por programa
	public void crear(String destino) throws IOException {
		List<AS400Programa> programas = CargaAS400Excel.as400Programas;
		for ( int x = 0 ; x < programas.size() ; x++ ) {
			AS400Programa programa = programas.get(x);
			StringBuilder buffer = new StringBuilder();
			buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
			// Every header value passes through escapar, so a null value becomes an empty
			// attribute rather than the text null.
			buffer.append("<programa xmlns=\"" + escapar(programa.getBaseNameSpace()) + "\" codigo=\"" + escapar(programa.getCodigoPrograma())
					+ "\" nombre=\"" + escapar(programa.getNombre()) + "\" usuario=\"" + escapar(programa.getUsuario())
					+ "\" transaccion=\"" + escapar(programa.getTransaccion()) + "\">\r\n");

			buffer.append("	<request pathIn=\"" + escapar(programa.getPathRequestIn()) + "\" pathOut=\"" + escapar(programa.getPathRequestOut()) + "\">\r\n");
			// All plain fields are written before any lista, in list order. Output is not sorted
			// by inicio, so it follows the load order.
			for ( AS400In in : lista(programa.getAs400ins()) )
				buffer.append("		" + campo(in.getCodigoAtributo(), in.getInicio(), in.getLongitud(), in.getTipoDato(), in.getFormatoDate(),
						in.getEscala(), in.getValorDefecto(), in.getDescripcion()));
			for ( AS400InLista inLista : lista(programa.getAs400inLista()) ) {
				buffer.append("		" + inicioLista(inLista.getNombre(), inLista.getInicio(), inLista.getLongitud(), inLista.getTimes()));
				for ( AS400In in : lista(inLista.getAs400ins()) )
					buffer.append("			" + campo(in.getCodigoAtributo(), in.getInicio(), in.getLongitud(), in.getTipoDato(), in.getFormatoDate(),
							in.getEscala(), in.getValorDefecto(), in.getDescripcion()));
				buffer.append("		</lista>\r\n");
			}
			buffer.append("	</request>\r\n");

			buffer.append("	<response pathIn=\"" + escapar(programa.getPathResponseIn()) + "\" pathOut=\"" + escapar(programa.getPathResponseOut()) + "\">\r\n");
			for ( AS400Out out : lista(programa.getAs400outs()) )
				buffer.append("		" + campo(out.getCodigoAtributo(), out.getInicio(), out.getLongitud(), out.getTipoDato(), out.getFormatoDate(),
						out.getEscala(), out.getValorDefecto(), out.getDescripcion()));
			for ( AS400OutLista outLista : lista(programa.getAs400outLista()) ) {
				buffer.append("		" + inicioLista(outLista.getNombre(), outLista.getInicio(), outLista.getLongitud(), outLista.getTimes()));
				for ( AS400Out out : lista(outLista.getAs400outs()) )
					buffer.append("			" + campo(out.getCodigoAtributo(), out.getInicio(), out.getLongitud(), out.getTipoDato(), out.getFormatoDate(),
							out.getEscala(), out.getValorDefecto(), out.getDescripcion()));
				buffer.append("		</lista>\r\n");
			}
			buffer.append("	</response>\r\n");
			buffer.append("</programa>\r\n");

			// The file name uses the trimmed program code plus .xml; a null code throws here.
			CrearBean.escribirArchivo(new File(destino + CARPETA_AS400, programa.getCodigoPrograma().trim() + ".xml"), buffer.toString());
		}
	}

	/**
	 * Always writes all eight attributes, with null values as empty strings. This differs from
	 * CrearAS400Map's campo, which omits an empty default and a false filter.
	 */
	private String campo(String codigoAtributo, String inicio, String longitud, String tipoDato, String formatoDate,
			String escala, String valorDefecto, String descripcion) {
		return "<campo codigoAtributo=\"" + escapar(codigoAtributo) + "\" inicio=\"" + escapar(inicio) + "\" longitud=\"" + escapar(longitud)
				+ "\" tipoDato=\"" + escapar(tipoDato) + "\" formatoDate=\"" + escapar(formatoDate) + "\" escala=\"" + escapar(escala)
				+ "\" valorDefecto=\"" + escapar(valorDefecto) + "\" descripcion=\"" + escapar(descripcion) + "\"/>\r\n";
	}

	/**
	 * The numeric values are concatenated directly; only the name needs escaping.
	 */
	private String inicioLista(String nombre, int inicio, int longitud, int times) {
		return "<lista nombre=\"" + escapar(nombre) + "\" inicio=\"" + inicio + "\" longitud=\"" + longitud + "\" times=\"" + times + "\">\r\n";
	}

	// *****************************************************************************************************************
	// Piezas comunes con CrearAS400Map

	/**
	 * Una lista que la carga deja en null (hoja ausente) cuenta como vacia.
	 */
	public static <T> List<T> lista(List<T> lista) {
		// Returns a fresh empty list when given null, otherwise the same list. Adding to a result
		// that came from null therefore reaches nothing stored.
		return (lista == null) ? new ArrayList<T>() : lista;
	}

	/**
	 * Texto escapado para un atributo XML; null queda vacio.
	 */
	public static String escapar(String texto) {
		// A null value becomes an empty string, so optional values never print as null.
		if ( texto == null )
			return "";
		// The & replacement must run first; otherwise the & inside &lt; or &quot; would be escaped
		// again. Example: a<"b" becomes a&lt;&quot;b&quot;.
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
