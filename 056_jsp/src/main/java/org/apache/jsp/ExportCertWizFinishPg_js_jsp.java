/*
 * Writes the client-side JavaScript for the export wizard's finish panel and picks CRL or
 * certificate wording on each request. It reads PKI.Certificate.Type from the request's JSPConduit
 * three times: for the banner captions, for the help file name and for the close-confirmation
 * text. Any value other than "CRL" gets the certificate variant. The emitted script declares
 * m_fileHasBeenDownloaded, which validateForm_PerPanel reads to decide whether closing needs
 * confirmation. Output goes through the page context's buffered writer, which is released in
 * finally.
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

public class ExportCertWizFinishPg_js_jsp extends HttpJspBase {
	private static Vector jspxIncludes;

	public List getIncludes() {
		return jspxIncludes;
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
			// The session is enabled, and the writer has an 8192-byte buffer with autoflush. That
			// buffer is what lets the catch block discard partial output.
			pageContext =
				_jspxFactory.getPageContext(this, request, response,
							null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			// Every type check and every localized string below is read through this per-request
			// conduit.
			JSPConduit conduit = JSPConduit.getJSPConduit( request );
			// The flag starts false each time the panel loads. Only a click on a download link in
			// the host page sets it true.
			out.write("\r\n\r\nvar\tm_fileHasBeenDownloaded\t= false;\r\n\r\n");

			// setFocusAndInitializeForm()
			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");

			// update wizard banner
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\t");
			// The match is exact and case-sensitive. If var returned null, equals would throw a
			// NullPointerException, which the catch at the end handles.
			if (conduit.var("PKI.Certificate.Type").equals("CRL")) {
				out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
				// The strings pass through toScript because they are placed inside double-quoted
				// JavaScript string literals.
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.Export.CRL.Generic.Banner" )));
				out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
				// The icon URL is the modules URL followed by a fixed image path. Nothing here
				// escapes it.
				out.print(conduit.getModulesUrl());
				out.write("/PKI/images/cRLDistributionPoint32.gif\";\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.Export.CRL.FinishPanel.Banner" )));
				out.write("\";\r\n\t\t");
			} else {
				out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.ExportCertWiz.Generic.Banner" )));
				out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
				out.print(conduit.getModulesUrl());
				out.write("/PKI/images/ExportCertWiz.gif\";\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.ExportCertWiz.FinishPanel.Banner" )));
				out.write("\";\r\n\t\t");
			}
			// A header size of 1 matches the single set of Wiz_Header_*_0 entries written above.
			out.write("\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");

			// update navigation buttons
			out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\toNavData.disableBack = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			// This closes the with block and setFocusAndInitializeForm. The navigation data
			// written just before enables only Back, with Next and Finish disabled.
			out.write("\r\n} ");

			// showHelp()
			out.write("\r\nfunction showHelp()\r\n{\r\n\tvar\thelpFile\t= \"unknown.html\";\r\n\r\n\t");
			// The help page is chosen on the server, so the "unknown.html" default is replaced in
			// both branches.
			if (conduit.var("PKI.Certificate.Type").equals("CRL")) {
				out.write("\r\n\t\thelpFile = \"cs_crl_export_summary.html\"\r\n\t");
			} else {
				out.write("\r\n\t\thelpFile = \"cs_ucert_exp_summary.html\"\r\n\t");
			}
			out.write("\r\n\r\n\trunHelp( helpFile );\r\n\r\n}");

			// validateForm_PerPanel()
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
			// Returning true lets the clicked button proceed and false stops it. Back always
			// passes.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif (\"WizPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\treturn( true );\r\n\t\t} ");
			out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\t");
			// Next is always refused on this last panel.
			out.write("\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\t");

			// ask for confirmation if nothing has been downloaded yet
			out.write("\r\n\t\t\tif ( window.m_fileHasBeenDownloaded == false )\r\n\t\t\t{\r\n\t\t\t\tvar\tquestion;\r\n\r\n\t\t\t\t");
			// Here the question goes into a single-quoted script literal, still through toScript.
			if (conduit.var("PKI.Certificate.Type").equals("CRL")) {
				out.write("\r\n\t\t\t\t\tquestion = '");
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.Export.CRL.FinishPanel.ConfirmClose" )));
				out.write("';\r\n\t\t\t\t");
			} else {
				out.write("\r\n\t\t\t\t\tquestion = '");
				out.print(JSPConduit.toScript(
					conduit.string( "PKI.ExportCertWiz.FinishPanel.ConfirmClose" )));
				out.write("';\r\n\t\t\t\t");
			}
			// If nothing was downloaded and the user cancels the confirm, the close is refused.
			// Otherwise performReturn runs and the function still returns false.
			out.write("\r\n\t\t\t\tif ( window.confirm( question ) == false )\r\n\t\t\t\t\treturn( false );\r\n\t\t\t}\r\n\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\t");
			out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
			// Finish, and any button not matched above, returns true.
			out.write("\r\n\t\treturn( true );\r\n\t} ");
			out.write("\r\n} ");

			// validateWizard_PerPanel()
			out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
			// validateWizard_PerPanel is written with an empty body.
			out.write("\r\n} ");
			out.write("\r\n");

		} catch( Throwable t ) {
			// The catch restores the writer, clears any buffered partial script and passes the
			// error to handlePageException. The finally releases the page context on every path,
			// including this early return.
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
