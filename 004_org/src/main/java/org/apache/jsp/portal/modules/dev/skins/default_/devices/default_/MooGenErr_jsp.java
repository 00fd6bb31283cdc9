/*
 * Adds one line per failed object to the message body, then shows the message through the shared
 * general message page. The rewritten body replaces GeneralMsg.MsgBody on the conduit bound to the
 * request before the include, and that replacement is what makes the included page show the list.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MooGenErr.jsp, the error page of a task on several objects (eMFrameUtils.setMooErrorMessage:
 * GeneralMsg.MsgTitle, GeneralMsg.MsgBody and MooList.Count, MooList.<i>.Name / .ErrorMsgTitle / .ErrorMsgBody):
 * the general message page dev/GenMsg.jsp, its body followed by one line per object.
 */
public final class MooGenErr_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Starts from the body text the caller set.
      StringBuffer body = new StringBuffer(c.var("GeneralMsg.MsgBody"));
      int count = c.toInt("MooList.Count");
      // A blank line separates the body from the first entry, and single line breaks separate the
      // rest. For example, body "Failed" with two entries gives "Failed", a blank line, then "A:
      // T1 B1" and "B: T2 B2" on their own lines. A count of zero or less adds nothing.
      for (int i = 0; i < count; i++)
        body.append(i == 0 ? "\n\n" : "\n").append(c.var("MooList." + i + ".Name")).append(": ")
            .append(c.var("MooList." + i + ".ErrorMsgTitle")).append(' ').append(c.var("MooList." + i + ".ErrorMsgBody"));
      c.set("GeneralMsg.MsgBody", body.toString());
      // Must follow the set above, since the message page reads GeneralMsg.MsgBody from the same
      // conduit.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
    } catch (Throwable t) {
      // Apart from SkipPageException, any failure clears the unsent buffer and goes to the page
      // context's handler.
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
