/*
 * Renders the general page of a server's property book as a form that posts back to itself with
 * nextState show. It shows the version pair read-only and offers editable host server, group and
 * alias dereferencing fields. Each editable field sets the hidden isDirty field to true when it
 * changes. Text is escaped with html, and failures clear the buffer and are handed to the page
 * context.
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
 * Servlet for ldap/ServerOverview.jsp, the general page of an LDAP server's property book (merge-template
 * ldap.ServerOverview of the page ldap.ServerOverview, com.novell.admin.ldap.ServerOverview). show puts the server's
 * Version, ConfigVersion, hostServer, ldapGroup and enableDerefAlias into the request; the book's OK/Apply posts
 * the same names with isDirty true once a field changed, and save writes what differs.
 */
public final class ServerOverview_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & first so later entities are not doubled. Null becomes the empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * An absent attribute reads as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The buffer lets the catch discard partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // Echoed into nextPage and activePage so that posting reloads this page.
      String page = str(request, "activePage");

      // syncTab does nothing and isPageValid always returns true, so submission is never blocked
      // here.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\nfunction isPageValid() { return true; }\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // Shown only when the title attribute exists. A missing body prints as empty.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // isDirty always starts as false, and only a field's onchange flips it, so an untouched form
      // posts false.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"isDirty\" value=\"false\">\n<TABLE>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Label.Version")) + "</TD><TD>" + html(str(request, "Version")) + " / " + html(str(request, "ConfigVersion")) + "</TD></TR>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Label.HostServer")) + "</TD><TD><INPUT type=text size=40 name=\"hostServer\" value=\"" + html(str(request, "hostServer"))
          + "\" onchange=\"form.isDirty.value='true'\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Label.Group")) + "</TD><TD><INPUT type=text size=40 name=\"ldapGroup\" value=\"" + html(str(request, "ldapGroup"))
          + "\" onchange=\"form.isDirty.value='true'\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Label.DerefAlias")) + "</TD><TD><SELECT name=\"enableDerefAlias\" onchange=\"form.isDirty.value='true'\">"
          + "<OPTION value=\"true\"" + ("false".equals(str(request, "enableDerefAlias")) ? "" : " selected") + ">" + html(res.getString("LDAP.Label.Yes")) + "</OPTION>"
          + "<OPTION value=\"false\"" + ("false".equals(str(request, "enableDerefAlias")) ? " selected" : "") + ">" + html(res.getString("LDAP.Label.No")) + "</OPTION></SELECT></TD></TR>\n"
          + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored. Other errors clear the buffer and are passed on.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is always released.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
