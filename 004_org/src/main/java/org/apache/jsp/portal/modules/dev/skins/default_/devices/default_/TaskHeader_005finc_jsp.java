/*
 * Writes a full-width, one-row table that holds an optional icon and the task title, with all
 * values taken from the conduit bound to the request. The cell's background colour and the icon
 * are each written only when a value is provided, so a page that sets just a title gets a plain
 * header.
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
 * Servlet for dev/TaskHeader_inc.jsp, the header of a task page: the icon and title that the page (c.set) or the
 * iman:taskHeader tag (request attributes) hands it as TaskHeader.iconUrl ("dir/User.gif"), TaskHeader.iconAlt,
 * TaskHeader.title and TaskHeader.bgcolor.
 */
public final class TaskHeader_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      String icon = c.var("TaskHeader.iconUrl");
      // bgcolor is written only when the conduit defines TaskHeader.bgcolor; otherwise the cell
      // carries only its formhead1 class.
      out.write("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n   <tr>\n      <td class=\"formhead1\""
          + (c.def("TaskHeader.bgcolor") ? " bgcolor=\"" + JSPConduit.toTag(c.var("TaskHeader.bgcolor")) + "\"" : "") + "><div>");
      // An empty icon URL leaves out the image. A URL starting with "/" is used as given; any
      // other, such as "dir/User.gif", is resolved through c.getUrl.
      if (icon.length() > 0)
        out.write("<IMG style=\"vertical-align:middle\" src=\"" + JSPConduit.toTag(icon.startsWith("/") ? icon : c.getUrl(icon))
            + "\" alt=\"" + JSPConduit.toTag(c.var("TaskHeader.iconAlt")) + "\" border=\"0\"/> ");
      // The title goes through toHTML and follows the icon inside the same div, which closes the
      // cell and table.
      out.write(JSPConduit.toHTML(c.var("TaskHeader.title")) + "</div></td>\n   </tr>\n</table>\n");
    } catch (Throwable t) {
      // Any error other than SkipPageException clears unsent output before the page context's
      // handler takes over.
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
