/*
 * Emits the JavaScript for the wizard panel that shows the result of a certificate signing
 * request, with no branching on conduit variables. Its setFocusAndInitializeForm fills the banner
 * with the server banner string, the CSR header and the user-certificate icon, then disables Back,
 * Next and Finish. Help always opens cs_ucert_summary.html. validateForm_PerPanel returns false
 * for every button; for Close it first calls parent.window.wizardWasSuccessful and then
 * performReturn.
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

public class CreateCertWizCSRPg_js_jsp extends HttpJspBase {


  private static java.util.Vector jspIncludes;
   
  public java.util.List getIncludes() {
    return jspIncludes;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


  JSPConduit	c = JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
      // Localized strings pass through JSPConduit.toScript before they are placed inside
      // double-quoted JavaScript literals, while the module URL is printed as returned.
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.Server.Banner")) );
      out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.ResultsPanel.CSR.Header")) );
      out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // All three flags are true here, unlike the CA signing panel, where Back and Next stay
      // enabled. The Close branch below is the only button case the script acts on.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\toNavData.disableBack = true;\r\n\t\toNavData.disableFinish = true;\r\n\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"cs_ucert_summary.html\" );\r\n}");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif (\"WizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      // Close reports success on the parent window and then calls performReturn. Like every other
      // button, it ends by returning false.
      out.write("\r\n\t\t\tparent.window.wizardWasSuccessful();\r\n\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\treturn( false );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // On failure, buffered script text is discarded before handlePageException runs, and the
      // page context is released in finally on every path.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
