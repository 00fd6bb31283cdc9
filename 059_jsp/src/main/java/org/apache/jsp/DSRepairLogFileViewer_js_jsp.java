/*
 * Writes out, as text, the JavaScript that the log file viewer panel places inside its SCRIPT
 * block. Most of the script is fixed. Localized strings from c.string and request values from
 * c.var are spliced in as the output is built, passing through JSPConduit.toScript before they
 * land between emitted double quotes. One branch is settled on the server: the IE check decides
 * whether the scroll-to-end statement is written at all. The emitted functions cover the Save As
 * link, the page's onLoad setup, help, and per-panel validation. They rely on helpers the script
 * does not define itself, such as getMainDSRepairForm, hasString, getPBClicked and performBack.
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

/**
 * Produces only script text. It expects to be included into an open SCRIPT element, not requested
 * as a page of its own.
 */
public class DSRepairLogFileViewer_js_jsp extends HttpJspBase
{
	// Used to include by reference
	private static Vector jspIncludes;

	public List getIncludes()
	{
		return ( jspIncludes );
	}

	// Service the request
	public void _jspService(HttpServletRequest	aRequest,
							HttpServletResponse	aResponse)
												throws IOException,
													   ServletException
	{
		// Every local starts as null so the catch and finally blocks can tell how far setup got
		// before a failure.
		JspFactory		jspFactory  = null;
		PageContext		pageContext = null;
		HttpSession		session     = null;
		ServletContext	application = null;
		ServletConfig	config      = null;
		JspWriter		out         = null;
		Object			page        = this;
		JspWriter		_jspx_out   = null;


		try
		{
			// Setup the page context and writer
			jspFactory       = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context takes a writer, because
			// a servlet response's encoding cannot change once its writer has been obtained.
			aResponse.setContentType( "text/html;charset=utf-8" );
			// The arguments are: no error page URL, a session is needed, an 8192-character buffer,
			// and auto-flush on, so a full buffer is sent rather than raising an overflow.
			pageContext      = jspFactory.getPageContext( this,
															aRequest,
															aResponse,
															null,
															true,
															8192,
															true );
			application      = pageContext.getServletContext();
			config           = pageContext.getServletConfig();
			session          = pageContext.getSession();
			out              = pageContext.getOut();
			// A second reference to the writer is kept so the catch block still has it after out
			// is reassigned.
			_jspx_out        = out;

			out.write( "\r\n" );

            // A per-request conduit that supplies both the localized strings (c.string) and the
            // request or panel variables (c.var) used below.
            JSPConduit c = JSPConduit.getJSPConduit( aRequest );

// ---------------------------------------------------------------------
// This file is is used for the LogFileViewer JSP page DSRepairLogFileViewer.jsp.
// It will be included in a <SCRIPT> block and will be used to deal with all
// of the script which is required by the JSP page DSRepairLogFileViewer.jsp.
// ---------------------------------------------------------------------

// =============================================================================
// Respond to the Save As button by asking the Web server to download the
//	log file into the user's system.
// =============================================================================
			out.write( "\r\nfunction handleSaveAsPB()\r\n{\r\n\t" );
// -----------------------------------------------------------------------------
// Verify that we have something to save.
// -----------------------------------------------------------------------------
			out.write( "\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t" );
			// The emptiness test runs in the browser, on whatever the viewer textarea holds when
			// the user clicks. A panel rendered with no log data therefore stops here with an
			// alert.
			out.write( "\r\n\t\tif (!(hasString( logFileViewer.value )))\r\n\t\t{\r\n\t\t\t" );
			out.write( "\r\n\t\t\talert( \"" );
			// The emitted statement reads alert( "<localized text>" ); followed by a return, so
			// nothing is submitted.
			out.print( JSPConduit.toScript( c.string( "DSRepair.Error.NoLogFileToSave" ) ) );
			out.write( "\" );\r\n\t\t\treturn;\r\n\t\t} " );
			out.write( "\r\n\t} " );
// -----------------------------------------------------------------------------
// Invoke the form that will perform the download function.
// -----------------------------------------------------------------------------
			out.write( "\r\n\twith (getDownloadFileDSRepairForm())\r\n\t{\r\n\t\t" );
			out.write( "\r\n\t\tfile.value = \"" );
			// The path is fixed when the page is rendered, not when the user clicks. An undefined
			// or empty variable yields file.value = "" and trips the check that follows.
			out.print( JSPConduit.toScript( c.var( "DSRepair.LogFileFPath" ) ) );
			out.write( "\";\r\n\t\tif (!(hasString( file.value )))\r\n\t\t{\r\n\t\t\t" );
			out.write( "\r\n\t\t\talert( \"" );
			out.print( JSPConduit.toScript( c.string( "DSRepair.InternalError.NoLogFileFPath" ) ) );
			out.write( "\" );\r\n\t\t\treturn;\r\n\t\t} " );
			// This submits the download form, which the viewer page aims at its hidden frame, so
			// the download reply does not replace the panel.
			out.write( "\r\n\t\tsubmit();\r\n\t} " );
			out.write( "\r\n} " );
// =============================================================================
// Set the focus on the log file viewer and update the banner and navigation
//	frames.  This is called when the page is loaded.
// =============================================================================
			out.write( "\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t" );
			out.write( "\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\toNavData;\r\n\r\n" );
			out.write( "\r\n\t\t" );
// ----------------------------------------------------------------------------
// Perform common initialization first.
// ----------------------------------------------------------------------------
			out.write( "\r\n\t\tinitializePanel_Common();\r\n\r\n" );
// ----------------------------------------------------------------------
// For the logfile viewer, we want to scroll the viewer area so that we
//	include the latest part of the log file.  This is only done for
//	Explorer.
// ----------------------------------------------------------------------
			out.write( "\r\n\t\t" );
			// Decided on the server. Only the exact string "true" emits the scroll line; a null or
			// any other value leaves it out, since "true".equals(null) is false.
			if ( "true".equals( c.var( "DSRepair.BrowserIsIE" ) ) )
			{
				// Setting scrollTop to scrollHeight moves the textarea to its bottom edge, so the
				// newest log lines are visible on load.
				out.write( "\r\n\t\t\tlogFileViewer.scrollTop = logFileViewer.scrollHeight;\r\n\r\n\t\t" );
			}
			out.write( "\r\n\t\tlogFileViewer.focus();\r\n\r\n\r\n\t\t" );
// ------------------------------------------------------------------------
// Define and update the banner captions.
// ------------------------------------------------------------------------
			out.write( "\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"" );
			out.print( JSPConduit.toScript( c.string( "DSRepair.Wizard.LogFile.DisplayName" ) ) );
			out.write( "\";\r\n\t " );
			// A header size of 2 matches the two icon/item/type triples, indexed 0 and 1, that
			// follow.
			out.write( "\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"" );
			// The emitted text becomes "<modules url>/DSRepair/images" + "/DSRepairNCPServer.gif",
			// and the browser joins the two literals when the script runs.
			out.print( c.getModulesUrl() );
			out.write( "/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"" );
			out.print( JSPConduit.toScript( c.var( "DSRepair_Hidden_Server" ) ) );
			out.write( "\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"" );
			out.print( JSPConduit.toScript( c.string( "DSRepair.Common.Server" ) ) );
			out.write( "\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"" );
			out.print( c.getModulesUrl() );
			out.write( "/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"" );
			out.print( JSPConduit.toScript( c.var( "DSRepair_Hidden_Port" ) ) );
			out.write( "\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"" );
			out.print( JSPConduit.toScript( c.string( "DSRepair.Common.Port" ) ) );
			// The caption data goes to a function in the sibling banner frame, reached through
			// parent.window, so this panel must load inside that frameset.
			out.write( "\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t" );
// ---------------------------------------------------------
// Disable 'finish' and 'next'.
// ---------------------------------------------------------
			out.write( "\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish =\r\n\t\toNavData.disableNext   = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t} " );
			// The navigation object just sent sets disableFinish and disableNext through one
			// chained assignment, so both are true.
			out.write( "\r\n} " );
// =============================================================================
// Drive help for the panel.
// =============================================================================
			out.write( "\r\nfunction showHelp()\r\n{\r\n\t" );
			// Emitted with an empty body, so calling showHelp on this panel does nothing.
			out.write( "\r\n} " );
// =============================================================================
// Validate the panel fields for the panel.
//	Returns:	true	{ validated }
//				false	{ not validated, corrective action taken }
// =============================================================================
			out.write( "\r\nfunction validateForm_PerPanel()\r\n{\r\n\t" );
			// Returns true only for the Close button. Back, Finish, Next and any unknown value all
			// return false.
			out.write( "\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n" );
// -----------------------------------------------------------------
// Find out which button was pressed.
// -----------------------------------------------------------------
			out.write( "\r\n\t\t" );
			// Back clears the viewer, then calls performBack and returns false. The clearing comes
			// first so the log text is gone before the panel changes.
			out.write( "\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\t" );
// ------------------------------------------------------------------------
// Clear the log file data before going back.
// ------------------------------------------------------------------------
			out.write( "\r\n\t\t\tlogFileViewer.value = \"\";\r\n\r\n\t\t\t" );
// --------------------------------------------------------------------------
// Go back to the previous panel.
// --------------------------------------------------------------------------
			out.write( "\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} " );
// --------------------------------------------------------------------------
// Finish and Next are not handled on this panel.
// --------------------------------------------------------------------------
			out.write( "\r\n\t\tif ((\"DSRepairPB_Finish\" == sPB) ||\r\n\t\t\t(\"DSRepairPB_Next\"   == sPB))\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} " );
// --------------------------------------------------------------------------
// Anything other than Close is unexpected.
// --------------------------------------------------------------------------
			out.write( "\r\n\t\tif (\"DSRepairPB_Close\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"" );
			// Any value other than Back, Finish, Next or Close lands here with a localized alert
			// and false.
			out.print( JSPConduit.toScript( c.string( "DSRepair.InternalError.UnknownPB" ) ) );
			out.write( "\" );\r\n\t\t\treturn( false );\r\n\t\t} " );
// -----------------------------------------------------------------
// Clear the log file data.
// -----------------------------------------------------------------
			out.write( "\r\n\t\tlogFileViewer.value = \"\";\r\n\r\n\t\t" );
// ---------------------------------------------------------------------
// Indicate that we are valid and the screen doesn't require redrawing.
// ---------------------------------------------------------------------
			out.write( "\r\n\t\treturn( true );\r\n\t} " );
			// Closes validateForm_PerPanel. Only the Close path reaches the clearing and the
			// return of true.
			out.write( "\r\n} " );
			out.write( "\r\n" );
		}
		catch ( Throwable t )
		{
			// There may be pending buffer data, make sure to clear
			// it before letting handleException write to the output stream
			out = _jspx_out;
			// Buffered output that has not yet been sent is discarded before the error handler
			// writes, so the error output does not mix with a half-written script.
			if ( (out != null) && (out.getBufferSize() != 0) )
			{
				out.clearBuffer();
			}
			if ( pageContext != null )
			{
				// The failure goes to the page context's own error handling. If the context was
				// never created, the throwable is dropped here.
				pageContext.handlePageException( t );
			}
		}
		finally
		{
			// be sure to release the page context
			if ( jspFactory != null )
			{
				// Runs on both success and failure, so the page context obtained at the start is
				// always handed back to the factory.
				jspFactory.releasePageContext( pageContext );
			}
		}
	}
}
