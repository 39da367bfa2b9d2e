package com.cydania.portal.servicio.crear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.ejecucion.Generar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
		Generar.mainAntes(new String[] { libro.getAbsolutePath(), destino.getAbsolutePath(), "SI", "010" });

		String web = carpeta.getRoot() + "/ws/CFWeb/WebContent/";
		String[] archivos = { "CartaFianza/vista/ResumenSolicitudes.html", "CartaFianza/controlador/DetalleSolicitud.js",
				"CartaFianza/preControlador/ResumenSeguimiento.js", "CartaFianza/vista/tareas/TareaEvaluar.jsp",
				"CartaFianza/controlador/tareas/TareaEvaluar.js", "CartaFianza/preControlador/tareas/TareaAprobar.js",
				"js/CF_jqGridTabla.js", "js/CF_jqUtil.js", "Reportes/controlador/REP01.js", "Mantenimientos/vista/MAN01.jsp" };
		for (String archivo : archivos)
			assertTrue(archivo, new File(web + archivo).isFile());
		assertFalse(new File(destino, "WebContent").exists());

		String vista = new String(Files.readAllBytes(new File(web + "CartaFianza/vista/tareas/TareaEvaluar.jsp").toPath()), StandardCharsets.UTF_8);
		assertTrue(vista.contains("src=\"/CFWeb/CartaFianza/preControlador/tareas/TareaEvaluar.js\""));
		String lista = new String(Files.readAllBytes(new File(web + "js/CF_jqGridTabla.js").toPath()), StandardCharsets.UTF_8);
		assertTrue(lista.contains("jQuery.jnexoTabla.setTabla(\"CFWeb/CartaFianzas\""));
	}
}
