/*
 * Renders an HTML form for choosing which partition, server or other object to repair, by DN or by
 * EID. The request's JSPConduit supplies every text string, variable and include path. The page
 * sets the panel ID on the conduit before any includes run. It then writes the head with shared
 * and page-specific includes, followed by a form holding hidden state, error display and two
 * radio-selected inputs. The value of DSRepair_GOSObject decides which header and label strings
 * appear. Before including DSRepairOS_inc.jsp, the page sets the OS.* conduit values for that
 * include.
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

public class DSRepairGenericObjectSelect_jsp extends HttpJspBase {


    private static Vector jspxIncludes;

    public List getIncludes() {
        return jspxIncludes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session, an 8192-byte buffer, and auto-flush
      // enabled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A copy of the original writer is kept so the outer catch can restore and clear it.
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit conduit = JSPConduit.getJSPConduit( request );
	// This must be set before the definitions include below, because includes run in order on the
	// same request.
	conduit.set( "DSRepair.PanelID", "DSRepair.DSRepairGenericObjectSelect" );

      out.write("\r\n");
      // The final true flushes the buffered output before the included page writes.
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// Any Exception in the page body is caught here, so output already written stays and a short
// message is appended. The request does not go to the outer error handling.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(conduit.string("DSRepair.GenericObjectSelect.Title"));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairGenericObjectSelect_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(conduit.string("DSRepair.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(conduit.var( "DSRepair.ActionURL" ));
      // Returning false stops the browser's own submit, so the form can only be posted by script.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_GOSCanFinish\" value=\"");
      // Values placed inside attribute quotes go through toTag, while the custom header text below
      // goes through toHTML.
      out.print(JSPConduit.toTag( conduit.var( "DSRepair_GOSCanFinish" ) ));
      out.write("\" />\r\n\t\t\t");
      out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_GOSObject\"    value=\"");
      out.print(JSPConduit.toTag( conduit.var( "DSRepair_GOSObject" ) ));
      out.write("\"    />\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write(" \t\t\t\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
 // A defined DSRepair_GOSHeader always wins; otherwise the object type picks the header. For
 // example, no header with GOSObject "server" gives HeaderServer. A null or unknown value falls to
 // the generic HeaderObject, since equals with null returns false.
 if ( conduit.def( "DSRepair_GOSHeader" ) ) { 
      out.write("\r\n\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML( conduit.var( "DSRepair_GOSHeader" ) ));
      out.write("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
 } else if ( "partition".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.HeaderPartition"));
      out.write("\r\n\t\t\t\t\t\t");
 } else if ( "server".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.HeaderServer"));
      out.write("\r\n\t\t\t\t\t\t");
 } else { 
      out.write("                                        ");
      out.print(conduit.string("DSRepair.GenericObjectSelect.HeaderObject"));
      out.write("\r\n\t\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      // The DN radio starts unchecked and calls repairObjectByDN() when clicked, so choosing it is
      // done by script.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tname=\"RepairObjectMode\"\r\n\t\t\t\t\t\tvalue=\"repairObjectByDN\"\r\n\t\t\t\t\t\tonClick=\"repairObjectByDN()\"/>\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
 // The same three-way choice on GOSObject is repeated for each label, so a new object type must be
 // added in every branch.
 if ( "partition".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairPartitionByDNLabel"));
      out.write("\r\n\t\t\t\t\t");
 } else if ( "server".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairServerByDNLabel"));
      out.write("\r\n\t\t\t\t\t");
 } else { 
      out.write("                                        ");
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairObjectByDNLabel"));
      out.write("\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
      // Typing in the DN field calls the same repairObjectByDN() as clicking its radio.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"RepairObjectByDN\"\r\n\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\tsize=35\r\n\t\t\t\t\t\tonKeyDown=\"repairObjectByDN()\"/>\r\n\t\t\t\t");
 
			// The type filter follows the object type: "server" gives "NCP Server", "partition"
			// gives "[root],[partitions]", and anything else gives an empty string. These values
			// must be set before the DSRepairOS_inc.jsp include runs.
			if ( "server".equals( conduit.var( "DSRepair_GOSObject" ) ) ) {
				conduit.set( "OS.TypeFilter", "NCP Server" );
			}
			else if ( "partition".equals( conduit.var( "DSRepair_GOSObject" ) ) ) {
				conduit.set( "OS.TypeFilter", "[root],[partitions]" );
			}
			else {
				conduit.set( "OS.TypeFilter", "" );
			}
			// The control name matches the DN text input's name, and the callback names the
			// handleObjectSearch script function.
			conduit.set( "OS.Control", "RepairObjectByDN" );
			conduit.set( "OS.CallBack", "handleObjectSearch" );
		
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairOS_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      out.write("</NOBR>\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      // The EID radio is checked by default, so EID mode is selected until the user chooses DN.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\tname=\"RepairObjectMode\"\r\n\t\t\t\t\t\tvalue=\"repairObjectByEID\"/>\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
 if ( "partition".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairPartitionByEIDLabel"));
      out.write("\r\n\t\t\t\t\t");
 } else if ( "server".equals( conduit.var( "DSRepair_GOSObject" ) ) ) { 
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairServerByEIDLabel"));
      out.write("\r\n\t\t\t\t\t");
 } else { 
      out.write("                                        ");
      out.print(conduit.string("DSRepair.GenericObjectSelect.RepairObjectByEIDLabel"));
      out.write("\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t");
      // A keystroke in the EID field calls checkRB to select the EID radio, keeping the mode in
      // step with the field being edited.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"RepairObjectByEID\"\r\n\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\tsize=35\r\n\t\t\t\t\t\tonKeyDown=\"checkRB( 'RepairObjectMode', 'repairObjectByEID' )\"/>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // This include is written inside the form, so anything it outputs belongs to
      // DSRepair_MainForm.
      JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\r\n\r\n\t\t");
      out.write(" \r\n\t\t");
      // The footer is included after the form closes, so its output is outside the form.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

} catch (Exception e)
{
	// The stack trace goes to standard error; the browser only gets the fixed message.
	e.printStackTrace();
	out.write("Exception occured processing JSP page");
}

      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch (Throwable t) {
      // The writer is reset to the original in case it was changed. Buffered, unsent output is
      // discarded before the page context handles the Throwable.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The pageContext check is needed because getPageContext may have failed before it was
      // assigned.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, including after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
