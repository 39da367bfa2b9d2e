package com.cydania.mapeo.dao.impl;

import com.cydania.mapeo.dao.ConexionBD;
import com.cydania.portal.modelo.Clase;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

/**
 * Implementacion para la interfaz de acceso para dato para beans de mapeo.
 */
public class BeanDaoImpl extends ConexionBD {

	public List<Clase> obtenerPaquetes() {
		Connection c = null;
		Statement stmt = null;
		try {

			c = ConexionBD.getConexion();

			stmt = c.createStatement();

			stmt.close();
			c.close();
		} catch ( Exception e ) {
			System.err.println( e.getClass().getName() + ": " + e.getMessage() );
			// Cualquier excepcion se devuelve al llamador.
			throw new IllegalStateException(e);
		} finally {
			if(stmt != null){
				// The close calls here run again after the try block; errors from them are
				// ignored.
				try{ stmt.close(); } catch(Exception e){}
			}
			if(c != null){
				try{ c.close(); } catch(Exception e){}
			}
		}
		
		// Always returns null.
		return null;
	}
}
