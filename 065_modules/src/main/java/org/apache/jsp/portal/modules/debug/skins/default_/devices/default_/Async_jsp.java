/*
 * Renders a fixed English form for the asynchronous debug task, with an item count, an error rate
 * and a countable checkbox, posted back to the same task with nextState start. The two text fields
 * are refilled from the conduit values items and errorRate, so earlier entries reappear. The
 * checkbox is not refilled and starts unchecked on every render.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for debug/Async.jsp, the form of com.novell.emframe.debug.AsyncTask: how many items the worker
 * processes (items), how often it reports an error (errorRate, percent) and whether it counts its items
 * (countable); the task then starts the worker and shows fw/AsyncProgress.jsp.
 */
public final class Async_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // A checkbox is posted only when it is checked, so an absent countable parameter is the only
      // sign the task gets of an unchecked box. Both numbers are posted exactly as typed; the page
      // does no range or number checking.
      out.write("<HTML>\n<HEAD><TITLE>Asynchronous Task</TITLE></HEAD>\n<BODY>\n<H3>Asynchronous Task</H3>\n"
          + "<FORM name=\"AsyncForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"start\">\n"
          + "<P>Items: <INPUT type=text name=\"items\" value=\"" + JSPConduit.toHTML(c.var("items")) + "\"></P>\n"
          + "<P>Error rate (%): <INPUT type=text name=\"errorRate\" value=\"" + JSPConduit.toHTML(c.var("errorRate")) + "\"></P>\n"
          + "<P><INPUT type=checkbox name=\"countable\"> Countable worker</P>\n"
          + "<INPUT type=submit value=\"Start\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any failure other than SkipPageException clears the buffered output before the page
      // context handles the error.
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
