/*
 * Writes the JavaScript for the wizard panel where modules are chosen for installation into the
 * current collection, together with a scope, a scope-inheritance flag and a rights flag.
 * _jspService reads request values from a JSPConduit and decides on the server which script
 * fragments to emit. The restore, packing, scope-warning, focus and select-all code appears only
 * when conduit.gt on CfgWiz.ModulesToInstall.Count and "0" holds, and the CfgWiz.LastCollection
 * flag chooses between Finish and Next. In the browser, setFocusAndInitializeForm restores earlier
 * choices, and validateForm_PerPanel packs them into hidden fields before it checks the clicked
 * button. addScope, enableScopeInherited, changeInherited and selectAllInstallModules keep the
 * scope and rights controls in step.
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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Keeps no instance state; each request works only with its own locals.
 */
public final class CfgWizModules_005fjs_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector dependants;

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
      response.setContentType("text/html;charset=utf-8");
      // Same setup as any page here: no error page URL, a session, an 8192-character buffer and
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	/*========================================================================
	||	Initialize local objects
	*/
	final JSPConduit conduit = JSPConduit.getJSPConduit( request );


out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
	/*========================================================================
	||
	||							SHOW THE WIZARD
	||
	||=======================================================================*/
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
	/*========================================================================
	||
	||	Run the initialization common to all panels.
	||
	*/
out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
	/*========================================================================
	||
	||	Only when there are modules to install are their controls on the page;
	||	restore the earlier selections into them.
	||
	*/
if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) ) {
// The controls used in this block are referenced only under the same count test as the rest of the
// panel. unpack turns the saved string into an array, and each element is used as an option index
// to mark that module selected.
out.write("\n\t\t\tvar aSelectedInstallModules = unpack( \"");
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.SelectedInstallModules" ) ) );
out.write("\" );\n\t\t\tif ( aSelectedInstallModules != null )\n\t\t\t{\n\t\t\t\tfor ( var i=0; i < aSelectedInstallModules.length; i++ )\n\t\t\t\t{\n\t\t\t\t\tModulesToBeInstalled[ aSelectedInstallModules[i] ].selected = true;\n\t\t\t\t}\n\t\t\t}\n\n\t\t\t");
	/*
	||	Now do the rights stuff.
	*/
out.write("\n\t\t\tAssignRights.checked = \"");
// The flags arrive as strings, and only the exact text "true" checks a box, so an empty value or
// "TRUE" leaves it unchecked.
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.InstallModulesAssignRights" ) ) );
out.write("\" == \"true\" ? true : false;\n\t\t\t");
	/*
	||	The scope control takes the scope string itself.
	*/
out.write("\n\t\t\tScope.value = \"");
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.InstallModulesScope" ) ) );
out.write("\";\n\t\t\t");
	/*
	||	Whether the scope is inherited.
	*/
out.write("\n\t\t\tScopeInheritable.checked = \"");
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.InstallModulesScopeInherited" ) ) );
out.write("\" == \"true\" ? true : false;\n\t\t\t");
// Called after Scope is restored so that an empty scope disables the inherit and rights boxes from
// the start.
out.write("\n\t\t\tenableScopeInherited();\n\t\t");
}
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Wizard.Title" ) ) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
out.print( conduit.getModulesUrl() );
out.write("/fw/images\" + \"/rbsCollection.gif\";;\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
// The header shows the current collection's name and its position text, both taken from request
// values.
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.CurrentCollection.Name" ) ) );
out.write("\";\n\t\taCaptionData[\"Wiz_Header_Type_0\"]   = \"");
out.print( JSPConduit.toScript( conduit.var( "CfgWiz.CollectionXofY" ) ) );
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
	/*========================================================================
	||
	||	Now set the enabled/disabled state of the navigation buttons base on where
	|| we are in the wizard pathway.
	||
	*/
out.write("\n\t\toNavData               \t= new Object();\n\t\t");
// On the last collection Finish replaces Next; otherwise Next is on and Finish is off. Back stays
// enabled in both cases.
if ( conduit.var( "CfgWiz.LastCollection" ).equals( "true" ) ) {
out.write("\n\t\toNavData.disableFinish \t= false;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n\t\t");
} else {
out.write("\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\t");
}
out.write("\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
	/*========================================================================
	||
	||	Set the focus in a fail-safe way to a well know control on the page.
	||
	*/
if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) ) {  /* if-1 */
// Focus goes to Scope only under the count test that emits the Scope control code; with no
// modules, no focus is set here.
out.write("\n\t\tScope.focus();\n\t\t");
} /* end: if-1 */
out.write("\n\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
	/*========================================================================
	||
	||							HELP
	||
	||=======================================================================*/
out.write("\nfunction showHelp()\n{\n\trunHelp( \"modules_in_collection_info.html\" );\n} ");
	/*========================================================================
	||
	||							Set the scope
	||
	||=======================================================================*/
out.write("\nfunction addScope( ctrl, val )\n{\n\twith (getMainWizForm())\n    {\n\t\tScope.value = val;\n    }\n    enableScopeInherited();\n}\n\n\n");
	/*========================================================================
	||
	||							enable/disable the inherited checkbox for scope
	||
	||=======================================================================*/
out.write("\nfunction enableScopeInherited( )\n{\n\t");
// An empty scope disables both boxes but keeps their checked state. validateForm_PerPanel reads
// .checked, so a box checked earlier and then disabled still sends "true".
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar scope = Scope.value;\n\t\tScopeInheritable.disabled = ( scope == \"\" );\n        AssignRights.disabled = ( scope == \"\" );\n\t}\n}\n\n");
	/*========================================================================
	||
	||							Select ALL for installs
	||
	||=======================================================================*/
out.write("\nfunction selectAllInstallModules( select )\n{\n\t");
// With no modules the emitted function body is empty, so selectAllInstallModules does nothing.
if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) ) {  /* if-1 */
out.write("\n\t\twith (getMainWizForm())\n\t\t{\n\t\t\tfor ( var i=0; i < ModulesToBeInstalled.length; i++ )\n\t\t\t{\n\t\t\t\tModulesToBeInstalled[ i ].selected = select;\n\t\t\t}\n\t\t}\n\t");
} /* end: if-1 */
out.write("\n}\n\n\n");
	/*========================================================================
	||
	||						VALIDATION
	||
	||=======================================================================*/
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
	/*========================================================================
	||
	||	Pack the selected modules and the scope options into the hidden fields.
	||
	*/
if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) ) {  /* if-1 */
// A selectedIndex of -1 means nothing is selected, so pack receives an empty array. Otherwise the
// loop runs from the last option down, so indexes land in descending order: with options 0 to 4
// and options 1 and 3 selected, selArray becomes [3, 1].
out.write("\n\t\t\tvar selArray = new Array();\n\t\t\tvar dstIndex = 0;\n\t\t\tvar selIndex = ModulesToBeInstalled.selectedIndex;\n\t\t\tif ( selIndex != -1 )\n\t\t\t{\n\t\t\t\t");
	/* go in reverse order... */
out.write("\n\t\t\t\tvar theSelectLen = ModulesToBeInstalled.length;\n\t\t\t\tfor ( srcIndex = theSelectLen - 1, dstIndex; srcIndex >= 0; srcIndex-- )\n\t\t\t\t{\n\t\t\t\t\tif ( ModulesToBeInstalled[ srcIndex ].selected == true )\n\t\t\t\t\t{\n\t\t\t\t\t\t");
	/*
	||	Collect the index of each selected module for a single pack step below.
	*/
out.write("\n\t\t\t\t\t\tselArray[ dstIndex++ ] = srcIndex ;\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t\tSelectedModulesToInstall.value = pack( selArray );\n\n\t\t\t");
	/*
	||	Pass on the inherited and rights settings.
	*/
out.write("\n\t\t\tScopeIsInherited.value = ScopeInheritable.checked == true ? \"true\" : \"false\";\n\t\t\tDoAssignRights.value = AssignRights.checked == true ? \"true\" : \"false\";\n\n\t\t");
}
// The packing above runs before this button test, so the hidden fields are filled even for Back
// and Close.
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");
// The accepted forward button follows the same flag as the navigation state: Finish on the last
// collection, Next otherwise. The other button gets the unknown-button alert.
if ( conduit.var( "CfgWiz.LastCollection" ).equals( "true" ) ) {
out.write("\n\t\t\tif (\"WizPB_Finish\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.InternalError.UnknownPB" ) ) );
out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");
} else {
out.write("\n\t\t\tif (\"WizPB_Next\" != sPB)\n\t\t\t{\n\t\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.InternalError.UnknownPB" ) ) );
out.write("\" );\n\t\t\t\treturn( false );\n\t\t\t} ");
}
if ( conduit.gt( conduit.var( "CfgWiz.ModulesToInstall.Count" ), "0" ) ) {
// When modules are chosen but no scope is given, the user must confirm, and cancelling stops the
// submit; an empty selection skips the question. selArray comes from the packing block, which sits
// under the same count test, so it exists whenever this check is emitted.
out.write("\n\t\t\tif ( (selArray.length > 0) && (Scope.value == \"\") )\n\t\t\t{\n\t\t\t\tif ( !confirm(\"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Modules.WarnNoScopeSpecified" ) ) );
out.write("\") )\n\t\t\t\t\treturn false;\n\t\t\t}\n\t\t");
}
	/*========================================================================
	||
	||	This will take us to the next page.
	||
	*/
out.write("\n\t\treturn( true );\n\t} ");
out.write('\n');
out.write('}');
out.write(' ');
	/*========================================================================
	||
	||					ENABLE/DISABLE NAVIGATION BUTTONS
	||
	||=======================================================================*/
out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n\t\t");
// preOS enables Finish and Back and disables Next whatever the last-collection flag says. postOS
// then restores the state that depends on the flag and focuses Scope.
out.write("\n\t\tvar\toNavData;\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= false;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n      ");
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        ");
if ( conduit.var( "CfgWiz.LastCollection" ).equals( "true" ) ) {
out.write("\n        oNavData.disableFinish \t= false;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= true;\n        oNavData.disableClose   = false;\n        ");
} else {
out.write("\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        ");
}
// changeInherited ties inheritance to rights: checking AssignRights enables and checks
// ScopeInheritable, and unchecking it disables and clears it.
out.write("\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        Scope.focus();\n   }\n}\n\nfunction changeInherited()\n{\n\twith (getMainWizForm())\n\t{\n      if(AssignRights.checked == true)\n      {\n         ScopeInheritable.disabled = false;\n         ScopeInheritable.checked = true;\n      }\n      else\n      {\n         ScopeInheritable.disabled = true;\n         ScopeInheritable.checked = false;\n      }\n   }\n}\n");
}  catch( Throwable t ) { 
	// A SkipPageException is a deliberate stop, so it skips both the buffer clearing and the
	// reporting.
	if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		// Buffered output is cleared first so the error handling does not follow a half-written
		// script.
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	}
} finally {
	// Runs on every path and hands the page context back to its factory.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
  }
}
