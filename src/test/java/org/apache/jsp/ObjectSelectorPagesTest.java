/*
 * Renders the object selector's browse, search and title pages through PageRun with a seeded
 * result list or user context. Checks cover the listed entries, the empty-search message, the task
 * header include, and how a context containing a backslash survives being embedded in a JavaScript
 * URL string.
 */
package org.apache.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;

import org.junit.Test;

/** The object selector's browse and search pages (058) as the framework hands them a result list. */
public class ObjectSelectorPagesTest {

    @Test
    public void browseListsTheEntriesAndSearchWithoutMatchesSaysSo() throws Exception {
        PageRun browse = new PageRun();
        // Count tells the page how many indexed Name/DisplayName pairs to read; the search run
        // below sets it to 0 to reach the no-match text.
        browse.jspData.setProperty("Search.ShowResultSet", "true");
        browse.jspData.setProperty("Search.ResultList.Count", "2");
        browse.jspData.setProperty("Search.ResultList.0.Name", "cn=alice,o=acme");
        browse.jspData.setProperty("Search.ResultList.0.DisplayName", "alice");
        browse.jspData.setProperty("Search.ResultList.1.Name", "cn=bob,o=acme");
        browse.jspData.setProperty("Search.ResultList.1.DisplayName", "bob");
        String html = browse.run(Browse_jsp.class);
        assertTrue(html, html.contains("alice") && html.contains("bob"));
        assertTrue(browse.includes.toString(),
            browse.includes.contains("/portal/modules/dev/skins/default/devices/default/TaskHeader_inc.jsp"));

        PageRun search = new PageRun();
        search.jspData.setProperty("Search.ShowResultSet", "true");
        search.jspData.setProperty("Search.ResultList.Count", "0");
        html = search.run(Search_jsp.class);
        assertTrue(html, html.contains("nothing found") && html.contains("No objects were found."));
    }

    @Test
    public void titleKeepsAContextWithAnEscapedDotInItsUrls() throws Exception {
        PageRun title = new PageRun();
        // As a Java literal this is Sales\.East.example, a context name with a backslash-escaped
        // dot.
        title.jspData.setProperty("User.context", "Sales\\.East.example");
        String html = title.run(OSTitle_jsp.class);
        int at = html.indexOf("&User.context=") + "&User.context=".length();
        // The value runs from just after "&User.context=" to the quote and semicolon that close
        // the JavaScript string; the assertion then drops each escaping backslash before URL
        // decoding, so the original backslash must survive both layers.
        String literal = html.substring(at, html.indexOf("\";", at));
        // the value as the browser reads the JavaScript string, then as the server decodes the URL
        assertEquals("Sales\\.East.example", URLDecoder.decode(literal.replaceAll("\\\\(.)", "$1"), "UTF-8"));
    }
}
