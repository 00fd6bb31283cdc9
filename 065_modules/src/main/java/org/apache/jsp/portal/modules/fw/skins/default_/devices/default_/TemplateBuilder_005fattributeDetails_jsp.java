/*
 * Renders a read-only HTML page listing one attribute's name, syntax, read-only, single-valued,
 * naming and mandatory values. Labels are looked up through a JSPConduit in the DevResources and
 * FwResources string tables. Every attribute value is HTML-escaped with JSPConduit.toHTML before
 * output. The request follows the usual order: create the buffered page context, write the page,
 * clear and hand off on errors, release the context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;


public final class TemplateBuilder_005fattributeDetails_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the full page in one pass. There are no loops or conditions, so the output shape is the
   * same for every request, and only the label and value text varies.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset is set before the writer exists and before any output, so the UTF-8 encoding
      // covers the whole page.
      response.setContentType("text/html;charset=utf-8");
      // Asks for a session, an 8192-byte buffer and autoFlush, with no error page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

// The string tables must be registered before the first conduit.string call below, or those labels
// would not come from these bundles.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel='stylesheet' href='");
      // The modules URL is printed without escaping and followed directly by the stylesheet path,
      // so it must not end with a slash, or the path would double it.
      out.print(conduit.getModulesUrl() );
      out.write("/dev/css/hf_style.css'>\n   <TITLE>");
      out.print(conduit.string("ProductName") );
      out.write("</TITLE>\n</HEAD>\n<body text=\"#000000\" bgcolor=\"#ffffff\">\n   <TABLE>\n      <TR>\n         <TD nowrap><B>");
      out.print(conduit.string("TaskBuilder.AttributeName") );
      out.write("</B></TD>\n         <TD nowrap><B>");
      // Values go through toHTML because they come from attribute data rather than the string
      // tables. Labels are printed unescaped.
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.name")) );
      out.write("</B></TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.Syntax") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.syntax")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.ReadOnly") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.readOnly")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.SingleValued") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.singleValued")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.Naming") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.naming")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.Mandatory") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.mandatory")) );
      out.write("</TD>\n      </TR>\n   </TABLE>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped quietly. Any other throwable discards buffered output, when
      // there is a buffer, before the page context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing in finally returns the page context to the factory on both success and failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
