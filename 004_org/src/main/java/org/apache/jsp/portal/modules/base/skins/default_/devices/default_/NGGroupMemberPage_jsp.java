/*
 * Renders an editable list of member groups and a read-only list of nested members. Both are
 * unpacked from packed request attributes by eMFrameUtils.unpack, using the request's context from
 * FwUtils. isPageValid repacks whatever the editable list holds. Add and remove controls are
 * written only when the group is nested, and addValue and removeValue change the list in the
 * browser.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
 * Servlet for base/NGGroupMemberPage.jsp, the members page of a nested group's property book (merge-template
 * base.NGGroupMemberPage of com.novell.emframe.base.NGGroupMemberPage): the groups
 * that are members of the group (GroupMembersParam, packed, labelled with attributeDisplayName), which can be added
 * by name and removed while the group is nested (IsNestedSettingParam), and its members through nesting
 * (GroupMembersNestedParam, read-only, GroupMembersNestedParamCount of them). isPageValid() packs the list into
 * GroupMembersHiddenField ("empty" for none), what the page's cache reads.
 */
public final class NGGroupMemberPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & is replaced first so later entities are not double-escaped; null prints as empty.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Turns both a null and an empty packed value into null before unpacking. Each unpacked name is
   * escaped into option text with no value attribute.
   */
  private static String options(Object packed, HttpServletRequest request) {
    String[] names = eMFrameUtils.unpack(packed == null || "".equals(packed) ? null : packed.toString(), FwUtils.getMContext(request));
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < names.length; i++)
      sb.append("<option>" + html(names[i]) + "</option>\n");
    return sb.toString();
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
      // Only the String "true" counts as nested; a Boolean or any other value hides the add and
      // remove controls.
      boolean nested = "true".equals(request.getAttribute("IsNestedSettingParam"));
      Object members = request.getAttribute("GroupMembersParam");

      // isPageValid starts with P, adds ':' plus each URI-encoded option text and closes with P,
      // so options g1 and a b pack to P:g1:a%20bP. encodeURIComponent also escapes ':', so names
      // cannot break the separators, and an empty list posts the literal empty. removeValue walks
      // backwards so removing an option never shifts an unvisited one into the current index.
      out.write("<html>\n<head>\n<title>" + html(base.getString("base.NGGroupMemberPage")) + "</title>\n<script>\n"
          + "function isPageValid()\n{\n   var f = document.forms[0];\n   var o = f.groupMembersControl.options;\n"
          + "   var s = 'P';\n   for (var i = 0; i < o.length; i++) s += ':' + encodeURIComponent(o[i].text);\n"
          + "   f.GroupMembersHiddenField.value = o.length == 0 ? 'empty' : s + 'P';\n   return true;\n}\n"
          + "function addValue()\n{\n   var f = document.forms[0];\n   var v = f.groupMembersControlName.value;\n"
          + "   if (v.length > 0) { f.groupMembersControl.options[f.groupMembersControl.options.length] = new Option(v); f.groupMembersControlName.value = ''; }\n}\n"
          + "function removeValue()\n{\n   var o = document.forms[0].groupMembersControl.options;\n"
          + "   for (var i = o.length - 1; i >= 0; i--) if (o[i].selected) o[i] = null;\n}\n"
          + "</script>\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"NGGroupMemberPageForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      // The include's flush flag pushes the buffered form tag out first, keeping it ahead of the
      // message bar.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The hidden field carries the packed value exactly as received, HTML-escaped, so a post
      // that skips isPageValid returns it unchanged.
      out.write("<input type=hidden name=\"GroupMembersHiddenField\" value=\"" + html(members) + "\">\n"
          + "<p>" + html(request.getAttribute("attributeDisplayName")) + "<br>\n"
          + "<select name=\"groupMembersControl\" size=\"5\" multiple style=\"WIDTH: 450px\">\n" + options(members, request) + "</select><br>\n");
      // Without nesting, the list is still shown but no control can change it; a note replaces the
      // buttons.
      if (nested)
        out.write("<input type=text name=\"groupMembersControlName\" size=40>\n"
            + "<input type=button value=\"" + html(dev.getString("Button.AddValuePlus.alt")) + "\" onClick=\"addValue()\">\n"
            + "<input type=button value=\"" + html(dev.getString("Button.RemoveValueMinus.alt")) + "\" onClick=\"removeValue()\"></p>\n");
      else
        out.write(html(base.getString("NestedGroup.NotNestedNote")) + "</p>\n");
      // The nested count is printed as given rather than derived from the list, and a missing
      // count prints nothing.
      out.write("<p>" + html(base.getString("NestedGroup.NestedMembersLabel")) + "<br>\n"
          + "<select name=\"nestedMembersControl\" size=\"5\" style=\"WIDTH: 450px\">\n"
          + options(request.getAttribute("GroupMembersNestedParam"), request) + "</select><br>\n"
          + html(base.getString("DynamicGroup.CountLabel")) + " " + html(request.getAttribute("GroupMembersNestedParamCount")) + "</p>\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is dropped; other errors, including missing resource keys, clear
      // unflushed output and reach handlePageException.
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
