/*
 * Writes a single linked image with no HTML or BODY element around it. The link calls the launch
 * service with NPAction=Return, return=cancel and the current task id as returnID. The image name
 * and the alt text come from the DevResources string table.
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
 * Servlet for dev/Cancel_inc.jsp, the Cancel button that the framework's task pages include beside their own buttons:
 * it ends the page's task through the launch service (NPAction Return, return cancel), which goes back to the task or
 * page that launched it.
 */
public final class Cancel_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // This runs before the three c.string lookups below, so the Button.Cancel keys are read
      // after DevResources has been named.
      c.stringTable("DevResources");
      // The task id is first URL-encoded for the query string and then passed through toTag for
      // the attribute. The image name is appended to the modules URL path as it stands, and the
      // same alt string fills both alt and title.
      out.write("<A HREF=\"webacc?NPService=fw.LaunchService&NPAction=Return&return=cancel&returnID="
          + JSPConduit.toTag(JSPConduit.urlEncode(c.var("taskId"))) + "\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
          + c.string("Button.Cancel.image") + "\" alt=\"" + JSPConduit.toTag(c.string("Button.Cancel.alt")) + "\" title=\""
          + JSPConduit.toTag(c.string("Button.Cancel.alt")) + "\" border=0></A>");
    } catch (Throwable t) {
      // Non-skip errors clear any buffered part of the link before handlePageException, and the
      // page context is released in finally either way.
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
