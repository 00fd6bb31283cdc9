/*
 * Writes the filter page's JavaScript, with conduit strings and the escaped base URL printed in by
 * the server. handleCopyFilter returns early without a result, asks for confirmation when the
 * object type is the RWiz.Constants.Class.NCPServer constant, and refuses while bCopyFilterActive
 * is set. Otherwise it calls copyFilter, which submits the task form with the copyFilter RPC
 * action. processRPCResult clears the flag and either shows the current page or alerts the error.
 * Two includes run while writing, so their output lands inside handleCopyFilter and
 * processRPCResult respectively.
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

public class RWizFilterPage_js_jsp extends HttpJspBase
{
	//-----------------------------------------------------------------------------
//	JSP Support
//-----------------------------------------------------------------------------

	//-------------------------------------------------------------------------
	public						RWizFilterPage_js_jsp()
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
		RWizFilterPage_js_jsp	page				= this;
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



			// bCopyFilterActive is the script-wide guard shared by the handlers: handleCopyFilter
			// sets it before submitting, and processRPCResult clears it.
			out.write("\r\nvar\tbCopyFilterActive = false;\r\n\r\n\r\n\r\n");
			out.write("\r\nfunction copyFilter(\r\n\tsSrcDN)\t");
			out.write("\r\n{\r\n\t");
			out.write("\r\n\twith (getFilterRWizForm())\r\n\t{\r\n\t\t");
			// Because the with blocks are nested, unqualified names such as target, action, submit
			// and RWiz_CopyFilter_Src resolve on the task form first and fall back to the filter
			// form.
			out.write("\r\n\t\twith (getTaskRWizForm())\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\ttarget = \"");
			out.print( jspConduit.string("RWiz.Frame.CopyFilter") );
			out.write("\";\r\n\t\t\taction =\r\n\t\t\t\t(\"");
			// The base URL sits inside a script string literal, hence toScript. The fixed query
			// parameters that follow name the task, merge and error targets and set RPCAction to
			// copyFilter.
			out.print( JSPConduit.toScript(jspConduit.var("RWiz.URL.Base")) );
			out.write("\" +\r\n\t\t\t\t \"&taskId=RWiz.RWizRPC\"                         +\r\n\t\t\t\t \"&merge=RWiz.RWizRPC\"                          +\r\n\t\t\t\t \"&error=dev.GenErr\"                            +\r\n\t\t\t\t \"&RPCAction=copyFilter\");\r\n\t\t \tRWiz_CopyFilter_Src.value = sSrcDN;\r\n\t\t\tsubmit();\r\n\t\t} ");
			out.write("\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction handleCopyFilter(\r\n\tcontrol,\t");
			out.write("\r\n\tresult)\t\t");
			out.write("\r\n{\r\n\t");
			out.write("\r\n\twith (getFilterRWizForm())\r\n\t{\r\n\t\t");
			// When hasString(result) is false, the handler stops before any confirmation, activity
			// display or submission.
			out.write("\r\n\t\tif (!(hasString( result )))\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\treturn;\r\n\t\t} ");

			// This is decided on the server: the confirm prompt is emitted only for the NCPServer
			// object type, so for other types the script contains no prompt at all.
			if (jspConduit.var("DirXML.Object.Type").equals( jspConduit.var("RWiz.Constants.Class.NCPServer") ))
			{

			out.write("\r\n\t\t\tif (!(confirm(\r\n\t\t\t\t\"");
			out.print( jspConduit.string("RWiz.FilterPage.ConfirmCopyFilter.Server") );
			out.write("\" )))\r\n\t\t\t{\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\treturn;\r\n\t\t\t} ");

			}

			// A call made while a copy is in progress shows an alert and returns without
			// submitting again.
			out.write("\r\n\t\tif (bCopyFilterActive)\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\talert( \"");
			out.print( jspConduit.string("RWiz.Error.CopyFilterRPCActive") );
			out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");

		// Initialize command.
		jspConduit.set( "RWiz.ActivityStyles.Activity.Index", "0" );
		jspConduit.set( "RWiz.ActivityStyles.Activity.Status", "RWiz.FilterPage.CopyFilterInProgress" );


			out.write("\r\n\t\t");
			// The include's output is written in place into the handleCopyFilter body; the true
			// flag flushes out first, so the text emitted so far comes before it.
			JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizActivityStyles_Show_inc.jsp"), out, true);
			out.write("\r\n\t\t\r\n\t\t");
			// The flag is set before copyFilter submits, so a repeated call before
			// processRPCResult runs hits the alert above.
			out.write("\r\n\t\tbCopyFilterActive = true;\r\n\t\tcopyFilter( result );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction processRPCResult(\r\n\tsErrorMsg)\t");
			out.write("\r\n{\r\n\t");
			out.write("\r\n\twith (getFilterRWizForm())\r\n\t{\r\n\t\t");
			out.write("\r\n\t\tbCopyFilterActive = false;\r\n\t\t\r\n\t\t\r\n\t\t");
			out.write("\r\n\t\tif (!(hasString( sErrorMsg )))\r\n\t\t{\r\n\t\t\t");
			// The flag is cleared first on both paths. With no error message, the function returns
			// here, so the hide-activity output written below runs only on the error path.
			out.write("\r\n\t\t\tshowCurrentPage();\r\n\t\t\treturn;\r\n\t\t} ");

		// Initialize command.
		jspConduit.set( "RWiz.ActivityStyles.Activity.Index", "0" );

			out.write("\r\n\t\t");
			JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizActivityStyles_Hide_inc.jsp"), out, true);
			out.write("\r\n\r\n\t\t");
			out.write("\r\n\t\talert( sErrorMsg );\r\n\t} ");
			out.write("\r\n} ");
			// the object selector button's checks (doOS's isOSAllowed) and the page's onLoad after a pick
			out.write("\r\nfunction simpleIsOSAllowed()\r\n{\r\n\treturn( true );\r\n} ");
			out.write("\r\nfunction simpleReturnFromOS()\r\n{\r\n} ");
			out.write("\r\n");
		}
		catch (Throwable t)
		{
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
