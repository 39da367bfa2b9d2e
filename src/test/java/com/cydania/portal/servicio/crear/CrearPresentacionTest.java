/*
 * Runs the whole generation through Generar.mainAntes with the workbook path, an output folder, a
 * SI/NO flag and a code, then reads the pages and scripts it writes. With SI, the web files land
 * under ws/CFWeb/WebContent in the temporary root rather than in the output folder. Their contents
 * must agree with each other: views point at their pre-controller scripts, tables use the expected
 * service path, and description ids match between script and page. The second test edits the
 * TAREAS sheet and checks that a task with observations but no completion flow omits the Completar
 * action.
 */
package com.cydania.portal.servicio.crear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.ejecucion.Generar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrearPresentacionTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	@Test
	public void conSILasPaginasVanAlWebContentDelWorkspace() throws Exception {
		File libro = LibroPrueba.crear(carpeta.getRoot());
		File destino = new File(carpeta.getRoot(), "salida");
		// Arguments in order: workbook, output folder, the SI flag that selects the workspace
		// WebContent, and the code "010".
		Generar.mainAntes(new String[] { libro.getAbsolutePath(), destino.getAbsolutePath(), "SI", "010" });

		String web = carpeta.getRoot() + "/ws/CFWeb/WebContent/";
		String[] archivos = { "CartaFianza/vista/ResumenSolicitudes.html", "CartaFianza/controlador/DetalleSolicitud.js",
				"CartaFianza/preControlador/ResumenSeguimiento.js", "CartaFianza/vista/tareas/TareaEvaluar.jsp",
				"CartaFianza/controlador/tareas/TareaEvaluar.js", "CartaFianza/preControlador/tareas/TareaAprobar.js",
				"js/CF_jqGridTabla.js", "js/CF_jqUtil.js", "Reportes/controlador/REP01.js", "Mantenimientos/vista/MAN01.jsp" };
		for (String archivo : archivos)
			assertTrue(archivo, new File(web + archivo).isFile());
		// In this mode nothing named WebContent is written to the output folder itself.
		assertFalse(new File(destino, "WebContent").exists());

		String vista = leer(web + "CartaFianza/vista/tareas/TareaEvaluar.jsp");
		assertTrue(vista.contains("src=\"/CFWeb/CartaFianza/preControlador/tareas/TareaEvaluar.js\""));
		String lista = leer(web + "js/CF_jqGridTabla.js");
		// The generated table helper registers its table under the "CFWeb/CartaFianzas" path.
		assertTrue(lista.contains("jQuery.jnexoTabla.setTabla(\"CFWeb/CartaFianzas\""));
		// La lista de Observaciones recibe sus filas en p_data, como las de FK.
		assertTrue(lista.substring(lista.indexOf("/Observaciones\"")).contains("datatype: \"local\""));
		// La vista de resumen de tareas lleva el id que el pre-controlador pasa a setDescId.
		assertTrue(leer(web + "CartaFianza/preControlador/ResumenTareas.js").contains("setDescId(\"CartaFianza_tarea\")"));
		assertTrue(leer(web + "CartaFianza/vista/ResumenTareas.html").contains("id=\"CartaFianza_tarea\""));
		// El dialogo de confirmacion del reporte solo se abre con el boton.
		assertTrue(leer(web + "Reportes/preControlador/REP01.js").contains("dialog({\r\n\t\t\tautoOpen : false,"));
	}

	@Test
	public void laObservacionSinFlujoCompletarNoUsaSuAccion() throws Exception {
		Map<String, List<String[]>> hojas = LibroPrueba.hojas(new File(carpeta.getRoot(), "ws").getAbsolutePath());
		// The edited row is the one the test later reads back as TareaAprobar.js; column 5 goes to
		// NO and column 23 to SI before the sheets are written to a new workbook.
		String[] aprobar = hojas.get("TAREAS").get(3);
		aprobar[5] = "NO";
		aprobar[23] = "SI";
		File libro = LibroPrueba.escribir(new File(carpeta.getRoot(), "libro.xls"), hojas);
		Generar.mainAntes(new String[] { libro.getAbsolutePath(), carpeta.getRoot() + "/salida", "SI", "010" });

		String preTarea = leer(carpeta.getRoot() + "/ws/CFWeb/WebContent/CartaFianza/preControlador/tareas/TareaAprobar.js");
		assertTrue(preTarea.contains("obtenerNroObservaciones()"));
		// The observations counter still appears, but the quoted Completar action must not.
		assertFalse(preTarea.contains("[\"Completar\"]"));
	}

	/**
	 * Reads the whole file as UTF-8 with its line endings intact, which the "\r\n" match on
	 * REP01.js depends on.
	 */
	private static String leer(String archivo) throws Exception {
		return new String(Files.readAllBytes(new File(archivo).toPath()), StandardCharsets.UTF_8);
	}
}
