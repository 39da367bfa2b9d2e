/*
 * Loads business units and products from the UN_PRODUCTO sheet into the static lists and maps,
 * reading both from the same rows. Units come from columns 0 to 2 and products from columns 4 to
 * 7, and each side is filled in independently of the other. A product is linked to the unit whose
 * code appears in its column 4.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Producto;
import com.cydania.portal.modelo.UnidadNegocio;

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

public class CargaUNProductosExcel {

	public final static String HOJA_UN_PRODUCTO = "UN_PRODUCTO";
	
	public final static int UN_SUFIJO_BANCA = 0;
	public final static int UN_DESCRIPCION = 1;
	public final static int UN_VERSION = 2;
	
	/**
	 * Appended to on every call and never cleared; mapUns keeps the last unit for a repeated code,
	 * while uns keeps every one.
	 */
	public static List<UnidadNegocio> uns = new ArrayList<UnidadNegocio>();
	public static Map<String, UnidadNegocio> mapUns = new HashMap<String, UnidadNegocio>();
	
	public final static int PRODUCTO_SUFIJO_BANCA = 4;
	public final static int PRODUCTO_SUFIJO_PRODUCTO = 5;
	public final static int PRODUCTO_DESCRIPCION = 6;
	public final static int PRODUCTO_URL = 7;
	
	public static List<Producto> productos = new ArrayList<Producto>();
	public static Map<String, Producto> mapProductos = new HashMap<String, Producto>();
	
	public static void cargar(String archivoDestino) throws BiffException, IOException {
		
		 WorkbookSettings wbSettings = new WorkbookSettings();
		 wbSettings.setSuppressWarnings(true);
		 Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino), wbSettings);

		 Sheet hoja = archivoExcel.getSheet(HOJA_UN_PRODUCTO);
		 if (hoja == null) { return; }
		 
		 int columnas = hoja.getColumns();
		 int filas = hoja.getRows();

		 if (filas <= 2 || columnas <= 2) { return; }

		 // Rows 0 and 1 are headers, so reading starts at row index 2.
		 for (int x = 2; x < filas; x++) {
			
			String codigoUN = hoja.getCell(UN_SUFIJO_BANCA, x).getContents();
			if (codigoUN != null && codigoUN.trim().length() > 0) {
				UnidadNegocio un = new UnidadNegocio();
				un.setSufijoBanca(hoja.getCell(UN_SUFIJO_BANCA, x).getContents());
				un.setDescripcion(hoja.getCell(UN_DESCRIPCION, x).getContents());
				un.setVersion(hoja.getCell(UN_VERSION, x).getContents());
				// Keyed by the untrimmed cell text, so product lookups must match its spacing
				// exactly.
				mapUns.put(codigoUN, un);
				uns.add(un);
			}
			
			// A sheet with units only is three columns wide and has no product columns.
			String codigoPRO = columnas > PRODUCTO_SUFIJO_PRODUCTO ? hoja.getCell(PRODUCTO_SUFIJO_PRODUCTO, x).getContents() : null;
			if (codigoPRO != null && codigoPRO.trim().length() > 0) {
				Producto producto = new Producto();
				// The lookup runs while rows are still being read, so the unit must sit on this
				// row or one above. A unit first listed further down, or an unknown code, leaves
				// the product's unit null.
				producto.setUn(mapUns.get(hoja.getCell(PRODUCTO_SUFIJO_BANCA, x).getContents()));
				producto.setSufijoProducto(hoja.getCell(PRODUCTO_SUFIJO_PRODUCTO, x).getContents());
				producto.setDescripcion(hoja.getCell(PRODUCTO_DESCRIPCION, x).getContents());
				producto.setUrl(hoja.getCell(PRODUCTO_URL, x).getContents());
				mapProductos.put(codigoPRO, producto);
				productos.add(producto);
			}
		 }
	}
	
}
