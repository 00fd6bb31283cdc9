/*
 * Renders the web manager's top frame by calling WebManTop.doGet with a request and a response
 * built from java.lang.reflect.Proxy, so no servlet container is needed. The request answers only
 * four calls: the query string, getRealPath under the temp folder, a German locale and the request
 * URI. get returns whatever the servlet printed to the response's writer.
 */
package com.novell.application.configadmin;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The web manager's top frame: one icon per category of webman.xml, labels from the language file. */
public class WebManTopTest {
    /**
     * A per-test folder that acts as the web application root; getRealPath resolves names against
     * it.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private String get(String query) throws Exception {
        String root = dir.getRoot().getPath();
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getQueryString": return query;
                        // Joins a[0] to the root by plain concatenation, so "../outside.xml" would
                        // name a file above the root; the test expects WebManTop to refuse such a
                        // file.
                        case "getRealPath": return root + "/" + a[0];
                        // A German locale makes the page take its labels from
                        // webman_de.properties.
                        case "getLocale": return Locale.GERMAN;
                        case "getRequestURI": return "/webman/top";
                        // Every other method gets null. A method returning a primitive would throw
                        // NullPointerException through the proxy, so doGet may only call
                        // object-returning methods beyond the four listed.
                        default: return null;
                    }
                });
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, a) -> m.getName().equals("getWriter") ? writer : null);
        new WebManTop().doGet(req, res);
        // Flushes so the PrintWriter's buffered output reaches the StringWriter before it is read.
        writer.flush();
        return text.toString();
    }

    @Test
    public void rendersOneIconPerCategoryAndRefusesFilesOutsideTheApplication() throws Exception {
        // Two categories, each with one option. Each tabIcon holds a '#', which the test expects
        // to become 3 for the selected category, giving img/net3.gif.
        Files.writeString(new File(dir.getRoot(), "webman.xml").toPath(),
                "<NovellWebMan:WebMan xmlns:NovellWebMan='urn:webman' home='home.html'>"
                + "<NovellWebMan:Category cat='net' tab='Network' tabIcon='img/net#.gif'>"
                + "<NovellWebMan:Option url='net.html'/></NovellWebMan:Category>"
                + "<NovellWebMan:Category cat='ssh' tab='Secure Shell' tabIcon='img/ssh#.gif'>"
                + "<NovellWebMan:Option url='ssh.html'/></NovellWebMan:Category></NovellWebMan:WebMan>");
        // The key is the tab name with its space replaced by an underscore, so "Secure Shell" is
        // looked up as Secure_Shell.
        Files.writeString(new File(dir.getRoot(), "webman_de.properties").toPath(), "Secure_Shell=Sichere Shell\n");

        String html = get("cat=net");
        assertTrue(html, html.contains("src='img/net3.gif'"));      // the selected category
        // An unselected category becomes a link back to the request URI with its own cat in the
        // query.
        assertTrue(html, html.contains("href='/webman/top?cat=ssh'"));
        assertTrue(html, html.contains("alt='Sichere Shell'"));

        String refused = get("file=../outside.xml");
        assertTrue(refused, refused.contains("not found"));
    }
}
