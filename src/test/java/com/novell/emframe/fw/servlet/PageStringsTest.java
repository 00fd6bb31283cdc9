/*
 * Runs the web application's pages through real HTTP requests and checks that every string on them
 * was resolved. A page fails when it still holds a %%%-marked key or the word Exception. Each test
 * logs in with one user agent string. Every later request in that test sends the same agent and
 * the session cookie that the login captured, so the server renders the pages it chose for that
 * agent. The shared container and directory are started and stopped once per class through
 * WebAppLoginTest.
 */
package com.novell.emframe.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pages show the words of their string tables, not the %%%key%%% of a key that no table holds, in the container and
 * directory of WebAppLoginTest: the studio's task builder and import pages, the module licence page, Rename Object (its
 * chooser's prompt), a role-based services report's export form,
 * the book's page order, the progress page, the Object View's tree, the target chooser's preview, the white pages
 * role pages (a browser), and the login, object selector and hidden tasks of the pocket device (Windows CE).
 */
public class PageStringsTest
{
    /**
     * Sent as User-Agent on the login and on every request after it, so a whole session keeps one
     * agent.
     */
    private static final String BROWSER = "Mozilla/5.0 (PageStringsTest)";
    private static final String POCKET = "Mozilla/4.0 (compatible; MSIE 4.01; Windows CE; PPC; 240x320)";

    @BeforeClass
    public static void start() throws Exception
    {
        // Delegates so this class runs against the container, directory and sm_url that
        // WebAppLoginTest starts; stop below must pair with it.
        WebAppLoginTest.start();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        WebAppLoginTest.stop();
    }

    @Test
    public void browserPagesShowWords() throws Exception
    {
        String[] admin = login(BROWSER, "admin.example", "secret", "EXAMPLE_TREE");
        // the task builder pages, as the studio's task shows the page that its request names
        String builder = "taskId=" + enc("fw.Create iManager Task") + "&nextState=attributeDetails&error=dev.GenErr"
                         + "&objectTypeName=User&client=default&AttributeName=Title&merge=fw.TemplateBuilder_";
        // Posted URL-encoded as the query parameter of the target chooser's preview, so its angle
        // brackets and slashes arrive as one value.
        String query = "<query><container>staff.example</container><objectTypeFilter>User</objectTypeFilter></query>";
        for (String form : new String[] { builder + "attributeDetails", builder + "advancedControl",
                                          builder + "reorder&pluginType=create", builder + "reorder&pluginType=page",
                                          builder + "created&pluginType=task", builder + "created&pluginType=page",
                                          builder + "installPage", "taskId=fw.StudioOverview&nextState=importGatherInfo",
                                          "taskId=dev.Empty&merge=fw.PluginLicenseAgreement",
                                          "taskId=fw.RenameObjectTask&nextState=initialState",
                                          "taskId=fw.CollectionsReport&merge=fw.RBSReportTypeForm",
                                          "taskId=fw.ModifyObject&targetNames=jdoe.staff.example",
                                          "taskId=fw.ModifyObject&nextState=showPageOrder&activePage=0",
                                          "taskId=dev.Empty&merge=fw.Progress",
                                          "taskId=fw.ObjectView&merge=fw.OV.TreeResultsSS&error=dev.GenErr",
                                          "taskId=fw.PreviewObjectFilter&nextState=initialState&merge=fw.TCPreviewFilter&query=" + enc(query),
                                          "taskId=dev.Empty&merge=fw.CreateEguideRole", "taskId=dev.Empty&merge=fw.EguideRoleTaskSummary" })
            assertWords(form, request(admin, BROWSER, form));
        // Checked apart from the loop, because assertWords only proves that no key or exception
        // shows, not that the page was rendered to its end.
        assertTrue("the import page ends with its file and buttons",
                   request(admin, BROWSER, "taskId=fw.StudioOverview&nextState=importGatherInfo").contains("name=\"fileToUpload\""));
        // (?s) lets the dot cross line breaks, and matches() needs the whole page to match, so the
        // counter may stand anywhere: ">Items: 12&nbsp;<" passes, while ">Items: &nbsp;<" fails.
        assertTrue("the collections table counts its rows", request(admin, BROWSER, "taskId=" + enc("fw.RBS Configuration")
                   + "&nextState=initialState").matches("(?s).*>Items: \\d+&nbsp;<.*"));
        String rename = request(admin, BROWSER, "taskId=fw.RenameObjectTask&nextState=initialState");
        // Both halves are needed: the first proves the prompt is there, the second that a colon
        // from the string and one added by the page were not both printed.
        assertTrue("the chooser's prompt takes one colon", rename.contains("<NOBR>Object name:") && !rename.contains("name::"));
    }

    @Test
    public void pocketPagesShowWords() throws Exception
    {
        String[] admin = login(POCKET, "admin.example", "secret", "EXAMPLE_TREE");
        // ShowProtocol asks for the protocol choice, which the next assertion finds as the
        // protocol input.
        String login = request(admin, POCKET, "taskId=dev.Empty&merge=fw.AuthForm&Url.relogin=true&Url.oldlogin=true"
                                              + "&Authenticate.Form.ShowProtocol=true");
        assertWords("login", login);
        assertTrue(login, login.contains("name=\"protocol\""));
        assertWords("disconnected login", request(admin, POCKET, "taskId=dev.Empty&merge=fw.AuthFormDisconn&Url.relogin=true"));
        for (String page : new String[] { "ObjectSelector", "Browse", "Search" })
            assertWords(page, request(admin, POCKET, "taskId=fw.ObjectSelector&error=dev.GenErr&SearchToken=SearchTokenInit&merge=fw.OS." + page));

        // without role-based services every role is listed: the tasks that name no pocket device are hidden, with the reason
        String[] jdoe = login(POCKET, "cn=jdoe,ou=staff,o=example", "jdoepw", WebAppLoginTest.sm_tree);
        // Requested before the hidden-task page in the same session; its body is not checked.
        request(jdoe, POCKET, "taskId=fw.Launch&merge=fw.Launch");
        String hidden = request(jdoe, POCKET, "taskId=fw.HiddenPluginsInfo&nextState=initialState");
        assertTrue(hidden, hidden.contains("<TD>Create Object</TD><TD>Directory Objects</TD><TD>The task is not offered on this device.</TD>"));
    }

    private static void assertWords(String what, String page)
    {
        // The whole page goes into the failure message, so a failing run shows which key or
        // exception appeared.
        assertTrue(what + ": " + page, !page.contains("%%%") && !page.contains("Exception"));
    }

    private static String enc(String s) throws Exception
    {
        // Form encoding: a space becomes '+' and '$' becomes %24.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** a session of the user agent (its cookie in the array), logged in */
    private static String[] login(String agent, String user, String password, String tree) throws Exception
    {
        // A one-element array, so request can store the session cookie where the caller's later
        // requests read it.
        String[] session = new String[1];
        // This first request carries no form; it only obtains a session cookie, so the credential
        // POST that follows belongs to that session.
        request(session, agent, null);
        request(session, agent, "username=" + enc(user) + "&password=" + enc(password) + "&tree=" + enc(tree));
        return session;
    }

    private static String request(String[] session, String agent, String form) throws Exception
    {
        // A new connection for every request; the session survives only through the Cookie header.
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppLoginTest.sm_url).openConnection();
        c.setRequestProperty("User-Agent", agent);
        if (session[0] != null)
            c.setRequestProperty("Cookie", session[0]);
        if (form != null)
        {
            // setDoOutput turns the request into a POST with the encoded form as body; a null form
            // leaves it a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream())
            {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status but 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        // Only a JSESSIONID cookie replaces the stored one, cut at the first ';' so its attributes
        // are dropped: "JSESSIONID=A1; Path=/" becomes "JSESSIONID=A1", and a header with no ';'
        // is kept whole.
        if (set != null && set.startsWith("JSESSIONID"))
            session[0] = set.substring(0, set.indexOf(';') < 0 ? set.length() : set.indexOf(';'));
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream())
        {
            in.transferTo(page);
        }
        // Decoded as UTF-8, the same charset the form was sent in.
        return page.toString("UTF-8");
    }
}
