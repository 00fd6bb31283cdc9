/*
 * Writes a fixed closing page: the task name from templates.LDAPResources as title and heading, a
 * closed message, and a link that restarts ldap.ObjectCreatorTask at initialState. Nothing is read
 * from the request but its locale, so the output depends only on the bundle chosen.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for ldap/CreateWizClose.jsp, the page of ldap.ObjectCreatorTask after Close: the task marks itself closing
 * (PanelInfo.closeTask, Task.frameLevel) and leaves the merge page the closing form names. It says that the wizard
 * is closed and links a new start of the task.
 */
public final class CreateWizClose_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the four characters that matter in element text and double-quoted attributes. & must
   * be replaced first, or the & of the entities added later would be escaped again; null yields an
   * empty string. Example: a<b becomes a&lt;b.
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // A request without a locale falls back to the JVM default. A missing bundle or key throws
      // MissingResourceException, which the catch block passes on to the error handling.
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("ldap.Task.ObjectCreatorTask");
      // The & inside the link is written as &amp; because it sits in an HTML attribute.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n"
          + "<P>" + html(res.getString("LDAP.Create.Closed")) + "</P>\n"
          + "<P><A href=\"webacc?taskId=ldap.ObjectCreatorTask&amp;nextState=initialState\">" + html(res.getString("LDAP.Create.Again")) + "</A></P>\n</BODY>\n</HTML>\n");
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
