/*
 * Serves a JavaScript file that defines showDivs and hideDivs, which set the visibility of
 * elements whose ids are a per-request prefix joined to each argument. For each request, the
 * method gets a page context from the default JSP factory and writes fixed script text with that
 * prefix inserted, taken from the request's JSPConduit. It releases the context afterward. The
 * script branches on IE, NS4 and NN6 flags, which this output never defines, and uses
 * document.all, document.layers or getElementById in turn.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class ActivityBanner_js_jsp extends HttpJspBase {
	
	public java.util.List getIncludes() {
		return _jspx_includes;
	}

	static private java.util.Vector _jspx_includes;

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type is set before the writer is obtained from the page context, so the
			// UTF-8 charset applies to everything written.
			response.setContentType("text/html;charset=utf-8");
			// The arguments mean no error page, a session is required, output is buffered in 8192
			// bytes, and the buffer is flushed automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write("\r\n");
			
			// The conduit's "ActivityBanner.Name" value is printed as the id prefix at every
			// insertion point. For example, with prefix "AB", showDivs("Busy") targets the element
			// "ABBusy".
			JSPConduit c = JSPConduit.getJSPConduit(request);
			
			out.write(" \r\nfunction showDivs( div01 )\r\n{\r\n\t");
			out.write(" \r\n\tif ( IE )\r\n\t{\r\n\t\tfor( var i=0; i");
			// In the IE and NS4 branches, eval of prefix plus argument acts as an existence check
			// before the element is looked up.
			out.write("<arguments.length; i++ )\r\n\t\t\tif ( eval(\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i]) ) \r\n\t\t\t\teval( \"document.all['\" + \"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\" + arguments[i] + \"'].style.visibility = \\\"visible\\\"\" );\r\n\t\r\n\t}\r\n\telse if ( NS4 )\r\n\t{\r\n\t\tfor( var i=0; i");
			out.write("<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i]) ) \r\n\t\t\t\teval( \"document.layers['\" + \"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\" +arguments[i] + \"'].visibility = \\\"show\\\"\" );\r\n\t\t\r\n\t}\r\n\telse if ( NN6 )\r\n\t{\r\n\t\tfor( var i=0; i");
			out.write("<arguments.length; i++ )\r\n\t\t\tif (arguments[i]) \r\n\t\t\t{\r\n\t\t\t\tvar layer = document.getElementById( \"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\" + arguments[i] );\r\n\t\t\t\tif ( layer != null )\r\n\t\t\t\t{\r\n\t\t\t\t\tlayer.style.visibility = \"visible\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t}\r\n} ");
			out.write(" \r\nfunction hideDivs( div01 )\r\n{\r\n\tif ( IE )\r\n\t{\r\n\t\tfor( var i=0; i");
			out.write("<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i])) document.all[\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i]].style.visibility = \"hidden\";\r\n\t\r\n\t}\r\n\telse if ( NS4 )\r\n\t{\r\n\t\tfor( var i=0; i");
			out.write("<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i])) document.layers[\"");
			out.print(c.var("ActivityBanner.Name"));
			out.write("\"+arguments[i]].visibility = \"hide\";\r\n\t\t\r\n\t}\r\n\telse if ( NN6 )\r\n\t{\r\n\t\tfor( var i=0; i");
			out.write("<arguments.length; i++ )\r\n\t\t\tif (arguments[i]) \r\n\t\t\t{\r\n\t\t\t\tvar layer = document.getElementById( \"");
			out.print(c.var("ActivityBanner.Name"));
			// The hide branch for NN6 also rejects the strings "unknown" and "undefined", which
			// the show branch does not.
			out.write("\" + arguments[i] );\r\n\t\t\t\tif ( layer != null && layer != \"unknown\" && layer != \"undefined\" )\r\n\t\t\t\t{\r\n\t\t\t\t\tlayer.style.visibility = \"hidden\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t}\r\n} ");
			out.write(" \r\n");
		} catch (Throwable t) {
			// Buffered output is discarded first, so a half-written script is not sent before
			// handlePageException deals with the error.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			// The factory is null only if getDefaultFactory was never reached.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
