/*
 * Writes JavaScript for the parameters panel of the revoke-certificate wizard, even though the
 * response is labelled as HTML. The server side only looks up the conduit and places localized
 * strings and the modules URL into the script. setFocusAndInitializeForm initializes and validates
 * the panel, pushes a caption to the banner frame and pushes button states to the navigation
 * frame. validateForm_PerPanel decides, per pressed button, whether the form may proceed.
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

public class RevokeCertWizParmsPg_js_jsp extends HttpJspBase {

	
  public RevokeCertWizParmsPg_js_jsp( ) {
  }

  private static Vector _jspx_includes;

  public List getIncludes( ) {
    return _jspx_includes;
  }

	//-----------------------------------------------------------------
	//	Process the HTTP request
	//-----------------------------------------------------------------
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      // The content type is text/html even though the body is script text, since the same setup is
      // used for every page.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

		//--------------------------------------
		// Create a JSPConduit object from the request.
		//--------------------------------------
		JSPConduit c = JSPConduit.getJSPConduit(request);

      // setFocusAndInitializeForm runs initializePanel_Common and validateWizard before it builds
      // the caption, all within the form returned by getMainWizForm.
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
      // Each localized string is printed between double quotes in the script, so it passes through
      // toScript rather than toDisplay.
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.RevokeCertWiz.Generic.Banner")) );
      out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(c.getModulesUrl());
      // The caption has one header row (Wiz_Header_Size 1), shown big and bold, with the help
      // button enabled on the banner.
      out.write("/PKI/images/RevokeCertWiz.gif\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.RevokeCertWiz.ParmsPanel.Banner")) );
      out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // As the first panel, it disables Back and Finish and leaves only Next enabled in the parent
      // navigation frame.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = true;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"cs_crl_revokecert.html\" );\r\n}");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
      // WizPB_Close calls performReturn and returns false, so the form itself is not submitted.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Finish is refused with a localized message, matching the disabled Finish button.
      out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("Wiz.Error.CantFinish")) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      // This Back message is hardcoded English, unlike the other alerts, which come from string
      // tables.
      out.write("\r\n\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\talert( 'Cannot do a back!' );\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Any other button value falls through to true.
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      // The panel-level wizard validation is an empty function with no checks.
      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // On any Throwable, buffered script is cleared before the error handling runs.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released whether or not an exception occurred.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
