/*
 * Loads process definitions from the PROCESOS sheet into the static procesos list and mapProcesos
 * map. For each process row, cargar collects the process's start attributes from the
 * PROCESO_INICIO sheet through atributosEntrada. It links the summary and detail tables by looking
 * up query names in CargaTablasExcel.mapTablas. Attribute definitions come from
 * CargaAtributoExcel.atributoMap. Both maps are read as they stand when cargar runs, so entries
 * added to them later are not picked up. Per-process settings are applied to a clone of each
 * attribute definition, not to the shared definition.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Proceso;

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

public class CargaProcesosExcel {
	public static final String HOJA_PROCESOS												= "PROCESOS";
	public static final int PROCESO_CODIGO_PROCESO									= 0;
	public static final int PROCESO_PROYECTO												= 1;
	public static final int PROCESO_PAQUETE													= 2;
	public static final int PROCESO_CLASE														= 3;
	public static final int PROCESO_NOMBRE_PLANTILA									= 4;
	public static final int PROCESO_ACTIVIDAD_INICIO								= 5;
	public static final int PROCESO_ALEAS_SPRING										= 6;
	public static final int PROCESO_DATASOURCE											= 7;
	public static final int PROCESO_SUFIJO_BANCA										= 8;
	public static final int PROCESO_SUFIJO_PRODUCTO									= 9;
	public static final int PROCESO_SUFIJO_PROCESO									= 10;
	public static final int PROCESO_CONSULTA_RESUMEN								= 11;
	public static final int PROCESO_CONSULTA_DETALLE								= 12;
	/**
	 * Columns 0 to 13 of each process row; rows 0 and 1 are not read as data.
	 */
	public static final int PROCESO_NOMBRE													= 13;
	
	public static final String HOJA_PROCESO_INICIO									= "PROCESO_INICIO";	
	public static final int PROCESO_INICIO_CODIGO_PROCESO						= 0;
	public static final int PROCESO_INICIO_CODIGO_ATRIBUTO					= 1;
	public static final int PROCESO_INICIO_ENTRADA_BPM							= 2;
	public static final int PROCESO_INICIO_REFERENCIA_BPM							= 3;
	public static final int PROCESO_INICIO_REFERENCIA_WEB								= 4;
	public static final int PROCESO_INICIO_VALIDAR										= 5;
	public static final int PROCESO_INICIO_MENSAJE									= 6;
	public static final int PROCESO_INICIO_AUTOGENERADO								= 7;
	public static final int PROCESO_INICIO_SECUENCIAL									= 8;
	public static final int PROCESO_INICIO_FORMA_PARTE_PIID						= 9;
	public static final int PROCESO_INICIO_JAVA_VALOR_OMISION 				= 10;
	public static final int PROCESO_INICIO_WEB_REQUERIDO 						= 11;
	public static final int PROCESO_INICIO_WEB_COMBO_CATALOGO				= 12;
	
	/**
	 * Not cleared between loads: a repeated call appends again, and a duplicate process code
	 * replaces the map entry while the list keeps both.
	 */
	public static List<Proceso> procesos														= new ArrayList<Proceso>();
	public static Map<String, Proceso>mapProcesos										= new HashMap<String, Proceso>();

	public static void cargar(String archivoDestino) throws BiffException, IOException {
		WorkbookSettings wbSettings 		= new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel 			= Workbook.getWorkbook(new File(archivoDestino), wbSettings);
		Sheet hoja 								= archivoExcel.getSheet(HOJA_PROCESOS);
		int columnas;
		int filas;
		String codigo;
		if(hoja != null) {
			columnas				= hoja.getColumns();
			filas					= hoja.getRows();
			// Needs at least one data row after the two leading rows, and at least three columns.
			if(filas > 2 && columnas > 2) {
				for (int x = 2; x < filas; x++) {
					codigo 									= hoja.getCell(PROCESO_CODIGO_PROCESO, x).getContents();
					if(codigo != null && codigo.trim().length() > 0) {
						Proceso proceso 									= new Proceso();
						proceso.setCodigo(hoja.getCell(PROCESO_CODIGO_PROCESO, x).getContents());
						proceso.setProyecto(hoja.getCell(PROCESO_PROYECTO, x).getContents());
						proceso.setPaquete(hoja.getCell(PROCESO_PAQUETE, x).getContents());
						proceso.setClase(hoja.getCell(PROCESO_CLASE, x).getContents());
						proceso.setNombrePlantilla(hoja.getCell(PROCESO_NOMBRE_PLANTILA, x).getContents());						
						proceso.setActividadInicio(hoja.getCell(PROCESO_ACTIVIDAD_INICIO, x).getContents());
						proceso.setAleasSpring(hoja.getCell(PROCESO_ALEAS_SPRING, x).getContents());
						proceso.setDatasource(hoja.getCell(PROCESO_DATASOURCE, x).getContents());
						proceso.setSufijoBanca(hoja.getCell(PROCESO_SUFIJO_BANCA, x).getContents());
						proceso.setSufijoProducto(hoja.getCell(PROCESO_SUFIJO_PRODUCTO, x).getContents());
						proceso.setSufijoProceso(hoja.getCell(PROCESO_SUFIJO_PROCESO, x).getContents());
						proceso.setConsultaResumen(hoja.getCell(PROCESO_CONSULTA_RESUMEN, x).getContents());
						proceso.setConsultaDetalle(hoja.getCell(PROCESO_CONSULTA_DETALLE, x).getContents());
						proceso.setNombre(hoja.getCell(PROCESO_NOMBRE, x).getContents());
						// Passes the raw cell text as the code, so the attribute rows are matched
						// against the untrimmed code, ignoring case.
						proceso.setAtributosEntrada(atributosEntrada(archivoExcel, archivoDestino, codigo));
						// Looked up by the exact query text from column 11 (summary) or column 12
						// (detail), as read from the sheet.
						proceso.setTablaResumen(CargaTablasExcel.mapTablas.get(proceso.getConsultaResumen()));
						proceso.setTablaDetalle(CargaTablasExcel.mapTablas.get(proceso.getConsultaDetalle()));
						mapProcesos.put(codigo, proceso);
						procesos.add(proceso);
					}
				}
			}
		}
	}

	/**
	 * Scans every data row of PROCESO_INICIO on each call, so loading N processes reads that sheet
	 * N times. Returns an empty list when the sheet is missing, has no data rows, or has no row
	 * for the code. Otherwise matching attributes come back in sheet order.
	 */
	public static List<Atributo> atributosEntrada(Workbook archivoExcel,
			String archivoDestino, String codigoProceso) throws BiffException, IOException {
		Sheet hoja 								= archivoExcel.getSheet(HOJA_PROCESO_INICIO);
		int columnas;
		int filas;
		Atributo atributo;
		List<Atributo> atributos	= new ArrayList<Atributo>();
		if(hoja != null) {
			columnas				= hoja.getColumns();
			filas					= hoja.getRows();
			if(filas > 2 && columnas > 2) {
				for (int x = 2; x < filas; x++) {
					// Solo las filas del proceso solicitado
					if(codigoProceso.equalsIgnoreCase(hoja.getCell(PROCESO_INICIO_CODIGO_PROCESO, x).getContents())) {
						// The attribute code must exist in CargaAtributoExcel.atributoMap. The
						// per-process settings below are applied to the value returned by
						// CargaTablasExcel.clonar.
						atributo	= CargaTablasExcel.clonar(CargaAtributoExcel.atributoMap.get(hoja.getCell(PROCESO_INICIO_CODIGO_ATRIBUTO, x).getContents()));
						// A flag cell counts as set only when its text is si in any letter case.
						// Any other text, including blank, leaves the flag as the clone had it.
						if(hoja.getCell(PROCESO_INICIO_ENTRADA_BPM, x).getContents().equalsIgnoreCase("si")) {
							atributo.setProcesoEntrada(true);
						}
						if(hoja.getCell(PROCESO_INICIO_VALIDAR, x).getContents().equalsIgnoreCase("si")) {
							atributo.setProcesoValidar(true);
						}
						// Text settings such as the BPM reference, the message and the sequential
						// value are copied as read, even when blank, replacing what the clone
						// held.
						atributo.setProcesoReferencia(hoja.getCell(PROCESO_INICIO_REFERENCIA_BPM, x).getContents());
						if(hoja.getCell(PROCESO_INICIO_REFERENCIA_WEB, x).getContents().equalsIgnoreCase("si")) {
							// A web reference marks the attribute both as a process web reference
							// and as a web reference.
							atributo.setProcesoReferenciaWeb(true);
							atributo.setWebReferencia(true);
						}
						atributo.setProcesoMensajeValidacion(hoja.getCell(PROCESO_INICIO_MENSAJE, x).getContents());
						if(hoja.getCell(PROCESO_INICIO_AUTOGENERADO, x).getContents().equalsIgnoreCase("si")) {
							atributo.setProcesoAutogenerado(true);
						}
						if(hoja.getCell(PROCESO_INICIO_FORMA_PARTE_PIID, x).getContents().equalsIgnoreCase("si")) {
							atributo.setProcesoFormaPartePIID(true);
						}
						atributo.setProcesoSecuencial(hoja.getCell(PROCESO_INICIO_SECUENCIAL, x).getContents());
						
						//Web
						atributo.setWebCatalogoCombo(hoja.getCell(PROCESO_INICIO_WEB_COMBO_CATALOGO, x).getContents());
						
						//Java
						if(hoja.getCell(PROCESO_INICIO_JAVA_VALOR_OMISION, x).getContents() != null && hoja.getCell(PROCESO_INICIO_JAVA_VALOR_OMISION, x).getContents().trim().length() > 0) {
							// Set only when the cell has text after trimming. The value is stored
							// untrimmed, so a cell holding 0 with surrounding spaces keeps the
							// spaces.
							atributo.setJavaTieneValorOmision(true);
							atributo.setJavaValorOmision(hoja.getCell(PROCESO_INICIO_JAVA_VALOR_OMISION, x).getContents());
						}
						atributos.add(atributo);
					}
				}
			}
		}
		return atributos;
	}
}
