package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/FormHeader_inc.jsp, the heading of the developer's forms (the page and role forms of fw.Developer):
 * the title the form set in FormHeader.title (already made displayable) and, where FormHeader.helpFile is set, the
 * help button that opens that file.
 */
public final class FormHeader_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      if (c.def("FormHeader.helpFile")) {
        JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
        out.write("\n<script>\nfunction showHelpWindow()\n{\n   launchHelp('" + JSPConduit.toScript(c.var("FormHeader.helpFile"))
            + "');\n}\n</script>\n");
      }
      out.write("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n   <tr>\n      <td class=\"formhead1\"><div>"
          + c.var("FormHeader.title") + "</div></td>\n      <td class=\"formhead1\" width=\"5%\" align=\"right\">");
      if (c.def("FormHeader.helpFile"))
        out.write("<A href='Javascript:showHelpWindow();'><IMG id=helpimage src='" + c.getModulesUrl()
            + "/dev/images/help_16.gif' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A>");
      out.write("</td>\n   </tr>\n</table>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
