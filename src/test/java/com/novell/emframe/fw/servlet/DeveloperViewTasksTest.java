/*
 * Uses the same fixture as the Debug view test but leaves logging at its default: a temporary
 * slapd on a free port, a Jetty server over a copy of the web application pointed at it, and one
 * logged-in session shared through sm_cookie. Tests drive the Developer view's tasks by posting
 * the fields their pages would post. Hidden values, frame sources and redirect URLs are scraped
 * from each response to build the next request. Beside HTTP, enc URL-encodes values, often twice
 * when a packed list of encoded items is itself a form field, and directory binds to LDAP as
 * cn=admin,o=example to check what the tasks wrote. Tests write to the shared directory, and one
 * starts a session of its own.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.novell.emframe.dev.eMFrameUtils;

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
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The Developer view's tasks registered in fw.xml, run as their pages post them against the README's slapd and
 * container (admin.example): the view's roles, the plug-in studio (a create task for a class made with the wizard,
 * previewed through the page it writes, installed in the collection's custom module, listed and deleted by the
 * overview), the tag library reference, the creator wizard with the removal of its class, and the plug-in descriptor
 * builder.
 */
public class DeveloperViewTasksTest
{
    /**
     * The task id contains spaces, so it always goes through enc, which turns them into '+'.
     */
    private static final String STUDIO = "fw.Create iManager Task";
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_base;
    private static String sm_tree;
    /**
     * Shared session cookie; the Title test sets it to null to force a second login.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // Skips the whole class when slapd is missing.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("developerview").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // A non-zero exit from the start script fails setup.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Parents come before children in the walk, so createDirectories runs before files are
            // copied in.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                Path to = webapp.resolve(src.relativize(p).toString());
                // Only the LDAP address is rewritten here; no logging priority is added, and
                // developerViewListsTheStudioCreatorsAndTools relies on that when it expects no
                // Debug link.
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
        // These properties must be set before configure() so that jetty.xml can read them.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_base = "http://127.0.0.1:" + httpPort + "/nps/servlet/";
        // Opens the session that every later request reuses, then logs in with it.
        request("webacc", null);
        request("webacc", "username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // The null check on sm_dir covers a class that was skipped before the temp directory was
        // made.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Cleared so that later classes in the same JVM don't inherit this run's values.
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** The header's Developer view lists the studio, the creators and the tools; without debug logging no Debug view. */
    @Test
    public void developerViewListsTheStudioCreatorsAndTools() throws Exception
    {
        // view=Dev asks fw.Launch for the Developer view; each name is looked for as plain text in
        // the page.
        String view = request("webacc", "taskId=fw.Launch&merge=fw.Launch&view=Dev");
        for (String name : new String[] { "Plug-in Studio", "Create Plug-in", "Creators", "Add Class to Creation List",
                                          "Remove Class from Creation List", "Delete Property Book Pages", "Developer Tools",
                                          "Tag Library Reference", "Plug-in Descriptor Builder", "Widget Example" })
            assertTrue(name, view.contains(name));
        // Without debug logging the header offers no view=Debug link.
        assertFalse(request("webacc", "taskId=fw.Header&merge=fw.Header").contains("view=Debug"));
    }

    /** Studio: a create task for Locality is previewed, installed in the custom module, listed and deleted. */
    @Test
    public void studioMakesPreviewsListsAndDeletesACreateTask() throws Exception
    {
        // Wizard steps in order: the opening page, the frame header and the class chooser, which
        // must list Locality.
        assertTrue(request("webacc", "taskId=" + enc(STUDIO) + "&nextState=initialState").contains("wizardBody"));
        assertTrue(request("webacc", "taskId=dev.Empty&merge=dev.WizardFrameHeader").contains("id=\"title\""));
        assertTrue(request("webacc", "taskId=" + enc(STUDIO) + "&nextState=chooseObjectClass").contains("Locality"));
        // GetAttributes renders one row per attribute, and each row's index n ties together its
        // safeName_n, xmls_n and control_n fields.
        String main = request("webacc", "taskId=" + enc(STUDIO) + "&nextState=GetAttributes&merge=fw.Studio_main&error=dev.GenErr"
                              + "&objectTypeName=Locality&client=default&pluginType=create");
        // the container and the class's naming attribute, each with the first control the studio offers
        String fields = "createContext,L", ids = "", xmls = "";
        // For each field, finds its row index, then the xmls_n hidden value and the first OPTION
        // of control_n. The handler id is encoded and appended after ':'. The XML is unescaped
        // with &amp; last, so "&amp;lt;" becomes "&lt;" and not "<". It is then unpacked, and the
        // first element is encoded and appended. Two fields give ":id1:id2", later wrapped as
        // "P:id1:id2P".
        for (String safeName : fields.split(","))
        {
            Matcher m = Pattern.compile("name=\"safeName_(\\d+)\" value=\"" + safeName + "\"").matcher(main);
            assertTrue(safeName, m.find());
            String slot = m.group(1);
            Matcher x = Pattern.compile("name=\"xmls_" + slot + "\" value=\"([^\"]*)\"").matcher(main);
            Matcher c = Pattern.compile("name=\"control_" + slot + "\"><OPTION value=\"([^\"]*)\"").matcher(main);
            assertTrue(x.find() && c.find());
            ids += ":" + enc(c.group(1));
            xmls += ":" + enc(eMFrameUtils.unpack(x.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                                                  .replace("&amp;", "&"), null)[0]);
        }
        // Parameters shared by preview and install. Each list is packed as P, then ":item" per
        // entry, then P, in the same order as attributeNames. roleName_packedValues=PP is an empty
        // list. Each packed list is URL-encoded once more as a form value.
        String plugin = "&pluginType=create&objectTypeName=Locality&client=default&labelAboveControl=true&mooEnabled=true"
                        + "&attributeNames=" + enc("P:createContext:LP") + "&attributeHandlerIds=" + enc("P" + ids + "P")
                        + "&attributeHandlerXmls=" + enc("P" + xmls + "P") + "&pluginName=CreateLocality&displayName=Create+Locality"
                        + "&rbsCollection=" + enc("Role Based Service 2.example") + "&roleName_packedValues=PP&taskOrder=500";
        // With merge=fw.GoUrl, doPreview answers with a redirect page towards nextUrl; parentId
        // inside nextUrl is encoded, so STUDIO is encoded twice there.
        String go = request("webacc", "taskId=" + enc(STUDIO) + "&nextState=doPreview&merge=fw.GoUrl&error=dev.GenErr" + plugin
                            + "&nextUrl=" + enc("webacc?mode=create&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset"
                                                + "&objectTypeName=Locality&safeObjectTypeName=Locality&parentId=" + enc(STUDIO)));
        // The redirect must name a temp.* template; group 1 is the query string without "webacc?".
        Matcher redirect = Pattern.compile("URL=webacc\\?([^\"]*templateName=temp\\.[^\"]*)\"").matcher(go);
        assertTrue(go, redirect.find());
        // The frameset's Content frame holds the page to show. &amp; in the HTML attribute is
        // turned back into & before the query is posted as a form.
        Matcher frame = Pattern.compile("FRAME name=\"Content\" src=\"webacc\\?([^\"]*)\"")
                               .matcher(request("webacc", redirect.group(1).replace("&amp;", "&")));
        assertTrue(frame.find());
        String preview = request("webacc", frame.group(1).replace("&amp;", "&"));
        // The preview must render an input for createContext and a hidden eDirCommand of create.
        assertTrue(preview, preview.contains("name=\"eDir$target$createContext\"") && preview.contains("name=\"eDirCommand\" value=\"create\""));

        // doInstall stores the plug-in as a directory entry whose DN is built from pluginName, the
        // custom module and the collection.
        String installed = request("webacc", "taskId=" + enc(STUDIO) + "&nextState=doInstall&merge=dev.GenConf&error=dev.GenErr" + plugin);
        assertTrue(installed, installed.contains("The plug-in was installed"));
        String dn = "cn=CreateLocality,cn=custom,cn=Role Based Service 2,o=example";
        // Reading rbsEntryPoint from that entry shows the install reached LDAP and not just the
        // page.
        assertEquals("com.novell.emframe.dev.eDirAccessService",
                     String.valueOf(directory().getAttributes(dn).get("rbsEntryPoint").get()));
        // A second install under the same name must be refused.
        assertTrue(request("webacc", "taskId=" + enc(STUDIO) + "&nextState=doInstall&merge=dev.GenConf&error=dev.GenErr" + plugin)
                   .contains("A plug-in of that name already exists in the collection."));

        String overview = request("webacc", "taskId=fw.StudioOverview&nextState=initialState");
        // The overview lists plug-in ids that start with the name, module and collection; the
        // capture runs to the closing quote.
        Matcher id = Pattern.compile("\"(CreateLocality\\.custom\\.Role Based Service 2\\.[^\"]*)\"").matcher(overview);
        assertTrue(overview, id.find());
        // task is posted as pluginType, yet the reopened page must show create, the type the
        // plug-in was installed with.
        assertTrue(request("webacc", "taskId=" + enc(STUDIO) + "&nextState=doModify&merge=fw.Studio_main&error=dev.GenErr&pluginType=task"
                           + "&plugin=" + enc(id.group(1))).contains("name=\"pluginType\" value=\"create\""));
        // pluginId and types are packed lists; the id is encoded inside the list, and the list is
        // encoded again as a form value.
        String deleted = request("webacc", "taskId=fw.StudioOverview&merge=fw.Studio_overview&error=dev.GenErr&nextState=deletePlugin"
                                 + "&pluginId=" + enc("P:" + enc(id.group(1)) + "P") + "&types=" + enc("P:taskP"));
        assertTrue(deleted, deleted.contains("The selected plug-ins were deleted.") && !deleted.contains("CreateLocality"));
        // getAttributes must throw NameNotFoundException once the entry is deleted; if it returns,
        // assertTrue(false) fails the test.
        try
        {
            directory().getAttributes(dn);
            assertTrue(dn + " is still there", false);
        }
        catch (NameNotFoundException e)
        {
        }
    }

    /** Studio: the page of a task plug-in for User's Title (the task skeleton) reads and writes a user's Title in the preview. */
    @Test
    public void studioTaskPluginPageReadsAndWritesTheField() throws Exception
    {
        sm_cookie = null;   // a session of its own: the preview task of another test's preview stays live in its session
        // A request with no form gets the new session's JSESSIONID before the login post.
        request("webacc", null);
        request("webacc", "username=admin.example&password=secret&tree=" + sm_tree);
        // Same row scraping as the Locality test, here for User's Title in a task plug-in.
        String main = request("webacc", "taskId=" + enc(STUDIO) + "&nextState=GetAttributes&merge=fw.Studio_main&error=dev.GenErr"
                              + "&objectTypeName=User&client=default&pluginType=task");
        Matcher m = Pattern.compile("name=\"safeName_(\\d+)\" value=\"Title\"").matcher(main);
        assertTrue(m.find());
        Matcher x = Pattern.compile("name=\"xmls_" + m.group(1) + "\" value=\"([^\"]*)\"").matcher(main);
        Matcher c = Pattern.compile("name=\"control_" + m.group(1) + "\"><OPTION value=\"([^\"]*)\"").matcher(main);
        assertTrue(x.find() && c.find());
        // &amp; is unescaped last for the same reason as in the create-task test, and only the
        // first unpacked element is kept.
        String xml = eMFrameUtils.unpack(x.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"), null)[0];
        // Only previews the EditTitle plug-in, without installing it, so nothing is added to the
        // collection.
        String go = request("webacc", "taskId=" + enc(STUDIO) + "&nextState=doPreview&merge=fw.GoUrl&error=dev.GenErr&pluginType=task"
                            + "&objectTypeName=User&client=default&labelAboveControl=true&attributeNames=" + enc("P:TitleP")
                            + "&attributeHandlerIds=" + enc("P:" + enc(c.group(1)) + "P") + "&attributeHandlerXmls=" + enc("P:" + enc(xml) + "P")
                            + "&pluginName=EditTitle&displayName=Edit+Title&rbsCollection=" + enc("Role Based Service 2.example")
                            + "&nextUrl=" + enc("webacc?mode=task&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset"
                                                + "&objectTypeName=User&safeObjectTypeName=User&parentId=" + enc(STUDIO)));
        Matcher redirect = Pattern.compile("URL=webacc\\?([^\"]*templateName=temp\\.[^\"]*)\"").matcher(go);
        assertTrue(go, redirect.find());
        Matcher frame = Pattern.compile("FRAME name=\"Content\" src=\"webacc\\?([^\"]*)\"")
                               .matcher(request("webacc", redirect.group(1).replace("&amp;", "&")));
        assertTrue(frame.find());
        // The Content frame page carries the generated page's name in a hidden merge field; that
        // name is reused below as both merge and jspFile.
        Matcher merge = Pattern.compile("name=\"merge\" value=\"([^\"]*)\"").matcher(request("webacc", frame.group(1).replace("&amp;", "&")));
        assertTrue(merge.find());
        // Renders the page against the target user. The page must show the _Title input with the
        // stored value Engineer and echo the merge name back.
        String page = request("webacc", "taskId=fw.PreviewCreateTask&error=dev.GenErr&nextState=&targetNames=jdoe.staff.example&merge=" + merge.group(1));
        assertTrue(page, page.contains("name=\"_Title\"") && page.contains("value=\"Engineer\"") && page.contains("value=\"" + merge.group(1) + "\""));
        // eDirCommand=Write posts the new Title as an XML value element for the object named in
        // eDir$target.
        assertTrue(request("webacc", "taskId=fw.PreviewCreateTask&eDirCommand=Write&merge=dev.GenConf&error=dev.GenErr&jspFile=" + merge.group(1)
                           + "&eDir$target=jdoe.staff.example&eDir$target$Title=" + enc("<Title><value>Architect</value></Title>"))
                   .contains("Your changes have been saved."));
        // The dotted target name maps to this DN; reading title confirms the write reached the
        // directory.
        assertEquals("Architect", String.valueOf(directory().getAttributes("cn=jdoe,ou=staff,o=example").get("title").get()));
    }

    /** The tag library reference lists each tag of WEB-INF/iman.tld with its attributes. */
    @Test
    public void tagReferenceListsTheTagsAndTheirAttributes() throws Exception
    {
        // The page must show an escaped tag name, an attribute cell and the class behind a tag.
        String page = request("webacc", "taskId=fw.iManTagReference&nextState=initialState");
        assertTrue(page, page.contains("&lt;iman:targetChooser&gt;") && page.contains("<TD>objectTypeNames</TD>")
                         && page.contains("com.novell.emframe.tags.iManStringTag"));
    }

    /** The creator wizard adds a class to the creation list, and the removal task lists it and takes it off. */
    @Test
    public void creatorWizardAddsAClassThatTheRemovalTakesOff() throws Exception
    {
        // device must be offered as a class. The summary then names the create task
        // base.CreateCustomdevice, and finishing adds the class.
        assertTrue(request("webacc", "taskId=fw.CreatorWizardTask&nextState=initialState").contains("value=\"device\""));
        assertTrue(request("webacc", "taskId=fw.CreatorWizardTask&nextState=CreatorWizardSummary&SelectedClass=device")
                   .contains("base.CreateCustomdevice"));
        assertTrue(request("webacc", "taskId=fw.CreatorWizardTask&nextState=CreatorWizardFinish&SelectedClass=device")
                   .contains("The class device was added to the creation list."));
        // The removal task lists device after it is added and no longer lists it after it is
        // removed.
        assertTrue(request("webacc", "taskId=fw.DeleteCreatorClass&nextState=initialState").contains("<OPTION value=\"device\""));
        String removed = request("webacc", "taskId=fw.DeleteCreatorClass&nextState=deleteFromCreationList&SelectedClass=device"
                                 + "&merge=dev.GenConf&error=dev.GenErr");
        assertTrue(removed, removed.contains("The class was removed from the creation list."));
        assertFalse(request("webacc", "taskId=fw.DeleteCreatorClass&nextState=initialState").contains("<OPTION value=\"device\""));
    }

    /** The plug-in descriptor builder, posted page by page: a module with a role and a task, its summary and the descriptor it writes. */
    @Test
    public void descriptorBuilderWritesTheModulesDescriptor() throws Exception
    {
        // w is the common prefix; each step appends its page name to merge (for example
        // merge=fw.DeveloperFile), and Task.SelectedButton names the button that left the previous
        // page. The builder keeps its data in the session, so these posts must go in this order.
        String w = "taskId=fw.Developer&error=dev.GenErr&merge=fw.Developer";
        assertTrue(request("webacc", "taskId=fw.Developer&nextState=initialState").contains("NextIntroButton"));
        assertTrue(request("webacc", w + "File&nextState=DeveloperFilePage&Task.SelectedButton=NextIntroButton").contains("DF_NewFile"));
        request("webacc", w + "Module&nextState=DeveloperModulePage&Task.SelectedButton=NextFileButton&DF_FileSelection=DF_NewFile");
        request("webacc", w + "RoleList&nextState=DeveloperRoleListPage&Task.SelectedButton=NextModuleButton&DM_ModuleName_Name=sample"
                + "&DM_Version_Name=1.0&DM_ResourceBundle_Name=SampleResources&DM_DescriptionData_Name=A+sample");
        assertTrue(request("webacc", w + "Role&nextState=DeveloperRolePage&Task.SelectedButton=AddRoleListButton").contains("DR_RoleName_Name"));
        // DR_MiscellaneousData_Name=PP is an empty packed list; the role list page must come back
        // offering SampleAdmin.
        assertTrue(request("webacc", w + "RoleList&nextState=DeveloperRoleListPage&Task.SelectedButton=OkRoleButton&AddOrModify=AddRole"
                           + "&DR_RoleName_Name=SampleAdmin&DR_Version_Name=1.0&DR_DisplayNameKey_Name=Sample.Admin&DR_DescNameKey_Name="
                           + "&DR_DescriptionData_Name=&DR_MiscellaneousData_Name=PP").contains("<OPTION value=\"SampleAdmin\">"));
        request("webacc", w + "TaskList&nextState=DeveloperTaskListPage&Task.SelectedButton=NextRoleListButton");
        // The task page must offer the role that was just added.
        assertTrue(request("webacc", w + "Task&nextState=DeveloperTaskPage&Task.SelectedButton=AddTaskListButton")
                   .contains("<OPTION value=\"SampleAdmin\">"));
        // DT_MiscellaneousData_Name is a packed list holding the encoded "mode=view", which the
        // descriptor writes as a url-param key and value.
        assertTrue(request("webacc", w + "TaskList&nextState=DeveloperTaskListPage&Task.SelectedButton=OkTaskButton&AddOrModify=AddTask"
                           + "&DT_TaskName_Name=ShowUser&DT_TaskType_Name=snapinTask&DT_Version_Name=&DT_Required_Version_Name="
                           + "&DT_TaskClassPath_Name=com.example.ShowUser&DT_DisplayNameKey_Name=&DT_DescNameKey_Name="
                           + "&DT_MergeTemplateName_Name=sample.ShowUser&DT_ErrorTemplateName_Name=&DT_DescriptionData_Name="
                           + "&DT_MiscellaneousData_Name=" + enc("P:" + enc("mode=view") + "P") + "&DT_AttrList_Name=Title"
                           + "&DT_RoleList=SampleAdmin").contains("sample.ShowUser"));
        // The page and book lists are passed with no entries.
        request("webacc", w + "PageList&nextState=DeveloperPageListPage&Task.SelectedButton=NextTaskListButton");
        request("webacc", w + "BookList&nextState=DeveloperBookListPage&Task.SelectedButton=NextPageListButton");
        String summary = request("webacc", w + "Summary&nextState=DeveloperSummaryPage&Task.SelectedButton=NextBookListButton");
        assertTrue(summary, summary.contains("<B>SampleAdmin</B>") && summary.contains("<LI class=\"mediumtext\">sample.ShowUser"));
        // The finish page links to the file it wrote under temp/, for example temp/install1.xml,
        // which fw.DownloadFile then returns.
        Matcher file = Pattern.compile("file=(temp/install\\d+\\.xml)")
                              .matcher(request("webacc", w + "Finish&nextState=DeveloperFinishPage&Task.SelectedButton=NextSummaryButton"));
        assertTrue(file.find());
        // All whitespace is stripped so the checks ignore formatting, which is why "A sample" is
        // matched as "Asample".
        String xml = request("webacc", "taskId=fw.DownloadFile&file=" + file.group(1)).replaceAll("\\s+", "");
        assertTrue(xml, xml.contains("<module><id>sample</id><version>1.0</version><resource-properties-file>SampleResources"
                                     + "</resource-properties-file><description>Asample</description></module><role><id>SampleAdmin</id>")
                        && xml.contains("<task><id>sample.ShowUser</id><type>snapinTask</type><class-name>com.example.ShowUser</class-name>"
                                        + "<merge-template>sample.ShowUser</merge-template><url-param><param-key>mode</param-key>"
                                        + "<param-value>view</param-value></url-param>")
                        && xml.contains("<attribute-name>Title</attribute-name>") && xml.contains("<role-assignment>SampleAdmin</role-assignment></task>"));
    }

    /**
     * UTF-8 form encoding: spaces become '+' and reserved characters become %XX.
     */
    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Opens a new context on each call, bound with the admin DN and password, against the test
     * slapd.
     */
    private static DirContext directory() throws Exception
    {
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    /**
     * GET when form is null, a urlencoded POST otherwise; any status but 200 fails the test. A
     * JSESSIONID Set-Cookie, cut at its first ';', replaces sm_cookie. The body is returned
     * decoded as UTF-8.
     */
    private static String request(String servlet, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_base + servlet).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (DeveloperViewTasksTest)");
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

    /**
     * The OS picks a free port for port 0, which is returned after the socket closes.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
