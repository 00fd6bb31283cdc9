/*
 * Serves the JavaScript body for the log file options panel of the DSRepair wizard. Localized
 * strings, form variables and the modules URL are spliced in from a per-request JSPConduit. The
 * emitted setFocusAndInitializeForm selects and focuses the logFileName field, builds the same
 * two-item server and port banner as the mode panel, and disables Next. validateForm_PerPanel
 * decides from the pressed button whether the form may proceed.
 */
package org.apache.jsp;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class DSRepairLogFileOptions_js_jsp extends org.apache.jasper.runtime.HttpJspBase {

	private static java.util.Vector vecIncludePaths;
	public java.util.List getIncludes() {
		return vecIncludePaths;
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
      // The arguments mean no error page, a session, an 8192-byte buffer and auto-flush. The
      // buffer lets a failure clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      // All string, variable and URL lookups below go through this request's conduit.
      com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
      // Calling select before focus highlights any existing file name, so typing replaces it.
      out.write("\r\n\t\tlogFileName.select();\r\n\t\tlogFileName.focus();\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.Wizard.LogFile.DisplayName")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
      // Server and port come from the hidden form variables set on earlier panels. Each passes
      // through toScript before landing inside a quoted script string.
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("DSRepair_Hidden_Server")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.Common.Server")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("DSRepair_Hidden_Port")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.Common.Port")));
      out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Only disableNext is set here. Unlike the mode panel, Finish is not disabled.
      out.write("\r\n\t\toNavData             = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"logfileoutput.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Next never advances from this panel: it returns false with no other action.
      out.write("\r\n\t\tif (\"DSRepairPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
      // Close and Finish both return true. Any other button falls through to the localized
      // unknown-button alert and returns false.
      out.write("\r\n\t\tif ((\"DSRepairPB_Close\"  == sPB) ||\r\n\t\t\t(\"DSRepairPB_Finish\" == sPB))\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\talert( \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\treturn( false );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the page writer and drops buffered partial output when there is a buffer, then
      // hands the exception to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory on every path once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
