/*
 * Writes one form page through the inherited helpers in a fixed order: head, then message, then a
 * single form that posts to webacc. The form's text field is prefilled from the conduit variable
 * eGuideServerAddress, and its hidden fields carry the task id, next state, merge and error
 * values.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/eGuideTaskAddress.jsp, the second page of the white pages task builder (fw.Create eGuide Task,
 * eGuideCreateTask, after the task's name and collection): the address of the white pages server that the task
 * found (eGuideServerAddress); Next posts it as ServerAddress with nextState retrieveCategories, and the task
 * shows the server's categories (fw/eGuideTaskCategory.jsp).
 */
public final class eGuideTaskAddress_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "eGuide.Taskbuilder.Title");
    message(c, out, request, response);
    // Only the Next caption goes through JSPConduit.toTag. taskId is read from the conduit's
    // variable rather than fixed, so the post goes back to whatever task rendered the page.
    out.write("<P>" + label(c, "eGuide.Taskbuilder.Address.Description") + "</P>\n<FORM name=\"eGuideAddress\" method=\"post\" action=\"webacc\">\n"
        + hidden("taskId", c.var("taskId")) + hidden("nextState", "retrieveCategories") + hidden("merge", "fw.eGuideTaskCategory")
        + hidden("error", "dev.GenErr") + label(c, "eGuide.Taskbuilder.Address.Label") + " " + text("ServerAddress", c.var("eGuideServerAddress"))
        + " <INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("CfgWiz.Common.Next")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
