/*
 * Starts a private LDAP server with the start script on a free port. It copies the web application
 * to a temporary directory, with that port written into its two configuration files, and starts
 * Jetty on it from the container configuration. The test then talks to the servlet as a browser
 * would, with post keeping the session cookie in a one-element array across calls. The order is a
 * plain request that opens the session, the login form, then the service manager panels: server,
 * then authentication without and with a password. stop undoes start and clears the system
 * properties it set.
 */
package com.novell.admin.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The service manager task (SrvcMgr.ServiceManager) in the running web application, as DirectoryTasksTest starts it:
 * its own slapd (src/main/ldap/start-slapd.sh), the README's container (src/main/jetty/jetty.xml), a login through
 * the login form, then the task's panels posted as its pages post them: server, login, the server's services.
 */
public class ServiceManagerTaskTest
{
    /**
     * Temporary directory holding the LDAP server's data, including its pid file, and the copied
     * web application.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_url;
    /**
     * Port of the LDAP server, written into the copied configuration, the login form's tree field
     * and the server panel's Port.
     */
    private static int sm_ldapPort;

    @BeforeClass
    public static void start() throws Exception
    {
        // assumeTrue in @BeforeClass marks the class's tests as skipped rather than failed when no
        // LDAP server binary can run.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("srvcmgr").toFile();
        sm_ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(sm_ldapPort)).inheritIO().start();
        // The script must exit 0, having left the server running; stop later reads slapd.pid from
        // its data directory.
        assertEquals(0, slapd.waitFor());
        // The web application runs in this JVM, so this property points its directory namespace at
        // the new server.
        System.setProperty("jclient.ldap.url", "ldap://localhost:" + sm_ldapPort);

        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk visits a directory before its contents, so each target directory exists
            // before files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                Path to = webapp.resolve(src.relativize(p).toString());
                // Only config.xml and PortalServlet.properties are rewritten, every localhost:3890
                // becoming localhost plus the new port (localhost:40123 for port 40123);
                // everything else is copied byte for byte.
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8)
                                    .replace("localhost:3890", "localhost:" + sm_ldapPort).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        int httpPort = freePort();
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        // Both properties are set before jetty.xml is applied, so its configuration can pick them
        // up.
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        // Every request goes to this one servlet URL; the posted fields choose the page.
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Null when start ended early, as when the assumption skipped the class.
        if (sm_server != null)
            sm_server.stop();
        File pid = new File(new File(sm_dir, "ldap"), "slapd.pid");
        // The pid file's text, trimmed of its line end, is kill's argument; waitFor keeps stop
        // from going on before kill has run.
        if (pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        for (String p : new String[] { "jetty.port", "webapp.dir", "jclient.ldap.url" })
            System.clearProperty(p);
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the system pick an unused port; the socket is closed on return, leaving the
        // port free for the server started on it.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    /** Posts the form fields (null: a plain request) in the session of cookie[0] (null: a new one, kept there); answers the page. */
    private static String post(String[] cookie, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
        if (cookie[0] != null)
            c.setRequestProperty("Cookie", cookie[0]);
        if (form != null)
        {
            // With a body written, the request becomes a POST; without a form it stays a GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading a header sends the request; the first answer that sets a session id fills the
        // cookie, which all later calls send.
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && set.startsWith("JSESSIONID"))
            cookie[0] = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        try (InputStream in = c.getInputStream())
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void servicesOfTheServerAreListedThroughTheTasksPanels() throws Exception
    {
        // A one-element array lets post store the cookie it receives for the calls that follow.
        String[] cookie = { null };
        // This first request only opens the session, so that the login post carries its cookie.
        post(cookie, null);
        // URL-encoded login fields: user cn=admin,o=example, and as tree localhost with the LDAP
        // port.
        post(cookie, "username=cn%3Dadmin%2Co%3Dexample&password=secret&tree=localhost%3A" + sm_ldapPort);
        String task = "taskId=SrvcMgr.ServiceManager&ServiceManager_Hidden_PanelID=SrvcMgr.ServiceManager";
        assertTrue(post(cookie, "taskId=SrvcMgr.ServiceManager").contains("name=\"ServerFromName\""));
        // Picks the server by address and port; the answer must be the login panel with its
        // password field.
        String login = post(cookie, task + "EMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + sm_ldapPort);
        assertTrue(login, login.contains("name=\"AuthenticationPassword\""));
        // The hidden server and port repeat the server panel's choice; the password comes last, so
        // leaving it off gives the empty-password post.
        String server = "&ServiceManager_Hidden_Server=127.0.0.1&ServiceManager_Hidden_Port=" + sm_ldapPort
                        + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=";
        // a missing password is refused with its message, on the login panel
        String refused = post(cookie, task + "EMBoxAuthenticate" + server);
        assertTrue(refused, refused.contains("Enter the password.") && refused.contains("name=\"AuthenticationPassword\""));
        String services = post(cookie, task + "EMBoxAuthenticate" + server + "secret");
        assertTrue(services, services.contains("<LI>dsrepair</LI>") && services.contains("<LI>logger</LI>"));
    }
}
