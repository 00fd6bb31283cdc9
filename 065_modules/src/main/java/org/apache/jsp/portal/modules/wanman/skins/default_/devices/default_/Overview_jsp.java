/*
 * Renders a read-only HTML report of two lists that another component puts into request
 * attributes: areas, each with its member names, and then servers. A count attribute gives each
 * list's length, and indexed attributes hold the items. The helpers turn absent attributes into
 * empty text and HTML-escape every value, so the page needs no other state. Each area and server
 * name becomes a link that carries the URL-encoded name, and the same page-context handling wraps
 * all output.
 */
package org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_;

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
 * Servlet for wanman/Overview.jsp, the WAN traffic overview (merge-template wanman.Overview of the task
 * wanman.Overview, com.novell.snapins.wanman.Overview). The task puts the LAN areas into the request as
 * WanmanObjects.lanArea.N / WanmanObjects.lanArea.count, an area's servers as WanmanObjects.lanArea.N.members.M /
 * .members.count, and the servers as WanmanObjects.server.N / WanmanObjects.servers.count. Each name links to the
 * object's property book (fw.ModifyObject), whose wanman pages hold its policies and costs.
 */
public final class Overview_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the four characters that could end an attribute value or open a tag, and turns null
   * into an empty string. The ampersand is replaced first so that the entities added later are not
   * escaped a second time.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Reads a request attribute as text, treating an absent attribute as the empty string so callers
   * never see null.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * An absent count means zero items. A value that is not a number makes parseInt throw
   * NumberFormatException, which the catch in _jspService hands to handlePageException.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * Builds a link to the object's property book. The name is URL-encoded for the query (for
   * example "a b=c" becomes "a+b%3Dc") and then HTML-escaped for the attribute, while the link
   * text is the escaped raw name.
   */
  private static String link(String object) throws java.io.IOException {
    return "<A href=\"webacc?taskId=fw.ModifyObject&amp;targetNames=" + html(URLEncoder.encode(object, "UTF-8")) + "\">" + html(object) + "</A>";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Page context with a session, an 8 KB buffer and autoflush. The buffer is what lets the
      // catch below discard partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Falls back to the JVM default locale when the request supplies none. A key missing from
      // the bundle makes getString throw MissingResourceException, which reaches the catch.
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("wanman.Overview")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("wanman.Overview")) + "</H3>\n");
      out.write("<H4>" + html(res.getString("WanmanSnapin.Overview.LanAreas")) + "</H4>\n<TABLE>\n");
      // The loop bound re-reads and re-parses the count attribute on every pass. With no count
      // attribute the table stays empty.
      for (int i = 0; i < count(request, "WanmanObjects.lanArea.count"); i++) {
        String area = "WanmanObjects.lanArea." + i;
        out.write("<TR><TD valign=top>" + link(str(request, area)) + "</TD><TD>");
        // Member names are plain escaped text, not links, and a BR separates them, so an area with
        // three members yields "m0<BR>m1<BR>m2".
        for (int m = 0; m < count(request, area + ".members.count"); m++)
          out.write((m == 0 ? "" : "<BR>") + html(str(request, area + ".members." + m)));
        out.write("</TD></TR>\n");
      }
      out.write("</TABLE>\n<H4>" + html(res.getString("WanmanSnapin.Overview.Servers")) + "</H4>\n<TABLE>\n");
      for (int i = 0; i < count(request, "WanmanObjects.servers.count"); i++)
        out.write("<TR><TD>" + link(str(request, "WanmanObjects.server." + i)) + "</TD></TR>\n");
      out.write("</TABLE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is passed over silently. Any other failure first clears unflushed output
      // so the error page does not start mid-table.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, so the page context is always returned to the
      // factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
