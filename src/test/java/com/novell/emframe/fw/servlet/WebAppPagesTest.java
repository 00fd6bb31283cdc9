/*
 * Exercises further pages and servlets of the running web application that WebAppLoginTest starts
 * and stops: the object selector's browse and search, module task pages, dynamic-group creation,
 * object deletion, device and skin switchers, the HTML gadget, the resource and runtime servlets,
 * module administration and the shortcut gadget. Most tests log in as an ordinary user in a fresh
 * WebAppLoginTest.Session, post form requests and look for marker text in the returned HTML. Where
 * the effect lands in the directory, it is read back through an admin-bound JNDI context from
 * directory(). Tests that need outside content start a JDK HttpServer on a loopback port chosen by
 * the system and stop it in a finally block. Deletions and module removal are checked by polling
 * with short sleeps rather than once.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The compiled pages of the object selector (browse, search) and of the module tasks (PKI, directory
 * repair, SNMP), the dynamic-group creation and the device switcher gadget, as a logged-in user opens
 * them, in the container and directory of WebAppLoginTest.
 */
public class WebAppPagesTest
{
    /**
     * Text of the application's general failure page; a page that contains it counts as not
     * opened.
     */
    private static final String NOT_COMPLETED = "The request could not be completed.";

    /**
     * No fixtures of its own: each test adds any directory entries it needs, so entries made here
     * persist for later tests in the same directory.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        WebAppLoginTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    /**
     * Same administrator bind as in ObjectPropertyPagesTest, against the host named by
     * WebAppLoginTest.sm_tree.
     */
    private static DirContext directory() throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    @Test
    public void browseAndSearchListAndFindAnObjectAddedToTheDirectory() throws Exception
    {
        // The entry is added directly over LDAP before the user logs in, so the selector must find
        // it in the directory itself.
        DirContext dir = directory();
        BasicAttributes entry = new BasicAttributes(true);
        entry.put("objectClass", "inetOrgPerson");
        entry.put("sn", "Probe");
        dir.createSubcontext("cn=pageprobe,ou=staff,o=example", entry);
        dir.close();

        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        // Shared prefix for browse and search; the container DN follows it, form-encoded.
        String select = "taskId=fw.ObjectSelector&error=dev.GenErr&OS.Container=";

        // Browse lists the entries of one container, here ou=staff,o=example, where the new entry
        // was added.
        String browse = user.request(select + URLEncoder.encode("ou=staff,o=example", "UTF-8")
                                     + "&merge=fw.OS.BrowseResultsSS&SearchToken=SearchTokenPost");
        assertTrue("browse lists the new entry", browse.contains("cn=pageprobe"));

        // Search starts at o=example; the name filter and SearchToken are added per request so the
        // same prefix can be sent without them.
        String search = select + URLEncoder.encode("o=example", "UTF-8") + "&merge=fw.OS.SearchResultsSS&OS.Mode=search";
        // The filter page* matches the new entry's cn but not other entries of the container, as
        // the next assertion checks.
        String found = user.request(search + "&SearchToken=SearchTokenPost&OS.NameFilter=page*");
        assertTrue("search finds the new entry", found.contains("cn=pageprobe"));
        assertFalse("and only what matches", found.contains("cn=jdoe"));

        // Sent without SearchToken or a name filter; the page then asks for criteria instead of
        // listing results.
        assertTrue("nothing entered: the page asks for the criteria",
                   user.request(search).contains("Enter the search criteria"));
    }

    @Test
    public void moduleTasksOpenTheirPages() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));

        String pki = user.request("taskId=PKI.CreateCAWizard&merge=PKI.Wizard");
        // Both checks are needed: the wizard's form must be present and the general failure text
        // absent.
        assertTrue("the certificate authority wizard", pki.contains("name=\"Wiz_MainForm\"") && !pki.contains(NOT_COMPLETED));

        String repair = user.request("taskId=DSRepair.DSRepairRPC&merge=DSRepair.DSRepairRPC");
        assertTrue("the repair page", repair.contains("name=\"DSRepair_RPCForm\""));
        // A task id outside the user's roles is refused with a message rather than an error page.
        assertTrue("a repair task that is in none of the user's roles is refused",
                   user.request("taskId=DSRepair.DSRepairBasic").contains("Task not assigned"));

        String snmp = user.request("taskId=snmp.SNMPOverview&merge=snmp.SNMPOverview");
        assertTrue("the SNMP overview lists the directory's SNMP group and its server",
                   snmp.contains("SNMPGroup1") && snmp.contains("APPL1.example"));
    }

    @Test
    public void dynamicGroupTaskCreatesTheGroupInTheDirectory() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        // (?s) lets '.' match line breaks, so the whole page is searched; the check fails only if
        // the makeDynamicGroup field is directly followed by disabled, which would mean the
        // dynamic-group schema was not found.
        assertFalse("the dynamic setting is offered (schema found)",
                    user.request("taskId=base.DGCreateTask&nextState=initialState").matches("(?s).*name=\"makeDynamicGroup\"\\s*disabled.*"));

        // Posts the create command straight to the task: the new name, the object class, the CN as
        // an XML value, and the target container as a DN.
        String created = user.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess"
            + "&merge=dev.GenConf&error=dev.GenErr&eDir$target=dgprobe&eDir$target$createClassName=dynamicGroup"
            + "&eDir$target$CN=" + URLEncoder.encode("<v><value>dgprobe</value></v>", "UTF-8")
            + "&eDir$target$createContext=" + URLEncoder.encode("ou=staff,o=example", "UTF-8"));
        assertTrue("created", created.contains("cn=dgprobe,ou=staff,o=example was created"));
        DirContext dir = directory();
        // Object scope with count and time limits of 0 (no limit), all attributes and no returned
        // objects, so the search tests only the one entry.
        SearchControls base = new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, null, false, false);
        // The filter makes the search match only if the created entry has the dynamicGroup class.
        assertTrue("a dynamic group in the directory",
                   dir.search("cn=dgprobe,ou=staff,o=example", "(objectClass=dynamicGroup)", base).hasMore());
        dir.close();
    }

    @Test
    public void deviceSwitcherChangesThePagesTheSessionGets() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        String browse = "taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&SearchToken=SearchTokenPost"
                      + "&OS.Container=" + URLEncoder.encode("o=example", "UTF-8");
        // With the session's initial device, browsing o=example returns a page that names a user
        // entry below it.
        assertTrue("a browser gets the browser device's page", user.request(browse).contains("cn=jdoe"));

        // The device is set for this session only; other tests use their own sessions.
        user.request("taskId=fw.DeviceSwitcher&NPAction=setDevice&name=default");
        // The same request after switching no longer returns that entry, so the page chosen
        // depends on the session's device.
        assertFalse("after switching to the default device it does not", user.request(browse).contains("cn=jdoe"));
    }

    @Test
    public void objectSelectorWindowBuildsItsBrowseFramesAndLoadsItsScripts() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        // Opens the selector window itself rather than its results; the window must contain the
        // query frame and point to the browse query and browse results pages.
        String window = user.request("taskId=fw.ObjectSelector&merge=fw.OS.ObjectSelector&error=dev.GenErr&SearchToken=SearchTokenInit");
        assertTrue(window, window.contains("NAME=\"Query\"") && window.contains("merge=fw.OS.BrowseQuery")
                           && window.contains("merge=fw.OS.BrowseResultsSS"));
        // Finds every script the window loads from under /nps/, so the checks below follow the
        // window's own list of scripts.
        java.util.regex.Matcher js = java.util.regex.Pattern.compile("src=\"(/nps/[^\"]+\\.js)\"").matcher(window);
        String scripts = "";
        // Each script path is resolved against the application URL and fetched without the
        // session; all contents are joined into one string.
        while (js.find())
            scripts += new String(new java.net.URL(new java.net.URL(WebAppLoginTest.sm_url), js.group(1)).openStream().readAllBytes(),
                                  StandardCharsets.UTF_8);
        // A function counts as defined when the text 'function name(' appears in any loaded
        // script.
        for (String f : new String[] { "doSearch", "setAdvSelMode", "getSelectedTypes", "processResultsButton", "toTag", "xmlEncode" })
            assertTrue("the selector's scripts define " + f, scripts.contains("function " + f + "("));
    }

    @Test
    public void deleteObjectFormLoadsItsTargetChooserScriptsAndDeletesTheObjectNamedInIt() throws Exception
    {
        DirContext dir = directory();
        BasicAttributes entry = new BasicAttributes(true);
        entry.put("objectClass", "inetOrgPerson");
        entry.put("sn", "Probe");
        // This context stays open for the whole test, because it is used again to poll for the
        // deletion.
        dir.createSubcontext("cn=delprobe,ou=staff,o=example", entry);

        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        // the browser device's form (DelObject.jsp, dev/TC_inc.jsp): whole, with the chooser's scripts
        String form = user.request("taskId=fw.DeleteObject&merge=fw.DelObject&nextState=initialState&objectTypeName=*");
        // The form must be whole: the name field, the single mode field, the Delete button and the
        // localized message the chooser script shows for an empty name.
        assertTrue(form, form.contains("name=\"DeleteObjectName\"") && form.contains("name=\"single\"")
                         && form.contains("name=\"Delete\"") && form.contains("rc_needObjectName = \"Enter an object name.\""));
        String scripts = "";
        // The two scripts are both checked as referenced by the form and fetched, so a missing
        // include or a missing file both fail the test.
        for (String file : new String[] { "TC.js", "eMFrameScripts.js" })
        {
            assertTrue("the form loads " + file, form.contains("/nps/portal/modules/dev/javascripts/" + file));
            scripts += new String(new java.net.URL(new java.net.URL(WebAppLoginTest.sm_url), "/nps/portal/modules/dev/javascripts/" + file)
                                  .openStream().readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String f : new String[] { "validateTargetChooser", "getMode", "safeFocus", "pack" })
            assertTrue("the form's scripts define " + f, scripts.contains("function " + f + "("));

        // what the form posts once validateTargetChooser has packed the typed name into DeleteObjectName
        String post = "taskId=fw.DeleteObject&merge=dev.GenConf&error=dev.MooGenErr&nextState=doDeleteObject&DeleteObjectName="
                      + URLEncoder.encode("P:" + URLEncoder.encode("cn=delprobe,ou=staff,o=example", "UTF-8") + "P", "UTF-8");
        user.request(post);
        SearchControls one = new SearchControls();
        boolean gone = false;
        // Polls one level under ou=staff up to 40 times, 250 ms apart (about 10 seconds), because
        // the delete may finish after the response.
        for (int i = 0; i < 40 && !gone; i++, Thread.sleep(250))
            gone = !dir.search("ou=staff,o=example", "(cn=delprobe)", one).hasMore();
        dir.close();
        assertTrue("the object is deleted from the directory", gone);

        // the same name again: the task's error page (dev/MooGenErr.jsp) names the missing object
        user.request(post);
        String done = "";
        // Polls the task's refresh state until its reply names the error page, with the same limit
        // of 40 tries 250 ms apart.
        for (int i = 0; i < 40 && !done.contains("MooGenErr"); i++, Thread.sleep(250))
            done = user.request("taskId=fw.DeleteObject&nextState=refresh");
        // The error page is asked for only after the refresh shows it, so it holds the message of
        // this second delete.
        String error = user.request("taskId=fw.DeleteObject&nextState=error&merge=dev.MooGenErr&GeneralMsg.Mode=error");
        assertTrue(error, error.contains("The object cn=delprobe,ou=staff,o=example was not found."));
    }

    @Test
    public void skinSwitcherChangesTheLook() throws Exception
    {
        // Port 0 lets the system pick a free port on loopback; the gadget URL reads the actual
        // port from getAddress.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page.html", x -> {
            byte[] b = "<html><body><h1>Served here</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        site.start();
        try
        {
            WebAppLoginTest.Session user = new WebAppLoginTest.Session();
            user.request(null);
            user.request(WebAppLoginTest.login("jdoepw"));
            String gadget = "taskId=fw.HTMLGadget&GI_ID=fw.HTMLGadget&URL="
                          + URLEncoder.encode("http://127.0.0.1:" + site.getAddress().getPort() + "/page.html", "UTF-8");
            // Before any skin is chosen, the gadget page does not carry the blue skin's colour.
            assertFalse(user.request(gadget).contains("#2050A0"));
            user.request("taskId=fw.SkinSwitcher&NPAction=setSkin&name=blue");
            String blue = user.request(gadget);
            // After the switch the gadget page has both the skin's colour and the served page's
            // content.
            assertTrue(blue, blue.contains("#2050A0") && blue.contains("<h1>Served here</h1>"));
            // Framework pages are checked to still load their usual script include after the skin
            // change.
            assertTrue("framework pages take the default skin's includes",
                       user.request("taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr").contains("eMFrameScripts.js"));
        }
        finally
        {
            // Stops at once, with no wait; the finally block runs even when an assertion fails.
            site.stop(0);
        }
    }

    @Test
    public void htmlGadgetShowsAPageServedOnThisMachine() throws Exception
    {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page.html", x -> {
            // The page holds a relative link so the test can check how the gadget rewrites it.
            byte[] b = "<html><body><h1>Served here</h1><a href=\"next.html\">next</a></body></html>".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        site.start();
        try
        {
            WebAppLoginTest.Session user = new WebAppLoginTest.Session();
            user.request(null);
            user.request(WebAppLoginTest.login("jdoepw"));
            String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
            String page = user.request("taskId=fw.HTMLGadget&GI_ID=fw.HTMLGadget&URL=" + URLEncoder.encode(base + "page.html", "UTF-8"));
            assertTrue(page, page.contains("<h1>Served here</h1>"));
            assertTrue("its links lead to the page's site", page.contains("href=\"" + base + "next.html\""));
        }
        finally
        {
            site.stop(0);
        }
    }

    @Test
    public void resourceSetServletServesTheWebAppsFiles() throws Exception
    {
        // Replaces the web application's path in the base URL with the resource servlet's path to
        // the plugin folder.
        String files = WebAppLoginTest.sm_url.replace("/webacc", "/resource/portal/modules/fw/plugins/");
        // Fetched without logging in, through the session's two-argument request.
        String gadgets = new WebAppLoginTest.Session().request(files + "gadgets.xml", null);
        assertTrue(gadgets, gadgets.contains("<class-name>com.novell.nps.gadgets.html.HTMLGadget</class-name>"));
        // A plain connection is used so the status code can be read; getResponseCode returns 404
        // without throwing.
        java.net.HttpURLConnection missing = (java.net.HttpURLConnection) new java.net.URL(files + "nothere.xml").openConnection();
        assertTrue(missing.getResponseCode() == 404);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void runtimeRunsAsAServletOfTheResourceSetAndShowsARemoteProvidersPage() throws Exception
    {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/app/main", x -> {
            byte[] b = "<html><body><h1>Remote here</h1><a href=\"/app/list\">L</a></body></html>".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        site.start();
        try
        {
            // the provider as PortalServlet.properties names it (RemoteProvider.NAME.*), in the started portal's settings
            java.lang.reflect.Field props = com.novell.nps.configManager.ConfigManager.class.getDeclaredField("m_hmProps");
            props.setAccessible(true);
            Map<String, String> settings = (Map<String, String>) props.get(null);
            // Host, port and path point the provider rt at the local server's /app/main page.
            settings.put("RemoteProvider.rt.Host", "127.0.0.1");
            settings.put("RemoteProvider.rt.Port", String.valueOf(site.getAddress().getPort()));
            settings.put("RemoteProvider.rt.Path", "/app/main");
            WebAppLoginTest.Session user = new WebAppLoginTest.Session();
            user.request(null);
            user.request(WebAppLoginTest.login("jdoepw"));
            // The runtime servlet is asked for the provider named rt, in the logged-in session.
            String page = user.request(WebAppLoginTest.sm_url.replace("/webacc", "/runtime?REMOTE_PROVIDER=rt"), null);
            // Besides the remote page's content, the reply must contain a rewritten link back to
            // /app/main carrying the FULLPAGE and NPSID query values.
            assertTrue(page, page.contains("<h1>Remote here</h1>") && page.contains("/app/main?FULLPAGE=branding&NPSID="));
        }
        finally
        {
            site.stop(0);
        }
    }

    @Test
    public void moduleAdminGadgetIsForPortalAdministratorsOnly() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        String page = user.request("taskId=fw.ModuleAdmin");
        // An ordinary user opening the gadget gets its error block instead of the module list.
        assertTrue(page, page.contains("<div class=\"ModuleAdminError\">You are not a portal administrator.</div>"));
    }

    @Test
    public void moduleAdminDeletesAModuleWithItsPageForAPortalAdministrator() throws Exception
    {
        DirContext dir = directory();
        BasicAttributes user = new BasicAttributes(true);
        user.put("objectClass", "inetOrgPerson");
        user.put("sn", "Admin");
        user.put("userPassword", "madminpw");
        dir.createSubcontext("cn=madmin,ou=staff,o=example", user).close();
        // Adds an ACL value on the portal entry that names the new user, before that user logs in.
        dir.modifyAttributes("cn=portal,o=example", DirContext.ADD_ATTRIBUTE,
                             new BasicAttributes("ACL", "2#entry#cn=madmin,ou=staff,o=example#[All Attributes Rights]", true));
        BasicAttributes page = new BasicAttributes(true);
        page.put("objectClass", "bhPage");
        // The GUID is stored as its ASCII bytes, since the attribute is given a byte array.
        page.put("bhObjectGUID", "{5A3C0F10-0000-0001-0000-0000000000C2}".getBytes(StandardCharsets.US_ASCII));
        dir.createSubcontext("cn=oldpage,o=example", page).close();
        BasicAttributes module = new BasicAttributes(true);
        module.put("objectClass", "bhModule");
        module.put("bhObjectGUID", "{5A3C0F10-0000-0001-0000-0000000000C1}".getBytes(StandardCharsets.US_ASCII));
        // The module names the page in its page list, so deleting the module must name that page
        // too.
        module.put("bhPageList", "cn=oldpage,o=example");
        dir.createSubcontext("cn=oldmodule,o=example", module).close();
        // The portal lists the module, which is what the gadget shows and what the delete must
        // remove.
        dir.modifyAttributes("cn=portal,o=example", DirContext.ADD_ATTRIBUTE,
                             new BasicAttributes("bhModuleList", "cn=oldmodule,o=example", true));

        WebAppLoginTest.Session admin = new WebAppLoginTest.Session();
        admin.request(null);
        // This login uses the full DN as the user name rather than a dotted name.
        admin.request("username=" + URLEncoder.encode("cn=madmin,ou=staff,o=example", "UTF-8") + "&password=madminpw&tree="
                      + URLEncoder.encode(WebAppLoginTest.sm_tree, "UTF-8"));
        String gadget = "taskId=fw.ModuleAdmin&GI_ID=fw.ModuleAdmin&module_action=";
        assertTrue(admin.request(gadget + "ConfigureModules").contains("name=\"Create\""));
        // A delete on the selected module first returns a confirmation naming the module's page;
        // the next request confirms it.
        String ask = admin.request(gadget + "ConfigureModules&Delete=Delete&SelectedModule=" + URLEncoder.encode("cn=oldmodule,o=example", "UTF-8"));
        assertTrue("the module's page is named before the delete", ask.contains("cn=oldpage,o=example"));
        String done = admin.request(gadget + "DeleteModuleObject&Delete=Delete");
        assertTrue(done, done.contains("ModuleObjectDeleted") && !done.contains("ModuleAdminError"));

        SearchControls base = new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, null, false, false);
        // Null controls mean the default one-level search under o=example, where both the module
        // and the page were created.
        assertFalse("the module is gone", dir.search("o=example", "(|(cn=oldmodule)(cn=oldpage))", null).hasMore());
        boolean listed = true;
        // The portal's module list is polled up to 50 times, 100 ms apart, with an object-scope
        // search on the portal entry that matches only while the value remains.
        for (int i = 0; i < 50 && listed; i++, Thread.sleep(100))
            listed = dir.search("cn=portal,o=example", "(bhModuleList=cn=oldmodule,o=example)", base).hasMore();
        assertFalse("and the portal's list no longer names it", listed);
        dir.close();
    }

    @Test
    public void shortcutGadgetShowsTheLinksSetInItsWizard() throws Exception
    {
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        user.request(WebAppLoginTest.login("jdoepw"));
        String gadget = "taskId=fw.ShortcutGadget";
        // The configurable view must offer the wizard's Finish button.
        assertTrue(user.request(gadget + "&NPAction=Configurable").contains("SHORTCUTFINISH"));
        // Records a new link with its URL, then names link 0 and finishes with link 0 shown; the
        // three requests follow the wizard's order.
        user.request(gadget + "&NPAction=ShowUserConfig&WIZARD_STATE=RECORD&SKIPWIZARD=Add&URL=" + URLEncoder.encode("http://localhost/docs/", "UTF-8"));
        user.request(gadget + "&NPAction=ShowUserConfig&WIZARD_STATE=EDIT&LINKNUMBER=0&NAME=Docs");
        user.request(gadget + "&NPAction=ShowUserConfig&doAction=1&SHOW0=on&SHORTCUTFINISH=Finish");

        // A second, new session of the same user shows the link, so the setting is stored beyond
        // the first session.
        WebAppLoginTest.Session again = new WebAppLoginTest.Session();
        again.request(null);
        again.request(WebAppLoginTest.login("jdoepw"));
        assertTrue("the link stays set for the user's next session",
                   again.request(gadget).contains("<a href=\"http://localhost/docs/\">Docs</a>"));
    }

    @Test
    public void resourceDumpIsShownOnlyToALoggedInUser() throws Exception
    {
        // Replaces webacc in the URL with the resource path and adds DUMP=1 to the query.
        String file = WebAppLoginTest.sm_url.replace("webacc", "resource/portal/modules/fw/plugins/gadgets.xml?DUMP=1");
        WebAppLoginTest.Session user = new WebAppLoginTest.Session();
        user.request(null);
        // Only the first request has been sent, so this session is not logged in.
        String visitor = user.request(file, null);
        assertTrue("a visitor gets the file, not the class loader's dump", visitor.contains("<plugins>") && !visitor.contains("<OL>"));
        user.request(WebAppLoginTest.login("jdoepw"));
        // After logging in, the same URL returns the dump page instead of the file.
        assertTrue("a logged-in user gets the dump", user.request(file, null).startsWith("<HTML><BODY><OL>"));
    }
}
