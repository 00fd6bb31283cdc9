/*
 * Writes a block of JavaScript, under a text/html content type, that defines isOpenerValid and
 * processRPCResult. Conduit values go into script string literals through toScript. RPCAction is
 * compared in the browser against "retrieveServerIMonURL". On a match with a valid opener, the
 * opener's processRPCResult receives null after an error alert, or the ServerIMonURL. Any other
 * action shows an unknown-action alert.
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

public class DSRepairRPC_js_jsp extends HttpJspBase {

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
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;


	out.write("\r\n");
 JSPConduit c = JSPConduit.getJSPConduit(request);  
	// isOpenerValid is true only when window, window.opener and the opener's name all pass the
	// helper checks.
	out.write(" \r\nfunction isOpenerValid()\r\n{\r\n\treturn(\r\n\t\tisDefined(     window )        &&\r\n\t\tisDefined(     window.opener ) &&\r\n\t\tisNameDefined( window.opener ));\r\n} ");
	out.write(" \r\nfunction processRPCResult()\r\n{\r\n\tvar\tsa;\r\n\t\r\n\r\n\t");
	out.write(" \r\n\tsa = \"");
	out.print(JSPConduit.toScript(c.var("RPCAction")));
	out.write("\";\r\n\tif (\"retrieveServerIMonURL\" == sa)\r\n\t{\r\n\t\t");
	// If the window that started the call is gone, the user gets an alert and nothing is passed
	// back.
	out.write(" \r\n\t\tif (!(isOpenerValid()))\r\n\t\t{\r\n\t\t\t");
	out.write(" \r\n\t\t\talert( \"");
	out.print(JSPConduit.toScript(c.string("DSRepair.Error.RPCRequestorIsGone")));
	out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
	// The error branch is only emitted when ServerIMonError is defined. Even then it acts in the
	// browser only if hasString accepts the value; otherwise the URL is passed on as usual.
	if (c.def("ServerIMonError")) {
	out.write("\r\n\t\t\tif (hasString( \"");
	out.print(JSPConduit.toScript(c.var("ServerIMonError")));
	out.write("\" ))\r\n\t\t\t{\r\n\t\t\t\t");
	out.write(" \r\n\t\t\t\talert( \"");
	out.print(JSPConduit.toScript(c.var("ServerIMonError")));
	out.write("\" );\r\n\t\t\t\twindow.opener.processRPCResult( null );\r\n\t\t\t\treturn;\r\n\t\t\t} ");
	}
	out.write(" \r\n\t\twindow.opener.processRPCResult( \"");
	out.print(JSPConduit.toScript(c.var("ServerIMonURL")));
	// Each matched path returns, so the unknown-action alert below is reached only for other
	// RPCAction values.
	out.write("\" );\r\n\t\treturn;\r\n\t} ");
	out.write(" \t\r\n\talert( \"");
	out.print(JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownRPCAction")));
	out.write("\" );\r\n} ");
	out.write(" \r\n");
	} catch( Throwable t ) {
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
