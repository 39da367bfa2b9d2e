/*
 * Holds one catalog entry: catalog and attribute codes, two values, a description, a state, three
 * limit fields and a hierarchy. Every field is a String that starts as null, and the accessors
 * neither trim nor validate values, nor relate one field to another.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa una fila de la hoja CATALOGO.
 */
public class Catalogo {
	private String codigoCatalogo;		/* Código del catálogo. */
	private String codigoAtributo;		/* Código del atributo. */
	/**
	 * Both values are text, so codes keep leading zeros and compare as strings; for example "02"
	 * does not equal "2".
	 */
	private String valor1;				/* Valor 1. */
	private String valor2;				/* Valor 2. */
	private String descripcion;			/* Descripción. */
	private String estado;				/* Estado. */
	/**
	 * The limit fields hold codes and values in the same string form as the fields above, and
	 * nothing here ties them to a particular catalog entry.
	 */
	private String limiteCodAtributo;		/* Límite código atributo. */
	private String limiteValor1;			/* Límite valor 1. */
	private String limiteValor2;			/* Límite valor 2. */
	private String jerarquia;				/* Jerarquía. */

	public String getCodigoCatalogo() {
		return codigoCatalogo;
	}
	public void setCodigoCatalogo(String codigoCatalogo) {
		this.codigoCatalogo = codigoCatalogo;
	}
	public String getCodigoAtributo() {
		return codigoAtributo;
	}
	public void setCodigoAtributo(String codigoAtributo) {
		this.codigoAtributo = codigoAtributo;
	}
	public String getValor1() {
		return valor1;
	}
	public void setValor1(String valor1) {
		this.valor1 = valor1;
	}
	public String getValor2() {
		return valor2;
	}
	public void setValor2(String valor2) {
		this.valor2 = valor2;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getEstado() {
		return estado;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getLimiteCodAtributo() {
		return limiteCodAtributo;
	}
	public void setLimiteCodAtributo(String limiteCodAtributo) {
		this.limiteCodAtributo = limiteCodAtributo;
	}
	public String getLimiteValor1() {
		return limiteValor1;
	}
	public void setLimiteValor1(String limiteValor1) {
		this.limiteValor1 = limiteValor1;
	}
	public String getLimiteValor2() {
		return limiteValor2;
	}
	public void setLimiteValor2(String limiteValor2) {
		this.limiteValor2 = limiteValor2;
	}
	public String getJerarquia() {
		return jerarquia;
	}
	public void setJerarquia(String jerarquia) {
		this.jerarquia = jerarquia;
	}
}
