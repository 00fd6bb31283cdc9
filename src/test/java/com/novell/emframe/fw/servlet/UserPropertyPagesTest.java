/*
 * Opens a user's property book over HTTP, shows pages by id, posts fields the way each page's
 * script posts them, and reads the directory through LDAP to check what was stored. book logs in
 * and opens the book on a target, and show displays a page by id. apply first shows the page to
 * learn the number the book gives it, then posts the fields under that number. Values go in as
 * small XML documents built by value. The assertions compare them with the directory's own forms,
 * such as TRUE for true or a DN for a dotted name.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user's property pages (base/plugins/PropertyPages.xml, fw.OtherPage) as a logged-in user uses them, in the container
 * and directory of WebAppLoginTest: each page is shown, one field is posted as the page's script posts it (Apply), and
 * the directory holds it.
 */
public class UserPropertyPagesTest
{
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

    private static DirContext directory() throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        // Marks loginScript as binary, so JNDI returns its value as byte[]; the cast in the login
        // script test relies on this.
        env.put("java.naming.ldap.attributes.binary", "loginScript");
        return new InitialDirContext(env);
    }

    private static Attributes entry(String dn) throws Exception
    {
        // A new administrative connection for each read, closed in finally even when the read
        // throws.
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

    /** A field's value as the page's script posts it. */
    private static String value(String v)
    {
        // Nothing is escaped. Values that are already XML, such as the postal label, are posted
        // without this wrapper.
        return "<values><value>" + v + "</value></values>";
    }

    private static WebAppLoginTest.Session book(String user, String password, String target) throws Exception
    {
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        // The first request opens the session, the second logs in, and selecting the target opens
        // the book; show and apply need all three first.
        s.request(null);
        s.request("username=" + enc(user) + "&password=" + enc(password) + "&tree=" + enc(WebAppLoginTest.sm_tree));
        s.request("taskId=fw.ModifyObject&targetNames=" + enc(target));
        return s;
    }

    private static String show(WebAppLoginTest.Session s, String pageId) throws Exception
    {
        return s.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=" + pageId);
    }

    /** Shows the page, then posts its Apply with the fields (name, value, ...); returns the page shown after it. */
    private static String apply(WebAppLoginTest.Session s, String pageId, String... fields) throws Exception
    {
        // \s+ accepts any whitespace between the two attributes of the hidden field; the number
        // found is the one the apply must name.
        Matcher m = Pattern.compile("name=\"activePage\"\\s+value=\"(\\d+)\"").matcher(show(s, pageId));
        assertTrue(pageId, m.find());
        StringBuilder form = new StringBuilder("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1));
        // fields alternate name and value, so an odd count makes fields[i + 1] run past the end.
        // For example, fields "a", "b" on page 3 post "...&activePage=3&a=b", with both name and
        // value form-encoded.
        for (int i = 0; i < fields.length; i += 2)
            form.append('&').append(enc(fields[i])).append('=').append(enc(fields[i + 1]));
        String page = s.request(form.toString());
        // A reply containing Exception fails here, so callers check only their own strings.
        assertTrue(page, !page.contains("Exception"));
        return page;
    }

    @Test
    public void userBookHasThePagesOfItsClassInTheirChaptersWithTheirStrings() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        // The tab names come from a separate request for the book's menubar state.
        String tabs = admin.request("taskId=fw.ModifyObject&nextState=menubar&activePage=0");
        for (String name : new String[] { "Postal Address", "Login Script", "Environment", "Group Membership", "Security Equal To",
                                          "See Also", "Restrictions", "Password Restrictions", "Login Restrictions", "Account Balance", "Other" })
            assertTrue(name, tabs.contains("\"" + name + "\"") || tabs.contains(">" + name + "<") || tabs.contains(" " + name + " "));
        for (String id : new String[] { "base.pShared_PostalAddress", "base.pShared_LoginScript", "base.pUser_GroupMembership", "base.pShared_MultiDN",
                                        "base.pOPerson_SeeAlso", "base.pShared_PasswordRestrictions", "base.pShared_LoginRestrictions",
                                        "base.pShared_AccountBalance", "fw.OtherPage" })
        {
            String page = show(admin, id);
            // The activePage field proves the page body was rendered; the other two checks prove
            // its strings resolved and its code ran without error.
            assertTrue(id + ": " + page, page.contains("name=\"activePage\"") && !page.contains("%%%") && !page.contains("Exception"));
        }
    }

    @Test
    public void loginRestrictionsKeepTheExpirationTimeAndConnectionLimit() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        // the limit's script runs only with the user's write right to it (eDirRights$target$...)
        assertTrue(show(admin, "base.pShared_LoginRestrictions").contains("_Login_Maximum_Simultaneous.focus()"));
        // The expiration time is posted as a millisecond number and checked below in the
        // directory's time syntax, so the save converts it.
        apply(admin, "base.pShared_LoginRestrictions", "eDir$target$Login_Disabled", value("false"),
              "eDir$target$Login_Expiration_Time", value("1924988400000"), "eDir$target$Login_Maximum_Simultaneous", value("3"));
        Attributes user = entry("cn=jdoe,ou=staff,o=example");
        assertEquals("20301231230000Z", user.get("loginExpirationTime").get());
        assertEquals("3", user.get("loginMaximumSimultaneous").get());
    }

    @Test
    public void aConnectionLimitThatIsNoNumberIsRefusedInWords() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        // the number fields' alert (iManUiHandlerToolsTag) and the data handler's refusal, which names the attribute
        assertTrue(show(admin, "base.pUser_Identification").contains("window.rc_numbersOnly  = \"Only numbers are allowed.\";"));
        // apply itself passes, because the refusal is a message on the page, not an exception.
        String page = apply(admin, "base.pShared_LoginRestrictions", "eDir$target$Login_Maximum_Simultaneous", value("abc"));
        assertTrue(page, page.contains("The value of the attribute Login Maximum Simultaneous is not valid."));
    }

    @Test
    public void identificationKeepsTheGenerationalQualifier() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        // the row's label is the attribute's display name, and its box is enabled by the write right to it
        Pattern box = Pattern.compile("name=\"_Generational_Qualifier\"  value=\"([^\"]*)\"[^>]*?(DISABLED)?\\s*>");
        String page = show(admin, "base.pUser_Identification");
        Matcher m = box.matcher(page);
        assertTrue(page, page.contains("Generational Qualifier:&nbsp;") && m.find() && m.group(2) == null);
        page = apply(admin, "base.pUser_Identification", "eDir$target$Generational_Qualifier", value("Jr"));
        assertTrue(page, page.contains("Success"));
        assertEquals("Jr", entry("cn=jdoe,ou=staff,o=example").get("generationQualifier").get());
        // A new session and book show the stored value, not one kept from the apply.
        m = box.matcher(show(book("admin.example", "secret", "jdoe.staff.example"), "base.pUser_Identification"));
        assertTrue(m.find() && m.group(1).equals("Jr"));
    }

    @Test
    public void loginScriptIsKeptAsTheUsersStreamAndShownAgain() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        // The posted script separates its lines with a bare newline.
        apply(admin, "base.pShared_LoginScript", "eDir$target$Login_Script", value("MAP F:=APPL1/SYS:\nWRITE \"Hello\""));
        // a login script is kept as the directory keeps it: DOS lines, code page 850
        assertEquals("MAP F:=APPL1/SYS:\r\nWRITE \"Hello\"", new String((byte[]) entry("cn=jdoe,ou=staff,o=example").get("loginScript").get(), "Cp850"));
        String page = show(book("admin.example", "secret", "jdoe.staff.example"), "base.pShared_LoginScript");
        // Shown again with LF line ends, quotes escaped as &#034;, and a newline before the
        // closing tag.
        assertTrue(page, page.contains(">MAP F:=APPL1/SYS:\nWRITE &#034;Hello&#034;\n</TEXTAREA>"));
    }

    @Test
    public void passwordRestrictionsAndAccountBalanceAreKept() throws Exception
    {
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        apply(admin, "base.pShared_PasswordRestrictions", "eDir$target$Password_Required", value("true"),
              "eDir$target$Password_Minimum_Length", value("8"));
        // the balance's fields stand only for a user with the write right to them
        assertTrue(show(admin, "base.pShared_AccountBalance").contains("name='eDir$target$Account_Balance'"));
        apply(admin, "base.pShared_AccountBalance", "eDir$target$Account_Balance", value("250"),
              "eDir$target$Allow_Unlimited_Credit", value("false"), "eDir$target$Minimum_Account_Balance", value("10"));
        Attributes user = entry("cn=jdoe,ou=staff,o=example");
        assertEquals("8", user.get("passwordMinimumLength").get());
        // A posted true becomes the LDAP boolean TRUE, while numbers keep their decimal form.
        assertEquals("TRUE", user.get("passwordRequired").get());
        assertEquals("250", user.get("accountBalance").get());
        assertEquals("10", user.get("minimumAccountBalance").get());
    }

    @Test
    public void postalAddressOfAUserAndOfAnOrganizationalUnitIsKept() throws Exception
    {
        // The mailing label's six items; the label is already XML, so it is posted as it stands,
        // not through value.
        String label = "<attribute><value><item>jdoe</item><item>1 Main Street</item><item></item><item></item><item>Utah</item><item></item></value></attribute>";
        String page = apply(book("admin.example", "secret", "jdoe.staff.example"), "base.pShared_PostalAddress",
                            "eDir$target$SA", value("1 Main Street"), "eDir$target$Postal_Office_Box", value("PO 42"), "eDir$target$Postal_Address", label);
        assertTrue(page, page.contains("State or province:&nbsp;"));
        // the page posts the mailing label's six items, empty ones too: an empty label is no value
        apply(book("admin.example", "secret", "staff.example"), "base.pShared_PostalAddress", "eDir$target$S", value("Utah"),
              "eDir$target$Postal_Address", label.replaceAll("<item>[^<]+</item>", "<item></item>"));
        Attributes user = entry("cn=jdoe,ou=staff,o=example");
        assertEquals("1 Main Street", user.get("street").get());
        assertEquals("PO 42", user.get("postOfficeBox").get());
        // The six items are joined by '$': first item, street, two empty items, state and one
        // empty item give five separators, three of them side by side.
        assertEquals("jdoe$1 Main Street$$$Utah$", user.get("postalAddress").get());
        assertEquals("Utah", entry("ou=staff,o=example").get("st").get());
        assertEquals(null, entry("ou=staff,o=example").get("postalAddress"));
    }

    @Test
    public void environmentAndSeeAlsoKeepTheirNames() throws Exception
    {
        // the user's addresses (a TCP one and one of type IP, as the directory stand-in keeps them) are listed, read-only
        BasicAttribute addresses = new BasicAttribute("networkAddress");
        addresses.add("192.0.2.5:524");
        addresses.add("1#c0000205");
        DirContext dir = directory();
        dir.modifyAttributes("cn=jdoe,ou=staff,o=example", new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE, addresses) });
        dir.close();
        WebAppLoginTest.Session admin = book("admin.example", "secret", "jdoe.staff.example");
        String page = apply(admin, "base.pUser_Environment", "eDir$target$Message_Server", value("APPL1.example"));
        // Each stored address is listed with its type as a prefix.
        assertTrue(page, page.contains("<OPTION value=\"TCP: 192.0.2.5:524\">") && page.contains("<OPTION value=\"IP: 192.0.2.5\">"));
        apply(admin, "base.pOPerson_SeeAlso", "eDir$target$See_Also", value("asmith.staff.example"));
        Attributes user = entry("cn=jdoe,ou=staff,o=example");
        // A dotted name posted on the page is stored as a DN.
        assertEquals("cn=APPL1,o=example", user.get("messageServer").get());
        assertEquals("cn=asmith,ou=staff,o=example", user.get("seeAlso").get());
        // The environment page's apply leaves the listed addresses as they were: still two values.
        assertEquals(2, user.get("networkAddress").size());
    }

    @Test
    public void groupMembershipAndSecurityEquivalenceKeepTheGroupsBackLinks() throws Exception
    {
        DirContext dir = directory();
        Attributes group = new BasicAttributes(true);
        group.put("objectClass", "group");
        group.put("cn", "pagesgroup");
        // Created through LDAP, so the user's pages add the user to an existing group.
        dir.createSubcontext("cn=pagesgroup,ou=staff,o=example", group).close();
        dir.close();
        WebAppLoginTest.Session admin = book("admin.example", "secret", "asmith.staff.example");
        apply(admin, "base.pUser_GroupMembership", "eDir$target$Group_Membership", value("pagesgroup.staff.example"));
        // This page takes its field as a plain P:...P list, not through value.
        apply(admin, "base.pShared_MultiDN", "Groups", "P:pagesgroup.staff.exampleP");
        Attributes user = entry("cn=asmith,ou=staff,o=example");
        assertEquals("cn=pagesgroup,ou=staff,o=example", user.get("groupMembership").get());
        assertEquals("cn=pagesgroup,ou=staff,o=example", user.get("securityEquals").get());
        // Saving the user's side also writes member and equivalentToMe on the group, read back
        // here from the group's own entry.
        Attributes back = entry("cn=pagesgroup,ou=staff,o=example");
        assertEquals("cn=asmith,ou=staff,o=example", back.get("member").get());
        assertEquals("cn=asmith,ou=staff,o=example", back.get("equivalentToMe").get());
    }

    @Test
    public void ldapUsersPostalAddressAndAccountLockAreKept() throws Exception
    {
        // Login and target are both named by DN; the pages used here have the NVDS ids, and their
        // fields use LDAP attribute names such as street.
        WebAppLoginTest.Session user = book("cn=jdoe,ou=staff,o=example", "jdoepw", "cn=asmith,ou=staff,o=example");
        assertTrue(!show(user, "base.pSharedNVDS_PasswordRestrictions").contains("%%%"));
        apply(user, "base.pSharedNVDS_PostalAddress", "eDir$target$street", value("2 Side Road"));
        apply(user, "base.pSharedNVDS_LoginRestrictions", "eDir$target$accountDisabled", value("false"),
              "eDir$target$accountDisabledUntil", value("1924988400000"));
        Attributes asmith = entry("cn=asmith,ou=staff,o=example");
        assertEquals("2 Side Road", asmith.get("street").get());
        // The disabled-until time is converted the same way as the expiration time above.
        assertEquals("20301231230000Z", asmith.get("accountDisabledUntil").get());
    }

    @Test
    public void otherPageListsTheAttributesNoOtherPageShows() throws Exception
    {
        String page = show(book("admin.example", "secret", "jdoe.staff.example"), "fw.OtherPage");
        // Title and Telephone Number must appear, while attributes that have their own pages, such
        // as Login Script, Postal Code and Account Balance, must be absent.
        assertTrue(page, page.contains(">Title<") && page.contains(">Telephone Number<"));
        assertTrue(page, !page.contains(">Login Script<") && !page.contains(">Postal Code<") && !page.contains(">Account Balance<"));
    }
}
