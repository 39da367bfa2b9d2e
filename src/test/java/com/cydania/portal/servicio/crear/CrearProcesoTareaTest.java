/*
 * Runs generation with NO and "100", compiles the Java sources written to the output folder, and
 * loads the generated process and task classes through a URLClassLoader. The map getters are
 * called by reflection to check their default entries and constants, and a flow switched off in
 * the workbook must yield no getter method at all.
 */
package com.cydania.portal.servicio.crear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.ejecucion.Generar;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrearProcesoTareaTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> mapa(Class<?> clase, String metodo) throws Exception {
		// Builds an instance through the no-argument constructor and calls the named public
		// no-argument getter; the cast is unchecked because invoke returns Object.
		return (Map<String, Object>) clase.getMethod(metodo).invoke(clase.newInstance());
	}

	@Test
	public void lasClasesDeProcesoYTareaCompilanYArmanSusMapas() throws Exception {
		File libro = LibroPrueba.crear(carpeta.getRoot());
		File destino = new File(carpeta.getRoot(), "salida");
		Generar.mainAntes(new String[] { libro.getAbsolutePath(), destino.getAbsolutePath(), "NO", "100" });
		// The classes loaded below exist only if this compilation succeeds.
		assertTrue(LibroPrueba.compilar(destino));

		// The loader is rooted at the output folder, so the compiled classes must sit in their
		// package folders under it; try-with-resources closes the loader.
		try (URLClassLoader cargador = new URLClassLoader(new URL[] { destino.toURI().toURL() })) {
			Class<?> proceso = cargador.loadClass("com.banco.cartafianza.proceso.ProcesoCartaFianza");
			Map<String, Object> entrada = mapa(proceso, "getEntradaBPM");
			assertEquals(2, entrada.size());
			// BigDecimal equality also compares scale, so a default of "0" matches here but "0.00"
			// would not.
			assertEquals(new BigDecimal("0"), entrada.get("montoSolicitado"));
			assertEquals("PEN", entrada.get("monedaSolicitada"));
			// A static field is read with a null receiver.
			assertEquals("PRO_CF", proceso.getField("CODIGO_PROCESO").get(null));

			Class<?> evaluar = cargador.loadClass("com.banco.cartafianza.tarea.TareaEvaluar");
			assertEquals(2, mapa(evaluar, "getSalidaCompletar").size());
			assertEquals(Boolean.FALSE, mapa(evaluar, "getSalidaCompletar").get("aprobado"));
			assertTrue(mapa(evaluar, "getSalidaObservar").containsKey("observacion"));

			Class<?> aprobar = cargador.loadClass("com.banco.cartafianza.tarea.TareaAprobar");
			assertTrue(mapa(aprobar, "getSalidaRechazar").containsKey("motivoRechazo"));
			try {
				// Asking for the method directly shows that the generator leaves it out entirely
				// rather than emitting an empty getter.
				aprobar.getMethod("getSalidaCancelar");
				fail("El flujo cancelar esta apagado");
			} catch (NoSuchMethodException e) {
				// esperado
			}
		}
	}
}
