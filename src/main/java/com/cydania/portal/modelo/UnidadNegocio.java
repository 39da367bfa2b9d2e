/*
 * Holds one business unit row: a banking suffix, a description and a version, all kept as text and
 * returned exactly as set.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa una unidad de negocio de la hoja UN_PRODUCTO.
 */
public class UnidadNegocio {
	private String sufijoBanca;		/* Sufijo de banca. */
	private String descripcion;		/* Descripción. */
	/**
	 * The version is plain text; nothing here parses, compares or validates it.
	 */
	private String version;			/* Versión. */

	public String getSufijoBanca() {
		return sufijoBanca;
	}
	public void setSufijoBanca(String sufijoBanca) {
		this.sufijoBanca = sufijoBanca;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
