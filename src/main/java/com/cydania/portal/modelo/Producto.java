/*
 * Holds one product row: a product suffix, a description and a URL, plus the business unit it
 * belongs to. Values are stored and returned unchanged through getters and setters, with no
 * checks.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa un producto de la hoja UN_PRODUCTO.
 */
public class Producto {
	private String sufijoProducto;		/* Sufijo del producto. */
	private String descripcion;		/* Descripción. */
	private String url;				/* Url. */
	/**
	 * Holds the UnidadNegocio by reference. The setter does not copy it, so later changes to that
	 * object show through this Producto.
	 */
	private UnidadNegocio un;			/* Unidad de negocio. */

	public String getSufijoProducto() {
		return sufijoProducto;
	}
	public void setSufijoProducto(String sufijoProducto) {
		this.sufijoProducto = sufijoProducto;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public UnidadNegocio getUn() {
		return un;
	}
	public void setUn(UnidadNegocio un) {
		this.un = un;
	}
}
