/*
 * Renders every NFS task page in two steps. page builds the HTML by running the request's xml_data
 * through the module stylesheet, with the task id and two localized labels as parameters. service
 * writes that string through a JSP page context, clears and reports failures, and releases the
 * context on every path. The four sibling servlets call service with themselves, so five entry
 * points share this code.
 */
package org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_;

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
 * Servlet for nfs/xnfsMain.jsp, the main page of the NFS server task (com.novell.nps.gadgets.NFS.NFSAdmin): the task
 * writes its data (NFSMainPage: the server, its NFS server state, umask and exports; or an error) into the request
 * attribute xml_data, and the page shows it through the module's stylesheet nfs.xsl, whose forms post back to the task
 * with the NPState of the action and the fields that the task reads. The task's other pages (nfs.xnfsGeneral,
 * nfs.xnfsExportPage, nfs.NISMain, nfs.NISGeneral) are written the same way through the same stylesheet.
 */
public final class xnfsMain_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** The task's title (NFSStrings) and xml_data through nfs.xsl, with the task's id and the list's path prefixes. */
  static String page(javax.servlet.Servlet servlet, HttpServletRequest request) throws Exception {
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Called before the c.string lookups below, which take the title and the two label parameters
    // from this table.
    c.stringTable("com.novell.nps.gadgets.NFS.NFSStrings");
    // The stylesheet is resolved to a URL through the servlet context. If the resource is missing,
    // getResource returns null and toString throws, which ends in service's catch.
    String xsl = servlet.getServletConfig().getServletContext().getResource(c.getPath("nfs/nfs.xsl")).toString();
    // A new factory and transformer are built on every request, so nothing is shared between
    // threads and the stylesheet is compiled again each time.
    Transformer t = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
    // Parameter names must match the stylesheet's parameter declarations; XSLT ignores any that
    // the stylesheet does not declare.
    t.setParameter("taskId", c.var("taskId"));
    t.setParameter("disabled", c.string("DISABLED_STRING"));
    t.setParameter("shared", c.string("SHARED_STRING"));
    Object data = request.getAttribute("xml_data");
    StringWriter w = new StringWriter();
    // Wrapping the fragment in one nfs root lets one element, several elements or nothing parse as
    // a single document. A null attribute gives an empty nfs element. The text is inserted as is,
    // so it must already be well-formed XML or transform throws.
    t.transform(new StreamSource(new StringReader("<nfs>" + (data == null ? "" : data) + "</nfs>")), new StreamResult(w));
    // Only the title is escaped; w is inserted unescaped because it is already the stylesheet's
    // HTML.
    String title = JSPConduit.toHTML(c.string("nfsManagement"));
    return "<HTML>\n<HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + title + "</H3>\n" + w
        + "\n</BODY>\n</HTML>\n";
  }

  /** The page of the servlet: page(servlet, request) on the servlet's writer. */
  static void service(javax.servlet.Servlet servlet, HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page, a session, an 8192-character buffer and autoflush; the
      // buffer is what lets the catch below discard partial output.
      jspPageContext = factory.getPageContext(servlet, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      out.write(page(servlet, request));
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other failure first has the buffered output
      // cleared, then goes to the page context's exception handling. If getPageContext itself
      // failed, nothing more is done.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // This runs on success and failure alike once the factory exists, even when the context is
      // still null.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Delegates like the sibling servlets do.
    service(this, request, response);
  }
}
