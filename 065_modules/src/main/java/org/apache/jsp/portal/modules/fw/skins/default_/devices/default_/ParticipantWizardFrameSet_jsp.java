/*
 * Renders the three-frame page of a participant wizard. Every frame reloads the same task and
 * differs only in nextState, so the task itself decides what each frame shows. The frame names
 * wizardHeader, wizardBody and wizardFooter are what the footer's buttons address, so they must
 * not change.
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
 * Servlet for fw/ParticipantWizardFrameSet.jsp, the frames of a participant wizard (fw.ParticipantHandler, e.g.
 * base.CreateUserAcctWizardTask): its header (nextState header, fw/ParticipantWizardFrameHeader.jsp), its body, which
 * opens at the state the wizard gives (wizardBodyNextState, its first participant's page), and its footer (nextState
 * footer, the same page with the wizard's buttons).
 */
public final class ParticipantWizardFrameSet_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The taskId is URL-encoded once here, and each full URL is then tag-escaped in its
      // attribute. Ampersands therefore appear as &amp; in the HTML and decode back in the
      // browser.
      String task = "webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId"));
      // Rows of 60 and 50 pixels fix the header and footer, and the body takes the rest. The
      // body's first state is whatever wizardBodyNextState holds, URL-encoded like the task id.
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.var("Task.displayName")) + "</title>\n</head>\n"
          + "<frameset rows=\"60,*,50\" border=\"0\">\n"
          + "<frame name=\"wizardHeader\" src=\"" + JSPConduit.toTag(task + "&nextState=header") + "\" scrolling=\"no\">\n"
          + "<frame name=\"wizardBody\" src=\"" + JSPConduit.toTag(task + "&nextState=" + JSPConduit.urlEncode(c.var("wizardBodyNextState"))) + "\">\n"
          + "<frame name=\"wizardFooter\" src=\"" + JSPConduit.toTag(task + "&nextState=footer") + "\" scrolling=\"no\">\n"
          + "</frameset>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released even when writing fails.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
