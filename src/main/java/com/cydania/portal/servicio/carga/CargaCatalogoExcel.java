/*
 * Reads the CATALOGO sheet of an Excel workbook through JExcelAPI and turns each row from index 2
 * on whose first column is non-blank into a Catalogo, copying ten cells as raw text. Results go
 * into the static catalogos list and mapCatalogos map, which cargar only adds to and never clears.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Catalogo;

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

public class CargaCatalogoExcel {
	public static final String HOJA_CATALOGO = "CATALOGO";
	/**
	 * Zero-based column indexes used as the column argument of getCell(column, row).
	 */
	public static final int COD_CATALOGO = 0;
	public static final int COD_ATRIBUTO = 1;
	public static final int VALOR_1 = 2;
	public static final int VALOR_2 = 3;
	public static final int DESCRIPCION = 4;
	public static final int ESTADO = 5;
	public static final int LIM_COD_ATRIBUTO = 6;
	public static final int LIM_VALOR_1 = 7;
	public static final int LIM_VALOR_2 = 8;
	public static final int JERARQUIA = 9;
	
	public static List<Catalogo> catalogos = new ArrayList<Catalogo>();
	/**
	 * Keyed by the catalog code; for a repeated code the map keeps only the last row, while the
	 * list keeps every row.
	 */
	public static Map<String,Catalogo> mapCatalogos = new HashMap<String,Catalogo>();
	
	public static void cargar(String archivoDestino) throws BiffException, IOException {
		WorkbookSettings wbSettings = new WorkbookSettings(); 
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino), wbSettings);
		
		Sheet hoja = null;
		hoja = archivoExcel.getSheet(HOJA_CATALOGO);
		if (hoja == null){
			return;
		}
		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		// Returns without loading when there are fewer than three rows, since data starts at index
		// 2, or when the sheet has only one column.
		if (filas <= 2 || columnas <=1){
			return;
		}
		for(int x = 2; x< filas; x++){
			String codigo = hoja.getCell(COD_CATALOGO, x).getContents();
			if (codigo == null || codigo.trim().length() <= 0){
				continue;
			}
			Catalogo catalogo = new Catalogo();
			catalogo.setCodigoCatalogo(codigo);
			catalogo.setCodigoAtributo(hoja.getCell(COD_ATRIBUTO, x).getContents());
			catalogo.setValor1(hoja.getCell(VALOR_1, x).getContents());
			catalogo.setValor2(hoja.getCell(VALOR_2, x).getContents());
			catalogo.setDescripcion(hoja.getCell(DESCRIPCION, x).getContents());
			catalogo.setEstado(hoja.getCell(ESTADO, x).getContents());
			catalogo.setLimiteCodAtributo(hoja.getCell(LIM_COD_ATRIBUTO, x).getContents());
			catalogo.setLimiteValor1(hoja.getCell(LIM_VALOR_1, x).getContents());
			catalogo.setLimiteValor2(hoja.getCell(LIM_VALOR_2, x).getContents());
			catalogo.setJerarquia(hoja.getCell(JERARQUIA, x).getContents());
			mapCatalogos.put(codigo, catalogo);
			catalogos.add(catalogo);
		}
	}
}
