/*
 * Starts its own slapd directory and Jetty container under a temporary directory. It then posts
 * the forms of several tasks and gadgets over HttpURLConnection, all in one admin session, and
 * checks the LDAP entries through JNDI or the files the gadgets wrote. start works in a fixed
 * order: skip when slapd is absent, start slapd on a free port, copy the webapp while pointing two
 * of its files at that port, set the system properties, start Jetty, then log in. The server, the
 * tree address and a single session cookie are static and shared by every test. Directory entries
 * and files made by one test therefore remain for the rest, which is why the workstations are
 * named WS1, WS2 and WS3. stop tears things down in reverse and clears the properties.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import java.util.Hashtable;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.directory.Attribute;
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
 * Groups (base.DGCreateTask without members, My Groups' Edit through base.ModifyGroup) and the tasks and gadgets of 024
 * (encrypted replication, the shared remote call, a UNIX workstation, Linux users and groups, the FTP gadget and the NFS
 * task on the files of -Dnfsftp.root, the storage management gadgets on the volumes of -Dvalrotec.root, the portal's
 * advanced administration), posted as their pages post them against the README's slapd, as admin.example; the
 * directory and the files are checked afterwards.
 */
public class GroupsAnd024TasksTest
{
    /**
     * The temporary root holds the slapd data under ldap, the copied webapp, and the nfsftp and
     * volumes trees that the gadgets read and write.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static String sm_url;
    /**
     * A host:port value, used both for the LDAP provider URL and as the tree field of the login
     * form.
     */
    private static String sm_tree;
    /**
     * The JSESSIONID name=value pair taken from the server's replies and sent on every later
     * request. It stays null until the server sets one.
     */
    private static String sm_cookie;

    @BeforeClass
    public static void start() throws Exception
    {
        // When the slapd binary is not executable, the assumption marks the whole class as skipped
        // rather than failed. stop still runs afterwards, which is why it checks for nulls.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("groups024").toFile();
        // Binds port 0 to get a port that is free right now; slapd binds it afterwards.
        int ldapPort = freePort();
        // The startup script gets the data directory and the port, and inheritIO sends its output
        // to the test log. An exit code of 0 is required before anything touches the directory.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Files.walk yields each directory before its contents, so the target folder always exists
        // before a file is written into it. try-with-resources closes the stream.
        try (Stream<Path> files = Files.walk(src))
        {
            // The method reference is cast to Iterable so that an enhanced for can run over the
            // stream.
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // Maps each source path to the same relative path under the copy.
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
        // These properties are set before the XML configuration is run and the server started, so
        // anything reading them during configuration or startup sees this run's port, webapp copy,
        // LDAP URL and file roots.
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        System.setProperty("nfsftp.root", new File(sm_dir, "nfsftp").getPath());
        System.setProperty("valrotec.root", new File(sm_dir, "volumes").getPath());
        System.setProperty("valrotec.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        // The base that every request path is appended to.
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/";
        // The first request posts no form. The second posts the login, and after it sm_cookie
        // holds the logged-in session that every test uses.
        request("webacc", null);
        request("webacc", "username=admin.example&password=secret&tree=" + sm_tree);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Both guards exist because stop also runs after a skipped or failed start, when sm_dir or
        // sm_server may still be null.
        if (sm_server != null)
            sm_server.stop();
        // new File(null, name) is legal. The && below tests sm_dir first, so exists() is only
        // asked of the pid file inside the ldap data directory.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        // The properties are cleared so they do not leak into other test classes running in the
        // same JVM.
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
        System.clearProperty("nfsftp.root");
        System.clearProperty("valrotec.root");
        System.clearProperty("valrotec.ldap.url");
    }

    /** Create Group with no members and the user as its owner; My Groups lists it, Edit opens its book, a member is saved. */
    @Test
    public void groupWithoutMembersIsCreatedAndEditedFromMyGroups() throws Exception
    {
        // The CN goes url-encoded inside CN/value markup, with _CN alongside. setOwner=on makes
        // the logged-in admin the owner, as the owner check below expects.
        String done = request("webacc", "taskId=base.DGCreateTask&eDirCommand=create&eDir$target=Team&merge=dev.GenConf"
                              + "&error=dev.GenErr&nextState=eDasServiceAccess&eDir$target$createClassName=Group"
                              + "&eDir$target$CN=%3CCN%3E%3Cvalue%3ETeam%3C%2Fvalue%3E%3C%2FCN%3E&_CN=Team"
                              + "&eDir$target$createContext=staff.example&setOwner=on");
        assertTrue(done, done.contains("was created"));
        Attributes g = directory().getAttributes("cn=Team,ou=staff,o=example");
        // A group created without members has no member attribute at all.
        assertNull(g.get("member"));
        assertEquals("cn=admin,o=example", String.valueOf(g.get("owner").get()));

        // A path with a query and a null form sends a GET.
        assertTrue(request("webacc?taskId=base.DGMyGroupsTask", null).contains("Team.staff.example"));
        // The user is given an earlier membership first. This proves that saving the group adds
        // Team to the user's groupMembership instead of replacing the list.
        directory().modifyAttributes("cn=jdoe,ou=staff,o=example", DirContext.ADD_ATTRIBUTE,
                                     new BasicAttributes("groupMembership", "cn=Other,ou=staff,o=example"));
        // Launching base.ModifyGroup through the launch service with this delegate and target does
        // what My Groups' Edit does: the group becomes the task's target.
        request("frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.ModifyGroup"
                + "&launcher=base.DGMyGroupsTask&eDir$target=P%3ATeam.staff.exampleP", null);
        assertTrue(request("webacc?taskId=base.ModifyGroup&nextState=show&nextPage=0", null).contains("uniqueMembersControl"));
        // Posts the one member in P:...P form with an empty excluded list; ok ends the task.
        request("frameservice", "taskId=base.ModifyGroup&merge=&error=dev.GenConf&nextState=ok&nextPage=0&activePage=0"
                + "&Task.frameLevel=1&uniqueMembersHiddenField=P%3Ajdoe.staff.exampleP&excludedMembersHiddenField=");
        assertEquals("cn=jdoe,ou=staff,o=example",
                     String.valueOf(directory().getAttributes("cn=Team,ou=staff,o=example").get("member").get()));
        Attribute memberships = directory().getAttributes("cn=jdoe,ou=staff,o=example").get("groupMembership");
        assertTrue("the member keeps its other groups: " + memberships,
                   memberships.contains("cn=Team,ou=staff,o=example") && memberships.contains("cn=Other,ou=staff,o=example"));
    }

    /** Encrypted replication: a server of the partition is excluded from encryption and saved on the partition root. */
    @Test
    public void encryptedReplicationSavesADisabledServer() throws Exception
    {
        // The first page must offer the partition as an option before it can be chosen.
        assertTrue(request("webacc", "taskId=ER.ER_Task&nextState=initialState").contains("<OPTION value=\"example\">"));
        String page = request("webacc", "taskId=ER.ER_Task&iam=ER.SelectParts&actionID=Next&part=example");
        assertTrue(page, page.contains("name=\"links_count\" id=\"links_count\" value=\"0\""));
        request("webacc", "taskId=ER.ER_Task&iam=ER.EditPart&actionID=NewServers&links_count=0&servers_count=0");
        page = request("webacc", "taskId=ER.ER_Task&iam=ER.NewServers&actionID=OK&servers=APPL1.example");
        assertTrue(page, page.contains("The servers were added."));
        // By this point servers_count is 1, for the one server added on the previous page.
        // links_count stays 0, as the partition page reported.
        page = request("webacc", "taskId=ER.ER_Task&iam=ER.EditPart&actionID=Save&links_count=0&servers_count=1");
        assertTrue(page, page.contains("The changes were saved."));
        // The save lands on the partition root entry o=example, as the single value compared here.
        assertEquals("0#1#1", String.valueOf(directory().getAttributes("o=example").get("dsEncryptedReplicationConfig").get()));
    }

    /** The shared remote call checks that a name is an object, and of a class when one is asked. */
    @Test
    public void sharedRemoteCallValidatesANameAndItsClass() throws Exception
    {
        // The string ends in ofClass=, so appending a class name fills that parameter. The bare
        // string sends an empty class, which must succeed as a check of the name alone.
        String rpc = "webacc?taskId=SharedContentV1.SharedRPC&merge=SharedContentV1.SharedRPC&RPCAction=validateDN"
                     + "&dn=jdoe.staff.example&ofClass=";
        String answer = request(rpc + "User", null);
        assertTrue(answer, answer.contains("<success/>"));
        assertTrue(request(rpc + "Group", null).contains("Object jdoe.staff.example is not of class Group."));
        assertTrue(request(rpc, null).contains("<success/>"));
    }

    /** Create UNIX Workstation makes the workstation below the container, for the tree's UNIX configuration object. */
    @Test
    public void unixWorkstationIsCreated() throws Exception
    {
        assertTrue(request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=initialState").contains("workstationContext"));
        request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=createWorkstation&workstationName=WS1"
                + "&workstationContext=staff.example&unixConfig=UNIX+Config.example");
        // get() reads only the first objectClass value, so this check depends on the order in
        // which the values come back.
        assertEquals("uamPosixWorkstation", String.valueOf(directory().getAttributes("cn=UNIX Workstation - WS1,ou=staff,o=example")
                                                           .get("objectClass").get()));
    }

    /** Enable Users for Linux: jdoe and asmith get the next uid numbers, a new primary group (with a gid) and a workstation. */
    @Test
    public void usersAreEnabledForLinuxWithANewPrimaryGroup() throws Exception
    {
        // Each Linux test makes its own workstation, because entries persist across tests and a
        // workstation name cannot be created twice.
        request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=initialState");
        request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=createWorkstation&workstationName=WS2"
                + "&workstationContext=staff.example&unixConfig=UNIX+Config.example");
        // Every step of the wizard names the state it leaves in curState, then gives nextState and
        // the page to merge.
        String lum = "taskId=LinuxUserManagement.LinuxEnableUsers&direction=forward&curState=";
        assertTrue(request("webacc", "taskId=LinuxUserManagement.LinuxEnableUsers&nextState=initialState").contains("TC_BrowsedObjects"));
        // Both users go in one P:...P list separated by a colon.
        assertTrue(request("webacc", lum + "selectUsers&nextState=choosePrimaryGroup&merge=LinuxUserManagement.ChoosePrimaryGroup"
                           + "&userSelectionMode=multiSelect&TC_BrowsedObjects=P:jdoe.staff.example:asmith.staff.exampleP").contains("grouptype"));
        // newLUMGroup asks for a new primary group, named lumusers, in staff.example.
        request("webacc", lum + "choosePrimaryGroup&nextState=selectWorkstations&merge=LinuxUserManagement.SelectWorkstations"
                + "&grouptype=newLUMGroup&NewGroup=lumusers&PGContext=staff.example");
        request("webacc", lum + "selectWorkstations&nextState=summaryPage&merge=LinuxUserManagement.SummaryPage"
                + "&workstationSelectionMode=singleSelect&TC_Workstations=UNIX+Workstation+-+WS2.staff.example");
        assertTrue(request("webacc", lum + "summaryPage&nextState=finish").contains("The users were enabled for Linux."));
        Attributes group = directory().getAttributes("cn=lumusers,ou=staff,o=example");
        Attributes jdoe = directory().getAttributes("cn=jdoe,ou=staff,o=example");
        Attributes asmith = directory().getAttributes("cn=asmith,ou=staff,o=example");
        // Numbers are handed out in list order. The second user gets the configuration's
        // last-assigned uid and the first user gets one less: if the last assigned is 1002, the
        // second user has 1002 and the first has 1001.
        assertEquals(String.valueOf(directory().getAttributes("cn=UNIX Config,o=example").get("uamPosixUidNumberLastAssigned").get()),
                     String.valueOf(asmith.get("uidNumber").get()));
        assertEquals(Integer.parseInt(String.valueOf(asmith.get("uidNumber").get())) - 1, Integer.parseInt(String.valueOf(jdoe.get("uidNumber").get())));
        // The first user's gidNumber must be the new group's.
        assertEquals(String.valueOf(group.get("gidNumber").get()), String.valueOf(jdoe.get("gidNumber").get()));
        assertEquals("/home/jdoe /bin/bash", jdoe.get("homeDirectory").get() + " " + jdoe.get("loginShell").get());
        // Both enabled users become members of the new group.
        assertEquals(2, group.get("member").size());
        assertEquals("cn=UNIX Workstation - WS2,ou=staff,o=example", String.valueOf(group.get("uamPosixWorkstationList").get()));
    }

    /** Enable Groups for Linux: a group gets the next gid number and is allowed on a workstation. */
    @Test
    public void groupIsEnabledForLinux() throws Exception
    {
        // The third argument makes the attribute ids case-insensitive. The group is created
        // directly so that it starts out not enabled for Linux.
        javax.naming.directory.BasicAttributes devs = new javax.naming.directory.BasicAttributes("objectClass", "group", true);
        devs.put("cn", "Devs");
        directory().createSubcontext("cn=Devs,ou=staff,o=example", devs);
        request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=initialState");
        request("webacc", "taskId=LinuxUserManagement.CreateWorkstation&nextState=createWorkstation&workstationName=WS3"
                + "&workstationContext=staff.example&unixConfig=UNIX+Config.example");
        String lum = "taskId=LinuxUserManagement.LinuxEnableGroups&direction=forward&curState=";
        assertTrue(request("webacc", "taskId=LinuxUserManagement.LinuxEnableGroups&nextState=initialState").contains("linuxEnableUsersInGroup"));
        request("webacc", lum + "selectGroups&nextState=selectWorkstations&merge=LinuxUserManagement.SelectWorkstations"
                + "&groupSelectionMode=singleSelect&TC_BrowsedObjects=Devs.staff.example");
        assertTrue(request("webacc", lum + "selectWorkstations&nextState=groupSummaryPage&merge=LinuxUserManagement.GroupSummaryPage"
                           + "&workstationSelectionMode=singleSelect&TC_Workstations=UNIX+Workstation+-+WS3.staff.example").contains("Devs.staff.example"));
        assertTrue(request("webacc", lum + "summaryPage&nextState=finish").contains("The group was enabled for Linux."));
        Attributes group = directory().getAttributes("cn=Devs,ou=staff,o=example");
        // The group gets the gid that the configuration object records as last assigned.
        assertEquals(String.valueOf(directory().getAttributes("cn=UNIX Config,o=example").get("uamPosixGidNumberLastAssigned").get()),
                     String.valueOf(group.get("gidNumber").get()));
        // Enabling writes the group's dn into the workstation's groupMembership.
        assertEquals("cn=Devs,ou=staff,o=example", String.valueOf(directory().getAttributes("cn=UNIX Workstation - WS3,ou=staff,o=example")
                                                                 .get("groupMembership").get()));
    }

    /** The TSA gadget shows the settings of the server's SYS:ETC/SMS/tsa.cfg and writes the changed ones back. */
    @Test
    public void tsaGadgetShowsAndSavesServerSettings() throws Exception
    {
        // tsa.cfg alternates label lines and value lines, and the page must show the stored buffer
        // size.
        File cfg = smsFile("tsa.cfg", "Read Buffer Size:\n65536\nRead Threads Per Job:\n4\nDisable Cluster:\nno\n");
        String page = request("webacc?taskId=fw.TSAConfigGadget&NPState=TSAMainFormSelectServer&smsServerName=APPL1", null);
        assertTrue(page, page.contains("value=\"65536\""));
        // The field names are the labels with their colons, url-encoded. Disable Cluster posted as
        // true is expected in the file as yes.
        page = request("webacc", "taskId=fw.TSAConfigGadget&NPState=TSAMainFormSubmit&smsServerName=APPL1"
                       + "&Read+Buffer+Size%3A=32768&Read+Threads+Per+Job%3A=4&Disable+Cluster=true");
        assertTrue(page, page.contains("The settings were saved."));
        String saved = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.US_ASCII);
        assertTrue(saved, saved.contains("Read Buffer Size:\n32768") && saved.contains("Disable Cluster:\nyes"));
    }

    /** The SMDR gadget shows the protocols of the server's SYS:ETC/SMS/smdr.cfg and writes the changed ones back. */
    @Test
    public void smdrGadgetShowsAndSavesServerSettings() throws Exception
    {
        File cfg = smsFile("smdr.cfg", "SPX/IPX: Disable\nTCP/IP: Enable\nIP: 127.0.0.1\nSLP: Enable\n");
        String page = request("webacc?taskId=fw.SMDRConfigGadget&NPState=SMDRMainFormSelectServer&smsServerName=APPL1", null);
        assertTrue(page, page.contains("value=\"127.0.0.1\""));
        // Field names carry encoded slashes and a trailing space (the final +), matching the
        // labels the page posts.
        page = request("webacc", "taskId=fw.SMDRConfigGadget&NPState=SMDRMainFormSubmit&smsServerName=APPL1"
                       + "&SPX%2FIPX%3A+=true&TCP%2FIP%3A+=true&IP+Address%3A=127.0.0.1&IpList=&SLP%3A+=true&Priority=SLP");
        assertTrue(page, page.contains("The settings were saved."));
        String saved = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.US_ASCII);
        // The saved file must carry the protocol line and the IP line that the gadget writes.
        assertTrue(saved, saved.contains("PROTOCOL: SPXIPX") && saved.contains("IP: 127.0.0.1"));
    }

    /** The advanced administration gadget finds the portal's objects for a portal administrator. */
    @Test
    public void advancedAdministrationFindsThePortal() throws Exception
    {
        // Adds this ACL value to the portal entry first, so the search below runs with the admin
        // as a portal administrator.
        directory().modifyAttributes("cn=portal,o=example", new javax.naming.directory.ModificationItem[] {
            new javax.naming.directory.ModificationItem(DirContext.ADD_ATTRIBUTE, new javax.naming.directory.BasicAttribute("ACL",
                "2#entry#cn=admin,o=example#[All Attributes Rights]")) });
        String page = request("webacc", "taskId=fw.AdvancedAdminGadget&page=Search&Class=bhPortal&NameFilter=*&Search=Search");
        assertTrue(page, page.contains("value=\"cn=portal,o=example\""));
    }

    /**
     * The file lands in the sys:/ETC/SMS folder under the volumes root that valrotec.root points
     * to. mkdirs leaves existing folders alone, and each call rewrites the file, so every gadget
     * test starts from the content it gives.
     */
    private static File smsFile(String name, String text) throws Exception
    {
        File dir = new File(sm_dir, "volumes/sys:/ETC/SMS");
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return f;
    }

    /** The FTP gadget lists the instances of FTPStart.ncf and saves a user and a security setting to the instance's file. */
    @Test
    public void ftpGadgetListsInstancesAndSavesSettings() throws Exception
    {
        // The same root that nfsftp.root names, shared by the FTP and NFS tests.
        File root = new File(sm_dir, "nfsftp");
        new File(root, "sys/etc").mkdirs();
        new File(root, "sys/system").mkdirs();
        File cfg = new File(root, "sys/etc/web.cfg");
        // The file uses CRLF line ends, and the saved file is expected to keep them.
        Files.write(cfg.toPath(), "# web\r\nHOST_IP_ADDR=127.0.0.1\r\nFTP_PORT=2121\r\nANONYMOUS_ACCESS=No\r\n".getBytes(StandardCharsets.US_ASCII));
        // The instance line starts with #, yet the gadget is still expected to list
        // sys/etc/web.cfg from it.
        Files.write(new File(root, "sys/system/FTPStart.ncf").toPath(),
                    "# FTP instances\r\n#nwftpd -c sys:/etc/web.cfg\r\n".getBytes(StandardCharsets.US_ASCII));

        String page = request("webacc?taskId=fw.FTPGadget", null);
        assertTrue(page, page.contains("sys/etc/web.cfg") && page.contains("2121"));
        // AllowAnonAccs=on should become ANONYMOUS_ACCESS=Yes. HostInvalLogAttmpt and DefUsrHom
        // should become INTRUDER_HOST_ATTEMPTS and DEFAULT_USER_HOME.
        page = request("webacc", "taskId=fw.FTPGadget&NPAction=Save&Instance=sys/etc/web.cfg&AllowAnonAccs=on"
                       + "&HostInvalLogAttmpt=5&IntrHostLockTime=60&DefUsrHom=sys:/ftp");
        assertTrue(page, page.contains("The settings were saved."));
        String saved = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.US_ASCII);
        // The first four lines keep their order and text, except that the anonymous setting
        // changes in place from No to Yes.
        assertTrue(saved, saved.startsWith("# web\r\nHOST_IP_ADDR=127.0.0.1\r\nFTP_PORT=2121\r\nANONYMOUS_ACCESS=Yes\r\n"));
        assertTrue(saved, saved.contains("INTRUDER_HOST_ATTEMPTS=5\r\n") && saved.contains("DEFAULT_USER_HOME=sys:/ftp\r\n"));
    }

    /** NFS Management lists the exports of the server's etc/exports (a disabled one too) and saves a new export there. */
    @Test
    public void nfsExportIsSavedToTheServersExportsFile() throws Exception
    {
        File root = new File(sm_dir, "nfsftp");
        new File(root, "sys/system").mkdirs();
        // The data, home and web folders exist under the root, so the exports naming them are
        // folders of the server. nfsstart.ncf supplies the umask 022 that the page must show.
        new File(root, "sys/data").mkdirs();
        new File(root, "sys/home").mkdirs();
        new File(root, "sys/web").mkdirs();
        Files.write(new File(root, "sys/system/nfsstart.ncf").toPath(), "LOAD XNFS -UMASK 022\n".getBytes(StandardCharsets.US_ASCII));
        File exports = new File(root, "sys/etc/exports");
        exports.getParentFile().mkdirs();
        // The leading ! marks the export to /sys/home, which the page lists as "(disabled)
        // /sys/home".
        Files.write(exports.toPath(), "/sys/web -rw=web-rohost\n!/sys/home -rw=client1\n".getBytes(StandardCharsets.US_ASCII));

        assertTrue(request("webacc?taskId=nfs.NFSAdmin", null).contains("OSserverName"));
        String page = request("webacc", "taskId=nfs.NFSAdmin&NPState=SelectServer&OSserverName=APPL1");
        assertTrue(page, page.contains("(disabled) /sys/home") && page.contains("value=\"022\""));
        assertTrue(request("webacc", "taskId=nfs.NFSAdmin&NPState=ExportsNewPage").contains("ExportedPathName"));
        // Adds /sys/data as read-only for all, with anonymous access. The zero counts mean no
        // per-host lists are posted.
        page = request("webacc", "taskId=nfs.NFSAdmin&NPState=Save&ExportedPathName=%2Fsys%2Fdata&SelectedAccessMode=Independent"
                       + "&ROAccessAll=on&AnonAccessAll=on&IDList=*&ROCount=0&RWCount=0&RootCount=0&AnonCount=0&HostNameToDelete=");
        assertTrue(page, page.contains("The exports were saved."));
        String saved = new String(Files.readAllBytes(exports.toPath()), StandardCharsets.US_ASCII);
        // The saved lines separate the path and the options with two spaces and end in CRLF. The
        // disabled export keeps its !, and the new export follows it.
        assertTrue(saved, saved.contains("!/sys/home  -rw=client1\r\n/sys/data  -ro  -anon \r\n"));
        assertTrue(saved, saved.contains("/sys/web  -rw=web-rohost\r\n"));
        // a path the server does not have is named, not dropped
        Files.write(exports.toPath(), "/sys/gone -ro\n".getBytes(StandardCharsets.US_ASCII), java.nio.file.StandardOpenOption.APPEND);
        page = request("webacc", "taskId=nfs.NFSAdmin&NPState=RefreshPage");
        assertTrue(page, page.contains("not folders of the server") && page.contains("/sys/gone"));
    }

    /**
     * Each call opens a new administrator context at this class's own slapd.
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
     * A null form sends a GET. Otherwise the form is posted url-encoded in UTF-8, and the saved
     * session cookie goes on either kind of request.
     */
    private static String request(String path, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(sm_url + path).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0 (GroupsAnd024TasksTest)");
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
        // A status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Keeps only the part before the first semicolon. For example "JSESSIONID=abc; Path=/nps"
        // becomes "JSESSIONID=abc". Cookies with other names are ignored.
        if (set != null && set.startsWith("JSESSIONID"))
            sm_cookie = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        // The reply is decoded as UTF-8 regardless of any charset in its headers.
        return page.toString("UTF-8");
    }

    private static int freePort() throws Exception
    {
        // Binding port 0 makes the system pick a free port. Closing the socket releases it for the
        // caller to use.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
