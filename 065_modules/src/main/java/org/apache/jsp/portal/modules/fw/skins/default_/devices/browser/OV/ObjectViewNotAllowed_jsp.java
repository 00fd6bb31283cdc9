/*
 * Writes a short HTML page holding one localized message from the FwResources table, on the
 * panel's grey background. Apart from the conduit used for that lookup, it reads nothing from the
 * request, and it has no script, form or link, so the page offers nothing further. The usual page
 * context setup and release surround the write.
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
 * Servlet for fw/OV/ObjectViewNotAllowed.jsp, the error page of fw.ObjectView's start (ObjectView.jsp's ObjectView
 * frame): no task of the login's roles is registered for an object type, so there is nothing to list.
 */
public final class ObjectViewNotAllowed_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Not assigned here, so the container receives null from getDependants.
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
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      // The table must be selected before c.string looks up OV.Browser.NotAllowed in it. Without
      // this step the lookup would search whichever table was selected before.
      c.stringTable("FwResources");
      // toDisplay is applied because the message is placed directly into the HTML body, where its
      // characters must render as text.
      out.write("<HTML><HEAD><TITLE>ObjectView</TITLE></HEAD><BODY bgcolor=\"#EDEEEC\"><P><FONT face=\"Helvetica,Arial\" size=-1>"
          + c.toDisplay(c.string("OV.Browser.NotAllowed")) + "</FONT></P></BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // If the write fails, the buffered partial page is discarded so the error output does not
        // follow half a message.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
