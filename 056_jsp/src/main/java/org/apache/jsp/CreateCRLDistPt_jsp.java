/*
 * Renders an HTML page with a form for creating a CRL distribution point: an object name, a
 * context picked with an object selector, and a CRL that is either pasted into a text area or
 * uploaded as a file. _jspService gets a page context from the default JspFactory and the
 * request's JSPConduit, then writes the markup to a buffered writer. It uses the conduit for
 * localized strings, request variables and include paths. Shared fragments (resources, scripts,
 * styles, the object selector and its footer) are included at fixed points, so their output lands
 * in that order. Embedded script checks the fields and copies them into hidden fields before
 * posting to webacc, and the page context is released whatever happens.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for the page; all work happens in _jspService on each request, and no per-request state
 * is kept in fields.
 */
public class CreateCRLDistPt_jsp extends HttpJspBase {

  /**
   * Static, so one reference is shared by every instance; getIncludes returns this same reference.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page in document order to the page context's writer. Failures are handled at
   * two levels: an inner catch for Exception writes a message into the page, and an outer catch
   * for Throwable hands off to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  	throws IOException, ServletException
  {
	// Declared before the try and set to null so the catch and finally blocks can test whether
	// setup got far enough to use them.
	JspFactory 		_jspxFactory = null;
	PageContext 	pageContext = null;
	HttpSession 	session = null;
	ServletContext 	application = null;
	ServletConfig 	config = null;
	JspWriter 		out = null;
	Object 			page = this;
	JspWriter 		_jspx_out = null;

	try
	{
		_jspxFactory = JspFactory.getDefaultFactory();
		// Set before the writer is obtained from the page context, so the UTF-8 charset governs
		// everything the page writes.
		response.setContentType("text/html;charset=utf-8");
		// Arguments are: no error page URL, a session is required, an 8192-byte buffer, and
		// autoflush on, so a full buffer is sent rather than raising an overflow.
		pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
		// Keeps the top-level writer so the outer catch clears that writer's buffer even if out
		// has been reassigned.
		_jspx_out = out;

		out.write("\r\n");
		// Every later localized string, request variable, module URL and include path comes from
		// this one conduit.
		JSPConduit conduit = JSPConduit.getJSPConduit( request );
out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
out.write("\r\n");
// The flush flag is true, so the writer is flushed before each include. Output written before an
// include therefore is already sent and can no longer be cleared by the outer catch.
JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/Resources_inc.jsp" ), out, true);
out.write("\r\n\r\n");
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true);
out.write("\r\n\r\n");
				// Catches Exception from the page body only, so a rendering failure ends in an
				// inline message while the request still completes normally. Errors that are not
				// Exceptions go to the outer catch.
				try 
				{
			
out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CreateCRLDistPt.Title") ));
out.write("</TITLE>\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/Styles_inc.jsp" ), out, true);
out.write("\r\n\r\n\t\t");
out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
out.write("</STYLE>\r\n\r\n\t\t");
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/MiscUtil_js.jsp" ), out, true);
out.write("\r\n\r\n\t\t");
// Run on load; this matches the "Pasted" radio, which is checked by default. The text area is
// enabled, the file input is disabled, and focus goes to the object name box.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\t\t\tfunction setFocus( )\r\n\t\t\t{\r\n\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Certificate'].disabled = false;\r\n\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Filename'].disabled = true;\r\n\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_ObjectName'].focus();\r\n\r\n\t\t\t}");
// Enables whichever input belongs to the checked creation method and disables the other. Browsers
// leave disabled controls out of the submitted form, so only one of the two CRL sources is posted.
// The argument is ignored.
out.write("\r\n\r\n\t\t\tfunction enableControls(whichOne)\r\n\t\t\t{\r\n\t\t\t\tvar radioBtn;\r\n\t\t\t\tvar\tkeyType;\r\n\r\n\t\t\t\tradioBtn = getCheckedRadioButton( 'CreateCRLDistPtForm', 'PKI_CRL_CreationMethod' );\r\n\t\t\t\tif ( radioBtn == null )\r\n\t\t\t\t{\r\n\t\t\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\tkeyType = radioBtn.value;\r\n\t\t\t\tif ( keyType == 'Pasted' )\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Certificate'].disabled = false;\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Filename'].disabled = true;\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Filename'].disabled = false;\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm['PKI_CRL_Certificate'].disabled = true;\r\n\t\t\t\t}\r\n\r\n\t\t\t}");
// Submits only when validateInput returns true. The server's taskId value is written into the
// script at render time, and nextState is set to doCreateCRLDistPt to choose the server-side step.
out.write("\r\n\r\n\t\t\tfunction okSelected()\r\n\t\t\t{\r\n\t\t\t\tif (validateInput() == true)\r\n\t\t\t\t{\r\n\t\t\t      document.CreateCRLDistPtForm.elements[\"taskId\"].value=\"");
out.print(conduit.var("taskId"));
out.write("\";\r\n\t\t\t      document.CreateCRLDistPtForm.elements[\"nextState\"].value=\"doCreateCRLDistPt\";\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm.elements[\"Task.SelectedButton\"].value=\"okSelected\";\r\n\t\t\t\t\tdocument.CreateCRLDistPtForm.submit();\r\n\t\t\t\t}\r\n\r\n\t\t\t}");
// Cancels without validating: taskId, merge and nextState are all set to fw.HomePage before the
// form is submitted.
out.write("\r\n\r\n\t\t\tfunction cancelSelected()\r\n\t\t\t{\r\n\t\t      document.CreateCRLDistPtForm.elements[\"taskId\"].value=\"fw.HomePage\";\r\n\t\t      document.CreateCRLDistPtForm.elements[\"merge\"].value=\"fw.HomePage\";\r\n\t\t      document.CreateCRLDistPtForm.elements[\"nextState\"].value=\"fw.HomePage\";\r\n\t\t\t\tdocument.CreateCRLDistPtForm.elements[\"Task.SelectedButton\"].value=\"cancelSelected\";\r\n\t\t\t\tdocument.CreateCRLDistPtForm.submit();\r\n\r\n\t\t\t}");
// Checks, in order, the object name, the context, and then either the pasted CRL or the file name,
// depending on the checked radio. Each value that passes is copied into the hidden field whose
// name uses dots in place of underscores. The first empty field raises its localized alert and
// returns false. Example: a name is filled in but the context is empty, so the hidden ObjectName
// is set, InvalidContext is shown, and nothing is submitted.
out.write("\r\n\r\n\t\t\tfunction validateInput()\r\n\t\t\t{\r\n\t\t\t\tvar \tradioBtn;\r\n\t\t\t\tvar\tkeyType;\r\n\r\n\t\t      var strObjName = document.CreateCRLDistPtForm['PKI_CRL_ObjectName'].value;\r\n\t\t      if ((null == strObjName) || (0 == strObjName.length))\r\n\t\t      {\r\n\t\t         alert(\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.InvalidObjectName") ));
out.write("\");\r\n\t\t         return false;\r\n\t\t      }\r\n\t\t      document.CreateCRLDistPtForm['PKI.CRL.ObjectName'].value = strObjName;\r\n\r\n\t\t      var strContext = document.CreateCRLDistPtForm['PKI_CRL_Context'].value;\r\n\t\t      if ((null == strContext) || (0 == strContext.length))\r\n\t\t      {\r\n\t\t         alert(\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.InvalidContext") ));
out.write("\");\r\n\t\t         return false;\r\n\t\t      }\r\n\t\t      document.CreateCRLDistPtForm['PKI.CRL.Context'].value = strContext;\r\n\r\n\t\t\t\tradioBtn = getCheckedRadioButton( 'CreateCRLDistPtForm', 'PKI_CRL_CreationMethod' );\r\n\t\t\t\tif ( radioBtn == null )\r\n\t\t\t\t{\r\n\t\t\t\t\talert( 'Could not find the select key type.' );\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\tkeyType = radioBtn.value;\r\n\t\t\t\tif ( keyType == 'Pasted' )\r\n\t\t\t\t{\r\n\t\t\t      var strCRL = document.CreateCRLDistPtForm['PKI_CRL_Certificate'].value;\r\n\t\t\t      if ((null == strCRL) || (0 == strCRL.length))\r\n\t\t\t      {\r\n\t\t\t         alert(\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.InvalidCRL") ));
out.write("\");\r\n\t\t\t         return false;\r\n\t\t\t      }\r\n\t\t\t      document.CreateCRLDistPtForm['PKI.CRL.Certificate'].value = strCRL;\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t      var strFile = document.CreateCRLDistPtForm['PKI_CRL_Filename'].value;\r\n\t\t\t      if ((null == strFile) || (0 == strFile.length))\r\n\t\t\t      {\r\n\t\t\t         alert(\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.InvalidCRLFile") ));
out.write("\");\r\n\t\t\t         return false;\r\n\t\t\t      }\r\n\t\t\t      document.CreateCRLDistPtForm['PKI.CRL.Filename'].value = strFile;\r\n\t\t\t\t}\r\n\t\t\t\treturn true;\r\n\r\n\t\t\t}");
// Named by the OS.IsOSAllowed setting further down; it accepts every control, so the object
// selector is never refused.
out.write("\r\n\r\n\t\t\tfunction allowOS( controlName )\r\n\t\t\t{\r\n\t\t\t\treturn( true );\r\n\t\t\t}\r\n\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\t");
// On load, setFocus runs before returnFromOS, so the default field state is set first.
out.write("<BODY TEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tBGCOLOR=\"#FFFFFF\"\r\n\t\t\tONLOAD=\"setFocus();returnFromOS()\">\r\n\r\n\t\t");
// Multipart encoding is needed for the file input to send file contents. The action URL also
// carries taskId and User.context in its query string, in addition to the hidden fields of the
// same names.
out.write("<FORM name=\"CreateCRLDistPtForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\tenctype=\"multipart/form-data\"\r\n\t\t\t\taction=\"webacc?taskId=");
out.print(conduit.var("taskId"));
out.write("&User.context=");
out.print(conduit.var("User.context"));
out.write("\">\r\n\r\n\t\t\t");
// Empty at render time; validateInput fills these from the visible underscore-named fields just
// before submit.
out.write("<input type=\"hidden\" name=\"PKI.CRL.Certificate\" value=\"\" />\r\n\t\t\t");
out.write("<input type=\"hidden\" name=\"PKI.CRL.Context\" value=\"\" />\r\n\t\t\t");
out.write("<input type=\"hidden\" name=\"PKI.CRL.Filename\" value=\"\" />\r\n\t\t\t");
out.write("<input type=\"hidden\" name=\"PKI.CRL.ObjectName\" value=\"\" />\r\n\r\n\t\t\t");
out.write("<DIV class=\"head3b\" >\r\n\t\t\t\t");
out.write("<A href=\"javascript:runHelp( 'cs_crl_create.html' )\">\r\n\t\t\t\t\t");
out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
out.print(conduit.getModulesUrl());
out.write("/PKI/images/help.gif\" title=\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.Button.Help.Alt") ));
out.write("\" alt=\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.Button.Help.Alt") ));
out.write("\" />\r\n\t\t\t\t");
out.write("</A>\r\n\t\t\t\t");
out.write("<IMG class=\"margin5r\" src=\"");
out.print(conduit.getModulesUrl());
out.write("/PKI/images/cRLDistributionPoint.gif\" width=\"16\" height=\"16\" align=\"absmiddle\">\r\n\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.Title") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<DIV class=\"margintop3\">");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Object Name Field -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.ObjectName.Label") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<DIV>\r\n\t\t\t\t");
// The width comes from the UI.textboxSize string, so every text box sized this way matches.
out.write("<INPUT type=\"text\"\r\n\t\t\t\t\tname=\"PKI_CRL_ObjectName\"\r\n\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\tsize=\"");
out.print(conduit.string( "UI.textboxSize" ));
out.write("\"\r\n\t\t\t\t\tmaxlength=\"256\" />\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<DIV class=\"head2\">");
out.write("</DIV>\r\n\t\t\t");
out.write("<!-- Context Field -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.Context.Label") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<DIV>\r\n\t\t\t\t");
out.write("<INPUT type=\"text\"\r\n\t\t\t\t\tname=\"PKI_CRL_Context\"\r\n\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\tsize=\"");
out.print(conduit.string( "UI.textboxSize" ));
out.write("\" />\r\n\t\t\t\t");

					// Settings for the object selector included below for the context field
					conduit.set( "OS.Control", "PKI_CRL_Context" );
					conduit.set( "OS.Mode", "Browse" );
					// A single comma-separated list of the object types the selector may show for
					// the context field.
					conduit.set( "OS.TypeFilter", "Country, domain, Locality, ndspkiCRLConfiguration, Organization,Organizational Unit, SAS:Security" );
					conduit.set( "OS.MultiSelect", "false" );
					conduit.set( "OS.IsOSAllowed", "allowOS" );
					conduit.set( "OS.History", "true" );
					conduit.set( "OS.SearchOnStartup", "true" );
				
out.write("\r\n\t\t\t\t");
// Comes after all the OS.* values have been set on the conduit, so they are in place when the
// selector is included. OS.Control ties the selector to the PKI_CRL_Context box.
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OS_inc.jsp" ), out, true);
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<BR>\r\n\r\n\t\t\t");
out.write("<!-- Certificate Paste Hint -->\r\n\t\t\t");
out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 65%\">\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.CRL.Heading") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<BR>\r\n\r\n\t\t\t\t");
out.write("<!-- Certificate File Read Radio Button -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\tname=\"PKI_CRL_CreationMethod\"\r\n\t\t\t\t\tvalue=\"ReadFromFile\"\r\n\t\t\t\t\tONCLICK=\"enableControls()\" />\r\n\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.CertRevList.Read.Label") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Certificate File Read Text Field and Button -->\r\n\t\t\t");
out.write("<DIV class=\"marginleft1\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
// Disabled on load and enabled only when the ReadFromFile radio is chosen, so a file is posted
// only in that mode.
out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\tname=\"PKI_CRL_Filename\"\r\n\t\t\t\t\tsize=\"55\"\r\n\t\t\t\t\tmaxlength=\"125\" />\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<BR>\r\n\r\n\t\t\t");
out.write("<!-- Certificate Paste Radio Button -->\r\n\t\t\t");
out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
// Checked by default; this is the state that setFocus sets up on load.
out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\tname=\"PKI_CRL_CreationMethod\"\r\n\t\t\t\t\tvalue=\"Pasted\"\r\n\t\t\t\t\tchecked\r\n\t\t\t\t\tONCLICK=\"enableControls()\" />\r\n\t\t\t\t");
out.print(JSPConduit.toDisplay( conduit.string("PKI.CertificateManagement.CreateCRLDistPt.CertRevList.Paste.Label") ));
out.write("\r\n\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
out.write("<!-- Certificate Text Area -->\r\n\t\t\t");
out.write("<DIV class=\"marginleft1\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
out.write("<TEXTAREA name=\"PKI_CRL_Certificate\"\r\n\t\t\t\t\trows=\"12\"\r\n\t\t\t\t\tcols=\"60\"\r\n\t\t\t\t\twrap=\"VIRTUAL\" />\r\n\t\t\t\t");
// Fills the text area from the PKI.CRL.Certificate request variable, passed through toHTML, so a
// value carried back on re-render reappears.
out.print(JSPConduit.toHTML(conduit.var("PKI.CRL.Certificate")));
out.write("\r\n\t\t\t\t");
out.write("</TEXTAREA>\r\n\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("<BR>\r\n\r\n\t\t\t");
out.write("<!-- Line separating content and Buttons -->\r\n\r\n\t\t\t");
out.write("<DIV id=\"ButtonsDiv\" class=\"ruleabove\">\r\n\t\t\t\t");
out.write("<A href=\"javascript: okSelected()\">\r\n\t\t\t\t\t");
out.write("<IMG class=\"margin5r\" alt=\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.Button.Ok.Alt") ));
out.write("\" border=\"0\" src=\"");
out.print(conduit.getModulesUrl());
out.write("/PKI/images/");
// PKI.Lang is used twice, as a folder and as a file suffix. For example, the value "en" gives a
// src ending in /PKI/images/en/btnOk_en.gif; the Close button below is built the same way.
out.print(conduit.string("PKI.Lang"));
out.write("/btnOk_");
out.print(conduit.string("PKI.Lang"));
out.write(".gif\" />");
out.write("</A>\r\n\t\t\t\t");
out.write("<A href=\"javascript: cancelSelected()\">\r\n\t\t\t\t\t");
out.write("<IMG class=\"margin5r\" alt=\"");
out.print(JSPConduit.toDisplay( conduit.string("PKI.Button.Close.Alt") ));
out.write("\" border=\"0\" src=\"");
out.print(conduit.getModulesUrl());
out.write("/PKI/images/");
out.print(conduit.string("PKI.Lang"));
out.write("/btnClose_");
out.print(conduit.string("PKI.Lang"));
out.write(".gif\" />");
out.write("</A>\r\n\t\t\t");
out.write("</DIV>\r\n\r\n\t\t\t");
// merge, nextState and Task.SelectedButton start empty and are set by okSelected or
// cancelSelected. The error field always names dev.GenErr.
out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
out.print(conduit.var("User.context"));
out.write("\">\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
out.print(conduit.var("taskId"));
out.write("\">\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n\t\t");
out.write("</FORM>\r\n\t\t");
// Included after the form is closed, still inside BODY, so its output follows the form.
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true);
out.write("\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");

				}
				catch( Exception e )
				{
					// Whatever the body wrote before the exception stays in the output, so the
					// user sees a partial page followed by this message.
					e.printStackTrace();
					out.write( "Exception occured processing JSP page" );
				}
			
out.write("\r\n");
	}
	catch (Throwable t)
	{
		out = _jspx_out;
		// Discards only output not yet flushed; a buffer size of 0 means nothing is held, so
		// clearing is skipped.
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		// If getPageContext itself threw, pageContext is still null and the method returns without
		// handling; the finally block then releases only a context that exists.
		if (pageContext != null) pageContext.handlePageException(t);
		return;
	}
	finally { if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
  }
}
