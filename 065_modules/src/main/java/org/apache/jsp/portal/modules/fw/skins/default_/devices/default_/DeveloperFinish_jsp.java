/*
 * Renders the last step of a developer wizard as an HTML page. It loads three string tables
 * through JSPConduit, then writes a head with a stylesheet, included scripts and inline
 * JavaScript, then a form of hidden fields that the script functions fill in before posting back
 * to webacc. Wizard header values are stored with set before the header include runs, and the
 * Cancel include goes inside the button row. Throwables other than SkipPageException clear the
 * buffered output and go to the page context's handler, and the page context is released in
 * finally on every path.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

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

public final class DeveloperFinish_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static java.util.Vector _jspx_includes;

    /**
     * Meets the JspSourceDependent contract by returning the shared static list as is, without
     * copying or building it.
     */
    public List getDependants() {
        return _jspx_includes;
    }

    /**
     * Writes the page into out in a single pass, so the order of the write and print calls is the
     * order of the HTML; new output must go between the matching calls.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Each page object starts as null before the try so that catch and finally can test it
        // even when setup fails partway.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and writer exist, so
            // the writer is created with UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean no error page URL, a session is needed, an 8192-byte output
            // buffer is used, and the buffer flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the writer, kept so the catch block can clear the buffer of
            // the original writer.
            _jspx_out = out;

            out.write('\n');
 
	// The string tables are loaded before any string lookup, because every display text and image
	// name below is looked up by key in them.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");
	c.stringTable("BaseResources");

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            out.print( JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")) );
            out.write("</TITLE>\n<LINK   href=\"");
            out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n");
            // With its flush argument set to true, the include flushes what is buffered so far,
            // then writes the included page's output straight after the stylesheet link.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            // nextSelected and backSelected differ only in the merge, nextState and button values
            // they put into the hidden fields before submitting; those field names must match the
            // inputs written further down.
            out.write("\n<script language=\"JavaScript\">\n\n    //Global variables\n    var myWindow = null;\n \n   \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function nextSelected()\n    {\n        var form = document.FinishPageForm;\n        \n        form.elements[\"merge\"].value=\"fw.DeveloperCreate\";\n        form.elements[\"nextState\"].value=\"DeveloperCreatePage\";\n        form.elements[\"Task.SelectedButton\"].value=\"NextFinishButton\";\n        form.submit();\n    }\n   \n   \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function backSelected()\n    {\n        var form = document.FinishPageForm;\n                \n        form.elements[\"merge\"].value=\"fw.DeveloperSummary\";\n        form.elements[\"nextState\"].value=\"DeveloperSummaryPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"BackFinishButton\";\n        form.submit();\n    }\n   \n \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function saveSelected()\n    {\n        var form = document.FinishPageForm;\n");
            // saveSelected reuses one popup. It opens a new window only when none exists or the
            // last one was closed, and otherwise it just brings that window to the front.
            out.write("        var browser = form.Browser_name.value;\n        \n         if ((myWindow == null) || myWindow.closed)\n         {\n             var strUrl = \"webacc?taskId=fw.Developer&merge=fw.XMLFileData&User.context=");
            // The context is URL-encoded as UTF-8 because it sits inside a query string; if the
            // variable is null, String.valueOf turns it into the text "null".
            out.print( java.net.URLEncoder.encode(String.valueOf(c.var("User.context")), "UTF-8") );
            out.write("&nextState=OutputXML&Task.SelectedButton=SaveFinishButton\";\n             var winOptions = \"toolbar=no,location=no,directories=no,menubar=yes,scrollbars=yes,resizable=yes,width=575,height=600\";\n             myWindow = window.open(strUrl, \"\", winOptions);\n         }\n         else\n         {\n             myWindow.focus();\n         }\n\n    }\n   \n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form   name=\"FinishPageForm\"\n        method=\"post\"\n        action=\"webacc\">\n        \n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n            \n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n                    \n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n                    \n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            // The same context goes into a hidden field. Here it passes through toDisplay, not URL
            // encoding, because it sits in an attribute value and not a URL.
            out.print( JSPConduit.toDisplay(c.var("User.context")) );
            out.write("\">\n                    \n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n                    \n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n                    \n        <input  type=hidden\n                name=\"XML_File_Content_Name\"\n                value=\"");
            // The field named XML_File_Content_Name carries the value of the variable
            // XML_File_Content_Value.
            out.print( JSPConduit.toDisplay(c.var("XML_File_Content_Value")) );
            out.write("\">\n                    \n        <input  type=hidden\n                name=\"Browser_name\"\n                value=\"");
            // The browser name is stored here so that saveSelected can read it back through
            // form.Browser_name.
            out.print( JSPConduit.toDisplay(c.var("Browser.name")) );
            out.write("\">\n \n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");

	    // The header title, subtitle, instruction and help file are set before the header include
	    // on the lines below, so they are already in place when it runs.
	    c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
	    c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step8")));
	    c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.Finish.Step")));
	    // The help file is a fixed relative path and is set without toDisplay.
	    c.set("WizardHeader.helpFile", "base/xmlinstallfile_save.html");
	    
            out.write("\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\n                \n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n    <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n        <tr valign=\"baseline\"> \n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\"> \n                <div align=\"left\">");
            out.print( JSPConduit.toDisplay(c.string("DevelopersForm.Finish.Instruction")) );
            out.write("</div>\n            </td>\n        </tr>\n        <tr valign=\"baseline\"> \n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n                &nbsp;\n            </td>\n        </tr>\n        </tr>\n        <tr valign=\"baseline\">\n            <td>\n               <A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
            out.print( c.var("TempInstall.XML.FileName"));
            out.write( "\" target=\"Empty\"><IMG src=\"" );
            // Each image URL is the modules URL, then a folder, then the image file name taken
            // from the string table, so an image is changed by its key and not by this code.
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.SaveAs.image") );
            out.write( "\" alt=\"" );
            out.print( c.string("Button.SaveAs.alt") );
            out.write( "\" title=\"" );
            out.print( c.string("Button.SaveAs.alt") );
            out.write( "\" border=0></A>\n            </td>\n        </tr>\n   </table>\n   <table>\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                 <IMG src=\"" );
            // The notice icon comes from the fw images folder, while the buttons come from the dev
            // images folder.
            out.print( c.getModulesUrl() + "/fw/images/" + c.string("StatusNotice.image") );
            out.write( "\"\n                    alt=\"" );
            out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
            out.write( "\"\n                    title=\"" );
            out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
            out.write( "\" border=0>&nbsp\n                    ");
            out.print( JSPConduit.toDisplay(c.string("DevelopersForm.Finish.MustSave")) );
            // The Back and Next anchors return false from onClick, so the browser does not follow
            // the "#" href and only the script's form submit takes place.
            out.write("\n            </td>\n        </tr>\n    </table>\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr> \n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:backSelected();return false\">\n                    <IMG src=\"" );
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
            out.write( "\"\n                    alt=\"" );
            out.print( c.string("Button.Back.alt") );
            out.write( "\"\n                    title=\"" );
            out.print( c.string("Button.Back.alt") );
            out.write( "\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:nextSelected();return false\">\n                    <IMG src=\"" );
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
            out.write( "\"\n                    alt=\"" );
            out.print( c.string("Button.Next.alt") );
            out.write( "\"\n                    title=\"" );
            out.print( c.string("Button.Next.alt") );
            out.write( "\"\n                    border=0></a>");
            // The Cancel include is written inside the same table cell as Back and Next, so its
            // output lines up with those buttons.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page without any error handling; any other throwable
            // goes through the steps below.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // A buffer size of zero means the writer has no buffer, so there is nothing to
                // clear; otherwise the partial page is dropped before the error is handled.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released even after an error; the null check covers a failure in
            // getDefaultFactory, which would leave no factory to release it with.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
