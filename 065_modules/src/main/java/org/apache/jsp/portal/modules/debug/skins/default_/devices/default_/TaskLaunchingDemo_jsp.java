/*
 * Renders two links to frameservice. Both name fw.LaunchService, pass the current task id as
 * launcher and target debug.JspStateTask. They differ only in NPAction and in the parameter that
 * names the target task: Delegate with delegate=, or Launch with launch=.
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
 * Servlet for debug/TaskLaunchingDemo.jsp, the page of com.novell.emframe.debug.TaskLauchingDemo: links
 * that launch another task (the JSP state task) through the launch service, in place of this one
 * (NPAction=Delegate; the launched task's return comes back here) or as its secondary (NPAction=Launch).
 */
public final class TaskLaunchingDemo_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // This is the base URL shared by both links. The task id is URL-encoded here, and the whole
      // URL goes through toHTML when it is placed in href.
      String launch = "frameservice?NPService=fw.LaunchService&launcher=" + JSPConduit.urlEncode(c.var("taskId"));
      // For example, for task id T the first href is
      // frameservice?NPService=fw.LaunchService&launcher=T&NPAction=Delegate&delegate=debug.JspStateTask.
      // The second swaps the last two pairs for NPAction=Launch&launch=debug.JspStateTask.
      out.write("<HTML>\n<HEAD><TITLE>Task Launching Demo</TITLE></HEAD>\n<BODY>\n<H3>Task Launching Demo</H3>\n"
          + "<P><A href=\"" + JSPConduit.toHTML(launch + "&NPAction=Delegate&delegate=debug.JspStateTask") + "\">Delegate to the JSP state task (its return comes back here)</A></P>\n"
          + "<P><A href=\"" + JSPConduit.toHTML(launch + "&NPAction=Launch&launch=debug.JspStateTask") + "\">Launch the JSP state task</A></P>\n"
          + "</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped with no further output; any other throwable clears the
      // buffer and goes to handlePageException.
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
