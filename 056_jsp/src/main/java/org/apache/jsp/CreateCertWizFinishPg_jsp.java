/*
 * Renders the Finish panel of a certificate-creation wizard as one HTML page. It marks the panel
 * in the request's JSPConduit, pulls in shared wizard fragments by path, and then branches on
 * PKI.Certificate.Type. That value chooses the form's target and action, the hint text and whether
 * a download link appears. A loop then walks the numbered PKI.Parameter entries into a summary
 * table. The page ends with a hidden activity box and a closing include, and everything after the
 * first include is wrapped so that a failure there prints a short message instead of the page.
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
 * Servlet page class; Jasper's HttpJspBase routes each request to _jspService.
 */
public class CreateCertWizFinishPg_jsp extends HttpJspBase {

    /**
     * One static list shared by every instance, handed out as a List through getIncludes.
     */
    private static Vector includes;

    public CreateCertWizFinishPg_jsp() {
    }

    public List getIncludes() {
        return includes;
    }

    /**
     * Builds the page strictly top to bottom into the JspWriter, so the order of writes, includes
     * and conduit.set calls is the order of the markup. Included fragments write into the same
     * stream at the point where they are called.
     */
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
            // The page context is created with no error page URL, with a session, with an
            // 8192-byte buffer and with auto-flush. Every later object (session, out, application)
            // is taken from it.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // The conduit is fetched from the request, so the included pages called with the same
            // request can reach the values set here.
            out.write("\r\n");

        //===============================================================
        //
        // This page provides the info to use in the Finish panel of the wizard.
        //
        //===============================================================

                JSPConduit conduit = JSPConduit.getJSPConduit( request );
                // Set before the first include, so the panel id is already stored when the
                // definitions fragment runs.
                conduit.set( "Wiz.PanelID", "PKI.CreateCertWizFinishPg" );

        out.write("\r\n");
        // With flush set to true, JspRuntimeLibrary.include flushes what has been written so far
        // before the fragment adds its own output.
        JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizDefinitions_inc.jsp" ), out, true);
        out.write("\r\n\r\n");
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

            // Any Exception from here to the closing HTML tag is caught just below. Output already
            // flushed by the includes stays in the response, and the error text is appended after
            // it.
            try
            {
                    out.write("<HTML>\r\n\t");
                    out.write("<HEAD>\r\n\t\t");
                    out.write("<TITLE>\r\n\t\t\t");
                    out.print(JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.FinishPanel.Title" ) ));
                    out.write("\r\n\t\t");
                    out.write("</TITLE>\r\n\r\n\t\t");
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonContent_inc.jsp" ), out, true);
                    out.write("\r\n\t\t");
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonStyles_inc.jsp" ), out, true);
                    out.write("\r\n\t\t");
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizCommonScripts_inc.jsp" ), out, true);
                    out.write("\r\n\r\n\t\t");
                    out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
                    out.write("<!--\r\n\t\t\t");
                    // Absolute positioning at TOP 5000px keeps ActivityBox far below the visible
                    // area until a script moves it.
                    out.write("\r\n\t\t\t#ActivityBox {\tTOP: 5000px;\r\n\t\t\t \t\t\t\t\tPOSITION: absolute;\r\n\t\t\t \t\t\t\t\tZ-INDEX: 7;\r\n\t\t\t \t\t\t\t\tVISIBILITY: visible }\r\n\t\t-->\r\n\t\t");
                    out.write("</STYLE>\r\n\r\n\t\t");
                    out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
                    out.write("<!--\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/CreateCertWizFinishPg_js.jsp" ), out, true);
                    out.write("\r\n\t\t\t//-->\r\n\t\t");
                    out.write("</SCRIPT>\r\n\r\n\t\t");
                    out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
                    // Defined in the head so the inline calls in the table rows can use it.
                    // Number(dateString) is read as milliseconds since the epoch, so "0" prints
                    // the epoch moment in the browser's own locale and time zone.
                    out.write("<!--\r\n\t\t\tfunction printLocalizedDate( dateString )\r\n\t\t\t{\r\n\t\t\t\tvar date = new Date( Number( dateString ) );\r\n\t\t\t\tdocument.write( date.toLocaleString() );\r\n\t\t\t}\r\n\t\t\t//-->\r\n\t\t");
                    out.write("</SCRIPT>\r\n\r\n\t");
                    out.write("</HEAD>\r\n\r\n\r\n\t");
                    // The background colour is printed straight from conduit.string into the
                    // bgcolor attribute. The onLoad handler is expected to come from the script
                    // fragments included above.
                    out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
                    out.print( conduit.string( "Wiz.Common.BackgroundColor" ) );
                    out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t\t");
                    // Signing requests get a form that posts to the hidden frame with download
                    // fields. Every other type gets a form whose submit handler returns false, so
                    // only script can send it.
                    if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateSigningRequest" ) )
                    {
 
                        // For a signing request the action is built by nested conduit.plus calls.
                        // It starts from the literal "webacc?User.context=", then adds the
                        // User.context value, "&error=" and PKI.GenErr.
                        conduit.set( "formAction", conduit.plus( conduit.plus( conduit.plus( "webacc?User.context=", conduit.var( "User.context" ) ), "&error=" ), conduit.var( "PKI.GenErr" ) ) );
                        out.write("\r\n\t\t\t\t");
                        out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\ttarget=\"Wiz_HiddenFrame\"\r\n\t\t\t\taction=\"");
                        out.print( JSPConduit.toHTML( conduit.var( "formAction" ) ) );
                        out.write("\">\r\n\r\n\t\t\t\t");
                        out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"PKI.action\"\r\n\t\t\t\t\t\t\tvalue=\"HandleNavigation\" />\r\n\r\n\t\t\t\t");
                        // These hidden fields name the download task together with the source and
                        // destination file names taken from PKI.SrcFilename and PKI.DestFilename.
                        out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"taskId\"\r\n\t\t\t\t\t\t\tvalue=\"fw.DownloadFile\" />\r\n\r\n\t\t\t\t");
                        out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"file\"\r\n\t\t\t\t\t\t\tvalue=\"");
                        out.print( JSPConduit.toHTML( conduit.var( "PKI.SrcFilename" ) ) );
                        out.write("\" />\r\n\r\n\t\t\t\t");
                        out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t\tname=\"DestFilename\"\r\n\t\t\t\t\t\t\tvalue=\"");
                        out.print( JSPConduit.toHTML( conduit.var( "PKI.DestFilename" ) ) );
                        out.write("\" />\r\n\t\t\t");
 
                    }
                    else
                    {
 
                        // The action here also carries PKI.action and the current taskId ahead of
                        // User.context and the error value. The action is first stored as
                        // formAction in the conduit and then read back for the attribute.
                        conduit.set( "formAction", conduit.plus( conduit.plus( conduit.plus( conduit.plus( conduit.plus( "webacc?PKI.action=HandleNavigation&taskId=", conduit.var( "taskId" ) ), "&User.context=" ), conduit.var( "User.context" ) ), "&error=" ), conduit.var( "PKI.GenErr" ) ) );
                        out.write("\r\n\t\t\t\t");
                        out.write("<FORM\r\n\t\t\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\t\t\tmethod=\"post\"\r\n\t\t\t\t\t\taction=\"");
                        out.print( JSPConduit.toHTML( conduit.var( "formAction" ) ) );
                        out.write("\"\r\n\t\t\t\t\t\tonSubmit=\"return( false )\">\r\n\r\n\t\t\t");
                     }
                    out.write("\r\n\r\n\t\t\t");
                    // Both form branches leave the FORM tag open, so these fragments, the summary
                    // and the activity box all land inside whichever form was chosen.
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizHiddenVariables_inc.jsp" ), out, true);
                    out.write("\r\n\t\t\t");

			// Include any error messages.
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizErrorDisplay_inc.jsp" ), out, true);
                    out.write("\r\n\r\n\t\t\t");
                    out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
                    // Exactly one hint string is chosen for each of the four known types. For any
                    // other type value the DIV is written empty.
                    if ( conduit.var( "PKI.Certificate.Type" ).equals( "UserCertificate" ) )
                    {
 
                        out.write("\r\n\t\t\t\t\t");
                        out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.User.Finish.Hint" ) ) );
                        out.write("\r\n\t\t\t\t");
 
                    }
                    else if ( conduit.var( "PKI.Certificate.Type" ).equals( "ServerCertificate" ) )
                    {
 
                        out.write("\r\n\t\t\t\t\t");
                        out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.Server.Finish.Hint" ) ) );
                        out.write("\r\n\t\t\t\t");
 
                    }
                    else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) )
                    {
 
                        out.write("\r\n\t\t\t\t\t");
                        out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.CA.Finish.Hint" ) ) );
                        out.write("\r\n\t\t\t\t");
 
                    }
                    else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateSigningRequest" ) )
                    {
 
                        out.write("\r\n\t\t\t\t\t");
                        out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.CSR.Finish.Hint" ) ) );
                        out.write("\r\n\t\t\t\t");
 
                    }
                    out.write("\r\n\t\t\t");
                    out.write("</DIV>\r\n\r\n\t\t\t");
                    // The download link appears only for signing requests, matching the form
                    // branch that carries the download fields.
                    if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateSigningRequest" ) )
                    {
                        out.write("\r\n\t\t\t");
                        out.write("<DIV class=\"margintop3\" STYLE=\"text-size: 0.9\">\r\n\t\t\t   \t");
                        out.write("<A href=\"javascript:handleClickOnDownload()\">\r\n\t\t\t   \t\t");
                        out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.FinishPanel.DownloadHint" ) ) );
                        out.write("\r\n\t\t\t   \t");
                        out.write("</A>\r\n\t\t\t");
                        out.write("</DIV>\r\n\t\t\t");
 
                    }
                    out.write("\r\n\t\t\t");
                    out.write("<DIV class=\"margintop3\">");
                    out.write("</DIV>\r\n\t\t\t");
                    out.write("<DIV id=\"SummaryInfoDiv\">\r\n\t\t\t\t");
                    // The header row is followed by one row per parameter. The middle column holds
                    // only a non-breaking space and acts as a spacer.
                    out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"85%\"\r\n\t\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");
                    out.write("<TR class=\"tablecolumnhead1\">\r\n\t\t\t\t\t\t");
                    out.write("<TD valign=\"top\">");
                    out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.FinishPanel.Parameter.Heading" ) ) );
                    out.write("</TD>\r\n\t\t\t\t\t\t");
                    out.write("<TD>&nbsp;");
                    out.write("</TD>\r\n\t\t\t\t\t\t");
                    out.write("<TD width=\"65%\" valign=\"top\">");
                    out.print( JSPConduit.toDisplay( conduit.string( "PKI.CreateCertWiz.FinishPanel.Value.Heading" ) ) );
                    out.write("</TD>\r\n\t\t\t\t\t");
                    out.write("</TR>\r\n\r\n\t\t\t\t\t");
                    // The row counter lives in the conduit as the string "0", not in a Java
                    // variable, because the loop test, the mod check and the parameter keys all
                    // read it through conduit.var.
                    conduit.set( "i", "0" );

                    // The loop keeps running while conduit.lt holds for i against
                    // PKI.NumParameters. It stops only because conduit.inc advances i at the end
                    // of each pass.
                    while ( conduit.lt( conduit.var( "i" ), conduit.var( "PKI.NumParameters" ) ) )
                    {

                    	// Each row starts with PKI.AltRow.BgColor and switches to white whenever
                    	// conduit.mod of i by "2" gives anything other than the string "0". The
                    	// two colours therefore alternate from row to row.
                    	conduit.set( "bgColor", conduit.var( "PKI.AltRow.BgColor" ) );
                    	if ( !conduit.mod( conduit.var( "i" ), "2" ).equals( "0" ) )
                    		conduit.set( "bgColor", "white" );
 
                    	out.write("\r\n\r\n\t\t\t\t\t\t");
                    	out.write("<TR bgcolor=\"");
                    	out.print( conduit.var( "bgColor" ) );
                    	out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\">\r\n\r\n\t\t\t\t\t\t\t");
                    	out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");
                    	// Parameter keys are built from i. For example, when i is "3" this reads
                    	// PKI.Parameter.3.Name, and the lines below read PKI.Parameter.3.Type and
                    	// PKI.Parameter.3.Value.
                    	out.print( JSPConduit.toHTML( conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Name" ) ) );
                    	out.write("\r\n\t\t\t\t\t\t\t");
                    	out.write("</TD>\r\n\t\t\t\t\t\t\t");
                    	out.write("<TD>&nbsp;");
                    	out.write("</TD>\r\n\r\n\t\t\t\t\t\t");
 
                    	// A parameter of type DateStringInMilliseconds is printed by the browser
                    	// through printLocalizedDate. All other types print their value directly
                    	// into the cell.
                    	if ( conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Type" ).equals( "DateStringInMilliseconds" ) )
                    	{
 
                    		out.write("\r\n\t\t\t\t\t\t\t");
                    		out.write("<TD width=\"65%\" nowrap>\r\n\t\t\t\t\t\t\t\t");
                    		// The value goes into a quoted JavaScript string argument, so
                    		// printLocalizedDate receives text that it converts itself with
                    		// Number.
                    		out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\tprintLocalizedDate\r\n\t\t\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\t\t\"");
                    		out.print( JSPConduit.toHTML( conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Value" ) ) );
                    		out.write("\"\r\n\t\t\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t\t\t");
                    		out.write("</SCRIPT>\r\n\t\t\t\t\t\t");
 
                    	}
                    	else
                    	{
 
                    		out.write("\r\n\t\t\t\t\t\t\t");
                    		out.write("<TD width=\"65%\" nowrap>\r\n\t\t\t\t\t\t\t\t");
                    		out.print( JSPConduit.toHTML( conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Value" ) ) );
                    		out.write("\r\n\t\t\t\t\t\t");
 
                    	}
                    	out.write("\r\n\t\t\t\t\t\t\t");
                    	out.write("</TD>\r\n\t\t\t\t\t\t");
                    	out.write("</TR>\r\n\r\n\t\t\t\t\t\t");
                    	// Without this step i would never change, and the loop condition would
                    	// never stop the loop.
                    	conduit.inc( "i" );
 
                    }
                    out.write("\r\n\r\n\t\t\t\t");
                    out.write("</TABLE>\r\n\t\t\t");
                    out.write("</DIV>\r\n\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // The same activity string is used both as the box's tooltip and as its
                    // visible text.
                    out.write("<DIV\tid=\"ActivityBox\"\r\n\t\t\t\t\ttitle=\"");
                    out.print( JSPConduit.toDisplay( conduit.string( "PKI.Activity.CreatingCertificate" ) ) );
                    out.write("\">\r\n\t\t\t\t");
                    out.write("<TABLE\talign=\"center\"\r\n\t\t\t\t\t\t\tvalign=\"middle\"\r\n\t\t\t\t\t\t\tborder=\"4\"\r\n\t\t\t\t\t\t\tclass=\"activitycolor\"\r\n\t\t\t\t\t\t\tcellpadding=\"10\">\r\n\t\t\t\t\t");
                    out.write("<TR>\r\n\t\t\t\t\t\t");
                    out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t\t");
                    out.write("<IMG\tsrc=\"");
                    // The image address is the modules URL from the conduit followed by a fixed
                    // relative path under PKI/images.
                    out.print( conduit.getModulesUrl() );
                    out.write("/PKI/images/Activity.gif\"\r\n\t\t\t\t\t\t\t\t\tborder=0/>\r\n\t\t\t\t\t\t");
                    out.write("</TD>\r\n\r\n\t\t\t\t\t\t");
                    out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t\t");
                    out.print( JSPConduit.toDisplay( conduit.string( "PKI.Activity.CreatingCertificate" ) ) );
                    out.write("\r\n\t\t\t\t\t\t");
                    out.write("</TD>\r\n\t\t\t\t\t");
                    out.write("</TR>\r\n\t\t\t\t");
                    out.write("</TABLE>\r\n\t\t\t");
                    out.write("</DIV>\r\n\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // This fragment is written last inside the form, so whatever it outputs
                    // appears after all visible panel content.
                    JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/WizDumpall_inc.jsp" ), out, true);
                    out.write("\r\n\t\t");
                    // This one closing tag serves both form branches opened above.
                    out.write("</FORM>\r\n\t");
                    out.write("</BODY>\r\n");
                    out.write("</HTML> ");
            }
            catch (Exception e) 
            {
                // The stack trace goes to standard error, and the browser gets only a short fixed
                // message after any partial markup.
                e.printStackTrace();
                out.write("Exception occured processing JSP page");
            }
            // Runs whether or not the inner catch fired.
            out.write("\r\n");
        } catch (Throwable t) {
            // Errors and failures outside the inner try end up here. Buffered output that was
            // never flushed is discarded before the page-exception handler takes over.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every path, success or failure, so the page context is always handed back to
            // the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
