/*
 * Drives the property book and delete tasks over HTTP as a logged-in user would, then checks
 * through a separate LDAP connection that the directory holds what the pages posted. A test first
 * opens the book on a target with targetNames. It then moves between pages with show and nextPage
 * or nextPageByPageId, and saves with apply or ok, naming the activePage whose fields it posts.
 * The server keeps the open book in the session, so this order of requests matters. Sessions come
 * from WebAppLoginTest.Session, and the directory is read with an administrative bind that is
 * independent of the web login.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The property book (fw.ModifyObject) and the delete task as a logged-in user uses them, in the container and
 * directory of WebAppLoginTest: a user's identification page, a dynamic group's filter page, fw.DeleteObject.
 */
public class PropertyBookPagesTest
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
        // JNDI settings for the directory the web application writes; sm_tree serves both as the
        // tree name at login and as host and port in the LDAP URL.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + WebAppLoginTest.sm_tree);
        // An administrative bind, so the reads below see the attributes regardless of the rights
        // of the user who posted the change.
        env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static WebAppLoginTest.Session login(String user, String password) throws Exception
    {
        // Session keeps the cookie between requests; the request with no form opens the session
        // before the credentials are posted into it.
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        s.request(null);
        s.request("username=" + enc(user) + "&password=" + enc(password) + "&tree=" + enc(WebAppLoginTest.sm_tree));
        return s;
    }

    @Test
    public void identificationPageShowsTheUserAndSavesAChange() throws Exception
    {
        WebAppLoginTest.Session user = login("cn=jdoe,ou=staff,o=example", "jdoepw");
        user.request("taskId=fw.ModifyObject&targetNames=" + enc("cn=asmith,ou=staff,o=example"));
        String page = user.request("taskId=fw.ModifyObject&nextState=show&nextPage=0");
        assertTrue(page, page.contains("<option>Anna</option>") && page.contains("<option>Smith</option>"));

        // The field name holds '$', which enc encodes; the value is the XML the page's script
        // posts, here a single title value.
        user.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&" + enc("eDir$target$title") + "="
                     + enc("<title><value>Analyst</value></title>"));
        DirContext dir = directory();
        // Read back through LDAP, since the page's reply alone would not show that the directory
        // was written.
        assertEquals("Analyst", dir.getAttributes("cn=asmith,ou=staff,o=example").get("title").get());
        dir.close();
    }

    @Test
    public void okOfABookOpenedFromTheRoleListSavesAndShowsTheHomePage() throws Exception
    {
        // opened as the role list and Object View open a task (no launching task): OK ends it on the home page
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        // The target is given in the P:...P form, and the state is initialState, as when a task is
        // opened without a launching task.
        admin.request("taskId=fw.ModifyObject&nextState=initialState&targetNames=" + enc("P:jdoe.staff.exampleP"));
        admin.request("taskId=fw.ModifyObject&nextState=show&nextPage=0");
        // nextState=ok with activePage 0 both saves page 0's field and closes the book. The field
        // is spelled Title here and title in the previous test, yet both are read back from the
        // same directory attribute.
        String page = admin.request("taskId=fw.ModifyObject&merge=&error=dev.GenConf&nextState=ok&activePage=0&Task.frameLevel=1&"
                                    + enc("eDir$target$Title") + "=" + enc("<Title><value>Architect</value></Title>"));
        // The home page is recognised by its loginMessage paragraph.
        assertTrue(page, page.contains("<p id=\"loginMessage\">") && !page.contains("Exception"));
        DirContext dir = directory();
        assertEquals("Architect", dir.getAttributes("cn=jdoe,ou=staff,o=example").get("title").get());
        dir.close();
    }

    @Test
    public void bookOfAClassWithoutPagesSaysSo() throws Exception
    {
        // the LDAP namespace names the server by its LDAP class; its pages are registered for "NCP Server" only
        WebAppLoginTest.Session user = login("cn=jdoe,ou=staff,o=example", "jdoepw");
        // The message asserted below names the LDAP class of the target, for which no pages are
        // registered, so the book shows that text instead of a page.
        String page = user.request("taskId=fw.ModifyObject&targetNames=" + enc("cn=APPL1,o=example"));
        assertTrue(page, page.contains("No property pages are registered for objects of class ncpServer."));
    }

    @Test
    public void bookOfAMissingObjectShowsTheErrorAndAsksForAnotherName() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        String page = admin.request("taskId=fw.ModifyObject&targetNames=nobody.staff.example");
        // Both the directory error code and a targetNames input must appear: the error is shown,
        // and the form asks for another name.
        assertTrue(page, page.contains("(Error -601)") && page.contains("name=\"targetNames\""));
    }

    @Test
    public void dynamicGroupFilterIsSavedAndTheGroupListsItsMembers() throws Exception
    {
        // the filter page writes through the LDAP context of a login by directory name
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        // Creates the group through the creation task, with the CN as posted XML and the container
        // in dotted form, so the later steps work on an object the web application made. Each
        // dynamic-group test uses its own group name.
        admin.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess&merge=dev.GenConf&error=dev.GenErr"
                      + "&eDir$target=dgfilter&eDir$target$createClassName=dynamicGroup&eDir$target$CN="
                      + enc("<v><value>dgfilter</value></v>") + "&eDir$target$createContext=staff.example");
        admin.request("taskId=fw.ModifyObject&targetNames=dgfilter.staff.example");
        assertTrue(admin.request("taskId=fw.ModifyObject&nextState=show&nextPage=1").contains("name=\"DGFilterPageForm\""));
        // Posts the fields as the filter page's script sends them: asHiddenField carries the
        // filter and basednControl the base in dotted form.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=1&hiddenActionField=&useDynamicSettings=true"
                      + "&allValuesControl=QUERY1&basednControl=staff.example&scopeControl=Subtree&xchainControl=Not+set"
                      + "&xsparseControl=Not+set&asHiddenField=" + enc("(sn=Doe)"));

        DirContext dir = directory();
        // The base comes back in DN form with upper-case keys, and the scope as sub, all in one
        // LDAP URL.
        assertEquals("ldap:///OU=staff,O=example??sub?(sn=Doe)",
                     dir.getAttributes("cn=dgfilter,ou=staff,o=example").get("memberQueryURL").get());
        dir.close();
        // The book is opened again, so the member list is read fresh after the save rather than
        // from the page state of the apply.
        admin.request("taskId=fw.ModifyObject&targetNames=dgfilter.staff.example");
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPage=1");
        // Only the user whose surname matches the filter may follow the dynamic members control;
        // the next line checks that the other user is absent.
        assertTrue(page, page.matches("(?s).*name=\"dynamicMembersControl\".*jdoe\\.staff\\.example.*"));
        assertTrue(page, !page.contains("asmith.staff.example"));
    }

    @Test
    public void dynamicGroupMembersAndSettingsPagesShowAndSave() throws Exception
    {
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        admin.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess&merge=dev.GenConf&error=dev.GenErr"
                      + "&eDir$target=dgpages&eDir$target$createClassName=dynamicGroup&eDir$target$CN="
                      + enc("<v><value>dgpages</value></v>") + "&eDir$target$createContext=staff.example");
        admin.request("taskId=fw.ModifyObject&targetNames=dgpages.staff.example");
        // Moving from page 0 to page 1 posts page 0's fields too, here both empty.
        admin.request("taskId=fw.ModifyObject&nextState=show&activePage=0&nextPage=1&identityControl=&timeoutControl=");
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=1&hiddenActionField=&useDynamicSettings=true"
                      + "&allValuesControl=QUERY1&basednControl=staff.example&scopeControl=Subtree&xchainControl=Not+set"
                      + "&xsparseControl=Not+set&asHiddenField=" + enc("(sn=Doe)"));
        // members page: the filter's member is dynamic; a member added on the page is static
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPage=2");
        // [^/]* cannot pass a '/', so the option must stand before the control's closing tag: the
        // member has to be inside that list, not merely somewhere later on the page.
        assertTrue(page, page.matches("(?s).*name=\"dynamicMembersControl\"[^/]*<option>jdoe\\.staff\\.example</option>.*"));
        // PP is posted for the excluded list, and the unique member list carries one entry in the
        // P:...P form used for targetNames; the reply of the apply is the page shown again.
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=2&excludedMembersHiddenField=PP"
                             + "&uniqueMembersHiddenField=" + enc("P:asmith.staff.exampleP"));
        assertTrue(page, page.matches("(?s).*name=\"uniqueMembersControl\"[^/]*<option>asmith\\.staff\\.example</option>.*"));
        // settings page: a changed timeout and flag are saved and shown again
        admin.request("taskId=fw.ModifyObject&nextState=show&activePage=2&nextPage=0&excludedMembersHiddenField=PP"
                      + "&uniqueMembersHiddenField=" + enc("P:asmith.staff.exampleP"));
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&identityControl=&timeoutControl=5000&duplicatesControl=true");
        // The shown field must carry the saved value, and WRONG_SYNTAX must not appear in the
        // reply.
        assertTrue(page, page.contains("name=\"timeoutControl\" size=10 value=\"5000\"") && !page.contains("WRONG_SYNTAX"));

        DirContext dir = directory();
        javax.naming.directory.Attributes group = dir.getAttributes("cn=dgpages,ou=staff,o=example");
        // The timeout is stored as its decimal string and the flag as the LDAP boolean TRUE.
        assertEquals("5000", group.get("dgTimeOut").get());
        assertEquals("TRUE", group.get("dgAllowDuplicates").get());
        assertTrue(group.get("member").toString(), group.get("member").contains("cn=asmith,ou=staff,o=example"));
        dir.close();
    }

    @Test
    public void editFilterDialogHandsTheConvertedFilterToTheFilterPage() throws Exception
    {
        // what the filter page's dgFilterEdit() posts, then the dialog's OK with a broken and a good filter
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        // The dialog is opened with the filter the filter page hands over; it must show that
        // filter in its text area and post back to validateFilter.
        String dialog = admin.request("taskId=fw.DGEditFilterDlg&merge=base.DGEditFilterDlg&error=dev.GenErr&filterParam=" + enc("(sn=Doe)"));
        assertTrue(dialog, dialog.contains(">(sn=Doe)</textarea>") && dialog.contains("name=\"nextState\" value=\"validateFilter\""));
        // A filter missing its closing parenthesis is refused with a message, and no updateFilter
        // call is written, so the opener keeps its filter.
        String bad = admin.request("taskId=fw.DGEditFilterDlg&nextState=validateFilter&filterControl=" + enc("(sn=Doe"));
        assertTrue(bad, bad.contains("The filter (sn=Doe is not valid.") && !bad.contains("updateFilter"));
        String good = admin.request("taskId=fw.DGEditFilterDlg&nextState=validateFilter&filterControl=" + enc("(sn=Smith)"));
        // A valid filter is handed to the opener together with its XML form; inside the script
        // string '<' appears as \x3c, and the dialog closes itself.
        assertTrue(good, good.contains("opener.updateFilter(\"(sn=Smith)\", \"\\x3cselection-criterion>")
                         && good.contains("\\x3cvalue>Smith\\x3c/value>") && good.contains("window.close()"));
    }

    @Test
    public void dynamicGroupCreatePageHasTheScriptsItsOkCalls() throws Exception
    {
        // fw/UiHandlerTools.jsp: onExit() needs addToNotificationList, notifyAllOfExit and getValueFromXml
        String page = login("admin.example", "secret").request("taskId=base.DGCreateTask");
        // Group 1 captures the src of the script tag, which may be a relative path.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("src=\"([^\"]*/fw/javascripts/UiHandlerTools\\.js)\"").matcher(page);
        assertTrue(page, m.find() && page.contains("function addToNotificationList("));
        assertTrue("the name field's check and the page's strings", page.contains("/dev/javascripts/ValidateInteger.js\"") && !page.contains("%%%"));
        // Resolves the src against sm_url as a browser would and fetches it in a new,
        // unauthenticated session, through the two-argument request that takes a full URL and no
        // form.
        String script = new WebAppLoginTest.Session().request(new java.net.URL(new java.net.URL(WebAppLoginTest.sm_url), m.group(1)).toString(), null);
        assertTrue(script, script.contains("function notifyAllOfExit()") && script.contains("function getValueFromXml("));
    }

    @Test
    public void wanPolicyIsReadAndSaved() throws Exception
    {
        // the file server's policies page (wanman.Server.PoliciesPage): tree.ldif gives APPL1 the policy "Always"
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        admin.request("taskId=fw.ModifyObject&targetNames=APPL1.example");
        // nextPageByPageId shows a page by its id; the number the book uses for that page is read
        // back from its activePage field.
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=wanman.Server.PoliciesPage");
        assertTrue(page, page.contains("name=\"name0\" value=\"Always\"") && page.contains("Selector Begin Return &quot;SEND&quot; End"));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"activePage\" value=\"(\\d+)\"").matcher(page);
        assertTrue(m.find());

        // what the page's script posts: name and policy, each followed by the delimiter
        String nightly = "Selector Begin\r\n  If Time.Hour >= 22 Then\r\n    Return \"SEND\"\r\n  Else\r\n    Return \"DONT_SEND\"\r\n  End\r\nEnd\r\n";
        // The apply must name the page's number, not its id. PolicyCount and the '|#|'-terminated
        // list must agree: two names and two policies give four delimiters.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1) + "&WanmanSnapin.PolicyCount=2&WanmanSnapin.AllPolicies="
                      + enc("Always|#|Selector Begin Return \"SEND\" End|#|Nightly|#|" + nightly + "|#|"));
        DirContext dir = directory();
        javax.naming.directory.Attribute policies = dir.getAttributes("cn=APPL1,o=example").get("wanmanPolicy");
        dir.close();
        // The two posted pairs become exactly two attribute values, and the stored form puts a NUL
        // after the name.
        assertEquals(2, policies.size());
        assertTrue(policies.toString(), policies.toString().contains("Nightly\0") && policies.toString().contains("DONT_SEND"));
        // Shown again by number, the second policy's name is in field name1, since the fields
        // count from 0.
        assertTrue(admin.request("taskId=fw.ModifyObject&nextState=show&nextPage=" + m.group(1)).contains("name=\"name1\" value=\"Nightly\""));
    }

    @Test
    public void userLoginSequencesPageSavesTheDefaultAndTheAuthorizedSequences() throws Exception
    {
        // the user book's page NMAS.UserSequencesPage: the login policy's sequences (security.ldif), what its script posts
        WebAppLoginTest.Session admin = login("admin.example", "secret");
        admin.request("taskId=fw.ModifyObject&targetNames=jdoe.staff.example");
        // The default sequence's radio button must be checked; the page's number is read for the
        // apply, as on the policies page.
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=NMAS.UserSequencesPage");
        assertTrue(page, page.contains("name=\"sequence\" value=\"Simple Password\" checked") && page.contains("<OPTION value=\"NDS\">"));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"activePage\" +value=\"(\\d+)\"").matcher(page);
        assertTrue(m.find());
        // AuthorizedSequences.count tells the page how many indexed fields follow, here only
        // AuthorizedSequences.0.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1) + "&DefaultLoginSequence=" + enc("Simple Password")
                      + "&RestrictSequences=true&AuthorizedSequences.count=1&AuthorizedSequences.0=" + enc("Simple Password"));
        DirContext dir = directory();
        javax.naming.directory.Attributes user = dir.getAttributes("cn=jdoe,ou=staff,o=example");
        dir.close();
        assertEquals("Simple Password", user.get("sasDefaultLoginSequence").get());
        assertEquals("Simple Password", user.get("sasAuthorizedLoginSequences").get());
        assertEquals(1, user.get("sasAuthorizedLoginSequences").size());
    }

    @Test
    public void deleteTaskRemovesTheObject() throws Exception
    {
        DirContext dir = directory();
        // Created directly through LDAP, so the web task deletes an entry it did not create; true
        // makes attribute ids case-insensitive.
        BasicAttributes entry = new BasicAttributes(true);
        entry.put("objectClass", "inetOrgPerson");
        entry.put("sn", "Gone");
        dir.createSubcontext("cn=delprobe,ou=staff,o=example", entry).close();

        WebAppLoginTest.Session user = login("cn=jdoe,ou=staff,o=example", "jdoepw");
        // objectTypeName=* opens the delete form for objects of any class.
        assertTrue(user.request("taskId=fw.DeleteObject&objectTypeName=*").contains("name=\"DeleteObjectForm\""));
        String answer = user.request("taskId=fw.DeleteObject&merge=dev.GenConf&error=dev.MooGenErr&nextState=doDeleteObject"
                                     + "&DeleteObjectName=" + enc("cn=delprobe,ou=staff,o=example"));
        // The delete reply only sends the browser on to the progress page, so the entry may still
        // exist when the reply arrives.
        assertTrue("on to the progress page", answer.contains("window.location.replace(") && answer.contains("fw.GenericProgress"));
        boolean gone = false;
        // Polls up to 50 times with 100 ms pauses, about five seconds. A found entry sleeps and
        // retries; a NameNotFoundException ends the loop.
        for (int i = 0; i < 50 && !gone; i++)
        {
            try
            {
                dir.getAttributes("cn=delprobe,ou=staff,o=example");
                Thread.sleep(100);
            }
            catch (NameNotFoundException e)
            {
                gone = true;
            }
        }
        dir.close();
        assertTrue("the entry is deleted", gone);
    }

    @Test
    public void deleteConfirmationCancelledForAPreselectedObjectLeavesItWhenTheFormDeletesAnother() throws Exception
    {
        DirContext dir = directory();
        for (String cn : new String[] { "keepprobe", "formprobe" })
        {
            BasicAttributes entry = new BasicAttributes(true);
            entry.put("objectClass", "inetOrgPerson");
            entry.put("sn", cn);
            dir.createSubcontext("cn=" + cn + ",ou=staff,o=example", entry).close();
        }

        // the object view's Delete on keepprobe asks for confirmation; its Cancel returns to the task's form; later
        // the task, opened again, deletes another object
        WebAppLoginTest.Session user = login("cn=jdoe,ou=staff,o=example", "jdoepw");
        // The preselected object comes in the P:...P form, and its DN must be shown for
        // confirmation.
        assertTrue(user.request("taskId=fw.DeleteObject&nextState=initialState&targetNames=" + enc("P:cn=keepprobe,ou=staff,o=exampleP"))
                       .contains("cn=keepprobe,ou=staff,o=example"));
        // Cancel goes through the launch service's Return action, with the dot of the task id
        // encoded as %2E, and must land on the task's own form.
        assertTrue(user.request("NPService=fw.LaunchService&NPAction=Return&return=cancel&returnID=fw%2EDeleteObject").contains("name=\"DeleteObjectForm\""));
        user.request("taskId=fw.DeleteObject&objectTypeName=*");
        user.request("taskId=fw.DeleteObject&merge=dev.GenConf&error=dev.MooGenErr&nextState=doDeleteObject"
                     + "&DeleteObjectName=" + enc("cn=formprobe,ou=staff,o=example"));
        boolean gone = false;
        for (int i = 0; i < 50 && !gone; i++)
        {
            try
            {
                dir.getAttributes("cn=formprobe,ou=staff,o=example");
                Thread.sleep(100);
            }
            catch (NameNotFoundException e)
            {
                gone = true;
            }
        }
        assertTrue("the form's object is deleted", gone);
        // The cancelled object still exists with its surname, so the delete touched only the name
        // posted in the form.
        assertEquals("the cancelled one stays", "keepprobe", dir.getAttributes("cn=keepprobe,ou=staff,o=example").get("sn").get());
        dir.close();
    }
}
