/*
 * Generates the web front end for the processes and submodules read by the loader classes: HTML
 * views, JavaScript controllers and pre-controllers, per-product utility scripts, and JSP pages
 * for reports and maintenance. The single public method, crear, first creates the folders for
 * every process, then writes twelve files per process, then writes the product and submodule
 * files, so every writer finds its parent folder already in place. All input comes from static
 * lists and maps that CargaProcesosExcel, CargaUNProductosExcel, CargaPerfilExcel,
 * CargaTablasExcel and CargaConfiguracion must have filled beforehand. Views and their
 * pre-controllers refer to each other through ids built from the same template name, suffix and
 * URL, so they must be changed together.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.PerfilSubModuloProducto;
import com.cydania.portal.modelo.Proceso;
import com.cydania.portal.modelo.Producto;
import com.cydania.portal.modelo.SubModulo;
import com.cydania.portal.modelo.Tabla;
import com.cydania.portal.servicio.carga.CargaConfiguracion;
import com.cydania.portal.servicio.carga.CargaPerfilExcel;
import com.cydania.portal.servicio.carga.CargaProcesosExcel;
import com.cydania.portal.servicio.carga.CargaTablasExcel;
import com.cydania.portal.servicio.carga.CargaUNProductosExcel;
import com.cydania.portal.servicio.crear.util.ValidacionesPresentacion;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jxl.read.biff.BiffException;

/*
 * Clase encargada de crear los componentes de presentacion (vistas, controladores y pre-controladores)
 */
public class CrearPresentacionProceso {

	/**
	 * Folder names start with "/" and every path is joined with "/", which Java accepts on every
	 * platform.
	 */
	public final static String CARPETA_VISTA 			= "/vista";
	/**
	 * The controller and pre-controller folders sit beside the view folder under each template
	 * name. The report and maintenance pages reuse the same three subfolder names under Reportes
	 * and Mantenimientos, though those paths are written out as literals.
	 */
	public final static String CARPETA_CONTROLADOR 		= "/controlador";
	public final static String CARPETA_PRECONTROLADOR 	= "/preControlador";
	public final static String CARPETA_JS 				= "/js";
	
	/**
	 * These four names are the base file names of each process's views (.html) and of its
	 * controllers and pre-controllers (.js). A view's script tags name its .js files by the same
	 * constant, so renaming a constant changes both sides together.
	 */
	public final static String DETALLESOLICITUD 		= "DetalleSolicitud";
	public final static String RESUMENSOLICITUD 		= "ResumenSolicitudes";
	public final static String RESUMENSEGUIMIENTO 	= "ResumenSeguimiento";
	public final static String RESUMENTAREA 			= "ResumenTareas";
	
	/**
	 * Combined with a product suffix and an underscore, this gives the name of the per-product
	 * utility script. For example, suffix "ab" gives js/ab_jqUtil.js.
	 */
	public final static String JSUTIL 					= "jqUtil";
	
	// *********************************************************************************************************
	public final static String PRE 			= "Pre";
	/**
	 * Appended after the template name and form suffix to form the request form's name and id. For
	 * template "Compra" this gives "Compra_soli_Frm".
	 */
	public final static String FRM 			= "Frm";
	
	/**
	 * These suffixes tie each generated table or form id to the string its pre-controller passes
	 * to setDescId. "tarea" is used by the task summary, "soli" by the request form, and "segu" by
	 * the follow-up summary.
	 */
	public static final String SUFIJO_PRE_TAREA_FORMULARIO 		= "tarea";
	public static final String SUFIJO_PRE_SOLICITUD_FORMULARIO 	= "soli"; 
	public static final String SUFIJO_PRE_SEGUIMIENTO_FORMULARIO 	= "segu";
	
	
	
	/**
	 * The class holds no instance state. Every method reads the static loader data at the moment
	 * it is called, so one instance can be reused across runs.
	 */
	public CrearPresentacionProceso() {}

	// *****************************************************************************************************************
	// Inicializacion de Componentes a Crear
	public void crear(String destino , boolean EnWorkspaceVista , boolean EnWorkspaceControlador , boolean EnWorkspacePreControlador , boolean EnWorkspacePlantilla ) throws BiffException, IOException{
		// Creamos la ruta solo el proceso de resumen
		destino = destino + "/WebContent" ;
		// Folders must exist before crearProcesosWeb runs, because that method calls createNewFile
		// without creating parents, and createNewFile throws IOException when the parent directory
		// is missing.
		crearFolderes(CargaProcesosExcel.procesos, destino , EnWorkspaceVista  , EnWorkspaceControlador , EnWorkspacePreControlador );					
		// Both calls receive the same flags and root, so each file lands in the folder created
		// just before. If the two were given different flags, the writers would target folders
		// that were never created.
		crearProcesosWeb(CargaProcesosExcel.procesos, destino , EnWorkspaceVista , EnWorkspaceControlador , EnWorkspacePreControlador );
		// Templates do not depend on the process list. They follow their own flag, so product
		// scripts and report or maintenance pages can go to a different tree than the process
		// views.
		crearPlantillas(destino , EnWorkspacePlantilla);
	}

	
	// *****************************************************************************************************************
	// Inicio Creaciones de Folderes a emplear

	private void crearFolderes( List<Proceso> procesos , String destino , boolean EnWorkspaceVista , boolean EnWorkspaceControlador , boolean EnWorkspacePreControlador ) throws IOException{
		// An empty process list creates no process folders. Two processes with the same template
		// name share one folder set, and mkdirs is skipped for the second because the folders
		// already exist.
		for ( int x = 0 ; x < procesos.size() ; x++ ) {
			Proceso proceso = procesos.get(x);
			
			String dirDefecto = destino;
			// Each component type goes either to the configured project's WebContent or to
			// destino/WebContent, chosen by its own flag. Views, controllers and pre-controllers
			// of one process may therefore end up in different trees.
			String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();
			
			// The configured project path is read even when all three flags are false, so
			// CargaConfiguracion.configuracion must be loaded whatever the flags say.
			String dirVista 			= (EnWorkspaceVista) ? destinoWorkspace : dirDefecto;
			String dirControlador 		= (EnWorkspaceControlador) ? destinoWorkspace : dirDefecto;
			String dirPreControlador 	= (EnWorkspacePreControlador) ? destinoWorkspace : dirDefecto;
			
			// The folder is <root>/<template name>/vista. Controlador and preControlador follow
			// the same pattern under their own roots.
			File directorioVista = new File(dirVista  + "/" +  proceso.getNombrePlantilla() + CrearPresentacionProceso.CARPETA_VISTA );			
			// mkdirs also creates the missing <root>/<template name> parent, so a single call
			// builds the whole chain. Its boolean result is not checked.
			if (!directorioVista.exists())
				directorioVista.mkdirs();
			
			File directorioControlador = new File(dirControlador  + "/" +  proceso.getNombrePlantilla() + CrearPresentacionProceso.CARPETA_CONTROLADOR );			
			if (!directorioControlador.exists())
				directorioControlador.mkdirs();
			
			File directorioPreControlador = new File(dirPreControlador  + "/" +  proceso.getNombrePlantilla() + CrearPresentacionProceso.CARPETA_PRECONTROLADOR );			
			if (!directorioPreControlador.exists())
				directorioPreControlador.mkdirs();
			
		}		
		
	}
	
	// *****************************************************************************************************************
	// Creacion de Componentes WEB
	
	private void crearProcesosWeb( List<Proceso> procesos , String destino ,  boolean EnWorkspaceVista , boolean EnWorkspaceControlador , boolean EnWorkspacePreControlador ) throws IOException{

		// This root selection repeats crearFolderes line for line. Both methods must resolve the
		// same roots, or createNewFile below will look for folders that were never created.
		// Processes sharing a template name overwrite each other's files, and the last one in the
		// list wins.
		for ( int x = 0 ; x < procesos.size() ; x++ ) {
			String dirDefecto = destino;
			String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();
			
			String dirVista 			= (EnWorkspaceVista) ? destinoWorkspace : dirDefecto;
			String dirControlador 		= (EnWorkspaceControlador) ? destinoWorkspace : dirDefecto;
			String dirPreControlador 	= (EnWorkspacePreControlador) ? destinoWorkspace : dirDefecto;
			
			Proceso proceso = procesos.get(x);
			BufferedWriter bufferedWriter;
			File archivoWeb;
			
			// Crear DetalleSolicitud.html
			archivoWeb = new File(dirVista  + "/" +  proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_VISTA , CrearPresentacionProceso.DETALLESOLICITUD + ".html" );
	        // The old file is removed and an empty one is created. The stream below is then opened
	        // in append mode, and because the file starts empty, the appended text becomes the
	        // whole file.
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        // UTF-8 is named explicitly, so the bytes do not depend on the platform's default
	        // charset. Closing the writer flushes the buffer. The same delete, create, write and
	        // close sequence repeats for each of the twelve files.
	        bufferedWriter = new BufferedWriter(
	        		new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_VISTA_DETALLESOLICITUD(proceso) );		        			
	        bufferedWriter.close();	        
	                
			// Crear RESUMEN de Solicitudes
			archivoWeb = new File(dirVista  + "/" +  proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_VISTA , CrearPresentacionProceso.RESUMENSOLICITUD + ".html" );
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_VISTA_RESUMENSOLICITUD(proceso) );		        			
	        bufferedWriter.close();	        
	        
	        // Crear RESUMEN de Seguimiento
			archivoWeb = new File(dirVista  + "/" +  proceso.getNombrePlantilla() + "/" + CrearPresentacionProceso.CARPETA_VISTA , CrearPresentacionProceso.RESUMENSEGUIMIENTO + ".html");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_VISTA_RESUMENSEGUIMIENTO(proceso) );		        			
	        bufferedWriter.close();		        
    
	        // Crear RESUMEN de Tareas
			archivoWeb = new File(dirVista  + "/" +  proceso.getNombrePlantilla() + "/" + CARPETA_VISTA , CrearPresentacionProceso.RESUMENTAREA + ".html");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
    		bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_VISTA_RESUMENTAREA(proceso) );		        			
	        bufferedWriter.close();
	        
	        // *********************************************************************************************************
	        // Controladores de las vistas
	        
			// Crear DetalleSolicitud.js
			// *************************
			archivoWeb = new File(dirControlador + "/" + proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_CONTROLADOR , DETALLESOLICITUD + ".js");
	        // The controller files hold only commented-out hook templates. Because every run
	        // deletes and rewrites them, hand edits made to these generated files are lost on the
	        // next run.
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_CONTROLADOR_DETALLESOLICITUD(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenSolicitudes.js
			// *************************
			archivoWeb = new File(dirControlador + "/" + proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_CONTROLADOR , RESUMENSOLICITUD + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_CONTROLADOR_RESUMENSOLICITUD(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenSeguimiento.js
			// *************************
			archivoWeb = new File(dirControlador + "/" + proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_CONTROLADOR , RESUMENSEGUIMIENTO + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_CONTROLADOR_RESUMENSEGUIMIENTO(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenTareas.js 
			// *************************
			archivoWeb = new File(dirControlador + "/" + proceso.getNombrePlantilla() + "/" 
						+ CARPETA_CONTROLADOR , RESUMENTAREA + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
    		bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_CONTROLADOR_RESUMENTAREA(proceso) );		        			
	        bufferedWriter.close();
	        
	        
	        // *********************************************************************************************************
	        // Pre-Controladores de las vistas
	        
			// Crear DetalleSolicitud.js
			// *************************
			archivoWeb = new File(dirPreControlador + "/" + proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_PRECONTROLADOR , DETALLESOLICITUD + ".js");
	        // The pre-controllers hold the generated working code: descriptor ids, load hooks,
	        // validation rules and combo loading. Each has the same base name as its view, under
	        // preControlador.
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_PRECONTROLADOR_DETALLESOLICITUD(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenSolicitudes.js
			// *************************
			archivoWeb = new File(dirPreControlador + "/" + proceso.getNombrePlantilla() + "/" 
					+ CrearPresentacionProceso.CARPETA_PRECONTROLADOR , RESUMENSOLICITUD + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_PRECONTROLADOR_RESUMENSOLICITUD(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenSeguimiento.js
			// *************************
			archivoWeb = new File(dirPreControlador + "/" +  proceso.getNombrePlantilla() + "/" + 
					CrearPresentacionProceso.CARPETA_PRECONTROLADOR , RESUMENSEGUIMIENTO + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_PRECONTROLADOR_RESUMENSEGUIMIENTO(proceso) );		        			
	        bufferedWriter.close();
	        
			// Crear ResumenTareas.js 
			// *************************
			archivoWeb = new File(dirPreControlador + "/" + proceso.getNombrePlantilla() + "/" 
			+ CrearPresentacionProceso.CARPETA_PRECONTROLADOR  , RESUMENTAREA + ".js");
	        if ( archivoWeb.exists() )
	        	archivoWeb.delete();
	        archivoWeb.createNewFile();
    		bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
	        bufferedWriter.write( contenido_PRECONTROLADOR_RESUMENTAREA(proceso) );		        			
	        bufferedWriter.close();

	        
		}
	}
	
	// *****************************************************************************************************************
	// Creacion de Componentes
	
	private void crearPlantillas( String destino , boolean EnWorkspacePlantilla  ) throws IOException{

		String dirDefecto = destino;
		String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();
		
		String dirWorkspace = (EnWorkspacePlantilla) ? destinoWorkspace : dirDefecto;

		
		// Each product gets one utility script. An empty product list writes no scripts but still
		// creates the report and maintenance folders below.
		List<Producto> productos = CargaUNProductosExcel.productos;

		for ( int x = 0 ; x < productos.size() ; x++ ) {

			Producto producto = productos.get(x);
			BufferedWriter bufferedWriter;
			File directorioJS;
			File directorioJS_JSUTIL;
			
			// Crear JS de Utilitarios
			directorioJS = new File( dirWorkspace + "/" + CrearPresentacionProceso.CARPETA_JS  );
			if ( !directorioJS.exists() )
				directorioJS.mkdirs();
			
			// Products with the same suffix map to the same file name, so the later product in the
			// list overwrites the earlier one's script.
			directorioJS_JSUTIL = new File(dirWorkspace + "/" + CrearPresentacionProceso.CARPETA_JS
					, producto.getSufijoProducto() + "_" + CrearPresentacionProceso.JSUTIL + ".js"  );
	        if ( directorioJS_JSUTIL.exists() )
	        	directorioJS_JSUTIL.delete();
	        directorioJS_JSUTIL.createNewFile();
	        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directorioJS_JSUTIL, true), "utf-8"));
	        bufferedWriter.write( contenido_JSUTIL(producto) );		        			
	        bufferedWriter.close();
		}
		
		
		// *****************************************************************************************************************
		// Creacion de folderes de REPORTES
		
		File directorioReportes = new File(dirWorkspace + "/Reportes" );
		if ( !directorioReportes.exists() )
			directorioReportes.mkdirs();

		File directorioReportesVista = new File(dirWorkspace + "/Reportes/vista" );
		if ( !directorioReportesVista.exists() )
			directorioReportesVista.mkdirs();

		File directorioReportesControlador = new File(dirWorkspace + "/Reportes/controlador" );
		if ( !directorioReportesControlador.exists() )
			directorioReportesControlador.mkdirs();
		
		File directorioReportesPreControlador = new File(dirWorkspace + "/Reportes/preControlador" );
		if ( !directorioReportesPreControlador.exists() )
			directorioReportesPreControlador.mkdirs();
		
		
		// *****************************************************************************************************************
		// Creacion de folderes de MANTENIMIENTOS
		
		File directorioMantenimientos = new File(dirWorkspace + "/Mantenimientos" );
		if ( !directorioMantenimientos.exists() )
			directorioMantenimientos.mkdirs();

		File directorioMantenimientosVista = new File(dirWorkspace + "/Mantenimientos/vista" );
		if ( !directorioMantenimientosVista.exists() )
			directorioMantenimientosVista.mkdirs();

		File directorioMantenimientosControlador = new File(dirWorkspace + "/Mantenimientos/controlador" );
		if ( !directorioMantenimientosControlador.exists() )
			directorioMantenimientosControlador.mkdirs();
		
		File directorioMantenimientosPreControlador = new File(dirWorkspace + "/Mantenimientos/preControlador" );
		if ( !directorioMantenimientosPreControlador.exists() )
			directorioMantenimientosPreControlador.mkdirs();
		
		
		
		// ********************************************************************************************************+
		// Crear archivos de REPORTES y MANTENIMIENTOS
		// Por SubModulo
		
		List<PerfilSubModuloProducto> subModulos = CargaPerfilExcel.perfilSubModuloProductos;
		// Each profile entry yields at most one page set. A submodule listed under several
		// profiles is written again each time, so the product of the last matching entry decides
		// the final content.
		for ( int x = 0 ; x < subModulos.size() ; x++ ) {
			
			PerfilSubModuloProducto perfilSubModuloProducto = subModulos.get(x);
			
			// The lookup must find the submodule. If it yields null, the getCodigoModulo call on
			// the next line throws NullPointerException.
			SubModulo subModulo = CargaPerfilExcel.mapSubModulos.get( perfilSubModuloProducto.getCodigoSubModulo() );

			// The module code is compared case-sensitively. "repo" writes the three report files,
			// "mant" writes the three maintenance files, and any other code writes nothing.
			if ( subModulo.getCodigoModulo().equals("repo") ){
				
				// Reporte
				File repoVista = new File(dirWorkspace + "/Reportes/vista" 
						, subModulo.getCodigoSubModulo() + ".jsp"  );
		        if ( repoVista.exists() )
		        	repoVista.delete();
		        repoVista.createNewFile();
		        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(repoVista, true), "utf-8"));
		        // The profile's product code is passed as CodProducto and used as the key into
		        // CargaUNProductosExcel.mapProductos, which provides the URL prefix of the page.
		        bufferedWriter.write( contenido_repoVista(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();
				
				// Controlador
				File repoContr = new File(dirWorkspace + "/Reportes/controlador" 
						, subModulo.getCodigoSubModulo() + ".js"  );
		        if ( repoContr.exists() )
		        	repoContr.delete();
		        repoContr.createNewFile();
		        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(repoContr, true), "utf-8"));
		        bufferedWriter.write( contenido_repoControlador(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();
				
				// PreControlador
				File repoPreCo = new File(dirWorkspace + "/Reportes/preControlador" 
						, subModulo.getCodigoSubModulo() + ".js"  );
		        if ( repoPreCo.exists() )
		        	repoPreCo.delete();
		        repoPreCo.createNewFile();
		        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(repoPreCo, true), "utf-8"));
		        bufferedWriter.write( contenido_repoPreControlador(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();			
			}
			
			if ( subModulo.getCodigoModulo().equals("mant") ){

				// Mantenimiento
				File mantVista = new File(dirWorkspace + "/Mantenimientos/vista" 
						, subModulo.getCodigoSubModulo() + ".jsp"  );
		        if ( mantVista.exists() )
		        	mantVista.delete();
		        mantVista.createNewFile();
		        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mantVista, true), "utf-8"));
		        bufferedWriter.write( contenido_mantVista(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();
				
				// Controlador
				File mantContr = new File(dirWorkspace + "/Mantenimientos/controlador" 
						, subModulo.getCodigoSubModulo() + ".js"  );
		        if ( mantContr.exists() )
		        	mantContr.delete();
		        mantContr.createNewFile();
		        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mantContr, true), "utf-8"));
		        bufferedWriter.write( contenido_mantControlador(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();
				
				// PreControlador
				File mantPreCo = new File(dirWorkspace + "/Mantenimientos/preControlador" 
						, subModulo.getCodigoSubModulo() + ".js"  );
		        if ( mantPreCo.exists() )
		        	mantPreCo.delete();
		        mantPreCo.createNewFile();
		        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mantPreCo, true), "utf-8"));
		        bufferedWriter.write( contenido_mantPreControlador(subModulo,perfilSubModuloProducto.getProducto()) );		        			
		        bufferedWriter.close();

			}

			
		}
		
	}

	
	// *****************************************************************************************************************
	// Contenido Vista de REPORTES
	
	
	
	private String contenido_repoVista( SubModulo subModulo , String CodProducto ) {
		
		// The product must exist in mapProductos. Its suffix and URL, joined with no separator,
		// form both the web path of the scripts and the start of every element id.
		Producto producto = CargaUNProductosExcel.mapProductos.get(CodProducto);
		
		String url = producto.getSufijoProducto() + producto.getUrl() ;
		// Example: suffix "ab", URL "Portal" and submodule "R01" give url "abPortal" and prefix
		// "abPortal_repoR01". The ids then become abPortal_repoR01_frm, _inp, _btnGenerar and
		// _cnfGenerar.
		String prefijo = url +  "_repo" + subModulo.getCodigoSubModulo(); 
		
		StringBuilder buffer = new StringBuilder();
		
		buffer.append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>\r\n");
		// The pre-controller is included before the controller, so code in the controller can rely
		// on whatever the pre-controller has already defined.
		buffer.append("<script type=\"text/javascript\" src=\"/" + url + "/Reportes/preControlador/" + subModulo.getCodigoSubModulo() + ".js\"></script>\r\n");
		buffer.append("<script type=\"text/javascript\" src=\"/" + url + "/Reportes/controlador/" + subModulo.getCodigoSubModulo() + ".js\"></script>\r\n");
		// The form wraps only the filter input. The generate button and the confirmation div
		// follow after the closing form tag.
		buffer.append("<form name=\"" + prefijo + "_frm\" id=\"" + prefijo + "_frm\">\r\n");
		buffer.append("<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" class=\"POR_DETALLE_FONDO_A\">\r\n");
		buffer.append("	<tr>\r\n");
		buffer.append("		<td height=\"30\">\r\n");
		buffer.append("			<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td height=\"42\" colspan=\"3\" align=\"left\" valign=\"middle\" class=\"C_TURQUEZA3 T_18\">" + subModulo.getDescipcion() + "</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td colspan=\"3\" align=\"left\" class=\"ui-state-default T_12 PD_TITULO_1\">Opciones de reporte :</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td colspan=\"3\">&nbsp;</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td width=\"30%\" align=\"right\" valign=\"top\" height=\"45\">\r\n");
		buffer.append("						<label>Opcion a Filtrar:</label><br>\r\n");
		buffer.append("					</td>\r\n");
		buffer.append("					<td width=\"2%\">&nbsp;</td>\r\n");
		buffer.append("					<td valign=\"top\" align=\"left\" width=\"68%\">\r\n");
		buffer.append("						<input type=\"text\" name=\"" + prefijo + "_inp\" id=\"" + prefijo + "_inp\" class=\"text ui-widget-content\">\r\n");
		buffer.append("					</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("			</table>\r\n");
		buffer.append("		</td>\r\n");
		buffer.append("	</tr>\r\n");
		buffer.append("</table>\r\n");
		buffer.append("</form>\r\n");
		// This anchor's id must equal the selector in contenido_repoPreControlador, which binds
		// its click to open the confirmation dialog.
		buffer.append("&nbsp;&nbsp;<a href=\"#\" id=\"" + prefijo + "_btnGenerar\"><span class=\"ui_button1 ui-button ui-widget ui-corner-all ui-button-text-only\">Generar Reporte</span></a>\r\n");
		// The pre-controller turns this div into a dialog with autoOpen false, so it stays hidden
		// until the button is clicked.
		buffer.append("<div id=\"" + prefijo + "_cnfGenerar\" title=\"Confirmar Generar Reporte\" class=\"ui_dialog1\">\r\n");
		buffer.append("	<p><span class=\"ui-icon ui-icon-info\"></span>Confirmar Generar el reporte ?</p>\r\n");
		buffer.append("</div>\r\n");
		

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Controlador de Vista de Reportes
	
	private String contenido_repoControlador( SubModulo subModulo , String CodProducto){

		StringBuilder buffer = new StringBuilder();
		// Placeholder text only, written with no trailing newline. The maintenance controller and
		// pre-controller receive the same single line.
		buffer.append("// Contenido Adicional");		

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Pre-Controlador de Vista de Reportes
	
	private String contenido_repoPreControlador( SubModulo subModulo , String CodProducto){
		Producto producto = CargaUNProductosExcel.mapProductos.get(CodProducto);
		String url = producto.getSufijoProducto() + producto.getUrl() ;
		// This must match the prefix computed in contenido_repoVista character for character,
		// otherwise the jQuery selectors below find no elements.
		String prefijo = url +  "_repo" + subModulo.getCodigoSubModulo(); 
		
		StringBuilder buffer = new StringBuilder();
		
		buffer.append("$(document).ready(function(){\r\n");
		buffer.append("	\r\n");
		buffer.append("	jQuery.jnexoCargador({mostrar : false});\r\n");
		buffer.append("	\r\n");
		// The anchor's href is "#", so preventDefault stops the page from jumping to the top
		// before the dialog opens.
		buffer.append("	$('#" + prefijo + "_btnGenerar').click(function(e){\r\n");
		buffer.append("		e.preventDefault();\r\n");
		buffer.append("		$('#" + prefijo + "_cnfGenerar').dialog('open');\r\n");
		buffer.append("	});\r\n");
		buffer.append("	\r\n");
		buffer.append("	$('#" + prefijo + "_cnfGenerar').dialog({\r\n");
		buffer.append("			autoOpen : false,\r\n");
		buffer.append("			buttons	: {\r\n");
		// In the generated code, Confirmar only closes the dialog and logs a message to the
		// console. No report request is made.
		buffer.append("			'Confirmar' : function(){\r\n");
		buffer.append("				$(this).dialog('close');\r\n");
		buffer.append("				console.log('generar');\r\n");
		buffer.append("			},\r\n");
		buffer.append("			'Cancelar' : function(){\r\n");
		buffer.append("				$(this).dialog('close');\r\n");
		buffer.append("			}\r\n");
		buffer.append("		}\r\n");
		buffer.append("	});\r\n");
		buffer.append("	\r\n");
		buffer.append("});\r\n");
		

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Contenido Vista de MANTENIMIENTOS
	
	
	
	private String contenido_mantVista( SubModulo subModulo , String CodProducto) {
		
		Producto producto = CargaUNProductosExcel.mapProductos.get(CodProducto);
		
		// The maintenance page uses the URL only in its script paths. Its Listar and Nuevo links
		// carry no ids, so the placeholder scripts have nothing to bind to.
		String url = producto.getSufijoProducto() + producto.getUrl() ;
		
		StringBuilder buffer = new StringBuilder();
		
		
		buffer.append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>\r\n");
		buffer.append("<script type=\"text/javascript\" src=\"/" + url + "/Mantenimientos/preControlador/" + subModulo.getCodigoSubModulo() + ".js\"></script>\r\n");
		buffer.append("<script type=\"text/javascript\" src=\"/" + url + "/Mantenimientos/controlador/" + subModulo.getCodigoSubModulo() + ".js\"></script>\r\n");
		buffer.append("<table width='100%' height='100%' border='0' cellpadding='5' class='POR_DETALLE_FONDO_A'>\r\n");
		buffer.append("	<tr>\r\n");
		buffer.append("		<td height='30'>\r\n");
		buffer.append("			<table width='100%' border='0' align='right' cellpadding='0' cellspacing='2'>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td colspan='2' align='right' valign='top'>\r\n");
		buffer.append("						<div class='ui-corner-all' style='display:inline-block'><a href='#' class='ui_button1' title='Listado'>Listar</a>&nbsp;</div>\r\n");
		buffer.append("						<div class='ui-corner-all F_BOTON_ENLACE'><a href='#' class='ui_button1' title='Nuevo'>Nuevo</a></div>\r\n");
		buffer.append("					</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td height='42' colspan='2' align='left' valign='middle' class='C_TURQUEZA3 T_18 cls_tituloProcesoResumen'>" + subModulo.getDescipcion() + "</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td colspan='2' align='left' class='ui-state-default T_12 PD_TITULO_1'></td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("				<tr>\r\n");
		buffer.append("					<td colspan='2' align='left'>\r\n");
		buffer.append("						Ejemplo\r\n");
		buffer.append("					</td>\r\n");
		buffer.append("				</tr>\r\n");
		buffer.append("			</table>\r\n");
		buffer.append("		</td>\r\n");
		buffer.append("	</tr>\r\n");
		buffer.append("</table>\r\n");
		
		return buffer.toString();

	}	


	// *****************************************************************************************************************
	// Controlador de Vista de MANTENIMIENTOS
	
	private String contenido_mantControlador( SubModulo subModulo , String CodProducto){

		StringBuilder buffer = new StringBuilder();
		buffer.append("// Contenido Adicional");		

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Pre-Controlador de Vista de MANTENIMIENTOS
	
	private String contenido_mantPreControlador( SubModulo subModulo , String CodProducto){
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("// Contenido Adicional");		

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Contenido de JSUTIL por Producto
	
	private String contenido_JSUTIL( Producto producto ){
		StringBuilder buffer = new StringBuilder();
		
		// The function becomes a global variable named by suffix plus URL, for example
		// "abPortal_ejemploFuncion". This is the same prefix that the report pages use for their
		// ids.
		buffer.append("var " + producto.getSufijoProducto() +  producto.getUrl() + "_ejemploFuncion = function(parametro1,parametro2){\r\n" );
		buffer.append("	// Ejemplo de prueba\r\n");
		buffer.append("};\r\n" );

		return buffer.toString();
	}
	
	// *****************************************************************************************************************
	// Creacion de Componentes DETALLESOLICITUD.HTML
	private String contenido_VISTA_DETALLESOLICITUD(Proceso proceso ) {
		StringBuffer buffer = new StringBuffer();
		// View script paths start with the process's project name and template name, not with the
		// product URL used by the report and maintenance pages.
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() 
			+ "/preControlador/" +  DETALLESOLICITUD + ".js\"></script>" + "\r\n");
		
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() 
			+ "/controlador/" +  DETALLESOLICITUD + ".js\"></script>" + "\r\n");
		
		Tabla tablaDetalle = proceso.getTablaDetalle();
		List<Atributo> atributosEntrada = tablaDetalle.getAtributos();
		String detalle = "";
		String DetalleTD = "";
		int DetalleCont = 0;
		boolean esUltimo = false;
		
		// The detail view places three cells per row. With five attributes a to e, the row abc is
		// flushed when d arrives, the counter resets to 1, and the last attribute flushes the row
		// de. An empty list produces no rows.
		for ( int x = 0 ; x < atributosEntrada.size() ; x++ ){
			Atributo atributo = atributosEntrada.get(x);
			if (DetalleCont < 3 ){
				DetalleCont++;
				
			}else {
				detalle += "			<tr>\r\n";
				detalle += DetalleTD;
				detalle += "				" + "</tr>" + "\r\n";
				DetalleTD = "";
				DetalleCont = 1;
			}

			DetalleTD += "				<td width=\"33%\" align=\"left\" valign=\"top\" height=\"42px\">" +  
					"<label>" + atributo.getInformacionNombre() + ": </label><br>" + 
				"<span id=\"" + atributo.getWebParametro() + "\"></span>" + "</td>" + "\r\n";
			
			// The last row is flushed only here. Without this step, the cells gathered after the
			// most recent flush would be dropped.
			if ( x == atributosEntrada.size() -1 ) 
				esUltimo = true;
			
			if (esUltimo){
				detalle += "			<tr>\r\n";
				detalle += DetalleTD;
				detalle += "				" + "</tr>" + "\r\n";
			}

		}
				
		String contenidoWeb = "";
		// The detail table sits inside an accordion section whose div id is the literal "tes" for
		// every process.
		contenidoWeb = "<div class=\"ui_accordion1\">" + "\r\n" +
				"	<h3>Contenido</h3>" + "\r\n" +
				"	<div id=\"tes\" class=\"ui_accordion1_contenido\">" + "\r\n" + 
				"		<table width=\"95%\" border=\"0\" cellspacing=\"2\" cellpadding=\"0\">" + "\r\n" + detalle + "		" + 
				"</table>" + "\r\n" +
				"	" + "</div>" + "\r\n" +
				"</div>";
		
		buffer.append(contenidoWeb);
		
		return buffer.toString();

	}
	
	// *****************************************************************************************************************
	// Creacion de Componentes RESUMENSOLICITUD.HTML
	
	private String contenido_VISTA_RESUMENSOLICITUD(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() + 
				"/preControlador/" +  RESUMENSOLICITUD + ".js\"></script>" + "\r\n");
		
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() +
				"/controlador/" +  RESUMENSOLICITUD + ".js\"></script>" + "\r\n");
		
		int contadorSalto = 0;
		StringBuilder detalle = new StringBuilder();
		
		
		// Only attributes flagged as web references become inputs. Other attributes are skipped
		// and do not advance the three-per-row counter.
		for ( int x = 0 ; x < proceso.getAtributosEntrada().size() ; x++ ) {
			
			String descripcionObligatorio = "";
			Atributo atributo = proceso.getAtributosEntrada().get(x);
			
			if (atributo.isWebReferencia()) {
				
				// Attributes that require validation get a red "(*)" after their label text.
				if (atributo.isProcesoValidar())
					descripcionObligatorio += "<span class=\"C_ROJO2 T_BOLD\">(*)</span>";
				
				if ( contadorSalto == 0 ) 
					detalle.append( "				<tr>" + "\r\n" );												
				contadorSalto++;
				
				// The input type is chosen in a fixed order: a boolean Java type gives a checkbox,
				// then a catalog combo gives an empty select, then an AREA_TEXTO format gives a
				// textarea, and anything else gives a text input. A boolean attribute that is also
				// a combo therefore still gets a checkbox.
				if ( atributo.getJavaTipo().equalsIgnoreCase("boolean") ) {
					
					detalle.append( "					<td width=\"33%\" align=\"left\" valign=\"top\" height=\"52px\">" +  
							"<label>" + atributo.getInformacionNombre() + " " + descripcionObligatorio + ": </label><br>" + 
						"<input name=\"" + atributo.getWebParametro() + "\" id=\"" + 
							atributo.getWebParametro() + "\" type=\"checkbox\" class=\"text ui-widget-content\" /></td>" + "\r\n" );
					
				} else if (atributo.isWebCatalogoCombo()){
					detalle.append( "					<td width=\"33%\" align=\"left\" valign=\"top\" height=\"52px\">" +  
							"<label>" + atributo.getInformacionNombre() + " " + descripcionObligatorio + ": </label><br>\r\n");
					detalle.append("						<select name=\"" + atributo.getWebParametro() + "\" id=\"" + atributo.getWebParametro() + "\" ></select>\r\n");
					detalle.append("					</td>\r\n");
					
				} else if ( atributo.getWebFormato().contains("AREA_TEXTO") ) {
					
					// The row count is the text between the first "{" and the following "}". For
					// example, "AREA_TEXTO{4}" splits into "AREA_TEXTO" and "4}", then "4", so the
					// result is rows="4". A format with no "{" makes opciones[1] throw
					// ArrayIndexOutOfBoundsException.
					String opciones[] = atributo.getWebFormato().split("\\{");
					String opcionesIzq[] = opciones[1].split("\\}");					
					String nroFilas = opcionesIzq[0]; 
					
					detalle.append( "					<td width=\"33%\" align=\"left\" valign=\"top\" height=\"52px\">" +  
							"<label>" + atributo.getInformacionNombre() + " " + descripcionObligatorio + ": </label><br>" + 
						"<textarea name=\"" + atributo.getWebParametro() + "\" id=\"" + 
							atributo.getWebParametro() + "\" rows=\"" + nroFilas + "\" class=\"text ui-widget-content\" /></textarea></td>" + "\r\n" );
				}
				else{
					detalle.append( "					<td width=\"33%\" align=\"left\" valign=\"top\" height=\"52px\">" +  
							"<label>" + atributo.getInformacionNombre() + " " + descripcionObligatorio + ": </label><br>" + 
						"<input name=\"" + atributo.getWebParametro() + "\" id=\"" + 
							atributo.getWebParametro() + "\" type=\"text\" class=\"text ui-widget-content\" /></td>" + "\r\n" );			
				}
					
				// Each row is opened at count 0 and closed at count 3. With four referenced
				// attributes, the first row closes here, and the fourth cell's row is closed by
				// the check after the loop.
				if( contadorSalto == 3){
					detalle.append( "				</tr>\r\n" );
					contadorSalto = 0;
				}		
			}
		}
			
		// Agregamos el fin cuando no lo tenga
		if ( contadorSalto != 0 )
			detalle.append( "				</tr>\r\n" );

		// Example: template "Compra" gives name and id "Compra_soli_Frm". The request
		// pre-controller's setDescId uses "Compra_soli", the same string without the _Frm ending.
		buffer.append("<form name=\"" + proceso.getNombrePlantilla() + "_" + 
				SUFIJO_PRE_SOLICITUD_FORMULARIO + "_" + FRM + "\" id=\"" + proceso.getNombrePlantilla() + "_" +
				SUFIJO_PRE_SOLICITUD_FORMULARIO + "_" + FRM + "\">\r\n");
		buffer.append("<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" class=\"POR_DETALLE_FONDO_A\">\r\n");
		buffer.append("	<tr>\r\n");
		buffer.append("		<td height=\"30\">\r\n");
		buffer.append("			<table width=\"100%\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"2\">\r\n");
		buffer.append("				<tr>\r\n");
		// The process name is placed between literal double quotes inside the heading cell.
		buffer.append("					<td height=\"42\" colspan=\"3\" align=\"left\" valign=\"middle\" class=\"C_TURQUEZA3 T_24\">NUEVA SOLICITUD \"" + proceso.getNombre() + "\"</td>\r\n");
		buffer.append("				</tr>\r\n" );
		buffer.append(detalle.toString());
		buffer.append("			</table>\r\n");
		buffer.append("		</td>\r\n");
		buffer.append("	</tr>\r\n");
		buffer.append("</table>\r\n");
		buffer.append("</form>");
		
		return buffer.toString();

	}
	
	
	// *****************************************************************************************************************
	// Creacion de Componentes RESUMENSEGUIMIENTO.HTML
	private String contenido_VISTA_RESUMENSEGUIMIENTO(Proceso proceso ) {
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() + 
				"/preControlador/" +  RESUMENSEGUIMIENTO + ".js\"></script>" + "\r\n" );
		
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() +
				"/controlador/" +  RESUMENSEGUIMIENTO + ".js\"></script>" + "\r\n" );
		
		Tabla tablaResumen = proceso.getTablaResumen();
		List<Atributo> atributosEntrada = tablaResumen.getAtributos();
		
		StringBuilder detalle = new StringBuilder();
		StringBuilder DetalleTD = new StringBuilder();
		int DetalleCont = 0;
		boolean esUltimo = false;
		
		// Follow-up rows hold two cells. With three attributes, the row of the first two is
		// flushed when the third arrives, and the third flushes its own row as the last element.
		for ( int x = 0 ; x < atributosEntrada.size() ; x++ ){
			Atributo atributo = atributosEntrada.get(x);
			if (DetalleCont < 2 ){
				DetalleCont++;
				
			}else {
				detalle.append( "\t\t\t\t<tr>\r\n" );
				detalle.append( DetalleTD.toString() );
				detalle.append( "\t\t\t\t</tr>\r\n" );
				DetalleTD = new StringBuilder();
				DetalleCont = 1;
			}

			// Contenido TD Interno
			DetalleTD.append( "\t\t\t\t\t<td align=\"left\" valign=\"top\" height=\"42px\">" ); 
			DetalleTD.append( "<label>" + atributo.getInformacionNombre() + ": </label><br>" );
			DetalleTD.append( "<span id=\"" + atributo.getWebParametro() + "\"></span>" + "</td>\r\n" );

			if ( x == atributosEntrada.size() -1 ) 
				esUltimo = true;
			
			if (esUltimo){
				detalle.append( "\t\t\t\t<tr>\r\n" );
				detalle.append( DetalleTD.toString() );
				detalle.append( "\t\t\t\t</tr>\r\n" );
				
			}
		}
		
		// The outer id "<template>_segu" equals the string the follow-up pre-controller passes to
		// setDescId. The inner id adds "_contenido", with no "tab_" prefix, unlike the task view.
		buffer.append( "<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" class=\"POR_DETALLE_FONDO_A\" id=\"" + 
				proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_SEGUIMIENTO_FORMULARIO
				+ "\">\r\n" );
		buffer.append( "	<tr>\r\n" );
		buffer.append( "		<td height=\"30\">\r\n" );
		buffer.append( "			<table width=\"100%\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"2\" id=\"" + 
				proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_SEGUIMIENTO_FORMULARIO +  "_contenido" + "\">\r\n" );
		buffer.append( detalle.toString() );
		buffer.append( "			</table>\r\n" );
		buffer.append( "		</td>\r\n" );
		buffer.append( "	</tr>\r\n" );
		buffer.append( "</table>" );

		return buffer.toString();

	}	
	
	// *****************************************************************************************************************	
	// Creacion de Componentes RESUMENTAREA.HTML  
	
	private String contenido_VISTA_RESUMENTAREA(Proceso proceso ) {
		
		StringBuilder buffer = new StringBuilder();
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() + 
				"/preControlador/" +  RESUMENTAREA + ".js\"></script>" + "\r\n" );
		
		buffer.append("<script type=\"text/javascript\" src=\"/" + proceso.getProyecto() + "/" + proceso.getNombrePlantilla() +
				"/controlador/" +  RESUMENTAREA + ".js\"></script>" + "\r\n" );
		
		Tabla tablaResumen = proceso.getTablaResumen();
		List<Atributo> atributosEntrada = tablaResumen.getAtributos();
		StringBuilder detalle = new StringBuilder();
		StringBuilder DetalleTD = new StringBuilder();
		int DetalleCont = 0;
		boolean esUltimo = false;
		
		for ( int x = 0 ; x < atributosEntrada.size() ; x++ ){
			
			Atributo atributo = atributosEntrada.get(x);
			
			// Invisible attributes neither add a cell nor advance the two-per-row counter.
			if ( atributo.isVisible() ){
			
				if (DetalleCont < 2 ){
					DetalleCont++;
					
				}else {
					detalle.append( "\t\t\t\t<tr>\r\n" + DetalleTD.toString() + "\t\t\t\t</tr>\r\n" );
					DetalleTD = new StringBuilder();
					DetalleCont = 1;
				}
				
				DetalleTD.append( "\t\t\t\t\t<td align=\"left\" valign=\"top\" height=\"42px\">" +  
				"<label>" + atributo.getInformacionNombre() + ": </label><br>" + 
				"<span id=\"" + atributo.getWebParametro() + "\"></span>" + "</td>\r\n" );
				
				// esUltimo becomes true only when the list's final element is visible. If that
				// element is hidden, the pending cells are flushed by the check after the loop,
				// and the check on esUltimo prevents a second flush.
				if ( x == atributosEntrada.size() -1 ) 
					esUltimo = true;
				
				if (esUltimo)
					detalle.append( "\t\t\t\t<tr>\r\n" + DetalleTD.toString() + "\t\t\t\t</tr>\r\n" );

			}
				
		}
		
		// Cierra la ultima fila cuando el ultimo atributo no es visible
		if ( !esUltimo && DetalleTD.length() > 0 )
			detalle.append( "\t\t\t\t<tr>\r\n" + DetalleTD.toString() + "\t\t\t\t</tr>\r\n" );

		StringBuilder contenidoWeb = new StringBuilder();
				
		// The outer id is the template name plus "_tarea", the same string the tarea pre-controller
		// passes to setDescId. The inner table id is "tab_" plus that id plus "_contenido".
		contenidoWeb.append( "<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"5\" class=\"POR_DETALLE_FONDO_A\" id=\"" + 
				proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_TAREA_FORMULARIO + "\">\r\n");
		contenidoWeb.append( "	<tr>\r\n");
		contenidoWeb.append( "		<td height=\"30\">\r\n");
		contenidoWeb.append( "			<table width=\"100%\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"2\" id=\"tab_" + 
				proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_TAREA_FORMULARIO + "_contenido" +"\">\r\n");
		// This spacer row spans two columns, matching the two cells per row of the data rows below
		// it.
		contenidoWeb.append( "				<tr><td colspan=\"2\">&nbsp;</td></tr>\r\n");
		contenidoWeb.append( detalle.toString() );
		contenidoWeb.append( "			</table>\r\n");
		contenidoWeb.append( "		</td>\r\n");
		contenidoWeb.append( "	</tr>\r\n");
		contenidoWeb.append( "</table>");
		
		buffer.append(contenidoWeb.toString());
		
		return buffer.toString();

	}	
	
	// *****************************************************************************************************************	
	// Creacion de Componentes PRECONTROLADOR DETALLESOLICITUD.js

	private String contenido_PRECONTROLADOR_DETALLESOLICITUD(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		Tabla tablaDetalle = proceso.getTablaDetalle();
		// The map is built from the process's summary query, and the detail table name is looked
		// up in it. Its value becomes the JavaScript parameter name of f_cargarResultado. A
		// missing key concatenates as the text "null".
		Map<String,String> CONSULTA_TABLA_CLASE = CargaTablasExcel.getJerarquiaJSONdeTABLA(proceso.getConsultaResumen());
		
		// The detail pre-controller sets the record descriptor id to the bare template name, with
		// no suffix, and registers it on getRegistro rather than on getResumen.
		buffer.append("bpm_portal.getModuloActual().getRegistro().setDescId(\"" + proceso.getNombrePlantilla() + "\");" + 
				"\r\n" + 
				"\r\n");
		
		// The generated function returns the promise from $.when, so callers can chain on the
		// completion of the detail format's load.
		buffer.append("bpm_portal.getModuloActual().getRegistro().f_cargaRegistro = function(){\r\n" );
		buffer.append("	return $.when(bpm_formato_registroDetalle.f_cargar());\r\n" );
		buffer.append("};\r\n\r\n");
		
		buffer.append("bpm_portal.getModuloActual().getRegistro().f_cargarResultado = function(" + 
				CONSULTA_TABLA_CLASE.get(tablaDetalle.getTabla()) + "){" + 
				"\r\n" + 
				"\r\n");
		
		// The function body comes from ValidacionesPresentacion, built from the detail table's
		// attributes and code. The closing brace is appended right after it.
		buffer.append(ValidacionesPresentacion.escribirCargarCampo( tablaDetalle.getAtributos(), tablaDetalle.getCodigo(), ""));
		
		buffer.append("\r\n};");
		
		return buffer.toString();

	}

	// *****************************************************************************************************************	
	// Creacion de Componentes PRECONTROLADOR RESUMENSOLICITUD.js

	private String contenido_PRECONTROLADOR_RESUMENSOLICITUD(Proceso proceso ) {
		
		
		StringBuffer buffer = new StringBuffer();

		// Index 0 acts as a flag and index 1 as the rule text. Rules are emitted only when the
		// flag equals "1".
		String[] resultado = ValidacionesPresentacion.escribirValidacionJavascript( proceso.getAtributosEntrada() );
		String objetoJS = "";
		
		objetoJS += "bpm_portal.getModuloActual().getResumen().setDescId(\"" + proceso.getNombrePlantilla() + "_" + 
						SUFIJO_PRE_SOLICITUD_FORMULARIO + "\");" + "\r\n" + "\r\n"; 
		objetoJS += "bpm_portal.getModuloActual().getResumen().f_cargaResumen = function(){" + "\r\n";
		objetoJS += "	return $.when(bpm_formato_resumenSolicitud.f_cargar());" + "\r\n";
		objetoJS += "};" + "\r\n\r\n";
		
		// setReglas is appended directly after f_cargaResumen, and its closing "});" has no
		// newline after it. The "\r\n\r\n" added before f_previaCarga separates the two.
		if(resultado[0].equals("1")){
			objetoJS += "bpm_portal.getModuloActual().getResumen().setReglas({" + "\r\n";
			objetoJS += resultado[1];
			objetoJS +="});";
		}

		buffer.append(objetoJS);
		List<Atributo> atributoCombos 	= new ArrayList<Atributo>();
		List<Atributo> atributoFecha	= new ArrayList<Atributo>();
		List<Atributo> atributosEntrada = proceso.getAtributosEntrada();
		
		// The combo list decides whether f_previaCarga is written at all. Its order follows the
		// input attributes, which fixes the order of the catalog map entries.
		for ( int x = 0 ; x < atributosEntrada.size() ; x++ ){
			Atributo atributo = atributosEntrada.get(x);
			if ( atributo.isWebCatalogoCombo() )
				atributoCombos.add(atributo);
			
			if (atributo.getJavaTipo().equalsIgnoreCase("java.sql.Date")
					|| atributo.getJavaTipo().equalsIgnoreCase("java.sql.Timestamp")	)
				atributoFecha.add(atributo);
		}
		
		// With no combo attributes, no f_previaCarga is generated, so the decimal-format code from
		// escribirFormatoDecimal is not emitted either.
		if ( atributoCombos.size() > 0 ){

			buffer.append("\r\n\r\nbpm_portal.getModuloActual().getResumen().f_previaCarga = function(){\r\n");			
			
			buffer.append(ValidacionesPresentacion.escribirFormatoDecimal( proceso.getAtributosEntrada() ) );
			buffer.append("	var opciones_catalogos = bpm_contenido.f_cargarCombosCatalogo({\r\n");
			
			for (  int i = 0 ; i < atributoCombos.size() ; i++ ){
				Atributo atributo = atributoCombos.get(i);
				
				// Each entry maps an input id to its catalog name. Two combos a and b give a "X",
				// then b "Y", with a comma after every entry except the last.
				buffer.append("		" + atributo.getWebParametro() + "	: \"" + atributo.getWebCatalogoCombo() + "\"" );
				if ( i == atributoCombos.size() - 1 )
					buffer.append("\r\n");
				else
					buffer.append(",\r\n");
			}

			buffer.append("	});\r\n");
			buffer.append("	return $.when(opciones_catalogos);\r\n");
			buffer.append("};\r\n");		
			
		}
		

		return buffer.toString();

	}
	
	
	// *****************************************************************************************************************	
	// Creacion de Componentes PRECONTROLADOR RESUMENSEGUIMIENTO.js

	private String contenido_PRECONTROLADOR_RESUMENSEGUIMIENTO(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		Tabla tablaResumen = proceso.getTablaResumen();
		// The follow-up pre-controller looks up the summary table in the map built from the
		// summary query, and reads the summary table's attributes to fill its fields.
		Map<String,String> CONSULTA_TABLA_CLASE = CargaTablasExcel.getJerarquiaJSONdeTABLA(proceso.getConsultaResumen());
		
		// The id "<template>_segu" matches the outer table id written by
		// contenido_VISTA_RESUMENSEGUIMIENTO.
		buffer.append("bpm_portal.getModuloActual().getResumen().setDescId(\"" + proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_SEGUIMIENTO_FORMULARIO + "\");" + 
				"\r\n" + 
				"\r\n" );
		
		buffer.append("bpm_portal.getModuloActual().getResumen().f_cargaResumen = function(){\r\n" );
		buffer.append("	return $.when(bpm_formato_resumenSeguimiento.f_cargar());\r\n" );
		buffer.append("};\r\n\r\n");
		
		buffer.append("bpm_portal.getModuloActual().getResumen().f_cargarResultado = function(" + 
				CONSULTA_TABLA_CLASE.get(tablaResumen.getTabla()) + "){" + 
				"\r\n" + 
				"\r\n");
		
		buffer.append(ValidacionesPresentacion.escribirCargarCampo( tablaResumen.getAtributos(), tablaResumen.getCodigo(), ""));
		
		buffer.append("\r\n};");
		
		return buffer.toString();

	}

	// *****************************************************************************************************************	
	// Creacion de Componentes PRECONTROLADOR RESUMENTAREA.js

	private String contenido_PRECONTROLADOR_RESUMENTAREA(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		Tabla tablaResumen = proceso.getTablaResumen();
		Map<String,String> CONSULTA_TABLA_CLASE = CargaTablasExcel.getJerarquiaJSONdeTABLA(proceso.getConsultaResumen());
		
		// The task pre-controller differs from the follow-up one only in the "_tarea" descriptor
		// id and in loading bpm_formato_resumenTarea. Its fields come from the same summary table.
		buffer.append("bpm_portal.getModuloActual().getResumen().setDescId(\"" + proceso.getNombrePlantilla() + "_" + SUFIJO_PRE_TAREA_FORMULARIO + "\");" + 
				"\r\n" + 
				"\r\n");
		
		buffer.append("bpm_portal.getModuloActual().getResumen().f_cargaResumen = function(){\r\n" );
		buffer.append("	return $.when(bpm_formato_resumenTarea.f_cargar());\r\n" );
		buffer.append("};\r\n\r\n");
		
		buffer.append("bpm_portal.getModuloActual().getResumen().f_cargarResultado = function(" + 
				CONSULTA_TABLA_CLASE.get(tablaResumen.getTabla()) + "){" + 
				"\r\n" + 
				"\r\n");
		
		buffer.append(ValidacionesPresentacion.escribirCargarCampo( tablaResumen.getAtributos(), tablaResumen.getCodigo(), ""));
		
		buffer.append("\r\n};");
		
		return buffer.toString();

	}
	
	
	// *****************************************************************************************************************	
	// Creacion de Componentes CONTROLADOR DETALLESOLICITUD.js

	private String contenido_CONTROLADOR_DETALLESOLICITUD(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		// Everything between the INI and FIN markers is JavaScript line comments, so the generated
		// detail controller defines nothing when it loads.
		buffer.append("/* -------------------------- AUTOGENERADO INI -------------------------- */\r\n\r\n");
		
		buffer.append("//	bpm_portal.getModuloActual().getRegistro().f_previaCarga = function(){\r\n");
		buffer.append("//		return $.when(true);\r\n");
		buffer.append("//	};\r\n\r\n");					

		buffer.append("//	bpm_portal.getModuloActual().getRegistro().f_cargarConstructor = function(Solicitud){\r\n");
		buffer.append("//		console.log(\"Hola Mundo\");\r\n");
		buffer.append("//	};\r\n\r\n");

		buffer.append("/* -------------------------- AUTOGENERADO FIN -------------------------- */");
		
		return buffer.toString();

	}
	
	// *****************************************************************************************************************	
	// Creacion de Componentes CONTROLADOR RESUMENSOLICITUD.js

	private String contenido_CONTROLADOR_RESUMENSOLICITUD(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("/* -------------------------- AUTOGENERADO INI -------------------------- */\r\n\r\n");
		
		// Unlike the other summary controllers, this one has no f_previaCarga template. The
		// request pre-controller writes a live f_previaCarga whenever the process has combo
		// inputs.
		buffer.append("//	bpm_portal.getModuloActual().getResumen().f_cargarConstructor = function(Solicitud){\r\n");
		buffer.append("//		console.log(\"Hola Mundo\");\r\n");
		buffer.append("//	};\r\n\r\n");

		buffer.append("/* -------------------------- AUTOGENERADO FIN -------------------------- */");
		
		return buffer.toString();

	}
	
	// *****************************************************************************************************************	
	// Creacion de Componentes CONTROLADOR RESUMENSEGUIMIENTO.js

	private String contenido_CONTROLADOR_RESUMENSEGUIMIENTO(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		// The follow-up and task controllers hold the same two commented-out hooks, f_previaCarga
		// and f_cargarConstructor, both on getResumen.
		buffer.append("/* -------------------------- AUTOGENERADO INI -------------------------- */\r\n\r\n");
		
		buffer.append("//	bpm_portal.getModuloActual().getResumen().f_previaCarga = function(){\r\n");
		buffer.append("//		return $.when(true);\r\n");
		buffer.append("//	};\r\n\r\n");		
		
		buffer.append("//	bpm_portal.getModuloActual().getResumen().f_cargarConstructor = function(Solicitud){\r\n");
		buffer.append("//		console.log(\"Hola Mundo\");\r\n");
		buffer.append("//	};\r\n\r\n");

		buffer.append("/* -------------------------- AUTOGENERADO FIN -------------------------- */");
		
		return buffer.toString();

	}
	
	
	// *****************************************************************************************************************	
	// Creacion de Componentes CONTROLADOR RESUMENTAREA.js

	private String contenido_CONTROLADOR_RESUMENTAREA(Proceso proceso ) {
		
		StringBuffer buffer = new StringBuffer();
		
		// The task controller's text is identical to the follow-up controller's, so a change made
		// to one of them has to be repeated in the other.
		buffer.append("/* -------------------------- AUTOGENERADO INI -------------------------- */\r\n\r\n");
		
		buffer.append("//	bpm_portal.getModuloActual().getResumen().f_previaCarga = function(){\r\n");
		buffer.append("//		return $.when(true);\r\n");
		buffer.append("//	};\r\n\r\n");		
		
		buffer.append("//	bpm_portal.getModuloActual().getResumen().f_cargarConstructor = function(Solicitud){\r\n");
		buffer.append("//		console.log(\"Hola Mundo\");\r\n");
		buffer.append("//	};\r\n\r\n");

		buffer.append("/* -------------------------- AUTOGENERADO FIN -------------------------- */");
		
		return buffer.toString();

	}	
}
