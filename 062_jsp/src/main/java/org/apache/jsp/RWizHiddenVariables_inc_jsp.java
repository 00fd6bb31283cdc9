/*
 * Writes four hidden form inputs that carry wizard state: the current panel identifier, two
 * push-button fields that start empty, and the server name. Any Throwable clears the buffered
 * output and goes to the page context's error handling. The context is released in finally.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizHiddenVariables_inc_jsp extends HttpJspBase
{


	public List getIncludes()
	{
		return _jspx_includes;
	}

	static private Vector _jspx_includes;


	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{

		JspFactory factory = null;
		PageContext context = null;
		Object page = null;
		Object config = null;
		Object exception = null;
		Object out_ns = null;


		RWizHiddenVariables_inc_jsp page_jsp = this;
		JspWriter _jspx_out = null;

		try
		{
			factory = JspFactory.getDefaultFactory();

			response.setContentType("text/html;charset=utf-8");
			context = factory.getPageContext(this, request, response, null, true, 8192, true);
			config = context.getServletConfig();
			Object app = context.getServletContext();
			Object session = context.getSession();

			_jspx_out = context.getOut();

					_jspx_out.write("\r\n");
// get the JSP conduit
JSPConduit conduit = JSPConduit.getJSPConduit(request);

					_jspx_out.write(" \r\n\r\n\r\n");
					_jspx_out.write("<INPUT type=hidden name=\"RWiz_Hidden_PanelID\"       value=\"");
					 // Echoes the conduit variable RWiz.PanelID, the key the frameset page sets
					 // with conduit.set before its includes.
					 _jspx_out.print( conduit.var("RWiz.PanelID") ); 
					_jspx_out.write("\"/>\r\n");
					// Both push-button fields are written with empty values.
					_jspx_out.write("<INPUT type=hidden name=\"RWiz_Hidden_PB_Other\"      value=\"\"                               />\r\n");
					_jspx_out.write("<INPUT type=hidden name=\"RWiz_Hidden_PB_Navigation\" value=\"\"                               />\r\n");
					_jspx_out.write("<INPUT type=hidden name=\"RWiz_ServerName\"           value=\"");
				 // The server name is escaped with toHTML because it lands inside a double-quoted
				 // value attribute.
				 _jspx_out.print( JSPConduit.toHTML( conduit.var("RWiz_ServerName") ) ); 
					_jspx_out.write("\"/>\r\n\r\n\r\n\r\n");
					_jspx_out.write("\t\t\t\t\t\t   ");
					_jspx_out.write(" \r\n");
	}
	catch( Throwable e )
	{
		JspWriter out = _jspx_out;
		if ( out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
		if ( context != null )
			context.handlePageException(e);
	}
	finally
	{
		if ( factory != null )
		{
			// Releases the page context whether rendering succeeded or failed.
			factory.releasePageContext(context);
		}
	}
}

}
