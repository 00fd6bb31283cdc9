/*
 * Renders the question dialog page: it sets the panel id, pulls in shared definitions, content,
 * styles and scripts, then embeds the dialog script inside the head. The body holds a form that
 * echoes the Question_* variables as hidden fields, shows the message, writes answer controls
 * chosen by Question_Type and Question_MaxInput, and ends with Yes/No or Ok image links that call
 * handleQuestionPB. Controls are named Answer_n, Answer_List and ListItem_n, the names the
 * embedded script reads back. Question_List arrives as a string of length-prefixed entries, which
 * the list branch cuts apart one entry at a time. An inner try replaces a failure in the page body
 * with a fixed message; the outer handler deals with anything else.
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

public class DSM_EMBoxQuestion_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public DSM_EMBoxQuestion_jsp( ) {
    }

    public List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

JSPConduit jerryConduit = JSPConduit.getJSPConduit( request );
// The panel id is set before the first include runs.
jerryConduit.set( "DSMerge.PanelID", "DSMerge.DSM_EMBoxQuestion" );

            out.write("\r\n");
            // Each include flushes the output first (last argument true), so the text written so
            // far keeps its place before the included page's output.
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_Definitions_inc.jsp" ), out, true);
            out.write("\r\n\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");


// An Exception in the page body is printed to stderr and replaced by a fixed message. Errors and
// other Throwables still reach the outer handler.
try {

            out.write("<HTML>\r\n\t");
            out.write("<HEAD>\r\n\t\t");
            out.write("<TITLE>\r\n\t\t\t");
            out.print( jerryConduit.string( "DSMerge.eMBoxQuestion.Title" ) );
            out.write("\r\n\t\t");
            out.write("</TITLE>\r\n\r\n\t\t");
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_CommonContent_inc.jsp" ), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_CommonStyles_inc.jsp" ), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_CommonScripts_inc.jsp" ), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
            out.write("<!--\r\n\t\t\t\t");
            // The script is wrapped in HTML comment markers inside the SCRIPT element.
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_EMBoxQuestion_js.jsp" ), out, true);
            out.write("\r\n\t\t\t//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\t");
            out.write("</HEAD>\r\n\r\n\r\n\t");
            out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
            out.print( jerryConduit.string( "DSMerge.Common.BackgroundColor" ) );
            // setFocusAndInitializeForm comes from the embedded script and runs once the page has
            // loaded.
            out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
            // Submitting always returns false, so the form never posts; answers leave only through
            // the javascript links below.
            out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_HiddenVariables_inc.jsp" ), out, true);
            out.write("\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // The hidden fields echo the question variables back into the page, each passed
            // through toHTML before it is placed in the value attribute.
            out.write("<INPUT type=\"hidden\" name=\"Question_List\"       value=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_List" ) ) );
            out.write("\" />\r\n\t\t\t");
            out.write("<INPUT type=\"hidden\" name=\"Question_List_Count\" value=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_List_Count" ) ) );
            out.write("\" />\r\n\t\t\t");
            out.write("<INPUT type=\"hidden\" name=\"Question_MaxInput\"   value=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_MaxInput" ) ) );
            out.write("\" />\r\n\t\t\t");
            out.write("<INPUT type=\"hidden\" name=\"Question_Message\"    value=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_Message" ) ) );
            out.write("\" />\r\n\t\t\t");
            out.write("<INPUT type=\"hidden\" name=\"Question_Type\"       value=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_Type" ) ) );
            out.write("\" />\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
            out.print( jerryConduit.string( "DSMerge.Common.FormBackgroundColor" ) );
            out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
            out.write("<TR nowrap valign=\"middle\" align=left>\r\n\t\t\t\t\t");
            out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"formhead1\">\r\n\t\t\t\t\t\t\t\t");
            out.print( jerryConduit.string( "DSMerge.eMBoxQuestion.Banner" ) );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\t\t\t");
            out.write("</TABLE>\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("<BR />\r\n\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t");
            out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
            out.print( JSPConduit.toHTML( jerryConduit.var( "Question_Message" ) ) );
            out.write("\r\n\t\t\t\t");
            out.write("</DIV>\r\n\t\t\t");
            out.write("<SPAN>\r\n\r\n\r\n\t\t\t");

// Writes one 60-wide text box per allowed answer. With Question_MaxInput "2" the output is
// Answer_0, a BR, then Answer_1.
if ( "input".equals( jerryConduit.var( "Question_Type" ) ) )
{

    jerryConduit.set( "qIndex", "0" );
    while ( jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_MaxInput" ) ))
    {

jerryConduit.set( "qName", jerryConduit.plus( "Answer_", jerryConduit.var( "qIndex" ) ) );

        // lt("0", qIndex) holds for every index after the first, so a BR separates boxes but does
        // not come before the first one.
        if ( jerryConduit.lt( "0", jerryConduit.var( "qIndex" ) )) { out.write("<BR />"); }

            out.write("\r\n\t\t\t\t\t");
            out.write("<INPUT type=\"text\" name=\"");
            out.print( jerryConduit.var( "qName" ) );
            out.write("\" size=\"60\" />\r\n\t\t\t\t\t");

jerryConduit.inc( "qIndex" );

    }    // end while: jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_MaxInput" ) )
            out.write("\r\n\t\t\t\t");
            out.write("<BR />");
            out.write("\r\n\r\n\r\n\t\t\t");

}
else if ( "list".equals( jerryConduit.var( "Question_Type" ) ) )
{

     // When gte reports 1 at or above Question_MaxInput, the items become options of one SELECT;
     // otherwise each becomes a checkbox.
     if ( jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) ) )
     {
            out.write("\r\n\t\t\t\t\t");
            out.write("<SELECT name=\"Answer_List\">\r\n\t\t\t\t");

     }

    jerryConduit.set( "qIndex", "0" );
    // qList is a working copy that shrinks as each entry is taken off its front.
    jerryConduit.set( "qList", jerryConduit.var( "Question_List" ) );
    while ( jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_List_Count" ) ))
    {

// Each list entry is encoded as <length>=<value>; cut the next one off the front of qList
jerryConduit.set( "eqPos", JSPConduit.find( jerryConduit.var( "qList" ), "=" ) );
// The digits before the first "=" give the entry's length, so a value may itself contain "="
// because it is cut by count rather than by searching.
jerryConduit.set( "itemLen", JSPConduit.substring( jerryConduit.var( "qList" ), "0", jerryConduit.var( "eqPos" ) ) );
jerryConduit.set( "itemPos", jerryConduit.plus( jerryConduit.var( "eqPos" ), "1" ) );
// Reading the third argument of substring as a length, as these calls use it: with qList
// "3=abc5=hello", eqPos is 1, itemLen "3", itemPos 2, and itemVal "abc".
jerryConduit.set( "itemVal", JSPConduit.substring( jerryConduit.var( "qList" ), jerryConduit.var( "itemPos" ), jerryConduit.var( "itemLen" ) ) );
jerryConduit.set( "itemPos", jerryConduit.plus( jerryConduit.var( "itemPos" ), jerryConduit.var( "itemLen" ) ) );
// Continuing the example, itemPos becomes 5 and the rest has length 12 - 5 = 7, so qList becomes
// "5=hello" for the next pass.
jerryConduit.set( "qList", JSPConduit.substring( jerryConduit.var( "qList" ), jerryConduit.var( "itemPos" ), jerryConduit.minus( JSPConduit.length( jerryConduit.var( "qList" ) ), jerryConduit.var( "itemPos" ) ) ) );

     // Takes the same single-or-multiple choice as the test before the loop, so each OPTION falls
     // between the SELECT tags written around the loop.
     if ( jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) ) ) {
            out.write("\r\n\t\t\t\t\t\t");
            out.write("<OPTION>\r\n\t\t\t\t\t\t\t");
            out.print( JSPConduit.toHTML( jerryConduit.var( "itemVal" ) ) );
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</OPTION>\r\n\r\n\t\t\t\t\t");

     }
      else
      {
            out.write("\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            // The checkbox name carries the item index, matching the ListItem_n names the script
            // walks from 0 to Question_List_Count.
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\tname=\"ListItem_");
            out.print( jerryConduit.var( "qIndex" ) );
            out.write("\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
            out.print( JSPConduit.toHTML( jerryConduit.var( "itemVal" ) ) );
            out.write("\" />\r\n\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t");
            out.print( JSPConduit.toHTML( jerryConduit.var( "itemVal" ) ) );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");

     }

jerryConduit.inc( "qIndex" );

    }    // end while: jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_List_Count" ) )

     // Closes the SELECT opened before the loop, under the same condition.
     if ( jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) ) )
     {
            out.write("\r\n\t\t\t\t\t");
            out.write("</SELECT>\r\n\t\t\t\t");

     }

            out.write("\r\n\t\t\t\t");
            out.write("<BR />");
            out.write("\r\n\t\t\t");

}

            out.write("\r\n\t\t\t");
            out.write("<BR />");
            out.write("<HR class=\"ruleblue\" noshade size=\"2\"/>\r\n\t\t\t");

// A yesNo question gets Yes and No links; every other type gets a single Ok link. The button
// images are found under the modules URL, with the file name picked by DSMerge.Lang.
if ( jerryConduit.var( "Question_Type" ).equals( "yesNo" ) )
{

            out.write("\r\n\t\t\t\t");
            out.write("<A href=\"javascript:handleQuestionPB( 'DSMergePB_Yes' )\">");
            out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
            out.print( jerryConduit.getModulesUrl() );
            out.write("/DSMerge/images/DSM_Yes_");
            out.print( jerryConduit.string( "DSMerge.Lang" ) );
            out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
            out.print( jerryConduit.string( "DSMerge.Common.Yes" ) );
            out.write("\"\r\n\t\t\t\t\talt=\"");
            out.print( jerryConduit.string( "DSMerge.Common.Yes" ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t\t\t");
            out.write("<A href=\"javascript:handleQuestionPB( 'DSMergePB_No' )\">");
            out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
            out.print( jerryConduit.getModulesUrl() );
            out.write("/DSMerge/images/DSM_No_");
            out.print( jerryConduit.string( "DSMerge.Lang" ) );
            out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
            out.print( jerryConduit.string( "DSMerge.Common.No" ) );
            out.write("\"\r\n\t\t\t\t\talt=\"");
            out.print( jerryConduit.string( "DSMerge.Common.No" ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t\t");

}
else
{

            out.write("\r\n\t\t\t\t");
            // The Ok button is the only one that makes handleQuestionPB read the answer controls
            // written above.
            out.write("<A href=\"javascript:handleQuestionPB( 'DSMergePB_Ok' )\">");
            out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
            out.print( jerryConduit.getModulesUrl() );
            out.write("/DSMerge/images/DSM_Ok_");
            out.print( jerryConduit.string( "DSMerge.Lang" ) );
            out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
            out.print( jerryConduit.string( "DSMerge.Common.Ok" ) );
            out.write("\"\r\n\t\t\t\t\talt=\"");
            out.print( jerryConduit.string( "DSMerge.Common.Ok" ) );
            out.write("\"/>");
            out.write("</A>\r\n\t\t\t");

}

            out.write("\r\n\t\t\t");
            // Included last inside the form, after the buttons.
            JspRuntimeLibrary.include(request, response, jerryConduit.getPath( "DSMerge/DSM_Dumpall_inc.jsp" ), out, true);
            out.write("\r\n\t\t");
            out.write("</FORM>\r\n\t");
            out.write("</BODY>\r\n");
            out.write("</HTML> ");
} catch( Exception e ) {
e.printStackTrace();
// Written into the same output in place of the page that failed.
out.write( "Exception occured processing JSP page" );
}
            out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
            out.write("\r\n");
        } catch (Throwable t) {
            // Drops buffered partial output before the page context handles the failure.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on every path, so the page context is always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
