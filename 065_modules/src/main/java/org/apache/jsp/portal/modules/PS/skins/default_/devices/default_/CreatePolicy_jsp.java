/*
 * Renders the create-policy step of the partition policy task as an HTML form that posts to webacc
 * with taskId PS.PS_Task and iam PS.CreatePolicy, so the task knows which page answered. Headings
 * and labels come from the PS_Resources bundle in the request's locale, and a message the task
 * left on the request is shown above the form. The two text fields always start empty. Output is
 * buffered, so a failure while writing discards the partial page before the JSP runtime handles
 * it.
 */
package org.apache.jsp.portal.modules.PS.skins.default_.devices.default_;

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
 * Servlet for PS/CreatePolicy.jsp (merge PS.CreatePolicy of com.novell.admin.ps.PS_Task): the new policy's name
 * (policyRDN) and its container (policyContainer); Next makes it (written by the next page), Back returns to the action.
 */
public final class CreatePolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes &, <, > and the double quote. The & goes first so the entities added after it keep
   * their own ampersand: "a<b" gives "a&lt;b", not "a&amp;lt;b". Null prints as empty.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value the task set on the request: parameter first (I18NServletRequest.setParameter), else attribute. */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * The value is the fixed id, so the task sees actionID Back or Next in any locale. Only the
   * tooltip is looked up, under PS.Button.<id>.
   */
  private static String button(ResourceBundle res, String id) {
    return "<INPUT type=submit name=\"actionID\" value=\"" + id + "\" title=\"" + html(res.getString("PS.Button." + id)) + "\">\n";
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
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ps.PS_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("PS.Task.PS_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("PS.Task.PS_Task")) + "</H3>\n<H4>" + html(res.getString("PS.Page.CreatePolicy")) + "</H4>\n");
      // The message is shown only when a title is set; the body sits in PRE so its line breaks
      // survive.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"PS.PS_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"PS.CreatePolicy\">\n");
      out.write("<TABLE>\n<TR><TD>" + html(res.getString("PS.Label.PolicyName")) + "</TD><TD><INPUT type=text name=\"policyRDN\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("PS.Label.Container")) + "</TD><TD><INPUT type=text name=\"policyContainer\"></TD></TR>\n</TABLE>\n"
          + button(res, "Back") + button(res, "Next"));

      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is a deliberate stop and is dropped silently. Anything else clears what
      // was buffered and goes to the runtime's error handling.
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
