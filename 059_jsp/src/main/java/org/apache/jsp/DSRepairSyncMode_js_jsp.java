/*
 * Writes the sync-mode panel's JavaScript: setFocusAndInitializeForm, showHelp,
 * validateForm_PerPanel and validateNavWithRB. The server side fills in text, the hidden server
 * and port values and the modules URL while rendering, so the browser receives them as fixed
 * literals. Initialization runs the common panel setup, focuses the selected "SyncMode" radio,
 * fills a two-item banner caption and disables Finish. It then calls validateNavWithRB, so the
 * Finish and Next buttons match whichever radio is already selected. Validation copies the
 * selected mode into the hidden repair-mode field and then decides, from the button that was
 * clicked, whether the submit goes ahead.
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

public class DSRepairSyncMode_js_jsp extends HttpJspBase {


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
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");

	JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\teRB;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
      // Focus moves only when some "SyncMode" radio is selected. With none selected, the element
      // is null and focus stays where it is.
      out.write("\r\n\t\teRB = getRBSelected_Element( \"SyncMode\" );\r\n\t\tif (null != eRB )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\teRB.focus();\r\n\t\t} ");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Wizard.Sync.DisplayName")) );
      // A header size of 2 matches the two header items written below, index 0 for the server and
      // index 1 for the port.
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
      out.print(c.getModulesUrl() );
      out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
      // The hidden server and port values go through toScript before being placed in double-quoted
      // literals, as the conduit strings do.
      out.print(JSPConduit.toScript(c.var("DSRepair_Hidden_Server")) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Common.Server")) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"");
      out.print(c.getModulesUrl() );
      out.write("/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"");
      out.print(JSPConduit.toScript(c.var("DSRepair_Hidden_Port")) );
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.Common.Port")) );
      out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
      // Finish starts out disabled, and validateNavWithRB, called last, re-enables it when the
      // current selection requires that.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t\tvalidateNavWithRB();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\t");
      out.write("\r\n\trunHelp( \"syncrepairoptions.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
      // The hidden repair mode is set before the button is checked, so it is updated even on the
      // Back and Close paths.
      out.write("\r\n\t\tDSRepair_Hidden_RepairMode.value = getRBSelected(\r\n\t\t\t\"SyncMode\" );\r\n\r\n\r\n\t\t");
      // Back runs performBack and cancels the submit, and Close allows it with no further check.
      // Finish or Next also allows it, and any other button shows the unknown-button message and
      // cancels.
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownPB")) );
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateNavWithRB()\r\n{\r\n\tvar\tbDF;\r\n\tvar\toND;\r\n\tvar\tsRB;\r\n\r\n\r\n\t");
      // bDF becomes the disableFinish flag. For example, "syncTime" gives bDF false, so Finish is
      // enabled and Next disabled, and "syncAll" gives the reverse. With no selection or an
      // unlisted value, the function returns without changing the navigation.
      out.write("\r\n\tsRB   = getRBSelected( \"SyncMode\" );\r\n\tif      (\"syncAll\"        == sRB) bDF = true;\r\n\telse if (\"syncSelect\"     == sRB) bDF = true;\r\n\telse if (\"syncReportThis\" == sRB) bDF = false;\r\n\telse if (\"syncReportAll\"  == sRB) bDF = true;\r\n\telse if (\"syncTime\"       == sRB) bDF = false;\r\n\telse if (\"syncImmediate\"  == sRB) bDF = true;\r\n\telse return;\r\n\r\n\r\n\t");
      // Next is always set to the opposite of Finish, so exactly one of the two is enabled.
      out.write("\r\n\toND = new Object();\r\n\toND.disableFinish =   bDF\r\n\toND.disableNext   = (!bDF);\r\n\tparent.window.DSRepair_NavigationFrame.modifyNavigation( oND );\r\n} ");
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	return;
    } finally {
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

    }

}
