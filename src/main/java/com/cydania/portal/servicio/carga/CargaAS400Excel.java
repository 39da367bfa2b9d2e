/*
 * Loads AS400 program definitions from an Excel workbook, read with the jxl library, into two
 * static collections. cargar reads each data row of the program sheet and builds an AS400Programa
 * from it. It then fills that program by calling four loaders, each of which reopens the same file
 * and scans the input or output sheet for rows whose first column equals the program code. Rows
 * with an empty list-name column become plain field entries, and rows with a list name are grouped
 * into list objects in order of first appearance. The collections are static, filled and never
 * cleared, so every caller in the process sees what the loads have stored.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.AS400In;
import com.cydania.portal.modelo.AS400InLista;
import com.cydania.portal.modelo.AS400Out;
import com.cydania.portal.modelo.AS400OutLista;
import com.cydania.portal.modelo.AS400Programa;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

public class CargaAS400Excel {
	/**
	 * Sheet name and zero-based column indexes for the program sheet; row 0 is treated as a header
	 * and skipped by the loop in cargaAS400Programa.
	 */
	public static final String HOJA_AS400_PROGRAMA="AS400_PROGRAMA";
	public static final int HOJA_AS400_PROGRAMA_CODIGO_PROGRAMA=0;
	public static final int HOJA_AS400_PROGRAMA_NOMBRE=1;
	public static final int HOJA_AS400_PROGRAMA_USUARIO=2;
	public static final int HOJA_AS400_PROGRAMA_TRANSACCION=3;
	public static final int HOJA_AS400_PROGRAMA_BASE_NAMESPACE=4;
	public static final int HOJA_AS400_PROGRAMA_PATH_REQUEST_IN=5;
	public static final int HOJA_AS400_PROGRAMA_PATH_REQUEST_OUT=6;
	public static final int HOJA_AS400_PROGRAMA_PATH_RESPONSE_IN=7;
	public static final int HOJA_AS400_PROGRAMA_PATH_RESPONSE_OUT=8;


	/**
	 * Input sheet layout: columns 0 to 9 describe one field, columns 11 to 15 are read only from
	 * the first row of each list group, and column 16 is read only by cargaAS400InLista.
	 */
	public static final String HOJA_AS400_IN="AS400_IN";
	public static final int HOJA_AS400_IN_CODIGO_PROGRAMA=0;
	public static final int HOJA_AS400_IN_CODIGO_ATRIBUTO=1;
	public static final int HOJA_AS400_IN_INICIO=2;
	public static final int HOJA_AS400_IN_LONGITUD=3;
	public static final int HOJA_AS400_IN_TIPO_DATO=4;
	public static final int HOJA_AS400_IN_FORMATO_DATE=5;
	public static final int HOJA_AS400_IN_FORMATO_ESCALA=6;
	public static final int HOJA_AS400_IN_DESCRIPCION=7;
	public static final int HOJA_AS400_IN_VALOR_DEFECTO=8;
	public static final int HOJA_AS400_IN_ATRIBUTO_ORIGEN=9;
	public static final int HOJA_AS400_IN_OBJETO_LISTA=10;
	public static final int HOJA_AS400_IN_TIMES=11;
	public static final int HOJA_AS400_IN_INICIO_LISTA=12;
	public static final int HOJA_AS400_IN_LONGITUD_LISTA=13;
	public static final int HOJA_AS400_IN_ATRIBUTO_ORIGEN_LISTA=14;
	public static final int HOJA_AS400_IN_ATRIBUTO_ORIGEN_LISTA_FINAL=15;
	public static final int HOJA_AS400_IN_ATRIBUTO_FILTRO=16;


	/**
	 * Output sheet layout, mirroring the input sheet; for a list group, column 14 feeds
	 * setObjetoDestino and column 15 feeds setObjetoDestinoLista.
	 */
	public static final String HOJA_AS400_OUT="AS400_OUT";
	public static final int HOJA_AS400_OUT_CODIGO_PROGRAMA=0;
	public static final int HOJA_AS400_OUT_CODIGO_ATRIBUTO=1;
	public static final int HOJA_AS400_OUT_INICIO=2;
	public static final int HOJA_AS400_OUT_LONGITUD=3;
	public static final int HOJA_AS400_OUT_TIPO_DATO=4;
	public static final int HOJA_AS400_OUT_FORMATO_DATE=5;
	public static final int HOJA_AS400_OUT_FORMATO_ESCALA=6;
	public static final int HOJA_AS400_OUT_DESCRIPCION=7;
	public static final int HOJA_AS400_OUT_VALOR_DEFECTO=8;
	public static final int HOJA_AS400_OUT_ATRIBUTO_DESTINO=9;
	public static final int HOJA_AS400_OUT_OBJETO_LISTA=10;
	public static final int HOJA_AS400_OUT_TIMES=11;
	public static final int HOJA_AS400_OUT_INICIO_LISTA=12;
	public static final int HOJA_AS400_OUT_LONGITUD_LISTA=13;
	public static final int HOJA_AS400_OUT_ATRIBUTO_DESTINO_LISTA=14;
	public static final int HOJA_AS400_OUT_ATRIBUTO_ORIGEN_LISTA_FINAL=15;
	public static final int HOJA_AS400_OUT_ATRIBUTO_FILTRO=16;
	
	/**
	 * Every program loaded, in sheet row order; a second call to cargar appends the same programs
	 * again.
	 */
	public static List<AS400Programa> as400Programas=new ArrayList<AS400Programa>();
	/**
	 * Same programs keyed by the exact text of their code cell; when a code repeats, the later row
	 * replaces the earlier one here while both stay in as400Programas.
	 */
	public static Map<String, AS400Programa> mapAS400Programa=new HashMap<String, AS400Programa>();
	
	/**
	 * Entry point; exceptions from opening the file or parsing numbers propagate, and programs
	 * stored before the failure remain in the static collections.
	 */
	public static void cargar(String archivoConfiguracion) throws Exception{
		cargaAS400Programa(archivoConfiguracion);
	}
	
	private static void cargaAS400Programa(String archivoConfiguracion) throws Exception{
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		// Because this method and every loader open the file, each program row causes the workbook
		// to be read four more times.
		Workbook archivoExcel= Workbook.getWorkbook(new File(archivoConfiguracion),wbSettings);
		Sheet hoja=archivoExcel.getSheet(HOJA_AS400_PROGRAMA);
		// A missing sheet, or a sheet with only a header row or a single column, loads nothing and
		// returns without error.
		if (hoja!=null){
			int columnas=hoja.getColumns();
			int filas=hoja.getRows();
			if (filas>1 && columnas>1){
				for (int x=1;x<filas;x++){
					String codigoPrograma=hoja.getCell(HOJA_AS400_PROGRAMA_CODIGO_PROGRAMA,x).getContents();
					// Rows with a blank code are skipped, so gaps between programs in the sheet
					// are allowed.
					if (codigoPrograma!=null && codigoPrograma.trim().length()>0){
						AS400Programa as400Programa=new AS400Programa();
						as400Programa.setCodigoPrograma(codigoPrograma);
						as400Programa.setNombre(hoja.getCell(HOJA_AS400_PROGRAMA_NOMBRE,x).getContents());
						as400Programa.setUsuario(hoja.getCell(HOJA_AS400_PROGRAMA_USUARIO,x).getContents());
						as400Programa.setTransaccion(hoja.getCell(HOJA_AS400_PROGRAMA_TRANSACCION,x).getContents());
						as400Programa.setBaseNameSpace(hoja.getCell(HOJA_AS400_PROGRAMA_BASE_NAMESPACE,x).getContents());
						as400Programa.setPathRequestIn(hoja.getCell(HOJA_AS400_PROGRAMA_PATH_REQUEST_IN,x).getContents());
						as400Programa.setPathRequestOut(hoja.getCell(HOJA_AS400_PROGRAMA_PATH_REQUEST_OUT,x).getContents());
						as400Programa.setPathResponseIn(hoja.getCell(HOJA_AS400_PROGRAMA_PATH_RESPONSE_IN,x).getContents());
						as400Programa.setPathResponseOut(hoja.getCell(HOJA_AS400_PROGRAMA_PATH_RESPONSE_OUT,x).getContents());
						// The four loaders each get the untrimmed code, so child rows must match
						// it character for character; for example, a code cell of 'P01 ' here
						// matches only child rows whose code cell is also 'P01 '.
						as400Programa.setAs400ins(cargaAS400In( codigoPrograma,   archivoConfiguracion));
						as400Programa.setAs400outs(cargaAS400Out(codigoPrograma, archivoConfiguracion));
						as400Programa.setAs400inLista(cargaAS400InLista(codigoPrograma, archivoConfiguracion));
						as400Programa.setAs400outLista(cargaAS400OutLista(codigoPrograma, archivoConfiguracion));
						// Stored only after all four loaders return, so a row whose loaders throw
						// is never registered half-built.
						mapAS400Programa.put(codigoPrograma, as400Programa);
						as400Programas.add(as400Programa);
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns the input fields of one program that belong to no list, in sheet order. Returns null
	 * rather than an empty list when the input sheet is absent or has at most one row or column,
	 * and an empty list when the sheet exists but no row matches.
	 */
	private static List<AS400In> cargaAS400In(String codigoPrograma, String archivoConfiguracion) throws Exception{
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		Workbook archivoExcel= Workbook.getWorkbook(new File(archivoConfiguracion),wbSettings);
		Sheet hoja=archivoExcel.getSheet(HOJA_AS400_IN);
		List<AS400In> as400ins=null;
		if (hoja!=null){
			int columnas=hoja.getColumns();
			int filas=hoja.getRows();
			if (filas>1 && columnas>1){
				as400ins=new ArrayList<AS400In>();
				for (int x=1;x<filas;x++){
					String codigoPrograma2=hoja.getCell(HOJA_AS400_IN_CODIGO_PROGRAMA,x).getContents();
					// Only the parameter is tested for blankness; codigoPrograma2 is compared with
					// equals, which is case-sensitive and does not trim.
					if (codigoPrograma!=null && codigoPrograma.trim().length()>0 && codigoPrograma2.equals(codigoPrograma)){
						AS400In as400in=new AS400In();
						as400in.setCodigoPrograma(codigoPrograma);
						as400in.setCodigoAtributo(hoja.getCell(HOJA_AS400_IN_CODIGO_ATRIBUTO,x).getContents());
						as400in.setInicio(hoja.getCell(HOJA_AS400_IN_INICIO,x).getContents());
						as400in.setLongitud(hoja.getCell(HOJA_AS400_IN_LONGITUD,x).getContents());
						as400in.setTipoDato(hoja.getCell(HOJA_AS400_IN_TIPO_DATO,x).getContents());
						as400in.setFormatoDate(hoja.getCell(HOJA_AS400_IN_FORMATO_DATE,x).getContents());
						as400in.setEscala(hoja.getCell(HOJA_AS400_IN_FORMATO_ESCALA,x).getContents());
						as400in.setDescripcion(hoja.getCell(HOJA_AS400_IN_DESCRIPCION,x).getContents());
						as400in.setValorDefecto(hoja.getCell(HOJA_AS400_IN_VALOR_DEFECTO,x).getContents());
						as400in.setAtributoOrigen(hoja.getCell(HOJA_AS400_IN_ATRIBUTO_ORIGEN,x).getContents());
						String objetoLista=hoja.getCell(HOJA_AS400_IN_OBJETO_LISTA,x).getContents();
						// Rows naming a list object are left to cargaAS400InLista, so each
						// matching row ends up in exactly one of the two results; column 16 is not
						// read here.
						if (objetoLista==null || objetoLista.trim().length()==0){
							as400ins.add(as400in);
						}
					}
				}
			}
		}
		return as400ins;
	}
	
	/**
	 * Output counterpart of cargaAS400In with the same null and empty-list rules, reading a
	 * destination attribute from column 9 in place of an origin.
	 */
	private static List<AS400Out> cargaAS400Out(String codigoPrograma, String archivoConfiguracion) throws Exception{
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		Workbook archivoExcel= Workbook.getWorkbook(new File(archivoConfiguracion),wbSettings);
		Sheet hoja=archivoExcel.getSheet(HOJA_AS400_OUT);
		List<AS400Out> as400Outs=null;
		if (hoja!=null){
			int columnas=hoja.getColumns();
			int filas=hoja.getRows();
			if (filas>1 && columnas>1){
				as400Outs=new ArrayList<AS400Out>();
				for (int x=1;x<filas;x++){
					String codigoPrograma2=hoja.getCell(HOJA_AS400_OUT_CODIGO_PROGRAMA,x).getContents();
					if (codigoPrograma!=null && codigoPrograma.trim().length()>0 && codigoPrograma2.equals(codigoPrograma)){
						AS400Out as400Out=new AS400Out();
						as400Out.setCodigoPrograma(codigoPrograma);
						as400Out.setCodigoAtributo(hoja.getCell(HOJA_AS400_OUT_CODIGO_ATRIBUTO,x).getContents());
						as400Out.setInicio(hoja.getCell(HOJA_AS400_OUT_INICIO,x).getContents());
						as400Out.setLongitud(hoja.getCell(HOJA_AS400_OUT_LONGITUD,x).getContents());
						as400Out.setTipoDato(hoja.getCell(HOJA_AS400_OUT_TIPO_DATO,x).getContents());
						as400Out.setFormatoDate(hoja.getCell(HOJA_AS400_OUT_FORMATO_DATE,x).getContents());
						as400Out.setEscala(hoja.getCell(HOJA_AS400_OUT_FORMATO_ESCALA,x).getContents());
						as400Out.setDescripcion(hoja.getCell(HOJA_AS400_OUT_DESCRIPCION,x).getContents());
						as400Out.setValorDefecto(hoja.getCell(HOJA_AS400_OUT_VALOR_DEFECTO,x).getContents());
						as400Out.setAtributoDestino(hoja.getCell(HOJA_AS400_OUT_ATRIBUTO_DESTINO,x).getContents());
						String objetoLista=hoja.getCell(HOJA_AS400_OUT_OBJETO_LISTA,x).getContents();
						// List rows are skipped here and grouped instead by cargaAS400OutLista.
						if (objetoLista==null || objetoLista.trim().length()==0){
							as400Outs.add(as400Out);
						}
					}
				}
			}
		}
		return as400Outs;
	}

	/**
	 * Groups the program's input rows that name a list object into one AS400InLista per distinct
	 * name. For example, rows b and c naming L and row d naming M give [L{b,c}, M{d}], with L's
	 * start, length and times taken from b's row.
	 */
	private static List<AS400InLista> cargaAS400InLista(String codigoPrograma, String archivoConfiguracion) throws Exception{
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		Workbook archivoExcel= Workbook.getWorkbook(new File(archivoConfiguracion),wbSettings);
		Sheet hoja=archivoExcel.getSheet(HOJA_AS400_IN);
		List<AS400InLista> as400ins=null;
		// Keeps the group names in first-seen order, since the HashMap alone would not preserve
		// it.
		List<String> objetoListas=new ArrayList<String>();
		Map<String, AS400InLista> mapeo=new HashMap<String, AS400InLista>();
		if (hoja!=null){
			int columnas=hoja.getColumns();
			int filas=hoja.getRows();
			if (filas>1 && columnas>1){
				as400ins=new ArrayList<AS400InLista>();
				for (int x=1;x<filas;x++){
					String codigoPrograma2=hoja.getCell(HOJA_AS400_IN_CODIGO_PROGRAMA,x).getContents();
					if (codigoPrograma!=null && codigoPrograma.trim().length()>0 && codigoPrograma2.equals(codigoPrograma)){
						AS400In as400in=new AS400In();
						as400in.setCodigoPrograma(codigoPrograma);
						as400in.setCodigoAtributo(hoja.getCell(HOJA_AS400_IN_CODIGO_ATRIBUTO,x).getContents());
						as400in.setInicio(hoja.getCell(HOJA_AS400_IN_INICIO,x).getContents());
						as400in.setLongitud(hoja.getCell(HOJA_AS400_IN_LONGITUD,x).getContents());
						as400in.setTipoDato(hoja.getCell(HOJA_AS400_IN_TIPO_DATO,x).getContents());
						as400in.setFormatoDate(hoja.getCell(HOJA_AS400_IN_FORMATO_DATE,x).getContents());
						as400in.setEscala(hoja.getCell(HOJA_AS400_IN_FORMATO_ESCALA,x).getContents());
						as400in.setDescripcion(hoja.getCell(HOJA_AS400_IN_DESCRIPCION,x).getContents());
						as400in.setValorDefecto(hoja.getCell(HOJA_AS400_IN_VALOR_DEFECTO,x).getContents());
						as400in.setAtributoOrigen(hoja.getCell(HOJA_AS400_IN_ATRIBUTO_ORIGEN,x).getContents());
						String filtro=hoja.getCell(HOJA_AS400_IN_ATRIBUTO_FILTRO,x).getContents();
						// Any cell that trims to 'si' in any letter case marks the field as a
						// filter; any other value leaves the flag as AS400In initialises it.
						if (filtro!=null && filtro.trim().equalsIgnoreCase("si")){
							as400in.setFiltro(true);
						}
						String objetoLista=hoja.getCell(HOJA_AS400_IN_OBJETO_LISTA,x).getContents();
						if (objetoLista!=null && objetoLista.trim().length()>0){
							// Grouping uses the untrimmed cell text, so 'L' and 'L ' form two
							// separate lists.
							if (mapeo.containsKey(objetoLista)){
								// Later rows of an existing group add only their field; their own
								// list columns 11 to 15 are ignored.
								mapeo.get(objetoLista).getAs400ins().add(as400in);
							}else{
								AS400InLista inLista=new AS400InLista();
								inLista.setNombre(objetoLista);
								// Integer.valueOf throws NumberFormatException on a blank or
								// non-numeric cell, which aborts the load for this program and
								// every later one.
								inLista.setInicio(Integer.valueOf(hoja.getCell(HOJA_AS400_IN_INICIO_LISTA,x).getContents()));
								inLista.setLongitud(Integer.valueOf(hoja.getCell(HOJA_AS400_IN_LONGITUD_LISTA,x).getContents()));
								inLista.setTimes(Integer.valueOf(hoja.getCell(HOJA_AS400_IN_TIMES,x).getContents()));
								inLista.setObjetoOrigen(hoja.getCell(HOJA_AS400_IN_ATRIBUTO_ORIGEN_LISTA,x).getContents());
								inLista.setObjetoDestinoLista(hoja.getCell(HOJA_AS400_IN_ATRIBUTO_ORIGEN_LISTA_FINAL,x).getContents());
								inLista.setAs400ins(new ArrayList<AS400In>());
								inLista.getAs400ins().add(as400in);
								objetoListas.add(objetoLista);
								mapeo.put(objetoLista, inLista);
							}
						}
					}
				}
				// Builds the result from the recorded names, so lists appear in the order their
				// first row appears in the sheet.
				for (int x=0;x<objetoListas.size();x++){
					as400ins.add(mapeo.get(objetoListas.get(x)));
				}
			}
		}
		return as400ins;
	}
	
	/**
	 * Output counterpart of cargaAS400InLista, grouping output rows by list name with the same
	 * ordering, first-row header values and numeric parsing rules.
	 */
	private static List<AS400OutLista> cargaAS400OutLista(String codigoPrograma, String archivoConfiguracion) throws Exception{
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);

		Workbook archivoExcel= Workbook.getWorkbook(new File(archivoConfiguracion),wbSettings);
		Sheet hoja=archivoExcel.getSheet(HOJA_AS400_OUT);
		List<AS400OutLista> as400Outs=null;
		Map<String, AS400OutLista> mapeo=new HashMap<String, AS400OutLista>();
		List<String> objetoListas=new ArrayList<String>();
		if (hoja!=null){
			int columnas=hoja.getColumns();
			int filas=hoja.getRows();
			if (filas>1 && columnas>1){
				as400Outs=new ArrayList<AS400OutLista>();
				for (int x=1;x<filas;x++){
					String codigoPrograma2=hoja.getCell(HOJA_AS400_OUT_CODIGO_PROGRAMA,x).getContents();
					if (codigoPrograma!=null && codigoPrograma.trim().length()>0 && codigoPrograma2.equals(codigoPrograma)){
						AS400Out as400Out=new AS400Out();
						as400Out.setCodigoPrograma(codigoPrograma);
						as400Out.setCodigoAtributo(hoja.getCell(HOJA_AS400_OUT_CODIGO_ATRIBUTO,x).getContents());
						as400Out.setInicio(hoja.getCell(HOJA_AS400_OUT_INICIO,x).getContents());
						as400Out.setLongitud(hoja.getCell(HOJA_AS400_OUT_LONGITUD,x).getContents());
						as400Out.setTipoDato(hoja.getCell(HOJA_AS400_OUT_TIPO_DATO,x).getContents());
						as400Out.setFormatoDate(hoja.getCell(HOJA_AS400_OUT_FORMATO_DATE,x).getContents());
						as400Out.setEscala(hoja.getCell(HOJA_AS400_OUT_FORMATO_ESCALA,x).getContents());
						as400Out.setDescripcion(hoja.getCell(HOJA_AS400_OUT_DESCRIPCION,x).getContents());
						as400Out.setValorDefecto(hoja.getCell(HOJA_AS400_OUT_VALOR_DEFECTO,x).getContents());
						as400Out.setAtributoDestino(hoja.getCell(HOJA_AS400_OUT_ATRIBUTO_DESTINO,x).getContents());
						String filtro=hoja.getCell(HOJA_AS400_OUT_ATRIBUTO_FILTRO,x).getContents();
						// Same case-insensitive 'si' test as on the input side, applied to output
						// column 16.
						if (filtro!=null && filtro.trim().equalsIgnoreCase("si")){
							as400Out.setFiltro(true);
						}
						String objetoLista=hoja.getCell(HOJA_AS400_OUT_OBJETO_LISTA,x).getContents();
						if (objetoLista!=null && objetoLista.trim().length()>0){
							if (mapeo.containsKey(objetoLista)){
								mapeo.get(objetoLista).getAs400outs().add(as400Out);
							}else{
								AS400OutLista outLista=new AS400OutLista();
								outLista.setNombre(objetoLista);
								outLista.setInicio(Integer.valueOf(hoja.getCell(HOJA_AS400_OUT_INICIO_LISTA,x).getContents()));
								outLista.setLongitud(Integer.valueOf(hoja.getCell(HOJA_AS400_OUT_LONGITUD_LISTA,x).getContents()));
								outLista.setTimes(Integer.valueOf(hoja.getCell(HOJA_AS400_OUT_TIMES,x).getContents()));
								// The group's destination object comes from column 14 and its
								// destination list object from column 15, both taken from the
								// group's first row.
								outLista.setObjetoDestino(hoja.getCell(HOJA_AS400_OUT_ATRIBUTO_DESTINO_LISTA,x).getContents());
								outLista.setObjetoDestinoLista(hoja.getCell(HOJA_AS400_OUT_ATRIBUTO_ORIGEN_LISTA_FINAL,x).getContents());
								outLista.setAs400outs(new ArrayList<AS400Out>());
								outLista.getAs400outs().add(as400Out);
								objetoListas.add(objetoLista);
								mapeo.put(objetoLista, outLista);
							}
						}
					}
				}
				// As on the input side, the result follows the first appearance of each list name
				// in the sheet.
				for (int x=0;x<objetoListas.size();x++){
					as400Outs.add(mapeo.get(objetoListas.get(x)));
				}
			}
		}
		return as400Outs;
	}

}
