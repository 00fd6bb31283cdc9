/*
 * Adds the object selector to a repair panel. It loads the selector and history scripts by URL
 * under the modules root, turns history on in the conduit, and then includes the framework's
 * selector page. The write method is the piece's body, and the three script tags come first so the
 * selector's markup can rely on them.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSRepair/DSRepairOS_inc.jsp, the object selector button of the repair panels (server, object): the
 * framework's selector (dev/OS_inc.jsp) with its history, for the field and call-back that the panel set in OS.*, and
 * the selector's and history's scripts, which the panels do not load in their heads.
 */
public final class DSRepairOS_inc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * The script URLs are built from c.getModulesUrl(). For a root of "/m", the first becomes
   * "/m/dev/javascripts/OSBrowserScripts.js".
   */
  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    String js = c.getModulesUrl();
    out.write("<SCRIPT language=\"JavaScript\" src=\"" + js + "/dev/javascripts/OSBrowserScripts.js\"></SCRIPT>\n"
        + "<SCRIPT language=\"JavaScript\" src=\"" + js + "/fw/javascripts/AnchorPosition.js\"></SCRIPT>\n"
        + "<SCRIPT language=\"JavaScript\" src=\"" + js + "/fw/javascripts/HistoryScripts.js\"></SCRIPT>\n");
    // History is switched on ahead of the include, so the flag is already in the conduit when
    // dev/OS_inc.jsp runs.
    c.set("OS.History", "true");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
  }
}
