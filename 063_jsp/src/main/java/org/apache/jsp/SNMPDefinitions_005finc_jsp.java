/*
 * Writes no markup. It only prepares the request's JSPConduit for the page that includes it, by
 * loading three string tables and setting one variable. It must therefore run before the including
 * page reads snmpSnapin strings or snmp.BrowserDivTag. Its own exceptions go to
 * handlePageException of this page's context, and the context is released whenever a factory was
 * obtained.
 */
package org.apache.jsp;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for snmp/SNMPDefinitions_inc.jsp, the definitions the SNMP pages (SNMPOverview, SNMPGroupPage,
 * SNMPGeneralPage, SNMPCreateGroup) include first: the string tables their conduit.string calls read
 * (templates.snmpResources, and the framework's DevResources and FwResources for the shared icons and buttons) and
 * snmp.BrowserDivTag, the element SNMPOverview's movable lists are written in.
 */
public final class SNMPDefinitions_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  /**
   * Jasper's JspSourceDependent hook; it returns the static dependants field.
   */
  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & goes first so the entities added afterwards stay single-escaped; "<b>" becomes "&lt;b&gt;".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Missing request attributes read as "".
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * An empty attribute gives 0; other non-numeric text throws NumberFormatException from parseInt.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * The object is URL-encoded for targetNames and HTML-escaped both in the href and in the visible
   * text.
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      c.stringTable("templates.snmpResources");
      // A fixed "DIV" rather than anything read from the request, so the tag name is the same for
      // every browser.
      c.set("snmp.BrowserDivTag", "DIV");
    } catch (Throwable t) {
      // SkipPageException is ignored; other errors clear unflushed output first, and the null
      // checks cover a failure before setup finished.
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
