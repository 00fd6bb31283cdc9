/*
 * Renders one wizard step as an HTML page: a list of developer pages with add, delete, modify,
 * back and next controls, and a header, shared scripts and a cancel button pulled in from other
 * pages. Text comes from three string tables loaded onto the request's JSPConduit. Values such as
 * taskId, User.context and the list elements are read from that same conduit. The emitted scripts
 * fill the hidden fields merge, nextState and Task.SelectedButton, then post the form to "webacc"
 * or open a popup on that URL, so those three values decide where the server goes next. The page
 * context is created at the start of each request and released in the finally block.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class DeveloperPageList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    /**
     * Hands the static dependants field to the JSP runtime through JspSourceDependent; the field
     * itself is returned, not a copy.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Runs once per request and writes the whole page in document order, so the ordering of
     * writes, conduit calls and includes below is the ordering of the HTML.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            jspFactory = JspFactory.getDefaultFactory();
            // The content type and UTF-8 charset are set before the page context and its writer
            // exist, so the encoding applies to everything written through out.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean no error page URL, a session is taken part in, an 8192-byte
            // buffer and autoflush on; with autoflush, output beyond a full buffer is already
            // sent, so the catch block can only discard what is still buffered.
            pageContext = jspFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
 
// The string tables are loaded before the first c.string lookup; each later c.string key is looked
// up on this conduit.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");
c.stringTable("BaseResources");
 
out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// toDisplay wraps values that land in HTML text or attributes, while toScript below wraps the one
// text placed inside a JavaScript string literal.
out.print( JSPConduit.toDisplay( c.string("DevelopersForm.Task.DisplayName") ) );
out.write("</TITLE>\n<LINK   href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
 
	// The single path variable is reused for every include; each include passes flush true, so
	// text written so far is flushed first and the included output lands at this point.
	String path = "dev/MoveListItems_inc.jsp";
	JspRuntimeLibrary.include( request, response, c.getPath(path), out, true );
 
out.write('\n');
 
	path = "dev/eMFrameScripts_inc.jsp";
	JspRuntimeLibrary.include( request, response, c.getPath(path), out, true );
 
// addSelected keeps at most one popup in myWindow: it opens a new window only when none exists or
// the last one was closed, otherwise it focuses the open one.
out.write("\n\n<script language=\"JavaScript\">\n\n    //Global variables\n    var myWindow = null;\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function addSelected()\n    {\n        if ((myWindow == null) || myWindow.closed)\n        {\n            var strUrl = \"webacc?taskId=");
// taskId and User.context are copied into the popup URL so the popup request stays in the same
// task and user context as this page.
out.print( JSPConduit.toDisplay( c.var("taskId")) );
out.write("&merge=fw.DeveloperPage&User.context=");
out.print( JSPConduit.toDisplay( c.var("User.context")) );
// deleteSelected does nothing when no option is selected or the list is empty, and also does
// nothing when the user cancels the confirm dialog.
out.write("&nextState=DeveloperPagePage&Task.SelectedButton=AddPageListButton\";\n            var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=575,height=410\";\n            myWindow = window.open(strUrl, \"\", winOptions);\n        }\n        else\n        {\n            myWindow.focus();\n        }\n    }\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function deleteSelected()\n    {\n        var form = document.DeveloperPageListForm;\n\n        if((form.List.selectedIndex == -1) || (form.List.length == 0))\n        {\n            return;\n        }\n\n        if(confirm(\"");
out.print( JSPConduit.toScript(c.string("DevelopersForm.DeleteObject")) );
out.write("\")== false)\n        {\n            return;\n        }\n\n        form.elements[\"merge\"].value=\"fw.DeveloperPageList\";\n        form.elements[\"nextState\"].value=\"DeveloperPageListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"DeletePageListButton\";\n        form.elements[\"Selected_Item\"].value=form.List.options[form.List.selectedIndex].value;\n        form.submit();\n   }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function modifySelected()\n    {\n        var form = document.DeveloperPageListForm;\n\n        if((form.List.selectedIndex == -1) || (form.List.length == 0))\n        {\n            return;\n        }\n\n        if ((myWindow == null) || myWindow.closed)\n        {\n            var selectedItem = form.List.options[form.List.selectedIndex].value;\n            var strUrl = \"webacc?taskId=");
out.print( JSPConduit.toDisplay( c.var("taskId")) );
out.write("&merge=fw.DeveloperPage&User.context=");
out.print( JSPConduit.toDisplay( c.var("User.context")) );
// modifySelected passes the chosen option value as Selected_Item through urlEncode; the emitted
// onPageLoad sorts the list and preselects the first option, so a non-empty list starts with a
// selection.
out.write("&nextState=DeveloperPagePage&Task.SelectedButton=ModifyPageListButton&Selected_Item=\"+urlEncode(selectedItem);\n            var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=575,height=410\";\n            myWindow = window.open(strUrl, \"\", winOptions);\n        }\n        else\n        {\n            myWindow.focus();\n        }\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function nextSelected()\n    {\n        var form = document.DeveloperPageListForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperBookList\";\n        form.elements[\"nextState\"].value=\"DeveloperBookListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"NextPageListButton\";\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function backSelected()\n    {\n        var form = document.DeveloperPageListForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperTaskList\";\n        form.elements[\"nextState\"].value=\"DeveloperTaskListPage\";\n");
out.write("        form.elements[\"Task.SelectedButton\"].value=\"BackPageListButton\";\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        var form = document.DeveloperPageListForm;\n\n        sortLists(form.List);\n\n        if( form.List.length > 0 )\n        {\n            form.List.options[0].selected=true;\n        }\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function setPageInfo(pageName, addMod)\n    {\n        var form = document.DeveloperPageListForm;\n\n        form.elements[\"DP_TaskName_Name\"].value = pageName;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperPageList\";\n        form.elements[\"nextState\"].value=\"DeveloperPageListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"OkPageButton\";\n        form.elements[\"AddOrModify\"].value=addMod;\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n\tfunction checkDefaultKey(evt)\n");
// Pressing Enter in the list and submitting the form both run nextSelected, so the default action
// of this step is to move to the book list.
out.write("   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         return(nextSelected());\n      }\n      return true;\n   }\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form   name=\"DeveloperPageListForm\"\n        method=\"post\"\n        onSubmit=\"return(nextSelected())\"\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
out.print( JSPConduit.toDisplay( c.var("User.context")) );
// AddOrModify starts with the conduit value AddOrModify_Value; setPageInfo overwrites it before
// posting with OkPageButton.
out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Selected_Item\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DP_TaskName_Name\"\n                value=\"\">\n\n        <input   type=hidden\n                name=\"AddOrModify\"\n                value=\"");
out.print( JSPConduit.toDisplay( c.var("AddOrModify_Value")) );
out.write("\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");


    // The title, subtitle and instruction are passed through toDisplay before they are stored,
    // while helpFile is stored as a plain relative path. All four are set on the conduit just
    // ahead of the header include below, and nothing else in this page reads them.
    c.set("WizardHeader.title", JSPConduit.toDisplay( c.string("DevelopersForm.Wizard.Header") ) );
    c.set("WizardHeader.subtitle", JSPConduit.toDisplay( c.string("Schema.Step5") ) );
    c.set("WizardHeader.instruction", JSPConduit.toDisplay( c.string("DevelopersForm.PageList.Step") ) );
    c.set("WizardHeader.helpFile", "base/xmlinstallfile_definepages.html");

out.write("\n    ");
 path = "dev/WizardHeader_inc.jsp";
	JspRuntimeLibrary.include( request, response, c.getPath(path), out, true );
 
out.write("\n\n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n    <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n                <div align=\"left\">");
out.print( JSPConduit.toDisplay( c.string("DevelopersForm.PageList.Instruction") ) );
out.write("</div>\n            </td>\n        </tr>\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n    </table>\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <table border=\"0\" cellspacing=\"4\" cellpadding=\"0\">\n        <tr>\n            <td class=\"mediumtext\">\n                <b>");
out.print( JSPConduit.toDisplay( c.string("DevelopersForm.PageList.Pages") ) );
out.write("\n            </td>\n        </tr>\n        <tr>\n            <td>\n                <select size=\"10\" name=\"List\" style=\"WIDTH: 250px\" onkeypress=\"return checkDefaultKey(event)\">\n                    ");

                    // The counter i lives on the conduit as the string "0" rather than as a Java
                    // local. The loop test is c.lt between i and List.Count, and c.inc advances i
                    // after each option is written.
                    c.set( "i", "0" );
                    while (c.lt(c.var("i"), c.var("List.Count") ) )
                    {

out.write("\n                        <OPTION value=\"");
// Each option uses the same List.Element entry for its value and its label, so the Selected_Item
// that delete and modify send is the name the user sees.
out.print( JSPConduit.toDisplay( c.var("List.Element." + c.var("i") )) );
out.write("\">");
out.print( JSPConduit.toDisplay( c.var("List.Element." + c.var("i") )) );
out.write("\n                    ");

                        c.inc("i");
                    }

out.write("\n                </select>\n            </td>\n            <td valign=\"top\" align=\"center\">\n                <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:addSelected();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/iconadd.gif" );
out.write("\" alt=\"");
out.print( c.string("Button.Add.alt") );
out.write("\" title=\"");
out.print( c.string("Button.Add.alt") );
out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:deleteSelected();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/iconremove.gif" );
out.write("\" alt=\"");
out.print( c.string("Button.Delete.alt") );
out.write("\" title=\"");
out.print( c.string("Button.Delete.alt") );
out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:modifySelected();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/iconedit.gif" );
out.write("\" alt=\"");
out.print( c.string("Button.Modify.alt") );
out.write("\" title=\"");
out.print( c.string("Button.Modify.alt") );
out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                </table>\n            </td>\n        </tr>\n    </table>\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:backSelected();return false\">\n                    <IMG src=\"");
// The file name of the back image is itself taken from the string table and added to the modules
// image folder, so each table entry chooses which image is shown.
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
out.write("\"\n                    alt=\"");
out.print( c.string("Button.Back.alt") );
out.write("\"\n                    title=\"");
out.print( c.string("Button.Back.alt") );
out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:nextSelected();return false\">\n                    <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
out.write("\"\n                    alt=\"");
out.print( c.string("Button.Next.alt") );
out.write("\"\n                    title=\"");
out.print( c.string("Button.Next.alt") );
out.write("\"\n                    border=0></a>");
 // The cancel include is written into the same table cell as the back and next links, after them.
 path = "dev/Cancel_inc.jsp";
		JspRuntimeLibrary.include( request, response, c.getPath(path), out, true );
 
out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");
 
        } catch( Throwable t ) {
            // A SkipPageException ends the page with no further handling. Any other throwable
            // resets out to the writer saved at the start, discards the output still in its buffer
            // and passes the throwable to the page context for handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Release sits in finally so the page context obtained from the factory is handed back
            // whether the page completed or threw.
            if (jspFactory != null) jspFactory.releasePageContext(_jspx_page_context);
        }
    }
}
