/*
 * Draws the first wizard panel and refills it from the previous post. Unlike the later panels, it
 * reads the class, name and context back from request parameters, while the error text comes from
 * request attributes set by the task. One form carries both buttons; a hidden Create field, false
 * by default and set to true by script on the Create button, tells the two posts apart.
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
 * Servlet for ldap/CreateWizObjectInfo.jsp, the first panel of the task ldap.ObjectCreatorTask (merge-template
 * ldap.CreateWizObjectInfo, com.novell.admin.ldap.ObjectCreatorTask). The panel posts LDAP_Hidden_PanelID (its own
 * id), the new object's context LDAP_Hidden_ObjCxt, name LDAP_Hidden_ObjName and class LDAP_Hidden_ObjectClass
 * (LDAP Server or LDAP Group). Create=true creates the object at once (the task then shows ldap.WizProgress);
 * Next goes on to the host server of an LDAP server (ldap.CreateWizServerHost) or to the servers of an LDAP group
 * (ldap.CreateWizGroupServerlist). The task's refusal
 * (LDAP.ErrorStatus Error, LDAP.ErrMsgVar with its LDAP.ErrMsgVar.Patch.N) is shown above the fields.
 */
public final class CreateWizObjectInfo_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes text and double-quoted attribute values, with & first so the entities added later are
   * not escaped twice. A parameter that is null on the first visit prints as an empty value.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Reads request attributes set by the task; a missing one reads as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * Argument count from LDAP.ErrMsgArgsVar; empty means zero, and other non-numeric text throws
   * into the catch block.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("ldap.Task.ObjectCreatorTask");
      // The posted class decides which option is preselected; it is null on a first visit.
      String cls = request.getParameter("LDAP_Hidden_ObjectClass");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // A refusal is shown only when LDAP.ErrorStatus equals Error, ignoring case.
      if ("Error".equalsIgnoreCase(str(request, "LDAP.ErrorStatus"))) {
        String msg = str(request, "LDAP.ErrMsgVar");
        if (msg.length() == 0)
          msg = str(request, "LDAP.ErrMsg");
        else {
          // Example: LDAP.ErrMsgArgsVar 2, with Patch.0 cn=x and Patch.1 o=y, fills arguments 0
          // and 1 of the bundle pattern with those strings; a missing Patch attribute becomes an
          // empty string.
          Object[] args = new Object[count(request, "LDAP.ErrMsgArgsVar")];
          for (int i = 0; i < args.length; i++)
            args[i] = str(request, "LDAP.ErrMsgVar.Patch." + i);
          // A key missing from the bundle throws MissingResourceException and sends the page to
          // error handling.
          msg = java.text.MessageFormat.format(res.getString(msg), args);
        }
        out.write("<P><FONT color=red><B>" + html(msg) + "</B></FONT></P>\n");
      }
      // LDAP_Hidden_PBNavigation is always posted empty from this panel, which has no Back button.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ldap.ObjectCreatorTask\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PBNavigation\" value=\"\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PanelID\" value=\"ldap.CreateWizObjectInfo\">\n");
      // Create is false on every render, so Next always posts false, and only the Create button's
      // script posts true. Only the LDAP Group option can be marked selected; for any other or
      // missing class, the browser shows the first option, LDAP Server.
      out.write("<INPUT type=hidden name=\"Create\" value=\"false\">\n<TABLE>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Create.Class")) + "</TD><TD><SELECT name=\"LDAP_Hidden_ObjectClass\">"
          + "<OPTION value=\"LDAP Server\">" + html(res.getString("LDAP.Create.Server")) + "</OPTION>"
          + "<OPTION value=\"LDAP Group\"" + ("LDAP Group".equals(cls) ? " selected" : "") + ">" + html(res.getString("LDAP.Create.Group")) + "</OPTION></SELECT></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Create.Name")) + "</TD><TD><INPUT type=text name=\"LDAP_Hidden_ObjName\" size=40 value=\"" + html(request.getParameter("LDAP_Hidden_ObjName")) + "\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("LDAP.Create.Context")) + "</TD><TD><INPUT type=text name=\"LDAP_Hidden_ObjCxt\" size=40 value=\"" + html(request.getParameter("LDAP_Hidden_ObjCxt")) + "\"></TD></TR>\n"
          + "</TABLE>\n<INPUT type=submit name=\"next\" value=\"" + html(res.getString("LDAP.Create.Next")) + "\">\n"
          + "<INPUT type=submit name=\"create\" value=\"" + html(res.getString("LDAP.Create.Create")) + "\" onclick=\"this.form.Create.value = 'true'\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure clears the unflushed buffer
      // and goes to the page's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every exit once the factory was obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
