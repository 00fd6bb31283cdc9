/*
 * Renders either the footer or the header frame of the participant wizard, chosen by the nextState
 * parameter. The footer's OK button calls isPageValid and submitForm on the sibling wizardBody
 * frame, so every body page must define both. The header shows the task's optional icon and its
 * title.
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
 * Servlet for fw/ParticipantWizardFrameHeader.jsp, the header and footer frames of a participant wizard
 * (fw.ParticipantHandler): the wizard's icon and title (TaskHeader.iconUrl, TaskHeader.title), or, as the footer, its
 * OK button, which submits the body's page where that page finds its fields valid (the page's isPageValid() and
 * submitForm()), and its Cancel button (dev/Cancel_inc.jsp).
 */
public final class ParticipantWizardFrameHeader_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      out.write("<html>\n<body>\n");
      // Only the exact value footer selects the buttons; any other value, or none, renders the
      // header.
      if ("footer".equals(request.getParameter("nextState"))) {
        out.write("<input type=\"button\" name=\"OK\" value=\"" + JSPConduit.toTag(c.string("Button.OK.alt"))
            + "\" onClick=\"var b = parent.wizardBody; if (b.isPageValid()) b.submitForm();\">\n");
        // Included with flush true, so everything written above is sent before the included page's
        // output.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      } else {
        out.write("<h3>");
        // The icon is optional. When iconUrl is set, a leading /dir/images is cut to /dir and the
        // result is placed under the modules URL plus /dev/images. For example,
        // /dir/images/user.gif becomes the modules URL followed by /dev/images/dir/user.gif.
        if (c.var("TaskHeader.iconUrl").length() > 0)
          out.write("<img src=\"" + JSPConduit.toTag(c.getModulesUrl() + "/dev/images" + c.var("TaskHeader.iconUrl").replaceFirst("^/dir/images", "/dir"))
              + "\" alt=\"" + JSPConduit.toTag(c.var("TaskHeader.iconAlt")) + "\" border=\"0\"> ");
        out.write(JSPConduit.toHTML(c.var("TaskHeader.title")) + "</h3>\n");
      }
      out.write("</body>\n</html>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, buffered output is dropped before the error is handed to the
      // page context.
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
