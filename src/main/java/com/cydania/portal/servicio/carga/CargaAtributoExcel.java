/*
 * Reads the OBJETOS sheet of an Excel workbook through JExcelAPI and turns each data row into an
 * Atributo, grouping rows by package plus class into Clase objects. cargar resets the SQL builders
 * and the type-name map, opens the workbook and keeps the sheet in hojaTMP. It then walks the rows
 * from index 2 onward, filling the static collections clases, atributoMap, atributoList and
 * tablasMap. generarSQL reads one row of hojaTMP and appends Java statements that build Clase and
 * Atributo INSERT text to sqlClases and sqlAtributos. It uses tipoDatoParse and tipoClases, so it
 * depends on cargar having run first.
 */
package com.cydania.portal.servicio.carga;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.modelo.Clase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public class CargaAtributoExcel {
	/**
	 * Zero-based column indexes of the OBJETOS sheet, passed as the column argument of
	 * getCell(column, row); cargar never reads rows 0 and 1.
	 */
	public static final int INFORMACION_CODIGO = 0;
	public static final int INFORMACION_NOMBRE = 1;
	public static final int INFORMACION_DESCRIPCION_CLASE = 2;
	public static final int INFORMACION_DESCRIPCION_ATRIBUTO = 3;
	public static final int INFORMACION_AUTOR = 4;
	public static final int JAVA_PAQUETE = 5;
	public static final int JAVA_CLASE = 6;
	public static final int JAVA_ATRIBUTO = 7;
	public static final int JAVA_TIPO = 8;
	public static final int JAVA_LISTA = 9;
	public static final int WEB_PARAMETRO = 10;
	public static final int WEB_FORMATO = 11;
	public static final int PROCESO_OBJETO = 12;
	public static final int PROCESO_OBJETO_ATRIBUTO = 13;
	public static final int PROCESO_OBJETO_TIPO_DATO = 14;
	public static final int PROCESO_OBJETO_OTROOBJETO = 15;
	public static final int BASE_DATOS_ESQUEMA = 16;
	public static final int BASE_DATOS_TABLA = 17;
	public static final int BASE_DATOS_CAMPO = 18;
	public static final int BASE_DATOS_TIPO = 19;
	public static final int BASE_DATOS_LONGITUD = 20;
	public static final int BASE_DATOS_PRECISION = 21;
	public static final int BASE_DATOS_PK = 22;
	public static final int BASE_DATOS_OBLIGATORIO = 23;
	public static final int BASE_DATOS_TABLA_FK = 24;
	public static final int BASE_DATOS_CAMPO_FK = 25;
	public static final int BASE_DATOS_RELACION_UNO_MUCHOS = 26;
	public static final int BASE_DATOS_FUNCION = 27;
	public static final int BASE_DATOS_FUNCION_CATALOGO = 28;
	public static final int BASE_DATOS_VALOR_DEFECTO = 29;

	/**
	 * Name of the sheet that cargar looks up; if the workbook has no sheet by this name, cargar
	 * returns with nothing loaded.
	 */
	public static final String HOJA_OBJETOS = "OBJETOS";

	/**
	 * Results of cargar, shared statically: cargar only adds to clases, atributoMap, atributoList
	 * and tablasMap and never clears them, so a second call keeps the rows of the first as well.
	 */
	public static List<Clase> clases = new ArrayList<Clase>();
	/**
	 * Keyed by the INFORMACION_CODIGO cell; a later row with the same code replaces the earlier
	 * entry here, while atributoList keeps both.
	 */
	public static Map<String, Atributo> atributoMap = new HashMap<String, Atributo>();
	public static List<Atributo> atributoList = new ArrayList<Atributo>();
	/**
	 * Maps a BASE_DATOS_TABLA name to the attributes, in row order, of rows that have both a table
	 * and a field and no function catalog.
	 */
	public static Map<String, List<Atributo>> tablasMap = new HashMap<String, List<Atributo>>();
	/**
	 * Sheet last opened by cargar and read by generarSQL; it is assigned before the null check, so
	 * it is null when the workbook has no OBJETOS sheet.
	 */
	public static Sheet hojaTMP;
	/**
	 * Maps a Java type as written in JAVA_TIPO to its short name; generarSQL treats any type
	 * missing from this map as an entity type.
	 */
	public static Map<String, String> tipoDatoParse;
	/**
	 * Counts, per raw JAVA_CLASE cell, how many rows generarSQL has processed; the count becomes
	 * the orden value, and a missing key means the Clase INSERT for that class is still to be
	 * written.
	 */
	public static Map<String, Integer> tipoClases;
	/**
	 * Accumulate generated Java source text: each INSERT is emitted as an assignment to a variable
	 * named sql, followed by a line appending it to Tablas; cargar replaces both builders with
	 * empty ones on each call.
	 */
	public static StringBuilder sqlClases;
	public static StringBuilder sqlAtributos;
	
	// Genera, como texto de código Java, los INSERT de Clase y Atributo para la fila indicada
	private static void generarSQL(int x){
		// Reads all 30 columns of row x as raw text; only JavaTipo is trimmed here, and the rest
		// are trimmed where they are used.
		String InformacionCodigo = hojaTMP.getCell(INFORMACION_CODIGO, x).getContents();
		String InformacionNombre = hojaTMP.getCell(INFORMACION_NOMBRE, x).getContents();
		String InformacionDescripcionClase = hojaTMP.getCell(INFORMACION_DESCRIPCION_CLASE, x).getContents();
		String InformacionDescripcionAtributo = hojaTMP.getCell(INFORMACION_DESCRIPCION_ATRIBUTO, x).getContents();
		String InformacionAutor = hojaTMP.getCell(INFORMACION_AUTOR, x).getContents();
		String JavaPaquete = hojaTMP.getCell(JAVA_PAQUETE, x).getContents();
		String JavaClase = hojaTMP.getCell(JAVA_CLASE, x).getContents();
		String JavaAtributo = hojaTMP.getCell(JAVA_ATRIBUTO, x).getContents();
		String JavaTipo = hojaTMP.getCell(JAVA_TIPO, x).getContents().trim();
		String JavaLista = hojaTMP.getCell(JAVA_LISTA, x).getContents();
		String WebParametro = hojaTMP.getCell(WEB_PARAMETRO, x).getContents();
		String WebFormato = hojaTMP.getCell(WEB_FORMATO, x).getContents();
		String ProcesoObjeto = hojaTMP.getCell(PROCESO_OBJETO, x).getContents();
		String ProcesoObjetoAtributo = hojaTMP.getCell(PROCESO_OBJETO_ATRIBUTO, x).getContents();
		String ProcesoObjetoTipoDato = hojaTMP.getCell(PROCESO_OBJETO_TIPO_DATO, x).getContents();
		String ProcesoObjetoOtroObjeto = hojaTMP.getCell(PROCESO_OBJETO_OTROOBJETO, x).getContents();
		String BaseDatosEsquema = hojaTMP.getCell(BASE_DATOS_ESQUEMA, x).getContents();
		String BaseDatosTabla = hojaTMP.getCell(BASE_DATOS_TABLA, x).getContents();
		String BaseDatosCmpo = hojaTMP.getCell(BASE_DATOS_CAMPO, x).getContents();
		String BaseDatosTipo = hojaTMP.getCell(BASE_DATOS_TIPO, x).getContents();
		String BaseDatosLongitud = hojaTMP.getCell(BASE_DATOS_LONGITUD, x).getContents();
		String BaseDatosPrecision = hojaTMP.getCell(BASE_DATOS_PRECISION, x).getContents();
		String BaseDatosPK = hojaTMP.getCell(BASE_DATOS_PK, x).getContents();
		String BaseDatosObligatorio = hojaTMP.getCell(BASE_DATOS_OBLIGATORIO, x).getContents();
		String BaseDatosTablaFk = hojaTMP.getCell(BASE_DATOS_TABLA_FK, x).getContents();
		String BaseDatosCampoFk = hojaTMP.getCell(BASE_DATOS_CAMPO_FK, x).getContents();
		String BaseDatosRelacionUnoMuchos = hojaTMP.getCell(BASE_DATOS_RELACION_UNO_MUCHOS, x).getContents();
		String BaseDatosFuncion = hojaTMP.getCell(BASE_DATOS_FUNCION, x).getContents();
		String BaseDatosFuncionCatalogo = hojaTMP.getCell(BASE_DATOS_FUNCION_CATALOGO, x).getContents();
		String BaseDatosBalorDefecto = hojaTMP.getCell(BASE_DATOS_VALOR_DEFECTO, x).getContents();
		
		// The same project code and version are written into every INSERT, whatever the sheet
		// holds.
		String codigoProyecto = "BECartaFianza";
		String numeroVersion = "1";
		String codigoClase = JavaClase.trim();
		String codigoAtributo = JavaAtributo.trim();
		String descripcion = InformacionNombre.trim();
		String tipoDato = JavaTipo;
		// For example, JavaTipo java.math.BigDecimal is in tipoDatoParse and gives "0", while a
		// class name such as Cliente is not and gives "1".
		String esTipoDatoEntidad = (tipoDatoParse.get(JavaTipo) == null)?"1":"0";
		// Defaults for each column group: the literal NULL goes into the SQL unquoted, and a
		// non-blank cell below replaces it with a quoted value.
		String java_esAtributo = "0"; 
		String java_atributo = "NULL";
		String java_cambioTipoDato = "NULL";
		String java_tipoDato = "NULL";
		String java_esLista = "NULL";
		
		
	
		String web_esAtributo = "0";
		String web_atributo = "NULL";
		String web_formato = "NULL"; 
		
		String proceso_esAtributo = "0"; 
		String proceso_atributo = "NULL"; 
		String proceso_cambioTipoDato = "NULL"; 
		String proceso_tipoDato = "NULL"; 
		
		String bds_esAtributo = "0";
		String bds_atributo = "NULL";
		String bds_cambioTipoDato = "NULL";
		String bds_tipoDato = "NULL";
		String bds_longitud = "NULL";
		String bds_precision = "NULL";
		String bds_esPK = "NULL";
		String bds_esObligatorio = "NULL";
		String bds_valorDefecto = "NULL";
		String bds_tablaReferenciada = "NULL";
		String bds_campoReferenciado = "NULL";
		String bds_relacionUnoMuchos = "NULL";
		String bds_valorxFuncion = "NULL"; 
		
		
		
		
		
		// The Java group is filled only when JAVA_ATRIBUTO is non-blank; java_tipoDato uses the
		// short name from tipoDatoParse when one exists (java.sql.Timestamp becomes 'Timestamp'),
		// otherwise the type as written.
		if (JavaAtributo.trim().length() > 0) {
			java_esAtributo = "'1'";
			java_atributo = "'" + JavaAtributo.trim() + "'";
			java_cambioTipoDato = "'1'"; 
			java_tipoDato = "'"+((tipoDatoParse.get(JavaTipo) != null) ? tipoDatoParse.get(JavaTipo) : JavaTipo)+"'";
			// Only the text si, in any case and with surrounding spaces ignored, marks a list; any
			// other text gives '0'.
			java_esLista = "'"+((JavaLista.trim().toLowerCase().equals("si")) ? "1" : "0")+"'";
		} 
		
			// The web group depends on WEB_PARAMETRO alone; the parameter is quoted untrimmed, and
			// the format stays NULL when WEB_FORMATO is blank.
			if (WebParametro.trim().length() > 0) {
				web_esAtributo = "'1'";
				web_atributo = "'" + WebParametro + "'";
				if(WebFormato.trim().length() > 0){
					web_formato = "'"+WebFormato.trim()+"'";
				}
			}
			// The process group depends on PROCESO_OBJETO_ATRIBUTO; the data type is quoted even
			// when its cell is blank, giving ''.
			if(ProcesoObjetoAtributo.trim().length() > 0){
				proceso_esAtributo = "'1'"; 
				proceso_atributo = "'"+ProcesoObjetoAtributo.trim()+"'"; 
				proceso_cambioTipoDato = "'1'"; 
				proceso_tipoDato = "'"+ProcesoObjetoTipoDato.trim()+"'"; 
			}
			
			// The database group depends on BASE_DATOS_CAMPO; each optional cell inside keeps NULL
			// when blank, and the yes/no cells become '1' only for si.
			if(BaseDatosCmpo.trim().length() > 0){
				bds_esAtributo = "1";
				bds_atributo = "'"+BaseDatosCmpo.trim()+"'";  
				bds_cambioTipoDato = "'1'";
				bds_tipoDato = "'"+BaseDatosTipo.trim()+"'";
				if(BaseDatosLongitud.trim().length() > 0){
					bds_longitud = "'"+BaseDatosLongitud.trim()+"'";
				}
				if(BaseDatosPrecision.trim().length() > 0){
					bds_precision = "'"+BaseDatosPrecision.trim()+"'";  
				}
				if(BaseDatosPK.trim().toLowerCase().equals("si")){
					bds_esPK = "'1'";  
				}
				if(BaseDatosObligatorio.trim().toLowerCase().equals("si")){
					bds_esObligatorio = "'1'";  
				}
				if(BaseDatosBalorDefecto.trim().length() > 0){
					bds_valorDefecto = "'"+BaseDatosBalorDefecto.trim()+"'"; 
				}
				if(BaseDatosTablaFk.trim().length() > 0){
					bds_tablaReferenciada = "'"+BaseDatosTablaFk.trim()+"'"; 
				}
				if(BaseDatosCampoFk.trim().length() > 0){
					bds_campoReferenciado = "'"+BaseDatosCampoFk.trim()+"'"; 
				}
				if(BaseDatosRelacionUnoMuchos.trim().toLowerCase().equals("si")){
					bds_relacionUnoMuchos = "'1'"; 
				}
				// The function value needs both cells: function F with catalog C gives 'F(C)', and
				// if either cell is blank it stays NULL.
				if(BaseDatosFuncion.trim().length() > 0  && BaseDatosFuncionCatalogo.trim().length() > 0 ){
					bds_valorxFuncion = "'"+BaseDatosFuncion.trim()+"("+BaseDatosFuncionCatalogo.trim()+")'"; 
				}
			}
			
			int contador;
			String sql = "";
			// The first row seen for a class emits its Clase INSERT and starts the count at 1;
			// later rows of the same class only add one, so three rows of one class get orden 1, 2
			// and 3.
			if(tipoClases.get(JavaClase) == null){
				contador = 1;
			
				String java_esEntidad = "0";
				String java_entidad = "";
				String proceso_esEntidad = "NULL";
				String proceso_entidad = "NULL";
				String bds_esEntidad = "NULL";
				String bds_entidad = "NULL";
				String descripcionC = "NULL";
				// The Clase entity flags come only from the first row of each class; later rows
				// never change them.
				if (JavaAtributo.trim().length() > 0) {
					java_esEntidad = "1";
					java_entidad = JavaClase.trim();
				} 
				if(ProcesoObjetoAtributo.trim().length() > 0){
					proceso_esEntidad = "'1'";
					proceso_entidad = "'"+ProcesoObjeto+"'";
				}			
				if(BaseDatosCmpo.trim().length() > 0){
					bds_esEntidad = "'1'";
					bds_entidad = "'"+BaseDatosTabla+"'";
				}
				if(InformacionDescripcionClase.trim().length() > 0){
					descripcionC = "'"+InformacionDescripcionClase.trim()+"'";
				}
				// java_esEntidad and java_entidad are always wrapped in quotes here, so an empty
				// java_entidad is written as '' rather than NULL.
				sql = "sql = \"INSERT INTO Clase (codigoProyecto,numeroVersion,codigoClase,java_esEntidad,java_entidad,proceso_esEntidad,"
				+"proceso_entidad,bds_esEntidad,bds_entidad,descripcion) VALUES ("
				+"'"+codigoProyecto+"'"
				+",'"+numeroVersion+"'"
				+",'"+codigoClase+"'"
				+",'"+java_esEntidad+"'"
				+",'"+java_entidad+"'"
				+","+proceso_esEntidad
				+","+proceso_entidad
				+","+bds_esEntidad
				+","+bds_entidad
				+","+descripcionC
				+");\";\n"; 
				sqlClases.append(sql);
				sqlClases.append("Tablas.append(sql);\n");
			}else{
				contador = tipoClases.get(JavaClase)+1; 
			}
			
			// Saved so that the next row with the same JAVA_CLASE text continues the sequence.
			tipoClases.put(JavaClase, contador);
			
			// The VALUES list must keep the same order as the column list above it; orden is
			// written as an unquoted number.
			sql = "sql = \"INSERT INTO Atributo (codigoProyecto,numeroVersion,codigoClase,codigoAtributo,descripcion,tipoDato,esTipoDatoEntidad,"
					+"java_esAtributo,java_atributo,java_cambioTipoDato,java_tipoDato,java_esLista,"
					+"web_esAtributo,web_atributo,web_formato,proceso_esAtributo,proceso_atributo,proceso_cambioTipoDato,proceso_tipoDato,"
					+"bds_esAtributo,bds_atributo,bds_cambioTipoDato,bds_tipoDato,bds_longitud,bds_precision,bds_esPK,bds_esObligatorio,bds_valorDefecto,"
					+"bds_tablaReferenciada,bds_campoReferenciado,bds_relacionUnoMuchos,bds_valorxFuncion,orden) VALUES ("
					+"'"+codigoProyecto+"'"
					+",'"+numeroVersion+"'"
					+",'"+codigoClase+"'"
					+",'"+codigoAtributo+"'"
					+",'"+descripcion+"'"
					+",'"+tipoDato+"'"
					+",'"+esTipoDatoEntidad+"'"
					+","+java_esAtributo
					+","+java_atributo
					+","+java_cambioTipoDato
					+","+java_tipoDato
					+","+java_esLista
					+","+web_esAtributo
					+","+web_atributo
					+","+web_formato
					+","+proceso_esAtributo
					+","+proceso_atributo
					+","+proceso_cambioTipoDato
					+","+proceso_tipoDato
					+","+bds_esAtributo
					+","+bds_atributo
					+","+bds_cambioTipoDato
					+","+bds_tipoDato
					+","+bds_longitud
					+","+bds_precision
					+","+bds_esPK
					+","+bds_esObligatorio
					+","+bds_valorDefecto
					+","+bds_tablaReferenciada
					+","+bds_campoReferenciado
					+","+bds_relacionUnoMuchos
					+","+bds_valorxFuncion
					+","+contador
					+");\";\n"; 
					sqlAtributos.append(sql);
					sqlAtributos.append("Tablas.append(sql);\n");
	}

	/**
	 * Resets the SQL builders, tipoClases and tipoDatoParse, then loads the OBJETOS sheet of the
	 * file at archivoDestino. Errors opening or parsing the file propagate as BiffException or
	 * IOException.
	 */
	public static void cargar(String archivoDestino) throws BiffException,
			IOException {
		
		sqlClases = new StringBuilder();
		sqlAtributos = new StringBuilder();
		tipoClases = new LinkedHashMap<String,Integer>();
		tipoDatoParse = new LinkedHashMap<String,String>();
		
		// Keys are type names as they appear in JAVA_TIPO; values are the short names that
		// generarSQL writes.
		tipoDatoParse.put("long", "long");
		tipoDatoParse.put("String", "String");
		tipoDatoParse.put("java.math.BigDecimal", "BigDecimal");
		tipoDatoParse.put("java.sql.Date", "Date");
		tipoDatoParse.put("boolean", "boolean");
		tipoDatoParse.put("java.sql.Timestamp", "Timestamp");
		tipoDatoParse.put("int", "int");
		tipoDatoParse.put("double", "double");
		
		WorkbookSettings wbSettings = new WorkbookSettings();
		// Keeps JExcelAPI from emitting its warning messages while it parses the workbook.
		wbSettings.setSuppressWarnings(true);
		Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino),
				wbSettings);

		Sheet hoja = null;
		hoja = archivoExcel.getSheet(HOJA_OBJETOS);
		hojaTMP = hoja;
		if (hoja == null) {
			return;
		}
		int columnas = hoja.getColumns();
		int filas = hoja.getRows();
		// At least three rows are needed because data starts at index 2; a sheet of two or fewer
		// columns is also left unread.
		if (filas <= 2 || columnas <= 2){
			return;
		}
		// mapeo finds an existing Clase by its package.class key, and nombreClases records the
		// order in which classes first appear, which the HashMap does not keep.
		Map<String, Clase> mapeo = new HashMap<String, Clase>();
		List<String> nombreClases = new ArrayList<String>();

		for (int x = 2; x < filas; x++) {
			Clase clase;
			// The key joins JAVA_PAQUETE and JAVA_CLASE with a dot without trimming, so rows that
			// differ only in spaces form separate classes.
			String codigoClase = hoja.getCell(JAVA_PAQUETE, x).getContents()
					+ "." + hoja.getCell(JAVA_CLASE, x).getContents();
			// Rows with a blank INFORMACION_CODIGO are skipped entirely and add neither a class
			// nor an attribute.
			if (hoja.getCell(INFORMACION_CODIGO, x).getContents() == null
					|| hoja.getCell(INFORMACION_CODIGO, x).getContents()
							.trim().length() <= 0) {
				continue;
			}
			if (mapeo.containsKey(codigoClase)) {
				clase = mapeo.get(codigoClase);
			} else {
				// Class-level fields come from the first row of each class; later rows of that
				// class only add attributes.
				clase = new Clase();
				clase.setInformacionDescripcion(hoja.getCell(
						INFORMACION_DESCRIPCION_CLASE, x).getContents());
				clase.setInformacionAutor(hoja.getCell(INFORMACION_AUTOR, x)
						.getContents());
				clase.setJavaPaquete(hoja.getCell(JAVA_PAQUETE, x)
						.getContents());
				clase.setJavaClase(hoja.getCell(JAVA_CLASE, x).getContents());
				clase.setBaseDatosEsquema(hoja.getCell(BASE_DATOS_ESQUEMA, x)
						.getContents());
				clase.setBaseDatosTabla(hoja.getCell(BASE_DATOS_TABLA, x)
						.getContents());
				clase.setAtributos(new ArrayList<Atributo>());
				nombreClases.add(codigoClase);
			}
			Atributo atributo = new Atributo();
			atributo.setInformacionCodigo(hoja.getCell(INFORMACION_CODIGO, x)
					.getContents());
			atributo.setInformacionNombre(hoja.getCell(INFORMACION_NOMBRE, x)
					.getContents());
			atributo.setInformacionDescripcion(hoja.getCell(
					INFORMACION_DESCRIPCION_ATRIBUTO, x).getContents());
			atributo.setInformacionAutor(hoja.getCell(INFORMACION_AUTOR, x)
					.getContents());
			atributo
					.setJavaAtributo(hoja.getCell(JAVA_ATRIBUTO, x).getContents());
			atributo.setJavaTipo(hoja.getCell(JAVA_TIPO, x).getContents());
			// Matches si ignoring case but not spaces, unlike convertirBoolean, which trims first.
			if ("si".equalsIgnoreCase(hoja.getCell(JAVA_LISTA, x).getContents())) {
				atributo.setJavaLista(true);
			} else {
				atributo.setJavaLista(false);
			}
			
			// Process fields are set only when PROCESO_OBJETO is non-blank; procesoOtroObjeto is
			// set to true only when that cell reads SI in any case.
			if (hoja.getCell(PROCESO_OBJETO, x).getContents() != null
					&& hoja.getCell(PROCESO_OBJETO, x).getContents().trim().length() > 0) {
				atributo.setProcesoObjeto(hoja.getCell(PROCESO_OBJETO, x)
						.getContents());
				atributo
						.setProcesoObjetoAtributo(hoja.getCell(
								PROCESO_OBJETO_ATRIBUTO, x).getContents());
				if (hoja.getCell(PROCESO_OBJETO_OTROOBJETO, x).getContents()
						.equalsIgnoreCase("SI"))
					atributo.setProcesoOtroObjeto(true);
				atributo.setProcesoObjetoTipoDato(hoja.getCell(
						PROCESO_OBJETO_TIPO_DATO, x).getContents());
				atributo.setProcesoTieneObjeto(true);
			}
			
			atributo.setBaseDatosEsquema(hoja
					.getCell(BASE_DATOS_ESQUEMA, x).getContents());
			atributo.setBaseDatosTabla(hoja.getCell(BASE_DATOS_TABLA, x)
					.getContents());
			atributo.setBaseDatosCampo(hoja.getCell(BASE_DATOS_CAMPO, x)
					.getContents());
			String longitudString = hoja.getCell(BASE_DATOS_LONGITUD, x)
					.getContents();
			// A blank cell leaves the length unset, while text that Integer.valueOf rejects stores
			// 0; for example, ' 12' also becomes 0 because it is parsed untrimmed.
			if (longitudString != null && longitudString.trim().length() > 0) {
				try {
					atributo.setBaseDatosLongitud(Integer
							.valueOf(longitudString));
				} catch (Exception e) {
					atributo.setBaseDatosLongitud(0);
				}
			}
			String precisionString = hoja
					.getCell(BASE_DATOS_PRECISION, x).getContents();
			if (precisionString != null && precisionString.trim().length() > 0) {
				try {
					atributo.setBaseDatosPrecision(Integer
							.valueOf(precisionString));
				} catch (Exception e) {
					atributo.setBaseDatosPrecision(0);
				}
			}
			String obligatorioString = hoja.getCell(
					BASE_DATOS_OBLIGATORIO, x).getContents();
			if (obligatorioString != null
					&& obligatorioString.trim().length() > 0
					&& obligatorioString.equalsIgnoreCase("si")) {
				atributo.setBaseDatosObligatorio(true);
			}
			atributo.setBaseDatosTipo(hoja.getCell(BASE_DATOS_TIPO, x)
					.getContents());
			atributo.setBaseDatosPK(convertirBoolean(hoja.getCell(
					BASE_DATOS_PK, x).getContents()));
			atributo.setBaseDatosTablaFK(hoja
					.getCell(BASE_DATOS_TABLA_FK, x).getContents());
			atributo.setBaseDatosCampoFK(hoja.getCell(BASE_DATOS_CAMPO_FK, x)
					.getContents());
			atributo.setBaseDatosUnoMuchos(convertirBoolean(hoja.getCell(
					BASE_DATOS_RELACION_UNO_MUCHOS, x).getContents()));
			atributo
					.setBaseDatosFuncion(hoja.getCell(BASE_DATOS_FUNCION, x)
							.getContents());
			atributo.setBaseDatosFuncionCatalogo(hoja.getCell(
					BASE_DATOS_FUNCION_CATALOGO, x).getContents());
			atributo.setWebParametro(hoja.getCell(WEB_PARAMETRO, x)
					.getContents());
			atributo.setWebFormato(hoja.getCell(WEB_FORMATO, x).getContents());
			atributo.setClase(clase);

			// An attribute joins tablasMap only when both table and field are filled and there is
			// no function catalog; the table name is used as written, so spelling differences
			// create separate entries.
			if (atributo.getBaseDatosTabla() != null
					&& atributo.getBaseDatosTabla().length() > 0
					&& atributo.getBaseDatosCampo() != null
					&& atributo.getBaseDatosCampo().length() > 0
					&& (atributo.getBaseDatosFuncionCatalogo() == null || atributo
							.getBaseDatosFuncionCatalogo().trim().length() == 0)) {
				if (tablasMap.containsKey(atributo.getBaseDatosTabla())) {
					tablasMap.get(atributo.getBaseDatosTabla()).add(atributo);
				} else {
					List<Atributo> tabla = new ArrayList<Atributo>();
					tabla.add(atributo);
					tablasMap.put(atributo.getBaseDatosTabla(), tabla);
				}
			}
			// A repeated INFORMACION_CODIGO overwrites the map entry, but the attribute is still
			// added to the list and to its class.
			atributoMap.put(atributo.getInformacionCodigo(), atributo);
			atributoList.add(atributo);
			clase.getAtributos().add(atributo);
			// The put matters only for the first row of a class; for later rows it stores the same
			// object again.
			mapeo.put(codigoClase, clase);
		}
		// Appends classes in the order their first row appeared in the sheet.
		for (int x = 0; x < nombreClases.size(); x++) {
			clases.add(mapeo.get(nombreClases.get(x)));
		}
	}

	/**
	 * Returns true only for si, ignoring case and surrounding spaces; null or any other text gives
	 * false.
	 */
	private static boolean convertirBoolean(String valor) {
		if (valor != null && valor.trim().equalsIgnoreCase("si")) {
			return true;
		}
		return false;
	}

}
