/*
 * Holds the settings that locate the workspace and the generated Lib, EJB client, EJB, web and
 * WebContent project directories, plus the controller package, the controller prefix and the
 * creation user. Directories are java.io.File values, which only name paths, so holding one
 * neither creates the directory nor proves that it exists.
 */
package com.cydania.portal.modelo;

import java.io.File;

/**
 * Clase que representa la hoja CONFIGURACION.
 */
public class Configuracion {
	/**
	 * Each directory is set on its own, and nothing here requires the project directories to lie
	 * inside the workspace directory.
	 */
	private File directorioWorkspace;					/* Directorio del workspace. */
	private File directorioProyectoLib;					/* Directorio generado del proyecto Lib. */
	private File directorioProyectoEJBCliente;			/* Directorio generado del proyecto EJB cliente. */
	private File directorioProyectoEJBAutogenerado;		/* Directorio generado del proyecto EJB. */
	private File directorioProyectoWEBAutogenerado;		/* Directorio generado del proyecto WEB. */
	private File directorioProyectoWEBContent;			/* Directorio WebContent del proyecto WEB. */
	/**
	 * Package and prefix are separate strings, and nothing here combines them or checks that the
	 * package is a valid Java name.
	 */
	private String paqueteController;					/* Paquete del controller. */
	private String prefijoController;					/* Prefijo del controller. */
	/**
	 * Kept as plain text with no default, so it is null until set.
	 */
	private String usuarioCreacion;						/* Usuario de creación a nivel código. */

	public File getDirectorioWorkspace() {
		return directorioWorkspace;
	}
	/**
	 * Accepts null and stores it as given, so any getter returns null if its setter was never
	 * called.
	 */
	public void setDirectorioWorkspace(File directorioWorkspace) {
		this.directorioWorkspace = directorioWorkspace;
	}
	public File getDirectorioProyectoLib() {
		return directorioProyectoLib;
	}
	public void setDirectorioProyectoLib(File directorioProyectoLib) {
		this.directorioProyectoLib = directorioProyectoLib;
	}
	public File getDirectorioProyectoEJBCliente() {
		return directorioProyectoEJBCliente;
	}
	public void setDirectorioProyectoEJBCliente(File directorioProyectoEJBCliente) {
		this.directorioProyectoEJBCliente = directorioProyectoEJBCliente;
	}
	public File getDirectorioProyectoEJBAutogenerado() {
		return directorioProyectoEJBAutogenerado;
	}
	public void setDirectorioProyectoEJBAutogenerado(File directorioProyectoEJBAutogenerado) {
		this.directorioProyectoEJBAutogenerado = directorioProyectoEJBAutogenerado;
	}
	public File getDirectorioProyectoWEBAutogenerado() {
		return directorioProyectoWEBAutogenerado;
	}
	public void setDirectorioProyectoWEBAutogenerado(File directorioProyectoWEBAutogenerado) {
		this.directorioProyectoWEBAutogenerado = directorioProyectoWEBAutogenerado;
	}
	public File getDirectorioProyectoWEBContent() {
		return directorioProyectoWEBContent;
	}
	public void setDirectorioProyectoWEBContent(File directorioProyectoWEBContent) {
		this.directorioProyectoWEBContent = directorioProyectoWEBContent;
	}
	public String getPaqueteController() {
		return paqueteController;
	}
	public void setPaqueteController(String paqueteController) {
		this.paqueteController = paqueteController;
	}
	public String getPrefijoController() {
		return prefijoController;
	}
	public void setPrefijoController(String prefijoController) {
		this.prefijoController = prefijoController;
	}
	public String getUsuarioCreacion() {
		return usuarioCreacion;
	}
	public void setUsuarioCreacion(String usuarioCreacion) {
		this.usuarioCreacion = usuarioCreacion;
	}
}
