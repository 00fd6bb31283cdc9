/*
 * Serves the browser script for the wizard's Collection panel. Each request writes a fixed
 * JavaScript body into the buffered page writer, splicing in wizard variables and localized
 * strings fetched through a JSPConduit bound to the request. The emitted setFocusAndInitializeForm
 * fills the name and context fields and updates the banner and navigation frames.
 * validateForm_PerPanel saves the fields back into hidden inputs and then acts on the button that
 * was pressed. preOS and postOS lock the navigation buttons and then restore them, and the page
 * context is obtained first and released last whether or not writing fails.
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

public class CfgWizCollection_js_jsp extends HttpJspBase {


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
      // auto-flushing buffer; the buffer is what the catch block can clear before anything reaches
      // the client.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");

	/*
	//	PURPOSE:	Process the "Collection" panel.
	*/

	JSPConduit c = JSPConduit.getJSPConduit(request);
	
      out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
      out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
      // The default is decided in the browser: the saved name is printed twice into a script
      // conditional, so an empty Hidden_CollectionName produces ("" == "") ? "Role Based Service
      // 2" : "" and the field gets the default name.
      out.write("\n\t\tCollection_Name.value \t\t\t= (\"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionName")));
      out.write("\" == \"\") ? \"Role Based Service 2\" : \"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionName")));
      out.write("\";\n\t\tCollectionContext_Name.value \t= \"");
      out.print(JSPConduit.toScript(c.var("Hidden_CollectionContext")));
      out.write("\";\n\n\n\t\t");
      out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")));
      out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      // The modules URL becomes the prefix of the wizard icon path in the caption data.
      out.print(c.getModulesUrl());
      out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Collection.Title")));
      out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
      // Finish stays disabled on this panel while Back, Next and Close are enabled; postOS puts
      // back this same state.
      out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= false;\n\t\toNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
      out.write("\n\t\tCollectionContext_Name.focus();\n\n\t} ");
      out.write("\n} ");
      out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
      out.write("\nfunction validateForm_PerPanel()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
      // Values are copied into the hidden inputs before the button is examined, so Back and Close
      // also carry the typed name and context forward.
      out.write("\n\t\tHidden_CollectionName.value = Collection_Name.value;\n\t\tHidden_CollectionContext.value = CollectionContext_Name.value;\n\n\t\t");
      // Back is handled by performBack and yields false, and Close yields true without checking
      // the fields.
      out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Back\" == sPB)\n\t\t{\n\t\t\tperformBack();\n\t\t\treturn( false );\n\t\t} ");
      out.write("\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
      out.write("\n\t\t\treturn( true );\n\t\t} ");
      // Any button other than Next gets the UnknownPB alert and false; only Next reaches the
      // empty-field checks, which test the name first and then the context.
      out.write("\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")));
      out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
      out.write("\n\t\tif ( \"\" == Collection_Name.value )\n\t\t{\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Collection.MissingName")));
      out.write("\" );\n\t\t\treturn false;\n\t\t}\n\t\tif ( \"\" == CollectionContext_Name.value )\n\t\t{\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("CfgWiz.Collection.MissingCxt")));
      out.write("\" );\n\t\t\treturn false;\n\t\t}\n\n\t\t");
      out.write("\n\t\treturn( true );\n\t} ");
      out.write("\n} ");
      out.write("\nfunction preOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
      // preOS disables all four buttons; postOS re-enables everything but Finish and returns focus
      // to the context field.
      out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= true;\n        oNavData.disableNext \t= true;\n        oNavData.disableClose   = true;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n   }\n}\n\nfunction postOS(controlName)\n{\n    with (getMainWizForm())\n    {\n        ");
      out.write("\n        var\toNavData;\n        oNavData               \t= new Object();\n        oNavData.disableFinish \t= true;\n        oNavData.disableBack \t= false;\n        oNavData.disableNext \t= false;\n        oNavData.disableClose   = false;\n        parent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n        CollectionContext_Name.focus();\n   }\n}\n");
    } catch (Throwable t) {
      // Buffered output is discarded so a half-written script is not delivered; with a zero buffer
      // size there is nothing held back to clear.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context handles the exception only if getPageContext returned one.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, giving the page context back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
