/*
 * Groups everything known about one AS400 program: identifiers, user and transaction, the XML
 * namespace, the request and response paths, and four collections of field and list descriptions
 * for input and output. It only stores values, and no method here builds a record or converts
 * data, so callers read the lists through the getters.
 */
package com.cydania.portal.modelo;

import java.util.List;

/**
 * Clase que representa un programa AS400 con sus tramas de entrada y salida.
 */
public class AS400Programa {
	/**
	 * Each field bean also carries its own program code, and nothing in this class checks that
	 * those codes match this one.
	 */
	private String codigoPrograma;					/* Código del programa. */
	private String nombre;							/* Nombre del programa. */
	private String usuario;						/* Usuario AS400. */
	private String transaccion;					/* Transacción. */
	private String baseNameSpace;					/* Namespace base del XML. */
	/**
	 * The four path values are plain strings, and this class neither joins them with the namespace
	 * nor checks their form.
	 */
	private String pathRequestIn;					/* Ruta de entrada del request. */
	private String pathRequestOut;					/* Ruta de salida del request. */
	private String pathResponseIn;					/* Ruta de entrada del response. */
	private String pathResponseOut;				/* Ruta de salida del response. */
	/**
	 * All four lists are null until set, so a caller that iterates them must check for null or set
	 * an empty list first.
	 */
	private List<AS400In> as400ins;				/* Campos de entrada. */
	private List<AS400Out> as400outs;				/* Campos de salida. */
	private List<AS400InLista> as400inLista;		/* Listas de entrada. */
	private List<AS400OutLista> as400outLista;		/* Listas de salida. */

	public String getCodigoPrograma() {
		return codigoPrograma;
	}
	public void setCodigoPrograma(String codigoPrograma) {
		this.codigoPrograma = codigoPrograma;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getTransaccion() {
		return transaccion;
	}
	public void setTransaccion(String transaccion) {
		this.transaccion = transaccion;
	}
	public String getBaseNameSpace() {
		return baseNameSpace;
	}
	public void setBaseNameSpace(String baseNameSpace) {
		this.baseNameSpace = baseNameSpace;
	}
	public String getPathRequestIn() {
		return pathRequestIn;
	}
	public void setPathRequestIn(String pathRequestIn) {
		this.pathRequestIn = pathRequestIn;
	}
	public String getPathRequestOut() {
		return pathRequestOut;
	}
	public void setPathRequestOut(String pathRequestOut) {
		this.pathRequestOut = pathRequestOut;
	}
	public String getPathResponseIn() {
		return pathResponseIn;
	}
	public void setPathResponseIn(String pathResponseIn) {
		this.pathResponseIn = pathResponseIn;
	}
	public String getPathResponseOut() {
		return pathResponseOut;
	}
	public void setPathResponseOut(String pathResponseOut) {
		this.pathResponseOut = pathResponseOut;
	}
	public List<AS400In> getAs400ins() {
		return as400ins;
	}
	public void setAs400ins(List<AS400In> as400ins) {
		this.as400ins = as400ins;
	}
	public List<AS400Out> getAs400outs() {
		return as400outs;
	}
	/**
	 * Setters keep the caller's list itself rather than a copy, so the program and the caller
	 * share one list.
	 */
	public void setAs400outs(List<AS400Out> as400outs) {
		this.as400outs = as400outs;
	}
	public List<AS400InLista> getAs400inLista() {
		return as400inLista;
	}
	public void setAs400inLista(List<AS400InLista> as400inLista) {
		this.as400inLista = as400inLista;
	}
	public List<AS400OutLista> getAs400outLista() {
		return as400outLista;
	}
	public void setAs400outLista(List<AS400OutLista> as400outLista) {
		this.as400outLista = as400outLista;
	}
}
