/*
 * Renders the page that returns an RPC result to the window that opened it. It includes the
 * definitions page, the shared content, style and script fragments, and the DSRepairRPC_js.jsp
 * script inside the head. The body calls processRPCResult on load, so the result is handed to the
 * opener as soon as the page has loaded. The body's only form is empty, and its submission is
 * disabled.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairRPC_jsp extends HttpJspBase {

    public List getIncludes() {
    	return _jspx_includes;
    }
    private static Vector _jspx_includes;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // There is no error-page URL, a session is required, and output goes through an
	    // 8192-character buffer that flushes itself when full.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;


	out.write("\r\n");
 JSPConduit c = JSPConduit.getJSPConduit(request);  
	out.write(" ");
	out.write("\r\n");
	

	// With flush true, everything written before this include is committed and cannot be cleared
	// by the outer catch.
	JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
	out.write("\r\n\r\n\r\n");
	out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// Exceptions raised while writing the document are printed to standard error and replaced by a
	// short message. Errors still go to the outer catch.
	try
	{
	out.write("<HTML>\r\n\t");
	out.write("<HEAD>\r\n\t\t");
	out.write("<TITLE>\r\n\t\t\t");
	out.print(c.string( "DSRepair.RPC.Title" ));
	out.write("\r\n\t\t");
	out.write("</TITLE>\r\n\r\n\t\t");
	
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
		out.write("\r\n\t\t");
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
		out.write("\r\n\t\t");
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
	
	out.write("\r\n\t\t\r\n\t\t");
	out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
	out.write("<!--\r\n\t\t\t\t");

				// The included script defines processRPCResult, which the body's onLoad below
				// calls.
				JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairRPC_js.jsp"), out, true);
			
	out.write("\r\n\t\t\t//-->\r\n\t\t");
	out.write("</SCRIPT>\r\n\t");
	out.write("</HEAD>\r\n\r\n\r\n\t");
	out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
	out.print(c.string("DSRepair.Common.BackgroundColor"));
	// Running processRPCResult on load means the result goes back only once the whole page,
	// including the included scripts, has loaded.
	out.write("\"\r\n\t\t\tonLoad=\"processRPCResult()\">\r\n\t\t");
	out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_RPCForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t");
	out.write("</FORM>\r\n\t");
	out.write("</BODY>\r\n");
	out.write("</HTML> ");

	}
	catch( Exception e )
	{
		e.printStackTrace();
		out.write("Exception occured processing JSP page");
	}

	out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
	out.write(" \r\n");
	} catch( Throwable t ) {
	out = _jspx_out;
	// Unflushed output is dropped before handlePageException reports the failure.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // The page context is released on every path, including after a failure.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
