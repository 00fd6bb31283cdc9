/*
 * Starts an LDAP server through a shell script and a Jetty server from the project's XML
 * configuration, both on free ports, and drives the framework's login servlet over HTTP as a
 * browser would. start() runs once before the tests. It launches the directory, copies the web
 * application into a temporary folder with its two settings files pointed at the new directory
 * address, then sets system properties and starts Jetty; stop() undoes both. Each test makes a
 * Session that carries the session cookie, so the sequence of login page, login post and later
 * requests models one logged-in user. The URL, tree and login helpers are package-visible so
 * WebAppPagesTest can reuse this harness.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The framework's login through the real servlets: the test starts its own directory
 * (src/main/ldap/start-slapd.sh on a free port) and the container of the README
 * (src/main/jetty/jetty.xml, in this JVM, on a free port) on a copy of the web application whose
 * settings name that directory. WebAppPagesTest runs in the same harness.
 */
public class WebAppLoginTest
{
    /**
     * Matches a password field written as name=password, name="password" or name='password',
     * followed by a quote, space or '>', so a field such as name="passwordConfirm" does not count;
     * finding it means the response is the login page.
     */
    private static final Pattern LOGIN_FORM = Pattern.compile("name=[\"']?password[\"' >]", Pattern.CASE_INSENSITIVE);

    private static File sm_dir;
    private static Server sm_server;
    /**
     * Base URL of the webacc servlet; the other tests build the portalservice, resource and
     * runtime URLs from it by string replacement.
     */
    static String sm_url;
    /**
     * Directory address as host:port, used both as the login form's tree value and in the LDAP
     * URLs.
     */
    static String sm_tree;

    @BeforeClass
    public static void start() throws Exception
    {
        // A failed assumption in @BeforeClass skips every test in the class instead of failing it.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        assumeTrue("the framework servlets are not in the build",
                   loadable("com.novell.nps.PortalServlet") && loadable("com.novell.emframe.fw.servlet.AuthenticatorServlet"));
        sm_dir = Files.createTempDirectory("webapp").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The script must exit with 0 before the directory is used, so it is expected to return
        // only once slapd is running.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;

        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // A for-each over the stream's iterator lets the IOException from Files.write and
            // Files.copy propagate, which a forEach lambda could not do.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // The relative path is resolved as a string under the copy, so each file keeps its
                // place in the tree.
                Path to = webapp.resolve(src.relativize(p).toString());
                // Files.walk lists a directory before its contents, so every folder exists before
                // its files are written into it.
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8)
                                    .replace("localhost:3890", sm_tree).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        int httpPort = freePort();
        // These properties are set before XmlConfiguration reads jetty.xml so that the
        // configuration can pick them up; stop() clears them again.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // File(File, String) accepts a null parent, so this line still works when start() failed
        // before sm_dir was set; the sm_dir check below keeps that path from being used.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Clearing the properties keeps later test classes in the same JVM from seeing this run's
        // ports and paths.
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    @Test
    public void logsInAndOutAndRefusesAWrongPassword() throws Exception
    {
        Session user = new Session();
        // A null form sends a GET, which opens a new session on the login page.
        assertTrue("login page", LOGIN_FORM.matcher(user.request(null)).find());

        // A wrong password must answer with the login form again, this time marked with the
        // AuthError element.
        String wrong = user.request(login("jdoe-is-not-this"));
        assertTrue("a wrong password is refused", LOGIN_FORM.matcher(wrong).find());
        assertTrue("with the login error message", wrong.contains("id=\"AuthError\""));

        String main = user.request(login("jdoepw"));
        assertFalse("logged in: the framework's page, not the login form", LOGIN_FORM.matcher(main).find());
        assertFalse("still logged in on the next request", LOGIN_FORM.matcher(user.request(null)).find());

        // Posting fw.exit=true ends the session, and the reply is the login form.
        assertTrue("logged out", LOGIN_FORM.matcher(user.request("fw.exit=true")).find());
    }

    @Test
    public void headersExitLogsOut() throws Exception
    {
        Session user = new Session();
        user.request(null);
        user.request(login("jdoepw"));
        // Turns ".../nps/servlet/webacc" into
        // ".../nps/servlet/portalservice?NPService=iManagerContainer&exit=true", the exit link of
        // the portal header, and requests it with GET.
        String exit = sm_url.replace("webacc", "portalservice?NPService=iManagerContainer&exit=true");
        assertTrue("Exit ends on the login page", LOGIN_FORM.matcher(user.request(exit, null)).find());
        assertTrue("logged out", LOGIN_FORM.matcher(user.request(null)).find());
    }

    @Test
    public void objectSelectorBrowsesTheDirectoryAndNamesAMissingContainer() throws Exception
    {
        Session user = new Session();
        user.request(null);
        user.request(login("jdoepw"));
        // The browse request lacks only the container; each call appends a URL-encoded DN.
        String browse = "taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&SearchToken=SearchTokenPost&OS.Container=";

        String tree = user.request(browse + URLEncoder.encode("o=example", "UTF-8"));
        assertTrue("the entries under o=example", tree.contains("cn=jdoe") && tree.contains("ou=staff"));

        String missing = user.request(browse + URLEncoder.encode("ou=nothere,o=example", "UTF-8"));
        // The error page is expected to quote the DN it could not find in single quotes.
        assertTrue("the error page names the missing container", missing.contains("'ou=nothere,o=example'"));
    }

    @Test
    public void mainScreenListsTheUsersRolesAndTheirTasks() throws Exception
    {
        Session jdoe = new Session();
        jdoe.request(null);
        jdoe.request(login("jdoepw"));
        assertTrue("the main screen's role and task frame", jdoe.request("taskId=dev.Empty&merge=fw.Body&view=Tasks")
                   .contains("src=\"webacc?taskId=fw.Launch&merge=fw.Launch&view=Tasks\""));
        String header = jdoe.request("taskId=fw.Header&merge=fw.Header");
        assertFalse("the header's script holds no page markup", header.contains("%>"));
        assertTrue("the header names the user; its images under the fw module",
                   header.contains(">cn=jdoe,ou=staff,o=example</span>") && header.contains("/portal/modules/fw/images/logout1.gif"));
        String all = jdoe.request("taskId=fw.Launch&merge=fw.Launch&view=Tasks");
        // jdoe holds no role in the directory, so the launcher lists every registered role; the
        // dot in the task id appears as %2E and the ampersand as &amp;.
        assertTrue("no roles in the directory: every registered role",
                   all.contains("UDDI Registry") && all.contains("href=\"webacc?taskId=UDDI%2EUDDIDefaultTaskLauncher&amp;nextState=initialState\" target=\"Content\""));
        assertTrue("the Tasks button shows on a device with no selected image",
                   jdoe.request("taskId=fw.Header&merge=fw.Header&DeviceType=default").matches("(?s).*#tasks \\{[^}]*visibility: visible \\}.*"));

        Session admin = new Session();
        admin.request(null);
        // A second, independent session logs in with a different username and tree value; the
        // directory assigns this account one role.
        admin.request("username=admin.example&password=secret&tree=EXAMPLE_TREE");
        String assigned = admin.request("taskId=fw.Launch&merge=fw.Launch&view=Tasks");
        assertTrue("the role the directory assigns", assigned.contains("webacc?taskId=DSRepair%2EDSRepairBasic"));
        assertFalse("and no other", assigned.contains("UDDI"));
    }

    /**
     * Builds the login post for jdoe with each value URL-encoded; the DN becomes
     * cn%3Djdoe%2Cou%3Dstaff%2Co%3Dexample and a tree such as localhost:41234 becomes
     * localhost%3A41234.
     */
    static String login(String password) throws Exception
    {
        return "username=" + URLEncoder.encode("cn=jdoe,ou=staff,o=example", "UTF-8")
             + "&password=" + URLEncoder.encode(password, "UTF-8") + "&tree=" + URLEncoder.encode(sm_tree, "UTF-8");
    }

    /** A browser session: keeps the container's session cookie, posts forms to the framework. */
    static class Session
    {
        /**
         * Holds only the "JSESSIONID=value" pair; it stays null until a response sets it, and
         * every Session object starts without one.
         */
        private String m_cookie;

        String request(String form) throws Exception
        {
            return request(sm_url, form);
        }

        String request(String url, String form) throws Exception
        {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("User-Agent", "Mozilla/5.0 (WebAppLoginTest)");
            if (m_cookie != null)
                c.setRequestProperty("Cookie", m_cookie);
            if (form != null)
            {
                // setDoOutput(true) makes HttpURLConnection send a POST, so a non-null form is
                // posted and a null form is sent as GET.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream())
                {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Every page request must answer 200; any other status fails the calling test at once.
            assertEquals(200, c.getResponseCode());
            String set = c.getHeaderField("Set-Cookie");
            // Keeps the text before the first ';', so "JSESSIONID=abc123;Path=/nps" becomes
            // "JSESSIONID=abc123"; other Set-Cookie headers leave the stored cookie unchanged.
            if (set != null && set.startsWith("JSESSIONID"))
                m_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream())
            {
                in.transferTo(page);
            }
            return page.toString("UTF-8");
        }
    }

    private static boolean loadable(String name)
    {
        try
        {
            // Passing false loads the class without running its static initializers; any
            // Throwable, including ClassNotFoundException and linkage errors, counts as not
            // loadable.
            Class.forName(name, false, WebAppLoginTest.class.getClassLoader());
            return true;
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    private static int freePort() throws Exception
    {
        // Binding to port 0 lets the system choose an unused port; the socket is closed on return
        // so the server can bind to that port.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
