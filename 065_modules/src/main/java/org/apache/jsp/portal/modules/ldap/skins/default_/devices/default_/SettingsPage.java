/*
 * Holds the shared rendering for the settings pages, which differ only in their attribute list and
 * extra fields. render reads each attribute's first value through value and its label from the
 * request. It builds one table row per attribute, with the editable field, a hidden copy of the
 * original value and an empty eDir$target$ slot. A submit script fills that slot only for fields
 * that changed. The method manages its own buffered page context and error handling, on behalf of
 * the servlet passed to it.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.fw.FwUtils;

/**
 * The form the LDAP server's and group's settings pages share (ServerConnectionsPage, ServerSearchesPage,
 * ServerTracingPage, ServerEvents, ReferralsPage): the page class's show (DirPropertyBookPage) puts each attribute's
 * value as eDir$target$&lt;safe name&gt; and its label as &lt;safe name&gt;DisplayName into the request; a changed field
 * goes back in eDir$target$&lt;safe name&gt; (&lt;v&gt;&lt;value&gt;..&lt;/value&gt;&lt;/v&gt;), which the page's save writes. Boolean
 * settings are a Yes/No choice, the others a text field.
 */
final class SettingsPage {

  /**
   * Only static helpers, so no instances are made.
   */
  private SettingsPage() {
  }

  /**
   * Escapes & first, so "a&b<c" becomes "a&amp;b&lt;c". Null becomes the empty string.
   */
  static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The first value of an attribute as the page class read it ("" if none). */
  static String value(HttpServletRequest request, String attr) {
    // Looks up the attribute under the same safe name that render uses for the form fields.
    Object o = request.getAttribute("eDir$target$" + FwUtils.getSafeName(attr));
    // A non-greedy match that spans line breaks takes only the first value:
    // "<v><value>389</value><value>636</value></v>" yields "389". No match yields the empty
    // string.
    Matcher m = Pattern.compile("<value>(.*?)</value>", Pattern.DOTALL).matcher(o == null ? "" : o.toString());
    if (!m.find()) return "";
    // &amp; is decoded last, so "&amp;lt;" becomes the literal text "&lt;" and not "<".
    return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
  }

  /** attrs: attribute name, "b" (Boolean) or "i" (Integer) in turn; extra: more form fields of the page class. */
  static void render(javax.servlet.Servlet page, HttpServletRequest request, HttpServletResponse response, String[] attrs, String extra)
        throws IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The caller's servlet owns the page context. The 8192-byte buffer lets the catch discard
      // partial output.
      jspPageContext = factory.getPageContext(page, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.LDAPResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      Object activePage = request.getAttribute("activePage");
      StringBuffer rows = new StringBuffer();
      StringBuffer names = new StringBuffer();
      // Steps by 2 over alternating name and type entries. An odd-length array makes attrs[i + 1]
      // throw, which the catch handles.
      for (int i = 0; i < attrs.length; i += 2) {
        String safe = FwUtils.getSafeName(attrs[i]);
        String v = value(request, attrs[i]);
        // Uses the request's display label when there is one, and otherwise the raw attribute
        // name.
        Object label = request.getAttribute(safe + "DisplayName");
        rows.append("<TR><TD>" + html(label == null ? attrs[i] : label) + "</TD><TD>");
        // A leading empty option stays selected when the value is neither true nor false, for
        // example when the attribute is unset.
        if ("b".equals(attrs[i + 1]))
          rows.append("<SELECT name=\"_" + safe + "\"><OPTION value=\"\"></OPTION>"
              + "<OPTION value=\"true\"" + ("true".equalsIgnoreCase(v) ? " selected" : "") + ">" + html(res.getString("LDAP.Label.Yes")) + "</OPTION>"
              + "<OPTION value=\"false\"" + ("false".equalsIgnoreCase(v) ? " selected" : "") + ">" + html(res.getString("LDAP.Label.No")) + "</OPTION></SELECT>");
        else
          rows.append("<INPUT type=text size=12 name=\"_" + safe + "\" value=\"" + html(v) + "\">");
        // The hidden original lets the script tell an edited value from an unchanged one. The
        // eDir$target$ field always starts empty.
        rows.append("<INPUT type=hidden name=\"_orig_" + safe + "\" value=\"" + html(v) + "\">"
            + "<INPUT type=hidden name=\"eDir$target$" + safe + "\" value=\"\"></TD></TR>\n");
        // Collects the quoted safe names for the script, comma-separated, for example 'a','b'.
        names.append(names.length() == 0 ? "" : ",").append("'" + safe + "'");
      }
      // On submit, a non-empty value that differs from the original is wrapped: 389 changed to
      // 1389 posts "<v><value>1389</value></v>". An unchanged or blank field posts an empty slot,
      // so clearing a field sends nothing for it.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nvar fields = [" + names + "];\n"
          + "function xml(s) { return s.replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;'); }\n"
          + "function syncTab(page) { }\n"
          + "function isPageValid() {\n  var f = document.forms[0];\n  for (var i = 0; i < fields.length; i++) {\n"
          + "    var v = f['_' + fields[i]].value;\n"
          + "    f['eDir$target$' + fields[i]].value = (v != '' && v != f['_orig_' + fields[i]].value) ? '<v><value>' + xml(v) + '</value></v>' : '';\n"
          + "  }\n  return true;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // extra goes in before the table, inside the form, so those fields are posted together with
      // the settings.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"return isPageValid()\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(activePage) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(activePage) + "\">\n" + extra
          + "<TABLE>\n<TR><TH align=left>" + html(res.getString("LDAP.Label.Settings")) + "</TH><TH align=left>" + html(res.getString("LDAP.Label.Value")) + "</TH></TR>\n"
          + rows + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException passes silently. Other errors clear the buffer and go to
      // handlePageException.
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
