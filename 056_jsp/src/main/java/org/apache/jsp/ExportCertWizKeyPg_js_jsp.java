/*
 * Emits the client-side script for the key panel of the certificate export wizard: four JavaScript
 * functions written as plain text, with no HTML around them. setFocusAndInitializeForm fills the
 * banner caption with conduit strings and switches off Back and Finish in the navigation frame.
 * validateForm_PerPanel decides, for each pressed button, whether the form submits, and showHelp
 * opens a fixed help topic. Each conduit string goes through JSPConduit.toScript and lands inside
 * a double-quoted script literal.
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

public class ExportCertWizKeyPg_js_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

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
      // The arguments mean no error page, a session is required, an 8192-byte buffer and
      // auto-flush on; the buffer is what lets the catch block discard output not yet sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the writer from the page context so the catch block can return to it after an
      // exception.
      _jspx_out = out;

      out.write("\r\n");

      JSPConduit c = JSPConduit.getJSPConduit( request );


      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      // The with block makes bare names in the emitted functions resolve against the wizard's main
      // form first.
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.ExportCertWiz.Generic.Banner")) );
      out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/ExportCertWiz.gif\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.ExportCertWiz.KeyPanel.Banner")) );
      out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Only Next stays enabled on this panel; Back and Finish are both disabled before the object
      // goes to the navigation frame.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = true;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"cs_ucert_exp_main.html\" );\r\n}");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
      // Button routing in the emitted check: Close runs performReturn and blocks the submit,
      // Finish and Back show an alert and block it, Next allows it, and any other value falls
      // through to true.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("Wiz.Error.CantFinish")) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\talert( 'Cannot do a back!' );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      // Emitted with an empty body, so the per-panel wizard check does nothing on this panel.
      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch( Throwable t ) {
      out = _jspx_out;
      // Drops any output still held in the buffer before handlePageException takes over; a buffer
      // size of zero means nothing is held.
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if ( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
