/*
 * Loads three string tables into the conduit and sets conduit variables that the panels read
 * later; it writes no output.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_Definitions_inc.jsp, included first by every DSMerge page. It writes nothing; it loads
 * the string tables (templates.DSM_Resources, the file the tasks read, after BaseResources and FwResources) and
 * sets the variables the pages read: where the panels post, that the pages run as a wizard (the navigation's
 * Back / Next / Close / Start) and the browser flags.
 */
public final class DSM_Definitions_inc_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) {
    c.stringTable("BaseResources");
    c.stringTable("FwResources");
    c.stringTable("templates.DSM_Resources");
    c.set("DSMerge.ActionURL", "webacc");
    c.set("DSMerge.Wizard", "true");
    // A missing User-Agent becomes the text "null" through String.valueOf, so the flag is "false"
    // and no NullPointerException is thrown. Only agents that contain MSIE give "true".
    c.set("DSMerge.BrowserIsIE", String.valueOf(String.valueOf(request.getHeader("User-Agent")).contains("MSIE")));
    // Both Netscape flags are fixed at "false" whatever the agent.
    c.set("DSMerge.BrowserIsNetscape", "false");
    c.set("DSMerge.BrowserIsNetscape4", "false");
  }
}
