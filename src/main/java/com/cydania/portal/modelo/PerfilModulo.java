/*
 * Records one link between a profile, a module and a process by their codes only, so finding the
 * linked objects is up to the caller.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa la relación perfil, módulo y proceso.
 */
public class PerfilModulo {
	/**
	 * Each code is null until set, and nothing checks that it refers to an existing entry.
	 */
	private String codigoPerfil;		/* Código del perfil. */
	private String codigoModulo;		/* Código del módulo. */
	private String codigoProceso;		/* Código del proceso. */

	public String getCodigoPerfil() {
		return codigoPerfil;
	}
	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}
	public String getCodigoModulo() {
		return codigoModulo;
	}
	public void setCodigoModulo(String codigoModulo) {
		this.codigoModulo = codigoModulo;
	}
	public String getCodigoProceso() {
		return codigoProceso;
	}
	public void setCodigoProceso(String codigoProceso) {
		this.codigoProceso = codigoProceso;
	}
}
