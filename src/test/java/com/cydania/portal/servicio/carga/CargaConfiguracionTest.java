/*
 * Checks that CargaConfiguracion.cargar creates the nested project folders under the workspace and
 * records the configured values. It also checks that loading stops when a path that must be a
 * folder is already a plain file.
 */
package com.cydania.portal.servicio.carga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydania.portal.LibroPrueba;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CargaConfiguracionTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	@Test
	public void creaLasCarpetasAnidadasDelWorkspace() throws Exception {
		CargaConfiguracion.cargar(LibroPrueba.crear(carpeta.getRoot()).getAbsolutePath());

		File ws = new File(carpeta.getRoot(), "ws");
		// Every project gets a generado folder, and the web project also gets WebContent.
		for (String proyecto : new String[] { "CFLib/generado", "CFEJBCliente/generado", "CFEJB/generado", "CFWeb/generado", "CFWeb/WebContent" })
			assertTrue(proyecto, new File(ws, proyecto).isDirectory());
		assertEquals(new File(ws, "CFWeb/WebContent").getAbsolutePath(),
				CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath());
		assertEquals("equipo.desarrollo", CargaConfiguracion.configuracion.getUsuarioCreacion());
	}

	@Test
	public void unArchivoEnLugarDeCarpetaDetieneLaCarga() throws Exception {
		File libro = LibroPrueba.crear(carpeta.getRoot());
		// A plain file is created where the generado folder should be, so creating that folder
		// must fail.
		new File(carpeta.getRoot(), "ws/CFEJB").mkdirs();
		new File(carpeta.getRoot(), "ws/CFEJB/generado").createNewFile();
		try {
			CargaConfiguracion.cargar(libro.getAbsolutePath());
			fail("Debio detenerse");
		} catch (Exception e) {
			// endsWith is used because the start of the message holds the temporary folder path,
			// which changes on every run.
			assertTrue(e.getMessage(), e.getMessage().endsWith("ws/CFEJB/generado, no es un directorio..."));
		}
	}
}
