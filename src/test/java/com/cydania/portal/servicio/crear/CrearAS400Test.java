/*
 * Loads the AS400 sheets of the test workbook, generates each program's frame XML and map XML
 * under the AS400 folder of the temporary root, and parses them back to check the namespace,
 * attributes, field positions, nested lists, filters and output mappings. Within the first test
 * the load runs before both generators. A second test blanks one cell and checks that the load
 * throws NumberFormatException and leaves no program registered.
 */
package com.cydania.portal.servicio.crear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.servicio.carga.CargaAS400Excel;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CrearAS400Test {

	/**
	 * Each test gets a fresh root, which holds both the workbook and the generated output that
	 * leer reads from.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	private Document leer(String nombre) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getNamespaceURI would return null and the
		// getElementsByTagNameNS lookups used below would not match.
		fabrica.setNamespaceAware(true);
		return fabrica.newDocumentBuilder().parse(new File(carpeta.getRoot(), "AS400/" + nombre));
	}

	private static Element elemento(Document documento, String nombre, int indice) {
		// The "*" matches any namespace, and the index counts matches across the whole tree in
		// document order, so index 1 of "lista" is the second list wherever it is nested.
		return (Element) documento.getElementsByTagNameNS("*", nombre).item(indice);
	}

	@Test
	public void laTramaYSuMapaSonXmlConCamposYListas() throws Exception {
		CargaAS400Excel.cargar(LibroPrueba.crear(carpeta.getRoot()).getAbsolutePath());
		new CrearAS400Xml().crear(carpeta.getRoot().getAbsolutePath());
		new CrearAS400Map().crear(carpeta.getRoot().getAbsolutePath());

		Document trama = leer("CFP001.xml");
		assertEquals("http://banco.com/as400", trama.getDocumentElement().getNamespaceURI());
		// The parse succeeds only if the generator escaped the ampersand, since a bare one makes
		// the XML malformed; the parser returns it decoded.
		assertEquals("Consulta de cartas & cliente", trama.getDocumentElement().getAttribute("nombre"));
		Element campo = elemento(trama, "campo", 0);
		assertEquals("CODCLI", campo.getAttribute("codigoAtributo"));
		assertEquals("1", campo.getAttribute("inicio"));
		assertEquals("10", campo.getAttribute("longitud"));
		Element lista = elemento(trama, "lista", 0);
		assertEquals("5", lista.getAttribute("times"));
		// Counting on the list element includes every descendant "campo", so nested fields also
		// count toward the two.
		assertEquals(2, lista.getElementsByTagNameNS("*", "campo").getLength());
		assertEquals("3", elemento(trama, "lista", 1).getAttribute("times"));

		Document mapa = leer("CFP001Map.xml");
		Element entrada = elemento(mapa, "entrada", 0);
		// getElementsByTagName matches the qualified name, so this lookup works only while the
		// map's elements carry no prefix.
		Element listaEntrada = (Element) entrada.getElementsByTagName("lista").item(0);
		assertEquals("cartas", listaEntrada.getAttribute("objetoOrigen"));
		Element filtro = (Element) listaEntrada.getElementsByTagName("campo").item(0);
		assertEquals("numero", filtro.getAttribute("origen"));
		assertEquals("true", filtro.getAttribute("filtro"));
		// getAttribute returns an empty string when the attribute is absent, so this passes
		// whether the second field has no filtro or an empty one.
		assertEquals("", ((Element) listaEntrada.getElementsByTagName("campo").item(1)).getAttribute("filtro"));
		Element salida = (Element) elemento(mapa, "salida", 0).getElementsByTagName("campo").item(0);
		assertEquals("NOMCLI", salida.getAttribute("origen"));
		assertEquals("nombre", salida.getAttribute("destino"));
	}

	@Test
	public void unaListaSinRepeticionesDetieneLaCarga() throws Exception {
		Map<String, List<String[]>> hojas = LibroPrueba.hojas(carpeta.getRoot().getAbsolutePath());
		// Blanking the cell at row 2, column 11 of AS400_IN, and writing the result to malo.xls,
		// is what makes the load below fail.
		hojas.get("AS400_IN").get(2)[11] = "";
		File malo = LibroPrueba.escribir(new File(carpeta.getRoot(), "malo.xls"), hojas);
		try {
			CargaAS400Excel.cargar(malo.getAbsolutePath());
			fail("Debio detenerse");
		} catch (NumberFormatException e) {
			// An empty as400Programas after the exception shows that the failed load keeps no
			// partial programs.
			assertEquals(0, CargaAS400Excel.as400Programas.size());
		}
	}
}
