/*
 * Renders one of two shapes, chosen by CurrState. The first is a frameset split 50/50 into two
 * frames, each requesting the same task with a different NextState; the second is the content of a
 * single frame. Every frame page shows its state and the myString value. Only the FrameBottom page
 * adds a link that targets the parent window and asks the task to end in code one frame level up.
 * The base task URL is built once and reused for every link.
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
 * Servlet for debug/JspFrameTask.jsp, the page of com.novell.emframe.debug.JspFrameTask. The task puts
 * CurrState (its NextState parameter, "frameset" on the first call) and myString (the task instance that
 * made the frameset): the frameset holds a top and a bottom frame, each a request to the same task with
 * NextState FrameTop or FrameBottom; the bottom frame ends the task in code (FrameTaskReturnInCode, one
 * frame level up).
 */
public final class JspFrameTask_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // CurrState decides the branch, and any value other than "frameset" falls to the
      // single-frame page. FrameTop and FrameBottom both take the else branch and differ only in
      // the return link.
      String state = c.var("CurrState");
      // The task id is URL-encoded once here; each full URL built from it is then passed through
      // toHTML as it goes into a src or href attribute.
      String task = "webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId"));
      // For example, the first call has CurrState "frameset" and gives two FRAME elements whose
      // src values end in &NextState=FrameTop and &NextState=FrameBottom. The browser then makes
      // those two requests, and each one lands in the else branch.
      if (state.equals("frameset")) {
        out.write("<HTML>\n<HEAD><TITLE>JSP Frame Task</TITLE></HEAD>\n<FRAMESET rows=\"50%,50%\">\n"
            + "<FRAME name=\"FrameTop\" src=\"" + JSPConduit.toHTML(task + "&NextState=FrameTop") + "\">\n"
            + "<FRAME name=\"FrameBottom\" src=\"" + JSPConduit.toHTML(task + "&NextState=FrameBottom") + "\">\n"
            + "</FRAMESET>\n</HTML>\n");
      } else {
        out.write("<HTML>\n<HEAD><TITLE>JSP Frame Task</TITLE></HEAD>\n<BODY>\n<H3>JSP Frame Task: "
            + JSPConduit.toHTML(state) + "</H3>\n<P>Task instance: " + JSPConduit.toHTML(c.var("myString")) + "</P>\n");
        // Only the bottom frame gets the return link. Its target=_parent loads the response into
        // the window that holds the frameset rather than inside the bottom frame, which matches
        // the one level asked for by returnUpFrameLevel=1.
        if (state.equals("FrameBottom"))
          out.write("<P><A href=\"" + JSPConduit.toHTML(task + "&NextState=FrameBottom&FrameTaskReturnInCode=true&returnUpFrameLevel=1")
              + "\" target=\"_parent\">Return (the task ends in code)</A></P>\n");
        out.write("</BODY>\n</HTML>\n");
      }
    } catch (Throwable t) {
      // Errors drop the buffered output and go to handlePageException, unless the throwable is
      // SkipPageException.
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
