/*
 * Renders the role-information dialog, an HTML form in which a developer enters or edits a role's
 * name, version, resource keys, description and multi-valued parameters. The single request method
 * sets up the page context, gets a JSPConduit for the request, loads two string tables, and then
 * writes the markup in order. Shared includes for frame scripts, the multi-value string editor and
 * the form header are pulled in along the way, each after the conduit values it reads have been
 * set. The emitted JavaScript checks the entries on OK and hands them to the opener window's
 * setRoleInfo rather than posting the form.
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

/**
 * A final JSP page class; the container calls _jspService once per request, and the instance keeps
 * no per-request state in fields.
 */
public final class DeveloperRole_jsp extends org.apache.jasper.runtime.HttpJspBase
        implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Static dependency list returned to the container; nothing in this class ever assigns it, so
     * getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page into the buffered JspWriter; any Throwable is routed through the page
     * context, and the finally block returns that context to the factory.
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
            // The content type is set before the page context and writer exist, so the utf-8
            // charset applies to everything written afterwards.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page, a session is required, an 8192-character buffer,
            // and auto-flush. The buffer lets the catch block clear partial output if rendering
            // fails.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the error path can restore the page's own writer, even if out
            // was replaced in between.
            _jspx_out = out;

            out.write('\n');

  // Per-request helper that the rest of the page uses for localised strings (string), request
  // values (var), settings for the includes (set), paths and the modules URL.
  JSPConduit conduit = JSPConduit.getJSPConduit(request);

  // Both tables are loaded before the first conduit.string lookup. Keys such as DevelopersForm.*
  // and Button.* are resolved from them.
  conduit.stringTable("DevResources");
  conduit.stringTable("FwResources");

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            // Text placed in HTML goes through toDisplay, while values spliced into JavaScript
            // string literals further down go through toScript instead.
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Task.DisplayName")));
            out.write("</TITLE>\n<LINK   href=\"");
            out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
            // The included page writes through this page's out, and the final true flushes before
            // the include, so its output lands in place between the stylesheet link and the script
            // block.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');

  // We need multi-select mode
  conduit.set("MVStringEditor_mode", "mvsel");

            // The mvsel mode is set just above so that the editor script include below can see
            // multi-select mode when it runs.
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
            // onPageLoad focuses the role-name box and fills the parameters editor from the packed
            // DR_MiscellaneousData_Value. okSelected runs checkRequiredFields first and then
            // checkDuplicateNames, stops at the first failure, and otherwise passes the seven
            // field values to window.opener.setRoleInfo and closes the window without submitting
            // the form.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        var form = document.DeveloperRoleForm;\n\n        form.DR_RoleName_Name.focus();\n        mvLoadFromPack(\"DR_MiscellaneousData_Name\", \"");
            // toScript is applied because this value is written inside a double-quoted JavaScript
            // string argument to mvLoadFromPack.
            out.print(JSPConduit.toScript(conduit.var("DR_MiscellaneousData_Value")));
            out.write("\" );\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function okSelected()\n    {\n        if(checkRequiredFields() == false)\n        {\n            return;\n        }\n\n        if(checkDuplicateNames() == false)\n        {\n            return;\n        }\n\n        var form = document.DeveloperRoleForm;\n\n        var roleName = form.DR_RoleName_Name.value;\n        var version = form.DR_Version_Name.value;\n        var displayKey = form.DR_DisplayNameKey_Name.value;\n        var descKey = form.DR_DescNameKey_Name.value;\n        var desc = form.DR_DescriptionData_Name.value;\n        var addMod = form.AddOrModify.value;\n        var misc = mvGetValuesAsPack(\"DR_MiscellaneousData_Name\");\n\n        window.opener.setRoleInfo(roleName, version, displayKey, descKey, desc, addMod, misc);\n        window.close();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function cancelSelected()\n    {\n        window.close();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n");
            // checkRequiredFields treats only an empty role name as missing. A name made up of
            // spaces has length greater than zero and passes.
            out.write("     *******************/\n    function checkRequiredFields()\n    {\n        var roleName = document.DeveloperRoleForm.DR_RoleName_Name.value;\n\n        if ((roleName == null) || (roleName.length == 0))\n        {\n            alert(\"");
            out.print(JSPConduit.toScript(conduit.string("DevelopersForm.NameRequired")));
            // checkDuplicateNames compares names without regard to case. On ModifyRole, if the
            // name is unchanged apart from case (old "Admin", new "ADMIN"), it returns true
            // without looking at the list. Otherwise each entry of the comma-separated
            // DR_Role_List_Name is upper-cased and compared: with the list "Admin,Viewer", the
            // name "viewer" matches the second entry, raises the NameExist alert and returns
            // false. Entries are not trimmed, so "Admin, Viewer" would not match "viewer".
            out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkDuplicateNames()\n    {\n        var form = document.DeveloperRoleForm;\n\n        var oldName = form.Old_Role_Name.value;\n        var roleName = form.DR_RoleName_Name.value;\n        var addOrModify = form.AddOrModify.value;\n\n        // If this is a modify, check to see if the name changed\n        if(addOrModify == \"ModifyRole\")\n        {\n            if(roleName.toUpperCase() == oldName.toUpperCase())\n            {\n                return true;\n            }\n        }\n\n        var roleList = form.DR_Role_List_Name.value;\n        var roleArray = roleList.split(\",\");\n\n        if(roleArray.length > 0)\n        {\n            for (i = 0; i < roleArray.length; i++)\n            {\n                if(roleName.toUpperCase() == roleArray[i].toUpperCase())\n                {\n                    alert(\"");
            out.print(JSPConduit.toScript(conduit.string("DevelopersForm.Role.NameExist")));
            // taskId, error and the other hidden fields identify the task for a post to webacc.
            // The client script shown here never submits the form; it returns its data through the
            // opener instead.
            out.write("\");\n                    return false;\n                }\n            }\n        }\n        return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form   name=\"DeveloperRoleForm\"\n        method=\"post\"\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("User.context")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"AddOrModify\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("AddOrModify_Value")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"DR_Role_List_Name\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("DR_Role_List_Value")));
            // Old_Role_Name holds the role name as it was when the page loaded, which is the same
            // value the editable DR_RoleName_Name starts with. This lets checkDuplicateNames see
            // whether a modify changed the name.
            out.write("\">\n\n        <input  type=hidden\n                name=\"Old_Role_Name\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("DR_RoleName_Value")));
            out.write("\">\n\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    ");

    // The FormHeader variables must be set before calling this include
        conduit.set("FormHeader.title",  JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleInformation")));
        // Both FormHeader values must be in the conduit before the include below reads them. The
        // title is already passed through toDisplay at this point.
        conduit.set("FormHeader.helpFile", "base/xmlinstallfile_roleinfo.html");
  
            out.write("\n    ");
            // Renders the dialog header using the FormHeader.title and FormHeader.helpFile values
            // set just above.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/FormHeader_inc.jsp"), out, true);
            out.write("\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n       <tr>\n            <td colspan=\"2\" >\n                <div align=\"right\">\n                    <font color=\"#FF0000\" class=\"smalltext\">\n                        ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.RequiredField")));
            out.write("\n                    </font>\n                </div>\n            </td>\n        </tr>\n        <tr>\n            <td valign=\"middle\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleId")));
            out.write("\n            </td>\n            <td valign=\"baseline\" class=\"mediumtext\">\n                <input  type=\"text\"\n                        name=\"DR_RoleName_Name\"\n                        value=\"");
            // The role-name box starts with the same value as Old_Role_Name. In add mode
            // DR_RoleName_Value may be empty, and the required-field check then stops OK until a
            // name is typed.
            out.print(JSPConduit.toDisplay(conduit.var("DR_RoleName_Value")));
            out.write("\"\n                        size=\"30\">&nbsp;<font color=\"#FF0000\">*</font>\n            </td>\n        </tr>\n        <tr>\n            <td class=\"smalltext2d\">\n                &nbsp;\n            </td>\n            <td valign=\"top\" class=\"smalltext2d\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleIdExample")));
            out.write("\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" >\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"17\" class=\"tablesubhead1\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Module.Versioniong")));
            out.write("\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"11\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.VersionNumber")));
            out.write("\n            </td>\n            <td width=\"70%\">\n                <input  type=\"text\"\n                        name=\"DR_Version_Name\"\n                        value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("DR_Version_Value")));
            out.write("\"\n                        size=\"4\">\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"bottom\">&nbsp; </td>\n            <td width=\"70%\">&nbsp;</td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.ResourceFile")));
            out.write("\n            </td>\n        </tr>\n            <td colspan=\"2\" class=\"smalltext\">\n                &nbsp;\n            </td>\n        <tr>\n            <td valign=\"middle\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.DisplayKey")));
            out.write("\n            </td>\n            <td valign=\"baseline\" class=\"mediumtext\">\n                <input  type=\"text\"\n                name=\"DR_DisplayNameKey_Name\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("DR_DisplayNameKey_Value")));
            out.write("\"\n                size=\"30\">\n            </td>\n        </tr>\n        <tr>\n            <td class=\"smalltext2d\">\n                &nbsp;\n            </td>\n            <td valign=\"top\" class=\"smalltext2d\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.DisplayKeyExample")));
            out.write("\n            </td>\n        </tr>\n            <td colspan=\"2\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td valign=\"middle\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.RoleDescKey")));
            out.write("\n            </td>\n            <td valign=\"baseline\" class=\"mediumtext\">\n                <input  type=\"text\"\n                name=\"DR_DescNameKey_Name\"\n                value=\"");
            out.print(JSPConduit.toDisplay(conduit.var("DR_DescNameKey_Value")));
            out.write("\"\n                size=\"30\">\n            </td>\n        </tr>\n        <tr>\n            <td class=\"smalltext2d\">\n                &nbsp;\n            </td>\n            <td valign=\"top\" class=\"smalltext2d\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.DescKeyExample")));
            out.write("\n            </td>\n        </tr>\n            <td colspan=\"2\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Description")));
            out.write("\n            </td>\n        </tr>\n        </tr>\n            <td colspan=\"2\" class=\"smalltext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td valign=\"top\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Role.RoleDescription")));
            // The stored description is written as the textarea body, not as a value attribute, so
            // it is passed through toDisplay like the other HTML text.
            out.write("\n            </td>\n            <td valign=\"bottom\">\n                <textarea   name=\"DR_DescriptionData_Name\"\n                            rows=\"4\"\n                            cols=\"30\"\n                            maxlength=\"64\"\n                            wrap=virtual>");
            out.print(JSPConduit.toDisplay(conduit.var("DR_DescriptionData_Value")));
            out.write("</textarea>\n            </td>\n        </tr>\n        <tr>\n            <td width=\"30%\" valign=\"bottom\">&nbsp; </td>\n            <td width=\"70%\">&nbsp;</td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Advanced")));
            out.write("\n            </td>\n        </tr>\n            <td colspan=\"2\" class=\"smalltext\">\n                &nbsp;\n            </td>\n        <tr>\n            <td valign=\"top\" class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Parameters")));
            out.write("\n            </td>\n            <td>\n                ");

    // Add Parameters MV StringEditor
        conduit.set("MVStringEditor_name", "DR_MiscellaneousData_Name");
        // The editor name, height and mode are set right before the editor include that reads
        // them. The name must match the one used by mvLoadFromPack and mvGetValuesAsPack in the
        // script.
        conduit.set("MVStringEditor_fixedHeight", "5");
        // The mode is set again to mvsel, so the editor include gets multi-select mode even if the
        // earlier script include changed the value.
        conduit.set("MVStringEditor_mode", "mvsel");
  
            out.write("\n                ");
            // Draws the parameter list editor in this table cell; the packed values come back out
            // through mvGetValuesAsPack when OK is pressed.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
            out.write("\n            </td>\n        </tr>\n        <tr>\n            <td class=\"smalltext2d\">\n                &nbsp;\n            </td>\n            <td valign=\"top\" class=\"smalltext2d\">\n                ");
            out.print(JSPConduit.toDisplay(conduit.string("DevelopersForm.Task.OtherExample")));
            out.write("\n            </td>\n        </tr>\n    </table>\n\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:okSelected();return false\">\n                    <IMG src=\"");
            // Button image paths join the modules URL, the fixed /dev/images/ folder and a file
            // name taken from the string table. The alt and title text that follow are printed
            // from the string table without toDisplay.
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
            out.write("\"\n                    alt=\"");
            out.print(conduit.string("Button.OK.alt"));
            out.write("\"\n                    title=\"");
            out.print(conduit.string("Button.OK.alt"));
            out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:cancelSelected();return false\">\n                    <IMG src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image"));
            out.write("\"\n                    alt=\"");
            out.print(conduit.string("Button.Cancel.alt"));
            out.write("\"\n                    title=\"");
            out.print(conduit.string("Button.Cancel.alt"));
            out.write("\"\n                    border=0></a>\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException means rendering was stopped on purpose, so it is left alone rather
            // than reported as an error.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Clears whatever part of the page is still buffered, so the error output is not
                // mixed with half-written markup. With an unbuffered writer (size 0) there is
                // nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The context is null only if the failure came before getPageContext returned. In
                // that case the exception is dropped here, and the page still returns normally.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure alike, handing the page context back to the factory;
            // it is skipped only when getting the default factory itself failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
