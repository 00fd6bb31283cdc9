/*
 * Writes the client-side script for the parameter panel of a certificate-creation wizard. The text
 * and images depend on the request's JSPConduit. _jspService first sets up a page context and
 * writer, then obtains the conduit. While writing fixed script text, it checks
 * conduit.var("PKI.Certificate.Type") three separate times: to pick the banner and icon, to pick
 * the help file, and to decide which form fields to re-enable. The emitted functions call
 * getMainWizForm, getPBClicked and performReturn, and they reach the banner and navigation frames
 * through parent.window.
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

public class CreateCertWizParmsPg_js_jsp extends HttpJspBase {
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
			// The arguments mean no error page URL, the page needs a session, an 8192-character
			// output buffer, and auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n");

 // Every later var and string lookup reads from this conduit, so it must be obtained before the
 // first branch.
 JSPConduit conduit = JSPConduit.getJSPConduit(request);

			// The emitted setFocusAndInitializeForm runs the common panel setup and wizard
			// validation first, and only then builds the caption and navigation data.
			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\t");
 // The four known types each get their own banner string and icon. For example,
 // "ServerCertificate" yields the Server banner and PKI_serverCertificate32.gif under
 // getModulesUrl(). Any other value falls through to the PKI.Error banner and Error32.gif.
 if (conduit.var("PKI.Certificate.Type").equals("UserCertificate")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			// The value goes through JSPConduit.toScript because it is printed between the double
			// quotes of a script string literal.
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.User.Banner")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("ServerCertificate")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.Server.Banner"))  );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/PKI_serverCertificate32.gif\";\r\n\t\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("CertificateAuthority")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.CA.Banner")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/NDSPKI_Certificate_Authority32.gif\";\r\n\t\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.CSR.Banner")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/CreateCertWiz.gif\";\r\n\t\t");
 } else {
			out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.Error")) );
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/Error32.gif\";\r\n\t\t");
 }
			// These caption fields are written for every certificate type. The help button is
			// shown, and the single header item is the parameter-panel banner.
			out.write("\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.ParmsPanel.Banner")) );
			out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
			// On this panel Back and Next stay enabled, and Finish is disabled.
			out.write("\r\n\t\toNavData               = new Object();\r\n");
			out.write("\t\toNavData.disableBack = false;\r\n");
			out.write("\t\toNavData.disableNext = false;\r\n");
			out.write("\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			out.write("\r\n} ");
			// The help file stays "unknown.html" when the type matches none of the four branches
			// below, because there is no else branch.
			out.write("\r\nfunction showHelp()\r\n{\r\n\tvar\thelpFile\t= \"unknown.html\";\r\n\r\n\t");
 if (conduit.var("PKI.Certificate.Type").equals("UserCertificate")) {
			out.write("\r\n\t\thelpFile = \"cs_ucert_custom3.html\";\r\n\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("ServerCertificate")) {
			out.write("\r\n\t\thelpFile = \"cs_customint2.html\";\r\n\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("CertificateAuthority")) {
			out.write("\r\n\t\thelpFile = \"cs_orgca3.html\";\r\n\t");
 } else if (conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\thelpFile = \"cs_issuecert4.html\";\r\n\t");
 }
			out.write("\r\n\r\n\trunHelp( helpFile );\r\n}");
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");
			// Close leaves the wizard through performReturn and returns false, so the form is not
			// submitted.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			// Finish is refused with an alert, which matches disableFinish being true above.
			out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
			out.print( JSPConduit.toScript(conduit.string("Wiz.Error.CantFinish")) );
			out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\r\n\t\tif (\"WizPB_Next\" == sPB || \"WizPB_Back\" == sPB )\r\n\t\t{\r\n");
			out.write("\t\t\t");
			// Browsers leave disabled controls out of a form submission, so the subject name is
			// re-enabled before Next or Back to make sure its value is posted.
			out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.SubjectName'].disabled = false;\r\n");
			out.write("\t\t\t");
 // The NDS name field is only re-enabled for server certificates.
 if (conduit.var("PKI.Certificate.Type").equals("ServerCertificate")) {
			out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.NDSName'].disabled = false;\r\n");
 }
 // The validity dates are re-enabled unless signing is "External".
 if (!conduit.var("PKI.CA.Sign").equals("External")) {
			out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.EffDateString'].disabled = false;\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.ExpDateString'].disabled = false;\r\n\t\t\t");
 }
			// An empty e-mail address asks the user to confirm. Cancelling returns false and keeps
			// the wizard on this panel. Any script error, such as the field being absent, is
			// caught and ignored, and validation then returns true.
			out.write("\r\n\r\n\t\t\t\ttry\r\n\t\t\t\t{\r\n\t\t\t\t\tif ( document.Wiz_MainForm[ 'PKI.EmailAddress' ].value == \"\" )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif ( window.confirm( \"");
			// The message text is formatted with the target user's name as its single argument.
			out.print( JSPConduit.toScript(JSPConduit.formatMessage(conduit.string("NO_EMAIL_ADDRESS_SPECIFIED_MSG"), new String[]{conduit.var("PKI.TargetUser")})) );
			out.write("\" ) == false )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tcatch ( e )\r\n\t\t\t\t{\r\n\t\t\t\t}\r\n\r\n\t\t\treturn( true );\r\n");
			out.write("\t\t} ");
			// Any button other than Close, Finish, Next or Back triggers an alert and blocks
			// submission.
			out.write("\r\n\t\telse\r\n\t\t{\r\n\t\t\talert( 'In validateForm_PerPanel(), unknown button pushed.' );\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");
			out.write("\r\n\t\treturn( true );\r\n\r\n\t} ");
			out.write("\r\n\r\n} ");
			// validateWizard_PerPanel is emitted with an empty body.
			out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
			out.write("\r\n} ");
			out.write("\r\n");
		} catch (Throwable t) {
			// Output already buffered is cleared so that the page-exception handler starts from an
			// empty response.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context is always handed back to the factory, whether or not writing
			// failed.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
