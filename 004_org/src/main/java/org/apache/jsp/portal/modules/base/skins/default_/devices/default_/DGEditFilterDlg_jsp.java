/*
 * Renders the dialog in one of two forms, chosen by request attributes. When DGCloseWindow is
 * "true", it writes only a script that passes the filter and its XML to the opener and closes the
 * window. Otherwise it writes the form with the filter in a textarea, and adds an error line when
 * the request came from a validateFilter post. Every value taken from the request or a resource
 * bundle passes through html() or script() before it reaches the page.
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

/**
 * Servlet for base/DGEditFilterDlg.jsp, the edit-filter dialog of the dynamic group's filter page (merge-template
 * base.DGEditFilterDlg of the task fw.DGEditFilterDlg, com.novell.emframe.base.DGEditFilterTask). DGFilterPage's
 * dgFilterEdit() opens it in the window "DGEditFilterDlg" with the page's filter in filterParam. The dialog shows that
 * filter in the field filterControl and posts it with nextState=validateFilter; the task converts it and sets
 * filterParamXML and DGCloseWindow, and the dialog then hands filter and XML to the opener's updateFilter(filter,
 * filterXML) and closes. A filter the task cannot convert stays in the dialog with the message of an invalid filter.
 */
public final class DGEditFilterDlg_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes for HTML text and double-quoted attributes; & goes first so the entities added
   * afterwards are not escaped again. null prints as nothing.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Builds a quoted JavaScript string literal. Backslash is escaped first, then quotes and line
   * breaks, and < becomes \x3c so a value containing "</script>" cannot end the script block. For
   * example, a"b becomes "a\"b".
   */
  private static String script(Object o) {
    String s = o == null ? "" : o.toString();
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3c") + "\"";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Session on, 8 KB buffer and autoflush; the buffer lets the catch below discard a
      // half-written page.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Uses the JVM default locale when the request gives none; both bundles are looked up for
      // that locale.
      Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
      ResourceBundle base = ResourceBundle.getBundle("BaseResources", locale);
      ResourceBundle dev = ResourceBundle.getBundle("DevResources", locale);
      Object filter = request.getAttribute("filterParam");

      out.write("<html>\n<head>\n<title>" + html(base.getString("DynamicGroup.FilterPageTitle")) + "</title>\n");
      // Compared with the string "true" through equals, so a Boolean attribute does not match.
      if ("true".equals(request.getAttribute("DGCloseWindow"))) {
        out.write("<script>\nopener.updateFilter(" + script(filter) + ", " + script(request.getAttribute("filterParamXML")) + ");\nwindow.close();\n</script>\n</head>\n<body></body>\n</html>\n");
        // A return inside try still runs finally, which releases the page context.
        return;
      }
      out.write("</head>\n<body bgcolor=\"#FFFFFF\" onLoad=\"document.DGEditFilterDlgForm.filterControl.focus()\">\n");
      // A request from this form's own post that did not set DGCloseWindow shows the
      // invalid-filter message, with the filter as its {0} argument.
      if ("validateFilter".equalsIgnoreCase(request.getParameter("nextState")))
        out.write("<p>" + html(java.text.MessageFormat.format(base.getString("DynamicGroup.InvalidFilterSyntax"), new Object[] { filter == null ? "" : filter })) + "</p>\n");
      // taskId is carried back in the post together with the fixed nextState.
      out.write("<form name=\"DGEditFilterDlgForm\" method=post action=\"webacc\">\n"
          + "<input type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<input type=hidden name=\"nextState\" value=\"validateFilter\">\n"
          + html(base.getString("DynamicGroup.FilterLabel")) + "<br>\n"
          + "<textarea name=\"filterControl\" rows=\"6\" cols=\"50\">" + html(filter) + "</textarea><br>\n"
          + "<input type=submit value=\"" + html(dev.getString("Button.OK.alt")) + "\">\n"
          + "<input type=button value=\"" + html(dev.getString("Button.Cancel.alt")) + "\" onClick=\"window.close()\">\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means the page was ended on purpose and is not reported. Any other error
      // discards the buffered output and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the context on every path, including the early return.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
