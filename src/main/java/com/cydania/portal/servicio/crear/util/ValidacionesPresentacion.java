/*
 * Generates text fragments for a web form from a list of Atributo descriptions: HTML table rows
 * with inputs, a block of validation rules and messages, and lines of bpm_contenido.f_CargarCampo
 * calls for value formatting and loading. All four methods are static, keep no state and walk the
 * list in order, so the output follows the list order. Each one decides per attribute, from its
 * Java type, database type, length, precision and flags, which fragment to emit. Output lines end
 * in CRLF and are indented with tabs.
 */
package com.cydania.portal.servicio.crear.util;

import com.cydania.portal.modelo.Atributo;
import com.cydania.portal.servicio.carga.CargaTablasExcel;

import java.util.List;
import java.util.Map;

public class ValidacionesPresentacion {
	
	/**
	 * Escribir validacion HTML - Campos
	 * @return
	 */
	public static String escribirValidacionHTML(List<Atributo> atributosEntrada) {
		      
		  // Builds one table row per attribute marked as web referenced. An empty list, or one
		  // with no such attribute, returns an empty string.
		  String descripcion = "";
		  for(int x=0;x<atributosEntrada.size();x++) {
			  Atributo atributo  = atributosEntrada.get(x);
			  if (atributo.isProcesoReferenciaWeb()) {
				  
				  String requerido  = "";
		          // Attributes that will be validated get a red "(*)" marker after the label text.
		          if (atributo.isProcesoValidar()){
		        	  requerido += "<span class=\"C_ROJO2 T_BOLD\">(*)</span>"; 
		          }
		            
				  descripcion += "	<tr>\r\n";
			      descripcion += "		<td width=\"50%\" align=\"right\"><label>" + atributo.getInformacionNombre() + " " + requerido + ":</label></td>" + "\r\n";
			      // The input name and id both come from getWebParametro, the same key the script
			      // fragments below use to address the field.
			      descripcion += "		<td width=\"50%\" align=\"left\"><input name=\"" + atributo.getWebParametro() + "\" id=\"" + atributo.getWebParametro() + "\" type=\"text\" class=\"text ui-widget-content ui-corner-all\" /></td>" + "\r\n";
			      descripcion += "	</tr>\r\n";
			 
			  }
		  }    
	      
		  return descripcion;
	}
	
	
	
	/**
	 * Partir de atributos crear validacion de Javascript
	 * @param atributosEntrada
	 * @return
	 */
	public static String[] escribirValidacionJavascript(List<Atributo> atributosEntrada) {
		  
		  // Set once any attribute yields a rule. It guards the final trimming, because a
		  // substring of length minus 3 on an empty string would throw.
		  boolean tieneValidaciones          = false;
		  
		  String validacion_regla                = "";
		  String validacion_mensaje              = "";
		  for(int x=0;x<atributosEntrada.size();x++) {
			  Atributo atributo  = atributosEntrada.get(x);
			  // This branch tests isWebReferencia, not the isProcesoReferenciaWeb flag used for
			  // the HTML rows. Booleans fall to the else branch instead.
			  if (atributo.isWebReferencia() && !atributo.getJavaTipo().equalsIgnoreCase("boolean")) {
				  
		          //Si es que se puede poner validacion
				  if (atributo.isProcesoValidar()){
					  
					  tieneValidaciones = true;
					  		
					  String maximaLongitud_regla        = "";
					  String maximaLongitud_mensaje      = "";
					  
					  if (atributo.getBaseDatosLongitud()>0) {
						  
						  int longitud = atributo.getBaseDatosLongitud();
						  if(atributo.getJavaTipo().equals("java.math.BigDecimal")) {
							  // A BigDecimal column allows integer digits, decimal digits and the
							  // point. For example, length 10 and precision 2 give maxlength 13.
							  longitud = longitud + atributo.getBaseDatosPrecision() + 1; //1 por caracter extra (punto)
						  }
						  
					      maximaLongitud_regla        += "			maxlength: " + longitud + ",\r\n";
					      maximaLongitud_mensaje      += "			maxlength: \"Ingrese un valor no mayor a " + longitud + " caracteres\"," + "\r\n";
					  }
					  
					  String numerico_regla              = ""; 
					  String numerico_mensaje            = "";
					  // The match is exact, so only the type string "int" gets the number rule.
					  if(atributo.getJavaTipo().equals("int")) {
						  numerico_regla        += "			number: true,\r\n";
						  numerico_mensaje      += "			number: \"Ingrese un valor numérico\",\r\n";  
					  }
					  
					  String decimal_regla              = ""; 
					  String decimal_mensaje            = "";
					  if(atributo.getJavaTipo().equals("java.math.BigDecimal")) {
						  decimal_regla        += "			decimal: true,\r\n";
						  decimal_mensaje      += "			decimal: \"Ingrese un valor decimal\",\r\n";  
					  }
				      
					  //Regla
					  String validacion_reglaSub = "";
					  validacion_reglaSub        += "			required: true,\r\n";
					  validacion_reglaSub        += maximaLongitud_regla + numerico_regla + decimal_regla;
					  // Every sub-rule line ends in ",\r\n", so dropping the last three characters
					  // removes the comma after the last rule. For example, "required: true,\r\n"
					  // alone becomes "required: true". The line break is added back when the
					  // block is appended.
					  validacion_reglaSub        = validacion_reglaSub.substring(0,validacion_reglaSub.length()-3);
					  
					  validacion_regla           += "		" + atributo.getWebParametro() + " : {" + "\r\n";
					  validacion_regla           += validacion_reglaSub + "\r\n";
					  validacion_regla           += "		},\r\n";
		         
					  //Mensaje
					  String mensajeVal = "Ingrese un valor correcto";
					  // getProcesoMensajeValidacion must not be null, and an empty text keeps the
					  // default. The custom text replaces only the required message; the length
					  // and type messages stay fixed.
					  if (atributo.getProcesoMensajeValidacion().length()>0) {
						  mensajeVal = atributo.getProcesoMensajeValidacion(); 
					  }
		            
					  String validacion_mensajeSub = "";
					  validacion_mensajeSub     += "			required: \"" + mensajeVal + "\"," + "\r\n";
					  validacion_mensajeSub     += maximaLongitud_mensaje + numerico_mensaje + decimal_mensaje;
					  validacion_mensajeSub     = validacion_mensajeSub.substring(0,validacion_mensajeSub.length()-3);
					  
					  validacion_mensaje        += "		" + atributo.getWebParametro() + " : {" + "\r\n";
					  validacion_mensaje        += validacion_mensajeSub + "\r\n";
					  validacion_mensaje        += "		},\r\n";
					  
				  }
		            
			  }  else if (atributo.getJavaTipo().equalsIgnoreCase("boolean") && atributo.isWebReferencia() && atributo.isProcesoValidar()) {
			            
				  // Booleans get only a required rule, with no length or type check.
				  tieneValidaciones = true;
		            
				  //Regla
				  String validacion_reglaSub = "";
				  validacion_reglaSub        += "			required: true\r\n";
				  // This single rule has no trailing comma, so only the two-character CRLF is
				  // removed before it is added back.
				  validacion_reglaSub        = validacion_reglaSub.substring(0,validacion_reglaSub.length() - 2);
		            
				  validacion_regla           += "		" + atributo.getWebParametro() + " : {" + "\r\n";
				  validacion_regla           += validacion_reglaSub + "\r\n";
				  validacion_regla           += "		},\r\n";
		            
		            
				  //Mensaje
				  String mensajeVal = "Ingrese un valor correcto";
				  if (atributo.getProcesoMensajeValidacion().length()>0) {
		               mensajeVal = atributo.getProcesoMensajeValidacion();
				  }
			            
				  String validacion_mensajeSub = "";
				  validacion_mensajeSub     += "			required: \"" + mensajeVal + "\"" + "\r\n";
			            
				  validacion_mensaje        += "		" + atributo.getWebParametro() + " : {" + "\r\n";
				  validacion_mensaje        += validacion_mensajeSub + "\r\n";
				  validacion_mensaje        += "		},\r\n";
			  }
		  }
		  
		  String formatoValidacion = "";
		  String tiene = "0";
	      if (tieneValidaciones) {
	    	  // Each field block ends in "},\r\n". Cutting three characters drops the comma after
	    	  // the last block, leaving "}" to close the object literal.
	    	  validacion_regla = validacion_regla.substring(0,validacion_regla.length()-3);
	    	  validacion_mensaje = validacion_mensaje.substring(0,validacion_mensaje.length()-3);
		    
	    	  formatoValidacion += "	rules: {\r\n";
		      formatoValidacion += validacion_regla + "\r\n";
		      formatoValidacion += "	},\r\n";
		    
		      formatoValidacion += "	messages: {\r\n";
		      formatoValidacion += validacion_mensaje + "\r\n";
		      formatoValidacion += "	}\r\n";
		      
		      tiene = "1";
	      }
	      
		  // Element 0 is "1" when any rule was written. Otherwise it is "0" and element 1 is
		  // empty.
		  return new String[]{tiene,formatoValidacion};
	}
	
	/**
	 * Escribir validacion de formato decimal
	 * @param atributosEntrada
	 */
	public static String escribirFormatoDecimal(List<Atributo> atributosEntrada) {
		  
		  StringBuilder buffer = new StringBuilder();
		  
		  // Emits a line only for attributes that are web referenced, validated, non-boolean,
		  // BigDecimal and of positive length. All others add nothing.
		  for(int x=0;x<atributosEntrada.size();x++) {
			  Atributo atributo  = atributosEntrada.get(x);
			  
			  if (atributo.isWebReferencia()) {
				  
			      if (atributo.getJavaTipo().equalsIgnoreCase("boolean")) {
			    	  
			    	  
			      } else {
			    
				      if (atributo.isProcesoValidar()){
				    	  
				    	  //Longitud
				    	  if(atributo.getBaseDatosLongitud()>0) {
				    		  
				    		  //Si es decimal
				    		  if(atributo.getJavaTipo().equals("java.math.BigDecimal")) {
				    			     
				    			    // Unlike the maxlength above, the raw length and precision are
				    			    // passed here. For parameter monto with length 10 and
				    			    // precision 2, the output is
				    			    // bpm_contenido.f_CargarCampo("monto","","DECIMAL",{longitud:10,decimal:2});
				    			    String formato = ",\"DECIMAL\",{longitud:" + atributo.getBaseDatosLongitud() + ",decimal:" + atributo.getBaseDatosPrecision() + "}";
				    			    
				    			    buffer.append("	bpm_contenido.f_CargarCampo(\"" + atributo.getWebParametro() + "\",\"\"" + formato + ");" + "\r\n");
						            
				    		  }
				    		  
				    	  }
				    	 
				      }
	                
			      }
			  }
	      }
		  
		  return buffer.toString();
	}
	
	
	/**
	 * Cargar campos - manejo de formatos y para autocomplete
	 * @param atributosEntrada
	 * @param codigoTabla
	 * @param tipoCampo
	 */
	public static String escribirCargarCampo(List<Atributo> atributosEntrada, String codigoTabla, String tipoCampo) {
		      
		  StringBuilder buffer = new StringBuilder(); 
		  
		  // Maps database table names to the script object expression that holds their values, for
		  // the table identified by codigoTabla.
		  Map<String,String> CONSULTA_TABLA_CLASE = CargaTablasExcel.getJerarquiaJSONdeTABLA(codigoTabla);

		  //Ouput
		  for(int x=0;x<atributosEntrada.size();x++) {
			  Atributo atributo  = atributosEntrada.get(x);
			  // Every attribute gets a line, with no flag filter. The object is looked up by the
			  // attribute's own database table; a null result is handled below.
			  String objetoSolicitud = CONSULTA_TABLA_CLASE.get(atributo.getBaseDatosTabla());
			  
			  //Constuir formato (para integracion con JS)
			  String formato = "";
			  // When the database type is empty, no format is added at all, even for BigDecimal.
			  // Date types are matched on the database type ignoring case, decimals on the Java
			  // type, and any other type gets only a length when that length is positive.
			  if(atributo.getBaseDatosTipo().length()>0) {
				  //Si es timestamp
				  if(atributo.getBaseDatosTipo().equalsIgnoreCase("TIMESTAMP")) {
					  
					  formato = ",\"TIMESTAMP\",{formato : \"" + atributo.getWebFormato() + "\"}";
					  
				  } else if(atributo.getBaseDatosTipo().equalsIgnoreCase("DATE")) {
					  
					  formato = ",\"DATE\",{formato : \"" + atributo.getWebFormato() + "\"}";
				  
				  } else if(atributo.getJavaTipo().equals("java.math.BigDecimal")) {
					  
		    		  formato = ",\"DECIMAL\",{longitud:" + atributo.getBaseDatosLongitud() + ",decimal:" + atributo.getBaseDatosPrecision() + "}";
		    				   				    			    
		    	  
				  } else {
					  
					  if (atributo.getBaseDatosLongitud()>0) {
						  // For example, a length of 50 gives ",{longitud:50}".
						  formato = ",{longitud:" + atributo.getBaseDatosLongitud() + "}";
					  }
					  
				  }
				  
			  }
			  
			  String esComentado = "";
			  if (objetoSolicitud==null) {
				  // When no object is mapped, the emitted script line starts with "//" so it has
				  // no effect in the page. The missing object still appears in its text as null.
				  esComentado = "//";
			  }
			  
		      // tipoCampo is appended as a suffix to the field id, and the value is read as
		      // object.javaAtributo.
		      buffer.append("	" + esComentado + "bpm_contenido.f_CargarCampo(\"" + atributo.getWebParametro() + tipoCampo + "\"," + objetoSolicitud + "." + atributo.getJavaAtributo() + formato + ");" + "\r\n");
		      
		  }
		  
		  return buffer.toString();
	}
	
}
