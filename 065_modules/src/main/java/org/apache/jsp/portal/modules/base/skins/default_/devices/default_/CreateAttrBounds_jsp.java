/*
 * Renders the step of an attribute-creation wizard where the user types a lower and an upper
 * bound, as an HTML form posted to "webacc". _jspService gets a page context from the JSP factory.
 * It then uses a JSPConduit built from the request for localized strings, variables and include
 * paths, and writes markup mixed with several page includes. Client-side script checks the two
 * values, copies them into hidden EnteredLowerBound and EnteredUpperBound fields, and sets the
 * hidden merge, nextState and Task.SelectedButton fields before submitting. Those hidden fields
 * are refilled from conduit variables on each render, so restore() can put earlier entries back
 * into the boxes when the page is shown again.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CreateAttrBounds_jsp extends HttpJspBase implements JspSourceDependent {

    static private Vector  _jspx_dependants;

    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page into a buffered writer; any failure other than SkipPageException goes
     * to the page context after the buffered output is thrown away.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	// Starts as null so the finally block can tell whether a factory was ever obtained and skip
	// the release otherwise.
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	// _jspx_out and _jspx_page_context keep the writer and context for the catch block, which
	// reassigns out from _jspx_out.
	JspWriter _jspx_out = null;
	PageContext _jspx_page_context = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments give no error page URL, require a session, set an 8192-character buffer
	    // and turn autoflush on; the buffer is what lets the catch block clear partial output.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

 out.write('\n');

	/*
	* Description:		This page enters the upper and lower bounds for the 
	*					attribute that is being newly created.  The bounds can be 
	*					from numbers from -99999999 - 99999999
	*
	* JSP Includes:		OSScripts_inc.jsp, eMFrameScripts_inc.jsp, 
	*					WizardHeader_inc.jsp, Bar_inc.jsp, Cancel_inc.jsp
	*
	* JSP Imports:		com.novell.webaccess.common.JSPConduit
	*/

			com.novell.webaccess.common.JSPConduit mConduit = JSPConduit.getJSPConduit(request);
			// Both tables are registered before the first string() lookup below, which draws on
			// keys such as CreateAttr.Title and Button.Back.image.
			mConduit.stringTable("DevResources" );
			mConduit.stringTable("BaseResources");
		

 out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print( JSPConduit.toDisplay(mConduit.string( "CreateAttr.Title")));
out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
out.print(mConduit.getModulesUrl() + "/dev/css/hf_style.css");
out.write("\" type=\"text/css\">\n");
// The final true flushes the writer before including, so text written so far comes before the
// included output.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, mConduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, mConduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
// The keypress filter lets through codes 48 to 57 (digits) plus 13, 0, 8 and 45 ('-'); any other
// key returns false, so it is not typed. Back and Next both post nextState getNewAttrBounds and
// differ only in merge target and Task.SelectedButton; Next submits only when getBounds() returns
// true.
out.write("\n</HEAD>\n\n<!-------------------------JAVA SCRIPT BEGINS HERE------------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction setFormFocus()\n{\n   document.EnterAttrBoundsForm.LowerBound.focus();\n}\n\n// Check to make sure that user only inputs numbers for IE and Netscape\nif (document.captureEvents) document.captureEvents(Event.KEYPRESS);\ndocument.onkeypress=function(e)\n{\n   if (!e && event) e=\n   {\n      which:event.keyCode\n   };\n   if (e.which < 48 || e.which >57)\n   {\n      if(e.which!=13 && e.which!=0 && e.which!=8 && e.which!=45)\n         return false;\n   }\n}\n\nfunction previousSelected()\n{\n   document.EnterAttrBoundsForm.elements[\"merge\"].value=\"base.CreateAttrFlags\";\n   document.EnterAttrBoundsForm.elements[\"nextState\"].value=\"getNewAttrBounds\";\n   document.EnterAttrBoundsForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n   document.EnterAttrBoundsForm.submit();\n}\n\n function nextSelected()\n   {\n      if (getBounds())\n      {\n         document.EnterAttrBoundsForm.elements[\"merge\"].value=\"base.CreateAttrSummary\";\n");
// getBounds checks in order: both boxes non-empty, lower within plus or minus 99999999, upper
// within the same range, then lower not above upper. An upper of -1 skips the order check, so
// lower 10 with upper -1 passes, while lower 10 with upper 5 fails with LowerBoundErr. Only on
// success are the parsed numbers written into the hidden Entered fields.
out.write("         document.EnterAttrBoundsForm.elements[\"nextState\"].value=\"getNewAttrBounds\";\n         document.EnterAttrBoundsForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.EnterAttrBoundsForm.submit();\n      }\n   }//end of function\nfunction getBounds()\n{\n   // Check for number and if not send a message and reset the box.\n   // Once it is known that number has been entered. Check to make sure that\n   // it is between 0-99999999 or -1-99999999\n   // Depending on the type of the attribute, the upper and lower bounds can vary.\n   // Ie string's lowerbound should be 0, but an integer lowerbound should be Int.MinValue\n\n   with( document.forms[0] )\n   {\n      lowerBound = Number(LowerBound.value);\n      upperBound = Number(UpperBound.value);\n      if ((!LowerBound.value) || (!UpperBound.value))\n      {\n         alert(\"");
// Messages placed inside the script's alert string literals go through toScript, whereas text
// placed in HTML goes through toDisplay.
out.print( JSPConduit.toScript(mConduit.string( "CreateAttr.MustEnterLowerandUpperBounds")));
out.write("\");\n         return false;\n      }\n      if (lowerBound < -99999999 || 99999999 < lowerBound)\n      {\n         alert(\"");
out.print( JSPConduit.toScript(mConduit.string( "CreateAttr.LowerBoundRangeErr")));
out.write("\");\n         document.EnterAttrBoundsForm.LowerBound.focus();\n         return false;\n      }\n       if(upperBound < -99999999 || 99999999 < upperBound)\n      {\n         alert(\"");
out.print( JSPConduit.toScript(mConduit.string( "CreateAttr.UpperBoundRangeErr")));
out.write("\");\n         UpperBound.focus();\n         return false;\n      }\n      if ((lowerBound > upperBound) && (upperBound != -1))\n      {\n         alert(\"");
out.print( JSPConduit.toScript(mConduit.string( "CreateAttr.LowerBoundErr")));
// restore() runs after setFormFocus() on load. It copies the hidden Entered values into the
// visible boxes only when both are non-empty; otherwise it only focuses LowerBound.
out.write("\");\n         return false;\n      }\n      document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value=lowerBound;\n      document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value=upperBound;\n      return true;\n   }\n}\n\nfunction restore()\n{\n   if(document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value != \"\" &&\n   document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value != \"\")\n   {\n      var lowerbound = document.EnterAttrBoundsForm.elements[\"EnteredLowerBound\"].value;\n      var upperbound = document.EnterAttrBoundsForm.elements[\"EnteredUpperBound\"].value;\n      document.EnterAttrBoundsForm.LowerBound.value=lowerbound;\n      document.EnterAttrBoundsForm.UpperBound.value=upperbound;\n      return true;\n   }\n   document.EnterAttrBoundsForm.LowerBound.focus();\n}\n</SCRIPT>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFormFocus(); restore(); \" >\n<FORM name=\"EnterAttrBoundsForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n");
// The error field is posted with the fixed value dev.GenErr; merge starts empty and is filled by
// previousSelected or nextSelected.
out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
out.print( JSPConduit.toDisplay(mConduit.var( "User.context" )) );
out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
out.print( JSPConduit.toDisplay(mConduit.var( "taskId" )) );
// The Entered values echo the conduit variables of the same names, and these are what restore()
// reads.
out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredLowerBound\" value=\"");
out.print( JSPConduit.toDisplay(mConduit.var( "EnteredLowerBound" )));
out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredUpperBound\" value=\"");
out.print( JSPConduit.toDisplay(mConduit.var( "EnteredUpperBound" )));
out.write("\">\n<INPUT type=\"hidden\" name=\"whichFlags\" value=\"");
out.print( JSPConduit.toDisplay(mConduit.var( "whichFlags" )));
out.write("\">\n\n");
			// The three WizardHeader values are set before the header include, so any read of them
			// by that included page while it renders sees this step's title, help file and
			// instruction.
			mConduit.set( "WizardHeader.title", JSPConduit.toDisplay(mConduit.string( "CreateAttr.Title" )) );
			mConduit.set( "WizardHeader.helpFile", "base/schemacreate_attr_wizard_flags.html" );
			mConduit.set( "WizardHeader.instruction", JSPConduit.toDisplay(mConduit.string( "CreateAttr.InstrBounds" ) ) );
		

out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, mConduit.getPath( "dev/WizardHeader_inc.jsp" ), out, true);
out.write("\n\n<!------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
out.print( JSPConduit.toDisplay(mConduit.string( "CreateAttr.LowerBound")));
// These visible boxes have no value attribute; their contents come only from restore() or from
// typing.
out.write("</TD>\n      <TD class=\"mediumtext\"><INPUT type=\"text\" name=\"LowerBound\" Size=\"15\"></TD>\n   </TR>\n   <TR valign=\"baseline\">\n     <TD class=\"mediumtext\">");
out.print( JSPConduit.toDisplay(mConduit.string( "CreateAttr.UpperBound")));
out.write("</TD>\n     <TD class=\"mediumtext\"><INPUT type=\"text\" name=\"UpperBound\" Size=\"15\"></TD>\n   </TR>\n</TABLE>\n<BR>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" >\n   <TR>\n      <TD>");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, mConduit.getPath( "dev/Bar_inc.jsp" ), out, true);
out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\" onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
// Button image URLs join the modules URL, the fixed /dev/images/ path and a file name taken from
// the string table.
out.print(mConduit.getModulesUrl() + "/dev/images/" + (mConduit.string( "Button.Back.image" )));
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay(mConduit.string( "Button.Back.alt" ) ) );
out.write("\" title=\"");
out.print( JSPConduit.toDisplay(mConduit.string( "Button.Back.alt" ) ) );
out.write("\" border=0></A>\n         <A HREF=\"#\" onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
out.print(mConduit.getModulesUrl() + "/dev/images/" + (mConduit.string( "Button.Next.image" )));
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay(mConduit.string( "Button.Next.alt" ) ) );
out.write("\" title=\"");
out.print( JSPConduit.toDisplay(mConduit.string( "Button.Next.alt" ) ) );
out.write("\" border=0></A>\n         ");
// The cancel control comes from the included page rather than from markup written here.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, mConduit.getPath( "dev/Cancel_inc.jsp" ), out, true);
out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n\n");
	} catch( Throwable t ) {
	    // A SkipPageException ends the page quietly; any other throwable clears the buffer and
	    // goes to handlePageException.
	    if( !(t instanceof SkipPageException)) {
		out = _jspx_out;
		// A buffer size of zero means nothing is held back, so there is nothing to clear.
		if( out != null && out.getBufferSize() != 0 )
		    out.clearBuffer();
		if( _jspx_page_context != null )
		    _jspx_page_context.handlePageException( t );
	    }
	} finally {
	    // The page context is released on success and on failure alike, but only once a factory
	    // was obtained.
	    if (_jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}
