/*
 * Drives the property pages of the Modify Object task over HTTP as a logged-in admin, then reads
 * the changed entries over JNDI to check what each apply wrote. The container and directory come
 * from WebAppLoginTest: they start once before every test here and stop after the last one.
 * Entries made by one test therefore stay for the others, so each test works on object names of
 * its own. Every page interaction keeps the same order: select the target with targetNames, show a
 * page by its page id, then apply its fields with the activePage index that page expects. The
 * directory is read last.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The nested group pages of a group and the role-based services pages of a module, task and book in Modify Object
 * (fw.ModifyObject), as a user opens them, changes a field and applies, in the container and directory of
 * WebAppLoginTest.
 */
public class GroupAndRbsPropertyPagesTest
{
    /**
     * Delegates to WebAppLoginTest.start so that the container, the directory and
     * WebAppLoginTest.sm_tree exist before any request or directory() call here.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        WebAppLoginTest.start();
    }

    /**
     * Stops the shared container and directory once all tests of this class have run.
     */
    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    /**
     * Each call opens a new LDAP context bound as the directory administrator at the tree
     * WebAppLoginTest started. The caller owns it and must close it, as entry() and the pages test
     * do.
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
     * Form-encodes values that hold spaces, angle brackets, dollar signs or colons. Examples are
     * the v/value wrapped field values, dotted names such as "DSRepair.Role Based Service
     * 2.example" and the P:...P lists.
     */
    private static String enc(String s) throws Exception
    {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Each test gets a fresh session, so no page or selected target carries over from another
     * test. The first request posts no form; the second posts the admin login with the encoded
     * tree.
     */
    private static WebAppLoginTest.Session admin() throws Exception
    {
        WebAppLoginTest.Session s = new WebAppLoginTest.Session();
        s.request(null);
        s.request("username=admin.example&password=secret&tree=" + enc(WebAppLoginTest.sm_tree));
        return s;
    }

    /**
     * Reads every attribute of one entry through a short-lived context. The finally block closes
     * that context even when the lookup throws, for example on a dn that does not exist.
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

    /** A group made in staff.example as the create group task makes it, then made nested on its settings page. */
    private static void nestedGroup(WebAppLoginTest.Session admin, String name) throws Exception
    {
        // Posts the create group task's form. The CN goes wrapped in v/value markup, and the
        // container is the dotted name staff.example, which the checks below read back as
        // ou=staff,o=example. The group made this way has no nested class yet.
        admin.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess&merge=dev.GenConf&error=dev.GenErr"
                      + "&eDir$target=" + name + "&eDir$target$createClassName=Group&eDir$target$CN="
                      + enc("<v><value>" + name + "</value></v>") + "&eDir$target$createContext=staff.example");
        // The show and apply after this act on whichever target was selected last in the session,
        // so this selection must come first.
        admin.request("taskId=fw.ModifyObject&targetNames=" + name + ".staff.example");
        admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.NGSettingsPage");
        // activePage=0 makes the settings page's fields the ones that are applied. The value 2 is
        // what the settings test later reads back as nestedConfig.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&useNestedSettings=true&useNestedConfig=2");
    }

    @Test
    public void settingsPageMakesAGroupNestedAndTakesItBack() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        nestedGroup(admin, "ngset");
        Attributes group = entry("cn=ngset,ou=staff,o=example");
        // The message prints the whole objectClass value list when nestedGroupAux is missing.
        assertTrue(group.get("objectClass").toString(), group.get("objectClass").contains("nestedGroupAux"));
        assertEquals("2", group.get("nestedConfig").get());

        admin.request("taskId=fw.ModifyObject&targetNames=ngset.staff.example");
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.NGSettingsPage");
        // A second show must reflect the stored state: the box checked and the config field at 2,
        // with no %%% marker left in the output.
        assertTrue(page, page.contains("name=\"useNestedSettings\" value=\"true\" checked") && page.contains("name=\"useNestedConfig\" size=10 value=\"2\"")
                         && !page.contains("%%%"));
        // not nested again: the class goes, and the directory takes its attributes along
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&useNestedSettings=false&useNestedConfig=2");
        // The text "(Error" in the reply is taken to mean the apply failed.
        assertTrue(page, !page.contains("(Error"));
        group = entry("cn=ngset,ou=staff,o=example");
        assertTrue(group.get("objectClass").toString(), !group.get("objectClass").contains("nestedGroupAux"));
        assertNull(group.get("nestedConfig"));
    }

    @Test
    public void aGroupOpenedAfterAnotherShowsItsOwnSettings() throws Exception
    {
        // the book's page cache (nested state and configuration) belongs to the object it was read for
        WebAppLoginTest.Session admin = admin();
        // The first group is left nested with config 2. The second is created plain, so it has
        // neither setting.
        nestedGroup(admin, "ngfirst");
        admin.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess&merge=dev.GenConf&error=dev.GenErr"
                      + "&eDir$target=ngsecond&eDir$target$createClassName=Group&eDir$target$CN=" + enc("<v><value>ngsecond</value></v>")
                      + "&eDir$target$createContext=staff.example");
        // Selecting the second group in the same session must replace the cached state. If the
        // first group's cache survived, the page would show true and 2 instead of false and 0.
        admin.request("taskId=fw.ModifyObject&targetNames=ngsecond.staff.example");
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.NGSettingsPage");
        assertTrue(page, page.contains("name=\"useNestedSettings\" value=\"false\" checked") && page.contains("name=\"useNestedConfig\" size=10 value=\"0\""));
    }

    @Test
    public void membersPageKeepsNestedGroupsAndRefusesAGroupThatIsNotNested() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        // Both groups are made nested, because the members page refuses a group that is not, as
        // the second half of this test shows.
        nestedGroup(admin, "ngmember");
        nestedGroup(admin, "ngparent");
        admin.request("taskId=fw.ModifyObject&targetNames=ngparent.staff.example");
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.NGGroupMemberPage");
        assertTrue(page, page.contains("name=\"GroupMembersHiddenField\"") && page.contains("Member groups") && !page.contains("%%%"));
        // The index is read from the page's activePage field instead of being hard-coded like the
        // 0 of the settings page. The pattern captures the digits of the first activePage input.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"activePage\" +value=\"(\\d+)\"").matcher(page);
        assertTrue(page, m.find());

        // The member list goes in the P:...P form with colon-separated dotted names: one name
        // here, two at the second apply.
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1) + "&GroupMembersHiddenField="
                             + enc("P:ngmember.staff.exampleP"));
        assertTrue(page, page.contains("<option>ngmember.staff.example</option>"));
        // The directory stores the member in dn form: ngmember.staff.example becomes
        // cn=ngmember,ou=staff,o=example.
        assertEquals("cn=ngmember,ou=staff,o=example", entry("cn=ngparent,ou=staff,o=example").get("groupMember").get());

        // the create task's group is not nested: it cannot be a member
        admin.request("taskId=base.DGCreateTask&eDirCommand=create&nextState=eDasServiceAccess&merge=dev.GenConf&error=dev.GenErr"
                      + "&eDir$target=ngplain&eDir$target$createClassName=Group&eDir$target$CN=" + enc("<v><value>ngplain</value></v>")
                      + "&eDir$target$createContext=staff.example");
        // This reuses the index from the earlier show, posting the kept member together with the
        // plain group.
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1) + "&GroupMembersHiddenField="
                             + enc("P:ngmember.staff.example:ngplain.staff.exampleP"));
        assertTrue(page, page.contains("ngplain.staff.example is not a group."));
        // After the refusal, groupMember still holds exactly one value. The valid name is not
        // saved a second time and the plain group is not added.
        assertEquals(1, entry("cn=ngparent,ou=staff,o=example").get("groupMember").size());
    }

    @Test
    public void groupMembershipPageKeepsTheGroupsOfANestedGroup() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        nestedGroup(admin, "ngchild");
        nestedGroup(admin, "ngouter");
        admin.request("taskId=fw.ModifyObject&targetNames=ngchild.staff.example");
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.NGGroupMembershipPage");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"activePage\" +value=\"(\\d+)\"").matcher(page);
        assertTrue(page, page.contains("name=\"GroupMembershipHiddenField\"") && m.find());

        // This page writes groupMembership on the group whose book is open, naming the outer
        // group, not the other way round.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=" + m.group(1) + "&GroupMembershipHiddenField="
                      + enc("P:ngouter.staff.exampleP"));
        assertEquals("cn=ngouter,ou=staff,o=example", entry("cn=ngchild,ou=staff,o=example").get("groupMembership").get());
    }

    @Test
    public void informationPageShowsAModulesTypeAndSavesItsDescription() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        // The response to selecting the target is the book itself. The check confirms that pages
        // are registered for this module's object.
        String book = admin.request("taskId=fw.ModifyObject&targetNames=" + enc("DSRepair.Role Based Service 2.example"));
        assertTrue(book, !book.contains("No property pages are registered"));
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.ModifyPlugin_Information");
        assertTrue(page, page.contains("<p>Type: rbsModule2</p>") && !page.contains("%%%"));

        // The field name contains dollar signs, so it is encoded as well as its wrapped value.
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&" + enc("eDir$target$Description") + "="
                             + enc("<v><value>Repair tasks</value></v>"));
        assertTrue(page, page.contains(">Repair tasks</textarea>"));
        assertEquals("Repair tasks", entry("cn=DSRepair,cn=Role Based Service 2,o=example").get("description").get());
    }

    @Test
    public void rolesPageShowsATasksRolesByTheNamesItAppliesAndSavesANewOne() throws Exception
    {
        WebAppLoginTest.Session admin = admin();
        // The task's dotted name puts it below the module: DSRepairSync.DSRepair.Role Based
        // Service 2.example becomes cn=DSRepairSync,cn=DSRepair,cn=Role Based Service 2,o=example.
        admin.request("taskId=fw.ModifyObject&targetNames=" + enc("DSRepairSync.DSRepair.Role Based Service 2.example"));
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.ModifyPlugin_Roles");
        String roles = "Directory Repair.Role Based Service 2.example";
        // The roles field lists the task's roles by dotted name in one comma-separated value.
        assertTrue(page, page.contains("name=\"roles\" size=80 value=\"" + roles + "\"") && !page.contains("%%%"));

        // The roles page is applied as index 1. The posted list is the old role plus the new one,
        // comma-separated.
        page = admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=1&roles=" + enc(roles + ",Replicas.Role Based Service 2.example"));
        assertTrue(page, !page.contains("(Error"));
        Attributes task = entry("cn=DSRepairSync,cn=DSRepair,cn=Role Based Service 2,o=example");
        // Saving writes both sides. The task's rbsContentMembership names the new role, and the
        // role's rbsContent names the task, each dn followed by the #0#0 suffix as stored.
        assertTrue(task.toString(), task.get("rbsContentMembership").contains("cn=Replicas,cn=Role Based Service 2,o=example#0#0"));
        assertTrue(entry("cn=Replicas,cn=Role Based Service 2,o=example").get("rbsContent")
                   .contains("cn=DSRepairSync,cn=DSRepair,cn=Role Based Service 2,o=example#0#0"));
    }

    @Test
    public void pagesPageListsTheTypesPagesAndSavesTheBooksPages() throws Exception
    {
        // The book is created directly over LDAP with case-ignoring attribute ids: a Group book
        // holding one page.
        DirContext dir = directory();
        BasicAttributes attrs = new BasicAttributes(true);
        attrs.put("objectClass", "rbsBook2");
        attrs.put("rbsTargetObjectType", "Group");
        BasicAttribute pages = new BasicAttribute("rbsPageMembership", "base.DGMembersPage");
        attrs.put(pages);
        // createSubcontext returns a context for the new entry, which is closed at once, and then
        // the admin context is closed.
        dir.createSubcontext("cn=GroupBook,cn=DSRepair,cn=Role Based Service 2,o=example", attrs).close();
        dir.close();

        WebAppLoginTest.Session admin = admin();
        admin.request("taskId=fw.ModifyObject&targetNames=" + enc("GroupBook.DSRepair.Role Based Service 2.example"));
        String page = admin.request("taskId=fw.ModifyObject&nextState=show&nextPageByPageId=base.ModifyBook_Pages");
        // (?s) lets .* cross lines, and [^/]* stops the match at the first slash. That keeps each
        // option inside its named control, so NGSettingsPage must be offered as available and
        // DGMembersPage shown as selected.
        assertTrue(page, page.matches("(?s).*name=\"availablePagesControl\"[^/]*<option>base\\.NGSettingsPage</option>.*")
                         && page.matches("(?s).*name=\"selectedPagesControl\"[^/]*<option>base\\.DGMembersPage</option>.*") && !page.contains("%%%"));

        // The pages field posts the whole list: the stored page plus the new one. Afterwards the
        // book must hold exactly those two values.
        admin.request("taskId=fw.ModifyObject&nextState=apply&activePage=0&pages=" + enc("base.DGMembersPage,base.NGSettingsPage"));
        Attributes book = entry("cn=GroupBook,cn=DSRepair,cn=Role Based Service 2,o=example");
        assertEquals(2, book.get("rbsPageMembership").size());
        assertTrue(book.toString(), book.get("rbsPageMembership").contains("base.NGSettingsPage"));
    }
}
