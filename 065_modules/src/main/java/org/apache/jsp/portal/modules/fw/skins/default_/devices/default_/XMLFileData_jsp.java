/*
 * Shows the conduit variable xmlFileData as preformatted text, titled from the FwResources string
 * table. It follows the same pattern as its siblings: get a page context, write through its
 * buffered writer, clear and report on failure, release in finally.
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
 * Servlet for fw/XMLFileData.jsp, the window that the plug-in descriptor builder's save opens (task fw.Developer,
 * state OutputXML): the descriptor that DeveloperTask put in xmlFileData, shown as text to copy or save.
 */
public final class XMLFileData_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("FwResources");
      // The descriptor goes through toHTML before entering the PRE element, and PRE keeps its line
      // breaks and indentation as written.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("DevelopersForm.Task.DisplayName")) + "</TITLE>\n</HEAD>\n"
          + "<BODY bgcolor=\"#FFFFFF\">\n<PRE>" + JSPConduit.toHTML(c.var("xmlFileData")) + "</PRE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Skip-page is ignored; any other failure drops the buffered output before
      // handlePageException runs.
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
