/*
 * Renders an optional message and a one-field form that posts an object name back to the current
 * task at webacc. Hidden fields carry the task id and its next state, plus the next merge page and
 * the request's error page when these have values. The submit handler copies the typed name into
 * the other two name fields just before the post.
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
 * Servlet for dev/TC.jsp, the page a property book shows when it has no object to open (DirPropertyBook.doSearch,
 * merge dev.TC) or a task's target chooser (eMFrameUtils.setupTargetChooser, e.g. base.DisableAccountTask) when it
 * has no object to work on: the message the task set (e.g. an object that does not exist, dev/GenMsg.jsp) and a field
 * for the object's name (the prompt of the book, else the chooser's), posted back to the task with its Task.nextState
 * as the book reads it (targetNames) and as the tasks that take the chooser's controls read it (eDir$target, single), with the
 * page the task names for its next state (Task.nextMerge, eDirAccessService's nextMerge) and its error page.
 */
public final class TC_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // the next page as the tasks name it: Task.nextMerge, or nextMerge (eDirAccessService, e.g. a studio's task)
      String nextMerge = c.var("Task.nextMerge").length() > 0 ? c.var("Task.nextMerge") : c.var("nextMerge");
      // The message page is included only when a mode is set; without one, the form appears alone.
      if (c.var("GeneralMsg.Mode").length() > 0)
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
      // onSubmit runs before the post, so eDir$target, single and targetNames all send the same
      // typed text. The error and merge fields are written only when they have a value, so the
      // task finds them absent rather than empty. The prompt falls back to TC.defaultPrompt when
      // TC.prompt is empty.
      out.write("<form name=\"TCForm\" method=\"post\" action=\"webacc\""
          + " onSubmit=\"this.elements['eDir$target'].value = this.single.value = this.targetNames.value;\">\n"
          + "<input type=\"hidden\" name=\"eDir$target\" value=\"\">\n<input type=\"hidden\" name=\"single\" value=\"\">\n"
          + (request.getParameter("error") != null
             ? "<input type=\"hidden\" name=\"error\" value=\"" + JSPConduit.toTag(request.getParameter("error")) + "\">\n" : "")
          + (nextMerge.length() > 0
             ? "<input type=\"hidden\" name=\"merge\" value=\"" + JSPConduit.toTag(nextMerge) + "\">\n" : "")
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"nextState\" value=\"" + JSPConduit.toTag(c.var("Task.nextState")) + "\">\n"
          + JSPConduit.toTag(c.var("TC.prompt").length() > 0 ? c.var("TC.prompt") : c.var("TC.defaultPrompt"))
          + ": <input type=\"text\" name=\"targetNames\" size=\"40\">\n"
          + "<input type=\"submit\" value=\"OK\">\n</form>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, the buffer is cleared and the error is handed to the page
      // context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
