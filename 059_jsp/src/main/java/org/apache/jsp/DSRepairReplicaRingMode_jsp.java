/*
 * Renders the HTML page where the user picks a replica-ring repair mode. It records
 * DSRepair.PanelID in the request's JSPConduit, then includes shared definition, content, style
 * and script fragments and embeds the panel script fragment inside a SCRIPT element. The form
 * holds ReplicaRingMode radio buttons, a hidden-variable fragment and an error-display fragment.
 * The server picks the pre-checked radio from DSRepair_Hidden_RepairMode, and it shows either the
 * remove option or an Advanced link depending on DSRepair_Hidden_Advanced. These names match the
 * hidden fields the panel script sets. An Exception while writing the HTML prints a fixed message
 * instead of failing the request.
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

public class DSRepairReplicaRingMode_jsp extends org.apache.jasper.runtime.HttpJspBase
{
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes()
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
  {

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


	JSPConduit conduit  = JSPConduit.getJSPConduit( request );
	// Set before any fragment is included, so fragments that read the panel id run after it is in
	// place.
	conduit.set( "DSRepair.PanelID", "DSRepair.DSRepairReplicaRingMode" );

out.write("\r\n");
// The final true makes the include flush this page's buffered output first, so text keeps its
// order but can no longer be cleared by the outer catch.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairDefinitions_inc.jsp" ), out, true);
out.write("\r\n" +
	"\r\n" +
	"\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Catches only Exception: it prints the stack trace and appends a message after whatever HTML was
// already written, while Errors still reach the outer catch.
try {
out.write("<HTML>\r\n" +
	"	<HEAD>\r\n" +
	"		<TITLE>\r\n" +
	"			");
out.print( conduit.string("DSRepair.ReplicaRingMode.Title") );
out.write("\r\n" +
	"		</TITLE>\r\n" +
	"\r\n" +
	"		");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairCommonContent_inc.jsp" ), out, true);
out.write("\r\n" +
	"		");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairCommonStyles_inc.jsp" ), out, true);
out.write("\r\n" +
	"		");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairCommonScripts_inc.jsp" ), out, true);
out.write("\r\n" +
	"\r\n" +
	"		<SCRIPT language=\"JavaScript\">\r\n" +
	"			<!--\r\n" +
	"				");
out.write("\r\n" +
	"				");
// The panel script lands between the HTML comment markers inside the SCRIPT element, so the body's
// onLoad handler can call setFocusAndInitializeForm.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairReplicaRingMode_js.jsp" ), out, true);
out.write("\r\n" +
	"			//-->\r\n" +
	"		</SCRIPT>\r\n" +
	"	</HEAD>\r\n" +
	"\r\n" +
	"\r\n" +
	"	<BODY\r\n" +
	"			TEXT=\"#000000\"\r\n" +
	"			LINK=\"#000000\"\r\n" +
	"			VLINK=\"#000000\"\r\n" +
	"			ALINK=\"#000000\"\r\n" +
	"			bgcolor=\"");
out.print( conduit.string("DSRepair.Common.BackgroundColor") );
out.write("\"\r\n" +
	"			onKeyDown=\"return onKeyDown_Accelerator();\"\r\n" +
	"			onLoad=\"setFocusAndInitializeForm()\">\r\n" +
	"		<FORM\r\n" +
	"				name=\"DSRepair_MainForm\"\r\n" +
	"				method=post\r\n" +
	"				action=\"");
out.print( conduit.var("DSRepair.ActionURL") );
// onSubmit returns false, so pressing Enter does not post the form; submission is left to script.
out.write("\"\r\n" +
	"				onSubmit=\"return( false )\">\r\n" +
	"			");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairHiddenVariables_inc.jsp" ), out, true);
out.write("\r\n" +
	"			");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairErrorDisplay_inc.jsp" ), out, true);
out.write("\r\n" +
	"\r\n" +
	"\r\n" +
	"			");
out.write("\r\n" +
	"			");
out.write("<SPAN class=\"formdescriptextml0\">\r\n" +
	"				");
out.write("<DIV class=\"width400\">\r\n" +
	"					");
out.print( conduit.string("DSRepair.ReplicaRingMode.Header") );
out.write("\r\n" +
	"				");
out.write("</DIV>\r\n" +
	"			");
out.write("</SPAN>\r\n" +
	"\r\n" +
	"\r\n" +
	"			");
out.write("\r\n" +
	"			");
out.write("<BR />\r\n" +
	"			");
out.write("<NOBR>\r\n" +
	"				");
// This radio is always written checked. A later radio written checked takes over, because a
// browser keeps only the last checked button in a group; for example, a stored mode of
// replicaRingSendAll leaves that radio selected.
out.write("<INPUT\r\n" +
	"						type=\"radio\"\r\n" +
	"						checked\r\n" +
	"						name=\"ReplicaRingMode\"\r\n" +
	"						value=\"replicaRingAll\"\r\n" +
	"						onClick=\"validateNavWithRB()\" />\r\n" +
	"				");
out.write("<SPAN class=\"mediumtext\">\r\n" +
	"					");
out.print( conduit.string("DSRepair.ReplicaRingMode.ReplicaRingAll") );
out.write("\r\n" +
	"				");
out.write("</SPAN>\r\n" +
	"			");
out.write("</NOBR>\r\n" +
	"\r\n" +
	"			");
out.write("<BR />\r\n" +
	"			");
out.write("<NOBR>\r\n" +
	"				");
out.write("<INPUT\r\n" +
	"						type=\"radio\"\r\n" +
	"						");
// The literal comes first in the equals call, so a missing variable just leaves the radio
// unchecked.
if( "replicaRingSelect".equals(conduit.var("DSRepair_Hidden_RepairMode")) ) {
out.write("\r\n" +
	"							checked\r\n" +
	"						");
}
out.write("\r\n" +
	"						name=\"ReplicaRingMode\"\r\n" +
	"						value=\"replicaRingSelect\"\r\n" +
	"						onClick=\"validateNavWithRB()\" />\r\n" +
	"				");
out.write("<SPAN class=\"mediumtext\">\r\n" +
	"					");
out.print( conduit.string("DSRepair.ReplicaRingMode.ReplicaRingSelect") );
out.write("\r\n" +
	"				");
out.write("</SPAN>\r\n" +
	"			");
out.write("</NOBR>\r\n" +
	"\r\n" +
	"			");
out.write("<BR />\r\n" +
	"			");
out.write("<NOBR>\r\n" +
	"				");
out.write("<INPUT\r\n" +
	"						type=\"radio\"\r\n" +
	"						");
if( "replicaRingSendAll".equals(conduit.var("DSRepair_Hidden_RepairMode")) ) {
out.write("\r\n" +
	"							checked\r\n" +
	"						");
}
out.write("\r\n" +
	"						name=\"ReplicaRingMode\"\r\n" +
	"						value=\"replicaRingSendAll\"\r\n" +
	"						onClick=\"validateNavWithRB()\" />\r\n" +
	"				");
out.write("<SPAN class=\"mediumtext\">\r\n" +
	"					");
out.print( conduit.string("DSRepair.ReplicaRingMode.ReplicaRingSendAll") );
out.write("\r\n" +
	"				");
out.write("</SPAN>\r\n" +
	"			");
out.write("</NOBR>\r\n" +
	"\r\n" +
	"			");
out.write("<BR />\r\n" +
	"			");
out.write("<NOBR>\r\n" +
	"				");
out.write("<INPUT\r\n" +
	"						type=\"radio\"\r\n" +
	"						");
if( "replicaRingReceiveAll".equals(conduit.var("DSRepair_Hidden_RepairMode")) ) {
out.write("\r\n" +
	"							checked\r\n" +
	"						");
}
out.write("\r\n" +
	"						name=\"ReplicaRingMode\"\r\n" +
	"						value=\"replicaRingReceiveAll\"\r\n" +
	"						onClick=\"validateNavWithRB()\" />\r\n" +
	"				");
out.write("<SPAN class=\"mediumtext\">\r\n" +
	"					");
out.print( conduit.string("DSRepair.ReplicaRingMode.ReplicaRingReceiveAll") );
out.write("\r\n" +
	"				");
out.write("</SPAN>\r\n" +
	"			");
out.write("</NOBR>\r\n" +
	"\r\n" +
	"			");
out.write("<BR />\r\n" +
	"			");
out.write("<DIV class=\"width350\">\r\n" +
	"				");
out.write("<HR class=\"ruleblue\" noshade size=\"2\"/>\r\n" +
	"			");
out.write("</DIV>\r\n" +
	"			");
// In advanced mode the remove radio is offered with an icon. Otherwise an Advanced link is shown
// that passes DSRepairPB_Advanced, the button name the panel script's Advanced branch checks.
if( "true".equals(conduit.var("DSRepair_Hidden_Advanced")) ) {
out.write("\r\n" +
	"				");
out.write("<NOBR>\r\n" +
	"					");
out.write("<INPUT\r\n" +
	"							type=\"radio\"\r\n" +
	"							");
if( "replicaRingRemove".equals(conduit.var("DSRepair_Hidden_RepairMode")) ) {
out.write("\r\n" +
	"								checked\r\n" +
	"							");
}
out.write("\r\n" +
	"							name=\"ReplicaRingMode\"\r\n" +
	"							value=\"replicaRingRemove\"\r\n" +
	"							onClick=\"validateNavWithRB()\" />\r\n" +
	"\r\n" +
	"					");
out.write("<IMG\r\n" +
	"							border=\"0\"\r\n" +
	"							src=\"");
out.print( conduit.getModulesUrl() );
out.write("/DSRepair/images/DSRepairAdvanced.gif\"\r\n" +
	"							title=\"");
// The title and alt values go through toHTML because they sit inside double-quoted attributes; the
// visible text strings are printed as returned.
out.print( JSPConduit.toHTML(conduit.string("DSRepair.Common.AdvancedOperation")) );
out.write("\"\r\n" +
	"							alt=\"");
out.print( JSPConduit.toHTML(conduit.string("DSRepair.Common.AdvancedOperation")) );
out.write("\" />\r\n" +
	"\r\n" +
	"					");
out.write("<SPAN class=\"mediumtext\">\r\n" +
	"						");
out.print( conduit.string("DSRepair.ReplicaRingMode.ReplicaRingRemove") );
out.write("\r\n" +
	"					");
out.write("</SPAN>\r\n" +
	"				");
out.write("</NOBR>\r\n" +
	"\r\n" +
	"			");
} else {
out.write("\r\n" +
	"				");
out.write("<A href=\"javascript:parent.window.DSRepair_NavigationFrame.handleNavigationPB( 'DSRepairPB_Advanced' )\">");
out.write("<IMG\r\n" +
	"					border=\"0\"\r\n" +
	"					src=\"");
out.print( conduit.getModulesUrl() );
out.write("/DSRepair/images/DSRepairAdvanced_");
// The link image name carries the language string, so a DSRepair.Lang of "en" gives
// DSRepairAdvanced_en.gif.
out.print( conduit.string("DSRepair.Lang") );
out.write(".gif\"\r\n" +
	"					title=\"");
out.print( JSPConduit.toHTML(conduit.string("DSRepair.Common.Advanced")) );
out.write("\"\r\n" +
	"					alt=\"");
out.print( JSPConduit.toHTML(conduit.string("DSRepair.Common.Advanced")) );
out.write("\"/>");
out.write("</A>\r\n" +
	"			");
}
out.write("\r\n" +
	"			");
// Included inside the form, just before it closes.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath( "DSRepair/DSRepairDumpall_inc.jsp" ), out, true);
out.write("\r\n" +
	"		");
out.write("</FORM>\r\n" +
	"	");
out.write("</BODY>\r\n");
out.write("</HTML> ");
} catch (Exception e) {e.printStackTrace();out.write("Exception occured processing JSP page");}
// Written after the inner try whether or not it failed.
out.write("\r\n" +
	"\r\n" +
	"\r\n" +
	"\r\n" +
	"						   ");
out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer and clears whatever is still buffered, which excludes
      // anything already flushed by an include, before handing the error to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to the factory, even after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
