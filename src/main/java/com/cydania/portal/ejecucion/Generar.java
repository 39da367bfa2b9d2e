package com.cydania.portal.ejecucion;

import com.cydania.portal.servicio.carga.CargaAS400Excel;
import com.cydania.portal.servicio.carga.CargaAtributoExcel;
import com.cydania.portal.servicio.carga.CargaCatalogoExcel;
import com.cydania.portal.servicio.carga.CargaConfiguracion;
import com.cydania.portal.servicio.carga.CargaPerfilExcel;
import com.cydania.portal.servicio.carga.CargaProcesosExcel;
import com.cydania.portal.servicio.carga.CargaTablasExcel;
import com.cydania.portal.servicio.carga.CargaTareasExcel;
import com.cydania.portal.servicio.carga.CargaUNProductosExcel;
import com.cydania.portal.servicio.crear.CrearAS400Map;
import com.cydania.portal.servicio.crear.CrearAS400Xml;
import com.cydania.portal.servicio.crear.CrearBD;
import com.cydania.portal.servicio.crear.CrearBean;
import com.cydania.portal.servicio.crear.CrearPresentacionProceso;
import com.cydania.portal.servicio.crear.CrearPresentacionTarea;
import com.cydania.portal.servicio.crear.CrearProceso;
import com.cydania.portal.servicio.crear.CrearTarea;

/**
 * Clase utilizada para la ejecución del proyecto. Cuenta con los metodos internos para calcular la carga y mostrar mensajes. 
 */
public class Generar {

	/**
	 * En este método se realiza el cálculo de la carga para la ejecución.
	 * 
	 * @param pasosTotales
	 *            Pasos totales que se generarán.
	 * @param actual
	 *            La carga actual.
	 * @return Valor en decimal para el porcentaje actual con dos decimales.
	 */
	private static double carga(double pasosTotales, double actual) {
		// Percentage rounded to two decimals, e.g. actual 7 of 19: 0.368421 * 10000 = 3684.21,
		// rounded to 3684, divided by 100 gives 36.84. A pasosTotales of zero yields Infinity or
		// NaN.
		return Math.round((actual / pasosTotales) * 10000D) / 100D;
	}

	/**
	 * Método para mostrar mensajes de ejecución.
	 * 
	 * @param pasostotales
	 *            Pasos totales que se generarán.
	 * @param actual
	 *            La carga actual.
	 * @param hecho
	 *            Cadena que desarrollará lo que se ha completado.
	 * @param pendiente
	 *            Cadena que describirá lo que se ejecutará.
	 */
	private static void mostrarMensaje(double pasostotales, double actual,
			String hecho, String pendiente) {
		System.out.println("| %" + carga(pasostotales, actual) + " | " + hecho
				+ " | " + pendiente);
	}
	
	/**
	 * Método para obtener las opciones que se desean generar.
	 * 
	 * @param opciones
	 *            Representación de booleano de las opciones que se desean generar. 
	 * @return Arreglo boleano de las opciones. Siendo 0 procesos y tareas, 1 parametrización, y 2 AS400.
	 */
	private static Boolean[] opcionesGeneradas(String opciones) {
		// Only the first three characters are read, and only "1" turns an option on. For example
		// "110" enables processes and capture screens but not AS400. A string shorter than three
		// characters makes substring throw StringIndexOutOfBoundsException.
		Boolean[] opcionesGenerar = new Boolean[3];
		opcionesGenerar[0] = false;		// Procesos y Tareas
		opcionesGenerar[1] = false;		// Pantalla de Captura
		opcionesGenerar[2] = false;		// AS 400
		
		if(opciones.substring(0, 1).equals("1")){
			opcionesGenerar[0] = true;
		}
		if(opciones.substring(1, 2).equals("1")){
			opcionesGenerar[1] = true;
		}
		if(opciones.substring(2, 3).equals("1")){
			opcionesGenerar[2] = true;
		}
		
		return opcionesGenerar;
	}

	
	/**
	 * Método para invocar la generación de catalogos, productos, atributos, tablas, procesos, tareas. Además
	 * genera las clases de acuerdo a los procesos/tareas que se tengan registrados en el documento Excel. 
	 * 
	 * @param argumentos
	 *            Arreglo de argumentos que contiene archivo, destino, comportamiento y opciones.
	 */
	public static void mainAntes(String[] argumentos){	/* Control de la generación de Código */
		// The total equals the last step number so the final message shows 100.0.
		double pasosTotales = 19;									/* Pasos totales que se generarán */
		
		try {
			/* Parametros De Configuraci&oacute;n */
			String archivo 			= "D:\\IBM/Mapeo/PLD_TODOS.xls"; 	/* Excel con la configuración de generación de código */
			String destino			= "D:\\IBM\\Mapeo\\PLD"; 			/* Directorio en donde se almacenan las clases */
			String comportamiento = ""; /* "SI" para reemplazar los fuentes de presentación */
      		String opciones			= "110";
			
			// If any argument is given, all four are required. Fewer makes this throw
			// ArrayIndexOutOfBoundsException, which the catch below prints, and no step runs.
			if(argumentos.length!=0){ /* Parametros recibidos por linea de comandos */
				archivo = argumentos[0];
				destino = argumentos[1];
				comportamiento = argumentos[2];
				opciones = argumentos[3];
			}
			
			Boolean[]opcionesGenerar = opcionesGeneradas(opciones); 			/* Opciones de Generar */
			
			/** Invocación de Carga. */
			mostrarMensaje(pasosTotales, 1,   "Iniciando Carga...       ", "Cargango Configuración.");
			CargaConfiguracion.cargar(archivo);
			mostrarMensaje(pasosTotales, 2,   "Configiguracion Iniciada ", "Cargango Atributos.");
			CargaAtributoExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 3,   "Atributos cargados       ", "Cargango Tablas.");
			CargaTablasExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 4,   "Tablas cargadas          ", "Cargango Unidades de Negocio.");
			CargaUNProductosExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 5,   "UNs cargadas             ", "Cargango Procesos.");
			CargaProcesosExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 6,   "Procesos cargados        ", "Cargango Tareas.");
			CargaTareasExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 7,   "Tareas cargadas          ", "Cargango Perfiles.");
			CargaPerfilExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 8,   "Perfiles cargados        ", "Cargango Catálogos.");
			CargaCatalogoExcel.cargar(archivo);
			mostrarMensaje(pasosTotales, 9,   "Catálogos generados      ", "Cargango XML AS 400.");
			CargaAS400Excel.cargar(archivo);
			mostrarMensaje(pasosTotales, 10,  "XMLs generados           ", "Generando Clases.");
			new CrearBean().escribirClases(destino);
			mostrarMensaje(pasosTotales, 11,  "Clases generadas         ", "Generando Scripts BDs.");
			new CrearBD().crear(destino);
			mostrarMensaje(pasosTotales, 12,  "Scripts BDs generados    ", "");
			
			/** Proceso opcional Proceso. */
			if(opcionesGenerar[0]){
				// Each optional block repeats the previous step number so its opening message
				// keeps the same percentage. Skipped blocks make the next shown percentage jump
				// ahead.
				mostrarMensaje(pasosTotales, 12,   "                         ", "Generando Clases Proceso.");
				new CrearProceso().crear(destino);
				mostrarMensaje(pasosTotales, 13,   "Clases Proceso generados ", "Generando Clases Tarea.");
				new CrearTarea().crear(destino);
				mostrarMensaje(pasosTotales, 14,   "Clases Tarea generados   ", "");
			}
			
			/** Proceso opcional Presentación. */
			if(opcionesGenerar[1]){
				mostrarMensaje(pasosTotales, 14,   "                         ", "Generando Presentacion Proceso.");
				boolean reempFuentes = false;
				// The comparison is case sensitive: only exactly "SI" enables replacement.
				if(comportamiento.equals("SI")){
					reempFuentes=true;
				}
				// reempFuentes fills three of the four flags; the third is always true.
				new CrearPresentacionProceso().crear(destino, reempFuentes, reempFuentes, true, reempFuentes);
				mostrarMensaje(pasosTotales, 15,   "Presen. Proceso generado.", "Generando Presentacion Tarea.");
				new CrearPresentacionTarea().crear(destino, reempFuentes, reempFuentes, true, reempFuentes);
				mostrarMensaje(pasosTotales, 16,   "Presen. Tarea generado.  ", "");
			}
			
			/** Proceso opcional AS400. */
			if(opcionesGenerar[2]){
				mostrarMensaje(pasosTotales, 16,   "                         ", "Generando AS 400 XML.");
				new CrearAS400Xml().crear(destino);
				mostrarMensaje(pasosTotales, 17,   "AS 400 XML generado      ", "Generando AS 400 MAP.");
				new CrearAS400Map().crear(destino);
				mostrarMensaje(pasosTotales, 18,   "AS 400 MAP generado      ", "");
			}
			
			mostrarMensaje(pasosTotales, 19,   "Finalizado Corréctamente ", "");
		} catch (Exception e) {
			// Any failure stops the remaining steps; the trace is printed and the method returns
			// normally.
			e.printStackTrace();
		}
	}

	/**
	 * Runs only the class generation step: loads the OBJETOS sheet of argumentos[0] and writes
	 * its beans under argumentos[1], so at least two arguments are needed when any is given.
	 * Any exception is printed, as in mainAntes.
	 */
	public static void main(String[] argumentos){	/* Control de la generación de Código */
		double pasosTotales = 19;									/* Pasos totales que se generarán */
		String archivo 			= "D:\\IBM/Mapeo/PLD_TODOS.xls"; 	/* Excel con la configuración de generación de código */
		String destino			= "D:\\IBM\\Mapeo\\PLD"; 			/* Directorio en donde se almacenan las clases */
		
		if(argumentos.length!=0){ /* Parametros recibidos por linea de comandos */
			archivo = argumentos[0];
			destino = argumentos[1];
		}

		try{

			CargaAtributoExcel.cargar(archivo);
			new CrearBean().escribirClases(destino);
			// Prints 57.89: 11 / 19 = 0.578947, times 10000 = 5789.47, rounded to 5789, divided by
			// 100.
			mostrarMensaje(pasosTotales, 11,  "Clases generadas         ", "Generando Scripts BDs.");

		}catch(Exception e){ e.printStackTrace(); }
	}
}
