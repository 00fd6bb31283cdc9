/*
 * Builds a read-only HTML overview from indexed request attributes. It writes a table of servers,
 * then a table of groups with each group's member servers beside it. The helper count turns the
 * .count attributes into loop bounds, link makes each name a link to its property book, and html
 * escapes all text. Output is buffered so that a failure can be discarded and passed to the page
 * context.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import java.net.URLEncoder;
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
 * Servlet for ldap/LDAPOverview.jsp, the list of LDAP servers and groups (merge-template ldap.LDAPOverview of the
 * task ldap.LDAPOverview, com.novell.admin.ldap.LDAPOverview). The task puts them into the request as
 * LDAPObjects.server.N / LDAPObjects.servers.count and LDAPObjects.group.N / LDAPObjects.groups.count, a group's
 * servers as LDAPObjects.group.N.members.M / .members.count. Each name links to the object's property book
 * (fw.ModifyObject), whose ldap.* pages read and change its settings.
 */
public final class LDAPOverview_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & before <, > and ", so "x&y" becomes "x&amp;y" and not a doubled entity.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Returns the empty string for an absent attribute.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * A missing count gives 0, so that list renders empty. A non-numeric count throws and ends in
   * the catch.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * The name is URL-encoded for the targetNames parameter and escaped again for HTML. The visible
   * text is only escaped.
   */
  private static String link(String object) throws java.io.IOException {
    return "<A href=\"webacc?taskId=fw.ModifyObject&amp;targetNames=" + html(URLEncoder.encode(object, "UTF-8")) + "\">" + html(object) + "</A>";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Buffered at 8192 bytes with autoflush, which lets the catch clear output that was not yet
      // sent.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("ldap.Task.LDAPOverview")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("ldap.Task.LDAPOverview")) + "</H3>\n");
      out.write("<H4>" + html(res.getString("LDAP.Overview.Servers")) + "</H4>\n<TABLE>\n");
      // One row per server, indexed from 0 to LDAPObjects.servers.count minus 1.
      for (int i = 0; i < count(request, "LDAPObjects.servers.count"); i++)
        out.write("<TR><TD>" + link(str(request, "LDAPObjects.server." + i)) + "</TD></TR>\n");
      out.write("</TABLE>\n<H4>" + html(res.getString("LDAP.Overview.Groups")) + "</H4>\n<TABLE>\n");
      for (int i = 0; i < count(request, "LDAPObjects.groups.count"); i++) {
        // Prefix shared by the group's own name and its members' keys, for example
        // LDAPObjects.group.1.members.0.
        String group = "LDAPObjects.group." + i;
        out.write("<TR><TD>" + link(str(request, group)) + "</TD><TD>");
        // Members are joined with <BR> and none comes before the first, so members a, b and c
        // print as "a<BR>b<BR>c". A group without a members count gets an empty cell.
        for (int m = 0; m < count(request, group + ".members.count"); m++)
          out.write((m == 0 ? "" : "<BR>") + html(str(request, group + ".members." + m)));
        out.write("</TD></TR>\n");
      }
      out.write("</TABLE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Errors other than SkipPageException clear the buffer and go to handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
