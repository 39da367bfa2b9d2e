/*
 * Reads general settings from the CONFIGURACION sheet of a workbook and publishes them in the
 * static configuracion field. cargar opens the workbook with jxl and reads nine text cells from
 * column 1 of that sheet. It then builds six folder paths under the workspace, creating any that
 * are missing and throwing if one exists but is not a directory. Only after every folder check
 * passes is a new Configuracion built and assigned, so callers reading the field see either the
 * previous settings or a complete new set.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Configuracion;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

/**
 * Has only static members; its one piece of state is the configuracion field, shared by every
 * caller of this class.
 */
public class CargaConfiguracion {
	// Hoja con la informacion de la configuracion general
	public static final String HOJA_CONFIGURACION							= "CONFIGURACION";
	// Directorio de workspace
	public static final int DIRECTORIO_WORKSPACE_Y						= 1;
	/**
	 * Worked example of the cell layout: the workspace comes from column 1, row 0 (cell B1), the
	 * lib project from B2, and so on down to web content in B8.
	 */
	public static final int DIRECTORIO_WORKSPACE_X						= 0;
	// Proyecto Lib
	public static final int DIRECTORIO_PROYECTO_LIB_Y					= 1;
	public static final int DIRECTORIO_PROYECTO_LIB_X					= 1;
	// Proyecto EJB Cliente
	public static final int DIRECTORIO_PROYECTO_EJB_CLIENTE_Y	= 1;
	public static final int DIRECTORIO_PROYECTO_EJB_CLIENTE_X	= 2;
	// Proyecto EJB Autogenerado
	public static final int DIRECTORIO_PROYECTO_EJB_AUTO_Y			= 1;
	public static final int DIRECTORIO_PROYECTO_EJB_AUTO_X			= 3;
	// Proyecto WEB Autogenerado
	public static final int DIRECTORIO_PROYECTO_WEB_AUTO_Y			= 1;
	public static final int DIRECTORIO_PROYECTO_WEB_AUTO_X			= 4;
	// Paquete del controller
	public static final int DIRECTORIO_PAQUETE_CONTROLLER_Y			= 1;
	public static final int DIRECTORIO_PAQUETE_CONTROLLER_X			= 5;
	// Prefijo del controller
	public static final int DIRECTORIO_PREFIJO_CONTROLLER_Y			= 1;
	public static final int DIRECTORIO_PREFIJO_CONTROLLER_X			= 6;
	//Proyecto WEB WebContent
	public static final int DIRECTORIO_PROYECTO_WEB_CONTENT_AUTO_Y		= 1;
	public static final int DIRECTORIO_PROYECTO_WEB_CONTENT_AUTO_X		= 7;
	// Usuario de creacion a Nivel Codigo	
	public static final int USUARIO_CREACION_Y								= 1;
	/**
	 * Row 9 means the user is read from cell B10; this class reads no cell in row index 8 (B9).
	 */
	public static final int USUARIO_CREACION_X								= 9;
	//Variables
	public static final String DIRECTORIO_AUTOGENERADO				= "generado";
	/**
	 * Created next to the generado folder inside the web project folder.
	 */
	public static final String DIRECTORIO_WEBCONTENT				= "WebContent";
	
	/**
	 * Left untouched when the workbook has no CONFIGURACION sheet. It is replaced by a new object
	 * on each load that finds the sheet and passes its folder checks.
	 */
	public static Configuracion configuracion;
	
	/**
	 * Throws whatever jxl or IO exception getWorkbook raises for an unreadable path. It returns
	 * quietly when the sheet is absent. The folders are checked in a fixed order: workspace, lib,
	 * EJB client, EJB, web generado, web content, and any folders created before a failing check
	 * stay on disk.
	 */
	public static void cargar(String archivoDestino) throws Exception {
		WorkbookSettings wbSettings 		= new WorkbookSettings();
		// Keeps jxl from printing its parse warnings while the workbook is read.
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel 			= Workbook.getWorkbook(new File(archivoDestino), wbSettings);
		Sheet hoja 								= archivoExcel.getSheet(HOJA_CONFIGURACION);
		if(hoja != null) {
			// getCell(columna, fila): los valores estan en la columna Y, fila X
			String directorioWorkspace = hoja.getCell(	DIRECTORIO_WORKSPACE_Y, DIRECTORIO_WORKSPACE_X
																									).getContents();
			String directorioProyectoLib = hoja.getCell(	DIRECTORIO_PROYECTO_LIB_Y, DIRECTORIO_PROYECTO_LIB_X
																									).getContents();
			String directorioProyectoEJBClient = hoja.getCell(	DIRECTORIO_PROYECTO_EJB_CLIENTE_Y, DIRECTORIO_PROYECTO_EJB_CLIENTE_X
																									).getContents();
			String directorioProyectoEJBAuto = hoja.getCell(	DIRECTORIO_PROYECTO_EJB_AUTO_Y, DIRECTORIO_PROYECTO_EJB_AUTO_X
																									).getContents();
			String directorioProyectoWebAuto = hoja.getCell(	DIRECTORIO_PROYECTO_WEB_AUTO_Y, DIRECTORIO_PROYECTO_WEB_AUTO_X
																									).getContents();
			String paqueteController = hoja.getCell(	DIRECTORIO_PAQUETE_CONTROLLER_Y, DIRECTORIO_PAQUETE_CONTROLLER_X
																									).getContents();
			String prefijoController = hoja.getCell(	DIRECTORIO_PREFIJO_CONTROLLER_Y, DIRECTORIO_PREFIJO_CONTROLLER_X
																									).getContents();
			String usuarioCreacion = hoja.getCell(	USUARIO_CREACION_Y, USUARIO_CREACION_X
																									).getContents();
			File directorioWorkspaceFile = null;
			// Built straight from the cell text, so a relative workspace such as ws resolves
			// against the process working folder, and so do every path built from it below.
			directorioWorkspaceFile = new File(directorioWorkspace);
			if(!directorioWorkspaceFile.exists()) {
				// Missing folders are created together with any missing parent folders.
				directorioWorkspaceFile.mkdirs();
			} else {
				// A path that exists as a regular file stops the whole load here, before any later
				// folder is checked or created.
				if(!directorioWorkspaceFile.isDirectory()) {
					throw new Exception("El archivo: " + directorioWorkspace + ", no es un directorio...");
				}
			}
			File directorioProyectoLibFile = null;
			// The parts are joined with "/". For example, workspace "ws" and lib "lib"
			// give ws/lib/generado. The lib, EJB client, EJB and web projects each get this
			// "generado" subfolder.
			directorioProyectoLibFile = new File(directorioWorkspace + "/" + directorioProyectoLib + "/" + DIRECTORIO_AUTOGENERADO);
			if(!directorioProyectoLibFile.exists()) {
				directorioProyectoLibFile.mkdirs();
			} else {
				if(!directorioProyectoLibFile.isDirectory()) {
					throw new Exception("El archivo: " + directorioWorkspace + "/" + directorioProyectoLib + "/" + DIRECTORIO_AUTOGENERADO + ", no es un directorio...");
				}
			}
			File directorioProyectoEJBClientFile = null;
			directorioProyectoEJBClientFile = new File(directorioWorkspace + "/" + directorioProyectoEJBClient + "/" + DIRECTORIO_AUTOGENERADO);
			if(!directorioProyectoEJBClientFile.exists()) {
				directorioProyectoEJBClientFile.mkdirs();
			} else {
				if(!directorioProyectoEJBClientFile.isDirectory()) {
					throw new Exception("El archivo: " + directorioWorkspace + "/" + directorioProyectoEJBClient + "/" + DIRECTORIO_AUTOGENERADO + ",no es un directorio...");
				}
			}
			File directorioProyectoEJBAutoFile = null;
			directorioProyectoEJBAutoFile = new File(directorioWorkspace + "/" + directorioProyectoEJBAuto + "/" + DIRECTORIO_AUTOGENERADO);
			if(!directorioProyectoEJBAutoFile.exists()) {
				directorioProyectoEJBAutoFile.mkdirs();
			} else {
				if(!directorioProyectoEJBAutoFile.isDirectory()) {
					throw new Exception("El directorio: " + directorioWorkspace + "/" + directorioProyectoEJBAuto + "/" + DIRECTORIO_AUTOGENERADO + ", no es un directorio...");
				}
			}
			File directorioProyectoWebAutoFile = null;
			directorioProyectoWebAutoFile = new File(directorioWorkspace + "/" + directorioProyectoWebAuto + "/" + DIRECTORIO_AUTOGENERADO);
			if(!directorioProyectoWebAutoFile.exists()) {
				directorioProyectoWebAutoFile.mkdirs();
			} else {
				if(!directorioProyectoWebAutoFile.isDirectory()) {
					throw new Exception("El directorio: " + directorioWorkspace + "/" + directorioProyectoWebAuto + "/" + DIRECTORIO_AUTOGENERADO + ",no es un directorio...");
				}
			}
			
			File directorioProyectoWebContentAutoFile = null;
			// Uses the web project cell again but ends in WebContent instead of generado. For
			// example, workspace ws and web project web give ws/web/WebContent beside
			// ws/web/generado.
			directorioProyectoWebContentAutoFile = new File(directorioWorkspace + "/" + directorioProyectoWebAuto + "/" + DIRECTORIO_WEBCONTENT);
			if(!directorioProyectoWebContentAutoFile.exists()) {
				directorioProyectoWebContentAutoFile.mkdirs();
			} else {
				if(!directorioProyectoWebContentAutoFile.isDirectory()) {
					throw new Exception("El directorio: " + directorioWorkspace + "/" + directorioProyectoWebAuto + "/" + DIRECTORIO_WEBCONTENT + ", no es un directorio...");
				}
			}
			
			// Reached only when all six folders passed their check, so a failed check keeps the
			// previous configuration. Package, prefix and user are stored exactly as read, without
			// any check.
			configuracion = new Configuracion();
			// The File objects stored here are the paths exactly as built above, not made
			// absolute.
			configuracion.setDirectorioWorkspace						(directorioWorkspaceFile);
			configuracion.setDirectorioProyectoLib					(directorioProyectoLibFile);
			configuracion.setDirectorioProyectoEJBCliente		(directorioProyectoEJBClientFile);
			configuracion.setDirectorioProyectoEJBAutogenerado	(directorioProyectoEJBAutoFile);
			configuracion.setDirectorioProyectoWEBAutogenerado	(directorioProyectoWebAutoFile);
			configuracion.setDirectorioProyectoWEBContent	(directorioProyectoWebContentAutoFile);
			configuracion.setPaqueteController							(paqueteController);
			configuracion.setPrefijoController						(prefijoController);
			configuracion.setUsuarioCreacion							(usuarioCreacion);
		}
	}
}
