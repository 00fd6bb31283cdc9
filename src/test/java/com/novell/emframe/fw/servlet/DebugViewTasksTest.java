/*
 * Starts a private slapd directory and a Jetty server over a temporary copy of the web
 * application, logs in once, then drives the webacc servlet with form posts and checks the
 * returned HTML. start() has to run first: it fills the static base URL, tree and session cookie,
 * and request() reads the cookie and replaces it on every call. The copied config.xml gets a
 * System.Logging.Priority setting of 3 inserted, and both it and PortalServlet.properties are
 * pointed at the fresh LDAP port. stop() shuts the server down, kills slapd through its pid file
 * and clears the system properties set for Jetty.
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
 * The Debug view's tasks registered in the debug module (debug/plugins/debug.xml), with debug logging on in the web
 * application's settings (System.Logging.Priority 3): the header links the view, the view lists the tasks, each
 * opens its page, and the asynchronous task's worker runs to its end behind the progress page.
 */
public class DebugViewTasksTest
{
    /**
     * Temporary directory holding both the LDAP data ("ldap") and the web application copy
     * ("webapp"); stop() finds slapd.pid through it.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_base;
    /**
     * host:port of the private LDAP server, written into the copied configuration and posted as
     * the login tree.
     */
    private static String sm_tree;
    /**
     * Session cookie as "name=value", sent on every request, so all tests run in the one session
     * that start() logged in.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // An assumption failing in @BeforeClass skips the whole class instead of failing it when
        // slapd is not installed.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("debugview").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The start script must exit with status 0; any other status fails the setup before Jetty
        // is touched.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk visits a directory before its contents, so each target directory exists
            // before a file is written or copied into it.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // Maps a source path onto the copy, e.g. src/main/webapp/WEB-INF/web.xml becomes
                // <tmp>/webapp/WEB-INF/web.xml.
                Path to = webapp.resolve(src.relativize(p).toString());
                // Only the two named files are rewritten: each "localhost:3890" becomes the new
                // tree, and the priority setting goes in front of each "</config>"; every other
                // file is copied unchanged.
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("localhost:3890", sm_tree)
                                    .replace("</config>", "<setting><name>System.Logging.Priority</name><value>3</value></setting></config>")
                                    .getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        int httpPort = freePort();
        // Set before the Jetty XML is configured; stop() clears these three again.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        // Ends in "/" because request() appends the servlet name.
        sm_base = "http://127.0.0.1:" + httpPort + "/nps/servlet/";
        // A plain GET first, so the session cookie is captured before the login form is posted on
        // that same session.
        request("webacc", null);
        request("webacc", "username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // new File((File) null, name) is allowed, so this line does not fail when setup stopped
        // before sm_dir was set; the sm_dir check below then keeps kill from running.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** The header links the Debug view, which lists the debug tasks; each opens its page. */
    @Test
    public void debugViewListsTheDebugTasksAndEachOpensItsPage() throws Exception
    {
        assertTrue(request("webacc", "taskId=fw.Header&merge=fw.Header").contains("view=Debug"));
        String view = request("webacc", "taskId=fw.Launch&merge=fw.Launch&view=Debug");
        // Each pair is a task id and a text its initial page must contain; some texts are
        // HTML-escaped because the page shows them as text.
        String[][] pages = {
            { "debug.JSPTask", "&lt;my-data&gt;Hello world&lt;/my-data&gt;" },
            { "debug.JspFrameTask", "NextState=FrameBottom" },
            { "debug.JspStateTask", "State: 0" },
            { "debug.TCTask", "name=\"TCForm\"" },
            { "debug.OSTask", "function setupMvsel(" },
            { "debug.DumpResourcesTask", "name=\"ResFile\"" },
            { "debug.DeprecatedAttributeTask", "User.name (authentication, read by the task)" },
            { "debug.DownloadFileTask", "This page is for testing downloading a file." },
            { "debug.TestSystemSupportedMethodTask", "Checked install files for directory system support" },
            { "debug.LaunchPrintersTask", "taskId=debug%2EPrinterTask2" },
            { "debug.TaskLauchingDemo", "delegate=debug.JspStateTask" },
            { "debug.AsyncTask", "name=\"errorRate\"" },
            { "debug.MiscTask", "Miscellaneous debug links." },
            { "debug.ConfigurationTask", "name=\"Config1\"" },
            { "debug.DelegateTask", "delegate=debug.StateTask" },
            { "debug.FrameTask", "ParentFrame=FrameBottom" },
            { "debug.LaunchTask", "launch=debug.StateTask" },
            { "debug.OSXSL", "taskId=fw.ObjectSelector" },
            { "debug.StateTask", "ReturnInCode=true" },
            { "debug.XSLTask", "<li>Hello world</li>" } };
        for (String[] page : pages)
        {
            // The view's links write dots as %2E, e.g. debug.JSPTask is looked for as
            // taskId=debug%2EJSPTask.
            assertTrue(page[0], view.contains("taskId=" + page[0].replace(".", "%2E")));
            String html = request("webacc", "taskId=" + page[0] + "&nextState=initialState");
            assertTrue(page[0] + ": " + html, html.contains(page[1]));
        }
        // PrinterTask2 is not in the list above; the view is not checked for it, only
        // LaunchPrintersTask's page links it, so its page is checked on its own.
        assertTrue(request("webacc", "taskId=debug.PrinterTask2&nextState=initialState").contains("Printer Task 2 Executed"));
    }

    /** The asynchronous task starts its worker; the progress page asks again until the worker is done. */
    @Test
    public void asyncTaskRunsItsWorkerToTheEnd() throws Exception
    {
        // Starting the task with 2 items and error rate 0 returns a progress page that reloads
        // itself through window.location.replace.
        String progress = request("webacc", "taskId=debug.AsyncTask&nextState=start&items=2&errorRate=0");
        assertTrue(progress, progress.contains("window.location.replace(\"webacc?taskId=debug.AsyncTask\")"));
        // Polls at most 20 times, 500 ms apart, so the worker gets about 10 seconds to finish.
        for (int i = 0; i < 20 && !progress.contains("Finished."); i++)
        {
            Thread.sleep(500);
            progress = request("webacc", "taskId=debug.AsyncTask");
        }
        assertTrue(progress, progress.contains("Finished.") && progress.contains("taskComplete=true"));
    }

    /** A debug event's XML carries its source as an attribute of the element and its text as the content. */
    @Test
    public void debugEventXmlHasTheSourceTagOnTheElement() throws Exception
    {
        String xml = new com.novell.nps.debug.DebugLogEvent(3, "DebugViewTasksTest", "logged", null).toXML();
        assertEquals("<DebugLogEvent sourceTag=\"DebugViewTasksTest\"><![CDATA[logged]]></DebugLogEvent>", xml);
    }

    private static String request(String servlet, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_base + servlet).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (DebugViewTasksTest)");
        if (sm_cookie != null)
            c.setRequestProperty("Cookie", sm_cookie);
        // A null form sends a GET; a form makes setDoOutput switch the request to a POST with that
        // body.
        if (form != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; any status other than 200 fails the calling test at
        // once.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the part before the first ';', e.g. "JSESSIONID=abc; Path=/nps" gives
        // "JSESSIONID=abc"; the cookie is replaced only when a JSESSIONID header arrives.
        if (set != null && set.startsWith("JSESSIONID"))
            sm_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        // Decoded as UTF-8 whatever charset the response declares.
        return page.toString("UTF-8");
    }

    private static int freePort() throws Exception
    {
        // Port 0 makes the OS pick a free port; the socket is closed before the number is
        // returned, so the caller binds it afterwards.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
