/*
 * Tests NISwitch.unJar against a temporary folder that acts as the volume named by ni.sys. The
 * first test checks that an entry is unpacked with its zip time and that, once the delay marker
 * file exists, a newer file on the volume is left alone. The second test feeds a truncated archive
 * and expects a specific failure code. Both load the native library first and are skipped when it
 * has not been built.
 */
import static org.junit.Assert.assertEquals;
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
 * NISwitch unpacking an install zip onto the "sys:" volume (the folder named by ni.sys), with
 * the file dates kept through the native stand-in target/native/libNISW.so (built from
 * stubs/src/main/native/NISW.c; skipped where it is not built).
 */
public class NISwitchUnpackTest {
    /**
     * A fresh folder per test serves as the volume root.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * The fixed entry time that the unpacked file's modification time is compared against.
     */
    private static final long ZIP_TIME = 1577880000000L; // 2020-01-01 12:00:00 UTC

    @After
    public void clearSetting() {
        // Clears the property so later tests do not resolve the volume into a deleted folder.
        System.clearProperty("ni.sys");
    }

    @Test
    public void unpacksWithZipDatesAndKeepsNewerFilesWhenDelayIsSet() throws Exception {
        File lib = new File("target/native/libNISW.so");
        assumeTrue(lib.exists());
        System.load(lib.getAbsolutePath());
        // Volume paths such as "sys:\niship.jar" then resolve inside the temporary root.
        System.setProperty("ni.sys", dir.getRoot().getPath());
        File zip = dir.newFile("niship.jar");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            ZipEntry e = new ZipEntry("ni/data/a.txt");
            e.setTime(ZIP_TIME);
            out.putNextEntry(e);
            out.write("from zip".getBytes());
            out.closeEntry();
        }
        NISwitch sw = new NISwitch(new String[0]);

        // Return value 0 is the success code expected here.
        assertEquals(0, sw.unJar("sys:\\niship.jar", "sys:"));
        File a = new File(dir.getRoot(), "ni/data/a.txt");
        assertEquals("from zip", Files.readString(a.toPath()));
        // The comparison is made at minute precision by dividing both times by 60000 ms, so
        // timestamp rounding below a minute does not fail it.
        assertEquals(ZIP_TIME / 60000, a.lastModified() / 60000);

        // with sys:\system\nidelay.nlm present, a newer file on the volume is not overwritten
        new File(dir.getRoot(), "system").mkdirs();
        new File(dir.getRoot(), "system/nidelay.nlm").createNewFile();
        // Writing the file sets its modification time to now, which is later than the zip entry's
        // time.
        Files.writeString(a.toPath(), "edited");
        // Unpacking still reports success, but the newer file on the volume must keep its edited
        // content.
        assertEquals(0, sw.unJar("sys:\\niship.jar", "sys:"));
        assertEquals("edited", Files.readString(a.toPath()));
    }

    @Test
    public void unpackingACutOffZipIsReportedAsFailed() throws Exception {
        File lib = new File("target/native/libNISW.so");
        assumeTrue(lib.exists());
        System.load(lib.getAbsolutePath());
        System.setProperty("ni.sys", dir.getRoot().getPath());
        java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(whole)) {
            // 20000 random bytes from a fixed seed barely compress, so the archive is large and
            // the same on every run, and cutting it in half reliably falls inside the first
            // entry's data.
            byte[] data = new byte[20000];
            new java.util.Random(1).nextBytes(data);
            out.putNextEntry(new ZipEntry("ni/data/a.txt"));
            out.write(data);
            out.putNextEntry(new ZipEntry("ni/data/b.txt"));
            out.write("b".getBytes());
        }
        // only the first half of the archive arrived
        Files.write(new File(dir.getRoot(), "niship.jar").toPath(), java.util.Arrays.copyOf(whole.toByteArray(), whole.size() / 2));

        // The truncated archive must give return code -6 instead of a partial success.
        assertEquals(-6, new NISwitch(new String[0]).unJar("sys:\\niship.jar", "sys:"));
    }
}
