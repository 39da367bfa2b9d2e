/*
 * Loads profile data from two sheets of a workbook into static lists and maps shared by callers.
 * PERFIL_PROCESO holds two tables side by side: profiles in columns 0 and 1, and
 * profile-to-module-process links in columns 3 to 5. PERFIL_SUBMODULOS holds submodules in columns
 * 0 to 2 and profile-submodule-product links in columns 4 to 6. Each table is read in its own pass
 * from row index 2, and a row counts only when its key cell is not blank. Module names from the
 * sheets are turned into short codes through a fixed lookup built at the start of cargar.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Perfil;
import com.cydania.portal.modelo.PerfilModulo;
import com.cydania.portal.modelo.PerfilSubModuloProducto;
import com.cydania.portal.modelo.SubModulo;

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

public class CargaPerfilExcel {
	//Perfil
	public static final String HOJA_PERFIL_PROCESO							= "PERFIL_PROCESO";
	public static final int PERFIL_CODIGO											= 0;
	public static final int PERFIL_NOMBRE											= 1;
	public static final int PERFIL_MODULO_PROCESO_CODIGOPERFIL = 3;
	public static final int PERFIL_MODULO_PROCESO_MODULO 					= 4;
	public static final int PERFIL_MODULO_PROCESO_CODIGOPROCESO	= 5;
	/**
	 * None of these collections is cleared by cargar. A second call appends to the lists again and
	 * overwrites map entries that have the same key.
	 */
	public static List<Perfil> perfiles												= new ArrayList<Perfil>();
	public static Map<String, Perfil> mapPerfil								= new HashMap<String, Perfil>();
	public static List<PerfilModulo> perfilesxModulo					= new ArrayList<PerfilModulo>();
	/**
	 * Keyed by profile code, so a profile linked to several modules keeps only its last row here,
	 * while perfilesxModulo keeps every row.
	 */
	public static Map<String, PerfilModulo> mapPerfilesxModulo= new HashMap<String, PerfilModulo>();
	
	//SubModulos
	public static final String HOJA_PERFIL_SUBMODULOS							= "PERFIL_SUBMODULOS";
	public static final int SUBMODULO_MODULO											= 0;
	public static final int SUBMODULO_CODIGO											= 1;
	public static final int SUBMODULO_DESCRIPCION									= 2;
	public static final int SUBMODULO_PRODUCTO_CODIGO_PERFIL			= 4;
	public static final int SUBMODULO_PRODUCTO_CODIGO_SUBMODULO		= 5;
	public static final int SUBMODULO_PRODUCTO_CODIGO_PRODUCTO		= 6;
	public static List<SubModulo> subModulos											= new ArrayList<SubModulo>();
	public static Map<String, SubModulo> mapSubModulos						= new HashMap<String, SubModulo>();		
	public static List<PerfilSubModuloProducto> perfilSubModuloProductos									= new ArrayList<PerfilSubModuloProducto>();
	/**
	 * Also keyed by profile code alone. For a profile with two product rows, the list holds both
	 * and the map holds the second.
	 */
	public static Map<String, PerfilSubModuloProducto> mapPerfilSubModuloProductos			= new HashMap<String, PerfilSubModuloProducto>();

	/**
	 * Each sheet is optional: a missing one is skipped and the other is still read.
	 */
	public static void cargar(String archivoDestino) throws BiffException, IOException {
		Map<String, String> modulos 		= new HashMap<String, String>();
		// Sheet module names are trimmed and then matched with exact case. For example, TAREAS
		// with trailing spaces gives tare, while Tareas gives a null module code.
		modulos.put("TAREAS"									, "tare");
		modulos.put("SEGUIMIENTO"							, "soli");
		modulos.put("SOLICITUDES"							, "nuev");
		modulos.put("REPORTES"								, "repo");
		modulos.put("MANTENIMIENTO"						, "mant");
		WorkbookSettings wbSettings 		= new WorkbookSettings();
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel 			= Workbook.getWorkbook(new File(archivoDestino), wbSettings);
		Sheet hoja 								= archivoExcel.getSheet(HOJA_PERFIL_PROCESO);
		int columnas;
		int filas;
		String codigo;
		if(hoja != null) {
			//Perfiles
			columnas 								= hoja.getColumns();
			filas 									= hoja.getRows();
			// Requires at least one row past the two leading rows and at least two columns before
			// either pass runs.
			if(filas > 2 && columnas > 1) {
				for (int x = 2; x < filas; x++) {
					codigo 							= hoja.getCell(PERFIL_CODIGO, x).getContents();
					if(codigo != null && codigo.trim().length() > 0) {
						Perfil perfil 			= new Perfil();
						perfil.setCodigoPerfil(codigo);
						perfil.setNombre(hoja.getCell(PERFIL_NOMBRE, x).getContents());
						mapPerfil.put(codigo, perfil);
						perfiles.add(perfil);
					}
				}
				// This second pass is independent of the first, so a link row is read even when
				// its column 0 holds no profile.
				for (int x = 2; x < filas; x++) {
					codigo 							= hoja.getCell(PERFIL_MODULO_PROCESO_CODIGOPERFIL, x).getContents();
					if(codigo != null && codigo.trim().length() > 0) {
						PerfilModulo perfilModulo	= new PerfilModulo();
						perfilModulo.setCodigoPerfil(hoja.getCell(PERFIL_MODULO_PROCESO_CODIGOPERFIL, x).getContents());
						perfilModulo.setCodigoModulo(modulos.get(hoja.getCell(PERFIL_MODULO_PROCESO_MODULO, x).getContents().trim()));
						perfilModulo.setCodigoProceso(hoja.getCell(PERFIL_MODULO_PROCESO_CODIGOPROCESO, x).getContents());
						mapPerfilesxModulo.put(codigo, perfilModulo);
						perfilesxModulo.add(perfilModulo);
					}
				}
			}
		}
		
		hoja 											= archivoExcel.getSheet(HOJA_PERFIL_SUBMODULOS);
		String modulo;
		if(hoja != null) {
			columnas 								= hoja.getColumns();
			filas 									= hoja.getRows();
			if(filas > 2 && columnas > 1) {
				for (int x = 2; x < filas; x++) {
					modulo 							= hoja.getCell(SUBMODULO_MODULO, x).getContents();
					if(modulo != null && modulo.trim().length() > 0) {
						SubModulo subModulo 	= new SubModulo();
						subModulo.setCodigoModulo(modulos.get(modulo.trim()));
						subModulo.setCodigoSubModulo(hoja.getCell(SUBMODULO_CODIGO, x).getContents());
						subModulo.setDescipcion(hoja.getCell(SUBMODULO_DESCRIPCION, x).getContents());
						// Keyed by the submodule code as read, untrimmed; a repeated code keeps
						// the last row in the map.
						mapSubModulos.put(subModulo.getCodigoSubModulo(), subModulo);
						subModulos.add(subModulo);
					}
				}
				for (int x = 2; x < filas; x++) {
					codigo 							= hoja.getCell(SUBMODULO_PRODUCTO_CODIGO_PERFIL, x).getContents();
					if(codigo != null && codigo.trim().length() > 0) {
						PerfilSubModuloProducto perfilSubModuloProducto	= new PerfilSubModuloProducto();
						perfilSubModuloProducto.setCodigoPerfil(codigo);
						perfilSubModuloProducto.setCodigoSubModulo(hoja.getCell(SUBMODULO_PRODUCTO_CODIGO_SUBMODULO, x).getContents());
						perfilSubModuloProducto.setProducto(hoja.getCell(SUBMODULO_PRODUCTO_CODIGO_PRODUCTO, x).getContents());
						mapPerfilSubModuloProductos.put(codigo, perfilSubModuloProducto);
						perfilSubModuloProductos.add(perfilSubModuloProducto);
					}
				}
			}
		}
	}
}
