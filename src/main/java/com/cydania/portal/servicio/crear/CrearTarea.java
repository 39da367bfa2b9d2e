/*
 * Generates one Java class for each task in the TAREAS sheet. The class has fields for the
 * attributes of all four flows: completar, cancelar, rechazar and observar. For each enabled flow
 * it also has a getSalida method that maps only the attributes marked as entrada in that flow's
 * sheet. The header, constants and map methods come from CrearProceso's helpers, and fields,
 * accessors and file writing come from CrearBean. The four entrada maps are built once before the
 * loop; each is keyed by task code and holds an attribute-code-to-Boolean map.
 */
package com.cydania.portal.servicio.crear;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Tarea;
import com.cydania.portal.servicio.carga.CargaTareasExcel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Clase encargada de crear una clase java por tarea de la hoja TAREAS, con los atributos de sus
 * flujos y un mapa de salida por cada flujo activo.
 */
public class CrearTarea {

	public CrearTarea() {}

	// *****************************************************************************************************************
	// Una clase por tarea en <destino>/<paquete como carpetas>/<clase>.java
	@SuppressWarnings("unchecked")
	public void crear(String destino) throws IOException {
		// Tarea -> atributo -> entrada ("si") de cada hoja de flujo
		Map<String, Object> entradaCompletar 	= (Map<String, Object>) CargaTareasExcel.tareaCompletarMap();
		Map<String, Object> entradaCancelar 	= (Map<String, Object>) CargaTareasExcel.tareaCancelarMap();
		Map<String, Object> entradaRechazar 	= (Map<String, Object>) CargaTareasExcel.tareaRechazarMap();
		Map<String, Object> entradaObservar 	= (Map<String, Object>) CargaTareasExcel.tareaObservarMap();

		List<Tarea> tareas = CargaTareasExcel.tareas;
		for ( int x = 0 ; x < tareas.size() ; x++ ) {
			Tarea tarea = tareas.get(x);
			// The four flow lists are joined before atributosJava so that one class holds fields
			// for every flow. An attribute used in several flows, such as CF_COMENTARIO for
			// TAR_EVALUAR, is passed more than once.
			List<Atributo> todos = new ArrayList<Atributo>();
			todos.addAll(tarea.getAtributosCompletar());
			todos.addAll(tarea.getAtributosCancelar());
			todos.addAll(tarea.getAtributosRechazar());
			todos.addAll(tarea.getAtributosObservar());
			List<Atributo> atributos = CrearBean.atributosJava(todos);

			StringBuilder buffer = new StringBuilder();
			buffer.append(CrearProceso.encabezado(tarea.getPaquete(), atributos, "Tarea", tarea.getNombre(), tarea.getCodigo(), tarea.getPlantilla()));
			buffer.append("public class " + tarea.getClase().trim() + " {\r\n\r\n");
			// These constant names differ from the process class (DATA_SOURCE and ALEAS_SP instead
			// of DATASOURCE and ALEAS_SPRING), so callers of the generated code must use these
			// spellings.
			buffer.append(CrearProceso.constante("CODIGO_TAREA", tarea.getCodigo()));
			buffer.append(CrearProceso.constante("CODIGO_PROCESO", tarea.getProceso()));
			buffer.append(CrearProceso.constante("VERSION", tarea.getVersion()));
			buffer.append(CrearProceso.constante("ALEAS_SP", tarea.getAleasSP()));
			buffer.append(CrearProceso.constante("DATA_SOURCE", tarea.getDataSource()));
			buffer.append("\r\n");
			buffer.append(CrearBean.escribirCampos(atributos));
			buffer.append("\r\n");
			buffer.append(CrearBean.escribirMetodos(atributos));
			// A flow that is not enabled gets no getSalida method, even if its sheet has rows for
			// this task.
			if ( tarea.isFlujoCompletar() )
				buffer.append(CrearProceso.escribirMapa("getSalidaCompletar", salida(tarea, tarea.getAtributosCompletar(), entradaCompletar)));
			if ( tarea.isFlujoCancelar() )
				buffer.append(CrearProceso.escribirMapa("getSalidaCancelar", salida(tarea, tarea.getAtributosCancelar(), entradaCancelar)));
			if ( tarea.isFlujoRechazar() )
				buffer.append(CrearProceso.escribirMapa("getSalidaRechazar", salida(tarea, tarea.getAtributosRechazar(), entradaRechazar)));
			if ( tarea.isFlujoObservar() )
				buffer.append(CrearProceso.escribirMapa("getSalidaObservar", salida(tarea, tarea.getAtributosObservar(), entradaObservar)));
			buffer.append("}\r\n");

			CrearBean.escribirArchivo(CrearBean.archivoJava(destino, tarea.getPaquete(), tarea.getClase()), buffer.toString());
		}
	}

	/**
	 * Atributos del flujo cuya columna entrada de la hoja del flujo es "si" para esta tarea.
	 */
	@SuppressWarnings("unchecked")
	private List<Atributo> salida(Tarea tarea, List<Atributo> atributosFlujo, Map<String, Object> entradaFlujo) {
		List<Atributo> salida = new ArrayList<Atributo>();
		// The result is null when the task has no rows in this flow's sheet; the loop then adds
		// nothing, and the generated method returns an empty map.
		Map<String, Boolean> entrada = (Map<String, Boolean>) entradaFlujo.get(tarea.getCodigo());
		// The flow's attributes go through the same atributosJava step used for the fields, so map
		// values match declared fields.
		List<Atributo> atributos = CrearBean.atributosJava(atributosFlujo);
		for ( int x = 0 ; x < atributos.size() ; x++ ) {
			Atributo atributo = atributos.get(x);
			// A missing key and FALSE are treated the same. For TAR_EVALUAR completar, CF_APROBADO
			// and CF_MONTO are SI but CF_MONEDA is NO, so only the first two appear in
			// getSalidaCompletar.
			if ( entrada != null && Boolean.TRUE.equals(entrada.get(atributo.getInformacionCodigo())) )
				salida.add(atributo);
		}
		return salida;
	}
}
