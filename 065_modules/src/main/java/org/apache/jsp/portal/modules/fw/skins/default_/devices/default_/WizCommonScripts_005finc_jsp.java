/*
 * Writes a script fragment. It includes an external eMFrameScripts.js, then an inline script block
 * holding the included output of WizUtil_js.jsp. The block ends with an empty simpleReturnFromOS
 * function.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/WizCommonScripts_inc.jsp: the configuration wizard's script helpers, the framework's scripts
 * (dev/javascripts/eMFrameScripts.js: pack, unpack) and fw/WizUtil_js.jsp (the wizard's forms and buttons); the panels'
 * onLoad return from the object selector (simpleReturnFromOS) has nothing to restore here.
 */
public final class WizCommonScripts_005finc_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<SCRIPT language=\"JavaScript\" src=\"" + c.getModulesUrl() + "/dev/javascripts/eMFrameScripts.js\"></SCRIPT>\n"
        + "<SCRIPT language=\"JavaScript\">\n<!--\n");
    // The relative path resolves against this page's location. The include must sit between the
    // opening and closing script tags, because its output becomes part of the inline script.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizUtil_js.jsp", out, true);
    // Defined with an empty body so callers can invoke it without a script error.
    out.write("\nfunction simpleReturnFromOS()\n{\n}\n//-->\n</SCRIPT>\n");
  }
}
