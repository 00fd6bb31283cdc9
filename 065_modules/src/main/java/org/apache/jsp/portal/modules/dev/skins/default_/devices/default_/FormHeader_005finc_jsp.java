/*
 * Writes the heading row of a developer form: a one-row table with the title cell and an icon
 * cell. Only when FormHeader.helpFile is defined does that cell hold a help link, which calls the
 * showHelpWindow function written just before the table.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/FormHeader_inc.jsp, the heading of the developer's forms (the page and role forms of fw.Developer):
 * the title the form set in FormHeader.title (already made displayable) and, where FormHeader.helpFile is set, the
 * help button that opens that file.
 */
public final class FormHeader_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    if (c.def("FormHeader.helpFile")) {
      // The help scripts are included first because showHelpWindow calls launchHelp, which that
      // include loads. The final true flushes the output written so far before the included
      // content is added.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // toScript is applied because the file name lands inside a single-quoted script string. The
      // title below is written as it stands.
      out.write("\n<script>\nfunction showHelpWindow()\n{\n   launchHelp('" + JSPConduit.toScript(c.var("FormHeader.helpFile"))
          + "');\n}\n</script>\n");
    }
    out.write("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n   <tr>\n      <td class=\"formhead1\"><div>"
        + c.var("FormHeader.title") + "</div></td>\n      <td class=\"formhead1\" width=\"5%\" align=\"right\">");
    if (c.def("FormHeader.helpFile"))
      out.write("<A href='Javascript:showHelpWindow();'><IMG id=helpimage src='" + c.getModulesUrl()
          + "/dev/images/help_16.gif' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A>");
    out.write("</td>\n   </tr>\n</table>\n");
  }
}
