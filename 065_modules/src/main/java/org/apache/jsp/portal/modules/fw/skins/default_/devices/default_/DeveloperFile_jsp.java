/*
 * Renders the first step of the developer wizard: a choice between a new file and an existing XML
 * file, with a file input that is enabled only for the existing-file choice. This form carries no
 * hidden routing fields. Instead, nextSelected and backSelected build a webacc query string
 * holding taskId, merge, nextState, Task.SelectedButton and error, set it as the form's action
 * with target Content, and submit. The conduit loads its string tables before any lookup, and the
 * WizardHeader values are set before the header include. Buffering and error handling follow the
 * same pattern as the install step.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/***************************************************************************
 * "DeveloperFile.jsp"
 ****************************************************************************
 *
 */

public final class DeveloperFile_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_includes;

    public java.util.List getDependants() {
        return _jspx_includes;
    }

    /**
     * Writes the page in document order, and each include lands at its own position in the markup.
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session, an 8192-byte buffer and auto-flush; only the part of
            // the page still in the buffer can be cleared on failure.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n");
            // Loads the three string tables before the first c.string lookup below.
            com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");
c.stringTable("BaseResources");
            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")));
            out.write("</TITLE>\n<LINK   href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            // nextSelected returns false when validation fails, which cancels the Enter keypress
            // or the submit. DF_FileSelection[1] is the second radio, DF_ExistingFile. When it is
            // checked, the file input's value is appended to the query unchanged, so a value of
            // a.xml gives &DF_FileSelection=DF_ExistingFile&DF_FileName=a.xml; the first radio
            // gives only &DF_FileSelection=DF_NewFile. The form is then posted to that URL in the
            // Content frame.
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n<script language=\"JavaScript\">\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function nextSelected()\n    {\n        if(checkRequiredFields() == false)\n        {\n            return false;\n        }\n\n        var form = document.DeveloperFileForm;\n\n        var strURL = \"webacc?\";\n        strURL += \"taskId=fw.Developer\";\n        strURL += \"&merge=fw.DeveloperModule\";\n        strURL += \"&nextState=DeveloperModulePage\";\n        strURL += \"&Task.SelectedButton=NextFileButton\";\n        strURL += \"&error=dev.GenErr\";\n\n        if(form.DF_FileSelection[1].checked == true)\n        {\n\n            strURL += \"&DF_FileSelection=DF_ExistingFile\";\n            strURL += \"&DF_FileName=\";\n            strURL += form.DF_FileName.value;\n        }\n        else\n        {\n            strURL += \"&DF_FileSelection=DF_NewFile\";\n        }\n\n\n        form.target = \"Content\";\n        form.action = strURL;\n        form.submit();\n    }\n\n\n    /*******************\n");
            // backSelected runs no validation and posts to DeveloperIntroPage with BackFileButton,
            // using the same Content target and query pattern.
            out.write("     * FUNCTION HEADER *\n     *******************/\n    function backSelected()\n    {\n        var form = document.DeveloperFileForm;\n\n        var strURL = \"webacc?\";\n        strURL += \"taskId=fw.Developer\";\n        strURL += \"&merge=fw.DeveloperIntro\";\n        strURL += \"&nextState=DeveloperIntroPage\";\n        strURL += \"&Task.SelectedButton=BackFileButton\";\n        strURL += \"&error=dev.GenErr\";\n\n        form.target = \"Content\";\n        form.action = strURL;\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkRequiredFields()\n    {\n        var form = document.DeveloperFileForm;\n\n        if(form.DF_FileSelection[1].checked == true)\n        {\n            var fileName = form.DF_FileName.value;\n            if ((fileName == null) || (fileName.length == 0))\n            {\n                alert(\"");
            // The missing-file message sits inside the alert's double-quoted literal, so it is
            // converted with toScript. This check applies only when the existing-file radio is
            // chosen.
            out.print( com.novell.webaccess.common.JSPConduit.toScript(c.string("DevelopersForm.FileOption.NoFile")));
            // enableTextBox disables the file input while the first radio is checked and enables
            // it otherwise. The body's onLoad calls it, so the input starts disabled under the
            // default new-file choice. checkDefaultKey sends Enter (13) to nextSelected and
            // returns its result.
            out.write("\");\n                return false;\n            }\n        }\n        return true;\n    }\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function enableTextBox()\n    {\n        var form = document.DeveloperFileForm;\n        if(form.DF_FileSelection[0].checked)\n        {\n            form.DF_FileName.disabled=true;\n        }\n        else\n        {\n           form.DF_FileName.disabled=false;\n\n        }\n        return true;\n    }\n     /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function disableFileBox()\n    {\n       var form = document.DeveloperFileForm;\n       form.DF_FileName.disabled=true;\n       return true;\n    }\n\n\n   function checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n            return nextSelected();\n\n      }\n      return true;\n   }\n\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"onLoad=\"enableTextBox()\" >\n");
            // onSubmit runs nextSelected, which replaces the fw.Developer action with the webacc
            // URL before submitting. The multipart encoding stays, so the file input is sent with
            // the post.
            out.write("<form   name=\"DeveloperFileForm\"\n        method=\"post\"\n\t     onSubmit=\"return(nextSelected());\"\n        action=\"fw.Developer\"\n        enctype=\"multipart/form-data\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");
 
    // The WizardHeader values are set before the header include so they are in place when it runs;
    // Schema.Step1 supplies this step's subtitle.
    c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
    c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step1")));
    c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.FileOption.Step")));
    c.set("WizardHeader.helpFile", "base/xmlinstallfile_createoredit.html");
            out.write("\n    ");
  JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\n \n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n    <!--<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n        <tr valign=\"baseline\"> \n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\"> \n                <div align=\"left\">");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("DevelopersForm.FileOption.Instruction")));
            // Radio order matters. DF_NewFile is index 0 and checked by default, and
            // DF_ExistingFile is index 1. The scripts test DF_FileSelection[0] and [1] by
            // position, so reordering these inputs would swap their meanings.
            out.write("</div>\n            </td>\n        </tr>\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n    </table>-->\n    \n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr valign=\"baseline\"> \n            <td class=\"mediumtext\">\n                <input  type=\"radio\"\n                        name=\"DF_FileSelection\"\n                        value=\"DF_NewFile\"\n                        checked onClick=\"enableTextBox()\"/>\n            </td>\n            <td class=\"mediumtext\">\n                ");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("DevelopersForm.FileOption.NewFile")));
            out.write("\n            </td>\n        </tr>\n        <tr valign=\"baseline\"> \n            <td class=\"mediumtext\">\n                <input  type=\"radio\"\n                        name=\"DF_FileSelection\"\n                        value=\"DF_ExistingFile\" onClick=\"enableTextBox()\"/>\n            </td>\n            <td class=\"mediumtext\">\n                ");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("DevelopersForm.FileOption.ExistingFile")));
            // The file input accepts text/xml and sends key presses to checkDefaultKey, so Enter
            // here advances the wizard.
            out.write("\n            </td>\n        </tr>\n        <tr valign=\"baseline\"> \n            <td>\n                &nbsp;\n            </td>\n            <td class=\"mediumtext\">\n                <input  type=\"file\"\n                        name=\"DF_FileName\"\n                        size=\"45\"\n                        accept=\"text/xml\" onkeypress=\"return checkDefaultKey(event)\"/>\n            </td>\n        </tr>\n    </table>\n    \n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr> \n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:backSelected();return false\">\n");
            out.write("                    <IMG src=\"");
            // Each button image URL joins the modules URL, /dev/images/ and a file name from the
            // string table; alt and title reuse the same string.
            out.print(c.getModulesUrl()+"/dev/images/" +c.string("Button.Back.image"));
            out.write("\"\n                    alt=\"");
            out.print(c.string("Button.Back.alt"));
            out.write("\"\n                    title=\"");
            out.print(c.string("Button.Back.alt"));
            out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:nextSelected();return false\">\n                    <IMG src=\"");
            out.print(c.getModulesUrl()+"/dev/images/" + c.string("Button.Next.image"));
            out.write("\"\n                    alt=\"");
            out.print(c.string("Button.Next.alt"));
            out.write("\"\n                    title=\"");
            out.print(c.string("Button.Next.alt"));
            out.write("\"\n                    border=0></a>");
            // The cancel control follows Next, in the same cell.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other throwable clears the buffered
            // output and goes to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releases the page context on every exit once the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
