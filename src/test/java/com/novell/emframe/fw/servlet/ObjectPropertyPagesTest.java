/*
 * Drives the object-editing book of the running web application against the LDAP directory that
 * WebAppLoginTest starts. Each test logs in over HTTP as the tree administrator and opens one
 * property page of a directory object; most then post a change with Apply and read the entry back
 * over JNDI to check the stored attribute. Class setup creates a temporary volume folder, starts
 * the shared container and directory, records the registered Template pages, and adds the entries
 * the tests edit. open returns the session and page number that apply must post back, and field
 * shapes a value as the form field the book reads. directory and entry open a fresh admin-bound
 * context on each use, so tests share only the directory entries and the static state set in
 * start.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.emframe.dev.GlobalRegistry;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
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
 * The base pages of templates, profiles, directory maps, external entities, volumes and file servers
 * (plugins/ObjectPages.xml; a template's user pages and a user's home directory, PropertyPages.xml) in the book of
 * fw.ModifyObject, as a logged-in administrator uses them: each page is shown (without missing strings), a field is
 * changed, Apply, and the directory holds the change.
 */
public class ObjectPropertyPagesTest
{
    /**
     * Temporary root that holds the volume folder; it is created once per class and never cleared
     * between tests.
     */
    private static File sm_volumes;
    /**
     * Snapshot of the registry's Template page documents, taken before any book is opened, so a
     * later comparison can tell whether opening a book changed that list or its order.
     */
    private static List sm_templatePages;

    @BeforeClass
    public static void start() throws Exception
    {
        // the server's volume DATA (APPL1_DATA of tree.ldif) is the folder "data:" under valrotec.root
        sm_volumes = Files.createTempDirectory("volumes").toFile();
        // The docs folder exists on disk so the file-rights test can pick a folder of the volume
        // and have it accepted, while a name with no folder is refused.
        new File(sm_volumes, "data:/docs").mkdirs();
        // Set before WebAppLoginTest.start and cleared only after WebAppLoginTest.stop, so it is
        // in place for the whole run of the container.
        System.setProperty("valrotec.root", sm_volumes.getPath());
        WebAppLoginTest.start();
        // Copied into a new list so that later changes to the registry's own collection cannot
        // alter the snapshot.
        sm_templatePages = new ArrayList(GlobalRegistry.getPageDocs("Template"));
        // The four entries are added once for the whole class; every test edits a different
        // attribute of them, so the tests do not depend on each other's order.
        DirContext dir = directory();
        add(dir, "cn=tmpl,ou=staff,o=example", "Template");
        add(dir, "cn=prof,ou=staff,o=example", "Profile");
        add(dir, "cn=map,ou=staff,o=example", "directoryMap");
        add(dir, "cn=ext,ou=staff,o=example", "externalEntity");
        dir.close();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Stops the container first and only then removes the root property.
        WebAppLoginTest.stop();
        System.clearProperty("valrotec.root");
    }

    /**
     * Adds an entry that carries nothing but its object class; BasicAttributes(true) makes
     * attribute ids case-insensitive, and the child context returned by createSubcontext is closed
     * at once because only the entry is needed.
     */
    private static void add(DirContext dir, String dn, String objectClass) throws Exception
    {
        BasicAttributes entry = new BasicAttributes(true);
        entry.put("objectClass", objectClass);
        dir.createSubcontext(dn, entry).close();
    }

    /**
     * Binds as the directory administrator to the host named by WebAppLoginTest.sm_tree, which is
     * used here as the LDAP host part of the URL.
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
     * Reads all attributes of one entry through its own short-lived context; the finally block
     * closes that context even when the lookup throws, for example on a missing entry.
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

    /**
     * Form-encodes with UTF-8: letters and digits stay, a space becomes '+', and characters such
     * as '$', '<', '>' and '/' become %24, %3C, %3E and %2F.
     */
    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A book of the object opened by admin (tree login), showing the page: [session, page number, page]. */
    private static Object[] open(String object, String pageId) throws Exception
    {
        // Each book gets a new session, so a book left open by one test never affects another.
        WebAppLoginTest.Session admin = new WebAppLoginTest.Session();
        // The first request carries no form; the login form is posted only after it, in the same
        // session.
        admin.request(null);
        // The administrator logs in with a dotted name and the tree, not with an LDAP DN.
        admin.request("username=admin.example&password=secret&tree=" + enc(WebAppLoginTest.sm_tree));
        // Opens the book for the object given in dotted form; the tests expect it to be stored as
        // a DN, e.g. tmpl.staff.example becomes cn=tmpl,ou=staff,o=example.
        admin.request("taskId=fw.ModifyObject&targetNames=" + enc(object));
        // Asks the book to show the page named by its page id; the response is the page the tests
        // inspect.
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=" + pageId);
        // The page's number is read from its hidden activePage field, which apply must send back
        // as both activePage and nextPage.
        Matcher m = Pattern.compile("name=\"activePage\" +value=\"(\\d+)\"").matcher(page);
        assertTrue(page, m.find());
        // A shown page must contain neither the marker text nor any exception text.
        assertFalse(page, page.contains("%%%") || page.contains("Exception"));
        // Returned as an untyped array, so callers cast element 0 to the session and element 2 to
        // the page text.
        return new Object[] { admin, m.group(1), page };
    }

    /**
     * Posts Apply for the page of the book and returns the page shown afterwards; with page number
     * 3 and form a=b the request is
     * taskId=fw.ModifyObject&nextState=apply&activePage=3&nextPage=3&a=b.
     */
    private static String apply(Object[] book, String form) throws Exception
    {
        return ((WebAppLoginTest.Session) book[0]).request("taskId=fw.ModifyObject&nextState=apply&activePage=" + book[1]
                                                          + "&nextPage=" + book[1] + "&" + form);
    }

    /**
     * Builds one form pair for a target attribute: both the prefixed field name and the XML value
     * are form-encoded, e.g. name L gives eDir%24target%24L.
     */
    private static String field(String name, String xml) throws Exception
    {
        return enc("eDir$target$" + name) + "=" + enc(xml);
    }

    @Test
    public void templateMembersAreSaved() throws Exception
    {
        // The member is given in dotted form, and the directory is expected to hold the member's
        // DN.
        Object[] book = open("tmpl.staff.example", "base.pTemplate_Members");
        apply(book, field("Members_Of_Template", "<Members_Of_Template><value>jdoe.staff.example</value></Members_Of_Template>"));
        assertEquals("cn=jdoe,ou=staff,o=example", entry("cn=tmpl,ou=staff,o=example").get("membersOfTemplate").get());
    }

    @Test
    public void openingABookLeavesTheRegisteredPagesInTheirOrder() throws Exception
    {
        open("tmpl.staff.example", "base.pTemplate_Members");
        // Compares with the snapshot from start, so opening a book must neither add to, remove
        // from nor reorder the registered Template pages.
        assertEquals(sm_templatePages, new ArrayList(GlobalRegistry.getPageDocs("Template")));
    }

    @Test
    public void templateFileSystemRightsOfAFolderOnAVolumeAndOfTheHomeDirectoryAreSaved() throws Exception
    {
        Object[] book = open("tmpl.staff.example", "base.pTemplate_FSRights");
        WebAppLoginTest.Session admin = (WebAppLoginTest.Session) book[0];
        // A show request for the same page keeps the book on it while an operation stages a
        // change; nothing reaches the directory until apply.
        String show = "taskId=fw.ModifyObject&nextState=show&activePage=" + book[1] + "&nextPage=" + book[1];
        // the object selector names a folder of a volume as the directory namespace does; the folder is the volume's
        String page = admin.request(show + "&operation=addFSRights&newReadCB=on&newFileScanCB=on&pathNameNewTF="
                                    + enc("<fs>\\\\APPL1\\DATA:docs</fs>.APPL1_DATA.example"));
        // The staged rights appear on the page as a row of volume, path and rights for the docs
        // folder created in start.
        assertTrue(page, page.contains("[\"Volume\",\"APPL1_DATA.example\",\"Directory\",\"/docs\",\"-R----F-\"]"));
        // a folder the volume does not have is refused
        page = admin.request(show + "&operation=addFSRights&newReadCB=on&pathNameNewTF=" + enc("<fs>\\\\APPL1\\DATA:nothere</fs>.APPL1_DATA.example"));
        assertFalse(page, page.contains("/nothere"));
        // Edits the rights of the home directory row, whose volume and path are both sent in the
        // packed P:…P form used for names in this book.
        admin.request(show + "&operation=editFSRights&editReadCB=on&packedVolumesToEdit=" + enc("P:Home%20DirectoryP")
                      + "&packedPathsToEdit=" + enc("P:Home%20DirectoryP"));
        apply(book, "operation=");
        Attributes template = entry("cn=tmpl,ou=staff,o=example");
        // The volume's dotted name is stored as its DN between the rights value and the folder
        // path.
        assertEquals("65#cn=APPL1_DATA,o=example#/docs", template.get("newObjectFSRights").get());
        assertEquals("1", template.get("homeDirectoryRights").get());
    }

    @Test
    public void templateVolumeSpaceRestrictionIsSavedInBlocksOf4KB() throws Exception
    {
        // The restriction is staged with a show request carrying an entered limit of 1002, and
        // Apply then saves it.
        Object[] book = open("tmpl.staff.example", "base.pTemplate_VolumeSpaceRestrictions");
        ((WebAppLoginTest.Session) book[0]).request("taskId=fw.ModifyObject&nextState=show&activePage=" + book[1] + "&nextPage=" + book[1]
                                                    + "&operation=addVolumeSpaceRestriction&volumeNameNewTF=APPL1_DATA.example&limitNewTF=1002");
        apply(book, "operation=");
        // With 1002 entered, the directory is expected to hold 1000 together with the volume DN
        // and the server/volume path.
        assertEquals("1000#cn=APPL1_DATA,o=example#APPL1/DATA:", entry("cn=tmpl,ou=staff,o=example").get("volumeSpaceRestrictions").get());
    }

    @Test
    public void templateLoginRestrictionFromTheUsersPageIsSaved() throws Exception
    {
        Object[] book = open("tmpl.staff.example", "base.pShared_LoginRestrictions");
        // Although the page id is shared, the value posted on the template's book is expected on
        // the template entry.
        apply(book, field("Login_Maximum_Simultaneous", "<values><value>2</value></values>"));
        assertEquals("2", entry("cn=tmpl,ou=staff,o=example").get("loginMaximumSimultaneous").get());
    }

    @Test
    public void userMadeFromATemplateGetsItsGraceLoginsAsLimitAndRemaining() throws Exception
    {
        // a template's password page has no remaining grace logins: Create User copies the limit into them (a counter)
        Object[] book = open("tmpl.staff.example", "base.pShared_PasswordRestrictions");
        // The grace limit must be saved to the template before the user is created from it, since
        // creation copies from the template entry.
        apply(book, field("Login_Grace_Limit", "<values><value>4</value></values>"));
        // Creates the user in the same administrator session, naming the template as the entry to
        // copy from.
        String done = ((WebAppLoginTest.Session) book[0]).request("taskId=base.CreateUserAcct&merge=dev.GenConf&error=dev.GenErr"
            + "&SelectedClass=User&CreateUserName=tuser&firstname=&fullname=&CreateUserSurName=Tester&CreateUserContext=staff.example"
            + "&edirpassword=tpw1&blankPassword=true&p_title=PP&p_location=PP&p_department=PP&p_telephone=PP&p_faxnumber=PP"
            + "&p_emailaddress=PP&p_description=PP&copyfromusername=tmpl.staff.example&nextState=doCreateUser");
        // Only success text on the reply is checked here; the attributes are checked on the new
        // entry afterwards.
        assertTrue(done, done.contains("success"));
        Attributes user = entry("cn=tuser,ou=staff,o=example");
        assertEquals("4", user.get("loginGraceLimit").get());
        assertEquals("4", user.get("loginGraceRemaining").get());
    }

    @Test
    public void usersHomeDirectoryIsSavedAsAPath() throws Exception
    {
        Object[] book = open("jdoe.staff.example", "base.pUser_Environment");
        // A home directory value is a type, a volume in dotted form and a path, sent together as
        // one XML value.
        apply(book, field("Home_Directory", "<Home_Directory><value><type>0</type><volume>APPL1_DATA.example</volume><path>/home/jdoe</path>"
                                            + "</value></Home_Directory>"));
        // Stored as type#volume DN#path, e.g. type 0, volume APPL1_DATA.example and path /home/...
        // become 0#cn=APPL1_DATA,o=example#/home/....
        assertEquals("0#cn=APPL1_DATA,o=example#/home/jdoe", entry("cn=jdoe,ou=staff,o=example").get("ndsHomeDirectory").get());
    }

    @Test
    public void profileIdentificationIsSaved() throws Exception
    {
        Object[] book = open("prof.staff.example", "base.pProfile_Identification");
        // The object's own name is posted in packed form alongside the changed locality field.
        apply(book, "otherName=" + enc("P:profP") + "&" + field("L", "<L><value>Berlin</value></L>"));
        assertEquals("Berlin", entry("cn=prof,ou=staff,o=example").get("l").get());
    }

    @Test
    public void profileLoginScriptIsSavedAndShown() throws Exception
    {
        Object[] book = open("prof.staff.example", "base.pProfile_LoginScript");
        // The Java literal holds one backslash, so the directory must hold the script with one
        // backslash.
        String page = apply(book, field("Login_Script", "<values><value>MAP F:=APPL1\\DATA:</value></values>"));
        assertEquals("MAP F:=APPL1\\DATA:", entry("cn=prof,ou=staff,o=example").get("loginScript").get());
        // The literal here holds two backslashes, so the page after Apply is expected to show the
        // backslash doubled.
        assertTrue(page, page.contains("MAP F:=APPL1\\\\DATA:"));
    }

    @Test
    public void directoryMapPathAndHostServerAreSaved() throws Exception
    {
        Object[] book = open("map.staff.example", "base.pDirMap_Identification");
        // Both the host server and the path are posted in one Apply together with the packed name.
        apply(book, "otherName=" + enc("P:mapP") + "&" + field("Host_Server", "<values><value>APPL1.example</value></values>") + "&"
                    + field("Path", "<Path><value><type>0</type><volume>APPL1_DATA.example</volume><path>/docs</path></value></Path>"));
        Attributes map = entry("cn=map,ou=staff,o=example");
        assertEquals("0#cn=APPL1_DATA,o=example#/docs", map.get("path").get());
        // The dotted server name is stored as a DN, as for members and volumes.
        assertEquals("cn=APPL1,o=example", map.get("hostServer").get());
    }

    @Test
    public void externalEntityIdentificationIsSaved() throws Exception
    {
        Object[] book = open("ext.staff.example", "base.pExternalEntity_Identification");
        apply(book, field("EMail_Address", "<EMail_Address><value>sales@supplier.example</value></EMail_Address>"));
        assertEquals("sales@supplier.example", entry("cn=ext,ou=staff,o=example").get("email").get());
    }

    @Test
    public void volumeIdentificationShowsItsServerAndSavesItsLocation() throws Exception
    {
        Object[] book = open("APPL1_DATA.example", "base.pVolume_Identification");
        // Checked on the page as first shown, before any change: the volume's host resource name
        // is expected in the page data.
        assertTrue((String) book[2], ((String) book[2]).contains("<Host_Resource_Name><value>DATA</value></Host_Resource_Name>"));
        apply(book, "otherName=" + enc("P:APPL1_DATAP") + "&" + field("L", "<L><value>Rack 4</value></L>"));
        assertEquals("Rack 4", entry("cn=APPL1_DATA,o=example").get("l").get());
    }

    @Test
    public void fileServerOperatorIsSaved() throws Exception
    {
        Object[] book = open("APPL1.example", "base.pShared_Operator");
        // The operator is given in dotted form, and the file server entry is expected to hold the
        // DN.
        apply(book, field("Operator", "<Operator><value>asmith.staff.example</value></Operator>"));
        assertEquals("cn=asmith,ou=staff,o=example", entry("cn=APPL1,o=example").get("operator").get());
    }
}
