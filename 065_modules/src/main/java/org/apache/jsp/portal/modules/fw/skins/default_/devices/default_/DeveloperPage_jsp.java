/*
 * Renders a popup HTML form in which a user enters a page identifier, either adding a new page or
 * renaming one, and returns the result to the window that opened it. On the server, a JSPConduit
 * taken from the request supplies localized strings, request variables, module URLs and include
 * paths, which are written into fixed markup along with two included fragments. In the browser,
 * the embedded script requires a non-empty name that, ignoring case, is absent from the
 * comma-separated page list. Only then does it hand the name and the add/modify mode to the opener
 * and close the popup. Any failure clears the buffered output and passes it to the page context,
 * which is always released at the end.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * HttpJspBase routes each request to _jspService; the class holds no per-request state in fields.
 */
public final class DeveloperPage_jsp extends HttpJspBase
                   implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Returns the shared static vector itself, as stored, to satisfy JspSourceDependent.
     */
    public List getDependants() {
      return dependants;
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
            // The content type and UTF-8 charset are set before the page context and its writer
            // are obtained, so the writer encodes with that charset.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are no error page URL, a session required, an 8192-character buffer
            // and autoflush on. The buffer is what lets the catch block below discard partial
            // output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

	    // Both resource tables, DevResources and FwResources, are named before any conduit.string
	    // lookup below, which reads keys such as DevelopersForm.* and Button.*.
	    JSPConduit conduit = JSPConduit.getJSPConduit(request);
	    conduit.stringTable("DevResources");
	    conduit.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // toDisplay wraps values placed in HTML text or attribute values. toScript is used instead
      // wherever a value lands inside a JavaScript string literal, as in the alert calls further
      // down.
      out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Task.DisplayName")));
      out.write("</TITLE>\n<LINK   href=\"");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n");
      // With flush set to true, everything buffered so far is written out before the included
      // fragment produces its own output.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // okSelected stops at the first failing check. On success it reads the name and the
      // AddOrModify hidden field and calls setPageInfo on window.opener, so the opening window
      // must define that function, and then it closes the popup.
      out.write("\n<script language=\"JavaScript\">\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function okSelected()\n    {\n        if(checkRequiredFields() == false)\n        {\n           return false;\n        }\n\n        if(checkDuplicateNames() == false)\n        {\n           return false;\n        }\n        var form = document.DeveloperPageForm;\n\n        var pageName = form.DP_TaskName_Name.value;\n        var addMod = form.AddOrModify.value;\n        window.opener.setPageInfo(pageName, addMod);\n        window.close();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function cancelSelected()\n    {\n        window.close();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        document.DeveloperPageForm.DP_TaskName_Name.focus();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkRequiredFields()\n    {\n        var pageName = document.DeveloperPageForm.DP_TaskName_Name.value;\n");
      out.write("\n        if ((pageName == null) || (pageName.length == 0))\n        {\n            alert(\"");
      out.print( JSPConduit.toScript(conduit.string("DevelopersForm.NameRequired")));
      // In ModifyPage mode an unchanged name passes at once, for example "News" against an old
      // name of "NEWS". Otherwise each comma-separated entry is compared in upper case: with the
      // list "Home,News", typing "news" matches the second entry, raises the alert and returns
      // false. An empty list splits into one empty entry, which a non-empty name never matches.
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function checkDuplicateNames()\n    {\n        var form = document.DeveloperPageForm;\n        \n        var oldName = form.Old_Page_Name.value;\n        var pageName = form.DP_TaskName_Name.value;\n        var addOrModify = form.AddOrModify.value;\n        \n        // If this is a modify, check to see if the name changed\n        if(addOrModify == \"ModifyPage\")\n        {\n            if(pageName.toUpperCase() == oldName.toUpperCase())\n            {\n                return true;\n            }\n        }\n        \n        var pageList = form.DP_Page_List_Name.value;\n        var pageArray = pageList.split(\",\");\n        \n        if(pageArray.length > 0)\n        {\n            for (i = 0; i < pageArray.length; i++)\n            {\n                if(pageName.toUpperCase() == pageArray[i].toUpperCase())\n                {\n                    alert(\"");
      out.print( JSPConduit.toScript(conduit.string("DevelopersForm.Page.NameExist")));
      // The form posts to webacc. The fw.Developer taskId and the dev.GenErr error value are fixed
      // in the markup, and onSubmit blocks the post whenever okSelected returns false.
      out.write("\");\n                    return false;\n                }\n            }\n        }\n        return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form   name=\"DeveloperPageForm\"\n        method=\"post\"\n        action=\"webacc\"\n        onSubmit='return(okSelected());'>\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("User.context")));
      out.write("\">\n            \n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n            \n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n            \n        <input  type=hidden\n                name=\"AddOrModify\"\n                value=\"");
      // AddOrModify_Value is what the script compares against the literal "ModifyPage" to decide
      // whether a rename check applies.
      out.print( JSPConduit.toDisplay(conduit.var("AddOrModify_Value")));
      out.write("\">\n            \n        <input  type=hidden\n                name=\"DP_Page_List_Name\"\n                value=\"");
      // The page list is sent as one comma-joined string, which checkDuplicateNames splits on
      // commas in the browser.
      out.print( JSPConduit.toDisplay(conduit.var("DP_Page_List_Value")));
      out.write("\">\n                    \n        <input  type=hidden\n                name=\"Old_Page_Name\"\n                value=\"");
      // Old_Page_Name receives the same DP_TaskName_Value as the visible text field, so the script
      // can tell in modify mode whether the user changed the name.
      out.print( JSPConduit.toDisplay(conduit.var("DP_TaskName_Value")));
      out.write("\">\n            \n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    ");

            		// Both header values are set on the conduit before the FormHeader_inc include
            		// runs, so they are already in place when that fragment executes.
            		conduit.set("FormHeader.title", JSPConduit.toDisplay(conduit.string("DevelopersForm.Page.PageInformation")));
            		conduit.set("FormHeader.helpFile", "base/xmlinstallfile_pageinfo.html");  
            	
      out.write("\n    ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/FormHeader_inc.jsp"), out, true);
      out.write("\n    \n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n       <tr> \n            <td colspan=\"2\" > \n                <div align=\"right\">\n                    <font color=\"#FF0000\" class=\"smalltext\">\n                        ");
      out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.RequiredField")));
      out.write("\n                    </font>\n                </div>\n            </td>\n        </tr>\n        <tr> \n            <td valign=\"middle\" class=\"mediumtext\">\n                ");
      out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Page.PageId")));
      out.write("\n            </td>\n            <td valign=\"baseline\" class=\"mediumtext\"> \n                <input  type=\"text\"\n                        name=\"DP_TaskName_Name\"\n                        value=\"");
      // The text field starts with the current page name, empty or otherwise, and is the field
      // that onPageLoad focuses.
      out.print( JSPConduit.toDisplay(conduit.var("DP_TaskName_Value")));
      out.write("\"\n                        size=\"30\">&nbsp;<font color=\"#FF0000\">*</font>\n            </td>\n        </tr>\n        <tr> \n            <td class=\"smalltext2d\">\n                &nbsp;\n            </td>\n            <td valign=\"top\" class=\"smalltext2d\"> \n                ");
      out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Page.PageIdExample")));
      out.write("\n            </td>\n        </tr>\n       <tr> \n            <td colspan=\"2\">\n                &nbsp;\n            </td>\n        </tr>\n\n    </table> \n    <table>\n     <tr> \n         <td valign=\"top\" class=\"smalltext2d\"> \n                ");
      out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Page.Note")));
      // The OK link calls okSelected directly and returns false, so the browser neither follows
      // "#" nor submits the form through this link.
      out.write("\n         </td>\n     </tr>\n    </table>\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr> \n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\"onClick=\"javascript:okSelected();return false\">\n                    <IMG src=\"");
      // The button image path is built from the modules URL, the fixed /dev/images/ folder and a
      // localized file name, so each locale can supply its own image.
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
      out.write("\"\n                    alt=\"");
      // Unlike the other values on the page, the alt and title texts are printed without
      // toDisplay.
      out.print( conduit.string("Button.OK.alt"));
      out.write("\"\n                    title=\"");
      out.print( conduit.string("Button.OK.alt"));
      out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:cancelSelected();return false\">\n                    <IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image"));
      out.write("\"\n                    alt=\"");
      out.print( conduit.string("Button.Cancel.alt"));
      out.write("\"\n                    title=\"");
      out.print( conduit.string("Button.Cancel.alt"));
      out.write("\"\n                    border=0></a>\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");

        } catch (Throwable t) {
            // A SkipPageException ends the page without further handling. Any other throwable
            // first empties the buffer, when one exists, so that half-written markup is dropped
            // before handlePageException takes over.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // This runs on success and on failure alike. The null check covers the case where no
            // factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
