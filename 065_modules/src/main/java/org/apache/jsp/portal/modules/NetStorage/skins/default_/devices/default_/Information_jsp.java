/*
 * Shows the request's info_title as a heading above the request's XML data rendered through
 * BrowseFiles_jsp.transform, so this page needs the same ns_xml_data and ns_xmlst attributes.
 * Failures are handled as in the other pages: the buffer is cleared, handlePageException runs, and
 * the page context is released.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NetStorage/Information.jsp, the information page of the task netstorage.NetStorage (its general,
 * provider and settings states): NetStorage puts the page's title into info_title, the storage server's answer (or
 * the error element with the task's message) into ns_xml_data and the stylesheet (NetStorage/stylesheets/.../admin.xsl)
 * into ns_xmlst; the page shows the title and the answer through that stylesheet.
 */
public final class Information_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      Object title = request.getAttribute("info_title");
      // Ampersands are replaced before "<" so that the "&" of each new "&lt;" is not escaped
      // again; "a<b&c" becomes "a&lt;b&amp;c". A missing title leaves an empty H3.
      out.write("<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + (title == null ? "" : title.toString().replace("&", "&amp;").replace("<", "&lt;"))
          + "</H3>\n" + BrowseFiles_jsp.transform(request) + "\n</BODY>\n</HTML>\n");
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
