/*
 * Serves the script for the wizard's options panel. The request flow is the same as the other
 * panels: a per-request JSPConduit supplies localized strings and the modules URL, which are
 * spliced into the three script functions. The script lines end in CRLF. Unlike the other panels,
 * this one leaves Next enabled and turns on the banner help flag. It also restores the selected
 * option from a hidden form field.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class CfgWizOptions_js_jsp extends org.apache.jasper.runtime.HttpJspBase
{


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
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
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Same page-context setup as the other panels: no error page, a session, an 8192-character
      // buffer and auto-flush. The buffer lets the catch block clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

				// Must exist before the prints below, since each localized string and the modules
				// URL are read from it.
				JSPConduit c = JSPConduit.getJSPConduit(request);
			
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      out.print( JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")) );
      // Help flag is true here, and showHelp below passes imanagerconfiguration.html to runHelp.
      out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_SnapinIcon.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      // The header text comes from the CfgWiz.Options key. Like every localized string here, it is
      // escaped by toScript because it sits inside a quoted script literal.
      out.print( JSPConduit.toScript(c.string("CfgWiz.Options")) );
      out.write("\";\r\n\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Only Next is enabled. After the navigation update, the script uses the value in
      // Hidden_RadioButtonNumber as an index into OptionSelected, so a value of 2 checks the third
      // option.
      out.write("\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= true;\r\n\t\toNavData.disableBack \t= true;\r\n\t\toNavData.disableNext \t= false;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n        var buttonToCheck = Hidden_RadioButtonNumber.value;\r\n\r\n        OptionSelected[buttonToCheck].checked=true;\r\n\r\n\t\t");
      out.write("\r\n\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"imanagerconfiguration.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
      // Close is accepted first and unconditionally. Among the remaining buttons only WizPB_Next
      // passes, and any other button shows the unknown-button alert and returns false.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"WizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Next\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch( Throwable t ) {
      out = _jspx_out;
      // Partial script still in the buffer is dropped before the page context processes the
      // exception.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context whether the script was written fully or an exception occurred.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
