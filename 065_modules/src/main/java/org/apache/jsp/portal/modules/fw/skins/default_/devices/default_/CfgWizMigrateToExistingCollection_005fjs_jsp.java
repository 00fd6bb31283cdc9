/*
 * Writes JavaScript, not HTML markup, for the panel that collects two collection names.
 * setFocusAndInitializeForm fills the two visible fields from hidden conduit values, sends a
 * caption to the banner frame and button states to the navigation frame, then focuses the first
 * field. validateForm_PerPanel copies the fields back into their hidden counterparts and then acts
 * on the button pressed, letting Finish through only when both names are non-empty. preOS and
 * postOS disable and then restore the navigation buttons, and postOS puts focus back on the named
 * field.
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

public final class CfgWizMigrateToExistingCollection_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	JSPConduit	c = JSPConduit.getJSPConduit(request);

out.write('\n');
out.write("function setFocusAndInitializeForm()\n{\n\t");
out.write("\n	with (getMainWizForm())\n	{\n		var	aCaptionData;\n		var	oNavData;\n\n		");
out.write("\n		initializePanel_Common();\n\n		");
out.write("\n		CollectionOne_Name.value 	    = \"");
      // Conduit values go through JSPConduit.toScript because they are written between double
      // quotes inside a JavaScript string literal.
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionOne_Name")));
      out.write("\";\n		CollectionTwo_Name.value 	    = \"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionTwo_Name")));
      out.write("\";\n\n\n		");
// The caption describes a single header line. Wiz_Header_Size is 1, so only the _0 keys are set:
// the snap-in icon under the modules URL and the panel title.
out.write("\n		aCaptionData = new Array();\n		aCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")));
      out.write("\";\n	 	aCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n		aCaptionData[\"Wiz_Header_Size\"]     = 1;\n		aCaptionData[\"Wiz_Header_Big_0\"]    = true;\n		aCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n		aCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_SnapinIcon.gif\";\n		aCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToExistingCollection.Title")));
      out.write("\";\n\n		parent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n		");
out.write("\n		oNavData               	= new Object();\n		oNavData.disableFinish 	= false;\n      ");
  // Back is disabled only when the hidden task delegate equals exactly "taskDelegateMigrate". Any
  // other value leaves Back enabled.
  if (c.var("Hidden_RBSAdmin_TaskDelegate").equals("taskDelegateMigrate")) {
      out.write("\n		   oNavData.disableBack 	= true;\n      ");
  }
  else {
      out.write("\n		   oNavData.disableBack 	= false;\n      ");
  }
      // Next is disabled in both branches, while Finish and Close stay enabled.
      out.write("\n      oNavData.disableNext 	= true;\n      oNavData.disableClose   = false;\n		parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n		");
out.write("\n		CollectionOne_Name.focus();\n\n	} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write('\n');
out.write("function showHelp()\n{\n	runHelp( \"todo.html\" );\n} ");
out.write("\nfunction validateForm_PerPanel()\n{\n	");
out.write("\n	with (getMainWizForm())\n	{\n		var	sPB;\n\n		");
// The copy into the hidden fields happens before the button check, so the hidden fields hold the
// current entries whichever button was pressed.
out.write("\n		Hidden_CollectionOne_Name.value = CollectionOne_Name.value;\n		Hidden_CollectionTwo_Name.value = CollectionTwo_Name.value;\n\n		");
// Back calls performBack and fails validation. Close returns true without checking the names.
out.write("\n		sPB = getPBClicked();\n		if (\"WizPB_Back\" == sPB)\n		{\n			performBack();\n			return( false );\n		} ");
out.write("\n		if (\"WizPB_Close\" == sPB)\n		{\n			");
out.write("\n			return( true );\n		} ");
// Any button other than Back, Close or Finish shows the unknown-button alert and fails validation.
out.write("\n		if (\"WizPB_Finish\" != sPB)\n		{\n			alert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")));
      out.write("\" );\n			return( false );\n		} ");
// Both empty-name checks show the same MigrateToNewCollection.MissingName message. A name made
// only of spaces is not equal to "" and passes.
out.write("\n		if ( \"\" == CollectionOne_Name.value )\n		{\n			alert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToNewCollection.MissingName")));
      out.write("\" );\n			return false;\n		}\n\n		if ( \"\" == CollectionTwo_Name.value )\n		{\n			alert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToNewCollection.MissingName")));
      out.write("\" );\n			return false;\n		}\n		");
out.write("\n		return( true );\n	} ");
out.write('\n');
out.write('}');
out.write(' ');
out.write('\n');
// preOS disables all four navigation buttons, Close included. postOS enables Finish, Back and
// Close again and keeps Next disabled.
out.write("function preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
out.write("\n        var	oNavData;\n        oNavData               	= new Object();\n        oNavData.disableFinish 	= true;\n        oNavData.disableBack 	= true;\n        oNavData.disableNext 	= true;\n        oNavData.disableClose   = true;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
// postOS enables Back whatever the task delegate was, unlike setFocusAndInitializeForm. Any
// controlName other than "CollectionOne_Name" focuses the second field.
out.write("\n        var	oNavData;\n        oNavData               	= new Object();\n        oNavData.disableFinish 	= false;\n        oNavData.disableBack 	= false;\n        oNavData.disableNext 	= true;\n        oNavData.disableClose   = false;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        if(controlName  == \"CollectionOne_Name\")\n        {\n            CollectionOne_Name.focus();\n        }\n        else\n        {\n            CollectionTwo_Name.focus();\n        }\n   }\n}\n\n");
    } catch (Throwable t) {
      // A SkipPageException passes silently. Any other Throwable clears the output still buffered
      // before handlePageException is called.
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
