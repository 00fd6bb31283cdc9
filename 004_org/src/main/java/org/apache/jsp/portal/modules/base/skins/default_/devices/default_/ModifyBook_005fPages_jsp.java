/*
 * Renders two multi-select lists of page names from numbered request attributes and lets the user
 * move entries between them in the browser. On the server, list builds each select. In the
 * browser, move edits the option lists, and isPageValid flattens the right-hand list into the
 * hidden pages field before posting. The head and its script are flushed before the shared
 * includes, and failures go to the page context's error handling.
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

import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for base/ModifyBook_Pages.jsp, the pages page of a role-based services book (merge-template base.ModifyBook_Pages
 * of com.novell.emframe.base.ModifyBook_Pages): the pages registered for the book's object type, those in the book
 * (selectedPages.N.name, selectedPages.count) and the others (availablePages.N.name, availablePages.count). Pages move
 * between the two lists; isPageValid() posts the book's pages as the comma-separated list pages, what the page's save
 * reads.
 */
public final class ModifyBook_005fPages_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Replaces & before the other characters so the generated entities stay single-escaped; null
   * gives an empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The list of pages the request holds as prefix.N.name, prefix.count of them. */
  private static String list(String name, String label, String prefix, HttpServletRequest request) {
    // name is written as given, so callers pass fixed control names; only the label is escaped.
    StringBuffer sb = new StringBuffer("<td>" + html(label) + "<br>\n<select name=\"" + name + "\" size=\"8\" multiple style=\"WIDTH: 300px\">\n");
    Object count = request.getAttribute(prefix + ".count");
    // The count is parsed on every pass. A missing count gives an empty list, and a non-numeric
    // one throws NumberFormatException, which reaches the catch below. With count 2 the options
    // come from prefix.0.name and prefix.1.name, and a missing name yields an empty option.
    for (int i = 0; count != null && i < Integer.parseInt(count.toString()); i++)
      sb.append("<option>" + html(request.getAttribute(prefix + "." + i + ".name")) + "</option>\n");
    return sb.append("</select></td>\n").toString();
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

      // isPageValid joins option texts with commas, so options A and B post as A,B and an empty
      // list posts an empty string. move advances i only when nothing is removed, because setting
      // o[i] to null shifts the next option into slot i. Moved entries are appended as text-only
      // options at the end of the target list.
      out.write("<html>\n<head>\n<title>" + html(base.getString("base.ModifyBook_Pages")) + "</title>\n<script>\n"
          + "function isPageValid()\n{\n   var f = document.forms[0], o = f.selectedPagesControl.options, s = '';\n"
          + "   for (var i = 0; i < o.length; i++) s += (i > 0 ? ',' : '') + o[i].text;\n"
          + "   f.pages.value = s;\n   return true;\n}\n"
          + "function move(from, to)\n{\n   var f = document.forms[0], o = f[from].options;\n"
          + "   for (var i = 0; i < o.length; ) if (o[i].selected) { f[to].options[f[to].options.length] = new Option(o[i].text); o[i] = null; } else i++;\n}\n"
          + "</script>\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"ModifyBookPagesForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The hidden pages field starts empty and stays so until isPageValid fills it.
      out.write("<input type=hidden name=\"pages\" value=\"\">\n<table><tr>\n"
          + list("availablePagesControl", base.getString("ModifyBook.AvailablePagesLabel"), "availablePages", request)
          + "<td><input type=button value=\"&gt;&gt;\" onClick=\"move('availablePagesControl', 'selectedPagesControl')\"><br>\n"
          + "<input type=button value=\"&lt;&lt;\" onClick=\"move('selectedPagesControl', 'availablePagesControl')\"></td>\n"
          + list("selectedPagesControl", base.getString("ModifyBook.SelectedPagesLabel"), "selectedPages", request)
          + "</tr></table>\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // A deliberate SkipPageException is ignored; other errors clear unflushed output and are
      // passed to handlePageException.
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
