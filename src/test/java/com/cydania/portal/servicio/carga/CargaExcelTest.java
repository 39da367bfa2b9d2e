/*
 * Checks what the Carga loaders build from the LibroPrueba workbook. Before each test, static
 * state is cleared, and the workbook is written to a temporary folder and fully loaded. Some tests
 * change the sheets in memory, write a second workbook and load only the loaders they need, so
 * those cases don't depend on the default load. The helpers reduce attributes and classes to
 * strings, so lists can be compared in order.
 */
package com.cydania.portal.servicio.carga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;
import com.cydania.portal.modelo.Tabla;
import com.cydania.portal.modelo.Tarea;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CargaExcelTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private File libro;

	@Before
	public void cargar() throws Exception {
		LibroPrueba.limpiar();
		libro = LibroPrueba.crear(carpeta.getRoot());
		LibroPrueba.cargar(libro);
	}

	private static List<String> codigos(List<Atributo> atributos) {
		List<String> codigos = new ArrayList<String>();
		for (Atributo atributo : atributos)
			codigos.add(atributo.getInformacionCodigo());
		return codigos;
	}

	/**
	 * Each class becomes "JavaClase:count", so one string checks both the class and how many
	 * attributes it got.
	 */
	private static List<String> nombres(List<Clase> clases) {
		List<String> nombres = new ArrayList<String>();
		for (Clase clase : clases)
			nombres.add(clase.getJavaClase() + ":" + clase.getAtributos().size());
		return nombres;
	}

	@Test
	public void losAtributosDeEntradaSonCopiasConLasMarcasDelProceso() {
		// Index 0 is CF_MONTO because it is the first PROCESO_INICIO row.
		Atributo monto = CargaProcesosExcel.mapProcesos.get("PRO_CF").getAtributosEntrada().get(0);
		Atributo compartido = CargaAtributoExcel.atributoMap.get("CF_MONTO");

		// The process holds a copy, so its flags and reference must not appear on the shared
		// attribute in atributoMap.
		assertNotSame(compartido, monto);
		assertTrue(monto.isProcesoEntrada() && monto.isProcesoValidar() && monto.isWebReferencia());
		assertEquals("montoSolicitado", monto.getProcesoReferencia());
		// The OMISION cell "0" becomes the Java default value.
		assertEquals("0", monto.getJavaValorOmision());
		assertFalse(compartido.isProcesoEntrada() || compartido.isWebReferencia());
		assertNull(compartido.getProcesoReferencia());
		// Index 1 is CF_MONEDA, whose COMBO column names MONEDA.
		assertTrue(CargaProcesosExcel.mapProcesos.get("PRO_CF").getAtributosEntrada().get(1).isWebCatalogoCombo());
		assertFalse(monto.isWebCatalogoCombo());
	}

	@Test
	public void laTablaHijaQuedaBajoSuRaiz() {
		// Only the root table is kept in tablas; CARTA_FIANZA is reached through the root's
		// foreign-key list.
		assertEquals(1, CargaTablasExcel.tablas.size());
		Tabla raiz = CargaTablasExcel.mapTablas.get("CON_CARTA");
		assertEquals("CLIENTE", raiz.getTabla());
		assertEquals("Cliente", raiz.getClase().getJavaClase());
		assertEquals(Arrays.asList("CLI_CODIGO", "CLI_NOMBRE", "CLI_FECHA"), codigos(raiz.getAtributos()));
		assertEquals(1, raiz.getTablasFK().size());
		Tabla hija = raiz.getTablasFK().get(0);
		assertTrue(hija.isUnoMucho());
		// The attributes are split between tables by their detail rows: CF_NUMERO and CF_MONTO go
		// to CARTA_FIANZA, and the CLI rows go to CLIENTE.
		assertEquals(Arrays.asList("CF_NUMERO", "CF_MONTO"), codigos(hija.getAtributos()));
		assertEquals(Arrays.asList("CartaFianza:2"), nombres(hija.getClases()));
	}

	@Test
	public void laJerarquiaJSONNombraCadaTablaComoSuClase() throws Exception {
		Map<String, List<String[]>> hojas = LibroPrueba.hojas(carpeta.getRoot().getAbsolutePath());
		// The split has no -1 limit, so trailing empty cells are dropped; copyOf pads the row back
		// to 30 cells.
		hojas.get("OBJETOS").add(Arrays.copyOf(("GAR_CODIGO|Código de garantía|Garantia de la carta||equipo|com.banco.cartafianza.bean|Garantia"
				+ "|codigo|int|NO|codigoGarantia||Garantia|codigo|int|NO|BFP|GARANTIA|GAR_ID|INTEGER|||SI|SI").split("\\|"), 30));
		List<String[]> consulta = hojas.get("CONSULTA_TABLA");
		// Row 2 is the first data row, after the header and the empty row. The root table name is
		// written in lower case, and the assertions show that the key keeps this spelling while
		// the value is still the class Cliente.
		consulta.get(2)[2] = "cliente";
		consulta.get(3)[7] = "NO";
		// A third level, GARANTIA, hangs from CARTA_FIANZA, so the path should grow to
		// Cliente.cartaFianza.garantia.
		consulta.add("CON_CARTA|SP_CARTA|GARANTIA|com.banco.cartafianza.dao|IConsultaCarta|GAR_CF|CARTA_FIANZA|NO".split("\\|"));
		hojas.get("CONSULTA_TABLA_DETALLE").add("CON_CARTA|GAR_CODIGO|NO|SI".split("\\|"));
		String archivo = LibroPrueba.escribir(new File(carpeta.getRoot(), "jerarquia.xls"), hojas).getAbsolutePath();
		// The default load from @Before is cleared so that only this variant workbook's attributes
		// and tables are present.
		LibroPrueba.limpiar();
		CargaAtributoExcel.cargar(archivo);
		CargaTablasExcel.cargar(archivo);

		Map<String, String> jerarquia = CargaTablasExcel.getJerarquiaJSONdeTABLA("CON_CARTA");
		assertEquals("Cliente", jerarquia.get("cliente"));
		assertEquals("Cliente.cartaFianza", jerarquia.get("CARTA_FIANZA"));
		assertEquals("Cliente.cartaFianza.garantia", jerarquia.get("GARANTIA"));
	}

	@Test
	public void laTareaAgrupaSusAtributosEnClases() {
		Tarea tarea = CargaTareasExcel.mapTareas.get("TAR_EVALUAR");
		assertEquals(Arrays.asList("CF_APROBADO", "CF_MONEDA", "CF_MONTO"), codigos(tarea.getAtributosCompletar()));
		// JV holds only the three attributes the task uses; the 7 below are the seven CF rows in
		// OBJETOS.
		assertEquals(Arrays.asList("CartaFianza:3"), nombres(tarea.getClasesCompletarJV()));
		// La clase DO reune todos los atributos del objeto de proceso, no solo los de la tarea
		assertEquals(Arrays.asList("CartaFianza:7"), nombres(tarea.getClasesCompletarDO()));
		// CLI_ACTIVO no tiene objeto de proceso y queda fuera de trabajar
		assertEquals(Arrays.asList("CLI_NOMBRE", "CF_NUMERO"), codigos(tarea.getAtributosTrabajarDO()));
		// Trabajar has one class per object: Cliente from CLI_NOMBRE and CartaFianza from
		// CF_NUMERO.
		assertEquals(Arrays.asList("Cliente:1", "CartaFianza:1"), nombres(tarea.getClasesTrabajarJV()));
		assertEquals(2, tarea.getMapClasesTrabajar().size());
		assertEquals("CON_CARTA", tarea.getTablaTrabajar().getCodigo());
		// In the TAREAS row, ADJUNTOS is SI and SUBSANACION is NO.
		assertTrue(tarea.isFlujoCompletar() && tarea.isAdjuntaArchivos() && !tarea.isSubsanarFuncion());
	}

	@Test
	public void unAtributoDesconocidoEnUnaTareaOEnLaValidacionWebDetieneLaCarga() throws Exception {
		Map<String, List<String[]>> hojas = LibroPrueba.hojas(carpeta.getRoot().getAbsolutePath());
		// This breaks the attribute code of the first data row in the cancel sheet.
		hojas.get("TAREA_CANCELAR").get(2)[1] = "NO_EXISTE";
		File malo = LibroPrueba.escribir(new File(carpeta.getRoot(), "malo.xls"), hojas);
		try {
			CargaTareasExcel.cargar(malo.getAbsolutePath());
			fail("Debio detenerse");
		} catch (Exception e) {
			assertEquals("El atributo NO_EXISTE, no existe...", e.getMessage());
		}
		// The same file is written again with the change to the web validation sheet.
		hojas.get("VALIDACION_WEB").get(2)[2] = "NO_EXISTE";
		try {
			CargaWebExcel.cargarValidacion(LibroPrueba.escribir(malo, hojas).getAbsolutePath());
			fail("Debio detenerse");
		} catch (Exception e) {
			assertEquals("El atributo NO_EXISTE, no existe...", e.getMessage());
		}
	}

	@Test
	public void validacionWebMarcaLosAtributosObligatorios() throws Exception {
		CargaWebExcel.cargarValidacion(libro.getAbsolutePath());
		assertEquals(Arrays.asList("Cliente:1", "CartaFianza:1"), nombres(CargaWebExcel.clases));
		// The OBLIGATORIO column is SI for Cliente and NO for CartaFianza.
		assertTrue(CargaWebExcel.clases.get(0).getAtributos().get(0).isWebObligatorio());
		assertFalse(CargaWebExcel.clases.get(1).getAtributos().get(0).isWebObligatorio());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mapasDeEntradaDeLasTareas() {
		Map<String, Object> completar = (Map<String, Object>) CargaTareasExcel.tareaCompletarMap();
		Map<String, Boolean> evaluar = (Map<String, Boolean>) completar.get("TAR_EVALUAR");
		// ENTRADA SI maps to TRUE and NO maps to FALSE; the map has size 2 because both tasks have
		// completar rows.
		assertEquals(Boolean.TRUE, evaluar.get("CF_APROBADO"));
		assertEquals(Boolean.FALSE, evaluar.get("CF_MONEDA"));
		assertEquals(2, completar.size());
		assertEquals(Boolean.TRUE, ((Map<String, Boolean>) ((Map<String, Object>) CargaTareasExcel.tareaCancelarMap()).get("TAR_EVALUAR")).get("CF_COMENTARIO"));
		assertEquals(Boolean.TRUE, ((Map<String, Boolean>) ((Map<String, Object>) CargaTareasExcel.tareaRechazarMap()).get("TAR_APROBAR")).get("CF_COMENTARIO"));
		assertEquals(Boolean.FALSE, ((Map<String, Boolean>) ((Map<String, Object>) CargaTareasExcel.tareaObservarMap()).get("TAR_EVALUAR")).get("CLI_CARTAS"));

		// A copy is used so the flag set by isProcesoEntrada does not change the shared attribute
		// that later tests rely on.
		Atributo monto = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap.get("CF_MONTO"));
		CargaTareasExcel.isProcesoEntrada(CargaTareasExcel.mapTareas.get("TAR_EVALUAR"), monto);
		assertTrue(monto.isProcesoEntrada());
	}
}
