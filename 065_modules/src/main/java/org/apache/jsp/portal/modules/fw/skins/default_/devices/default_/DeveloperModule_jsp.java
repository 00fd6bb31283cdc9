/*
 * Renders a wizard step of a developer tool where the user enters a module id, version number,
 * resource file name and description, then posts them to "webacc". The service method gets a page
 * context from the default JSP factory and a JSPConduit for the request, loads three string
 * tables, and writes fixed markup mixed with localized strings and request variables. Shared
 * fragments (frame scripts, wizard header, cancel button) are included partway through the output.
 * The generated JavaScript fills the hidden merge, nextState and Task.SelectedButton fields before
 * submitting, which picks the following step (DeveloperRoleListPage) or the previous one
 * (DeveloperFilePage).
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
 * Servlet class for one page, with all request handling in _jspService; JspSourceDependent lets
 * the container ask it for the list of files the page depends on.
 */
public final class DeveloperModule_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Static dependency list that getDependants reports to the container.
     */
    private static Vector _jspx_dependants;

    /**
     * Returns the static field as it stands, with no copy.
     */
    public List getDependants() {
	return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass; the try covers all output, so a failure at any step
     * reaches the same cleanup and exception handling below.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

          // Every local starts as null so the catch and finally blocks can tell how far setup got
          // before a failure, for example skipping the release when the factory was never
          // obtained.
          JspFactory factory = null;
          PageContext pageContext = null;
          HttpSession session = null;
          ServletContext application = null;
          ServletConfig config = null;
          JspWriter out = null;
          Object page = this;
          JspWriter _jspx_out = null;
          PageContext _jspx_page_context = null;

    	try {
            factory = JspFactory.getDefaultFactory();
            // Set before the page context and writer exist and before any output, so the UTF-8
            // charset covers the whole response.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are no error page URL, a session required, an 8192-byte output buffer and
            // autoflush on, so output beyond 8192 bytes is flushed rather than raising an
            // overflow.
            pageContext = factory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the first writer so the catch block clears that writer's buffer even if out
            // has been reassigned by then.
            _jspx_out = out;

                out.write('\n');

                    // One conduit per request; every localized string and request variable on the
                    // page is read through it.
                    JSPConduit conduit = JSPConduit.getJSPConduit(request);
                    // The three tables are loaded before the first conduit.string call, which
                    // reads keys such as DevelopersForm.Task.DisplayName from them.
                    conduit.stringTable("DevResources");
                    conduit.stringTable("FwResources");
                    conduit.stringTable("BaseResources");

                out.write("\n<HTML>\n<HEAD>\n<TITLE>");
                // toDisplay wraps text placed in HTML content or attributes, while toScript is
                // used for the two messages placed inside double-quoted JavaScript literals.
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Task.DisplayName")) );
                out.write("</TITLE>\n<LINK   href=\"");
                out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css");
                out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n");
                // The final true flushes out before the fragment runs, so the fragment's output
                // lands after the markup already written.
                JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
                // nextSelected sets the hidden routing fields for the forward step; if the module
                // name is empty it moves focus back to that field and returns false, which the
                // form's onSubmit uses to block the submit.
                out.write("\n<script language=\"JavaScript\">\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function nextSelected()\n    {\n        var form = document.DeveloperModuleForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperRoleList\";\n        form.elements[\"nextState\"].value=\"DeveloperRoleListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"NextModuleButton\";\n\n        if(checkRequiredFields() == false)\n        {\n            document.DeveloperModuleForm.DM_ModuleName_Name.focus();\n            return false;\n        }\n\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function backSelected()\n    {\n        if(confirm(\"");
                out.print( JSPConduit.toScript(conduit.string("DevelopersForm.Module.DataLost")) );
                // backSelected first asks for confirmation with the DataLost message and returns
                // without submitting on cancel; going back skips checkRequiredFields, so an empty
                // module name does not block it.
                out.write("\")== false)\n        {\n            return;\n        }\n\n        var form = document.DeveloperModuleForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperFile\";\n        form.elements[\"nextState\"].value=\"DeveloperFilePage\";\n        form.elements[\"Task.SelectedButton\"].value=\"BackModuleButton\";\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkRequiredFields()\n    {\n        var moduleName = document.DeveloperModuleForm.DM_ModuleName_Name.value;\n        if ((moduleName == null) || (moduleName.length == 0))\n        {\n            alert(\"");
                out.print( JSPConduit.toScript(conduit.string("DevelopersForm.Module.NameRequired")) );
                // Only the module name is required; version, file name and description may be
                // empty. checkDefaultKey treats key code 13 (Enter) in any field as pressing Next,
                // so Enter always runs the required-field check. The hidden taskId and error
                // fields are posted unchanged with each submit.
                out.write("\");\n            return false;\n        }\n\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        document.DeveloperModuleForm.DM_ModuleName_Name.focus();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n\tfunction checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         return(nextSelected());\n      }\n      return true;\n   }\n\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form   name=\"DeveloperModuleForm\"\n        method=\"post\"\n        onSubmit=\"return(nextSelected())\"\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n");
                out.write("                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
                // Echoes User.context back into a hidden field so the value is posted along with
                // the form.
                out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
                out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");
                // The four WizardHeader values are stored on the conduit before the header include
                // below, so they are already set when that fragment runs.
                conduit.set("WizardHeader.title", JSPConduit.toDisplay(conduit.string("DevelopersForm.Wizard.Header")) );
                conduit.set("WizardHeader.subtitle", JSPConduit.toDisplay(conduit.string("Schema.Step2")) );
                conduit.set("WizardHeader.instruction", JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.Step")) );
                // Help file path is fixed here rather than read from a string table.
                conduit.set("WizardHeader.helpFile", "base/xmlinstallfile_fileinfo.html");
                out.write("\n    ");
                // Same include pattern as the frame scripts: flushed first, path resolved through
                // conduit.getPath.
                JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
                out.write("\n\n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n    <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n                <div align=\"left\">");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.Instruction")) );
                out.write("</div>\n            </td>\n        </tr>\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n    </table>\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td colspan=\"2\" class=\"formhead1\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.ModuleForm")) );
                out.write("\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\">\n                &nbsp;\n            </td>\n            <td width=\"70%\">\n                <div align=\"right\">\n                    <font color=\"#FF0000\" class=\"smalltext\">\n                        ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.RequiredField")) );
                out.write("\n                    </font>\n                </div>\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" class=\"mediumtext\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.ModuleId")) );
                // Each input is posted under a name ending in _Name and filled from a variable
                // ending in _Value; here DM_ModuleName_Name shows DM_ModuleName_Value.
                out.write("\n            </td>\n            <td width=\"70%\">\n                <input  type=\"text\"\n                        name=\"DM_ModuleName_Name\"\n                        value=\"");
                out.print( JSPConduit.toDisplay(conduit.var("DM_ModuleName_Value")) );
                // The red asterisk marks this as the one field that checkRequiredFields enforces.
                out.write("\"\n                        size=\"30\"\n                        onkeypress=\"return checkDefaultKey(event)\">&nbsp;<font color=\"#FF0000\">*</font>\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"top\">&nbsp; </td>\n            <td width=\"70%\" bgcolor=\"#FFFFFF\">&nbsp;</td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"17\" class=\"tablesubhead1\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.Versioniong")) );
                out.write("\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"11\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" class=\"mediumtext\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.VersionNumber")) );
                out.write("\n            </td>\n            <td width=\"70%\">\n                <input  type=\"text\"\n                        name=\"DM_Version_Name\"\n                        value=\"");
                // Version input is four characters wide, but the page does no numeric or length
                // check on it before submit.
                out.print( JSPConduit.toDisplay(conduit.var("DM_Version_Value")) );
                out.write("\"\n                        size=\"4\"\n                        onkeypress=\"return checkDefaultKey(event)\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"bottom\">&nbsp; </td>\n            <td width=\"70%\">&nbsp;</td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.ResourceFile")) );
                out.write("\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" valign=\"top\" height=\"9\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"top\" class=\"mediumtext\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.FileName")) );
                // Resource file name follows the same _Name/_Value pairing; the example text below
                // it comes from a string table.
                out.write("\n            </td>\n            <td width=\"70%\" valign=\"middle\" class=\"smalltext2d\">\n                <input  type=\"text\"\n                name=\"DM_ResourceBundle_Name\"\n                value=\"");
                out.print( JSPConduit.toDisplay(conduit.var("DM_ResourceBundle_Value")) );
                out.write("\"\n                size=\"30\"\n                onkeypress=\"return checkDefaultKey(event)\">\n                <br>\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.FileNameExample")) );
                out.write("\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"top\">&nbsp;</td>\n            <td width=\"70%\" bgcolor=\"#FFFFFF\">&nbsp;</td>\n        </tr>\n\n        <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Description")) );
                out.write("\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\">\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" valign=\"top\">\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" valign=\"top\" height=\"11\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"top\" class=\"mediumtext\">\n                ");
                out.print( JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.ModuleDescription")) );
                // Enter inside this textarea also goes through checkDefaultKey, so it starts the
                // Next path instead of being handled as ordinary text entry.
                out.write("\n            </td>\n            <td width=\"70%\" valign=\"bottom\">\n                <textarea   name=\"DM_DescriptionData_Name\"\n                            rows=\"4\"\n                            cols=\"30\"\n                            maxlength=\"64\"\n                            onkeypress=\"return checkDefaultKey(event)\"\n                            wrap=virtual>");
                // Existing description text goes between the textarea tags, since a textarea has
                // no value attribute.
                out.print( JSPConduit.toDisplay(conduit.var("DM_DescriptionData_Value")) );
                out.write("</textarea>\n            </td>\n        </tr>\n    </table>\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\"onClick=\"javascript:backSelected();return false\">\n                    <IMG src=\"");
                // Image URL is the modules URL plus "/dev/images/" plus the localized image name,
                // so each locale's table picks its own button image.
                out.print( conduit.getModulesUrl() + "/dev/images/" +conduit.string("Button.Back.image"));
                out.write("\"\n                    alt=\"");
                // The same localized text serves as both alt and title, giving a tooltip as well
                // as alternate text.
                out.print( conduit.string("Button.Back.alt"));
                out.write("\"\n                    title=\"");
                out.print( conduit.string("Button.Back.alt"));
                out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:nextSelected();return false\">\n                    <IMG src=\"");
                // Next button uses the same image URL pattern as Back and calls nextSelected, so
                // validation runs the same way as with Enter.
                out.print( conduit.getModulesUrl() + "/dev/images/" +conduit.string("Button.Next.image"));
                out.write("\"\n                    alt=\"");
                out.print( conduit.string("Button.Next.alt"));
                out.write("\"\n                    title=\"");
                out.print( conduit.string("Button.Next.alt"));
                out.write("\"\n                    border=0></a>");
                // The cancel fragment writes into the same button cell, after the Back and Next
                // links.
                JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
                out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");
            } catch( Throwable t ) {
                // SkipPageException means the page stopped on purpose, so it skips the clearing
                // and handling below.
                if (!(t instanceof SkipPageException)) {
                    out = _jspx_out;
                    // Drops buffered output that has not yet been flushed so error output does not
                    // follow a half-written page; content already flushed by autoflush or an
                    // include stays sent.
                    if (out != null && out.getBufferSize() != 0)
 			out.clearBuffer();
		// Passes the throwable to the page context, which was created with no error page URL.
		if( _jspx_page_context != null )
                    _jspx_page_context.handlePageException(t);
		}
             } finally {
                // Releases the page context only if the factory was obtained; the context passed
                // may still be null when getPageContext itself failed.
                if( factory != null )
                    factory.releasePageContext(_jspx_page_context);
	    }
    }

}
