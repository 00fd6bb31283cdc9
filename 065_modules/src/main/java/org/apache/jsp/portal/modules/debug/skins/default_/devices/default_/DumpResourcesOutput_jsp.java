/*
 * Renders the result page of a resource dump. It writes a heading with the bundle name, the locale
 * code and name with an entry count, and then every item of the DumpRes_Values request attribute
 * on its own line inside a PRE block. A link at the end takes the task back to initialState.
 * Single values come through c.var, while the list is read straight from the request, and all text
 * passes through JSPConduit.toHTML before it is written.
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
 * Servlet for debug/DumpResourcesOutput.jsp, the answer of com.novell.emframe.debug.DumpResourcesTask: the
 * bundle (DumpRes_ResFile) in the locale it was found in (DumpRes_LocaleCode, DumpRes_LocaleName) and its
 * DumpRes_Size entries (DumpRes_Values, "key=value", sorted).
 */
public final class DumpResourcesOutput_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The page asks for an 8192-character buffer with autoflush on, so output past that size is
      // sent to the client as it is written.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // The list is read raw from the request, not through c.var; a missing attribute leaves
      // values null, and the loop below treats that as zero entries.
      java.util.List values = (java.util.List) request.getAttribute("DumpRes_Values");
      out.write("<HTML>\n<HEAD><TITLE>Dump Resources</TITLE></HEAD>\n<BODY>\n<H3>" + JSPConduit.toHTML(c.var("DumpRes_ResFile")) + "</H3>\n"
          + "<P>Locale: " + JSPConduit.toHTML(c.var("DumpRes_LocaleCode")) + " (" + JSPConduit.toHTML(c.var("DumpRes_LocaleName")) + "), "
          + JSPConduit.toHTML(c.var("DumpRes_Size")) + " entries</P>\n<PRE>");
      // The null test sits in the loop condition, so a null list writes an empty PRE block. Each
      // element goes through String.valueOf, so a list of 3 strings gives 3 lines and a null
      // element prints as "null".
      for (int i = 0; values != null && i < values.size(); i++)
        out.write(JSPConduit.toHTML(String.valueOf(values.get(i))) + "\n");
      // The task id is URL-encoded because it sits in a query string; nextState=initialState asks
      // the task for its first page again.
      out.write("</PRE>\n<P><A href=\"webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId")) + "&nextState=initialState\">Another bundle</A></P>\n"
          + "</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable first drops the output still
      // in the buffer and then goes to handlePageException; output already flushed by autoflush
      // stays sent.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // This runs on every exit, normal or not, so the page context always goes back to the
      // factory that made it.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
