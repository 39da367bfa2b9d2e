package com.cydania.mapeo.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * En esta clase se realizan las conexiones con la BD, para las distintas consultas de
 * clases mapeo.
 */

public class ConexionBD {

	/**
	 * Metodo para obtener conexion con la BD.
	 * 
	 * @return Objeto Conexion de JDBC para poder realizar las consultas.
	 */
	public static Connection getConexion() {
		String jdbcClassName = System.getProperty("mapeo.bd.driver", "com.ibm.db2.jcc.DB2Driver");

		String url = System.getProperty("mapeo.bd.url", "jdbc:db2://172.19.18.227:50000/BFP_NEXO"
				+ ":retrieveMessagesFromServerOnGetMessage=true;");

		// Loading the driver class registers it with DriverManager before the connection is
		// requested, so that step must come first.
		String user = System.getProperty("mapeo.bd.usuario");
		String pwd = System.getProperty("mapeo.bd.clave");

		Connection conn = null;

		try {
			Class.forName(jdbcClassName);

			conn = DriverManager.getConnection(url, user, pwd);

		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			if (conn != null) {
				System.out.println("Connected successfully.");
			}
		}

		// Si falta el driver o la conexion falla, se lanza IllegalStateException con la causa.
		return conn;
	}
}
