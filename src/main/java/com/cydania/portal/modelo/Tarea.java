/*
 * Holds everything loaded for one task row. This covers identity and Java placement (code,
 * process, package, class, template), which flow actions are enabled, query codes, timer
 * thresholds, the stored-procedure alias and data source, web parameter names, and attachment and
 * function switches. For each action (completar, cancelar, rechazar, observar and trabajar) it
 * keeps an attribute list and class lists grouped as DO, BD and JV, plus the Tabla objects for the
 * trabajar and completar queries. Every member is a plain field behind a getter and setter, and
 * nothing is computed, checked or initialised. Object fields therefore stay null and booleans
 * false until a setter runs.
 */
package com.cydania.portal.modelo;

import java.util.List;
import java.util.Map;

/**
 * Clase que representa una tarea de la hoja TAREAS.
 */
public class Tarea {
	/**
	 * These identifiers are plain text that nothing here trims or validates, so values are kept
	 * exactly as passed to the setters.
	 */
	private String codigo;							/* Código de la tarea. */
	private String proceso;							/* Código del proceso. */
	private String paquete;							/* Paquete java. */
	/**
	 * This is a class name kept as a String. It differs from the Clase objects held in the lists
	 * below and from Tabla, whose clase field is a Clase.
	 */
	private String clase;								/* Clase java. */
	private String plantilla;							/* Plantilla. */
	/**
	 * The six flow flags are independent booleans, all false on a new Tarea. Nothing here prevents
	 * any combination from being set at once.
	 */
	private boolean flujoCompletar;					/* Flujo completar. */
	private boolean flujoGrabar;						/* Flujo grabar. */
	private boolean flujoCancelar;					/* Flujo cancelar. */
	private boolean flujoObservar;					/* Flujo observar. */
	private boolean flujoRechazar;					/* Flujo rechazar. */
	private boolean flujoSalir;						/* Flujo salir. */
	/**
	 * These hold query codes as text. The matching Tabla objects sit separately in tablaTrabajar
	 * and tablaCompletar, and nothing in this class keeps a code and its Tabla in step.
	 */
	private String consultaTrabajar;					/* Consulta de trabajar. */
	private String consultaCompletar;					/* Consulta de completar. */
	private String version;							/* Versión. */
	/**
	 * Both thresholds are stored as text, not numbers; nothing here parses or compares them.
	 */
	private String tiempoRojo;						/* Tiempo rojo. */
	private String tiempoAmarillo;					/* Tiempo amarillo. */
	private String aleasSP;							/* Alias del SP. */
	private String dataSource;						/* Datasource. */
	private String nombre;							/* Nombre de la tarea. */
	private String webParametroComentario;			/* Parámetro web del comentario. */
	private String webParametroAccion;				/* Parámetro web de la acción. */
	/**
	 * Four more independent switches, false until set. No link between adjuntaArchivos and
	 * adjuntaArchivosAdicionales is enforced here.
	 */
	private boolean adjuntaArchivos;					/* Adjunta archivos. */
	private boolean adjuntaArchivosAdicionales;		/* Adjunta archivos adicionales. */
	private boolean observarFuncion;					/* Función de observación. */
	private boolean subsanarFuncion;					/* Función de subsanación. */
	/**
	 * These are references to Tabla objects, each carrying its own attribute, class and
	 * child-table lists. Setting one shares that Tabla rather than copying it.
	 */
	private Tabla tablaTrabajar;						/* Tabla de trabajar. */
	private Tabla tablaCompletar;						/* Tabla de completar. */
	/**
	 * The per-action attribute lists start null. A reader that loops over one before its setter
	 * has run will get a NullPointerException.
	 */
	private List<Atributo> atributosCompletar;		/* Atributos de completar. */
	private List<Atributo> atributosCancelar;			/* Atributos de cancelar. */
	private List<Atributo> atributosRechazar;			/* Atributos de rechazar. */
	private List<Atributo> atributosObservar;			/* Atributos de observar. */
	private List<Atributo> atributosTrabajarDO;		/* Atributos de trabajar. */
	/**
	 * Class lists come in DO, BD and JV groups for each of the four actions and for trabajar. Each
	 * is an independent list reference, never copied or derived from another.
	 */
	private List<Clase> clasesCompletarDO;			/* Clases DO de completar. */
	private List<Clase> clasesCompletarBD;			/* Clases BD de completar. */
	private List<Clase> clasesCompletarJV;			/* Clases java de completar. */
	private List<Clase> clasesCancelarDO;				/* Clases DO de cancelar. */
	private List<Clase> clasesCancelarBD;				/* Clases BD de cancelar. */
	private List<Clase> clasesCancelarJV;				/* Clases java de cancelar. */
	private List<Clase> clasesRechazarDO;				/* Clases DO de rechazar. */
	private List<Clase> clasesRechazarBD;				/* Clases BD de rechazar. */
	private List<Clase> clasesRechazarJV;				/* Clases java de rechazar. */
	private List<Clase> clasesObservarDO;				/* Clases DO de observar. */
	private List<Clase> clasesObservarBD;				/* Clases BD de observar. */
	private List<Clase> clasesObservarJV;				/* Clases java de observar. */
	private List<Clase> clasesTrabajarJV;				/* Clases java de trabajar. */
	private List<Clase> clasesTrabajarDO;				/* Clases DO de trabajar. */
	private List<Clase> clasesTrabajarBD;				/* Clases BD de trabajar. */
	/**
	 * Name-keyed lookup for the trabajar classes. It is a separate object from the clasesTrabajar
	 * lists, and nothing here derives one from the other, so lookups see only what was put into
	 * this map.
	 */
	private Map<String, Clase> mapClasesTrabajar;		/* Clases de trabajar por nombre. */

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getProceso() {
		return proceso;
	}
	public void setProceso(String proceso) {
		this.proceso = proceso;
	}
	public String getPaquete() {
		return paquete;
	}
	public void setPaquete(String paquete) {
		this.paquete = paquete;
	}
	/**
	 * Returns the Java class name text, not a Clase object.
	 */
	public String getClase() {
		return clase;
	}
	public void setClase(String clase) {
		this.clase = clase;
	}
	public String getPlantilla() {
		return plantilla;
	}
	public void setPlantilla(String plantilla) {
		this.plantilla = plantilla;
	}
	/**
	 * Boolean flags use is-prefixed getters, so JavaBeans-style property readers see them under
	 * the plain field names such as flujoCompletar.
	 */
	public boolean isFlujoCompletar() {
		return flujoCompletar;
	}
	public void setFlujoCompletar(boolean flujoCompletar) {
		this.flujoCompletar = flujoCompletar;
	}
	public boolean isFlujoGrabar() {
		return flujoGrabar;
	}
	public void setFlujoGrabar(boolean flujoGrabar) {
		this.flujoGrabar = flujoGrabar;
	}
	public boolean isFlujoCancelar() {
		return flujoCancelar;
	}
	public void setFlujoCancelar(boolean flujoCancelar) {
		this.flujoCancelar = flujoCancelar;
	}
	public boolean isFlujoObservar() {
		return flujoObservar;
	}
	public void setFlujoObservar(boolean flujoObservar) {
		this.flujoObservar = flujoObservar;
	}
	public boolean isFlujoRechazar() {
		return flujoRechazar;
	}
	public void setFlujoRechazar(boolean flujoRechazar) {
		this.flujoRechazar = flujoRechazar;
	}
	public boolean isFlujoSalir() {
		return flujoSalir;
	}
	public void setFlujoSalir(boolean flujoSalir) {
		this.flujoSalir = flujoSalir;
	}
	public String getConsultaTrabajar() {
		return consultaTrabajar;
	}
	public void setConsultaTrabajar(String consultaTrabajar) {
		this.consultaTrabajar = consultaTrabajar;
	}
	public String getConsultaCompletar() {
		return consultaCompletar;
	}
	public void setConsultaCompletar(String consultaCompletar) {
		this.consultaCompletar = consultaCompletar;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * Returned exactly as stored. A caller that needs a number must parse it and handle text that
	 * is not numeric.
	 */
	public String getTiempoRojo() {
		return tiempoRojo;
	}
	public void setTiempoRojo(String tiempoRojo) {
		this.tiempoRojo = tiempoRojo;
	}
	public String getTiempoAmarillo() {
		return tiempoAmarillo;
	}
	public void setTiempoAmarillo(String tiempoAmarillo) {
		this.tiempoAmarillo = tiempoAmarillo;
	}
	public String getAleasSP() {
		return aleasSP;
	}
	public void setAleasSP(String aleasSP) {
		this.aleasSP = aleasSP;
	}
	public String getDataSource() {
		return dataSource;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getWebParametroComentario() {
		return webParametroComentario;
	}
	public void setWebParametroComentario(String webParametroComentario) {
		this.webParametroComentario = webParametroComentario;
	}
	public String getWebParametroAccion() {
		return webParametroAccion;
	}
	public void setWebParametroAccion(String webParametroAccion) {
		this.webParametroAccion = webParametroAccion;
	}
	public boolean isAdjuntaArchivos() {
		return adjuntaArchivos;
	}
	public void setAdjuntaArchivos(boolean adjuntaArchivos) {
		this.adjuntaArchivos = adjuntaArchivos;
	}
	public boolean isAdjuntaArchivosAdicionales() {
		return adjuntaArchivosAdicionales;
	}
	public void setAdjuntaArchivosAdicionales(boolean adjuntaArchivosAdicionales) {
		this.adjuntaArchivosAdicionales = adjuntaArchivosAdicionales;
	}
	public boolean isObservarFuncion() {
		return observarFuncion;
	}
	public void setObservarFuncion(boolean observarFuncion) {
		this.observarFuncion = observarFuncion;
	}
	public boolean isSubsanarFuncion() {
		return subsanarFuncion;
	}
	public void setSubsanarFuncion(boolean subsanarFuncion) {
		this.subsanarFuncion = subsanarFuncion;
	}
	/**
	 * Returns the shared Tabla, so changes made through it are visible to every holder of the same
	 * object.
	 */
	public Tabla getTablaTrabajar() {
		return tablaTrabajar;
	}
	public void setTablaTrabajar(Tabla tablaTrabajar) {
		this.tablaTrabajar = tablaTrabajar;
	}
	public Tabla getTablaCompletar() {
		return tablaCompletar;
	}
	public void setTablaCompletar(Tabla tablaCompletar) {
		this.tablaCompletar = tablaCompletar;
	}
	/**
	 * Each list getter returns the stored list itself, not a copy, or null if its setter was never
	 * called. Adding to the returned list changes this Tarea's data.
	 */
	public List<Atributo> getAtributosCompletar() {
		return atributosCompletar;
	}
	/**
	 * Each list setter stores the caller's reference, so later changes the caller makes to that
	 * list also appear here.
	 */
	public void setAtributosCompletar(List<Atributo> atributosCompletar) {
		this.atributosCompletar = atributosCompletar;
	}
	public List<Atributo> getAtributosCancelar() {
		return atributosCancelar;
	}
	public void setAtributosCancelar(List<Atributo> atributosCancelar) {
		this.atributosCancelar = atributosCancelar;
	}
	public List<Atributo> getAtributosRechazar() {
		return atributosRechazar;
	}
	public void setAtributosRechazar(List<Atributo> atributosRechazar) {
		this.atributosRechazar = atributosRechazar;
	}
	public List<Atributo> getAtributosObservar() {
		return atributosObservar;
	}
	public void setAtributosObservar(List<Atributo> atributosObservar) {
		this.atributosObservar = atributosObservar;
	}
	public List<Atributo> getAtributosTrabajarDO() {
		return atributosTrabajarDO;
	}
	public void setAtributosTrabajarDO(List<Atributo> atributosTrabajarDO) {
		this.atributosTrabajarDO = atributosTrabajarDO;
	}
	/**
	 * Same contract as the attribute lists: the returned class list is the live stored one, or
	 * null before it is set.
	 */
	public List<Clase> getClasesCompletarDO() {
		return clasesCompletarDO;
	}
	public void setClasesCompletarDO(List<Clase> clasesCompletarDO) {
		this.clasesCompletarDO = clasesCompletarDO;
	}
	public List<Clase> getClasesCompletarBD() {
		return clasesCompletarBD;
	}
	public void setClasesCompletarBD(List<Clase> clasesCompletarBD) {
		this.clasesCompletarBD = clasesCompletarBD;
	}
	public List<Clase> getClasesCompletarJV() {
		return clasesCompletarJV;
	}
	public void setClasesCompletarJV(List<Clase> clasesCompletarJV) {
		this.clasesCompletarJV = clasesCompletarJV;
	}
	public List<Clase> getClasesCancelarDO() {
		return clasesCancelarDO;
	}
	public void setClasesCancelarDO(List<Clase> clasesCancelarDO) {
		this.clasesCancelarDO = clasesCancelarDO;
	}
	public List<Clase> getClasesCancelarBD() {
		return clasesCancelarBD;
	}
	public void setClasesCancelarBD(List<Clase> clasesCancelarBD) {
		this.clasesCancelarBD = clasesCancelarBD;
	}
	public List<Clase> getClasesCancelarJV() {
		return clasesCancelarJV;
	}
	public void setClasesCancelarJV(List<Clase> clasesCancelarJV) {
		this.clasesCancelarJV = clasesCancelarJV;
	}
	public List<Clase> getClasesRechazarDO() {
		return clasesRechazarDO;
	}
	public void setClasesRechazarDO(List<Clase> clasesRechazarDO) {
		this.clasesRechazarDO = clasesRechazarDO;
	}
	public List<Clase> getClasesRechazarBD() {
		return clasesRechazarBD;
	}
	public void setClasesRechazarBD(List<Clase> clasesRechazarBD) {
		this.clasesRechazarBD = clasesRechazarBD;
	}
	public List<Clase> getClasesRechazarJV() {
		return clasesRechazarJV;
	}
	public void setClasesRechazarJV(List<Clase> clasesRechazarJV) {
		this.clasesRechazarJV = clasesRechazarJV;
	}
	public List<Clase> getClasesObservarDO() {
		return clasesObservarDO;
	}
	public void setClasesObservarDO(List<Clase> clasesObservarDO) {
		this.clasesObservarDO = clasesObservarDO;
	}
	public List<Clase> getClasesObservarBD() {
		return clasesObservarBD;
	}
	public void setClasesObservarBD(List<Clase> clasesObservarBD) {
		this.clasesObservarBD = clasesObservarBD;
	}
	public List<Clase> getClasesObservarJV() {
		return clasesObservarJV;
	}
	public void setClasesObservarJV(List<Clase> clasesObservarJV) {
		this.clasesObservarJV = clasesObservarJV;
	}
	public List<Clase> getClasesTrabajarJV() {
		return clasesTrabajarJV;
	}
	public void setClasesTrabajarJV(List<Clase> clasesTrabajarJV) {
		this.clasesTrabajarJV = clasesTrabajarJV;
	}
	public List<Clase> getClasesTrabajarDO() {
		return clasesTrabajarDO;
	}
	public void setClasesTrabajarDO(List<Clase> clasesTrabajarDO) {
		this.clasesTrabajarDO = clasesTrabajarDO;
	}
	public List<Clase> getClasesTrabajarBD() {
		return clasesTrabajarBD;
	}
	public void setClasesTrabajarBD(List<Clase> clasesTrabajarBD) {
		this.clasesTrabajarBD = clasesTrabajarBD;
	}
	/**
	 * Returns the live map, or null before setMapClasesTrabajar runs. A name missing from the map
	 * yields null from get.
	 */
	public Map<String, Clase> getMapClasesTrabajar() {
		return mapClasesTrabajar;
	}
	/**
	 * Stores the given map by reference; passing null makes getMapClasesTrabajar return null
	 * again.
	 */
	public void setMapClasesTrabajar(Map<String, Clase> mapClasesTrabajar) {
		this.mapClasesTrabajar = mapClasesTrabajar;
	}
}
