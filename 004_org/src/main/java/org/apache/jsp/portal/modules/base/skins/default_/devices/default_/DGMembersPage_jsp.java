/*
 * Builds the members page from request attributes. IsDynamicParam picks the layout, and the packed
 * UniqueMembersParam and ExcludedMembersParam are written to hidden fields as received and also
 * unpacked into editable select lists. Edits stay on the client: addValue and removeValue change
 * only the options, and isPageValid must run before submit to pack the options back into the
 * hidden fields. Shared script, the message bar and book variables come from included fragments
 * whose paths the request's conduit supplies.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for base/DGMembersPage.jsp, the members page of a group's property book (merge-template base.DGMembersPage
 * of com.novell.emframe.base.DGMembersPage). It lists what the page class put in the results: a dynamic group's
 * dynamic members (DynamicMembersParam, read-only), its static members (UniqueMembersParam, packed) and its excluded
 * members (ExcludedMembersParam, packed); a static group's members only (UniqueMembersParam, labelled with
 * attributeDisplayName). Static and excluded members can be added by name and removed; isPageValid() packs both lists
 * into uniqueMembersHiddenField and excludedMembersHiddenField, what the page's cache reads before apply.
 */
public final class DGMembersPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes for HTML text and attributes; & goes first so later entities stay intact, and null
   * becomes empty.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A list of names the user edits: a select, a name field, Add and Remove. */
  private static String list(String name, String label, String[] values, ResourceBundle dev) {
    // multiple lets several options be selected and removed with one click.
    StringBuffer sb = new StringBuffer("<p>" + html(label) + "<br>\n<select name=\"" + name + "\" size=\"5\" multiple style=\"WIDTH: 450px\">\n");
    for (int i = 0; i < values.length; i++)
      sb.append("<option>" + html(values[i]) + "</option>\n");
    return sb.append("</select><br>\n<input type=text name=\"" + name + "Name\" size=40>\n"
        + "<input type=button value=\"" + html(dev.getString("Button.AddValuePlus.alt")) + "\" onClick=\"addValue('" + name + "')\">\n"
        + "<input type=button value=\"" + html(dev.getString("Button.RemoveValueMinus.alt")) + "\" onClick=\"removeValue('" + name + "')\">\n</p>\n")
        .toString();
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
      JSPConduit c = new JSPConduit(request);
      Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
      ResourceBundle base = ResourceBundle.getBundle("BaseResources", locale);
      ResourceBundle dev = ResourceBundle.getBundle("DevResources", locale);
      // Only the string "true" selects the dynamic layout; a missing attribute or a Boolean value
      // gives the static one.
      boolean dynamic = "true".equals(request.getAttribute("IsDynamicParam"));
      Object unique = request.getAttribute("UniqueMembersParam");
      Object excluded = request.getAttribute("ExcludedMembersParam");

      // packList writes P, then a colon and the URI-encoded text of each option, then P. For
      // example, options a and "b c" give "P:a:b%20cP", and an empty list gives "PP". isPageValid
      // always returns true, and it fills the excluded field only when that list exists.
      // removeValue walks backwards because deleting an option shifts the indexes of the options
      // after it.
      out.write("<html>\n<head>\n<title>" + html(base.getString("DynamicGroup.QueryResultsLabel")) + "</title>\n<script>\n"
          + "function packList(name)\n{\n   var o = document.forms[0][name].options;\n   var s = 'P';\n"
          + "   for (var i = 0; i < o.length; i++) s += ':' + encodeURIComponent(o[i].text);\n   return s + 'P';\n}\n"
          + "function isPageValid()\n{\n   var f = document.forms[0];\n"
          + "   f.uniqueMembersHiddenField.value = packList('uniqueMembersControl');\n"
          + "   if (f.excludedMembersControl) f.excludedMembersHiddenField.value = packList('excludedMembersControl');\n"
          + "   return true;\n}\n"
          + "function addValue(name)\n{\n   var f = document.forms[0];\n   var v = f[name + 'Name'].value;\n"
          + "   if (v.length > 0) { f[name].options[f[name].options.length] = new Option(v); f[name + 'Name'].value = ''; }\n}\n"
          + "function removeValue(name)\n{\n   var o = document.forms[0][name].options;\n"
          + "   for (var i = o.length - 1; i >= 0; i--) if (o[i].selected) o[i] = null;\n}\n"
          + "</script>\n");
      // Sends what has been written so far before the script fragment adds its output inside the
      // head.
      out.flush();
      // c.getPath maps each fragment name to the path the include uses.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      // The form posts to the frameservice servlet under the application's context path.
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"DGMembersPageForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      // The message bar and book variables are included after the form tag opens, so their output
      // sits inside the form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The hidden fields start with the packed values exactly as received, so a post made without
      // isPageValid sends the lists unchanged.
      out.write("<input type=hidden name=\"uniqueMembersHiddenField\" value=\"" + html(unique) + "\">\n"
          + "<input type=hidden name=\"excludedMembersHiddenField\" value=\"" + html(excluded) + "\">\n");
      // A missing or empty value is passed to unpack as null, together with the request's context
      // from FwUtils.
      String[] uniqueNames = eMFrameUtils.unpack(unique == null || "".equals(unique) ? null : unique.toString(), FwUtils.getMContext(request));
      if (dynamic) {
        // Dynamic members have no add or remove controls and no hidden field; they are only
        // displayed.
        out.write("<p>" + html(base.getString("DynamicGroup.QueryResultsLabel")) + "<br>\n<select name=\"dynamicMembersControl\" size=\"6\" style=\"WIDTH: 450px\">\n");
        Object members = request.getAttribute("DynamicMembersParam");
        // Anything that is not a Collection, including null, leaves the list empty.
        if (members instanceof Collection)
          for (Iterator i = ((Collection) members).iterator(); i.hasNext(); )
            out.write("<option>" + html(i.next()) + "</option>\n");
        // The count comes from its own attribute, DynamicMembersParamCount, not from the number of
        // options written.
        out.write("</select><br>\n" + html(base.getString("DynamicGroup.CountLabel")) + " " + html(request.getAttribute("DynamicMembersParamCount")) + "</p>\n");
        out.write(list("uniqueMembersControl", base.getString("DynamicGroup.StaticMembersLabel"), uniqueNames, dev));
        // Unpacked the same way as the static list, but only for a dynamic group.
        String[] excludedNames = eMFrameUtils.unpack(excluded == null || "".equals(excluded) ? null : excluded.toString(), FwUtils.getMContext(request));
        out.write(list("excludedMembersControl", base.getString("DynamicGroup.ExcludedMembersLabel"), excludedNames, dev));
      } else {
        // A static group has no excluded list, so isPageValid skips that hidden field.
        // String.valueOf prints a missing label as "null".
        out.write(list("uniqueMembersControl", String.valueOf(request.getAttribute("attributeDisplayName")), uniqueNames, dev));
      }
      out.write("</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without a report; any other error clears the buffer and
      // goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
