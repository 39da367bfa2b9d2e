package com.cydania.portal.servicio.crear.util;

public class Cadena {
	
	  /**
	   * Convierte la cadena a mayusculas
	   * @param cadena
	   * @return
	   */
	  public static String convertirMayuscula(String cadena) {
		  // Throws NullPointerException on null input and uses the JVM default locale.
		  return cadena.toUpperCase();
	  }
	  
	  /**
	   * Convierte la cadena a minusculas
	   * @param cadena
	   * @return
	   */
	  public static String convertirMiniscula(String cadena) {
		  return cadena.toLowerCase(); 
	  }
}
