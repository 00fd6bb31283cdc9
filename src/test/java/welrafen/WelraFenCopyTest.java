/*
 * Mounts a Python filesystem with FUSE in a temporary folder, backed by a server folder holding
 * volume VOL1 and pool POOL1, and drives VCUFileAccess through the command file found there. The
 * test lists volumes and has a start with an unknown volume refused. It then starts a copy,
 * answers the question the copy waits on and polls until the copy is done and the files appear
 * under the pool. Setup skips the test when FUSE, the fusepy module or the mounted command file is
 * missing.
 */
package welrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * WelraFen's copy job through the command file: VCUFileAccess against the copy-utility stand-in
 * (stubs/src/main/python/vcu_standin.py, mounted with FUSE). Skipped where FUSE is missing.
 */
public class WelraFenCopyTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Stays null when setup was skipped before the start, which unmount checks.
     */
    private Process standin;
    private File mnt;

    @Before
    public void mount() throws Exception {
        assumeTrue(new File("/dev/fuse").exists() && new File("/usr/lib/python3/dist-packages/fusepy.py").exists());
        // The mount point the tools see as their admin root.
        mnt = dir.newFolder("admin");
        File root = dir.newFolder("server");
        new File(root, "volumes/VOL1/docs").mkdirs();
        new File(root, "pools/POOL1").mkdirs();
        Files.writeString(new File(root, "volumes/VOL1/readme.txt").toPath(), "hello");
        Files.writeString(new File(root, "volumes/VOL1/docs/a.txt").toPath(), "a");
        // The script path is relative, so the test must run from the project folder.
        ProcessBuilder pb = new ProcessBuilder("/usr/bin/python3", "stubs/src/main/python/vcu_standin.py",
                mnt.getPath(), root.getPath()).redirectErrorStream(true);
        pb.environment().put("VCU_FILE_DELAY", "0");
        standin = pb.start();
        // Waits up to 50 × 100 ms = 5 s for the mounted command file, then skips rather than fails
        // if it never shows.
        for (int i = 0; i < 50 && !new File(mnt, "Manage_NSS/manage.cmd").exists(); i++)
            Thread.sleep(100);
        assumeTrue(new File(mnt, "Manage_NSS/manage.cmd").exists());
    }

    @After
    public void unmount() throws Exception {
        if (standin != null) {
            // The folder is unmounted with fusermount before the process is ended.
            new ProcessBuilder("fusermount", "-u", mnt.getPath()).start().waitFor();
            standin.destroy();
        }
    }

    @Test
    public void copiesAVolumeIntoAPoolAfterTheAnswer() throws Exception {
        VCUFileAccess vcu = new VCUFileAccess();
        vcu.setAdminRoot(mnt.getPath());
        VCUServerInfo info = new VCUServerInfo();
        assertEquals(0, vcu.getVolList(info));
        assertTrue(info.getVolList().contains("VOL1"));

        VCUCopyStatus status = new VCUCopyStatus();
        // An unknown volume returns -1 and leaves a parse message that names it.
        assertEquals(-1, vcu.startVCU("NOVOL", "POOL1", "/g", status));
        assertTrue(status.getParseErrMsg().toString(), status.getParseErrMsg().toString().contains("NOVOL"));

        status = new VCUCopyStatus();
        assertEquals(0, vcu.startVCU("VOL1", "POOL1", "/l /g", status));
        assertEquals(0, vcu.getVCUStatus(status));
        assertEquals(VCUCopyStatus.VCU_BEFORE_COPY, status.getStage());
        assertTrue(status.getVcuWaiting());
        // The copy stops before copying and waits for an answer; answer 1 lets it go on.
        assertEquals(0, vcu.returnWaitingAnswer(status, 1));

        // Polls up to 100 × 50 ms = 5 s until stage 3, the last stage checked here.
        for (int i = 0; i < 100 && status.getStage() < 3; i++) {
            assertEquals(0, vcu.getVCUStatus(status));
            Thread.sleep(50);
        }
        assertEquals(3, status.getStage());
        // The copy lands in the backing server folder, not the mount, as a folder named after the
        // volume inside the pool.
        File copied = new File(dir.getRoot(), "server/pools/POOL1/VOL1");
        assertEquals("a", Files.readString(new File(copied, "docs/a.txt").toPath()));
        assertEquals("hello", Files.readString(new File(copied, "readme.txt").toPath()));
    }
}
