/*
 * Renders an HTML form that lists the objects a trustee holds rights to, with one row per object
 * offering a checkbox, the object name and a link to its assigned rights, plus buttons to add or
 * remove objects. All request data and page settings go through one JSPConduit taken from the
 * request. The page sets TaskHeader.* and OS.* values on that conduit before running the includes
 * that follow them, then loops over numbered Object.Member entries. Embedded JavaScript fills
 * hidden fields and submits the form to "webacc". On any throwable the buffered output is cleared
 * and handed to the page context, and the context is released in every case.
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

public class RightsToOtherObjects_jsp extends HttpJspBase {

	private static Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

  /**
   * Builds the page in strict document order, because every include writes into the same writer at
   * the point where it is called.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
	throws IOException, ServletException {
	JspFactory _jspxFactory = null;
	PageContext _jspxPageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
	JspWriter _jspx_out = null;

	try {
		_jspxFactory = JspFactory.getDefaultFactory();
		// The content type is set before the page context obtains the writer, so the UTF-8 charset
		// applies to everything written below.
		response.setContentType("text/html;charset=utf-8");
		// The arguments are no error page URL, a session required, an 8192-byte buffer and
		// auto-flush on.
		_jspxPageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
		application = _jspxPageContext.getServletContext();
		config = _jspxPageContext.getServletConfig();
		session = _jspxPageContext.getSession();
		out = _jspxPageContext.getOut();
		// A second reference to the writer is kept so the catch block can reach the original
		// writer even if out has been reassigned.
		_jspx_out = out;

    out.write("\r\n");
    // This one conduit carries every c.var and c.set value for the rest of the request, including
    // values that later includes see.
    JSPConduit c = JSPConduit.getJSPConduit(request);


	// The three string tables are loaded before the first c.string lookup below.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");	

	/*-------------------------- BEGIN JSP BODY ----------------------------*/
    out.write("\r\n");
    out.write("<HTML>");
    out.write("<HEAD>");
    out.write("<TITLE>");
    out.write("</TITLE>\r\n");
    out.write("<LINK rel='stylesheet' href='");
    out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
    out.write("'>\r\n");
    // The final true flushes the buffered output before the included page runs.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    out.write("\r\n");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
    out.write("\r\n");
    // setFocusToFormElement walks the elements of the first form and focuses the first checkbox
    // whose name contains RowCheckBox. It reads the element through forms[0] but focuses it
    // through RightsToOtherObjectsForm using the same index.
    out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n\r\nfunction setFocusToFormElement()\r\n{\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n\tfor (var i = 0; i ");
    // assignedRightsSelected sends one URL-encoded name in otherObject with a new merge and
    // nextState. addButtonSelected joins the encoded results with "$", so ["a","b"] is sent as
    // "a$b".
    out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n         \t{\r\n            \tdocument.RightsToOtherObjectsForm.elements[i].focus();\t\r\n\t\t\t\tbreak;\r\n\r\n        \t}\r\n     \t}\r\n  \t}\r\n\t\r\n\r\n}\r\n\r\n\r\nfunction assignedRightsSelected(object)\r\n{\r\n\tvar strResults=\"\";\r\n\tstrResults += urlEncode(object);\r\n\tdocument.RightsToOtherObjectsForm.elements[\"otherObject\"].value = strResults;\r\n\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\r\n\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"buildInitialPropertiesTable\";\r\n\tdocument.RightsToOtherObjectsForm.submit();\r\n}\r\n\r\nfunction addButtonSelected(controlName, results)\r\n{\r\n\tvar strResults=\"\";\r\n\tfor(i=0;i ");
    // removeButtonSelected does nothing unless checkBoxStatus reports a checked row. Otherwise it
    // gathers checked values into removedObjects and sets nextState to removeObjectsFromTable.
    out.write("< results.length; i++)\r\n\t{\r\n\t\tif(i > 0)\r\n\t\t{\r\n\t\t\tstrResults += \"$\";\r\n\t\t}\r\n\r\n\t\tstrResults += urlEncode(results[i]);\r\n\t}\r\n\r\n\tdocument.RightsToOtherObjectsForm.elements[\"addedObjects\"].value = strResults;\r\n\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\r\n\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"addObjectsToTable\" ;\r\n\tdocument.RightsToOtherObjectsForm.submit();\r\n}\r\n\r\n\r\nfunction removeButtonSelected()\r\n{\r\n\tvar strResults=\"\";\r\n\r\n\tif(checkBoxStatus() == true)\r\n\t{\r\n\t\tvar elementCount = document.forms[0].elements.length;\r\n\r\n\t\tfor(var i = 0; i ");
    out.write("< elementCount; i++)\r\n\t\t{\r\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\r\n\t\t\t{\r\n\r\n\t\t\t\tif (document.forms[0].elements[i].checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tvar objectName = document.forms[0].elements[i].value;\r\n\r\n\t\t\t\t\tif(i > 0)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tstrResults += \"$\";\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\tstrResults += urlEncode(objectName);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\t\t}\r\n\r\n\t\tdocument.RightsToOtherObjectsForm.elements[\"removedObjects\"].value = strResults;\r\n\t\tdocument.RightsToOtherObjectsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\r\n\t\tdocument.RightsToOtherObjectsForm.elements[\"nextState\"].value=\"removeObjectsFromTable\";\r\n\t\tdocument.RightsToOtherObjectsForm.submit();\r\n\r\n\t}\r\n}\r\n\r\n\r\n\r\n// Returns true if any scope checkboxes are checked\r\nfunction checkBoxStatus()\r\n{\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n\tfor (var i = 0; i ");
    // checkBoxStatus returns true at the first checked RowCheckBox, and false if none is checked.
    out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n         \t{\r\n            \tif (document.forms[0].elements[i].checked)\r\n            \t{\r\n               \t\treturn true;\r\n            \t}\r\n        \t}\r\n     \t}\r\n  \t}\r\n\r\n\treturn false;\r\n}\r\n\r\n\r\n");
    out.write("</SCRIPT>\r\n");
    out.write("</HEAD>\r\n");
    // On load, returnFromOS runs first and then setFocusToFormElement.
    out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"returnFromOS();setFocusToFormElement();\">\r\n");
    out.write("<FORM name=\"RightsToOtherObjectsForm\" method=post action=\"webacc\">\r\n   ");
    // The hidden fields hold defaults: merge dev.GenConf and nextState update, with empty object
    // lists. The script functions overwrite some of them before submitting. Values taken from the
    // conduit are escaped with toHTML before they go into attributes.
    out.write("<input type=hidden name=\"taskId\" value=\"");
    out.print( JSPConduit.toHTML(c.var("taskId")) );
    out.write("\">\r\n   ");
    out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
    out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
    out.write("<input type=hidden name=\"User.context\" value=\"");
    out.print( JSPConduit.toHTML(c.var("User.context")) );
    out.write("\">\r\n   ");
    out.write("<input type=hidden name=\"nextState\" value=\"update\">\r\n   ");
    out.write("<input type=hidden name=\"addedObjects\" value=\"\">\r\n   ");
    out.write("<input type=hidden name=\"removedObjects\" value=\"\">\r\n   ");
    out.write("<input type=hidden name=\"otherObject\" value=\"\">\r\n   ");
    out.write("<!-- End of hidden tags -->\r\n\r\n\r\n\r\n   ");

	// The header title, icon and help window values are placed on the conduit before the
	// TaskHeader include runs, so they are in place when it does.
	c.set("TaskHeader.title",c.string("eDirRights.RightsToOtherObjectsTitle"));
	c.set("TaskHeader.iconUrl","dir/rights.gif");
	c.set("TaskHeader.iconAlt",c.string("eDirRights.RightsToOtherObjectsTitle"));
	c.set("TaskHeader.helpFile","base/rightstootherobjects.html");
	c.set("TaskHeader.HelpWindowWidth","500");
	c.set("TaskHeader.HelpWindowHeight","500");
   
    out.write("\r\n\r\n   ");
    // The include path is resolved through the conduit rather than written as a fixed path.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
    out.write("\r\n\r\n\r\n   ");
    out.write("<BR>\r\n\t");
    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n   \t\t");
    out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
    out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
    out.write("<b>");
     out.print(c.string("eDirRights.TrusteeNameLabel")); 
    out.write("</b>&nbsp;");
     out.print(JSPConduit.toHTML(c.var("TrusteeDisplayName")) ); 
    out.write("</TD>\r\n\t\t");
    out.write("</TR>\r\n  \t");
    out.write("</TABLE>\r\n \t");
    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
    out.write("<TR bgcolor=\"#FFFFFF\" ALIGN=\"RIGHT\">\r\n\t\t");
    out.write("<TD align=\"left\">");
    out.write("<a href=\"javascript:removeButtonSelected()\">");
    out.write("<IMG src=\"");
    out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.DeleteObject.image") );
    out.write("\"  alt=\"");
    out.print( c.string("eDirRights.DeleteObjectAlt") );
    out.write("\" title=\"");
    out.print( c.string("eDirRights.DeleteObjectAlt") );
    out.write("\" border=0 align=\"absmiddle\">");
    out.write("</a>");
    out.write("</TD>\r\n\t\t");
    out.write("<TD colspan=\"1\">&nbsp;");
    out.write("</TD>\r\n\t\t    ");
    out.write("<TD  valign=\"top\">\r\n\t\t\t\t");
    // The OS.* values are set just before the OS_inc include. OS.CallBack names addButtonSelected,
    // the script function that takes a control name and a results array. OS.Control matches the
    // RowCheckBox name that the script functions search for.
    c.set("OS.Control","RowCheckBox");
    c.set("OS.TypeFilter","*,[root]");
    c.set("OS.Mode","browse");
    c.set("OS.MultiSelect","true");
    c.set("OS.AltText",c.string("eDirRights.AddObjectAlt"));
    c.set("OS.IconName",c.plus("dev/images/",c.string("Button.AddObject.image")));
    c.set("OS.CallBack","addButtonSelected");
    c.set("OS.Windowed","true");
    out.write("\r\n\t\t\t\t");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
    out.write("\r\n      \t\t");
    out.write("</TD>\r\n    \t");
    out.write("</TR>\r\n\t");
    out.write("</TABLE>\r\n   ");
    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      \t");
    out.write("<TR bgcolor=\"#DFDDD5\">\r\n      \t\t");
    out.write("<TD width=\"5%\">&nbsp;");
    out.write("</TD>\r\n   \t\t\t");
    out.write("<TD width=\"45%\" height=\"24\">\r\n     \t\t\t");
    out.write("<div align=\"left\">");
    out.write("<font color=\"#FFFFFF\">");
    out.write("<b>");
    out.write("<font color=\"#000000\">");
     out.print(c.string("eDirRights.ObjectNameHeading")); 
    out.write("</font>");
    out.write("</b>");
    out.write("</font>");
    out.write("</div>\r\n   \t\t\t");
    out.write("</TD>\r\n\t\t\t");
    out.write("<TD width=\"45%\">&nbsp;");
    out.write("</TD>\r\n \t\t");
    out.write("</TR>\r\n    \t");
    out.write("<!-- Load table info -->\r\n      \t");
    // The loop counter, the limit and the row colour live on the conduit as strings. The loop runs
    // while c.lte(i, count) holds. For example, a count of "2" gives rows 1 and 2, and the loop
    // stops when c.inc makes i "3".
    c.set("i", "1");
	c.set("count", c.var("Object.Member.Count"));
	c.set("color", "#FFFFFF");
	while (c.lte(c.var("i"), c.var("count"))) {
    out.write("\r\n\t  \t\t");
    out.write("<TR bgcolor=");
     out.print(c.var("color")); 
    out.write(">\r\n\t    \t\t");
    out.write("<TD width=\"5%\" height=\"17\">\r\n            \t\t");
    out.write("<DIV align=\"left\">\r\n\t\t        \t\t");
    out.write("<input type=\"checkbox\" name=\"RowCheckBox\" width=\"16\" height=\"16\" value=\"");
     // The same FullName is the checkbox value that removeButtonSelected collects. It is
     // HTML-escaped because it sits inside an attribute.
     out.print( JSPConduit.toHTML(c.var("Object.Member." + c.var("i") + ".FullName")) ); 
    out.write("\">\r\n               \t\t");
    out.write("</DIV>\r\n\t\t   \t\t");
    out.write("</TD>\r\n            \t");
    out.write("<TD width=\"45%\" height=\"17\">\r\n               \t\t");
     out.print( JSPConduit.toHTML(c.var("Object.Member." + c.var("i") + ".FullName")) ); 
    out.write("\r\n            \t");
    out.write("</TD>\r\n\t\t\t\t");
    out.write("<TD width=\"45%\"\theight=\"17\">\r\n\t\t\t\t\t");
    out.write("<a href=\"#\" onClick=\"javascript:assignedRightsSelected('");
     // toScript is applied first and toHTML last, because the browser decodes the attribute's HTML
     // before it runs the JavaScript string literal.
     out.print( JSPConduit.toHTML(JSPConduit.toScript( c.var("Object.Member." + c.var("i") + ".FullName"))) ); 
    out.write("');return false\">");
     out.print(c.string("eDirRights.AssignedRightsHeading")); 
    out.write("</a>\r\n\t\t\t\t");
    out.write("</TD>\r\n        \t");
    out.write("</TR>\r\n\t   \t");
    // The counter is incremented after the row is written, so the row uses the current index.
    c.inc("i");
	// Colours alternate starting from #FFFFFF: row 1 is white, row 2 is #EFEEE9, row 3 is white
	// again.
	if (c.var("color").equals("#FFFFFF")) c.set("color", "#EFEEE9");
		else c.set("color", "#FFFFFF");
	}
    out.write("\r\n\t");
    out.write("</TABLE>\r\n\t");
    out.write("<p align=\"center\">&nbsp;");
    out.write("</p>\r\n   ");
    out.write("<BR>\r\n   ");
    out.write("<div class=\"ruleabove\">\r\n   ");
    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
    out.write("<TR>\r\n      \t");
    out.write("<TD align=\"left\">\r\n\t\t   ");
    // This image input submits the form with the hidden defaults unchanged, so nextState stays
    // "update" unless a script function has already changed it.
    out.write("<INPUT type=image name=\"Modify\" alt=\"");
    out.print( c.string("eDirRights.RightsToOtherObjectsTitle") );
    out.write("\" src=\"");
    out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
    out.write("\" border=0>");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
    out.write("\r\n         ");
    out.write("</TD>\r\n      ");
    out.write("</TR>\r\n   ");
    out.write("</TABLE>\r\n   ");
    out.write("</div>\r\n");
    out.write("</FORM>\r\n");
    // The footer include is written after the form closes, so any markup it emits lies outside the
    // form.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
    out.write("\r\n");
    out.write("</BODY>");
    out.write("</HTML>\r\n");

	/*-------------------------- END  JSP BODY -----------------------------*/

	} catch( Throwable t ) {
	// The original writer is restored. Its buffer is cleared only when it has one, so output not
	// yet flushed is dropped before the exception is handled.
	out = _jspx_out;
	if( out != null && out.getBufferSize() != 0 )
		out.clearBuffer();
	if( _jspxPageContext != null) _jspxPageContext.handlePageException( t );
	} finally {
	// Releasing the page context in finally frees it on both the normal path and the error path.
	if( _jspxFactory != null) _jspxFactory.releasePageContext( _jspxPageContext );
	}
  }
}
