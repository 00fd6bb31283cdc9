/*
 * Writes the JavaScript for the schema step of the configuration wizard as script text, which
 * CfgWizSchema_jsp includes inside its script element. The emitted setFocusAndInitializeForm sets
 * the banner caption and the navigation buttons. The emitted validateForm_PerPanel lets only the
 * Close and Next buttons pass. One server-side value, isNVDS, decides whether Next starts enabled.
 * It is read from the admin namespace of the tree in the request's context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.RBSUtil;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class CfgWizSchema_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants. Nothing in this class assigns that field, so the result
   * is null.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, require a session, use an 8192-character output
      // buffer and flush it automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    out.write('\n');
// The conduit supplies localized strings and the modules URL. Every later write that uses c
// depends on it.
com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
MContext context = eMFrameFactory.getMContext(request);
ObjectEntry treeOE = RBSUtil.getTreeOE(context);
// A null tree entry or namespace throws here, before any script is written. The catch block below
// then hands that exception to the page context.
boolean isNVDS = treeOE.getAdminNamespace().isSupported ("NVDS");
    // In the emitted function, the with block makes unqualified names resolve against the main
    // wizard form first.
    out.write("\nfunction setFocusAndInitializeForm()\n{\n\t");
    //  common initialize panel
    out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\taCaptionData;\n\t\tvar\toNavData;\n\n\t\t");
    //  common initialize panel
    out.write("\n\t\tinitializePanel_Common();\n\n\t\t");
    //  initialize WIZBannerFrame
    out.write("\n\t\taCaptionData = new Array();\n\t\taCaptionData[\"Wiz_Banner_Text\"]     = \"");
    // toScript is used because the text lands inside a double-quoted JavaScript string literal.
    // Raw quotes or backslashes there would break the script.
    out.print(JSPConduit.toScript(c.string("CfgWiz.Wizard.Title")));
    out.write("\";\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\n\t\taCaptionData[\"Wiz_Header_Size\"]     = 1;\n\t\taCaptionData[\"Wiz_Header_Big_0\"]    = true;\n\t\taCaptionData[\"Wiz_Header_Bold_0\"]   = true;\n\t\taCaptionData[\"Wiz_Header_Icon_0\"]   = \"");
    // The modules URL prefixes the icon path. For example, a prefix of /mod gives
    // /mod/fw/images/wiz_SnapinIcon.gif.
    out.print(c.getModulesUrl());
    out.write("/fw/images/wiz_SnapinIcon.gif\";\n\t\taCaptionData[\"Wiz_Header_Item_0\"]   = \"");
    out.print(JSPConduit.toScript(c.string("CfgWiz.Welcome")));
    out.write("\";\n\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n\n\t\t");
    //  initialize navigation
    out.write("\n\t\toNavData               \t= new Object();\n\t\toNavData.disableFinish \t= true;\n\t\toNavData.disableBack \t= true;\n      ");
// Finish and Back are always disabled on this step. Next is enabled only when isNVDS is false, so
// with isNVDS true the user cannot advance from this panel.
if ( ! isNVDS ) {
    out.write("\n\t\t   oNavData.disableNext \t= false;\n      ");
} else {
    out.write("\n\t\t   oNavData.disableNext \t= true;\n      ");
}
    out.write("\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n\n\t\t");
out.write("\n\n\t} ");
//  /setfocus()
out.write('\n');
out.write('}');
out.write(' ');
out.write("\nfunction showHelp()\n{\n\trunHelp( \"");
out.print( "todo.html" );
out.write("\" );\n} ");
//  /showHelp
out.write("\n\nfunction popup(strUrl)\n{\n   var strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\n   window.open(strUrl, \"novell\", strOptions);\n}\n\nfunction validateForm_PerPanel()\n{\n\t");
    //  parameters
    out.write("\n\twith (getMainWizForm())\n\t{\n\t\tvar\tsPB;\n\n\t\t");
    //  check wizard buttons
    out.write("\n\t\tsPB = getPBClicked();\n\t\tif (\"WizPB_Close\" == sPB)\n\t\t{\n\t\t\t");
    //  allow close action without form validation
    out.write("\n\t\t\treturn( true );\n\t\t} ");
    //  /close
out.write("\n\n\t\tif (\"WizPB_Next\" != sPB)\n\t\t{\n\t\t\talert( \"");
    // This alert runs in the browser only when the clicked button is neither Close nor Next.
    // Validation then returns false: a click on Back fails, while Close returns true without any
    // checks.
    out.print(JSPConduit.toScript(c.string("CfgWiz.InternalError.UnknownPB")));
    out.write("\" );\n\t\t\treturn( false );\n\t\t} ");
    //  /(else - finish/cancel)
out.write("\n\n\t\t");
// Any button that gets this far is Next, so validation succeeds without checking form fields.
out.write("\n\t\treturn( true );\n\t} ");
    out.write('\n');
out.write('}');
out.write(' ');
out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable clears the buffered output
      // so that a partial script is not sent, then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on success and on failure, so the page context is always released once the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
