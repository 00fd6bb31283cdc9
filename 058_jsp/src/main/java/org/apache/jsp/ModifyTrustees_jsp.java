/*
 * Renders an HTML form for editing the trustee list of a directory object, driven by a JSPConduit
 * that is taken from the request and holds both string lookups and page variables. The head loads
 * two script includes and defines JavaScript functions. Each of these functions writes the hidden
 * fields addedTrustees, removedTrustees or assignedTrustee, plus merge and nextState, before
 * submitting, so the server-side step that runs next follows from which action was taken. The body
 * writes the task header, the remove and add-trustee controls, one table row per trustee member,
 * and the OK and cancel controls. Conduit variables (TaskHeader.*, OS.*) are stored before the
 * include that follows them, and the row loop keeps its counter and colour in the conduit too.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class ModifyTrustees_jsp extends org.apache.jasper.runtime.HttpJspBase {

	/**
	 * Static, so one value is shared by every instance of the page; getIncludes returns it as is,
	 * and no line of this class assigns it.
	 */
	private static java.util.Vector includes;

	public java.util.List getIncludes() {
		return includes;
	}

	/**
	 * Writes the whole page for one request; any Throwable raised while writing discards buffered
	 * output and is passed to the page context, and the finally block hands the page context back
	 * to the factory on every path.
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


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// Arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
			// auto-flush on, so output is buffered until 8192 bytes accumulate or the page ends.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the writer obtained here so the catch block clears the buffer of this same
			// writer.
			_jspx_out = out;

			out.write("\r\n");

			// The three string tables are named before the first c.string lookup below, which
			// reads keys such as eDirRights.* and Button.*.
			JSPConduit c = JSPConduit.getJSPConduit(request);
			c.stringTable("DevResources");
			c.stringTable("BaseResources");
			c.stringTable("FwResources");

			out.write("\r\n");
			out.write("<HTML>");
			out.write("<HEAD>");
			out.write("<TITLE>");
			out.write("</TITLE>\r\n");
			out.write("<LINK rel='stylesheet' href='");
			out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
			out.write("'>\r\n");
			JspRuntimeLibrary
					.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out,
							true);
			out.write("\r\n");
			JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"),
					out, true);
			out.write("\r\n");
			// The script writes (continued over the next writes) define focus to the first
			// RowCheckBox, the per-trustee rights link, the add callback, removal of checked rows
			// and the checkbox test; only the functions called below from markup are reachable.
			out
					.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\nfunction setFocusToFormElement()\r\n{\r\n	var elementCount 	= document.forms[0].elements.length;\r\n\r\n	for (var i = 0; i ");
			// addButtonSelected puts a "$" only between entries, so two selected results give
			// encoded(first)$encoded(second) with no leading or trailing separator.
			out
					.write("< elementCount; i++)\r\n  	{\r\n  		if (document.forms[0].elements[i].type == \"checkbox\")\r\n    	{\r\n        	if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n         	{\r\n            	document.ModifyTrusteesForm.elements[i].focus();\r\n				break;\r\n\r\n        	}\r\n     	}\r\n  	}\r\n\r\n\r\n}\r\n\r\n\r\n\r\nfunction assignedRightsSelected(trustee)\r\n{\r\n	var strResults=\"\";\r\n	strResults += urlEncode(trustee);\r\n	document.ModifyTrusteesForm.elements[\"assignedTrustee\"].value = strResults;\r\n	document.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\r\n	document.ModifyTrusteesForm.elements[\"nextState\"].value=\"buildInitialPropertiesTable\";\r\n	document.ModifyTrusteesForm.submit();\r\n}\r\n\r\nfunction addButtonSelected(controlName, results)\r\n{\r\n	var strResults=\"\";\r\n	for(i=0;i ");
			out.write("< results.length; i++)\r\n	{\r\n		if(i > 0)\r\n		{\r\n			strResults += \"$\";\r\n		}\r\n\r\n		strResults += urlEncode(results[i]);\r\n	}\r\n\r\n	document.ModifyTrusteesForm.elements[\"addedTrustees\"].value = strResults;\r\n	document.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\r\n	document.ModifyTrusteesForm.elements[\"nextState\"].value=\"addTrusteesToTable\" ;\r\n	document.ModifyTrusteesForm.submit();\r\n}\r\n\r\n\r\n\r\n\r\n\r\nfunction removeButtonSelected()\r\n{\r\n	var strResults=\"\";\r\n\r\n	if(checkBoxStatus() == true)\r\n	{\r\n		var elementCount = document.forms[0].elements.length;\r\n\r\n		for(var i = 0; i ");
			// removeButtonSelected does nothing unless checkBoxStatus reports at least one checked
			// RowCheckBox, so an empty selection never submits.
			out.write("< elementCount; i++)\r\n		{\r\n			if(document.forms[0].elements[i].type == \"checkbox\")\r\n			{\r\n\r\n				if (document.forms[0].elements[i].checked)\r\n				{\r\n					var trusteeName = document.forms[0].elements[i].value;\r\n\r\n					if(i > 0)\r\n					{\r\n						strResults += \"$\";\r\n					}\r\n\r\n					strResults += urlEncode(trusteeName);\r\n				}\r\n			}\r\n\r\n		}\r\n\r\n		document.ModifyTrusteesForm.elements[\"removedTrustees\"].value = strResults;\r\n		document.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\r\n		document.ModifyTrusteesForm.elements[\"nextState\"].value=\"removeTrusteesFromTable\";\r\n		document.ModifyTrusteesForm.submit();\r\n\r\n	}\r\n}\r\n\r\n\r\nfunction thisButtonSelected()\r\n{\r\n	document.ModifyTrusteesForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\r\n	document.ModifyTrusteesForm.elements[\"nextState\"].value=\"addThisToTable\" ;\r\n	document.ModifyTrusteesForm.submit();\r\n}\r\n\r\n\r\n\r\n// Returns true if any scope checkboxes are checked\r\nfunction checkBoxStatus()\r\n{\r\n	var elementCount 	= document.forms[0].elements.length;\r\n\r\n	for (var i = 0; i ");
			out.write("< elementCount; i++)\r\n  	{\r\n  		if (document.forms[0].elements[i].type == \"checkbox\")\r\n    	{\r\n        	if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n         	{\r\n            	if (document.forms[0].elements[i].checked)\r\n            	{\r\n               		return true;\r\n            	}\r\n        	}\r\n     	}\r\n  	}\r\n\r\n	return false;\r\n}\r\n\r\n\r\n\r\n");
			out.write("</SCRIPT>\r\n");
			out.write("</HEAD>\r\n");
			// onLoad calls returnFromOS first and then setFocusToFormElement; the second finds
			// nothing to focus when the table has no trustee rows.
			out
					.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\r\n");
			// The hidden merge and nextState defaults, dev.GenConf and update, are what the OK
			// image submits; the script functions overwrite them before their own submit.
			out.write("<FORM name=\"ModifyTrusteesForm\" method=post action=\"webacc\">\r\n   ");
			out.write("<input type=hidden name=\"taskId\" value=\"");
			// Conduit values placed in attributes go through JSPConduit.toHTML; the fixed hidden
			// values need no conversion.
			out.print(JSPConduit.toHTML(c.var("taskId")));
			out.write("\">\r\n   ");
			out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
			out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
			out.write("<input type=hidden name=\"User.context\" value=\"");
			out.print(JSPConduit.toHTML(c.var("User.context")));
			out.write("\">\r\n   ");
			out.write("<input type=hidden name=\"nextState\" value=\"update\">\r\n   ");
			out.write("<input type=hidden name=\"addedTrustees\" value=\"\">\r\n   ");
			out.write("<input type=hidden name=\"removedTrustees\" value=\"\">\r\n   ");
			out.write("<input type=hidden name=\"assignedTrustee\" value=\"\">\r\n   ");
			out.write("<!-- End of hidden tags -->\r\n\r\n\r\n\r\n   ");
			// Header values are stored on the conduit before TaskHeader_inc is included, and the
			// help window size is stored as the strings "500" and "500".
			c.set("TaskHeader.title", c.string("eDirRights.ModifyTrusteesTitle"));
			c.set("TaskHeader.iconUrl", "dir/rights.gif");
			c.set("TaskHeader.iconAlt", c.string("eDirRights.ModifyTrusteesTitle"));
			c.set("TaskHeader.helpFile", "base/modifytrustees.html");
			c.set("TaskHeader.HelpWindowWidth", "500");
			c.set("TaskHeader.HelpWindowHeight", "500");
			out.write("\r\n\r\n   ");
			JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"),
					out, true);
			out.write("\r\n\r\n   \t");
			out.write("<BR>\r\n	");
			out
					.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n   		");
			out.write("<TR bgcolor=\"#FFFFFF\">\r\n	    	");
			out
					.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
			out.write("<b>");
			out.print(c.string("eDirRights.ObjectNameLabel"));
			out.write("</b>&nbsp;");
			out.print(JSPConduit.toHTML(c.var("ObjectDisplayName")));
			out.write("</TD>\r\n		");
			out.write("</TR>\r\n	    ");
			out.write("<TR bgcolor=\"#FFFFFF\">\r\n	    	");
			out
					.write("<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;");
			out.write("</TD>\r\n	   	");
			out.write("</TR>\r\n  	");
			out.write("</TABLE>\r\n 	");
			out
					.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    	");
			out.write("<TR bgcolor=\"#FFFFFF\" ALIGN=\"RIGHT\">\r\n         	");
			out.write("<TD align=\"left\">");
			out
					.write("<a href=\"javascript:removeButtonSelected()\">");
			out.write("<IMG src=\"");
			out.print(c.getModulesUrl() + "/dev/images/"
							+ c.string("Button.RemoveTrustee.image"));
			out
					.write("\"  alt=\"");
			out.print(c.string("eDirRights.DeleteTrusteeAlt"));
			out.write("\" title=\"");
			out.print(c.string("eDirRights.DeleteTrusteeAlt"));
			out
					.write("\" border=0 align=\"absmiddle\">");
			out.write("</a>");
			out.write("</TD>\r\n		    ");
			out.write("<TD colspan=\"1\">&nbsp;");
			out.write("</TD>\r\n      		");
			out.write("<TD  valign=\"top\">\r\n				");
			// The OS.* variables are set before OS_inc is included; OS.Control names the same
			// RowCheckBox that the script searches for.
			c.set("OS.Control", "RowCheckBox");
			// Only the exact string "true" adds [this] to the type filter; any other value,
			// including "TRUE", gives the three-entry filter.
			if (c.var("Provider.eMFrame.This.enable").equals("true")) {
				c.set("OS.TypeFilter", "*,[root],[public],[this]");
			} else {
				c.set("OS.TypeFilter", "*,[root],[public]");
			}
			c.set("OS.Mode", "browse");
			c.set("OS.MultiSelect", "true");
			c.set("OS.AltText", c.string("eDirRights.AddTrusteeAlt"));
			c.set("OS.IconName", c.plus("dev/images/", c.string("Button.AddTrustee.image")));
			// The callback name must match the script function above that fills addedTrustees and
			// sets nextState to addTrusteesToTable.
			c.set("OS.CallBack", "addButtonSelected");
			c.set("OS.Windowed", "true");
			out.write("\r\n				");
			JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out,
					true);
			out.write("\r\n			 ");
			// The add-this link and image are written inside an HTML comment, so the browser shows
			// neither and thisButtonSelected has no caller on the page.
			out.write("<!--	");
			out.write("<a href=\"javascript:thisButtonSelected()\">");
			out.write("<img src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/en/eMb_self.gif\"  alt=\"");
			out.print(c.string("eDirRights.AddThisAlt"));
			out.write("\" title=\"");
			out.print(c.string("eDirRights.AddThisAlt"));
			out
					.write("\" border=0 align=\"absmiddle\">");
			out.write("</a>  -->\r\n      		");
			out.write("</TD>\r\n    	");
			out.write("</TR>\r\n	");
			out.write("</TABLE>\r\n	");
			out
					.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      	");
			out.write("<TR bgcolor=\"#DFDDD5\">\r\n      		");
			out.write("<TD width=\"5%\">&nbsp;");
			out.write("</TD>\r\n   			");
			out.write("<TD width=\"45%\" height=\"24\">\r\n     			");
			out.write("<div align=\"left\">");
			out.write("<font color=\"#FFFFFF\">");
			out.write("<b>");
			out.write("<font color=\"#000000\">");
			out.print(c.string("eDirRights.TrusteeNameHeading"));
			out.write("</font>");
			out.write("</b>");
			out.write("</font>");
			out.write("</div>\r\n   			");
			out.write("</TD>\r\n			");
			out.write("<TD width=\"45%\">&nbsp;");
			out.write("</TD>\r\n 		");
			out.write("</TR>\r\n    	");
			out.write("<!-- Load table info -->\r\n      	");
			// The row counter, limit and colour live in the conduit, so each step of the loop goes
			// through c.var, c.lte and c.inc rather than Java locals.
			c.set("i", "1");
			c.set("count", c.var("Trustee.Member.Count"));
			c.set("color", "#FFFFFF");
			// The loop continues while c.lte holds for i against count; i starts at "1" and c.inc
			// is applied at the end of each row.
			while (c.lte(c.var("i"), c.var("count"))) {
				out.write("\r\n	  		");
				out.write("<TR bgcolor=");
				out.print(c.var("color"));
				out.write(">\r\n	    		");
				out.write("<TD width=\"5%\" height=\"17\">\r\n            		");
				out.write("<DIV align=\"left\">\r\n		        		");
				out
						.write("<input type=\"checkbox\" name=\"RowCheckBox\" width=\"16\" height=\"16\" value=\"");
				// The checkbox value is the trustee's full name, which removeButtonSelected reads
				// from each checked box to build removedTrustees.
				out
						.print(JSPConduit.toHTML(c.var("Trustee.Member." + c.var("i") + ".FullName")));
				out
						.write("\">\r\n               		");
				out.write("</DIV>\r\n		   		");
				out.write("</TD>\r\n            	");
				out.write("<TD width=\"45%\" height=\"17\">\r\n               		");
				out.print(JSPConduit.toHTML(c.var("Trustee.Member." + c.var("i") + ".FullName")));
				out.write("\r\n            	");
				out.write("</TD>\r\n				");
				out.write("<TD width=\"45%\"	height=\"17\">\r\n					");
				out
						.write("<a href=\"#\" onClick=\"javascript:assignedRightsSelected('");
				// toScript is applied first, for the single-quoted script literal, and toHTML
				// second, for the onClick attribute that holds that literal; reversing the order
				// would change what reaches the script.
				out.print(JSPConduit.toHTML(JSPConduit.toScript(c
								.var("Trustee.Member." + c.var("i") + ".FullName"))));
				out.write("');return false\">");
				out.print(c.string("eDirRights.AssignedRightsHeading"));
				out.write("</a>\r\n				");
				out.write("</TD>\r\n        	");
				out.write("</TR>\r\n	   	");
				c.inc("i");
				// Colours alternate starting from #FFFFFF, so rows 1, 2 and 3 get #FFFFFF, #EFEEE9
				// and #FFFFFF.
				if (c.var("color").equals("#FFFFFF")) {
					c.set("color", "#EFEEE9");
				} else {
					c.set("color", "#FFFFFF");
				}
			}
			out.write("\r\n	");
			out.write("</TABLE>\r\n	");
			out.write("<p align=\"center\">&nbsp;");
			out.write("</p>\r\n   ");
			out.write("<BR>\r\n   ");
			out.write("<div class=\"ruleabove\">\r\n   ");
			out
					.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  		");
			out.write("<TR>\r\n      	");
			out.write("<TD align=\"left\">\r\n		   ");
			// Clicking this image input submits the form with whatever merge and nextState hold,
			// by default dev.GenConf and update.
			out
					.write("<INPUT type=image name=\"Modify\" alt=\"");
			out.print(c.string("eDirRights.ModifyTrusteesTitle"));
			out.write("\" src=\"");
			out.print(c.getModulesUrl() + "/dev/images/"
					+ c.string("Button.OK.image"));
			out.write("\" border=0>");
			JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out,
					true);
			out.write("\r\n         ");
			out.write("</TD>\r\n      ");
			out.write("</TR>\r\n   ");
			out.write("</TABLE>\r\n   ");
			out.write("</div>\r\n");
			out.write("</FORM>\r\n");
			// OSFooter_inc is included after the form is closed, so anything it writes sits
			// outside ModifyTrusteesForm.
			JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"),
					out, true);
			out.write("\r\n");
			out.write("</BODY>");
			out.write("</HTML>\r\n");
		} catch (Throwable t) {
			// Discards output still in the buffer so a half-written page is not sent before the
			// exception goes to the page context; with a zero-size buffer nothing is cleared.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
		} finally {
			// Runs after both success and failure so the page context obtained at the start is
			// always released.
			if (_jspxFactory != null) {
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}
}
