/*
 * Serves a minimal HTML page for DSMerge RPC responses. It pulls in the shared definitions,
 * content, styles and scripts through includes, and embeds the script from DSM_RPC_js_jsp. The
 * body's onLoad calls processRPCResult. The page's only form is empty, has an empty action, and
 * refuses browser submission. Structure and error handling match DSM_Navigation_jsp, with the
 * title taken from DSMerge.RPC.RPCTitle.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class DSM_RPC_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException,
                javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    Object page = this;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The writer has an 8192-character buffer with autoflush. Each include below is called with
      // flush true, so output written before it is sent, and the outer catch can only clear what
      // follows the last include.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("\r\n");
JSPConduit jsp = JSPConduit.getJSPConduit(request);

      out.write(" \r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_Definitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Exceptions while writing the markup are caught here, logged with a stack trace, and followed by
// a fixed message. The outer handler therefore only sees Errors or a failure of that write.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( jsp.string("DSMerge.RPC.RPCTitle") );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_CommonScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      // The included fragment defines processRPCResult, which the onLoad handler below calls. It
      // sits inside an HTML comment within the SCRIPT element.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("DSMerge/DSM_RPC_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( jsp.string("DSMerge.Common.BackgroundColor") );
      out.write("\"\r\n\t\t\tonLoad=\"processRPCResult()\">\r\n\t\t");
      // With an empty action and onSubmit returning false, the browser never posts this form on
      // its own.
      out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_RPCForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

}
catch(Exception e)
{
	e.printStackTrace();
	out.write("Exception occured processing JSP page");
}

      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
