/*
 * Generates the web front end for every loaded task: a JSP view, a controller script and a
 * pre-controller script per task, plus one shared jqGrid script that registers list grids. crear
 * reads the static task, table, process, product and configuration data held by the loading
 * classes, so that data must be loaded first. It creates the folders, then writes the per-task
 * files, then writes the grid script. The three per-task files are tied together by matching
 * element ids and keys: the view holds the containers, the pre-controller fills them and registers
 * validations, and the controller declares the flow actions. Existing files are deleted and
 * rewritten on each run.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Proceso;
import com.cydania.portal.modelo.Tabla;
import com.cydania.portal.modelo.Tarea;
import com.cydania.portal.servicio.carga.CargaConfiguracion;
import com.cydania.portal.servicio.carga.CargaProcesosExcel;
import com.cydania.portal.servicio.carga.CargaTablasExcel;
import com.cydania.portal.servicio.carga.CargaTareasExcel;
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

public class CrearPresentacionTarea{
	
	/**
	 * Each folder constant starts with "/" so it can be appended directly to a base path.
	 * All paths here are joined with "/", which Java accepts on every platform.
	 */
	public static final String CARPETA_VISTA			= "/vista";
	public static final String CARPETA_JS 				= "/js";
	public static final String CARPETA_CONTROLADOR 		= "/controlador";
	public static final String CARPETA_PRECONTROLADOR 	= "/preControlador";
	public static final String CARPETA_TAREAS 			= "/tareas";
	public static final String PRE						= "Pre";
	
	/**
	 * Java class names whose list grid has already been written by contenido_CONTROLADOR_Lista, so
	 * each class is registered once even when several tables point to it. Nothing in this class
	 * clears it, so a second crear on the same instance skips every class recorded by the first.
	 */
	public List<String> listasCreadas =new ArrayList<String>();

	public CrearPresentacionTarea() {
	}

	/**
	 * Each EnWorkspace flag independently sends one kind of output to the configured project
	 * WebContent instead of destino/WebContent.
	 */
	public void crear(
			String destino,
			boolean EnWorkspaceVista,
			boolean EnWorkspaceControlador, 
			boolean EnWorkspacePreControlador,
			boolean EnWorkspaceListas )  throws Exception{
		// Folders are created before any file because createNewFile in crearProcesosWeb throws an
		// IOException when the parent directory is missing.
		crearFolderes(CargaTareasExcel.tareas, destino, EnWorkspaceVista, EnWorkspaceControlador, EnWorkspacePreControlador);
		crearProcesosWeb(CargaTareasExcel.tareas, destino, EnWorkspaceVista, EnWorkspaceControlador, EnWorkspacePreControlador);
		
		//Genera LISTAS
		crearListasJs(CargaTablasExcel.tablas, destino,  EnWorkspaceListas);
	}

	/**
	 * Writes <sufijo>_jqGridTabla.js into the js folder of destino/WebContent, or of the
	 * configured project WebContent when EnWorkspaceListas is set. The file holds, in this order,
	 * one grid definition per distinct one-to-many class, then the shared trash formatter and
	 * delete helper, then the Observaciones grid that uses them.
	 */
	private void crearListasJs(List<Tabla> tablas, String destino, boolean EnWorkspaceListas) throws Exception{
		BufferedWriter bufferedWriter = null;
		File archivoWeb = null;
		File directorio = null;
		String dirLista = "";
		// Read even when EnWorkspaceListas is false, so the configuration must be loaded in either
		// case.
		String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();

		dirLista=(destino+"/WebContent");
		if(EnWorkspaceListas)
			dirLista=(destinoWorkspace);
		
		
		
		// mkdir creates only the last level, so dirLista itself must already exist. A
		// non-directory at that path stops generation with an exception naming the path.
		directorio = new File(dirLista+CARPETA_JS);
		if (directorio.exists()) {
			if(!directorio.isDirectory()){
				throw new Exception("el directorio: "+dirLista+CARPETA_JS);
			}
		}else{
			directorio.mkdir();
		}

		// The first loaded product's suffix names the file, so at least one product must be
		// loaded.
		String codigoProducto = CargaUNProductosExcel.productos.get(0).getSufijoProducto();
		
		archivoWeb = new File(dirLista+CARPETA_JS+"/"+codigoProducto+"_jqGridTabla.js");
		// The file is deleted and recreated, so the append-mode stream below starts from an empty
		// file and no old content survives.
		if ( archivoWeb.exists() ) {
			archivoWeb.delete();
		}
		
		archivoWeb.createNewFile();
		bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
		try {
			bufferedWriter.write(contenido_CONTROLADOR_Lista(tablas));
			bufferedWriter.write(contenido_CONTROLADOR_MetodosComun());
			bufferedWriter.write(contenido_CONTROLADOR_ListaComun());
		} finally {
			bufferedWriter.close();
		}
	}
	/**
	 * Returns JavaScript defining two names. jqGrid_Eliminar is the cell formatter that draws a
	 * trash link carrying the row's codigoObservacion in its eid attribute. enviarEliminacion
	 * posts the eliminarObservaciones action to the product's procesoController and, on reply,
	 * removes the row with that id from the grid tabla_<descId>_Observacion. The formatter name is
	 * the one the actions column in contenido_CONTROLADOR_ListaComun refers to.
	 */
	private String contenido_CONTROLADOR_MetodosComun() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\t\tvar jqGrid_Eliminar = function  (cellvalue, options, rowObject) {\n");
		sb.append("\t\t\treturn \"<center><a href='#' class='cls_tabla_Observacion' eid='\"+rowObject['codigoObservacion']+\"'><span class='ui-icon ui-icon-trash'></span> </a></center>\" ;\n");
		sb.append("\t\t};\n\n");
		
		sb.append("\t\tvar enviarEliminacion = function(codigoObservacion){\n");
		sb.append("\t\t\tvar varItem = bpm_portal.getModuloActual().getRegistro().getConfig(\"varItem\");\n");
		sb.append("\t\t\tvar itemResumenDescId = bpm_contenido.getModuloActual().getRegistro().getDescId();\n");
		sb.append("\t\t\tjQuery.jnexoJSON({\n");
		sb.append("\t\t\t\texcepcionID \t: \"POPUP_OBSERVACIONES\",\n");
		sb.append("\t\t\t\texcepcionNro \t: \"1\",\n");
		// The URL is assembled at run time from the varItem config. For UN code A, product url /p
		// and product code X, it becomes /A/p/X/procesoController.
		sb.append("\t\t\t\turl \t\t\t: \"/\"+varItem.UN.codigo+varItem.Producto.url+\"/\"+varItem.Producto.codigo+\"/procesoController\",\n");
		sb.append("\t\t\t\tdata \t\t\t: {\n");
		sb.append("\t\t\t\t\taccion \t\t\t\t: \"eliminarObservaciones\",\n");
		sb.append("\t\t\t\t\tcodigoProceso\t\t: varItem.Proceso.nombreProceso,\n");
		sb.append("\t\t\t\t\tcodigoTarea \t\t: varItem.Tarea.codigo,\n");
		sb.append("\t\t\t\t\tcodigoObservacion\t: codigoObservacion\n");
		sb.append("\t\t\t\t\t},\n");
		sb.append("\t\t\t\t\tgetRespuesta \t: function(rpta){\n");
		sb.append("\t\t\t\t\t\tvar myGrid = $('#tabla_'+itemResumenDescId+'_Observacion');\n");
		sb.append("\t\t\t\t\t\tselectedRowId = myGrid.jqGrid ('getGridParam', 'selrow');\n");
		sb.append("\t\t\t\t\t\t$('#tabla_'+itemResumenDescId+'_Observacion').jqGrid('delRowData',codigoObservacion);\n");
		sb.append("\t\t\t\t\t}\n");
		sb.append("\t\t\t\t});\n");
		sb.append("\t\t\t};\n");
		return sb.toString();
	}
	
	private String contenido_CONTROLADOR_ListaComun() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("jQuery.jnexoTabla.setTabla(\""+CargaConfiguracion.configuracion.getDirectorioProyectoWEBAutogenerado().getParentFile().getName()+"/Observaciones\",").append("function(p_idObj,p_idObjPaginador, p_data) {\n");
		sb.append("	jQuery(p_idObj).jqGrid({\n");
		sb.append("		data: p_data,\n");
		sb.append("		caption: \" Observaciones \",\n");
		sb.append("		height: \"auto\",\n");
		sb.append("		datatype: \"local\",\n");
		sb.append("		hidegrid: false,\n");
		sb.append("		sortname: \"fecha\",\n");
		sb.append("		colNames:[\n		");
		// The seven headers line up one to one with the seven colModel entries, and the second
		// Código header belongs to the hidden codigoTipo column.
		sb.append("\t\t'C&oacute;digo Observaci&oacute;n','Fecha','Autor','C&oacute;digo','Tipo','Descripcion','Eliminar'],\n");
		sb.append("		colModel: [\n");
		sb.append("\t\t{\n\t\t\tname: 'codigoObservacion',\n\t\t\tindex: 'codigoObservacion'},\n");
		// Dates arrive as ISO 8601 long timestamps and are shown as day/month/year.
		sb.append("\t\t{\n\t\t\tname: 'fecha',\n\t\t\tindex: 'fecha',\n\t\t\tformatter: 'date',\n\t\t\tformatoptions: {\n\t\t\t\tsrcformat: 'ISO8601Long',\n\t\t\t\tnewformat: 'd/m/Y',\n\t\t\t\tdefaultValue:null\n\t\t\t\t}\n\t\t},\n");
		sb.append("\t\t{\n\t\t\tname: 'autor',\n\t\t\tindex: 'autor'},\n");
		sb.append("\t\t{\n\t\t\tname: 'codigoTipo',\n\t\t\tindex: 'codigoTipo', \n\t\t\thidden:true\n\t},\n");
		sb.append("\t\t{\n\t\t\tname: 'tipo',\n\t\t\tindex: 'tipo'\n\t},\n");
		sb.append("\t\t{\n\t\t\tname: 'descripcion',\n\t\t\tindex: 'descripcion'\n\t},\n");
		
		//AGREGA ACTION TRASH
		String cols ="		";
		cols +="{\n";
		cols +="			name: 'actions',\n";
		cols +="			index: 'actions',\n";
		// formatter holds the bare name jqGrid_Eliminar rather than a string. It therefore
		// resolves to the function that contenido_CONTROLADOR_MetodosComun writes earlier in the
		// same file.
		cols +="			formatter: jqGrid_Eliminar\n";
		cols +="	";
		cols +="\n		}";
		sb.append(cols+"],\n");			
		
		sb.append("		pager: p_idObjPaginador,\n");
		sb.append("		viewrecords: true,\n");
		sb.append("		sortable: false,\n");
		sb.append("		width: 1250,\n");
		sb.append("		grouping:false,\n");
		// gridComplete runs after each load of the grid. Unbinding first keeps a single click
		// handler per link. Each click copies the row's eid onto the confirmation dialog before
		// opening it.
		sb.append("		gridComplete: function () {\n").append("			$(\".cls_tabla_Observacion\").unbind(\"click\");\n").append("			$(\".cls_tabla_Observacion\").click(function(e){\n").append("				e.preventDefault();\n").append("				$(\"#ui_dialog_confirmacion\").attr(\"eid\",$(this).attr(\"eid\")).dialog(\"open\");\n").append("			});\n").append("		}\n");
		sb.append("	});\n").append("});\n");
		return sb.toString();
	}
	
	
	/**
	 * Builds one setTabla grid registration for each distinct Java class of the first attribute of
	 * a one-to-many FK table, across all tables. Columns come from that FK table's attributes in
	 * order: informacionNombre gives the headers, and javaAtributo gives the column name and
	 * index. An FK table with no attributes makes get(0) throw.
	 */
	private String contenido_CONTROLADOR_Lista(List<Tabla> tablas) {
		StringBuffer sb = new StringBuffer();
		Atributo atributo=  null;
		int cantidadAtributos = 0;
		boolean encontrado = false;
		
		for (Tabla tabla : tablas) {
			for (Tabla tablaFK: tabla.getTablasFK()) {
				if(tablaFK.isUnoMucho()){
					cantidadAtributos =  tablaFK.getAtributos().size();
					// The first attribute's class serves as both the dedup key and the grid key
					// <prefix>/<Clase>s. It must be read here because the column loops below
					// reassign atributo.
					atributo =  tablaFK.getAtributos().get(0);
					
					//Verifica si ya se creo
					encontrado = false;
					// Linear scan of the classes written so far. When a match is found, the whole
					// grid is skipped.
					for(String cadena :listasCreadas){
						if(cadena.equals(atributo.getClase().getJavaClase()))
							encontrado = true;
					}
					
					if(!encontrado){
						listasCreadas.add(atributo.getClase().getJavaClase());
						sb.append("jQuery.jnexoTabla.setTabla(\""+CargaConfiguracion.configuracion.getDirectorioProyectoWEBAutogenerado().getParentFile().getName()+"/"+atributo.getClase().getJavaClase()+"s\",").append("function(p_idObj,p_idObjPaginador, p_data) {\n");
						sb.append("	jQuery(p_idObj).jqGrid({\n");
						sb.append("		data: p_data,\n");
						// atributo still refers to the first attribute at this point, so the
						// caption is its class name.
						sb.append("		caption: \""+atributo.getClase().getJavaClase()+" \",\n");
						sb.append("		datatype: \"local\",\n");
						sb.append("		hidegrid: false,\n");
						sb.append("		height: \"auto\",\n");
						sb.append("		colNames:[\n		");
						// The last header closes the array, so attributes A and B produce
						// 'A','B'],. With a single attribute, the first header also closes it.
						for(int i= 0; i< cantidadAtributos;i++){
							atributo =  tablaFK.getAtributos().get(i);
							if(i < cantidadAtributos-1)
								sb.append("'"+atributo.getInformacionNombre()+"',");
							else
								sb.append("'"+atributo.getInformacionNombre()+"'],\n");
						}	
						
						sb.append("		colModel:[\n");
						for(int i= 0; i< cantidadAtributos;i++){
							atributo =  tablaFK.getAtributos().get(i);
							
							// colModel follows the same rule: every entry except the last ends
							// with a comma, and the last one closes the array.
							if(i < cantidadAtributos-1)
								sb.append("			{name:'"+atributo.getJavaAtributo()+"',index:'"+atributo.getJavaAtributo()+"', align:'center'},\n");
							else
								sb.append("			{name:'"+atributo.getJavaAtributo()+"',index:'"+atributo.getJavaAtributo()+"', align:'center'}\n		],\n");
						}
						sb.append("		pager: p_idObjPaginador,\n");
						sb.append("		viewrecords: true,\n");
						sb.append("		sortable: false,\n");
						sb.append("		width: 1250,\n");
						sb.append("		grouping:false\n");
						sb.append("	});\n").append("});\n");
					}
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Creates the vista/tareas, controlador/tareas and preControlador/tareas folders under each
	 * task's process template folder. Each of the three roots is chosen separately: configured
	 * WebContent/<plantilla> when its flag is set, otherwise destino/WebContent/<plantilla>. Tasks
	 * sharing a template reuse the existing folders, since each mkdirs is skipped when the path
	 * exists.
	 */
	private void crearFolderes(List<Tarea> tareas, String destino, boolean EnWorkspaceVista, boolean EnWorkspaceControlador, boolean EnWorkspacePreControlador)  throws IOException{
		String dirVista	="";
		String dirControlador =	"";
		String dirPreControlador = "";
		
		File directorioVista = null;
		File directorioControlador	= null;
		File directorioPreControlador = null;
		
		File directorioVistaTarea= null;
		File directorioControladorTarea = null;
		File directorioPreControladorTarea = null;
		
		for (int x = 0; x < tareas.size(); x++) {
			// Read inside the loop so that the template suffix appended below does not pile up
			// across tasks.
			String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();
			
			Tarea tarea = tareas.get(x);
			// Every task's process key must be present in mapProcesos. A missing key leaves
			// proceso null, and the next line throws NullPointerException.
			Proceso proceso  = CargaProcesosExcel.mapProcesos.get(tarea.getProceso());
			String dirDefecto	= (destino+"/WebContent/"+proceso.getNombrePlantilla());
			destinoWorkspace	=	destinoWorkspace +"/"+ proceso.getNombrePlantilla(); 
			dirVista					= 	EnWorkspaceVista 			? destinoWorkspace:dirDefecto;
			dirControlador 	 		= 	EnWorkspaceControlador 		? destinoWorkspace:dirDefecto;
			dirPreControlador		=	EnWorkspacePreControlador 	? destinoWorkspace:dirDefecto;
			
			
			directorioVista 		= new File(dirVista + CARPETA_VISTA);
			if (!directorioVista.exists()) {
				directorioVista.mkdirs();
			}
			// The "/" placed before CARPETA_TAREAS produces a doubled slash, which java.io.File
			// collapses when it normalizes the path.
			directorioVistaTarea 	= new File(dirVista + CARPETA_VISTA+"/"+CARPETA_TAREAS);
			if (!directorioVistaTarea.exists()) {
				directorioVistaTarea.mkdirs();
			}
			
			
			directorioControlador 		= new File(dirControlador+CARPETA_CONTROLADOR);
			if (!directorioControlador.exists()) {
				directorioControlador.mkdirs();
			}
			directorioControladorTarea 	= new File(dirControlador+CARPETA_CONTROLADOR+"/"+CARPETA_TAREAS);
			if (!directorioControladorTarea.exists()) {
				directorioControladorTarea.mkdirs();
			}
			
			
			directorioPreControlador 		= new File(dirPreControlador+CARPETA_PRECONTROLADOR);
			if (!directorioPreControlador.exists()) {
				directorioPreControlador.mkdirs();
			}
			directorioPreControladorTarea 	= new File(dirPreControlador+CARPETA_PRECONTROLADOR+"/"+CARPETA_TAREAS);
			if (!directorioPreControladorTarea.exists()) {
				directorioPreControladorTarea.mkdirs();
			}
			
			
		}
	}
	
	/**
	 * Writes the three files of each task, named after tarea.getClase(): vista/tareas/<Clase>.jsp,
	 * controlador/tareas/<Clase>.js and preControlador/tareas/<Clase>.js. Each root is chosen with
	 * the same flag rule as crearFolderes, so the files land in the folders it created. Each file
	 * is deleted, recreated and written in UTF-8. Its writer is closed in a finally block even
	 * when building the content throws.
	 */
	private void crearProcesosWeb(List<Tarea> tareas, String destino, boolean EnWorkspaceVista, boolean EnWorkspaceControlador, boolean EnWorkspacePreControlador)  throws IOException{
		String dirVista	="";
		String dirControlador =	"";
		String dirPreControlador = "";
		
		for (int x = 0; x < tareas.size(); x++) {
			// Recomputed per task for the same reason as in crearFolderes: the template name is
			// appended to it.
			String destinoWorkspace = CargaConfiguracion.configuracion.getDirectorioProyectoWEBContent().getAbsolutePath();
			BufferedWriter bufferedWriter = null;
			
			Tarea tarea = tareas.get(x);
			Proceso proceso  = CargaProcesosExcel.mapProcesos.get(tarea.getProceso());
			String dirDefecto	= (destino+"/WebContent/"+proceso.getNombrePlantilla());
			destinoWorkspace	=	destinoWorkspace +"/"+ proceso.getNombrePlantilla(); 
			dirVista					= 	EnWorkspaceVista 			? destinoWorkspace:dirDefecto;
			dirControlador 	 		= 	EnWorkspaceControlador 		? destinoWorkspace:dirDefecto;
			dirPreControlador		=	EnWorkspacePreControlador 	? destinoWorkspace:dirDefecto;
			
			File archivoWeb = null;
			
			//TAREA VISTA
			archivoWeb = new File(dirVista + CARPETA_VISTA+"/"+CARPETA_TAREAS,tarea.getClase()+".jsp");
			if (archivoWeb.exists()){
				archivoWeb.delete();
			}
			archivoWeb.createNewFile();
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "UTF-8"));
			try {
				bufferedWriter.write(contenido_VISTA_tarea(tarea));
			} finally {
				bufferedWriter.close();
			}
			
			
			//TAREA CONTROLADOR
			archivoWeb = new File(dirControlador+CARPETA_CONTROLADOR+"/"+CARPETA_TAREAS,tarea.getClase()+".js");
			if ( archivoWeb.exists() ) {
				archivoWeb.delete();
			}
			archivoWeb.createNewFile();
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
			try {
				bufferedWriter.write(contenido_CONTROLADOR_tarea(tarea));
			} finally {
				bufferedWriter.close();
			}
			
			//TAREA PRE CONTROLADOR
			archivoWeb = new File(dirPreControlador+CARPETA_PRECONTROLADOR+"/"+CARPETA_TAREAS,tarea.getClase()+".js");
			if ( archivoWeb.exists() ) {
				archivoWeb.delete();
			}
			archivoWeb.createNewFile();
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archivoWeb, true), "utf-8"));
			try {
				bufferedWriter.write(contenido_CONTROLADOR_PreTarea(tarea));
			} finally {
				bufferedWriter.close();
			}
		}
	}
	
	/**
	 * Builds the task JSP in this order: the pre-controller and controller script includes, the
	 * read-only part from contenidoTabla, a form with a field for each attribute to complete, and
	 * then optional observation and document containers. Script paths take the form
	 * /<proyecto>/<plantilla>/..., matching the folders crearProcesosWeb writes into.
	 */
	private String contenido_VISTA_tarea(Tarea tarea){
		StringBuffer sb = new StringBuffer();
		String descripcionCampo="";
		String descripcionObligatorio="";
		List<Atributo> atributosEntrada = tarea.getAtributosCompletar();
		Proceso proceso = CargaProcesosExcel.mapProcesos.get(tarea.getProceso());
		
		sb.append("<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\" pageEncoding=\"UTF-8\"%>\r\n");
		
		sb.append("<script type=\"text/javascript\" src=\"/"+proceso.getProyecto()+"/"+proceso.getNombrePlantilla()+"/preControlador/tareas/"+tarea.getClase()+".js\"></script>").append("\r\n");
		sb.append("<script type=\"text/javascript\" src=\"/"+proceso.getProyecto()+"/"+proceso.getNombrePlantilla()+"/controlador/tareas/"+tarea.getClase()+".js\"></script>").append("\r\n");
		
		sb.append(contenidoTabla(tarea)).append("\r\n");
		
		sb.append("<div class=\"ui_accordion1\">\r\n");
		
		sb.append("<h3>Datos a Completar</h3>\r\n");
		// The fields container id uses the task code, while the form id uses the class, as
		// <Clase>_Frm.
		sb.append("<div id=\"ui_div_campos_"+tarea.getCodigo()+"\" class=\"ui_accordion1_contenido\">\r\n");
		sb.append("<form id=\""+tarea.getClase()+"_Frm\">").append("\r\n");
		sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"0\">\r\n");
		
		int contadorSalto=0;
		int x=0;
		
		// Only attributes with isWebReferencia get a field. contadorSalto counts the cells in the
		// open row and closes the row after three. For four such attributes, the loop writes one
		// full row, then opens a second that the check after the loop closes with a single cell.
		for (x =0;x <atributosEntrada.size();x++){
			Atributo atributo  = atributosEntrada.get(x);
			
			if(atributo.isWebReferencia()){
				descripcionObligatorio="";
				// descripcionObligatorio is reset for each attribute, so the red (*) marker
				// appears only for attributes with isProcesoValidar.
				if(atributo.isProcesoValidar()){
					descripcionObligatorio+="<span class=\"C_ROJO2 T_BOLD\">(*)</span>";
				}
				if(contadorSalto==0){
					descripcionCampo+="	<tr>\r\n";
				}	
				contadorSalto++;
				
				// A boolean Java type gives a checkbox. A catalog combo gives a select whose only
				// option is Seleccione; the pre-controller's f_previaCarga lists the same
				// webParametro with its catalog. Any other type gives a text input. In every case
				// the element's name and id are webParametro.
				if(atributo.getJavaTipo().equalsIgnoreCase("boolean")){
					
					
					descripcionCampo+="				<td width=\"33%\" align=\"left\" valign=\"top\" height=\"42px\"><label>"+atributo.getInformacionNombre()+" "+descripcionObligatorio+": </label>" +
							"<br><input name=\""+atributo.getWebParametro()+"\" id=\""+atributo.getWebParametro()+"\" type=\"checkbox\" class=\"text ui-widget-content\" /></td>";
					descripcionCampo+="\r\n";
					
				}else{
					
					if(atributo.isWebCatalogoCombo()){
						descripcionCampo+="				<td width=\"33%\" align=\"left\" valign=\"top\" height=\"42px\"><label>"+atributo.getInformacionNombre()+" "+descripcionObligatorio+": </label><br>\r\n";
						descripcionCampo+="					<select name=\""+atributo.getWebParametro()+"\" id=\""+atributo.getWebParametro()+"\" >\r\n";
						descripcionCampo+="						<option value=\"\" selected=\"selected\">Seleccione</option>\r\n";
						descripcionCampo+="					</select>\r\n";
						descripcionCampo+="				</td>\r\n";
						
					}else{
						descripcionCampo+="				<td width=\"33%\" align=\"left\" valign=\"top\" height=\"42px\"><label>"+atributo.getInformacionNombre()+" "+descripcionObligatorio+": </label><br>" +
								"<input name=\""+atributo.getWebParametro()+"\" id=\""+atributo.getWebParametro()+"\" type=\"text\" class=\"text ui-widget-content\" /></td>";
						descripcionCampo+="\r\n";
					}
				}
				
				
				
				if(contadorSalto==3){
					descripcionCampo+="	</tr>\r\n";
					contadorSalto = 0;
				}
					
			}
		}
		
		// Closes a partly filled last row. When the count is a multiple of three, the row was
		// already closed inside the loop.
		if(contadorSalto != 0)
			descripcionCampo+="	</tr>\r\n";
		
		
		sb.append(descripcionCampo).append("</table>\r\n");
		sb.append("</form>");
		
		
		sb.append("	</div>\r\n");
		sb.append("</div>");	
		sb.append("<br>");
		
		// The container id div_<Clase>_observaciones equals the idContenedor the pre-controller
		// builds from descId, which it sets to the same Clase.
		if(tarea.isObservarFuncion() || tarea.isSubsanarFuncion()){
			sb.append("<div id=\"");
			sb.append("div_"+tarea.getClase()+"_observaciones");
			sb.append("\"></div>");	
			sb.append("<br>");
		}
		
		// The Documentos block appears when either attachment kind is on, and holds one container
		// for each kind that is set. Their ids match the idDiv values in the pre-controller's
		// documentos.cargar call.
		if(tarea.isAdjuntaArchivos() || tarea.isAdjuntaArchivosAdicionales()){
			sb.append("<div class=\"ui_accordion1\">\r\n");
			sb.append("	<h3>Documentos</h3>\r\n");
			sb.append("	<div class=\"ui_accordion1_contenido\">\r\n");
			if(tarea.isAdjuntaArchivos()){
				sb.append("		<div id=\"div_"+tarea.getClase()+"_adjuntos\"></div>\r\n");
			}
			if(tarea.isAdjuntaArchivosAdicionales()){
				sb.append("		<div id=\"div_"+tarea.getClase()+"_adjuntosAdicional\"></div>\r\n");
			}
			sb.append("	</div>\r\n");
			sb.append("</div>\r\n");
		}
		
		return sb.toString();
	}
	
	/**
	 * Builds the read-only part of the view from the working table's attributes: an empty alerts
	 * block, a detail table of labelled spans with ids <webParametro>_lectura, one jqGrid table
	 * and pager for each one-to-many FK table, and an attachments table when the task takes files.
	 */
	private String contenidoTabla(Tarea tarea){
		
		Tabla tablaTrabajar = tarea.getTablaTrabajar();
		List<Atributo> atributosEntrada = tablaTrabajar.getAtributos();
		
		int x=0;
		StringBuffer sb = new StringBuffer();		
		String detalle="";
		String DetalleTD="";
		int DetalleCont=0;
		boolean esUltimo = false;
		Atributo atributo  = null;
		
	
		for (x =0;x <atributosEntrada.size();x++){			
			atributo  = atributosEntrada.get(x);
			
			// Cells gather in DetalleTD, and a full row is flushed when a fourth cell arrives. For
			// seven attributes, rows of three are flushed at the fourth and the seventh, and the
			// last attribute flushes its single-cell row through the esUltimo check. With no
			// attributes, the detail table stays empty.
			if(DetalleCont < 3){
				DetalleCont++;
			}else{
				detalle+="			<tr>\r\n"+DetalleTD+"				"+"</tr>"+"\r\n";
				DetalleTD = "";
				DetalleCont = 1;
			}
			
			DetalleTD +="				<td width=\"33%\" align=\"left\" valign=\"top\" height=\"42px\"><label>"+atributo.getInformacionNombre()+": </label>" +
					"<br><span id=\""+atributo.getWebParametro()+"_lectura"+"\"></span></td>";
			DetalleTD+="\r\n";
			
			
			if(x==atributosEntrada.size()-1)
				esUltimo = true;
			
			
			if(esUltimo){
				detalle+="			<tr>\r\n"+DetalleTD+"				"+"</tr>"+"\r\n";
			}
			
		}
		
		sb.append("<div class=\"ui_accordion3\">"+"\r\n");
		sb.append("	<h3 style=\"border: none; background: url('../../js/librerias/jqueryUI/css/sunny/images/orange3.png') repeat-x scroll 50% 50% #3baae3; font-size: 16px;\">Alertas</h3>").append("\r\n");
		// The alerts container id div_<codigo>_alertas is the idDiv the pre-controller passes to
		// the alerts viewer.
		sb.append("		<div id=\"div_"+tarea.getCodigo()+"_alertas\"").append(" class=\"ui_accordion1_contenido\">").append("\r\n");
		sb.append("		</div>").append("\r\n");
		sb.append("	</div>").append("\r\n");
		sb.append("	 <br />").append("\r\n");
		
		
		sb.append("<div class=\"ui_accordion1\">"+"\r\n");
		sb.append("	<h3>Detalle de la Tarea</h3>").append("\r\n");
		sb.append("	<div id=\"tes\"").append(" class=\"ui_accordion1_contenido\">").append("\r\n");
		sb.append("		<table width=\"95%\" border=\"0\" cellspacing=\"2\" cellpadding=\"0\">").append("\r\n");
		sb.append(detalle).append("		").append("</table>").append("\r\n");
		sb.append("	</div>"+"\r\n");
		sb.append("</div>").append("<br />");
		
		
		//AGREGA LAS TABLAS Y PAGINADORES JQGRID
		for(Tabla tabla: tablaTrabajar.getTablasFK()){
			// The ids tabla_<Clase> and paginador_<Clase> use the FK table's first class. They
			// must match the selectors passed to getTabla in contenido_CONTROLADOR_PreTarea.
			if(tabla.isUnoMucho()){
				sb.append("<table id=\"tabla_"+tabla.getClases().get(0).getJavaClase()+"\" width=\"100%\"></table> \r\n");
				sb.append("<div id=\"paginador_"+tabla.getClases().get(0).getJavaClase()+"\" ></div> \r\n");
				sb.append("<br />\r\n");
			}
		}
		
		//AGREGA TABLA DOCUMENTOS ADJUNTADOS
		if(tarea.isAdjuntaArchivos()){
			sb.append("<table id="+"\"tabla_"+tarea.getClase()+"_adjuntos"+"\" width=\"95%\" class=\"B_TABLA_COLOR_TURQUEZA2\"  >\r\n");		
			sb.append("</table> \r\n");
		}
		
		return sb.toString();
	}

		
	/**
	 * Returns one entry of the accionesEvento object: an empty data object, a pre-send hook
	 * returning true and an empty post-send hook. Only Salir gets no trailing comma, because
	 * contenido_CONTROLADOR_tarea adds it last whenever it is present.
	 */
	private String contenido_CONTROLADOR_tareaFlujosAcciones(String accion){
		String opcionFlujo="";
		opcionFlujo+="		\""+accion+"\" : {"+"\r\n";
		opcionFlujo+="			data : {},"+"\r\n";
		opcionFlujo+="			f_AntesEnviar : function(){"+"\r\n";
		opcionFlujo+="				return true;"+"\r\n";
		opcionFlujo+="			},"+"\r\n";
		opcionFlujo+="			f_DespuesEnviar : function(objetoRespuesta){"+"\r\n\r\n";
		opcionFlujo+="			}"+"\r\n";
		opcionFlujo+=accion.equals("Salir") ? "		"+"}"+"\r\n" : "		"+"},"+"\r\n";
		
		return opcionFlujo;
	}
	
	
	//CONTROLADOR
	
	private String contenido_CONTROLADOR_tareaFlujosAccionesObservar(String accion){
		// Produces the same entry as contenido_CONTROLADOR_tareaFlujosAcciones, except that the
		// return line ends with a bare newline and is indented one level less. It is used for
		// Completar when the task also has the Observar flow.
		String opcionFlujo="";
		opcionFlujo+="		\""+accion+"\" : {"+"\r\n";
		opcionFlujo+="			data : {},"+"\r\n";
		opcionFlujo+="			f_AntesEnviar : function(){"+"\r\n";
		opcionFlujo+="			return true;\n";
		opcionFlujo+="			},"+"\r\n";
		opcionFlujo+="			f_DespuesEnviar : function(objetoRespuesta){"+"\r\n\r\n";
		opcionFlujo+="			}"+"\r\n";
		opcionFlujo+=accion.equals("Salir") ? "		"+"}"+"\r\n" : "		"+"},"+"\r\n";
		
		return opcionFlujo;
	}

	/**
	 * Builds the controller script. It starts with a commented-out template for f_previaCarga and
	 * f_cargarConstructor between AUTOGENERADO markers. It then writes the accionesEvento config,
	 * listing each enabled flow in a fixed order: Completar, Grabar, Cancelar, Observar, Rechazar,
	 * Salir. It ends with a click handler that opens the observations dialog.
	 */
	private String contenido_CONTROLADOR_tarea(Tarea tarea){
		StringBuffer sb = new StringBuffer();
		String detalleAccionesFlujo = "";

		sb.append("/* -------------------------- AUTOGENERADO INI -------------------------- */\r\n");
		sb.append("//	bpm_portal.getModuloActual().getRegistro().f_previaCarga = function(){\r\n");
		sb.append("//		return $.when(true);\r\n");
		sb.append("//	};\r\n");
		sb.append("//	bpm_portal.getModuloActual().getRegistro().f_cargarConstructor = function(Solicitud){\r\n");
		sb.append("//		console.log(\"Hola Mundo\");\r\n");		
		sb.append("//	};\r\n");
		sb.append("/* -------------------------- AUTOGENERADO FIN -------------------------- */\r\n\r\n");
		

		if(tarea.isFlujoCompletar()){
			if(tarea.isFlujoObservar()){
				detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAccionesObservar("Completar");
			}else{
				detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Completar");
			}
			
		}
			
		if(tarea.isFlujoGrabar())
			detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Grabar");
		
		if(tarea.isFlujoCancelar())
			detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Cancelar");
		
		if(tarea.isFlujoObservar())
			detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Observar");
		
		if(tarea.isFlujoRechazar())
			detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Rechazar");

		if(tarea.isFlujoSalir())
			detalleAccionesFlujo +=contenido_CONTROLADOR_tareaFlujosAcciones("Salir");


		// Drops the last two characters, the final \r\n, which the next append writes back. For
		// Grabar and Salir, the text ends with Salir's closing brace; without Salir, the last
		// entry keeps its comma. If no flow flag is set, the string is empty and substring throws
		// StringIndexOutOfBoundsException.
		detalleAccionesFlujo =detalleAccionesFlujo.substring(0, detalleAccionesFlujo.length() - 2);
		
		sb.append("	bpm_portal.getModuloActual().getRegistro().setConfig(\"accionesEvento\",{\r\n");
		sb.append(detalleAccionesFlujo+"\r\n");
		sb.append("	});\r\n");

		sb.append("	$(\"#btn_observaciones\").click(function(e) {\n");
		sb.append("		e.preventDefault();\n");
		sb.append("		$(\"#ui_dialog_observaciones\").dialog(\"open\");\n");
		sb.append("	});\n");
		
		
		return sb.toString();
	}
	
	
	
	/**
	 * Builds the pre-controller script. It sets descId to the task's class and declares the
	 * enabled actions, optional validation rules and extra validations. It defines
	 * f_cargarResultado, which fills the fields, grids, documents, alerts, history and
	 * observations from the loaded data. When combo attributes exist, it also defines
	 * f_previaCarga to load their catalogs.
	 */
	private String contenido_CONTROLADOR_PreTarea(Tarea tarea){
	  
		List<Atributo> atributoCompletar = tarea.getAtributosCompletar();	
		Atributo atributo = null;
		List<Atributo> atributoCombos = new ArrayList<Atributo>();
		List<Atributo> atributoFecha = new ArrayList<Atributo>();
		
		//Atributos Combos y Fechas
		for(int x = 0 ; x < atributoCompletar.size();x++){
			atributo = atributoCompletar.get(x);
			if(atributo.isWebCatalogoCombo())
				atributoCombos.add(atributo);
			
			if(atributo.getJavaTipo().equalsIgnoreCase("java.sql.Date") || atributo.getJavaTipo().equalsIgnoreCase("java.sql.Timestamp") )
				atributoFecha.add(atributo);
			
		}
		
		StringBuffer sb = new StringBuffer();
		// descId is the task's class name, so every div_+descId id built at run time matches the
		// ids the JSP wrote from tarea.getClase().
		sb.append("bpm_portal.getModuloActual().getRegistro().setDescId(\""+tarea.getClase()+"\");").append("\r\n").append("\r\n");
		sb.append("bpm_portal.getModuloActual().getRegistro().f_cargaRegistro = function(){\r\n");
		sb.append("	return $.when(bpm_formato_registroTarea.f_cargar());\r\n");
		sb.append("};\r\n\r\n");
		
		sb.append("bpm_portal.getModuloActual().getRegistro().setConfig(\"acciones\",{\r\n");
		// Each flag is written as a JavaScript true or false literal.
		sb.append("	Completar  : "+Boolean.toString(tarea.isFlujoCompletar())+",\r\n");
		sb.append("	Grabar   : "+Boolean.toString(tarea.isFlujoGrabar())+",\r\n");
		sb.append("	Cancelar : "+Boolean.toString(tarea.isFlujoCancelar())+",\r\n");
		sb.append("	Salir    : "+Boolean.toString(tarea.isFlujoSalir())+",\r\n");
		sb.append("	Observar : "+Boolean.toString(tarea.isFlujoObservar())+",\r\n");
		sb.append("	Rechazar : "+Boolean.toString(tarea.isFlujoRechazar())+"\r\n");
		sb.append("});\r\n\r\n");
		
		
		// The helper returns a pair. setReglas is written only when the first element is "1", and
		// the second element becomes its body.
		String[] resultado = ValidacionesPresentacion.escribirValidacionJavascript(tarea.getAtributosCompletar()) ;
		if(resultado[0].equals("1")) {
			sb.append("bpm_portal.getModuloActual().getRegistro().setReglas({\r\n");
			sb.append(resultado[1]);
			sb.append("});\r\n");
		}
		
		// The extra validation returns whatever haRegistradoDocumentosObligatorios reports for the
		// documentos object that f_cargarResultado stores in config.
		if(tarea.isAdjuntaArchivos()) {
			sb.append("\r\n");
			sb.append(	"bpm_portal.getModuloActual().getRegistro().setValidacionAdicional(function(){\r\n");
			sb.append(	"	var documentos = bpm_portal.getModuloActual().getRegistro().getConfig(\"documentos\");\r\n");
			sb.append(	"	return documentos.haRegistradoDocumentosObligatorios();\r\n");
			sb.append(	"});\r\n\r\n");
		}
		
		if(tarea.isObservarFuncion()) {
			sb.append("\r\n");
			sb.append("bpm_portal.getModuloActual().getRegistro().setValidacionAdicional(function(){\r\n");
			// accionesEvento["Completar"] exists only when the task has the Completar flow, so it is
			// written only then. tipoAccion is reset to Completar on each validation and switched
			// to Observar only when confirmed observations are still pending.
			if(tarea.isFlujoCompletar())
				sb.append("	bpm_portal.getModuloActual().getRegistro().getConfig(\"accionesEvento\")[\"Completar\"].data = { tipoAccion : \"Completar\" };\r\n");
			// With no observations, the check passes. Otherwise any earlier error label is removed
			// first, so repeated attempts show a single message, and the check passes only after
			// confirmation.
			sb.append("	var observaciones = bpm_portal.getModuloActual().getRegistro().getConfig(\"observaciones\");\r\n");
			sb.append("	if(observaciones.obtenerNroObservaciones()>0){\r\n");
			sb.append("		$(\"#\"+observaciones.opciones.idContenedor).next(\"label[class='error']\").remove();\r\n");
			sb.append("		if(observaciones.haConfirmado()){\r\n");
			sb.append("			if(observaciones.tieneObservacionesPendientes()){\r\n");
			if(tarea.isFlujoCompletar())
				sb.append("				bpm_portal.getModuloActual().getRegistro().getConfig(\"accionesEvento\")[\"Completar\"].data = { tipoAccion : \"Observar\" };\r\n");
			sb.append("			}\r\n");
			sb.append("			return true;\r\n");
			sb.append("		} else {\r\n");	
			sb.append("			$(\"#\"+observaciones.opciones.idContenedor).after('<label class=\"error\">Debe confirmar las observaciones pendientes</label>');\r\n");
			sb.append("			return false;\r\n");
			sb.append("		}\r\n");
			sb.append("	} else {\r\n");
			sb.append("		return true;\r\n");
			sb.append("	}\r\n");
			sb.append("});\r\n");
		}
		
		if(tarea.isSubsanarFuncion()) {
			sb.append("\r\n");
			sb.append(	"bpm_portal.getModuloActual().getRegistro().setValidacionAdicional(function(){\r\n");			
			sb.append("	var observaciones = bpm_portal.getModuloActual().getRegistro().getConfig(\"observaciones\");\r\n");
			// Uses the same error-label handling as the Observar check, but fails whenever
			// haRegistrado is false.
			sb.append("	$(\"#\"+observaciones.opciones.idContenedor).next(\"label[class='error']\").remove();\r\n");
			sb.append("	if(!observaciones.haRegistrado()){\r\n");
			sb.append("		$(\"#\"+observaciones.opciones.idContenedor).after('<label class=\"error\">Debe subsanar observaciones pendientes</label>');\r\n");
			sb.append("		return false;\r\n");
			sb.append("	} else {\r\n");
			sb.append("		return true;\r\n");
			sb.append("	}\r\n");

			
			sb.append("});\r\n");
		}
		
		Tabla tablaTrabajar = tarea.getTablaTrabajar();
		// Each FK grid below looks up this map with its first attribute's baseDatosTablaFK, and
		// the value prefixes the data expression. A missing key writes the text null into the
		// script, since Java string concatenation prints null.
		Map<String,String> CONSULTA_TABLA_CLASE = CargaTablasExcel.getJerarquiaJSONdeTABLA(tablaTrabajar.getCodigo());
		
		//CARGAR RESULTADO
		sb.append("bpm_portal.getModuloActual().getRegistro().f_cargarResultado = function("+tablaTrabajar.getClase().getJavaClase()+"){").append("\r\n").append("\r\n");
		
		//CARGA RESUMEN		
		sb.append(ValidacionesPresentacion.escribirCargarCampo(tablaTrabajar.getAtributos(),tablaTrabajar.getCodigo(),"_lectura"));
		sb.append("\r\n");
		
		//CARGA RESUMEN TRABAJA
		sb.append(ValidacionesPresentacion.escribirCargarCampo(tarea.getAtributosCompletar(),tablaTrabajar.getCodigo(),""));
		sb.append("\r\n");

		//CARGA TABLAS FK uno a muchos
		for(Tabla tabla: tarea.getTablaTrabajar().getTablasFK()){
			if(tabla.isUnoMucho()){
				// Fetches the grid registered in the shared jqGrid script under the same
				// <prefix>/<Clase>s key. It calls that grid with the table and pager selectors
				// from contenidoTabla and the rows at <path>.<clase>s; for class Pago the rows are
				// at <path>.pagos.
				sb.append("	jQuery.jnexoTabla.getTabla(\""+CargaConfiguracion.configuracion.getDirectorioProyectoWEBAutogenerado().getParentFile().getName()+"/"+tabla.getAtributos().get(0).getClase().getJavaClase()+"s\")(").append("\"#tabla_"+tabla.getClases().get(0).getJavaClase()+"\""+",").append("\"#paginador_"+tabla.getClases().get(0).getJavaClase()+"\",").append(CONSULTA_TABLA_CLASE.get(tabla.getClases().get(0).getAtributos().get(0).getBaseDatosTablaFK())+"."+tabla.getClases().get(0).getJavaClase().toLowerCase()+"s);\n");
			}
		}
		// The documentos object is built whenever either attachment kind is on, and is stored as
		// the config the extra validation reads. Each optional block starts with a comma, so the
		// last property never leaves a trailing one.
		if(tarea.isAdjuntaArchivos() || tarea.isAdjuntaArchivosAdicionales()) {
			StringBuilder Adjuntar = new StringBuilder();	//Carga documentos adjuntos
			Adjuntar.append("\r\n");
			Adjuntar.append("	var documentos = new bpm_formato_documentosAdjunto();\r\n");
			Adjuntar.append("	documentos.cargar({\r\n");
			Adjuntar.append("		Prefijo				: bpm_portal.getModuloActual().getRegistro().getDescId(),\r\n");
			Adjuntar.append("		documentos			: Solicitud.documentos,\r\n");
			Adjuntar.append("		historialDocumento	: Solicitud.historialDocumento");
			
			if(tarea.isAdjuntaArchivos()) {
				Adjuntar.append(",\r\n");
				Adjuntar.append("		gestionarDocumentos : {\r\n");
				Adjuntar.append("			idDiv : \"div_\"+bpm_portal.getModuloActual().getRegistro().getDescId()+\"_adjuntos\"\r\n");
				Adjuntar.append("		}");
			}
			
			if(tarea.isAdjuntaArchivosAdicionales()) {
				Adjuntar.append(",\r\n");
				Adjuntar.append("		gestionarDocumentosAdicionales : {\r\n");
				Adjuntar.append("		idDiv : \"div_\"+bpm_portal.getModuloActual().getRegistro().getDescId()+\"_adjuntosAdicional\",\r\n");
				Adjuntar.append("	comentarioCargar : true,\r\n");				
				Adjuntar.append("	comentarioObligatorio	: true\r\n");
				Adjuntar.append("	}");
			}
			Adjuntar.append("\r\n");
			Adjuntar.append("	});\r\n");
			Adjuntar.append("	bpm_portal.getModuloActual().getRegistro().setConfig(\"documentos\",documentos);\r\n");
			sb.append(Adjuntar.toString());
		}
			
		//cargar las alertas
		sb.append("\r\n	var objetoAlerta =  new bpm_formato_visualizarAlertas();\r\n");
		sb.append("	objetoAlerta.mostrar({\r\n");
		sb.append("		idDiv 		: "+"\"div_"+tarea.getCodigo()+"_alertas\""+",\r\n");
		sb.append("		alertas		: "+tablaTrabajar.getClase().getJavaClase()+".alertas"+"\r\n");
		sb.append("	});\r\n");
		
		sb.append("\r\n	var tareaHistorial = new bpm_formato_tareaHistorial();\r\n");
		sb.append("	tareaHistorial.mostrar({\r\n");
		sb.append("		tareaHistoriales : Solicitud.tareaHistoriales,\r\n");
		sb.append("		idDiv 		 : \"div_Emision_tareaHistorial\"\r\n");
		sb.append("	});;\r\n");
		
		// A read-only document view built from the history is added only when the task does not
		// manage attachments itself.
		if(!tarea.isAdjuntaArchivos()){
			sb.append("\r\n	 var documentoSoloLectura = new bpm_formato_documentosAdjuntoSoloLectura();\r\n");
			sb.append("	 documentoSoloLectura.cargar({\r\n");
			sb.append("			idPrefijo 				: bpm_portal.getModuloActual().getRegistro().getDescId(),\r\n");
			sb.append("		 idDiv 					: \"div_"+tarea.getCodigo()+"_documentoSoloLectura\",\r\n");
			sb.append("		 historialDocumento	 	: Solicitud.historialDocumento\r\n");
			sb.append("	});;\r\n");
		}
		
		// Observar and Subsanar each declare the observaciones object with their own tipoAccion;
		// Subsanar leaves out the observation types list.
		if(tarea.isObservarFuncion()) {
			sb.append("\r\n");
			sb.append("var observaciones = new bpm_formato_observaciones({\r\n");
			sb.append("	tipoAccion				: \"Observar\",\r\n");
			sb.append("	idPrefijo 				: bpm_portal.getModuloActual().getRegistro().getDescId(),\r\n");
			sb.append("	idContenedor 			: \"div_\"+bpm_portal.getModuloActual().getRegistro().getDescId()+\"_observaciones\",\r\n");
			sb.append("	listaObservaciones		: Solicitud[\"historicoObservaciones\"],\r\n");
			sb.append("	listaTiposExcepciones	: Solicitud[\"excepciones\"],\r\n");
			sb.append("	listaTiposObservaciones : Solicitud[\"TipoObservaciones\"]\r\n");
			sb.append("});\r\n");
		}
		
		if(tarea.isSubsanarFuncion()) {
			sb.append("\r\n");
			sb.append("var observaciones = new bpm_formato_observaciones({\r\n");
			sb.append("	tipoAccion				: \"Subsanar\",\r\n");
			sb.append("	idPrefijo 				: bpm_portal.getModuloActual().getRegistro().getDescId(),\r\n");
			sb.append("	idContenedor 			: \"div_\"+bpm_portal.getModuloActual().getRegistro().getDescId()+\"_observaciones\",\r\n");
			sb.append("	listaObservaciones		: Solicitud[\"historicoObservaciones\"],\r\n");	
			sb.append("	listaTiposExcepciones	: Solicitud[\"excepciones\"]\r\n");
			sb.append("});\r\n");
		}
		
		// Stored in config so that the extra validations registered above can fetch it when the
		// user sends.
		if(tarea.isObservarFuncion() || tarea.isSubsanarFuncion()) {			
			sb.append("bpm_portal.getModuloActual().getRegistro().setConfig(\"observaciones\",observaciones);");			
		}
		
		// Closes f_cargarResultado; every statement written since its opening line runs inside it.
		sb.append("\r\n};");
		
		//Combos
		if(atributoCombos.size()>0){
			sb.append("\r\n\r\n");
			sb.append("bpm_portal.getModuloActual().getRegistro().f_previaCarga = function(){\r\n");
			sb.append("	var opciones_catalogos = bpm_contenido.f_cargarCombosCatalogo({\r\n");
			for(int i = 0; i <atributoCombos.size();i++){
				atributo = atributoCombos.get(i);
				sb.append("		"+atributo.getWebParametro()+"	: \""+atributo.getWebCatalogoCombo()+"\"");
				if(i == atributoCombos.size()-1){
					sb.append("\r\n");
				}else{
					sb.append(",\r\n");
				}
			}	
			sb.append("	});\r\n");
			sb.append("	return $.when(opciones_catalogos);\r\n");
			sb.append("};\r\n");
		}
		return sb.toString();
	}
	
	
	
	
}
