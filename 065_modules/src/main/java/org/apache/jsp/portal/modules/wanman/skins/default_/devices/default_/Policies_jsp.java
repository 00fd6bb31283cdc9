/*
 * Builds an editable form from one delimited request string that holds name, policy, name, policy
 * and so on. It splits the string into pairs, rebuilds a normalized copy for a hidden field, and
 * renders one name/textarea row per pair plus one blank row. Inline JavaScript re-joins the
 * visible rows into the hidden field and its count on every edit, so what is posted always matches
 * the fields on screen. Resource keys from templates.WanmanResources supply the attribute name,
 * the count field name and the delimiter.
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
 * Servlet for wanman/Policies.jsp, the page of the WAN policies (merge-template wanman.Policies of the pages
 * wanman.Server.PoliciesPage and wanman.LanArea.PoliciesPage, com.novell.snapins.wanman.PoliciesPage). PoliciesPage
 * puts the policies into the request as one string under the name templates.WanmanResources gives
 * WanmanSnapinConstants.AllPolicies: name, delimiter, policy, delimiter, name, ... and their count under
 * WanmanSnapinConstants.PolicyCount; after a failed save the parser's messages PolicyError.0 .. PolicyError.count-1.
 * The page shows one name field and one text field per policy and an empty pair for a new one; a change writes the
 * posted string again (every name and policy followed by the delimiter, as WanmanPolicyTask.readHttpParams takes
 * it). The book's footer sends the form (nextState ok/apply).
 */
public final class Policies_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the characters that could end an attribute value or open a tag, with the ampersand
   * replaced first so the added entities are not escaped again. Null becomes an empty string.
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // The bundle supplies the request attribute name, which also becomes the hidden field's
      // name, so the form posts the value back under the same key it was read from.
      String all = res.getString("WanmanSnapinConstants.AllPolicies");
      String count = res.getString("WanmanSnapinConstants.PolicyCount");
      String delim = res.getString("WanmanSnapinConstants.Delimiter");
      // The quoted pattern makes the delimiter match literally. Limit -1 keeps trailing empty
      // pieces, so "n1;p1;" with ";" gives ["n1","p1",""]. The empty-string guard is needed
      // because "".split would return one empty element rather than none.
      String[] parts = str(request, all).length() == 0 ? new String[0] : str(request, all).split(java.util.regex.Pattern.quote(delim), -1);
      StringBuilder posted = new StringBuilder();
      // Only complete pairs are copied. For "n1;p1;x" the result is "n1;p1;" and the unpaired "x"
      // is left out of the hidden value.
      for (int i = 0; i + 1 < parts.length; i += 2)
        posted.append(parts[i]).append(delim).append(parts[i + 1]).append(delim);

      // The delimiter is put into a JavaScript string literal. Backslashes are doubled before
      // quotes are escaped, so the backslashes added for quotes are not doubled as well.
      // joinPolicies skips any row whose name or policy is empty and counts only the rows it
      // keeps.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\n"
          + "function joinPolicies()\n{\n   var f = document.forms[0], d = \"" + delim.replace("\\", "\\\\").replace("\"", "\\\"") + "\", s = \"\", n = 0;\n"
          + "   for (var i = 0; f[\"name\" + i] != null; i++)\n"
          + "      if (f[\"name\" + i].value != \"\" && f[\"policy\" + i].value != \"\") { s += f[\"name\" + i].value + d + f[\"policy\" + i].value + d; n++; }\n"
          + "   f[\"" + all + "\"].value = s;\n   f[\"" + count + "\"].value = n;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // The message is shown only when a title attribute exists. A missing body then renders as
      // empty text.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // Error messages left by a failed save. A non-numeric count throws and falls through to the
      // page exception handling.
      int errors = str(request, "PolicyError.count").length() == 0 ? 0 : Integer.parseInt(str(request, "PolicyError.count"));
      for (int i = 0; i < errors; i++)
        out.write("<P>" + html(request.getAttribute("PolicyError." + i)) + "</P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"Task.frameLevel\" value=\"1\">\n"
          + "<INPUT type=hidden name=\"" + html(all) + "\" value=\"" + html(posted) + "\">\n"
          + "<INPUT type=hidden name=\"" + html(count) + "\" value=\"" + (parts.length / 2) + "\">\n<TABLE>\n");
      // The bound uses <= so there is one extra row. For ["n1","p1",""] rows 0 and 1 appear, and
      // row 1 takes the trailing empty piece as its name. For "n1;p1;x" row 1 shows "x" with an
      // empty policy.
      for (int i = 0; i <= parts.length / 2; i++) {
        String name = 2 * i < parts.length ? parts[2 * i] : "", policy = 2 * i + 1 < parts.length ? parts[2 * i + 1] : "";
        out.write("<TR><TD valign=top><INPUT type=text name=\"name" + i + "\" value=\"" + html(name) + "\" oninput=\"joinPolicies()\"></TD>"
            + "<TD><TEXTAREA name=\"policy" + i + "\" rows=8 cols=60 oninput=\"joinPolicies()\">" + html(policy) + "</TEXTAREA></TD></TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Other failures discard buffered output before
      // the error page is rendered.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context, whether the body succeeded or threw.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
