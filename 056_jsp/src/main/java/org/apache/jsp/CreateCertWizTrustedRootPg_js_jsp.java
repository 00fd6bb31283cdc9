/*
 * Writes the JavaScript for the trusted-root panel of the certificate wizard, sent with a
 * text/html content type. setFocusAndInitializeForm runs the common panel setup and validation,
 * then sends banner caption data and navigation state to the banner and navigation frames.
 * validateForm_PerPanel stops the submit for Close, after calling performReturn, and for Finish,
 * after an alert; every other button returns true. showHelp opens a fixed help page, and
 * validateWizard_PerPanel is written with an empty body.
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

import org.apache.jasper.runtime.HttpJspBase;

public class CreateCertWizTrustedRootPg_js_jsp extends HttpJspBase
{
  public CreateCertWizTrustedRootPg_js_jsp( )
  {
  }


  /**
   * Static and never assigned in this class, so getIncludes hands back whatever it holds.
   */
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes( )
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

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
      // The arguments mean no error page, a session is needed, an 8192-byte buffer is used and
      // autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer so the catch block can clear that writer's buffer even if out has
      // been reassigned.
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit			conduit;

	// The conduit is used only to look up localized strings and the modules URL for the script
	// text.
	conduit = JSPConduit.getJSPConduit( request );

      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      // toScript is used because the text lands inside a double-quoted JavaScript string literal.
      out.print(JSPConduit.toScript( conduit.string( "PKI.CreateCertWiz.Server.Banner" ) ));
      out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      // Printed without escaping, and the image path is appended right after it.
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/PKI_serverCertificate32.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print(JSPConduit.toScript( conduit.string( "PKI.CreateCertWiz.TrustedRootPanel.Banner" ) ));
      out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Back and Next stay enabled and Finish is disabled on this panel.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = false;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"cs_customint3.html\" );\r\n}");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
      // Returning false stops the form submit after performReturn has been called.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript( conduit.string( "Wiz.Error.CantFinish" ) ));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Once Close and Finish are handled, this check and the one below return true for every
      // remaining button, including Next.
      out.write("\r\n\r\n\t\tif (\"WizPB_Next\" != sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Back\" != sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Returns to the original writer and drops its buffered output before the error is passed
      // on.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
