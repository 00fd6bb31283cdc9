/*
 * Starts ServerApplication as a child JVM on a temporary appliance folder and talks to it over
 * loopback port 1100 with TransportLayerClient, CommandLauncher and a raw HTTP POST. The first
 * test writes identity, user, licence and time zone files, packs extension classes from the test
 * class path into a jar in the folder, and writes a version with debug on through
 * ApplianceBaseVersion before starting the server. Each test polls until the port accepts
 * connections, drives the server, and in finally destroys the process and waits for it so the port
 * is free for the next test. In the first test the order is port wait, console answers, then
 * polling until "get" stops returning -72.
 */
package com.valrotec.server;

import static org.junit.Assert.assertEquals;

import com.valrotec.client.HealthValue;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TransportLayerClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * ServerApplication started on an appliance folder of this machine (port 1100): the EULA is
 * accepted on its console, then CommandLauncher changes a setting that a transaction reads back,
 * a statistic is read and an unknown command is refused; an LDAP purge flag is set and the time
 * health is read.
 */
public class ServerApplicationTest {

    /**
     * Creates the parent folders first, since paths such as sys:/etc do not exist in a new folder.
     */
    private static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(s); }
    }

    /**
     * Opens a new connection for each call and closes it even on failure; arguments are parsed
     * from text such as "debug level=2", and only the first value of the first row is returned.
     */
    private static TAPReturnValue first(String command, String args) throws Exception {
        TransportLayerClient c = new TransportLayerClient("127.0.0.1", 1100);
        try { return c.invoke(command, TAPNamedValue.constructTNVArgs(args))[0][0]; } finally { c.close(); }
    }

    @Test(timeout = 120000)
    public void commandsReachTheExtensions() throws Exception {
        File root = Files.createTempDirectory("appl").toFile();
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\n");
        // the admin's name is string 400109, which has no string table here
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\n");
        write(new File(root, "sys:/etc/eula.txt"), "Licence agreement. Accept?\n");
        write(new File(root, "sys:/etc/rsynceula.txt"), "Rsync licence. Accept?\n");
        Files.copy(Path.of("src/main/resources/resource/TimeZone.ini"), Path.of(root.getPath(), "sys:/etc/timezone.ini"));
        // the extensions of 049 as the jar the server loads them from
        Path classes = Path.of(com.valrotec.TAPSettingsExtensions.TAPSettings_DEBUG.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File jar = new File(root, "sys:/etc/applianc/extend/valrotec-ext.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> s = Files.walk(classes.resolve("com/valrotec"))) {
            // The method reference turns the stream into an Iterable for the for-each loop; the
            // stream itself is closed by the try block.
            for (Path p : (Iterable<Path>) s::iterator) {
                // Jar entry names use '/' whatever the platform's separator is.
                String name = classes.relativize(p).toString().replace(File.separatorChar, '/');
                // Only regular files of the three extension packages go into the jar; folders and
                // every other class are skipped.
                if (!Files.isRegularFile(p) || !name.matches("com/valrotec/TAP(Extensions|SettingsExtensions|StatsExtensions)/.*")) continue;
                out.putNextEntry(new JarEntry(name));
                out.write(Files.readAllBytes(p));
                out.closeEntry();
            }
        }
        String old = System.getProperty("valrotec.root");
        System.setProperty("valrotec.root", root.getPath());
        // Run in this JVM with the property pointed at the folder just long enough to write the
        // version, then restored or cleared.
        try { ApplianceBaseVersion.main(new String[] { "/version=2.1.0.0", "/build=1", "/debug=true" }); }
        finally { if (null == old) System.clearProperty("valrotec.root"); else System.setProperty("valrotec.root", old); }

        // The --add-exports flags open internal JDK packages to class-path code in the server.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.naming/com.sun.jndi.toolkit.ctx=ALL-UNNAMED",
                "--add-exports", "java.base/sun.security.provider=ALL-UNNAMED",
                "-Dvalrotec.root=" + root.getPath(), "-cp", System.getProperty("java.class.path"),
                "com.valrotec.server.ServerApplication")
            .directory(root).redirectErrorStream(true).redirectOutput(new File(root, "server.log")).start();
        try {
            // Up to 600 tries 100 ms apart, about 60 seconds; if the port never opens the loop
            // ends quietly and the later calls fail.
            for (int i = 0; i < 600; i++) {
                try (Socket s = new Socket("127.0.0.1", 1100)) { break; } catch (Exception e) { Thread.sleep(100); }
            }
            OutputStream console = server.getOutputStream();
            // Three lines on the server's standard input, in order: "identity", then a "yes" for
            // each of the two licence texts written above.
            console.write("identity\nyes\nyes\n".getBytes());
            console.flush();
            // Waits up to 100 polls of 100 ms while "get debug level" still answers with status
            // -72.
            for (int i = 0; i < 100 && -72 == first("get", "debug level").getStatus(); i++) Thread.sleep(100);

            // CommandLauncher sets the value on its own connection; the next line reads it back on
            // another.
            CommandLauncher.main(new String[] { "set", "debug level=2" });
            TAPReturnValue level = first("get", "debug level");
            assertEquals("debug level", level.getName());
            assertEquals(2, ((TAPValue) level).getintValue());

            TAPReturnValue up = first("stats", "connections current");
            assertEquals(1, up.getStatus());
            assertEquals("connections current", up.getName());

            // An unknown command is refused with status -3, while the known "set" right after it
            // returns 1.
            assertEquals(-3, first("frobnicate", "").getStatus());
            assertEquals(1, first("set", "timezone zone=8").getStatus());

            // a purge flag of the LDAP source is stored as itself and leaves the source's enable
            assertEquals(1, first("set", "authsource ldap purgenoold=yes").getStatus());
            assertEquals(true, ((TAPValue) first("get", "authsource ldap purgenoold")).getbooleanValue(false));
            assertEquals(false, ((TAPValue) first("get", "authsource ldap enable")).getbooleanValue(true));

            // synchronized time with no server: the health names the missing server
            assertEquals(1, first("set", "time mode=synchronize").getStatus());
            // Health is read with its own client because every value of the first row is needed,
            // not only the first.
            TransportLayerClient c = new TransportLayerClient("127.0.0.1", 1100);
            TAPReturnValue[] health;
            try { health = c.invoke("get", TAPNamedValue.constructTNVArgs("health"))[0]; } finally { c.close(); }
            HealthValue time = null;
            // Searches the health values for the one whose subclass property is "time"; if none is
            // found, time stays null and the assertion below throws.
            for (TAPReturnValue h : health)
                if (h.getValue() instanceof HealthValue && "time".equals(((HealthValue) h.getValue()).getSubclassProperty()))
                    time = (HealthValue) h.getValue();
            assertEquals(800128, time.getTestDescription(0));
        } finally {
            // destroy then waitFor, so the process is gone before the next test binds port 1100.
            server.destroy();
            server.waitFor();
        }
    }

    @Test(timeout = 120000)
    public void postedRequestIsAnswered() throws Exception {
        // This test needs no licence texts, version or extension jar, only the identity and user
        // files.
        File root = Files.createTempDirectory("appl").toFile();
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\n");
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\n");
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.naming/com.sun.jndi.toolkit.ctx=ALL-UNNAMED",
                "--add-exports", "java.base/sun.security.provider=ALL-UNNAMED",
                "-Dvalrotec.root=" + root.getPath(), "-cp", System.getProperty("java.class.path"),
                "com.valrotec.server.ServerApplication")
            .directory(root).redirectErrorStream(true).redirectOutput(new File(root, "server.log")).start();
        try {
            for (int i = 0; i < 600; i++) {
                try (Socket s = new Socket("127.0.0.1", 1100)) { break; } catch (Exception e) { Thread.sleep(100); }
            }
            // an HTTP POST whose body is the serialized request that ends the connection
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The serialized request with 0 as its only element, the same end-of-session request
            // the applet test's peer stops on.
            try (ObjectOutputStream o = new ObjectOutputStream(body)) { o.writeObject(new Object[] { Integer.valueOf(0) }); }
            try (Socket s = new Socket("127.0.0.1", 1100)) {
                // A 20-second read timeout turns a silent server into a failure instead of a hang.
                s.setSoTimeout(20000);
                OutputStream out = s.getOutputStream();
                // Content-Length is the exact byte count of the serialized body written next.
                out.write(("POST / HTTP/1.0\r\nContent-Length: " + body.size() + "\r\n\r\n").getBytes());
                body.writeTo(out);
                out.flush();
                BufferedInputStream in = new BufferedInputStream(s.getInputStream());
                String head = "";
                // Reads one byte at a time up to the blank line, so the buffered stream stops
                // exactly at the body for the ObjectInputStream; end of stream also ends the loop.
                for (int c; !head.endsWith("\r\n\r\n") && 0 <= (c = in.read()); ) head += (char) c;
                assertEquals("HTTP/1.0 200 OK", head.split("\r\n")[0]);
                // The answer to the end request is an empty object array.
                assertEquals(0, ((Object[]) new ObjectInputStream(in).readObject()).length);
            }
        } finally {
            server.destroy();
            server.waitFor();
        }
    }
}
