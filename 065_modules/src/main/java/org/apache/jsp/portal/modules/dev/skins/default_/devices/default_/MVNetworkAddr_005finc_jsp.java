package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MVNetworkAddr_inc.jsp, the list of an object's network addresses that pages include after setting
 * MVNetworkAddr_name and MVNetworkAddr_size (conduit variables, c.set, or request attributes; a request attribute
 * wins): a list box of that name, which the page fills with MVNetLoadList (dev/MVNetworkAddrScripts_inc.jsp).
 * The addresses are the directory's (the server's login), so the list is read-only.
 */
public final class MVNetworkAddr_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The list setting: the request attribute, else the page's conduit variable; null when neither. */
  private static String setting(HttpServletRequest request, com.novell.webaccess.common.JSPConduit c, String key) {
    Object o = request.getAttribute(key);
    if (o == null && c.var(key).length() > 0)
      o = c.var(key);
    return o == null ? null : o.toString();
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

      com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      String name = String.valueOf(setting(request, c, "MVNetworkAddr_name"));
      String size = setting(request, c, "MVNetworkAddr_size");
      out.write("<select name=\"" + esc(name) + "\" size=\"" + (size != null ? esc(size) : "3") + "\" style=\"width:300px\"></select>");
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
