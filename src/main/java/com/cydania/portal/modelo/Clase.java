/*
 * Describes one Java class with its package, description, author, database schema and table,
 * process object and list of attributes. It only stores values, and the attribute list is set
 * independently of each attribute's own class reference.
 */
package com.cydania.portal.modelo;

import java.util.List;

/**
 * Clase que representa una clase java de la hoja OBJETOS con sus atributos.
 */
public class Clase {
	private String javaPaquete;				/* Paquete java. */
	private String javaClase;					/* Nombre de la clase. */
	private String informacionDescripcion;		/* Descripción. */
	private String informacionAutor;			/* Autor. */
	/**
	 * Schema and table are also kept on each attribute, and nothing here copies them down or
	 * checks that the two agree.
	 */
	private String baseDatosEsquema;			/* Esquema. */
	private String baseDatosTabla;				/* Tabla. */
	private String procesoObjeto;				/* Objeto del proceso. */
	private List<Atributo> atributos;			/* Atributos de la clase. */

	public String getJavaPaquete() {
		return javaPaquete;
	}
	public void setJavaPaquete(String javaPaquete) {
		this.javaPaquete = javaPaquete;
	}
	public String getJavaClase() {
		return javaClase;
	}
	public void setJavaClase(String javaClase) {
		this.javaClase = javaClase;
	}
	public String getInformacionDescripcion() {
		return informacionDescripcion;
	}
	public void setInformacionDescripcion(String informacionDescripcion) {
		this.informacionDescripcion = informacionDescripcion;
	}
	public String getInformacionAutor() {
		return informacionAutor;
	}
	public void setInformacionAutor(String informacionAutor) {
		this.informacionAutor = informacionAutor;
	}
	public String getBaseDatosEsquema() {
		return baseDatosEsquema;
	}
	public void setBaseDatosEsquema(String baseDatosEsquema) {
		this.baseDatosEsquema = baseDatosEsquema;
	}
	public String getBaseDatosTabla() {
		return baseDatosTabla;
	}
	public void setBaseDatosTabla(String baseDatosTabla) {
		this.baseDatosTabla = baseDatosTabla;
	}
	public String getProcesoObjeto() {
		return procesoObjeto;
	}
	public void setProcesoObjeto(String procesoObjeto) {
		this.procesoObjeto = procesoObjeto;
	}
	public List<Atributo> getAtributos() {
		return atributos;
	}
	/**
	 * Keeps the given list itself, not a copy, and does not set each attribute's class reference,
	 * so callers must link both directions.
	 */
	public void setAtributos(List<Atributo> atributos) {
		this.atributos = atributos;
	}
}
