/*
 * Writes the JavaScript for the wizard's filter-set panel. setFocusAndInitializeForm fills the
 * banner caption with a single header item for the server named by RWiz_ServerName and disables
 * Finish in the navigation frame. validateForm_PerPanel routes the clicked button: Back and Close
 * perform their action and return false, Finish returns false with no action, and Next returns
 * true. Otherwise the hidden RWiz_Hidden_PB_Other value selects handleFilterSetPB, which calls
 * launchPB with RWiz.RWizFilterSetBook, the server name and a window title.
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

public class RWizFilterSet_js_jsp extends HttpJspBase
{
	//-----------------------------------------------------------------------------
//	JSP Support
//-----------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	public						RWizFilterSet_js_jsp()
	{
	}

	//-------------------------------------------------------------------------
	public						List				getIncludes()
	{
		return _jspx_includes;
	}

	//-------------------------------------------------------------------------
	public						void				_jspService(
		HttpServletRequest		request,
		HttpServletResponse		response)
		throws					IOException,
								ServletException
	{
		JspFactory				factory				= null;
		PageContext				pageContext			= null;
		Object					o					= null;
		Object					session				= null;
		Object					pageScope			= null;
		Object					exception			= null;
		RWizFilterSet_js_jsp	page				= this;
		JspWriter				out					= null;
		JspWriter				_jspx_out			= null;

		try
		{
			factory     = JspFactory.getDefaultFactory();
			response.setContentType( "text/html;charset=utf-8" );
			pageContext = factory.getPageContext( this, request, response,
						  null, true, 8192, true );
			pageContext.getServletContext();
			pageContext.getServletConfig();
			session     = pageContext.getSession();
			out         = pageContext.getOut();
			_jspx_out   = out;

			out.write("\r\n");


	// Initialize page variables
	JSPConduit						jspConduit		= JSPConduit.getJSPConduit( request );



			out.write(" \r\nfunction handleFilterSetPB()\r\n{\r\n\t");
			out.write(" \r\n    launchPB(\r\n\t\t\"RWiz.RWizFilterSetBook\",\r\n\t\t\"");
			// The server name goes through toScript because it is placed inside a quoted script
			// literal. The window title comes from the conduit, and both trailing launchPB
			// arguments are zero.
			out.print( JSPConduit.toScript(jspConduit.var("RWiz_ServerName")) );
			out.write("\",\r\n\t\t\"");
			out.print( jspConduit.string("RWiz.Window.FilterSet") );
			out.write("\",\r\n\t\t0,\r\n\t\t0 );\r\n} ");
			out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\t\r\n\t\t\r\n\t\t");
			out.write(" \r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write(" \r\n\t\taCaptionData = new Array();\t\t\r\n\t\taCaptionData[\"RWiz_Banner_Text\"]     = \"");
			out.print( jspConduit.string("RWiz.Common.Title") );
			// RWiz_Header_Size is 1 because exactly one header item, index 0, is filled in: the
			// icon, name and type for the server.
			out.write("\";\r\n\t\taCaptionData[\"RWiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"RWiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"RWiz_Header_Icon_0\"]   = \"");
			// The icon source is the modules URL, escaped for the script literal, followed by the
			// fixed server icon path.
			out.print( JSPConduit.toScript(jspConduit.getModulesUrl()) );
			out.write("/RWiz/images/RWizNCPServer.gif\";\r\n\t\taCaptionData[\"RWiz_Header_Item_0\"]   = \"");
			out.print( JSPConduit.toScript(jspConduit.var("RWiz_ServerName")) );
			out.write("\";\r\n\t\taCaptionData[\"RWiz_Header_Type_0\"]   = \"");
			out.print( jspConduit.string("RWiz.Common.NCPServer") );
			out.write("\";\r\n\t\tparent.window.RWiz_BannerFrame.updateCaption( aCaptionData );\r\n\t\t\r\n\t\t");
			// Finish is disabled in the navigation frame, and validateForm_PerPanel also returns
			// false for a Finish click.
			out.write(" \r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.RWiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			out.write(" \r\n} ");
			out.write(" \r\nfunction showHelp()\r\n{\r\n\trunHelp( \"define_filter.html\" );\r\n} ");
			out.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
			// Button ids are checked in order, and only RWizPB_Next returns true; Back and Close
			// run performBack or performReturn and then return false.
			out.write(" \r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"RWizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write(" \r\n\t\tif (\"RWizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write(" \r\n\t\tif (\"RWizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write(" \r\n\t\tif (\"RWizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
			// When no navigation button matched, the hidden RWiz_Hidden_PB_Other field names the
			// pressed button; FiltereSet is the only value recognized.
			out.write(" \r\n\t\tsPB = RWiz_Hidden_PB_Other.value;\r\n\t\tif (\"FiltereSet\"  == sPB)\r\n\t\t{\r\n\t\t\t");
			out.write(" \r\n\t\t\thandleFilterSetPB();\r\n\t\t\treturn( false );\r\n\t\t} ");
			// Any other value alerts the unknown-navigation string and returns false.
			out.write(" \r\n\t\talert( \"");
			out.print( jspConduit.string("RWiz.InternalError.UnknownNavigationPB") );
			out.write("\" );\r\n\t\treturn( false );\r\n\t} ");
			out.write(" \r\n} ");
			out.write(" \r\n");
		}
		catch (Throwable t)
		{
			// Buffered script text is discarded before the exception is passed to the page
			// context, so partial JavaScript is not sent.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		finally
		{
			if (factory != null) factory.releasePageContext(pageContext);
		}
	}

	//-----------------------------------------------------------------------------
//	Variables
//-----------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	private static Vector		_jspx_includes;

}
