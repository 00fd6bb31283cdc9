/*
 * Serves the script for the wizard's schema panel. It follows the same per-request flow as the
 * options panel: a JSPConduit supplies localized text and the modules URL, which are written into
 * setFocusAndInitializeForm, showHelp and validateForm_PerPanel with CRLF line endings. The header
 * shows the CfgWiz.Welcome text and the banner help flag is false. Next stays enabled, and no
 * option selection is restored.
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

public class CfgWizSchema_js_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Selects no error page, a session, an 8192-character buffer and auto-flush. The buffer lets
      // the catch block clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

				// Every localized string and the modules URL printed below come from this conduit,
				// so it is obtained first.
				JSPConduit c = JSPConduit.getJSPConduit(request);
			
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      // toScript is applied to each localized string because it is printed between the quotes of a
      // script string literal.
      out.print( JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")) );
      out.write("\";\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      // The URL is printed unescaped and directly followed by the icon path, so /mods becomes
      // /mods/fw/images/wiz_SnapinIcon.gif.
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_SnapinIcon.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print( JSPConduit.toScript(c.string("CfgWiz.Welcome")) );
      out.write("\";\r\n\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Back and Finish are disabled while Next stays enabled, making Next the only forward action
      // from this panel.
      out.write("\r\n\t\toNavData               \t= new Object();\r\n\t\toNavData.disableFinish \t= true;\r\n\t\toNavData.disableBack \t= true;\r\n\t\toNavData.disableNext \t= false;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\t");
      out.write("\r\n\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"todo.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
      // Close passes at once. After that, only WizPB_Next passes, and any other button value shows
      // the unknown-button alert and returns false.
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
      // Clears buffered, unsent script so the exception handling does not follow a truncated
      // function.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to the factory, including after an exception.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
