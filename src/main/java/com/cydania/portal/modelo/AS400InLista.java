package com.cydania.portal.modelo;

import java.util.List;

/**
 * Clase que representa el objeto AS400 de las cadenas de entrada de las listas.
 * 
 */
@SuppressWarnings("serial")
public class AS400InLista  {
	/**
	 * Plain holder with no validation: int fields start at 0 and references at null until set.
	 */
	private String nombre;				/* Nombre de la lista de entrada. */
	private int times;					/* Repeticiones. */
	private int inicio;					/* Pocición inicial. */
	private int longitud;				/* Longitud de inicio a fin. */
	private String objetoOrigen;		/* Nombre del objecto que referencia la lista de actualización. */
	private String objetoDestinoLista;  /* Nombre del objeto al cual se referenciará. */
	private List<AS400In> as400ins;		/* Parametros de la lista. */
	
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
	public List<AS400In> getAs400ins() {
		return as400ins;
	}
	/**
	 * The list reference is stored as given, not copied, so later changes to the caller's list
	 * show up here and in getAs400ins.
	 */
	public void setAs400ins(List<AS400In> as400ins) {
		this.as400ins = as400ins;
	}
	public int getLongitud() {
		return longitud;
	}
	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}
	public String getObjetoOrigen() {
		return objetoOrigen;
	}
	public void setObjetoOrigen(String objetoOrigen) {
		this.objetoOrigen = objetoOrigen;
	}
	public String getObjetoDestinoLista() {
		return objetoDestinoLista;
	}
	public void setObjetoDestinoLista(String objetoDestinoLista) {
		this.objetoDestinoLista = objetoDestinoLista;
	}
}
