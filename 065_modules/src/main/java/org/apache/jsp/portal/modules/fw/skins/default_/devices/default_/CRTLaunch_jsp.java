/*
 * Renders a category chooser from the conduit's CRT.Category values. head writes the start of the
 * page. The page then shows either a no-categories message or a GET form whose hidden taskId and
 * merge both name fw.Launch, so submitting loads that task into the Nav frame with the chosen
 * category id.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/CRTLaunch.jsp, the page of fw.CRTLaunch (CRTLaunchTask): the list box of the task categories of the
 * user's roles (CRT.Category.N.id and .displayname, "All" first); Show opens the role list of the chosen category
 * in the main screen's role list frame (fw.Launch with category).
 */
public final class CRTLaunch_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "fw.CRTLaunch");
    int count = c.toInt("CRT.Category.cnt");
    // With no categories the closing tags are written here and the method returns before any form
    // exists.
    if (count == 0) {
      out.write("<P>" + label(c, "CRT.Launch.NoCategories") + "</P>\n</BODY>\n</HTML>\n");
      return;
    }
    out.write("<FORM name=\"CRTLaunch\" method=\"get\" action=\"webacc\" target=\"Nav\">\n" + hidden("taskId", "fw.Launch") + hidden("merge", "fw.Launch")
        + label(c, "CRT.Launch.Category") + " <SELECT name=\"category\">\n");
    // Entries are read by index from 0 to count-1; the option value is the id and the visible text
    // is the display name.
    for (int i = 0; i < count; i++)
      out.write("<OPTION value=\"" + JSPConduit.toTag(c.var("CRT.Category." + i + ".id")) + "\">"
          + JSPConduit.toHTML(c.var("CRT.Category." + i + ".displayname")) + "</OPTION>\n");
    out.write("</SELECT>\n<INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("CRT.Launch.Show")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
