/*
 * Starts slapd through a start script on a free port and copies the web app into a temporary
 * directory, pointing its LDAP address at that slapd. It also adds a sample module install
 * description, starts Jetty from jetty.xml and logs in once. Each test then posts forms through
 * request, which keeps one session cookie for the whole class, and checks the returned HTML and,
 * for some tasks, the directory entries read back over JNDI. The server, session and directory are
 * shared, so what one test saves is seen by the next. Several tests post the whole configuration
 * form, which overwrites settings an earlier test saved.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.novell.emframe.fw.NetwareServiceUtil;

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
import java.util.Vector;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The Configure view's module and server settings tasks (fw.xml), posted as their pages post them against the
 * README's slapd and container, as admin.example: the role list, the server configuration and its log, the
 * configuration wizard installing a module's roles and tasks into the tree's collection, the e-mail settings, the
 * view flags of a user, a server administration link made in the collection and all attributes of a user.
 */
public class ConfigureSettingsTasksTest
{
    /**
     * Temporary root for slapd's data (under ldap), the web app copy and the files tests write;
     * stop reads slapd.pid from it, and it is null if setup was skipped before it was made.
     */
    private static File sm_dir;
    private static Path sm_webapp;
    private static Server sm_server;
    private static String sm_url;
    /**
     * Slapd's host:port, used as the tree name at login and in the configuration form, and as the
     * address of the LDAP URLs.
     */
    private static String sm_tree;
    /**
     * The name=value pair of the last JSESSIONID cookie, sent with every later request; null until
     * a response sets it.
     */
    private static String sm_cookie;

    /** A module's install description, as a module package brings it under portal/modules/<module>/install. */
    private static final String SAMPLE_INSTALL = "<install><module><id>sample</id><version>1.0.0</version></module>"
        + "<role><id>Sample Role</id></role><task><id>sample.SampleAbout</id><class-name>com.novell.emframe.fw.AboutTask</class-name>"
        + "<role-assignment>Sample Role</role-assignment></task></install>";

    @BeforeClass
    public static void start() throws Exception
    {
        // An assumption failing in @BeforeClass marks every test of the class skipped instead of
        // failed.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("configuresettings").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // Setup waits for the script to exit, so slapd must keep running after the script ends; a
        // non-zero exit fails the setup.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        sm_webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Casting the stream's iterator method to Iterable allows a for-each loop, so the
            // checked IOExceptions of the Files calls can propagate, which a forEach lambda would
            // not allow.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // The walk visits the root first, which relativizes to an empty path, so sm_webapp
                // itself is created before anything in it, and each directory comes before its
                // files; src/main/webapp/WEB-INF/x maps to sm_webapp/WEB-INF/x.
                Path to = sm_webapp.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8)
                                    .replace("localhost:3890", sm_tree).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        // Written into the copy only, after the walk, so the wizard test finds a module named
        // sample without the source tree holding it.
        Path install = sm_webapp.resolve("portal/modules/sample/install");
        Files.createDirectories(install);
        Files.write(install.resolve("sample.xml"), SAMPLE_INSTALL.getBytes(StandardCharsets.UTF_8));
        int httpPort = freePort();
        // Set before jetty.xml is read, so the configuration can use them; stop clears them again.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", sm_webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // The plain first request gets the session cookie, and the login then posts in that
        // session, so all later requests run as admin.example.
        request(null);
        request("username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Both guards cover a setup that was skipped or failed partway, so the cleanup itself does
        // not throw.
        if (sm_server != null)
            sm_server.stop();
        // The exists check is reached only when sm_dir is set, so the file made from a null parent
        // is never tested.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** The Configure view lists the module and server settings roles with their tasks. */
    @Test
    public void configureViewListsTheModuleAndServerSettingsRoles() throws Exception
    {
        String list = request("taskId=fw.Launch&merge=fw.Launch&view=Config");
        // Each label is its own assertion message, so a failure names the label that is missing.
        for (String s : new String[] { "Modules", "Configuration Wizard", "Available Modules", "Server Settings", "Server Configuration",
                                       "E-mail Notification", "Views of Users", "White Pages Task" })
            assertTrue(s, list.contains(s));
    }

    /** Server configuration: the page shows the settings, Save stores the changed time-out, the log view shows the log. */
    @Test
    public void serverConfigurationSavesASettingAndShowsTheLog() throws Exception
    {
        // The form page is loaded first, as a user opens it before saving.
        assertTrue(request("taskId=fw.SystemConfiguration&nextState=initialState").contains("name=\"ServerTimeoutSettings\""));
        // Posts the whole form with time-out 2400, and the saved page must show the value back in
        // its field.
        String saved = request(configuration("2400", "/portal/modules/fw/images/iMan27_H1_L0.gif"));
        assertTrue(saved, saved.contains("Your changes have been saved."));
        assertTrue(saved, saved.contains("name=\"ServerTimeoutSettings\" size=\"40\" value=\"2400\""));
        String log = request("taskId=fw.SystemConfiguration&nextState=LoggingView");
        assertTrue(log, log.contains("debug.html") && log.contains("id=\"log\""));
    }

    /** Server configuration: a public user saved with LDAP as the login form's default protocol is shown again. */
    @Test
    public void serverConfigurationShowsTheSavedPublicUser() throws Exception
    {
        request("taskId=fw.SystemConfiguration&nextState=initialState");
        // Saves LDAP as the default protocol and guest as the public user, keeping every other
        // field as configuration builds it.
        request(configuration("2400", "/portal/modules/fw/images/iMan27_H1_L0.gif")
                .replace("AuthDefProtocol=eDirectory", "AuthDefProtocol=LDAP").replace("AuthPublicUser=", "AuthPublicUser=guest"));
        String page = request("taskId=fw.SystemConfiguration&nextState=initialState");
        // The defaults are saved again before the assertion, so guest is not left saved for other
        // tests even when the check fails.
        request(configuration("2400", "/portal/modules/fw/images/iMan27_H1_L0.gif"));
        assertTrue(page, page.contains("name=\"AuthPublicUser\" size=\"40\" value=\"guest\""));
    }

    /** A header image path that is no file of the web app is refused, and nothing of the form is saved. */
    @Test
    public void serverConfigurationRefusesAMissingImage() throws Exception
    {
        // 3600 must not appear, so the page does not show the posted time-out as if it had been
        // stored.
        String refused = request(configuration("3600", "/portal/modules/fw/images/none.gif"));
        assertTrue(refused, refused.contains("Header background image: no such file in the web application"));
        assertFalse(refused, refused.contains("value=\"3600\""));
    }

    /**
     * Configuration wizard: Add modules to the collections you own lists the tree's collection and the module's install
     * description, Start installs its role and task into the collection and makes the user the role's member.
     */
    @Test
    public void configurationWizardInstallsAModuleIntoTheCollection() throws Exception
    {
        // Every wizard step posts the panel being left and the button pressed on it, with an empty
        // User.context.
        String wiz = "taskId=fw.iManagerConfigurationWizard&User.context=";
        assertTrue(request(wiz + "&nextState=initialState").contains("name=\"Wiz_ContentFrame\""));
        assertTrue(request(wiz + "&merge=fw.WizEmpty&Hidden_PanelID=fw.WizEmpty").contains("value=selectionFour"));
        // Choosing selectionFour moves on to the list of collections to update, which must contain
        // the tree's collection.
        String collections = request(wiz + "&Hidden_PanelID=fw.CfgWizOptions&Hidden_PBNavigation=WizPB_Next&OptionSelected=selectionFour");
        assertTrue(collections, collections.contains("Role Based Service 2.example"));
        String modules = request(wiz + "&Hidden_PanelID=fw.CfgWizCollectionsToUpdate&Hidden_PBNavigation=WizPB_Next&SelectedCollectionsToUpdate=P:0P");
        assertTrue(modules, modules.contains("<OPTION value=\"0\">sample</OPTION>"));
        // Finish installs the chosen module with scope example inherited and rights assigned, and
        // the install runs on while progress pages are polled.
        String progress = request(wiz + "&Hidden_PanelID=fw.CfgWizModules&Hidden_PBNavigation=WizPB_Finish&SelectedModulesToInstall=P:0P"
                                  + "&Scope=example&ScopeIsInherited=true&DoAssignRights=true");
        // Polls at most 40 times, 500 ms apart, about 20 seconds; a page that never finishes fails
        // the assertion below, which prints it.
        for (int i = 0; i < 40 && !progress.contains("The operation has finished."); i++)
        {
            Thread.sleep(500);
            progress = request(wiz + "&Hidden_PanelID=fw.WizProgress&Hidden_PBNavigation=");
        }
        assertTrue(progress, progress.contains("Installing the module sample") && progress.contains("Assigning the new roles to you"));
        // The install is checked in the directory itself, not only in the progress page.
        Attributes role = directory().getAttributes("cn=Sample Role,cn=Role Based Service 2,o=example", new String[] { "rbsContent", "rbsMember" });
        assertEquals("cn=SampleAbout,cn=sample,cn=Role Based Service 2,o=example#0#0", String.valueOf(role.get("rbsContent").get()));
        // The member value must begin with the admin DN followed by '#', whatever comes after it.
        assertTrue(String.valueOf(role.get("rbsMember").get()).startsWith("cn=admin,o=example#"));
    }

    /**
     * Available Modules lists the modules of the download site that the server configuration names, although the
     * descriptor's download at the start failed (the site was not there); a module's information is read from the
     * info URL that the list gives it, and from no other.
     */
    @Test
    public void availableModulesReadsTheDownloadSiteAfterAFailedStart() throws Exception
    {
        // The descriptor is written only now, after the server started, so any download at startup
        // found no file there.
        File descriptor = new File(sm_dir, "iman_mod_desc.xml");
        File info = new File(sm_dir, "sampledl.info"), other = new File(sm_dir, "other.info");
        Files.write(info.toPath(), "<info><miscellaneous>Sample notes</miscellaneous></info>".getBytes(StandardCharsets.UTF_8));
        Files.write(other.toPath(), "<info><miscellaneous>Other notes</miscellaneous></info>".getBytes(StandardCharsets.UTF_8));
        // The descriptor names only sampledl.info as its info URL; other.info is not listed
        // anywhere.
        Files.write(descriptor.toPath(), ("<modules><module><moduleID>sampledl</moduleID><filename>sampledl.npm</filename>"
            + "<title>Sample Download Module</title><version>1.0.0</version><min-required-version>1.0</min-required-version>"
            + "<info_url>" + info.toURI() + "</info_url></module></modules>").getBytes(StandardCharsets.UTF_8));
        // The file URI is URL-encoded because it is a form value.
        String site = "ShouldModuleDownload=true&AllModulesToDownload=true&DownloadURL="
                      + URLEncoder.encode(descriptor.toURI().toString(), "UTF-8");
        // replace turns the empty DownloadURL field of the form into the encoded descriptor URI,
        // with downloading switched on for all modules.
        assertTrue(request(configuration("2400", "/portal/modules/fw/images/iMan27_H1_L0.gif").replace("DownloadURL=", site))
                   .contains("Your changes have been saved."));
        String modules = request("taskId=fw.ModulesToInstall&nextState=initialState");
        assertTrue(modules, modules.contains("Sample Download Module"));
        String showInfo = "taskId=fw.ModulesToInstall&moduleaction=ShowInfo&xmlname=";
        assertTrue(request(showInfo + URLEncoder.encode(info.toURI().toString(), "UTF-8")).contains("Sample notes"));
        // other.info lies in the same directory, yet the list does not name it, so its notes must
        // not be shown.
        assertFalse(request(showInfo + URLEncoder.encode(other.toURI().toString(), "UTF-8")).contains("Other notes"));
    }

    /** E-mail server and notification: the sender, a server and the chosen event with the administrators are kept. */
    @Test
    public void emailSettingsAreKept() throws Exception
    {
        String saved = request("taskId=fw.EmailConfig&NumSMTPServers=2&SenderAddr=admin%40example.com&server1=localhost&user1=&password1=");
        assertTrue(saved, saved.contains("The e-mail settings are saved."));
        assertTrue(request("taskId=fw.EmailConfig&nextState=initialState").contains("value=\"admin@example.com\""));
        String events = request("taskId=fw.EmailNotifyConfig&nextState=initialState");
        // The notification page must offer SampleEvent as a choice before it is selected below.
        assertTrue(events, events.contains("name=\"SelectedEvents\" value=\"SampleEvent\""));
        assertTrue(request("taskId=fw.EmailNotifyConfig&EmailAction=UpdateList&SelectedEvents=SampleEvent&EmailAddress=admin%40example.com")
                   .contains("The event list is saved."));
        events = request("taskId=fw.EmailNotifyConfig&nextState=initialState");
        // After saving, SampleEvent must come back checked with the administrator's address.
        assertTrue(events, events.contains("value=\"SampleEvent\" checked") && events.contains("value=\"admin@example.com\""));
    }

    /** Views of Users: the chosen user's flags are shown, and a saved flag is shown again as saved. */
    @Test
    public void viewFlagsOfAUserAreSaved() throws Exception
    {
        assertTrue(request("taskId=fw.ViewAdmin&nextState=initialState").contains("name=\"single\""));
        // This query is sent twice, before and after the save, to compare the same user's flags;
        // the two spaces before checked match the page's markup exactly.
        String edit = "taskId=fw.ViewAdmin&nextState=EditFlags&merge=fw.EditFlags&error=dev.GenErr&single=jdoe.staff.example";
        String flags = request(edit);
        assertTrue(flags, flags.contains("jdoe.staff.example") && flags.contains("name=\"ReadParentObjects\"  checked="));
        // The save posts no flag fields, as a browser posts a form with every box unchecked, so
        // ReadParentObjects must then read as off.
        String saved = request("taskId=fw.ViewAdmin&nextState=SaveFlags&merge=dev.GenConf&error=dev.GenErr");
        assertTrue(saved, saved.contains("The view flags of the object are saved."));
        flags = request(edit);
        assertFalse(flags, flags.contains("name=\"ReadParentObjects\"  checked="));
    }

    /**
     * Server Administration Links: the services described in WEB-INF/tools/XMLData, the server's address, the task's
     * name and collection; Finish makes the task that opens the service's page in the collection.
     */
    @Test
    public void serverAdministrationLinkIsMadeInTheCollection() throws Exception
    {
        // Every step of the server administration link task posts with the same merge stylesheet.
        String csa = "taskId=fw.CreateServerAdmin&merge=fw.CreateServerAdminTask.xsl";
        String services = request(csa + "&nextState=initialState");
        assertTrue(services, services.contains("Directory administration of the server") && services.contains("value=\"123456\""));
        assertTrue(request(csa + "&nextState=findServer&serviceKey=0").contains("name=\"serviceLoc\""));
        assertTrue(request(csa + "&nextState=getTaskName&serviceLoc=localhost").contains("name=\"taskCollection\""));
        // taskRole is empty, and the task is made in the collection named by taskCollection.
        String done = request(csa + "&nextState=createSummary&createServiceTask=Finish&taskName=Admin+Link"
                              + "&taskCollection=Role+Based+Service+2.example&taskRole=");
        assertTrue(done, done.contains("The plug-in was installed"));
        // The made task is read back from the directory to check its entry point and the server
        // address stored in its XML.
        Attributes task = directory().getAttributes("cn=Admin Link,cn=NetWareCustom,cn=Role Based Service 2,o=example",
                                                    new String[] { "rbsEntryPoint", "rbsXMLInfo" });
        assertEquals("com.novell.emframe.fw.NetWareServiceLauncher", task.get("rbsEntryPoint").get());
        assertTrue(String.valueOf(task.get("rbsXMLInfo").get()).contains("<ServerAddress>localhost</ServerAddress>"));
    }

    /** Server Administration Links: a service description that gives WebLinkType as WebLink's attribute yields its link. */
    @Test
    public void serverAdministrationLinkOfAWebLinkTypeAttribute() throws Exception
    {
        File product = new File(sm_dir, "AttributeLink.xml");
        // The internal DTD declares WebLinkType as an attribute of WebLink, the case this test
        // covers.
        Files.write(product.toPath(), ("<?xml version=\"1.0\"?><!DOCTYPE ProductInformation [<!ELEMENT ProductInformation"
            + " (Name, Icon, InformationLink, WebLink)> <!ELEMENT WebLink (URLDescriptor, Login)> <!ATTLIST WebLink WebLinkType"
            + " CDATA #IMPLIED> <!ELEMENT Login (URL)> <!ELEMENT Name (#PCDATA)> <!ELEMENT Icon (#PCDATA)> <!ELEMENT"
            + " InformationLink (#PCDATA)> <!ELEMENT URLDescriptor (#PCDATA)> <!ELEMENT URL (#PCDATA)>]><ProductInformation>"
            + "<Name>Web server</Name><Icon>web.gif</Icon><InformationLink>info.html</InformationLink><WebLink WebLinkType=\"1\">"
            + "<URLDescriptor>Web server administration</URLDescriptor><Login><URL>http://%serverdns%/admin</URL></Login>"
            + "</WebLink></ProductInformation>").getBytes(StandardCharsets.UTF_8));
        Vector links = new Vector();
        // Called directly rather than over HTTP, with null as the third argument; each link found
        // is added to the raw Vector as a JDOM element.
        NetwareServiceUtil.parseServiceDocument(product.getPath(), links, null);
        assertEquals(1, links.size());
        // The Login URL is returned exactly as written in the file, %serverdns% included.
        assertEquals("http://%serverdns%/admin", ((org.jdom.Element) links.get(0)).getChild("WebLink").getChildText("URL"));
    }

    /** All Attributes of an Object: the user's attributes in the page written from the skeleton; OK saves a changed one. */
    @Test
    public void allAttributesOfAnObjectSavesAValue() throws Exception
    {
        request("taskId=fw.SOEPro&nextState=initialState");
        // URL-encoded, %24 stands for '$' and %3A for ':', so the field posted is eDir$target.
        String target = "&eDir%24target=P%3Ajdoe.staff.exampleP";
        String page = request("taskId=fw.SOEPro&nextState=doSOEPro&eDirCommand=read&justValued=true" + target);
        assertTrue(page, page.contains("name=\"_Title\"") && page.contains("name=\"nextState\" value=\"eDasServiceAccess\""));
        // The new Title is posted as XML under eDir$target$Title, URL-encoded with its markup.
        String saved = request("taskId=fw.SOEPro&nextState=eDasServiceAccess&eDirCommand=Write&merge=dev.GenConf&error=dev.GenErr" + target
                               + "&eDir%24target%24Title=" + URLEncoder.encode("<Title><value>Manager</value></Title>", "UTF-8"));
        assertTrue(saved, saved.contains("Your changes have been saved."));
        // The saved value is checked in the directory, under the user's LDAP DN.
        assertEquals("Manager", directory().getAttributes("cn=jdoe,ou=staff,o=example", new String[] { "title" }).get("title").get());
    }

    /** The server configuration's form, as its page posts it, with the given time-out and header image. */
    private static String configuration(String timeout, String headerImage) throws Exception
    {
        // Only the header background image is URL-encoded here; the other images hold only
        // letters, digits, dots and slashes, and the colours use %23 for '#'.
        String images = "/portal/modules/fw/images/";
        // Every field of the page is posted; all but the time-out and header background image are
        // fixed, so each save also resets the public user, protocol and download settings.
        return "taskId=fw.SystemConfiguration&nextState=SaveConfiguration&selectedTab=&SecurityAuthorizedUsers_packedValues=P:AllUsersP"
            + "&loggingLevel=0&AuthDefProtocol=eDirectory&AuthDefTree=" + sm_tree + "&AuthSelectedTreeName=" + sm_tree
            + "&AuthPublicUser=&AuthPublicPassword=&AuthSearchContainers_mvedData=PP&ServerTimeoutSettings=" + timeout
            + "&PostLogoutURLFinal=&DownloadModulesOption=other&DownloadURL=&RBSRoleDiscovery=parent&RBSGroupDiscovery=root"
            + "&RBSGroupSearchType=DynamicGroupObjectsOnly&RBSEnableDynamicGroup=true&RBSTreeListParam=PP&MisceGuideURL=EMFRAME_SERVER"
            + "&LookAndFeel_OrganizationName=Example&LookAndFeel_iManagerHeaderBackgroundImage=" + URLEncoder.encode(headerImage, "UTF-8")
            + "&LookAndFeel_iManagerHeaderFillerImage=" + images + "iMan27_H1_L0_bg.gif&LookAndFeel_iManagerBrandingImage=" + images
            + "iMan27_logo_L0.gif&LookAndFeel_MenuHeaderColor=%23e0e1df&LookAndFeel_MenuColor=%23edeeec&LookAndFeel_HomeImage="
            + images + "homepage_title.gif";
    }

    /**
     * Each call opens a new LDAP context to slapd, bound as cn=admin,o=example with the password
     * secret.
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
     * Posts form as a urlencoded body, or sends a plain GET when form is null, and returns the
     * page decoded as UTF-8.
     */
    private static String request(String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (ConfigureSettingsTasksTest)");
        if (sm_cookie != null)
            c.setRequestProperty("Cookie", sm_cookie);
        if (form != null)
        {
            // setDoOutput makes HttpURLConnection send a POST; without a form it stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the calling test before the body is read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Only a JSESSIONID cookie replaces the stored one, cut at the first ';', so
        // JSESSIONID=abc;Path=/nps keeps JSESSIONID=abc.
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
     * Binding port 0 lets the operating system pick a free port; the socket is closed before the
     * number is returned, and the caller binds the port later.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
