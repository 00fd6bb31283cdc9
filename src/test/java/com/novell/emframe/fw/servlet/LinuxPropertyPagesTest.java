package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.cimom.CimServer;

/**
 * The Linux pages of Modify Object (LinuxUserManagement.xml) in the container and directory of WebAppLoginTest, on the
 * objects that the Linux tasks make: the workstations "UNIX Workstation - APPL1" (o=example; its server APPL1 has the
 * address 127.0.0.1) and "UNIX Workstation - WS2" (ou=staff), jdoe enabled with the new group lumusers on APPL1, and
 * the group devs enabled. APPL1's CIM server is the stand-in on 127.0.0.1:5989 with two services that log in through
 * pam_nam.so, its certificate in the framework's trusted key store. Each test shows a page, applies a change and reads
 * the directory.
 */
public class LinuxPropertyPagesTest
{
    /**
     * Null when port 5989 could not be bound; the services tests check this first and skip.
     */
    private static CimServer sm_cim;

    @BeforeClass
    public static void start() throws Exception
    {
        // the container runs the web app from a copy in this folder, where the framework reads its trusted key store
        File dir = Files.createTempDirectory("lum").toFile();
        new File(dir, "web").mkdirs();
        System.setProperty("webapp.tempdir", new File(dir, "web").getPath());
        WebAppLoginTest.start();
        File etc = new File(dir, "etc");
        new File(etc, "pam.d").mkdirs();
        // sshd and login name pam_nam.so, login by its full path, while passwd names only
        // pam_unix.so. The services pages therefore list sshd and login but not passwd.
        Files.write(new File(etc, "nam.conf").toPath(), "base-name=o=example\n".getBytes("UTF-8"));
        Files.write(new File(etc, "pam.d/sshd").toPath(), "auth sufficient pam_nam.so\naccount sufficient pam_nam.so\n".getBytes("UTF-8"));
        Files.write(new File(etc, "pam.d/login").toPath(), "auth sufficient /lib/security/pam_nam.so\n".getBytes("UTF-8"));
        Files.write(new File(etc, "pam.d/passwd").toPath(), "password required pam_unix.so\n".getBytes("UTF-8"));
        File p12 = new File(dir, "cim.p12");
        Process kt = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-keystore",
            p12.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "cim", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
            "-ext", "san=ip:127.0.0.1").inheritIO().start();
        assertEquals(0, kt.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(p12), "secret".toCharArray());
        KeyStore trusted = KeyStore.getInstance("JKS");
        // Loading with null creates an empty key store that the certificate is added to.
        trusted.load(null, null);
        // Only the certificate goes in, without the private key, so the framework can trust the
        // server without holding its key.
        trusted.setCertificateEntry("cim", store.getCertificate("cim"));
        // Written after WebAppLoginTest.start because web/webapp exists only once start has made
        // the copy; FileOutputStream cannot create the missing folders.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "web/webapp/WEB-INF/TrustedCertificates.keystore")))
        {
            trusted.store(out, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        // The key manager uses the PKCS12 key under the password keytool was given, so the server
        // presents the certificate trusted above.
        kmf.init(store, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try
        {
            // The server reads the etc folder written above and accepts only the account admin
            // with password secret.
            sm_cim = new CimServer(etc, Collections.singletonMap("admin", "secret"));
            sm_cim.start(new InetSocketAddress("127.0.0.1", 5989), ssl);
        }
        catch (java.io.IOException e)
        {
            sm_cim = null;   // the port is taken: the services tests are skipped
        }

        // Every setup task runs in this one admin session.
        WebAppLoginTest.Session admin = login();
        // initialState before each createWorkstation starts the task afresh, so the second
        // workstation does not reuse the first run's fields.
        admin.request("taskId=LinuxUserManagement.CreateWorkstation&nextState=initialState");
        admin.request("taskId=LinuxUserManagement.CreateWorkstation&nextState=createWorkstation&workstationName=APPL1"
                      + "&workstationContext=example&unixConfig=UNIX+Config.example");
        admin.request("taskId=LinuxUserManagement.CreateWorkstation&nextState=initialState");
        admin.request("taskId=LinuxUserManagement.CreateWorkstation&nextState=createWorkstation&workstationName=WS2"
                      + "&workstationContext=staff.example&unixConfig=UNIX+Config.example");
        // Wizard prefix: curState names the step being left, nextState the step to show, and merge
        // that step's page.
        String lum = "taskId=LinuxUserManagement.LinuxEnableUsers&direction=forward&curState=";
        admin.request("taskId=LinuxUserManagement.LinuxEnableUsers&nextState=initialState");
        admin.request(lum + "selectUsers&nextState=choosePrimaryGroup&merge=LinuxUserManagement.ChoosePrimaryGroup"
                      + "&userSelectionMode=multiSelect&TC_BrowsedObjects=P:jdoe.staff.exampleP");
        admin.request(lum + "choosePrimaryGroup&nextState=selectWorkstations&merge=LinuxUserManagement.SelectWorkstations"
                      + "&grouptype=newLUMGroup&NewGroup=lumusers&PGContext=staff.example");
        admin.request(lum + "selectWorkstations&nextState=summaryPage&merge=LinuxUserManagement.SummaryPage"
                      + "&workstationSelectionMode=singleSelect&TC_Workstations=UNIX+Workstation+-+APPL1.example");
        assertTrue(admin.request(lum + "summaryPage&nextState=finish").contains("enabled for Linux."));
        DirContext d = directory();
        // devs is created directly as a plain group so the group wizard has one to enable; the
        // returned context is closed at once.
        d.createSubcontext("cn=devs,ou=staff,o=example", new BasicAttributes("objectClass", "group", true)).close();
        d.close();
        lum = "taskId=LinuxUserManagement.LinuxEnableGroups&direction=forward&curState=";
        admin.request("taskId=LinuxUserManagement.LinuxEnableGroups&nextState=initialState");
        admin.request(lum + "selectGroups&nextState=selectWorkstations&merge=LinuxUserManagement.SelectWorkstations"
                      + "&groupSelectionMode=singleSelect&TC_BrowsedObjects=devs.staff.example");
        admin.request(lum + "selectWorkstations&nextState=groupSummaryPage&merge=LinuxUserManagement.GroupSummaryPage&workstationSelectionMode=singleSelect");
        assertTrue(admin.request(lum + "summaryPage&nextState=finish").contains("The group was enabled for Linux."));
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_cim != null)
            sm_cim.stop();
        WebAppLoginTest.stop();
        System.clearProperty("webapp.tempdir");
    }

    /**
     * Opens a new connection to WebAppLoginTest's slapd as cn=admin,o=example; the caller must
     * close it.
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

    /**
     * Reads one attribute, giving null when the entry lacks it, and closes the connection in
     * finally even when the read fails.
     */
    private static Attribute attribute(String dn, String name) throws Exception
    {
        DirContext d = directory();
        try
        {
            return d.getAttributes(dn, new String[] { name }).get(name);
        }
        finally
        {
            d.close();
        }
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The directory name login (the pages' CIM calls take its short name and password). */
    private static WebAppLoginTest.Session login() throws Exception
    {
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        s.request(null);
        s.request("username=admin.example&password=secret&tree=EXAMPLE_TREE");
        return s;
    }

    /** Modify Object on the object, showing its page of the id; returns the page. */
    private static String show(WebAppLoginTest.Session admin, String object, String pageId) throws Exception
    {
        // initialState with targetNames picks the object; the show step then jumps to the page
        // named by its id.
        admin.request("taskId=fw.ModifyObject&nextState=initialState&targetNames=" + enc(object));
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=" + pageId);
        // The page must not contain the text "%%%" or the word Exception; the page is the message,
        // so it is printed on failure.
        assertTrue(page, !page.contains("%%%") && !page.contains("Exception"));
        return page;
    }

    private static String active(String page)
    {
        // The hidden activePage number is echoed in later posts so the show and apply steps act on
        // the page just shown.
        Matcher m = Pattern.compile("name=\"activePage\" +value=\"(\\d+)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void userProfileShowsTheUidNumberAndSavesAChangedOne() throws Exception
    {
        WebAppLoginTest.Session admin = login();
        String page = show(admin, "jdoe.staff.example", "LinuxUserManagement.PosixAccount");
        // 601 is the number enabling gave jdoe, and lumusers must be the selected primary group.
        assertTrue(page, page.contains("name=\"_UIDNumber\" size=10 value=\"601\"")
                         && page.contains("<OPTION value=\"lumusers%2estaff%2eexample\" selected>lumusers.staff.example</OPTION>"));
        // The option value already holds %2e, and enc encodes it again, e.g.
        // "lumusers%252estaff%252eexample", so the servlet receives the literal option value.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + active(page) + "&_UIDNumber=650&_changeUID=no&PrimaryGroupName="
                      + enc("lumusers%2estaff%2eexample"));
        assertEquals("650", attribute("cn=jdoe,ou=staff,o=example", "uidNumber").get());
        // Saving 650 also moves the configuration's last assigned UID to 650.
        assertEquals("650", attribute("cn=UNIX Config,o=example", "uamPosixUidNumberLastAssigned").get());
    }

    @Test
    public void unixConfigShowsTheNumberRangesAndSavesAChangedOne() throws Exception
    {
        WebAppLoginTest.Session admin = login();
        String page = show(admin, "UNIX Config.example", "LinuxUserManagement.PosixConfig");
        assertTrue(page, page.contains("name=\"_uamPosixUidNumberEnd\" value=\"65535\""));
        // enc encodes $, < and >, so the field name and the <values> wrapper arrive as written
        // here.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + active(page) + "&" + enc("eDir$target$uamPosixGidNumberStart")
                      + "=" + enc("<values><value>500</value></values>"));
        assertEquals("500", attribute("cn=UNIX Config,o=example", "uamPosixGidNumberStart").get());
    }

    @Test
    public void groupProfileAddsAWorkstation() throws Exception
    {
        WebAppLoginTest.Session admin = login();
        String page = show(admin, "lumusers.staff.example", "LinuxUserManagement.PosixGroup");
        assertTrue(page, page.contains("name=\"enableLinuxCheckbox\" value=\"true\" checked") && page.contains("GID number: 601")
                         && page.contains("value=\"UNIX Workstation - APPL1.example\""));
        String n = active(page);
        // nextPage equal to activePage keeps the same page while menuAction=add adds WS2; the %20
        // inside the browsed name is encoded once more by enc.
        page = admin.request("taskId=fw.ModifyObject&nextState=show&activePage=" + n + "&nextPage=" + n + "&enableLinuxCheckbox=true"
                             + "&menuAction=add&TC_addLinuxServers=" + enc("P:UNIX%20Workstation%20-%20WS2.staff.exampleP"));
        assertTrue(page, page.contains("value=\"UNIX Workstation - WS2.staff.example\""));
        // The apply with an empty menuAction writes the table; both sides are then checked, the
        // group's workstation list and the workstation's groupMembership.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + n + "&enableLinuxCheckbox=true&menuAction=");
        assertTrue(attribute("cn=lumusers,ou=staff,o=example", "uamPosixWorkstationList").contains("cn=UNIX Workstation - WS2,ou=staff,o=example"));
        assertTrue(attribute("cn=UNIX Workstation - WS2,ou=staff,o=example", "groupMembership").contains("cn=lumusers,ou=staff,o=example"));
    }

    @Test
    public void groupServicesExcludeTheServicesLeftUnchecked() throws Exception
    {
        // Skipped when CimServer could not bind its port.
        assumeTrue("port 5989 of 127.0.0.1 is taken", sm_cim != null);
        // the profile page, shown first, finds the group's workstations whose CIM servers the services page asks
        WebAppLoginTest.Session admin = login();
        String page = show(admin, "lumusers.staff.example", "LinuxUserManagement.PosixGroup");
        // Moves from the profile page to the services page, posting the profile's activePage with
        // the checkbox still on.
        page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=LinuxUserManagement.EnableServicesForLUMGroup&activePage="
                             + active(page) + "&enableLinuxCheckbox=true&menuAction=");
        assertTrue(page, page.contains("name=\"_service\" value=\"sshd\" checked") && page.contains("name=\"_service\" value=\"login\" checked")
                         && !page.contains("passwd"));
        // Only sshd is posted as selected, so login, left unchecked, becomes the group's exclude
        // list.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + active(page) + "&selectedServices=P:sshdP");
        assertEquals("login", attribute("cn=lumusers,ou=staff,o=example", "uamPosixPAMServiceExcludeList").get());
    }

    @Test
    public void bookOfAnotherGroupShowsThatGroup() throws Exception
    {
        // the group pages keep the group they show in shared fields, which a new book clears (PosixGroupPropertyBookPage.init)
        DirContext d = directory();
        // plain is a group that has never been enabled for Linux.
        d.createSubcontext("cn=plain,ou=staff,o=example", new BasicAttributes("objectClass", "group", true)).close();
        d.close();
        WebAppLoginTest.Session admin = login();
        // lumusers is shown first so its GID is in the shared fields when plain is shown next.
        assertTrue(show(admin, "lumusers.staff.example", "LinuxUserManagement.PosixGroup").contains("GID number: 601"));
        String page = show(admin, "plain.staff.example", "LinuxUserManagement.PosixGroup");
        // Unchecked: the checkbox tag closes right after value="true", with no checked.
        assertTrue(page, page.contains("name=\"enableLinuxCheckbox\" value=\"true\">") && !page.contains("GID number"));
        page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=LinuxUserManagement.EnableServicesForLUMGroup&activePage="
                             + active(page) + "&menuAction=");
        assertTrue(page, page.contains("The group is not enabled for Linux"));
    }

    @Test
    public void workstationGroupsAddALinuxGroup() throws Exception
    {
        WebAppLoginTest.Session admin = login();
        String page = show(admin, "UNIX Workstation - APPL1.example", "LinuxUserManagement.PosixWorkstation");
        assertTrue(page, page.contains("name=\"_group\" value=\"lumusers.staff.example\""));
        String n = active(page);
        // Stays on the same page and adds devs through TC_addLUMGroups before the apply below.
        page = admin.request("taskId=fw.ModifyObject&nextState=show&activePage=" + n + "&nextPage=" + n + "&menuAction=add&TC_addLUMGroups=P:devs.staff.exampleP");
        assertTrue(page, page.contains("name=\"_group\" value=\"devs.staff.example\""));
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + n + "&menuAction=");
        assertTrue(attribute("cn=UNIX Workstation - APPL1,o=example", "groupMembership").contains("cn=devs,ou=staff,o=example"));
        // get() returns the first value, which must be APPL1 alone.
        assertEquals("cn=UNIX Workstation - APPL1,o=example", attribute("cn=devs,ou=staff,o=example", "uamPosixWorkstationList").get());
    }

    @Test
    public void workstationServicesListTheServicesOfItsServer() throws Exception
    {
        assumeTrue("port 5989 of 127.0.0.1 is taken", sm_cim != null);
        String page = show(login(), "UNIX Workstation - APPL1.example", "LinuxUserManagement.PosixWorkstationLUMServices");
        // Lists login before sshd and omits passwd, whose pam.d file names no pam_nam.so.
        assertTrue(page, page.contains("<P>\nlogin<BR>\nsshd<BR>\n</P>"));
    }
}
