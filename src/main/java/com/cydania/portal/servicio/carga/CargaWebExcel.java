/*
 * Builds web-validation classes from the VALIDACION_WEB sheet, where each row names a package, a
 * class and an attribute code. Rows sharing "package.class" are merged into one Clase that lists
 * the attributes from CargaAtributoExcel.atributoMap in row order. Classes are appended to the
 * static clases in order of first appearance, and only the package and class name are set on them.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

public class CargaWebExcel {

	// =========================================================================
	// VALIDACION_WEB
	// =========================================================================

	public final static int JAVA_PAQUETE = 0;
	public final static int JAVA_CLASE = 1;
	public final static int JAVA_OBJETO = 2;
	public final static int JAVA_TIPO = 3;
	public final static int WEB_OBLIGATORIO = 4;

	public final static String HOJA_VALIDACION_WEB = "VALIDACION_WEB";

	/**
	 * Never cleared, so loading twice lists each class twice.
	 */
	public static List<Clase> clases = new ArrayList<Clase>();

	public static void cargarValidacion(String archivoDestino) throws Exception {
		
		 WorkbookSettings wbSettings = new WorkbookSettings();
		 wbSettings.setSuppressWarnings(true);
		 Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino), wbSettings);

		 Sheet hoja = archivoExcel.getSheet(HOJA_VALIDACION_WEB);
		 if (hoja == null) { return; }
		 
		 int columnas = hoja.getColumns();
		 int filas = hoja.getRows();

		 if (filas <= 2 || columnas <= 2) { return; }

		 Map<String, Clase> mapeo = new HashMap<String, Clase>();
		 List<String> nombreClases = new ArrayList<String>();

		 for (int x = 2; x < filas; x++) {
				
			// The key joins package and class, so the same class name in two packages gives two
			// classes.
			String codigoClase = hoja.getCell(JAVA_PAQUETE, x).getContents() + "." + hoja.getCell(JAVA_CLASE, x).getContents();
			
			// Rows with a blank package are skipped before any lookup, so their attribute code is
			// never checked.
			if (hoja.getCell(JAVA_PAQUETE, x).getContents() == null || 
				hoja.getCell(JAVA_PAQUETE, x).getContents().trim().length() <= 0) { continue; }
			
			 Clase clase;
			
			 if (mapeo.containsKey(codigoClase)) {
				 clase = mapeo.get(codigoClase);
			 } else {
				 clase = new Clase();
				 clase.setJavaPaquete(hoja.getCell(JAVA_PAQUETE, x).getContents());
				 clase.setJavaClase(hoja.getCell(JAVA_CLASE, x).getContents());
				 clase.setAtributos(new ArrayList<Atributo>());
				 nombreClases.add(codigoClase);
			 }
			 

			 // Not cloned, so setting web-obligatorio changes the shared attribute for every
			 // holder. Codes must already be loaded into CargaAtributoExcel.atributoMap; an unknown
			 // code stops the load.
			 Atributo atributo = CargaAtributoExcel.atributoMap.get(hoja.getCell(JAVA_OBJETO, x).getContents());
			 if (atributo == null) { throw new Exception("El atributo " + hoja.getCell(JAVA_OBJETO, x).getContents() + ", no existe..."); }
			 
			 // Without any mark in the sheet, the mandatory column lies beyond its width.
			 String obligatorio = columnas > WEB_OBLIGATORIO ? hoja.getCell(WEB_OBLIGATORIO, x).getContents() : "";
			 // Only sets the flag and never clears it: an attribute marked on any row stays
			 // mandatory even where another row leaves the cell blank.
			 if (obligatorio.equalsIgnoreCase("si")) { atributo.setWebObligatorio(true); }
			 
			 clase.getAtributos().add(atributo);
			 mapeo.put(codigoClase, clase);
		 }
		 
		 // mapeo has no order, so nombreClases restores first-appearance order.
		 for (int i = 0; i < nombreClases.size(); i++) {
			 clases.add(mapeo.get(nombreClases.get(i)));
		 }
		 
	}

}
