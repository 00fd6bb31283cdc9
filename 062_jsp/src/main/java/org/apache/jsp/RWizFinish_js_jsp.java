/*
 * Writes the finish panel's script, which RWizFinish_jsp includes inside its SCRIPT element.
 * setFocusAndInitializeForm, called from that page's body onLoad, fills the banner frame caption
 * with the title and the server name and disables Close and Next in the navigation frame.
 * validateForm_PerPanel turns the clicked navigation button into an action and returns false on
 * every path. getMainRWizForm, getPBClicked, performBack, performReturn and the two frame objects
 * must come from the page's other scripts and frames.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizFinish_js_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // When this page runs as an include, the servlet container ignores header changes like this
      // one, so the output takes the including page's content type.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit jc = JSPConduit.getJSPConduit(request);

      out.write(" \r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\t\t\r\n\t\t\r\n\t\t");
      out.write(" \r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      // The title is written in unconverted, while the icon URL and server name below pass through
      // toScript. A value written this way has to be valid inside a double-quoted script string.
      out.write(" \r\n\t\taCaptionData = new Array();\t\t\r\n\t\taCaptionData[\"RWiz_Banner_Text\"]     = \"");
      out.print( jc.string("RWiz.Common.Title") );
      out.write("\";\r\n\t ");
      // A header size of 1 goes with the one set of _0 entries (icon, item and type) that follows.
      out.write(" \r\n\t\taCaptionData[\"RWiz_Header_Size\"]     = 1;\r\n\t\taCaptionData[\"RWiz_Header_Icon_0\"]   = \"");
      out.print( JSPConduit.toScript( jc.getModulesUrl() ) );
      out.write("/RWiz/images/RWizNCPServer.gif\";\r\n\t\taCaptionData[\"RWiz_Header_Item_0\"]   = \"");
      out.print( JSPConduit.toScript( jc.var("RWiz_ServerName") ) );
      out.write("\";\r\n\t\taCaptionData[\"RWiz_Header_Type_0\"]   = \"");
      out.print( jc.string("RWiz.Common.NCPServer") );
      out.write("\";\r\n\t\tparent.window.RWiz_BannerFrame.updateCaption( aCaptionData );\r\n\t\t\r\n\t\t");
      // The chained assignment sets both disableClose and disableNext to true before the
      // navigation frame is updated.
      out.write(" \r\n\t\toNavData              = new Object();\r\n\t\toNavData.disableClose =\r\n\t\toNavData.disableNext  = true;\r\n\t\tparent.window.RWiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction showHelp()\r\n{\r\n\t");
      out.write(" \r\n} ");
      out.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write(" \r\n\twith (getMainRWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\t\r\n\t\t\r\n\t\t");
      // Tests run in this order: Back goes to performBack, Close to performReturn, Next does
      // nothing, and any id other than Finish shows the alert text. For example, RWizPB_Finish
      // passes all four tests and reaches the final performReturn.
      out.write(" \r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"RWizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"RWizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"RWizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tif (\"RWizPB_Finish\" != sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      out.print( jc.string( "RWiz.InternalError.UnknownNavigationPB" ) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write(" \r\n\t\tperformReturn();\r\n\t\treturn( false );\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
