/*
 * Runs three base-module tasks end to end against a real slapd and an embedded Jetty, then reads
 * the directory over JNDI to confirm what each page reports. start() brings up slapd on a free
 * port, copies the webapp into a temporary directory with the LDAP address rewritten, starts Jetty
 * on a second free port and logs in. Every test posts its forms through request(), which replays
 * the session cookie held in sm_cookie, so all tests act within the one logged-in session. Dotted
 * names posted to the servlet, such as vol1.example, are checked as the matching DNs, such as
 * cn=vol1,o=example. stop() shuts Jetty and slapd down and clears the system properties start()
 * set.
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

import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * 033's tasks registered in the base module (base.CreateVolume, base.ViewPartitionInfo, base.DGExtend), run as their pages
 * post them against the README's slapd and container: the volume entry is written, the partition's information is shown,
 * an entry gets the dynamic group's auxiliary class.
 */
public class JoinedCreateTasksTest
{
    /**
     * Temporary directory holding the slapd data under "ldap" and the copied webapp under
     * "webapp"; it stays null if start() is skipped before creating it.
     */
    private static File sm_dir;
    private static Server sm_server;
    /**
     * Address of the webacc servlet; request() swaps its last segment to reach the other servlets.
     */
    private static String sm_url;
    private static String sm_tree;
    /**
     * The "JSESSIONID=..." pair from the last response that set one, sent back as the Cookie
     * header on every later request.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // Skips the whole class, rather than failing it, on hosts without a slapd binary.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("joinedcreate").toFile();
        // The port is chosen at run time, so the test does not depend on any fixed port being
        // free.
        int ldapPort = freePort();
        // The script gets the data directory and the port; its exit code must be 0 before anything
        // connects to the directory.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Files.walk yields each directory before its contents, so createDirectories runs before
        // any file is copied into it; the first path is src itself, which relativizes to the empty
        // path and so creates the webapp root.
        try (Stream<Path> files = Files.walk(src))
        {
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // Keeps each file's position under the new root, e.g. src/main/webapp/a/b.txt
                // becomes <tmp>/webapp/a/b.txt.
                Path to = webapp.resolve(src.relativize(p).toString());
                // matches() must match the whole file name, so only files named exactly config.xml
                // or PortalServlet.properties have every "localhost:3890" replaced by sm_tree,
                // e.g. "localhost:41234"; everything else is copied byte for byte.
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
        // Set before configure() and start(), so whatever reads them while Jetty is configured and
        // started sees this run's port, webapp copy and LDAP URL.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // A bodiless GET; request() keeps any JSESSIONID cookie it sets, so the login post that
        // follows is sent with it.
        request(null);
        // Logs in as admin.example on the tree at sm_tree; later requests reuse this session
        // through sm_cookie.
        request("username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Both null checks let stop() run even when start() was skipped or failed partway.
        if (sm_server != null)
            sm_server.stop();
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        // start() only kept the launch script's process, which has already exited, so slapd is
        // found through the pid file in its data directory.
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Cleared so later test classes in the same JVM do not inherit this run's ports and paths.
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    @Test
    public void baseTasksCreateShowAndExtend() throws Exception
    {
        // The create page's initial state must carry the hidden SelectedClass field set to Volume.
        assertTrue(request("taskId=base.CreateVolume&nextState=initialState").contains("name=\"SelectedClass\" value=\"Volume\""));
        // the page's list of the host server's volumes (its exchanger frame)
        assertTrue(request("taskId=fw.GetFSVolumes&merge=base.GetFSVolumesExchanger&error=base.GetFSVolumesExchanger&HostServerObject=APPL1.example")
                   .contains("getFSVolumes(\"\", \"P:DATAP\")"));
        // Each attribute is posted twice: URL-encoded as an XML fragment under eDir$target$<name>
        // (eDir%24target%24CN decodes to eDir$target$CN with the value
        // <CN><value>vol1</value></CN>) and as plain _<name>; createContext example places the
        // entry at cn=vol1,o=example.
        String done = request("taskId=base.CreateVolume&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr&nextState=doCreateVolume"
                              + "&SelectedClass=Volume&eDir%24target=vol1&eDir%24target%24createClassName=Volume"
                              + "&eDir%24target%24CN=%3CCN%3E%3Cvalue%3Evol1%3C%2Fvalue%3E%3C%2FCN%3E&_CN=vol1"
                              + "&eDir%24target%24Host_Server=%3CHost_Server%3E%3Cvalue%3EAPPL1.example%3C%2Fvalue%3E%3C%2FHost_Server%3E"
                              + "&_Host_Server=APPL1.example&eDir%24target%24createContext=example"
                              + "&eDir%24target%24Host_Resource_Name=%3CHost_Resource_Name%3E%3Cvalue%3ESYS%3C%2Fvalue%3E%3C%2FHost_Resource_Name%3E"
                              + "&_Host_Resource_Name=SYS");
        assertTrue(done, done.contains("vol1.example") && done.contains("was created"));
        // Anonymous JNDI context on the same slapd, separate from the servlet's session.
        InitialDirContext dir = new InitialDirContext(new java.util.Hashtable<String, String>(java.util.Map.of(
            "java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory", "java.naming.provider.url", "ldap://" + sm_tree)));
        // The Host_Resource_Name posted as SYS must be stored as hostResourceName on the new
        // entry.
        assertEquals("SYS", dir.getAttributes("cn=vol1,o=example").get("hostResourceName").get());

        // The information page for the partition rooted at example must show a master replica held
        // by APPL1.example.
        String info = request("taskId=base.ViewPartitionInfo&nextState=initialState&targetNames=example");
        assertTrue(info, info.contains("Master replica:") && info.contains("APPL1.example"));

        // Goes to the frameservice servlet instead of webacc; there the task is named by NPService
        // rather than taskId.
        String extended = request("frameservice", "NPService=base.DGExtend&nextState=extendObject&objectName=asmith.staff.example");
        assertTrue(extended, extended.contains("The object asmith.staff.example is now a dynamic group."));
        Attributes a = dir.getAttributes("cn=asmith,ou=staff,o=example", new String[] { "objectClass" });
        // asmith.staff.example is the entry cn=asmith,ou=staff,o=example, whose objectClass values
        // must now include dynamicGroupAux.
        assertTrue(a.toString(), a.get("objectClass").contains("dynamicGroupAux"));
        dir.close();
    }

    /**
     * A null form sends a plain GET.
     */
    private static String request(String form) throws Exception
    {
        return request("webacc", form);
    }

    private static String request(String servlet, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url.replace("/webacc", "/" + servlet)).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (JoinedCreateTasksTest)");
        if (sm_cookie != null)
            c.setRequestProperty("Cookie", sm_cookie);
        if (form != null)
        {
            // setDoOutput makes the request a POST with the form as its url-encoded body; with a
            // null form no body is written and a GET goes out.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status but 200 fails the calling test at once, before the body is read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the name=value pair, e.g. "JSESSIONID=abc; Path=/nps" becomes
        // "JSESSIONID=abc"; a header with no ';' is kept whole, and cookies other than JSESSIONID
        // leave sm_cookie unchanged.
        if (set != null && set.startsWith("JSESSIONID"))
            sm_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        // The page is decoded as UTF-8 whatever charset the response declares.
        return page.toString("UTF-8");
    }

    private static int freePort() throws Exception
    {
        // Port 0 lets the OS pick a free port; the socket closes on return, which releases the
        // port for slapd or Jetty to bind.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    @Test
    public void createUserAcctWritesPasswordAllowChange() throws Exception
    {
        // the form as the page posts it (setMultiValues writes "PP" into the empty multi-valued fields)
        String form = "taskId=base.CreateUserAcct&merge=dev.GenConf&error=dev.GenErr&User.context=&nextState=doCreateUser"
                              + "&SelectedClass=User&TranslatedClass=User&GifName=UnknownDSObject.gif&targetNames=&CreateUserName=tuser1"
                              + "&firstname=Tom&CreateUserSurName=Tester&fullname=&CreateUserContext=staff.example&edirpassword=tpw12345"
                              + "&retypepassword=tpw12345&simplepassword=&retypesimplepassword=&p_title=PP&title_new=&p_location=PP"
                              + "&location_new=&p_department=PP&department_new=&p_telephone=PP&telephone_new=&p_faxnumber=PP&faxnumber_new="
                              + "&p_emailaddress=PP&emailaddress_new=&p_description=PP&description_new=&blankPassword=true";
        String done = request(form);
        // The confirmation must name the new user in dotted form, tuser1.staff.example.
        assertTrue(done, done.contains("User created") && done.contains("tuser1.staff.example"));
        InitialDirContext dir = new InitialDirContext(new java.util.Hashtable<String, String>(java.util.Map.of(
            "java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory", "java.naming.provider.url", "ldap://" + sm_tree)));
        // CreateUserContext staff.example places the user at cn=tuser1,ou=staff,o=example, and
        // CreateUserSurName becomes its sn.
        Attributes a = dir.getAttributes("cn=tuser1,ou=staff,o=example", new String[] { "passwordAllowChange", "sn" });
        // passwordAllowChange must be written as the string "TRUE".
        assertEquals("TRUE", a.get("passwordAllowChange").get());
        assertEquals("Tester", a.get("sn").get());
        dir.close();
        // the password given is the new user's: he binds with it
        new InitialDirContext(new java.util.Hashtable<String, String>(java.util.Map.of("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory",
            "java.naming.provider.url", "ldap://" + sm_tree, "java.naming.security.principal", "cn=tuser1,ou=staff,o=example",
            "java.naming.security.credentials", "tpw12345"))).close();
        // the blank password box left unchecked: the password entered is set all the same
        done = request(form.replace("tuser1", "tuser3").replace("&blankPassword=true", ""));
        // tuser3's form is tuser1's with only the name changed and blankPassword=true removed.
        assertTrue(done, done.contains("User created"));
        // Binding as tuser3 with tpw12345 throws an AuthenticationException, failing the test,
        // unless the password was stored.
        new InitialDirContext(new java.util.Hashtable<String, String>(java.util.Map.of("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory",
            "java.naming.provider.url", "ldap://" + sm_tree, "java.naming.security.principal", "cn=tuser3,ou=staff,o=example",
            "java.naming.security.credentials", "tpw12345"))).close();
    }

    @Test
    public void createUserAcctShowsSuccessMessageOfItsBackgroundPost() throws Exception
    {
        // the page posts its form in the background (dojo.io.bind); on success it sends the form again for the message
        String form = "taskId=base.CreateUserAcct&merge=dev.GenConf&error=dev.GenErr&SelectedClass=User&CreateUserName=tuser2"
                      + "&firstname=&CreateUserSurName=Tester&fullname=&CreateUserContext=staff.example&edirpassword=tpw2"
                      + "&blankPassword=true&p_title=PP&p_location=PP&p_department=PP&p_telephone=PP&p_faxnumber=PP"
                      + "&p_emailaddress=PP&p_description=PP&nextState=";
        // form ends with an empty nextState=, so appending doCreateUser or getSuccessMsg selects
        // the step; the background post only has to answer with "success".
        assertTrue(request(form + "doCreateUser").contains("success"));
        // The follow-up post with the same fields must return the message naming
        // tuser2.staff.example.
        String shown = request(form + "getSuccessMsg");
        assertTrue(shown, shown.contains("User created") && shown.contains("The user tuser2.staff.example"));
    }
}
