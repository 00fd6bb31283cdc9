/*
 * Generates the JavaScript functions for the CA signing wizard panel, not a full page. The panel
 * page in this document includes this output inside its SCRIPT block and calls
 * setFocusAndInitializeForm from its BODY onLoad. The banner text, header icon and help file are
 * chosen by comparing the conduit variable PKI.Certificate.Type with three fixed type names, and
 * an error banner and icon are the fallback. The emitted navigation data leaves Back and Next
 * enabled and Finish disabled.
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

public class CreateCertWizCASignPg_js_jsp extends HttpJspBase {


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
      // The arguments are the servlet, request and response, no error page URL, a required
      // session, an 8192-character buffer and autoflush on. Because output is buffered, the catch
      // block below can still discard a partly written response.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


  // This per-request conduit supplies every variable lookup, localized string and module URL used
  // below.
  JSPConduit	c = JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t \t");

			// The type is compared case-sensitively. Any value other than UserCertificate,
			// ServerCertificate or CertificateAuthority, for example serverCertificate, falls
			// through to the final branch with the PKI.Error banner and the Error32.gif icon.
			if ( c.var("PKI.Certificate.Type").equals("UserCertificate") )
			{

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      // Localized strings pass through JSPConduit.toScript before they are placed inside a
      // double-quoted JavaScript literal.
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.User.Banner")) );
      out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      // The module URL is printed as returned, in front of a fixed image path, so a URL of /mods
      // yields /mods/PKI/images/PKI_userCertificate32.gif.
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t\t");

			}
			else if ( c.var("PKI.Certificate.Type").equals("ServerCertificate") )
			{

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.Server.Banner")) );
      out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/PKI_serverCertificate32.gif\";\r\n\t\t");

			}
			else if ( c.var("PKI.Certificate.Type").equals("CertificateAuthority") )
			{

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.CA.Banner")) );
      out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/NDSPKI_Certificate_Authority32.gif\";\r\n\t\t");

			}
			else
			{

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print( JSPConduit.toScript(c.string("PKI.Error")) );
      out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/Error32.gif\";\r\n\t\t");

			}

      // These header settings are common to every branch and are written after the type-specific
      // part. The client therefore builds a single caption array, with banner, icon and the CA
      // signing header item, before updateCaption is called.
      out.write("\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print( JSPConduit.toScript(c.string("PKI.CreateCertWiz.CASignPanel.Banner")) );
      out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = false;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\tvar\thelpFile\t= \"unknown.html\";\r\n\r\n\t");
 // Only two types choose a help page. For CertificateAuthority or any other value, the script
 // keeps the default unknown.html.
 if (c.var("PKI.Certificate.Type").equals("UserCertificate")) { 
      out.write("\r\n\t\thelpFile = \"cs_ucert_custom1.html\";\r\n\t");
 } else if (c.var("PKI.Certificate.Type").equals("ServerCertificate")) { 
      out.write("\r\n\t\thelpFile = \"cs_maincustom.html\";\r\n\t");
 } 
      out.write("\r\n\r\n\trunHelp( helpFile );\r\n}");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
      // In the emitted script, Close calls performReturn and returns false, and Finish shows the
      // CantFinish alert and returns false. For any other button, the two later tests both end in
      // return true, because a value equal to WizPB_Next is unequal to WizPB_Back.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("Wiz.Error.CantFinish")) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Next\" != sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\r\n\t\tif (\"WizPB_Back\" != sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // On any failure, the writer is reset to the page writer and its buffer is cleared, so the
      // client never gets half a script before handlePageException runs. The finally block
      // releases the page context whether or not the request failed.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
