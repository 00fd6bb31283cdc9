/*
 * Checks the property pages of container objects by driving fw.ModifyObject over HTTP in the
 * container and directory of WebAppLoginTest. Each test logs in through a new session with
 * login(), opens the object's book on a page id with open(), and reads the page's activePage
 * index. It then posts fields for that index with apply(). The test finally reads the entry over
 * JNDI with entry() to confirm what reached the directory. Some tests first change the directory
 * as admin, so that the page has values to show.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The property pages of organizations, organizational units, organizational roles and partition roots
 * (base/plugins/Containers.xml) and the debug module's test page, shown and applied through fw.ModifyObject as the
 * book's frames post them, in the container and directory of WebAppLoginTest.
 */
public class ContainerPropertyPagesTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // Uses the container and slapd that WebAppLoginTest starts, including its sm_tree.
        WebAppLoginTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    private static DirContext directory() throws Exception
    {
        // Binds as the directory admin, to prepare entries before a test and to read the results
        // after it.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    /**
     * Reads all attributes of the entry. The context is closed in finally, even when the lookup
     * throws.
     */
    private static Attributes entry(String dn) throws Exception
    {
        DirContext dir = directory();
        try
        {
            return dir.getAttributes(dn);
        }
        finally
        {
            dir.close();
        }
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * A fresh session per call, so tests never share a selected object or a login. The user may be
     * given in dotted form or as an LDAP DN.
     */
    private static WebAppLoginTest.Session login(String user, String password) throws Exception
    {
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        s.request(null);
        s.request("username=" + enc(user) + "&password=" + enc(password) + "&tree=" + enc(WebAppLoginTest.sm_tree));
        return s;
    }

    /** Opens the book of the object on the page of that id; answers the page and its index in the book. */
    private static String[] open(WebAppLoginTest.Session s, String object, String pageId) throws Exception
    {
        // The first request picks the object, and the second shows the page with that id in its
        // book.
        s.request("taskId=fw.ModifyObject&targetNames=" + enc(object));
        String page = s.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=" + pageId);
        // Accepts activePage with or without quotes and with any number of spaces before value.
        // For example, name=activePage value="2" yields "2".
        Matcher m = Pattern.compile("name=\"?activePage\"? +value=\"(\\d+)\"").matcher(page);
        assertTrue(page, m.find() && !page.contains("%%%"));
        return new String[] { page, m.group(1) };
    }

    private static String apply(WebAppLoginTest.Session s, String index, String fields) throws Exception
    {
        // The fields must already be URL-encoded. The page is only accepted when it reports the
        // changes as saved.
        String page = s.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + index + "&" + fields);
        assertTrue(page, page.contains("Your changes have been saved."));
        return page;
    }

    @Test
    public void organizationIdentificationSavesTheLocation() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "example", "base.pOrg_Identification");
        assertTrue(page[0], page[0].contains("Other Name:") && page[0].contains("name=\"_Telephone_Number\""));
        // The field name is eDir$target$ plus the page's attribute, encoded so '$' becomes %24.
        // The value is the XML the page posts, and it lands in the LDAP attribute l.
        apply(admin, page[1], enc("eDir$target$L") + "=" + enc("<L><value>Provo</value></L>"));
        assertEquals("Provo", entry("o=example").get("l").get());
    }

    @Test
    public void unitIdentificationSavesTheTelephoneNumber() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "staff.example", "base.pOu_Identification");
        apply(admin, page[1], enc("eDir$target$Telephone_Number") + "=" + enc("<Telephone_Number><value>555-0100</value></Telephone_Number>"));
        assertEquals("555-0100", entry("ou=staff,o=example").get("telephoneNumber").get());
    }

    @Test
    public void unitIdentificationOfTheLdapLoginSavesWithItsOtherNames() throws Exception
    {
        // the LDAP fax number is read; the page posts the unit's other names (here its own name) with each OK/Apply:
        // they keep the LDAP syntax
        DirContext dir = directory();
        // The true argument makes the attribute ids case-insensitive. The fax number is set as
        // admin so the user's page has an LDAP value to show.
        dir.modifyAttributes("ou=servers,o=example", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("facsimileTelephoneNumber", "555-0151", true));
        dir.close();
        // Logs in with the LDAP DN of a staff user rather than a dotted name.
        WebAppLoginTest.Session user = login("cn=jdoe,ou=staff,o=example", "jdoepw");
        String[] page = open(user, "ou=servers,o=example", "base.pOuNVDS_Identification");
        assertTrue(page[0], page[0].contains("<option>555-0151</option>") && page[0].contains("name='eDir$target$telephoneNumber'"));
        apply(user, page[1], "otherName=" + enc("P:serversP") + "&" + enc("eDir$target$telephoneNumber") + "="
                             + enc("<telephoneNumber><value>555-0150</value></telephoneNumber>"));
        Attributes unit = entry("ou=servers,o=example");
        assertEquals("555-0150", unit.get("telephoneNumber").get());
        // Posting the unit's own name as its other name must leave ou unchanged.
        assertEquals("servers", unit.get("ou").get());
    }

    @Test
    public void roleIdentificationSavesAnOtherNameAndTheUnit() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "UNIX Config.example", "base.pOrgRole_Identification");
        assertTrue(page[0], page[0].contains("name=\"_OU\"") && page[0].contains("Other Name"));
        apply(admin, page[1], "otherName=" + enc("P:POSIX ConfigP") + "&" + enc("eDir$target$OU") + "=" + enc("<OU><value>staff</value></OU>"));
        Attributes role = entry("cn=UNIX Config,o=example");
        // cn has several values, so both the role's own name and the posted other name must be
        // among them.
        assertTrue(role.get("cn").toString(), role.get("cn").contains("UNIX Config") && role.get("cn").contains("POSIX Config"));
        assertEquals("staff", role.get("ou").get());
    }

    @Test
    public void environmentSavesTheLanguagesAndListsTheAddresses() throws Exception
    {
        DirContext dir = directory();
        // Stored as the plain address. The page must show it with its "TCP: " prefix, and posting
        // that form back must store the plain address again.
        dir.modifyAttributes("ou=servers,o=example", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("networkAddress", "127.0.0.1:524", true));
        dir.close();
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "servers.example", "base.pOrgOu_Environment");
        assertTrue(page[0], page[0].contains("function MVNetLoadList(") && page[0].contains("<select name=\"MV_Network_Address\"")
                            && page[0].contains("TCP: 127.0.0.1:524"));
        apply(admin, page[1], enc("eDir$target$Language") + "=" + enc("<Language><value>English</value><value>Deutsch</value></Language>")
                              + "&" + enc("eDir$target$Network_Address") + "=" + enc("<values><value>TCP: 127.0.0.1:524</value></values>"));
        Attributes unit = entry("ou=servers,o=example");
        // The two posted languages come back as one value joined by '$': English and Deutsch give
        // "English$Deutsch".
        assertEquals("English$Deutsch", unit.get("preferredLanguage").get());
        assertEquals("127.0.0.1:524", unit.get("networkAddress").get());
    }

    @Test
    public void intruderDetectionSavesTheLimitAndTheIntervals() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "staff.example", "base.pOrg_IntruderDetection");
        assertTrue(page[0], page[0].contains("Detect intruders") && page[0].contains("/dev/javascripts/Interval.js"));
        // Template for a single-value field, filled in by String.format for each interval.
        String one = "<values><value>%s</value></values>";
        apply(admin, page[1], enc("eDir$target$Detect_Intruder") + "=" + enc(String.format(one, "true"))
                              + "&" + enc("eDir$target$Login_Intruder_Limit") + "=" + enc(String.format(one, "5"))
                              + "&" + enc("eDir$target$Intruder_Attempt_Reset_Interval") + "=" + enc(String.format(one, "3600"))
                              + "&" + enc("eDir$target$Lockout_After_Detection") + "=" + enc(String.format(one, "true"))
                              + "&" + enc("eDir$target$Intruder_Lockout_Reset_Interval") + "=" + enc(String.format(one, "900")));
        Attributes unit = entry("ou=staff,o=example");
        // The posted "true" is stored in its LDAP boolean form "TRUE".
        assertEquals("TRUE", unit.get("detectIntruder").get());
        assertEquals("5", unit.get("loginIntruderLimit").get());
        assertEquals("3600", unit.get("intruderAttemptResetInterval").get());
        assertEquals("900", unit.get("intruderLockoutResetInterval").get());
    }

    @Test
    public void unitMadeWithCreateObjectSavesItsEnvironmentAndIntruderDetection() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        admin.request("taskId=base.CreateOrganizationalUnit&nextState=initialState");
        // Creates the unit "made" under example through the create task. Its pages are then opened
        // and applied like those of existing units.
        String made = admin.request("taskId=base.CreateOrganizationalUnit&eDirCommand=create&merge=dev.GenConf&error=dev.GenErr&"
                                    + enc("eDir$target$createClassName") + "=" + enc("Organizational Unit") + "&objectName=made&"
                                    + enc("eDir$target$OU") + "=" + enc("<attribute><value>made</value></attribute>") + "&" + enc("eDir$target$createContext") + "=example");
        assertTrue(made, made.contains("was created"));
        apply(admin, open(admin, "made.example", "base.pOrgOu_Environment")[1], enc("eDir$target$Language") + "=" + enc("<Language><value>English</value></Language>"));
        apply(admin, open(admin, "made.example", "base.pOrg_IntruderDetection")[1],
              enc("eDir$target$Detect_Intruder") + "=" + enc("<values><value>true</value></values>"));
        Attributes unit = entry("ou=made,o=example");
        assertEquals("English", unit.get("preferredLanguage").get());
        assertEquals("TRUE", unit.get("detectIntruder").get());
    }

    @Test
    public void partitionInformationIsAPageOfPartitionRootsOnly() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String[] page = open(admin, "example", "base.pPartition_Info");
        // (?s) lets .* cross line breaks in the page.
        assertTrue(page[0], page[0].matches("(?s).*Master replica:.*APPL1\\.example.*"));
        admin.request("taskId=fw.ModifyObject&targetNames=staff.example");
        // The tab bar of the staff unit is requested with activePage 0. Because the unit is not a
        // partition root, it must have the intruder tab but no partition page.
        String tabs = admin.request("taskId=fw.ModifyObject&nextState=menubar&activePage=0");
        assertTrue(tabs, tabs.contains(">Intruder Detection<") && !tabs.contains("Partition information"));
    }

    @Test
    public void testPageIsInTheBookOfAnObjectNamedTestWhileDebugLoggingIsOn() throws Exception
    {
        // Creates the organizational role named test as admin. With logging off, its book must not
        // offer the test page.
        DirContext dir = directory();
        BasicAttributes test = new BasicAttributes(true);
        test.put("objectClass", "organizationalRole");
        dir.createSubcontext("cn=test,o=example", test).close();
        dir.close();
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        admin.request("taskId=fw.ModifyObject&targetNames=test.example");
        assertFalse(admin.request("taskId=fw.ModifyObject&nextState=menubar&activePage=0").contains("Test Page"));

        // the logging level of the settings, as the portal reads it when it starts
        com.novell.emframe.dev.config.SystemConfig config = new com.novell.emframe.dev.config.SystemConfig();
        // Writes the logging priority 3 to the settings and reruns DebugLogging.init() so this
        // running container picks it up.
        config.setSetting("System.Logging.Priority", "3");
        config.writeSettings();
        com.novell.emframe.fw.DebugLogging.init();
        try
        {
            String[] page = open(admin, "test.example", "debug.TestPage");
            assertTrue(page[0], page[0].contains("Throw PageException in Apply"));
            // The test page's PageExInApply action must show the exception header instead of the
            // saved message.
            String answer = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + page[1] + "&myAction=PageExInApply");
            assertTrue(answer, answer.contains("PageException Header") && !answer.contains("Your changes have been saved."));
        }
        finally
        {
            // Restores priority 0 and reinitializes logging even when an assertion fails, so the
            // other tests run with logging off.
            config.setSetting("System.Logging.Priority", "0");
            config.writeSettings();
            com.novell.emframe.fw.DebugLogging.init();
        }
    }
}
