/*
 * Lists the tree's servers, each as a link that opens that server's property book, where its
 * indexes are managed. The count and the unrooted server names are read from request attributes.
 * Each name is URL-encoded for the link's query string and shown as plain escaped text.
 */
package org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_;

import java.net.URLEncoder;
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
 * Servlet for IndexManager/OverviewPage.jsp, the server list of index management (merge-template
 * IndexManager.OverviewPage of the task IndexManager.OverviewPage, com.novell.admin.IndexManagement.OverviewPage).
 * The task puts the tree's NCP servers into the request as ServerObjects.N (unrooted names) and ServerObjects.count;
 * each server links to its property book (fw.ModifyObject), whose page IndexManager.MainPage lists its indexes.
 */
public final class OverviewPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Missing attributes become "".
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
      ResourceBundle res = ResourceBundle.getBundle("templates.IndexManagementResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // No count attribute means an empty table. A non-numeric count throws into the catch below.
      int count = str(request, "ServerObjects.count").length() == 0 ? 0 : Integer.parseInt(str(request, "ServerObjects.count"));

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("IndexManager.Task.OverviewPage")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("IndexManager.Task.OverviewPage")) + "</H3>\n<P>" + html(res.getString("IndexManager.Overview.Select")) + "</P>\n<TABLE>\n");
      for (int i = 0; i < count; i++) {
        String server = str(request, "ServerObjects." + i);
        // The name is URL-encoded for the targetNames query value and then HTML-escaped for the
        // attribute: "srv 1" becomes "srv+1" in the link, while the text still reads "srv 1".
        out.write("<TR><TD><A href=\"webacc?taskId=fw.ModifyObject&amp;targetNames=" + html(URLEncoder.encode(server, "UTF-8")) + "\">"
            + html(server) + "</A></TD></TR>\n");
      }
      out.write("</TABLE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Only still-buffered output is dropped.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // SkipPageException is swallowed, and other failures go to the container's handler.
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context is released.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
