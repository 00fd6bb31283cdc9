/*
 * Writes the client-side script for the question dialog as three JavaScript functions, whose
 * bodies depend on Question_Type and Question_MaxInput read from the request's JSPConduit.
 * handleQuestionPB collects answers into an array and passes them to window.opener.questionApply.
 * setFocusAndInitializeForm chooses the control to focus at load, and tooManySelections shows the
 * limit message. The element names the script reads (Answer_N, ListItem_N, Answer_List) must match
 * those the form page emits.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class DSRepairEMBoxQuestion_js_jsp extends org.apache.jasper.runtime.HttpJspBase
{

  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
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

com.novell.webaccess.common.JSPConduit conduit = JSPConduit.getJSPConduit( request  );

      out.write(" \r\nfunction handleQuestionPB(\r\n\tsPB)\t");
      out.write(" \r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taResponses;\r\n\t\tvar\tcSel;\r\n\t\tvar\te;\r\n\t\t\r\n\r\n\t\t");
      out.write(" \r\n\t\taResponses = new Array();\r\n\t\t\r\n\r\n\t\t");
      // Yes and No give fixed answers; only Ok reads form controls, and any other button name
      // falls to the alert below without calling the opener.
      out.write(" \t\t\r\n\t\tif      (sPB == \"DSRepairPB_Yes\") aResponses[0] = \"yes\";\t");
      out.write(" \r\n\t\telse if (sPB == \"DSRepairPB_No\")  aResponses[0] = \"no\";\t\t");
      out.write(" \r\n\t\telse if (sPB == \"DSRepairPB_Ok\")\r\n\t\t{\r\n\t\t\t");

	// Server-side choice of the Ok branch body; if Question_Type is neither input nor list nothing
	// is emitted here, so Ok sends an empty array.
	if( "input".equals( conduit.var( "Question_Type" )))
	{
		
				conduit.set( "qi", "0" );
				// Emits one line aResponses[index] = Answer_index.value per text field; the name
				// is printed bare because it is a form field resolved through the with block, not
				// a string.
				while( conduit.lt( conduit.var( "qi" ), conduit.var( "Question_MaxInput" )))
				{
					conduit.set( "qn", conduit.plus( "Answer_", conduit.var( "qi" )));

      out.write("\r\n\t\t\t\t\taResponses[");
      out.print( conduit.var( "qi" ));
      out.write("] = ");
      out.print( conduit.var( "qn" ));
      out.write(".value;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");

					// Next entry
					conduit.inc( "qi" );
				}
	}
	else if( "list".equals( conduit.var( "Question_Type" )))
	{
			
				// If max input is more than one, then we have a number of check boxes.
				// If max input is one, we just have a select list.
				
				if( !conduit.gte( "1", conduit.var( "Question_MaxInput")))
				{
				
      // Checkbox case, Question_MaxInput above one: in the browser cSel counts checked boxes and
      // is also the next free slot in aResponses.
      out.write(" \r\n\t\t\t\t\tcSel = 0;\r\n\r\n\t\t\t\t\t");

				// We need to find out which of the check boxes are set.
					conduit.set( "qIndex", "0" );
					// One emitted test per list item, ListItem_0 onward; an element that is not
					// found is skipped by the null check.
					while( conduit.lt( conduit.var( "qIndex" ), conduit.var( "Question_List_Count" )))
					{
					// Get the check box's name.
						conduit.set( "cBoxName", conduit.plus( "ListItem_", conduit.var( "qIndex" )));

      out.write("\r\n\t\t\t\t\t\te = getDSRepairElement( \"");
      out.print( JSPConduit.toScript( conduit.var( "cBoxName" )));
      out.write("\" );\r\n\t\t\t\t\t\tif ((null != e) && e.checked)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\t\tif (cSel >= Number( \"");
      // The limit is written as a quoted string and converted with Number in the browser; with a
      // limit of 2, a third checked box finds cSel at 2 and aborts through tooManySelections.
      out.print( JSPConduit.toScript( conduit.var( "Question_MaxInput" )));
      out.write("\" ))\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t");
      out.write(" \r\n\t\t\t\t\t\t\t\ttooManySelections();\r\n\t\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t\t} ");
      out.write(" \r\n\t\t\t\t\t\t\taResponses[cSel++] = e.value;\r\n\t\t\t\t\t\t} ");

						// Next entry
						conduit.inc( "qIndex" );
					}
				
				}
				else
				{
					
      // Single-choice list: the answer is the visible text of the selected option, which
      // setFocusAndInitializeForm sets to the first one at load.
      out.write(" \r\n\t\t\t\t\taResponses[0] =\r\n\t\t\t\t\t\tAnswer_List.options[Answer_List.selectedIndex].text;\r\n\t\t\t\t\t\t\r\n\t\t\t\t");

				}
	}
	
      out.write("\r\n\t\t} ");
      out.write(" \r\n\r\n\t\t\r\n\t\telse\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.InternalError.UnknownPB" )));
      out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
      // Answers are sent only if isOpenerValid passes; otherwise a localized message is shown and
      // nothing reaches the opener.
      out.write(" \r\n\t\tif (!(isOpenerValid()))\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript( conduit.string( "DSRepair.Error.CantAccessOpener_Question" )));
      out.write("\" );\r\n\t\t\treturn;\r\n\t\t} ");
      out.write(" \r\n\t\twindow.opener.questionApply( aResponses );\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");

			// Text fields focus Answer_0, a single-choice list selects and focuses its first
			// option, and checkbox or yes/no pages get no focus call.
			if( "input".equals( conduit.var( "Question_Type" )))
			{
			
      out.write("\r\n\t\t\tAnswer_0.focus();\r\n\t\t\t");
      out.write("\r\n\t\t");

			}
			else if( "list".equals( conduit.var( "Question_Type" )) && conduit.gte( "1", conduit.var( "Question_MaxInput")))
			{
			
      out.write("\r\n\t\t\tAnswer_List.selectedIndex = 0;\r\n\t\t\tAnswer_List.focus();\r\n\t\t");

			}
			
      out.write("\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction tooManySelections()\r\n{\r\n\t");

	// The message is passed through toScript before formatMessage fills in the escaped
	// Question_MaxInput, since the result sits inside a double-quoted alert string.
	conduit.set( "errStr", JSPConduit.toScript(conduit.string( "DSRepair.Error.TooManySelections")));
	
      out.write("\r\n\talert( \"");
      out.print( JSPConduit.formatMessage( conduit.var( "errStr" ), new String[]
{
JSPConduit.toScript( conduit.var("Question_MaxInput" ) )
} ) );
      out.write("\" );\r\n\treturn;\r\n} ");
      out.write(" \r\n");
    } catch (Throwable t) {
      // Unflushed output is discarded so a partial script is not sent, then the page context
      // handles the error.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
