/*
 * Builds, in memory, a workbook with every sheet the Carga loaders read, writes it as .xls through
 * jxl, loads it into the loaders' static state, and can compile generated sources. hojas returns
 * the sheets as rows of cells, escribir saves them, crear combines both in a folder, and cargar
 * runs the loaders. Because the loaders keep everything in static collections, tests call limpiar
 * before each run. Most sheets have a header in row 0 and an empty row 1, so their data starts at
 * row 2.
 */
package com.cydania.portal;

import com.cydania.portal.servicio.carga.CargaAS400Excel;
import com.cydania.portal.servicio.carga.CargaAtributoExcel;
import com.cydania.portal.servicio.carga.CargaCatalogoExcel;
import com.cydania.portal.servicio.carga.CargaConfiguracion;
import com.cydania.portal.servicio.carga.CargaPerfilExcel;
import com.cydania.portal.servicio.carga.CargaProcesosExcel;
import com.cydania.portal.servicio.carga.CargaTablasExcel;
import com.cydania.portal.servicio.carga.CargaTareasExcel;
import com.cydania.portal.servicio.carga.CargaUNProductosExcel;
import com.cydania.portal.servicio.carga.CargaWebExcel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Libro de prueba con todas las hojas que leen las clases Carga*, una fila por cadena separada
 * por "|". Con el mismo contenido se escribio ejemplo/ejemplo.xls (workspace "ejemplo/workspace").
 */
public class LibroPrueba {

	public static Map<String, List<String[]>> hojas(String workspace) {
		// A LinkedHashMap keeps insertion order, so the sheets are written to the workbook in the
		// order they are declared here.
		Map<String, List<String[]>> hojas = new LinkedHashMap<String, List<String[]>>();
		// CONFIGURACION has no header row; each row is a label and a value. The workspace comes
		// from the argument so each test can point it at its own folder, and the lone "|" adds an
		// empty row.
		hoja(hojas, "CONFIGURACION", 2,
				"Workspace|" + workspace, "Proyecto Lib|CFLib", "Proyecto EJB Cliente|CFEJBCliente", "Proyecto EJB|CFEJB",
				"Proyecto WEB|CFWeb", "Paquete controller|com.banco.cartafianza.controller", "Prefijo controller|CF",
				"WebContent|WebContent", "|", "Usuario de creacion|equipo.desarrollo");
		// These fragments fill the CLASE-to-CLASE columns for all rows of one bean. The trailing
		// "|" lets the appended text start at the ATRIBUTO column.
		String bean = "|Cliente de la carta fianza||equipo|com.banco.cartafianza.bean|Cliente|";
		String carta = "|Carta fianza emitida||equipo|com.banco.cartafianza.bean|CartaFianza|";
		// Short rows are padded with nulls up to 30 cells. CLI_CARTAS is a list of CartaFianza
		// with no table columns, CLI_ACTIVO has no process object, and CF_CLIENTE has a foreign
		// key to CLIENTE.CLI_ID.
		hoja(hojas, "OBJETOS", 30, "CODIGO|NOMBRE|CLASE|ATRIBUTO|AUTOR|PAQUETE|CLASE|ATRIBUTO|TIPO|LISTA|PARAMETRO|FORMATO|OBJETO|OBJ ATRIBUTO|OBJ TIPO|OTRO OBJETO|ESQUEMA|TABLA|CAMPO|TIPO|LONGITUD|PRECISION|PK|OBLIGATORIO|TABLA FK|CAMPO FK|UNO MUCHOS|FUNCION|CATALOGO|DEFECTO", "",
				"CLI_CODIGO|Código de cliente" + bean + "codigo|int|NO|codigoCliente||Cliente|codigo|int|NO|BFP|CLIENTE|CLI_ID|INTEGER|||SI|SI||||||",
				"CLI_NOMBRE|Nombre del cliente" + bean + "nombre|String|NO|nombreCliente||Cliente|nombre|String|NO|BFP|CLIENTE|CLI_NOMBRE|VARCHAR|100||NO|SI||||||",
				"CLI_FECHA|Fecha de registro" + bean + "fechaRegistro|java.sql.Date|NO|fechaRegistro|dd/mm/yy|Cliente|fechaRegistro|Date|NO|BFP|CLIENTE|CLI_FECHA|DATE|||NO|NO||||||",
				"CLI_ACTIVO|Activo" + bean + "activo|boolean|NO|activo|||||NO|BFP|CLIENTE|CLI_ACTIVO|SMALLINT|||NO|NO||||||",
				"CLI_CARTAS|Cartas del cliente" + bean + "cartas|CartaFianza|SI|||||||||||||||||||||",
				"CF_NUMERO|Número de carta" + carta + "numero|int|NO|numeroCarta||CartaFianza|numero|int|NO|BFP|CARTA_FIANZA|CF_NUMERO|INTEGER|||SI|SI||||||",
				"CF_CLIENTE|Cliente de la carta" + carta + "codigoCliente|int|NO|clienteCarta||CartaFianza|codigoCliente|int|NO|BFP|CARTA_FIANZA|CF_CLI_ID|INTEGER|||NO|SI|CLIENTE|CLI_ID|SI|||",
				"CF_MONTO|Monto" + carta + "monto|java.math.BigDecimal|NO|montoCarta||CartaFianza|monto|BigDecimal|NO|BFP|CARTA_FIANZA|CF_MONTO|DECIMAL|15|2|NO|SI||||||",
				"CF_MONEDA|Moneda" + carta + "moneda|String|NO|monedaCarta||CartaFianza|moneda|String|NO|BFP|CARTA_FIANZA|CF_MONEDA|VARCHAR|3||NO|NO||||||",
				"CF_ESTADO|Estado" + carta + "estado|String|NO|estadoCarta||CartaFianza|estado|String|NO|BFP|CARTA_FIANZA|CF_ESTADO|VARCHAR|20||NO|NO||||fn_descripcion|ESTADO|",
				"CF_COMENTARIO|Comentario" + carta + "comentario|String|NO|comentarioCarta|AREA_TEXTO{3}|CartaFianza|comentario|String|NO|BFP|CARTA_FIANZA|CF_COMENTARIO|VARCHAR|500||NO|NO||||||",
				"CF_APROBADO|Aprobado" + carta + "aprobado|boolean|NO|aprobadoCarta||CartaFianza|aprobado|boolean|NO|BFP|CARTA_FIANZA|CF_APROBADO|SMALLINT|||NO|NO||||||");
		// CLIENTE is the root table of CON_CARTA; CARTA_FIANZA hangs from it through CF_CLI_ID as
		// one-to-many.
		hoja(hojas, "CONSULTA_TABLA", 8, "CODIGO|SP|TABLA|PAQUETE|INTERFASE|FK|PADRE|UNO MUCHOS", "",
				"CON_CARTA|SP_CARTA|CLIENTE|com.banco.cartafianza.dao|IConsultaCarta|||NO",
				"CON_CARTA|SP_CARTA|CARTA_FIANZA|com.banco.cartafianza.dao|IConsultaCarta|CF_CLI_ID|CLIENTE|SI");
		hoja(hojas, "CONSULTA_TABLA_DETALLE", 4, "CODIGO|ATRIBUTO|CONDICION|VISIBLE", "",
				"CON_CARTA|CLI_CODIGO|SI|SI", "CON_CARTA|CLI_NOMBRE|NO|SI", "CON_CARTA|CLI_FECHA|NO|NO",
				"CON_CARTA|CF_NUMERO|NO|SI", "CON_CARTA|CF_MONTO|NO|SI");
		hoja(hojas, "UN_PRODUCTO", 8, "BANCA|DESCRIPCION|VERSION||BANCA|PRODUCTO|DESCRIPCION|URL", "",
				"BE|Banca Empresa|1||BE|CF|Carta Fianza|Web");
		// The package and class set the path proceso/ProcesoCartaFianza.java that GenerarTest
		// expects.
		hoja(hojas, "PROCESOS", 14, "CODIGO|PROYECTO|PAQUETE|CLASE|PLANTILLA|ACTIVIDAD|SPRING|DATASOURCE|BANCA|PRODUCTO|PROCESO|RESUMEN|DETALLE|NOMBRE", "",
				"PRO_CF|CFWeb|com.banco.cartafianza.proceso|ProcesoCartaFianza|CartaFianza|ACT_REGISTRO|procesoCartaFianza|jdbc/cartaFianza|BE|CF|EMI|CON_CARTA|CON_CARTA|Emisión de Carta Fianza");
		// The order matters: CargaExcelTest reads CF_MONTO at index 0 and CF_MONEDA at index 1,
		// and only these two rows have ENTRADA SI.
		hoja(hojas, "PROCESO_INICIO", 13, "PROCESO|ATRIBUTO|ENTRADA|REFERENCIA|WEB|VALIDAR|MENSAJE|AUTOGENERADO|SECUENCIAL|PIID|OMISION|REQUERIDO|COMBO", "",
				"PRO_CF|CF_MONTO|SI|montoSolicitado|SI|SI|Ingrese el monto|NO||NO|0|SI|",
				"PRO_CF|CF_MONEDA|SI|monedaSolicitada|SI|SI||NO||NO|PEN|SI|MONEDA",
				"PRO_CF|CLI_NOMBRE|NO|nombreCliente|SI|NO||NO||SI||NO|",
				"PRO_CF|CF_COMENTARIO|NO|comentario|SI|NO||NO||NO||NO|",
				"PRO_CF|CLI_CARTAS|NO|cartas|NO|NO||NO||NO||NO|");
		hoja(hojas, "TAREAS", 25, "CODIGO|PROCESO|PAQUETE|CLASE|PLANTILLA|COMPLETAR|GRABAR|CANCELAR|OBSERVAR|RECHAZAR|SALIR|TRABAJAR|SP|DATASOURCE|NOMBRE|COMENTARIO|ACCION|COMPLETAR|VERSION|ROJO|AMARILLO|ADJUNTOS|ADICIONALES|OBSERVACION|SUBSANACION", "",
				"TAR_EVALUAR|PRO_CF|com.banco.cartafianza.tarea|TareaEvaluar|CartaFianza|SI|SI|SI|SI|SI|SI|CON_CARTA|SP_EVALUAR|jdbc/cartaFianza|Evaluar Carta Fianza|comentario|accion|CON_CARTA|1|48|24|SI|SI|SI|NO",
				"TAR_APROBAR|PRO_CF|com.banco.cartafianza.tarea|TareaAprobar|CartaFianza|SI|NO|NO|NO|SI|SI|CON_CARTA|SP_APROBAR|jdbc/cartaFianza|Aprobar Carta Fianza|comentario|accion|CON_CARTA|1|24|12|NO|NO|NO|SI");
		// CF_MONEDA for TAR_EVALUAR has ENTRADA NO, so tareaCompletarMap maps it to FALSE.
		hoja(hojas, "TAREA_COMPLETAR", 9, "TAREA|ATRIBUTO|ENTRADA|REFERENCIA|WEB|VALIDAR|MENSAJE|OMISION|COMBO", "",
				"TAR_EVALUAR|CF_APROBADO|SI|aprobado|SI|SI|Indique la aprobacion||",
				"TAR_EVALUAR|CF_MONEDA|NO|moneda|SI|SI|Seleccione la moneda|PEN|MONEDA",
				"TAR_EVALUAR|CF_MONTO|SI|montoAprobado|SI|SI||0|",
				"TAR_APROBAR|CF_APROBADO|SI|aprobado|SI|NO|||");
		// CLI_ACTIVO is listed here even though it has no process object; CargaExcelTest expects
		// it to be dropped from trabajar.
		hoja(hojas, "TAREA_TRABAJAR", 6, "TAREA|ATRIBUTO|ENTRADA|REFERENCIA|LISTADO|ELIMINAR", "",
				"TAR_EVALUAR|CLI_NOMBRE|NO|nombreCliente|SI|NO", "TAR_EVALUAR|CF_NUMERO|SI|numeroCarta|SI|NO",
				"TAR_EVALUAR|CLI_ACTIVO|NO|activo|NO|NO", "TAR_APROBAR|CF_NUMERO|SI|numeroCarta|SI|NO");
		hoja(hojas, "TAREA_CANCELAR", 8, "TAREA|ATRIBUTO|ENTRADA|REFERENCIA|WEB|VALIDAR|MENSAJE|OMISION", "",
				"TAR_EVALUAR|CF_COMENTARIO|SI|motivoCancelacion|SI|SI|Ingrese el motivo|");
		hoja(hojas, "TAREA_RECHAZAR", 8, "TAREA|ATRIBUTO|ENTRADA|REFERENCIA|WEB|VALIDAR|MENSAJE|OMISION", "",
				"TAR_EVALUAR|CF_COMENTARIO|SI|motivoRechazo|SI|NO||", "TAR_APROBAR|CF_COMENTARIO|SI|motivoRechazo|SI|NO||");
		hoja(hojas, "TAREA_OBSERVAR", 9, "TAREA|ATRIBUTO|ENTRADA|REFERENCIA|WEB|VALIDAR|MENSAJE|OMISION|COMBO", "",
				"TAR_EVALUAR|CF_COMENTARIO|SI|observacion|SI|NO|||", "TAR_EVALUAR|CLI_CARTAS|NO|cartas|NO|NO|||");
		hoja(hojas, "PERFIL_PROCESO", 6, "CODIGO|NOMBRE||PERFIL|MODULO|PROCESO", "",
				"EJECUTIVO|Ejecutivo de negocios||EJECUTIVO|TAREAS|PRO_CF", "GERENTE|Gerente||GERENTE|REPORTES|PRO_CF");
		hoja(hojas, "PERFIL_SUBMODULOS", 7, "MODULO|CODIGO|DESCRIPCION||PERFIL|SUBMODULO|PRODUCTO", "",
				"REPORTES|REP01|Reporte de Cartas Fianza||EJECUTIVO|REP01|CF",
				"MANTENIMIENTO|MAN01|Mantenimiento de Monedas||GERENTE|MAN01|CF");
		hoja(hojas, "CATALOGO", 10, "CATALOGO|ATRIBUTO|VALOR1|VALOR2|DESCRIPCION|ESTADO|LIM ATRIBUTO|LIM VALOR1|LIM VALOR2|JERARQUIA", "",
				"MONEDA|CF_MONEDA|PEN||Soles|A||||1", "MONEDA|CF_MONEDA|USD||Dolares|A||||1");
		// Unlike most sheets, this one has no empty row, so its data starts at row 1; AS400_IN and
		// AS400_OUT follow the same layout.
		hoja(hojas, "AS400_PROGRAMA", 9, "CODIGO|NOMBRE|USUARIO|TRANSACCION|NAMESPACE|REQ IN|REQ OUT|RESP IN|RESP OUT",
				"CFP001|Consulta de cartas & cliente|USRAS4|TX01|http://banco.com/as400|/request/in|/request/out|/response/in|/response/out");
		// AS400_IN and AS400_OUT share one set of column headers.
		String columnasAS400 = "PROGRAMA|ATRIBUTO|INICIO|LONGITUD|TIPO|FORMATO|ESCALA|DESCRIPCION|DEFECTO|ATRIBUTO BEAN|LISTA|TIMES|INICIO LISTA|LONGITUD LISTA|OBJETO|OBJETO LISTA|FILTRO";
		hoja(hojas, "AS400_IN", 17, columnasAS400,
				"CFP001|CODCLI|1|10|N||0|Código de cliente||codigo|||||||",
				"CFP001|NUMCAR|11|10|N||0|Número de carta||numero|CARTAS|5|11|125|cartas|CartaFianza|SI",
				"CFP001|MONCAR|21|15|N||2|Monto|0|monto|CARTAS||||||NO");
		hoja(hojas, "AS400_OUT", 17, columnasAS400,
				"CFP001|NOMCLI|1|100|A|||Nombre del cliente||nombre|||||||",
				"CFP001|FECREG|101|8|D|yyyyMMdd||Fecha de registro||fechaRegistro|||||||",
				"CFP001|NUMCAR|109|10|N||0|Número de carta||numero|CARTAS|3|109|75|cartas|CartaFianza|",
				"CFP001|MONCAR|119|15|N||2|Monto||monto|CARTAS|||||||");
		// CargaExcelTest expects the clases built from these rows to follow this order, with
		// Cliente first.
		hoja(hojas, "VALIDACION_WEB", 5, "PAQUETE|CLASE|ATRIBUTO|TIPO|OBLIGATORIO", "",
				"com.banco.cartafianza.bean|Cliente|CLI_NOMBRE|String|SI",
				"com.banco.cartafianza.bean|CartaFianza|CF_MONTO|java.math.BigDecimal|NO");
		return hojas;
	}

	/**
	 * A limit of -1 keeps trailing empty cells, so "A|B|" gives three cells. copyOf then pads with
	 * nulls, or cuts extra cells, to reach exactly columnas; an empty string gives a row of empty
	 * cells.
	 */
	private static void hoja(Map<String, List<String[]>> hojas, String nombre, int columnas, String... filas) {
		List<String[]> lista = new ArrayList<String[]>();
		for (String fila : filas)
			lista.add(Arrays.copyOf(fila.split("\\|", -1), columnas));
		hojas.put(nombre, lista);
	}

	/** Escribe las hojas en un .xls, cada celda como texto (las que faltan, vacias). */
	public static File escribir(File archivo, Map<String, List<String[]>> hojas) throws Exception {
		WritableWorkbook libro = Workbook.createWorkbook(archivo);
		int indice = 0;
		for (Map.Entry<String, List<String[]>> hoja : hojas.entrySet()) {
			// Each sheet gets the next index, so the workbook follows the map order.
			WritableSheet sheet = libro.createSheet(hoja.getKey(), indice++);
			for (int fila = 0; fila < hoja.getValue().size(); fila++) {
				String[] celdas = hoja.getValue().get(fila);
				for (int columna = 0; columna < celdas.length; columna++)
					sheet.addCell(new Label(columna, fila, celdas[columna] == null ? "" : celdas[columna]));
			}
		}
		// write saves the contents to the file and close releases it; loaders read the file only
		// after this call.
		libro.write();
		libro.close();
		return archivo;
	}

	/** Libro completo en carpeta/libro.xls con el workspace en carpeta/ws. */
	public static File crear(File carpeta) throws Exception {
		// The ws folder is not created here; CargaConfiguracion.cargar creates it, as
		// CargaConfiguracionTest checks.
		return escribir(new File(carpeta, "libro.xls"), hojas(new File(carpeta, "ws").getAbsolutePath()));
	}

	/** Las cargas en el orden de Generar.mainAntes. */
	public static void cargar(File libro) throws Exception {
		// Configuration is loaded first and attributes before tables, processes and tasks, because
		// tasks look up attributes by code and refer to tables such as CON_CARTA. CargaWebExcel is
		// not loaded here.
		String archivo = libro.getAbsolutePath();
		CargaConfiguracion.cargar(archivo);
		CargaAtributoExcel.cargar(archivo);
		CargaTablasExcel.cargar(archivo);
		CargaUNProductosExcel.cargar(archivo);
		CargaProcesosExcel.cargar(archivo);
		CargaTareasExcel.cargar(archivo);
		CargaPerfilExcel.cargar(archivo);
		CargaCatalogoExcel.cargar(archivo);
		CargaAS400Excel.cargar(archivo);
	}

	/** Compila con javac todas las fuentes bajo la carpeta, dejando las clases junto a ellas. */
	public static boolean compilar(File carpeta) throws Exception {
		// Files.walk goes through the whole tree, so sources in every package folder are compiled
		// together.
		List<String> argumentos = Files.walk(carpeta.toPath()).map(Object::toString)
				.filter(ruta -> ruta.endsWith(".java")).collect(Collectors.toList());
		// The encoding option is put at the front so javac reads it as an option before the file
		// names; this matters for the accented characters in the generated sources.
		argumentos.add(0, "-encoding");
		argumentos.add(1, "UTF-8");
		// Null streams make javac use the standard console, and a return value of 0 means every
		// file compiled; with no -d option, the classes are written next to their sources.
		return ToolProvider.getSystemJavaCompiler().run(null, null, null, argumentos.toArray(new String[0])) == 0;
	}

	/** Las cargas guardan todo en listas y mapas estaticos: se vacian antes de cada prueba. */
	public static void limpiar() {
		// Every static collection is cleared, including CargaWebExcel.clases, which is filled only
		// by cargarValidacion.
		CargaAtributoExcel.clases.clear();
		CargaAtributoExcel.atributoMap.clear();
		CargaAtributoExcel.atributoList.clear();
		CargaAtributoExcel.tablasMap.clear();
		CargaTablasExcel.tablas.clear();
		CargaTablasExcel.mapTablas.clear();
		CargaUNProductosExcel.uns.clear();
		CargaUNProductosExcel.mapUns.clear();
		CargaUNProductosExcel.productos.clear();
		CargaUNProductosExcel.mapProductos.clear();
		CargaProcesosExcel.procesos.clear();
		CargaProcesosExcel.mapProcesos.clear();
		CargaTareasExcel.tareas.clear();
		CargaTareasExcel.mapTareas.clear();
		CargaPerfilExcel.perfiles.clear();
		CargaPerfilExcel.mapPerfil.clear();
		CargaPerfilExcel.perfilesxModulo.clear();
		CargaPerfilExcel.mapPerfilesxModulo.clear();
		CargaPerfilExcel.subModulos.clear();
		CargaPerfilExcel.mapSubModulos.clear();
		CargaPerfilExcel.perfilSubModuloProductos.clear();
		CargaPerfilExcel.mapPerfilSubModuloProductos.clear();
		CargaCatalogoExcel.catalogos.clear();
		CargaCatalogoExcel.mapCatalogos.clear();
		CargaAS400Excel.as400Programas.clear();
		CargaAS400Excel.mapAS400Programa.clear();
		CargaWebExcel.clases.clear();
	}
}
