/*
 * Writes a page with no visible content whose onload calls processOnComplete on the parent frame.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/WizClose.jsp, the configuration wizard's closing panel (ConfigWizardTask: Back on the schema
 * panel, Close): the frame set's processOnComplete returns to the Configure view.
 */
public final class WizClose_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Checking parent != window skips the call when the page is loaded at top level, where parent
    // is the window itself. Testing the function first avoids a script error in a parent that
    // lacks it.
    out.write("<HTML>\n<HEAD>\n<SCRIPT language=\"JavaScript\">\nfunction closeWizard()\n{\n"
        + "\tif (parent != window && parent.processOnComplete) parent.processOnComplete();\n}\n</SCRIPT>\n</HEAD>\n"
        + "<BODY onload=\"closeWizard()\"></BODY>\n</HTML>\n");
  }
}
