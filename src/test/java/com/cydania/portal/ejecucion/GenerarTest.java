/*
 * Runs the whole generator end to end against the test workbook. The mainAntes test captures
 * console progress, checks the number of lines and the final line, and checks for one expected
 * file from each generation step. The main test checks the content of the generated beans and then
 * compiles them. The loaders' static state is cleared before each test so runs don't mix.
 */
package com.cydania.portal.ejecucion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydania.portal.LibroPrueba;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerarTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	@Test
	public void generacionCompletaEscribeLosArchivosDeCadaPaso() throws Exception {
		File libro = LibroPrueba.crear(carpeta.getRoot());
		File destino = new File(carpeta.getRoot(), "salida");
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		PrintStream consola = System.out;
		// The autoflush stream captures the progress lines, and the finally block restores the
		// console even if generation throws.
		System.setOut(new PrintStream(salida, true, "UTF-8"));
		try {
			Generar.mainAntes(new String[] { libro.getAbsolutePath(), destino.getAbsolutePath(), "NO", "111" });
		} finally {
			System.setOut(consola);
		}
		// trim drops the final line break, and the pattern splits on both CRLF and LF.
		String[] lineas = new String(salida.toByteArray(), StandardCharsets.UTF_8).trim().split("\r?\n");
		// Exactly 22 progress lines are expected, and the last one reports 100%.
		assertEquals(22, lineas.length);
		assertTrue(lineas[lineas.length - 1], lineas[lineas.length - 1].startsWith("| %100.0 | Finalizado"));

		// Some outputs go to the workspace project folders instead of the destination, so two base
		// paths are needed.
		String ws = carpeta.getRoot() + "/ws/CFWeb/WebContent/CartaFianza/";
		String web = destino + "/WebContent/";
		String[] archivos = {
				carpeta.getRoot() + "/ws/CFLib/generado",
				destino + "/com/banco/cartafianza/bean/Cliente.java",
				destino + "/BD/tablas.sql",
				destino + "/com/banco/cartafianza/proceso/ProcesoCartaFianza.java",
				destino + "/com/banco/cartafianza/tarea/TareaEvaluar.java",
				web + "CartaFianza/vista/DetalleSolicitud.html", web + "CartaFianza/controlador/ResumenTareas.js",
				ws + "preControlador/ResumenSolicitudes.js", web + "js/CF_jqUtil.js",
				web + "Reportes/vista/REP01.jsp", web + "Mantenimientos/preControlador/MAN01.js",
				web + "CartaFianza/vista/tareas/TareaAprobar.jsp", ws + "preControlador/tareas/TareaEvaluar.js",
				web + "js/CF_jqGridTabla.js",
				destino + "/AS400/CFP001.xml", destino + "/AS400/CFP001Map.xml" };
		for (String archivo : archivos)
			assertTrue(archivo, new File(archivo).exists());
	}

	@Test
	public void mainEscribeBeansQueCompilan() throws Exception {
		File libro = LibroPrueba.crear(carpeta.getRoot());
		File destino = new File(carpeta.getRoot(), "beans");
		Generar.main(new String[] { libro.getAbsolutePath(), destino.getAbsolutePath() });

		File cliente = new File(destino, "com/banco/cartafianza/bean/Cliente.java");
		String fuente = new String(Files.readAllBytes(cliente.toPath()), StandardCharsets.UTF_8);
		// The list attribute CLI_CARTAS must be typed with the fully qualified class name, and a
		// boolean field must get an is accessor.
		assertTrue(fuente, fuente.contains("private List<com.banco.cartafianza.bean.CartaFianza> cartas;"));
		assertTrue(fuente, fuente.contains("public boolean isActivo()"));
		assertTrue(new File(destino, "com/banco/cartafianza/bean/CartaFianza.java").exists());
		// Passes only if every generated source under the destination compiles together with the
		// others.
		assertTrue(LibroPrueba.compilar(destino));
	}
}
