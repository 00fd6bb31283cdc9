/*
 * Shows one text field holding the server's current LAN area, taken from an XML-like request
 * attribute, and posts a replacement only when the user changes it. On the server, the first value
 * element is extracted and unescaped. In the browser, a hidden field keeps the original. On every
 * input and on submit, the posted field is rewritten as empty when unchanged, as an empty v
 * element when cleared, or as a v element wrapping the escaped new value.
 */
package org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_;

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
 * Servlet for wanman/MemberOf.jsp, a server's LAN area page (merge-template wanman.MemberOf of the page
 * wanman.Server.MemberOfPage, com.novell.snapins.wanman.MemberOfPage). The page class's show (DirPropertyBookPage)
 * puts the server's "WANMAN:LAN Area Membership" into the request as eDir$target$&lt;safe name&gt;
 * (&lt;value&gt;..&lt;/value&gt;); a changed name goes back in that field (&lt;v&gt;&lt;value&gt;..&lt;/value&gt;&lt;/v&gt;, an emptied one as
 * &lt;v&gt;&lt;/v&gt;), which the page's save writes; its apply adds the server to the LAN area's members and takes it
 * from the old one's. The book's footer sends the form (nextState ok/apply).
 */
public final class MemberOf_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // This one string names the request attribute, all three form fields and the script's
      // lookups, so they must all be built from it.
      String safe = FwUtils.getSafeName("WANMAN:LAN Area Membership");
      Object o = request.getAttribute("eDir$target$" + safe);
      // DOTALL lets the value span line breaks, and the lazy group stops at the first closing
      // value tag, so only the first value element is read. A missing attribute gives an empty
      // string to match.
      Matcher m = Pattern.compile("<value>(.*?)</value>", Pattern.DOTALL).matcher(o == null ? "" : o.toString());
      // With no match the field starts empty. The ampersand entity is undone last, so the text
      // &amp;lt; ends as &lt; rather than as a less-than sign.
      String v = !m.find() ? "" : m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
      // xml escapes only the ampersand and angle brackets of the new value. isPageValid compares
      // the field with the hidden original, so retyping the original text counts as no change. It
      // always returns true, so submission is never blocked.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\n"
          + "function xml(s) { return s.replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;'); }\n"
          + "function isPageValid() {\n  var f = document.forms[0], v = f['_" + safe + "'].value;\n"
          + "  f['eDir$target$" + safe + "'].value = v == f['_orig_" + safe + "'].value ? '' : v == '' ? '<v></v>' : '<v><value>' + xml(v) + '</value></v>';\n"
          + "  return true;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // The message is shown only when its title attribute exists.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // The visible field is prefixed with an underscore and the original with _orig_. Only the
      // last hidden field, empty until the script runs, carries the change back, and its name
      // equals the attribute read above.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"return isPageValid()\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"Task.frameLevel\" value=\"1\">\n"
          + "<P>" + html(res.getString("WanmanSnapin.MemberOf.Label")) + "</P>\n"
          + "<INPUT type=text size=40 name=\"_" + safe + "\" value=\"" + html(v) + "\" oninput=\"isPageValid()\">\n"
          + "<INPUT type=hidden name=\"_orig_" + safe + "\" value=\"" + html(v) + "\">\n"
          + "<INPUT type=hidden name=\"eDir$target$" + safe + "\" value=\"\">\n"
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
