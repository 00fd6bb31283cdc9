/*
 * Installs a product through the native OSNISwitch library into a "sys:" tree built under a
 * temporary folder, then checks both outputs. The tree holds ni/data/os.ni, which names the
 * subdirectory os and the folder that contains install/zip/os.zip. The test points ni.sys at that
 * tree and runs the install for /TEMPLATE=os.ni. It then expects the zip's entry unpacked below
 * ni/os and a setup command written into system/dosetup.ncf.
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

/** OSNISwitch's install path on the "sys:" folder (ni.sys): the source zips unpacked, sys:\system\dosetup.ncf written. */
public class OSNISwitchInstallTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * ni.sys is a JVM-wide property, so it is cleared here to keep later tests from using this
     * test's deleted folder.
     */
    @After
    public void clearSetting() {
        System.clearProperty("ni.sys");
    }

    @Test
    public void installUnpacksAndWritesTheSetupScript() throws Exception {
        File lib = new File("target/native/libNISW.so");
        // Skips the test instead of failing it when the native library has not been built, since
        // System.load would throw.
        assumeTrue(lib.exists());
        System.load(lib.getAbsolutePath());
        File sys = dir.newFolder("sys");
        new File(sys, "ni/data").mkdirs();
        new File(sys, "system").mkdirs();
        File src = dir.newFolder("src");
        new File(src, "install/zip").mkdirs();
        Files.writeString(new File(sys, "ni/data/os.ni").toPath(),
                "[Initialization]\nNISubdirectory=os\nInstall Zip Path=" + src.getPath() + "\n");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(src, "install/zip/os.zip")))) {
            out.putNextEntry(new ZipEntry("lib/os.jar"));
            out.write("jar".getBytes());
        }
        System.setProperty("ni.sys", sys.getPath());

        new OSNISwitch(new String[] {"/TEMPLATE=os.ni"}).doProductInstallOrRemove();

        // The entry lib/os.jar lands at ni/os/lib/os.jar: the template's NISubdirectory value os
        // chooses the folder under ni.
        assertEquals("jar", Files.readString(new File(sys, "ni/os/lib/os.jar").toPath()));
        String ncf = Files.readString(new File(sys, "system/dosetup.ncf").toPath());
        assertTrue(ncf, ncf.contains("Setup /template=os.ni /nisetup"));
    }
}
