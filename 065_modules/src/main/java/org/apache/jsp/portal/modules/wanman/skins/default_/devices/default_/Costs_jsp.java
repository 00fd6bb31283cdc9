/*
 * Builds an editable table of costs from one comma-joined request attribute whose name comes from
 * the resource bundle, and keeps that attribute's hidden field in step with the table through a
 * browser script. Each record takes four comma fields, so the server splits the string and groups
 * it by four. joinCosts rebuilds the string and the count from every row whose cost, start and
 * stop are filled in. The blank last row is how a new cost is entered, and incomplete rows are not
 * sent.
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
 * Servlet for wanman/Costs.jsp, the costs page of a LAN area or a server (merge-template wanman.Costs of the pages
 * wanman.LanArea.CostsPage and wanman.Server.CostsPage, com.novell.snapins.wanman.CostsPage). WanmanCostTask puts the
 * costs into the request as one string under the name templates.WanmanResources gives WanmanSnapinConstants.AllCosts:
 * cost, address type (1 IP, 0 IPX), start address, stop address, cost, ... joined by ",", and their count under
 * WanmanSnapinConstants.CostCount; it reads the posted fields of those names back the same way. The page shows one
 * row per cost and an empty row for a new one; a change writes both fields again. The book's footer sends the form
 * (nextState ok/apply).
 */
public final class Costs_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the characters that matter in element text and in double-quoted attribute values, and
   * turns null into the empty string. The ampersand is replaced first so the entities added
   * afterwards are not escaped twice.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Reads a request attribute, not a parameter, as text; a missing one reads as the empty string.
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
      // The locale falls back to the JVM default when the request gives none. A missing bundle or
      // key throws MissingResourceException, which the catch passes to the page context.
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // all and count hold field names, not values; reading both from the bundle lets the page and
      // the task agree on one name.
      String all = res.getString("WanmanSnapinConstants.AllCosts");
      String count = res.getString("WanmanSnapinConstants.CostCount");
      // An empty or missing attribute gives no parts instead of one empty part. The limit -1 keeps
      // trailing empty fields, so "3,0,a," still splits into four parts with an empty stop.
      String[] parts = str(request, all).length() == 0 ? new String[0] : str(request, all).split(",", -1);
      // Only whole records are counted: 9 parts give n = 2, and the ninth part is not shown. The
      // count field below is written from n, not from the CostCount attribute.
      int n = parts.length / 4;

      // joinCosts walks cost0, cost1 and so on until a row is missing, so rows must be numbered
      // from 0 without gaps. It writes the joined string and its record count into the hidden
      // fields named by all and count. syncTab does nothing.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\n"
          + "function joinCosts()\n{\n   var f = document.forms[0], s = \"\", n = 0;\n"
          + "   for (var i = 0; f[\"cost\" + i] != null; i++)\n"
          + "      if (f[\"cost\" + i].value != \"\" && f[\"start\" + i].value != \"\" && f[\"stop\" + i].value != \"\") {\n"
          + "         s += (n == 0 ? \"\" : \",\") + f[\"cost\" + i].value + \",\" + f[\"type\" + i].value + \",\" + f[\"start\" + i].value + \",\" + f[\"stop\" + i].value; n++; }\n"
          + "   f[\"" + all + "\"].value = s;\n   f[\"" + count + "\"].value = n;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // The message is shown only when the title attribute exists; a null body prints as nothing.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // Until the script runs, the joined field holds the string as received and the count field
      // holds n, so a post without edits returns the costs unchanged. The active page is sent both
      // as nextPage and as activePage.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(request.getAttribute("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"Task.frameLevel\" value=\"1\">\n"
          + "<INPUT type=hidden name=\"" + html(all) + "\" value=\"" + html(str(request, all)) + "\">\n"
          + "<INPUT type=hidden name=\"" + html(count) + "\" value=\"" + n + "\">\n<TABLE>\n"
          + "<TR><TH>" + html(res.getString("WanmanSnapinConstants.Cost")) + "</TH><TH>" + html(res.getString("WanmanSnapin.Costs.Type"))
          + "</TH><TH>" + html(res.getString("WanmanSnapin.Costs.Start")) + "</TH><TH>" + html(res.getString("WanmanSnapin.Costs.Stop")) + "</TH></TR>\n");
      // Runs n + 1 times: indices 0 to n-1 show the records, and index n is the blank row for a
      // new cost.
      for (int i = 0; i <= n; i++) {
        // Record i occupies parts 4i to 4i+3 in the order cost, type, start, stop; for i = 1 that
        // is parts 4 to 7. The blank row starts with type 1.
        String cost = i < n ? parts[4 * i] : "", type = i < n ? parts[4 * i + 1] : "1";
        String start = i < n ? parts[4 * i + 2] : "", stop = i < n ? parts[4 * i + 3] : "";
        // Any type other than "1", including an empty one, preselects the option with value 0.
        // Every edit or type change calls joinCosts, so the hidden fields always hold the latest
        // input.
        out.write("<TR><TD><INPUT type=text size=6 name=\"cost" + i + "\" value=\"" + html(cost) + "\" oninput=\"joinCosts()\"></TD>"
            + "<TD><SELECT name=\"type" + i + "\" onchange=\"joinCosts()\"><OPTION value=\"1\"" + ("1".equals(type) ? " selected" : "") + ">"
            + html(res.getString("WanmanSnapin.Costs.IP")) + "</OPTION><OPTION value=\"0\"" + ("1".equals(type) ? "" : " selected") + ">"
            + html(res.getString("WanmanSnapin.Costs.IPX")) + "</OPTION></SELECT></TD>"
            + "<TD><INPUT type=text name=\"start" + i + "\" value=\"" + html(start) + "\" oninput=\"joinCosts()\"></TD>"
            + "<TD><INPUT type=text name=\"stop" + i + "\" value=\"" + html(stop) + "\" oninput=\"joinCosts()\"></TD></TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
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
