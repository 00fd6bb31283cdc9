/*
 * Runs the Object View tasks and the framework helpers end to end over HTTP. Start launches an
 * LDAP server on a free port through a script and writes this server's address into the portal
 * entry. It then copies the web app into a temporary folder with its LDAP address rewritten, adds
 * a small XML file and style sheet, and starts Jetty from jetty.xml on a second free port. Tests
 * reach the servlets under sm_base with a session cookie: most share the admin cookie made in
 * start, while those that log out, change preferences or act as another client log in again.
 * request sends every call and fails on any 5xx answer, and stop halts Jetty and kills the LDAP
 * server through its pid file.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.novell.nps.debug.DebugLogEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * Object View (fw.ObjectView and the tasks it lists and sets up, fw/plugins/ObjectView.xml) and the framework's
 * helper tasks (fw/plugins/FwHelpers.xml), requested as the view's frames and forms request them, against the
 * README's slapd as admin.example on EXAMPLE_TREE (the tree with role-based services).
 */
public class ObjectViewTasksTest
{
    /**
     * Temporary root holding the LDAP data under ldap/ (where stop looks for slapd.pid) and the
     * copied web app under webapp/.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_base;
    /**
     * host:port of the LDAP server; it also replaces localhost:3890 in the copied configuration
     * files.
     */
    private static String sm_tree;
    /**
     * Session cookie (name=value) of the admin login made once in start.
     */
    private static String sm_admin;

    @BeforeClass
    public static void start() throws Exception
    {
        // A failed assumption in @BeforeClass marks every test of the class as skipped rather than
        // failed when the slapd binary is absent.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("objectview").toFile();
        // Both ports are picked before anything starts: the LDAP one goes into the script and the
        // config files, and the HTTP one into bhLocation and jetty.port.
        int ldapPort = freePort(), httpPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The script must exit with 0 while the server keeps running; stop later kills that server
        // through its pid file.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        // this portal server is the portal's one location: the events it posts to itself are taken
        Process modify = new ProcessBuilder("ldapmodify", "-x", "-H", "ldap://" + sm_tree, "-D", "cn=admin,o=example",
                                            "-w", "secret").start();
        // The LDIF is written and the stream closed before waitFor, because ldapmodify reads until
        // end of input and would never finish with the stream open.
        try (OutputStream out = modify.getOutputStream())
        {
            out.write(("dn: cn=portal,o=example\nchangetype: modify\nadd: bhLocation\nbhLocation: http://127.0.0.1:"
                       + httpPort + "/nps\n").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(0, modify.waitFor());
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Files.walk lists a folder before its contents, so createDirectories always runs before
        // the files inside that folder are written.
        try (Stream<Path> files = Files.walk(src))
        {
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // The relative path is re-rooted under the temporary webapp folder, so
                // src/main/webapp/a/b maps to <sm_dir>/webapp/a/b.
                Path to = webapp.resolve(src.relativize(p).toString());
                // String.matches needs the whole file name to match one of the two names. Only
                // those two files get localhost:3890 replaced by the started server's host:port;
                // every other file is copied byte for byte.
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8)
                                    .replace("localhost:3890", sm_tree).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        // Test data for the TransformService check: the style sheet below turns this file into
        // <p>Name: jdoe</p>.
        Files.write(webapp.resolve("ovtest.xml"), "<names><name>jdoe</name></names>".getBytes(StandardCharsets.UTF_8));
        Files.write(webapp.resolve("ovtest.xsl"), ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                    + "<xsl:template match=\"/\"><p>Name: <xsl:value-of select=\"names/name\"/></p></xsl:template></xsl:stylesheet>")
                    .getBytes(StandardCharsets.UTF_8));
        // Set before jetty.xml is applied, so the configuration can read the HTTP port, the web
        // app folder and the LDAP URL while it builds the server.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        // configure builds the object that the XML describes, and the cast requires that object to
        // be a Jetty Server.
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_base = "http://127.0.0.1:" + httpPort + "/nps/servlet/";
        // Logs in by the tree name EXAMPLE_TREE; the portal test logs in with the host:port
        // instead.
        sm_admin = login("admin.example", "EXAMPLE_TREE", null);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Each step checks what start reached, because a skipped or failed start can leave the
        // server or the folder unset.
        if (sm_server != null)
            sm_server.stop();
        // When sm_dir is null the parent is null and the File is a bare relative slapd.pid, which
        // is why the kill also requires sm_dir.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** The header's Object View: its start finds the registered tasks' types and opens the tree's frame set. */
    @Test
    public void objectViewOpensOnTheTreeOfTheTaskTypes() throws Exception
    {
        // User.context is sent empty with OV.Start=true. The start page must carry a type filter
        // that begins with * followed by the types it found.
        String start = get(sm_admin, "webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewStart&error=fw.OV.ObjectViewNotAllowed"
                                     + "&User.context=&OV.Start=true");
        assertTrue(start, start.contains("OV.typeFilter =      \"*,"));
        // The panel's frame set must query the tree (fw.OV.TreeQuery), with every row but the
        // third collapsed to 0.
        String panel = get(sm_admin, "webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewPanel&error=dev.GenErr"
                                     + "&SearchToken=SearchTokenInit&OV.TypeFilter=*");
        assertTrue(panel, panel.contains("merge=fw.OV.TreeQuery") && panel.contains("ROWS=\"0,0,100%,0,0\""));
        // the tree's controller asks for a container's children
        String children = post(sm_admin, "webacc?taskId=fw.ObjectView&SearchToken=SearchTokenPost&OV.Mode=Tree",
                               "action=getChildren&data=" + enc("{\"node\":{\"widgetId\":\"example\"}}"));
        // The answer is a JSON array, here holding the child container staff.example of the node
        // example.
        assertTrue(children, children.startsWith("[") && children.contains("\"widgetId\":\"staff.example\""));
    }

    /** Browse lists a container; search with a criterion of one type finds only the objects that match it. */
    @Test
    public void browseAndSearchList() throws Exception
    {
        // Shared prefix for both requests; the merge parameter picks the browse or the search
        // result page.
        String query = "webacc?taskId=fw.ObjectView&error=dev.GenErr&SearchToken=SearchTokenPost";
        // Browse covers only staff.example itself (OV.SearchSubContainers=false), up to 100
        // results, and both test users are in it.
        String browse = post(sm_admin, query + "&merge=fw.OV.BrowseResultsSS", "OV.Container=staff.example&OV.Mode=browse"
                             + "&OV.TypeFilter=*&OV.NameFilter=*&OV.ResultsPerPage=100&OV.SearchSubContainers=false");
        assertTrue(browse, browse.contains("jdoe.staff.example") && browse.contains("asmith.staff.example"));
        // A criterion of one type: User objects whose Surname equals Smith. grpLop joins the rows
        // of a group, and a single row leaves its rowLop empty.
        String crit = "<criterion><types><id>User</id></types><group><grpLop>and</grpLop><row><attrib>Surname</attrib>"
                      + "<op>AS.Op.isEqual</op><value>Smith</value><rowLop></rowLop></row></group></criterion>";
        // The search starts at example and goes into sub containers. Only the user with the
        // surname Smith may appear, so the other user must be absent.
        String search = post(sm_admin, query + "&merge=fw.OV.SearchResultsSS", "OV.Container=example&OV.Mode=search"
                             + "&OV.TypeFilter=User&OV.NameFilter=&OV.AdvancedSelection=true&OV.SearchSubContainers=true"
                             + "&OV.TypeFilter.cnt=1&OV.TypeFilter.0.name=User&OV.TypeFilter.0.crit=" + enc(crit));
        assertTrue(search, search.contains("asmith.staff.example") && !search.contains("jdoe.staff.example"));
    }

    /** A user's task list offers Modify Object, which opens the user's book. */
    /** A chooser's Advanced selection button (doAS) opens the advanced selection window on the chooser's types. */
    @Test
    public void advancedSelectionOpensOnTheTypesOfTheChooser() throws Exception
    {
        // The move task's first page serves as a page with a chooser, and it must define the doAS
        // function.
        String move = get(sm_admin, "webacc?taskId=fw.MoveObjectTask&nextState=initialState");
        assertTrue(move, move.contains("function doAS("));
        String window = get(sm_admin, "webacc?taskId=fw.AdvancedSelection&merge=fw.AdvSel&error=dev.GenErr&nextState=initialState"
                                      + "&AS.Types=User&AS.Control=advancedSelectionXML&AS.ControlCallBack=saveXML");
        // (?s) lets .* cross lines. The window must echo AS.Types as typesParm and
        // AS.ControlCallBack as controlCallBackParm, in that order.
        assertTrue(window, window.matches("(?s).*var typesParm\\s+= \"User\";.*var controlCallBackParm\\s+= \"saveXML\";.*"));
    }

    @Test
    public void taskListOfAUserOpensItsBook() throws Exception
    {
        // Selected objects go in the packed P:...P form, and the list must offer Modify Object by
        // both its label and its task id.
        String list = get(sm_admin, "webacc?taskId=fw.OVTaskList&merge=fw.OV.OVTaskList&error=dev.GenErr&OVSelectedObjects="
                                    + enc("P:jdoe.staff.exampleP"));
        assertTrue(list, list.contains("'Modify Object'") && list.contains("'fw.ModifyObject'"));
        String book = get(sm_admin, "webacc?taskId=fw.ModifyObject&nextState=initialState&targetNames=" + enc("P:jdoe.staff.exampleP"));
        assertTrue(book, book.contains("bookHeader"));
    }

    /** A container clicked in the tree lists its objects and their tasks, again for a second container. */
    @Test
    public void treeContentListsEachContainerClicked() throws Exception
    {
        // The task id contains spaces, so it is encoded (spaces become +) both in the query string
        // and in the posted form.
        String tvc = "webacc?taskId=" + enc("fw.Tree View Content");
        // Two containers in turn, each with an object expected in its rows. The second pass checks
        // that a new initialState replaces the first target, rather than the rows staying those of
        // staff.example.
        for (String[] c : new String[][] { { "staff.example", "jdoe.staff.example" }, { "example", "admin.example" } })
        {
            String page = get(sm_admin, tvc + "&nextState=initialState&targetNames=" + enc("P:" + c[0] + "P"));
            assertTrue(page, page.contains("initialCallBack"));
            // initialCallBack is posted without targetNames, so the rows come from the target that
            // the preceding initialState set in the session.
            String rows = post(sm_admin, "webacc", "taskId=" + enc("fw.Tree View Content") + "&nextState=initialCallBack");
            assertTrue(rows, rows.contains("object-dn=\"" + c[1] + "\""));
        }
        // The actions menu for a selected object must offer Modify Object.
        String menu = post(sm_admin, "webacc", "taskId=" + enc("fw.Tree View Content") + "&nextState=getActionsMenuTaskListCallBack"
                           + "&TVC_SelectedObjectList=" + enc("P:admin.exampleP"));
        assertTrue(menu, menu.contains("task-id=\"fw.ModifyObject\""));
    }

    /** The view's preferences (Configure view) are kept: the next Object View starts as they say. */
    @Test
    public void preferencesAreKept() throws Exception
    {
        // Uses a session of its own: the preferences are saved under it and then checked through a
        // second, separate login.
        String user = login("admin.example", "EXAMPLE_TREE", null);
        assertTrue(get(user, "webacc?taskId=fw.ObjectViewPrefs&nextState=initialState").contains("id=\"columnWidth\""));
        // Sets, among others, a column width of 320, 5 search results per page and browse as the
        // startup mode.
        String saved = post(user, "webacc?taskId=fw.ObjectViewPrefs&merge=dev.GenConf&error=dev.GenErr&nextState=doSetPrefs",
                            "OV.ColumnWidth=320&OV.SelectionMode=single&OV.SSResultsPerPage=5&OV.StartupMode=browse"
                            + "&OV.StartupSearch=false&OV.StartingContext=&OV.AlwaysContext=&OV.ShowSubordinateCount=true"
                            + "&TVC.ResultsPerPage=50");
        assertTrue(saved, saved.contains("The preferences were saved."));
        String next = login("admin.example", "EXAMPLE_TREE", null);
        // The new session's frame set must use the saved width of 320 for its first column.
        assertTrue(get(next, "webacc?taskId=dev.Empty&merge=fw.OV.ObjectView").contains("cols=\"320,*\""));
        String panel = get(next, "webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewPanel&error=dev.GenErr"
                                 + "&SearchToken=SearchTokenInit&OV.TypeFilter=*");
        // The startup mode browse must show up as fw.OV.BrowseQuery in the panel, and results per
        // page must read 5.
        assertTrue(panel, panel.contains("merge=fw.OV.BrowseQuery") && panel.contains("m_resultsPerPage =           \"5\""));
    }

    /** Save query keeps a query under a name; Load query lists it. */
    @Test
    public void savedQueriesAreListed() throws Exception
    {
        // A JSON query of staff.example with the name filter a*, no criteria and the id OV.
        String q = "{\"container\":\"staff.example\",\"nameFilter\":\"a*\",\"criteria\":[],\"id\":\"OV\"}";
        assertTrue(get(sm_admin, "webacc?taskId=fw.SaveQuery&nextState=initialState&query=" + enc(q)).contains("name=\"queryName\""));
        // queryName=A+users is the form encoding of "A users", the label the load list must show.
        String saved = post(sm_admin, "webacc", "taskId=fw.SaveQuery&nextState=save&query=" + enc(q) + "&queryName=A+users");
        assertTrue(saved, saved.contains("The query was saved."));
        // loadFunctionName is echoed as the opener's function that the list calls, here
        // opener.Query.ovLoadQuery.
        String load = get(sm_admin, "webacc?taskId=fw.SaveQuery&nextState=load&loadFunctionName=Query.ovLoadQuery");
        assertTrue(load, load.contains(">A users") && load.contains("opener.Query.ovLoadQuery"));
    }

    /**
     * A task opened through imanagerservice is launched by fw.CloseWindow and is repeatable: its message offers
     * Repeat (fw.HandleRepeatTask posts its start again) and its OK returns to the close window page.
     */
    @Test
    public void repeatAndCloseWindowOfALaunchedTask() throws Exception
    {
        String user = login("admin.example", "EXAMPLE_TREE", null);
        // The task is first opened through imanagerservice in the same session, before it is
        // finished through webacc.
        assertTrue(get(user, "imanagerservice?taskId=base.CreateAlias&nextState=initialState").contains("CreateAliasName"));
        String done = post(user, "webacc", "taskId=base.CreateAlias&merge=dev.GenConf&error=dev.GenErr&User.context="
                           + "&nextState=doCreateAlias&CreateAliasName=jdoe2&CreateAliasObject=jdoe.staff.example"
                           + "&CreateAliasContext=example");
        // The confirmation must link to fw.HandleRepeatTask, the handler behind Repeat.
        assertTrue(done, done.contains("taskId=fw.HandleRepeatTask"));
        // realTaskId names the task to repeat. The answer is a form whose hidden launch field
        // holds that task and which submits itself.
        String repeat = get(user, "webacc?realTaskId=base.CreateAlias&taskId=fw.HandleRepeatTask");
        assertTrue(repeat, repeat.contains("name=\"launch\" value=\"base.CreateAlias\"") && repeat.contains("document.repeat.submit()"));
        // returnID names the launched task, and Return must answer a page that closes its window
        // on load.
        String ok = get(user, "webacc?NPService=fw.LaunchService&NPAction=Return&returnID=base.CreateAlias");
        assertTrue(ok, ok.contains("onLoad=\"window.close()\""));
    }

    /** The tree merge wizard's Close logs out of the directory (fw.UnAuthenticate), then leads to the login form. */
    @Test
    public void unauthenticateLogsOut() throws Exception
    {
        // Uses a session of its own, because logging out ends the session it runs in.
        String user = login("admin.example", "EXAMPLE_TREE", null);
        String logout = get(user, "webacc?taskId=fw.UnAuthenticate&merge=fw.Logout&User.context=");
        assertTrue(logout, logout.contains("You are logged out") && logout.contains("webacc?fw.exit=true"));
        // After fw.exit the login form, with its password field, must be served again.
        assertTrue(get(user, "webacc?fw.exit=true").contains("name=\"password\""));
    }

    /** The wireless client logs in and starts fw.SilentAuthenticate in one request; the page it names follows. */
    @Test(timeout = 60000)
    public void silentLoginInOneRequest() throws Exception
    {
        // Fetches only the session, using the wireless client's user agent; the same agent must go
        // with the login request.
        String cookie = login(null, null, "Novell Wireless iManager");
        // Credentials, tree and task go in one form. The 60 s timeout bounds the whole test.
        String answer = post(cookie, "webacc", "username=admin.example&password=secret&tree=EXAMPLE_TREE&taskId=fw.SilentAuthenticate",
                             "Novell Wireless iManager");
        assertTrue(answer, answer.contains("Login Successful"));
    }

    /** The pocket devices' disconnected login (fw.AuthenticateDisconn) is refused while it is not set up. */
    @Test
    public void disconnectedLoginIsRefused() throws Exception
    {
        // A Windows CE pocket browser's user agent, sent with every request of this test.
        String pocket = "Mozilla/4.0 (compatible; MSIE 4.01; Windows CE; PPC; 240x320)";
        String user = login("admin.example", "EXAMPLE_TREE", pocket);
        assertTrue(get(user, "webacc?taskId=dev.Empty&merge=fw.AuthFormDisconn", pocket).contains("value=\"fw.AuthenticateDisconn\""));
        // The disconnected login is posted with an arbitrary password, and the answer must lead to
        // the handlePreviousError state.
        String failed = post(user, "webacc", "taskId=fw.AuthenticateDisconn&merge=fw.FinishLogin&error=fw.AuthFail"
                             + "&AuthenticatePassword=x", pocket);
        assertTrue(failed, failed.contains("nextState=handlePreviousError"));
        // That state shows the message explaining why the login failed.
        String message = get(user, "webacc?taskId=fw.AuthenticateDisconn&nextState=handlePreviousError&error=fw.AuthFail", pocket);
        assertTrue(message, message.contains("The disconnected login is turned off"));
    }

    /**
     * The portal's services: an XML file through a style sheet (TransformService) and a portal event that this
     * portal server posts to itself (PortalEventGadgetService), which reaches the event's listeners.
     */
    @Test
    public void portalTransformAndEventServices() throws Exception
    {
        // Logs in naming the tree by host:port rather than EXAMPLE_TREE.
        String user = login("admin.example", sm_tree, null);
        String page = sm_base.replace("servlet/", "");
        String html = get(user, "customcontentservice?NPService=TransformService&FileURL=" + enc(page + "ovtest.xml")
                                + "&StylesheetURL=" + enc(page + "ovtest.xsl"));
        assertTrue(html, html.contains("<p>Name: jdoe</p>"));
        // The queue holds 4 events. offer never blocks the thread that delivers events, and it
        // drops an event once the queue is full.
        BlockingQueue<PortalEvent> received = new ArrayBlockingQueue<>(4);
        PortalEventListener listener = received::offer;
        // Registers the listener for the event's class only, passed by name.
        PortalEventManager.registerEventListener(listener, DebugLogEvent.class.getName());
        DebugLogEvent event = new DebugLogEvent(3, "ObjectViewTasksTest", "posted by the portal server", null);
        event.setOriginServerID(page.substring(0, page.length() - 1));
        // The event travels as Java serialization bytes, Base64-encoded and then URL-encoded as
        // the portalEvent form field.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(event);
        }
        post(user, "portalservice", "NPService=PortalEventGadgetService&NPAction=postEvent&portalEvent="
                                    + enc(Base64.getEncoder().encodeToString(bytes.toByteArray())));
        // Waits up to 20 s; a timeout returns null, which fails the instanceof check below.
        PortalEvent got = received.poll(20, TimeUnit.SECONDS);
        assertTrue(got instanceof DebugLogEvent);
        assertEquals("posted by the portal server", ((DebugLogEvent) got).getDebugMessage());
    }

    /** The target chooser's preview lists the query's objects; a query it cannot read gets the error page. */
    @Test
    public void previewOfAFilter() throws Exception
    {
        // A query of User objects directly in staff.example, without sub containers.
        String query = "<query><container>staff.example</container><sub-container-search>false</sub-container-search>"
                       + "<objectTypeFilter>User</objectTypeFilter></query>";
        String base = "webacc?taskId=fw.PreviewObjectFilter&nextState=initialState&merge=fw.TCPreviewFilter&query=";
        String preview = get(sm_admin, base + enc(query));
        assertTrue(preview, preview.contains("jdoe") && preview.contains("asmith"));
        // The same request without a query must answer with the error page.
        assertTrue(get(sm_admin, base).contains("The request could not be completed."));
    }

    private static String enc(String s) throws Exception
    {
        // UTF-8 form encoding, e.g. a space becomes + and / becomes %2F.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Logs in through the login form (user null: only the session); answers the session cookie. */
    private static String login(String user, String tree, String agent) throws Exception
    {
        // The first request carries no cookie, so its answer sets a session, and the login form is
        // then posted with that cookie. The password is always secret, and the login answer is not
        // checked.
        String cookie = session(request(null, "webacc", null, agent));
        if (user != null)
            request(cookie, "webacc", "username=" + enc(user) + "&password=secret&tree=" + enc(tree), agent);
        return cookie;
    }

    private static String session(HttpURLConnection c) throws Exception
    {
        // Keeps only the name=value part before the first ;, so JSESSIONID=abc; Path=/nps gives
        // JSESSIONID=abc. The body is read first so that the answer is fully consumed.
        String set = c.getHeaderField("Set-Cookie");
        body(c);
        return set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
    }

    private static String get(String cookie, String path) throws Exception
    {
        return get(cookie, path, null);
    }

    private static String get(String cookie, String path, String agent) throws Exception
    {
        return body(request(cookie, path, null, agent));
    }

    private static String post(String cookie, String path, String form) throws Exception
    {
        return post(cookie, path, form, null);
    }

    private static String post(String cookie, String path, String form, String agent) throws Exception
    {
        return body(request(cookie, path, form, agent));
    }

    private static HttpURLConnection request(String cookie, String path, String form, String agent) throws Exception
    {
        // Each call opens a new connection, so the session is carried only by the cookie.
        HttpURLConnection c = (HttpURLConnection) new URL(sm_base + path).openConnection();
        // A Mozilla/5.0 agent is sent whenever the caller passes none, so pages that depend on the
        // client always get an agent.
        c.setRequestProperty("User-Agent", agent != null ? agent : "Mozilla/5.0 (ObjectViewTasksTest)");
        // A 30 s read timeout makes a hung page fail the test instead of blocking it.
        c.setReadTimeout(30000);
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (form != null)
        {
            // setDoOutput turns the request into a POST. The body is the form as UTF-8 bytes,
            // already encoded by the caller.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request. A 5xx fails here, while a 4xx passes but makes body
        // throw, since getInputStream throws for error answers.
        assertFalse(c.getResponseCode() >= 500);
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception
    {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // Reads the whole answer and decodes it as UTF-8, whatever charset the server named.
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        return page.toString("UTF-8");
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the system pick a free port; the socket is closed on return and only the
        // number is kept.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
