/*
 * Runs the two role-based services reports, roles of a user and tasks of a user, against a private
 * slapd and Jetty container, posting the fields their form pages post. start and stop match
 * JoinedRightsTasksTest: slapd on a free port, a web app copy aimed at it, Jetty from jetty.xml,
 * and a login as admin.example. All requests share one session through sm_cookie. report starts a
 * report for admin.example, polls its refresh step until the page links to the finished step, then
 * fetches that step, and the test checks the page for known roles and tasks.
 */
package com.novell.emframe.fw.servlet;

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
 * The role-based services reports registered in fw.xml (fw.RolesToUserReport, fw.TasksToUserReport), run as their
 * form pages post them against the README's slapd and container: the report thread runs, the finished step lists
 * the roles of cn=admin,o=example and the tasks of those roles.
 */
public class JoinedTasksTest
{
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_url;
    private static String sm_tree;
    /**
     * The "JSESSIONID=<id>" pair from the last Set-Cookie, sent on every request so the whole
     * class runs in one logged-in session.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // With slapd missing the class is skipped, and stop copes with the null fields that
        // leaves.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("joinedtasks").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The script must exit 0 once slapd is running; the slapd pid file it leaves under ldap is
        // what stop kills.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk yields each directory before its entries, so folders are created before
            // files are copied into them.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                Path to = webapp.resolve(src.relativize(p).toString());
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
        // Set before jetty.xml is applied and cleared in stop.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // The GET gets a session cookie; the login is then posted in that session.
        request(null);
        request("username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** Roles assigned to a user and tasks assigned to a user: the form opens, the report lists what the tree assigns. */
    @Test
    public void rbsReportsListTheRolesAndTasksOfAUser() throws Exception
    {
        // Opening the form must show the user field that report then fills.
        assertTrue(request("taskId=fw.RolesToUserReport&nextState=initialState").contains("name=\"SelectedUserFDN\""));
        // The start string is appended after nextState=, so "&directCB=true" arrives as a field of
        // its own.
        String roles = report("fw.RolesToUserReport", "getRolesReport&directCB=true");
        assertTrue(roles, roles.contains("Directory Repair.Role Based Service 2.example") && roles.contains("Replicas"));

        assertTrue(request("taskId=fw.TasksToUserReport&nextState=initialState").contains("name=\"SelectedUserFDN\""));
        String tasks = report("fw.TasksToUserReport", "getTasksReport");
        assertTrue(tasks, tasks.contains("DSRepairBasic.DSRepair.Role Based Service 2.example") && tasks.contains("RWizReplicaView"));
    }

    /** Starts the report as its form posts it, follows the refresh step until the page sends on to finished, returns that page. */
    private static String report(String taskId, String start) throws Exception
    {
        // The first post carries the user, merge and error fields; the refresh and finished steps
        // only name the task and state.
        String page = request("taskId=" + taskId + "&merge=" + taskId + "&error=dev.GenErr&User.context=&SelectedUserFDN=admin.example&nextState=" + start);
        // Polls up to 40 times at 500 ms, about 20 seconds, until the page links on to
        // nextState=finished.
        for (int i = 0; i < 40 && !page.contains("nextState=finished"); i++)
        {
            Thread.sleep(500);
            page = request("taskId=" + taskId + "&User.context=&nextState=refresh");
        }
        // The finished step is fetched even when polling ran out; the test's contains checks then
        // fail on that page.
        return request("taskId=" + taskId + "&User.context=&nextState=finished");
    }

    private static String request(String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
        // request works as in JoinedRightsTasksTest: POST when form is non-null, cookie kept from
        // Set-Cookie, 200 required, body read as UTF-8.
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (JoinedTasksTest)");
        if (sm_cookie != null)
            c.setRequestProperty("Cookie", sm_cookie);
        if (form != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && set.startsWith("JSESSIONID"))
            sm_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        return page.toString("UTF-8");
    }

    private static int freePort() throws Exception
    {
        // Port 0 makes the OS pick a free port, which is released when the socket closes on
        // return.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
