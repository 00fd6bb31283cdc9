/*
 * Tests the product install path of NISwitch from start to finish. The test builds a fake volume
 * in a temporary folder and a product.ni that points at a source folder holding one zip, sets the
 * ni.sys property to that folder, and runs doProductInstallOrRemove. It then checks that the zip
 * was unpacked under the configured subdirectory and that the generated script lists the unpacked
 * jar. The test is skipped when the native library has not been built.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * NISwitch's install path on the "sys:" folder (ni.sys): it reads sys:/ni/data/product.ni, unpacks
 * the zips of the install source into sys:\ni\<NISubdirectory> and writes sys:\system\dosetup.ncf
 * with the unpacked jars on NIPATH. (Running that script is the server console's work.)
 */
public class NISwitchInstallTest {
    /**
     * A fresh folder per test holds both the volume and the install source.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void clearSetting() {
        // Clears the property so later tests in the same JVM do not resolve the volume into a
        // deleted folder.
        System.clearProperty("ni.sys");
    }

    @Test
    public void installUnpacksTheSourceZipsAndWritesTheSetupScript() throws Exception {
        File lib = new File("target/native/libNISW.so");
        // assumeTrue marks the test as skipped rather than failed when the library is absent, and
        // System.load needs an absolute path.
        assumeTrue(lib.exists());
        System.load(lib.getAbsolutePath());
        File sys = dir.newFolder("sys");
        // The data and system folders must exist because the tool reads product.ni from one and
        // writes dosetup.ncf into the other.
        new File(sys, "ni/data").mkdirs();
        new File(sys, "system").mkdirs();
        File src = dir.newFolder("src");
        new File(src, "install/zip").mkdirs();
        Files.writeString(new File(sys, "ni/data/product.ni").toPath(),
                "[Initialization]\nNISubdirectory=upd\nInstall Zip Path=" + src.getPath() + "\n");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(src, "install/zip/product.zip")))) {
            out.putNextEntry(new ZipEntry("bin/readme.txt"));
            out.write("hello".getBytes());
            out.putNextEntry(new ZipEntry("lib/tool.jar"));
            out.write("jar".getBytes());
        }
        // Set only after the fixture is complete, so the tool resolves the volume to the temporary
        // folder.
        System.setProperty("ni.sys", sys.getPath());

        new NISwitch(new String[0]).doProductInstallOrRemove();

        assertEquals("hello", Files.readString(new File(sys, "ni/upd/bin/readme.txt").toPath()));
        String ncf = Files.readString(new File(sys, "system/dosetup.ncf").toPath());
        assertTrue(ncf, ncf.contains("envset NIPATH=$NIPATH;sys:\\ni\\upd\\lib\\tool.jar"));
        assertTrue(ncf, ncf.contains("com.novell.application.install.Setup /template=product.ni /nisetup"));
    }
}
