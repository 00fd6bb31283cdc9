/*
 * Renders the create-class summary as one HTML form. The top rows show the class name, id and
 * flags, the middle rows show five labelled lists read from the conduit, and a register checkbox
 * and Back and Finish buttons close the form. Both buttons go through the inline go() script,
 * which sets Task.SelectedButton and copies the checkbox into the hidden Register field before
 * submitting. Every post therefore carries nextState getClassSummary and differs only in those two
 * values. The conduit's string tables are loaded before any c.string lookup.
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
 * Servlet for base/CreateClsSummary.jsp, the last step of the create class wizard (base.CreateClassTask): the new
 * class's name, ASN.1 id, flags, parents and its mandatory, optional and naming attributes and containers, as the task
 * puts them (ClassName, ClassID, SelectedFlagNames, SelectedContFlag, Summary<list>.Count / .Element.<i>); whether a
 * creator is registered for the class (Register); Back (previousSelected) and Finish (finishSelected) post
 * nextState getClassSummary.
 */
public final class CreateClsSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The arguments after the response ask for no error page URL, a session, an 8 KB buffer and
      // autoflush; the buffer is what lets the catch block throw away output that was already
      // written.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      // go() writes 'true' or 'false' into Register on every submit because an unchecked checkbox
      // is not posted at all, so the task always receives the field. SelectedContFlag is added on
      // its own line under the flags only when it is non-empty. Both buttons are type button, so
      // the form never posts without going through go().
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.string("CreateClass.Title")) + "</title>\n<script>\n"
          + "function go(button) {\n  var f = document.ClassSummaryForm;\n  f.elements['Task.SelectedButton'].value = button;\n"
          + "  f.Register.value = f.RegisterBox.checked ? 'true' : 'false';\n  f.submit();\n}\n</script>\n</head>\n<body>\n"
          + "<h3>" + JSPConduit.toHTML(c.string("CreateClass.Title")) + "</h3>\n<p>" + JSPConduit.toHTML(c.string("CreateClass.SummaryInstr")) + "</p>\n"
          + "<form name=\"ClassSummaryForm\" method=\"post\" action=\"webacc\">\n"
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"merge\" value=\"\">\n<input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<input type=\"hidden\" name=\"nextState\" value=\"getClassSummary\">\n"
          + "<input type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<input type=\"hidden\" name=\"Register\" value=\"false\">\n"
          + "<table>\n<tr><td>" + JSPConduit.toHTML(c.string("SchemaClassName")) + "</td><td>" + JSPConduit.toHTML(c.var("ClassName")) + "</td></tr>\n"
          + "<tr><td>" + JSPConduit.toHTML(c.string("SchemaID")) + "</td><td>" + JSPConduit.toHTML(c.var("ClassID")) + "</td></tr>\n"
          + "<tr><td>" + JSPConduit.toHTML(c.string("SchemaFlags")) + "</td><td>" + JSPConduit.toHTML(c.var("SelectedFlagNames"))
          + (c.var("SelectedContFlag").length() > 0 ? "<br>" + JSPConduit.toHTML(c.var("SelectedContFlag")) : "") + "</td></tr>\n");
      // Each pair is the conduit prefix of a list and the string key of its label; the order here
      // is the row order on the page.
      String[][] lists = { { "SummaryParents", "SchemaInherit" }, { "SummaryMan", "SchemaMan" },
          { "SummaryOpt", "SchemaOpt" }, { "SummaryName", "ShowClass.NameAttr" },
          { "SummaryCont", "SchemaCont" } };
      for (int l = 0; l < lists.length; l++) {
        out.write("<tr><td valign=\"top\">" + JSPConduit.toHTML(c.string(lists[l][1])) + "</td><td>");
        // Elements are joined with <br>, with none before the first. For example, SummaryMan.Count
        // 2 writes SummaryMan.Element.0, then <br>, then SummaryMan.Element.1. A count of 0 leaves
        // the cell empty, but the labelled row is still drawn.
        for (int i = 0; i < c.toInt(lists[l][0] + ".Count"); i++)
          out.write((i > 0 ? "<br>" : "") + JSPConduit.toHTML(c.var(lists[l][0] + ".Element." + i)));
        out.write("</td></tr>\n");
      }
      out.write("</table>\n<p><input type=\"checkbox\" name=\"RegisterBox\"> " + JSPConduit.toHTML(c.string("CreateClass.Register")) + "</p>\n"
          + "<input type=\"button\" name=\"Back\" value=\"" + JSPConduit.toTag(c.string("Button.Back.alt")) + "\" onClick=\"go('previousSelected')\">\n"
          + "<input type=\"button\" name=\"Finish\" value=\"" + JSPConduit.toTag(c.string("Button.Finish.alt")) + "\" onClick=\"go('finishSelected')\">\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other failure discards the buffered output
      // and hands the error to the page context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context obtained above is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
