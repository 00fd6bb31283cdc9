package com.valrotec.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The appliance tools on a registry and files of a fresh appliance folder. */
public class ApplianceToolsTest {
    private File root;
    private String old;

    @Before
    public void setUp() throws Exception {
        root = Files.createTempDirectory("appl").toFile();
        old = System.getProperty("valrotec.root");
        System.setProperty("valrotec.root", root.getPath());
    }

    @After
    public void tearDown() {
        if (null == old) System.clearProperty("valrotec.root"); else System.setProperty("valrotec.root", old);
    }

    private String applianceValue(String name) {
        RegistryKey rk = RegistryKey.openKey(-2147483646, 63).createSubkey("Appliance", 63);
        try { return rk.getStringValue(name); } finally { rk.close(); }
    }

    @Test
    public void baseVersionWritesVersionAndDebugSwitch() {
        ApplianceBaseVersion.main(new String[] { "/version=2.1.0.0", "/build=7", "/date=100", "/debug=true" });
        assertEquals("2.1.0.0-100-7", applianceValue("Version"));
        assertTrue(DebugSettingsManager.isDebugEnabled());
    }

    @Test
    public void initializeRegistryCountsTheBuildOn() {
        ApplianceBaseVersion.main(new String[] { "/version=2.1.0.0", "/build=7", "/date=100" });
        ApplianceInitializeRegistry.main(new String[0]);
        assertTrue(applianceValue("Version"), applianceValue("Version").startsWith("2.1.0.0-") && applianceValue("Version").endsWith("-8"));
    }

    @Test
    public void upgradeVersionWritesTheNewVersion() {
        ApplianceBaseVersion.main(new String[] { "/version=2.1.0.0", "/build=7", "/date=100" });
        ApplianceUpgradeVersion.main(new String[] { "2.2.0.0" });
        assertTrue(applianceValue("Version").startsWith("2.2.0.0"));
    }

    @Test
    public void boaPasswordChangeNeedsTheOldPassword() throws Exception {
        File f = new File(root, "etc/boapasswd.properties");
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write("admin=old\n"); }
        BOAPwdChange.main(new String[] { "admin", "wrong", "x" });
        BOAPwdChange.main(new String[] { "admin", "old", "new" });
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) { p.load(in); }
        assertEquals("new", p.getProperty("admin"));
    }
}
