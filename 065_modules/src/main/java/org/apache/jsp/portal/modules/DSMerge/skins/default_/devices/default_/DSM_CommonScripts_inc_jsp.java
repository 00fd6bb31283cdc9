/*
 * Wraps DSM_Util_js.jsp in one SCRIPT element with HTML comment markers, so the included page
 * supplies only bare JavaScript.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_CommonScripts_inc.jsp: the scripts every DSMerge page uses (DSM_Util_js: the forms of the
 * frames, the buttons, submitMain, validateForm).
 */
public final class DSM_CommonScripts_inc_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    out.write("<SCRIPT language=\"JavaScript\">\n<!--\n");
    // The include writes inside the open SCRIPT tag, so the included page must not add its own
    // tags.
    include(request, response, c, out, "DSM_Util_js.jsp");
    out.write("\n//-->\n</SCRIPT>\n");
  }
}
