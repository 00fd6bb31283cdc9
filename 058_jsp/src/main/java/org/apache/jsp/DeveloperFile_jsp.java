/*
 * Renders the HTML step of a developer wizard where the user picks between creating a new file and
 * opening an existing one. Each request loads three string tables into the request's conduit, then
 * writes the page with localized text, scripts that build a webacc query URL and submit the form,
 * and two included fragments for the wizard header and the cancel control. The wizard header
 * values are stored on the conduit before the header fragment is included. Any failure clears the
 * buffered output and passes the error to the page context, and the page context is released on
 * every path.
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

/**
 *  JSP that lets the developer choose between a new and an existing file.
 *
 */
public class DeveloperFile_jsp extends HttpJspBase {

    private static Vector includes;

    public List getIncludes() {
        return includes;
    }

    /**
     * Builds the whole response in one pass: it acquires the page context and writer, looks up
     * strings through the conduit, writes markup and scripts in document order, and releases the
     * context in the finally block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            factory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and writer are
            // obtained, so the UTF-8 charset applies to everything written.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are: no error page URL, a session is required, an 8192-character output
            // buffer, and autoflush when that buffer fills.
            pageContext = factory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the catch block can restore it before clearing output.
            _jspx_out = out;
   out.write("\r\n");

 // Get required objects
    JSPConduit conduit = JSPConduit.getJSPConduit(request);

    // Fill the string table
    conduit.stringTable("DevResources");
    // All three tables are loaded before the first conduit.string lookup below; every
    // DevelopersForm.*, Schema.* and Button.* key on the page is read after this point.
    conduit.stringTable("FwResources");
    conduit.stringTable("BaseResources");

   out.write("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
    // Strings that land in HTML text go through toDisplay, while the alert message further down
    // goes through toScript because it sits inside a double-quoted JavaScript string literal.
    out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Task.DisplayName")));
   out.write("</TITLE>\r\n<LINK   href=\"");
    out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
   // nextSelected stops if validation fails, then builds the query string. When radio index 1
   // (existing file) is checked it appends the file name field's value; for example "a.xml" gives
   // "...&DF_FileSelection=DF_ExistingFile&DF_FileName=a.xml", and otherwise only
   // "&DF_FileSelection=DF_NewFile" is added. It then submits into the "Content" frame.
   out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n\r\n<script language=\"JavaScript\">\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function nextSelected()\r\n    {\r\n        if(checkRequiredFields() == false)\r\n        {\r\n            return false;\r\n        }\r\n\r\n        var form = document.DeveloperFileForm;\r\n\r\n        var strURL = \"webacc?\";\r\n        strURL += \"taskId=fw.Developer\";\r\n        strURL += \"&merge=fw.DeveloperModule\";\r\n        strURL += \"&nextState=DeveloperModulePage\";\r\n        strURL += \"&Task.SelectedButton=NextFileButton\";\r\n        strURL += \"&error=dev.GenErr\";\r\n\r\n        if(form.DF_FileSelection[1].checked == true)\r\n        {\r\n\r\n            strURL += \"&DF_FileSelection=DF_ExistingFile\";\r\n            strURL += \"&DF_FileName=\";\r\n            strURL += form.DF_FileName.value;\r\n        }\r\n        else\r\n        {\r\n            strURL += \"&DF_FileSelection=DF_NewFile\";\r\n        }\r\n\r\n\r\n        form.target = \"Content\";\r\n        form.action = strURL;\r\n        form.submit();\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n");
   // backSelected sends the same task to the intro page without validating. checkRequiredFields
   // rejects an empty file name only when the existing-file radio is chosen, and it shows the
   // localized NoFile message.
   out.write("     *******************/\r\n    function backSelected()\r\n    {\r\n        var form = document.DeveloperFileForm;\r\n\r\n        var strURL = \"webacc?\";\r\n        strURL += \"taskId=fw.Developer\";\r\n        strURL += \"&merge=fw.DeveloperIntro\";\r\n        strURL += \"&nextState=DeveloperIntroPage\";\r\n        strURL += \"&Task.SelectedButton=BackFileButton\";\r\n        strURL += \"&error=dev.GenErr\";\r\n\r\n        form.target = \"Content\";\r\n        form.action = strURL;\r\n        form.submit();\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function checkRequiredFields()\r\n    {\r\n        var form = document.DeveloperFileForm;\r\n\r\n        if(form.DF_FileSelection[1].checked == true)\r\n        {\r\n            var fileName = form.DF_FileName.value;\r\n            if ((fileName == null) || (fileName.length == 0))\r\n            {\r\n                alert(\"");
    out.print(JSPConduit.toScript(conduit.string("DevelopersForm.FileOption.NoFile")));
   // enableTextBox disables the file input while radio index 0 (new file) is checked.
   // disableFileBox runs on load, and checkDefaultKey sends the Enter key (code 13) to
   // nextSelected.
   out.write("\");\r\n                return false;\r\n            }\r\n        }\r\n        return true;\r\n    }\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function enableTextBox()\r\n    {\r\n        var form = document.DeveloperFileForm;\r\n        if(form.DF_FileSelection[0].checked)\r\n        {\r\n            form.DF_FileName.disabled=true;\r\n        }\r\n        else\r\n        {\r\n           form.DF_FileName.disabled=false;\r\n\r\n        }\r\n        return true;\r\n    }\r\n     /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function disableFileBox()\r\n    {\r\n       var form = document.DeveloperFileForm;\r\n       form.DF_FileName.disabled=true;\r\n       return true;\r\n    }\r\n\r\n\r\n   function checkDefaultKey(evt)\r\n   {\r\n      var keyCode = evt.which ? evt.which : evt.keyCode;\r\n      // 13 is the Enter key code\r\n      if (keyCode == 13)\r\n      {\r\n            return nextSelected();\r\n\r\n      }\r\n      return true;\r\n   }\r\n\r\n\r\n\r\n");
   out.write("</SCRIPT>\r\n");
   out.write("</HEAD>\r\n\r\n");
   // The file box starts disabled because the new-file radio is the one checked by default, which
   // keeps the page consistent with enableTextBox.
   out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"onLoad=\"disableFileBox()\" >\r\n");
   // Multipart encoding is what lets the file input's content be posted, and onSubmit routes an
   // ordinary submit through the same nextSelected logic as the Next button.
   out.write("<form   name=\"DeveloperFileForm\"\r\n        method=\"post\"\r\n\t     onSubmit=\"return(nextSelected());\"\r\n        action=\"fw.Developer\"\r\n        enctype=\"multipart/form-data\">\r\n\r\n\t");
   out.write("<!-- ************ -->\r\n\t");
   out.write("<!-- HEADER TABLE -->\r\n\t");
   out.write("<!-- ************ -->\r\n    ");

        // Set Wizard header bean
        // set the title and the instructions
		conduit.set("WizardHeader.title", JSPConduit.toDisplay(conduit.string("DevelopersForm.Wizard.Header")));
        // These header values are stored on the conduit before the header fragment is included
        // below, so they are already set when that fragment runs.
        conduit.set("WizardHeader.subtitle", JSPConduit.toDisplay(conduit.string("Schema.Step1")));
		conduit.set("WizardHeader.instruction", JSPConduit.toDisplay(conduit.string("DevelopersForm.FileOption.Step")));
        // The help page path is fixed and is not looked up through the string tables.
        conduit.set("WizardHeader.helpFile", "base/xmlinstallfile_createoredit.html");
        
    
   out.write("\r\n    ");
  // The last argument flushes the output written so far before the header fragment writes its own
  // output.
  JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
   out.write("\r\n \r\n\t");
   out.write("<!-- ************************* -->\r\n\t");
   out.write("<!-- STEPS & INSTRUCTION TABLE -->\r\n\t");
   out.write("<!-- ************************* -->\r\n    ");
   // The instruction table is wrapped in an HTML comment, so the browser does not show it, even
   // though its localized text is still looked up and written.
   out.write("<!--");
   out.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\r\n        ");
   out.write("<tr valign=\"baseline\"> \r\n            ");
   out.write("<td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"smalltext2c\"> \r\n                ");
   out.write("<div align=\"left\">");
    out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.FileOption.Instruction")));
   out.write("</div>\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n        ");
   out.write("<tr valign=\"baseline\">\r\n            ");
   out.write("<td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n    ");
   out.write("</table>-->\r\n    \r\n    ");
   out.write("<!-- ************* -->\r\n    ");
   out.write("<!-- CONTENT TABLE -->\r\n    ");
   out.write("<!-- ************* -->\r\n    ");
   out.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n        ");
   out.write("<tr valign=\"baseline\"> \r\n            ");
   out.write("<td class=\"mediumtext\">\r\n                ");
   // This radio is index 0 of DF_FileSelection, and the scripts depend on that index. Being
   // checked by default makes "new file" the starting choice.
   out.write("<input  type=\"radio\"\r\n                        name=\"DF_FileSelection\"\r\n                        value=\"DF_NewFile\"\r\n                        checked onClick=\"enableTextBox()\"/>\r\n            ");
   out.write("</td>\r\n            ");
   out.write("<td class=\"mediumtext\">\r\n                ");
    out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.FileOption.NewFile")));
   out.write("\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n        ");
   out.write("<tr valign=\"baseline\"> \r\n            ");
   out.write("<td class=\"mediumtext\">\r\n                ");
   // This radio is index 1 of DF_FileSelection. nextSelected and checkRequiredFields test this
   // index to decide whether a file name is required and sent.
   out.write("<input  type=\"radio\"\r\n                        name=\"DF_FileSelection\"\r\n                        value=\"DF_ExistingFile\" onClick=\"enableTextBox()\"/>\r\n            ");
   out.write("</td>\r\n            ");
   out.write("<td class=\"mediumtext\">\r\n                ");
    out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.FileOption.ExistingFile")));
   out.write("\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n        ");
   out.write("<tr valign=\"baseline\"> \r\n            ");
   out.write("<td>\r\n                &nbsp;\r\n            ");
   out.write("</td>\r\n            ");
   out.write("<td class=\"mediumtext\">\r\n                ");
   // Pressing Enter in the file box goes through checkDefaultKey, which runs the same path as the
   // Next button. The accept attribute only hints the browser's file picker toward XML.
   out.write("<input  type=\"file\"\r\n                        name=\"DF_FileName\"\r\n                        size=\"45\"\r\n                        accept=\"text/xml\" onkeypress=\"return checkDefaultKey(event)\"/>\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n    ");
   out.write("</table>\r\n    \r\n\t");
   out.write("<!-- ************ -->\r\n\t");
   out.write("<!-- BUTTON TABLE -->\r\n\t");
   out.write("<!-- ************ -->\r\n    ");
   out.write("<table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\r\n        ");
   out.write("<tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\r\n            ");
   out.write("<td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
   out.write("</td>\r\n            ");
   out.write("<td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n        ");
   out.write("<tr> \r\n            ");
   out.write("<td colspan=\"2\" height=\"23\" class=\"ruleabove\">\r\n                ");
   // Returning false stops the browser from following the "#" href after backSelected has
   // submitted the form.
   out.write("<a href=\"#\" onClick=\"javascript:backSelected();return false\">\r\n                    ");
   out.write("<IMG src=\"");
    // The image URL is the modules URL plus the localized image file name, so each locale can
    // supply its own button image. The same alt string also serves as the tooltip.
    out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image"));
   out.write("\"\r\n                    alt=\"");
    out.print(conduit.string("Button.Back.alt"));
   out.write("\"\r\n                    title=\"");
    out.print(conduit.string("Button.Back.alt"));
   out.write("\"\r\n                    border=0>");
   out.write("</a>\r\n                ");
   out.write("<a href=\"#\" onClick=\"javascript:nextSelected();return false\">\r\n                    ");
   out.write("<IMG src=\"");
    out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image"));
   out.write("\"\r\n                    alt=\"");
    out.print(conduit.string("Button.Next.alt"));
   out.write("\"\r\n                    title=\"");
    out.print(conduit.string("Button.Next.alt"));
   out.write("\"\r\n                    border=0>");
   out.write("</a>");
  // The cancel fragment is included in the same table cell right after the Next button, and it
  // also flushes the output first.
  JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
   out.write("\r\n            ");
   out.write("</td>\r\n        ");
   out.write("</tr>\r\n    ");
   out.write("</table>\r\n");
   out.write("</form>\r\n");
   out.write("</BODY>");
   out.write("</HTML>\r\n\r\n");
        } catch (Throwable t) {
            // Restores the writer captured at setup so the buffer cleared is the page's own
            // output.
            out = _jspx_out;
            // Buffered, unflushed page output is discarded so partial HTML does not precede the
            // error handling. An unbuffered writer, with a buffer size of 0, is left alone.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) {
                // A failure before the page context exists leaves nothing to report through, so
                // the error is then dropped and the method simply returns.
                pageContext.handlePageException(t);
            }
            return;
        } finally {
            if (factory != null) { 
                // Runs on success and on failure alike, so every acquired page context is returned
                // to the factory. The null check on the factory covers a failure before it was
                // obtained.
                factory.releasePageContext(pageContext);
            }
        }
    }

}
