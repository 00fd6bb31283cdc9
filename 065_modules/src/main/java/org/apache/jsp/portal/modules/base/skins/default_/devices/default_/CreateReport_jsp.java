/*
 * Drives the three steps of report creation from one page, choosing what to draw from the
 * nextState the request was posted with. No state or an unknown state gives the name and container
 * fields, chooseTable gives a table list, and chooseAttributes gives column checkboxes. Each form
 * posts the following state, so the task advances one step per submit. A general message, when one
 * is set, appears above the form, and a successful createReport ends the page right after it.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for base/CreateReport.jsp, the page of every step of base.CreateReport: the report's name and container
 * (nextState chooseTable), then the table (a directory class) of the driver's list (tables.<i>.name; nextState
 * chooseAttributes), then the columns (its attributes, attributes.<i>.name; nextState createReport); the task's
 * message (the report's SQL query, or the error) above.
 */
public final class CreateReport_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("BaseResources");
      // nextState names the step just submitted, not the one to render; a missing parameter
      // becomes "" and falls through to the first step.
      String state = request.getParameter("nextState") == null ? "" : request.getParameter("nextState");
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.string("base.CreateReport")) + "</title>\n</head>\n<body>\n<h3>"
          + JSPConduit.toHTML(c.string("base.CreateReport")) + "</h3>\n");
      if (c.var("GeneralMsg.Mode").length() > 0)
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
      // After a successful createReport only the message is wanted, so the body is closed and the
      // method returns; the finally block still releases the page context.
      if (state.equalsIgnoreCase("createReport") && c.var("GeneralMsg.Mode").equals("success")) {
        out.write("</body>\n</html>\n");
        return;
      }
      out.write("<form name=\"ReportForm\" method=\"post\" action=\"webacc\">\n"
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"merge\" value=\"base.CreateReport\">\n<input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n");
      // A step whose list is empty is not shown. The page then falls back to the name and
      // container form and starts over; for example, chooseTable with tables.count 0 renders the
      // else branch, which posts nextState chooseTable again.
      if (state.equalsIgnoreCase("chooseTable") && c.toInt("tables.count") > 0) {
        out.write("<input type=\"hidden\" name=\"nextState\" value=\"chooseAttributes\">\n<p>"
            + JSPConduit.toHTML(c.string("CreateReport.Table")) + " <select name=\"table\">\n");
        // The options have no value attribute, so the browser posts the displayed table name as
        // the table parameter.
        for (int i = 0; i < c.toInt("tables.count"); i++)
          out.write("<option>" + JSPConduit.toHTML(c.var("tables." + i + ".name")) + "</option>\n");
        out.write("</select></p>\n");
      } else if (state.equalsIgnoreCase("chooseAttributes") && c.toInt("attributes.count") > 0) {
        out.write("<input type=\"hidden\" name=\"nextState\" value=\"createReport\">\n<p>"
            + JSPConduit.toHTML(c.string("CreateReport.Columns")) + "</p>\n");
        // Every checkbox shares the name attributes, so each checked column is posted as one more
        // value of that parameter and unchecked columns are not posted at all.
        for (int i = 0; i < c.toInt("attributes.count"); i++)
          out.write("<input type=\"checkbox\" name=\"attributes\" value=\"" + JSPConduit.toTag(c.var("attributes." + i + ".name")) + "\"> "
              + JSPConduit.toHTML(c.var("attributes." + i + ".name")) + "<br>\n");
      } else {
        out.write("<input type=\"hidden\" name=\"nextState\" value=\"chooseTable\">\n<table>\n<tr><td>"
            + JSPConduit.toHTML(c.string("CreateReport.Name")) + "</td><td><input type=\"text\" name=\"reportName\" size=\"40\"></td></tr>\n<tr><td>"
            + JSPConduit.toHTML(c.string("CreateReport.Container")) + "</td><td><input type=\"text\" name=\"reportContainer\" size=\"40\"></td></tr>\n</table>\n");
      }
      // The single submit button serves all three steps; the hidden nextState written above is
      // what tells them apart.
      out.write("<input type=\"submit\" name=\"OK\" value=\"" + JSPConduit.toTag(c.string("Button.OK.alt")) + "\">\n</form>\n</body>\n</html>\n");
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
