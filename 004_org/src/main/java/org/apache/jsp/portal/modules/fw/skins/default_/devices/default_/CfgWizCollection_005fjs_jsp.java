/*
 * Writes the JavaScript for the collection panel of the configuration wizard, putting request
 * values from a JSPConduit into script string literals. The single _jspService method gets a page
 * context and reads the tree object's admin namespace to pick a default collection name. It then
 * writes setFocusAndInitializeForm, showHelp, validateForm_PerPanel, preOS and postOS in that
 * order. The emitted functions call getMainWizForm, initializePanel_Common, getPBClicked,
 * performBack, runHelp and the parent window's banner and navigation frames, so they work only in
 * a page that provides those. The hidden fields Hidden_CollectionName and Hidden_CollectionContext
 * carry the entered values to the next request.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.RBSUtil;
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
 * Holds no instance state: every request builds its own locals, so concurrent requests share only
 * the static dependants field.
 */
public final class CfgWizCollection_005fjs_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Satisfies JspSourceDependent by handing back the static dependants field as it is.
     */
    public List getDependants() {
        return dependants;
    }

    /**
     * Builds the whole script into the buffered page writer on each request, so a failure can
     * still discard output that has not yet been sent.
     */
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
      // The arguments give no error page URL, ask for a session, an 8192-character buffer and
      // auto-flush. Once more than 8192 characters have been flushed, clearBuffer in the catch can
      // only drop what came after.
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
	// The MContext is used only to look up the tree object. Any exception from these lookups,
	// including a NullPointerException on a null result, goes to the catch below.
	final MContext   theCtx  = eMFrameFactory.getMContext( request );
	
	/*========================================================================
	||	The tree object, whose admin namespace tells which directory we
	||	are working with.
	*/
	final ObjectEntry OE = RBSUtil.getTreeOE( theCtx );
	
	/*========================================================================
	||	An LDAP namespace needs the collection name in "cn=" form.
	*/
	final boolean isLDAP = 
		OE.getAdminNamespace().getUniqueID().equalsIgnoreCase( "LDAP" );


// setFocusAndInitializeForm restores the fields, updates the banner and navigation frames, then
// puts focus on the context field.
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
	||	Fill in the data on the panel, falling back to a default collection name.
	||
	*/
out.write("\n      ");

      // Both branches emit the same ternary, which the browser evaluates; only the default
      // differs, and the LDAP default carries the cn= prefix. Example: on an LDAP tree with
      // nothing saved, the output is ("" == "") ? "cn=Role Based Service 2" : "", which gives the
      // default. With "Admins" saved, it yields "Admins".
      if (isLDAP)
      {
      
out.write("\n\t\t   Collection_Name.value \t\t\t= (\"");
// The saved name is printed twice, once for the emptiness test and once as the result. Each copy
// goes through toScript because it sits inside a double-quoted script literal.
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\" == \"\") ? \"cn=Role Based Service 2\" : \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\";\n      ");

	}
	else
	{
      
out.write("\n\t\t   Collection_Name.value \t\t\t= (\"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\" == \"\") ? \"Role Based Service 2\" : \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionName") ) );
out.write("\";\n       ");

      }

// The context gets no default, so an empty saved value leaves the field empty and
// validateForm_PerPanel stops on it unless the user fills it in.
out.write("\n\t\tCollectionContext_Name.value \t= \"");
out.print( JSPConduit.toScript( conduit.var("Hidden_CollectionContext") ) );
out.write("\";\n\n\n\t\t");
	/*========================================================================
	||
	||	Set up the banner text and header.
	||
	*/
out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Wizard.Title" ) ) );
out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
// The modules URL is the base of the icon path that follows.
out.print( conduit.getModulesUrl() );
out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Collection.Title" ) ) );
out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
	/*========================================================================
	||
	||	Now set the enabled/disabled state of the navigation buttons base on where
	|| we are in the wizard pathway.
	||
	*/
out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n      ");
// Back is disabled only when the flag is exactly "taskDelegate". equals is case-sensitive, so
// "TaskDelegate" leaves Back enabled.
if (conduit.var("Hidden_RBSAdmin_TaskDelegate").equals("taskDelegate") ) {
out.write("\n\t\t   oNavData.disableBack \t= true;\n      ");
} else {
out.write("\n\t\t   oNavData.disableBack \t= false;\n      ");
}
out.write("\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
	/*========================================================================
	||
	||	Set the focus in a fail-safe way to a well know control on the page.
	||
	*/
out.write("\n\t\tCollectionContext_Name.focus();\n\n\t} ");
// These three single characters close the with block and the function, then separate it from the
// next function.
out.write('\n');
out.write('}');
out.write(' ');
	/*========================================================================
	||
	||							HELP
	||
	||=======================================================================*/
out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
	/*========================================================================
	||
	||						VALIDATION
	||
	||=======================================================================*/
out.write("\nfunction validateForm_PerPanel()\n{\n\t");
	/*========================================================================
	||
	||	Initialize some stuff.
	||
	*/
out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
	/*========================================================================
	||
	||	Copy the entered values into the hidden fields.
	*/
out.write("\n\t\tHidden_CollectionName.value = Collection_Name.value;\n\t\tHidden_CollectionContext.value = CollectionContext_Name.value;\n\n\t\t");
	/*========================================================================
	||
	||	Find out which PB was clicked.  Back goes back and cancels the submit,
	||	Close submits, and anything other than Next is an error.
	*/
out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
// Close returns true without the emptiness checks, so the form submits whatever was copied into
// the hidden fields.
out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
out.write("\n\t\t\treturn( true );\n\t\t} ");
// Any button other than Back, Close and Next, Finish included, gets the unknown-button alert and
// no submit.
out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.InternalError.UnknownPB" ) ) );
out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
// The emptiness checks run only for Next. The hidden fields were copied before the button test, so
// Back and Close carry the entered values too.
out.write("\n\t\tif ( \"\" == Collection_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Collection.MissingName" ) ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\t\tif ( \"\" == CollectionContext_Name.value )\n\t\t{\n\t\t\talert( \"");
out.print( JSPConduit.toScript( conduit.string( "CfgWiz.Collection.MissingCxt" ) ) );
out.write("\" );\n\t\t\treturn false;\n\t\t}\n\n\t\t");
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
out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
// preOS and postOS ignore controlName. preOS disables Back and Finish; postOS enables Back
// whatever the task-delegate flag says, then refocuses the context field.
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= true;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        CollectionContext_Name.focus();\n   }\n}\n");
	}  catch( Throwable t ) { 
		// SkipPageException means the page chose to stop, so it is neither cleared nor reported.
		if (!(t instanceof SkipPageException)){
			out = _jspx_out;
			// Drops buffered, unsent output so the error handling does not follow a partial
			// script.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
		}
	} finally {
		// Runs on success and on failure, giving the page context back to the factory that issued
		// it.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
  }
}
