/*
 * Holds one query definition: its code, SP alias, table name, package, interface, foreign key and
 * parent table name, plus a one-to-many flag. It also holds the query's attributes, the classes of
 * those attributes, the table's own Clase and a list of child tables. Only tablasFK starts
 * non-null; atributos, clases and clase stay null until their setters run. No getter copies
 * anything, so Tabla objects linked through tablasFK can form a tree that readers walk directly.
 */
package com.cydania.portal.modelo;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que representa una consulta de la hoja CONSULTA_TABLA.
 */
public class Tabla {
	private String codigo;				/* Código de la consulta. */
	private String aleasSP;				/* Alias del SP. */
	private String tabla;					/* Nombre de la tabla. */
	private String paquete;				/* Paquete. */
	private String interfase;				/* Interfase. */
	private String fk;					/* Llave foránea. */
	private String nombreTablaPadre;		/* Nombre de la tabla padre. */
	/**
	 * False on a new Tabla until setUnoMucho is called; nothing here ties it to fk or
	 * nombreTablaPadre.
	 */
	private boolean unoMucho;				/* Relación uno a muchos. */
	private List<Atributo> atributos;		/* Atributos de la consulta. */
	private List<Clase> clases;			/* Clases de los atributos. */
	private Clase clase;					/* Clase de la tabla. */
	/**
	 * Starts as an empty list, so child tables can be appended through getTablasFK().add(...)
	 * without a null check.
	 */
	private List<Tabla> tablasFK = new ArrayList<Tabla>();	/* Tablas hijas. */

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getAleasSP() {
		return aleasSP;
	}
	public void setAleasSP(String aleasSP) {
		this.aleasSP = aleasSP;
	}
	public String getTabla() {
		return tabla;
	}
	public void setTabla(String tabla) {
		this.tabla = tabla;
	}
	public String getPaquete() {
		return paquete;
	}
	public void setPaquete(String paquete) {
		this.paquete = paquete;
	}
	public String getInterfase() {
		return interfase;
	}
	public void setInterfase(String interfase) {
		this.interfase = interfase;
	}
	public String getFk() {
		return fk;
	}
	public void setFk(String fk) {
		this.fk = fk;
	}
	public String getNombreTablaPadre() {
		return nombreTablaPadre;
	}
	public void setNombreTablaPadre(String nombreTablaPadre) {
		this.nombreTablaPadre = nombreTablaPadre;
	}
	public boolean isUnoMucho() {
		return unoMucho;
	}
	public void setUnoMucho(boolean unoMucho) {
		this.unoMucho = unoMucho;
	}
	public List<Atributo> getAtributos() {
		return atributos;
	}
	public void setAtributos(List<Atributo> atributos) {
		this.atributos = atributos;
	}
	public List<Clase> getClases() {
		return clases;
	}
	public void setClases(List<Clase> clases) {
		this.clases = clases;
	}
	public Clase getClase() {
		return clase;
	}
	public void setClase(Clase clase) {
		this.clase = clase;
	}
	/**
	 * Returns the live list rather than a copy, so adding or removing here changes this Tabla's
	 * children.
	 */
	public List<Tabla> getTablasFK() {
		return tablasFK;
	}
	/**
	 * Replaces the list reference wholesale. Passing null makes getTablasFK return null, and the
	 * empty default is lost.
	 */
	public void setTablasFK(List<Tabla> tablasFK) {
		this.tablasFK = tablasFK;
	}
}
