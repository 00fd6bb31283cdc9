/*
 * Runs the web application end to end against real services and drives its network storage tasks
 * over HTTP. The class-level start() launches slapd, a storage server on a temporary folder and
 * the servlet container on a copy of src/main/webapp; every test then logs in and reads pages. The
 * static fields hold that shared state and stop() tears it down. Tests share one directory and one
 * storage server, so a test that stops the storage server restarts it on the same port before it
 * ends.
 */
package com.novell.emframe.netstorage;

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
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

import standin.netstorage.NetStorageServer;

/**
 * The network storage tasks as jdoe runs them in the web application (README's container on a copy of
 * src/main/webapp, its own slapd, the storage server stand-in on a folder of this machine named by the
 * setting NetStorageServer).
 */
public class NetStorageBrowseWebAppTest
{
    /**
     * Temporary root that holds the slapd data under ldap/, the storage folder under storage/ and
     * the copied web application under webapp/.
     */
    private static File sm_dir;
    private static Server sm_server;
    private static NetStorageServer sm_storage;
    private static String sm_url;
    /**
     * Host and port of slapd, such as "localhost:41234"; used as the login tree, inside LDAP URLs
     * and in place of localhost:3890 in the copied configuration.
     */
    private static String sm_tree;
    /**
     * Kept so browseAndServerPage can restart the storage server on the port the web application
     * was configured with.
     */
    private static int sm_storagePort;

    /**
     * Order matters: slapd must be up before the storage server gets its LDAP URL, and both ports
     * must be known before the configuration files are copied and rewritten.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        // Skips every test of the class instead of failing it when slapd cannot be run.
        assumeTrue("slapd (Debian package slapd) is not installed", new File("/usr/sbin/slapd").canExecute());
        sm_dir = Files.createTempDirectory("netstorage").toFile();
        int ldapPort = freePort();
        // The script receives the data folder and the port; inheritIO sends its output to the test
        // log, and a nonzero exit fails the setup at the next line.
        Process slapd = new ProcessBuilder("sh", "src/main/ldap/start-slapd.sh", new File(sm_dir, "ldap").getPath(),
                                           String.valueOf(ldapPort)).inheritIO().start();
        assertEquals(0, slapd.waitFor());
        sm_tree = "localhost:" + ldapPort;
        // One location DATA holding docs/readme.txt with 5 bytes, which the browse and resource
        // usage checks look for.
        new File(sm_dir, "storage/DATA/docs").mkdirs();
        Files.write(new File(sm_dir, "storage/DATA/docs/readme.txt").toPath(), "hello".getBytes());
        int storagePort = sm_storagePort = freePort();
        sm_storage = new NetStorageServer(new File(sm_dir, "storage"), "ldap://" + sm_tree);
        sm_storage.start(storagePort);

        Path src = new File("src/main/webapp").toPath();
        Path webapp = new File(sm_dir, "webapp").toPath();
        // Files.walk visits a folder before its entries, so each target folder exists before files
        // are copied into it.
        try (Stream<Path> files = Files.walk(src))
        {
            for (Path p : (Iterable<Path>) files::iterator)
            {
                // The relative path is resolved as a string, so src/main/webapp/WEB-INF/x maps to
                // webapp/WEB-INF/x.
                Path to = webapp.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else if (p.getFileName().toString().matches("config.xml|PortalServlet.properties"))
                    Files.write(to, new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("localhost:3890", sm_tree)
                                    .replace("localhost:8092", "localhost:" + storagePort).getBytes(StandardCharsets.UTF_8));
                else
                    Files.copy(p, to);
            }
        }
        int httpPort = freePort();
        // These properties are set before jetty.xml is configured and cleared again in stop().
        System.setProperty("jetty.port", String.valueOf(httpPort));
        System.setProperty("webapp.dir", webapp.toString());
        System.setProperty("jclient.ldap.url", "ldap://" + sm_tree);
        sm_server = (Server) new XmlConfiguration(new File("src/main/jetty/jetty.xml").toURI().toURL()).configure();
        sm_server.start();
        sm_url = "http://127.0.0.1:" + httpPort + "/nps/servlet/webacc";
    }

    /**
     * Each step checks for null because start() may have ended early, for example when slapd is
     * missing.
     */
    @AfterClass
    public static void stop() throws Exception
    {
        if (sm_server != null)
            sm_server.stop();
        if (sm_storage != null)
            sm_storage.stop();
        // With no temporary folder the parent is null; the exists() check is then guarded by
        // sm_dir != null.
        File pid = new File(sm_dir == null ? null : new File(sm_dir, "ldap"), "slapd.pid");
        if (sm_dir != null && pid.exists())
            new ProcessBuilder("kill", new String(Files.readAllBytes(pid.toPath())).trim()).start().waitFor();
        System.clearProperty("jetty.port");
        System.clearProperty("webapp.dir");
        System.clearProperty("jclient.ldap.url");
    }

    /** BrowseNetStorage logs in to the storage server and frames its view: the locations, then a folder of one. */
    @Test
    public void browseAndServerPage() throws Exception
    {
        // One-element holder that get() fills with the JSESSIONID cookie, so later requests run in
        // the logged-in session.
        String[] cookie = new String[1];
        get(sm_url, cookie, null);
        get(sm_url, cookie, "username=" + URLEncoder.encode("cn=jdoe,ou=staff,o=example", "UTF-8")
            + "&password=jdoepw&tree=" + URLEncoder.encode(sm_tree, "UTF-8"));
        String page = get(sm_url, cookie, "taskId=netstorage.BrowseNetStorage");
        // Takes the src of the first iframe on the page and undoes the &amp; escaping so the URL
        // can be requested.
        String frame = page.replaceAll("(?s).*<iframe[^>]* src=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        // A session value of 0 would mean the login to the storage server gave no session.
        assertTrue(page, frame.contains("/NetStorage/?session=") && !frame.endsWith("session=0"));
        // The frame URL is fetched without the portal cookie; the storage server's session
        // parameter alone must let it list DATA and then docs.
        assertTrue(get(frame, null, null).contains(">DATA/</a>"));
        assertTrue(get(frame.replace("/NetStorage/", "/NetStorage/DATA/docs/"), null, null).contains(">readme.txt</a>"));

        assertTrue(get(sm_url, cookie, "taskId=netstorage.NetStorage").contains("Storage locations</td><td>DATA<br>"));
        // Stops the storage server to see the unavailable message, then restarts it on the
        // original port for the other test.
        sm_storage.stop();
        assertTrue(get(sm_url, cookie, "taskId=netstorage.NetStorage").contains("The network storage service is not available."));
        sm_storage.start(sm_storagePort);
    }

    /**
     * The server's pages: an authentication domain added through its form (the task hands the action on to the server),
     * its sessions, the resources its storage locations use; a storage location created in the directory and given to
     * a user as the storage location pages post them.
     */
    @Test
    public void serverPagesAndStorageLocations() throws Exception
    {
        String[] cookie = new String[1];
        get(sm_url, cookie, null);
        get(sm_url, cookie, "username=" + URLEncoder.encode("cn=jdoe,ou=staff,o=example", "UTF-8")
            + "&password=jdoepw&tree=" + URLEncoder.encode(sm_tree, "UTF-8"));
        // Task ID shared by the prompt and the add action below.
        String t = "taskId=NetStorage.authentication_domains";
        String prompt = get(sm_url, cookie, t + "&action=AddDomainPrompt");
        assertTrue(prompt, prompt.contains("value=\"AddDomain\"") && prompt.contains("name=\"host\""));
        // the task hands the form's query on to the server: the form is sent with GET
        String domains = get(sm_url + "?" + t + "&action=AddDomain&domain=staff&type=LDAP&host=" + sm_tree + "&context=ou%3Dstaff%2Co%3Dexample", cookie, null);
        assertTrue(domains, domains.contains("<td>" + sm_tree + " (primary)</td>") && domains.contains("<td>staff</td><td>LDAP</td>")
                            && domains.contains("1. ou=staff,o=example"));
        assertTrue(get(sm_url, cookie, "taskId=NetStorage.sessions").contains("<td>jdoe.staff.example</td>"));
        // Expected row: location DATA followed by the counts 1, 1 and 5.
        assertTrue(get(sm_url, cookie, "taskId=NetStorage.resource_usage").contains("<td>DATA</td><td>1</td><td>1</td><td>5</td>"));

        String created = get(sm_url, cookie, "taskId=NetStorage.create_storage_location&NPAction=CreateStorageLocation&name=Docs"
                             + "&displayname=Documents&xtierurl=file%3A%2F%2F%2FDATA%2Fdocs&description=&context=example");
        assertTrue(created, created.contains("The storage location was created."));
        // The packed value decodes to P:Docs.exampleP, the location created above.
        String bound = get(sm_url, cookie, "taskId=NetStorage.create_modify_storage_location_list&NSAction=BindStorageLocation"
                           + "&objectName=jdoe.staff.example&SLdropListMVSE_packedValues=P%3ADocs.exampleP");
        assertTrue(bound, bound.contains("The storage locations were assigned."));
        // Reads slapd directly over JNDI with no credentials to confirm the pages wrote the
        // location object and the user's location list.
        javax.naming.directory.DirContext dir = new javax.naming.directory.InitialDirContext(new java.util.Hashtable<String, String>(
            java.util.Map.of(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory",
                             javax.naming.Context.PROVIDER_URL, "ldap://" + sm_tree)));
        assertEquals("file:///DATA/docs", dir.getAttributes("cn=Docs,o=example").get("xTier-URL").get());
        assertEquals("cn=Docs,o=example", dir.getAttributes("cn=jdoe,ou=staff,o=example").get("xTier-LocationList").get());
        dir.close();
    }

    /**
     * Returns the body of a request, which is a POST when form is given because setDoOutput makes
     * HttpURLConnection send one; any status other than 200 fails the test with the URL as the
     * message. cookie may be null for requests outside the portal session.
     */
    private static String get(String url, String[] cookie, String form) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null && cookie[0] != null)
            c.setRequestProperty("Cookie", cookie[0]);
        if (form != null)
        {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(url, 200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Only a JSESSIONID cookie is kept, cut at the first ';', so "JSESSIONID=abc; Path=/nps"
        // is stored as "JSESSIONID=abc".
        if (cookie != null && set != null && set.startsWith("JSESSIONID"))
            cookie[0] = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        return page.toString("UTF-8");
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket and returns that number
     * for a server to bind later.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
