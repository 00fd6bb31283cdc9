package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;
import com.novell.emframe.fw.AsyncProgressFormat;
import com.novell.emframe.fw.FwAsyncContext;
import com.novell.emframe.fw.util.FwAsyncUtils;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/AsyncProgress.jsp, the progress page of a task that runs an asynchronous worker
 * (FwAsyncUtils.startAsyncWorker): while the session holds the worker's context it shows the worker's status
 * and error messages (and, for a countable worker, how many items are done), asks the task again every two
 * seconds (each request updates the worker's UI) and offers Stop (nextState=interupt, as
 * FwAsyncUtils.isInteruptRequest reads it). When the worker is done the framework drops the context and the
 * page says so; Continue goes back to the task. Labels: the format's keys in DevResources.
 */
public final class AsyncProgress_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      c.stringTable("DevResources");
      FwAsyncContext async = FwAsyncUtils.getAsyncContext(request.getSession());
      String task = "webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId"));
      AsyncProgressFormat format = async != null ? async.getProgressFormat() : (AsyncProgressFormat) request.getAttribute("ProgressFormat");
      String title = format != null && format.getTitle() != null ? format.getTitle() : c.string("Progress.title");
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(title) + "</TITLE>\n");
      if (async != null)
        out.write("<META http-equiv=\"refresh\" content=\"2;URL=" + JSPConduit.toHTML(task + "&nextState=progress") + "\">\n");
      out.write("<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(title) + "</H3>\n");
      if (async != null) {
        if (async.isCountable())
          out.write("<P>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string(format.getNumberOfObjectsUpdatedKey()),
              new Object[] { String.valueOf(async.getNumberCompleted()), String.valueOf(async.getTotal()) })) + "</P>\n");
        List status = async.getStatusMsgs();
        out.write(status.isEmpty() ? "<P>" + JSPConduit.toHTML(c.string(format.getInitialStatusMsgKey())) + "</P>\n" : "<UL>\n");
        for (int i = 0; i < status.size(); i++)
          out.write("<LI>" + status.get(i) + "\n");
        if (!status.isEmpty()) out.write("</UL>\n");
        List errors = async.getErrorMsgs();
        if (!errors.isEmpty()) {
          out.write("<P>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string(format.getErrorHeaderMsgKey()),
              new Object[] { String.valueOf(errors.size()) })) + "</P>\n<UL>\n");
          for (int i = 0; i < errors.size(); i++)
            out.write("<LI>" + JSPConduit.toHTML(String.valueOf(errors.get(i))) + "\n");
          out.write("</UL>\n");
        }
        out.write("<P><A href=\"" + JSPConduit.toHTML(task + "&nextState=interupt") + "\">" + JSPConduit.toHTML(c.string("Progress.stop")) + "</A></P>\n");
      } else {
        out.write("<P>" + JSPConduit.toHTML(c.string(format != null ? format.getCompleteMsgKey() : "Progress.complete")) + "</P>\n"
            + "<P><A href=\"" + JSPConduit.toHTML(task) + "\">" + JSPConduit.toHTML(c.string("Progress.continue")) + "</A></P>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
import com.novell.emframe.fw.AsyncProgressFormat;
import com.novell.emframe.fw.Progress;
import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/AsyncProgress.jsp, the page of a task's background work (FwAsyncUtils.startAsyncWorker; the module
 * install of fw.ModulesToInstall): the work's title (request attribute ProgressFormat), then on each refresh the
 * state that the worker reports (request attribute progress: status, count, errors). While the work runs the page
 * asks the task again every two seconds; once it has finished it goes on to the task with taskComplete=true, where
 * the task shows its result.
 */
public final class AsyncProgress_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    AsyncProgressFormat format = (AsyncProgressFormat) request.getAttribute("ProgressFormat");
    Progress progress = (Progress) request.getAttribute("progress");
    boolean finished = progress != null && progress.getFinished();
    String task = "webacc?taskId=" + java.net.URLEncoder.encode(c.var("taskId"), "UTF-8");
    out.write("<HTML>\n<HEAD>\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<LINK href=\"" + c.getModulesUrl()
        + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n<SCRIPT language=\"JavaScript\">\n"
        + "window.setTimeout(function() { window.location.replace(\"" + JSPConduit.toScript(finished ? task + "&taskComplete=true" : task)
        + "\"); }, " + (finished ? 500 : 2000) + ");\n</SCRIPT>\n</HEAD>\n<BODY>\n");
    if (format != null && format.getTitle() != null)
      out.write("<H2>" + JSPConduit.toHTML(format.getTitle()) + "</H2>\n");
    if (progress == null) {
      out.write("<P>" + label(c, "Async.Starting") + "</P>\n");
    } else {
      if (progress.getIsCountable())
        out.write("<P>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string("Async.Count"),
            new Object[] { String.valueOf(progress.getNumberCompleted()), String.valueOf(progress.getTotalNumber()) })) + "</P>\n");
      if (progress.getStatusMsg() != null)
        out.write("<DIV id=\"progressMessage\">" + progress.getStatusMsg() + "</DIV>\n");
      List errors = progress.getErrorMsgs();
      for (int i = 0; errors != null && i < errors.size(); i++)
        out.write("<P class=\"errorhead\">" + JSPConduit.toHTML(String.valueOf(errors.get(i))) + "</P>\n");
      out.write("<P>" + label(c, finished ? "Async.Finished" : "Async.Running") + "</P>\n");
    }
    out.write("</BODY>\n</HTML>\n");
  }
}
