/*
 * Serves the browser script for the wizard's Migrate to Existing Collection panel, which edits two
 * collection names and ends the wizard with Finish rather than Next. setFocusAndInitializeForm
 * seeds both name fields from their hidden wizard variables, sets the banner caption, and leaves
 * Next disabled while Finish is enabled. validateForm_PerPanel copies both names into the hidden
 * inputs, then accepts Back, Close or Finish, and Finish requires both names. preOS locks all the
 * buttons, and postOS restores the panel's state and returns focus to the name field that was
 * involved. Script lines are written with carriage-return line-feed endings.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class CfgWizMigrateToExistingCollection_js_jsp extends HttpJspBase {


  /**
   * Static list handed back by getIncludes; nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, and output goes through an 8192-byte
      // auto-flushing buffer that the catch block may clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	/*
	//	PURPOSE:	Process the "Migrate to Existing Collection" panel.
	*/

	JSPConduit c = JSPConduit.getJSPConduit(request);
	
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      // Each saved name passes through JSPConduit.toScript into a double-quoted script literal; an
      // empty variable gives an empty field, because no default is supplied here.
      out.write("\r\n\t\tCollectionOne_Name.value \t    = \"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionOne_Name")));
      out.write("\";\r\n\t\tCollectionTwo_Name.value \t    = \"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionTwo_Name")));
      out.write("\";\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")));
      out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_SnapinIcon.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToExistingCollection.Title")));
      out.write("\";\r\n\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // This is the closing panel: Finish, Back and Close are enabled and Next is disabled.
      out.write("\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= false;\r\n\t\toNavData.disableBack \t= false;\r\n\t\toNavData.disableNext \t= true;\r\n        oNavData.disableClose   = false;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\t");
      out.write("\r\n\t\tCollectionOne_Name.focus();\r\n\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"todo.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
      // Both names are copied into the hidden inputs before the button is examined, so Back and
      // Close also keep what was typed.
      out.write("\r\n\t\tHidden_CollectionOne_Name.value = CollectionOne_Name.value;\r\n\t\tHidden_CollectionTwo_Name.value = CollectionTwo_Name.value;\r\n\r\n\t\t");
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"WizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      // Finish is the only button that reaches the name checks; any button other than Back, Close
      // or Finish gets the UnknownPB alert and false.
      out.write("\r\n\t\tif (\"WizPB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      // CollectionOne_Name is checked before CollectionTwo_Name, and the first empty one stops
      // validation with the MigrateToNewCollection.MissingName string.
      out.write("\r\n\t\tif ( \"\" == CollectionOne_Name.value )\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToNewCollection.MissingName")));
      out.write("\" );\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\tif ( \"\" == CollectionTwo_Name.value )\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.MigrateToNewCollection.MissingName")));
      out.write("\" );\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction preOS(controlName)\r\n{\r\n    with (getMainWizForm())\r\n    {\r\n        ");
      // preOS disables all four buttons until postOS runs.
      out.write("\r\n        var\toNavData;\r\n        oNavData               \t= new Object();\r\n        oNavData.disableFinish \t= true;\r\n        oNavData.disableBack \t= true;\r\n        oNavData.disableNext \t= true;\r\n        oNavData.disableClose   = true;\r\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n   }\r\n}\r\n\r\nfunction postOS(controlName)\r\n{\r\n    with (getMainWizForm())\r\n    {\r\n        ");
      // postOS restores the initial button state and refocuses CollectionOne_Name only when
      // controlName is exactly that string; any other value, including an empty one, moves focus
      // to CollectionTwo_Name.
      out.write("\r\n        var\toNavData;\r\n        oNavData               \t= new Object();\r\n        oNavData.disableFinish \t= false;\r\n        oNavData.disableBack \t= false;\r\n        oNavData.disableNext \t= true;\r\n        oNavData.disableClose   = false;\r\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n        if(controlName  == \"CollectionOne_Name\")\r\n        {\r\n            CollectionOne_Name.focus();\r\n        }\r\n        else\r\n        {\r\n            CollectionTwo_Name.focus();\r\n        }\r\n   }\r\n}\r\n\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded so a half-written script never reaches the browser; a zero
      // buffer size leaves nothing to clear.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context handles the exception only if getPageContext returned one.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, giving the page context back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
