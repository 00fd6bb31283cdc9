/*
 * Shows the message title and body from the conduit, with a link back to the login. When no
 * message is there yet, the page reloads itself once through the task to fetch it. Failures other
 * than SkipPageException go to the page's error handling after partial output is cleared.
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
 * Servlet for fw/AuthFail.jsp, the error page of the disconnected login (fw.AuthenticateDisconn, posted by the pocket
 * devices' fw/AuthFormDisconn.jsp): the task's message and the way back to the login.
 */
public final class AuthFail_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // the task keeps its message for the request that asks for it (state handlePreviousError)
      boolean ask = c.var("GeneralMsg.MsgBody").length() == 0 && !"handlePreviousError".equals(request.getParameter("nextState"));
      // location.replace swaps the page in place, so the empty version does not stay in the
      // browser history. With ask false the body has no onLoad at all.
      out.write("<HTML><HEAD><TITLE>" + JSPConduit.toHTML(c.string("ProductName")) + "</TITLE></HEAD>\n<BODY"
          + (ask ? " onLoad=\"window.location.replace('webacc?taskId=fw.AuthenticateDisconn&nextState=handlePreviousError&error=fw.AuthFail')\"" : "")
          + ">\n<H3>"
          + JSPConduit.toHTML(c.var("GeneralMsg.MsgTitle")) + "</H3>\n<P><FONT face=\"Helvetica,Arial\" size=-1>"
          + JSPConduit.toHTML(c.var("GeneralMsg.MsgBody")) + "</FONT></P>\n<P><A href=\"webacc\" target=\"_top\">"
          + JSPConduit.toHTML(c.string("Logout.Login")) + "</A></P>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
