/*
 * Renders a status page with a single form that toggles the directory schema extension. The
 * current state comes from one request attribute and picks both the status text and the form's
 * action: an extended schema offers removal, and a plain one offers extension. Error and success
 * messages left by the previous action are shown above the status. Success text is looked up in
 * the resource bundle through a key taken from the request.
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
 * Servlet for wanman/Schema.jsp, the page of the task wanman.WanmanSchemaTask (merge-template wanman.Schema,
 * com.novell.snapins.wanman.WanmanSchemaTask). The task tells whether the directory's schema holds the WAN traffic
 * classes (WanmanSchemaIsExtended true/false); with action=addSchema or action=removeSchema it extends the schema or
 * takes the extension away and sets WanmanSnapin.ShowSuccess / WanmanSnapin.SuccessMsg (a key of
 * templates.WanmanResources) or WanmanSnapin.Error / ErrorTitle / ErrorMsg.
 */
public final class Schema_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the four markup-significant characters with the ampersand first, and maps null to an
   * empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * An absent attribute reads as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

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
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("wanman.WanmanSchemaTask");
      // Only the exact text "true" counts as extended. An absent attribute, "TRUE" or any other
      // value renders the not-extended state and offers addSchema.
      boolean extended = "true".equals(str(request, "WanmanSchemaIsExtended"));
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // Both error texts are taken as given from the request, unlike the success text below.
      if ("true".equals(str(request, "WanmanSnapin.Error")))
        out.write("<P><B>" + html(str(request, "WanmanSnapin.ErrorTitle")) + "</B> " + html(str(request, "WanmanSnapin.ErrorMsg")) + "</P>\n");
      // The attribute holds a bundle key rather than text. A key that is not in the bundle makes
      // getString throw MissingResourceException, which reaches the catch.
      if ("true".equals(str(request, "WanmanSnapin.ShowSuccess")))
        out.write("<P><B>" + html(res.getString(str(request, "WanmanSnapin.SuccessMsg"))) + "</B></P>\n");
      out.write("<P>" + html(res.getString(extended ? "WanmanSnapin.Schema.Extended" : "WanmanSnapin.Schema.NotExtended")) + "</P>\n"
          + "<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"wanman.WanmanSchemaTask\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"wanman.Schema\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"" + (extended ? "removeSchema" : "addSchema") + "\">\n"
          + "<INPUT type=submit name=\"go\" value=\"" + html(res.getString(extended ? "WanmanSnapin.Schema.Remove" : "WanmanSnapin.Schema.Add")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Other errors clear buffered output before the
      // error page.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always releases the page context.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
