/*
 * Runs rights, copy and alias tasks against a private slapd and Jetty container, by posting the
 * same form fields their pages would post, and checks each outcome in both the returned HTML and
 * the directory. start launches slapd on a free port and copies the web app into a temp folder,
 * pointing config.xml and PortalServlet.properties at that port. It then starts Jetty from
 * jetty.xml and logs in as admin.example. All requests share one servlet session through the
 * static sm_cookie, except that entryRights replaces it. Every test writes to the same directory,
 * so its changes stay in place for the tests that follow. stop kills slapd by its pid file and
 * clears the system properties that start set.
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The rights, copy and alias tasks registered in base/plugins/Rights.xml, posted as their pages post them against the
 * README's slapd and container (admin.example): trustees and the inherited rights filter are written to the entry's
 * ACL, the rights search finds the object the trustee was given, copy and alias create their entries.
 */
public class JoinedRightsTasksTest
{
    /**
     * Temp root holding the slapd data folder "ldap" and the web app copy "webapp"; null until
     * start gets past the slapd check.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_url;
    /**
     * "localhost:<port>" of this class's slapd. It is posted as the tree on login and is also the
     * host part of every LDAP URL.
     */
    private static String sm_tree;
    /**
     * The "JSESSIONID=<id>" pair from the last Set-Cookie, sent with every request; null means the
     * next request opens a new session.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // A failed assumption skips the class instead of failing it. stop then meets null fields,
        // which it guards against.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("joinedrights").toFile();
        int ldapPort = freePort();
        // The script gets the data folder and port. It must exit once slapd is running, because
        // waitFor blocks until then, and any exit code other than 0 fails setup.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        try (Stream<Path> files = Files.walk(src))
        {
            // The cast lets for-each walk the stream. Files.walk visits a directory before its
            // entries, so each folder exists before files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                Path to = webapp.resolve(src.relativize(p).toString());
                // matches() tests the whole file name, so only these two files are rewritten; with
                // slapd on 41234, "localhost:3890" in them becomes "localhost:41234".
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
        // Set before jetty.xml is applied below and cleared again in stop, so a later class in the
        // same JVM does not inherit them.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // A bare GET first gives the session its cookie; the login is then posted within that
        // session, with the slapd address as the tree.
        request(null);
        request("username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // The File constructor accepts a null parent, and the sm_dir check on the next line then
        // skips the kill anyway.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** Modify trustees gives jdoe rights to the LDAP server object; rights to other objects then finds that object. */
    @Test
    public void trusteeAddedIsWrittenAndFoundByTheRightsSearch() throws Exception
    {
        assertTrue(request("taskId=base.ModifyTrustees&nextState=initialState").contains("name=\"ObjectName\""));
        // Shared prefix for the later steps of this task. Each step names the state to run in
        // nextState, and the merge field names the page that follows.
        String t = "taskId=base.ModifyTrustees&error=dev.GenErr&User.context=";
        // Each step's page must echo the object or trustee, so the next step runs on a task that
        // still holds both.
        assertTrue(request(t + "&merge=base.ModifyTrustees&nextState=buildInitialTrusteesTable&ObjectName=" + enc("LDAP Server - APPL1.example"))
                   .contains("LDAP Server - APPL1.example"));
        assertTrue(request(t + "&merge=base.ModifyTrustees&nextState=addTrusteesToTable&addedTrustees=jdoe.staff.example").contains("jdoe.staff.example"));
        // The update's page is not checked; the ACL read on the next line is what shows the
        // trustee was written.
        request(t + "&merge=dev.GenConf&nextState=update");
        // Attribute.toString lists the attribute id with all its values, so contains() finds the
        // trustee in any one of the values.
        assertTrue(acl("cn=LDAP Server - APPL1,o=example").contains("#entry#jdoe.staff.example#[Entry Rights]"));

        String r = "taskId=base.RightsToOtherObjects&error=dev.GenErr&User.context=";
        // enc turns each $ into %24, so the field names arrive as RightsToOther$SearchObject and
        // so on.
        String page = request(r + "&merge=base.RightsToOtherObjectsProgress&nextState=searchForObjects&" + enc("RightsToOther$SearchObject")
                              + "=jdoe.staff.example&" + enc("RightsToOther$SearchContext") + "=example&" + enc("RightsToOther$SearchSubTree") + "=on");
        // The search result may come later than the first page, so the refresh step is polled up
        // to 40 times at 250 ms, about 10 seconds, until a result row shows RowCheckBox.
        for (int i = 0; i < 40 && !page.contains("RowCheckBox"); i++)
        {
            Thread.sleep(250);
            page = request(r + "&merge=base.RightsToOtherObjectsProgress&nextState=refresh");
        }
        // The page is passed as the message so a failure prints the HTML it got.
        assertTrue(page, page.contains("value=\"LDAP Server - APPL1.example\""));
    }

    /** Modify inherited rights filter: the filter entry added to the group's table is written as its inheritance mask. */
    @Test
    public void inheritedRightsFilterIsWritten() throws Exception
    {
        // The merge is part of the prefix. The update step swaps it for dev.GenConf through
        // replace.
        String t = "taskId=base.ModifyObjectsIRF&error=dev.GenErr&User.context=&merge=base.ModifyObjectsIRF";
        assertTrue(request(t + "&nextState=buildInitialPropertiesTable&ObjectName=" + enc("LDAP Group - APPL1.example")).contains("LDAP Group - APPL1.example"));
        // The row is added with an empty propertyRights; its browse check box then appears as
        // BrowseCheckBox:1.
        assertTrue(request(t + "&nextState=addPropertyToTable&propertyRights=&addedProperty=" + enc("[Entry Rights]")).contains("BrowseCheckBox:1"));
        // The update posts the row's flags in propertyRights in the form the page submits them,
        // with "[Entry Rights]" before them.
        request(t.replace("merge=base.ModifyObjectsIRF", "merge=dev.GenConf")
                + "&nextState=update&propertyRights=" + enc("[Entry Rights]+true:false:false:true:true$"));
        assertTrue(acl("cn=LDAP Group - APPL1,o=example").contains("[Inheritance Mask]"));
    }

    /** Effective rights: the page of a trustee lists the properties with their rights. */
    @Test
    public void effectiveRightsListTheProperties() throws Exception
    {
        String page = request("taskId=base.ViewEffectiveRights&merge=base.ViewEffectiveRights&error=dev.GenErr&User.context=&nextState=buildInitialPage"
                              + "&showProperties=false&ObjectR=" + enc("LDAP Server - APPL1.example"));
        assertTrue(page, page.contains("LDAP Host Server") && page.contains("name=\"ObjectP\""));
    }

    /** Effective rights follow the ACLs: jdoe, given browse, has browse only; admin the supervisor right that o=example's
     *  ACL gives him; asmith, given nothing, none. */
    @Test
    public void effectiveRightsFollowTheACLs() throws Exception
    {
        // The ACL value is written straight through JNDI, not through a task. The true argument
        // makes attribute ids ignore case.
        ldap().modifyAttributes("cn=LDAP Group - APPL1,o=example", DirContext.ADD_ATTRIBUTE,
                                new BasicAttributes("objectACL", "1#entry#jdoe.staff.example#[Entry Rights]", true));
        // Per the column order of entryRights, only the second flag (browse) is true for jdoe.
        assertEquals("false:true:false:false:false:false", entryRights("jdoe.staff.example", "LDAP Group - APPL1.example"));
        assertEquals("true:true:true:true:true:false", entryRights("admin.example", "LDAP Server - APPL1.example"));
        assertEquals("false:false:false:false:false:false", entryRights("asmith.staff.example", "LDAP Server - APPL1.example"));
    }

    /** The [Entry Rights] row of the effective rights page (supervisor, browse, create, rename, delete, dynamic), in a
     *  session of its own: the task keeps its first trustee. */
    private static String entryRights(String trustee, String object) throws Exception
    {
        // Dropping the cookie makes the next bare request open a new session; a second login
        // follows. sm_cookie keeps this new session for any test that runs later.
        sm_cookie = null;
        request(null);
        request("username=admin.example&password=secret&tree=" + sm_tree);
        String t = "taskId=base.ViewEffectiveRights&merge=base.ViewEffectiveRights&error=dev.GenErr&User.context=&showProperties=false";
        request(t + "&nextState=buildInitialPage&ObjectR=" + enc(trustee));
        // The first step fixes the trustee; this step chooses the object, with
        // newObjectSelected=true.
        String page = request(t + "&nextState=buildPropertiesList&newObjectSelected=true&ObjectP=" + enc(object));
        // Captures the flags right before the row label: for
        // value="false:true:false:false:false:false">[Entry Rights] it returns
        // "false:true:false:false:false:false".
        Matcher m = Pattern.compile("value=\"([a-z:]*)\">\\[Entry Rights\\]").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /** Copy object and create alias make their entries. */
    @Test
    public void copyAndAliasCreateTheirEntries() throws Exception
    {
        // The copy step posts copytype=Create with the new name and context; UpdateObjectName and
        // SearchContextName are left empty.
        request("taskId=base.CloneObject&merge=dev.GenConf&error=dev.GenErr&User.context=&nextState=doCloneObject&SourceObjectName=jdoe.staff.example"
                + "&copytype=Create&TargetObjectName=jdoecopy&TargetContextName=staff.example&UpdateObjectName=&SearchContextName=");
        // sn "Doe" is read from the new entry, so the copy carried jdoe's attributes over.
        assertEquals("Doe", ldap().getAttributes("cn=jdoecopy,ou=staff,o=example").get("sn").get());
        request("taskId=base.CreateAlias&merge=dev.GenConf&error=dev.GenErr&User.context=&nextState=doCreateAlias&SelectedClass="
                + "&CreateAliasName=jdoealias&CreateAliasObject=jdoe.staff.example&CreateAliasContext=example");
        // ldap() sets derefAliases to never; without it, reading cn=jdoealias would resolve to
        // jdoe's own entry, which has no aliasedObjectName.
        assertEquals("cn=jdoe,ou=staff,o=example", ldap().getAttributes("cn=jdoealias,o=example").get("aliasedObjectName").get());
    }

    /**
     * Returns "" when the entry has no objectACL, since get yields null then; otherwise it returns
     * the attribute's string form.
     */
    private static String acl(String dn) throws Exception
    {
        Attribute a = ldap().getAttributes(dn, new String[] { "objectACL" }).get("objectACL");
        return a == null ? "" : a.toString();
    }

    /**
     * Opens a new connection on every call, bound as cn=admin,o=example to this class's slapd.
     */
    private static InitialDirContext ldap() throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + sm_tree);
        env.put("java.naming.ldap.derefAliases", "never");
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Posts form as application/x-www-form-urlencoded, or sends a GET when form is null. It fails
     * the test on any status but 200 and returns the body decoded as UTF-8.
     */
    private static String request(String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (JoinedRightsTasksTest)");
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
        // The status is checked before the body is read, so an error page fails here and is never
        // parsed.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the name=value part: "JSESSIONID=abc;Path=/nps" becomes "JSESSIONID=abc". A
        // header with no ';' is kept whole.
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
     * Binding port 0 lets the OS choose a free port. The socket is closed on return, so slapd or
     * Jetty can bind that port afterwards.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
