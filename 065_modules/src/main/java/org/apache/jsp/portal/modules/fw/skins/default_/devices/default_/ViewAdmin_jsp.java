/*
 * Writes a single form through the inherited FwPiece helpers head, message, label, hidden and
 * text, supplying only this page's body. The form posts the typed object name as single, with
 * nextState EditFlags, merge fw.EditFlags and error dev.GenErr, to the current task.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/ViewAdmin.jsp, the first page of fw.ViewAdmin (ViewAdminTask): the target chooser that the task sets
 * up for users and containers (TC.defaultPrompt); OK posts the object as single with nextState EditFlags, and the
 * task shows its view flags on fw/EditFlags.jsp.
 */
public final class ViewAdmin_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "ViewAdmin.EditViewFlagsDisplayName");
    // Called after head and before the description, so its output appears above the form.
    message(c, out, request, response);
    out.write("<P>" + label(c, "ViewAdmin.EditViewFlagsDescription") + "</P>\n<FORM name=\"ViewAdmin\" method=\"post\" action=\"webacc\">\n"
        + hidden("taskId", c.var("taskId")) + hidden("nextState", "EditFlags") + hidden("merge", "fw.EditFlags") + hidden("error", "dev.GenErr")
        + JSPConduit.toHTML(c.var("TC.defaultPrompt")) + ": " + text("single", "") + " <INPUT type=\"submit\" value=\""
        + JSPConduit.toTag(c.string("OK")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
