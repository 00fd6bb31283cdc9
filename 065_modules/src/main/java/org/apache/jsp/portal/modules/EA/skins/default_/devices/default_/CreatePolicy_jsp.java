/*
 * Renders the create-policy page straight from the request and a resource bundle, without the
 * conduit. The request supplies the message and the pending action, the bundle supplies the
 * labels, and the form posts the two new fields with the pressed button's ID back to the EA task.
 * The helpers escape values and read request data, and the service method puts the page together
 * in one pass.
 */
package org.apache.jsp.portal.modules.EA.skins.default_.devices.default_;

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
 * Servlet for EA/CreatePolicy.jsp (merge EA.CreatePolicy of com.novell.admin.ea.EA_Task): the new policy's name
 * (policyRDN) and its container (policyContainer); Next creates it, Back returns to the action.
 */
public final class CreatePolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Ampersands are replaced first, so the entities added after them are not escaped twice: "<a&b>"
   * becomes "&lt;a&amp;b&gt;". A null becomes an empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value the task set on the request: parameter first (I18NServletRequest.setParameter), else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // A name with neither a parameter nor an attribute yields "", so callers can test length
    // without a null check.
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  private static String button(ResourceBundle res, String id) {
    // Every button shares the name actionID and carries its ID as the value. Only the pressed
    // button is posted, which tells the task Back from Next. The localized text appears only as
    // the tooltip.
    return "<INPUT type=submit name=\"actionID\" value=\"" + id + "\" title=\"" + html(res.getString("EA.Button." + id)) + "\">\n";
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
      // A request without a locale falls back to the JVM default when the bundle is chosen.
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ea.EA_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("EA.Task.EA_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("EA.Task.EA_Task")) + "</H3>\n<H4>" + html(res.getString("EA.Page.CreatePolicy")) + "</H4>\n");
      // The message block appears only when MsgTitle is non-empty. The body is escaped inside PRE,
      // so its line breaks are kept.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      // The hidden iam field names this page to the task, and action echoes the pending action
      // from the request so it survives the post.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"EA.EA_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"EA.CreatePolicy\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"" + html(str(request, "action")) + "\">\n");
      // Both inputs start empty, so a page shown again after an error does not refill the name or
      // container that were entered.
      out.write("<TABLE>\n<TR><TD>" + html(res.getString("EA.Label.PolicyName")) + "</TD><TD><INPUT type=text name=\"policyRDN\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("EA.Label.Container")) + "</TD><TD><INPUT type=text name=\"policyContainer\"></TD></TR>\n</TABLE>\n"
          + button(res, "Back") + button(res, "Next"));

      out.write("</FORM>\n</BODY>\n</HTML>\n");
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
