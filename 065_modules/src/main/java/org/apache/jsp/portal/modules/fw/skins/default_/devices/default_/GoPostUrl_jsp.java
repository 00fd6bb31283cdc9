package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/GoPostUrl.jsp, the answer of a task in frames that returns to its primary task (LaunchService
 * redirectForFrameLevel, e.g. a property book's OK): the request's parameters (GoPostUrl_params) are posted again to the
 * primary task (GoPostUrl_action) in the frame one level up (Task.frameLevel).
 */
public final class GoPostUrl_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      out.write("<HTML><BODY onLoad=\"document.forms[0].submit()\">\n<FORM method=\"post\" target=\"_parent\" action=\""
          + JSPConduit.toHTML((String) request.getAttribute("GoPostUrl_action")) + "\">\n");
      Properties params = (Properties) request.getAttribute("GoPostUrl_params");
      for (java.util.Enumeration e = params.keys(); e.hasMoreElements();) {
        String name = (String) e.nextElement();
        String[] values = (String[]) params.get(name);
        for (int i = 0; i < values.length; i++)
          out.write("<INPUT type=\"hidden\" name=\"" + JSPConduit.toHTML(name) + "\" value=\"" + JSPConduit.toHTML(values[i]) + "\">\n");
      }
      out.write("</FORM></BODY></HTML>\n");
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
