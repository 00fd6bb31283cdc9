/*
 * Renders a read-only list of a workstation's services from the request attribute servicesList,
 * one entry per line. When the list is missing or empty, it shows a localized "none" text instead.
 * Nothing on the page posts data of its own; the form only wraps the included message bar and book
 * variables.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import com.novell.LinuxUserManagement.LinuxServicesList;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for LinuxUserManagement/PosixWorkstationLUMServices.jsp, the services page of a UNIX workstation's property
 * book (merge-template LinuxUserManagement.PosixWorkstationLUMServices of com.novell.LinuxUserManagement.modules
 * .PosixWorkstationLUMServices): the services of the workstation's server that log in through the directory
 * (servicesList, as the server's CIM server lists them), read only.
 */
public final class PosixWorkstationLUMServices_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requires a session and uses an 8192-byte buffer with autoflush. Without an error page URL,
      // exceptions go to handlePageException.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = new JSPConduit(request);
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.PosixWorkstationLUMServices")) + "</TITLE>\n");
      // Sends the head before the included scripts write theirs.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("<P>" + html(res.getString("PosixWorkstationLUMServices.Services")) + "</P>\n<P>\n");
      // The cast is unchecked; an attribute of another type makes it throw, and the catch passes
      // that to the page's error handling.
      LinuxServicesList services = (LinuxServicesList) request.getAttribute("servicesList");
      // Each entry reaches the page through html(), which calls toString, so the text shown is the
      // entry's toString output, escaped.
      for (int i = 0; services != null && i < services.size(); i++)
        out.write(html(services.get(i)) + "<BR>\n");
      // Covers both the null case and the zero-size case, so the paragraph is never left empty.
      if (services == null || services.size() == 0)
        out.write(html(res.getString("PosixPage.None")) + "\n");
      out.write("</P>\n");
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A deliberate SkipPageException is ignored. Anything else discards the unflushed output
      // before the page context handles it.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always hands the page context back to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
