/*
 * Always writes the search form first. When the task has put a result count, it then writes the
 * current page of results below the form, so one page serves both the first visit and each result
 * page. Binding finds differ only in their form, which posts a small find document built in the
 * browser instead of a name filter.
 */
package org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for UDDI/Find.jsp, the page of the find tasks of UDDI.xml (BEntityFindTask, BServiceFindTask,
 * TModelFindTask, BTemplateFindTask; merge and error template), for the task of the request (taskId): the name to
 * find (Find: NFltr, resultsPerPage, Max_No_of_Results), or for the bindings the key of their service (pasearch:
 * data holding serviceKey), and, after a find, the page of results the task put (BEN.i, BEK.i and SK.i from
 * Start.Index to End.Index of Total.Count, Trunc.Status) with links to the other pages (results: Page).
 */
public final class Find_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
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
      // Same five-character cut of taskId as the delete page. The page links below add the UDDI.
      // prefix back.
      String t = c.var("taskId").substring(5);
      boolean bt = t.equals("BTemplateFindTask");
      out.write(Settings_jsp.head(c, t) + Settings_jsp.form(t, "UDDI.Find", bt ? "pasearch" : "Find")
          + "<INPUT type=hidden name=\"resultsPerPage\" value=\"10\"><INPUT type=hidden name=\"Max_No_of_Results\" value=\"\">\n"
          + (bt ? "<INPUT type=hidden name=\"data\">Service key <INPUT type=text name=\"serviceKey\" size=40> <INPUT type=submit value=\"Find\""
              + " onclick=\"form.data.value='&lt;find&gt;&lt;serviceKey&gt;'+form.serviceKey.value+'&lt;/serviceKey&gt;&lt;/find&gt;'\">\n</FORM>\n"
          : "Name <INPUT type=text name=\"NFltr\" value=\"" + JSPConduit.toTag(c.var("NFltr")) + "\"> <INPUT type=submit value=\"Find\">\n</FORM>\n"));
      // Results appear only when Total.Count is non-empty, so the first visit shows just the form.
      if (c.var("Total.Count").length() > 0) {
        // Trunc.Status must be exactly "true" to add the note.
        out.write("<P>" + c.toInt("Total.Count") + " found" + (c.var("Trunc.Status").equals("true") ? " (list cut short by the registry)" : "") + "</P>\n<TABLE>\n");
        // Start.Index is inclusive and End.Index exclusive. A row gets a third cell only when SK.i
        // is non-empty.
        for (int i = c.toInt("Start.Index"); i < c.toInt("End.Index"); i++)
          out.write("<TR><TD>" + JSPConduit.toDisplay(c.var("BEN." + i)) + "</TD><TD>" + JSPConduit.toDisplay(c.var("BEK." + i)) + "</TD>"
              + (c.var("SK." + i).length() > 0 ? "<TD>" + JSPConduit.toDisplay(c.var("SK." + i)) + "</TD>" : "") + "</TR>\n");
        out.write("</TABLE>\n");
        // Page links appear only when there is more than one page. Each link reruns the task in
        // state results with Page numbered from 1.
        for (int p = 1; c.toInt("No.Pages") > 1 && p <= c.toInt("No.Pages"); p++)
          out.write("<A href=\"webacc?taskId=UDDI." + t + "&amp;merge=UDDI.Find&amp;error=UDDI.Find&amp;nextState=results&amp;Page=" + p + "\">" + p + "</A> ");
      }
      // Closes the page on every path, including when no results were put.
      out.write("</BODY>\n</HTML>\n");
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
