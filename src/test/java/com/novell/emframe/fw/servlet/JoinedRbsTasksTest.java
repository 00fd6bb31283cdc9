/*
 * Drives the web application's role-based services tasks end to end over HTTP, against a slapd
 * directory and a Jetty server that start() brings up on free ports in a temporary directory.
 * Every request goes through request(), which posts a form to the one servlet URL and sends the
 * session cookie kept in sm_cookie, so all tests share the single session that start() logs in.
 * Each test posts a task's states in the order its pages would, usually taskId with nextState and
 * merge, then reads the directory through directory() with JNDI to check what the task wrote.
 * Where a task runs behind a progress page, the test polls its refresh state until the page links
 * to nextState=finished. stop() shuts the server and slapd down and clears the system properties
 * start() set.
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.stream.Stream;

import javax.naming.Context;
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
 * Role-based services tasks joined in fw.xml (fw.Create Collection, fw.MoveSubtree, the Configure view's roles, a role's
 * life in its collection, fw.Create Property Book), posted as their form pages post them against the README's slapd and
 * container, as admin.example; the directory is checked afterwards.
 */
public class JoinedRbsTasksTest
{
    /**
     * Temporary root that holds the slapd data under ldap and the copied webapp; it stays null
     * until start() creates it, and stop() checks for that.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_url;
    /**
     * Directory address as host:port, used both as the login form's tree value and inside the LDAP
     * URLs.
     */
    private static String sm_tree;
    /**
     * Session cookie as JSESSIONID=value, taken from the server's replies by request() and sent
     * with every later request; it is null until the first reply sets it.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // An assumption failure here skips every test of the class instead of failing them; JUnit
        // still runs stop(), which is why stop() copes with null fields.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("joinedrbs").toFile();
        int ldapPort = freePort();
        // The script gets the data directory and the port as its arguments; a non-zero exit fails
        // the whole class at the next line.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Copies the webapp tree into the temporary directory so the address can be rewritten
        // without touching the sources. Files.walk lists a directory before what it contains, so
        // each directory exists before files are copied into it.
        try (Stream<Path> files = Files.walk(src))
        {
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
        // These properties are set before the Jetty configuration is built and started, so
        // anything that reads them then sees this run's port, webapp copy and LDAP URL.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        // Every task is reached through this one servlet URL; the form fields pick the task and
        // its state.
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
        // The bare GET opens a session whose cookie request() keeps; the post after it logs in on
        // that session, so every test runs as admin.example.
        request(null);
        request("username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        // With sm_dir null the parent is null; the sm_dir test below then skips the kill anyway.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // Cleared so that later test classes in the same JVM don't see this run's port, directory
        // or LDAP URL.
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** Create Collection: the form opens, the collection is created with the user as its owner. */
    @Test
    public void createCollectionMakesTheUserItsOwner() throws Exception
    {
        // The first post opens the form, and its field name shows that the initial state was
        // rendered; the second submits the form with an empty User.context.
        assertTrue(request("taskId=fw.Create%20Collection&nextState=initialState").contains("name=\"Collection_Name\""));
        String done = request("taskId=fw.Create%20Collection&merge=dev.GenConf&error=dev.GenErr&User.context="
                              + "&nextState=doCreateRBSCollection&Collection_Name=Test+Collection&CollectionContext_Name=example");
        assertTrue(done, done.contains("The role-based services collection was created."));
        // The owner is expected as the DN cn=admin,o=example, matching the dotted login name
        // admin.example.
        Attributes a = directory().getAttributes("cn=Test Collection,o=example", new String[] { "owner" });
        assertEquals("cn=admin,o=example", String.valueOf(a.get("owner").get()));
    }

    /** Move Subtree of a leaf: the short report, then OK moves the entry to the chosen container. */
    @Test
    public void moveSubtreeMovesALeafObject() throws Exception
    {
        // A case-insensitive attribute set; the leaf is made directly with JNDI, and the returned
        // context is closed at once because only the entry is needed.
        Attributes person = new BasicAttributes(true);
        person.put("objectClass", "inetOrgPerson");
        person.put("sn", "Mover");
        directory().createSubcontext("cn=mover,ou=staff,o=example", person).close();
        assertTrue(request("taskId=fw.MoveSubtree&nextState=initialState").contains("name=\"MoveObjectForm\""));
        // The form names the object in dotted form, mover.staff.example for
        // cn=mover,ou=staff,o=example, and the target container as example for o=example. The
        // report page must offer doMoveObject; the confirming post carries no names and relies on
        // what the session kept from the report state.
        String report = request("taskId=fw.MoveSubtree&merge=fw.MoveSubtreeReport&error=dev.GenErr&User.context="
                                + "&nextState=doShortReport&MoveObjectName=mover.staff.example&MoveObjectContext=example");
        assertTrue(report, report.contains("value=\"doMoveObject\""));
        String done = request("taskId=fw.MoveSubtree&merge=dev.GenConf&error=dev.GenErr&User.context=&nextState=doMoveObject");
        assertTrue(done, done.contains("The object was moved to mover.example"));
        // The entry is looked up under its new parent; getAttributes throws if it isn't there.
        assertEquals("Mover", String.valueOf(directory().getAttributes("cn=mover,o=example").get("sn").get()));
    }

    /**
     * Create Property Book launched on its own, the module given by its full name: the book is made in the module for
     * users with a page, and the role chosen from those the wizard offers is assigned to it.
     */
    @Test
    public void createPropertyBookAssignsTheChosenRole() throws Exception
    {
        // Every step of the wizard sends these fields; each post names the next state and the page
        // to merge, in the order the wizard's pages submit.
        String wizard = "taskId=fw.Create%20Property%20Book&error=dev.GenErr";
        assertTrue(request(wizard).contains("name=\"BookContext\""));
        // The book's context is given by its full dotted name, which matches the DN checked at the
        // end of the test.
        request(wizard + "&merge=fw.BookObjectType&nextState=nextBookObjectType&CreateBookFormNameChanged=true&CreateBookFormDescChanged=false"
                + "&CreateBookFormContextChanged=true&CreateBookFormMooEnabledChanged=false&SelectedModuleIndex=0&selectedCollectionName="
                + "&mooEnabledCheckBox=true&BookName=Test%20Book&BookContext=" + enc("DSRepair.Role Based Service 2.example"));
        request(wizard + "&merge=fw.BookPage&nextState=nextBookPages&AssignedObjectTypesString=User&AvailableObjectTypesString=Group"
                + "&BookObjectTypeFormChanged=true");
        // Only this state's reply is kept, because the roles page it returns is where the role's
        // name is read from.
        String roles = request(wizard + "&merge=fw.BookRole&nextState=nextBookRoles&AssignedPagesString=base.pUser_Identification"
                               + "&AvailablePagesString=&BookPageFormChanged=true");
        // the role's name as the page offers it (its option value: name$description)
        String role = URLDecoder.decode(roles.replaceAll("(?s).*<OPTION value=\"(Directory\\+Repair[^$\"]*)\\$.*", "$1"), "UTF-8");
        // The role fields are encoded twice, so that after the form is decoded they still arrive
        // encoded once.
        request(wizard + "&merge=fw.BookSummary&nextState=nextBookSummary&AssignedRoleFullName=" + enc(enc(role))
                + "&AssignedRoleShortName=" + enc(enc("Directory Repair")) + "&AssignedRoleDescription=" + enc(enc("No description"))
                + "&AvailableRoleFullName=&AvailableRoleShortName=&AvailableRoleDescription=&BookRoleFormChanged=true");
        // No fields but the state: the finishing post relies on everything the earlier posts
        // stored in the session.
        String done = request(wizard + "&merge=dev.GenConf&nextState=finishBookWizard");
        assertTrue(done, done.contains("The property book was created."));
        // Checks the chosen object type, and the chosen role's DN in the book's membership value.
        Attributes book = directory().getAttributes("cn=Test Book,cn=DSRepair,cn=Role Based Service 2,o=example",
                                                    new String[] { "rbsTargetObjectType", "rbsContentMembership" });
        assertEquals("User", book.get("rbsTargetObjectType").get());
        assertEquals("cn=Directory Repair,cn=Role Based Service 2,o=example#0#0", book.get("rbsContentMembership").get());
    }

    /** The Configure view lists the role-based services roles with their tasks. */
    @Test
    public void configureViewListsTheRoleBasedServicesRoles() throws Exception
    {
        // Only looks for the names in the rendered page; their order and markup are not checked.
        String view = request("taskId=fw.Launch&merge=fw.Launch&view=Config");
        for (String s : new String[] { "Role Based Services", "Role Based Services Configuration", "Create Role", "Role Based Services Reports", "Rights of a Role" })
            assertTrue(s, view.contains(s));
    }

    /**
     * A role of the tree's collection, from the collection's page (fw.RoleMain) through the tasks it delegates to: created
     * with a task, a member and a scope (the member gets the member class), its description changed, deleted.
     */
    @Test
    public void aRoleIsCreatedChangedAndDeletedInItsCollection() throws Exception
    {
        // collection is the dotted form of cn=Role Based Service 2,o=example; role is the DN where
        // the new role is expected.
        String collection = "Role Based Service 2.example", role = "cn=Test Role,cn=Role Based Service 2,o=example";
        // The configuration task must report a valid schema before a collection is chosen; the
        // collection name is then sent encoded twice, along with
        // selectedCollectionNameEncoded=true.
        assertTrue(request("taskId=fw.RBS%20Configuration&nextState=initialState").contains("name=\"isRBSSchemaValid\" value=\"true\""));
        assertTrue(request("taskId=fw.RBS%20Configuration&merge=fw.RoleMain&nextState=collectionSelected&selectedCollectionNameEncoded=true"
                           + "&selectedCollectionName=" + enc(enc(collection))).contains("Directory Repair"));
        // Sent with every delegation below, naming fw.RBS Configuration as the launcher.
        String rbs = "&launcher=fw.RBS%20Configuration&lifecycle=Recreate";
        // Delegates through fw.LaunchService with the context packed; the create form's name field
        // shows that the delegated task started.
        assertTrue(request("NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create%20eDirectory%20Role" + rbs
                           + "&RBSAdmin_TaskDelegate=taskDelegate&RBSAdmin_RoleType=iManager&CreateRoleContext=" + enc(packed(collection)))
                   .contains("name=\"CreateRoleName\""));
        String wizard = "taskId=fw.Create%20eDirectory%20Role&error=dev.GenErr&RBSAdmin_RoleType=iManager";
        // The wizard's states follow its page order: tasks, categories, members and scopes,
        // summary, then updateRole; each post names the page it comes from in
        // CreateRolePreviousPage.
        request(wizard + "&merge=fw.ChooseTasks&nextState=getTasksForRole&CreateRolePreviousPage=CrtRole&CreateRoleName=Test+Role"
                + "&CreateRoleDisplayName=Test+Role&CreateRoleFullName=" + enc("Test Role." + collection) + "&CreateRoleContext=" + enc(collection)
                + "&CreateRoleDescription=first&SelfProvisioningRole=false&RBSAdmin_TaskDelegate=taskDelegate");
        assertTrue(request(wizard + "&merge=fw.ChooseCategory&nextState=getCategories&CreateRolePreviousPage=ChooseTasks&AssignedTasksChanged=true"
                + "&AssignedTasksCount=1&Role.AssignedTasks=" + enc("DSRepairServer.DSRepair." + collection)).contains("<TITLE>Role Categories</TITLE>"));
        request(wizard + "&merge=fw.AssignUsersAndScopes&nextState=getUsersAndScopes&CreateRolePreviousPage=ChooseCategory&CategoryRoleFormChanged=false");
        // A new member and its scope are given as member;scope in dotted form; the summary post
        // then sends the member list and the per-row checkboxes, with row 0 set to whole-subtree
        // inheritance.
        request(wizard + "&merge=fw.AssignUsersAndScopes&nextState=addMemberAndScopeToTable&CreateRolePreviousPage=ChooseCategory"
                + "&MemberInheritanceChanged=false&MemberAssignRightsChanged=false&SelfProvisioningRole=false&NewMemberAndScope="
                + enc("jdoe.staff.example;staff.example"));
        request(wizard + "&merge=fw.CrtRoleSummary&nextState=getSummaryInfo&CreateRolePreviousPage=AssignUsersAndScopes&Role.Member.Count=1"
                + "&MemberInheritanceChanged=false&MemberAssignRightsChanged=false&SelfProvisioningRole=false&NewMemberList=jdoe.staff.example"
                + "&NewMemberScopeList=" + enc("jdoe.staff.example,staff.example;") + "&AssignRightsCheckBox0=on&InheritanceScopeBox0=wholeSubtree");
        // The updateRole state finishes the wizard, and its confirmation names the role in dotted
        // form.
        String created = request(wizard + "&merge=dev.GenConf&nextState=updateRole&CreateRolePreviousPage=CrtRoleSummary&Role.Member.Count=1");
        assertTrue(created, created.contains("The role was created: Test Role." + collection));
        Attributes a = directory().getAttributes(role, new String[] { "rbsContent", "rbsMember", "rbsTrusteeOf", "description" });
        // rbsContent must hold the task's DN with its suffix, while the member and scope values
        // are only checked by prefix.
        assertTrue(a.get("rbsContent").contains("cn=DSRepairServer,cn=DSRepair,cn=Role Based Service 2,o=example#0#0"));
        assertTrue(String.valueOf(a.get("rbsMember").get()).startsWith("cn=jdoe,ou=staff,o=example#"));
        assertTrue(String.valueOf(a.get("rbsTrusteeOf").get()).startsWith("ou=staff,o=example#"));
        Attributes jdoe = directory().getAttributes("cn=jdoe,ou=staff,o=example", new String[] { "objectClass", "rbsAssignedRoles2" });
        // Being made a member adds the rbsEntry class to jdoe and records the role in
        // rbsAssignedRoles2.
        assertTrue(jdoe.get("objectClass").contains("rbsEntry"));
        assertTrue(String.valueOf(jdoe.get("rbsAssignedRoles2").get()).startsWith(role + "#"));
        // Returning to the launcher shows the configuration page, which now lists the new role.
        assertTrue(request("NPService=fw.LaunchService&NPAction=Return&returnID=fw.Create%20eDirectory%20Role").contains("Test Role"));

        // The description form must show the value set at creation, first, before it is changed.
        assertTrue(request("NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Modify%20Role%20Description" + rbs
                           + "&merge=fw.ModifyRBSObjectDescription&nextState=showModifyForm&ModifyRBSObjectDescriptionName="
                           + enc(packed("Test Role." + collection))).contains("first"));
        assertTrue(request("taskId=fw.Modify%20Role%20Description&merge=dev.GenConf&error=dev.GenErr&nextState=doModifications"
                           + "&ModifyRBSObjectDescriptionName=" + enc("Test Role." + collection)
                           + "&ModifyRBSObjectDescriptionChanged=true&ChangedRBSObjectDescription=changed").contains("was changed"));
        assertEquals("changed", String.valueOf(directory().getAttributes(role, new String[] { "description" }).get("description").get()));
        request("NPService=fw.LaunchService&NPAction=Return&returnID=fw.Modify%20Role%20Description");

        // Deleting runs behind a progress page, which is refreshed every 200 ms, at most 50 times
        // or about 10 seconds, until it links to the finished state. The loop itself asserts
        // nothing; the finished post below does.
        String progress = request("NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Delete%20Roles" + rbs
                                  + "&PackedRolesToDelete=" + enc(packed("Test Role." + collection)));
        for (int i = 0; i < 50 && !progress.contains("nextState=finished"); i++)
        {
            Thread.sleep(200);
            progress = request("taskId=fw.Delete%20Roles&merge=fw.GenericProgress&nextState=refresh");
        }
        assertTrue(request("taskId=fw.Delete%20Roles&nextState=finished&merge=dev.GenMsg&GeneralMsg.Mode=success").contains("1 of 1 roles deleted."));
        // hasMore is false when no entry matched, so 0 is expected; getAttributes would throw
        // instead of reporting that the entry is gone.
        assertEquals(0, directory().search("cn=Role Based Service 2,o=example", "(cn=Test Role)", null).hasMore() ? 1 : 0);
        // Deleting the role also removes the member's reference to it; the missing attribute comes
        // back as null.
        assertEquals(null, directory().getAttributes("cn=jdoe,ou=staff,o=example", new String[] { "rbsAssignedRoles2" }).get("rbsAssignedRoles2"));
    }

    /** Create Category with a description and no role assigned: the category is made with its description. */
    @Test
    public void createCategoryWithoutRolesKeepsItsDescription() throws Exception
    {
        // Only the finishing post carries merge; the empty role lists assign no role to the
        // category.
        String wizard = "taskId=fw.Create%20Category&error=dev.GenErr";
        request(wizard + "&nextState=startCategoryWizard&selectedCollectionName=" + enc(packed("Role Based Service 2.example")));
        request(wizard + "&nextState=nextRoleSelection&CategoryName=Test+Category&CategoryDescription=kept");
        request(wizard + "&nextState=nextSummary&AvailableRoleFullName=&AvailableRoleShortName=&AvailableRoleDescription="
                + "&AssignedRoleFullName=&AssignedRoleShortName=&AssignedRoleDescription=");
        request(wizard + "&merge=dev.GenConf&nextState=finishCategoryWizard");
        Attributes a = directory().getAttributes("cn=Test Category,cn=Role Based Service 2,o=example", new String[] { "description" });
        assertEquals("kept", String.valueOf(a.get("description").get()));
    }

    /** Custom Tasks report asked for with no collection chosen: the progress page still comes to its end. */
    @Test
    public void customTasksReportWithNoCollectionFinishes() throws Exception
    {
        // Polled like the delete: up to 50 refreshes 200 ms apart, after which the page must link
        // to nextState=finished.
        request("taskId=fw.CustomTasksReport&nextState=initialState");
        String progress = request("taskId=fw.CustomTasksReport&merge=fw.GetCustomTasksFormTask&nextState=getCustomTasks");
        for (int i = 0; i < 50 && !progress.contains("nextState=finished"); i++)
        {
            Thread.sleep(200);
            progress = request("taskId=fw.CustomTasksReport&merge=fw.GetCustomTasksFormTask&nextState=refresh");
        }
        assertTrue(progress, progress.contains("nextState=finished"));
    }

    /** The Unassigned Roles, Tasks and Categories reports asked for with no collection chosen: each progress page still comes to its end. */
    @Test
    public void unassignedReportsWithNoCollectionFinish() throws Exception
    {
        // The task, merge page and state names are built from kind, e.g. Roles gives
        // fw.UnassignedRolesReport, fw.GetUnassignedRolesFormTask and getUnassignedRoles.
        for (String kind : new String[] { "Roles", "Tasks", "Categories" })
        {
            request("taskId=fw.Unassigned" + kind + "Report&nextState=initialState");
            String progress = request("taskId=fw.Unassigned" + kind + "Report&merge=fw.GetUnassigned" + kind + "FormTask&nextState=getUnassigned" + kind);
            for (int i = 0; i < 50 && !progress.contains("nextState=finished"); i++)
            {
                Thread.sleep(200);
                progress = request("taskId=fw.Unassigned" + kind + "Report&merge=fw.GetUnassigned" + kind + "FormTask&nextState=refresh");
            }
            // The kind in the message tells which of the three reports stalled.
            assertTrue(kind + ": " + progress, progress.contains("nextState=finished"));
        }
    }

    private static String enc(String s) throws Exception
    {
        // URLEncoder writes spaces as +, which are then made %20; a literal + has already become
        // %2B, so it is left alone. For example, Test Role.x becomes Test%20Role.x.
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    /** One value packed as the pages pack it (eMFrameUtils.unpack). */
    private static String packed(String s) throws Exception
    {
        // Wraps the encoded value between P: and P, e.g. Role Based Service 2.example gives
        // P:Role%20Based%20Service%202.exampleP. Callers run enc over the result again, so the
        // form field decodes back to this packed text.
        return "P:" + enc(s) + "P";
    }

    /**
     * Opens a new JNDI LDAP context on each call, bound as cn=admin,o=example with the same
     * password the login uses, so the checks see what the tasks wrote.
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
     * Posts form as URL-encoded UTF-8 when it is given, or sends a plain GET when it is null. Any
     * status other than 200 fails the test before the body is read; the body is returned decoded
     * as UTF-8.
     */
    private static String request(String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (JoinedRbsTasksTest)");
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
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Only a reply that sets JSESSIONID replaces the stored cookie, cut at the first
        // semicolon, so JSESSIONID=abc;Path=/nps is kept as JSESSIONID=abc. getHeaderField returns
        // only the last Set-Cookie header.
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
     * Binding to port 0 lets the system pick a free port; the socket is closed after its port is
     * read, so slapd or Jetty can bind that port.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
