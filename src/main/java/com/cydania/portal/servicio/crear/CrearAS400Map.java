/*
 * Writes one XML map per loaded AS400 program, linking frame fields to bean attributes. Programs
 * are read from the static CargaAS400Excel.as400Programas, so the load must have run first. The
 * entrada section maps bean attribute to frame field and salida maps frame field to bean
 * attribute. Both write plain fields first, then each lista group with its nested fields. Text
 * goes through escapar and every inner list goes through lista from CrearAS400Xml, so absent lists
 * produce empty sections. Each document is written through CrearBean.escribirArchivo into the same
 * AS400 folder as the frame XML.
 */
package com.cydania.portal.servicio.crear;

import static com.cydania.portal.servicio.crear.CrearAS400Xml.escapar;
import static com.cydania.portal.servicio.crear.CrearAS400Xml.lista;

import com.cydania.portal.modelo.AS400In;
import com.cydania.portal.modelo.AS400InLista;
import com.cydania.portal.modelo.AS400Out;
import com.cydania.portal.modelo.AS400OutLista;
import com.cydania.portal.modelo.AS400Programa;
import com.cydania.portal.servicio.carga.CargaAS400Excel;

import java.io.File;
import java.io.IOException;
import java.util.List;

/*
 * Clase encargada de crear el mapa entre los campos de la trama AS400 y los atributos de los beans.
 */
public class CrearAS400Map {

	public CrearAS400Map() {}

	// *****************************************************************************************************************
	// Un archivo <destino>/AS400/<codigoPrograma>Map.xml por programa
	public void crear(String destino) throws IOException {
		// Unlike the inner lists, this one is not passed through lista, so it must be non-null or
		// size() throws.
		List<AS400Programa> programas = CargaAS400Excel.as400Programas;
		for ( int x = 0 ; x < programas.size() ; x++ ) {
			AS400Programa programa = programas.get(x);
			StringBuilder buffer = new StringBuilder();
			buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
			buffer.append("<mapa programa=\"" + escapar(programa.getCodigoPrograma()) + "\">\r\n");

			// Entrada: del atributo del bean al campo de la trama
			buffer.append("	<entrada>\r\n");
			// In entrada the bean attribute (atributoOrigen) is the origin and the frame field
			// code is the destination; salida below swaps them.
			for ( AS400In in : lista(programa.getAs400ins()) )
				buffer.append("		" + campo(in.getAtributoOrigen(), in.getCodigoAtributo(), in.getValorDefecto(), in.isFiltro()));
			for ( AS400InLista inLista : lista(programa.getAs400inLista()) ) {
				buffer.append("		<lista nombre=\"" + escapar(inLista.getNombre()) + "\" objetoOrigen=\"" + escapar(inLista.getObjetoOrigen())
						+ "\" objetoDestinoLista=\"" + escapar(inLista.getObjetoDestinoLista()) + "\" times=\"" + inLista.getTimes() + "\">\r\n");
				for ( AS400In in : lista(inLista.getAs400ins()) )
					buffer.append("			" + campo(in.getAtributoOrigen(), in.getCodigoAtributo(), in.getValorDefecto(), in.isFiltro()));
				buffer.append("		</lista>\r\n");
			}
			buffer.append("	</entrada>\r\n");

			// Salida: del campo de la trama al atributo del bean
			buffer.append("	<salida>\r\n");
			for ( AS400Out out : lista(programa.getAs400outs()) )
				buffer.append("		" + campo(out.getCodigoAtributo(), out.getAtributoDestino(), out.getValorDefecto(), out.isFiltro()));
			for ( AS400OutLista outLista : lista(programa.getAs400outLista()) ) {
				buffer.append("		<lista nombre=\"" + escapar(outLista.getNombre()) + "\" objetoDestino=\"" + escapar(outLista.getObjetoDestino())
						+ "\" objetoDestinoLista=\"" + escapar(outLista.getObjetoDestinoLista()) + "\" times=\"" + outLista.getTimes() + "\">\r\n");
				for ( AS400Out out : lista(outLista.getAs400outs()) )
					buffer.append("			" + campo(out.getCodigoAtributo(), out.getAtributoDestino(), out.getValorDefecto(), out.isFiltro()));
				buffer.append("		</lista>\r\n");
			}
			buffer.append("	</salida>\r\n");
			buffer.append("</mapa>\r\n");

			// The code is trimmed for the file name but written untrimmed inside the XML. For
			// example, code "ABC01 " gives AS400/ABC01Map.xml, beside the ABC01.xml written by
			// CrearAS400Xml.
			CrearBean.escribirArchivo(new File(destino + CrearAS400Xml.CARPETA_AS400, programa.getCodigoPrograma().trim() + "Map.xml"), buffer.toString());
		}
	}

	/**
	 * Un campo del mapa; el valor por defecto y la marca de filtro solo cuando estan.
	 */
	private String campo(String origen, String destino, String valorDefecto, boolean filtro) {
		// Example: campo("nombre", "NOMCLI", " ", true) gives <campo origen="nombre"
		// destino="NOMCLI" filtro="true"/>. A blank default is omitted, and a non-blank default is
		// escaped but not trimmed.
		String campo = "<campo origen=\"" + escapar(origen) + "\" destino=\"" + escapar(destino) + "\"";
		if ( valorDefecto != null && valorDefecto.trim().length() > 0 )
			campo += " valorDefecto=\"" + escapar(valorDefecto) + "\"";
		if ( filtro )
			campo += " filtro=\"true\"";
		return campo + "/>\r\n";
	}
}
