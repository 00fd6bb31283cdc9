/*
 * Renders the HTML page that shows one certificate and offers the actions allowed on it.
 * _jspService fetches a JSPConduit for the request and reads every label, setting and certificate
 * field through it. It writes the head with scripts that open popup windows, then a body whose
 * table depends on whether the certificate is empty, damaged or present. Last come hidden forms,
 * one per action. Each popup function opens a named window and then submits the matching hidden
 * form into that window. The formAction conduit variable is set again just before each form is
 * written and read at once into that form's action attribute.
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
import javax.servlet.jsp.PageContext;

public class CertificatePage_jsp extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Holds the list that getIncludes reports. Nothing in this class assigns it, so getIncludes
   * returns the static default, null.
   */
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page to the PageContext writer in one pass, in document order. Exceptions
   * thrown while the page body is built are caught by the inner handler below. Anything that
   * escapes that handler, such as an Error or a failure during setup or the first include, reaches
   * the outer catch and goes to the page context's exception handling. The page context is always
   * released at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    // These start as null so that the catch and finally blocks can tell how far setup got before
    // something failed.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the writer obtained from the page context, so the outer catch clears that writer's
    // buffer even if out were later replaced.
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer exist, so they
      // apply to all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on. The session and application objects are fetched below but never used in this
      // page body.
      pageContext = _jspxFactory.getPageContext(this, request, response,
		null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

  // Every later lookup of text, variables, include paths and the modules URL goes through c. It is
  // obtained outside the inner try, so a failure here skips the inner handler and reaches the
  // outer catch.
  JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write("\r\n");
      // The final true flushes the output written so far before the included resource runs. Each
      // include path is resolved through c.getPath rather than written as a literal path.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");

  // Any Exception thrown from here to the closing HTML tag is printed to the error stream. A fixed
  // message is then appended to whatever part of the page was already written, and rendering
  // continues with the trailing newline.
  try {

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.Title")));
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t\t");
      // The validation activity box starts absolutely positioned 5000px from the top with a high
      // z-index. handleOnLoad passes it to initializeActivityBox, and handleValidationResults
      // later hides it again with showHideDiv.
      out.write("\r\n\t\t\t#ValidateCertActivityBox {\tTOP: 5000px;\r\n\t\t\t\t\t\t\t\t\t\t\t\tPOSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t\t\tZ-INDEX: 7;\r\n\t\t\t\t\t\t\t\t\t\t\t\tVISIBILITY: visible }\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      out.write("<!--\r\n\r\n\t\t\t");
      // doImport opens a popup at a placeholder webacc URL (DoNothing action, dev.Empty task)
      // under a fixed window name. It then sets ImportCertificateDlgForm's target to that same
      // name and submits, so the real POST loads into the popup. The window name must match in
      // both places, or the form would open a second window.
      out.write("\r\n\t\t\tfunction doImport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      // The height and width values are written into the script without quotes, so they must
      // already be numeric. For example, 400 and 500 give the feature string
      // 'height=400,resizable,scrollbars,width=500'.
      out.print(c.var("PKI.Constants.ImportCertificateDlg.height"));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.ImportCertificateDlg.width"));
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      // User.context and PKI.GenErr are passed through JSPConduit.toScript because they land
      // inside a single-quoted JavaScript string.
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'ImportCertificateDlg';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.ImportCertificateDlgForm.target = windowName;\r\n\t\t\t\tdocument.ImportCertificateDlgForm.submit();\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}");
      // doDetails follows the same open-then-submit pattern but targets CertificateDetailsDlgForm.
      // It does not set PKI.Object.DN, since that form has no such field.
      out.write("\r\n\t\t\tfunction doDetails()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print(c.var("PKI.Constants.CertificateDetailsDlg.height"));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.CertificateDetailsDlg.width"));
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'CertificatesDetailsDlg';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.CertificateDetailsDlgForm.target = windowName;\r\n\t\t\t\tdocument.CertificateDetailsDlgForm.submit();\r\n\t\t\t}");
      out.write("\r\n\t\t\tfunction doExport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print(c.var("PKI.Constants.ExportCertificateWizard.height"));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.ExportCertificateWizard.width"));
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'ExportCertificateWizard';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      // unpack splits the eDir$target value written here, and only its first element, dnList[0],
      // goes into the form's PKI.Object.DN field. That field is written empty in the hidden form
      // below, so this step is the only thing that fills it.
      out.write("\r\n\t\t\t\tdocument.ExportCertificateForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print(JSPConduit.toScript(c.var("eDir$target")));
      out.write("' );\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ExportCertificateForm.submit();\r\n\t\t\t}");
      out.write("\r\n\t\t\tfunction doRevoke()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print(c.var("PKI.Constants.RevokeCertificateWizard.height"));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.RevokeCertificateWizard.width"));
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'RevokeCertificateWizard';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      // Revoke copies the first unpacked eDir$target entry into RevokeCertificateForm just as
      // export does before submitting.
      out.write("\r\n\t\t\t\tdocument.RevokeCertificateForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print(JSPConduit.toScript(c.var("eDir$target")));
      out.write("' );\r\n\t\t\t\tdocument.RevokeCertificateForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.RevokeCertificateForm.submit();\r\n\t\t\t}");
      // doValidate opens no window. It calls validateCertificate, and the result is shown by
      // handleValidationResults further down.
      out.write("\r\n\t\t\tfunction doValidate()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvalidateCertificate();\r\n\t\t\t}");
      out.write("\r\n\t\t\tfunction doReplace()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tquestion;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      // This choice is made on the server. The confirm prompt is placed in doReplace only when
      // PKI.Class.Name differs from exactly "NDSPKI:Trusted Root Object". For a trusted root
      // object, doReplace opens the dialog without asking. If the user cancels the prompt, the
      // function returns before any window opens.
      if (!c.var("PKI.Class.Name").equals("NDSPKI:Trusted Root Object")) {
      out.write("\r\n\t\t\t\t\tquestion = '");
      out.print(JSPConduit.toScript(c.string("PKI.CertificatePage.ReplaceQuestion")));
      out.write("';\r\n\t\t\t\t\tif ( window.confirm( question ) == false )\r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t");
      }
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print(c.var("PKI.Constants.ReplaceCertificateDlg.height"));
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.ReplaceCertificateDlg.width"));
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'ReplaceCertificateDlg';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      // The replace form's PKI.Object.DN, written empty below, is filled here from the first
      // unpacked eDir$target entry before the form is submitted.
      out.write("\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print(JSPConduit.toScript(c.var("eDir$target")));
      out.write("' );\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm.submit();\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}");
      // handleOnLoad is bound to the BODY ONLOAD attribute, so the activity box is set up only
      // after the page has loaded.
      out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tinitializeActivityBox( 'ValidateCertActivityBox' );\r\n\t\t\t}");
      // handleValidationResults writes the status text into the CertStatusAnchor element. It uses
      // innerHTML when that property is truthy and innerText otherwise. Any script error while
      // writing is swallowed. The activity box is hidden in every case, even when the anchor is
      // missing.
      out.write("\r\n\t\t\tfunction handleValidationResults( status )\r\n\t\t\t{\r\n\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tanchor = getElementByName( 'CertStatusAnchor' );\r\n\r\n\t\t\t\tif ( anchor != null )\r\n\t\t\t\t{\r\n\t\t\t\t\ttry\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tif ( anchor.innerHTML )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tanchor.innerHTML = status;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tanchor.innerText = status;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcatch(e)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowHideDiv( 'ValidateCertActivityBox', false );\r\n\r\n\t\t\t}");
      // isPageValid has no checks, so this page never blocks a caller that asks whether it is
      // valid.
      out.write("\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\treturn true;\r\n\t\t\t}");
      // refresh marks MainForm's PKI.Data.Refresh field as 'true' before calling showCurrentPage.
      // That field is written as 'false' below, so only this path sends a refresh request.
      out.write("\r\n\t\t\tfunction refresh()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Data.Refresh'].value = 'true';\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowCurrentPage();\r\n\t\t\t}");
      // printLocalizedDate turns the argument into a number of milliseconds, builds a Date from it
      // and writes the local-time text where the calling script block sits. A value that is not
      // numeric produces an invalid Date.
      out.write("\r\n\r\n\t\t\tfunction printLocalizedDate( dateString )\r\n\t\t\t{\r\n\t\t\t\tvar date = new Date( Number( dateString ) );\r\n\t\t\t\tdocument.write( date.toLocaleString() );\r\n\t\t\t}\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      // MainForm posts to webacc. It carries the property-book include and the refresh flag that
      // refresh() sets.
      out.write("<FORM\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"webacc\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/PropertyBookStuff_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Defaults to false, so a plain submit of MainForm does not ask for a refresh.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Data.Refresh\"\r\n\t\t\t\t\t\tvalue=\"false\" />\r\n\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"80%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t");
 // Three cases follow. If PKI.Cert.Empty is exactly "true" and PKI.Cert.Damaged is defined, an
 // error row with the damage information is shown. If it is empty but not damaged, an
 // empty-certificate message and the Import button are shown. Any other value of PKI.Cert.Empty
 // shows the certificate fields and the Details, Export, Validate and Replace buttons.
 if ( c.var("PKI.Cert.Empty").equals("true") ) {
 if ( c.def( "PKI.Cert.Damaged" ) ) {
      out.write("\r\n\r\n\t\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"5%\" nowrap>\r\n\t\t\t\t\t\t\t");
      out.write("<div class=\"head3a\">\r\n\t\t\t\t\t\t\t\t");
      // Image paths start from c.getModulesUrl(), so they follow wherever the modules are served
      // from.
      out.write("<IMG\theight=\"32\"\r\n\t\t\t\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/Error32.gif\"\r\n\t\t\t\t\t\t\t\t\talign=\"absmiddle\" />");
      out.print(JSPConduit.toDisplay(c.string("PKI.Error")));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</div>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>");
      // The damage text is a variable and goes through JSPConduit.toHTML. The label beside it
      // comes from c.string and goes through JSPConduit.toDisplay.
      out.print(JSPConduit.toHTML(c.var("PKI.Cert.DamageInfo")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
 } else {
      out.write("\r\n\r\n\t\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"5%\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.EmptyCert")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t\t");
      out.write("<TD colspan=\"2\">\r\n\t\t\t\t\t\t\t");
      out.write("<DIV class=\"ruleabove\">");
      out.write("</DIV>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t\t");
      out.write("<TR align=\"left\">\r\n\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doImport()\">");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Import.Alt")));
      out.write("\"\r\n\t\t\t\t\t\t\t\tborder=0\r\n\t\t\t\t\t\t\t\tsrc=\"");
      // Button images are chosen by language, with PKI.Lang used twice. For example, with PKI.Lang
      // "en" the source becomes <modules URL>/PKI/images/en/btnImport_en.gif.
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( c.string("PKI.Lang") );
      out.write("/btnImport_");
      out.print( c.string("PKI.Lang") );
      out.write(".gif\" />\r\n\t\t\t\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
 }
 } else {
      out.write("\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.SubjectName.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Subject.Name")));
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      // Every second row takes its background color from PKI.AltRow.BgColor, which gives the
      // alternating row shading.
      out.write("<TR class=\"mediumtext\" bgcolor=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.AltRow.BgColor")));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.IssuerName.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Issuer.Name")));
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.EffectiveDate.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
      // The date value is written as the bare argument of printLocalizedDate, not inside quotes.
      // It must therefore be a JavaScript number literal, such as a millisecond count, for the
      // call to parse.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n\t\t\t\t\t\t\tprintLocalizedDate\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t");
      out.print(JSPConduit.toScript(c.var("PKI.Effective.Date")));
      out.write("\r\n\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t");
      out.write("</SCRIPT>\r\n\t\t\t\t\t");
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\" bgcolor=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.AltRow.BgColor")));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.ExpirationDate.Label")));
      out.write("\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n\t\t\t\t\t\t\tprintLocalizedDate\r\n\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t");
      out.print(JSPConduit.toScript(c.var("PKI.Expiration.Date")));
      out.write("\r\n\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t");
      out.write("</SCRIPT>\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificatePage.Status.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      // The status anchor's id CertStatusAnchor is the name handleValidationResults looks up to
      // replace this text with the validation result.
      out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"CertStatusAnchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Status")));
      out.write("</A>");
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD colspan=\"2\">\r\n\t\t\t\t\t\t");
      out.write("<DIV class=\"ruleabove\">");
      out.write("</DIV>\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t");
      out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doDetails()\">");
      out.write("<IMG\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Details.Alt")));
      out.write("\"\tborder=0\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( c.string("PKI.Lang") );
      out.write("/btnDetails_");
      out.print( c.string("PKI.Lang") );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doExport()\">");
      out.write("<IMG\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Export.Alt")));
      out.write("\"\tborder=0\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( c.string("PKI.Lang") );
      out.write("/btnExport_");
      out.print( c.string("PKI.Lang") );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doValidate()\">");
      out.write("<IMG alt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Validate.Alt")));
      out.write("\" border=0 src=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( c.string("PKI.Lang") );
      out.write("/btnValidate_");
      out.print( c.string("PKI.Lang") );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doReplace()\">");
      out.write("<IMG\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Replace.Alt")));
      out.write("\" border=0 src=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( c.string("PKI.Lang") );
      out.write("/btnReplace_");
      out.print( c.string("PKI.Lang") );
      out.write(".gif\" />");
      out.write("</A>\r\n");
      out.write("\t\t\t\t\t");
 if( c.gte( c.var( "PKI.Version"), c.string( "PKI.Version.30" ) ) ) { 
      out.write("\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\t\t\t");
}
      out.write("\r\n\t\t\t");
      out.write("</TABLE>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // This box shows the same PKI.Activity.ValidatingCertificate text as both its title and its
      // cell content. The scripts above show and hide it while validation runs.
      out.write("<DIV\tid=\"ValidateCertActivityBox\"\r\n\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Activity.ValidatingCertificate")));
      out.write("\">\r\n\t\t\t\t");
      out.write("<TABLE\talign=\"center\"\r\n\t\t\t\t\t\t\tvalign=\"middle\"\r\n\t\t\t\t\t\t\tborder=\"4\"\r\n\t\t\t\t\t\t\tclass=\"activitycolor\"\r\n\t\t\t\t\t\t\tcellpadding=\"10\">\r\n\t\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t\t");
      out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t\t");
      out.write("<IMG\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/Activity.gif\"\r\n\t\t\t\t\t\t\t\t\tborder=0/>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\r\n\t\t\t\t\t\t");
      out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.Activity.ValidatingCertificate")));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t");
      out.write("</TABLE>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      // formAction is a shared conduit variable. Each form below sets it and then reads it back
      // right away into its own action attribute. Moving a set after a different form's read would
      // give that form the wrong action. The nested c.plus calls combine the fixed prefix,
      // User.context, "&error=" and PKI.GenErr in that order.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?taskId=PKI.ValidateCertRPC&User.context=", c.var( "User.context" ) ), "&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      // No function on this page submits ValidateCertificateForm by name. It carries the
      // certificate type, fully typed name and Base64 certificate for the ValidateCertRPC task.
      out.write("<FORM\tname=\"ValidateCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ValidateCertRPC\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Type")));
      out.write("\" />\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Base64Certificate")));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      // CertificateDetailsDlgForm is the form that doDetails submits into its popup. It sends the
      // Base64 certificate and the current taskId.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeDlg&taskId=PKI.CertificateDetailsDlg&User.context=", c.var( "User.context" ) ), "&merge=PKI.CertificateDetailsDlg&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"CertificateDetailsDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Base64Certificate")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      // ReplaceCertificateDlgForm is the form that doReplace submits. Its PKI.Object.DN starts
      // empty and is filled by the script just before submit.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeDlg&taskId=PKI.ReplaceCertificateDlg&User.context=", c.var( "User.context" ) ), "&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ReplaceCertificateDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ReplaceCertificateDlg\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Class.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Class.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Type")));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\r\n\t\t");
      // ExportCertificateForm is the form that doExport submits. It starts the wizard frame set
      // with PKI.ExportCertWizKeyPg as the merge file, and onComplete=close is sent with it. Its
      // PKI.Object.DN is filled by the script.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeWizard&taskId=PKI.ExportCertificateWizard&User.context=", c.var( "User.context" ) ), "&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ExportCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.WizFrameSet\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.ExportCertWizKeyPg\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Base64Certificate")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Type")));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      // RevokeCertificateForm is the form that doRevoke submits. It uses the same wizard frame set
      // with PKI.RevokeCertWizParmsPg as the merge file, and its PKI.Object.DN is filled by the
      // script.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeWizard&taskId=PKI.RevokeCertificateWizard&User.context=", c.var( "User.context" ) ), "&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"RevokeCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.WizFrameSet\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.RevokeCertWizParmsPg\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Base64Certificate")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Type")));
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      // ImportCertificateDlgForm is the form that doImport submits. Unlike the replace, export and
      // revoke forms, its PKI.Object.DN is filled on the server from the PKI.Object.DN variable,
      // and doImport does not change it.
      c.set( "formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeDlg&taskId=PKI.ImportCertificateDlg&User.context=", c.var( "User.context" ) ), "&error=" ), c.var( "PKI.GenErr" ) ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ImportCertificateDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ImportCertificateDlg\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Object.DN")));
      out.write("\"/>\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.ServerDN\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.ServerDN")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Nickname\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Nickname")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The type sent with the import request is always ServerCertificate, whatever
      // PKI.Certificate.Type holds for the shown certificate.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"ServerCertificate\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

} catch (Exception e) {
	e.printStackTrace();
	out.write("Exception occured processing JSP page");
}

      out.write("\r\n");
    } catch (Throwable t) {
      // The saved writer is used again. Its buffer is cleared only if the writer is buffered, so
      // partial output is dropped before handlePageException takes over.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context is always handed back to the factory
      // that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
