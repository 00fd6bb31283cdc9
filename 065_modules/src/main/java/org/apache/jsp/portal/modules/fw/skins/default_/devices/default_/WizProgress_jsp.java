/*
 * Renders the wizard progress page as HTML. It first stores the panel ID fw.WizProgress in the
 * request's JSPConduit, then pulls in include pages for definitions, styles, scripts, hidden
 * variables and errors. It then writes a status line, the Update, Update Interval and Cancel
 * controls, a read-only text area of responses, a footer, and a second form of question fields.
 * Two conduit values, Operation.Active and Progress_Type, choose one of three displays: running,
 * waiting for an answer, or completed. Output goes through an 8 KB buffer so that a failure can
 * discard what has not yet been flushed.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class WizProgress_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Static list returned by getDependants. It has no initializer in this class.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page for one request into out. Each local starts as null so that the catch
     * and finally blocks can test which parts were set up before a failure.
     */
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
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page, session participation on, an 8192-byte buffer and
            // autoflush on. The buffer is what lets the catch block clear output written before an
            // exception.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
// Wiz.PanelID is set before the first include, so every included page runs after the value is in
// place.
JSPConduit c = JSPConduit.getJSPConduit( request );

c.set( "Wiz.PanelID", "fw.WizProgress" );


      out.write('\n');
      // Each include passes flush true, so out is flushed before the included page runs. Anything
      // written up to that point can no longer be cleared by the catch block.
      JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n\t<HEAD>\n\t\t<TITLE>\n\t\t\t");
      out.print(c.string("CfgWiz.Progress.Title"));
      out.write("\n\t\t</TITLE>\n\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\n\t\t<SCRIPT language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizProgress_js.jsp", out, true);
      out.write("\n\t\t\t//-->\n\t\t</SCRIPT>\n\t</HEAD>\n\n\n\t<BODY\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\n\t\t<FORM\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=post\n\t\t\t\taction=\"");
      // Conduit values printed into attributes pass through JSPConduit.toHTML. Texts looked up
      // with c.string are printed without it.
      out.print(JSPConduit.toHTML( c.var("Wiz.ActionURL") ));
      out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\n\t\t\t<INPUT type=\"hidden\" name=\"Hidden_AnswerCount\"    value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_MaxInput") ));
      out.write("\" />\n\t\t\t");

				// Writes one empty hidden field per expected answer, named from the prefix
				// Hidden_Answer. and the counter qi. The counter starts at "0" and is advanced by
				// c.inc after each field. The loop ends once c.lt no longer holds against
				// Question_MaxInput. A <BR /> is written only when c.lt("0", qi) holds, which
				// leaves it out for the starting value.
				c.set( "qi", "0" );
				while (c.lt( c.var("qi"), c.var("Question_MaxInput") ))
				{
					c.set( "qn", c.plus( "Hidden_Answer.", c.var("qi") ) );
	 			if (c.lt( "0", c.var("qi") )) out.write( "<BR />" );
					out.write("\n\t\t\t\t<INPUT type=\"hidden\" name=\"");
      out.print(JSPConduit.toHTML( c.var("qn") ));
      out.write("\" value=\"\" />\n\n\t\t\t\t");

	 				c.inc( "qi" );
				}

			
      out.write("\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      out.write("\n\n\n\t\t\t");
      out.write("\n\t\t\t<NOBR>\n\t\t\t\t");

				// Operation.Active equal to "true" shows the in-progress icon. With it comes the
				// waiting-for-answer text when Progress_Type is "question" and the in-progress
				// text otherwise. Any other value, null included since "true".equals(null) is
				// false, shows the completed icon and text.
				if ("true".equals( c.var("Operation.Active") ))
				{
					
      out.write("\n\t\t\t\t\t<IMG\n\t\t\t\t\t\theight=\"32\"\n\t\t\t\t\t\twidth=\"32\"\n\t\t\t\t\t\talign=\"absmiddle\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_InProgress.gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.InProgress"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.InProgress"));
      out.write("\"/>\n\t\t\t\t\t<SPAN class=\"head3a\">\n\t\t\t\t\t\t");

							if ("question".equals( c.var("Progress_Type") ))
							{
									out.write("\n\t\t\t\t\t\t\t  ");
      out.print(c.string("CfgWiz.Progress.WaitingForAnswer"));
      out.write("\n\t\t\t\t\t\t");
}
							else
							{
									
      out.print(c.string("CfgWiz.Progress.InProgress"));
      out.write("\n\t\t\t\t\t\t");
}

						
      out.write("\n\t\t\t\t\t</SPAN>\n\n\t\t\t\t");

				}
				else
				{
					
      out.write("\n\t\t\t\t\t<IMG\n\t\t\t\t\t\theight=\"32\"\n\t\t\t\t\t\twidth=\"32\"\n\t\t\t\t\t\talign=\"absmiddle\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_Completed.gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.Completed"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.Completed"));
      out.write("\"/>\n\t\t\t\t\t<SPAN class=\"head3a\">\n\t\t\t\t\t\t");
      out.print(c.string("CfgWiz.Progress.Completed"));
      out.write("\n\t\t\t\t\t</SPAN>\n\t\t\t\t");

				}

			
      out.write("\n\n\t\t\t\t&nbsp;&nbsp;\n\t\t\t\t");
      out.print(c.string("CfgWiz.Progress.Operation"));
      out.write("\n\t\t\t</NOBR>\n\n\n\t\t\t");
      out.write("\n\t\t\t<BR />\n\t\t\t");

		    // Update and Update Interval become live links only while the operation is active and
		    // not waiting on a question. In this branch the Cancel link is written inside an HTML
		    // comment, so the browser shows no cancel control.
		    if ("true".equals( c.var("Operation.Active") ) &&
		    					 !"question".equals( c.var("Progress_Type") ))
		    {
		    	
      out.write("\n\t\t\t\t<A href=\"javascript:handleUpdate()\"><IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      // Button image names end with the CfgWiz.LangID text, built as wiz_Update_ plus that ID plus
      // .gif.
      out.write("/fw/images/wiz_Update_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.Update"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.Update"));
      out.write("\"\n\t\t\t\t\t\tname=\"WizPB_Update\"/></A>\n\t\t\t\t<A href=\"javascript:handleUpdateInterval()\"><IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_UpdateInterval_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.UpdateInterval"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.UpdateInterval"));
      out.write("\"\n\t\t\t\t\t\tname=\"WizPB_UpdateInterval\"/></A>\n\n\t\t\t\t&nbsp;&nbsp;\n<!-- we dont want to let them cancel since there is no rollback or cleanup code\n\t\t\t\t<A href=\"javascript:parent.window.Wiz_NavigationFrame.handleNavigationPB( 'WizPB_Cancel' )\"><IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_Cancel_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.Cancel"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.Cancel"));
      out.write("\"\n\t\t\t\t\t\tname=\"WizPB_Cancel\"/></A>\n-->\n\n\t\t\t");

		    }
		    else
		    {
		    	
      // Completed or waiting-for-answer pages get the disabled image variants with no links. This
      // includes a visible disabled Cancel image, which the active branch does not show.
      out.write("\n\t\t\t\t<IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_UpdateDis_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.Update"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.Update"));
      out.write("\"/>\n\t\t\t\t<IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_UpdateIntervalDis_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.UpdateInterval"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.UpdateInterval"));
      out.write("\"/>\n\n\t\t\t\t&nbsp;&nbsp;\n\t\t\t\t<IMG\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_CancelDis_");
      out.print(c.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(c.string("CfgWiz.Common.Cancel"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(c.string("CfgWiz.Common.Cancel"));
      out.write("\"/>\n\t\t\t");

		    }
		  
      out.write("\n\t\t\t<BR /><BR />\n\t\t\t<SPAN class=\"formdescriptextml0\">\n\t\t\t\t<DIV class=\"width400\">\n\t\t\t\t\t");
      out.print(c.string("CfgWiz.Progress.Header"));
      out.write("\n\t\t\t\t</DIV>\n\t\t\t</SPAN>\n\n\n\t\t\t");
      out.write("\n\t\t\t<NOBR>\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\n\t\t\t\t<TEXTAREA\n\t\t\t\t\t\tname=\"msgText\"\n\t\t\t\t\t\tclass=\"progressarea\"\n\t\t\t\t\t\tstyle=\"width:90%\"\n\t\t\t\t\t\trows=\"10\"\n\t\t\t\t\t\treadonly\n\t\t\t\t\t\twrap=\"off\">\n\t\t\t\t\t");

	  			// Each response is read indirectly. rn holds the key built from CfgWiz.Response.
	  			// and the counter ri, and rv holds the value stored under that key. That value is
	  			// escaped and written on its own line inside the text area. ri starts at "0" and
	  			// the loop runs while c.lt holds against CfgWiz.Response.Count.
	  			c.set( "ri", "0" );
	  			while (c.lt( c.var("ri"), c.var("CfgWiz.Response.Count") ))
	  			{
	  				c.set( "rn", c.plus( "CfgWiz.Response.", c.var("ri") ) );
	  				c.set( "rv", c.var( c.var("rn") ));
	  				
      out.write('\n');
      out.print(JSPConduit.toHTML( c.var("rv") ));

						c.inc( "ri" );
	  			}
				
      out.write("\n\t\t\t\t</TEXTAREA>\n\t\t\t\t");
// Reset the loop variables
c.set( "ri", c.var("null") );
					c.set( "rn", c.var("null") );
					c.set( "rv", c.var("null") );

	  		
      out.write("\n\t\t\t</NOBR>\n\n\n\t\t\t");
      out.write("\n\t\t\t<BR />\n\t\t\t<SPAN class=\"formdescriptextml0\">\n\t\t\t\t<DIV class=\"width400\">\n\t\t\t\t\t");
      	
				// The footer text follows the same three states as the status line, using the
				// Waiting, Active and Complete footer strings.
				if ("true".equals( c.var("Operation.Active") ))
				{
					if ( "question".equals( c.var("Progress_Type") ))
					{
						
      out.write("\n\t\t\t\t\t\t\t");
      out.print(c.string("CfgWiz.Progress.ProgressFooter.Waiting"));
      out.write("\n\t\t\t\t\t\t");

					}
					else
					{
						
      out.write("\n\t\t\t\t\t\t\t");
      out.print(c.string("CfgWiz.Progress.ProgressFooter.Active"));
      out.write("\n\t\t\t\t\t\t");

					}
				}
				else
				{
					
      out.write("\n\t\t\t\t \t\t");
      out.print(c.string("CfgWiz.Progress.ProgressFooter.Complete"));
      out.write("\n\t\t\t\t \t");

				}
				
      out.write("\n\t\t\t\t</DIV>\n\t\t\t</SPAN>\n\n\t\t</FORM>\n\n\n\t\t");
      // A second form, apart from Wiz_MainForm, holds the question fields as escaped hidden
      // inputs. Its action and target are empty and onSubmit returns false, so it never submits.
      out.write("\n\t\t<FORM\n\t\t\t\tname=\"Wiz_QuestionForm\"\n\t\t\t\ttarget=\"\"\n\t\t\t\tmethod=post\n\t\t\t\taction=\"\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t<INPUT type=hidden name=\"Question_List\"       value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_List") ));
      out.write("\" />\n\t\t\t<INPUT type=hidden name=\"Question_List_Count\" value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_List_Count") ));
      out.write("\" />\n\t\t\t<INPUT type=hidden name=\"Question_MaxInput\"   value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_MaxInput") ));
      out.write("\" />\n\t\t\t<INPUT type=hidden name=\"Question_Message\"    value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_Message") ));
      out.write("\" />\n\t\t\t<INPUT type=hidden name=\"Question_Type\"       value=\"");
      out.print(JSPConduit.toHTML( c.var("Question_Type") ));
      out.write("\" />\n\t\t</FORM>\n\t</BODY>\n</HTML>\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
        } catch (Throwable t) {
            // SkipPageException is passed over silently. Any other throwable clears the buffer
            // when it is nonzero and is handed to handlePageException rather than rethrown here.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releasing the context in finally runs after success and after failure alike. The
            // null check covers the case where no factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
