/*
 * Runs the installer's silent directory configuration end to end and checks the portal settings it
 * writes. The test writes a credential store and a parameter file to a temporary folder, points
 * the cpdata.file system property at the store and calls NWInstallShim.main with the parameter
 * file. It then loads WEB-INF/PortalServlet.properties from the install path and compares the
 * address, PCO DN and password with the inputs, while the GUID only has to be present.
 */
package com.novell.iManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/**
 * The silent configure of the Directory Config Wizard, started as the installer starts it, against the
 * test LDAP server (URL from -Dtest.ldap.url, default ldap://localhost:3890): it logs in with the
 * credentials of the credential store and writes PortalServlet.properties for the existing PCO.
 */
public class NWInstallShimConfigureTest
{
	@Test
	public void silentConfigureWritesPortalSettings() throws Exception
	{
		URI ldap = new URI(System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		File dir = Files.createTempDirectory("dirconfig").toFile();
		File webapp = new File(dir, "webapp");
		// WEB-INF is created up front because the settings file is read from there afterwards.
		new File(webapp, "WEB-INF").mkdirs();

		// AdminID names the admin DN, and a second key equal to that DN holds its password.
		Properties cpdata = new Properties();
		cpdata.setProperty("AdminID", "cn=admin,o=example");
		cpdata.setProperty("cn=admin,o=example", "secret");
		File cpFile = new File(dir, "cpdata.properties");
		try (FileOutputStream out = new FileOutputStream(cpFile)) { cpdata.store(out, null); }
		// Set before main runs so the configure step finds this store.
		System.setProperty("cpdata.file", cpFile.getPath());

		Properties config = new Properties();
		config.setProperty("PARAMETER_LDAP_SERVER", ldap.getHost());
		config.setProperty("PARAMETER_LDAP_PORT", String.valueOf(ldap.getPort()));
		config.setProperty("PARAMETER_USE_PCO", "true");
		config.setProperty("PARAMETER_PCO_DN", "cn=portal,o=example");
		config.setProperty("PARAMETER_PCO_PASSWORD", "portalpw");
		config.setProperty("PARAMETER_INSTALL_PATH", webapp.getPath());
		File configFile = new File(dir, "config.properties");
		try (FileOutputStream out = new FileOutputStream(configFile)) { config.store(out, null); }

		// The only argument is the path of the parameter file.
		NWInstallShim.main(new String[] { configFile.getPath() });

		Properties written = new Properties();
		try (FileInputStream in = new FileInputStream(new File(webapp, "WEB-INF/PortalServlet.properties"))) { written.load(in); }
		assertEquals(ldap.getHost() + ":" + ldap.getPort(), written.getProperty("System.DirectoryAddress"));
		assertEquals("cn=portal,o=example", written.getProperty("System.PortalConfigurationObjectDN"));
		assertEquals("portalpw", written.getProperty("System.Password"));
		// the GUID is read from the PCO in the directory
		assertNotNull(written.getProperty("System.GUID"));
	}
}
