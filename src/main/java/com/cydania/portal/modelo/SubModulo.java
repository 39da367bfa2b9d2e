/*
 * Holds one submodule row, pairing a module code with a submodule code and its description. All
 * values are stored and returned unchanged, with no validation.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa un submódulo de la hoja PERFIL_SUBMODULOS.
 */
public class SubModulo {
	private String codigoModulo;		/* Código del módulo. */
	private String codigoSubModulo;		/* Código del submódulo. */
	/**
	 * Read and written only through getDescipcion and setDescipcion, which match this field's name
	 * exactly.
	 */
	private String descipcion;			/* Descripción del submódulo. */

	public String getCodigoModulo() {
		return codigoModulo;
	}
	public void setCodigoModulo(String codigoModulo) {
		this.codigoModulo = codigoModulo;
	}
	public String getCodigoSubModulo() {
		return codigoSubModulo;
	}
	public void setCodigoSubModulo(String codigoSubModulo) {
		this.codigoSubModulo = codigoSubModulo;
	}
	public String getDescipcion() {
		return descipcion;
	}
	public void setDescipcion(String descipcion) {
		this.descipcion = descipcion;
	}
}
