/*
 * Renders the navigation frame as HTML written straight to the page's JspWriter: the heading twice
 * (as the title and in bold), then one paragraph per role holding one link per task. Counts are
 * read as request attributes, while names, ids and urls come through the JSPConduit by indexed
 * keys, so both must be in place before the page runs. Any failure other than SkipPageException
 * drops the buffered output and goes to the page context's error handling. The page context is
 * released in every case.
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
 * Servlet for fw/Launch.jsp, the role and task list of the main screen (the Nav frame of fw/Body.jsp:
 * webacc?taskId=fw.Launch&merge=fw.Launch&view=Tasks, LaunchTask). LaunchTask puts the heading
 * (Launch.HeadingText) and the user's roles with their tasks into the request: Task_Role_Count,
 * Task_Role_i_Name, Task_Role_i_Task_Count, Task_Role_i_Task_j_Name, _TaskId and, for a url task, _Url.
 * Each task is a link that opens it in the Content frame.
 */
public final class Launch_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * An absent attribute counts as zero, so its loop writes nothing. A value whose string form is
   * not a number throws NumberFormatException, which ends the page in the catch below.
   */
  private static int count(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? 0 : Integer.parseInt(o.toString());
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

      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.var("Launch.HeadingText")) + "</title>\n</head>\n"
          + "<body bgcolor=\"" + JSPConduit.toHTML(c.var("menuColor")) + "\">\n<div id=\"RoleList\">\n<b>"
          + JSPConduit.toHTML(c.var("Launch.HeadingText")) + "</b>\n");
      int roles = count(request, "Task_Role_Count");
      for (int i = 0; i < roles; i++) {
        String role = "Task_Role_" + i;
        out.write("<p class=\"role\"><b>" + JSPConduit.toHTML(c.var(role + "_Name")) + "</b><br>\n");
        int tasks = count(request, role + "_Task_Count");
        for (int j = 0; j < tasks; j++) {
          String task = role + "_Task_" + j;
          // A task with a non-empty _Url opens that address; otherwise the link is built from its
          // task id, e.g. id fw.Foo gives webacc?taskId=fw.Foo&nextState=initialState. The length
          // call needs the lookup to return a string, not null.
          String url = c.var(task + "_Url");
          if (url.length() == 0)
            url = "webacc?taskId=" + JSPConduit.urlEncode(c.var(task + "_TaskId")) + "&nextState=initialState";
          // target Content loads the task in the frame named Content instead of in this navigation
          // frame.
          out.write("&nbsp;&nbsp;<a href=\"" + JSPConduit.toHTML(url) + "\" target=\"Content\">"
              + JSPConduit.toHTML(c.var(task + "_Name")) + "</a><br>\n");
        }
        out.write("</p>\n");
      }
      out.write("</div>\n</body>\n</html>\n");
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
