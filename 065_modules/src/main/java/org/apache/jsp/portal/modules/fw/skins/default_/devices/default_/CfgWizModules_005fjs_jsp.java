/*
 * Writes the JavaScript for the modules-in-collection wizard panel, choosing which script text to
 * emit from values in the request's JSPConduit. Two tests drive the branches: whether conduit.gt
 * finds the ModulesToInstall count above "0", which decides if module list, scope and entitlement
 * code appears, and whether LastCollection equals "true", which decides if Finish or Next is the
 * enabled forward button. setFocusAndInitializeForm loads saved selections and settings into the
 * form, validateForm_PerPanel writes them back to hidden fields before submission, and preOS and
 * postOS disable and restore navigation around the object selector.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class CfgWizModules_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	JSPConduit conduit = JSPConduit.getJSPConduit(request);

out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
//	**** metronome wizard common code ****
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
//	Initialize the general variables and menus
out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
//	**** setup form conditional on other values ***

if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) )
{

// Emitted only when the module count is above "0": the stored selection, a packed list of option
// indices, is unpacked and each listed option is marked selected, so reopening the panel restores
// the earlier choice.
out.write("\n\t\t\tvar aSelectedInstallModules = unpack( \"");
// Values placed inside double-quoted JavaScript string literals pass through JSPConduit.toScript,
// as do the other conduit values embedded below.
out.print(JSPConduit.toScript(conduit.var("CfgWiz.SelectedInstallModules" )));
out.write("\" );\n\t\t\tif ( aSelectedInstallModules != null )\n\t\t\t{\n\t\t\t\tfor ( var i=0; i < aSelectedInstallModules.length; i++ )\n\t\t\t\t{\n\t\t\t\t\tModulesToBeInstalled[ aSelectedInstallModules[i] ].selected = true;\n\t\t\t\t}\n\t\t\t}\n\n\t\t\t");
//	Set default setting for the "Apply Entitlements" checkbox
out.write("\n\t\t\tAssignRights.checked = \"");
out.print(JSPConduit.toScript(conduit.var( "CfgWiz.InstallModulesAssignRights" )));
// The emitted comparison checks the box only for the exact string true; an empty or any other
// value leaves it unchecked.
out.write("\" == \"true\" ? true : false;\n\t\t\t");
//	The Scope is what "scope" the entitlement should be set
out.write("\n\t\t\tScope.value = \"");
out.print(JSPConduit.toScript(conduit.var("CfgWiz.InstallModulesScope" )));
out.write("\";\n\t\t\t");
//	Determine whether or not the Inheritable checkbox should be checked
out.write("\n\t\t\tScopeInheritable.checked = \"");
out.print(JSPConduit.toScript(conduit.var("CfgWiz.InstallModulesScopeInherited" )));
out.write("\" == \"true\" ? true : false;\n\t\t\t");
//
//	Enable or Disable the Inherited checkbox
//
out.write("\n\t\t\tenableScopeInherited();\n\t\t");

}



// The banner caption is built fresh on each load and handed to the banner frame, showing the
// current collection name and the position text from CollectionXofY.
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript(conduit.string("CfgWiz.Wizard.Title")) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
// The modules URL is printed as is, then joined with /fw/images and /rbsCollection.gif to form the
// header icon path.
out.print( conduit.getModulesUrl( ) );
out.write("/fw/images\" + \"/rbsCollection.gif\";;\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
out.print(JSPConduit.toScript(conduit.var("CfgWiz.CurrentCollection.Name" )));
out.write("\";\n\t\taCaptionData[\"Wiz_Header_Type_0\"]   = \"");
out.print(JSPConduit.toScript(conduit.var("CfgWiz.CollectionXofY" )));
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
//	**** metronome wizard navigation status update ****
out.write("\n\t\toNavData               \t= new Object();\n\t\t");

// Java equals needs the exact string true here; any other value, including True, takes the else
// branch that enables Next and disables Finish. Back and Close stay enabled in both branches.
if ( conduit.var("CfgWiz.LastCollection").equals( "true" ) )
{

out.write("\n\t\toNavData.disableFinish \t= false;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n\t\t");

}
else
{

out.write("\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\t");

}

out.write("\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");

if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) )
{

// Focus goes to Scope only in the module-count branch; with no modules no focus call is emitted
// here.
out.write("\n\t\tScope.focus();\n\t\t");

}



out.write("\n\n\t} ");
//end function setFocusAndInitializeForm
out.write("\n} \nfunction showHelp()\n{\n\trunHelp( \"modules_in_collection_info.html\" );\n} ");
//	**** panel specific code ****

	//  This function is called directly from dropdown menus
	//  to first initialize the value of the textbox with the
	//  value selected in the respective list.
out.write("\nfunction addScope( ctrl, val )\n{\n\twith (getMainWizForm())\n    {\n\t\tScope.value = val;\n    }\n    enableScopeInherited();\n}\n\n\n");

	// Setup link between Scope edit control and Inheritable check box
out.write("\nfunction enableScopeInherited( )\n{\n\t");
//	**** metronome wizard common code ****
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar scope = Scope.value;\n\t\tScopeInheritable.disabled = ( scope == \"\" );\n        AssignRights.disabled = ( scope == \"\" );\n\t}\n}\n\n");
//	**** panel specific code ****

	//  This function is called directly from Select all buttons.
out.write("\nfunction selectAllInstallModules( select )\n{\n\t");

// With no modules this emits an empty function body, so the function still exists for any caller
// but changes nothing.
if ( conduit.gt( conduit.var("CfgWiz.ModulesToInstall.Count" ), "0" ) )
{

out.write("\n\t\twith (getMainWizForm())\n\t\t{\n\t\t\tfor ( var i=0; i < ModulesToBeInstalled.length; i++ )\n\t\t\t{\n\t\t\t\tModulesToBeInstalled[ i ].selected = select;\n\t\t\t}\n\t\t}\n\t");

}



out.write("\n}\n\n\n");
//	**** metronome wizard common code ****
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
//	place holder for any code that needs to be used by every panel
//	prior to sending screen data off to server for validation
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");

if ( conduit.gt( conduit.var("CfgWiz.ModulesToInstall.Count" ), "0" ) )
{

// selArray is declared only inside this branch, and the check that reads it further down sits
// under the same condition, so the emitted script never refers to it undeclared. The loop walks
// options from last to first: with three options and indices 0 and 2 selected, selArray becomes
// [2, 0] before pack writes it to SelectedModulesToInstall; with nothing selected, pack receives
// an empty array.
out.write("\n\t\t\tvar selArray = new Array();\n\t\t\tvar dstIndex = 0;\n\t\t\tvar selIndex = ModulesToBeInstalled.selectedIndex;\n\t\t\tif ( selIndex != -1 )\n\t\t\t{\n\t\t\t\t");
//	Load up [ SelectedModulesToInstall ] with a collection of integers
//	identifying which ModulesToBeInstalled values are selected ...
out.write("\n\t\t\t\tvar theSelectLen = ModulesToBeInstalled.length;\n\t\t\t\tfor ( srcIndex = theSelectLen - 1, dstIndex; srcIndex >= 0; srcIndex-- )\n\t\t\t\t{\n\t\t\t\t\tif ( ModulesToBeInstalled[ srcIndex ].selected == true )\n\t\t\t\t\t{\n\t\t\t\t\t\t");
//	add selection index identifier to list ..
out.write("\n\t\t\t\t\t\tselArray[ dstIndex++ ] = srcIndex ;\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t\tSelectedModulesToInstall.value = pack( selArray );\n\n\t\t\t");
//	Entitlements radio button sets hidden form variable
out.write("\n\t\t\tScopeIsInherited.value = ScopeInheritable.checked == true ? \"true\" : \"false\";");
//	Set the NWGuardian control element for Entitlements
out.write("\n\t\t\tDoAssignRights.value = AssignRights.checked == true ? \"true\" : \"false\";\n\n\t\t");

}



// Back calls performBack and returns false, and Close returns true, both before the forward-button
// check and the scope warning below.
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
//	**** metronome wizard common code ****
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");

// On the last collection only Finish may proceed, otherwise only Next; any other button ID gets
// the UnknownPB alert and false, matching the buttons enabled at load.
if ( conduit.var("CfgWiz.LastCollection").equals( "true" ) )
{

out.write("\n\t\t\tif (\"WizPB_Finish\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
out.print( JSPConduit.toScript(conduit.string("CfgWiz.InternalError.UnknownPB")) );
out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");

}
else
{

out.write("\n\t\t\tif (\"WizPB_Next\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
out.print( JSPConduit.toScript(conduit.string("CfgWiz.InternalError.UnknownPB")) );
out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");

}

// Selecting at least one module with an empty Scope asks for confirmation and cancelling returns
// false; no selection or a filled Scope passes straight to return true.
if ( conduit.gt( conduit.var("CfgWiz.ModulesToInstall.Count" ), "0" ) )
{

out.write("\n\t\t\tif ( (selArray.length > 0) && (Scope.value == \"\") )\n\t\t\t{\n\t\t\t\tif ( !confirm(\"");
out.print( JSPConduit.toScript(conduit.string("CfgWiz.Modules.WarnNoScopeSpecified")) );
out.write("\") )\n\t\t\t\t\treturn false;\n\t\t\t}\n\t\t");

}



out.write("\n\t\treturn( true );\n\t} ");
//end function validateForm_PerPanel
out.write("\n} \nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n\t\t");
// preOS boilerplate for using OS control
out.write("\n\t\tvar\toNavData;\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = true;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n      ");
//  postOS boilerplate for using OS control
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        ");
// Restores the same button states as at page load once the selector closes, since preOS disabled
// all four buttons while it was open.
if ( conduit.var("CfgWiz.LastCollection").equals( "true" ) )
{
out.write("\n        oNavData.disableFinish \t= false;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n        ");
}
else
{
out.write("\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        ");
}
// changeInherited ties the inheritable box to AssignRights: checking AssignRights enables and
// checks it, unchecking disables and clears it, whereas enableScopeInherited disables both boxes
// whenever Scope is empty.
out.write("\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        Scope.focus();\n   }\n}\n\nfunction changeInherited()\n{\n\twith (getMainWizForm())\n\t{\n      if(AssignRights.checked == true)\n      {\n         ScopeInheritable.disabled = false;\n         ScopeInheritable.checked = true;\n      }\n      else\n      {\n         ScopeInheritable.disabled = true;\n         ScopeInheritable.checked = false;\n      }\n   }\n}\n");
    } catch (Throwable t) {
      // Non-skip failures discard unflushed script text before handlePageException, and the
      // finally block releases the page context in every case.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
