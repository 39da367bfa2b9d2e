/*
 * Pairs a profile code with its name, both plain strings with no checks.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa un perfil de la hoja PERFIL_PROCESO.
 */
public class Perfil {
	/**
	 * The code is not checked here for uniqueness or for being blank.
	 */
	private String codigoPerfil;		/* Código del perfil. */
	private String nombre;			/* Nombre del perfil. */

	public String getCodigoPerfil() {
		return codigoPerfil;
	}
	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
