/*
 * Renders a state page: the current state, a link carrying the next state, and a link that repeats
 * the current state with ReturnInCode=true. Both links share a base URL with the task id,
 * merge=debug.JspStateTask and error=dev.GenErr, so both go back to the same task with the same
 * merge and error values.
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
 * Servlet for debug/JspStateTask.jsp, the page of com.novell.emframe.debug.JspStateTask: the state the
 * task holds (result string "state", the request's state parameter, "0" at first), a link to the next
 * state, and a link that ends the task in code (ReturnInCode).
 */
public final class JspStateTask_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // An empty state is shown and linked as "0", so the first page reads "State: 0" and its
      // links start from "0".
      String state = c.var("state");
      if (state.length() == 0) state = "0";
      String task = "webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId")) + "&merge=debug.JspStateTask&error=dev.GenErr";
      out.write("<HTML>\n<HEAD><TITLE>JSP State Task</TITLE></HEAD>\n<BODY>\n<H3>JSP State Task</H3>\n"
          + "<P>State: " + JSPConduit.toHTML(state) + "</P>\n"
          + "<P><A href=\"" + JSPConduit.toHTML(task + "&state=" + c.plus(state, "1")) + "\">Next state</A></P>\n"
          + "<P><A href=\"" + JSPConduit.toHTML(task + "&state=" + state + "&ReturnInCode=true") + "\">Return (the task ends in code)</A></P>\n"
          + "</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is let through silently. Other errors clear the unflushed part of the
      // 8192-character buffer and then go to handlePageException.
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
