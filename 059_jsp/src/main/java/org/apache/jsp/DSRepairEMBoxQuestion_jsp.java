/*
 * Renders the question dialog page: it records its panel ID in the request's JSPConduit, pulls in
 * shared definition, content, style, script and hidden-variable includes, and embeds the question
 * script from DSRepairEMBoxQuestion_js.jsp in the head. The body echoes the question state into
 * hidden fields, shows Question_Message, and builds answer controls from Question_Type as text
 * fields, a select list or checkboxes. It then adds Yes/No or Ok links that call handleQuestionPB.
 * Control names built here (Answer_N, Answer_List, ListItem_N) are the ones that script reads, so
 * both must change together.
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

public class DSRepairEMBoxQuestion_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Requests a session and an 8192-byte output buffer with autoflush; every include below
      // writes into this same writer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

com.novell.webaccess.common.JSPConduit conduit = JSPConduit.getJSPConduit( request  );
// Set before any include runs, so the value is already in the conduit when the included pages
// execute.
conduit.set( "DSRepair.PanelID", "DSRepair.DSRepairEMBoxQuestion");

      out.write("\r\n");
      // Each include passes flush=true, so what has been written so far is flushed before the
      // included page runs; the path is resolved through conduit.getPath.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// The inner try covers only the HTML document; an Exception here keeps whatever was already
	// written and appends a plain notice, while other Throwables reach the outer handler.
	try
	{
	
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>");
      out.write("\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( conduit.string( "DSRepair.eMBoxQuestion.Title" ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>");
      out.write("\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      // The question script is written inside the SCRIPT element, so its functions exist before
      // onLoad calls setFocusAndInitializeForm.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairEMBoxQuestion_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( conduit.string( "DSRepair.Common.BackgroundColor" ) );
      out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">");
      out.write("\r\n\t\t");
      // onSubmit returns false, so the form never posts; answers leave only through
      // handleQuestionPB in the script.
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Question state is echoed into hidden fields, each value run through toTag because it lands
      // inside a double-quoted attribute.
      out.write("<INPUT type=\"hidden\" name=\"Question_List\"       value=\"");
      out.print( JSPConduit.toTag( conduit.var( "Question_List" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"Question_List_Count\" value=\"");
      out.print( JSPConduit.toTag( conduit.var( "Question_List_Count" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"Question_MaxInput\"   value=\"");
      out.print( JSPConduit.toTag( conduit.var( "Question_MaxInput" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"Question_Message\"    value=\"");
      out.print( JSPConduit.toTag( conduit.var( "Question_Message" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"Question_Type\"       value=\"");
      out.print( JSPConduit.toTag( conduit.var( "Question_Type" ) ) );
      out.write("\" />\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
      out.print( conduit.string( "DSRepair.Common.FormBackgroundColor" ) );
      out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
      out.write("<TR nowrap valign=\"middle\" align=left>\r\n\t\t\t\t\t");
      out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
      out.write("<SPAN class=\"formhead1\">\r\n\t\t\t\t\t\t\t\t");
      out.print( conduit.string( "DSRepair.eMBoxQuestion.Banner" ) );
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</SPAN>");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</NOBR>");
      out.write("\r\n\t\t\t\t\t");
      out.write("</TD>");
      out.write("\r\n\t\t\t\t");
      out.write("</TR>");
      out.write("\r\n\t\t\t");
      out.write("</TABLE>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<SPAN class=\"mediumtext\">");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      // The message is body text, so it goes through toHTML rather than toTag.
      out.print( JSPConduit.toHTML( conduit.var( "Question_Message" ) ) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<SPAN>\r\n\r\n\r\n\t\t\t");

		if( "input".equals( conduit.var( "Question_Type" )))
		{
			// Text-answer layout: one 60-column field per pass, named Answer_<qIndex>, with qIndex
			// starting at 0 and advanced by inc until conduit.lt on qIndex and Question_MaxInput
			// fails.
			conduit.set( "qIndex", "0" );
			while( conduit.lt( conduit.var( "qIndex" ), conduit.var( "Question_MaxInput" )))
			{
				conduit.set( "qName", conduit.plus( "Answer_", conduit.var( "qIndex" ) ) );
	
				if( conduit.lt( "0", conduit.var( "qIndex" )))
				{
     	   
      out.write("<BR />");
 
				}
					
      out.write("\r\n\t\t\t\t\t");
      out.write("<INPUT type=\"text\" name=\"");
      out.print( conduit.var( "qName" ));
      out.write("\" size=\"60\" />\r\n\t\t\t\t\t");
 
				// Next entry
				conduit.inc( "qIndex" );
			}
			
      out.write("\r\n\t\t\t\t");
      out.write("<BR />\r\n\r\n\r\n\t\t\t");
 
		}
		else if( "list".equals( conduit.var( "Question_Type" )))
		{
		// If max input is more than one, then we have a number of check boxes.
		// If max input is one, we just have a select list.
		
			if( conduit.gte( "1", conduit.var( "Question_MaxInput" )))
			{
			
      out.write("\r\n\t\t\t\t\t");
      out.write("<SELECT name=\"Answer_List\">\r\n\t\t\t\t");
 
			}
			// Each list item is encoded as <length>=<value>.
			conduit.set( "qIndex", "0" );
			// The loop consumes qList from the front; Question_List itself is not changed.
			conduit.set( "qList", conduit.var( "Question_List" ) );
			while( conduit.lt( conduit.var( "qIndex" ), conduit.var( "Question_List_Count" )))
			{
				// Locate the item value
				conduit.set( "eqPos", JSPConduit.find( conduit.var( "qList" ), "=" ));
	
/*--------------------------------------------------
** Extract the length string
**------------------------------------------------*/

				conduit.set( "itemLen", JSPConduit.substring( conduit.var( "qList" ), "0", conduit.var( "eqPos" )));
				// Items are length-prefixed, so a value may itself contain '='. For qList
				// "3=abc5=hello": eqPos is 1, itemLen is "3", itemPos is 2, and itemVal is the 3
				// characters from position 2, "abc".
				conduit.set( "itemPos", conduit.plus( conduit.var( "eqPos" ), "1" ));	// Allow room for the equal sign
				conduit.set( "itemVal", JSPConduit.substring( conduit.var( "qList" ), conduit.var( "itemPos" ), conduit.var( "itemLen" )));

/*--------------------------------------------------
** Shorten the qList
**------------------------------------------------*/

				conduit.set( "itemPos", conduit.plus( conduit.var( "itemPos" ), conduit.var( "itemLen" )));
				// Continuing the example, itemPos becomes 2+3=5 and qList is cut to the 12-5=7
				// characters from position 5, "5=hello", ready for the next pass. Only
				// Question_List_Count bounds the loop, so the count and the encoded list must
				// agree.
				conduit.set( "qList", JSPConduit.substring( conduit.var( "qList" ), conduit.var( "itemPos" ), conduit.minus( JSPConduit.length( conduit.var( "qList" ) ), conduit.var( "itemPos" ) ) ) );

	     	   if( conduit.gte( "1", conduit.var( "Question_MaxInput" )))
				{
				
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<OPTION>\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML( conduit.var( "itemVal" )));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</OPTION>\r\n\r\n\t\t\t\t\t");
 
				}
				else
				{
					
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
      // Named ListItem_<qIndex> to match the script's loop over the same indexes; the value is
      // attribute-encoded while the label uses toHTML.
      out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\tname=\"ListItem_");
      out.print( conduit.var( "qIndex" ));
      out.write("\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toTag( conduit.var( "itemVal" )));
      out.write("\" />\r\n\t\t\t\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">");
      out.write("\r\n\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML( conduit.var( "itemVal" )));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</SPAN>");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</NOBR>");
      out.write("\r\n\t\t\t\t\t");
 
				}
				
				// Next pair
				conduit.inc( "qIndex" );
			}

     	   // Closes the SELECT opened before the loop, under the same condition.
     	   if( conduit.gte( "1", conduit.var( "Question_MaxInput" )))
			{
			
      out.write("\r\n\t\t\t\t\t");
      out.write("</SELECT>\r\n\t\t\t\t");
 
			}
			
      out.write("\r\n\t\t\t\t");
      out.write("<BR />\r\n\t\t\t");
 
		}
		
      out.write("\r\n\t\t\t");
      out.write("<BR />");
      out.write("<HR class=\"ruleblue\" noshade size=\"2\"/>");
      out.write("\r\n\t\t\t");

	// yesNo questions get Yes and No links; every other type, including input and list, gets a
	// single Ok link, the only button whose handler reads the answer controls.
	if( conduit.var( "Question_Type" ).equals("yesNo"))
	{
		
			
      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleQuestionPB( 'DSRepairPB_Yes' )\">");
      out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
      // Images are taken from under the modules URL with the DSRepair.Lang string as a suffix, for
      // example DSRepairYes_<lang>.gif; title and alt carry the same localized label.
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/images/DSRepairYes_");
      out.print( conduit.string( "DSRepair.Lang" ) );
      out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.Yes" )));
      out.write("\"\r\n\t\t\t\t\talt=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.Yes" )));
      out.write("\"/>");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleQuestionPB( 'DSRepairPB_No' )\">");
      out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/images/DSRepairNo_");
      out.print( conduit.string( "DSRepair.Lang" ) );
      out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.No" )));
      out.write("\"\r\n\t\t\t\t\talt=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.No" )));
      out.write("\"/>");
      out.write("</A>\r\n\t\t\t");
 
	}
	else
	{
			
      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleQuestionPB( 'DSRepairPB_Ok' )\">");
      out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/DSRepair/images/DSRepairOk_");
      out.print( conduit.string( "DSRepair.Lang" ) );
      out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.Ok" ) ) );
      out.write("\"\r\n\t\t\t\t\talt=\"");
      out.print( JSPConduit.toHTML( conduit.string( "DSRepair.Common.Ok" )));
      out.write("\"/>");
      out.write("</A>\r\n\t\t\t");
 
	}
	
      out.write("\r\n\t\t\t");
      // The dump include is placed inside the form, just before it closes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

	}
	catch(Exception e)
	{
		// The stack trace goes to standard error; the browser gets only the generic message, after
		// any HTML already written.
		e.printStackTrace();
		out.write("Exception occured processing JSP page");
	}
	
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // For a Throwable outside the inner try, unflushed output is discarded and the page context
      // handles the error; text already flushed by an include has been sent and stays.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
