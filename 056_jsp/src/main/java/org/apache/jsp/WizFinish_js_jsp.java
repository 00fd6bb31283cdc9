/*
 * Writes the JavaScript for the wizard's finish panel. setFocusAndInitializeForm runs the shared
 * panel setup and wizard validation, sends a caption built from localized strings to the banner
 * frame, and disables Next in the navigation frame. validateForm_PerPanel decides what each wizard
 * button does on this panel and returns false in every case, so the form itself is never
 * submitted. validateWizard_PerPanel is written with an empty body.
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

public class WizFinish_js_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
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


JSPConduit c = JSPConduit.getJSPConduit( request ); out.write("\r\n");

/***
* Initializes the finish panel's form, caption and navigation.
***/
out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
// The with block lets the script below reach members of the main wizard form without naming the
// form each time.
out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
// Localized text goes through toScript because it lands inside a double-quoted script string
// literal; the modules URL below is printed without escaping.
out.print( JSPConduit.toScript( c.string( "Wiz.Common.Title" ) ) );
out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/Wizard.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
out.print( JSPConduit.toScript( c.string( "Wiz.FinishPanel.Summary" ) ) );
// updateCaption and updateNavigation are reached through parent.window, so this page must be
// loaded in a frameset that provides Wiz_BannerFrame and Wiz_NavigationFrame.
out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
out.write("\r\n\t\toNavData             = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
out.write("\r\n} ");

out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
// Buttons are tested in this order: Back goes back, Close and Cancel both return, Next shows the
// CantNext alert, any name other than Finish is ignored, and Finish returns the same way as Close.
out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
out.write("\r\n\t\tif ((\"WizPB_Close\"  == sPB) ||\r\n\t\t\t(\"WizPB_Cancel\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
out.write("\r\n\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
out.print( JSPConduit.toScript( c.string( "Wiz.Error.CantNext" ) ) );
out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
// An empty or unknown button name stops here without taking any action.
out.write("\r\n\t\tif (\"WizPB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
out.write("\r\n\t\tperformReturn();\r\n\t\treturn( false );\r\n\t} ");
out.write("\r\n} ");
out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
out.write("\r\n} ");
out.write("\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
