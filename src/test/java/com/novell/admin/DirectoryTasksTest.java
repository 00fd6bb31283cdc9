/*
 * Runs the directory tasks against a real slapd and a real web container, sharing static state
 * that start() sets up once for the whole class. start() launches slapd through a shell script on
 * a free port and copies the web application into a temporary directory, pointing its two
 * configuration files at that port. It then starts the container from jetty.xml, logs in through
 * the form, and keeps the framework's session object. Tests then take one of two paths: they run a
 * task directly, with a proxied servlet request and the context eMFrameFactory makes for it, or
 * they send HTTP requests with a session cookie and check the answered pages. Effects on the
 * directory are read back over JNDI, and several tests undo their changes in finally blocks or by
 * a second request, so that later tests find the starting entries.
 */
package com.novell.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.dsrepair.DSRepairEMBoxAccess;
import com.novell.admin.dsrepair.DSRepairEMBoxCredential;
import com.novell.admin.dsrepair.DSRepairPanelInfo;
import com.novell.admin.dsrepair.DSRepairStrings;
import com.novell.admin.servicemanager.ServiceManagerEMBoxAccess;
import com.novell.admin.servicemanager.ServiceManagerEMBoxCredential;
import com.novell.admin.servicemanager.ServiceManagerPanelInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.servlet.FwRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.xml.XmlConfiguration;

/**
 * The directory tasks (index management, LDAP settings, repair, service list) run on a real LDAP server the way
 * the framework runs a task that has no page of its own in the web application: the test starts its own slapd
 * (src/main/ldap/start-slapd.sh) and the container of the README (src/main/jetty/jetty.xml) like WebAppLoginTest,
 * logs in as the directory's administrator through the login form, and then calls the task with the task
 * context the framework's factory (eMFrameFactory) makes for a request of that logged-in session.
 */
public class DirectoryTasksTest
{
    /**
     * Temporary directory that holds the slapd data under "ldap" and the copied web application
     * under "webapp"; stop() reads the slapd pid file from it.
     */
    private static File sm_dir;
    /**
     * The container built from jetty.xml; it stays null when the class is skipped or start() fails
     * before building it, and stop() checks for that.
     */
    private static Server sm_server;
    /**
     * Address of the framework servlet on the container's port; every HTTP helper sends its
     * requests here.
     */
    private static String sm_url;
    /**
     * The slapd's address as "localhost:port". Tests take the port from the text after the colon,
     * and the one-argument login passes the whole value as the tree.
     */
    private static String sm_ldap;
    /**
     * The framework's session object, taken from the container session's PORTAL_SESSION attribute.
     * The proxied request returns it from getSession, so directly run tasks act for the logged-in
     * administrator.
     */
    private static HttpSession sm_session;

    @BeforeClass
    public static void start() throws Exception
    {
        // An assumption failure in a BeforeClass method skips every test of the class instead of
        // failing them when slapd is absent.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("dirtasks").toFile();
        // Taken before slapd starts, because the script receives the port as its second argument.
        int ldapPort = freePort();
        // The script gets the data directory and the port; inheritIO shows its output in the test
        // log.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The script has to finish with status 0, so it must return once slapd is up instead of
        // running slapd in the foreground.
        assertEquals(0, slapd.waitFor());
        sm_ldap = "localhost:" + ldapPort;
        // Both properties point at the same server;
        // createIndexFormKeepsTheErrorWhenTheSchemaCannotBeRead changes jclient.ldap.url for a
        // while and then sets it back to this value.
        System.setProperty("jclient.ldap.url", "ldap://" + sm_ldap);
        System.setProperty("embox.ldap.url", "ldap://" + sm_ldap);

        // The web application is copied rather than served from the source tree, so the rewritten
        // configuration never touches the checked-in files.
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Files.walk visits a directory before anything inside it, so each directory exists before
        // its files are copied into it; try-with-resources closes the walk's directory handles.
        try (Stream<Path> files = Files.walk(src))
        {
            // The method reference adapts the stream to Iterable so the loop body can throw the
            // checked IOException of the Files calls.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // The relative path is turned into a String before resolve, so a path from the
                // source's file system works for the target too.
                Path to = webapp.resolve(src.relativize(p).toString());
                // The target directory is new, so Files.copy and Files.write never meet an
                // existing file here.
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8)
                                    .replace("localhost:3890", sm_ldap).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        // A second free port, taken separately from the LDAP port.
        int httpPort = freePort();
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        // jetty.xml reads jetty.port and webapp.dir, so both properties must be set before
        // configure() runs.
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        // The query-less address of the servlet; login posts its form here and get appends "?" and
        // a query.
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";

        // log in through the form, as a user does; the tasks below run in this session
        String cookie = login("cn=admin,o=example");
        // The first WebAppContext among the server's handlers is the copied application whose
        // sessions are looked up next.
        WebAppContext app = (WebAppContext) sm_server.getChildHandlerByClass(WebAppContext.class);
        // The cookie looks like "JSESSIONID=abc", so the text after the first '=' ("abc") is the
        // session id the session manager knows.
        HttpSession real = app.getSessionHandler().getSessionManager().getHttpSession(cookie.substring(cookie.indexOf('=') + 1));
        // Kept for request(), which returns this object from getSession.
        sm_session = (HttpSession) real.getAttribute("PORTAL_SESSION");
    }

    /** Logs in through the login form to the directory at the test's slapd; answers the session cookie. */
    static String login(String user) throws Exception
    {
        // Passes the slapd's own address as the tree, so the login reaches the test's directory by
        // host and port.
        return login(user, sm_ldap);
    }

    /** Logs in through the login form, naming the tree (or a server's address); answers the session cookie. */
    static String login(String user, String tree) throws Exception
    {
        // Stays null until a response sets a JSESSIONID cookie; if none ever arrives, null is
        // returned.
        String cookie = null;
        // Two rounds: a plain GET that opens a session, then a POST of the form in that session.
        // The password is always "secret", and user and tree are URL-encoded.
        for (String form : new String[] { null, "username=" + URLEncoder.encode(user, "UTF-8")
                                                 + "&password=secret&tree=" + URLEncoder.encode(tree, "UTF-8") })
        {
            // A new connection for each round; the second carries the cookie of the first.
            HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
            if (cookie != null)
                c.setRequestProperty("Cookie", cookie);
            // Only the second round has a body; setDoOutput makes HttpURLConnection send it as a
            // POST.
            if (form != null)
            {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream())
                {
                    // The form body is written before any header is read, because reading the
                    // response sends the request and closes the output side.
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading this header sends the request. Only the first Set-Cookie header is seen, and
            // only a JSESSIONID one replaces the cookie.
            String set = c.getHeaderField("Set-Cookie");
            // The cookie keeps only its name=value part: "JSESSIONID=abc; Path=/nps" becomes
            // "JSESSIONID=abc", and a header without ';' is kept whole.
            if (set != null && set.startsWith("JSESSIONID"))
                cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
            get(c);
        }
        // The second round may replace the session cookie, so the one returned belongs to the
        // logged-in session.
        return cookie;
    }

    /** The page the container answers for a request of the session. */
    static String get(String cookie, String query) throws Exception
    {
        // The query is appended as given, so callers must URL-encode names and values themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url + "?" + query).openConnection();
        // Without the cookie the container would start a new session with nobody logged in.
        c.setRequestProperty("Cookie", cookie);
        return get(c);
    }

    private static String get(HttpURLConnection c) throws Exception
    {
        // getInputStream throws an IOException for an error status, so a failing page ends the
        // test instead of returning its text.
        try (InputStream in = c.getInputStream())
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads the whole body into memory; pages are only searched with contains and regular
            // expressions.
            in.transferTo(out);
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // start() may have stopped or been skipped before the server was built.
        if (sm_server != null)
            sm_server.stop();
        // A null parent is allowed by this File constructor, so the expression does not throw when
        // sm_dir is null; the next line checks sm_dir before using the file.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        // Ends slapd by the process id it wrote to its pid file, trimming the file's trailing
        // newline; the test waits for kill to finish.
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Clears the properties start() set, so later test classes in the same JVM do not see this
        // run's ports and paths.
        for (String p : new String[] { "jetty.port", "webapp.dir", "jclient.ldap.url", "embox.ldap.url" })
            System.clearProperty(p);
    }

    /** A request of the logged-in session with the given form fields, as the container hands it to the framework. */
    static HttpServletRequest request(String... fields)
    {
        // Each parameter holds one value; a name given twice keeps its last value.
        final Map<String, String[]> params = new HashMap<String, String[]>();
        // Fields come as name, value pairs; an odd count reads past the end of the array.
        for (int i = 0; i < fields.length; i += 2)
            params.put(fields[i], new String[] { fields[i + 1] });
        // Attributes set while a task runs live here and are read back by run() through the
        // request.
        final Map<String, Object> attrs = new HashMap<String, Object>();
        // A dynamic proxy stands in for the container's request; FwRequest wraps it as the
        // framework would see a container request.
        return new FwRequest((HttpServletRequest) Proxy.newProxyInstance(DirectoryTasksTest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, m, a) -> {
                switch (m.getName())
                {
                    // Returns the first and only value, and null for an absent name, as the
                    // servlet API does.
                    case "getParameter": return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
                    case "getParameterValues": return params.get(a[0]);
                    case "getParameterNames": return Collections.enumeration(params.keySet());
                    case "getParameterMap": return params;
                    case "getAttribute": return attrs.get(a[0]);
                    case "setAttribute": attrs.put((String) a[0], a[1]); return null;
                    case "removeAttribute": attrs.remove(a[0]); return null;
                    case "getAttributeNames": return Collections.enumeration(attrs.keySet());
                    // Every request shares the one framework session of the administrator's login.
                    case "getSession": return sm_session;
                    case "getLocale": return Locale.ENGLISH;
                    // The locale is fixed to English, so localized strings come from the English
                    // resources the assertions quote.
                    case "getLocales": return Collections.enumeration(Collections.singleton(Locale.ENGLISH));
                    case "getContextPath": return "/nps";
                    case "getServletPath": return "/servlet/webacc";
                    case "getRequestURI": return "/nps/servlet/webacc";
                    case "getRequestURL": return new StringBuffer(sm_url);
                    case "getScheme": return "http";
                    case "getServerName": return "127.0.0.1";
                    // Reads the container's port back out of sm_url, as an int to match the
                    // method's return type.
                    case "getServerPort": return new URL(sm_url).getPort();
                    case "getMethod": return "POST";
                    case "getCharacterEncoding": return "UTF-8";
                    case "getHeaderNames": return Collections.emptyEnumeration();
                    case "getHeaders": return Collections.emptyEnumeration();
                    case "isSecure": return Boolean.FALSE;
                    // Object's methods also reach the handler, so identity-based hashCode and
                    // equals keep the proxy usable as a map key.
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == a[0];
                    case "toString": return "request " + params.keySet();
                    // Any other method answers false, -1 or null. A new case is needed for any
                    // other primitive return type the framework calls, because the handler's null
                    // cannot stand for a primitive.
                    default: return m.getReturnType() == boolean.class ? Boolean.FALSE
                                  : m.getReturnType() == int.class ? Integer.valueOf(-1) : null;
                }
            }), null);
    }

    /** Runs the task as the framework does: context from eMFrameFactory for the request, then execute. */
    static Properties run(Task task, String... fields) throws Exception
    {
        // The context is made from a new request carrying the given fields, the same way context()
        // makes one without fields.
        TaskContext context = eMFrameFactory.createTaskContext(request(fields), task);
        // The task writes its output into this same Properties object, so the task's results are
        // what the caller gets back.
        Properties props = new Properties();
        // Stores the boolean result of execute as the text "true" or "false" under "executed".
        props.put("executed", String.valueOf(task.execute(context, props)));
        // Goes through FwRequest, so attributes stored by the task and kept in the proxy's map are
        // listed here.
        for (java.util.Enumeration e = context.getHttpServletRequest().getAttributeNames(); e.hasMoreElements(); )
        {
            String name = (String) e.nextElement();
            // Only attributes whose names start with "GeneralMsg" are copied. Null values are
            // skipped, because Properties, being a Hashtable, throws on a null value.
            if (name.startsWith("GeneralMsg") && context.getHttpServletRequest().getAttribute(name) != null)
                props.put(name, context.getHttpServletRequest().getAttribute(name).toString());
        }
        return props;
    }

    @Test
    public void ldapOverviewListsTheServersAndGroupsWithTheirMembers() throws Exception
    {
        // Runs with no form fields, so the task takes its default view.
        Properties p = run(new com.novell.admin.ldap.LDAPOverview());
        assertEquals(p.toString(), "true", p.getProperty("executed"));
        // The test's directory holds a single LDAP server and a single group, which the following
        // keys count and name.
        assertEquals("1", p.getProperty("LDAPObjects.servers.count"));
        assertEquals("LDAP Server - APPL1.example", p.getProperty("LDAPObjects.server.0"));
        assertEquals("1", p.getProperty("LDAPObjects.groups.count"));
        assertEquals("LDAP Group - APPL1.example", p.getProperty("LDAPObjects.group.0"));
        assertEquals("1", p.getProperty("LDAPObjects.group.0.members.count"));
        // Only the start of the member's name is checked, which leaves any suffix after "LDAP
        // Server - APPL1" open.
        assertTrue(p.getProperty("LDAPObjects.group.0.members.0"), p.getProperty("LDAPObjects.group.0.members.0").startsWith("LDAP Server - APPL1"));

        // the LDAP object wizard refuses a group without a name, with its message
        com.novell.admin.ldap.ObjectCreatorTask wizard = new com.novell.admin.ldap.ObjectCreatorTask();
        // An empty LDAP_Hidden_ObjName on the object-info panel makes the wizard refuse and name
        // its error key instead of creating the group.
        Properties refused = run(wizard, "LDAP_Hidden_PanelID", "ldap.CreateWizObjectInfo", "LDAP_Hidden_ObjectClass", "LDAP Group",
                                 "LDAP_Hidden_ObjCxt", "example", "LDAP_Hidden_ObjName", "");
        // The refusal names a resource key rather than text; the next assertion looks that key up
        // in English.
        assertEquals(refused.toString(), "LDAP.ErrMsg.ObjNameMissing", refused.getProperty("LDAP.ErrMsgVar"));
        // A new context for the same wizard supplies the English locale the lookup uses.
        assertEquals("Enter the name of the new object.", com.novell.emframe.dev.eMFrameUtils.getLocalizedString(
                     "templates.LDAPResources", "LDAP.ErrMsg.ObjNameMissing", context(wizard)));
    }

    @Test
    public void indexManagerListsTheServersOfTheTree() throws Exception
    {
        // OverviewPage counts and names the servers under ServerObjects.*.
        Properties p = run(new com.novell.admin.IndexManagement.OverviewPage());
        assertEquals(p.toString(), "1", p.getProperty("ServerObjects.count"));
        assertEquals("APPL1.example", p.getProperty("ServerObjects.0"));

        // the create-index form offers the directory's attributes with the match rules each can be indexed by
        Properties form = run(new com.novell.admin.IndexManagement.CreateIndexTask(), "NCPServer.EncodedDN", "APPL1.example");
        // Defaults to "0" when the task lists no attributes, so the loop does not run and cnRules
        // stays null.
        int count = Integer.parseInt(form.getProperty("Server.Attribute.Count", "0"));
        String cnRules = null;
        // Searches the numbered attribute entries for CN; if CN were listed twice, the last entry
        // would win.
        for (int i = 0; i < count; i++)
            if ("CN".equals(form.getProperty("Server.Attribute." + i + ".Name")))
                cnRules = form.getProperty("Server.Attribute." + i + ".Rules");
        assertEquals("RuleAll", cnRules);
    }

    @Test
    public void createIndexFormKeepsTheErrorWhenTheSchemaCannotBeRead() throws Exception
    {
        // a namespace whose directory does not answer, so reading the schema fails with a service exception
        System.setProperty("jclient.ldap.url", "ldap://127.0.0.1:" + freePort());
        try
        {
            // The namespace is created after the property change, so it reads the unreachable URL.
            com.novell.admin.ns.nds.NDSNamespace ns = (com.novell.admin.ns.nds.NDSNamespace)
                com.novell.admin.ns.AdminNamespaceFactory.createAdminNamespace(com.novell.admin.ns.AdminNamespaceFactory.NDS_NAMESPACE);
            com.novell.application.console.snapin.ObjectEntry tree = new com.novell.application.console.snapin.ObjectEntry(
                ".EXAMPLE_TREE.", new com.novell.application.console.snapin.ObjectType("Tree", ns, true));
            // IMErr keeps its error in static state, so it is cleared first so that an earlier
            // error cannot satisfy the assertions.
            com.novell.admin.IndexManagement.IMErr.clear();
            // The failed schema read returns null instead of an empty vector.
            assertNull(new com.novell.admin.IndexManagement.AttrUtil(ns, tree).getSortedAttributeVector());
            // the create-index form shows this error instead of an empty list of attributes
            TaskContext context = context(new com.novell.admin.IndexManagement.CreateIndexTask());
            assertEquals("Error", com.novell.admin.IndexManagement.IMErr.getTitle(context));
            assertEquals("An unexpected error occurred.", com.novell.admin.IndexManagement.IMErr.getMsgBody(context));
        }
        finally
        {
            // Cleared again and the URL restored, so later tests find no stale error and reach
            // slapd.
            com.novell.admin.IndexManagement.IMErr.clear();
            System.setProperty("jclient.ldap.url", "ldap://" + sm_ldap);
        }
    }

    /** A request of the logged-in session and the task context the framework's factory makes for it. */
    static TaskContext context(Task task)
    {
        // Shares request() and the administrator's session with run(), but gives the caller the
        // context without executing the task.
        return eMFrameFactory.createTaskContext(request(), task);
    }

    @Test
    public void repairStepRunsOnTheDirectoryAndItsLogIsRead() throws Exception
    {
        // The port alone: "localhost:38901" gives "38901".
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        com.novell.admin.dsrepair.DSRepairBasic task = new com.novell.admin.dsrepair.DSRepairBasic();
        TaskContext context = context(task);
        Properties props = new Properties();
        // Repair errors are written into props through this panel info, which the assertions below
        // read.
        DSRepairPanelInfo info = DSRepairPanelInfo.buildPanelInfo(context, props, false);

        // An empty server name makes connect return null and record the error key NoServerName
        // instead of connecting.
        assertNull(DSRepairEMBoxAccess.connect(info, new DSRepairEMBoxCredential("", port, "admin", "example", "secret", false, "1")));
        assertEquals("DSRepair.Error.NoServerName", props.getProperty("DSRepair.Error.ErrorMsgID"));
        assertEquals("Enter the name or address of the server.", DSRepairStrings.getString("DSRepair.Error.NoServerName", context));

        // Clears the previous error so that a successful second connect leaves no error behind.
        info.clearError();
        DSRepairEMBoxAccess box = DSRepairEMBoxAccess.connect(info,
            new DSRepairEMBoxCredential("127.0.0.1", port, "admin", "example", "secret", false, "1"));
        assertTrue(props.toString(), box != null);
        // The task needs the open box for buildDisplayResponses below.
        task.setEMBoxAccess(box);
        // Subscribes to the progress channel before publishing the check; the check's progress
        // message is read from this subscriber afterwards.
        WSSubscriber progress = box.subscribe(DSRepairEMBoxAccess.EMBOX_REPAIR_CHECK_EXTERNALS_PROGRESS, 0);
        // A null error message means the box accepted the request to check external references.
        assertNull(DSRepairEMBoxAccess.getEMBoxErrorMessage(info, box.publish(DSRepairEMBoxAccess.EMBOX_REPAIR_CHECK_EXTERNALS)));
        Vector report = new Vector();
        // Turns the progress message's DSREPAIR:Message content into display lines collected in
        // report.
        DSRepairEMBoxAccess.buildDisplayResponses(info, task, report, progress.getMessage(false), "DSREPAIR:Message");
        assertTrue(report.toString(), report.contains("Errors: 0"));

        // Reads the repair log back through the box; the check's name and its error count must
        // both appear in it.
        String log = box.publish(DSRepairEMBoxAccess.EMBOX_LOGGER_READ_LOG).getParamsElement().getTextContent();
        assertTrue(log, log.contains("checkExternalRefs") && log.contains("Errors: 0"));
        // The box is disconnected when the assertions pass.
        box.disconnect();
    }

    @Test
    public void servicesOfTheServerAreListed() throws Exception
    {
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        // EmptyTask gives a context without any task behavior of its own, which is enough to build
        // the panel info.
        TaskContext context = context(new com.novell.emframe.dev.EmptyTask());
        Properties props = new Properties();
        ServiceManagerPanelInfo info = ServiceManagerPanelInfo.buildPanelInfo(context, props, false);

        // As with repair, an empty server name returns null with the NoServerName key stored in
        // props.
        assertNull(ServiceManagerEMBoxAccess.connect(info, new ServiceManagerEMBoxCredential("", port, "admin", "example", "secret", false, "1")));
        assertEquals("ServiceManager.Error.NoServerName", props.getProperty("ServiceManager.Error.ErrorMsgID"));

        info.clearError();
        ServiceManagerEMBoxAccess box = ServiceManagerEMBoxAccess.connect(info,
            new ServiceManagerEMBoxCredential("127.0.0.1", port, "admin", "example", "secret", false, "1"));
        assertTrue(props.toString(), box != null);
        // Lists the tools the box offers; both the repair tool and the logger must be among them.
        WSMessage tools = box.publish(ServiceManagerEMBoxAccess.EMBOX_LIST_TOOLS);
        assertNull(ServiceManagerEMBoxAccess.getEMBoxErrorMessage(info, tools));
        String list = tools.getParamsElement().getTextContent();
        assertTrue(list, list.contains("dsrepair") && list.contains("logger"));
        box.disconnect();
    }

    /** The value of an attribute of an entry of the test's slapd, null if it holds none. */
    static Object ldapValue(String dn, String attribute) throws Exception
    {
        // No principal or credentials are given, so the read binds anonymously.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_ldap);
        DirContext dir = new InitialDirContext(env);
        try
        {
            // A missing entry throws NameNotFoundException, which exists() relies on.
            Attribute a = dir.getAttributes(dn).get(attribute);
            // Only the attribute's first value is returned, or null when the entry does not have
            // the attribute.
            return a == null ? null : a.get();
        }
        finally
        {
            // Closed in finally, so a failed lookup does not leave a connection open.
            dir.close();
        }
    }

    /** Opens the property book of an object for a user logged in by the directory name; answers the session. */
    static String openBook(String object, String pageId) throws Exception
    {
        // Logs in by the directory name "admin.example" against the slapd address, as
        // login(String) does.
        return openBook(login("admin.example"), object, pageId);
    }

    static String openBook(String cookie, String object, String pageId) throws Exception
    {
        // targetNames picks the object; the page has to contain the book's body frame.
        String book = get(cookie, "taskId=fw.ModifyObject&targetNames=" + URLEncoder.encode(object, "UTF-8"));
        assertTrue(book, book.contains("name=\"bookBody\""));
        // The menu bar of the open book has to name the requested page, which shows that page
        // belongs to this book.
        String tabs = get(cookie, "taskId=fw.ModifyObject&nextState=menubar&activePage=0");
        assertTrue(tabs, tabs.contains(pageId));
        // Returned so callers can keep working in the same session.
        return cookie;
    }

    @Test
    public void ldapServersGroupIsChangedThroughItsPropertyPage() throws Exception
    {
        // A login by directory name: these tests use the session's property books over HTTP.
        String cookie = login("admin.example");
        // the LDAP overview task lists the server and its group, each linking to its property book
        assertTrue(get(cookie, "taskId=ldap.LDAPOverview").contains("targetNames=LDAP+Server+-+APPL1.example\">"));
        openBook(cookie, "LDAP Server - APPL1.example", "ldap.ServerOverview");
        // An apply with an empty ldapGroup takes the server out of its group; the second apply
        // below appends the group's name to this query.
        String apply = "taskId=fw.ModifyObject&nextState=apply&activePage=0&isDirty=true&hostServer=APPL1.example&ldapGroup=";
        // A show of the page comes before each apply, as in the browser, and shows the group the
        // server starts in.
        assertTrue(get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0").contains("name=\"ldapGroup\" value=\"LDAP Group - APPL1.example\""));
        get(cookie, apply);
        // Clearing one side clears both: the server loses its group and the group loses its server
        // list.
        assertNull(ldapValue("cn=LDAP Server - APPL1,o=example", "ldapServerGroup"));
        assertNull(ldapValue("cn=LDAP Group - APPL1,o=example", "ldapServerList"));

        get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0");
        get(cookie, apply + URLEncoder.encode("LDAP Group - APPL1.example", "UTF-8"));
        // Setting the group again restores both links to the directory's starting state for the
        // other tests.
        assertEquals("cn=LDAP Group - APPL1,o=example", ldapValue("cn=LDAP Server - APPL1,o=example", "ldapServerGroup"));
        assertEquals("cn=LDAP Server - APPL1,o=example", ldapValue("cn=LDAP Group - APPL1,o=example", "ldapServerList"));
    }

    @Test
    public void ldapGroupsServerListIsChangedThroughItsPropertyPage() throws Exception
    {
        // The group's book, opened in a fresh session, with the LDAP info page among its tabs.
        String cookie = openBook("LDAP Group - APPL1.example", "ldap.InfoPage");
        // The field's name has spaces, so it is URL-encoded to "LDAP+Server+List".
        String apply = "taskId=fw.ModifyObject&nextState=apply&activePage=0&" + URLEncoder.encode("LDAP Server List", "UTF-8") + "=";
        get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0");
        get(cookie, apply);
        // An empty server list also clears the server's link back to the group.
        assertNull(ldapValue("cn=LDAP Group - APPL1,o=example", "ldapServerList"));
        assertNull(ldapValue("cn=LDAP Server - APPL1,o=example", "ldapServerGroup"));

        get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0");
        get(cookie, apply + URLEncoder.encode("LDAP Server - APPL1.example", "UTF-8"));
        // Restores both links, as the server-side test does.
        assertEquals("cn=LDAP Server - APPL1,o=example", ldapValue("cn=LDAP Group - APPL1,o=example", "ldapServerList"));
        assertEquals("cn=LDAP Group - APPL1,o=example", ldapValue("cn=LDAP Server - APPL1,o=example", "ldapServerGroup"));
    }

    @Test
    public void indexIsCreatedAndDeletedOnTheServersIndexPage() throws Exception
    {
        // the index page of the file server, for a user logged in to the tree by its name
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // the index management task lists the tree's servers, each linking to its property book
        assertTrue(get(cookie, "taskId=IndexManager.OverviewPage").contains("targetNames=APPL1.example\">"));
        // Opens the server's book with its index management page among its tabs.
        openBook(cookie, "APPL1.example", "IndexManager.MainPage");
        String page = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0");
        // the page's Create link opens the create page, which offers the server's attributes
        String create = page.replaceAll("(?s).*<A href=\"webacc\\?([^\"]*)\">Create.*", "$1").replace("&amp;", "&");
        // The create page offers Title with the rule set RuleAll.
        assertTrue(create, get(cookie, create).contains("<OPTION value=\"Title\" rules=\"RuleAll\">"));
        // Creates index TitleIdx on Title with the rule Value; the answered page lists the new
        // index with a checkbox.
        page = get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=0&IMAction=Create&newIndexName=TitleIdx&newIndexAttribute=Title&newIndexRule=Value");
        assertTrue(page, page.contains("<INPUT type=checkbox name=\"selectedIndexes\" value=\"TitleIdx\">"));
        Object index = ldapValue("cn=APPL1,o=example", "indexDefinition");
        // The stored definition ends with "$Title" and starts with digits, a '$' and the index
        // name; the text between is not checked.
        assertTrue(String.valueOf(index), String.valueOf(index).matches("\\d+\\$TitleIdx\\$.*\\$Title"));

        // Deletes the index through the same page's Delete action.
        page = get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=0&IMAction=Delete&selectedIndexes=TitleIdx");
        assertTrue(page, !page.contains("TitleIdx"));
        // The server holds no other index definition at this point, so the attribute disappears
        // altogether.
        assertNull(ldapValue("cn=APPL1,o=example", "indexDefinition"));
    }

    /** The server book's "Indexes of other servers" lists the servers that have an index of this server; one checked there gets it on Apply. */
    @Test
    public void indexIsAddedToAnotherServerFromTheIndexesOfOtherServersPage() throws Exception
    {
        // This connection binds as the administrator because it writes entries; ldapValue reads
        // anonymously.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_ldap);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        DirContext dir = new InitialDirContext(env);
        // The boolean makes attribute names case-insensitive; objectClass gets a second value on
        // the next line.
        javax.naming.directory.BasicAttributes server = new javax.naming.directory.BasicAttributes("objectClass", "ncpServer", true);
        server.get("objectClass").add("ncpServerSettings");
        // A second server entry, APPL9, which does not have the index; the returned context is
        // closed at once.
        dir.createSubcontext("cn=APPL9,o=example", server).close();
        // The index definition is written directly, so that APPL1 has an index to offer to other
        // servers.
        javax.naming.directory.BasicAttributes index = new javax.naming.directory.BasicAttributes("indexDefinition", "0$TitleIdx9$0$0$0$1$Title", true);
        dir.modifyAttributes("cn=APPL1,o=example", DirContext.ADD_ATTRIBUTE, index);
        try
        {
            // The other-servers page is looked up by page id because its tab position is not
            // fixed.
            String cookie = openBook(login("admin.example", "EXAMPLE_TREE"), "APPL1.example", "IndexManager.OtherServersPage");
            String page = pageNumber(cookie, "IndexManager.OtherServersPage");
            String shown = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page);
            // APPL1 shows as checked because it has the index; APPL9 shows unchecked.
            assertTrue(shown, shown.contains("value=\"APPL1.example\" checked> APPL1.example") && shown.contains("value=\"APPL9.example\"> APPL9.example"));
            // the boxes as the page's script sends them when Apply leaves it: both servers checked
            get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&IMAction=LeavingPage&IndexServerInfo="
                        + URLEncoder.encode("9.TitleIdx9.2.13.APPL1.example.1.13.APPL9.example.1.", "UTF-8"));
            // After the apply, APPL9 has a definition of the same index name on Title.
            assertTrue(String.valueOf(ldapValue("cn=APPL9,o=example", "indexDefinition")).matches("\\d+\\$TitleIdx9\\$.*\\$Title"));
        }
        finally
        {
            // Removes the directly added value and the APPL9 subtree even when an assertion fails.
            dir.modifyAttributes("cn=APPL1,o=example", DirContext.REMOVE_ATTRIBUTE, index);
            dir.close();
            removeTree("cn=APPL9,o=example");
        }
    }

    /** Runs one panel of a wizard task; answers the panel it goes to next (request parameter panelParam) and its error. */
    static String[] step(Task task, String panelParam, String... fields) throws Exception
    {
        // Each step builds its own request, so only the fields passed for that panel reach the
        // task.
        TaskContext context = eMFrameFactory.createTaskContext(request(fields), task);
        Properties props = new Properties();
        // execute has to answer true even when a panel refuses its input; the refusal shows up as
        // the error key.
        assertTrue(props.toString(), task.execute(context, props));
        // Answers the request parameter named by panelParam after the task ran, and the DSMerge
        // error key; either may be null.
        return new String[] { context.getHttpServletRequest().getParameter(panelParam), props.getProperty("DSMerge.Error.ErrorMsgID") };
    }

    @Test
    public void treeMergeWizardFindsTheTreesServerAndReachesItsOptions() throws Exception
    {
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        com.novell.admin.dsmerge.GraftTrees task = new com.novell.admin.dsmerge.GraftTrees();
        // the wizard starts from the connected server's entry in the tree, then asks for the eMBox server
        assertEquals("DSMerge.DSM_EMBoxServer", step(task, "DSMerge.MergeFile")[0]);
        // The parameter read here is "merge"; the server's address and port lead on to the
        // authentication panel.
        assertEquals("DSMerge.DSM_EMBoxAuthenticate", step(task, "merge", "DSMerge_Hidden_PanelID", "DSMerge.DSM_EMBoxServer",
                     "ConnectionMode", "serverFromName", "ServerFromName", "127.0.0.1", "Port", port)[0]);
        // The password is the last pair's value and starts out empty.
        String[] login = { "DSMerge_Hidden_PanelID", "DSMerge.DSM_EMBoxAuthenticate", "DSMerge_Hidden_Server", "127.0.0.1",
                           "DSMerge_Hidden_Port", port, "AuthenticationUserName", "admin", "AuthenticationContext", "example",
                           "AuthenticationPassword", "" };
        // An empty password is refused with NoPassword.
        assertEquals("DSMerge.Error.NoPassword", step(task, "merge", login)[1]);
        // Puts the password into the last element, the value of AuthenticationPassword, and posts
        // the same panel again.
        login[login.length - 1] = "secret";
        assertEquals("DSMerge.GraftTrees", step(task, "merge", login)[0]);
        // the options panel refuses a graft without the target tree
        assertEquals("DSMerge.Error.NoTargetTreeName", step(task, "merge", "DSMerge_Hidden_PanelID", "DSMerge.GraftTrees")[1]);
    }

    @Test
    public void repairWizardRunsForTheUserItsRoleIsAssignedTo() throws Exception
    {
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        // an LDAP-name login reads no roles: the repair task refuses to run
        assertTrue(get(login("cn=admin,o=example"), "taskId=DSRepair.DSRepairBasic").contains("not assigned"));
        // the tree's role "Directory Repair" assigns the repair tasks to admin.example
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // The panel's name is appended to this prefix for each step of the wizard.
        String task = "taskId=DSRepair.DSRepairBasic&DSRepair_Hidden_PanelID=DSRepair.";
        // the task's link opens the wizard's frame set
        assertTrue(get(cookie, "taskId=DSRepair.DSRepairBasic").contains("name=\"DSRepair_ContentFrame\""));
        get(cookie, task + "DSRepairEMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + port);
        // The authentication panel answers the basic mode panel, with checking external references
        // chosen by default.
        String basic = get(cookie, task + "DSRepairEMBoxAuthenticate&DSRepair_Hidden_Server=127.0.0.1&DSRepair_Hidden_Port=" + port
                           + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=secret");
        assertTrue(basic, basic.contains("name=\"BasicMode\" value=\"checkExternals\" checked> Check external references"));
        // Posting the mode runs the check and returns its report, which names the operation and
        // its error count.
        String progress = get(cookie, task + "DSRepairBasicMode&BasicMode=checkExternals");
        assertTrue(progress, progress.contains("checkExternalRefs on ") && progress.contains("Errors: 0"));
        // the other repair wizards open the same frame set; each mode panel sends its request to the repair box
        String[][] wizards = { { "Schema", "SchemaMode=schemaOptionalEnhancements", "Class definitions: " },
                               { "Server", "ServerMode=serverAllNAs", "Server cn=APPL1,o=example: 127.0.0.1" },
                               { "Sync", "SyncMode=syncReportThis&DSRepair_Hidden_RepairMode=syncReportThis", "Partition o=example: " },
                               { "Replica", "ReplicaMode=replicaAll", "repairEveryReplica on " },
                               { "ReplicaRing", "ReplicaRingMode=replicaRingAll&DSRepair_Hidden_RepairMode=replicaRingAll&DSRepair_Hidden_PB_Navigation=DSRepairPB_Finish", "repairRingEveryReplica on " } };
        // Each row holds the wizard's name, the mode fields of its last panel, and a text its
        // report must contain.
        for (String[] w : wizards)
        {
            // Each wizard runs in a session of its own, made by a new login.
            String c = login("admin.example", "EXAMPLE_TREE"), t = "taskId=DSRepair.DSRepair" + w[0] + "&DSRepair_Hidden_PanelID=DSRepair.";
            assertTrue(w[0], get(c, "taskId=DSRepair.DSRepair" + w[0]).contains("name=\"DSRepair_ContentFrame\""));
            get(c, t + "DSRepairEMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + port);
            get(c, t + "DSRepairEMBoxAuthenticate&DSRepair_Hidden_Server=127.0.0.1&DSRepair_Hidden_Port=" + port
                   + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=secret");
            String report = get(c, t + "DSRepair" + w[0] + "Mode&" + w[1]);
            // Besides the row's text, every report must contain an error count.
            assertTrue(report, report.contains(w[2]) && report.contains("Errors: "));
        }
    }

    @Test
    public void replicaWizardReachesItsLastPanelAndTheServersFilterIsSaved() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // The panel's name is appended to this prefix for each step of the replica wizard.
        String task = "taskId=RWiz.RWizReplicaWizardObject&RWiz_Hidden_PanelID=RWiz.";
        // the task's link opens the wizard's frame set, whose content frame asks the first panel for the server
        assertTrue(get(cookie, "taskId=RWiz.RWizReplicaWizardObject").contains("name=\"RWiz_ContentFrame\""));
        // merge=RWiz.RWizard asks for the first panel's content, which has the server name field.
        assertTrue(get(cookie, "taskId=RWiz.RWizReplicaWizardObject&merge=RWiz.RWizard").contains("name=\"ServerName\""));
        // An empty server name answers that the server does not exist in the tree.
        assertTrue(get(cookie, task + "RWizard&ServerName=").contains("does not exist in the tree"));
        get(cookie, task + "RWizard&ServerName=APPL1.example");
        // The filter panel leads to the partition scope panel and carries its script handler.
        String scope = get(cookie, task + "RWizFilterSet&RWiz_ServerName=APPL1.example");
        assertTrue(scope, scope.contains("value=\"RWiz.RWizPartitionScope\"") && scope.contains("handlePartitionScopePB()"));
        // The scope panel leads to the finish panel, with the server's name set in its script.
        String finish = get(cookie, task + "RWizPartitionScope&RWiz_ServerName=APPL1.example");
        assertTrue(finish, finish.contains("value=\"RWiz.RWizFinish\"") && finish.contains("= \"APPL1.example\""));
        // Finish answers into the frame that holds the wizard; the server's replica list has its labels
        assertTrue(get(cookie, "taskId=dev.Empty&merge=RWiz.RWizNavigation").contains("\"RWiz_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\""));
        String replicas = get(cookie, "NPService=fw.LaunchService&NPAction=Launch&launcher=fw.LaunchService&launch=RWiz.RWizReplicaView"
                              + "&merge=base.partition.ReplicaTable&nextState=replicaTable&eDir$target=APPL1.example");
        // The view shows the server label and no unreplaced %%%PartitionReplica placeholder.
        assertTrue(replicas, replicas.contains("Server:&nbsp;APPL1.example") && !replicas.contains("%%%PartitionReplica"));

        // the server's filter page saves a filter; a new session reads it back
        openBook(cookie, "APPL1.example", "RWiz.RWizFilterPage");
        // Pulls the tab number of "Replication filter" out of the menu bar's script; without that
        // tab the whole page would be left and the following requests would fail.
        String tab = get(cookie, "taskId=fw.ModifyObject&nextState=menubar&activePage=0").replaceAll("(?s).*\\[\"(\\d+)\", \"Replication filter\"\\].*", "$1");
        get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + tab);
        get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + tab + "&isDirty=true"
                    + "&DirXML_Hidden_Filter_NumClasses=1&DirXML_Hidden_Filter_Data=4.User.1.2.CN.");
        // kept on the server's entry: the class, its attribute, the class's end and the filter's end
        assertEquals("User$CN$$$", ldapValue("cn=APPL1,o=example", "replicationFilter"));
        // A second login opens the same book, which shows that the filter is read back from the
        // directory and not from the first session.
        String other = openBook(login("admin.example", "EXAMPLE_TREE"), "APPL1.example", "RWiz.RWizFilterPage");
        String page = get(other, "taskId=fw.ModifyObject&nextState=show&nextPage=" + tab);
        assertTrue(page, page.contains("value=\"4.User.1.2.CN.\""));
    }

    @Test
    public void encryptionPolicyIsCreatedAndAppliedToTheServer() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // Every panel's query begins with this prefix and names its panel after "iam=EA.".
        String task = "taskId=EA.EA_Task&action=New&policy=Policy1.example&iam=EA.";
        // The initial state offers the choice to create a new policy.
        assertTrue(get(cookie, "taskId=EA.EA_Task&nextState=initialState").contains("name=\"actionRB\" value=\"New\""));
        get(cookie, "taskId=EA.EA_Task&iam=EA.SelectAction&actionID=Next&actionRB=New");
        get(cookie, task + "CreatePolicy&actionID=Next&policyRDN=Policy1&policyContainer=example");
        get(cookie, task + "EditPolicy&actionID=Next&an=Title&asch=aes128&secure=true");
        get(cookie, task + "SelectServers&actionID=Next&servers=APPL1.example");
        get(cookie, task + "SelectPolicies&actionID=Apply");
        // Title with the algorithm aes128, stored as one value; secure=true is stored as "1".
        assertEquals("aes128$Title", ldapValue("cn=Policy1,o=example", "attrEncryptionDefinition"));
        assertEquals("1", ldapValue("cn=Policy1,o=example", "attrEncryptionRequiresSecure"));
        // Applying the policy to APPL1 writes the policy's name onto the server entry.
        assertEquals("cn=Policy1,o=example", ldapValue("cn=APPL1,o=example", "encryptionPolicyDN"));
    }

    @Test
    public void partitionPolicyIsCreatedAppliedAndEdited() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // Every step names its panel after "iam=PS.".
        String task = "taskId=PS.PS_Task&iam=PS.";
        assertTrue(get(cookie, "taskId=PS.PS_Task&nextState=initialState").contains("name=\"actionRB\" value=\"New\""));
        get(cookie, task + "SelectAction&actionID=Next&actionRB=New");
        get(cookie, task + "CreatePolicy&actionID=Next&policyRDN=PSync1&policyContainer=example");
        get(cookie, task + "EditPolicy&actionID=Next&an=Surname");
        get(cookie, task + "SelectPart&actionID=Finish&part=example");
        // Finish on the partition panel links the partition root o=example to the new policy.
        assertEquals("cn=PSync1,o=example", ldapValue("o=example", "prSyncPolicyDN"));
        get(cookie, "taskId=PS.PS_Task&nextState=initialState");
        get(cookie, task + "SelectAction&actionID=Next&actionRB=Edit");
        // Editing starts from the stored policy, which shows its attribute Surname.
        assertTrue(get(cookie, task + "SelectPolicies&actionID=Edit&policy=PSync1.example").contains("value=\"Surname\""));
        get(cookie, task + "EditPolicy&actionID=Finish&an=Title");
        // Finishing the edit replaces Surname with Title.
        assertEquals("Title", ldapValue("cn=PSync1,o=example", "prSyncAttributes"));
    }

    /** Whether the test's slapd holds the entry. */
    static boolean exists(String dn) throws Exception
    {
        try
        {
            // Any entry answers for "cn", even without a value; only a missing entry throws.
            ldapValue(dn, "cn");
            return true;
        }
        catch (javax.naming.NameNotFoundException e)
        {
            // Other naming exceptions, such as a failed connection, propagate instead of returning
            // false.
            return false;
        }
    }

    @Test
    public void lanAreaIsCreatedListedAndDeletedThroughTheWanTaskPages() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        assertTrue(get(cookie, "taskId=wanman.ObjectCreatorTask&nextState=initialState").contains("name=\"objName\""));
        // Creates LAN area Area9 in the context example; the class name's colon is sent encoded as
        // %3A.
        String created = get(cookie, "taskId=wanman.ObjectCreatorTask&merge=wanman.CreateLanArea&doCreate=true"
                             + "&objClass=WANMAN%3ALAN+Area&objName=Area9&objContext=example");
        // The page names the new area, and the entry exists in the directory.
        assertTrue(created, created.contains("Area9.example") && exists("cn=Area9,o=example"));
        assertTrue(get(cookie, "taskId=wanman.Overview&nextState=initialState").contains("Area9.example"));
        assertTrue(get(cookie, "taskId=wanman.DeleteObjectTask&nextState=initialState").contains("value=\"Area9.example\""));
        // The delete query's deleteObjects.count value is left open; with it empty, nothing is
        // chosen.
        String delete = "taskId=wanman.DeleteObjectTask&merge=wanman.DeleteLanArea&action=doDelete&deleteObjects.count=";
        // With no count, the page asks for an object.
        assertTrue(get(cookie, delete).contains("Choose an object."));
        // With count 1 the single named area is deleted and the directory no longer holds it.
        String deleted = get(cookie, delete + "1&deleteObjects.0=Area9.example");
        assertTrue(deleted, deleted.contains("Deleted:</B> Area9.example") && !exists("cn=Area9,o=example"));
    }

    @Test
    public void policyFileIsListedAndItsPoliciesAreLoaded() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // The list offers the policy file OffHours.wmp.
        assertTrue(get(cookie, "taskId=wanman.ListPolicyFiles&nextState=initialState").contains("value=\"OffHours.wmp\""));
        // LoadLocalFile=1 loads the named file; the answered page reports a policy as correct and
        // shows the file's text.
        String loaded = get(cookie, "taskId=wanman.ListPolicyFiles&merge=wanman.PolicyFiles&action=upload&LoadLocalFile=1&PolicyToLoad=OffHours.wmp");
        assertTrue(loaded, loaded.contains("Policy Always is correct.") && loaded.contains("Office hours"));
    }

    @Test
    public void ldapGroupIsCreatedAndDeletedThroughTheWizardAndDeletePages() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        assertTrue(get(cookie, "taskId=ldap.ObjectCreatorTask&nextState=initialState").contains("name=\"LDAP_Hidden_ObjName\""));
        // The object name goes last so that the tests can append it; with nothing appended it is
        // empty.
        String info = "taskId=ldap.ObjectCreatorTask&LDAP_Hidden_PanelID=ldap.CreateWizObjectInfo&LDAP_Hidden_ObjectClass=LDAP+Group"
                      + "&LDAP_Hidden_ObjCxt=example&Create=true&LDAP_Hidden_ObjName=";
        // An empty name gets the same English message that
        // ldapOverviewListsTheServersAndGroupsWithTheirMembers looks up.
        assertTrue(get(cookie, info).contains("Enter the name of the new object."));
        String created = get(cookie, info + "Group9");
        assertTrue(created, created.contains("Created:") && exists("cn=Group9,o=example"));
        get(cookie, "taskId=ldap.DeleteObjectTask&nextState=initialState");
        // Deletes the group by its dotted name through the delete task's doDelete action.
        String deleted = get(cookie, "taskId=ldap.DeleteObjectTask&merge=ldap.DeleteObjects&action=doDelete&deleteObjects.count=1&deleteObjects.0=Group9.example");
        assertTrue(deleted, deleted.contains("Deleted:</B> Group9.example") && !exists("cn=Group9,o=example"));
    }

    @Test
    public void ldapServerIsCreatedWithItsSettingsWhichItsConnectionsPageChanges() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        get(cookie, "taskId=ldap.ObjectCreatorTask&nextState=initialState");
        // Create=true makes the object-info panel create the server at once, without the host
        // panel.
        String created = get(cookie, "taskId=ldap.ObjectCreatorTask&LDAP_Hidden_PanelID=ldap.CreateWizObjectInfo&LDAP_Hidden_ObjectClass="
                             + "LDAP+Server&LDAP_Hidden_ObjCxt=example&Create=true&LDAP_Hidden_ObjName=Server9");
        assertTrue(created, created.contains("Created:"));
        // the wizard gives a new server its configuration version and its settings
        assertEquals("1", ldapValue("cn=Server9,o=example", "ldapConfigVersion"));
        assertEquals("389", ldapValue("cn=Server9,o=example", "ldapTCPPort"));
        assertEquals("TRUE", ldapValue("cn=Server9,o=example", "ldapEnablePSearch"));
        openBook(cookie, "Server9.example", "ldap.ServerConnectionsPage");
        // The connections page is shown as page 1 of this book without a lookup, and shows the
        // stored port.
        String page = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=1");
        assertTrue(page, page.contains("name=\"_LDAP_TCP_Port\" value=\"389\""));
        get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=1&sslCertIsDirty=false&" + URLEncoder.encode("eDir$target$ldapTLSTrustedRootContainer", "UTF-8")
            + "=&" + URLEncoder.encode("eDir$target$LDAP_TCP_Port", "UTF-8") + "=" + URLEncoder.encode("<v><value>1389</value></v>", "UTF-8"));
        // The stored port now reads 1389.
        assertEquals("1389", ldapValue("cn=Server9,o=example", "ldapTCPPort"));
    }

    @Test
    public void ldapServerAndGroupAreCreatedThroughTheWizardsPanels() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // The panel's name is appended to this prefix for each step of the LDAP object wizard.
        String wizard = "taskId=ldap.ObjectCreatorTask&LDAP_Hidden_PanelID=ldap.";
        get(cookie, "taskId=ldap.ObjectCreatorTask&nextState=initialState");
        get(cookie, wizard + "CreateWizObjectInfo&LDAP_Hidden_ObjectClass=LDAP+Server&LDAP_Hidden_ObjCxt=example&LDAP_Hidden_ObjName=Server8");
        // The host panel creates the server on host APPL1; okToOverwriteHostsLDAPServer allows
        // replacing the server APPL1 already names.
        String server = get(cookie, wizard + "CreateWizServerHost&LDAP_Hidden_ObjectClass=LDAP+Server&LDAP_Hidden_Host=APPL1.example"
                            + "&okToOverwriteHostsLDAPServer=true");
        assertTrue(server, server.contains("Created:"));
        // The wizard links both ways: the new server names its host, and the host names the new
        // server.
        assertEquals("cn=APPL1,o=example", ldapValue("cn=Server8,o=example", "ldapHostServer"));
        assertEquals("cn=Server8,o=example", ldapValue("cn=APPL1,o=example", "ncpLdapServer"));

        // a group: Next leads to its server list, which refuses an empty list; the configuration page shows the host
        String group = "&LDAP_Hidden_ObjectClass=LDAP+Group";
        // The next panel for a group is its server list, with the hidden list field.
        assertTrue(get(cookie, wizard + "CreateWizObjectInfo" + group + "&LDAP_Hidden_ObjCxt=example&LDAP_Hidden_ObjName=Group8")
                   .contains("name=\"LDAP_Hidden_ServerList\""));
        // An empty list is refused with its message.
        assertTrue(get(cookie, wizard + "CreateWizGroupServerlist" + group + "&LDAP_Hidden_ServerList=").contains("Choose the LDAP servers of the group."));
        // Server8 chosen; the configuration page shows it with its host.
        String config = get(cookie, wizard + "CreateWizGroupServerlist" + group + "&LDAP_Hidden_ServerList=Server8.example");
        assertTrue(config, config.contains("<TD>Server8.example</TD><TD>APPL1.example</TD>"));
        // HostServer0 is sent empty; the hidden fields follow.
        String create = wizard + "CreateWizGroupConfig" + group + "&HostServer0=";
        // Copies four hidden fields out of the configuration page into the create request, each
        // value URL-encoded, as the browser would post them.
        for (String field : new String[] { "LDAP_Hidden_Servers", "LDAP_Hidden_HostList", "LDAP_Hidden_ConfigVerList", "LDAP_Hidden_KeepersIndexes" })
        {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + field + "\" value=\"([^\"]*)\"").matcher(config);
            // Each of the four fields must be on the page.
            assertTrue(field, m.find());
            create += "&" + field + "=" + URLEncoder.encode(m.group(1), "UTF-8");
        }
        String created = get(cookie, create);
        assertTrue(created, created.contains("Created:"));
        // Creating the group links it with its server both ways.
        assertEquals("cn=Server8,o=example", ldapValue("cn=Group8,o=example", "ldapServerList"));
        assertEquals("cn=Group8,o=example", ldapValue("cn=Server8,o=example", "ldapServerGroup"));

        get(cookie, "taskId=ldap.DeleteObjectTask&nextState=initialState");
        get(cookie, "taskId=ldap.DeleteObjectTask&merge=ldap.DeleteObjects&action=doDelete&deleteObjects.count=2"
                    + "&deleteObjects.0=Group8.example&deleteObjects.1=Server8.example");
        // Both entries are gone after a single delete request naming two objects.
        assertTrue(!exists("cn=Group8,o=example") && !exists("cn=Server8,o=example"));
        // the host server's link to the new server, which the wizard wrote, goes too: admin's next login works
        assertNull(ldapValue("cn=APPL1,o=example", "ncpLdapServer"));
        // A new login still works and lists the original LDAP server of APPL1.
        assertTrue(get(login("admin.example", "EXAMPLE_TREE"), "taskId=ldap.LDAPOverview").contains("LDAP Server - APPL1.example"));
    }

    @Test
    public void snmpGroupIsCreatedAndTheOverviewShowsItsLabels() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        assertTrue(get(cookie, "taskId=snmp.SNMPCreateGroup&nextState=initialState").contains("name=\"objName\""));
        get(cookie, "taskId=snmp.SNMPCreateGroup&merge=snmp.SNMPCreateGroup&doCreate=true&objClass=snmpGroup&objName=Traps9&objContext=example");
        // A new group gets snmpTrapInterval 5.
        assertEquals("5", ldapValue("cn=Traps9,o=example", "snmpTrapInterval"));
        // An empty name is refused with the page's message.
        assertTrue(get(cookie, "taskId=snmp.SNMPCreateGroup&merge=snmp.SNMPCreateGroup&doCreate=true&objClass=snmpGroup&objName=&objContext=example")
                   .contains("The SNMP group could not be created"));
        String overview = get(cookie, "taskId=snmp.SNMPOverview&nextState=initialState");
        // The overview lists the group and has no unreplaced %%%snmpSnapin placeholder.
        assertTrue(overview, overview.contains("Traps9.example") && !overview.contains("%%%snmpSnapin"));
    }

    @Test
    public void serversSnmpGroupIsChangedInTheBookTheOverviewOpens() throws Exception
    {
        // The server's address serves as the tree for this login, as in login(String).
        String cookie = login("admin.example");
        get(cookie, "taskId=snmp.SNMPCreateGroup&merge=snmp.SNMPCreateGroup&doCreate=true&objClass=snmpGroup&objName=Moved8&objContext=example");
        // as the overview's server link posts it: the book delegated to, the server packed as eMFrameUtils.pack does
        assertTrue(get(cookie, "NPService=fw.LaunchService&NPAction=Delegate&delegate=snmp.NCPServerBook&lifecycle=Recreate"
                               + "&launcher=fw.HomePage&nextState=initialState&eDir$target=P:APPL1.exampleP").contains("name=\"bookBody\""));
        // Finds the tab number of "SNMP group" in the book's menu bar script.
        String page = get(cookie, "taskId=snmp.NCPServerBook&nextState=menubar&activePage=0").replaceAll("(?s).*\\[\"(\\d+)\", \"SNMP group\"\\].*", "$1");
        // The page shows the server's current group, SNMPGroup1.example, HTML-escaped inside an
        // XML value.
        assertTrue(get(cookie, "taskId=snmp.NCPServerBook&nextState=show&nextPage=" + page).contains("value&gt;SNMPGroup1.example&lt;"));
        get(cookie, "taskId=snmp.NCPServerBook&nextState=apply&activePage=" + page + "&isDirty=true&originalDN=SNMPGroup1.example&"
                    + URLEncoder.encode("_eDir$target$snmpGroupDN", "UTF-8") + "=Moved8.example&" + URLEncoder.encode("eDir$target$snmpGroupDN", "UTF-8")
                    + "=" + URLEncoder.encode("<v><value>Moved8.example</value></v>", "UTF-8"));
        // The move updates three entries: the server names Moved8, Moved8 lists the server, and
        // the old group's list is empty.
        assertEquals("cn=Moved8,o=example", ldapValue("cn=APPL1,o=example", "snmpGroupDN"));
        assertEquals("cn=APPL1,o=example", ldapValue("cn=Moved8,o=example", "snmpServerList"));
        assertNull(ldapValue("cn=SNMPGroup1,o=example", "snmpServerList"));
    }

    @Test
    public void snmpGroupIsDeletedThroughTheDeleteTask() throws Exception
    {
        String cookie = login("admin.example");
        get(cookie, "taskId=snmp.SNMPCreateGroup&merge=snmp.SNMPCreateGroup&doCreate=true&objClass=snmpGroup&objName=Gone7&objContext=example");
        // The delete page offers the new group among its checkboxes.
        assertTrue(get(cookie, "taskId=snmp.SNMPDeleteGroup&nextState=initialState").contains("value=\"Gone7.example\""));
        // merge and error both name the delete task, so the answer is its page in both cases.
        String page = get(cookie, "taskId=snmp.SNMPDeleteGroup&merge=snmp.SNMPDeleteGroup&error=snmp.SNMPDeleteGroup&action=doDelete"
                                  + "&deleteObjects.count=1&deleteObjects.0=Gone7.example");
        // The page reports the deletion and no longer names Gone7, and the overview no longer
        // lists it.
        assertTrue(page, page.contains("The SNMP groups were deleted.") && !page.contains("Gone7"));
        assertTrue(!get(cookie, "taskId=snmp.SNMPOverview&nextState=initialState").contains("Gone7.example"));
    }

    /** A trap changed on an SNMP group's Traps page, posted as the browser posts the page, is kept when the book opens again. */
    @Test
    public void snmpGroupsTrapPageKeepsATrapChange() throws Exception
    {
        // The group is removed in finally, so a failed assertion does not leave Traps6 behind.
        String cookie = login("admin.example", "EXAMPLE_TREE");
        try
        {
            get(cookie, "taskId=snmp.SNMPCreateGroup&merge=snmp.SNMPCreateGroup&doCreate=true&objClass=snmpGroup&objName=Traps6&objContext=example");
            get(cookie, "taskId=fw.ModifyObject&targetNames=Traps6.example");
            // The Traps page is looked up by page id in the group's book.
            String page = pageNumber(cookie, "snmp.SNMPTrapPage");
            String shown = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page);
            // At first the first trap field set is checked with interval 0.
            assertTrue(shown, shown.contains("name=\"trap1Enabled\" checked") && shown.contains("name=\"trap1Interval\" size=6 value=\"0\""));
            // every field of the page, the second trap switched off and given an interval
            StringBuilder form = new StringBuilder("taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&nextPage=" + page);
            // Matches every input named TrapCount or trap followed by digits and a word, capturing
            // type, name, and the rest of the tag.
            Matcher m = Pattern.compile("<INPUT type=(\\w+) name=\"(TrapCount|trap\\d+\\w+)\"([^>]*)>").matcher(shown);
            while (m.find())
            {
                // The value attribute of the tag; when it has none, a checked checkbox is sent as
                // "on".
                Matcher v = Pattern.compile("value=\"([^\"]*)\"").matcher(m.group(3));
                // Leaves out trap1Enabled and any unchecked checkbox, since browsers send nothing
                // for them; trap1Interval gets 45 and every other field keeps its shown value.
                if (!m.group(2).equals("trap1Enabled") && (!m.group(1).equals("checkbox") || m.group(3).contains("checked")))
                    form.append('&').append(m.group(2)).append('=').append(m.group(2).equals("trap1Interval") ? "45" : v.find() ? v.group(1) : "on");
            }
            // Posted in the request body, like the browser's form, rather than as a query.
            HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
            c.setRequestProperty("Cookie", cookie);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            get(c);
            get(cookie, "taskId=fw.ModifyObject&targetNames=Traps6.example");
            String again = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page);
            // trap1Enabled is now unchecked and its interval 45, while trap1Failed stays checked
            // and trap2Enabled stays unchecked.
            assertTrue(again, again.contains("name=\"trap1Enabled\">") && again.contains("name=\"trap1Failed\" checked")
                              && again.contains("name=\"trap1Interval\" size=6 value=\"45\"") && again.contains("name=\"trap2Enabled\">"));
        }
        finally
        {
            // removeTree ignores an entry that was never created.
            removeTree("cn=Traps6,o=example");
        }
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the system choose an unused port; the socket is closed when the try ends so
        // the port is free for slapd, the container, or nothing at all.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    @Test
    public void treeIsRenamedThroughTheWizardsPanels() throws Exception
    {
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        String cookie = login("admin.example", "EXAMPLE_TREE");
        // Every panel request carries the Next navigation; the panel's name is appended to this
        // prefix.
        String task = "taskId=DSMerge.DSM_RenameTree&DSMerge_Hidden_PB_Navigation=DSMergePB_Next&DSMerge_Hidden_PanelID=DSMerge.";
        // the role list's link opens the wizard's frame set, whose content frame loads the first panel
        assertTrue(get(cookie, "taskId=DSMerge.DSM_RenameTree").contains("merge=DSMerge.DSM_EMBoxServer"));
        assertTrue(get(cookie, "taskId=DSMerge.DSM_RenameTree&merge=DSMerge.DSM_EMBoxServer").contains("name=\"ServerFromName\""));
        get(cookie, task + "DSM_EMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + port);
        // The password's value is left open so the first request can send it empty.
        String login = task + "DSM_EMBoxAuthenticate&DSMerge_Hidden_Server=127.0.0.1&DSMerge_Hidden_Port=" + port
                       + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=";
        // An empty password asks for one, and the correct password leads to the panel with the
        // new-name field.
        assertTrue(get(cookie, login).contains("Type the password."));
        assertTrue(get(cookie, login + "secret").contains("name=\"NewTreeName\""));
        // Posting this panel with the Finish navigation performs the rename.
        String rename = "taskId=DSMerge.DSM_RenameTree&DSMerge_Hidden_PB_Navigation=DSMergePB_Finish"
                        + "&DSMerge_Hidden_PanelID=DSMerge.DSM_RenameTree&DSMerge_Hidden_NewTreeName=";
        // An empty new name is refused.
        assertTrue(get(cookie, rename).contains("Type the new name of the tree."));
        assertTrue(get(cookie, rename + "ACME_TREE").contains("Tree EXAMPLE_TREE renamed to ACME_TREE"));
        // the directory keeps the new name: renaming again starts from it
        assertTrue(get(cookie, rename + "EXAMPLE_TREE").contains("Tree ACME_TREE renamed to EXAMPLE_TREE"));
    }

    @Test
    public void replicationFilterDialogListsTheClassesAndAClassesAttributes() throws Exception
    {
        // The filter page's book must be open for the dialog to launch.
        String cookie = openBook(login("admin.example", "EXAMPLE_TREE"), "APPL1.example", "RWiz.RWizFilterPage");
        // the filter page's edit link launches the dialog, whose frames ask it for the classes and a class's attributes
        String frames = get(cookie, "NPService=fw.LaunchService&NPAction=Launch&launcher=fw.LaunchService&lifecycle=New"
                                    + "&launch=RWiz.EditFilterDlg&error=&RWiz.action=EditFilterDlg&RWiz.command=InvokeDlg");
        // Pulls the dialog's task instance, "RWiz.EditFilterDlg~" followed by digits, out of the
        // frame set, so later requests address that instance.
        String dialog = "taskId=" + frames.replaceAll("(?s).*taskId=(RWiz\\.EditFilterDlg~\\d+).*", "$1") + "&RWiz.action=EditFilterDlg&error=";
        // An empty selected class asks for the list of classes.
        String classes = get(cookie, dialog + "&RWiz.command=GetListOfClasses&merge=RWiz.RWizClassList&DirXML_Hidden_Selected_Class=");
        assertTrue(classes, classes.contains("Organizational Unit"));
        // Asks for the attributes of User only, not those of all classes.
        String attributes = get(cookie, dialog + "&RWiz.command=GetListOfAttributes&merge=RWiz.RWizAttributeList"
                                        + "&DirXML_Hidden_Selected_Class=User&DirXML_Hidden_Selected_Attributes=&DirXML_Hidden_From_All_Classes=false");
        assertTrue(attributes, attributes.contains("Surname") && attributes.contains("Given Name"));
    }

    @Test
    public void treesAreMergedThroughTheWizardsPanels() throws Exception
    {
        // The port after the colon of the slapd's address.
        String port = sm_ldap.substring(sm_ldap.indexOf(':') + 1);
        // the target tree: here the test's own slapd, so the merge copies the tree below its own root
        System.setProperty("embox.trees", "ldap://" + sm_ldap);
        String cookie = login("admin.example", "EXAMPLE_TREE");
        String task = "taskId=DSMerge.MergeTrees&DSMerge_Hidden_PB_Navigation=DSMergePB_Next&DSMerge_Hidden_PanelID=DSMerge.";
        get(cookie, "taskId=DSMerge.MergeTrees");
        get(cookie, task + "DSM_EMBoxServer&ConnectionMode=serverFromName&ServerFromName=127.0.0.1&Port=" + port);
        get(cookie, task + "DSM_EMBoxAuthenticate&DSMerge_Hidden_Server=127.0.0.1&DSMerge_Hidden_Port=" + port
                    + "&AuthenticationUserName=admin&AuthenticationContext=example&AuthenticationPassword=secret");
        try
        {
            // Start: the prepare step answers at once, its report reaches the progress panel, which then merges
            // the panels hand the target tree's fields on
            String target = "&DSMerge_Hidden_TargetTreeName=EXAMPLE_TREE&DSMerge_Hidden_TargetTreeUserName=admin"
                            + "&DSMerge_Hidden_TargetTreeUserContext=example&DSMerge_Hidden_TargetTreePswd=secret";
            // Finish on the options panel starts the merge; its answer has no count of copied
            // entries yet.
            String started = get(cookie, "taskId=DSMerge.MergeTrees&DSMerge_Hidden_PB_Navigation=DSMergePB_Finish"
                                         + "&DSMerge_Hidden_PanelID=DSMerge.MergeTrees" + target);
            assertTrue(started, started.contains("The trees are being merged.") && !started.contains("entries"));
            // The progress panel carries out the merge and reports the copied entries.
            String done = get(cookie, "taskId=DSMerge.MergeTrees&DSMerge_Hidden_PanelID=DSMerge.DSM_EMBoxProgress" + target);
            assertTrue(done, done.contains("entries copied below o=example"));
            // The copy lands below the tree's own root, so the administrator also appears as
            // cn=admin,o=example,o=example.
            assertEquals("admin", ldapValue("cn=admin,o=example,o=example", "cn"));
        }
        finally
        {
            // Clears the target property and removes the copied subtree even when an assertion
            // fails.
            System.clearProperty("embox.trees");
            removeTree("o=example,o=example");
        }
    }

    /** Deletes an entry of the test's slapd and everything below it. */
    static void removeTree(String dn) throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_ldap);
        // Binds as the administrator, since deleting needs write access.
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        DirContext dir = new InitialDirContext(env);
        try
        {
            // Lists the direct children of the entry.
            javax.naming.NamingEnumeration<javax.naming.NameClassPair> below = dir.list(dn);
            // Children go first, because an LDAP entry that still has entries below it cannot be
            // deleted; each recursive call opens its own connection.
            while (below.hasMore())
                removeTree(below.next().getNameInNamespace());
            // Deleted after its subtree is empty.
            dir.destroySubcontext(dn);
        }
        catch (javax.naming.NameNotFoundException e)
        {
        }
        finally
        {
            dir.close();
        }
    }

    /** A LAN area's book opens on its Members page (its field name comes from the strings) and shows its Policies page. */
    @Test
    public void lanAreasBookOpensOnItsMembersPage() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        get(cookie, "taskId=wanman.ObjectCreatorTask&merge=wanman.CreateLanArea&doCreate=true&objClass=WANMAN%3ALAN+Area&objName=Area17&objContext=example");
        get(cookie, "taskId=fw.ModifyObject&targetNames=Area17.example");
        // Page 0 is the Members page, which must show without the framework's error text.
        String members = get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=0");
        assertTrue(members, !members.contains("An error occurred"));
        // Page 1 holds the policy list field.
        assertTrue(get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=1").contains("name=\"WanmanSnapin.AllPolicies\""));
    }

    /** The number of a page of the open book, as its tabs name it. */
    static String pageNumber(String cookie, String pageId) throws Exception
    {
        // Searches the book's menu bar script for pageIndiciesByPageId["id"] = "n" and captures n.
        Matcher m = Pattern.compile("pageIndiciesByPageId\\[\"" + pageId + "\"\\]\\s*=\\s*\"(\\d+)\"").matcher(get(cookie, "taskId=fw.ModifyObject&nextState=menubar&activePage=0"));
        // A missing page fails with the page id as the message.
        assertTrue(pageId, m.find());
        return m.group(1);
    }

    /** Removes a LAN area and what the WAN pages wrote on the server APPL1. */
    static void removeWan(String area) throws Exception
    {
        // The area goes first; references to it on the server are handled by slapd as the comment
        // below says.
        removeTree(area);
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_ldap);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        // Binds as the administrator because it removes an attribute.
        DirContext dir = new InitialDirContext(env);
        // the server's references to the area go with it (refint of slapd.conf), its costs stay
        if (dir.getAttributes("cn=APPL1,o=example", new String[] { "wanmanCost" }).get("wanmanCost") != null)
            dir.modifyAttributes("cn=APPL1,o=example", DirContext.REMOVE_ATTRIBUTE, new javax.naming.directory.BasicAttributes("wanmanCost", null));
        dir.close();
    }

    /** A server added on a LAN area's Members page is its member, and the server names the area as its LAN area. */
    @Test
    public void lanAreasMembersPageAddsAServer() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        try
        {
            get(cookie, "taskId=wanman.ObjectCreatorTask&merge=wanman.CreateLanArea&doCreate=true&objClass=WANMAN%3ALAN+Area&objName=Area18&objContext=example");
            get(cookie, "taskId=fw.ModifyObject&targetNames=Area18.example");
            // The Members page's number in the area's book.
            String page = pageNumber(cookie, "wanman.LanArea.MembersPage");
            assertTrue(get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page).contains("name=\"LANMembers\""));
            // Applies the member APPL1.example; the answered page shows it.
            String applied = get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&nextPage=" + page + "&LANMembers=APPL1.example");
            assertTrue(applied, applied.contains("value=\"APPL1.example\""));
            // The change is written both ways: the area lists the server as member and the server
            // names the area.
            assertEquals("cn=APPL1,o=example", ldapValue("cn=Area18,o=example", "member"));
            assertEquals("cn=Area18,o=example", ldapValue("cn=APPL1,o=example", "wanmanLanAreaMembership"));
        }
        finally
        {
            // Runs in finally so a failed assertion does not leave the area or its links behind.
            removeWan("cn=Area18,o=example");
        }
    }

    /** A cost set on a LAN area's Costs page is stored and shown again. */
    @Test
    public void lanAreasCostsPageStoresACost() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        try
        {
            get(cookie, "taskId=wanman.ObjectCreatorTask&merge=wanman.CreateLanArea&doCreate=true&objClass=WANMAN%3ALAN+Area&objName=Area19&objContext=example");
            get(cookie, "taskId=fw.ModifyObject&targetNames=Area19.example");
            // The Costs page's number in the area's book.
            String page = pageNumber(cookie, "wanman.LanArea.CostsPage");
            // A new area shows a cost count of 0.
            assertTrue(get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page).contains("name=\"CostCount\" value=\"0\""));
            // AllCosts sends one cost as comma-separated text with CostCount 1; the page shows the
            // same text again.
            String applied = get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&nextPage=" + page
                                 + "&AllCosts=10%2C1%2C10.0.0.1%2C10.0.0.255&CostCount=1");
            assertTrue(applied, applied.contains("value=\"10,1,10.0.0.1,10.0.0.255\"") && applied.contains("name=\"CostCount\" value=\"1\""));
            // Only the presence of the stored value is checked, not its format.
            assertNotNull(ldapValue("cn=Area19,o=example", "wanmanCost"));
        }
        finally
        {
            removeWan("cn=Area19,o=example");
        }
    }

    /** A LAN area chosen on a server's LAN Area Membership page is stored and the server becomes the area's member. */
    @Test
    public void serversLanAreaMembershipPageJoinsAnArea() throws Exception
    {
        String cookie = login("admin.example", "EXAMPLE_TREE");
        try
        {
            get(cookie, "taskId=wanman.ObjectCreatorTask&merge=wanman.CreateLanArea&doCreate=true&objClass=WANMAN%3ALAN+Area&objName=Area20&objContext=example");
            get(cookie, "taskId=fw.ModifyObject&targetNames=APPL1.example");
            // The server's own book has the membership page; it is looked up by id.
            String page = pageNumber(cookie, "wanman.Server.MemberOfPage");
            // The server starts with no area.
            assertTrue(get(cookie, "taskId=fw.ModifyObject&nextState=show&nextPage=" + page).contains("name=\"_WANMAN_LAN_Area_Membership\" value=\"\""));
            // The area arrives wrapped in <v><value>...</value></v> under the encoded field
            // eDir$target$WANMAN_LAN_Area_Membership.
            String applied = get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&nextPage=" + page
                                 + "&eDir%24target%24WANMAN_LAN_Area_Membership=" + URLEncoder.encode("<v><value>Area20.example</value></v>", "UTF-8"));
            assertTrue(applied, applied.contains("value=\"Area20.example\""));
            // Joining is written both ways: the server names the area and the area lists the
            // server as member.
            assertEquals("cn=Area20,o=example", ldapValue("cn=APPL1,o=example", "wanmanLanAreaMembership"));
            assertEquals("cn=APPL1,o=example", ldapValue("cn=Area20,o=example", "member"));
            // an Apply that leaves the area as it is keeps the server in it
            get(cookie, "taskId=fw.ModifyObject&nextState=apply&activePage=" + page + "&nextPage=" + page);
            // An apply without the membership field does not take the server out of the area.
            assertEquals("cn=APPL1,o=example", ldapValue("cn=Area20,o=example", "member"));
        }
        finally
        {
            // Removes the area and any costs left on APPL1.
            removeWan("cn=Area20,o=example");
        }
    }
}
