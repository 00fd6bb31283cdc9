/*
 * Emits the JavaScript for the export wizard's filename panel, with the response's content type
 * set to HTML. The page at ExportCertWizFilenamePg_jsp includes this output inside its SCRIPT
 * element. Request variables read through JSPConduit decide which script text is written: whether
 * the private key is exported, the certificate type and the object class. The result is a set of
 * page-level functions: setFocusAndInitializeForm, showHelp, validateForm_PerPanel and an empty
 * validateWizard_PerPanel. These functions call wizard helpers such as getMainWizForm,
 * getPBClicked, hasString and runHelp.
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

/**
 * <p>Provides a PKI Export Certificate wizard's filename code</p>
 */

public class ExportCertWizFilenamePg_js_jsp extends HttpJspBase {

	private static java.util.Vector _jspx_includes;


	public java.util.List getIncludes() {
		return _jspx_includes;
	}


	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		JspFactory			_jspxFactory	= null;
		javax.servlet.jsp.PageContext		pageContext		= null;
		HttpSession			session			= null;
		ServletContext		application		= null;
		ServletConfig		config			= null;
		JspWriter			out				= null;
		Object				page			= this;
		JspWriter			_jspx_out		= null;


		try {
			_jspxFactory	= JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The context has a session, an 8192-character buffer with autoflush on, and no error
			// page URL.
			pageContext		= _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application		= pageContext.getServletContext();
			config			= pageContext.getServletConfig();
			session			= pageContext.getSession();
			out				= pageContext.getOut();
			// The original writer is kept here so the catch block works with the same writer after
			// a failure.
			_jspx_out		= out;

			//--------------------------------------------------
			// page begin
			//--------------------------------------------------



			out.write("\r\n");

	// Every c.var and c.string call below reads through this per-request conduit.
	JSPConduit c = JSPConduit.getJSPConduit(request);

			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
// The password field exists only when the page renders the private-key branch, so the focus call
// is emitted only in that case.
if (c.var("PKI.Export.PrivateKey").equals("true")) {
			out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Password'].focus();\r\n\t\t");
}
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\t");
// The certificate type picks the banner text and header icon. For example, type "CRL" gives the
// CRL banner and cRLDistributionPoint32.gif, while any other type gives the generic wizard banner
// and ExportCertWiz.gif.
if (c.var("PKI.Certificate.Type").equals("CRL") ) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
			// The resource text goes through JSPConduit.toScript before it is placed between
			// double quotes in the generated script.
			out.print(JSPConduit.toScript(c.string("PKI.Export.CRL.Generic.Banner")));
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print(c.getModulesUrl());
			out.write("/PKI/images/cRLDistributionPoint32.gif\";\r\n\t\t");
} else {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"] = \"");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.Generic.Banner")));
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print(c.getModulesUrl());
			out.write("/PKI/images/ExportCertWiz.gif\";\r\n\t\t");
}
			// These caption settings are the same for every request: help shown, and one header
			// item that is big and bold.
			out.write("\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\t");
// The header item repeats the page's branch: a password banner when the private key is exported,
// otherwise a format banner.
if (c.var("PKI.Export.PrivateKey").equals("true")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.FilenamePanel.Pwd.Banner")));
			out.write("\";\r\n\t\t");
} else {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.FilenamePanel.Format.Banner")));
			out.write("\";\r\n\t\t");
}
			out.write("\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
			out.write("\r\n\t\toNavData               = new Object();\r\n\t\t");
// Back is disabled for trusted root objects and CRL distribution points. For other classes it is
// enabled only when PKI.Export.AllowPrivateKey is "true", so "false" or any other value disables
// it.
if (c.var("PKI.Class.Name").equals("NDSPKI:Trusted Root Object") || c.var("PKI.Class.Name").equals("cRLDistributionPoint")) {
			out.write("\r\n\t\t\toNavData.disableBack = true;\r\n\t\t");
} else {
	if ( c.var("PKI.Export.AllowPrivateKey").equals("true") ) {
			out.write("\r\n\t\t\t\toNavData.disableBack = false;\r\n\t\t\t");
	} else {
			out.write("\r\n\t\t\t\toNavData.disableBack = true;\r\n\t\t\t");
	}
}
			// On every path Next stays enabled and Finish stays disabled.
			out.write("\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction showHelp()\r\n{\r\n\tvar\thelpFile\t= \"unknown.html\";\r\n\r\n\t");
// The help page is chosen on the server. A private-key export gets cs_ucert_exp_pk1.html whatever
// the type, a CRL gets cs_crl_export.html, and everything else gets cs_ucert_exp_nopk1.html.
if (c.var("PKI.Export.PrivateKey").equals("true")) {
	if (c.var("PKI.Certificate.Type").equals("UserCertificate")) {
			out.write("\r\n\t\t\thelpFile = \"cs_ucert_exp_pk1.html\";\r\n\t\t");
	} else {
			out.write("\r\n\t\t\thelpFile = \"cs_ucert_exp_pk1.html\"\r\n\t\t");
	}
} else if (c.var("PKI.Certificate.Type").equals("CRL")) {
			out.write("\r\n\t\t\thelpFile = \"cs_crl_export.html\"\r\n\t\t");
} else {
			out.write("\r\n\t\t\thelpFile = \"cs_ucert_exp_nopk1.html\"\r\n\t\t");
}
			out.write("\r\n\r\n\trunHelp( helpFile );\r\n}");
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
			// Close returns false straight away after performReturn, so no field checks run for
			// it.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t{\r\n\t\t\tvar\tpwd1;\r\n\t\t\tvar\tpwd2;\r\n\r\n\t\t\t");
// Password checks are emitted only for private-key exports, and they run in a fixed order: first
// password present, at least 6 characters, then second password present and equal. For example,
// "abc12" passes the first check, fails the length check, and focus returns to PKI.Password.
if (c.var("PKI.Export.PrivateKey").equals("true")) {
			out.write("\r\n\t\t\t\tpwd1 = document.Wiz_MainForm['PKI.Password'].value;\r\n\t\t\t\tpwd2 = document.Wiz_MainForm['PKI.Password2'].value;\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( hasString( pwd1 ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.FilenamePanel.Err.NoPassword")));
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Password'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( pwd1.length ");
			out.write("< 6 )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.FilenamePanel.Err.PwdTooShort")));
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Password'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( hasString( pwd2 ) == false || pwd2 != pwd1 )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print(JSPConduit.toScript(c.string("PKI.ExportCertWiz.FilenamePanel.Err.No2ndPwd")));
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Password2'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t");
}
			// Once every emitted check has passed, Next returns true. Any button other than Close
			// or Next reaches the final return true.
			out.write("\r\n\r\n\t\t\treturn( true );\r\n\t\t} ");
			out.write("\r\n\t\treturn( true );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
			out.write("\r\n} ");
			out.write("\r\n");



			//--------------------------------------------------
			// page end
			//--------------------------------------------------

		} catch (Throwable t) {
			// On a failure, whatever is still buffered is cleared so partial script is not sent,
			// and the exception is then handed to the page context.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context is released on both success and failure.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
