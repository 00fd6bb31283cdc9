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
 * Servlet for dev/MoveListItems_inc.jsp, the script include of the pages that move items between two lists (the schema
 * wizards, the book and role pages): sortLists(list) sorts a list's items (a select or its options) by their text,
 * sortListsWithAnythingOrNothing(list) does so keeping the schema's [Anything] and [Nothing] first, and
 * moveListItems(from, to) moves the selected items of one select to the other and sorts it.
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
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("<script language=\"JavaScript\">\n"
          + "function sortOptionsBy(list, first) {\n"
          + "   var opts = list.options ? list.options : list;\n   var items = new Array();\n"
          + "   for (var i = 0; i < opts.length; i++) items[i] = { text: opts[i].text, value: opts[i].value, selected: opts[i].selected };\n"
          + "   items.sort(function(a, b) {\n      var fa = first(a.text), fb = first(b.text);\n      if (fa != fb) return fa ? -1 : 1;\n"
          + "      var x = a.text.toLowerCase(), y = b.text.toLowerCase();\n      return x < y ? -1 : x > y ? 1 : 0;\n   });\n"
          + "   for (var i = 0; i < items.length; i++) {\n      opts[i].text = items[i].text;\n      opts[i].value = items[i].value;\n"
          + "      opts[i].selected = items[i].selected;\n   }\n}\n"
          + "function sortLists(list) {\n   sortOptionsBy(list, function(t) { return false; });\n}\n"
          + "function sortListsWithAnythingOrNothing(list) {\n   sortOptionsBy(list, function(t) { return t == '[Anything]' || t == '[Nothing]'; });\n}\n"
          + "function moveListItems(from, to) {\n"
          + "   for (var i = 0; i < from.options.length; ) {\n      if (from.options[i].selected) {\n"
          + "         to.options[to.options.length] = new Option(from.options[i].text, from.options[i].value, false, false);\n"
          + "         from.options[i] = null;\n      } else i++;\n   }\n   sortLists(to);\n}\n"
          + "</script>\n");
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
