/*
 * Renders the log file viewer panel as a full HTML page. It marks the response as uncacheable and
 * records the panel ID in the conduit before any content goes out. It then pulls in the shared
 * definitions, content, styles and scripts, plus the panel's own script page. The main form holds
 * a read-only textarea filled with the log data, the Save As link, an optional timestamp note and
 * the dump-all include. A second form posts a file path into a hidden frame to download the log.
 * An inner try turns ordinary exceptions into a short message in the page, and the outer catch
 * handles anything else.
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

/**
 * Emits the complete HTML document for the panel and draws its script, styles and shared parts
 * from separately included pages.
 */
public class DSRepairLogFileViewer_jsp extends HttpJspBase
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
			// Set before the page context creates its writer, since the response encoding is fixed
			// once a writer is taken.
			aResponse.setContentType( "text/html;charset=utf-8" );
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
			_jspx_out        = out;

			out.write( "\r\n" );

            // The same conduit is used for the panel ID, the localized text, the variables and the
            // include paths below.
            JSPConduit c = JSPConduit.getJSPConduit( aRequest );
			// Disable caching
			aResponse.setHeader( "Expires", "Tues, 01 Jan 1980 00:00:00 GMT" );
			// These headers must be set here. The first include flushes the writer, which commits
			// the response, and header changes after a commit are ignored.
			aResponse.setHeader( "Pragma", "no-cache" );

			// Record which panel this is.
			c.set( "DSRepair.PanelID", "DSRepair.DSRepairLogFileViewer" );

			out.write( "\r\n" );
			// The panel ID stored just above is already in place when this and every later include
			// runs. The final true flushes the writer before the included page writes.
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairDefinitions_inc.jsp" ),out,true );

			out.write( "\r\n\r\n\r\n" );
			out.write( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n" );
			// Catches only Exception. The stack trace goes to standard error and a short message
			// is appended after whatever part of the page was already written or flushed. Errors
			// still reach the outer Throwable handler.
			try {
			out.write( "<HTML>\r\n\t" );
			out.write( "<HEAD>\r\n\t\t" );
			out.write( "<TITLE>\r\n\t\t\t" );
			out.print( c.string( "DSRepair.LogFileViewer.Title" ) );
			out.write( "\r\n\t\t" );
			out.write( "</TITLE>\r\n\r\n\t\t" );
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairCommonContent_inc.jsp" ),out,true );
			out.write( "\r\n\t\t" );
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairCommonStyles_inc.jsp" ),out,true );
			out.write( "\r\n\t\t" );
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairCommonScripts_inc.jsp" ),out,true );
			out.write( "\r\n\r\n\t\t" );
			out.write( "<SCRIPT language=\"JavaScript\">\r\n\t\t\t" );
			out.write( "<!--\r\n\t\t\t\t" );
			out.write( "\r\n\t\t\t\t" );
			// The panel script is wrapped in HTML comment markers inside the SCRIPT element, so
			// its functions exist before the body's onLoad calls setFocusAndInitializeForm.
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairLogFileViewer_js.jsp" ),out,true );
			out.write( "\r\n\t\t\t//-->\r\n\t\t" );
			out.write( "</SCRIPT>\r\n\t" );
			out.write( "</HEAD>\r\n\r\n\r\n\t" );
			out.write( "<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"" );
			out.print( c.string( "DSRepair.Common.BackgroundColor" ) );
			out.write( "\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t" );
			out.write( "<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"" );
			out.print( c.var( "DSRepair.ActionURL" ) );
			// onSubmit returns false, so the browser never submits this form on its own. A script
			// call to submit() does not fire onSubmit, so that still posts.
			out.write( "\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t" );
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairHiddenVariables_inc.jsp" ),out,true );
			out.write( "\r\n\t\t\t" );
			out.write( "<INPUT type=\"hidden\" name=\"ShowTimeStamps\" value=\"" );
			// The value goes through JSPConduit.toTag because it sits inside a quoted attribute.
			out.print( JSPConduit.toTag( c.var( "ShowTimeStamps" ) ) );
			out.write( "\" />\r\n\t\t\t" );
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairErrorDisplay_inc.jsp" ),out,true );
			out.write( "\r\n\r\n\r\n\t\t\t" );
// -----------------------------------------------------------------
// Produce the header text
// -----------------------------------------------------------------
			out.write( "\r\n\t\t\t" );
			out.write( "<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t" );
			out.write( "<DIV class=\"width400\">\r\n\t\t\t\t\t" );
			out.print( c.string( "DSRepair.LogFileViewer.Header" ) );
			out.write( "\r\n\t\t\t\t" );
			out.write( "</DIV>\r\n\t\t\t" );
			out.write( "</SPAN>\r\n\r\n\r\n\t\t\t" );
			out.write( "<BR />\r\n\t\t\t" );
// -----------------------------------------------------------------
// Create the logfile banner and the "Save As ..." button.  Indicate
//	whether or not this panel is showing us the creation time stamp
//	and the line data timestamps, as well.
// -----------------------------------------------------------------
			out.write( "<NOBR>\r\n\t\t\t\t" );
			out.write( "\r\n\t\t\t\t" );
			out.write( "<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t" );
			out.print( c.string( "DSRepair.LogFileViewer.Banner" ) );
			out.write( "\r\n\t\t\t\t" );
			out.write( "</SPAN>\r\n\r\n\t\t\t\t" );
// ---------------------------------------------------------------------
// The <A href="javascript:handleSaveAsPB()"> <IMG ...> </A> construct
// ---------------------------------------------------------------------
			out.write( "\r\n\t\t\t\t" );
			out.write( "<A href=\"javascript:handleSaveAsPB()\">" );
			out.write( "<IMG\r\n\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\tname=\"DSRepairPB_SaveAs\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"" );
			out.print( c.getModulesUrl() );
			out.write( "/DSRepair/images/DSRepairSaveAs_" );
			out.print( c.string( "DSRepair.Lang" ) );
			out.write( ".gif\"\r\n\t\t\t\t\ttitle=\"" );
			out.print( JSPConduit.toHTML( c.string( "DSRepair.LogFileViewer.SaveAs" ) ) );
			out.write( "\"\r\n\t\t\t\t\talt=\"" );
			out.print( JSPConduit.toHTML( c.string( "DSRepair.LogFileViewer.SaveAs" ) ) );
			out.write( "\" />" );
			out.write( "</A>\r\n\r\n\t\t\t\t" );
// ---------------------------------------------------------------------
// The timestamp information goes at the end, if present.
// ---------------------------------------------------------------------
			if ( c.def( "ShowTimeStamps" ) )
			{
				// Written only when ShowTimeStamps is defined in the conduit. Otherwise the banner
				// ends after the Save As image.
				out.write( "\r\n\t\t\t\t\t" );
				out.write( "<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t\t\t&nbsp;" );
				out.print( c.string( "DSRepair.LogFileViewer.BannerTSTail" ) );
				out.write( "\r\n\t\t\t\t\t" );
				out.write( "</SPAN>\r\n\t\t\t\t" );
			}
			out.write( "\r\n\t\t\t" );
			out.write( "</NOBR>\r\n\r\n\t\t\t" );
// -----------------------------------------------------------------
// Paste the log file into the field
// -----------------------------------------------------------------
			out.write( "\r\n\t\t\t" );
			out.write( "<BR />\r\n\t\t\t" );
			out.write( "<TEXTAREA name=\"logFileViewer\" class=\"logfilearea\" cols=\"72\" rows=\"9\" wrap=\"off\" readonly>" );
 				// When no log data is defined, the textarea is empty. handleSaveAsPB's hasString
 				// test then refuses to save.
 				if ( c.def( "DSRepair.LogFileData" ) )
 				{ 
			// The log text passes through JSPConduit.toHTML before being placed between the
			// textarea tags.
			out.print( JSPConduit.toHTML( c.var( "DSRepair.LogFileData" ) ) );
 				}
			out.write( "</TEXTAREA>\r\n\r\n\r\n\t\t\t" );
// ----------------------------------------------------------------------------
// Include the Dump ALL option at this point.
// ----------------------------------------------------------------------------
			out.write( "\r\n\t\t\t" );
			// Included inside the main form, before it closes, so any fields it writes belong to
			// DSRepair_MainForm.
			JspRuntimeLibrary.include( aRequest,aResponse, c.getPath( "DSRepair/DSRepairDumpall_inc.jsp" ),out,true );
			out.write( "\r\n\t\t" );
			out.write( "</FORM>\r\n\r\n\r\n\t\t" );
// =========================================================================
// This is the second form on the page.  It is submitted into the hidden
//	frame to download the log file.
//
// Fields on the form:
//	file	--	the file we are downloading.
// =========================================================================
			out.write( "\r\n\t\t" );
			// Posting into DSRepair_HiddenFrame keeps the panel on screen while the file response
			// loads elsewhere.
			out.write( "<FORM\r\n\t\t\t\tname=\"DSRepair_DownloadFileForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\ttarget=\"DSRepair_HiddenFrame\"\r\n\t\t\t\taction=\"webacc?User.context=" );
			out.print( c.var( "User.context" ) );
			out.write( "&taskId=fw.DownloadFile\" >\r\n\t\t\t" );
			// Starts empty. handleSaveAsPB fills it with the log file path just before calling
			// submit().
			out.write( "<INPUT type=\"hidden\" name=\"file\" value=\"\" />\r\n\t\t" );
			out.write( "</FORM>\r\n\t" );
			out.write( "</BODY>\r\n" );
			out.write( "</HTML> " );
			}
			catch ( Exception e )
			{
				e.printStackTrace( );
				// Produces plain text after any partial markup, so the browser may show an
				// unfinished page.
				out.write( "Exception occured processing JSP page" );
			}
			out.write( "\r\n\r\n\r\n\r\n\t\t\t\t\t\t   " );
			out.write( "\r\n" );
		}
		catch ( Throwable t )
		{
			// There may be pending buffer data, make sure to clear
			// it before letting handleException write to the output stream
			out = _jspx_out;
			// Unsent buffered markup is dropped before the page context writes its error output.
			if ( (out != null) && (out.getBufferSize() != 0) )
			{
				out.clearBuffer();
			}
			if ( pageContext != null )
			{
				pageContext.handlePageException( t );
			}
		}
		finally
		{
			// be sure to release the page context
			if ( jspFactory != null )
			{
				// Runs on every path, including after handlePageException, so the page context is
				// always released.
				jspFactory.releasePageContext( pageContext );
			}
		}
	}
}
