/*
 * Builds an empty module archive whose manifest holds only a title and a module id, logs in to the
 * test directory as the administrator and makes an install manager from it, without running an
 * install. It then checks that the current module reports a good install status and a DN in the
 * portal object's container that is built from the manifest title.
 */
package com.novell.nps.serviceProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.PCO;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

/**
 * The module admin gadget's install step names the new module's directory object through
 * PortalModule.getModuleDN: a module archive read with the administrator's connection gets a
 * free DN in the portal object's container of the test LDAP server (-Dtest.ldap.url, default
 * ldap://localhost:3890).
 */
public class PortalModuleDNTest
{
	@Test
	public void namesAFreeDNBesideThePortalObject() throws Exception
	{
		URI url = new URI(System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		// A nanoTime suffix gives each run its own folder, so archives from earlier runs stay
		// apart.
		File dir = new File(System.getProperty("java.io.tmpdir"), "pmdn" + System.nanoTime());
		dir.mkdirs();
		File npm = new File(dir, "weather.npm");
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "Weather Gadget 2");
		mf.getMainAttributes().putValue("Module-ID", "weather");
		// Closing at once writes a jar with the manifest and no entries; this check needs nothing
		// more than the manifest.
		new JarOutputStream(new FileOutputStream(npm), mf).close();

		WebappUtil.init(new File("src/main/webapp").getAbsolutePath());
		PortalConnection pc = new PortalConnection(url.getHost() + ":" + url.getPort(), "cn=admin,o=example", "secret");
		pc.login();
		PCO pco = new PCO(pc, "cn=portal,o=example");
		// The second argument is null and the temp folder is passed last; getCurrentModule is read
		// straight after construction.
		PortalModule pm = new PortalModuleInstallManager(npm, null, pc, pco, "localhost", dir).getCurrentModule();
		assertTrue(pm.getInstallStatus());
		// The result is lowercased before comparing, so its case does not matter. Example: the
		// title Weather Gadget 2 gives weathergadget2.
		assertEquals("cn=weathergadget2,o=example", pm.getModuleDN(pco).toLowerCase());
	}
}
