/*
 * Records one link between a profile, a submodule and a product, each given only by its code as
 * text.
 */
package com.cydania.portal.modelo;

/**
 * Clase que representa la relación perfil, submódulo y producto.
 */
public class PerfilSubModuloProducto {
	private String codigoPerfil;		/* Código del perfil. */
	private String codigoSubModulo;		/* Código del submódulo. */
	/**
	 * Unlike the other two fields, this one has no codigo prefix in its name, so its accessors are
	 * getProducto and setProducto.
	 */
	private String producto;			/* Código del producto. */

	public String getCodigoPerfil() {
		return codigoPerfil;
	}
	public void setCodigoPerfil(String codigoPerfil) {
		this.codigoPerfil = codigoPerfil;
	}
	public String getCodigoSubModulo() {
		return codigoSubModulo;
	}
	public void setCodigoSubModulo(String codigoSubModulo) {
		this.codigoSubModulo = codigoSubModulo;
	}
	public String getProducto() {
		return producto;
	}
	public void setProducto(String producto) {
		this.producto = producto;
	}
}
