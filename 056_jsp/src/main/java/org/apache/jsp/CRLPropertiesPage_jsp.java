/*
 * Renders an HTML page showing a certificate revocation list's properties: issuer, dates,
 * signature algorithm, version, and a table with one row per revoked certificate. Every displayed
 * value is read from a JSPConduit obtained for the request, and the page also writes scratch
 * variables back into that conduit (column count, width, loop index, row colour, form action) for
 * later reads in the same request. Each button calls a client-side function that opens a sized
 * popup window, points a hidden form at it, fills in the target DN and submits the form. Each
 * form's action string is stored in formAction immediately before that form is written, so the
 * order of those steps matters.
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
 * Each call to _jspService serves one request. The only field is the static include list, which
 * all instances share.
 */
public class CRLPropertiesPage_jsp extends HttpJspBase {
  /**
   * Returned unchanged by getIncludes. Nothing in this class assigns it.
   */
  private static Vector _jspx_includes;

  /**
   * Hands back the shared static list itself rather than a copy.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page into the page context's writer. Exceptions in the page body are handled
   * by the inner catch. Other throwables reach the outer catch. The page context is released in
   * every case.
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
      // The content type is set before the page context creates its writer, so output is encoded
      // as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, and there is an 8192-byte buffer with autoflush,
      // so large pages flush in chunks instead of overflowing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the outer catch can restore it and clear its buffer even if
      // out had been replaced.
      _jspx_out = out;

      out.write("\r\n");

    // Every later read (var, string) and write (set, inc) goes through this one conduit, so values
    // set further down are visible to the reads that follow them.
    JSPConduit conduit = JSPConduit.getJSPConduit( request );

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write("\r\n");
      // The final true flushes buffered output before the include. After this flush the response
      // may already be committed, so a later clearBuffer only discards text written since the last
      // flush.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");
// Any Exception from here to the end of the HTML is printed to standard error. A fixed message is
// then appended after whatever markup was already written, so the page can end mid-tag.
try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      // Localized strings are looked up with conduit.string and passed through toScript before
      // being printed.
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.Title" ) ) );
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // Takes epoch milliseconds as a string, converts them with Number and prints them in the
      // browser's locale and time zone. For example, "86400000" prints one day after the epoch in
      // local time.
      out.write("<!--\r\n\t\t\tfunction printLocalizedDate( dateString )\r\n\t\t\t{\r\n\t\t\t\tvar date = new Date( Number( dateString ) );\r\n\t\t\t\tdocument.write( date.toLocaleString() );\r\n\t\t\t}\r\n\r\n\t\t\t");
      // doImport opens a popup sized from the ImportCertificateDlg constants, which are printed
      // unquoted and so must be numeric for the script to parse. It then submits
      // ImportCertificateDlgForm into that popup.
      out.write("\r\n\t\t\tfunction doImport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print( conduit.var( "PKI.Constants.ImportCertificateDlg.height" ) );
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print( conduit.var( "PKI.Constants.ImportCertificateDlg.width" ) );
      // The popup first loads a DoNothing request carrying the user context and error variable.
      // The form submission that follows replaces that content.
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print( JSPConduit.toScript( conduit.var( "User.context" ) ) );
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print( JSPConduit.toScript( conduit.var( "PKI.GenErr" ) ) );
      // The window is opened before the form is targeted and submitted, so the named window
      // already exists with the configured size. Without this step, submitting to the name would
      // open a window of default size.
      out.write("';\r\n\t\t\t\twindowName = 'ImportCertificateDlg';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      // Only the first entry of the unpacked eDir$target list is used as the DN. The hidden
      // PKI.Object.DN value written by the server is overwritten here before submission.
      out.write("\r\n\t\t\t\tdocument.ImportCertificateDlgForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print( JSPConduit.toScript( conduit.var( "eDir$target" ) ) );
      out.write("' );\r\n\t\t\t\tdocument.ImportCertificateDlgForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ImportCertificateDlgForm.submit();\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}");
      // doExport works like doImport, but uses the ExportCertificateWizard size constants and
      // submits ExportCertificateForm.
      out.write("\r\n\t\t\tfunction doExport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print( conduit.var( "PKI.Constants.ExportCertificateWizard.height" ) );
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print( conduit.var( "PKI.Constants.ExportCertificateWizard.width" ) );
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print( JSPConduit.toScript( conduit.var( "User.context" ) ) );
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print( JSPConduit.toScript( conduit.var( "PKI.GenErr" ) ) );
      out.write("';\r\n\t\t\t\twindowName = 'ExportCertificateWizard';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.ExportCertificateForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print( JSPConduit.toScript( conduit.var( "eDir$target" ) ) );
      out.write("' );\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ExportCertificateForm.submit();\r\n\t\t\t}");
      // doReplace asks for confirmation first. Cancelling returns before any window is opened or
      // form submitted. Otherwise it follows the same popup-then-submit steps with
      // ReplaceCertificateDlgForm.
      out.write("\r\n\t\t\tfunction doReplace()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tquestion;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\tquestion = '");
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.ReplaceQuestion" ) ) );
      out.write("';\r\n\t\t\t\tif ( window.confirm( question ) == false )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twinHeight = ");
      out.print( conduit.var( "PKI.Constants.ReplaceCertificateDlg.height" ) );
      out.write(";\r\n\t\t\t\twinWidth = ");
      out.print( conduit.var( "PKI.Constants.ReplaceCertificateDlg.width" ) );
      out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print( JSPConduit.toScript( conduit.var( "User.context" ) ) );
      out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
      out.print( JSPConduit.toScript( conduit.var( "PKI.GenErr" ) ) );
      out.write("';\r\n\t\t\t\twindowName = 'ReplaceCertificateDlg';\r\n\r\n\t\t\t\twindow.open(\r\n\t\t\t\t\t\t\turl,\r\n\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
      out.print( JSPConduit.toScript( conduit.var( "eDir$target" ) ) );
      out.write("' );\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ReplaceCertificateDlgForm.submit();\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}");
      // Called from the BODY ONLOAD attribute. Its body is empty.
      out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
      // Always reports the page as valid.
      out.write("\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\treturn true;\r\n\t\t\t}");
      // Sets the hidden PKI.Data.Refresh field (which starts as "false") to 'true' before
      // showCurrentPage, so the next MainForm submission carries the refresh flag.
      out.write("\r\n\t\t\tfunction refresh()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Data.Refresh'].value = 'true';\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowCurrentPage();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      out.write("<FORM\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"webacc\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Included inside MainForm, so any fields it writes are submitted together with MainForm's
      // own hidden fields.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/PropertyBookStuff_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Data.Refresh\"\r\n\t\t\t\t\t\tvalue=\"false\" />\r\n");
      out.write("<DIV id=\"CRLInfoDiv\">\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"80%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" nowrap>");
      // Labels go through toScript while the values beside them go through toHTML. The two columns
      // are escaped differently.
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.Issuer.Label" ) ) );
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Issuer.DN" ) ) );
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      // The second and fourth property rows take their background from PKI.AltRow.BgColor. The
      // other rows keep the default.
      out.write("<TR class=\"mediumtext\" bgcolor=\"");
      out.print( conduit.var( "PKI.AltRow.BgColor" ) );
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.DateIssued.Label" ) ) );
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Date.Issued" ) ) );
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.NextUpdate.Label" ) ) );
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.NextUpdate" ) ) );
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\" bgcolor=\"");
      out.print( conduit.var( "PKI.AltRow.BgColor" ) );
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.Signature.Label" ) ) );
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Signature.Algorithm" ) ) );
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toScript( conduit.string( "PKI.CRLPropertiesPage.Version.Label" ) ) );
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Version" ) ) );
      out.write("</td>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t");
      out.write("</TABLE>\r\n");
      out.write("</DIV>\r\n\r\n\t\t\t");
 // The seven columns are the four data columns (serial, revocation date, invalidity date, reason)
 // plus the three spacer columns between them. The heading's colspan and the table's cols
 // attribute both read these values. The width value is used as a percentage.
 conduit.set( "numCols", "7" );
 		conduit.set( "tableWidth", "90" );  
      out.write("\r\n\r\n\t\t\t");
      out.write("<DIV id=\"CertificatesHeadingDiv\">\r\n\t\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"");
      out.print( conduit.var( "tableWidth" ) );
      out.write("%\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");
      out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.write("<TH colspan=\"");
      out.print( conduit.var( "numCols" ) );
      out.write("\" class=\"tablehead1\">");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.CRLPropertiesPage.Certificates.Heading" ) ) );
      out.write("</TH>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t");
      out.write("</TABLE>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV id=\"CertificatesDiv\">\r\n\t\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
      out.print( conduit.var( "tableWidth" ) );
      out.write("%\"\r\n\t\t\t\t\t\tcols=\"");
      out.print( conduit.var( "numCols" ) );
      out.write("\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");
      out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t\t");
      out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.CRLPropertiesPage.SerialNumber" ) ) );
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"20%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.CRLPropertiesPage.RevocationDate" ) ) );
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"20%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.CRLPropertiesPage.InvalidityDate" ) ) );
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"10%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.CRLPropertiesPage.Reason" ) ) );
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t\t");
 // The loop index lives in the conduit as a string, starting at "0".
 conduit.set( "i", "0" );  
// The loop runs while conduit.lt reports i below PKI.NumRevokedCertificates. conduit.inc at the
// end of the body is the only step inside the loop that changes i. Each row's values come from
// keys built as PKI.<i>.<field>; for i = 2 the serial number is read from PKI.2.SerialNumber.
while ( conduit.lt( conduit.var( "i" ), conduit.var( "PKI.NumRevokedCertificates" ) ) ) {  
 // Each row first takes the alternate colour. When conduit.mod gives a remainder other than "0",
 // that row switches to white, so neighbouring rows alternate.
 conduit.set( "bgColor", conduit.var( "PKI.AltRow.BgColor" ) );
				if ( conduit.mod( conduit.var( "i" ), "2" ).equals( "0" ) == false )
				{
					conduit.set( "bgColor", "white" );
				}  
      out.write("\r\n\r\n\t\t\t\t\t\t");
      out.write("<TR\tbgcolor=\"");
      out.print( conduit.var( "bgColor" ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\t\talign=\"left\" >\r\n\t\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML( conduit.var( ( "PKI." + conduit.var( "i" ) + ".SerialNumber" ) ) ) );
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD width=\"45%\" nowrap>\r\n\t\t\t\t\t\t\t\t");
      // The revocation date is written as a quoted string argument to printLocalizedDate, so the
      // server emits raw milliseconds and the browser formats them.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\tprintLocalizedDate\r\n\t\t\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\t\t\"");
      out.print( JSPConduit.toHTML( conduit.var( ( "PKI." + conduit.var( "i" ) + ".RevocationDate" ) ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t\t\t");
      out.write("</SCRIPT>\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");
 // Only when PKI.<i>.InvalidityDateProvided is exactly "true" is the invalidity date formatted as
 // a date. Any other value prints the stored InvalidityDate text as it is.
 if ( conduit.var( ( "PKI." + conduit.var( "i" ) + ".InvalidityDateProvided" ) ).equals( "true" ) ) {  
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t\tprintLocalizedDate\r\n\t\t\t\t\t\t\t\t\t\t(\r\n\t\t\t\t\t\t\t\t\t\t\t\"");
      out.print( JSPConduit.toHTML( conduit.var( ( "PKI." + conduit.var( "i" ) + ".InvalidityDate" ) ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\t\t\t);\r\n\t\t\t\t\t\t\t\t\t");
      out.write("</SCRIPT>\r\n\t\t\t\t\t\t\t\t");
 } else {  
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML( conduit.var( ( "PKI." + conduit.var( "i" ) + ".InvalidityDate" ) ) ) );
      out.write("\r\n\t\t\t\t\t\t\t\t");
 }  
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML( conduit.var( ( "PKI." + conduit.var( "i" ) + ".Reason" ) ) ) );
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t\t\t");
 // Advances the conduit's index for the next row.
 conduit.inc( "i" );
				}  
      out.write("\r\n\r\n\t\t\t\t");
      out.write("</TABLE>\r\n\t\t\t");
      out.write("</DIV>\r\n");
      out.write("<DIV id=buttonsDiv>\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"80%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD colspan=\"2\">\r\n\t\t\t\t\t\t");
      out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t");
      out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
 // PKI.Certificate.Available picks the buttons. "true" shows Export and Replace, "false" shows
 // Import, and any other value shows none.
 if ( conduit.var( "PKI.Certificate.Available" ).equals( "true" )  ) {  
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doExport()\">");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\tborder=0\r\n\t\t\t\t\t\t\t\talt=\"");
      out.print( JSPConduit.toScript( conduit.string( "PKI.Button.Export.Alt" ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
      // The image path is the modules URL, then /PKI/images/<lang>/btnExport_<lang>.gif. With
      // PKI.Lang "en" this becomes .../PKI/images/en/btnExport_en.gif. The Import and Replace
      // buttons follow the same pattern.
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnExport_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\"/>");
      out.write("</A>\r\n\t\t\t\t\t\t");
 }  
 if ( conduit.var( "PKI.Certificate.Available" ).equals( "false" )  ) {  
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doImport()\">");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\tborder=0\r\n\t\t\t\t\t\t\t\talt=\"");
      out.print( JSPConduit.toScript( conduit.string( "PKI.Button.Import.Alt" ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnImport_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\"/>");
      out.write("</A>\r\n\t\t\t\t\t\t");
 }  
 if ( conduit.var( "PKI.Certificate.Available" ).equals( "true" ) ) {  
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: doReplace()\">");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\tborder=0\r\n\t\t\t\t\t\t\t\talt=\"");
      out.print( JSPConduit.toScript( conduit.string( "PKI.Button.Replace.Alt" ) ) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnReplace_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\"/>");
      out.write("</A>\r\n\t\t\t\t\t\t\t");
      out.write("</nobr>\r\n\t\t\t\t\t\t");
 }  
      out.write("\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\t\t\t");
      out.write("</TABLE>\r\n");
      out.write("</DIV>\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // This hidden PKI.Date field is always written with an empty value.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Date\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
 // The action is built by nesting conduit.plus calls: the InvokeWizard prefix, then the user
 // context, then "&error=", then PKI.GenErr. The result is HTML-escaped when printed into the
 // form's action attribute.
 conduit.set( "formAction", conduit.plus( conduit.plus( conduit.plus( "webacc?PKI.action=InvokeWizard&taskId=PKI.ExportCertificateWizard&User.context=", conduit.var( "User.context" ) ), "&error=" ), conduit.var( "PKI.GenErr" ) ) );  
      out.write("\r\n\t\t");
      // doExport submits this form into the popup it opened. The merge and Wiz.MergeFile fields
      // name the frame set and the first wizard page, and onComplete is fixed to "close".
      out.write("<FORM\tname=\"ExportCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML( conduit.var( "formAction" ) ) );
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.WizFrameSet\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The request's taskId is passed on as PKI.Current.TaskId, so the invoked task receives the
      // task id of this page.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "taskId" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.ExportCertWizKeyPg\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Object.DN" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.FullyTyped.Name" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // All three forms send the fixed type "CRL", so the invoked wizard and dialogs receive the
      // same certificate type.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"CRL\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      // The Base64 certificate value is printed without escaping, unlike the other hidden values.
      out.print( conduit.var( "PKI.Certificate.Base64Certificate" ) );
      out.write("\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
 // formAction is overwritten here. The export form above has already been written with the
 // previous value, so each set must stay directly before its own form.
 conduit.set( "formAction", conduit.plus( conduit.plus( conduit.plus( "webacc?PKI.action=InvokeDlg&taskId=PKI.ReplaceCertificateDlg&User.context=", conduit.var( "User.context" ) ), "&error=" ), conduit.var( "PKI.GenErr" ) ) );  
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ReplaceCertificateDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML( conduit.var( "formAction" ) ) );
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ReplaceCertificateDlg\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "taskId" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Object.DN" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // Only the replace form sends a fixed PKI.Class.Name of cRLDistributionPoint.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Class.Name\"\r\n\t\t\t\t\t\tvalue=\"cRLDistributionPoint\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.FullyTyped.Name" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"CRL\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
 // Same construction as the export action, but it invokes the ImportCertificateDlg dialog that
 // doImport submits into.
 conduit.set( "formAction", conduit.plus( conduit.plus( conduit.plus( "webacc?PKI.action=InvokeDlg&taskId=PKI.ImportCertificateDlg&User.context=", conduit.var( "User.context" ) ), "&error=" ), conduit.var( "PKI.GenErr" ) ) );  
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ImportCertificateDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML( conduit.var( "formAction" ) ) );
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ImportCertificateDlg\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Current.TaskId\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "taskId" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Object.DN" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print( JSPConduit.toHTML( conduit.var( "PKI.FullyTyped.Name" ) ) );
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"CRL\" />\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
} catch ( Exception e ){
// Only Exceptions are caught here, and the page is left partially written. Errors, or an
// IOException raised by this write, propagate to the outer catch.
e.printStackTrace(); out.write("Exception occured processing JSP page"); }
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer before clearing it, so only the page's own buffer is
      // discarded.
      out = _jspx_out;
      // The buffer is cleared only if the writer is buffered. Text already flushed, for example by
      // an include, stays in the response.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // When no page context was obtained, the throwable is dropped here after the buffer
      // handling.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context is always handed back to the factory
      // that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
