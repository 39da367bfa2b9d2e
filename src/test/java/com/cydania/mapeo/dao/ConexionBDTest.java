/*
 * Runs ConexionBD and BeanDaoImpl against an in-memory Derby database chosen through system
 * properties. @Before sets the properties and @After clears them, so they don't carry over to
 * other tests in the same JVM.
 */
package com.cydania.mapeo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydania.mapeo.dao.impl.BeanDaoImpl;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Derby embebido reemplaza aqui al servidor DB2 de mapeo, a traves de las dos propiedades.
 */
public class ConexionBDTest {

	@Before
	public void apuntarADerby() {
		System.setProperty("mapeo.bd.driver", "org.apache.derby.jdbc.EmbeddedDriver");
		// With create=true, the in-memory database is created on the first connection and lasts
		// only as long as the JVM.
		System.setProperty("mapeo.bd.url", "jdbc:derby:memory:mapeo;create=true");
		System.setProperty("mapeo.bd.usuario", "MAPEO");
	}

	@After
	public void limpiar() {
		System.clearProperty("mapeo.bd.driver");
		System.clearProperty("mapeo.bd.url");
		System.clearProperty("mapeo.bd.usuario");
	}

	@Test
	public void laConexionYElDaoCorrenSobreLaBaseConfigurada() throws Exception {
		try (Connection conexion = ConexionBD.getConexion()) {
			assertTrue(conexion.isValid(5));
			assertEquals("MAPEO", conexion.getMetaData().getUserName());
		}
		// On the new, empty database, obtenerPaquetes returns null instead of throwing.
		assertNull(new BeanDaoImpl().obtenerPaquetes());
	}

	@Test(expected = IllegalStateException.class)
	public void sinBaseElDaoDevuelveElErrorAlLlamador() {
		// This URL has no create=true, so the connection fails; the test expects BeanDaoImpl to
		// report that failure as IllegalStateException.
		System.setProperty("mapeo.bd.url", "jdbc:derby:memory:noExiste");
		new BeanDaoImpl().obtenerPaquetes();
	}
}
