/*
 * Writes the client-side script for the wizard's results panel. The banner depends on
 * PKI.WizPage.Type, and all three navigation buttons are disabled. Leaving the panel, either by
 * Close or by unloading the page, calls parent.window.wizardWasSuccessful() and performReturn().
 * The script-level flag closeButtonPressed links the Close handler and the unload handler, so that
 * unloading after Close does not repeat these calls.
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

public class CreateCertWizResultsPg_js_jsp extends HttpJspBase {
	private static Vector _jspx_includes;
	public List getIncludes() {
		return _jspx_includes;
	}
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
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
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n");

 // All later var and string lookups go through this conduit, so it is obtained before the first
 // branch.
 JSPConduit conduit = JSPConduit.getJSPConduit(request);

			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\t");
 // Only "User" and "Server" are handled. For any other value, no banner text, header item, icon or
 // help flag is written, and only the common fields below remain.
 if (conduit.var("PKI.WizPage.Type").equals("User")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.User.Banner")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.ResultsPanel.Header.User")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			// The help button is hidden in both branches, which matches the empty showHelp emitted
			// further down.
			out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n\t\t");
 } else if (conduit.var("PKI.WizPage.Type").equals("Server")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.Server.Banner")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.ResultsPanel.Header.Server")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/PKI_serverCertificate32.gif\";\r\n\t\t\taCaptionData[\"Wiz_Banner_ShowHelp\"] = false;\r\n\t\t");
 }
			// The header settings and the call to updateCaption are written for every page type.
			out.write("\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
			// With Back, Next and Finish all disabled, the Close button and page unload are the
			// only ways out that this script handles.
			out.write("\r\n\t\toNavData = new Object();\r\n");
			out.write("\t\toNavData.disableNext = true;\r\n");
			out.write("\t\toNavData.disableBack = true;\r\n");
			out.write("\t\toNavData.disableFinish = true;\r\n\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction showHelp()\r\n{\r\n}");
			// This global flag is declared before the handlers that read and set it.
			out.write("\r\n\r\ncloseButtonPressed = false;\r\n\r\n");
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
			// The flag is set before the success callback, so the unload handler that may fire
			// when performReturn navigates away skips its own call.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif (\"WizPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\tcloseButtonPressed = true;\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\tparent.window.wizardWasSuccessful();\r\n\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			// Every button returns false, so this panel never submits the form.
			out.write("\r\n\t\treturn( false );\r\n\t} ");
			out.write("\r\n} ");
			// If the page unloads without Close having been pressed, success is still reported and
			// the wizard returns.
			out.write("\r\n\r\nfunction onUnloadHandler()\r\n{\r\n\tif ( !closeButtonPressed )\r\n\t{\r\n\t\t");
			out.write("\r\n\t\tparent.window.wizardWasSuccessful();\r\n\r\n\t\tperformReturn();\r\n\t}\r\n}\r\n\r\n");
			out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
			out.write("\r\n} ");
			out.write("\r\n");
		} catch (Throwable t) {
			// Buffered output is discarded before the page-exception handler takes over.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context is released in every case, including after an exception.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
