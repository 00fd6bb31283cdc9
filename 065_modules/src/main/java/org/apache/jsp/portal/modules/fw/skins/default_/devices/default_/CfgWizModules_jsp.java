/*
 * Renders one wizard panel for choosing modules. It names the panel in the conduit and runs the
 * shared wizard includes in a fixed order around its own markup. It then lists the modules to
 * update as plain text and the modules to install as a multi-select with scope and rights
 * controls. It ends with a hint that depends on whether this is the last collection. The server
 * writes only indices and labels; the choosing happens in the browser.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for fw/CfgWizModules.jsp, the configuration wizard's module panel (panel fw.CfgWizModules of
 * ConfigWizardTask) for one collection: the modules that it updates (CfgWiz.ModulesToUpdate.*) and those it can
 * install (CfgWiz.ModulesToInstall.*, list ModulesToBeInstalled), the scope of the new roles with its inheritance and
 * rights; the page's script (CfgWizModules_js) selects what the task chose before and packs the choice into
 * SelectedModulesToInstall, ScopeIsInherited and DoAssignRights.
 */
public final class CfgWizModules_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The panel id is set before any include, so it is already in the conduit when the shared
    // includes run.
    c.set("Wiz.PanelID", "fw.CfgWizModules");
    JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
    out.write("<HTML>\n<HEAD>\n<TITLE>" + label(c, "CfgWiz.Wizard.Title") + "</TITLE>\n");
    JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
    JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
    JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
    out.write("<SCRIPT language=\"JavaScript\">\n<!--\n");
    JspRuntimeLibrary.include(request, response, "CfgWizModules_js.jsp", out, true);
    // onSubmit returns false, so pressing Enter or a submit button never posts the form; only a
    // script call to submit() sends it.
    out.write("\n//-->\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"" + c.string("CfgWiz.Common.BackgroundColor")
        + "\" onKeyDown=\"return onKeyDown_Accelerator();\" onLoad=\"setFocusAndInitializeForm()\">\n"
        + "<FORM name=\"Wiz_MainForm\" method=\"post\" action=\"" + JSPConduit.toTag(c.var("Wiz.ActionURL")) + "\" onSubmit=\"return( false )\">\n");
    JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
    JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
    // These start empty on every render; the server never fills them.
    out.write(hidden("SelectedModulesToInstall", "") + hidden("ScopeIsInherited", "") + hidden("DoAssignRights", ""));

    int updates = c.toInt("CfgWiz.ModulesToUpdate.Count");
    if (updates > 0) {
      out.write("<P>" + label(c, "CfgWiz.Modules.ModulesToUpdate") + "</P>\n<UL>\n");
      for (int i = 0; i < updates; i++)
        out.write("<LI>" + JSPConduit.toHTML(c.var("CfgWiz.ModulesToUpdate." + i)) + "</LI>\n");
      out.write("</UL>\n");
    }
    int installs = c.toInt("CfgWiz.ModulesToInstall.Count");
    if (installs > 0) {
      out.write("<P>" + label(c, "CfgWiz.Modules.ModulesToInstall") + "</P>\n<TABLE><TR><TD><SELECT name=\"ModulesToBeInstalled\" size=\"8\" multiple>\n");
      // Option values are positions, not names: choosing the third module posts 2, which maps back
      // to CfgWiz.ModulesToInstall.2.
      for (int i = 0; i < installs; i++)
        out.write("<OPTION value=\"" + i + "\">" + JSPConduit.toHTML(c.var("CfgWiz.ModulesToInstall." + i)) + "</OPTION>\n");
      // Scope, AssignRights and ScopeInheritable are written only when at least one module can be
      // installed; with the install count at zero the form lacks them.
      out.write("</SELECT></TD><TD valign=\"top\"><A href=\"javascript:selectAllInstallModules(true)\">" + label(c, "CfgWiz.Collection.SelectAll")
          + "</A><BR><A href=\"javascript:selectAllInstallModules(false)\">" + label(c, "CfgWiz.Collection.DeselectAll") + "</A></TD></TR></TABLE>\n"
          + "<P>" + label(c, "CfgWiz.Modules.Scope") + " <INPUT type=\"text\" name=\"Scope\" size=\"40\" onChange=\"enableScopeInherited()\" onKeyUp=\"enableScopeInherited()\"></P>\n"
          + "<P><INPUT type=\"checkbox\" name=\"AssignRights\" onClick=\"changeInherited()\"> " + label(c, "CfgWiz.Modules.AssignRights") + "</P>\n"
          + "<P><INPUT type=\"checkbox\" name=\"ScopeInheritable\"> " + label(c, "CfgWiz.Modules.ScopeInherited") + "</P>\n");
    }
    // Example: an update count of 2 and an install count of 0 give a two-item list, no selector
    // and no empty message; both at zero give only this message.
    if (updates == 0 && installs == 0)
      out.write("<P>" + label(c, "CfgWiz.Modules.NoModules") + "</P>\n");
    // Only the exact text true selects the start hint; any other value, including empty, gives the
    // next hint.
    out.write("<P>" + label(c, c.var("CfgWiz.LastCollection").equals("true") ? "CfgWiz.Modules.StartHint" : "CfgWiz.Modules.NextHint") + "</P>\n");
    out.write("</FORM>\n</BODY>\n</HTML>\n");
  }
}
