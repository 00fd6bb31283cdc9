/*
 * Writes no HTML. It copies the request attribute JSONTreeData, which must be set before this page
 * runs, unchanged into a JSON response. When the attribute is absent it still answers with an
 * empty array.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/OV/TreeViewJSON.jsp, the answer of fw.ObjectView in tree mode (the tree's getChildren call from
 * TreeResultsSS's controller): the JSON array of the container's children that ObjectView.showChildEntries puts in the
 * request attribute JSONTreeData.
 */
public final class TreeViewJSON_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so null is what getDependants returns.
   */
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
      // application/json with UTF-8 is set before the writer is created, so the body is encoded in
      // UTF-8.
      response.setContentType("application/json;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      Object data = request.getAttribute("JSONTreeData");
      // A missing attribute yields [], so the client always gets valid JSON in that case.
      // Otherwise the attribute's toString is written as is, so it must already hold serialized
      // JSON text.
      out.write(data == null ? "[]" : data.toString());
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // On failure the partial JSON is cleared from the buffer, so the error response does not
        // start with a truncated array.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
