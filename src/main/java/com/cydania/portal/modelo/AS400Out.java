/*
 * Mirrors the input-field bean for the output side of an AS400 record, with the same positional
 * and type attributes. The one difference is that the value is written into a destination bean
 * attribute instead of read from a source one. All members are plain accessors that store and
 * return values unchanged, with no checks.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa el objeto AS400 de los campos de salida.
 */
public class AS400Out {
	private String codigoPrograma;		/* Código del programa AS400. */
	private String codigoAtributo;		/* Código del campo en la trama. */
	/**
	 * Start position, length and scale are strings here, while the list description that groups
	 * these fields keeps its start and length as int, so values passed between the two need
	 * conversion.
	 */
	private String inicio;				/* Posición inicial. */
	private String longitud;			/* Longitud del campo. */
	private String tipoDato;			/* Tipo de dato. */
	private String formatoDate;			/* Formato de fecha. */
	private String escala;				/* Escala decimal. */
	private String descripcion;			/* Descripción del campo. */
	private String valorDefecto;		/* Valor por defecto. */
	/**
	 * This is the only field that differs from the input-side bean, which has an origin attribute
	 * in its place.
	 */
	private String atributoDestino;		/* Atributo del bean que recibe el valor. */
	private boolean filtro;				/* Marca el campo como filtro de la lista. */

	public String getCodigoPrograma() {
		return codigoPrograma;
	}
	public void setCodigoPrograma(String codigoPrograma) {
		this.codigoPrograma = codigoPrograma;
	}
	public String getCodigoAtributo() {
		return codigoAtributo;
	}
	public void setCodigoAtributo(String codigoAtributo) {
		this.codigoAtributo = codigoAtributo;
	}
	public String getInicio() {
		return inicio;
	}
	public void setInicio(String inicio) {
		this.inicio = inicio;
	}
	public String getLongitud() {
		return longitud;
	}
	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}
	public String getTipoDato() {
		return tipoDato;
	}
	public void setTipoDato(String tipoDato) {
		this.tipoDato = tipoDato;
	}
	public String getFormatoDate() {
		return formatoDate;
	}
	public void setFormatoDate(String formatoDate) {
		this.formatoDate = formatoDate;
	}
	public String getEscala() {
		return escala;
	}
	public void setEscala(String escala) {
		this.escala = escala;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getValorDefecto() {
		return valorDefecto;
	}
	public void setValorDefecto(String valorDefecto) {
		this.valorDefecto = valorDefecto;
	}
	public String getAtributoDestino() {
		return atributoDestino;
	}
	public void setAtributoDestino(String atributoDestino) {
		this.atributoDestino = atributoDestino;
	}
	public boolean isFiltro() {
		return filtro;
	}
	public void setFiltro(boolean filtro) {
		this.filtro = filtro;
	}
}
