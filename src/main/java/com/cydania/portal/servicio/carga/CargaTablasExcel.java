/*
 * Reads table definitions from the CONSULTA_TABLA sheet of an Excel workbook and joins each one
 * with its attribute rows from CONSULTA_TABLA_DETALLE, using attributes already loaded in
 * CargaAtributoExcel.atributoMap. cargar clones each matching attribute and groups the clones into
 * classes with clases. It then links tables with a blank fk to their child and grandchild tables
 * and publishes only those roots in the static tablas and mapTablas. getJerarquiaJSONdeTABLA reads
 * mapTablas, so it works only after cargar has run, and it turns a root's tree into dotted class
 * paths keyed by table name.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;
import com.cydania.portal.modelo.Tabla;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class CargaTablasExcel {

	public final static String HOJA_CONSULTA_TABLA = "CONSULTA_TABLA";

	/**
	 * Column indexes in CONSULTA_TABLA; cargar skips the first two rows, so data starts at row
	 * index 2.
	 */
	public final static int TABLA_CODIGO = 0;
	public final static int TABLA_ALEAS_SP = 1;
	public final static int TABLA_TABLA = 2;
	public final static int TABLA_PAQUETE = 3;
	public final static int TABLA_INTERFASE = 4;
	public final static int TABLA_FK = 5;
	public final static int TABLA_FK_NOMBRE = 6;
	public final static int TABLA_RELACION = 7;

	public final static String HOJA_CONSULTA_TABLA_DETALLE = "CONSULTA_TABLA_DETALLE";

	/**
	 * Column indexes in CONSULTA_TABLA_DETALLE, read from row index 2 on; a detail row joins the
	 * table whose code equals its TABLA_DETALLE_CODIGO cell, ignoring case.
	 */
	public final static int TABLA_DETALLE_CODIGO = 0;
	public final static int TABLA_DETALLE_CODIGO_ATRIBUTO = 1;
	public final static int TABLA_DETALLE_CONDICION = 2;
	public final static int TABLA_DETALLE_VISIBLE_WEB = 3;

	/**
	 * Shared results of cargar, holding only root tables; they are never cleared, so each call
	 * appends, and mapTablas keeps the last root for each code.
	 */
	public static List<Tabla> tablas = new ArrayList<Tabla>();
	public static Map<String, Tabla> mapTablas = new HashMap<String, Tabla>();

	/**
	 * Declares Exception because an attribute code missing from CargaAtributoExcel.atributoMap
	 * aborts the whole load; nothing from that call is published, since publishing happens only
	 * after all rows are read.
	 */
	public static void cargar(String archivoDestino) throws Exception {
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino),wbSettings);

		Sheet hoja = archivoExcel.getSheet(HOJA_CONSULTA_TABLA);
		Sheet hojaDetalle = archivoExcel.getSheet(HOJA_CONSULTA_TABLA_DETALLE);

		// A missing main sheet leaves tablas untouched; a missing detail sheet is handled for each
		// row below.
		if (hoja == null) {	return; }

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();

		// Two rows are headers, so at least three rows are needed for any data.
		if (filas <= 2 || columnas <= 2) { return; }

		List<Tabla> tablasTemp = new ArrayList<Tabla>();

		for (int x = 2; x < filas; x++) {

			List<Atributo> atributosSeleccionados = new ArrayList<Atributo>();

			Tabla tabla = new Tabla();
			tabla.setCodigo(hoja.getCell(TABLA_CODIGO, x).getContents());
			tabla.setAleasSP(hoja.getCell(TABLA_ALEAS_SP, x).getContents());
			tabla.setTabla(hoja.getCell(TABLA_TABLA, x).getContents());
			tabla.setPaquete(hoja.getCell(TABLA_PAQUETE, x).getContents());
			tabla.setInterfase(hoja.getCell(TABLA_INTERFASE, x).getContents());
			tabla.setFk(hoja.getCell(TABLA_FK, x).getContents());
			tabla.setNombreTablaPadre(hoja.getCell(TABLA_FK_NOMBRE, x)
					.getContents());
			// convertirBoolean trims, so " si " and "SI" both mark a one-to-many relation;
			// anything else, including a blank cell, gives false.
			tabla.setUnoMucho(convertirBoolean(hoja.getCell(TABLA_RELACION, x)
					.getContents()));

			// Without usable detail rows a table gets no attributes, and the continue also skips
			// the add at the end of the loop, so no table is kept at all.
			if (hojaDetalle == null) {
				continue;
			}

			int columnasDetalle = hojaDetalle.getColumns();
			int filasDetalle = hojaDetalle.getRows();

			if (filasDetalle <= 2 || columnasDetalle <= 2) {
				continue;
			}

			for (int y = 2; y < filasDetalle; y++) {

				if (tabla.getCodigo().equalsIgnoreCase(
						hojaDetalle.getCell(TABLA_DETALLE_CODIGO, y)
								.getContents())) {
					String atributoExcel = hojaDetalle.getCell(
							TABLA_DETALLE_CODIGO_ATRIBUTO, y).getContents();

					// The lookup runs before the table filter below, so a code unknown to the
					// attribute map fails the load even when that row would have been discarded.
					if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null) {
						throw new Exception ("[CartaTablasExcel][CLONAR MAPEO] Atributo no existe : " + atributoExcel);
					}

					// Cloned so the condition and visibility flags set here stay with this table;
					// the Clase reference is still shared with the original.
					Atributo atributo = clonar(CargaAtributoExcel.atributoMap
							.get(atributoExcel));

					// Detail rows may name attributes of other database tables; only those whose
					// base table equals this row's tabla, ignoring case, are kept.
					if (atributo.getBaseDatosTabla().equalsIgnoreCase(
							tabla.getTabla())) {

						// Unlike convertirBoolean, these checks do not trim, so only the exact
						// text "si", in any case, sets the flag.
						if (hojaDetalle.getCell(TABLA_DETALLE_CONDICION, y)
								.getContents() != null
								&& hojaDetalle
										.getCell(TABLA_DETALLE_CONDICION, y)
										.getContents().equalsIgnoreCase("si")) {
							atributo.setBaseDatosCondicion(true);
						}

						if (hojaDetalle.getCell(TABLA_DETALLE_VISIBLE_WEB, y)
								.getContents() != null
								&& hojaDetalle
										.getCell(TABLA_DETALLE_VISIBLE_WEB, y)
										.getContents().equalsIgnoreCase("si")) {
							atributo.setVisible(true);
						}

						atributosSeleccionados.add(atributo);
					}
				}

				// Runs on every detail row but always assigns the same list, so after the loop the
				// table holds every kept attribute, or an empty list when none matched.
				tabla.setAtributos(atributosSeleccionados);
			}

			// Groups the kept attributes into per-class copies; an empty list gives no classes.
			tabla.setClases(clases(tabla.getAtributos()));

			// Tables with no kept attributes are dropped, which lets the second phase read
			// attribute 0 of every remaining table.
			if (tabla.getAtributos() != null
					&& tabla.getAtributos().size() != 0) {
				tablasTemp.add(tabla);
			}

		}

		// Ingresar Padres-Hijos

		for (int x = 0; x < tablasTemp.size(); x++) {
			Tabla tabla = tablasTemp.get(x);

			// A blank or whitespace-only fk marks a root; other tables are reached only as
			// children or grandchildren and are never published on their own.
			if (tabla.getFk() == null || tabla.getFk().trim().length() == 0) {
				tabla.setClase(tablasTemp.get(x).getAtributos().get(0)
						.getClase());

				for (int y = 0; y < tablasTemp.size(); y++) {
					Tabla tabla2 = tablasTemp.get(y);

					// A child must share the root's code and name the root's table as its parent,
					// ignoring case; grandchildren below are matched by parent table name only,
					// with no code check.
					if (tabla.getCodigo().equals(tabla2.getCodigo())
							&& tabla.getTabla().equalsIgnoreCase(
									tabla2.getNombreTablaPadre())) {
						for (int z = 0; z < tablasTemp.size(); z++) {
							Tabla tabla3 = tablasTemp.get(z);
							if (tabla2.getTabla().equalsIgnoreCase(
									tabla3.getNombreTablaPadre())) {
								// Only two levels are linked: the grandchild's own children are
								// not looked up here.
								tabla2.getTablasFK().add(tabla3);
							}
						}

						tabla.getTablasFK().add(tabla2);
					}
				}

				// Roots are published in sheet order; a later root with the same code replaces the
				// earlier one in mapTablas, but both stay in tablas.
				tablas.add(tabla);
				mapTablas.put(tabla.getCodigo(), tabla);
			}
		}
	}

	/**
	 * Builds fresh Clase objects rather than reusing attribute.getClase(), copying its metadata
	 * once per javaClase and collecting the given attributes under it. nombreClases keeps
	 * first-appearance order, which the HashMap lacks: attributes of classes A, B, A give [A with
	 * two attributes, B with one].
	 */
	public static List<Clase> clases(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {

			Atributo atributo = atributos.get(x);

			// Grouping is by simple class name only, so same-named classes from different packages
			// merge into the first one seen.
			if (mapClase.containsKey(atributo.getClase().getJavaClase())) {
				mapClase.get(atributo.getClase().getJavaClase()).getAtributos()
						.add(atributo);
			} else {

				Clase nuevaClase = new Clase();
				nuevaClase.setJavaClase(atributo.getClase().getJavaClase());
				nuevaClase.setJavaPaquete(atributo.getClase().getJavaPaquete());
				nuevaClase.setBaseDatosEsquema(atributo.getClase()
						.getBaseDatosEsquema());
				nuevaClase.setBaseDatosTabla(atributo.getClase()
						.getBaseDatosTabla());
				nuevaClase.setInformacionAutor(atributo.getClase()
						.getInformacionAutor());
				nuevaClase.setInformacionDescripcion(atributo.getClase()
						.getInformacionDescripcion());

				List<Atributo> atributosClase = new ArrayList<Atributo>();
				atributosClase.add(atributo);
				nuevaClase.setAtributos(atributosClase);

				mapClase.put(atributo.getClase().getJavaClase(), nuevaClase);
				nombreClases.add(nuevaClase.getJavaClase());
			}
		}

		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	/**
	 * Null, blank and anything other than "si" after trimming (ignoring case) give false.
	 */
	private static boolean convertirBoolean(String valor) {
		if (valor != null && valor.trim().equalsIgnoreCase("si")) {
			return true;
		}
		return false;
	}

	/**
	 * Shallow copy of the listed properties: strings and the Clase are shared references, while
	 * boolean flags set on the copy leave the source untouched. A property not listed here keeps
	 * the new Atributo's default.
	 */
	public static Atributo clonar(Atributo atributo) {
		Atributo atributo2 = new Atributo();
		atributo2.setJavaTieneValorOmision(atributo.isJavaTieneValorOmision());
		atributo2.setJavaValorOmision(atributo.getJavaValorOmision());
		atributo2.setJavaLista(atributo.isJavaLista());
		atributo2.setBaseDatosPK(atributo.isBaseDatosPK());
		atributo2.setBaseDatosTablaFK(atributo.getBaseDatosTablaFK());
		atributo2.setBaseDatosCampoFK(atributo.getBaseDatosCampoFK());
		atributo2.setBaseDatosUnoMuchos(atributo.isBaseDatosUnoMuchos());
		atributo2.setProcesoatributoBD(atributo.isProcesoatributoBD());
		atributo2.setBaseDatosPrecision(atributo.getBaseDatosPrecision());
		atributo2.setProcesoObjetoTipoDato(atributo.getProcesoObjetoTipoDato());
		atributo2.setWebFormato(atributo.getWebFormato());
		atributo2.setProcesoReferencia(atributo.getProcesoReferencia());
		atributo2.setProcesoOtroObjeto(atributo.isProcesoOtroObjeto());
		atributo2.setProcesoMensajeValidacion(atributo
				.getProcesoMensajeValidacion());
		atributo2.setProcesoEntrada(atributo.isProcesoEntrada());
		atributo2.setProcesoValidar(atributo.isProcesoValidar());
		atributo2.setProcesoObjeto(atributo.getProcesoObjeto());
		atributo2.setProcesoObjetoAtributo(atributo.getProcesoObjetoAtributo());
		atributo2.setInformacionCodigo(atributo.getInformacionCodigo());
		atributo2.setInformacionNombre(atributo.getInformacionNombre());
		atributo2.setInformacionDescripcion(atributo
				.getInformacionDescripcion());
		atributo2.setInformacionAutor(atributo.getInformacionAutor());
		atributo2.setJavaAtributo(atributo.getJavaAtributo());
		atributo2.setJavaTipo(atributo.getJavaTipo());
		atributo2.setBaseDatosCampo(atributo.getBaseDatosCampo());
		atributo2.setBaseDatosTipo(atributo.getBaseDatosTipo());
		atributo2.setBaseDatosLongitud(atributo.getBaseDatosLongitud());
		atributo2.setBaseDatosObligatorio(atributo.isBaseDatosObligatorio());
		atributo2.setWebParametro(atributo.getWebParametro());
		atributo2.setWebObligatorio(atributo.isWebObligatorio());
		atributo2.setClase(atributo.getClase());
		atributo2.setBaseDatosEsquema(atributo.getBaseDatosEsquema());
		atributo2.setBaseDatosTabla(atributo.getBaseDatosTabla());

		atributo2.setProcesoAutogenerado(atributo.isProcesoAutogenerado());
		atributo2.setProcesoSecuencial(atributo.getProcesoSecuencial());
		atributo2.setProcesoFormaPartePIID(atributo.isProcesoFormaPartePIID());
		atributo2.setProcesoTieneObjeto(atributo.isProcesoTieneObjeto());

		atributo2.setBaseDatosCondicion(atributo.isBaseDatosCondicion());
		atributo2.setBaseDatosFuncion(atributo.getBaseDatosFuncion());
		atributo2.setBaseDatosFuncionCatalogo(atributo.getBaseDatosFuncionCatalogo());

		return atributo2;
	}

	/**
	 * Lower-cases only the first character: "MovDiario" becomes "movDiario". The name must be
	 * non-empty, since charAt(0) throws on an empty string, and a null throws as well.
	 */
	private static String formateoClase(String clase) {
		return Character.toString(clase.charAt(0)).toLowerCase()
				+ clase.substring(1, clase.length());
	}

	public static Map<String, String> getJerarquiaJSONdeTABLA(
			String CodigoTabla) {

		// An unknown code gives null here and fails on the next line, so callers must pass the
		// code of a root loaded by cargar.
		Tabla CONSULTA_TABLA = mapTablas.get(CodigoTabla);
		// Each table holds only its own attributes, so those of the children and grandchildren
		// are added for their class names.
		List<Atributo> CONSULTA_TABLA_DETALLE = new ArrayList<Atributo>(CONSULTA_TABLA.getAtributos());
		for (Tabla hija : CONSULTA_TABLA.getTablasFK()) {
			CONSULTA_TABLA_DETALLE.addAll(hija.getAtributos());
			for (Tabla nieta : hija.getTablasFK())
				CONSULTA_TABLA_DETALLE.addAll(nieta.getAtributos());
		}

		// The first attribute seen for each database table decides that table's class name. Keys
		// match ignoring case, as the attributes were chosen for their table in cargar.
		Map<String, String> CONSULTA_TABLA_DETALLE_TABLA_CLASE = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

		for (int x = 0; x < CONSULTA_TABLA_DETALLE.size(); x++) {
			if (!CONSULTA_TABLA_DETALLE_TABLA_CLASE
					.containsKey(CONSULTA_TABLA_DETALLE.get(x)
							.getBaseDatosTabla())) {
				CONSULTA_TABLA_DETALLE_TABLA_CLASE.put(CONSULTA_TABLA_DETALLE
						.get(x).getBaseDatosTabla(), CONSULTA_TABLA_DETALLE
						.get(x).getClase().getJavaClase());
			}
		}

		// Result keyed by table name exactly as written in the Tabla rows; the root maps to its
		// bare class name.
		Map<String, String> CONSULTA_TABLA_CLASE = new HashMap<String, String>();
		CONSULTA_TABLA_CLASE.put(
				CONSULTA_TABLA.getTabla(),
				CONSULTA_TABLA_DETALLE_TABLA_CLASE.get(CONSULTA_TABLA
						.getTabla()));

		List<Tabla> CONSULTA_TABLAS_HIJA = CONSULTA_TABLA.getTablasFK();

		for (int x = 0; x < CONSULTA_TABLAS_HIJA.size(); x++) {
			Tabla CONSULTA_TABLA_HIJA = CONSULTA_TABLAS_HIJA.get(x);

			// One-to-many children are left out together with all their grandchildren;
			// grandchildren themselves are not checked for this flag.
			if (CONSULTA_TABLA_HIJA.isUnoMucho()) {
				continue;
			}

			// A child's lookup always finds a class, because every loaded table has attributes
			// whose base table matches its own name ignoring case, which the case-insensitive map
			// accepts.
			CONSULTA_TABLA_CLASE.put(
					CONSULTA_TABLA_HIJA.getTabla(),
					CONSULTA_TABLA_DETALLE_TABLA_CLASE.get(CONSULTA_TABLA
							.getTabla())
							+ "."
							+ formateoClase(CONSULTA_TABLA_DETALLE_TABLA_CLASE
									.get(CONSULTA_TABLA_HIJA.getTabla())));

			List<Tabla> CONSULTA_TABLAS_HIJA2DO = CONSULTA_TABLA_HIJA
					.getTablasFK();

			for (int Y = 0; Y < CONSULTA_TABLAS_HIJA2DO.size(); Y++) {
				Tabla CONSULTA_TABLA_HIJA2DO = CONSULTA_TABLAS_HIJA2DO.get(Y);

				// As for the child, each segment after the root is lower-cased at its first letter.
				// Example: "Cliente", "CuentaAhorro", "MovDiario" gives
				// "Cliente.cuentaAhorro.movDiario".
				CONSULTA_TABLA_CLASE.put(
						CONSULTA_TABLA_HIJA2DO.getTabla(),
						CONSULTA_TABLA_DETALLE_TABLA_CLASE.get(CONSULTA_TABLA
								.getTabla())
								+ "."
								+ formateoClase(CONSULTA_TABLA_DETALLE_TABLA_CLASE.get(
										CONSULTA_TABLA_HIJA.getTabla()))
								+ "."
								+ formateoClase(CONSULTA_TABLA_DETALLE_TABLA_CLASE
										.get(CONSULTA_TABLA_HIJA2DO.getTabla())));
			}
		}

		return CONSULTA_TABLA_CLASE;
	}

}
