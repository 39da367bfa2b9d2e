/*
 * Loads the attribute sheets, generates BD/tablas.sql, and runs the script against an in-memory
 * Derby database. The result is then checked through JDBC metadata: the number of tables in schema
 * BFP, CLIENTE's primary key, CARTA_FIANZA's foreign key to CLIENTE, and CF_MONTO's precision,
 * scale and nullability.
 */
package com.cydania.portal.servicio.crear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydania.portal.LibroPrueba;
import com.cydania.portal.servicio.carga.CargaAtributoExcel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrearBDTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void limpiar() {
		LibroPrueba.limpiar();
	}

	@Test
	public void elScriptCreaLasTablasConSusLlavesEnDerby() throws Exception {
		CargaAtributoExcel.cargar(LibroPrueba.crear(carpeta.getRoot()).getAbsolutePath());
		new CrearBD().crear(carpeta.getRoot().getAbsolutePath());
		String script = new String(Files.readAllBytes(new File(carpeta.getRoot(), "BD/tablas.sql").toPath()), StandardCharsets.UTF_8);

		// A named in-memory Derby database lives until the JVM ends, so this test expects to
		// create its tables only once per JVM.
		try (Connection conexion = DriverManager.getConnection("jdbc:derby:memory:crearBD;create=true");
				Statement sentencia = conexion.createStatement()) {
			// JDBC execute takes one statement at a time, so the script is split on semicolons,
			// and blank pieces, such as the one after the final semicolon, are skipped.
			for (String sql : script.split(";"))
				if (sql.trim().length() > 0)
					sentencia.execute(sql.trim());

			DatabaseMetaData metadatos = conexion.getMetaData();
			// With "%" and null types, every table or view in BFP is counted, so the script must
			// produce exactly two such objects.
			try (ResultSet tablas = metadatos.getTables(null, "BFP", "%", null)) {
				int total = 0;
				while (tablas.next())
					total++;
				assertEquals(2, total);
			}
			try (ResultSet llave = metadatos.getPrimaryKeys(null, "BFP", "CLIENTE")) {
				// Only the first key column is checked, so a composite key starting with CLI_ID
				// would also pass.
				assertTrue(llave.next());
				assertEquals("CLI_ID", llave.getString("COLUMN_NAME"));
			}
			try (ResultSet foranea = metadatos.getImportedKeys(null, "BFP", "CARTA_FIANZA")) {
				assertTrue(foranea.next());
				assertEquals("CF_CLI_ID", foranea.getString("FKCOLUMN_NAME"));
				assertEquals("CLIENTE", foranea.getString("PKTABLE_NAME"));
				assertEquals("CLI_ID", foranea.getString("PKCOLUMN_NAME"));
			}
			// CF_ESTADO toma su valor de una funcion de catalogo: no es columna
			try (ResultSet columna = metadatos.getColumns(null, "BFP", "CARTA_FIANZA", "CF_ESTADO")) {
				assertFalse(columna.next());
			}
			try (ResultSet monto = metadatos.getColumns(null, "BFP", "CARTA_FIANZA", "CF_MONTO")) {
				assertTrue(monto.next());
				// A size of 15 with 2 decimal digits is DECIMAL(15,2): up to 13 integer digits
				// plus 2 decimals, for example 9999999999999.99.
				assertEquals(15, monto.getInt("COLUMN_SIZE"));
				assertEquals(2, monto.getInt("DECIMAL_DIGITS"));
				assertEquals(DatabaseMetaData.columnNoNulls, monto.getInt("NULLABLE"));
			}
		}
	}
}
