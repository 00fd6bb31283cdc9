/*
 * Serves a JavaScript body for the log file mode panel of the DSRepair wizard. It writes the
 * script to the response as literal fragments, with values from a per-request JSPConduit spliced
 * in: localized strings, form variables and the modules URL. Two DSRepair activity-style pages are
 * included inline at fixed points in the script. The emitted setFocusAndInitializeForm sets the
 * banner caption and navigation, then calls validateNavWithRB, which toggles Next and Finish from
 * the selected LogFileMode radio. validateForm_PerPanel acts on which button was pressed.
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

public class DSRepairLogFileMode_js_jsp extends org.apache.jasper.runtime.HttpJspBase {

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
      // The arguments mean no error page URL, a session, an 8192-byte output buffer and auto-flush
      // on. The buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      // Every later string, variable and path lookup goes through this one per-request conduit.
      com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\t");
      // The included page's output lands here, inside the emitted setFocusAndInitializeForm body.
      // The true argument flushes what was written so far first.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairActivityStyles_Init_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\tap;\r\n\t\tvar\teRB;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\teRB = getRBSelected_Element( \"LogFileMode\" );\r\n\t\tif (null != eRB )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\teRB.focus();\r\n\t\t} ");
      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"");
      // Each localized string or form variable is passed through toScript and printed between the
      // quotes of a script string literal.
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.Wizard.LogFile.DisplayName")));
      out.write("\";\r\n\t\taCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"");
      // The modules URL is printed without toScript, and the script appends the image path to it.
      // A modules URL of /m yields /m/DSRepair/images/DSRepairNCPServer.gif.
      out.print(conduit.getModulesUrl());
      out.write("/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"");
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
      // Finish starts disabled. validateNavWithRB then sets Next and Finish from whichever
      // LogFileMode radio is already selected.
      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n\t\tvalidateNavWithRB();\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction showHelp()\r\n{\r\n\trunHelp( \"logfileoptions.html\" );\r\n} ");
      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tsRB;\r\n\r\n\r\n\t\t");
      // The selected radio value is stored in the hidden field before the button check, so it is
      // set whichever button was pressed.
      out.write("\r\n\t\tsRB = getRBSelected( \"LogFileMode\" );\r\n\t\tDSRepair_Hidden_RepairMode.value = sRB;\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
      // Back and Close have already returned by this point. Any button other than Finish or Next
      // gets the localized unknown-button alert and returns false.
      out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"");
      out.print(com.novell.webaccess.common.JSPConduit.toScript(conduit.string("DSRepair.InternalError.UnknownPB")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
      out.write("\r\n\t\tif (\"logfileOpen\" == sRB)\r\n\t\t{\r\n\t\t\tvar\tsFilter;\r\n\r\n\r\n\t\t\t");
      // With no eMTools the filter is read from a text field, otherwise from a select list
      if (!conduit.def("DSRepair.eMTools.Count"))
			{
				// Defaulting a never-defined count to "0" makes the test below emit the text-field
				// branch instead of the select-list branch.
				conduit.set( "DSRepair.eMTools.Count", "0" );
			}
			if ("0".equals( conduit.var("DSRepair.eMTools.Count") )){
      out.write("\r\n\t\t\t\tsFilter = logFileFilter.value;\r\n\r\n\t\t\t");
      }else{
      // Index 0 of the select list means no filter. Any other choice sends that option's text, so
      // picking the third option sends options[2].text.
      out.write("\r\n\t\t\t\tif (0 == logFileFilterSelect.selectedIndex)\r\n\t\t\t\t\t sFilter = \"\";\r\n\t\t\t\telse sFilter = logFileFilterSelect.options[logFileFilterSelect.selectedIndex].text;\r\n\t\t\t");
      }
      out.write("\r\n\t\t\tDSRepair_Hidden_Filter.value = sFilter;\r\n\r\n\t\t\t");
      // Activity index 0 and the reading-logfile status key are set just before the include runs.
      // The include's output lands inside the logfileOpen branch of the emitted
      // validateForm_PerPanel.
      conduit.set("DSRepair.ActivityStyles.Activity.Index", "0");
			conduit.set("DSRepair.ActivityStyles.Activity.Status", "DSRepair.LogFileMode.Status.ReadingLogfile");
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairActivityStyles_Show_inc.jsp"), out, true);
      out.write("\r\n\t\t} // if\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\treturn( true );\r\n\t} ");
      out.write("\r\n} ");
      out.write("\r\nfunction validateNavWithRB()\r\n{\r\n\tvar\tbDF;\r\n\tvar\toND;\r\n\tvar\tsRB;\r\n\r\n\r\n\t");
      // logfileOpen enables Finish and disables Next, and logfileOptions does the reverse. Any
      // other or missing selection returns without touching the navigation frame.
      out.write("\r\n\tsRB   = getRBSelected( \"LogFileMode\" );\r\n\tif      (\"logfileOpen\"    == sRB) bDF = false;\r\n\telse if (\"logfileOptions\" == sRB) bDF = true;\r\n\telse return;\r\n\r\n\r\n\t");
      out.write("\r\n\toND = new Object();\r\n\toND.disableFinish =   bDF\r\n\toND.disableNext   = (!bDF);\r\n\tparent.window.DSRepair_NavigationFrame.modifyNavigation( oND );\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // When the writer has a buffer, partial page output is cleared before the exception goes to
      // the page context's handler.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context goes back to the factory whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
