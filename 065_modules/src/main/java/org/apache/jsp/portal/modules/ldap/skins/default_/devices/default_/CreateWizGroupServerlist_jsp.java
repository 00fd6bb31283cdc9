/*
 * Serves the server list panel, whose only input is a free text area. The browser packs the names
 * into one hidden field, using the script written into the page head, and the form's onsubmit runs
 * that script before every post. On the server side, request attributes are read only for the
 * error message, and earlier entries are not written back, so the text area always starts empty.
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
 * Servlet for ldap/CreateWizGroupServerlist.jsp, the panel of ldap.ObjectCreatorTask that asks for the LDAP servers
 * of a new LDAP group. The names are typed one a line; on submit the page packs them (P:name1:name2P, each
 * URL-encoded, as eMFrameUtils.unpack reads them) into LDAP_Hidden_ServerList. Next goes on to
 * ldap.CreateWizGroupConfig, Back returns to the first panel (LDAP_Hidden_PBNavigation=WizPB_Back).
 */
public final class CreateWizGroupServerlist_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Missing attributes read as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * Empty means zero; other non-numeric text throws NumberFormatException into the catch block.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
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
      // packServers splits on LF or CRLF, trims each line, drops empty ones and URL-encodes the
      // rest, so a colon in a name becomes %3A and cannot break the packing. Backslashes are
      // doubled for the Java literal, so the browser receives /\r?\n/. Example: the lines " srv1
      // ", "" and "a:b" give P:srv1:a%3AbP, while only blank lines give an empty value rather than
      // PP.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n<SCRIPT language=\"JavaScript\">\n"
          + "function packServers(f) {\n  var lines = f.servers.value.split(/\\r?\\n/), v = [];\n"
          + "  for (var i = 0; i < lines.length; i++) {\n    var s = lines[i].replace(/^\\s+|\\s+$/g, '');\n"
          + "    if (s.length > 0) v.push(encodeURIComponent(s));\n  }\n"
          + "  f.LDAP_Hidden_ServerList.value = v.length == 0 ? '' : 'P:' + v.join(':') + 'P';\n  return true;\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // Same error display as the other panels: an LDAP.ErrMsgVar key is formatted with its Patch
      // arguments, otherwise LDAP.ErrMsg is shown as it is.
      if ("Error".equalsIgnoreCase(str(request, "LDAP.ErrorStatus"))) {
        String msg = str(request, "LDAP.ErrMsgVar");
        if (msg.length() == 0)
          msg = str(request, "LDAP.ErrMsg");
        else {
          Object[] args = new Object[count(request, "LDAP.ErrMsgArgsVar")];
          for (int i = 0; i < args.length; i++)
            args[i] = str(request, "LDAP.ErrMsgVar.Patch." + i);
          msg = java.text.MessageFormat.format(res.getString(msg), args);
        }
        out.write("<P><FONT color=red><B>" + html(msg) + "</B></FONT></P>\n");
      }
      // packServers always returns true, so submission always proceeds, and it runs for Back as
      // well as Next because both are submit buttons of this form. LDAP_Hidden_ServerList starts
      // empty and is filled only by that script.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"return packServers(this)\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ldap.ObjectCreatorTask\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PBNavigation\" value=\"\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_PanelID\" value=\"ldap.CreateWizGroupServerlist\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_ObjectClass\" value=\"LDAP Group\">\n"
          + "<INPUT type=hidden name=\"LDAP_Hidden_ServerList\" value=\"\">\n");
      // The text area is named servers, so its raw text is posted under that name alongside the
      // packed field.
      out.write("<P>" + html(res.getString("LDAP.Create.ServerList")) + "</P>\n"
          + "<TEXTAREA name=\"servers\" rows=5 cols=50></TEXTAREA><BR>\n"
          + "<INPUT type=submit name=\"back\" value=\"" + html(res.getString("LDAP.Create.Back")) + "\" onclick=\"this.form.LDAP_Hidden_PBNavigation.value = 'WizPB_Back'\">\n"
          + "<INPUT type=submit name=\"next\" value=\"" + html(res.getString("LDAP.Create.Next")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure drops the unflushed buffer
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
