/*
 * Gathers the settings of one process: where its code lives, which template, start activity,
 * Spring alias and datasource it uses, three suffixes, summary and detail queries, its name, its
 * input attributes and two table descriptions. It holds values only and nothing here runs the
 * queries or fills the tables, so callers read what they need through the getters.
 */
package com.cydania.portal.modelo;

import java.util.List;

/**
 * Clase que representa un proceso de la hoja PROCESOS.
 */
public class Proceso {
	private String codigo;						/* Código del proceso. */
	private String proyecto;						/* Proyecto web. */
	private String paquete;						/* Paquete java. */
	/**
	 * This is the class name as text, unlike the attribute bean, whose class field is an object
	 * reference, and the two are not linked.
	 */
	private String clase;						/* Clase java. */
	private String nombrePlantilla;				/* Nombre de la plantilla. */
	private String actividadInicio;				/* Actividad de inicio. */
	/**
	 * The accessors keep this field's spelling, getAleasSpring and setAleasSpring, so bean-style
	 * access must use that name.
	 */
	private String aleasSpring;					/* Alias de spring. */
	private String datasource;					/* Datasource. */
	private String sufijoBanca;					/* Sufijo de banca. */
	private String sufijoProducto;				/* Sufijo del producto. */
	private String sufijoProceso;				/* Sufijo del proceso. */
	/**
	 * The queries are stored as plain strings and are not parsed, checked or bound to parameters
	 * here.
	 */
	private String consultaResumen;				/* Consulta de resumen. */
	private String consultaDetalle;				/* Consulta de detalle. */
	private String nombre;						/* Nombre del proceso. */
	/**
	 * The setter keeps the caller's list without copying it, so changes made to these Atributo
	 * objects are seen wherever else they are referenced.
	 */
	private List<Atributo> atributosEntrada;		/* Atributos de entrada. */
	/**
	 * Both tables are null until set, and nothing here requires the summary and detail tables to
	 * differ.
	 */
	private Tabla tablaResumen;					/* Tabla de resumen. */
	private Tabla tablaDetalle;					/* Tabla de detalle. */

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getProyecto() {
		return proyecto;
	}
	public void setProyecto(String proyecto) {
		this.proyecto = proyecto;
	}
	public String getPaquete() {
		return paquete;
	}
	public void setPaquete(String paquete) {
		this.paquete = paquete;
	}
	public String getClase() {
		return clase;
	}
	public void setClase(String clase) {
		this.clase = clase;
	}
	public String getNombrePlantilla() {
		return nombrePlantilla;
	}
	public void setNombrePlantilla(String nombrePlantilla) {
		this.nombrePlantilla = nombrePlantilla;
	}
	public String getActividadInicio() {
		return actividadInicio;
	}
	public void setActividadInicio(String actividadInicio) {
		this.actividadInicio = actividadInicio;
	}
	public String getAleasSpring() {
		return aleasSpring;
	}
	public void setAleasSpring(String aleasSpring) {
		this.aleasSpring = aleasSpring;
	}
	public String getDatasource() {
		return datasource;
	}
	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}
	public String getSufijoBanca() {
		return sufijoBanca;
	}
	public void setSufijoBanca(String sufijoBanca) {
		this.sufijoBanca = sufijoBanca;
	}
	public String getSufijoProducto() {
		return sufijoProducto;
	}
	public void setSufijoProducto(String sufijoProducto) {
		this.sufijoProducto = sufijoProducto;
	}
	public String getSufijoProceso() {
		return sufijoProceso;
	}
	public void setSufijoProceso(String sufijoProceso) {
		this.sufijoProceso = sufijoProceso;
	}
	public String getConsultaResumen() {
		return consultaResumen;
	}
	public void setConsultaResumen(String consultaResumen) {
		this.consultaResumen = consultaResumen;
	}
	public String getConsultaDetalle() {
		return consultaDetalle;
	}
	public void setConsultaDetalle(String consultaDetalle) {
		this.consultaDetalle = consultaDetalle;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public List<Atributo> getAtributosEntrada() {
		return atributosEntrada;
	}
	public void setAtributosEntrada(List<Atributo> atributosEntrada) {
		this.atributosEntrada = atributosEntrada;
	}
	public Tabla getTablaResumen() {
		return tablaResumen;
	}
	public void setTablaResumen(Tabla tablaResumen) {
		this.tablaResumen = tablaResumen;
	}
	public Tabla getTablaDetalle() {
		return tablaDetalle;
	}
	public void setTablaDetalle(Tabla tablaDetalle) {
		this.tablaDetalle = tablaDetalle;
	}
}
