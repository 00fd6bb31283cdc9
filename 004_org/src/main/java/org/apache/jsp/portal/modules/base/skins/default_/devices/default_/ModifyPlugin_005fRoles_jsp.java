/*
 * Renders a single prefilled text field between the shared page-script, message-bar and
 * book-variable includes, with no page script of its own. Labels come from BaseResources for the
 * request locale, and failures go to the page context's error handling.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for base/ModifyPlugin_Roles.jsp, the roles page of a role-based services task or book (merge-template
 * base.ModifyPlugin_Roles of com.novell.emframe.base.ModifyPlugin_Roles): the roles the task is in, one comma-separated
 * list of role names (roles), posted back as roles; the page's apply makes the task a member of exactly those roles.
 */
public final class ModifyPlugin_005fRoles_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Private and unassigned in this class, so getDependants always returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & first, then <, > and "; null becomes empty, so a missing roles attribute shows a
   * blank field.
   */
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
      // Gets a page context with a session, an 8 KB buffer and autoflush; the null argument names
      // no error page.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = new JSPConduit(request);
      Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
      ResourceBundle base = ResourceBundle.getBundle("BaseResources", locale);

      out.write("<html>\n<head>\n<title>" + html(base.getString("base.ModifyPlugin_Roles")) + "</title>\n");
      // Flushes the head before the include so the included script follows it in the response.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"ModifyPluginRolesForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("<p>" + html(base.getString("ModifyPlugin.RolesLabel")) + "<br>\n"
          + "<input type=text name=\"roles\" size=80 value=\"" + html(request.getAttribute("roles")) + "\"></p>\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // Skip requests are ignored; other errors clear any unflushed output, then go to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Released in finally so every request returns its page context to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
