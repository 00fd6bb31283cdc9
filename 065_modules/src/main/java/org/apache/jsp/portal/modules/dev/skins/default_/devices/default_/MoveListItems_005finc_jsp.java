/*
 * Writes one script block of helpers for paired select boxes. Its only server-side value is the
 * localized empty-list placeholder taken from FwResources. moveListItems keeps each list holding
 * either real items or exactly one placeholder, and it re-sorts the target. sortOptions does the
 * sorting for both public sort functions. On failure the buffered output is cleared before error
 * handling.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MoveListItems_inc.jsp, included into the head of the pages with two lists whose items move from
 * one to the other (available and assigned tasks, roles, pages, object types, attributes): emptyListBracket, the
 * text of the one item of an empty list (Generic.EmptyListBracket); moveListItems(from, to), which moves the
 * selected items and answers whether one moved; sortLists(list), the items of a select (or its options) in the order
 * of their text; and sortListsWithAnythingOrNothing(list), the same with the bracketed items ([Anything], [Nothing])
 * first. Used by the role-based services pages and the schema wizards.
 */
public final class MoveListItems_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Selected first, so the placeholder lookup below uses this table.
      c.stringTable("FwResources");
      // moveListItems skips the placeholder even when it is selected. It drops the target's lone
      // placeholder before the first real item lands. It steps i back after each removal because
      // the next option slides into slot i, so moving both items of [a, b] leaves the source
      // holding just the placeholder. sortOptions accepts a select or its options and copies out
      // text, value, title and selection. It sorts case-insensitively and writes new options back.
      // With brackets first, 1st and [Anything] become [Anything], 1st; a plain sort gives 1st,
      // [Anything].
      out.write("<SCRIPT language=\"JavaScript\">\n"
          + "var emptyListBracket = \"" + JSPConduit.toScript(c.string("Generic.EmptyListBracket")) + "\";\n"
          + "function moveListItems(fromList, toList)\n{\n"
          + "   var moved = false;\n"
          + "   for (var i = 0; i < fromList.options.length; i++)\n   {\n"
          + "      var o = fromList.options[i];\n"
          + "      if (!o.selected || o.text == emptyListBracket) continue;\n"
          + "      if (toList.options.length == 1 && toList.options[0].text == emptyListBracket) toList.options[0] = null;\n"
          + "      var n = new Option(o.text, o.value); n.title = o.title;\n"
          + "      toList.options[toList.options.length] = n;\n"
          + "      fromList.options[i--] = null;\n"
          + "      moved = true;\n   }\n"
          + "   if (fromList.options.length == 0) fromList.options[0] = new Option(emptyListBracket, \"\");\n"
          + "   if (moved) sortLists(toList.options);\n"
          + "   return moved;\n}\n"
          + "function sortOptions(options, bracketsFirst)\n{\n"
          + "   if (options.options) options = options.options;\n"
          + "   var a = new Array();\n"
          + "   for (var i = 0; i < options.length; i++) a[i] = { text: options[i].text, value: options[i].value, title: options[i].title, selected: options[i].selected };\n"
          + "   a.sort(function(x, y) {\n"
          + "      var bx = bracketsFirst && x.text.charAt(0) == '[', by = bracketsFirst && y.text.charAt(0) == '[';\n"
          + "      if (bx != by) return bx ? -1 : 1;\n"
          + "      var s = x.text.toLowerCase(), t = y.text.toLowerCase();\n"
          + "      return s < t ? -1 : s > t ? 1 : 0; });\n"
          + "   for (var i = 0; i < a.length; i++) { options[i] = new Option(a[i].text, a[i].value, false, a[i].selected); options[i].title = a[i].title; }\n}\n"
          + "function sortLists(options) { sortOptions(options, false); }\n"
          + "function sortListsWithAnythingOrNothing(options) { sortOptions(options, true); }\n"
          + "</SCRIPT>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Discards the buffered script text, so a half-written block does not precede the error
        // output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
