/*
 * Turns the XML answer kept in the request into HTML with an XSLT stylesheet and wraps it in a
 * titled page. page does the lookup and the transform into a string, and service wraps that in the
 * usual page context and error handling. This servlet's own _jspService just calls service with
 * its title key, and the sibling state pages call service the same way with theirs.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Servlet for NetStorage/AuthDomains.jsp, the authentication domains of the storage server (netstorage.NetStorage in
 * its state AuthDomainsMainPage): NetStorage puts the server's answer (its domains, or after an action such as
 * AddDomain the domains as the server changed them) into ns_xml_data and the stylesheet admin.xsl into ns_xmlst; the page
 * shows them through the stylesheet, whose links and forms go to the same task with the action it hands on to the server.
 * The pages of the task's other states that show the server's answer (AddDomain, AddContext, AddHost, ChangePriority,
 * Sessions, ResourceUsage, Statistics) are written the same way, each with its title.
 */
public final class AuthDomains_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** The title (a string of NetStorageResources) and ns_xml_data through ns_xmlst, the task's id as its parameter taskId. */
  static String page(HttpServletRequest request, String titleKey) throws Exception {
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Loaded before c.string is used for the title, so the title key resolves against this table.
    c.stringTable("com.novell.emframe.resources.NetStorageResources");
    StringWriter w = new StringWriter();
    // The String constructor of StreamSource takes a system id, so ns_xmlst is read as the
    // stylesheet's location, not its text. A new factory and transformer are made for every
    // request.
    Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource((String) request.getAttribute("ns_xmlst")));
    // Set before transform so the stylesheet receives the task id during the transform.
    t.setParameter("taskId", c.var("taskId"));
    // ns_xml_data, by contrast, is the XML text itself, read through a StringReader; a null
    // attribute or a transform error throws out of page.
    t.transform(new StreamSource(new StringReader((String) request.getAttribute("ns_xml_data"))), new StreamResult(w));
    // The whole page is built in memory before anything is written, so a failed transform leaves
    // nothing of it in the output.
    return "<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(c.string(titleKey)) + "</TITLE></HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>"
        + JSPConduit.toHTML(c.string(titleKey)) + "</H3>\n" + w + "\n</BODY>\n</HTML>\n";
  }

  /** The page of the servlet: page(request, titleKey) on the servlet's writer. */
  static void service(javax.servlet.Servlet servlet, HttpServletRequest request, HttpServletResponse response, String titleKey)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(servlet, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Any exception from page lands in the catch below, where the buffer is cleared and
      // handlePageException takes over.
      out.write(page(request, titleKey));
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    service(this, request, response, "AuthDomains.Title");
  }
}
