/*
 * Writes a bare page whose load handler either closes the window or replaces its location with the
 * returnUrl request attribute. That attribute is a server-side value rather than a request
 * parameter. The string tables are loaded only for the product-name title.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/CloseWindow.jsp, the page of fw.CloseWindow (CloseWindowTask), the launcher that the portal gives a
 * task opened on its own through /servlet/imanagerservice: when the task is done, the window goes to the return URL
 * that the launch named (returnUrl), else it closes.
 */
public final class CloseWindow_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("FwResources");
      c.stringTable("DevResources");
      // A null attribute selects window.close(); any other object is used through its toString.
      Object url = request.getAttribute("returnUrl");
      // The URL sits in a script string inside an HTML attribute, so it goes through toScript
      // first and toHTML second, the reverse of the order in which the browser decodes them. The
      // &quot; entities become quotes once the attribute is parsed. location.replace swaps the
      // current history entry, so Back does not return to this page.
      out.write("<HTML><HEAD><TITLE>" + JSPConduit.toHTML(c.string("ProductName")) + "</TITLE></HEAD>\n<BODY onLoad=\""
          + (url == null ? "window.close()" : "window.location.replace(&quot;" + JSPConduit.toHTML(JSPConduit.toScript(url.toString()))
          + "&quot;)") + "\"></BODY></HTML>\n");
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
