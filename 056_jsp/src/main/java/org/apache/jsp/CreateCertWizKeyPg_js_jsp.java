/*
 * Generates, for each request, the JavaScript for the key-type panel of a certificate-creation
 * wizard, reading settings and localized strings from a JSPConduit built from the request. Two
 * server-side values decide which script text is written. "PKI.CA.Sign" chooses between working
 * versions of checkCheckboxes, dancePage and enableDisableControls and empty stubs of them.
 * "PKI.Certificate.Type" chooses the banner, help page and the extra CertSigning and CRLSigning
 * lines. In the browser, dancePage and setFocusAndInitializeForm call the checkbox functions,
 * which branch on the checked "PKI.Key.Type" radio button. validateForm_PerPanel then gates the
 * Next, Back, Finish and Close buttons.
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

/**
 * Page class run by the servlet container, which calls _jspService once for each request.
 */
public class CreateCertWizKeyPg_js_jsp extends HttpJspBase {

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Static, so one list is shared by every instance of this page.
   */
  private static Vector _jspx_includes;

  /**
   * Writes the whole script through the page context's buffered writer. Branches in Java decide
   * which fragments are sent, and the sent fragments then branch in JavaScript at run time in the
   * browser.
   */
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
      // The content type is set before the page context is created, so the writer it hands out
      // encodes as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for session participation, an 8192-character buffer and automatic
      // flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can still reach the original writer and clear its buffer.
      _jspx_out = out;

      out.write("\r\n");

	// Every var and string lookup below goes through this one conduit.
	JSPConduit	conduit = JSPConduit.getJSPConduit(request);

	// For any value other than "External", the full checkbox logic is written. For "External",
	// only the empty stubs written further down are sent.
	if ( conduit.var( "PKI.CA.Sign" ).equals( "External" ) == false )
	{

      // checkCheckboxes reads the checked "PKI.Key.Type" radio button and stops with an alert if
      // none is checked.
      out.write("\r\n\tfunction checkCheckboxes()\r\n\t{\r\n\t\tvar radioBtn;\r\n\t\tvar\tkeyType;\r\n\r\n\t\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Key.Type' );\r\n\t\tif ( radioBtn == null )\r\n\t\t{\r\n\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\treturn;\r\n\t\t}\r\n\r\n\t\tkeyType = radioBtn.value;\r\n\r\n\t\t");

	// Select checkboxes

      out.write("\r\n\r\n\t\tif ( keyType == 'Unspecified' )\r\n\t\t{\r\n\t\t\t");
      // The 'Unspecified' and 'Custom' branches check nothing, so those types start from whatever
      // uncheckCheckboxes or the user left. For example, 'SSL/TLS' checks both Key and Digital,
      // while 'CertificateAuthority' checks CertSigning and CRLSigning.
      out.write("\r\n\t\t}\r\n\t\telse if ( keyType == 'Encryption' )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].checked = true;\r\n\t\t}\r\n\t\telse if ( keyType == 'Signature' )\r\n\t\t{\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].checked = true;\r\n\t\t}\r\n\t\telse if ( keyType == 'SSL/TLS' )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].checked = true;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].checked = true;\r\n\t\t}\r\n\t\telse if ( keyType == 'CertificateAuthority' )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CertSigning'].checked = true;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].checked = true;\r\n\t\t}\r\n\t\telse if ( keyType == 'Custom' )\r\n\t\t{\r\n\t\t\t");
      // A key type outside the listed values is reported and leaves the checkboxes as they were.
      out.write("\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\talert( 'Unknown key type found.' );\r\n\t\t\treturn;\r\n\t\t}\r\n\t}");

	// Refresh the controls after the key type changes

      out.write("\r\n\tfunction dancePage()\r\n\t{\r\n\t\tvar radioBtn;\r\n\t\tvar\tkeyType;\r\n\r\n\t\t");
      // dancePage first sets the enabled states, then clears the boxes, then applies defaults.
      // Swapping the last two calls would wipe the defaults it has just set.
      out.write("\r\n\t\tenableDisableControls();\r\n\r\n\t\t");
      out.write("\r\n\t\tuncheckCheckboxes();\r\n\r\n\t\t");
      out.write("\r\n\t\tcheckCheckboxes();\r\n\t}");

	// Key usage checkboxes are only editable for the custom key type

      out.write("\r\n\tfunction enableDisableControls()\r\n\t{\r\n\t\tvar radioBtn;\r\n\t\tvar\tkeyType;\r\n\r\n\t\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Key.Type' );\r\n\t\tif ( radioBtn == null )\r\n\t\t{\r\n\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\treturn;\r\n\t\t}\r\n\r\n\t\tkeyType = radioBtn.value;\r\n\t\tif ( keyType == 'Custom' )\r\n\t\t{\r\n\t\t\t");
      // Only the 'Custom' type lets the user edit the usage checkboxes.
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Data'].disabled = false;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].disabled = false;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].disabled = false;\r\n\r\n\t\t\t");
 // The CertSigning and CRLSigning lines are written into the script only when the certificate type
 // is CertificateAuthority. For any other type, the script does not touch those fields.
 if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CertSigning'].disabled = false;\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].disabled = false;\r\n\t\t\t");
 } 

      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Extension'].disabled = false;\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Data'].disabled = true;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].disabled = true;\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].disabled = true;\r\n\r\n\t\t\t");
 if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CertSigning'].disabled = true;\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].disabled = true;\r\n\t\t\t");
 } 

      // For key types other than 'Custom', the Data, Key and Digital boxes are locked, while
      // Extension stays editable. The one exception is 'Unspecified', which also disables
      // Extension.
      out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Extension'].disabled = false;\r\n\r\n\t\t\tif ( keyType == 'Unspecified' )\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Extension'].disabled = true;\r\n\t\t\t}\r\n\t\t\telse if ( keyType == 'Encryption' )\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t\telse if ( keyType == 'Signature' )\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t\telse if ( keyType == 'SSL/TLS' )\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t\telse if ( keyType == 'CertificateAuthority' )\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\talert( 'Unknown key type found.' );\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t}");

	}
	else
	{

      // These stubs keep calls from setFocusAndInitializeForm and dancePage working when the
      // key-usage logic is not sent.
      out.write("\r\n\tfunction checkCheckboxes() { }\r\n\tfunction enableDisableControls() { }\r\n\tfunction dancePage() { }\r\n");

	}

      // Written in both cases. It runs the shared initialization, refreshes the banner and
      // navigation frames, and then sets the control states.
      out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");

		// Perform common initialization of all panels

      out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\r\n\t\t");

		// Validate the wizard

      out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");

		// Set up the banner

      out.write("\r\n\t\taCaptionData = new Array();\r\n\t\t");
// The banner icon and text depend on the certificate type. A type that matches none of the four
// values gets the error icon and the "PKI.Error" text.
if ( conduit.var( "PKI.Certificate.Type" ).equals( "UserCertificate" ) ) {

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      // Localized text goes through JSPConduit.toScript before it is placed between the quotes of
      // a JavaScript string literal.
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.User.Banner")));
      out.write("\";\r\n\t\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "ServerCertificate" ) ) {

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/PKI_serverCertificate32.gif\";\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.Server.Banner")));
      out.write("\";\r\n\t\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/NDSPKI_Certificate_Authority32.gif\";\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.CA.Banner")));
      out.write("\";\r\n\t\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateSigningRequest" ) ) {

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/CreateCertWiz.gif\";\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.CSR.Banner")));
      out.write("\";\r\n\t\t");
 } else { // Unknown certificate type

      out.write("\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
      out.print(JSPConduit.toScript(conduit.string("PKI.Error")));
      out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/Error32.gif\";\r\n\t\t");
 } 

      // These header settings are shared by all certificate types. Item 0 carries this panel's own
      // banner string.
      out.write("\r\n\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.KeyPanel.Banner")));
      // The caption data is pushed into the separate banner frame of the parent window.
      out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");

		// Fix up the navigation

      out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableBack = false;\r\n\t\toNavData.disableNext = false;\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\r\n\t\t");

		// Set the control states and default checkboxes for the selected key type

      out.write("\r\n\t\tenableDisableControls();\r\n\t\tcheckCheckboxes();\r\n\t} ");
      // Closes the with block and setFocusAndInitializeForm.
      out.write("\r\n} ");

	// The help file depends on the certificate type

      out.write("\r\nfunction showHelp()\r\n{\r\n\tvar\thelpFile\t= \"unknown.html\";\r\n\r\n\t");
// The help page depends on the certificate type. An unrecognized type keeps the "unknown.html"
// default.
if ( conduit.var( "PKI.Certificate.Type" ).equals( "UserCertificate" ) ) {

      out.write("\r\n\t\thelpFile = \"cs_ucert_custom2.html\";\r\n\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "ServerCertificate" ) ) {

      out.write("\r\n\t\thelpFile = \"cs_customint1.html\";\r\n\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\thelpFile = \"cs_orgca2.html\";\r\n\t");
 } else if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateSigningRequest" ) ) {

      out.write("\r\n\t\thelpFile = \"cs_issuecert3.html\";\r\n\t");
 } 

      out.write("\r\n\r\n\trunHelp( helpFile );\r\n}");
      // uncheckCheckboxes also needs a checked radio button, although it reads the key type only
      // to decide about Extension.
      out.write("\r\nfunction uncheckCheckboxes()\r\n{\r\n\tvar radioBtn;\r\n\tvar\tkeyType;\r\n\r\n\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Key.Type' );\r\n\tif ( radioBtn == null )\r\n\t{\r\n\t\talert( 'Could not find the select key type.' );\r\n\t\treturn;\r\n\t}\r\n\r\n\t");

	// Uncheck any checked checkboxes

      out.write("\r\n\tdocument.Wiz_MainForm['PKI.Key.Usage.Data'].checked = false;\r\n\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].checked = false;\r\n\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].checked = false;\r\n\r\n\t");
// CertSigning and CRLSigning are cleared only when the certificate type is CertificateAuthority,
// matching the fields that enableDisableControls handles.
if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CertSigning'].checked = false;\r\n\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].checked = false;\r\n\t");
 } 

      // Extension is cleared only for 'Unspecified', the one type whose Extension box is also
      // disabled.
      out.write("\r\n\r\n\tkeyType = radioBtn.value;\r\n\tif ( keyType == 'Unspecified' )\r\n\t{\r\n\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Extension'].checked = false;\r\n\t}\r\n}");

	// Validate this panel when a navigation button is pushed.

      out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
      // validateForm_PerPanel returns false to block the navigation and true to let it go ahead.
      out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\t\tvar\tmergeFile;\r\n\t\tvar\tradioBtn;\r\n\r\n\t\t");

		// Grab the current button clicked

      out.write("\r\n\t\tsPB = getPBClicked();\r\n\r\n\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");

		// Is it the finish button?

      out.write("\r\n\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
      // This panel never allows Finish. The localized message is shown and the navigation is
      // blocked.
      out.print(JSPConduit.toScript(conduit.string("Wiz.Error.CantFinish")));
      out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");

		// Is it one of the next or back buttons?

      out.write("\r\n\r\n\t\tif ( \"WizPB_Next\" == sPB || \"WizPB_Back\" == sPB )\r\n\t\t{\r\n\t\t\t");

			// If "Next" was clicked...

      out.write("\r\n\r\n\t\t\t\tif ( \"WizPB_Next\" == sPB )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

						// For a custom CertificateAuthority key, data
						// encipherment alone is not an allowed key usage.

if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      // For a CertificateAuthority certificate with the 'Custom' key type, Next is blocked only
      // when Data is the single usage checked among Data, Key, Digital, CertSigning and
      // CRLSigning. For example, Data alone is rejected, but Data with Digital passes. Extension
      // plays no part in this check.
      out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\tradioBtn = getCheckedRadioButton( 'Wiz_MainForm', 'PKI.Key.Type' );\r\n\t\t\t\t\t\tif ( radioBtn == null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\tif ( radioBtn.value == 'Custom' )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t");

      out.write("\r\n\t\t\t\t\t\t\tif (( document.Wiz_MainForm['PKI.Key.Usage.Data'].checked ) &&\r\n\t\t\t\t\t\t\t    ( !document.Wiz_MainForm['PKI.Key.Usage.Key'].checked ) &&\r\n\t\t\t\t\t\t\t\t ( !document.Wiz_MainForm['PKI.Key.Usage.Digital'].checked ) &&\r\n\t\t\t\t\t\t\t\t ( !document.Wiz_MainForm['PKI.Key.Usage.CertSigning'].checked ) &&\r\n\t\t\t\t\t\t\t\t ( !document.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].checked ))\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\talert( '");
      out.print(JSPConduit.toScript(conduit.string("PKI.CreateCertWiz.KeyPanel.Error.IllegalKeyUsage")));
      out.write("' );\r\n\t\t\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t");
 } 

      out.write("\r\n\t\t\t\t}\r\n\r\n\t\t\t   ");

		// Enable all of the fields

if ( conduit.var( "PKI.CA.Sign" ).equals( "External" ) == false )
	{

      // Before leaving the panel, every usage checkbox is enabled again. Disabled form controls
      // are left out of a form submission, so their values would otherwise not be sent.
      out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Data'].disabled = false;\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Key'].disabled = false;\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Digital'].disabled = false;\r\n\r\n\t\t\t\t");
 if ( conduit.var( "PKI.Certificate.Type" ).equals( "CertificateAuthority" ) ) {

      out.write("\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CertSigning'].disabled = false;\r\n\t\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.CRLSigning'].disabled = false;\r\n\t\t\t\t");
 } 

      out.write("\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Key.Usage.Extension'].disabled = false;\r\n\t\t\t");
 } 

      // Next and Back both succeed once the CertificateAuthority check has passed.
      out.write("\r\n\r\n\t\t\treturn( true );\r\n\t\t} ");

		// Somehow, some unknown button got clicked so bail

      out.write("\r\n\t\telse\r\n\t\t{\r\n\t\t\talert( 'In validateForm_PerPanel(), unknown button pushed.' );\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");

		// FALL THROUGH AREA - valid data if possible

      out.write("\r\n\t\treturn( true );\r\n\t} ");
      // Closes the with block and validateForm_PerPanel.
      out.write("\r\n} ");

	// No wizard-wide checks for this panel

      out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
      // validateWizard_PerPanel is written with an empty body because this panel has no
      // wizard-wide checks.
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Any error discards the buffered, partly written script and hands the error to the page
      // context for the container's error handling.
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
