/*
 * Builds an appliance root in a temporary folder: identity, user and web login properties, licence
 * texts, a package file, a directory tree, printer driver files, the time zone table, a jar of
 * extension classes and a version record. It then launches the server application as a separate
 * JVM on that root and serves the redirect servlet from an embedded Jetty on a free loopback port.
 * Each page test opens an HTML page from stubs/applet in the applet viewer, with its URLs pointed
 * at that port, runs the calls in its script block and reads panel values; for changes it posts
 * the page's XML transactions to the servlet, then reopens the page or asks the server on port
 * 1100 directly. The server and web server are shared by all tests and stopped once; each test's
 * frames are disposed after it.
 */
package com.valrotec.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

import com.valrotec.server.ApplianceBaseVersion;

import standin.applet.AppletViewer;

/**
 * The admin applet's pages (stubs/applet) in the applet host against one appliance server (port
 * 1100, on an appliance folder of this machine) and the web server's TransportRedirectServlet:
 * each page runs its script, and the tests check what the panels show and what a change applied
 * through the page leaves on the server. Applets need a display (run under Xvfb).
 */
public class AdminAppletPagesTest {

    /**
     * Null when the environment is headless, because setup returns before creating it.
     */
    private static File root;
    /**
     * Replaced by the time zone test, which stops and starts the server.
     */
    private static Process server;
    private static Server web;
    /**
     * The port Jetty actually bound, substituted into every page.
     */
    private static int port;
    /**
     * An instance field, so JUnit's fresh instance for each test gives each test its own list.
     */
    private final List<Frame> frames = new ArrayList<Frame>();

    private static void write(File f, String s) throws Exception {
        // Missing parent directories are created first.
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) { w.write(s); }
    }

    private static void startServer() throws Exception {
        // The child JVM gets the test's class path with every entry made absolute, because it runs
        // with the root as its working directory and relative entries would otherwise resolve
        // there.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.naming/com.sun.jndi.toolkit.ctx=ALL-UNNAMED",
                "--add-exports", "java.base/sun.security.provider=ALL-UNNAMED",
                "-Dvalrotec.root=" + root.getPath(), "-cp", Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
                    .map(p -> new File(p).getAbsolutePath()).collect(java.util.stream.Collectors.joining(File.pathSeparator)),
                "com.valrotec.server.ServerApplication")
            .directory(root).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(root, "server.log"))).start();
        // Polls port 1100 up to 600 times at 100 ms intervals, about a minute; if it never opens,
        // the loop simply ends and the steps below fail.
        for (int i = 0; i < 600; i++) {
            try (Socket s = new Socket("127.0.0.1", 1100)) { break; } catch (Exception e) { Thread.sleep(100); }
        }
        OutputStream console = server.getOutputStream();
        // Three answer lines for the server's console prompts, flushed so the process reads them
        // at once.
        console.write("identity\nyes\nyes\n".getBytes());
        console.flush();
        TransportLayerClient c = new TransportLayerClient("127.0.0.1", 1100);
        try {
            // An open port is not enough: "get timezone zone" is retried up to 300 times at 100 ms
            // until its status is 1.
            for (int i = 0; i < 300 && 1 != c.invoke("get", TAPNamedValue.constructTNVArgs("timezone zone"))[0][0].getStatus(); i++)
                Thread.sleep(100);
        } finally {
            c.close();
        }
    }

    private static void stopServer() throws Exception {
        // waitFor makes sure the old process has exited before a following startServer launches a
        // new one.
        server.destroy();
        server.waitFor();
    }

    @BeforeClass
    public static void appliance() throws Exception {
        // A headless setup returns early, leaving server and web null; stop checks for that.
        if (GraphicsEnvironment.isHeadless()) return;
        root = Files.createTempDirectory("appl").toFile();
        write(new File(root, "etc/identity.properties"), "server=APPL1\ncontext=appliance\nadmin.password=secret\nsupervisor=ID:400109,ID:400109.apps.appliance\n");
        write(new File(root, "etc/users.properties"), "ID\\:400109=secret\n");
        write(new File(root, "etc/weblogins.properties"), "s1.user=ID:400109\ns1.password=secret\n");
        // "sys:" and "data:" become ordinary directory names under the root.
        write(new File(root, "sys:/etc/eula.txt"), "Licence agreement. Accept?\n");
        write(new File(root, "sys:/etc/rsynceula.txt"), "Rsync licence. Accept?\n");
        write(new File(root, "data:/packages/sp1.owu"), "package\n");
        // the directory tree with the appliance's organization
        new File(root, "directory/APPLIANCE_TREE/appliance").mkdirs();
        for (String os : new String[] { "2", "7", "8", "10" })
            write(new File(root, "print/drivers/" + os + "/laser/laser.inf"), "name=Generic Laser\nmanufacturer=Generic\n");
        // The source path is relative, so the tests must run from the project directory, as the
        // stubs/applet pages also require.
        Files.copy(Path.of("src/main/resources/resource/TimeZone.ini"), Path.of(root.getPath(), "sys:/etc/timezone.ini"));
        // The class's code source must be a directory of class files, since it is walked as a file
        // tree below.
        Path classes = Path.of(com.valrotec.TAPSettingsExtensions.TAPSettings_Admin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File jar = new File(root, "sys:/etc/applianc/extend/valrotec-ext.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> s = Files.walk(classes.resolve("com/valrotec"))) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String name = classes.relativize(p).toString().replace(File.separatorChar, '/');
                // Only regular files in the three extension packages are packed; names use '/' as
                // jar entries require.
                if (!Files.isRegularFile(p) || !name.matches("com/valrotec/TAP(Extensions|SettingsExtensions|StatsExtensions)/.*")) continue;
                out.putNextEntry(new JarEntry(name));
                out.write(Files.readAllBytes(p));
                out.closeEntry();
            }
        }
        System.setProperty("valrotec.root", root.getPath());
        // The version tool reads the root from the system property, which is cleared even if the
        // tool throws, so it does not stay set for the rest of the JVM.
        try { ApplianceBaseVersion.main(new String[] { "/version=2.1.0.0", "/build=1" }); }
        finally { System.clearProperty("valrotec.root"); }
        startServer();
        web = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setHost("127.0.0.1");
        // Port 0 lets the system choose; the bound port is read after start.
        connector.setPort(0);
        web.addConnector(connector);
        // the web server's servlet (of the default package)
        new Context(web, "/nps").addServlet(new ServletHolder((javax.servlet.Servlet)Class.forName("TransportRedirectServlet").getDeclaredConstructor().newInstance()),
            "/TransportRedirectServlet/*");
        web.start();
        port = connector.getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Both checks are needed because a headless setup leaves both fields null.
        if (null != web) web.stop();
        if (null != server) stopServer();
    }

    @After
    public void close() {
        for (Frame f : frames) f.dispose();
    }

    /** the page in the applet host, its script run */
    private AppletViewer open(String name) throws Exception {
        // Skips the test rather than failing it when no display is present.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // Pages point at port 8080; the URL is rewritten to Jetty's actual port before loading.
        String page = new String(Files.readAllBytes(Path.of("stubs/applet", name + ".html")), "UTF-8")
            .replace("http://127.0.0.1:8080/nps/", "http://127.0.0.1:" + port + "/nps/");
        AppletViewer viewer = new AppletViewer(new File("stubs/applet", name + ".html").toURI().toURL());
        frames.add(viewer.load(page));
        // DOTALL lets the block span lines and the reluctant match stops at the first closing tag;
        // a page without the block makes group(1) throw IllegalStateException.
        Matcher m = Pattern.compile("<script type=\"text/x-applet-calls\">(.*?)</script>", Pattern.DOTALL).matcher(page);
        m.find();
        // Each non-blank line is executed as one call, in order.
        for (String line : m.group(1).split("\n"))
            if (0 < line.trim().length()) viewer.call(line);
        return viewer;
    }

    private static void apply(AppletViewer v, String panel) throws Exception {
        // saveSettings must report "1" before its transactions are sent.
        assertEquals("1", v.call("HTMLFramework.callApplet(\"" + panel + "\", \"saveSettings\", \"\")"));
        String answer = (String)v.call("post(\"TransportRedirectServlet/apply\", HTMLFramework.getXMLTransactions())");
        // Accepted only if some status is "1" and no status starts with a minus sign.
        assertTrue(answer, answer.contains("status=\"1\"") && !answer.contains("status=\"-"));
    }

    @Test
    public void dnsLookupShowsTheAddressesOfAName() throws Exception {
        AppletViewer v = open("dnslookup");
        // Row 0 of the result holds the address in column 0 and the name in column 1.
        assertEquals("127.0.0.1", v.call("DnsResult.getItemStringData(0, 0)"));
        assertEquals("localhost", v.call("DnsResult.getItemStringData(0, 1)"));
    }

    @Test
    public void pingAnswersForEachAddress() throws Exception {
        AppletViewer v = open("ping");
        assertEquals("Yes", v.call("PingTable.getItemStringData(0, 1)"));
        assertEquals("Yes", v.call("PingTable.getItemStringData(1, 1)"));
        assertEquals("Yes", v.call("PingTable.getItemStringData(1, 2)"));
    }

    @Test
    public void dateAndTimeChangeIsReadBack() throws Exception {
        AppletViewer v = open("datetime");
        assertEquals("false", v.call("ModeSync.getStringData()"));
        // The change is made in the page, applied, then checked on a freshly opened page, so the
        // values must come from the server.
        v.call("ModeSync.setStringData(\"true\")");
        v.call("Servers.addRow()");
        v.call("Servers.setItemStringData(0, 0, \"127.0.0.1\")");
        apply(v, "DateTimePanel");
        v = open("datetime");
        assertEquals("true", v.call("ModeSync.getStringData()"));
        assertEquals(1, v.call("Servers.getRowCount()"));
    }

    @Test
    public void protocolSwitchedOnIsReadBack() throws Exception {
        AppletViewer v = open("protocols");
        // checks counts the protocols switched on; none is on for a new appliance.
        assertEquals(0, checks(v));
        v.call("HTMLFramework.setHTML(\"protocol http enable\", \"true\")");
        apply(v, "ProtocolsPanel");
        assertEquals(1, checks(open("protocols")));
    }

    @Test
    public void protocolsReadAgainKeepTheirColumns() throws Exception {
        AppletViewer v = open("protocols");
        // Column count and checked count are taken before re-reading, and both must be unchanged
        // after it.
        Object columns = v.call("DataAccess.getColumnCount()");
        int on = checks(v);
        assertEquals("1", v.call("HTMLFramework.callApplet(\"ProtocolsPanel\", \"readSettings\", \"\")"));
        assertEquals(columns, v.call("DataAccess.getColumnCount()"));
        assertEquals(on, checks(v));
    }

    @Test
    public void protocolSwitchedOnWithoutTheAddressIsNotCheckedForIt() throws Exception {
        AppletViewer v = open("protocols");
        int on = checks(v);
        v.call("HTMLFramework.setHTML(\"protocol ftp enable\", \"true\")");
        apply(v, "ProtocolsPanel");
        // the address that switching it on bound it to taken away again
        TransportLayerClient c = new TransportLayerClient("127.0.0.1", 1100);
        try {
            // Two calls go in one invoke, as parallel arrays of names and arguments: clear the ftp
            // protocol's address, then apply with no arguments.
            TAPReturnValue[][] ret = c.invoke(new String[] { "clear", "apply" },
                new TAPNamedValue[][] { TAPNamedValue.constructTNVArgs("protocol ftp address"), {} });
            assertEquals(1, ret[0][0].getStatus());
        } finally {
            c.close();
        }
        // Without the address the ftp switch must not count, so the count returns to its value
        // before the change.
        assertEquals(on, checks(open("protocols")));
    }

    /** the protocols switched on for the appliance's address */
    private static int checks(AppletViewer v) throws Exception {
        int n = 0;
        // Column 0 is skipped; each later column whose row 0 cell shows check.gif counts as one
        // protocol, and the column count is read again on each pass.
        for (int c = 1; c < (Integer)v.call("DataAccess.getColumnCount()"); c++)
            if ("check.gif".equals(v.call("DataAccess.getItemStringData(0, " + c + ")"))) n++;
        return n;
    }

    @Test
    public void timeZoneChangeSurvivesARestart() throws Exception {
        AppletViewer v = open("timezone");
        v.call("TimeZone.setStringData(\"5\")");
        assertEquals("1", v.call("HTMLFramework.callApplet(\"TimeZonePanel\", \"saveSettings\", \"\")"));
        // Unlike apply, this post's answer is not checked; the value read after the restart is the
        // check.
        v.call("post(\"TransportRedirectServlet/apply\", HTMLFramework.getXMLTransactions())");
        stopServer();
        // A new server process on the same root must read the time zone back from what the first
        // one stored.
        startServer();
        assertEquals("5", open("timezone").call("TimeZone.getStringData()"));
    }

    @Test
    public void healthStatisticsAndStorageAreShown() throws Exception {
        assertTrue(0 < ((String)open("healthstatus").call("StartTime.getStringData()")).length());
        assertEquals("1", open("performancecpu").call("HTMLFramework.callApplet(\"CPUPanel\", \"readSettings\", \"\")"));
        // "All Adapters", then each adapter that the server lists on this machine when it lists more than one
        TransportLayerClient c = new TransportLayerClient("127.0.0.1", 1100);
        int adapters;
        // The number of adapters is the length of the first result row.
        try { adapters = c.invoke("get", TAPNamedValue.constructTNVArgs("adapters"))[0].length; } finally { c.close(); }
        // For example, 3 adapters listed give 4 entries, while a single adapter gives 1.
        assertEquals(1 < adapters ? adapters + 1 : 1, open("performancenetwork").call("Adapters.getDataCount()"));
        // Column 2 of the first storage row must be a percentage.
        assertTrue(((String)open("storage").call("DataTable.getItemStringData(0, 2)")).endsWith("%"));
    }

    @Test
    public void ipSettingsShowTheApplianceAddress() throws Exception {
        AppletViewer v = open("ipsettings");
        assertEquals("172.22.0.1", v.call("Address.getStringData()"));
        assertEquals("255.255.128.0", v.call("Mask.getStringData()"));
    }

    @Test
    public void printerAddedIsListed() throws Exception {
        AppletViewer v = open("printercreator");
        v.call("PrinterName.setStringData(\"lab1\")");
        v.call("Address.setStringData(\"127.0.0.1\")");
        // The panel builds the request for "add printer", which is wrapped with request id "1",
        // posted, and its answer is fed back to the panel, which must return 1.
        assertEquals(1, v.call("CreatorPanel.provideServerResponse(\"add printer\", post(\"TransportRedirectServlet/request\", "
            + "HTMLFramework.buildXMLRequest(\"1\", HTMLFramework.callApplet(\"CreatorPanel\", \"queryServerRequest\", \"add printer\"))))"));
        v = open("printermanager");
        assertEquals(1, v.call("Printers.getRowCount()"));
        assertEquals("lab1", v.call("Printers.getItemStringData(0, 0)"));
    }

    @Test
    public void userAddedIsListedWithItsAttributesAndItsPasswordKept() throws Exception {
        AppletViewer v = open("adduser");
        v.call("UserName.setStringData(\"jsmith\")");
        v.call("Password.setStringData(\"pw1\")");
        v.call("Confirm.setStringData(\"pw1\")");
        v.call("FullName.setStringData(\"John Smith\")");
        // validateState must accept the form before the dialog's shutdown request is posted.
        assertEquals("1", v.call("HTMLFramework.callApplet(\"AddUserDialog\", \"validateState\", \"\")"));
        String answer = (String)v.call("post(\"TransportRedirectServlet/request\", HTMLFramework.callApplet(\"AddUserDialog\", \"queryPanelShutdownServerRequest\", \"\"))");
        // The answer must carry the new name as element text and no negative status.
        assertTrue(answer, answer.contains(">jsmith<") && !answer.contains("status=\"-"));
        v = open("usergroup");
        // The argument is the node's full name followed by ",true".
        v.call("HTMLFramework.callApplet(\"USERS TREE BROWSER\", \"setSelectedNode\", \"jsmith.appusers.appliance,true\")");
        assertEquals("jsmith", v.call("NameTable.getItemStringData(0, 1)"));
        assertEquals("John Smith", v.call("AttrTable.getItemStringData(0, 1)"));
        // where the server's login looks for it
        Properties users = new Properties();
        // The server's user file is read directly, keyed by the user's full name, and must hold
        // the password entered in the form.
        try (FileInputStream in = new FileInputStream(new File(root, "etc/users.properties"))) { users.load(in); }
        assertEquals("pw1", users.getProperty("jsmith.appusers.appliance"));
    }

    @Test
    public void listItemShowsTheDisplayTextSet() throws Exception {
        AppletViewer v = open("printdrivermanager");
        v.call("HTMLFramework.callApplet(\"WIN DRIVER\", \"addStringDataDisplay\", \"lab,Lab printer\")");
        // The new item is the last one, at index count - 1.
        int i = (Integer)v.call("WinDriver.getDataCount()") - 1;
        v.call("HTMLFramework.callApplet(\"WIN DRIVER\", \"setDisplayText\", \"" + i + ",Printer in the lab\")");
        assertEquals("Printer in the lab", v.call("HTMLFramework.callApplet(\"WIN DRIVER\", \"getDisplayText\", \"" + i + "\")"));
        // setDisplayText changes only what is shown; the item's string data stays "lab".
        assertEquals("lab", v.call("WinDriver.getStringData(" + i + ")"));
    }

    @Test
    public void choiceItemShowsTheDisplayTextSet() throws Exception {
        AppletViewer v = open("printdrivermanager");
        v.call("HTMLFramework.callApplet(\"WIN OS\", \"setDisplayText\", \"0,Windows 2000 Professional\")");
        assertEquals("Windows 2000 Professional", v.call("HTMLFramework.callApplet(\"WIN OS\", \"getDisplayText\", \"0\")"));
        // The display text of item 0 changed, but its data value did not.
        assertEquals("Windows 2000", v.call("WinOS.getStringData(0)"));
    }

    @Test
    public void webAdminLogSettingIsSetAndRead() {
        // Admin_HTTP is used directly, with null as its first argument, without the server or a
        // page.
        Admin_HTTP http = new Admin_HTTP();
        assertTrue(http.setValue(null, new TAPNamedValue("http log level", "debug")));
        assertEquals("debug", ((TAPValue)http.getValue(null, "http log level")[0]).getStringValue());
    }

    @Test
    public void replicationLoginWithNoAdminShowsItsAlert() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The page is built inline and shares one codebase at Jetty's port and one size for every
        // applet.
        String base = " codebase=\"http://127.0.0.1:" + port + "/nps/\" width=\"200\" height=\"24\">";
        StringBuilder page = new StringBuilder("<html><head><meta name=\"nas-session\" content=\"s1\"></head><body>")
            .append("<applet code=\"com.valrotec.client.HTMLFramework\" name=\"HTMLFramework\"").append(base).append("</applet>")
            .append("<applet code=\"com.valrotec.client.HTMLPanel\" name=\"AuthDialog\"").append(base)
            .append("<param name=\"ApplianceApplet_Class\" value=\"com.valrotec.client.HTMLDialogImpl_ReplicationAuthenticate\"></applet>");
        // Each row holds the applet name, the suffix of its ApplianceApplet_Name and its widget
        // class.
        String[][] widgets = { { "Admin", "ADMIN", "NATextField" }, { "Password", "PASSWORD", "NATextField" },
            { "Server", "IPADDRESS", "NAIPAddressField" } };
        for (String[] w : widgets)
            page.append("<applet code=\"com.valrotec.client.HTMLWidgetContainer\" name=\"").append(w[0]).append("\"").append(base)
                .append("<param name=\"ApplianceApplet_Name\" value=\"REPLICATION AUTHENTICATE ").append(w[1]).append("\">")
                .append("<param name=\"ApplianceApplet_Class\" value=\"com.valrotec.client.").append(w[2]).append("\"></applet>");
        AppletViewer v = new AppletViewer(new File("stubs/applet/replication.html").toURI().toURL());
        frames.add(v.load(page.append("</body></html>").toString()));
        // The widgets are initialised before the dialog, then the dialog again through the
        // framework.
        for (String[] w : widgets)
            v.call(w[0] + ".initialize(0, null)");
        v.call("AuthDialog.initialize(0, null)");
        v.call("HTMLFramework.callApplet(\"AuthDialog\", \"initialize\", \"\")");
        // Only password and server are filled; the admin field stays empty, so validateState must
        // return -104, which queryStatusResponse turns into its alert text.
        v.call("Password.setStringData(\"pw1\")");
        v.call("Server.setStringData(\"127.0.0.1\")");
        String status = (String)v.call("HTMLFramework.callApplet(\"AuthDialog\", \"validateState\", \"\")");
        assertEquals("-104", status);
        assertEquals(":alertnoadminforpassword; ;#11#", v.call("HTMLFramework.callApplet(\"AuthDialog\", \"queryStatusResponse\", \"" + status + "\")"));
    }

    @Test
    public void upgradeListsThePackagesOfAVolume() throws Exception {
        // findNode must return a node for the packages folder of the DATA volume; the upgrade tree
        // fills that folder from the server's data:/packages directory.
        assertNotNull(open("upgrade").call("HTMLFramework.callApplet(\"FILE TREE SP\", \"findNode\", \"DATA:\\packages\\\")"));
    }
}
