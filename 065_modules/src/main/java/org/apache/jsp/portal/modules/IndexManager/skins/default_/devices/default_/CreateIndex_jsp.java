/*
 * Renders the form that names a new index, picks one of the server's attributes and a rule that
 * attribute allows, and posts them for creation. The attribute count and each attribute's name and
 * rule set are read from request attributes. Each option carries its rule set in a custom "rules"
 * HTML attribute, and the page script fillRules rebuilds the rule list from it on load and
 * whenever the attribute changes. The form always posts IMAction Create with nextState apply.
 */
package org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_;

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
 * Servlet for IndexManager/CreateIndex.jsp, the create-index page (merge-template IndexManager.CreateIndex of the task
 * IndexManager.CreateIndexTask, opened from the server's index page with NCPServer.EncodedDN and the book's
 * activePage). CreateIndexTask puts the server's attributes into the request: Server.Attribute.Count and
 * Server.Attribute.N.Name / .Rules (AttrUtil: RuleAll, RulePresenceValue or RulePresence). The page sends the new
 * index (newIndexName, newIndexAttribute, newIndexRule) with IMAction Create to the open property book
 * (fw.ModifyObject, nextState apply), whose MainPage.save creates it and shows the index page again.
 */
public final class CreateIndex_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * The ampersand goes first so later entities are not escaped twice, and null prints as "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static String str(HttpServletRequest request, String name) {
    // Only request attributes are read here, never parameters, and a missing one gives "".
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
      ResourceBundle res = ResourceBundle.getBundle("templates.IndexManagementResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // A missing count gives zero attributes. A value that is not a number throws
      // NumberFormatException, which ends the page through the catch below.
      int count = str(request, "Server.Attribute.Count").length() == 0 ? 0 : Integer.parseInt(str(request, "Server.Attribute.Count"));

      // the rules each attribute's syntax allows (AttrUtil.getRuleList)
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nvar rules = { RuleAll: [\"Value\", \"Presence\", \"Substring\"], "
          + "RulePresenceValue: [\"Value\", \"Presence\"], RulePresence: [\"Presence\"] };\n"
          + "var names = { Value: \"" + html(res.getString("IndexManager.FIRULE_VALUE")) + "\", Presence: \""
          + html(res.getString("IndexManager.FIRULE_PRESENCE")) + "\", Substring: \"" + html(res.getString("IndexManager.FIRULE_SUBSTRING")) + "\" };\n"
          + "function fillRules()\n{\n   var f = document.forms[0], a = f.newIndexAttribute, r = f.newIndexRule;\n"
          + "   var list = a.selectedIndex < 0 ? [] : rules[a.options[a.selectedIndex].getAttribute(\"rules\")];\n"
          + "   r.options.length = 0;\n   for (var i = 0; i < list.length; i++) r.options[i] = new Option(names[list[i]], list[i]);\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\" onload=\"fillRules()\">\n");
      // Shown only when a title attribute exists, and a missing body then prints as empty.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // activePage is taken from the request parameter the opener sent, not from an attribute, so
      // the book returns to the same page after the create.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"fw.ModifyObject\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"apply\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(request.getParameter("activePage")) + "\">\n"
          + "<INPUT type=hidden name=\"IMAction\" value=\"Create\">\n<TABLE>\n"
          + "<TR><TD>" + html(res.getString("IndexManager.Column.Name")) + "</TD><TD><INPUT type=text name=\"newIndexName\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("IndexManager.Column.Attribute")) + "</TD><TD><SELECT name=\"newIndexAttribute\" onchange=\"fillRules()\">\n");
      // One option per index 0 to count-1. An index with no Name attribute yields an option with
      // an empty value and label.
      for (int i = 0; i < count; i++) {
        String name = str(request, "Server.Attribute." + i + ".Name");
        // The "rules" value must be a key of the script's rules table. For example,
        // RulePresenceValue makes fillRules offer Value and Presence, labelled with the bundle's
        // FIRULE strings.
        out.write("<OPTION value=\"" + html(name) + "\" rules=\"" + html(str(request, "Server.Attribute." + i + ".Rules")) + "\">" + html(name) + "</OPTION>\n");
      }
      // The rule list is written empty and filled in the browser on load. With no attributes,
      // selectedIndex is -1, so fillRules leaves it empty.
      out.write("</SELECT></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("IndexManager.Column.Rule")) + "</TD><TD><SELECT name=\"newIndexRule\"></SELECT></TD></TR>\n"
          + "</TABLE>\n<INPUT type=submit value=\"" + html(res.getString("IndexManager.Action.Create")) + "\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Only unflushed output is dropped, so a page past the 8192-character buffer may already
        // be partly sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // SkipPageException ends the page quietly, and every other failure is handed to the
        // container.
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always runs so the page context is released even after an error.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
