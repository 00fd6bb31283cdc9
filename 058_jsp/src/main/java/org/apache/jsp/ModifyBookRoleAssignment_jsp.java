/*
 * Renders an HTML form that lets a user move roles between an available list and an assigned list
 * for a book, then posts the assigned set to the webacc action. All labels, counts and role data
 * come from a JSPConduit obtained for the request, and its two string tables are registered before
 * any lookup. Each role option carries its full name and its description, both URL-encoded and
 * joined by '$'. The page's embedded JavaScript splits that value again to fill the read-only Path
 * and Description fields. On submit the script packs the assigned list into three ';'-joined
 * hidden fields. Any failure while writing discards the buffered output and hands the error to the
 * page context.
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

public class ModifyBookRoleAssignment_jsp extends HttpJspBase 
{
	static private Vector _jspx_includes;

	public List getIncludes() { return _jspx_includes; }
	
	/**
	 * Writes the whole page in one pass, so the order of the writes is the order of the HTML. The
	 * writer is also copied into _jspx_out so that the catch block can still reach it.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try 
		{		
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context creates the writer, so
			// the utf-8 encoding applies to everything written below.
			response.setContentType("text/html;charset=utf-8");
			// The arguments mean no error page URL, a required session, an 8192-byte buffer and
			// auto-flush on. Output that has not yet been flushed out of that buffer can still be
			// discarded by the catch block.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n");
 
// Get the JSPConduit object that the page will use to communicate with Java.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	
	// Tell the JSPConduit interface which string tables to parse		
	c.stringTable( "DevResources" );		
	// Both tables are registered before the title lookup that follows, because every localized
	// label on the page is read through string lookups.
	c.stringTable( "FwResources" );
	
			out.write("\r\n<HTML>\r\n<HEAD>\r\n");
	out.write("<TITLE>");
	// Localized text goes through toHTML when it lands in markup, toScript when it lands inside a
	// JavaScript string literal, and urlEncode when it forms an option value.
	out.print(JSPConduit.toHTML(c.string("ModifyBookRoleAssignment")));
	out.write("</TITLE>\r\n");
	out.write("<LINK   href=\"");
	out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
	out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n\r\n");
// The page's own script calls moveListItems, sortLists, urlEncode and urlDecode and reads
// emptyListBracket, but defines none of them, so these includes are written ahead of it in the
// head.
JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
	out.write("\r\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	out.write("\r\n\r\n");
	// onPageLoad selects the first available role, shows its path and description, and sorts both
	// lists. setListFocus clears the other list's selection so that only one list shows a
	// selection. addSelectedItems and removeSelectedItems move options with moveListItems. Only
	// when that returns true do they set BookRoleFormChanged to "true" and refresh Path and
	// Description from the source list.
	out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        var form = document.BookRoleForm;\r\n\r\n        if (form.AvailableRoles.length != 0)\r\n        {\r\n            form.AvailableRoles.focus();\r\n            form.AvailableRoles[0].selected = true;\r\n            form.Description.value = parseDescription(form.AvailableRoles.options[0].value);\r\n            form.Path.value = parseName(form.AvailableRoles.options[0].value);\r\n        }\r\n\r\n        sortLists(form.AvailableRoles);\r\n        sortLists(form.AssignedRoles);\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\r\n    function setListFocus(list)\r\n    {\r\n        if (list.name == \"AssignedRoles\")\r\n        {\r\n            document.BookRoleForm.AvailableRoles.selectedIndex=-1;\r\n        }\r\n        else\r\n        {\r\n            document.BookRoleForm.AssignedRoles.selectedIndex=-1;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function addSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookRoleForm.AvailableRoles,\r\n            document.BookRoleForm.AssignedRoles) == true)\r\n        {\r\n            document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\r\n            getDescription(document.BookRoleForm.AvailableRoles);\r\n            getPath(document.BookRoleForm.AvailableRoles);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookRoleForm.AssignedRoles,\r\n            document.BookRoleForm.AvailableRoles) == true)\r\n        {\r\n            document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\r\n            getDescription(document.BookRoleForm.AssignedRoles);\r\n            getPath(document.BookRoleForm.AssignedRoles);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function getAssignedRoles()\r\n    {\r\n        var boxLength = document.BookRoleForm.AssignedRoles.length;\r\n\r\n        // Get everything in the AssignedRoles list\r\n        ShortName = new Array(boxLength);\r\n        FullName = new Array(boxLength);\r\n        Description = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
	// getAssignedRoles builds three parallel arrays as long as AssignedRoles, URL-encoding each
	// entry and skipping the placeholder option, then joins each array with ';' into a hidden
	// field. Example: roles with full names A and B give "A;B". A list holding only the
	// placeholder gives a one-slot array with no entry, which joins to "".
	out.write("< boxLength; i++)\r\n        {\r\n            if (document.BookRoleForm.AssignedRoles.options[i].text != emptyListBracket)\r\n            {\r\n                ShortName[i] = urlEncode(document.BookRoleForm.AssignedRoles.options[i].text);\r\n                FullName[i] = urlEncode(parseName(document.BookRoleForm.AssignedRoles.options[i].value));\r\n                Description[i] = urlEncode(parseDescription(document.BookRoleForm.AssignedRoles.options[i].value));\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        document.BookRoleForm.elements[\"AssignedRoleFullName\"].value = FullName.join(\";\");\r\n        document.BookRoleForm.elements[\"AssignedRoleShortName\"].value = ShortName.join(\";\");\r\n        document.BookRoleForm.elements[\"AssignedRoleDescription\"].value = Description.join(\";\");\r\n\r\n        return true;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        if (document.BookRoleForm.AssignedRoles.length == 1)\r\n");
	// If the only assigned option is the placeholder, the user must confirm saving with no roles.
	// Cancelling re-runs onPageLoad and returns false without submitting.
	out.write("        {\r\n            if (document.BookRoleForm.AssignedRoles.options[0].text == emptyListBracket)\r\n            {\r\n                var message = \"");
	// toScript is used here because the text sits inside a double-quoted JavaScript string, not in
	// HTML markup.
	out.print(JSPConduit.toScript(c.string("BookSummary.NoRoleAssignment")));
	out.write("\";\r\n                message += \"\\n\";\r\n                message += \"");
	out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
	out.write("\";\r\n\r\n                if (!confirm(message))\r\n                {\r\n                    onPageLoad();\r\n                    return false;\r\n                }\r\n            }\r\n        }\r\n\r\n        getAssignedRoles();\r\n\r\n        document.BookRoleForm.submit();\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function getDescription(list)\r\n    {\r\n        if ((list != null) && (list.selectedIndex != -1))\r\n        {\r\n            var desc = parseDescription(list.options[list.selectedIndex].value);\r\n            document.BookRoleForm.Description.value = desc;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function getPath(list)\r\n    {\r\n        if ((list != null) && (list.selectedIndex != -1))\r\n        {\r\n            var path = parseName(list.options[list.selectedIndex].value);\r\n            document.BookRoleForm.Path.value = path;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n");
	// parseName and parseDescription split the option value on '$' and URL-decode element 0 or
	// element 1. Example: "A$B" yields name "A" and description "B". The placeholder's empty value
	// splits to [""], so element 1 is undefined; the loose null test catches that and returns "".
	out.write("    function parseDescription(nameAndDescription)\r\n    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        var desc = nameDescArray[1];\r\n        if(desc == null)\r\n        {\r\n            return \"\";\r\n        }\r\n\r\n        return urlDecode(desc);\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function parseName(nameAndDescription)\r\n    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        var path = nameDescArray[0];\r\n        if(path == null)\r\n        {\r\n            return \"\";\r\n        }\r\n\r\n        return urlDecode(path);\r\n    }\r\n\r\n\r\n");
	out.write("</SCRIPT>\r\n");
	out.write("</HEAD>\r\n");
	out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onload=\"onPageLoad();\">\r\n\r\n");
	out.write("<FORM   name=\"BookRoleForm\"\r\n        method=post\r\n        action=\"webacc\">\r\n\r\n    ");
	// taskId and User.context are echoed from the conduit and HTML-escaped because they sit inside
	// an attribute. merge, error and nextState are fixed values posted with every submit.
	out.write( "<input  type=hidden\r\n            name=\"taskId\"\r\n            value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">" );
	out.write("\r\n\r\n    ");
	out.write( "<input  type=hidden\r\n            name=\"merge\"\r\n            value=\"dev.GenConf\">" );
	out.write("\r\n\r\n    ");
	out.write( "<input  type=hidden\r\n            name=\"error\"\r\n            value=\"dev.GenErr\">" );
	out.write("\r\n\r\n    ");
	out.write( "<input  type=hidden\r\n            name=\"User.context\"\r\n            value=\"" + JSPConduit.toHTML(c.var("User.context")) + "\">" );
	out.write("\r\n\r\n    ");
	out.write( "<input  type=hidden\r\n            name=\"nextState\"\r\n            value=\"saveBookRoleAssignment\">" );
	out.write("\r\n\r\n    ");
	// These three fields stay empty in the markup; getAssignedRoles fills them just before the
	// form is submitted.
	out.write( "<input  type=hidden\r\n            name=\"AssignedRoleFullName\"\r\n            value=\"\">" );
	out.write("\r\n\r\n   ");
	out.write( "<input   type=hidden\r\n            name=\"AssignedRoleShortName\"\r\n            value=\"\">" );
	out.write("\r\n\r\n   ");
	out.write( "<input   type=hidden\r\n            name=\"AssignedRoleDescription\"\r\n            value=\"\">" );
	out.write("\r\n\r\n    ");
	// Starts as "false" and is switched to "true" only by the add and remove scripts after a
	// successful move.
	out.write( "<input  type=hidden\r\n            name=\"BookRoleFormChanged\"\r\n            value=\"false\">" );
	out.write("\r\n\r\n    ");
	out.write("<!-- End of hidden tags -->\r\n\r\n    ");

        // These values are set before the TaskHeader include below so that they are in place when
        // it runs. The title is stored already HTML-escaped.
        c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyBookRoleAssignment")));
        c.set("TaskHeader.iconUrl", "dir/rbsBook.gif");
        c.set("TaskHeader.helpFile", "base/modifyroleassignment.html");
        
	out.write("\r\n    ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
	out.write("<BR>\r\n\r\n    ");
	out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"mediumtext\">\r\n                ");
	out.write("<B>");
	out.print(JSPConduit.toHTML(c.string("BookRole.BookName")));
	out.write("</B>&nbsp;");
	out.print(JSPConduit.toHTML(c.var("BookName_Value")));
	out.write("\r\n            ");
	out.write("</td>\r\n        ");
	out.write("</tr>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
	out.write("</td>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"formdescriptext\">\r\n                ");
	out.print(JSPConduit.toHTML(c.string("BookRole.Instruction")));
	out.write("\r\n            ");
	out.write("</td>\r\n        ");
	out.write("</tr>\r\n            ");
	out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
	out.write("</td>\r\n    ");
	out.write("</table>\r\n    ");
	out.write("<TABLE name=\"Taskstable\" >\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
	out.print(JSPConduit.toHTML(c.string("BookRole.AvailableRoles")));
	out.write("\r\n            ");
	out.write("</TD>\r\n            ");
	out.write("<TD align=\"left\">");
	out.write("</TD>\r\n            ");
	out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
	out.print(JSPConduit.toHTML(c.string("BookRole.AssignedRoles")));
	out.write("\r\n            ");
	out.write("</TD>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD>\r\n                ");
	// A double-click here adds the selection, and every change refreshes Path and Description and
	// clears the other list's selection.
	out.write("<SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"addSelectedItems()\"\r\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\r\n                    ");


                        // The loop counter is reset to "0" before the loop. It is kept in the
                        // conduit as a string, compared with lt and advanced with inc.
                        c.set("j", "0");
        
 // A count of exactly "0" writes one placeholder option with an empty value, so the list is never
 // empty. The scripts compare option text with emptyListBracket to recognise such an entry.
 if (c.var("AvailableRole.Count").equals("0")) { 
	out.write("\r\n                        ");
	out.write("<OPTION value=\"\">");
	out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
	out.write("\r\n                    ");
 } 
 while (c.lt(c.var("j"), c.var("AvailableRole.Count"))) { 
	out.write("\r\n                        ");
	out.write("<OPTION value=\"");
	// The value is the URL-encoded full name, a literal '$', then the URL-encoded description. The
	// visible label is the HTML-escaped short name. Example: full name A with description B gives
	// the value "A$B" once encoded.
	out.print(JSPConduit.urlEncode( c.var("AvailableRoles." + c.var("j") + ".FullName")));
	out.write("$");
	out.print(JSPConduit.urlEncode( c.var("AvailableRoles." + c.var("j") + ".Description")));
	out.write("\">");
	out.print(JSPConduit.toHTML( c.var("AvailableRoles." + c.var("j") + ".ShortName")));
	out.write("\r\n                        ");
 // Advancing the counter is the only thing inside the loop that changes its condition.
 c.inc("j");
	}
	out.write("\r\n                ");
	out.write("</SELECT>\r\n            ");
	out.write("</TD>\r\n            ");
	out.write("<TD>\r\n                ");
	out.write("<a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">");
	out.write("<IMG src=\"");
	out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
	out.write("\" alt=\"");
	out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
	out.write("\" title=\"");
	out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
	out.write("\" border=0>");
	out.write("</a>\r\n                ");
	out.write("<BR>\r\n                ");
	out.write("<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">");
	out.write("<IMG src=\"");
	out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
	out.write("\" alt=\"");
	out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
	out.write("\" title=\"");
	out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
	out.write("\" border=0>");
	out.write("</a>\r\n                ");
	out.write("<BR>\r\n            ");
	out.write("</TD>\r\n            ");
	out.write("<TD>\r\n                ");
	// This list is filled the same way as AvailableRoles, but with its own counter and with
	// AssignedRole.Count and the AssignedRoles variables. A double-click here removes roles
	// instead of adding them.
	out.write("<SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"removeSelectedItems()\"\r\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\r\n                    ");


                        // This counter is separate from the one used for the available list, so
                        // both loops start from zero.
                        c.set("i", "0");
        
 if (c.var("AssignedRole.Count").equals("0")) { 
	out.write("\r\n                        ");
	out.write("<OPTION value=\"\">");
	out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
	out.write("\r\n                    ");
 } 
 while (c.lt(c.var("i"), c.var("AssignedRole.Count"))) { 
	out.write("\r\n                        ");
	out.write("<OPTION value=\"");
	out.print(JSPConduit.urlEncode( c.var("AssignedRoles." + c.var("i") + ".FullName")));
	out.write("$");
	out.print(JSPConduit.urlEncode( c.var("AssignedRoles." + c.var("i") + ".Description")));
	out.write("\">");
	out.print(JSPConduit.toHTML( c.var("AssignedRoles." + c.var("i") + ".ShortName")));
	out.write("\r\n                        ");
 c.inc("i");
	}
	out.write("\r\n                ");
	out.write("</SELECT>\r\n            ");
	out.write("</TD>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"mediumtext\" colspan=\"3\">\r\n                ");
	out.write("<BR>");
	out.print(JSPConduit.toHTML(c.string("BookRole.Path")));
	out.write("<BR>\r\n                ");
	out.write("<INPUT type=\"text\" name=\"Path\" value=\"\" size=");
// The Path box is 37 characters wide when Browser.mjrVer is exactly "4" and Browser.name is
// exactly "NSN", and 74 wide in every other case.
if (c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN")) { 
	 out.write("37"); 
}
else { 
 out.write("74"); 
} 
	// Path is disabled, so browsers leave it out of the post. Role data reaches the server only
	// through the three hidden fields.
	out.write(" maxlength=128 readonly disabled=\"true\">\r\n            ");
	out.write("</TD>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD>&nbsp;");
	out.write("</TD>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"mediumtext\" colspan=\"3\">\r\n                ");
	out.print(JSPConduit.toHTML(c.string("BookRole.Description")));
	out.write("<BR>\r\n                ");
	out.write("<TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly>");
	out.write("</TEXTAREA>\r\n            ");
	out.write("</TD>\r\n        ");
	out.write("</TR>\r\n        ");
	out.write("<TR>\r\n            ");
	out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
	out.write("</td>\r\n        ");
	out.write("</TR>\r\n    ");
	out.write("</TABLE>\r\n    ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
	out.write("\r\n    ");
	// The OK link calls onPageSubmit instead of submitting directly, so the hidden fields are
	// filled first. Returning false stops the '#' link from navigating.
	out.write("<a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\r\n    ");
	out.write("<IMG src=\"");
	out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
	out.write("\" alt=\"");
	out.print( c.string("Button.OK.alt"));
	out.write("\" title=\"");
	out.print( c.string("Button.OK.alt"));
	out.write("\" border=0>");
	out.write("</a>\r\n    ");
// The cancel control comes from its own include and is placed after OK inside the same form.
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
	out.write("\r\n");
	out.write("</FORM>\r\n");
	out.write("</BODY>");
	out.write("</HTML>\r\n");
 
			return;
		} 
		catch (Throwable t) 
		{
			// Uses the writer saved at setup. Any partial page still in the buffer is cleared so
			// the error output does not follow half a page; only the part not yet flushed can be
			// dropped.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// Hands the throwable to the page context for error handling. This step is skipped
			// when setup failed before a page context existed.
			if (pageContext != null) pageContext.handlePageException(t);
		}
		finally 
		{
			// Runs on both success and failure and returns the page context to the factory. The
			// null check covers a failure that happened before the factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
