/*
 * Emits a JavaScript fragment rather than an HTML page, even though the content type is set to
 * text/html. DSM_RPC_jsp includes this fragment inside its SCRIPT element. The fragment defines
 * processRPCResult, which that page's body calls on load.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class DSM_RPC_js_jsp extends HttpJspBase {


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
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("\r\n");
JSPConduit jsp = JSPConduit.getJSPConduit(request);

      // Empty processRPCResult() called by the RPC page's onLoad handler
      out.write(" \r\nfunction processRPCResult()\r\n{\r\n\t");
      // Between the opening brace and this closing brace there are only a tab and spaces. The call
      // made on load therefore returns at once without doing anything.
      out.write(" \r\n} ");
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
