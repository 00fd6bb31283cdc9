/*
 * Renders a single form that posts to webacc with the fixed task id debug.PrinterTask2 and
 * taskComplete=true, so its only button ends that task. The button's label comes from the
 * DevResources string table, which is named before the lookup.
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
 * Servlet for debug/Printer2.jsp, the page of the second printer task (com.novell.emframe.debug.PrinterTask2),
 * as debug/Printer1.jsp is of the first: OK ends the task (taskComplete).
 */
public final class Printer2_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // This call comes before c.string below so that the Button.OK.alt key is looked up after
      // DevResources has been named.
      c.stringTable("DevResources");
      // The task id is a literal here rather than c.var("taskId"), so the form always targets
      // debug.PrinterTask2 whichever task served the page. Only the button label passes through
      // toHTML.
      out.write("<HTML>\n<HEAD><TITLE>Printer Task 2</TITLE></HEAD>\n<BODY>\n<FORM name=\"PrinterTask2Form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"debug.PrinterTask2\">\n<INPUT type=hidden name=\"taskComplete\" value=\"true\">\n"
          + "<H3>Printer Task 2 Executed</H3>\n<INPUT type=submit value=\"" + JSPConduit.toHTML(c.string("Button.OK.alt")) + "\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Errors other than SkipPageException discard buffered output and then go to
      // handlePageException.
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
