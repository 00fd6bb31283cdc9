/*
 * Renders the wizard's last panel. It shows a red error message, or a link to the created object,
 * followed by any progress lines. A form with Back and Close buttons sets LDAP_Hidden_PBNavigation
 * before posting. The error message comes either as literal text or as a bundle key filled with
 * indexed arguments through MessageFormat. Output is buffered so that a failure can be discarded
 * and handed to the page context.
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
 * Servlet for ldap/WizProgress.jsp, the last panel of ldap.ObjectCreatorTask: the task's refusal or error
 * (LDAP.ErrorStatus, LDAP.ErrMsgVar) or the new object (request attribute fqdn, linked to its property book) and the
 * task's progress lines (LDAP.Wiz.Response.CountN, their number under LDAP.Wiz.Response.CountLDAP.Wiz.Response.Count).
 * Back returns to the first panel, Close ends the task (LDAP_Hidden_PBNavigation); the task then leaves the merge
 * page as posted, which the form names: ldap.CreateWizClose.
 */
public final class WizProgress_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & first so added entities are not escaped twice. Null becomes the empty string.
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
   * Empty or missing gives 0. Non-numeric text throws, and the catch passes the error on.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * URL-encodes the name for the query and HTML-escapes both the href and the visible text.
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
      // The buffer lets the catch clear output that was not yet sent.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("ldap.Task.ObjectCreatorTask");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // The status is compared without regard to case, so "error" also counts.
      if ("Error".equalsIgnoreCase(str(request, "LDAP.ErrorStatus"))) {
        String msg = str(request, "LDAP.ErrMsgVar");
        // With no key in LDAP.ErrMsgVar, the plain text in LDAP.ErrMsg is shown as it is.
        if (msg.length() == 0)
          msg = str(request, "LDAP.ErrMsg");
        else {
          // Builds the arguments as LDAP.ErrMsgVar.Patch.0 to Patch.(count-1). A count of 2 fills
          // {0} and {1}, and a missing count gives no arguments.
          Object[] args = new Object[count(request, "LDAP.ErrMsgArgsVar")];
          for (int i = 0; i < args.length; i++)
            args[i] = str(request, "LDAP.ErrMsgVar.Patch." + i);
          // MessageFormat treats single quotes in the bundle text as quoting, and a key missing
          // from the bundle throws.
          msg = java.text.MessageFormat.format(res.getString(msg), args);
        }
        out.write("<P><FONT color=red><B>" + html(msg) + "</B></FONT></P>\n");
      }
      // The created object is shown only when there is no error and fqdn is non-empty.
      if (!"Error".equalsIgnoreCase(str(request, "LDAP.ErrorStatus")) && str(request, "fqdn").length() > 0)
        out.write("<P><B>" + html(res.getString("LDAP.Create.Created")) + "</B> " + link(str(request, "fqdn")) + "</P>\n");
      // The count is read from the attribute named LDAP.Wiz.Response.CountLDAP.Wiz.Response.Count
      // as it stands. Line i comes from LDAP.Wiz.Response.Count followed by i.
      for (int i = 0; i < count(request, "LDAP.Wiz.Response.CountLDAP.Wiz.Response.Count"); i++)
        out.write("<P>" + html(str(request, "LDAP.Wiz.Response.Count" + i)) + "</P>\n");
      // LDAP_Hidden_PBNavigation starts empty, and the clicked button's onclick sets WizPB_Back or
      // WizPB_Close before the post.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ldap.ObjectCreatorTask\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PBNavigation\" value=\"\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PanelID\" value=\"ldap.WizProgress\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"ldap.CreateWizClose\">\n");
      // The object class posted is LDAP Group only when isgroup is exactly "true", and LDAP Server
      // otherwise.
      out.write("<INPUT type=hidden name=\"LDAP_Hidden_ObjectClass\" value=\"" + ("true".equals(str(request, "isgroup")) ? "LDAP Group" : "LDAP Server") + "\">\n"
          + "<INPUT type=submit name=\"back\" value=\"" + html(res.getString("LDAP.Create.Back")) + "\" onclick=\"this.form.LDAP_Hidden_PBNavigation.value = 'WizPB_Back'\">\n"
          + "<INPUT type=submit name=\"close\" value=\"" + html(res.getString("LDAP.Create.Close")) + "\" onclick=\"this.form.LDAP_Hidden_PBNavigation.value = 'WizPB_Close'\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored. Other errors clear the buffer and go to handlePageException.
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
