/*
 * Shows the LAN area's member list as a single text field. The field's name and starting value
 * both come from the attribute named by the bundle's LANMembers entry, so whatever the user types
 * is posted back under the name the task reads. The text goes back exactly as typed.
 */
package org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_;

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
 * Servlet for wanman/Members.jsp, the members page of a LAN area (merge-template wanman.Members of the page
 * wanman.LanArea.MembersPage, com.novell.snapins.wanman.MembersPage). LanAreaMembers puts the member servers into the
 * request as one string, the names joined by ",", under the name templates.WanmanResources gives
 * WanmanSnapinConstants.LANMembers, and reads the posted field of that name back the same way. The book's footer
 * sends the form (nextState ok/apply).
 */
public final class Members_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * HTML-escapes text for content and double-quoted attributes, with null printed as nothing.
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
      // The locale falls back to the JVM default; a missing key throws and ends in the page's
      // exception handling.
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // The same string fetches the current value and names the input that returns it, so the page
      // reads and writes one field.
      String field = res.getString("WanmanSnapinConstants.LANMembers");
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // The message is shown only when its title attribute exists; a null body prints as nothing.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // The hidden fields resend the task id and the active page, as both nextPage and activePage,
      // with nextState show. The member text is escaped into the value attribute, so commas and
      // quotes are posted back unchanged.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"Task.frameLevel\" value=\"1\">\n"
          + "<P>" + html(res.getString("WanmanSnapin.Members.Label")) + "</P>\n"
          + "<INPUT type=text size=60 name=\"" + html(field) + "\" value=\"" + html(request.getAttribute(field)) + "\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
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
