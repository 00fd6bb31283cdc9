/*
 * Renders the install step of the developer wizard as an HTML page: a form with one text field for
 * the container context, an object-selector include bound to that field, and Back, Install and
 * Finish image buttons. The request's JSPConduit c loads three string tables first, and every
 * later c.string lookup, c.set value and c.getPath include goes through that conduit. Each
 * button's inline script fills the hidden merge, nextState and Task.SelectedButton fields before
 * posting to webacc, so those three values choose the next page. Output is buffered so that a
 * failure can discard the unsent part of the page and pass the error to the page context.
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
 * "DeveloperCreate.jsp"
 ****************************************************************************
 *
 */

public final class DeveloperCreate_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_includes;

    public java.util.List getDependants() {
        return _jspx_includes;
    }

    /**
     * Writes the whole page in document order, so the order of the write, set and include calls
     * below is the order in which the markup reaches the browser.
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
            // The arguments give no error page URL, a session, an 8192-byte buffer and auto-flush;
            // only output still in that buffer can be cleared by the catch block, so a failure
            // after more than 8192 bytes may leave part of the page already sent.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the page writer, which the catch block restores into out
            // before clearing it.
            _jspx_out = out;

            out.write("\n");
            // The three stringTable calls come before any c.string lookup, so every key used below
            // is looked up with these tables loaded.
            com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");
c.stringTable("BaseResources");
            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            // Each text value is converted for where it lands: toDisplay for HTML text, toScript
            // inside a JavaScript string literal, and toTag for the hidden field value.
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("RBSManagement.BookObjectTypeTitle")));
            out.write("</TITLE>\n<LINK   href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
              
// Each include flushes out first (the last argument is true) and resolves its module-relative name
// through c.getPath; both script includes sit in the HEAD ahead of the page's own script.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n");
              
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // installSelected stops when checkRequiredFields reports an empty context name.
            // Otherwise it fills the hidden fields with fw.DeveloperCreate, DeveloperCreatePage
            // and CreateCreateButton and posts, which keeps the user on this step. backSelected
            // runs no check and routes to DeveloperFinishPage with BackCreateButton.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.DeveloperCreateForm.DC_InstallContext_Name.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function backSelected()\n    {\n        var form = document.DeveloperCreateForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperFinish\";\n        form.elements[\"nextState\"].value=\"DeveloperFinishPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"BackCreateButton\";\n        form.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function installSelected()\n    {\n        if(checkRequiredFields() == false)\n        {\n            return;\n        }\n\n        var form = document.DeveloperCreateForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperCreate\";\n        form.elements[\"nextState\"].value=\"DeveloperCreatePage\";\n        form.elements[\"Task.SelectedButton\"].value=\"CreateCreateButton\";\n");
            // finishSelected routes to HomePage with FinishCreateButton. checkRequiredFields
            // treats both a null and a zero-length value as missing.
            out.write("        form.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function finishSelected()\n    {\n        var form = document.DeveloperCreateForm;\n\n        form.elements[\"merge\"].value=\"fw.HomePage\";\n        form.elements[\"nextState\"].value=\"HomePage\";\n        form.elements[\"Task.SelectedButton\"].value=\"FinishCreateButton\";\n        form.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function checkRequiredFields()\n    {\n        var contextName = document.DeveloperCreateForm.DC_InstallContext_Name.value;\n\n        if ((contextName == null) || (contextName.length == 0))\n        {\n            alert(\"");
            // The required-name message is written inside the alert's double-quoted string, which
            // is why it uses the script conversion.
            out.print(com.novell.webaccess.common.JSPConduit.toScript(c.string("DevelopersForm.Create.NameRequired")));
            // checkDefaultKey reads which or keyCode to cover both browser event models. On Enter
            // (13) it calls finishSelected, so pressing Enter in the text field goes to the home
            // page without running the required-field check.
            out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n\tfunction checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         return(finishSelected());\n      }\n      return true;\n   }\n\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"");

					// Picks the onLoad handler from the session's DeviceType. When it equals
					// "default", the body runs returnFromOS(); onPageLoad(); otherwise it runs
					// only onPageLoad(), which focuses the context field.
					Object deviceType = session.getAttribute("DeviceType");
					if ( deviceType.equals("default")) {
				
            out.write("returnFromOS();");

					}
					
            // The form posts to webacc with taskId fw.Developer and error dev.GenErr fixed. merge,
            // nextState and Task.SelectedButton start empty and are filled only by the button
            // scripts, and a plain submit goes through finishSelected.
            out.write("onPageLoad()\">\n<form   name=\"DeveloperCreateForm\"\n        method=\"post\"\n        onSubmit=\"return(finishSelected())\"\n        action=\"webacc\">\n\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            // Sends the conduit's User.context value back with each post.
            out.print(com.novell.webaccess.common.JSPConduit.toTag(c.var("User.context")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");
 
    // The four WizardHeader values are set on the conduit before the header include, so they are
    // in place when it runs; Schema.Step9 supplies this step's subtitle.
    c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
    c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step9")));
    c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.Create.Step")));
    c.set("WizardHeader.helpFile", "base/xmlinstallfile_install.html");
            out.write("\n    ");
  JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\n\n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td height=\"16\" valign=\"middle\" class=\"mediumtext\">\n                <b>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("InstallPackage.rbsContainer")));
            out.write("</b>\n            </td>\n        </tr>\n        <tr>\n            <td height=\"16\" valign=\"middle\" class=\"mediumtext\">\n                <input  type=\"text\"\n                        name=\"DC_InstallContext_Name\"\n                        value=\"");
            // Prefills the context field from the conduit's SearchResults variable.
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.var("SearchResults")));
            out.write("\"\n                        size=\"45\"\n                        onkeypress=\"return checkDefaultKey(event)\">\n\t            ");
 	
	            // The OS.* values are set before the selector include. OS.Control names
	            // DC_InstallContext_Name, the text field above, so renaming that input also means
	            // changing this value.
	            c.set("OS.TypeFilter", "rbsCollection2");
	            c.set("OS.Control", "DC_InstallContext_Name");
	            c.set("OS.History", "true");
	
            out.write("\n\t            ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
            out.write("\n            </td>\n        </tr>\n        <tr>\n            <td>\n                <a href=\"#\" onClick=\"javascript:installSelected();return false\"><IMG src=\"");
            // Each image URL joins the modules URL, a folder and a file name from the string
            // table. The Install, Back and Finish buttons use /dev/images/, while the status
            // notice uses /fw/images/.
            out.print(c.getModulesUrl()+"/dev/images/" + c.string("Button.Install.image"));
            out.write("\" alt=\"");
            out.print( c.string("Button.Install.alt"));
            out.write("\" title=\"");
            out.print( c.string("Button.Install.alt"));
            out.write("\" border=0></a>\n            </td>\n        </tr>\n        <tr>\n            <td height=\"16\" valign=\"middle\" class=\"mediumtext\">\n                 <IMG src=\"");
            out.print(c.getModulesUrl()+"/fw/images/"+ c.string("StatusNotice.image"));
            out.write("\"\n                    alt=\"");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("StatusNotice.alt")));
            out.write("\"\n                    title=\"");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("StatusNotice.alt")));
            out.write("\" border=0>&nbsp\n                    ");
            out.print( com.novell.webaccess.common.JSPConduit.toDisplay(c.string("DevelopersForm.Create.OptionalInstall")));
            out.write("\n            </td>\n        </tr>\n    </table>\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:backSelected();return false\">\n                    <IMG src=\"");
            out.print(c.getModulesUrl()+"/dev/images/" + c.string("Button.Back.image"));
            out.write("\"\n                    alt=\"");
            out.print( c.string("Button.Back.alt"));
            out.write("\"\n                    title=\"");
            out.print( c.string("Button.Back.alt"));
            out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:finishSelected();return false\">\n                    <IMG src=\"");
            out.print(c.getModulesUrl()+"/dev/images/" + c.string("Button.Finish.image"));
            out.write("\"\n                    alt=\"");
            out.print( c.string("Button.Finish.alt"));
            out.write("\"\n                    title=\"");
            out.print( c.string("Button.Finish.alt"));
            out.write("\"\n                    border=0></a>");
            // The cancel control is included after Finish, in the same cell.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n");
            // The footer include is written after the form closes and before the body ends.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page without error handling. Any other throwable clears
            // the buffered output and is passed to handlePageException.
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
