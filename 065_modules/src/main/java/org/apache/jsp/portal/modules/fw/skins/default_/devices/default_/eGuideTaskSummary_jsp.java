/*
 * Renders the last, read-only step of the task-building wizard: it lists the task's name,
 * description, category, container, assigned roles and selected attributes from conduit variables,
 * with Back, Finish and Cancel controls. Finish submits the form as written, posting the
 * "wizardFinished" state. Back instead rewrites the merge and nextState fields, flags BackSelected
 * and submits. On load, the GeneralMsg.Url field is filled with a URL that returns to this summary
 * page. The role and attribute lists are walked with one conduit variable, "i", used as a counter.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

public final class eGuideTaskSummary_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

	com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// The title comes from the DisplayNameTitle request variable rather than from a string table.
out.print( JSPConduit.toDisplay(c.var("DisplayNameTitle")) );
out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
out.write("'>\n\n");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// onPageLoad builds the URL from the escaped taskId and User.context, for example
// "webacc?taskId=T&merge=fw.eGuideTaskSummary&nextState=taskSummary&User.context=C". onPageSubmit
// returns nothing, so the form's onSubmit handler never cancels the post. backSelected overwrites
// the merge and nextState that the hidden fields start with.
out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * onPageLoad function\n    *******************/\n    function onPageLoad()\n    {\n\t\t// Override default \"error\" url to return to summary page of wizard.\n\t\tdocument.eGuideSummaryForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId="+JSPConduit.toScript(c.var("taskId"))+"\" +\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&merge=fw.eGuideTaskSummary\" +\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&nextState=taskSummary\" +\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&User.context="+JSPConduit.toScript(c.var("User.context"))+"\";\n    }\n\n\n   /*******************\n    * onPageSubmit function\n    *******************/\n    function onPageSubmit()\n    {\n\n    }\n\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function backSelected()\n    {\n\t\tdocument.eGuideSummaryForm.elements[\"merge\"].value=\"fw.eGuideTaskAssign\";\n\t\tdocument.eGuideSummaryForm.elements[\"nextState\"].value=\"displayAlleGuideRoles\";\n\t\tdocument.eGuideSummaryForm.elements[\"BackSelected\"].value=\"true\";\n\t\tdocument.eGuideSummaryForm.submit();\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n<FORM name=\"eGuideSummaryForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\n\t<input  type=hidden name=\"taskId\" value=\""+JSPConduit.toDisplay(c.var("taskId"))+"\">\n\t<input  type=hidden name=\"merge\" value=\"dev.GenConf\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\""+JSPConduit.toDisplay(c.var("User.context"))+"\">\n\t<input  type=hidden name=\"nextState\" value=\"wizardFinished\">\n\t<input  type=hidden name=\"GeneralMsg.Url\" value=\"\">\n\t<input  type=hidden name=\"BackSelected\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");
c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Title")));
c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Summary.SubTitle")));
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
out.write("\n\n   <DIV class=\"instructions\">");
// The instruction text is emitted as it stands, without the toDisplay pass used on the labels
// around it.
out.print( c.string("eGuide.Taskbuilder.Summary.Description") );
out.write("</DIV>\n   <BR>\n\n   <TABLE width=\"75%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n      <TR>\n         <TD width=\"165\" bgcolor=\"#EFEEE9\" class=mediumtext>&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskName.Label")) );
out.write("&nbsp;</TD>\n         <TD bgcolor=\"#EFEEE9\" class=mediumtext>");
out.print( JSPConduit.toDisplay(c.var("Task.Name")) );
out.write("</TD>\n      </TR>\n      <TR>\n         <TD class=mediumtext valign=\"top\">&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskDescription.Label")) );
out.write("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</TD>\n         <TD class=mediumtext>");
out.print( JSPConduit.toDisplay(c.var("Task.Description")) );
out.write("</TD>\n      </TR>\n      <TR>\n         <TD bgcolor=\"#EFEEE9\" class=mediumtext>&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskCategory.Label")) );
// Category and container are concatenated into the written literal but still pass through
// toDisplay, the same as the values printed on their own.
out.write("&nbsp;</TD>\n         <TD bgcolor=\"#EFEEE9\" class=mediumtext>"+JSPConduit.toDisplay(c.var("Task.Category"))+"</TD>\n      </TR>\n      <TR>\n         <TD class=mediumtext>&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskContext.Label")) );
out.write("&nbsp;</TD>\n         <TD class=mediumtext>"+JSPConduit.toDisplay(c.var("Task.Context"))+"</TD>\n      </TR>\n      <TR>\n         <TD bgcolor=\"#EFEEE9\" class=mediumtext valign=\"top\">&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.AssignedRoles.Label")) );
out.write("&nbsp;</TD>\n         <TD bgcolor=\"#EFEEE9\" class=mediumtext valign=\"top\">\n\t\t\t<TABLE>\n\t\t\t\t");
// The counter is stored as the string "0". The loop runs while c.lt, given the counter and the
// role-count variable, returns true. Each pass prints the variable keyed by the current counter,
// for example "eGuide.0.Role" while i is "0", and then calls c.inc on the counter. An empty count
// produces an empty inner table.
c.set("i","0");
while(c.lt(c.var("i"),c.var("eGuide.Roles.Count"))){
out.write("\n\t\t\t\t\t<TR>\n\t\t\t\t\t\t<TD bgcolor=\"#EFEEE9\" class=mediumtext>");
out.print( JSPConduit.toDisplay(c.var("eGuide."+c.var("i")+".Role")) );
out.write("</TD>\n\t\t\t\t\t</TR>\n\t\t\t\t\t");
c.inc("i");
} // end of while 
out.write("\n\t\t\t</TABLE>\n\t\t  </TD>\n      </TR>\n      <TR>\n         <TD class=mediumtext valign=\"top\">&nbsp;");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.SelectedAttributes.Label")) );
out.write("&nbsp;</TD>\n         <TD class=mediumtext>\n\t\t\t<TABLE>\n\t\t\t\t");
// The counter is reset because the role loop leaves it at its final value; without this, the
// attribute list would start part-way through.
c.set("i","0");
while(c.lt(c.var("i"),c.var("eGuide.Attributes.Count"))){
out.write("\n\t\t\t\t\t<TR>\n\t\t\t\t\t\t<TD class=mediumtext>");
out.print( JSPConduit.toDisplay(c.var("eGuide."+c.var("i")+".Attribute")) );
out.write("</TD>\n\t\t\t\t\t</TR>\n\t\t\t\t\t");
c.inc("i");
} // end of while
// Back runs backSelected through onClick; the href of "#" only makes the image clickable.
out.write("\n\t\t\t</TABLE>\n\t\t  </TD>\n      </TR>\n   </TABLE>\n   <BR>\n\n   \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t<TD class=\"ruleabove\">\n      \t\t<a href=\"#\" onClick=\"javascript:backSelected();\">\n         \t<IMG src=\"");
out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Back.image"));
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
out.write("\" border=0></a>\n            <INPUT type=image name=\"Finish\" alt=\"");
// Finish is an image input, so clicking it submits the form with the merge and nextState values
// written in the hidden fields.
out.print( JSPConduit.toHTML(c.string("Button.Finish.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Finish.image"));
out.write("\" border=0>\n            ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         </TD>\n      </TR>\n   </TABLE>\n   </DIV>\n</FORM>\n</BODY>\n\n</HTML>\n");
      } catch( Throwable t ) {
        // SkipPageException ends the page quietly. Any other error clears unsent buffered output
        // and is passed to the page context's exception handling.
        if( !(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Always returns the page context to the factory, whether rendering succeeded or failed.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
