/*
 * Writes out the JavaScript for a wizard panel in which modules are picked for installation into
 * the current collection, along with a scope and two checkbox options. Whether the module-related
 * script appears at all depends on conduit.gt applied to CfgWiz.ModulesToInstall.Count and "0",
 * tested in four places. CfgWiz.LastCollection decides whether Finish or Next is the forward
 * button. setFocusAndInitializeForm restores saved selections and sets the banner and buttons.
 * validateForm_PerPanel packs the selections back into hidden fields and checks the pressed
 * button. addScope and enableScopeInherited keep the checkboxes in step with the scope, and preOS
 * and postOS lock and then unlock the buttons.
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

public class CfgWizModules_js_jsp extends HttpJspBase 
{
	private static Vector includes;
	
	public List getIncludes() {
		return this.includes;
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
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
			response.setContentType("text/html;charset=utf-8");
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
					
			out.write('\n');

	JSPConduit conduit = JSPConduit.getJSPConduit(request); 

			out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
			out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
			out.write("\n\t\tinitializePanel_Common();\n\n\t\t");

		// This same condition guards the later blocks, so the script only refers to
		// ModulesToBeInstalled, Scope and the checkboxes together. In the same way, selArray is
		// declared in validateForm_PerPanel only when this holds and is read later only under the
		// same test.
		if (conduit.gt(conduit.var("CfgWiz.ModulesToInstall.Count"), "0"))
		{

			// Each unpacked entry is used as an option index, so the saved selection is selected
			// again.
			out.write("\n\t\t\tvar aSelectedInstallModules = unpack( \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.SelectedInstallModules")) );
			// The loop text is split between two writes, but the output is continuous: "i <
			// aSelectedInstallModules.length".
			out.write("\" );\n\t\t\tif ( aSelectedInstallModules != null )\n\t\t\t{\n\t\t\t\tfor ( var i=0; i ");
			out.write("< aSelectedInstallModules.length; i++ )\n\t\t\t\t{\n\t\t\t\t\tModulesToBeInstalled[ aSelectedInstallModules[i] ].selected = true;\n\t\t\t\t}\n\t\t\t}\n\n\t\t\t");
			out.write("\n\t\t\tAssignRights.checked = \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.InstallModulesAssignRights")) );
			// The browser compares the quoted value with "true", so an empty value or any other
			// value leaves the box unchecked.
			out.write("\" == \"true\" ? true : false;\n\t\t\t");
			out.write("\n\t\t\tScope.value = \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.InstallModulesScope")) );
			out.write("\";\n\t\t\t");
			out.write("\n\t\t\tScopeInheritable.checked = \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.InstallModulesScopeInherited")) );
			out.write("\" == \"true\" ? true : false;\n\t\t\t");
			// Called after Scope is restored, so the disabled state of the two checkboxes matches
			// the restored scope.
			out.write("\n\t\t\tenableScopeInherited();\n\t\t");

	}

			out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.Wizard.Title")) );
			out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
			out.print( conduit.getModulesUrl() );
			// The closing and reopening quotes join in the browser into
			// ".../fw/images/rbsCollection.gif".
			out.write("/fw/images\" + \"/rbsCollection.gif\";;\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.CurrentCollection.Name")) );
			out.write("\";\n\t\taCaptionData[\"Wiz_Header_Type_0\"]   = \"");
			out.print( JSPConduit.toScript(conduit.var("CfgWiz.CollectionXofY")) );
			out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
			out.write("\n\t\toNavData               \t= new Object();\n\t\t");
 // Only an exact "true" gives the last-collection layout: Finish enabled and Next disabled.
 // Anything else gives the reverse, and Back and Close are enabled in both cases.
 // validateForm_PerPanel and postOS repeat this test, so the enabled forward button is the one
 // validation accepts.
 if (conduit.var("CfgWiz.LastCollection").equals("true")) { 
			out.write("\n\t\toNavData.disableFinish \t= false;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n\t\t");
 } else { 
			out.write("\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\t");
 } 
			out.write("\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");

		if (conduit.gt(conduit.var("CfgWiz.ModulesToInstall.Count"), "0"))
		{

			// Scope gets focus here only when the module controls were emitted.
			out.write("\n\t\tScope.focus();\n\t\t");

		}

			out.write("\n\n\t} ");
			out.write("\n} ");
			out.write("\nfunction showHelp()\n{\n\trunHelp( \"modules_in_collection_info.html\" );\n} ");
			// Sets the scope and then re-evaluates the checkboxes, so picking a scope enables them
			// at once.
			out.write("\nfunction addScope( ctrl, val )\n{\n\twith (getMainWizForm())\n    {\n\t\tScope.value = val;\n    }\n    enableScopeInherited();\n}\n\n\n");
			out.write("\nfunction enableScopeInherited( )\n{\n\t");
			// An empty Scope disables both ScopeInheritable and AssignRights; any non-empty value
			// enables them.
			out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar scope = Scope.value;\n\t\tScopeInheritable.disabled = ( scope == \"\" );\n        AssignRights.disabled = ( scope == \"\" );\n\t}\n}\n\n");
			out.write("\nfunction selectAllInstallModules( select )\n{\n\t");

		// When the condition fails, selectAllInstallModules is emitted with an empty body and does
		// nothing.
		if (conduit.gt(conduit.var("CfgWiz.ModulesToInstall.Count"), "0"))
		{

			out.write("\n\t\twith (getMainWizForm())\n\t\t{\n\t\t\tfor ( var i=0; i ");
			out.write("< ModulesToBeInstalled.length; i++ )\n\t\t\t{\n\t\t\t\tModulesToBeInstalled[ i ].selected = select;\n\t\t\t}\n\t\t}\n\t");

	}

			out.write("\n}\n\n\n");
			out.write("\nfunction validateForm_PerPanel()\n{\n\t");
			out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");

		if (conduit.gt(conduit.var("CfgWiz.ModulesToInstall.Count"), "0"))
		{

			// A selectedIndex of -1 means nothing is selected, so selArray stays empty and packs
			// as an empty selection.
			out.write("\n\t\t\tvar selArray = new Array();\n\t\t\tvar dstIndex = 0;\n\t\t\tvar selIndex = ModulesToBeInstalled.selectedIndex;\n\t\t\tif ( selIndex != -1 )\n\t\t\t{\n\t\t\t\t");
			// The loop walks from the last option to the first. With five options and options 1
			// and 3 selected, selArray becomes [3, 1].
			out.write("\n\t\t\t\tvar theSelectLen = ModulesToBeInstalled.length;\n\t\t\t\tfor ( srcIndex = theSelectLen - 1, dstIndex; srcIndex >= 0; srcIndex-- )\n\t\t\t\t{\n\t\t\t\t\tif ( ModulesToBeInstalled[ srcIndex ].selected == true )\n\t\t\t\t\t{\n\t\t\t\t\t\t");
			out.write("\n\t\t\t\t\t\tselArray[ dstIndex++ ] = srcIndex ;\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t\tSelectedModulesToInstall.value = pack( selArray );\n\n\t\t\t");
			// Checkbox states are saved as the strings "true" and "false", the same form that
			// initialization compares against.
			out.write("\n\t\t\tScopeIsInherited.value = ScopeInheritable.checked == true ? \"true\" : \"false\";\n\t\t\tDoAssignRights.value = AssignRights.checked == true ? \"true\" : \"false\";\n\n\t\t");

	}

			out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
			out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
			out.write("\n\t\t\treturn( true );\n\t\t} ");
 // On the last collection only Finish is accepted as the forward button; on other collections only
 // Next is.
 if (conduit.var("CfgWiz.LastCollection").equals("true")) { 
			out.write("\n\t\t\tif (\"WizPB_Finish\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.InternalError.UnknownPB")) );
			out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");
 } else { 
			out.write("\n\t\t\tif (\"WizPB_Next\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.InternalError.UnknownPB")) );
			out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");
 } 

		if (conduit.gt(conduit.var("CfgWiz.ModulesToInstall.Count"), "0"))
		{

			// Asks for confirmation only when modules are selected and Scope is empty. Cancel
			// returns false and keeps the panel; OK falls through to return true.
			out.write("\n\t\t\tif ( (selArray.length > 0) && (Scope.value == \"\") )\n\t\t\t{\n\t\t\t\tif ( !confirm(\"");
			out.print( JSPConduit.toScript(conduit.string("CfgWiz.Modules.WarnNoScopeSpecified")) );
			out.write("\") )\n\t\t\t\t\treturn false;\n\t\t\t}\n\t\t");

	}

			out.write("\n\t\treturn( true );\n\t} ");
			out.write("\n} ");
			out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n\t\t");
			// preOS disables every navigation button, including Close.
			out.write("\n\t\tvar\toNavData;\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = true;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n      ");
			out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        ");
 // postOS puts the buttons back using the same LastCollection choice as initialization, then
 // focuses Scope.
 if (conduit.var("CfgWiz.LastCollection").equals("true")) { 
			out.write("\n        oNavData.disableFinish \t= false;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n        ");
 } else { 
			out.write("\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        ");
 } 
			out.write("\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        Scope.focus();\n   }\n}\n");
		} catch (Throwable t) {
			out = _jspx_out;
			// Discards unsent buffered script before the exception is handed to the page context.
			if (out != null && out.getBufferSize() != 0) { out.clearBuffer(); }
			if (pageContext != null) pageContext.handlePageException(t);
			return;
		} finally {
			// Releases the page context whether the script was written completely or an error was
			// handled.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
