/*
 * Renders the wizard's progress panel as an HTML page, written straight to the response writer.
 * _jspService gets a page context from the default JspFactory and fetches the request's
 * JSPConduit. The conduit is a string-keyed variable store, and every branch and loop reads from
 * it, including loop counters the page writes back into it. Shared wizard fragments are included
 * at fixed points. The output is one main form, with hidden answer slots, a status line, buttons
 * and a read-only log of responses, and a second form carrying question data. On any Throwable the
 * buffer is cleared and the page context handles the error; the finally block releases the page
 * context.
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

public class WizProgress_jsp extends HttpJspBase {

  /**
   * Static, so one reference is shared by every instance; getIncludes hands this same reference
   * back.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Called once per request; all per-request state lives in the locals below and in the conduit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared as null before the try so the catch and finally blocks can test which objects were
    // actually obtained.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and writer are created,
      // because the servlet API only applies a charset set before the writer is obtained.
      response.setContentType("text/html;charset=utf-8");
      // Arguments after the response: no error page URL, a session is required, an 8192-byte
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the writer the page context created, so the catch block can get back to it and clear
      // its buffer.
      _jspx_out = out;

      out.write("\r\n");

// Create shortcut reference to JSP Conduit

	JSPConduit c = JSPConduit.getJSPConduit( request );

// Identify Wizard
	c.set( "Wiz.PanelID", "fw.WizProgress" );

      out.write("\r\n");
      // With flush set to true, the include flushes this page's buffered output first, so the
      // fragment's text lands after what has been written so far.
      JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( c.string( "CfgWiz.Progress.Title" ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      // The script fragment is wrapped in an HTML comment inside the SCRIPT element.
      JspRuntimeLibrary.include(request, response, "WizProgress_js.jsp", out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      // The form posts to the conduit's Wiz.ActionURL value. Its onSubmit returns false, so a user
      // submit never fires, and any submission has to come from script.
      out.print( c.var( "Wiz.ActionURL" ) );
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"Hidden_AnswerCount\"    value=\"");
      // The count field carries Question_MaxInput, escaped with toHTML, the same value that bounds
      // the loop below.
      out.print( JSPConduit.toHTML( c.var( "Question_MaxInput" ) ) );
      out.write("\" />\r\n\t\t\t");

						// The counter qi lives in the conduit as a string starting at "0". The
						// loop runs while c.lt(qi, Question_MaxInput) holds.
						c.set("qi", "0");
						while( c.lt(c.var("qi"), c.var("Question_MaxInput")) )
						{
							// c.plus builds the field name from the prefix "Hidden_Answer." and
							// the current qi. Each pass writes one hidden input with that name and
							// an empty value.
							c.set("qn", c.plus("Hidden_Answer.", c.var("qi")));
							// The BR separator uses the same c.lt test as the loop, but with the
							// literal "0" first and qi second.
							if (c.lt("0", c.var("qi")))
							{
      out.write("<BR />");

              }

      out.write("\r\n\t\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"");
      out.print( c.var("qn") );
      out.write("\" value=\"\" />\r\n\r\n\t\t\t\t");

						// This is the only statement after qn is built that touches qi, so the
						// while test depends on it to change the counter it reads.
						c.inc( "qi");
						}	// while ( c.lt( c.var( "qi" ), c.var( "Question_MaxInput" ) ) )

      out.write("\r\n\t\t\t");
      // The error display fragment is placed after the hidden answer fields and before the status
      // line.
      JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");

				// Compared against the exact string "true"; String.equals returns false for null,
				// so a missing or any other value takes the completed branch.
				if ("true".equals(c.var("Operation.Active")))
				{

      out.write("\r\n\t\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
      // Image URLs are the conduit's modules URL followed by a fixed /fw/images path.
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_InProgress.gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.InProgress") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.InProgress") );
      out.write("\"/>\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");

							// While the operation is active, Progress_Type "question" shows the
							// waiting-for-answer text; any other value, including null, shows the
							// in-progress text.
							if ("question".equals(c.var("Progress_Type")))
							{
      out.write("\r\n\t\t\t\t\t\t\t  ");
      out.print( c.string("CfgWiz.Progress.WaitingForAnswer") );
      out.write("\r\n\t\t\t\t\t\t");

							}	// if
							else
							{
      out.print( c.string("CfgWiz.Progress.InProgress") );
      out.write("\r\n\t\t\t\t\t\t");

							}	// else

      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\r\n\t\t\t\t");

				}	// if
				else
				{
      out.write("\r\n\t\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_Completed.gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Completed") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Completed") );
      out.write("\"/>\r\n\t\t\t\t\t");
      out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");
      out.print( c.string("CfgWiz.Progress.Completed") );
      out.write("\r\n\t\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t");

				}	// else

      out.write("\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");
      out.print( c.string("CfgWiz.Progress.Operation") );
      out.write("\r\n\t\t\t");
      out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");

				// The Update and UpdateInterval links appear only when the operation is active and
				// not waiting on a question. For example, Active "true" with Progress_Type
				// "question" falls to the else branch and shows the disabled images instead.
				if ("true".equals(c.var("Operation.Active")) && !"question".equals(c.var("Progress_Type")))
				{

      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleUpdate()\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_Update_");
      // The language id is spliced into each button image name, so a LangID of "en" gives
      // wiz_Update_en.gif.
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Update") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Update") );
      out.write("\"\r\n\t\t\t\t\t\tname=\"WizPB_Update\"/>");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A href=\"javascript:handleUpdateInterval()\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_UpdateInterval_");
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.UpdateInterval") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.UpdateInterval") );
      out.write("\"\r\n\t\t\t\t\t\tname=\"WizPB_UpdateInterval\"/>");
      out.write("</A>\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n");
      // The cancel link is written inside an HTML comment, so the browser receives it but renders
      // nothing while the operation is active.
      out.write("<!-- we dont want to let them cancel since there is no rollback or cleanup code\r\n\t\t\t\t");
      out.write("<A href=\"javascript:parent.window.Wiz_NavigationFrame.handleNavigationPB( 'WizPB_Cancel' )\">");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_Cancel_");
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Cancel") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Cancel") );
      out.write("\"\r\n\t\t\t\t\t\tname=\"WizPB_Cancel\"/>");
      out.write("</A>\r\n-->\r\n\r\n\t\t\t");

				}	// if
				else
				{
      // In this branch all three buttons, including Cancel, are plain disabled images with no
      // links around them.
      out.write("\r\n\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_UpdateDis_");
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Update") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Update") );
      out.write("\"/>\r\n\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_UpdateIntervalDis_");
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.UpdateInterval") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.UpdateInterval") );
      out.write("\"/>\r\n\r\n\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_CancelDis_");
      out.print( c.string("CfgWiz.LangID") );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Cancel") );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Cancel") );
      out.write("\"/>\r\n\t\t\t");

				}	// else

      out.write("\r\n\t\t\t");
      out.write("<BR />");
      out.write("<BR />\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print( c.string("CfgWiz.Progress.Header") );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
      // The textarea is read-only with wrapping off, so each response below keeps its own line.
      out.write("<TEXTAREA\r\n\t\t\t\t\t\tname=\"msgText\"\r\n\t\t\t\t\t\tclass=\"progressarea\"\r\n\t\t\t\t\t\tstyle=\"width:90%\"\r\n\t\t\t\t\t\trows=\"10\"\r\n\t\t\t\t\t\treadonly\r\n\t\t\t\t\t\twrap=\"off\">\r\n\t\t\t\t\t");

						// A second counter loop, bounded by CfgWiz.Response.Count. rn is built
						// from "CfgWiz.Response." and ri, and rv then takes the value of the
						// variable whose name is stored in rn, a two-step lookup.
						c.set("ri", "0");
						while( c.lt(c.var("ri"), c.var("CfgWiz.Response.Count")) )
						{
							c.set("rn", c.plus("CfgWiz.Response.", c.var("ri")));
							c.set("rv", c.var(c.var("rn")));
						
      out.write("\r\n");
      // Each response starts on a new line and is escaped with toHTML, so markup inside a message
      // stays text within the textarea.
      out.print( JSPConduit.toHTML( c.var("rv") ) );

						c.inc("ri");
						}	// while ...
					
      out.write("\r\n\t\t\t\t");
      out.write("</TEXTAREA>\r\n\t\t\t\t");
 // After the loop, ri, rn and rv are overwritten with whatever the conduit holds under the key
 // "null", so their last loop values do not stay in the conduit.
 c.set("ri", c.var("null"));
					c.set("rn", c.var("null"));
					c.set("rv", c.var("null")); 
      out.write("\r\n\t\t\t");
      out.write("</NOBR>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");

					// The footer repeats the heading's three cases: active and waiting on a
					// question, active otherwise, or completed.
					if ("true".equals(c.var("Operation.Active")))
					{
						if ("question".equals(c.var("Progress_Type")))
						{
					
      out.write("\r\n\t\t\t\t\t\t\t");
      out.print( c.string("CfgWiz.Progress.ProgressFooter.Waiting") );
      out.write("\r\n\t\t\t\t\t\t");

						}	// if
						else
						{
					
      out.write("\r\n\t\t\t\t\t\t\t");
      out.print( c.string("CfgWiz.Progress.ProgressFooter.Active") );
      out.write("\r\n\t\t\t\t\t\t");

						}	// else
					}	// if
					else
					{
					
      out.write("\r\n\t\t\t\t \t\t");
      out.print( c.string("CfgWiz.Progress.ProgressFooter.Complete") );
      out.write("\r\n\t\t\t\t \t");

					}	// else
					
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\r\n\t\t");
      out.write("</FORM>\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // The question form has an empty target and action. Its five hidden fields hold the
      // conduit's question values, each escaped with toHTML.
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_QuestionForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_List\"       value=\"");
      out.print( JSPConduit.toHTML( c.var( "Question_List" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_List_Count\" value=\"");
      out.print( JSPConduit.toHTML( c.var( "Question_List_Count" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_MaxInput\"   value=\"");
      out.print( JSPConduit.toHTML( c.var( "Question_MaxInput" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_Message\"    value=\"");
      out.print( JSPConduit.toHTML( c.var( "Question_Message" ) ) );
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Question_Type\"       value=\"");
      out.print( JSPConduit.toHTML( c.var( "Question_Type" ) ) );
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Switches back to the original writer and discards any buffered partial page before the
      // page context handles the exception; if no page context exists yet, the throwable is not
      // passed on.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, releasing the page context whenever a factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
