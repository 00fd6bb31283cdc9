/*
 * Writes the request's XML data, run through an XSLT stylesheet, as the body of an otherwise empty
 * HTML page. transform reads two request attributes that are set before this servlet runs:
 * ns_xml_data, the XML text, and ns_xmlst, the stylesheet's system ID. Information_jsp reuses
 * transform, so both pages depend on the same two attributes.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Servlet for NetStorage/BrowseFiles.jsp, the page of the task netstorage.BrowseNetStorage: BrowseNetStorage puts the
 * task's data (FILELIST: WEBSERVER, HEIGHT and the storage server's SESSION) into the request attribute ns_xml_data
 * and the stylesheet that shows it (NetStorage/stylesheets/.../main.xsl, a file: URL) into ns_xmlst; the page writes
 * the data through that stylesheet.
 */
public final class BrowseFiles_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** ns_xml_data of the request through the stylesheet ns_xmlst. */
  static String transform(HttpServletRequest request) throws Exception {
    // A new factory and transformer are built on every call, and none is kept between requests.
    // Both attributes are cast to String, so a value of another type fails here. Any parse or
    // transform error is thrown to the caller's catch block.
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer(new StreamSource((String) request.getAttribute("ns_xmlst")))
        .transform(new StreamSource(new StringReader((String) request.getAttribute("ns_xml_data"))), new StreamResult(w));
    return w.toString();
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
      // The stylesheet's output is written as it comes, without escaping, so the stylesheet
      // decides what markup reaches the browser.
      out.write("<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n" + transform(request) + "\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed without an error page. For other failures, the buffered
      // part of the page is dropped before handlePageException runs, so no partial page is sent
      // ahead of the error.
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
