/*
 * Runs an appliance child JVM on a temporary appliance folder and checks what it leaves behind.
 * With no argument, the child copies a file through the admin session and prints the result and a
 * user's rights. With an argument, it serves zfsServlet and FileServlet through Jetty and prints
 * its port. All child output lands in child.log, which the parent reads for results and failure
 * messages. Each test writes the folder, starts the child through child and compares files or HTTP
 * answers, destroying the child in finally.
 */
package com.valrotec.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;

/**
 * The copy that zfsServlet's import makes with the admin session (user: volume to admin:): the
 * server's supervisor, named in etc/identity.properties, may copy; a user who is no trustee gets
 * no rights there. The appliance servlets (zfsServlet's import, FileServlet for a web login that
 * etc/weblogins.properties records) at their web descriptor paths. Runs in a child process, as the
 * admin session is made once per process from the appliance folder.
 */
public class AdminVolumeRightsTest {

    private static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(s); }
    }

    /** in the child: the servlets on a free port (printed; they stop when stdin closes), or the admin session copies the file and asks the rights of a plain user */
    public static void main(String[] args) throws Exception {
        // Any argument selects servlet mode; the tests pass servlets.
        if (0 < args.length) {
            Server server = new Server();
            SelectChannelConnector connector = new SelectChannelConnector();
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            Context context = new Context(server, "/nps");
            // The temp directory resolves against the working directory, the appliance folder,
            // where servlets creates sys:/tmp first.
            context.setAttribute("javax.servlet.context.tempdir", new File("sys:/tmp").getAbsoluteFile());
            // The servlets are added by class name, since they live in the default package.
            context.addServlet("zfsServlet", "/zfsServlet");
            context.addServlet("FileServlet", "/FileServlet");
            server.start();
            System.out.println("port=" + connector.getLocalPort());
            // Blocks until a byte or end of input arrives on stdin, then ends the child.
            System.in.read();
            System.exit(0);
        }
        NASFileManagement files = AppClientSessionManager.adminSession.getFileManager();
        // The parent finds these results in child.log as copy= and bob= lines.
        System.out.println("copy=" + files.NASCopyFile("user:\\cert.der", "admin:/cert.der"));
        System.out.println("bob=" + files.NASGetEffectiveRights("user:\\cert.der", "bob"));
        System.exit(0);
    }

    @Test(timeout = 60000)
    public void supervisorCopiesOntoTheAdminVolume() throws Exception {
        File root = Files.createTempDirectory("applrights").toFile();
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\nsupervisor=ID:400109,ID:400109.apps.appliance\n");
        // the admin's name is string 400109, which has no string table here
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\nbob=pw\n");
        write(new File(root, "sys:/cert.der"), "CERT");
        new File(root, "admin:").mkdirs();
        Process p = child(root);
        p.waitFor();
        String out = new String(Files.readAllBytes(new File(root, "child.log").toPath()));
        assertEquals(out, "CERT", new String(Files.readAllBytes(new File(root, "admin:/cert.der").toPath())));
        // The log serves as the assertion message, so a failure shows the child's output; bob must
        // have rights 0.
        assertEquals(out, true, out.contains("bob=0\n"));
    }

    private static Process child(File root, String... args) throws Exception {
        // The child gets the test's classpath, the appliance folder as valrotec.root and as
        // working directory, and the given arguments after the class name.
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.naming/com.sun.jndi.toolkit.ctx=ALL-UNNAMED",
                "--add-exports", "java.base/sun.security.provider=ALL-UNNAMED",
                "-Dvalrotec.root=" + root.getPath(), "-cp", System.getProperty("java.class.path"),
                AdminVolumeRightsTest.class.getName()));
        cmd.addAll(java.util.List.of(args));
        // the child's output goes to a file, so that a full pipe never stops it
        return new ProcessBuilder(cmd).directory(root).redirectErrorStream(true).redirectOutput(new File(root, "child.log")).start();
    }

    /** an appliance folder with the supervisor and its web login s1, the servlets started on it; returns their base URL */
    private static String servlets(File root, Process[] p) throws Exception {
        // Same identity as the copy test, plus web login s1 mapped to the supervisor.
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\nsupervisor=ID:400109,ID:400109.apps.appliance\n");
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\n");
        write(new File(root, "etc/weblogins.properties"), "s1.user=ID:400109\ns1.password=secret\n");
        new File(root, "sys:/tmp").mkdirs();
        new File(root, "sys:/zenworks/pds/ted/security").mkdirs();
        new File(root, "admin:").mkdirs();
        // The process is stored in p before the wait, so the caller's finally can destroy it even
        // when this method throws.
        p[0] = child(root, "servlets");
        for (int i = 0; i < 200 && p[0].isAlive(); i++, Thread.sleep(100))
            for (String line : Files.readAllLines(new File(root, "child.log").toPath()))
                if (line.startsWith("port=")) return "http://127.0.0.1:" + line.substring(5) + "/nps/";
        throw new AssertionError("no servlets: " + log(root));
    }

    private static String log(File root) throws Exception {
        return new String(Files.readAllBytes(new File(root, "child.log").toPath()));
    }

    /**
     * A null body makes a GET; otherwise setDoOutput turns the request into a POST with the given
     * type. The answer is decoded as ISO-8859-1, one character per byte, and an error status makes
     * getInputStream throw.
     */
    private static String request(String url, byte[] body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // 20 s is below the 60 s test timeout, so a hung servlet surfaces as
        // SocketTimeoutException.
        c.setReadTimeout(20000);
        if (null != body) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) { out.write(body); }
        }
        return new String(c.getInputStream().readAllBytes(), "ISO-8859-1");
    }

    @Test(timeout = 60000)
    public void importKeepsTheCertificateByteForByte() throws Exception {
        File root = Files.createTempDirectory("applzfs").toFile();
        Process[] p = new Process[1];
        try {
            String base = servlets(root, p);
            // Lone LF, lone CR and CRLF sit inside the data, so any line-ending change made while
            // parsing the multipart body would alter the stored file.
            byte[] cert = { 0x30, '\n', 1, '\r', '\n', '\r', 2, '\n' };
            String head = "--b\r\nContent-Disposition: form-data; name=\"NameOfFile\"\r\n\r\ncert.der\r\n"
                + "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"cert.der\"\r\n\r\n";
            String tail = "\r\n--b\r\nContent-Disposition: form-data; name=\"zfsAction\"\r\n\r\nimport\r\n--b--\r\n";
            // ISO-8859-1 maps each byte to one char and back, so the raw bytes reach the body
            // unchanged.
            byte[] body = (head + new String(cert, "ISO-8859-1") + tail).getBytes("ISO-8859-1");
            String answer;
            try {
                answer = request(base + "zfsServlet", body, "multipart/form-data; boundary=b");
            } catch (java.net.SocketTimeoutException e) {
                // On timeout, a jstack thread dump of the child is added to the error along with
                // its log.
                Process dump = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/jstack").getPath(), "" + p[0].pid()).redirectErrorStream(true).start();
                throw new AssertionError("no answer: " + log(root) + new String(dump.getInputStream().readAllBytes()), e);
            }
            assertEquals(true, answer.contains("Successful import"));
            assertEquals(true, java.util.Arrays.equals(cert, Files.readAllBytes(new File(root, "admin:/cert.der").toPath())));
            // the next request brings no file: no success of the one before
            body = "--b\r\nContent-Disposition: form-data; name=\"zfsAction\"\r\n\r\nimport\r\n--b--\r\n".getBytes("ISO-8859-1");
            assertEquals(true, request(base + "zfsServlet", body, "multipart/form-data; boundary=b").contains("Command failed"));
        } finally {
            if (null != p[0]) p[0].destroy();
        }
    }

    @Test(timeout = 60000)
    public void fileServletServesARecordedWebLogin() throws Exception {
        File root = Files.createTempDirectory("applfile").toFile();
        write(new File(root, "data:/note.txt"), "note\n");
        Process[] p = new Process[1];
        try {
            String base = servlets(root, p) + "FileServlet?action=download&file=data:/note.txt&NAS-Session=";
            assertEquals("note\n", request(base + "s1", null, null));
            // s2 is not recorded in weblogins.properties, so it gets no file, and its answer has
            // to contain ID:-78.
            assertEquals(true, request(base + "s2", null, null).contains("ID:-78"));
        } finally {
            if (null != p[0]) p[0].destroy();
        }
    }

    @Test(timeout = 60000)
    public void fileServletViewsAnEmptyFileAndAFullBufferOnce() throws Exception {
        File root = Files.createTempDirectory("applview").toFile();
        write(new File(root, "data:/empty.txt"), "");
        write(new File(root, "data:/full.txt"), "0123456789abcdef".repeat(32));
        Process[] p = new Process[1];
        try {
            String base = servlets(root, p) + "FileServlet?action=view&NAS-Session=s1&file=data:/";
            // Even an empty file must produce the dump page with its title.
            assertEquals(true, request(base + "empty.txt", null, null).contains("HEX Dump View of data:/empty.txt"));
            // 512 bytes: 32 lines of 16, the last one not printed twice
            String page = request(base + "full.txt", null, null);
            // With limit -1, split keeps trailing empty pieces, so n occurrences always give n+1
            // pieces, even when the last one ends the page.
            assertEquals(page, 32, page.split("01234567 89abcdef", -1).length - 1);
        } finally {
            if (null != p[0]) p[0].destroy();
        }
    }
}
