/*
 * Renders a status page that refreshes itself from two request attributes: the format supplies the
 * heading, and the progress object supplies count, status and errors. A script timer reloads the
 * task URL, so the page polls until progress reports finished. It then moves on once with
 * taskComplete=true.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
 * the task shows its result; Stop interrupts the work. Used by fw.ModulesToInstall and debug.AsyncTask.
 */
public final class AsyncProgress_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    AsyncProgressFormat format = (AsyncProgressFormat) request.getAttribute("ProgressFormat");
    Progress progress = (Progress) request.getAttribute("progress");
    // A missing progress counts as not finished, so the page keeps polling and shows the starting
    // label.
    boolean finished = progress != null && progress.getFinished();
    // The task id is URL-encoded once here and reused by both the timer and the Stop link.
    String task = "webacc?taskId=" + java.net.URLEncoder.encode(c.var("taskId"), "UTF-8");
    // A finished page moves on after 500 ms with taskComplete=true, while a running one reloads
    // the same task after 2000 ms. location.replace keeps each poll out of the browser history.
    out.write("<HTML>\n<HEAD>\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<LINK href=\"" + c.getModulesUrl()
        + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n<SCRIPT language=\"JavaScript\">\n"
        + "window.setTimeout(function() { window.location.replace(\"" + JSPConduit.toScript(finished ? task + "&taskComplete=true" : task)
        + "\"); }, " + (finished ? 500 : 2000) + ");\n</SCRIPT>\n</HEAD>\n<BODY>\n");
    if (format != null && format.getTitle() != null)
      out.write("<H2>" + JSPConduit.toHTML(format.getTitle()) + "</H2>\n");
    if (progress == null) {
      out.write("<P>" + label(c, "Async.Starting") + "</P>\n");
    } else {
      // Only countable work shows a count. The message gets the completed and total numbers as its
      // two arguments, for example "3" and "10".
      if (progress.getIsCountable())
        out.write("<P>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string("Async.Count"),
            new Object[] { String.valueOf(progress.getNumberCompleted()), String.valueOf(progress.getTotalNumber()) })) + "</P>\n");
      if (progress.getStatusMsg() != null)
        out.write("<DIV id=\"progressMessage\">" + progress.getStatusMsg() + "</DIV>\n");
      List errors = progress.getErrorMsgs();
      // A null error list is treated as empty, so no error lines are written.
      for (int i = 0; errors != null && i < errors.size(); i++)
        out.write("<P class=\"errorhead\">" + JSPConduit.toHTML(String.valueOf(errors.get(i))) + "</P>\n");
      out.write("<P>" + label(c, finished ? "Async.Finished" : "Async.Running") + "</P>\n");
      if (!finished) // the framework interrupts the worker on nextState=interupt (FwAsyncUtils.isInteruptRequest)
        out.write("<P><A href=\"" + JSPConduit.toHTML(task + "&nextState=interupt") + "\">" + label(c, "Async.Stop") + "</A></P>\n");
    }
    out.write("</BODY>\n</HTML>\n");
  }
}
