/*
 * Describes a repeated block in an AS400 output record: its name, how many times it repeats, where
 * it starts and how far it spans, which object receives it, and the output fields that make up
 * each entry.
 */
package com.cydania.portal.modelo;

import java.util.List;

/**
 * Clase que representa el objeto AS400 de las cadenas de salida de las listas.
 */
public class AS400OutLista {
	private String nombre;					/* Nombre de la lista de salida. */
	/**
	 * These numeric fields are int and read 0 when never set, unlike the string positions kept by
	 * the field beans.
	 */
	private int times;						/* Repeticiones. */
	private int inicio;					/* Posición inicial. */
	private int longitud;					/* Longitud de inicio a fin. */
	private String objetoDestino;			/* Nombre del objeto que recibe la lista. */
	private String objetoDestinoLista;		/* Nombre del objeto al cual se referenciará. */
	private List<AS400Out> as400outs;		/* Parametros de la lista. */

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public int getInicio() {
		return inicio;
	}
	public void setInicio(int inicio) {
		this.inicio = inicio;
	}
	public int getLongitud() {
		return longitud;
	}
	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}
	public String getObjetoDestino() {
		return objetoDestino;
	}
	public void setObjetoDestino(String objetoDestino) {
		this.objetoDestino = objetoDestino;
	}
	public String getObjetoDestinoLista() {
		return objetoDestinoLista;
	}
	public void setObjetoDestinoLista(String objetoDestinoLista) {
		this.objetoDestinoLista = objetoDestinoLista;
	}
	public List<AS400Out> getAs400outs() {
		return as400outs;
	}
	/**
	 * The list is stored by reference and not copied, so later changes to the caller's list show
	 * through the getter.
	 */
	public void setAs400outs(List<AS400Out> as400outs) {
		this.as400outs = as400outs;
	}
}
