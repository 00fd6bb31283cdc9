/*
 * Generates the JavaScript for a question dialog: handleQuestionPB gathers the answers for the
 * pressed button and passes them to window.opener.questionApply, setFocusAndInitializeForm puts
 * focus on the first answer control, and tooManySelections shows the limit alert. Which statements
 * are written depends on Question_Type and Question_MaxInput, read from the request's JSPConduit.
 * Loops over fields run here on the server, so the browser receives one unrolled statement per
 * field. Loop counters such as qi and qIndex live as conduit variables, which set and inc update.
 * The field names read here (Answer_n, Answer_List, ListItem_n) match the names
 * DSM_EMBoxQuestion_jsp writes into its form, and that page includes DSM_EMBoxQuestion_js.jsp
 * inside its SCRIPT block.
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

public class DSM_EMBoxQuestion_js_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public DSM_EMBoxQuestion_js_jsp( ) {
    }

    public List getIncludes() {
        return _jspx_includes;
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Left-pads with zeros up to four digits: "a" becomes "000a" and "3c" becomes
                // "003c".
                for (int k = hex.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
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
            // No error page, session enabled, an 8192-char buffer and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

// Variables set on this conduit (qi, qn, qIndex, cBoxName, errStr) are scratch state shared by the
// loops below.
JSPConduit jerryConduit = JSPConduit.getJSPConduit( request );

            out.write(" \r\nfunction handleQuestionPB(\r\n\tsPB)\t");
            out.write(" \r\n{\r\n\t");
            // The with block lets bare names such as Answer_0 and Answer_List resolve as fields of
            // the main form.
            out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\tvar\taResponses;\r\n\t\tvar\tcSel;\r\n\t\tvar\te;\r\n\t\t\r\n\r\n\t\t");
            out.write(" \r\n\t\taResponses = new Array();\r\n\t\t\r\n\r\n\t\t");
            // Yes and No buttons each give a single fixed response; only Ok reads the form fields.
            out.write(" \t\t\r\n\t\tif      (sPB == \"DSMergePB_Yes\") aResponses[0] = \"yes\";\t");
            out.write(" \r\n\t\telse if (sPB == \"DSMergePB_No\")  aResponses[0] = \"no\";\t");
            out.write(" \r\n\t\telse if (sPB == \"DSMergePB_Ok\")\r\n\t\t{\r\n\t\t\t");

if ( "input".equals( jerryConduit.var( "Question_Type" ) ) )
{

jerryConduit.set( "qi", "0" );
// With Question_MaxInput "3", this writes aResponses[0] = Answer_0.value through aResponses[2] =
// Answer_2.value.
while ( jerryConduit.lt( jerryConduit.var( "qi" ), jerryConduit.var( "Question_MaxInput" ) ))
{

jerryConduit.set( "qn", jerryConduit.plus( "Answer_", jerryConduit.var( "qi" ) ) );

            out.write("\r\n\t\t\t\t\taResponses[");
            out.print( jerryConduit.var( "qi" ) );
            out.write("] = ");
            out.print( jerryConduit.var( "qn" ) );
            out.write(".value;\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t");

jerryConduit.inc( "qi" );

}    // end while: jerryConduit.lt( jerryConduit.var( "qi" ), jerryConduit.var( "Question_MaxInput" ) )

}
else if ( "list".equals( jerryConduit.var( "Question_Type" ) ) )
{

// At most one answer allowed, so the page rendered a single SELECT, and its selected option's text
// is the sole response.
if ( jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) ) )
{

            out.write(" \r\n\t\t\t\t\taResponses[0] =\r\n\t\t\t\t\t\tAnswer_List.options[Answer_List.selectedIndex].text;\r\n\t\t\t\t\t\t\r\n\t\t\t\t");

}
else
{

            // Several answers allowed, so the page rendered checkboxes; cSel counts the checked
            // ones in the browser.
            out.write(" \r\n\t\t\t\t\tcSel = 0;\r\n\r\n\t\t\t\t\t");

jerryConduit.set( "qIndex", "0" );
while ( jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_List_Count" ) ))
{

jerryConduit.set( "cBoxName", jerryConduit.plus( "ListItem_", jerryConduit.var( "qIndex" ) ) );

            // getElement may return null for a missing checkbox, so the emitted code tests for
            // null before reading checked.
            out.write("\r\n\t\t\t\t\t\te = getElement( \"");
            out.print( jerryConduit.var( "cBoxName" ) );
            out.write("\" );\r\n\t\t\t\t\t\tif ((null != e) && e.checked)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t");
            // The limit is checked in the browser as boxes are read; at the first checked box past
            // the limit it alerts and returns without calling the opener.
            out.write(" \r\n\t\t\t\t\t\t\tif (cSel >= Number( \"");
            out.print( escapeJsString( jerryConduit.var( "Question_MaxInput" ) ) );
            out.write("\" ))\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t");
            out.write(" \r\n\t\t\t\t\t\t\t\ttooManySelections();\r\n\t\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t\t} ");
            out.write(" \r\n\t\t\t\t\t\t\taResponses[cSel++] = e.value;\r\n\t\t\t\t\t\t} ");

jerryConduit.inc( "qIndex" );

}    // end while: jerryConduit.lt( jerryConduit.var( "qIndex" ), jerryConduit.var( "Question_List_Count" ) )

}    // end if: (!(jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) )))

}    // end if: ("list".equals( jerryConduit.var( "Question_Type" ) ))

            // A Question_Type other than input or list leaves the Ok branch empty, so aResponses
            // is sent empty.
            out.write("\r\n\t\t} ");
            out.write(" \r\n\r\n\t\t");
            // Any button id other than the three known ones alerts and returns before anything is
            // sent.
            out.write("\r\n\t\telse\r\n\t\t{\r\n\t\t\t");
            out.write(" \r\n\t\t\talert( \"");
            out.print( jerryConduit.string( "DSMerge.InternalError.UnknownPB" ) );
            out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
            // Without a usable opener window, answers cannot be delivered, so it alerts and
            // returns.
            out.write(" \r\n\t\tif (!(isOpenerValid()))\r\n\t\t{\r\n\t\t\t");
            out.write(" \r\n\t\t\talert( \"");
            out.print( jerryConduit.string( "DSMerge.Error.CantAccessOpener_Question" ) );
            out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
            out.write(" \r\n\t\twindow.opener.questionApply( aResponses );\r\n\t} ");
            out.write(" \r\n} ");
            out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
            out.write(" \r\n\twith (getMainDSMergeForm())\r\n\t{\r\n\t\t");

// Focus goes to the first text field or the single select the page rendered. No field is focused otherwise.
if ( "input".equals( jerryConduit.var( "Question_Type" ) ) )
{

            out.write("\r\n\t\t\tAnswer_0.focus();\r\n\t\t\t\r\n\t\t");

}
else if ( "list".equals( jerryConduit.var( "Question_Type" ) ) && jerryConduit.gte( "1", jerryConduit.var( "Question_MaxInput" ) ) )
{

            // Preselects the first option so that Ok always has a selectedIndex to read.
            out.write("\r\n\t\t\tAnswer_List.selectedIndex = 0;\r\n\t\t\tAnswer_List.focus();\r\n\t\t");

}

            out.write("\r\n\t} ");
            out.write(" \r\n} ");
            out.write(" \r\nfunction tooManySelections()\r\n{\r\n\t");

jerryConduit.set( "errStr", jerryConduit.string( "DSMerge.Error.TooManySelections" ) );

            out.write("\r\n\talert( \"");
            // Fills the message template with the escaped limit before it goes into the quoted
            // alert string.
            out.print( JSPConduit.formatMessage( jerryConduit.var( "errStr" ), new String[] { escapeJsString( jerryConduit.var( "Question_MaxInput" ) ) } ) );
            out.write("\" );\r\n\treturn;\r\n} ");
            out.write(" \r\n");
        } catch (Throwable t) {
            // Drops buffered partial output, then lets the page context handle the failure.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure, so the page context is always returned to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
