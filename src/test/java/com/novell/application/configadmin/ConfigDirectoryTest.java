/*
 * Moves SSH and Apache daemon settings between config files and an LDAP directory. startDirectory
 * launches a private slapd on a free loopback port with a temp mdb database, waits until a bind
 * succeeds, and creates o=example with ou=servers under it. Each test builds a manager and reads a
 * file in "File" storage mode. It writes the parsed config under ou=servers through
 * LdapConfigWriter, with a daemon strategy and a JndiAccessBean, then reads or writes back in
 * "Directory" mode. The shared env table holds the bind settings each test reuses to open its own
 * InitialDirContext.
 */
package com.novell.application.configadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The daemons' settings between the configuration file and the directory (SSHDaemon,
 * ApacheDaemon): a file is imported into a new server object, the directory's settings are
 * written back to the file. Runs against a slapd of this machine with the stand-in schema
 * stubs/src/main/ldap/configadmin.schema; skipped where slapd is missing.
 */
public class ConfigDirectoryTest {
    /**
     * Class-level, so the database folder, slapd.conf and slapd.log outlive the individual tests,
     * and every test's files sit under the same root.
     */
    @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
    private static Process slapd;
    /**
     * A raw Hashtable because InitialDirContext takes a Hashtable; it is filled once in
     * startDirectory and only read afterwards.
     */
    private static Hashtable env = new Hashtable();

    @BeforeClass
    public static void startDirectory() throws Exception {
        // assumeTrue makes the whole class count as skipped, not failed, on machines without slapd
        // at this path.
        assumeTrue(new File("/usr/sbin/slapd").exists());
        File db = dir.newFolder("db");
        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed at once so that slapd
        // can bind the same port.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        File conf = dir.newFile("slapd.conf");
        // The config loads the core schema plus the project's configadmin schema. Its root DN and
        // password match the env entries below. It grants write to everyone so the tests need no
        // access rules, and maxsize caps the mdb map at 10485760 bytes.
        Files.writeString(conf.toPath(), "include /etc/ldap/schema/core.schema\n"
                + "include " + new File("stubs/src/main/ldap/configadmin.schema").getAbsolutePath() + "\n"
                + "modulepath /usr/lib/ldap\nmoduleload back_mdb\ndatabase mdb\nmaxsize 10485760\n"
                + "suffix \"o=example\"\nrootdn \"cn=admin,o=example\"\nrootpw secret\n"
                + "directory " + db + "\naccess to * by * write\n");
        // -d 0 keeps slapd in the foreground, so this Process is the server itself and destroy()
        // in stopDirectory stops it. Its combined output goes to slapd.log.
        slapd = new ProcessBuilder("/usr/sbin/slapd", "-d", "0", "-f", conf.getPath(), "-h", "ldap://127.0.0.1:" + port + "/")
                .redirectErrorStream(true).redirectOutput(new File(dir.getRoot(), "slapd.log")).start();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + port);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        InitialDirContext ic = null;
        // Retries up to 50 times, 100 ms apart (about 5 s), while slapd still refuses connections.
        // If it never answers, ic stays null and createSubcontext below throws
        // NullPointerException.
        for (int i = 0; i < 50 && ic == null; i++) {
            try { ic = new InitialDirContext(env); } catch (javax.naming.CommunicationException e) { Thread.sleep(100); }
        }
        BasicAttributes o = new BasicAttributes(true);
        o.put(new BasicAttribute("objectclass", "organization"));
        o.put("o", "example");
        // The parent entries must exist before any test writes server objects under ou=servers.
        ic.createSubcontext("o=example", o).close();
        BasicAttributes ou = new BasicAttributes(true);
        ou.put(new BasicAttribute("objectclass", "organizationalUnit"));
        ou.put("ou", "servers");
        ic.createSubcontext("ou=servers,o=example", ou).close();
        ic.close();
    }

    @AfterClass
    public static void stopDirectory() {
        if (slapd != null) slapd.destroy();
    }

    @Test
    public void sshSettingsGoFromFileToDirectoryAndBack() throws Exception {
        File file = dir.newFile("sshd_config");
        Files.writeString(file.toPath(), "Port 2222\nPermitRootLogin no\n");
        SSHManager m = new SSHManager();
        // Points at a path in the temp folder where no file is written.
        m.initializeProperties(dir.getRoot() + "/none.properties");
        m.setProperty("ServerDN", "cn=ssh1,ou=servers,o=example");
        m.setProperty("ConfigFile", file.getPath());
        m.setProperty("BackupDir", dir.getRoot() + "/");
        // In "File" mode, readConfig() parses ConfigFile; 0 is the success code every call here is
        // checked against.
        m.setProperty("StorageMode", "File");
        assertEquals(0, m.readConfig());

        InitialDirContext ic = new InitialDirContext(env);
        // The third argument is the attribute prefix, matching the sshadmn- attribute names read
        // back below.
        JndiAccessBean group = new JndiAccessBean(ic, (DirContext) ic.lookup("ou=servers,o=example"), "sshadmn");
        assertEquals(0, new LdapConfigWriter(new SSHConfigStrategy("cn=ssh1,ou=servers,o=example"), group).writeConfig(m.getConfig()));
        DirContext server = (DirContext) ic.lookup("cn=ssh1,ou=servers,o=example");
        String info = JndiUtil.getAttribute(server, "sshadmn-ConfigurationInfo");
        assertTrue(info, info.contains("Port 2222\n"));

        // Edits the stored settings directly. The port becomes 2223, and the leading "-" on
        // PermitRootLogin stands for removing it, as the file checks below expect.
        JndiUtil.setAttribute(server, "sshadmn-ConfigurationInfo", "Port 2223\n-PermitRootLogin no\n");
        m.setProperty("StorageMode", "Directory");
        // In "Directory" mode, readConfig(ic, server) loads from the server object instead of the
        // file. writeConfig(server) then rewrites the file and stores the file's modification time
        // on the server object.
        assertEquals(0, m.readConfig(ic, server));
        assertEquals(0, m.writeConfig(server));
        String text = Files.readString(file.toPath());
        assertTrue(text, text.contains("Port 2223"));
        assertTrue(text, !text.contains("PermitRootLogin"));
        // The stored value must equal Date.toString() of the file's lastModified, which depends on
        // the default time zone of this JVM.
        assertEquals(new java.util.Date(file.lastModified()).toString(),
                JndiUtil.getAttribute(server, "sshadmn-ServerConfLastModified"));
    }

    /**
     * The timeout turns a read that never ends on the unterminated last line into a failure
     * instead of a hung build.
     */
    @Test(timeout = 60000)
    public void aLastLineWithoutNewlineIsReadOnce() throws Exception {
        File file = dir.newFile("sshd_config_nonl");
        Files.writeString(file.toPath(), "Port 2222\nPermitRootLogin no");
        SSHManager m = new SSHManager();
        m.initializeProperties(dir.getRoot() + "/none.properties");
        m.setProperty("ServerDN", "cn=ssh2,ou=servers,o=example");
        m.setProperty("ConfigFile", file.getPath());
        m.setProperty("BackupDir", dir.getRoot() + "/");
        m.setProperty("StorageMode", "File");
        assertEquals(0, m.readConfig());
        // The last line, with no newline after it, must still end up in the first table as
        // PermitRootLogin with value no.
        assertTrue(m.getConfig().getTable(0).containsKey("PermitRootLogin", "no"));
    }

    @Test
    public void apacheSettingsAreImportedIntoANewServerObject() throws Exception {
        File file = dir.newFile("httpd.conf");
        Files.writeString(file.toPath(), "ServerRoot /srv/apache\nListen 127.0.0.1:8088\n");
        ApacheManager m = new ApacheManager();
        m.initializeProperties(dir.getRoot() + "/none.properties");
        m.setProperty("ServerDN", "cn=web1,ou=servers,o=example");
        m.setProperty("ConfigFile", file.getPath());
        m.setProperty("StorageMode", "File");
        assertEquals(0, m.readConfig());

        InitialDirContext ic = new InitialDirContext(env);
        JndiAccessBean group = new JndiAccessBean(ic, (DirContext) ic.lookup("ou=servers,o=example"), "apchadmn");
        // The return code is not checked here; the readConfig from the directory below is what
        // proves that cn=web1 was created.
        new LdapConfigWriter(new ApacheConfigStrategy("cn=web1,ou=servers,o=example"), group).writeConfig(m.getConfig());

        m.setProperty("StorageMode", "Directory");
        DirContext server = (DirContext) ic.lookup("cn=web1,ou=servers,o=example");
        assertEquals(0, m.readConfig(ic, server));
        // Index 0 selects the first Listen directive. Its value must survive the trip through the
        // directory unchanged, host and port included.
        assertEquals("127.0.0.1:8088", m.getConfig().getDirectiveValue("Listen", 0).getValue());
    }
}
