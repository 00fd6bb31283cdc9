/*
 * Renders the wizard's three-row HTML frameset page. It first records this panel's identifier in
 * the request's conduit. It then pulls in shared definitions, content, styles and scripts through
 * runtime includes. Finally it writes banner, content and navigation frames whose titles and
 * sources come from conduit strings and variables. An Exception raised while writing the markup is
 * printed and replaced by a plain message, and anything thrown outside that block goes to the page
 * context's error handling. The page context is released in every case.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class RWizFrameSet_jsp extends HttpJspBase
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


		RWizFrameSet_jsp page_jsp = this;
		JspWriter _jspx_out = null;

		try
		{
			factory = JspFactory.getDefaultFactory();

			response.setContentType("text/html;charset=utf-8");
			// Requests a session, an 8192-byte output buffer and auto-flush; the writer obtained
			// below buffers into this context.
			context = factory.getPageContext(this, request, response, null, true, 8192, true);
			config = context.getServletConfig();
			Object app = context.getServletContext();
			Object session = context.getSession();

			_jspx_out = context.getOut();

					_jspx_out.write("\r\n");
// initialise the conduit
  JSPConduit conduit = JSPConduit.getJSPConduit(request);
  // Set before any include runs, so the included fragments execute after this panel identifier is
  // in place.
  conduit.set("RWiz.PanelID", "RWiz.RWizFrameSet");

					_jspx_out.write("\r\n");
					// With flush set to true, the writer is flushed before the include, so output
					// written so far is sent and the response is committed from here on.
					JspRuntimeLibrary.include(request, response, conduit.getPath("RWiz/RWizDefinitions_inc.jsp"), _jspx_out, true);
					_jspx_out.write("\r\n\r\n\r\n");
					_jspx_out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
	// Catches only Exception. Other Throwables skip this handler and reach the outer catch.
	try {
						_jspx_out.write("<HTML>\r\n\t");
						_jspx_out.write("<HEAD>\r\n\t\t");
						_jspx_out.write("<TITLE>\r\n\t\t\t");
						 _jspx_out.print(conduit.string("RWiz.FrameSet.Title")); 
						_jspx_out.write("\r\n\t\t");
						_jspx_out.write("</TITLE>\r\n\r\n\t\t");
						JspRuntimeLibrary.include(request, response, conduit.getPath("RWiz/RWizCommonContent_inc.jsp"), _jspx_out, true);
						_jspx_out.write("\r\n\t\t");
						JspRuntimeLibrary.include(request, response, conduit.getPath("RWiz/RWizCommonStyles_inc.jsp"), _jspx_out, true);
						_jspx_out.write("\r\n\t\t");
						JspRuntimeLibrary.include(request, response, conduit.getPath("RWiz/RWizCommonScripts_inc.jsp"), _jspx_out, true);
						_jspx_out.write("\r\n\r\n\t\t");
						_jspx_out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
						_jspx_out.write("<!--\r\n\t\t\t\t");
						_jspx_out.write(" \r\n\t\t\t\t");
						JspRuntimeLibrary.include(request, response, conduit.getPath("RWiz/RWizFrameSet_js.jsp"), _jspx_out, true);
						_jspx_out.write("\r\n\t\t\t//-->\r\n\t\t");
						_jspx_out.write("</SCRIPT>\r\n\t");
						_jspx_out.write("</HEAD>\r\n\r\n\r\n\t");
						_jspx_out.write(" \r\n\t");
						_jspx_out.write("<FRAMESET\r\n\t\t\tname=\"RWizFrameSet\"\r\n\t\t\trows=\"115px,*,60px\"\r\n\t\t\tframespacing=\"0\"\r\n\t\t\tframeborder=\"no\"\r\n");
						_jspx_out.write("\t\t\tonLoad=\"initRWizFrameSet()\">\r\n\r\n\t\t");
						_jspx_out.write(" \r\n\t\t");
						_jspx_out.write("<FRAME\r\n\t\t\t\tname=\"RWiz_BannerFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\ttitle=\"");
						 // Each frame title goes through toHTML before being placed inside the
						 // double-quoted title attribute.
						 _jspx_out.print(JSPConduit.toHTML(  conduit.string("RWiz.FrameTitle.RWizard.Banner") ) ); 
						_jspx_out.write("\"\r\n");
						_jspx_out.write("\t\t\t\tsrc=\"");
						 _jspx_out.print( conduit.var("RWiz.BannerURL") ); 
						_jspx_out.write("\"/>\r\n\r\n\t\t");
						_jspx_out.write(" \r\n\t\t");
						_jspx_out.write("<FRAME\r\n\t\t\t\tname=\"RWiz_ContentFrame\"\r\n\t\t\t\t");
					// The literal-first equals is false for null or any value other than exactly
					// "true". In that case no scrolling attribute is written for the content
					// frame.
					if ("true".equals( conduit.var("RWiz.BrowserIsNetscape") ) )	{
						_jspx_out.write("\r\n\t\t\t\t\tscrolling=auto\r\n\t\t\t\t");
					}
						_jspx_out.write("\r\n\t\t\t\ttitle=\"");
						 _jspx_out.print(JSPConduit.toHTML( conduit.string("RWiz.FrameTitle.RWizard.Content") ) ); 
						_jspx_out.write("\"\r\n");
						_jspx_out.write("\t\t\t\tsrc=\"");
						 _jspx_out.print( conduit.var("RWiz.EmptyFrameURL") ); 
						_jspx_out.write("\"/>\r\n\r\n\t\t\t\t\r\n\t\t");
					// The navigation URL is combined with a Finish-disabled parameter, so the
					// frame's first load shows that state. The result is stored under "navURL" and
					// read back when the src attribute is printed.
					String navURL = conduit.plus(conduit.var("RWiz.NavURL"), "&RWiz.FinishDisabled=true") ;
conduit.set("navURL", navURL);
						_jspx_out.write("\r\n\t\t");
						_jspx_out.write("<FRAME\r\n\t\t\t\tname=\"RWiz_NavigationFrame\"\r\n\t\t\t\tscrolling=no\r\n");
						_jspx_out.write("\t\t\t\ttitle=\"");
						 _jspx_out.print(JSPConduit.toHTML( conduit.string("RWiz.FrameTitle.RWizard.Navigation") ) ); 
						_jspx_out.write("\"\r\n");
						_jspx_out.write("\t\t\t\tsrc=\"");
						 _jspx_out.print( conduit.var("navURL") ); 
						_jspx_out.write("\"/>\r\n\t");
						_jspx_out.write("</FRAMESET>\r\n");
						_jspx_out.write("</HTML> ");
	} catch (Exception e) {
	e.printStackTrace();
	// The message is appended after whatever markup was already written, so the page may end as a
	// partial frameset followed by this text.
	_jspx_out.write("Exception occured processing JSP page");
}
	
						_jspx_out.write("\r\n");
	}
	catch( Throwable e )
	{
		JspWriter out = _jspx_out;
		// Clearing drops only still-buffered output. Content already flushed by the includes stays
		// sent.
		if ( out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
		if ( context != null )
			context.handlePageException(e);
	}
	finally
	{
		if ( factory != null )
		{
			// Runs on success and failure alike, handing the page context back to the factory.
			factory.releasePageContext(context);
		}
	}
}

}
