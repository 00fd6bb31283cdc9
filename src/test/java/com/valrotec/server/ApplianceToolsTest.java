/*
 * Runs the appliance's command-line tools and configuration classes against a fresh temporary
 * folder set as the valrotec.root property, then checks the results through the registry, the
 * debug switch, a properties file, zip entries and package signatures. setUp points the property
 * at a new folder for each test and tearDown restores the earlier value or clears it, so no test
 * sees another's registry. The packager test runs keytool and a second JVM as child processes
 * inside that folder and then verifies the signature in this JVM.
 */
package com.valrotec.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
    /**
     * A new temporary folder per test, holding the registry and files the tools write.
     */
    private File root;
    /**
     * The property's value before the test, null when it was unset.
     */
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
        // Opens the same root key that the auth-source test lays out as registry/-2147483646
        // inside the folder; the key is closed in finally even when the read throws.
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
        // The build goes from 7 to 8; the middle date part is not fixed, so only the prefix and
        // the "-8" suffix are checked.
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
    public void authSourceKeepsAFailedWriteToRetry() throws Exception {
        // a file where the source's key (its name upper-cased) belongs: the key can't be created
        File key = new File(root, "registry/-2147483646/Appliance/Network Authentication Sources/TEST");
        // The parent folders exist but TEST is a plain file, so the key path is blocked.
        key.getParentFile().mkdirs();
        key.createNewFile();
        AuthSourceConfig_Base source = new AuthSourceConfig_Base("test", "Test", false);
        source.setEnabled(true);
        // The failed write must leave the source dirty, so that the second persist after the file
        // is removed writes it again.
        assertFalse(source.persist());
        assertTrue(source.isDirty());
        key.delete();
        assertTrue(source.persist());
        // A fresh instance, built with true as its third argument, reports the enable stored by
        // the retried write.
        assertTrue(new AuthSourceConfig_Base("test", "Test", true).getEnabled());
    }

    @Test
    public void boaPasswordChangeNeedsTheOldPassword() throws Exception {
        File f = new File(root, "etc/boapasswd.properties");
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write("admin=old\n"); }
        // The wrong old password must leave admin=old in place; only then can the next call, given
        // "old", set "new".
        BOAPwdChange.main(new String[] { "admin", "wrong", "x" });
        BOAPwdChange.main(new String[] { "admin", "old", "new" });
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) { p.load(in); }
        assertEquals("new", p.getProperty("admin"));
    }

    @Test
    public void archiveEntryIsADirectoryOnlyWhenItsFolderEntryIsThere() throws Exception {
        File zip = new File(root, "a.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            // "d/" is a folder entry and "a.txt" a file entry, both without data.
            out.putNextEntry(new java.util.zip.ZipEntry("d/"));
            out.putNextEntry(new java.util.zip.ZipEntry("a.txt"));
        }
        // The string is the archive path and an entry name joined by a comma; "d" matches the
        // folder entry "d/", and an absent entry reports not a directory instead of throwing.
        assertTrue(ApplianceInstallFileEntry.buildFromString(zip + ",d", false).isDirectory());
        assertFalse(ApplianceInstallFileEntry.buildFromString(zip + ",a.txt", false).isDirectory());
        assertFalse(ApplianceInstallFileEntry.buildFromString(zip + ",missing", false).isDirectory());
    }

    private int run(String... cmd) throws Exception {
        // Runs a command in the folder with output merged into run.log and returns its exit code;
        // the keytool codes are not checked, so a keytool failure shows up only in the later
        // assertions.
        return new ProcessBuilder(cmd).directory(root).redirectErrorStream(true)
            .redirectOutput(new File(root, "run.log")).start().waitFor();
    }

    @Test(timeout = 120000)
    public void installPackagerSignsThePackage() throws Exception {
        String bin = System.getProperty("java.home") + "/bin/";
        // "sys:" is a literal folder name under the root, the same layout the server test uses.
        String store = root + "/sys:/etc/proxy/data/cawupsec.p12";
        new File(store).getParentFile().mkdirs();
        run(bin + "keytool", "-genkeypair", "-alias", "cawupsec", "-keyalg", "RSA", "-dname", "CN=appliance",
            "-storetype", "PKCS12", "-keystore", store, "-storepass", "secret12");
        run(bin + "keytool", "-exportcert", "-alias", "cawupsec", "-keystore", store, "-storepass", "secret12",
            "-file", root + "/sys:/etc/proxy/data/cawupsec.cer");
        try (FileWriter w = new FileWriter(new File(root, "a.txt"))) { w.write("payload"); }
        try (FileWriter w = new FileWriter(new File(root, "pkg.opl"))) {
            // An install list with a [Header] section and one section named after the payload
            // file's path, with CRLF line ends.
            w.write("[Header]\r\nReference=pkg\r\nName=Package\r\nVersion=1.0\r\n[" + root + "/a.txt]\r\nVersion=1.0\r\n");
        }
        // The packager runs in its own JVM with the same class path, root and keystore password,
        // and must exit 0.
        assertEquals(0, run(bin + "java", "-Dvalrotec.root=" + root, "-Dvalrotec.wupsec.password=secret12",
            "-cp", System.getProperty("java.class.path"), "com.valrotec.server.ApplianceInstallPackager", root + "/pkg.opl"));
        assertTrue(new File(root, "pkg.owe").length() > 0);
        // The signature verifies (0) against pkg.owu but not against pkg.opl, so it is tied to the
        // package content and not to any file.
        assertEquals(0, BaseApplianceConfigure.verifyUpgradePackage(root + "/pkg.sig", root + "/pkg.owu"));
        assertNotEquals(0, BaseApplianceConfigure.verifyUpgradePackage(root + "/pkg.sig", root + "/pkg.opl"));
    }
}
