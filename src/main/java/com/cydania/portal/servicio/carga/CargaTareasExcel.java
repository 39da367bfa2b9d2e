/*
 * Reads task definitions from an Excel workbook through the jxl library and keeps them in static
 * collections for the rest of the program. cargar walks the TAREAS sheet and builds one Tarea per
 * row that has a code. For each task it scans the TAREA_COMPLETAR, TAREA_CANCELAR, TAREA_RECHAZAR,
 * TAREA_OBSERVAR and TAREA_TRABAJAR sheets for that task's rows, turning each row into a catalog
 * attribute from CargaAtributoExcel, and then groups those attributes into Clase lists. The
 * attribute catalog and CargaTablasExcel.mapTablas must be filled before cargar runs. The path
 * cargar stores in ARCHIVO_DESTINO is what isProcesoEntrada and the four map builders reopen
 * later.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;
import com.cydania.portal.modelo.Tarea;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class CargaTareasExcel {

	/**
	 * Sheet names and zero-based column indexes are matched by position, so inserting a column in
	 * the workbook shifts every later constant of that sheet. In every sheet, rows 0 and 1 are
	 * never read as data.
	 */
	public static final String HOJA_TAREAS = "TAREAS";

	public static final int TAREA_CODIGO = 0;
	public static final int TAREA_CODIGO_PROCESO = 1;
	public static final int TAREA_PAQUETE = 2;
	public static final int TAREA_CLASE = 3;
	public static final int TAREA_PLANTILA = 4;

	/**
	 * Action columns 5 to 10 each turn one flow flag on when the cell reads si in any case.
	 */
	public static final int ACCION_COMPLETAR = 5;
	public static final int ACCION_GRABAR = 6;
	public static final int ACCION_CANCELAR = 7;
	public static final int ACCION_OBSERVAR = 8;
	public static final int ACCION_RECHAZAR = 9;
	public static final int ACCION_SALIR = 10;

	public static final int TAREA_CONSULTA_TRABAJAR = 11;
	public static final int TAREA_ALEAS_SP = 12;
	public static final int TAREA_DATA_SOURCE = 13;
	public static final int TAREA_NOMBRE = 14;
	public static final int TAREA_PARAMETRO_WEB_COMENTARIO = 15;
	public static final int TAREA_PARAMETRO_WEB_ACCION = 16;
	public static final int TAREA_CONSULTA_COMPLETAR = 17;
	public static final int TAREA_VERSION = 18;
	public static final int TAREA_TIEMPO_ROJO = 19;
	public static final int TAREA_TIEMPO_AMARILLO = 20;

	/**
	 * Columns 21 to 24 follow the same si rule as the action columns.
	 */
	public static final int TAREA_ADJUNTA_ARCHIVOS = 21;
	public static final int TAREA_ADJUNTA_ADICIONALES = 22;
	public static final int TAREA_OBSERVACION = 23;
	public static final int TAREA_SUBSANACION = 24;

	public static final String HOJA_TAREA_ATENDER = "TAREA_COMPLETAR";

	public static final int TAREA_ATENDER_CODIGO_TAREA = 0;
	public static final int TAREA_ATENDER_CODIGO_ATRIBUTO = 1;
	public static final int TAREA_ATENDER_ENTRADA = 2;
	public static final int TAREA_ATENDER_REFERENCIA = 3;
	public static final int TAREA_ATENDER_WEB_REFERENCIA = 4;
	public static final int TAREA_ATENDER_VALIDAR = 5;
	public static final int TAREA_ATENDER_MENSAJE = 6;
	public static final int TAREA_ATENDER_JAVA_VALOR_OMISION = 7;
	public static final int TAREA_ATENDER_WEB_COMBO_CATALOGO = 8;
	
	public static final String HOJA_TAREA_TRABAJAR = "TAREA_TRABAJAR";

	public static final int TAREA_TRABAJAR_CODIGO_TAREA = 0;
	public static final int TAREA_TRABAJAR_CODIGO_ATRIBUTO = 1;
	public static final int TAREA_TRABAJAR_ENTRADA = 2;
	public static final int TAREA_TRABAJAR_REFERENCIA = 3;
	public static final int TAREA_TRABAJAR_LISTADO = 4;
	public static final int TAREA_TRABAJAR_REQUIERE_ELIMINAR = 5;

	public static final String HOJA_TAREA_CANCELAR = "TAREA_CANCELAR";

	public static final int TAREA_CANCELAR_CODIGO_TAREA = 0;
	public static final int TAREA_CANCELAR_CODIGO_ATRIBUTO = 1;
	public static final int TAREA_CANCELAR_ENTRADA = 2;
	public static final int TAREA_CANCELAR_REFERENCIA = 3;
	public static final int TAREA_CANCELAR_WEB_REFERENCIA = 4;
	public static final int TAREA_CANCELAR_VALIDAR = 5;
	public static final int TAREA_CANCELAR_MENSAJE = 6;
	public static final int TAREA_CANCELAR_JAVA_VALOR_OMISION = 7;

	public static final String HOJA_TAREA_RECHAZAR = "TAREA_RECHAZAR";

	public static final int TAREA_RECHAZAR_CODIGO_TAREA = 0;
	public static final int TAREA_RECHAZAR_CODIGO_ATRIBUTO = 1;
	public static final int TAREA_RECHAZAR_ENTRADA = 2;
	public static final int TAREA_RECHAZAR_REFERENCIA = 3;
	public static final int TAREA_RECHAZAR_WEB_REFERENCIA = 4;
	public static final int TAREA_RECHAZAR_VALIDAR = 5;
	public static final int TAREA_RECHAZAR_MENSAJE = 6;
	public static final int TAREA_RECHAZAR_JAVA_VALOR_OMISION = 7;

	public static final String HOJA_TAREA_OBSERVAR = "TAREA_OBSERVAR";

	public static final int TAREA_OBSERVAR_CODIGO_TAREA = 0;
	public static final int TAREA_OBSERVAR_CODIGO_ATRIBUTO = 1;
	public static final int TAREA_OBSERVAR_ENTRADA = 2;
	public static final int TAREA_OBSERVAR_REFERENCIA = 3;
	public static final int TAREA_OBSERVAR_WEB_REFERENCIA = 4;
	public static final int TAREA_OBSERVAR_VALIDAR = 5;
	public static final int TAREA_OBSERVAR_MENSAJE = 6;
	public static final int TAREA_OBSERVAR_JAVA_VALOR_OMISION = 7;
	public static final int TAREA_OBSERVAR_WEB_COMBO_CATALOGO = 8;

	/**
	 * Filled by cargar in sheet order and never cleared here, so calling cargar twice appends
	 * every task a second time.
	 */
	public static List<Tarea> tareas = new ArrayList<Tarea>();

	/**
	 * Keyed by the task code exactly as written in column 0. A repeated code keeps the last row
	 * here, while tareas keeps both rows.
	 */
	public static Map<String, Tarea> mapTareas = new HashMap<String, Tarea>();

	/**
	 * Set by cargar. isProcesoEntrada and the four ...Map methods open this path again, so they
	 * depend on cargar having run first.
	 */
	public static String ARCHIVO_DESTINO = "";

	/**
	 * Exceptions from opening the file or from resolving an attribute propagate to the caller.
	 * Tasks finished before the failure stay in tareas and mapTareas.
	 */
	public static void cargar(String archivoDestino) throws Exception {
		ARCHIVO_DESTINO = archivoDestino;

		// setSuppressWarnings only stops jxl from printing warnings while it reads; it does not
		// change the cell contents.
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino),
				wbSettings);
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREAS);
		// A workbook without a TAREAS sheet loads nothing and returns without an error.
		if (hoja == null)
			return;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		// At least three rows and three columns are needed. Rows 0 and 1 are skipped, so with
		// filas = 3 only row 2 is read, and with filas = 2 nothing is.
		if (filas <= 2 || columnas <= 2)
			return;

		for (int x = 2; x < filas; x++) {
			String codigo = hoja.getCell(TAREA_CODIGO, x).getContents();
			// Rows whose code is null or only spaces are skipped, so blank rows between tasks are
			// allowed.
			if (codigo == null)
				continue;
			if (codigo.trim().length() <= 0)
				continue;

			Tarea tarea = new Tarea();
			// The code is stored untrimmed; only the blank test above trims it.
			tarea.setCodigo(hoja.getCell(TAREA_CODIGO, x).getContents());
			tarea.setProceso(hoja.getCell(TAREA_CODIGO_PROCESO, x)
					.getContents());
			tarea.setPaquete(hoja.getCell(TAREA_PAQUETE, x).getContents());
			tarea.setClase(hoja.getCell(TAREA_CLASE, x).getContents());
			tarea.setPlantilla(hoja.getCell(TAREA_PLANTILA, x).getContents());

			// A flag is set only on si. Any other text leaves whatever value the new Tarea starts
			// with.
			if (hoja.getCell(ACCION_COMPLETAR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoCompletar(true);
			if (hoja.getCell(ACCION_GRABAR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoGrabar(true);
			if (hoja.getCell(ACCION_CANCELAR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoCancelar(true);
			if (hoja.getCell(ACCION_OBSERVAR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoObservar(true);
			if (hoja.getCell(ACCION_RECHAZAR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoRechazar(true);
			if (hoja.getCell(ACCION_SALIR, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setFlujoSalir(true);

			// Query names read here are used below as keys into CargaTablasExcel.mapTablas.
			tarea.setConsultaTrabajar(hoja.getCell(TAREA_CONSULTA_TRABAJAR, x)
					.getContents());
			tarea.setConsultaCompletar(hoja.getCell(TAREA_CONSULTA_COMPLETAR,
					x).getContents());
			tarea.setVersion(hoja.getCell(TAREA_VERSION, x).getContents());
			tarea.setTiempoRojo(hoja.getCell(TAREA_TIEMPO_ROJO, x)
					.getContents());
			tarea.setTiempoAmarillo(hoja.getCell(TAREA_TIEMPO_AMARILLO, x)
					.getContents());

			// AGREGAR TABLA DE ACUERDO A LA CONSULTA DE TRABAJAR
			tarea.setTablaTrabajar(CargaTablasExcel.mapTablas.get(tarea
					.getConsultaTrabajar()));
			// As with the working query above, the completion query is looked up exactly as
			// written in the table map filled by CargaTablasExcel.
			tarea.setTablaCompletar(CargaTablasExcel.mapTablas.get(tarea
					.getConsultaCompletar()));
			// CONSULTAR POR TODAS LOS ATRIBUTO ASOCIADO A LA TAREA

			tarea.setAtributosCompletar(atributosCompletar(archivoExcel, codigo));
			// The same attribute list feeds three groupings: claseCompletarDO by process object,
			// claseCompletarBD for attributes with a schema, and claseCompletarJV by the Java
			// class of each attribute's clase.
			tarea.setClasesCompletarDO(claseCompletarDO(tarea
					.getAtributosCompletar()));
			tarea.setClasesCompletarBD(claseCompletarBD(tarea
					.getAtributosCompletar()));
			tarea.setClasesCompletarJV(claseCompletarJV(tarea
					.getAtributosCompletar()));

			// The cancel, reject and observe lists reuse the claseCompletar groupings, so they
			// follow the same rules as completion.
			tarea.setAtributosCancelar(atributosCancelar(archivoExcel, codigo));
			tarea.setClasesCancelarDO(claseCompletarDO(tarea
					.getAtributosCancelar()));
			tarea.setClasesCancelarBD(claseCompletarBD(tarea
					.getAtributosCancelar()));
			tarea.setClasesCancelarJV(claseCompletarJV(tarea
					.getAtributosCancelar()));

			tarea.setAtributosRechazar(atributosRechazar(archivoExcel, codigo));
			tarea.setClasesRechazarDO(claseCompletarDO(tarea
					.getAtributosRechazar()));
			tarea.setClasesRechazarBD(claseCompletarBD(tarea
					.getAtributosRechazar()));
			tarea.setClasesRechazarJV(claseCompletarJV(tarea
					.getAtributosRechazar()));

			tarea.setAtributosObservar(atributosObservar(archivoExcel, codigo));
			tarea.setClasesObservarDO(claseCompletarDO(tarea
					.getAtributosObservar()));
			tarea.setClasesObservarBD(claseCompletarBD(tarea
					.getAtributosObservar()));
			tarea.setClasesObservarJV(claseCompletarJV(tarea
					.getAtributosObservar()));

			// atributosTrabajar keeps only attributes whose catalog entry names a process object,
			// so every working grouping below starts from that filtered list.
			tarea.setAtributosTrabajarDO(atributosTrabajar(archivoExcel, codigo));
			tarea.setClasesTrabajarJV(claseTrabajar(tarea
					.getAtributosTrabajarDO()));
			// claseTrabajarDO puts the task's own attributes into each object group.
			// claseCompletarDO instead pulls the object's whole catalog.
			tarea.setClasesTrabajarDO(claseTrabajarDO(tarea
					.getAtributosTrabajarDO()));
			tarea.setClasesTrabajarBD(claseTrabajarBD(tarea
					.getAtributosTrabajarDO()));

			// Built from the Java-class grouping above, so it has to come after
			// setClasesTrabajarJV. It is keyed by class name.
			tarea.setMapClasesTrabajar(mapClases(tarea.getClasesTrabajarJV()));

			tarea.setAleasSP(hoja.getCell(TAREA_ALEAS_SP, x).getContents());
			tarea.setDataSource(hoja.getCell(TAREA_DATA_SOURCE, x)
					.getContents());
			tarea.setNombre(hoja.getCell(TAREA_NOMBRE, x).getContents());
			tarea.setWebParametroComentario(hoja.getCell(
					TAREA_PARAMETRO_WEB_COMENTARIO, x).getContents());
			tarea.setWebParametroAccion(hoja.getCell(
					TAREA_PARAMETRO_WEB_ACCION, x).getContents());

			// Attachment, observation and correction flags follow the same si rule as the action
			// columns.
			if (hoja.getCell(TAREA_ADJUNTA_ARCHIVOS, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setAdjuntaArchivos(true);
			if (hoja.getCell(TAREA_ADJUNTA_ADICIONALES, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setAdjuntaArchivosAdicionales(true);
			if (hoja.getCell(TAREA_OBSERVACION, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setObservarFuncion(true);
			if (hoja.getCell(TAREA_SUBSANACION, x).getContents()
					.equalsIgnoreCase("si"))
				tarea.setSubsanarFuncion(true);

			// The task is registered only after all its sheets have been read, so a task whose
			// attributes fail to resolve reaches neither collection.
			mapTareas.put(codigo, tarea);
			tareas.add(tarea);
		}
	}

	/**
	 * Collects the TAREA_COMPLETAR rows whose task column matches codigoTarea ignoring case.
	 * Each row is resolved to an atributo from CargaAtributoExcel.atributoMap. The attribute code
	 * must match a map key exactly as written, and an unknown code throws.
	 */
	public static List<Atributo> atributosCompletar(Workbook archivoExcel,
			String codigoTarea) throws Exception {
		// A workbook without this sheet gives the task an empty completion list instead of an
		// error.
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_ATENDER);
		List<Atributo> atributos = new ArrayList<Atributo>();

		if (hoja == null)
			return atributos;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		// The same three-row, three-column minimum as cargar applies; below it the list is empty.
		if (filas <= 2 || columnas <= 2)
			return atributos;

		for (int x = 2; x < filas; x++) {
			// The cell text is not trimmed before the comparison, so a task code with trailing
			// spaces in this sheet does not match.
			if (!codigoTarea.equalsIgnoreCase(hoja.getCell(
					TAREA_ATENDER_CODIGO_TAREA, x).getContents()))
				continue;

			String atributoExcel = hoja
					.getCell(TAREA_ATENDER_CODIGO_ATRIBUTO, x).getContents();
			if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null)
				throw new Exception("El atributo " + atributoExcel
						+ ", no existe...");

			// The flags below are set on what CargaTablasExcel.clonar returns. Each one only turns
			// a setting on when the cell reads si and never switches a true value back off.
			Atributo atributo = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap
					.get(atributoExcel));

			if (hoja.getCell(TAREA_ATENDER_ENTRADA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoEntrada(true);
			if (hoja.getCell(TAREA_ATENDER_VALIDAR, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoValidar(true);
			if (hoja.getCell(TAREA_ATENDER_WEB_REFERENCIA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setWebReferencia(true);

			// The combo catalog, reference and validation message are copied as text even when the
			// cell is blank.
			atributo.setWebCatalogoCombo(hoja
					.getCell(TAREA_ATENDER_WEB_COMBO_CATALOGO, x).getContents());

			atributo.setProcesoReferencia(hoja.getCell(TAREA_ATENDER_REFERENCIA,
					x).getContents());
			atributo.setProcesoMensajeValidacion(hoja.getCell(
					TAREA_ATENDER_MENSAJE, x).getContents());

			// A default value counts only when the cell has non-blank text. The text is then
			// stored untrimmed, so " 0 " keeps its spaces.
			if (hoja.getCell(TAREA_ATENDER_JAVA_VALOR_OMISION, x).getContents() != null
					&& hoja.getCell(TAREA_ATENDER_JAVA_VALOR_OMISION, x)
							.getContents().trim().length() > 0) {
				atributo.setJavaTieneValorOmision(true);
				atributo.setJavaValorOmision(hoja.getCell(
						TAREA_ATENDER_JAVA_VALOR_OMISION, x).getContents());
			}

			// The result follows sheet order, and the groupings rely on that order for their own.
			atributos.add(atributo);
		}

		return atributos;
	}

	/**
	 * Groups attributes by the Java class name of each attribute's clase, keeping the order of
	 * first appearance. For A(Cliente), B(Pedido), C(Cliente) the result is Cliente{A, C} then
	 * Pedido{B}. Each group is a new Clase whose package, schema, table and information fields are
	 * copied from the first attribute's clase. Its list holds the attribute objects that were
	 * passed in.
	 */
	public static List<Clase> claseCompletarJV(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		// mapClase finds an existing group by name, and nombreClases remembers the order of first
		// appearance, which a HashMap alone would lose.
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			if (mapClase.containsKey(atributo.getClase().getJavaClase())) {
				mapClase.get(atributo.getClase().getJavaClase()).getAtributos()
						.add(atributo);
			} else {
				Clase nuevaClase = new Clase();
				nuevaClase.setJavaClase(atributo.getClase().getJavaClase());
				nuevaClase.setJavaPaquete(atributo.getClase()
						.getJavaPaquete());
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

		// Groups are emitted in first-appearance order; an empty input gives an empty list.
		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	/**
	 * Groups by Java class like claseCompletarJV, but an attribute takes part only when its own
	 * baseDatosEsquema is non-null and non-empty. The schema copied into the group comes from the
	 * attribute's clase, not from the attribute. A schema of only spaces is not empty and passes,
	 * because it is not trimmed.
	 */
	public static List<Clase> claseCompletarBD(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			// The empty branches skip attributes without a schema; they are not counted anywhere.
			if (atributo.getBaseDatosEsquema() == null) {
			} else if (atributo.getBaseDatosEsquema().length() <= 0) {
			} else {
				if (mapClase.containsKey(atributo.getClase().getJavaClase())) {
					mapClase.get(atributo.getClase().getJavaClase())
							.getAtributos().add(atributo);
				} else {
					Clase nuevaClase = new Clase();
					nuevaClase.setJavaClase(atributo.getClase()
							.getJavaClase());
					nuevaClase.setJavaPaquete(atributo.getClase()
							.getJavaPaquete());
					nuevaClase.setBaseDatosEsquema(atributo.getClase()
							.getBaseDatosEsquema());
					nuevaClase
							.setBaseDatosTabla(atributo.getClase()
									.getBaseDatosTabla());
					nuevaClase.setInformacionAutor(atributo.getClase()
							.getInformacionAutor());
					nuevaClase.setInformacionDescripcion(atributo.getClase()
							.getInformacionDescripcion());

					List<Atributo> atributosClase = new ArrayList<Atributo>();
					atributosClase.add(atributo);
					nuevaClase.setAtributos(atributosClase);

					mapClase.put(atributo.getClase().getJavaClase(),nuevaClase);
					nombreClases.add(nuevaClase.getJavaClase());
				}
			}
		}

		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	/**
	 * Builds one Clase per distinct procesoObjeto, in order of first appearance, and uses the
	 * object name as the Java class name. Package, schema, table and information fields come from
	 * the clase of the first attribute that names the object. Object names are compared as
	 * written, so Pedido and pedido make two groups. Each of those groups collects catalog members
	 * ignoring case, so both end up with the same attributes.
	 */
	public static List<Clase> claseCompletarDO(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();
		
		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			// Attributes with a null or empty object are skipped. A later attribute naming an
			// object already seen adds nothing, because the group's members come from the catalog.
			if (atributo.getProcesoObjeto() == null) {
			} else if (atributo.getProcesoObjeto().length() <= 0){
			} else if (mapClase.containsKey(atributo.getProcesoObjeto())) {
			} else {
				Clase nuevaClase = new Clase();
				nuevaClase.setJavaClase(atributo.getProcesoObjeto());
				nuevaClase.setJavaPaquete(atributo.getClase().getJavaPaquete());
				nuevaClase.setBaseDatosEsquema(atributo.getClase().getBaseDatosEsquema());
				nuevaClase.setBaseDatosTabla(atributo.getClase().getBaseDatosTabla());
				nuevaClase.setInformacionAutor(atributo.getClase().getInformacionAutor());
				nuevaClase.setInformacionDescripcion(atributo.getClase().getInformacionDescripcion());

				List<Atributo> atributosClase = new ArrayList<Atributo>();
				// Members come from the whole attribute catalog, not only from this task's rows.
				// Every catalog attribute whose procesoObjeto equals this one, ignoring case, is
				// added through CargaTablasExcel.clonar. A task that lists one attribute of an object
				// still gets a class holding all of that object's catalog attributes.
				for ( int y = 0; y < CargaAtributoExcel.atributoList.size(); y++){
					Atributo atributoDO = CargaAtributoExcel.atributoList.get(y);
					// Catalog attributes without an object are skipped before the case-insensitive
					// comparison.
					if ( atributoDO.getProcesoObjeto() == null ) continue;
					if ( atributoDO.getProcesoObjeto().equalsIgnoreCase(atributo.getProcesoObjeto())){
						atributosClase.add(CargaTablasExcel.clonar(atributoDO));
					}
				}
				
				nuevaClase.setAtributos(atributosClase);

				mapClase.put(atributo.getProcesoObjeto(), nuevaClase);
				// Recorded under the same object name used as the map key, so the output loop
				// finds the group again.
				nombreClases.add(nuevaClase.getJavaClase());
			}
		}

		// Groups are emitted in the order their objects first appeared among the task's
		// attributes.
		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	public static List<Atributo> atributosTrabajar(Workbook archivoExcel,
			String codigoTarea) throws Exception {
		// A missing TAREA_TRABAJAR sheet gives an empty list.
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_TRABAJAR);
		List<Atributo> atributos = new ArrayList<Atributo>();

		if (hoja == null)
			return atributos;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		if (filas <= 2 || columnas <= 2)
			return atributos;

		for (int x = 2; x < filas; x++) {
			if (!codigoTarea.equalsIgnoreCase(hoja.getCell(
					TAREA_TRABAJAR_CODIGO_TAREA, x).getContents()))
				continue;

			String atributoExcel = hoja.getCell(
					TAREA_TRABAJAR_CODIGO_ATRIBUTO, x).getContents();
			// An unknown code aborts even when the row would later be dropped for having no
			// process object.
			if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null)
				throw new Exception(
						"[CartaTareasExcel][CLONAR MAPEO] Atributo no existe : "
								+ atributoExcel);

			Atributo atributo = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap
					.get(atributoExcel));

			// Attributes without a process object are dropped after the existence check. A known
			// code with no object is left out without any error.
			if (atributo.getProcesoObjeto() == null)
				continue;
			if (atributo.getProcesoObjeto().trim().length() <= 0)
				continue;

			// Entry and reference follow the same rules as in the completion sheet; this sheet has
			// no validation, message or default-value columns.
			if (hoja.getCell(TAREA_TRABAJAR_ENTRADA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoEntrada(true);

			atributo.setProcesoReferencia(hoja.getCell(TAREA_TRABAJAR_REFERENCIA, x).getContents());
			
			// Unlike the other si checks, these two compare starting from the literal, so a null
			// cell text gives false instead of an exception.
			if ("si".equalsIgnoreCase(hoja.getCell(TAREA_TRABAJAR_LISTADO, x).getContents()))
				atributo.setProcesoListado(true);
			
			if ("si".equalsIgnoreCase(hoja.getCell(TAREA_TRABAJAR_REQUIERE_ELIMINAR, x).getContents()))
				atributo.setBaseDatosRequiereEliminarPreviamente(true);

			atributos.add(atributo);
		}

		return atributos;
	}

	/**
	 * Same grouping as claseCompletarJV, by the Java class of each attribute's clase in
	 * first-appearance order. cargar stores the result as clasesTrabajarJV and builds
	 * mapClasesTrabajar from it.
	 */
	public static List<Clase> claseTrabajar(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			if (mapClase.containsKey(atributo.getClase().getJavaClase())) {
				mapClase.get(atributo.getClase().getJavaClase()).getAtributos()
						.add(atributo);
			} else {
				Clase nuevaClase = new Clase();
				nuevaClase.setJavaClase(atributo.getClase().getJavaClase());
				nuevaClase.setJavaPaquete(atributo.getClase()
						.getJavaPaquete());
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
	 * Groups by procesoObjeto in first-appearance order and keeps every attribute of the task in
	 * its group. The group's Java class comes from the first attribute's clase, and the object
	 * name is stored in procesoObjeto, so two object groups can carry the same Java class name.
	 */
	public static List<Clase> claseTrabajarDO(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			if (atributo.getProcesoObjeto() == null)
				continue;
			// Objects whose trimmed name has one character or fewer are skipped: P is dropped,
			// while Px is kept.
			if (atributo.getProcesoObjeto().trim().length() <= 1)
				continue;

			if (mapClase.containsKey(atributo.getProcesoObjeto())) {
				mapClase.get(atributo.getProcesoObjeto()).getAtributos()
						.add(atributo);
			} else {
				Clase nuevaClase = new Clase();
				nuevaClase.setJavaClase(atributo.getClase().getJavaClase());
				nuevaClase.setJavaPaquete(atributo.getClase().getJavaPaquete());
				nuevaClase.setBaseDatosEsquema(atributo.getClase().getBaseDatosEsquema());
				nuevaClase.setBaseDatosTabla(atributo.getClase().getBaseDatosTabla());
				nuevaClase.setInformacionAutor(atributo.getClase().getInformacionAutor());
				nuevaClase.setInformacionDescripcion(atributo.getClase().getInformacionDescripcion());
				nuevaClase.setProcesoObjeto(atributo.getProcesoObjeto());

				List<Atributo> atributosClase = new ArrayList<Atributo>();
				atributosClase.add(atributo);
				nuevaClase.setAtributos(atributosClase);

				mapClase.put(atributo.getProcesoObjeto(), nuevaClase);
				// The object name, not the Java class, is recorded so the output loop can find the
				// group under its map key.
				nombreClases.add(atributo.getProcesoObjeto());
			}
		}

		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	/**
	 * Groups by Java class like claseTrabajar, taking only attributes whose own baseDatosTabla is
	 * non-null and non-empty. The table copied into the group comes from the first attribute's
	 * clase.
	 */
	public static List<Clase> claseTrabajarBD(List<Atributo> atributos)
			throws BiffException, IOException {
		List<Clase> clases = new ArrayList<Clase>();
		Map<String, Clase> mapClase = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 0; x < atributos.size(); x++) {
			Atributo atributo = atributos.get(x);
			// The empty branches skip attributes without a table name.
			if (atributo.getBaseDatosTabla() == null) {
			} else if (atributo.getBaseDatosTabla().length() <= 0) {
			} else {

				if (mapClase.containsKey(atributo.getClase().getJavaClase())) {
					mapClase.get(atributo.getClase().getJavaClase())
							.getAtributos().add(atributo);
				} else {
					Clase nuevaClase = new Clase();
					nuevaClase.setJavaClase(atributo.getClase()
							.getJavaClase());
					nuevaClase.setJavaPaquete(atributo.getClase()
							.getJavaPaquete());
					nuevaClase.setBaseDatosEsquema(atributo.getClase()
							.getBaseDatosEsquema());
					nuevaClase
							.setBaseDatosTabla(atributo.getClase()
									.getBaseDatosTabla());
					nuevaClase.setInformacionAutor(atributo.getClase()
							.getInformacionAutor());
					nuevaClase.setInformacionDescripcion(atributo.getClase()
							.getInformacionDescripcion());

					List<Atributo> atributosClase = new ArrayList<Atributo>();
					atributosClase.add(atributo);
					nuevaClase.setAtributos(atributosClase);
					
					mapClase.put(atributo.getClase().getJavaClase(),
							nuevaClase);
					nombreClases.add(nuevaClase.getJavaClase());
				}
			}
		}

		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapClase.get(nombreClases.get(x)));
		}

		return clases;
	}

	/**
	 * Indexes classes by Java class name, and a later class with the same name replaces an earlier
	 * one. Names from claseTrabajar are already unique, so every group is kept there. An empty
	 * list gives an empty map.
	 */
	public static Map<String, Clase> mapClases(List<Clase> clases) {
		Map<String, Clase> mapClases = new HashMap<String, Clase>();
		for (int x = 0; x < clases.size(); x++) {
			Clase clase = clases.get(x);
			mapClases.put(clase.getJavaClase(), clase);
		}
		return mapClases;
	}

	/**
	 * Reads TAREA_CANCELAR with the same rules as atributosCompletar: a case-insensitive task
	 * match, an exact attribute key, an exception for unknown codes, si flags that only turn
	 * settings on, and a default value only for non-blank text. No combo catalog column is read
	 * here.
	 */
	public static List<Atributo> atributosCancelar(Workbook archivoExcel,
			String codigoTarea) throws Exception {
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_CANCELAR);
		List<Atributo> atributos = new ArrayList<Atributo>();

		if (hoja == null)
			return atributos;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		if (filas <= 2 || columnas <= 2)
			return atributos;

		for (int x = 2; x < filas; x++) {
			if (!codigoTarea.equalsIgnoreCase(hoja.getCell(
					TAREA_CANCELAR_CODIGO_TAREA, x).getContents()))
				continue;

			String atributoExcel = hoja.getCell(
					TAREA_CANCELAR_CODIGO_ATRIBUTO, x).getContents();
			// The message differs from the one in atributosTrabajar; callers see only the code
			// that failed.
			if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null)
				throw new Exception("El atributo " + atributoExcel
						+ ", no existe...");

			Atributo atributo = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap
					.get(atributoExcel));

			if (hoja.getCell(TAREA_CANCELAR_ENTRADA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoEntrada(true);
			if (hoja.getCell(TAREA_CANCELAR_VALIDAR, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoValidar(true);
			if (hoja.getCell(TAREA_CANCELAR_WEB_REFERENCIA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setWebReferencia(true);

			atributo.setProcesoReferencia(hoja.getCell(
					TAREA_CANCELAR_REFERENCIA, x).getContents());
			atributo.setProcesoMensajeValidacion(hoja.getCell(
					TAREA_CANCELAR_MENSAJE, x).getContents());

			if (hoja.getCell(TAREA_CANCELAR_JAVA_VALOR_OMISION, x).getContents() != null
					&& hoja.getCell(TAREA_CANCELAR_JAVA_VALOR_OMISION, x)
							.getContents().trim().length() > 0) {
				atributo.setJavaTieneValorOmision(true);
				atributo.setJavaValorOmision(hoja.getCell(
						TAREA_CANCELAR_JAVA_VALOR_OMISION, x).getContents());
			}

			atributos.add(atributo);
		}

		return atributos;
	}

	/**
	 * Reads TAREA_RECHAZAR with the same rules and columns as atributosCancelar.
	 */
	public static List<Atributo> atributosRechazar(Workbook archivoExcel,
			String codigoTarea) throws Exception {
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_RECHAZAR);
		List<Atributo> atributos = new ArrayList<Atributo>();

		if (hoja == null)
			return atributos;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		if (filas <= 2 || columnas <= 2)
			return atributos;

		for (int x = 2; x < filas; x++) {
			if (!codigoTarea.equalsIgnoreCase(hoja.getCell(
					TAREA_RECHAZAR_CODIGO_TAREA, x).getContents()))
				continue;

			String atributoExcel = hoja.getCell(
					TAREA_RECHAZAR_CODIGO_ATRIBUTO, x).getContents();
			// Lookup is exact, so an attribute code that differs only in case from the catalog key
			// fails here.
			if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null)
				throw new Exception("El atributo " + atributoExcel
						+ ", no existe...");

			Atributo atributo = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap
					.get(atributoExcel));

			if (hoja.getCell(TAREA_RECHAZAR_ENTRADA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoEntrada(true);
			if (hoja.getCell(TAREA_RECHAZAR_VALIDAR, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoValidar(true);
			if (hoja.getCell(TAREA_RECHAZAR_WEB_REFERENCIA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setWebReferencia(true);

			atributo.setProcesoReferencia(hoja.getCell(
					TAREA_RECHAZAR_REFERENCIA, x).getContents());
			atributo.setProcesoMensajeValidacion(hoja.getCell(
					TAREA_RECHAZAR_MENSAJE, x).getContents());
			if (hoja.getCell(TAREA_RECHAZAR_JAVA_VALOR_OMISION, x).getContents() != null
					&& hoja.getCell(TAREA_RECHAZAR_JAVA_VALOR_OMISION, x)
							.getContents().trim().length() > 0) {
				atributo.setJavaTieneValorOmision(true);
				atributo.setJavaValorOmision(hoja.getCell(
						TAREA_RECHAZAR_JAVA_VALOR_OMISION, x).getContents());
			}

			atributos.add(atributo);
		}

		return atributos;
	}

	/**
	 * Reads TAREA_OBSERVAR with the same rules as atributosCancelar, except for how the entry flag
	 * is set.
	 */
	public static List<Atributo> atributosObservar(Workbook archivoExcel,
			String codigoTarea) throws Exception {
		Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_OBSERVAR);
		List<Atributo> atributos = new ArrayList<Atributo>();

		if (hoja == null)
			return atributos;

		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		if (filas <= 2 || columnas <= 2)
			return atributos;

		for (int x = 2; x < filas; x++) {
			if (!codigoTarea.equalsIgnoreCase(hoja.getCell(
					TAREA_OBSERVAR_CODIGO_TAREA, x).getContents()))
				continue;

			String atributoExcel = hoja.getCell(
					TAREA_OBSERVAR_CODIGO_ATRIBUTO, x).getContents();
			if (CargaAtributoExcel.atributoMap.get(atributoExcel) == null)
				throw new Exception("El atributo " + atributoExcel
						+ ", no existe...");

			Atributo atributo = CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap
					.get(atributoExcel));

			// Unlike the other sheets, procesoEntrada is always written here. It is set false when
			// the cell is not si, so a true value in what clonar returns is cleared for
			// observation.
			if (hoja.getCell(TAREA_OBSERVAR_ENTRADA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoEntrada(true);
			else
				atributo.setProcesoEntrada(false);

			if (hoja.getCell(TAREA_OBSERVAR_VALIDAR, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setProcesoValidar(true);
			if (hoja.getCell(TAREA_OBSERVAR_WEB_REFERENCIA, x).getContents()
					.equalsIgnoreCase("si"))
				atributo.setWebReferencia(true);

			atributo.setProcesoReferencia(hoja.getCell(
					TAREA_OBSERVAR_REFERENCIA, x).getContents());
			atributo.setProcesoMensajeValidacion(hoja.getCell(
					TAREA_OBSERVAR_MENSAJE, x).getContents());
			if (hoja.getCell(TAREA_OBSERVAR_JAVA_VALOR_OMISION, x).getContents() != null
					&& hoja.getCell(TAREA_OBSERVAR_JAVA_VALOR_OMISION, x)
							.getContents().trim().length() > 0) {
				atributo.setJavaTieneValorOmision(true);
				atributo.setJavaValorOmision(hoja.getCell(
						TAREA_OBSERVAR_JAVA_VALOR_OMISION, x).getContents());
			}

			atributos.add(atributo);
		}

		return atributos;
	}

	/**
	 * Scans only TAREA_COMPLETAR in the file at ARCHIVO_DESTINO. It stops at the first row whose
	 * task code matches ignoring case and whose attribute code equals atributo's informacionCodigo
	 * exactly. The effect falls on atributo: procesoEntrada is set true on "si" and left alone
	 * otherwise, and its value is returned. Any exception, including an unreadable file, leaves
	 * atributo unchanged and returns false.
	 */
	public static boolean isProcesoEntrada(Tarea tarea, Atributo atributo) {
		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setSuppressWarnings(true);

			Workbook archivoExcel = Workbook.getWorkbook(new File(
					ARCHIVO_DESTINO), wbSettings);

			// Each call reopens the workbook and reads the sheet from the top; nothing from cargar
			// is reused.
			Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_ATENDER);
			if (hoja == null)
				return false;

			int columnas = hoja.getColumns();
			int filas = hoja.getRows();
			if (filas <= 2 || columnas <= 2)
				return false;

			// Only the first row matching both codes decides the result; later duplicate rows are
			// never read.
			for (int x = 2; x < filas; x++) {
				if (tarea.getCodigo().equalsIgnoreCase(
						hoja.getCell(TAREA_ATENDER_CODIGO_TAREA, x)
								.getContents())) {
					// The task code is compared ignoring case, but the attribute code must match
					// exactly.
					if (atributo.getInformacionCodigo().equals(
							hoja.getCell(TAREA_ATENDER_CODIGO_ATRIBUTO, x)
									.getContents())) {
						if (hoja.getCell(TAREA_ATENDER_ENTRADA, x)
								.getContents().equalsIgnoreCase("si"))
							atributo.setProcesoEntrada(true);
						// The attribute's own value is returned, so a true it already had comes
						// back even when the cell is not si.
						return atributo.isProcesoEntrada();
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Rebuilds from ARCHIVO_DESTINO a map from each task code in TAREA_COMPLETAR to a Map<String,
	 * Boolean> of attribute code to whether its entry cell reads si. For rows (T1, A, si), (T1, B,
	 * no), (T2, A, SI) it returns {T1: {A: true, B: false}, T2: {A: true}}. Codes are keys exactly
	 * as written, so T1 and t1 stay separate. The declared return type is Object, so callers must
	 * cast.
	 */
	public static Object tareaCompletarMap() {
		Map<String, Object> tareaCompleta = new HashMap<String, Object>();
		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setSuppressWarnings(true);

			Workbook archivoExcel = Workbook.getWorkbook(new File(
					ARCHIVO_DESTINO), wbSettings);

			Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_ATENDER);
			// A missing sheet gives an empty map rather than an error.
			if (hoja == null)
				return tareaCompleta;

			int columnas = hoja.getColumns();
			int filas = hoja.getRows();
			if (filas <= 2 || columnas <= 2)
				return tareaCompleta;

			// No row is skipped for a blank task code, unlike in cargar.
			for (int x = 2; x < filas; x++) {
				String codigoTarea = hoja.getCell(TAREA_ATENDER_CODIGO_TAREA, x)
						.getContents();
				String codigoAtributo = hoja.getCell(
						TAREA_ATENDER_CODIGO_ATRIBUTO, x).getContents();
				String columnaEntrada = hoja.getCell(TAREA_ATENDER_ENTRADA, x)
						.getContents();

				// The inner map is created on a task's first row and reused afterwards. A repeated
				// task and attribute pair keeps the value from its last row.
				if (tareaCompleta.get(codigoTarea) == null) {
					Map<String, Boolean> esAtributoEntrada = new HashMap<String, Boolean>();
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaCompleta.put(codigoTarea, esAtributoEntrada);
				} else {
					Map<String, Boolean> esAtributoEntrada = (Map<String, Boolean>) tareaCompleta
							.get(codigoTarea);
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaCompleta.put(codigoTarea, esAtributoEntrada);
				}
			}
		} catch (Exception e) {
			// On any exception the message is printed and the entries built so far are returned,
			// so a failure part way through leaves a partial map rather than an empty one.
			System.out.println("tareaCompletarMap - Error:" + e.getMessage());
		}

		return tareaCompleta;
	}

	/**
	 * Builds the same two-level map as tareaCompletarMap from the TAREA_CANCELAR sheet, reading
	 * its task, attribute and entry columns.
	 */
	public static Object tareaCancelarMap() {
		Map<String, Object> tareaCancelar = new HashMap<String, Object>();
		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setSuppressWarnings(true);

			Workbook archivoExcel = Workbook.getWorkbook(new File(
					ARCHIVO_DESTINO), wbSettings);

			Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_CANCELAR);
			if (hoja == null)
				return tareaCancelar;

			int columnas = hoja.getColumns();
			int filas = hoja.getRows();
			if (filas <= 2 || columnas <= 2)
				return tareaCancelar;

			for (int x = 2; x < filas; x++) {
				String codigoTarea = hoja.getCell(TAREA_CANCELAR_CODIGO_TAREA,
						x).getContents();
				String codigoAtributo = hoja.getCell(
						TAREA_CANCELAR_CODIGO_ATRIBUTO, x).getContents();
				String columnaEntrada = hoja.getCell(TAREA_CANCELAR_ENTRADA, x)
						.getContents();

				// Same rule as in tareaCompletarMap: the first row of a task creates its inner
				// map, and later rows add to it or overwrite it.
				if (tareaCancelar.get(codigoTarea) == null) {
					Map<String, Boolean> esAtributoEntrada = new HashMap<String, Boolean>();
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaCancelar.put(codigoTarea, esAtributoEntrada);
				} else {
					Map<String, Boolean> esAtributoEntrada = (Map<String, Boolean>) tareaCancelar
							.get(codigoTarea);
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaCancelar.put(codigoTarea, esAtributoEntrada);
				}
			}
		} catch (Exception e) {
			// A partial map built before the failure is still returned.
			System.out.println("tareaCancelarMap - Error:" + e.getMessage());
		}

		return tareaCancelar;
	}

	/**
	 * Builds the same two-level map as tareaCompletarMap from the TAREA_RECHAZAR sheet.
	 */
	public static Object tareaRechazarMap() {
		Map<String, Object> tareaRechazar = new HashMap<String, Object>();
		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setSuppressWarnings(true);

			Workbook archivoExcel = Workbook.getWorkbook(new File(
					ARCHIVO_DESTINO), wbSettings);

			Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_RECHAZAR);
			if (hoja == null)
				return tareaRechazar;

			int columnas = hoja.getColumns();
			int filas = hoja.getRows();
			if (filas <= 2 || columnas <= 2)
				return tareaRechazar;

			for (int x = 2; x < filas; x++) {
				String codigoTarea = hoja.getCell(TAREA_RECHAZAR_CODIGO_TAREA,
						x).getContents();
				String codigoAtributo = hoja.getCell(
						TAREA_RECHAZAR_CODIGO_ATRIBUTO, x).getContents();
				String columnaEntrada = hoja.getCell(TAREA_RECHAZAR_ENTRADA, x)
						.getContents();

				// Task codes are case-sensitive keys here, although atributosRechazar matches them
				// ignoring case.
				if (tareaRechazar.get(codigoTarea) == null) {
					Map<String, Boolean> esAtributoEntrada = new HashMap<String, Boolean>();
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaRechazar.put(codigoTarea, esAtributoEntrada);
				} else {
					Map<String, Boolean> esAtributoEntrada = (Map<String, Boolean>) tareaRechazar
							.get(codigoTarea);
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaRechazar.put(codigoTarea, esAtributoEntrada);
				}
			}
		} catch (Exception e) {
			// A partial map built before the failure is still returned.
			System.out.println("tareaRechazarMap - Error:" + e.getMessage());
		}

		return tareaRechazar;
	}

	/**
	 * Builds the same two-level map as tareaCompletarMap from the TAREA_OBSERVAR sheet. A non-si
	 * cell maps to false, matching what atributosObservar writes into procesoEntrada.
	 */
	public static Object tareaObservarMap() {
		Map<String, Object> tareaObservar = new HashMap<String, Object>();
		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setSuppressWarnings(true);

			Workbook archivoExcel = Workbook.getWorkbook(new File(
					ARCHIVO_DESTINO), wbSettings);

			Sheet hoja = archivoExcel.getSheet(HOJA_TAREA_OBSERVAR);
			if (hoja == null)
				return tareaObservar;

			int columnas = hoja.getColumns();
			int filas = hoja.getRows();
			if (filas <= 2 || columnas <= 2)
				return tareaObservar;

			for (int x = 2; x < filas; x++) {
				String codigoTarea = hoja.getCell(TAREA_OBSERVAR_CODIGO_TAREA,
						x).getContents();
				String codigoAtributo = hoja.getCell(
						TAREA_OBSERVAR_CODIGO_ATRIBUTO, x).getContents();
				String columnaEntrada = hoja.getCell(TAREA_OBSERVAR_ENTRADA, x)
						.getContents();

				// The first row of a task creates its inner map; later rows for that task add to
				// it or overwrite it.
				if (tareaObservar.get(codigoTarea) == null) {
					Map<String, Boolean> esAtributoEntrada = new HashMap<String, Boolean>();
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaObservar.put(codigoTarea, esAtributoEntrada);
				} else {
					Map<String, Boolean> esAtributoEntrada = (Map<String, Boolean>) tareaObservar
							.get(codigoTarea);
					if (columnaEntrada.equalsIgnoreCase("si"))
						esAtributoEntrada.put(codigoAtributo, true);
					else
						esAtributoEntrada.put(codigoAtributo, false);

					tareaObservar.put(codigoTarea, esAtributoEntrada);
				}
			}
		} catch (Exception e) {
			// As in the other builders, the entries built before the failure are returned.
			System.out.println("tareaObservarMap - Error:" + e.getMessage());
		}

		return tareaObservar;
	}
}
