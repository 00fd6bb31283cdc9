/*
 * Runs the directory tasks of the Tasks view against a private slapd directory and a Jetty-hosted
 * copy of the web application, posting the same fields the task pages post and then reading the
 * directory directly. start() copies the web application with the LDAP address replaced, sets the
 * Jetty and JDBC system properties, starts Jetty and logs in as admin; every test then goes
 * through request(), which carries the one session cookie. The helpers dir(), ldap(), exists(),
 * subschema() and binds() open fresh JNDI contexts on the same server to check entries,
 * attributes, schema and logins. All tests share one session and one directory, so entries a test
 * creates, moves or renames remain for the tests run after it.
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
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The directory tasks of the Tasks view's roles (base/plugins/Directory.xml, Create.xml, fw.xml), run from the role
 * list and posted as their pages post them, the directory checked afterwards: Create Object and its creators, the
 * account tasks, the schema wizards, partitions, move and rename, reports.
 */
public class JoinedDirectoryTasksTest
{
    /**
     * Temporary directory with the LDAP data in "ldap" and the web application copy in "webapp";
     * stop() finds slapd.pid through it.
     */
    private static File sm_dir;
    private static Server sm_server;
    /**
     * Full URL of the webacc servlet; request(servlet, form) swaps its last segment to reach
     * another servlet.
     */
    private static String sm_url;
    /**
     * host:port of the private LDAP server, used for the copied configuration and for every JNDI
     * context the helpers open.
     */
    private static String sm_tree;
    /**
     * Session cookie as "name=value", sent with every request so all tests share the session
     * logged in by start().
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // Failing this assumption in @BeforeClass skips every test of the class instead of failing
        // them.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("directorytasks").toFile();
        int ldapPort = freePort();
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        // The start script has to exit with 0; any other status fails the setup.
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk lists a directory before its contents, so the directory is created before
            // anything is copied into it.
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
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        // The jdbc.ldap properties point at the same directory as jclient.ldap.url.
        System.setProperty("jdbc.ldap.url", "ldap://" + sm_tree);
        System.setProperty("jdbc.ldap.password", "secret");
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // A GET without a form first picks up the session cookie; the login post then runs in that
        // session, naming the tree EXAMPLE_TREE rather than host:port.
        request(null);
        request("username=admin.example&password=secret&tree=EXAMPLE_TREE");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // new File((File) null, name) is allowed, so this does not fail when setup stopped early;
        // the sm_dir check below then skips the kill.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Clears the same five properties that start() set.
        for (String p : new String[] { "jetty.port", "webapp.dir", "jclient.ldap.url", "jdbc.ldap.url", "jdbc.ldap.password" })
            System.clearProperty(p);
    }

    @Test
    public void createObjectListsTheCreatorsAndCreatesAnOrganizationalUnit() throws Exception
    {
        String list = request("taskId=base.CreateObjects&nextState=initialState");
        // The list has to offer at least the user, volume and organizational unit creators.
        assertTrue(list, list.contains("delegate=base.CreateUserAcct") && list.contains("delegate=base.CreateVolume")
                   && list.contains("delegate=base.CreateOrganizationalUnit"));
        // Cuts out the creator link: from the first "webacc?" found starting 60 characters before
        // the delegate parameter, up to the next double quote after it, then turns the escaped
        // ampersands "&#38;" and "&amp;" back into "&".
        String creator = list.substring(list.indexOf("webacc?", list.indexOf("delegate=base.CreateOrganizationalUnit") - 60),
                                        list.indexOf('"', list.indexOf("delegate=base.CreateOrganizationalUnit"))).replace("&#38;", "&").replace("&amp;", "&");
        // The link's query string, without "webacc?", is posted as the form.
        String form = request(creator.substring("webacc?".length()));
        assertTrue(form, form.contains("name=\"eDir$target$createClassName\" value=\"Organizational Unit\""));
        // Posts the creator form the way its page does: "$" in field names is sent as %24, the OU
        // value is wrapped in attribute/value XML and URL-encoded, and the context is "example",
        // so "Sales.example" maps to ou=Sales,o=example.
        String done = request("taskId=base.CreateOrganizationalUnit&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr"
                              + "&eDir%24target%24createClassName=Organizational+Unit"
                              + "&eDir%24target%24OU=" + enc("<attribute><value>Sales</value></attribute>") + "&eDir%24target%24createContext=example");
        assertTrue(done, done.contains("Sales.example") && done.contains("was created"));
        assertTrue(dir().getAttributes("ou=Sales,o=example").get("objectClass").contains("organizationalUnit"));
    }

    @Test
    public void userAccountIsDisabledEnabledAndUnlocked() throws Exception
    {
        // Sets a known password through an admin bind so that binds() can show whether asmith can
        // log in at each step.
        DirContext admin = dir("cn=admin,o=example", "secret");
        admin.modifyAttributes("cn=asmith,ou=staff,o=example", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("userPassword", "asmithpw"));
        assertTrue(request("taskId=base.DisableAccountTask&nextState=initialState&targetNames=asmith.staff.example").contains("Account disabled"));
        // The disable task is expected to store loginDisabled as "TRUE", which slapd then refuses
        // for a bind.
        assertEquals("TRUE", ldap("cn=asmith,ou=staff,o=example", "loginDisabled"));
        assertFalse(binds("cn=asmith,ou=staff,o=example", "asmithpw"));
        assertTrue(request("taskId=base.EnableAccountTask&nextState=initialState&targetNames=asmith.staff.example").contains("Account enabled"));
        assertEquals("FALSE", ldap("cn=asmith,ou=staff,o=example", "loginDisabled"));
        assertTrue(binds("cn=asmith,ou=staff,o=example", "asmithpw"));
        // an account that intruder detection has locked
        Attributes locked = new BasicAttributes(true);
        locked.put("lockedByIntruder", "TRUE");
        locked.put("loginIntruderAttempts", "3");
        admin.modifyAttributes("cn=asmith,ou=staff,o=example", DirContext.REPLACE_ATTRIBUTE, locked);
        assertFalse(binds("cn=asmith,ou=staff,o=example", "asmithpw"));
        assertTrue(request("taskId=base.ClearLockoutTask&nextState=initialState&targetNames=asmith.staff.example").contains("Lockout cleared"));
        assertEquals("FALSE", ldap("cn=asmith,ou=staff,o=example", "lockedByIntruder"));
        assertEquals("0", ldap("cn=asmith,ou=staff,o=example", "loginIntruderAttempts"));
        assertTrue(binds("cn=asmith,ou=staff,o=example", "asmithpw"));
    }

    @Test
    public void classAndAttributeAreCreatedExtendedAndDeleted() throws Exception
    {
        // Every wizard step posts nextState as the step being left and merge as the page to show
        // next; the button name is appended to this prefix.
        String attr = "taskId=base.CreateAttributeTask&error=dev.GenErr&Task.SelectedButton=";
        request("taskId=base.CreateAttributeTask&nextState=initialState");
        // The entered attribute fields are repeated on every step, as the wizard pages post them.
        String entered = "&EnteredAttrName=salesRegion&EnteredAttrID=&EnteredAttrSyntax=Case+Ignore+String";
        request(attr + "nextSelected&merge=base.CreateAttrSyntax&nextState=getNewAttrName" + entered);
        request(attr + "nextSelected&merge=base.CreateAttrFlags&nextState=getNewAttrSyntax&AvailableSyntax=Case+Ignore+String" + entered);
        // Each flag is posted empty; whichFlags decodes to "String,".
        String flags = "&SingleValued=&SyncImmediately=&PublicRead=&WriteManaged=&PerReplica=&Sized=&whichFlags=String%2C";
        request(attr + "nextSelected&merge=&nextState=getNewAttrFlags&String=String" + flags + entered);
        String created = request(attr + "finishSelected&merge=&nextState=getNewAttrSummary&EnteredLowerBound=&EnteredUpperBound=" + flags + entered);
        assertTrue(created, created.contains("Attribute created"));
        // Schema is read from cn=Subschema, where the attribute's definition must name
        // salesRegion.
        assertTrue(subschema("attributeTypes").contains("NAME 'salesRegion'"));

        String cls = "taskId=base.CreateClassTask&error=dev.GenErr&Task.SelectedButton=";
        request("taskId=base.CreateClassTask&nextState=initialState");
        request(cls + "nextSelected&merge=base.CreateClsFlags&nextState=getNewClassName&EnteredClassName=salesOffice&EnteredClassID=");
        String parent = request(cls + "nextSelected&merge=base.CreateClsParent&nextState=getClassFlags&ContainerFlag=no&whichButton=effective");
        // The parent page must carry its title and have no "%%%" left in it.
        assertTrue(parent, parent.contains(" Create Class</div>") && !parent.contains("%%%"));
        request(cls + "nextSelected&merge=base.CreateClsManAttr&nextState=getClassParent&SelectedParents=Top&AvailParents=Alias");
        request(cls + "nextSelected&merge=base.CreateClsOptAttr&nextState=getManAttributes&SelectedManAttr=CN&AvailManAttrs=ACL&InheritedManAttr=Object+Class");
        request(cls + "nextSelected&merge=&nextState=getOptAttributes&SelectedOptAttr=Description&AvailOptAttrs=ACL");
        request(cls + "nextSelected&merge=&nextState=getNamingAttributes&SelectedNameAttr=CN&AvailNameAttr=Description");
        String summary = request(cls + "nextSelected&merge=base.CreateClsSummary&nextState=getClassContainer"
                                 + "&SelectedContainers=Organization%2COrganizational+Unit&AvailContainers=domain");
        assertTrue(summary, summary.contains("salesOffice") && summary.contains("Effective class"));
        assertTrue(request(cls + "finishSelected&merge=&nextState=getClassSummary&Register=false").contains("Class created"));
        String defined = subschema("objectClasses");
        // The definition the wizard writes: structural, derived from top, cn mandatory,
        // description optional, named by cn.
        assertTrue(defined, defined.contains("NAME 'salesOffice' SUP top STRUCTURAL MUST cn MAY description X-NDS_NAMING 'cn'"));

        request("taskId=base.AddAttribute&nextState=initialState");
        request("taskId=base.AddAttribute&error=dev.GenErr&merge=base.AddAttributeOpt&nextState=getSelectedClass"
                + "&Task.SelectedButton=nextSelected&SelectedClass=salesOffice");
        assertTrue(request("taskId=base.AddAttribute&error=dev.GenErr&merge=&nextState=getSelectedAttribute&Task.SelectedButton=nextSelected"
                           + "&SelectedClass=salesOffice&SelectedAttribute=salesRegion&strAddOptAttr=").contains("Attribute added"));
        // After the add, salesRegion joins description in the class's MAY list.
        assertTrue(subschema("objectClasses").contains("MAY ( description $ salesRegion )"));
        String info = request("taskId=base.ClassInformation&merge=base.ShowClassInfo&error=dev.GenErr&nextState=getSelectedClass"
                              + "&Task.SelectedButton=nextSelected&SelectedClass=salesOffice");
        assertTrue(info, info.contains("salesRegion"));

        // The class goes first; it still lists salesRegion among its MAY attributes.
        request("taskId=base.DeleteClassTask&nextState=initialState");
        assertTrue(request("taskId=base.DeleteClassTask&error=dev.GenErr&merge=&nextState=getSelectedClass&Task.SelectedButton=nextSelected"
                           + "&SelectedClass=salesOffice").contains("Class deleted"));
        request("taskId=base.DeleteAttributeTask&nextState=initialState");
        assertTrue(request("taskId=base.DeleteAttributeTask&error=dev.GenErr&merge=&nextState=getSelectedAttr&Task.SelectedButton=nextSelected"
                           + "&SelectedAttribute=salesRegion").contains("Attribute deleted"));
        assertFalse(subschema("objectClasses").contains("salesOffice"));
        assertFalse(subschema("attributeTypes").contains("salesRegion"));
    }

    @Test
    public void addAttributeShownAgainKeepsTheChosenClassSelected() throws Exception
    {
        // SelectedClass stays Organization on every post, so the Back step can be checked for
        // keeping it.
        String form = "taskId=base.AddAttribute&error=dev.GenErr&SelectedClass=Organization&Task.SelectedButton=";
        request("taskId=base.AddAttribute&nextState=initialState");
        request(form + "nextSelected&merge=base.AddAttributeOpt&nextState=getSelectedClass");
        // Back on the attribute page shows the class page again with the class chosen before
        String intro = request(form + "previousSelected&merge=base.AddAttributeIntro&nextState=getSelectedAttribute");
        assertTrue(intro, intro.contains("name=\"SelectedClass\" value=\"Organization\"") && intro.contains("<OPTION value=\"Organization\">"));
        // restore() selects that class again and setFocus() selects the first option, so restore() has to run last
        Matcher onload = Pattern.compile("<BODY[^>]*onload=\"([^\"]*)\"").matcher(intro);
        assertTrue(intro, onload.find());
        // restore() has to come after setFocus() in onload.
        assertTrue(onload.group(1), onload.group(1).indexOf("restore()") > onload.group(1).indexOf("setFocus()"));
    }

    @Test
    public void partitionIsCreatedOnAContainerAndMergedBack() throws Exception
    {
        partition("base.CreatePartitionTask", "createPartition", "The partition is created.");
        // Creating the partition shows as ndsPartition in the container's objectClass; merging
        // removes it again.
        assertTrue(dir().getAttributes("ou=staff,o=example").get("objectClass").contains("ndsPartition"));
        partition("base.MergePartitionTask", "mergePartition", "The partition is merged");
        assertFalse(dir().getAttributes("ou=staff,o=example").get("objectClass").contains("ndsPartition"));
    }

    /**
     * Opens the task, posts its state with the target staff.example, then asks for the progress
     * page up to 20 times, 500 ms apart, until the done text shows; page starts empty so at least
     * one poll runs.
     */
    private static void partition(String task, String state, String done) throws Exception
    {
        request("taskId=" + task + "&nextState=initialState");
        request("taskId=" + task + "&error=dev.GenErr&nextState=" + state + "&eDir%24target=staff.example");
        String page = "";
        for (int i = 0; i < 20 && !page.contains(done); i++)
        {
            Thread.sleep(500);
            page = request("taskId=" + task + "&merge=base.partition.PartitionProgress&User.context=&nextState=refresh");
        }
        assertTrue(page, page.contains(done));
    }

    @Test
    public void objectIsMovedAndRenamed() throws Exception
    {
        request("taskId=fw.MoveObjectTask&nextState=initialState");
        // The move names the object both as "P:jdoe.staff.exampleP" and as single, and moves it
        // into the context "example".
        request("taskId=fw.MoveObjectTask&merge=dev.GenConf&error=dev.MooGenErr&nextState=doMoveObject&MoveObjectName="
                + enc("P:jdoe.staff.exampleP") + "&single=jdoe.staff.example&MoveObjectContext=example");
        // The entry is polled for, up to 20 times 250 ms apart, until it appears under o=example.
        for (int i = 0; i < 20 && !exists("cn=jdoe,o=example"); i++)
            Thread.sleep(250);
        assertTrue(exists("cn=jdoe,o=example"));
        request("taskId=fw.RenameObjectTask&nextState=initialState");
        // Renames jdoe where the move above put it, giving cn=johndoe,o=example; keepOldName is
        // posted empty.
        String renamed = request("taskId=fw.RenameObjectTask&merge=dev.GenConf&error=dev.GenErr&nextState=doRenameObject&keepOldName="
                                 + "&RenameObjectName=" + enc("P:jdoe.exampleP") + "&single=jdoe.example&RenameNewName=johndoe");
        assertTrue(renamed, renamed.contains("Rename: success"));
        assertTrue(exists("cn=johndoe,o=example"));
    }

    @Test
    public void reportKeepsItsQueryOverTheDirectorysClasses() throws Exception
    {
        request("taskId=base.CreateReport&nextState=initialState");
        // The report is named StaffReport and kept in staff.example, so it lands at
        // cn=StaffReport,ou=staff,o=example.
        String tables = request("taskId=base.CreateReport&merge=base.CreateReport&error=dev.GenErr&nextState=chooseTable"
                                + "&reportName=StaffReport&reportContainer=staff.example");
        // Object classes are offered as tables, e.g. inetOrgPerson.
        assertTrue(tables, tables.contains("<option>inetOrgPerson</option>"));
        String columns = request("taskId=base.CreateReport&merge=base.CreateReport&error=dev.GenErr&nextState=chooseAttributes&table=inetOrgPerson");
        assertTrue(columns, columns.contains("value=\"sn\"") && columns.contains("value=\"cn\""));
        // Repeating "attributes" posts two values, which the task joins into "SELECT cn, sn FROM
        // inetOrgPerson".
        String done = request("taskId=base.CreateReport&merge=base.CreateReport&error=dev.GenErr&nextState=createReport&attributes=cn&attributes=sn");
        assertTrue(done, done.contains("SELECT cn, sn FROM inetOrgPerson"));
        assertEquals("SELECT cn, sn FROM inetOrgPerson", ldap("cn=StaffReport,ou=staff,o=example", "reportQuery"));
    }

    private static String enc(String s) throws Exception
    {
        // Form encoding, e.g. "<" becomes %3C and a space becomes "+".
        return URLEncoder.encode(s, "UTF-8");
    }

    private static DirContext dir() throws Exception
    {
        // No principal, so the context is anonymous.
        return dir(null, null);
    }

    /**
     * Each call builds a new JNDI LDAP context on sm_tree; with a user it binds as that DN with
     * the password.
     */
    private static DirContext dir(String user, String password) throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");
        env.put("java.naming.provider.url", "ldap://" + sm_tree);
        if (user != null)
        {
            env.put("java.naming.security.principal", user);
            env.put("java.naming.security.credentials", password);
        }
        return new InitialDirContext(env);
    }

    /** Whether slapd lets the entry bind with the password (a disabled or locked account may not: slapd.conf). */
    private static boolean binds(String dn, String password) throws Exception
    {
        try
        {
            // Opening the context performs the bind, so a refused login surfaces here as
            // AuthenticationException; other naming errors still propagate.
            dir(dn, password).close();
            return true;
        }
        catch (javax.naming.AuthenticationException e)
        {
            return false;
        }
    }

    private static String ldap(String dn, String attribute) throws Exception
    {
        // Returns the first value only; an absent attribute makes get(attribute) null and the call
        // fails.
        return dir().getAttributes(dn, new String[] { attribute }).get(attribute).get().toString();
    }

    private static boolean exists(String dn) throws Exception
    {
        try
        {
            // "1.1" asks LDAP for no attributes, so this only tests that the entry exists.
            dir().getAttributes(dn, new String[] { "1.1" });
            return true;
        }
        catch (javax.naming.NameNotFoundException e)
        {
            return false;
        }
    }

    private static String subschema(String what) throws Exception
    {
        // toString of the whole attribute holds every definition, so callers can look for one name
        // among them all.
        return dir().getAttributes("cn=Subschema", new String[] { what }).get(what).toString();
    }

    private static String request(String form) throws Exception
    {
        // Shorthand for posts to the webacc servlet.
        return request("webacc", form);
    }

    private static String request(String servlet, String form) throws Exception
    {
        // Derives another servlet's URL by replacing "/webacc" in sm_url.
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url.replace("/webacc", "/" + servlet)).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (JoinedDirectoryTasksTest)");
        if (sm_cookie != null)
            c.setRequestProperty("Cookie", sm_cookie);
        // A null form sends a GET; a form turns the request into a POST with that body.
        if (form != null)
        {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; anything other than 200 fails the calling test.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the part before the first ';', e.g. "JSESSIONID=abc; Path=/nps" gives
        // "JSESSIONID=abc"; other cookies leave the stored one unchanged.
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
        // Port 0 lets the OS pick a free port; the socket closes before the number is returned.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
