/*
 * Renders the JSP task's page in one of three forms, chosen by what the request holds: the myData
 * request attribute shown as XML, else the myData request parameter echoed back, else neither. A
 * POST form follows in every case. It sends a typed value as the parameter myData with
 * nextState=write and merge=debug.JSPTask, so the next request can land in either branch.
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
 * Servlet for debug/JSPTask.jsp, the page of com.novell.emframe.debug.JSPTask: the task's data as the XML
 * it writes into the request attribute myData (its my-data values), and a form that posts a value back to
 * the task (nextState=write, field myData).
 */
public final class JSPTask_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // The attribute and the request parameter share the name myData, and the attribute wins when
      // both are present. An attribute that is not a String throws ClassCastException here, and
      // the catch below hands it to handlePageException.
      String xml = (String) request.getAttribute("myData");
      // The stylesheet URL is built from getModulesUrl and written without escaping.
      out.write("<HTML>\n<HEAD><TITLE>JSP Task</TITLE>\n<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n"
          + "<H3>JSP Task</H3>\n");
      // For example, after a write where the task set no attribute but the posted myData was
      // "Hello world", the second branch prints that value. A request with neither writes only the
      // heading and the form.
      if (xml != null)
        out.write("<P>The task's data (XML):</P>\n<PRE>" + JSPConduit.toHTML(xml) + "</PRE>\n");
      else if (request.getParameter("myData") != null)
        out.write("<P>The task read the value: " + JSPConduit.toHTML(request.getParameter("myData")) + "</P>\n");
      // The text field is prefilled with "Hello world" every time, not with the value last
      // written.
      out.write("<FORM name=\"JSPTaskForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"debug.JSPTask\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"write\">\n"
          + "Value: <INPUT type=text name=\"myData\" value=\"Hello world\"> <INPUT type=submit value=\"Write\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Non-skip errors drop whatever is still buffered and go to handlePageException; a
      // SkipPageException is swallowed with no output added.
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
