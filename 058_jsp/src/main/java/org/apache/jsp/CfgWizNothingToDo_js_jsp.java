/*
 * Serves a JavaScript panel script for a configuration wizard step whose only exit is Close. Each
 * request builds a JSPConduit from the request, looks up localized text through it, and writes
 * three script functions: setFocusAndInitializeForm, showHelp and validateForm_PerPanel. Those
 * functions call getMainWizForm, initializePanel_Common, getPBClicked and runHelp without defining
 * them, so the page loading this script must supply them.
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

public class CfgWizNothingToDo_js_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Arguments select no error page, a session, an 8192-character buffer and auto-flush. The
      // buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");

				// Every c.string lookup and getModulesUrl call below reads from this per-request
				// conduit, so it must be created before the first print.
				JSPConduit c = JSPConduit.getJSPConduit(request);
			
      out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
      out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
      out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
      // Localized text passes through toScript before it is placed between the double quotes of a
      // script string literal.
      out.print( JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")) );
      out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
      // Printed raw and followed directly by the icon path, so a value of /mods yields
      // /mods/fw/images/wiz_SnapinIcon.gif.
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
      out.print( JSPConduit.toScript(c.string("CfgWiz.Welcome")) );
      out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
      // Back, Next and Finish are all disabled, leaving Close as the only way off this panel.
      out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n\t\toNavData.disableNext \t= true;\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
      out.write("\n\n\t} ");
      out.write("\n} ");
      out.write("\nfunction showHelp()\n{\n\trunHelp( \"todo.html\" );\n} ");
      out.write("\nfunction validateForm_PerPanel()\n{\n\t");
      out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
      // Any button other than WizPB_Close shows the unknown-button alert and returns false, which
      // rejects the action.
      out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Close\" != sPB)\n\t\t{\n\t\t\talert( \"");
      out.print( JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")) );
      out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
      out.write("\n\t\telse\n\t\t{\n\t\t\t");
      out.write("\n\t\t\treturn( true );\n\t\t}\n\n\t\t");
      out.write("\n\t\treturn( true );\n\t} ");
      out.write("\n} ");
      out.write('\n');
    } catch( Throwable t ) {
      out = _jspx_out;
      // Discards buffered but unsent script so the exception handling does not follow half a
      // function, then hands the error to the page context.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context is always given back to the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
