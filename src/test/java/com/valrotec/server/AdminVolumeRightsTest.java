package com.valrotec.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The copy that zfsServlet's import makes with the admin session (user: volume to admin:): the
 * server's supervisor, named in etc/identity.properties, may copy; a user who is no trustee gets
 * no rights there. Runs in a child process, as the admin session is made once per process from
 * the appliance folder.
 */
public class AdminVolumeRightsTest {

    private static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(s); }
    }

    /** in the child: the admin session copies the file and asks the rights of a plain user */
    public static void main(String[] args) throws Exception {
        NASFileManagement files = AppClientSessionManager.adminSession.getFileManager();
        System.out.println("copy=" + files.NASCopyFile("user:\\cert.der", "admin:/cert.der"));
        System.out.println("bob=" + files.NASGetEffectiveRights("user:\\cert.der", "bob"));
        System.exit(0);
    }

    @Test(timeout = 60000)
    public void supervisorCopiesOntoTheAdminVolume() throws Exception {
        File root = Files.createTempDirectory("applrights").toFile();
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\nsupervisor=ID:400109\n");
        // the admin's name is string 400109, which has no string table here
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\nbob=pw\n");
        write(new File(root, "sys:/cert.der"), "CERT");
        new File(root, "admin:").mkdirs();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.naming/com.sun.jndi.toolkit.ctx=ALL-UNNAMED",
                "--add-exports", "java.base/sun.security.provider=ALL-UNNAMED",
                "-Dvalrotec.root=" + root.getPath(), "-cp", System.getProperty("java.class.path"),
                AdminVolumeRightsTest.class.getName())
            .directory(root).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        assertEquals(out, "CERT", new String(Files.readAllBytes(new File(root, "admin:/cert.der").toPath())));
        assertEquals(out, true, out.contains("bob=0\n"));
    }
}
