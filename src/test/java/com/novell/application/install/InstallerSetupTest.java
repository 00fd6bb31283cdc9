/*
 * Runs installer pieces both end to end and in isolation. Setup and RemoveModule run in child JVMs
 * launched by start on a virtual X display that is opened once per class. Each child's output goes
 * to a file named after its class in the test's temporary folder. The nested main classes each
 * drive one Swing dialog in such a child and print a status line, which the test reads back
 * through runAlone. Other tests call profile, log, removal, script and my.cnf classes directly on
 * files in the temporary folder.
 */
package com.novell.application.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import com.novell.application.install.mysql.MyCnfEditor;
import com.novell.application.install.util.CopyUI;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MediaDialog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.RemoveFiles;

/**
 * The installer as a user starts it: Setup (and RemoveModule) in their own JVM on an Xvfb
 * display, with a product description written by SampleProduct.
 */
public class InstallerSetupTest {

    /**
     * The same display number is used for the Xvfb server and for every child's DISPLAY variable,
     * so it must be free on the host.
     */
    private static final String DISPLAY = ":87";
    private static Process xvfb;

    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startDisplay() throws Exception {
        xvfb = new ProcessBuilder("Xvfb", DISPLAY, "-screen", "0", "1024x768x24").redirectErrorStream(true)
                .redirectOutput(new File("/dev/null")).start();
        // This is a fixed wait for the server to come up; there is no readiness check.
        Thread.sleep(1500);
    }

    @AfterClass
    public static void stopDisplay() {
        // The field stays null if starting the server threw before assignment.
        if (xvfb != null) {
            xvfb.destroy();
        }
    }

    private Process start(String mainClass, String... args) throws Exception {
        // The child uses this JVM's java binary, class path and native library path, so it loads
        // the same classes and libraries as the test.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"), mainClass));
        cmd.addAll(Arrays.asList(args));
        // Output goes to a file named by the simple class name:
        // com.novell.application.install.Setup gives Setup.out, and a nested class gives
        // InstallerSetupTest$AdvancedClose.out, which is how the tests find it.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.getRoot()).redirectErrorStream(true)
                .redirectOutput(new File(dir.getRoot(), mainClass.substring(mainClass.lastIndexOf('.') + 1) + ".out"));
        pb.environment().put("DISPLAY", DISPLAY);
        return pb.start();
    }

    @Test
    public void silentSetupCopiesTheFilesAndRemoveModuleRemovesThem() throws Exception {
        File product = dir.newFolder("product");
        File sp = SampleProduct.write(product);
        // The installed-products profile sits at a fixed system path outside the temporary folder,
        // so the test checks that it was written now, not merely that it exists.
        File ip = new File("/usr/novell/ni/nis30/data/ip.db");
        // The two-second margin lets coarse file timestamps still count as written during this
        // test.
        long before = System.currentTimeMillis() - 2000;

        Process setup = start("com.novell.application.install.Setup", "/DBPATH=" + sp, "/SILENT");
        // A waitFor with a timeout returns false instead of blocking forever if Setup hangs.
        assertTrue("Setup did not finish", setup.waitFor(120, TimeUnit.SECONDS));

        assertEquals("Sample product\n", new String(Files.readAllBytes(new File(product, "dest/readme.txt").toPath())));
        assertEquals("port=8081\n", new String(Files.readAllBytes(new File(product, "dest/conf/sample.cfg").toPath())));
        assertTrue("installed profile not written", ip.lastModified() >= before);
        assertTrue(Profile.findNode(new Profile(ip.getPath(), Profile.OPEN_READ_ONLY), "SAMPLE") != null);

        File rsp = new File(dir.getRoot(), "remove.rsp");
        // RemoveModule must write an uninstall response to rsp, drop the SAMPLE node from the
        // profile, and delete both copied files.
        Process remove = start("com.novell.application.install.RemoveModule", ip.getPath(), rsp.getPath(), "SAMPLE", "0", "SAMPLE1");
        assertTrue("RemoveModule did not finish", remove.waitFor(120, TimeUnit.SECONDS));
        String text = new String(Files.readAllBytes(rsp.toPath()));
        assertTrue(text, text.contains("InstallationMode=Uninstall"));
        assertNull(Profile.findNode(new Profile(ip.getPath(), Profile.OPEN_READ_ONLY), "SAMPLE"));
        assertTrue(!new File(product, "dest/readme.txt").exists());
        assertTrue(!new File(product, "dest/conf/sample.cfg").exists());
    }

    @Test
    public void anObjectUnboundBeforeASerialSaveStaysRemoved() throws Exception {
        File sp = SampleProduct.write(dir.newFolder("product"));
        // The save must persist the unbinding: on reopening read-only, SampleFiles is still found
        // but SamplePort is not.
        Profile p = new Profile(sp.getPath(), Profile.OPEN_READ_WRITE);
        p.unbindObject(p.getObject("SamplePort"));
        p.save(true);
        p.close();
        Profile r = new Profile(sp.getPath(), Profile.OPEN_READ_ONLY);
        assertTrue(r.getObject("SampleFiles") != null);
        assertNull(r.getObject("SamplePort"));
    }

    @Test
    public void aReopenedLogKeepsTheEarlierRecords() throws Exception {
        File log = new File(dir.getRoot(), "NI.LOG");
        // The existing log ends with the end-marker line, and reopening it must keep the records
        // above that line.
        Files.write(log.toPath(), "first\r\nrecord\r\n*** LOG END MARKER, DO NOT REMOVE ***\r\n".getBytes());
        InstallLog l = new InstallLog(InstallLog.DEBUG_DETAIL, 1);
        l.createLogFile(dir.getRoot().getPath(), "NI.LOG", 500000);
        l.closeLogFile();
        assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("first\r\nrecord\r\n"));
    }

    @Test
    public void aRecursiveRemovalTakesAFolderWithItsSubfolders() throws Exception {
        // as the rsync product's uninstall removes its folder
        File root = dir.newFolder("rsync");
        new File(root, "doc").mkdir();
        // newFolder("rsync", "bin") creates bin inside the same root, so the tree holds an empty
        // folder, a subfolder with a file, and a top-level file.
        Files.write(new File(dir.newFolder("rsync", "bin"), "rsync.nlm").toPath(), new byte[] { 1 });
        Files.write(new File(root, "rsyncd.conf").toPath(), new byte[] { 1 });
        // The removal must take the root folder itself, not just its contents.
        assertTrue(RemoveFiles.removeFiles(new String[] { root.getPath() }, true, true));
        assertTrue("the folder is gone", !root.exists());
    }

    @Test
    public void aScriptItemLooksUpAnInheritedAttributeByName() throws Exception {
        // A fresh item must find the name attribute through inheritance and must return null for
        // an unknown attribute.
        assertEquals("name", new SNodeItem().getAttrItem("name").getName());
        assertNull(new SNodeItem().getAttrItem("noSuchAttribute"));
    }

    @Test
    public void aMyCnfClosedWithoutEditsKeepsItsText() throws Exception {
        File cnf = dir.newFile("my.cnf");
        Files.write(cnf.toPath(), "[mysqld]\nport=3306\n".getBytes());
        MyCnfEditor editor = new MyCnfEditor();
        // Opening and then closing with no edits must write the file back unchanged, byte for
        // byte.
        editor.open(cnf.getPath());
        editor.close(cnf.getPath());
        assertEquals("[mysqld]\nport=3306\n", new String(Files.readAllBytes(cnf.toPath())));
    }

    @Test
    public void aMyCnfEditedAfterAReadKeepsItsOtherLines() throws Exception {
        File cnf = dir.newFile("my.cnf");
        Files.write(cnf.toPath(), "[mysqld]\nport=3306\n".getBytes());
        MyCnfEditor editor = new MyCnfEditor();
        editor.open(cnf.getPath());
        assertEquals("3306", editor.getProperty("mysqld", "port"));
        // Adds a new key to an existing section; in the Java literal each doubled backslash is a
        // single backslash in the file.
        editor.setProperty("mysqld", "datadir", "SYS:\\mysql\\data");
        editor.close(cnf.getPath());
        String text = new String(Files.readAllBytes(cnf.toPath()));
        assertTrue(text, text.contains("port=3306") && text.contains("datadir=SYS:\\mysql\\data"));
    }

    @Test
    public void theAdvancedDialogStaysOpenWhenItsPanelRejectsTheClose() throws Exception {
        // Runs in its own JVM because the main method shows windows on the virtual display and
        // ends with System.exit.
        Process p = start(AdvancedClose.class.getName());
        assertTrue("AdvancedClose did not finish", p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(new File(dir.getRoot(), "InstallerSetupTest$AdvancedClose.out").toPath()));
        assertTrue(out, out.contains("open=true kept=true"));
    }

    /** Closes the advanced dialog by its window while its one panel rejects the values. */
    public static class AdvancedClose {
        public static void main(String[] args) throws Exception {
            Driver driver = new Driver();
            // The driver's panel manager is set before the frame is built; the printed check
            // compares the driver's PPM with the frame's.
            driver.pm = new PanelManager();
            AdvancedFrame frame = new AdvancedFrame(new JFrame());
            // The only panel refuses onNext, and the window close is expected to respect that
            // refusal.
            frame.getPropertyPanelManager().addPanel("n", new PropertyPanel() {
                public boolean onNext() {
                    return false;
                }
            });
            // initializeWindow runs off the main thread so that this thread can poll; the poll
            // waits up to 100 × 100 ms, about 10 s, for the frame to show.
            new Thread(frame::initializeWindow).start();
            for (int i = 0; i < 100 && !frame.isShowing(); i++) {
                Thread.sleep(100);
            }
            // The close event is sent on the event thread and waited for, so the visibility read
            // afterwards sees the handled event.
            EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            System.out.println("open=" + frame.isVisible() + " kept=" + (driver.getPM().getPPM() == frame.getPropertyPanelManager()));
            System.exit(0);
        }
    }

    /** Runs a dialog's main through start, with the dialogs' exclamation image in its folder. */
    private String runAlone(Class<?> main) throws Exception {
        // Writes a blank 16×16 GIF named exclamation.gif into the child's working folder so that
        // dialogs loading that image find a file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "gif", new File(dir.getRoot(), "exclamation.gif"));
        Process p = start(main.getName());
        boolean done = p.waitFor(60, TimeUnit.SECONDS);
        // destroy runs after the wait so a hung child does not outlive the test; it does nothing
        // harmful if the child has already exited.
        p.destroy();
        assertTrue(main.getSimpleName() + " did not finish", done);
        return new String(Files.readAllBytes(new File(dir.getRoot(), "InstallerSetupTest$" + main.getSimpleName() + ".out").toPath()));
    }

    /**
     * Scans every open window every 100 ms for up to about 10 s and returns null if no showing
     * window of the type appears.
     */
    private static Window showing(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Searches depth-first in component order; a button's own children are not searched, because
     * the AbstractButton branch matches first.
     */
    private static List<AbstractButton> buttons(Container c, List<AbstractButton> found) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton) {
                found.add((AbstractButton) k);
            } else if (k instanceof Container) {
                buttons((Container) k, found);
            }
        }
        return found;
    }

    @Test
    public void theFileConflictDialogStaysOpenWhenTheQuitIsDeclined() throws Exception {
        String out = runAlone(ConflictClose.class);
        assertTrue(out, out.contains("open=true"));
    }

    /** Closes the file conflict dialog by its window, then answers No to the quit question. */
    public static class ConflictClose {
        public static void main(String[] args) throws Exception {
            // A driver with a root node is set up before CopyUI is built.
            new Driver().rootNode = new RootNode();
            CopyUI ui = new CopyUI("conflict", CopyUI.FILE);
            ui.setNameAndReason("readme.txt", "readme.txt already exists");
            ui.setDate("1 May", "2 May");
            // The dialog runs on its own thread while init receives the current thread.
            new Thread(ui).start();
            ui.init(Thread.currentThread(), 1);
            showing(CopyUI.class);
            EventQueue.invokeLater(() -> ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING)));
            Window quit = showing(JDialog.class);
            // Index 1 is the second button found, which this class treats as No; the index depends
            // on the quit dialog's component order.
            EventQueue.invokeAndWait(() -> buttons(quit, new ArrayList<AbstractButton>()).get(1).doClick());
            // The short sleep lets the close handling finish before visibility is read.
            Thread.sleep(500);
            System.out.println("open=" + ui.isVisible());
            System.exit(0);
        }
    }

    @Test
    public void closingTheMediaPromptByItsWindowCancelsIt() throws Exception {
        String out = runAlone(MediaClose.class);
        assertTrue(out, out.contains("canceled=true"));
    }

    /** Closes the insert-media prompt by its window instead of Cancel. */
    public static class MediaClose {
        public static void main(String[] args) throws Exception {
            new Driver();
            // The watcher starts before the dialog is built, because getCancel is read only once
            // the constructor returns, that is, after the prompt has closed.
            new Thread(() -> {
                try {
                    Window w = showing(MediaDialog.class);
                    EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            MediaDialog dialog = new MediaDialog("media", new JFrame(), new FileLocation());
            System.out.println("canceled=" + dialog.getCancel());
            System.exit(0);
        }
    }

    @Test
    public void aOneButtonBoxShowsTheLabelItWasGiven() throws Exception {
        String out = runAlone(UserButton.class);
        assertTrue(out, out.contains("label=Continue result=" + MessageBox.USER1_BUTTON));
    }

    /** Builds a box with one user button, labels it, shows it and presses the button. */
    public static class UserButton {
        public static void main(String[] args) throws Exception {
            new Driver();
            new Thread(() -> {
                try {
                    Window w = showing(JDialog.class);
                    // The box was built with a single user button, so the first button found is
                    // that one.
                    AbstractButton b = buttons(w, new ArrayList<AbstractButton>()).get(0);
                    System.out.print("label=" + b.getText());
                    // The click is queued on the event thread while display holds the main thread.
                    EventQueue.invokeLater(b::doClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            MessageBox mb = new MessageBox(new JFrame(), "box", "message", MessageBox.BUTTONS_USER1, MessageBox.ICON_NONE);
            mb.setButtonLabel(MessageBox.BUTTONS_USER1, "Continue");
            int result = mb.display();
            System.out.println(" result=" + result);
            System.exit(0);
        }
    }

    @Test
    public void aBadDescriptionGivesItsError() throws Exception {
        File bad = dir.newFile("sp.db");
        // Plain text is not a Java serialization stream, so reading it as one raises
        // StreamCorruptedException, which Setup is expected to log.
        Files.write(bad.toPath(), "not a product description".getBytes());
        long before = System.currentTimeMillis() - 2000;

        Process setup = start("com.novell.application.install.Setup", "/DBPATH=" + bad, "/SILENT");
        String log = "";
        // Polls once a second for up to 60 s, reading every NI.LOG under the data folder's
        // subfolders that was changed since the start, until one contains the error.
        for (int i = 0; i < 60 && !log.contains("StreamCorruptedException"); i++) {
            Thread.sleep(1000);
            for (File f : new File("/usr/novell/ni/data").listFiles()) {
                File l = new File(f, "NI.LOG");
                if (l.lastModified() >= before) {
                    log = new String(Files.readAllBytes(l.toPath()));
                    if (log.contains("StreamCorruptedException")) {
                        break;
                    }
                }
            }
        }
        // Setup is destroyed rather than awaited, since only its log is checked.
        setup.destroy();
        assertTrue(log, log.contains("StreamCorruptedException"));
    }
}
