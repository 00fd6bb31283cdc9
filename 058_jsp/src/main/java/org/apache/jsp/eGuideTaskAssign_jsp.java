/*
 * Renders an HTML wizard step where a user moves roles between an available list and an assigned
 * list, previews a chosen role's type and description in an inline frame, and posts the form back
 * to "webacc". The service method gets a page context from JspFactory, takes its writer, and
 * fetches a JSPConduit for the request. The conduit supplies string-table text, request variables,
 * module URLs and include paths, and also holds the loop counter "i" shared by both list loops.
 * Script written into the page packs the assigned roles into a hidden field on submit and repoints
 * the form to another state when Back is pressed. Any Throwable clears the unflushed buffer and
 * goes to the page context's exception handling, and the page context is released in finally
 * whenever a factory was obtained.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Page class run through HttpJspBase; every byte of the response is produced in _jspService, with
 * no fields other than the static includes list.
 */
public class eGuideTaskAssign_jsp
    extends HttpJspBase {

  private static Vector includes;

  public List getIncludes() {
    return includes;
  }

  /**
   * Writes the whole document top to bottom in one pass, interleaving fixed markup with conduit
   * lookups, so the order of writes is the order of the page; reordering calls moves markup.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
      ServletException {

    // Every local starts as null so the catch and finally blocks can test what was set up if a
    // failure happens before assignment.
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
      // Set before the page context creates its writer, because a servlet response fixes its
      // character encoding once a writer has been obtained.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on, so a full buffer is sent rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the outermost writer so the catch block can return to it even if out was replaced.
      _jspx_out = out;

      out.write("\r\n");
      // All request data and localized text below are read through this one conduit instance.
      com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      // Both string tables are loaded before the first conduit.string call; a key missing from
      // both would not resolve.
      conduit.stringTable("DevResources");
      conduit.stringTable("FwResources");
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // toHTML is used where a value lands inside markup or an attribute, toScript where it lands
      // inside a JavaScript string literal, and toDisplay for visible labels and option text.
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("DisplayNameTitle")));
      out.write("</TITLE>\r\n");
      out.write("<link   rel='stylesheet'\r\n        href='");
      // Built by appending a fixed path to the modules URL, so a modules URL of "/mod" gives
      // "/mod/dev/css/hf_style.css".
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("'>\r\n\r\n");
      // Each include passes flush true, so everything buffered so far is sent before the included
      // page writes. The script below calls moveListItems, urlDecode, pack, toDisplay,
      // returnFromOS and emptyListBracket without defining them, so they are expected to come from
      // these included pages.
      org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);;
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);;
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, conduit.getPath("dev/MoveListItems_inc.jsp"), out, true);;
      out.write("\r\n\r\n");
      // onPageSubmit walks the AssignedRoles options, skips the placeholder text, URL-decodes each
      // option text and packs the result into SelectedRoles. The loop condition "i<listLength" is
      // split across this write and the next one.
      out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n\r\n    }\r\n\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var form = document.eGuideRolesForm;\r\n        var listLength = form.AssignedRoles.length;\r\n\r\n        if (listLength != null)\r\n        {\r\n            assignedRolesArray = new Array();\r\n\r\n            for (i = 0; i");
      out.write("<listLength; i++)\r\n            {\r\n                if (form.AssignedRoles.options[i].text != emptyListBracket)\r\n                {\r\n                    assignedRolesArray[i] = urlDecode(form.AssignedRoles.options[i].text);\r\n                }\r\n            }\r\n        }\r\n\r\n        if ( assignedRolesArray.length > 0 )\r\n        {\r\n\t\t\tform.SelectedRoles.value = pack(assignedRolesArray);\r\n\t\t}\r\n\r\n    }\r\n\r\n\r\n    /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function backSelected()\r\n    {\r\n\t\tdocument.eGuideRolesForm.elements[\"merge\"].value=\"fw.eGuideTaskAttributes\";\r\n\t\tdocument.eGuideRolesForm.elements[\"nextState\"].value=\"displayCategoryAttributes\";\r\n\t\tdocument.eGuideRolesForm.elements[\"CategoryList\"].value=\"");
      // The current category is embedded with toScript because it sits inside a quoted JavaScript
      // string; backSelected sends it back as CategoryList.
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("eGuide.Category")));
      // setRoleListFocus clears the selection in the other list, then splits the chosen option
      // value on "$". For a value "Admin$Static$Manages" arr[1] is "Static" and arr[2] is
      // "Manages", each URL-decoded before display.
      out.write("\";\r\n\t\tdocument.eGuideRolesForm.submit();\r\n    }\r\n\r\n\r\n    /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function setRoleListFocus(list)\r\n    {\r\n\r\n        var form = document.eGuideRolesForm;\r\n\r\n        if (list.name == \"AssignedRoles\")\r\n        {\r\n            form.AvailableRoles.selectedIndex=-1;\r\n        }\r\n        else\r\n        {\r\n            form.AssignedRoles.selectedIndex=-1;\r\n        }\r\n\r\n        var i = list.selectedIndex;\r\n        var selected = list.options[i].value;\r\n\r\n        var arr = selected.split(\"$\");\r\n\r\n\t\tTaskAssignFrame.document.writeln(\"");
      // The stylesheet and table rows written from here are string literals inside the writeln
      // calls, and are rebuilt in the frame on every change of selection.
      out.write("<LINK href='");
      out.print(conduit.getModulesUrl());
      out.write("/css/dev/hf_style.css' rel='styleSheet' type='text/css'>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<TABLE width='76%' border='0' cellspacing='0' cellpadding='0'>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<TR bgcolor='#EFEEE9'>");
      out.write("<TD class='tablesubhead1' style='width:65%'>");
      // The label text is resolved on the server when the page is built, while arr[1] and arr[2]
      // are joined in the browser.
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.TaskBuilder.RoleType.Label")));
      out.write("</TD>");
      out.write("</TR>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD class='marginleft1' style='font-size: 0.75em'>&nbsp;&nbsp;\" + toDisplay(urlDecode(arr[1])) + \"");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<TR bgcolor='#EFEEE9'>");
      out.write("<TD class='tablesubhead1' style='width:65%'>");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleDescription")));
      out.write("</TD>");
      out.write("</TR>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD class='marginleft1' style='font-size: 0.75em'>&nbsp;&nbsp;\" + toDisplay(urlDecode(arr[2])) + \"");
      out.write("</TD>");
      out.write("</TR>");
      out.write("</TABLE>\");\r\n\t\tTaskAssignFrame.document.close();\r\n\r\n\t\t/*\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<DIV class='tablesubhead1' style='width:65%'>");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.TaskBuilder.RoleType.Label")));
      out.write("</DIV>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<DIV class='marginleft1' style='font-size: 0.75em'>\" + urlDecode(arr[1]) + \"");
      out.write("</DIV>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<DIV class='tablesubhead1' style='width:65%'>");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleDescription")));
      out.write("</DIV>\");\r\n\t\tTaskAssignFrame.document.writeln(\"");
      out.write("<DIV class='marginleft1' style='font-size: 0.75em'>\" + urlDecode(arr[2]) + \"");
      // removeSelectedRole is wired to the right arrow and to double-click in AvailableRoles,
      // addSelectedRole to the left arrow and to double-click in AssignedRoles; each passes the
      // two lists to moveListItems in the opposite order.
      out.write("</DIV>\");\r\n\t\tTaskAssignFrame.document.close();\r\n\t\t*/\r\n\r\n    }\r\n\r\n\r\n    /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function addSelectedRole()\r\n    {\r\n        var form = document.eGuideRolesForm;\r\n        moveListItems(form.AssignedRoles, form.AvailableRoles);\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeSelectedRole()\r\n    {\r\n        var form = document.eGuideRolesForm;\r\n        moveListItems(form.AvailableRoles, form.AssignedRoles);\r\n    }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // returnFromOS runs before onPageLoad on every load of the page.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\r\n");
      // The hidden merge and nextState fields decide which page the server shows next after the
      // post.
      out.write("<FORM name=\"eGuideRolesForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\r\n\t");
      out.write("<input  type=hidden name=\"taskId\" value=\"");
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("taskId")));
      out.write("\">\r\n\t");
      // Next keeps these defaults, fw.eGuideTaskSummary and taskSummary, while backSelected
      // overwrites them with fw.eGuideTaskAttributes and displayCategoryAttributes before
      // submitting.
      out.write("<input  type=hidden name=\"merge\" value=\"fw.eGuideTaskSummary\">\r\n\t");
      out.write("<input  type=hidden name=\"error\" value=\"dev.GenErr\">\r\n\t");
      out.write("<input  type=hidden name=\"User.context\" value=\"");
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("User.context")));
      out.write("\">\r\n\t");
      out.write("<input  type=hidden name=\"nextState\" value=\"taskSummary\">\r\n\t");
      // Stays empty unless onPageSubmit finds at least one assigned role to pack.
      out.write("<input  type=hidden name=\"SelectedRoles\" value=\"\">\r\n\t");
      out.write("<input  type=hidden name=\"CategoryList\" value=\"\">\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n\r\n   ");
      // Title and subtitle are stored in the conduit before WizardHeader_inc is included, so they
      // are in place when that page runs.
      conduit.set("WizardHeader.title", com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.Title")));
      conduit.set("WizardHeader.subtitle", com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.AssignRole.SubTitle")));
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);;
      out.write("\r\n\r\n   ");
      out.write("<DIV class=\"smalltext2c\">");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.Roles.Description")));
      out.write("</DIV>\r\n   ");
      out.write("<BR>\r\n\r\n   ");
      out.write("<table>\r\n        ");
      out.write("<tr>\r\n            ");
      out.write("<td class=mediumtext align=\"left\" valign=\"bottom\">\r\n                ");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("DevelopersForm.AvailableRoles")));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td align=\"left\">\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td class=mediumtext align=\"left\" valign=\"bottom\">\r\n                ");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("DevelopersForm.AssignedRoles")));
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr>\r\n            ");
      out.write("<td>\r\n                ");
      out.write("<SELECT name=\"AvailableRoles\" size=8 style=\"WIDTH: 180px\"\r\n                    multiple ondblclick=\"removeSelectedRole()\"\r\n                    onchange=\"setRoleListFocus(this)\">\r\n                    ");
      // The counter lives in the conduit as the string "0"; lt compares it with the count and inc
      // advances it, so a count of "3" emits options for i = "0", "1", "2" and stops at "3".
      conduit.set("i", "0");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<!--\r\n                        ");
      if (conduit.var("eGuide.Role.Count").equals("0")) {
        out.write("\r\n                            ");
        out.write("<OPTION value=\"NoName\">");
        out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("Generic.EmptyListBracket")));
        out.write("\r\n                        ");
      }
      out.write("\r\n                        -->\r\n                   ");
      // Each pass reads eGuide.<i>.Role, eGuide.<i>.RoleType and eGuide.<i>.RoleDescription, so
      // these variables must exist for every index below eGuide.Role.Count.
      while (conduit.lt(conduit.var("i"), conduit.var("eGuide.Role.Count"))) {
        out.write("\r\n                        ");
        out.write("<OPTION value=\"");
        // The option value is role, type and description, each URL-encoded and joined by "$",
        // which setRoleListFocus splits apart again in the browser.
        out.print(com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var(new StringBuffer().append("eGuide.").append(conduit.var("i")).append(".Role").toString())));
        out.write("$");
        out.print(com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var(new StringBuffer().append("eGuide.").append(conduit.var("i")).append(".RoleType").toString())));
        out.write("$");
        out.print(com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var(new StringBuffer().append("eGuide.").append(conduit.var("i")).append(".RoleDescription").toString())));
        out.write("\">");
        // Only the role name is shown as the option text; the type and description stay in the
        // value.
        out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var(new StringBuffer().append("eGuide.").append(conduit.var("i")).append(".Role").toString())));
        out.write("\r\n                        ");
        conduit.inc("i");
      }
      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n                ");
      out.write("<table>\r\n                    ");
      out.write("<tr>\r\n                        ");
      out.write("<td valign=\"bottom\">\r\n                            ");
      out.write("<a href=\"javascript:removeSelectedRole()\">");
      out.write("<IMG src=\"");
      // Image path is modules URL plus "/dev/images/" plus a file name taken from the string
      // table, so the button image can differ per resource set.
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.ArrowRight.image")).toString());
      out.write("\" alt=\"");
      out.print(conduit.string("Button.ArrowRight.alt"));
      out.write("\" border=0>");
      out.write("</a>\r\n                        ");
      out.write("</td>\r\n                    ");
      out.write("</tr>\r\n                    ");
      out.write("<tr>\r\n                        ");
      out.write("<td valign=\"top\">\r\n                            ");
      out.write("<a href=\"javascript:addSelectedRole()\">");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.ArrowLeft.image")).toString());
      out.write("\" alt=\"");
      out.print(conduit.string("Button.ArrowLeft.alt"));
      out.write("\" border=0>");
      out.write("</a>\r\n                        ");
      out.write("</td>\r\n                    ");
      out.write("</tr>\r\n                ");
      out.write("</table>\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n                ");
      out.write("<SELECT name=\"AssignedRoles\" size=8 style=\"WIDTH: 180px\"\r\n                    multiple ondblclick=\"addSelectedRole()\"\r\n                    onchange=\"setRoleListFocus(this)\">\r\n                    ");
      out.write("<!-- ### Eventually implement this when we are editing vs. creating\r\n                    ");
      conduit.set("i", "0");
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<!--\r\n                        ");
      if (conduit.var("AssignedRoleList.Count").equals("0")) {
        out.write("\r\n                            ");
        out.write("<OPTION value=\"NoName\">");
        out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("Generic.EmptyListBracket")));
        out.write("\r\n                        ");
      }
      out.write("\r\n                        -->\r\n                    ");
      while (conduit.lt(conduit.var("i"), conduit.var("AssignedRoleList.Count"))) {
        out.write("\r\n                        ");
        out.write("<OPTION value=\"");
        out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.var(new StringBuffer().append("AssignedRoleList.Element.").append(conduit.var("i")).toString())));
        out.write("\">");
        out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var(new StringBuffer().append("AssignedRoleList.Element.").append(conduit.var("i")).toString())));
        out.write("\r\n                        ");
        conduit.inc("i");
      }
      out.write("\r\n                    -->\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n   \t");
      // The frame first loads the dev.Empty task; setRoleListFocus later replaces its document
      // with the role preview.
      out.write("<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"TaskAssignFrame\" width=\"550\" height=\"140\" scrolling=\"auto\" frameborder=\"0\">");
      out.write("</IFRAME>\r\n\r\n\t");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n      ");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"ruleabove\">\r\n      \t");
      // Back is a link rather than a submit control, so it posts only through backSelected after
      // the hidden fields have been changed.
      out.write("<a href=\"#\" onClick=\"javascript:backSelected();\">\r\n         \t");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Back.image")).toString());
      out.write("\" alt=\"");
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Back.alt")));
      out.write("\" border=0>");
      out.write("</a>\r\n            ");
      // An image input submits the form, so Next runs onSubmit and posts with the default merge
      // and nextState values.
      out.write("<INPUT type=image name=\"Next\" alt=\"");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Next.image")).toString());
      out.write("\" border=0>\r\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);;
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n   ");
      out.write("<BR>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Returns to the outer writer and discards output not yet flushed, so the error handling
      // does not follow a half-written page; output already sent by an include flush or autoflush
      // remains.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Only reached with a page context; a failure before one was obtained is not passed on from
      // here.
      if (pageContext != null)
        pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, returning the page context to the factory that issued
      // it.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }
}
