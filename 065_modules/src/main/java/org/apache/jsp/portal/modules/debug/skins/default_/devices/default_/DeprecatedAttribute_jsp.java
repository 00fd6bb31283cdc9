/*
 * Renders a debug table that compares values the task stored as request attributes with the same
 * session values read directly by the page. The first three rows come from request attributes and
 * the last two from the session.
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
 * Servlet for debug/DeprecatedAttribute.jsp, the page of com.novell.emframe.debug.DeprecatedAttributeTask:
 * the values that the task read in Java under the deprecated names (the session's USERCN and USERDN, the
 * authentication's User.name) beside what the page reads from the session itself.
 */
public final class DeprecatedAttribute_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // Each row pairs a fixed label with the name of the request attribute that holds the task's
      // value.
      String[][] rows = {
        { "USERCN (session, read by the task)", "FwUtils_USERCN_FromSessionInJava" },
        { "USERDN (session, read by the task)", "FwUtils_USERDN_FromSessionInJava" },
        { "User.name (authentication, read by the task)", "User_name_FromAuthInJava" } };
      out.write("<HTML>\n<HEAD><TITLE>Deprecated Attributes</TITLE></HEAD>\n<BODY>\n<H3>Deprecated Attributes</H3>\n<TABLE border=1>\n");
      // String.valueOf prints an absent attribute as the text "null", so a missing value shows up
      // as null instead of failing. The labels are literals in this class, so only the values go
      // through toHTML.
      for (int i = 0; i < rows.length; i++)
        out.write("<TR><TD>" + rows[i][0] + "</TD><TD>" + JSPConduit.toHTML(String.valueOf(request.getAttribute(rows[i][1]))) + "</TD></TR>\n");
      // request.getSession() creates a session when none exists, so these rows do not fail for
      // lack of a session; an unset attribute again shows as "null".
      out.write("<TR><TD>USERCN (session, read by the page)</TD><TD>" + JSPConduit.toHTML(String.valueOf(request.getSession().getAttribute("USERCN")))
          + "</TD></TR>\n<TR><TD>USERDN (session, read by the page)</TD><TD>" + JSPConduit.toHTML(String.valueOf(request.getSession().getAttribute("USERDN")))
          + "</TD></TR>\n</TABLE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // On failure the partial table is discarded before the page context handles the error.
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
