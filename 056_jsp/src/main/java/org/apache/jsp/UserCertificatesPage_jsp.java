/*
 * Renders an HTML page that lists a user's certificates and lets the user create, import, export,
 * view, validate, revoke or delete them. The server side reads certificate data and settings
 * through a JSPConduit obtained from the request, and writes markup and browser script in a single
 * top-to-bottom pass. The same index variable "i" drives two loops: one emits addCertificateInfo
 * calls into the onload script, and the other emits the visible table rows. Row numbers therefore
 * match across the script, element ids and click handlers. Each toolbar action fills one of
 * several hidden forms and submits it into a named popup window.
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
 * This class implements the functionality of the
 * user certificates page.
 */
public class UserCertificatesPage_jsp extends HttpJspBase 
{
	/**
	 * Static, so every instance of the page shares one reference; getIncludes hands it out as it
	 * is, and nothing in this class assigns it.
	 */
	private static Vector _jspx_includes;

	/**
	 * Returns the shared static reference itself rather than a copy, so callers see and affect the
	 * same object.
	 */
	public List getIncludes() 
	{
		return _jspx_includes;
	}

	/**
	 * Builds the whole response in one pass. The server-side loops, the browser script and the
	 * markup all depend on index values and element ids written here, so reordering blocks can
	 * break the client-side wiring.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException 
	{
    // Each setup local starts as null so the outer catch and finally blocks can tell how far setup
    // got before a failure, for example whether a page context exists to release.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


		try 
		{
			// The factory is fetched first; the finally block releases the page context only when
			// this call has succeeded.
			_jspxFactory = JspFactory.getDefaultFactory();
	     	// The content type and charset are set before the page context is created and the
	     	// writer is obtained, because the servlet API applies the charset only to a writer
	     	// fetched after it is set.
	     	response.setContentType("text/html;charset=utf-8");
	    	// Arguments are this servlet, the request and response, no error page URL, a session
	    	// is required, an 8192-byte buffer, and autoflush on, so a full buffer is flushed
	    	// instead of raising an overflow.
	    	pageContext = _jspxFactory.getPageContext(this, request, response,
	    			null, true, 8192, true);
	     	application = pageContext.getServletContext();
	    	config = pageContext.getServletConfig();
	     	session = pageContext.getSession();
	     	out = pageContext.getOut();
	     	// Keeps the original writer so the outer catch can restore it and clear its buffer,
	     	// even if out was reassigned in between.
	     	_jspx_out = out;

     	    out.write("\r\n");
			// Every later value, loop counter and localized string is read or stored through this
			// conduit, so it must exist before any dynamic output is written.
			JSPConduit c = JSPConduit.getJSPConduit(request);
      
			out.write("\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
			out.write("\r\n");
// The include's final argument flushes the buffer first. After this point the output written so
// far has been committed, and the outer catch can no longer clear it.
JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
			out.write("\r\n\r\n");

			// This inner try catches ordinary Exceptions from the page body and reports them
			// inline. Errors and other Throwables pass through to the outer handler.
			try 
			{
				// Start generating HTML.
	   		
				out.write("<HTML>\r\n\t");

				out.write("<HEAD>\r\n\t\t");

				out.write("<TITLE>");
				// Only the title comes from a localized string; the surrounding tags are fixed.
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.Title")));
				out.write("</TITLE>\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t");

				out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");

				// Each section is positioned absolutely and stacked by handleOnLoad. ButtonsDiv
				// starts hidden so the buttons only appear once their position has been computed
				// below the certificate info.
				out.write("<!--\r\n\t\t\t#CertificatesHeadingDiv\r\n\t\t\t{\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 5;\r\n\t\t\t\tVISIBILITY: visible\r\n\t\t\t}\r\n\r\n\t\t\t#CertificatesDiv\r\n\t\t\t{\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 5;\r\n\t\t\t\tHEIGHT: 55%;\r\n\t\t\t\tOVERFLOW: auto;\r\n\t\t\t\tVISIBILITY: visible\r\n\t\t\t}\r\n\r\n\t\t\t#CertInfoHeadingDiv\r\n\t\t\t{\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 4;\r\n\t\t\t\tVISIBILITY: visible\r\n\t\t\t}\r\n\r\n\t\t\t#CertInfoDiv\r\n\t\t\t{\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 1;\r\n\t\t\t\tVISIBILITY: visible\r\n\t\t\t}\r\n\r\n\t\t\t#ButtonsDiv\r\n\t\t\t{\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 3;\r\n\t\t\t\tVISIBILITY: hidden\r\n\t\t\t}\r\n\r\n\t\t\t");

				// The activity box gets the highest z-index, 7, so it covers the other divs when
				// shown. Its top of 5000px keeps it far below the visible area until script moves
				// it.
				out.write("\r\n\t\t\t#ValidateCertActivityBox\r\n\t\t\t{\r\n\t\t\t\tTOP: 5000px;\r\n\t\t\t\tPOSITION: absolute;\r\n\t\t\t\tZ-INDEX: 7;\r\n\t\t\t\tVISIBILITY: visible\r\n\t\t\t}\r\n\t\t-->\r\n\t\t");

				out.write("</STYLE>\r\n\r\n\t\t");
// The browser script below calls helpers it never defines, such as getDivPosition, showHideDiv,
// slideDiv, unpack, getElementByName, addCertificateInfo and getCertificateInfo. These must
// already be present in the page when the script runs.
JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
				out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t");

				out.write("\r\n\t\t");
// Like the other flushing includes, this commits everything buffered so far before the included
// output is added.
JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
				out.write("\r\n\r\n\t\t");

				out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/CertificateInfo_js.jsp"), out, true);
				out.write("\r\n\r\n\t\t");

				out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");

				// The script globals hold page state. m_selectedRow is -1 while nothing is
				// selected, and every action guards on that value. getLocalizedDate treats its
				// string as milliseconds since the epoch, so '0' becomes the epoch instant shown
				// in the browser's locale.
				out.write("<!--\r\n\t\t\tvar\tm_selectedRow;\r\n\t\t\tvar\tm_validatingRow;\r\n\t\t\tvar\tm_infoDivXCoord;\r\n\t\t\tvar\tm_slideStartYCoord;\r\n\t\t\tvar\tm_slideEndYCoord;\r\n\r\n\t\t\tfunction getLocalizedDate( dateString )\r\n\t\t\t{\r\n\t\t\t\tvar date = new Date( Number( dateString ) );\r\n\t\t\t\treturn( date.toLocaleString() );\r\n\t\t\t}\r\n\r\n\r\n\t\t\tfunction doCreate()\r\n\t\t\t{\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tvar winHeight = ");
				// The height and width are printed unquoted, so they become numeric script
				// literals; a non-numeric value would make the emitted script invalid.
				out.print(c.var("PKI.Constants.CreateCertificateWizard.height"));
				out.write(";\r\n\t\t\t\tvar winWidth = ");
				out.print(c.var("PKI.Constants.CreateCertificateWizard.width"));
				// The user context is passed through toScript before it is embedded in the
				// single-quoted URL. The error value is printed as it stands.
				out.write(";\r\n\t\t\t\tvar url = 'webacc?NPService=fw.LaunchService&NPAction=Launch&launcher=fw.LaunchService&lifecycle=New&lanuch=PKI.CreateUserCertWizard&merge=PKI.EmptyPage&PKI.action=DoNothing&User.context=");
				out.print(JSPConduit.toScript(c.var("User.context")));
				out.write("&error=");
				out.print(c.var("PKI.GenErr"));
				// The window is opened under a fixed name first. The form then targets that same
				// name, so its submit loads into the popup instead of replacing this page.
				out.write("';\r\n\t\t\t\tvar windowName = 'CreateCertificateWizard';\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tdocument.CreateCertificateForm.target = windowName;\r\n\t\t\t\tvar dnList = unpack( '");
				// unpack splits the printed value into a list, and only the first entry,
				// dnList[0], is used as the user DN.
				out.print(JSPConduit.toScript(c.var("eDir$target")));
				out.write("' );\r\n\t\t\t\tdocument.CreateCertificateForm['PKI.User.DN'].value = dnList[0];\r\n\t\t\t\tdocument.CreateCertificateForm.submit();\r\n\t\t\t}");

				// doDelete does nothing without a selection.
				out.write("\r\n\r\n\r\n\t\t\tfunction doDelete()\r\n\t\t\t{\r\n\t\t\t\tif ( m_selectedRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");

				// Deletion is a round trip through MainForm: the row index, the action name and a
				// refresh flag are set in the hidden fields that this page writes into MainForm
				// further down.
				out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Certificate.Index'].value = m_selectedRow;\r\n\t\t\t\tdocument.MainForm['PKI.action'].value = 'DeleteCertificate';\r\n\t\t\t\tdocument.MainForm['PKI.Data.Refresh'].value = 'true';\r\n\r\n\t\t\t\t");

				// showCurrentPage is not defined in this script and must come from elsewhere in
				// the page; it is what actually submits the request.
				out.write("\r\n\t\t\t\tshowCurrentPage();\r\n\t\t\t}");

				out.write("\r\n\r\n\r\n\t\t\tfunction doDetails()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tcertificateInfo;\r\n\r\n\t\t\t\tif ( m_selectedRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// getCertificateInfo returns the entry that addCertificateInfo stored for that
				// row. A null result means no data exists for the index, and the action is
				// abandoned before any window opens.
				out.write("\r\n\t\t\t\tcertificateInfo = getCertificateInfo( m_selectedRow );\r\n\r\n\t\t\t\tif ( certificateInfo == null )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\twinHeight = ");
				out.print(c.var("PKI.Constants.CertificateDetailsDlg.height"));
				out.write(";\r\n\t\t\t\twinWidth = ");
				out.print(c.var("PKI.Constants.CertificateDetailsDlg.width"));
				out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
				out.print(JSPConduit.toScript(c.var("User.context")));
				out.write("&taskId=");
				// This URL is built from the current taskId variable, whereas the export, import
				// and revoke URLs use fixed task ids.
				out.print(JSPConduit.toScript(c.var("taskId")));
				out.write("&merge=PKI.EmptyPage&error=");
				out.print(c.var("PKI.GenErr"));
				out.write("';\r\n\t\t\t\twindowName = 'CertificatesDetailsDlg';\r\n\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");

				// The details dialog receives only the Base64 certificate text from the selected
				// entry; no DN or nickname is sent.
				out.write("\r\n\t\t\t\tdocument.CertificateDetailsDlgForm.target = windowName;\r\n\t\t\t\tdocument.CertificateDetailsDlgForm['PKI.Certificate.Base64Certificate'].value = certificateInfo.getCertificateBase64();\r\n\t\t\t\tdocument.CertificateDetailsDlgForm.submit();\r\n\t\t\t}");

				// doExport follows the same pattern as doDetails: guard on the selection, look up
				// the entry, open a sized popup, then fill and submit a form that targets it.
				out.write("\r\n\r\n\r\n\t\t\tfunction doExport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tcertificateInfo;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\tif ( m_selectedRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tcertificateInfo = getCertificateInfo( m_selectedRow );\r\n\r\n\t\t\t\tif ( certificateInfo == null )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\twinHeight = ");
				out.print(c.var("PKI.Constants.ExportCertificateWizard.height"));
				out.write(";\r\n\t\t\t\twinWidth = ");
				out.print(c.var("PKI.Constants.ExportCertificateWizard.width"));
				out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
				out.print(JSPConduit.toScript(c.var("User.context")));
				out.write("&taskId=PKI.ExportCertificateWizard&merge=PKI.EmptyPage&error=");
				out.print(c.var("PKI.GenErr"));
				out.write("';\r\n\t\t\t\twindowName = 'ExportCertificateWizard';\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tdocument.ExportCertificateForm.target = windowName;\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.Certificate.Base64Certificate'].value = certificateInfo.getCertificateBase64();\r\n\t\t\t\tdnList = unpack( '");
				out.print(JSPConduit.toScript(c.var("eDir$target")));
				// The export form also carries the nickname and the private-key-present flag,
				// presumably so the wizard can offer options that depend on the key; the code only
				// copies them.
				out.write("' );\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.Nickname'].value = certificateInfo.getNickname();\r\n\t\t\t\tdocument.ExportCertificateForm['PKI.PrivateKeyPresent'].value = certificateInfo.getPrivateKeyPresent();\r\n\t\t\t\tdocument.ExportCertificateForm.submit();\r\n\t\t\t}");

				// doImport is the only action besides doCreate that needs no selected row, because
				// it works on the target object DN rather than on an existing certificate.
				out.write("\r\n\r\n\r\n\t\t\tfunction doImport()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\twinHeight = ");
				out.print(c.var("PKI.Constants.ImportCertificateDlg.height"));
				out.write(";\r\n\t\t\t\twinWidth = ");
				out.print(c.var("PKI.Constants.ImportCertificateDlg.width"));
				out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
				out.print(JSPConduit.toScript(c.var("User.context")));
				out.write("&taskId=dev.Empty&merge=PKI.EmptyPage&error=");
				out.print(c.var("PKI.GenErr"));
				out.write("';\r\n\t\t\t\twindowName = 'ImportCertificateDlg';\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tdocument.ImportCertificateDlgForm.target = windowName;\r\n\t\t\t\tdnList = unpack( '");
				out.print(JSPConduit.toScript(c.var("eDir$target")));
				out.write("' );\r\n\t\t\t\tdocument.ImportCertificateDlgForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.ImportCertificateDlgForm.submit();\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t}");

				out.write("\r\n\r\n\r\n\t\t\tfunction doValidate()\r\n\t\t\t{\r\n\t\t\t\tvar\tcertificateInfo;\r\n\r\n\t\t\t\tif ( m_selectedRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// The row is copied into m_validatingRow before validation starts.
				// handleValidationResults then updates the row that was selected at click time,
				// even if the user selects another row while the request is running.
				out.write("\r\n\t\t\t\tm_validatingRow = m_selectedRow;\r\n\r\n\t\t\t\t");

				// If the lookup fails, m_validatingRow has already been changed but no request is
				// sent.
				out.write("\r\n\t\t\t\tcertificateInfo = getCertificateInfo( m_validatingRow );\r\n\r\n\t\t\t\tif ( certificateInfo == null )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\tdocument.ValidateCertificateForm['PKI.Certificate.Base64Certificate'].value = certificateInfo.getCertificateBase64();\r\n\r\n\t\t\t\t");

				// validateCertificate is defined outside this script; it is expected to use
				// ValidateCertificateForm, whose Base64 field was filled just above.
				out.write("\r\n\t\t\t\tvalidateCertificate();\r\n\t\t\t}");

				// doRevoke mirrors doExport but sends the nickname without the private-key flag.
				out.write("\r\n\r\n\t\t\tfunction doRevoke()\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tcertificateInfo;\r\n\t\t\t\tvar\tdnList;\r\n\r\n\t\t\t\tif ( m_selectedRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tcertificateInfo = getCertificateInfo( m_selectedRow );\r\n\r\n\t\t\t\tif ( certificateInfo == null )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\twinHeight = ");
				out.print(c.var("PKI.Constants.RevokeCertificateWizard.height"));
				out.write(";\r\n\t\t\t\twinWidth = ");
				out.print(c.var("PKI.Constants.RevokeCertificateWizard.width"));
				out.write(";\r\n\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
				out.print(JSPConduit.toScript(c.var("User.context")));
				out.write("&taskId=PKI.RevokeCertificateWizard&merge=PKI.EmptyPage&error=");
				out.print(c.var("PKI.GenErr"));
				out.write("';\r\n\t\t\t\twindowName = 'RevokeCertificateWizard';\r\n\t\t\t\twindow.open\r\n\t\t\t\t(\r\n\t\t\t\t\turl,\r\n\t\t\t\t\twindowName,\r\n\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth\r\n\t\t\t\t);\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tdocument.RevokeCertificateForm.target = windowName;\r\n\t\t\t\tdocument.RevokeCertificateForm['PKI.Certificate.Base64Certificate'].value = certificateInfo.getCertificateBase64();\r\n\t\t\t\tdnList = unpack( '");
				out.print(JSPConduit.toScript(c.var("eDir$target")));
				out.write("' );\r\n\t\t\t\tdocument.RevokeCertificateForm['PKI.Object.DN'].value = dnList[0];\r\n\t\t\t\tdocument.RevokeCertificateForm['PKI.Nickname'].value = certificateInfo.getNickname();\r\n\t\t\t\tdocument.RevokeCertificateForm.submit();\r\n\t\t\t}");

				// The other sections are matched to the certificate table's width so their columns
				// line up. handleClickOnRow first moves the selection marker, then refreshes the
				// detail panel.
				out.write("\r\n\r\n\t\t\tfunction updateTableWidth()\r\n\t\t\t{\r\n\t\t\t\tvar certTableWidth = getDivWidth( 'CertificatesDiv' );\r\n\r\n\t\t\t\tsetDivWidth( 'CertInfoDiv',  certTableWidth);\r\n\t\t\t\tsetDivWidth( 'CertInfoHeadingDiv',  certTableWidth);\r\n\t\t\t\tsetDivWidth( 'CertificatesHeadingDiv',  certTableWidth);\r\n\t\t\t}\r\n\r\n\t\t\tfunction handleClickOnRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tselectRow( rowNum );\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tupdateCertInfo( rowNum );\r\n\t\t\t}");

				// The onload handler lays out the sections, loads the certificate data into script
				// storage, selects the first row if one exists, and prepares the validation
				// activity box.
				out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tvar xyPos;\r\n\t\t\t\tvar nickname;\r\n\t\t\t\tvar issuer;\r\n\t\t\t\tvar status;\r\n\t\t\t\tvar privateKeyStatus;\r\n\t\t\t\tvar privateKeyPresent;\r\n\t\t\t\tvar subjectName;\r\n\t\t\t\tvar effDateString;\r\n\t\t\t\tvar expDateString;\r\n\t\t\t\tvar certificate;\t\t");

				out.write("\r\n\r\n\t\t\t\tm_selectedRow = -1;\r\n\r\n\t\t\t\t");

				// Layout runs only if the heading div's position can be read; otherwise the divs
				// keep their stylesheet placement and the slide coordinates stay undefined.
				out.write("\r\n\r\n\t\t\t\txyPos = getDivPosition( 'CertificatesHeadingDiv' );\r\n\t\t\t\tif ( xyPos != null )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

				out.write("\r\n\t\t\t\t\tvar height = getDivHeight( 'CertificatesHeadingDiv' );\r\n\r\n\t\t\t\t\t");

				// Each div is placed directly below the previous one by adding its height. For
				// example, a heading at y=10 with height 30 puts CertificatesDiv at y=40.
				out.write("\r\n\t\t\t\t\tvar x = xyPos.x;\r\n\t\t\t\t\tvar y = xyPos.y + height;\r\n\t\t\t\t\tsetDivPosition( 'CertificatesDiv', x, y );\r\n\t\t\t\t\tshowHideDiv( 'CertificatesDiv', true );\r\n\r\n\t\t\t\t\t");

				out.write("\r\n\t\t\t\t\theight = getDivHeight( 'CertificatesDiv' );\r\n\t\t\t\t\tvar width = getDivWidth( 'CertificatesDiv' );\r\n\r\n\t\t\t\t\t");

				out.write("\r\n\t\t\t\t\ty += height;\r\n\t\t\t\t\tsetDivPosition( 'CertInfoHeadingDiv', x, y );\r\n\t\t\t\t\tshowHideDiv( 'CertInfoHeadingDiv', true );\r\n\r\n\t\t\t\t\t");

				// The info panel's resting position is saved as m_slideEndYCoord. Continuing the
				// example, if CertificatesDiv is 200 high and CertInfoHeadingDiv is 40,
				// CertInfoDiv rests at y=280.
				out.write("\r\n\t\t\t\t\theight = getDivHeight( 'CertInfoHeadingDiv' );\r\n\t\t\t\t\ty += height;\r\n\t\t\t\t\tm_infoDivXCoord = x;\r\n\t\t\t\t\tm_slideEndYCoord = y;\r\n\t\t\t\t\tsetDivPosition( 'CertInfoDiv', m_infoDivXCoord, y );\r\n\t\t\t\t\tshowHideDiv( 'CertInfoDiv', true );\r\n\r\n\t\t\t\t\t");

				// A 16-pixel gap separates the buttons from the info panel. With an info height of
				// 90, the buttons go to 280+90+16=386 and the slide start is 280-90=190, so the
				// panel slides down by exactly its own height.
				out.write("\r\n\t\t\t\t\theight = getDivHeight( 'CertInfoDiv' );\r\n\t\t\t\t\ty += height + 16;\r\n\t\t\t\t\tsetDivPosition( 'ButtonsDiv', x, y );\r\n\t\t\t\t\tshowHideDiv( 'ButtonsDiv', true );\r\n\t\t\t\t\tm_slideStartYCoord = m_slideEndYCoord - height;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// Server-side loop. i is a conduit variable held as a string and compared with
				// PKI.NumCertificates through the conduit, and each pass reads keys such as
				// PKI.0.Nickname. A count of zero emits no entries.
				for ( c.set("i", "0"); c.lt(c.var("i"), c.var("PKI.NumCertificates")); c.inc("i") )
				{
					
					out.write("\r\n\t\t\t\t\tnickname = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".Nickname")));
					out.write("';\r\n\t\t\t\t\tissuer = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".Issuer")));
					out.write("';\r\n\t\t\t\t\tstatus = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".Status")));
					out.write("';\r\n\t\t\t\t\tprivateKeyStatus = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".PrivateKey.Status")));
					out.write("';\r\n\t\t\t\t\tprivateKeyPresent = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".PrivateKey.Present")));
					out.write("';\r\n\t\t\t\t\tsubjectName = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".SubjectName")));
					// The effective and expiration dates are converted in the browser by
					// getLocalizedDate, so they appear in the viewer's locale rather than the
					// server's.
					out.write("';\r\n\t\t\t\t\teffDateString = getLocalizedDate\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\t'");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".EffectiveDate")));
					out.write("'\r\n\t\t\t\t\t);\r\n\t\t\t\t\texpDateString = getLocalizedDate\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\t'");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".ExpirationDate")));
					out.write("'\r\n\t\t\t\t\t);\r\n\t\t\t\t\tcertificate = '");
					out.print(JSPConduit.toScript(c.var("PKI." + c.var("i") + ".Certificate.Base64Certificate")));
					out.write("';\r\n\r\n\t\t\t\t\t");

					out.write("\r\n\t\t\t\t\taddCertificateInfo\r\n\t\t\t\t\t(\r\n\t\t\t\t\t\t");
					// The printed index becomes the row key for addCertificateInfo. It must equal
					// the i used by the table loop below, which is what keeps clicks, images and
					// data aligned.
					out.print(c.var("i"));
					out.write(",\r\n\t\t\t\t\t\tnickname,\r\n\t\t\t\t\t\tissuer,\r\n\t\t\t\t\t\tstatus,\r\n\t\t\t\t\t\tprivateKeyStatus,\r\n\t\t\t\t\t\tprivateKeyPresent,\r\n\t\t\t\t\t\tsubjectName,\r\n\t\t\t\t\t\teffDateString,\r\n\t\t\t\t\t\texpDateString,\r\n\t\t\t\t\t\tcertificate\r\n\t\t\t\t\t);\r\n\r\n\t\t\t\t\t");
				}
				
				// When the loop ends, i holds the certificate count. For three certificates i is
				// "3", which is greater than "0", so row 0 is selected on load; with none, i stays
				// "0" and nothing is selected.
				if ( c.gt(c.var("i"), "0") )
				{
					out.write("\r\n\t\t\t\t\thandleClickOnRow( 0 );\r\n\t\t\t\t");
				}
				
				// This runs whether or not any certificates were listed.
				out.write("\r\n\t\t\t\tinitializeActivityBox( 'ValidateCertActivityBox' );\r\n\t\t\t}");

				// Called with the validation outcome; it writes status as raw HTML into the status
				// cell of the row that was being validated, then hides the activity box.
				out.write("\r\n\t\t\tfunction handleValidationResults( status )\r\n\t\t\t{\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tif ( m_validatingRow == -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// The name follows the pattern row<index>StatusAnchor, so row 2 becomes
				// row2StatusAnchor, matching the id the table loop gives each status cell.
				out.write("\r\n\t\t\t\tvar cellName = 'row' + m_validatingRow + 'StatusAnchor'\r\n\t\t\t\tvar cellRef = getElementByName( cellName );\r\n\t\t\t\tif ( cellRef != null )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

				// The new status text can change the column width, so all sections are re-aligned
				// after it is inserted.
				out.write("\r\n\t\t\t\t\tcellRef.innerHTML = status;\r\n\t\t\t\t}\r\n\t\t\t\tupdateTableWidth();\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tshowHideDiv( 'ValidateCertActivityBox', false );\r\n\t\t\t}");

				// No field on this page needs checking, so this always reports success.
				out.write("\r\n\r\n\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\treturn true;\r\n\t\t\t}");

				out.write("\r\n\t\t\tfunction refresh()\r\n\t\t\t{\r\n\t\t\t\t");

				// Only the refresh flag is set. PKI.action keeps its current value, which is
				// DoNothing unless doDelete has changed it.
				out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Data.Refresh'].value = 'true';\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tshowCurrentPage();\r\n\t\t\t}");

				// selectRow resets the previous row's marker before drawing the new one, so only
				// one arrow is shown at a time.
				out.write("\r\n\r\n\r\n\t\t\tfunction selectRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tvar\timgId;\r\n\t\t\t\tvar\tanchorId;\r\n\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\tif ( m_selectedRow != -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

				// Image ids follow row<index>Img, which the table loop assigns to the first cell
				// of every row.
				out.write("\r\n\t\t\t\t\timgId = 'row' + m_selectedRow + 'Img';\r\n\t\t\t\t\tdocument.images[imgId].src = '");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/Spacer16x16.gif';\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\timgId = 'row' + rowNum + 'Img';\r\n\t\t\t\tdocument.images[imgId].src = '");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/ArrowRed.gif';\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tm_selectedRow = rowNum;\r\n\t\t\t}");

				// The panel is hidden while its cells are rewritten, then repositioned and
				// revealed.
				out.write("\r\n\t\t\tfunction updateCertInfo( rowNum )\r\n\t\t\t{\r\n\t\t\t\tvar\txyPos;\r\n\t\t\t\tvar\tcertificateInfo;\r\n\r\n\t\t\t\tshowHideDiv( 'CertInfoDiv', false );\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tcertificateInfo = getCertificateInfo( rowNum );\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tif ( certificateInfo != null )\r\n\t\t\t\t{\r\n\t\t\t\t\t");

				// The subject name is escaped for &, <, > and " before it goes into innerHTML. A
				// missing name becomes a single space so the cell keeps its height.
				out.write("\r\n\t\t\t\t\tvar cellName = 'SubjectNameCell';\r\n\t\t\t\t\tvar dataCell = getElementByName( cellName );\r\n\t\t\t\t\tif ( dataCell != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar subjectName = certificateInfo.getSubjectName();\r\n\t\t\t\t\t\tif ( subjectName == null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tsubjectName = ' ';\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tdataCell.innerHTML = String( subjectName ).replace( /&/g, '&amp;' ).replace( /</g, '&lt;' ).replace( />/g, '&gt;' ).replace( /\"/g, '&quot;' );\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\t");

				// Date strings go into the cells without escaping; they come from getLocalizedDate
				// at load time. A null value becomes a space.
				out.write("\r\n\t\t\t\t\tcellName = 'EffectiveDateCell';\r\n\t\t\t\t\tdataCell = getElementByName( cellName );\r\n\t\t\t\t\tif ( dataCell != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar effDateString = certificateInfo.getEffectiveDate();\r\n\t\t\t\t\t\tif ( effDateString == null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\teffDateString = ' ';\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tdataCell.innerHTML = effDateString;\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\t");

				out.write("\r\n\t\t\t\t\tcellName = 'ExpirationDateCell';\r\n\t\t\t\t\tdataCell = getElementByName( cellName );\r\n\t\t\t\t\tif ( dataCell != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar expDateString = certificateInfo.getExpirationDate();\r\n\t\t\t\t\t\tif ( expDateString == null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\texpDateString = ' ';\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tdataCell.innerHTML = expDateString;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// The panel is moved up to m_slideStartYCoord before being shown, so the slide to
				// m_slideEndYCoord starts from a point one panel height higher.
				out.write("\r\n\t\t\t\tsetDivPosition( 'CertInfoDiv', m_infoDivXCoord, m_slideStartYCoord );\r\n\r\n\t\t\t\t");

				out.write("\r\n\t\t\t\tshowHideDiv( 'CertInfoDiv', true );\r\n\t\t\t\tslideDiv( 'CertInfoDiv', m_slideEndYCoord, 5 );\r\n\t\t\t\tupdateTableWidth();\r\n\t\t\t}");

				// Wizards report success through this function, which reloads the page data.
				out.write("\r\n\t\t\tfunction wizardWasSuccessful()\r\n\t\t\t{\r\n\t\t\t\trefresh();\r\n\t\t\t}");

				out.write("\r\n\r\n\t\t//-->\r\n\t\t");

				out.write("</SCRIPT>\r\n\r\n\t");

				out.write("</HEAD>\r\n\r\n\t");

				// handleOnLoad runs only after the body has loaded, because it measures and moves
				// divs that appear later in the markup.
				out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t");

				out.write("<FORM\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"webacc\"\r\n\t\t\t\t");

				// Each browser flag must equal the exact string "true". The two checks are
				// independent, so both, one or neither style attribute may be written.
				if ( "true".equals(c.var("PKI.BrowserIsIE")) )
				{
					
					out.write("\r\n\t\t\t\t\tstyle=\"position: relative; display: block\"\r\n\t\t\t\t");
				}
				
				out.write("\r\n\t\t\t\t");

				if ( "true".equals(c.var("PKI.BrowserIsNetscape")) )
				{
					
					out.write("\r\n\t\t\t\t\tstyle=\"display: block\"\r\n\t\t\t\t");
				}
				
				out.write("\r\n\t\t\t\t\r\n\t\t\t\t>\r\n\r\n\t\t\t");
// This include is written inside MainForm, so any fields it produces are submitted along with the
// hidden fields below.
JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				// Starts as "false"; doDelete and refresh set it to "true" before submitting.
				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Data.Refresh\"\r\n\t\t\t\t\t\tvalue=\"false\" />\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				// Stays empty until doDelete writes the selected row number into it.
				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Index\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				// Defaults to DoNothing; only doDelete changes it.
				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.action\"\r\n\t\t\t\t\t\tvalue=\"DoNothing\" />\r\n\r\n\t\t\t");
 // numCols is 8 because each data row has eight cells: marker, nickname, spacer, issuer, spacer,
 // status, spacer and private key. tableWidth 90 is a percentage shared by every section and by
 // ButtonsDiv.
 c.set("numCols", "8"); c.set("tableWidth", "90");
				out.write("\r\n\r\n\t\t\t");

				out.write("<DIV id=\"CertificatesHeadingDiv\">\r\n\t\t\t\t");

				out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"");
				out.print(c.var("tableWidth"));
				out.write("%\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");

				out.write("<TH colspan=\"");
				// The heading spans all eight columns so it covers the full table width.
				out.print(c.var("numCols"));
				out.write("\" class=\"tablehead1\">");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.Certificates.Heading")));
				out.write("</TH>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\t\t\t\t");

				out.write("</TABLE>\r\n\t\t\t");

				out.write("</DIV>\r\n\r\n\t\t\t");

				out.write("<DIV id=\"CertificatesDiv\">\r\n\t\t\t\t");

				out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
				out.print(c.var("tableWidth"));
				out.write("%\"\r\n\t\t\t\t\t\tcols=\"");
				out.print(c.var("numCols"));
				out.write("\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t\t");

				out.write("\r\n\t\t\t\t\t\t");

				out.write("<TD>\r\n\t\t\t\t\t\t\t");

				// The header row has an empty spacer image in the first cell to line up with the
				// selection marker column of the data rows.
				out.write("<IMG\talt=\"\"\r\n\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t\t");

				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.Nickname.Heading")));
				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD>&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.Issuer.Heading")));
				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD>&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.CertificateStatus.Heading")));
				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD>&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t\t");

				out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.PrivateKeyStatus.Heading")));
				out.write("</TD>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\r\n\t\t\t\t\t");

				// The second loop restarts i at "0", so its indices match those used by the script
				// loop above.
				for ( c.set("i", "0"); c.lt(c.var("i"), c.var("PKI.NumCertificates")); c.inc("i") )
				{
					// Even rows use the configured alternate colour and odd rows use white. For
					// example, i=3 gives a remainder of "1", so the row is white.
					c.set("bgColor", c.var("PKI.AltRow.BgColor"));
					if ( !c.mod(c.var("i"), "2").equals("0") )
						c.set("bgColor", "white");
					
					
					out.write("\r\n\r\n\t\t\t\t\t\t");

					out.write("<TR\tbgcolor=\"");
					out.print(c.var("bgColor"));
					// The whole row is clickable, and it passes the same index that
					// addCertificateInfo received.
					out.write("\"\r\n\t\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\t\talign=\"left\"\r\n\t\t\t\t\t\t\t\tonclick=\"handleClickOnRow( ");
					out.print(c.var("i"));
					out.write(" )\">\r\n\t\t\t\t\t\t\t");

					out.write("<TD>\r\n\t\t\t\t\t\t\t\t");

					// The id row<i>Img is how selectRow finds this marker image to swap the arrow
					// in or out.
					out.write("<IMG alt=\"\"\r\n\t\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("Img\"\r\n\t\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\t\tsrc=\"");
					out.print(c.getModulesUrl());
					out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col0Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">");
					// Nickname, issuer, status and private-key text go through toHTML because they
					// are written straight into element content.
					out.print(JSPConduit.toHTML(c.var("PKI." + c.var("i") + ".Nickname")));
					out.write("\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col1Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">&nbsp;\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD width=\"45%\" nowrap>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col2Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">");
					out.print(JSPConduit.toHTML(c.var("PKI." + c.var("i") + ".Issuer")));
					out.write("\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col3Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">&nbsp;\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					// This cell's id is the one handleValidationResults builds from
					// m_validatingRow, so its contents are replaced after validation.
					out.write("<TD nowrap id=\"row");
					out.print(c.var("i"));
					out.write("StatusAnchor\">\r\n\t\t\t\t\t\t\t\t");
					out.print(JSPConduit.toHTML(c.var("PKI." + c.var("i") + ".Status")));
					out.write("\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col5Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">&nbsp;\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t\t");

					out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t\t");

					out.write("<A class=\"anchorTextClass\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
					out.print(c.var("i"));
					out.write("col6Anchor\"\r\n\t\t\t\t\t\t\t\t\thref=\"#\">");
					out.print(JSPConduit.toHTML(c.var("PKI." + c.var("i") + ".PrivateKey.Status")));
					out.write("\r\n\t\t\t\t\t\t\t\t");

					out.write("</A>\r\n\t\t\t\t\t\t\t");

					out.write("</TD>\r\n\t\t\t\t\t\t");

					out.write("</TR>\r\n\r\n\t\t\t\t\t\t");

				}
				
				out.write("\r\n\r\n\t\t\t\t");

				out.write("</TABLE>\r\n\t\t\t");

				out.write("</DIV>\r\n\r\n\t\t\t");

				out.write("<DIV id=\"CertInfoHeadingDiv\">\r\n\t\t\t\t");

				out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"");
				out.print(c.var("tableWidth"));
				out.write("%\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\"\r\n\t\t\t\t\t\t bgcolor=\"white\">\r\n\t\t\t\t\t\t");

				out.write("<TD nowrap>&nbsp;");

				out.write("</td>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");

				out.write("<TH class=\"tablehead1\">");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.CertificateInfo.Heading")));
				out.write("</TH>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\t\t\t\t");

				out.write("</TABLE>\r\n\t\t\t");

				out.write("</DIV>\r\n\r\n\t\t\t");

				// These three cells start as a non-breaking space and are filled in by
				// updateCertInfo using their ids.
				out.write("<DIV id=\"CertInfoDiv\">\r\n\t\t\t\t");

				out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\t\twidth=\"");
				out.print(c.var("tableWidth"));
				out.write("%\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");

				out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.Subject.Label")));
				out.write("</td>\r\n\t\t\t\t\t\t");

				out.write("<TD nowrap id=\"SubjectNameCell\">&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\r\n\t\t\t\t\t");

				// Only the middle row uses the alternate colour, giving the info panel the same
				// striping as the table.
				out.write("<TR class=\"mediumtext\" bgcolor=\"");
				out.print(c.var("PKI.AltRow.BgColor"));
				out.write("\">\r\n\t\t\t\t\t\t");

				out.write("<TD class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.EffectiveDate.Label")));
				out.write("</td>\r\n\t\t\t\t\t\t");

				out.write("<TD nowrap id=\"EffectiveDateCell\">&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\r\n\t\t\t\t\t");

				out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t\t");

				out.write("<TD class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(c.string("PKI.UserCertificatesPage.ExpirationDate.Label")));
				out.write("</td>\r\n\t\t\t\t\t\t");

				out.write("<TD nowrap id=\"ExpirationDateCell\">&nbsp;");

				out.write("</TD>\r\n\t\t\t\t\t");

				out.write("</TR>\r\n\t\t\t\t");

				out.write("</TABLE>\r\n\t\t\t");

				out.write("</DIV>\r\n\r\n\t\t\t");

				out.write("<DIV class=\"margintop3\">");

				out.write("</DIV>\r\n\t\t\t");

				// The button bar width is set inline to tableWidth so it matches the other
				// sections.
				out.write("<DIV id=\"ButtonsDiv\" STYLE=\"width: ");
				out.print(c.var("tableWidth"));
				out.write("%\">\r\n\t\t\t\t");

				// Each button calls one script action through a javascript: link.
				out.write("<A href=\"javascript: doCreate()\">");

				out.write("<IMG");
				out.write(" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Create.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Create.Alt")));
				out.write("\" border=0");
				out.write(" src=\"");
				// Button images come from a language folder and carry the language code in the
				// file name; for a code of en this gives .../PKI/images/en/btnCreate_en.gif.
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnCreate_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				out.write("<A href=\"javascript: doImport()\">");

				out.write("<IMG");
				out.write(" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Import.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Import.Alt")));
				out.write("\"");
				out.write("\tborder=0");
				out.write(" src=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnImport_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				out.write("<A href=\"javascript: doExport()\">");

				out.write("<IMG");
				out.write(" class=\"margin5r\" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Export.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Export.Alt")));
				out.write("\" border=0");
				out.write(" src=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnExport_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				out.write("<A href=\"javascript: doDetails()\">");

				out.write("<IMG");
				out.write(" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Details.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Details.Alt")));
				out.write("\" border=0");
				out.write(" src=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnDetails_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				out.write("<A href=\"javascript: doValidate()\">");

				out.write("<IMG");
				out.write(" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Validate.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Validate.Alt")));
				out.write("\" border=0");
				out.write(" src=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnValidate_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				out.write("<A href=\"javascript: doDelete()\">");

				out.write("<IMG");
				out.write(" title=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Delete.Alt")));
				out.write("\" alt=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Button.Delete.Alt")));
				out.write("\" border=0");
				out.write(" src=\"");
				out.print(c.getModulesUrl());
				out.write("/PKI/images/");
				out.print(c.string("PKI.Lang"));
				out.write("/btnDelete_");
				out.print(c.string("PKI.Lang"));
				out.write(".gif\" />");

				out.write("</A>\r\n\t\t\t\t");

				if ( c.gte(c.var("PKI.Version"), c.string("PKI.Version.30")) )
				{
					
					out.write("\r\n\t\t\t\t");
				}
				
				out.write("\r\n\t\t\t");

				out.write("</DIV>\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				// Holds the progress indicator shown while a validation request runs;
				// handleValidationResults hides it again.
				out.write("<DIV\tid=\"ValidateCertActivityBox\"\r\n\t\t\t\t\ttitle=\"");
				out.print(JSPConduit.toDisplay(c.string("PKI.Activity.ValidatingCertificate")));
				out.write("\">\r\n\t\t\t\t");

				out.write("<TABLE\talign=\"center\"\r\n\t\t\t\t\t\t\tvalign=\"middle\"\r\n\t\t\t\t\t\t\tborder=\"4\"\r\n\t\t\t\t\t\t\tclass=\"activitycolor\"\r\n\t\t\t\t\t\t\tcellpadding=\"10\">\r\n\t\t\t\t\t");

				out.write("<TR>\r\n\t\t\t\t\t\t");

				out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t\t");

				out.write("<IMG\tsrc=\"");
				out.print(c.getModulesUrl());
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
 // formAction is a single reused conduit variable. Each form overwrites it just before printing
 // its own action, so it must stay directly above the form that uses it.
 c.set("formAction", c.plus(c.plus(c.plus("webacc?taskId=PKI.ValidateCertRPC&User.context=", c.var("User.context")), "&error="), c.var("PKI.GenErr")));
				out.write("\r\n\t\t");

				// doValidate fills this form's certificate field; the merge and type fields are
				// fixed.
				out.write("<FORM\tname=\"ValidateCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(c.var("formAction")));
				out.write("\" >\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.ValidateCertRPC\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"UserCertificate\" />\r\n\t\t");

				out.write("</FORM>\r\n\r\n\t\t");
 // The details form's only field is the Base64 certificate, which doDetails fills.
 c.set("formAction", c.plus(c.plus(c.plus("webacc?PKI.action=InvokeDlg&taskId=PKI.CertificateDetailsDlg&User.context=", c.var("User.context")), "&merge=PKI.CertificateDetailsDlg&error="), c.var("PKI.GenErr")));
				out.write("\r\n\t\t");

				out.write("<FORM\tname=\"CertificateDetailsDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(c.var("formAction")));
				out.write("\" >\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\t\t");

				out.write("</FORM>\r\n\r\n\t\t");
 // The create form targets the window that doCreate opens. PKI.User.DN is left empty here and
 // filled in by doCreate from the unpacked target list.
 c.set("formAction", c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=InvokeWizard&taskId=PKI.CreateUserCertWizard&User.context=", c.var("User.context")), "&error="), c.var("PKI.GenErr")), "&merge=PKI.WizFrameSet"));
				out.write("\r\n\t\t");

				out.write("<FORM\tname=\"CreateCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(c.var("formAction")));
				out.write("\" >\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.CreateCertWizMainPg\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"UserCertificate\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.User.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
				out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
				out.write("\" />\r\n\r\n\t\t");

				out.write("</FORM>\r\n\r\n\r\n\t\t");
 // Export posts the object DN, nickname, key flag and certificate. All four are filled in by
 // doExport just before submitting.
 c.set("formAction", c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=InvokeWizard&taskId=PKI.ExportCertificateWizard&User.context=", c.var("User.context")), "&error="), c.var("PKI.GenErr")), ""));
				out.write("\r\n\t\t");

				out.write("<FORM\tname=\"ExportCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(c.var("formAction")));
				out.write("\" >\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.WizFrameSet\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.ExportCertWizKeyPg\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
				out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
				out.write("\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Nickname\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.PrivateKeyPresent\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"UserCertificate\" />\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\t\t");

				out.write("</FORM>\r\n\r\n\r\n\t\t");
 // The import form also carries the current taskId in PKI.Current.TaskId, alongside the DN that
 // doImport fills.
 c.set("formAction", c.plus(c.plus(c.plus("webacc?PKI.action=InvokeDlg&taskId=PKI.ImportCertificateDlg&User.context=", c.var("User.context")), "&error="), c.var("PKI.GenErr")));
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

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
				out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
				out.write("\" />\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"UserCertificate\" />\r\n\t\t");

				out.write("</FORM>\r\n\r\n\t\t");
 // Revoke mirrors export but leaves out the private-key flag.
 c.set("formAction", c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=InvokeWizard&taskId=PKI.RevokeCertificateWizard&User.context=", c.var("User.context")), "&error="), c.var("PKI.GenErr")), ""));
				out.write("\r\n\t\t");

				out.write("<FORM\tname=\"RevokeCertificateForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(c.var("formAction")));
				out.write("\" >\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"PKI.WizFrameSet\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"Wiz.MergeFile\"\r\n\t\t\t\t\t\tvalue=\"PKI.RevokeCertWizParmsPg\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Object.DN\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.FullyTyped.Name\"\r\n\t\t\t\t\t\tvalue=\"");
				out.print(JSPConduit.toHTML(c.var("PKI.FullyTyped.Name")));
				out.write("\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Nickname\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Type\"\r\n\t\t\t\t\t\tvalue=\"UserCertificate\" />\r\n\r\n\t\t\t");

				out.write("\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");

				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"onComplete\"\r\n\t\t\t\t\t\tvalue=\"close\" />\r\n\t\t");

				out.write("</FORM>\r\n\r\n\t");

				out.write("</BODY>\r\n");

				out.write("</HTML> ");

				// End generating HTML.
			} 
			catch (Exception e) 
			{
				// A failure in the page body is logged to standard error, and a short message is
				// appended after whatever markup was already written.
				e.printStackTrace();
				out.write("Exception occured processing JSP page");
			} 
      
      // This runs after the body whether or not the inner catch ran.
      out.write("\r\n");
		} 
		catch (Throwable t) 
		{
			// The original writer is restored and its unflushed buffer dropped before the failure
			// is passed to the page context. Output already flushed by an include stays sent.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// If setup failed before the page context existed, the Throwable is dropped here
			// without further handling.
			if (pageContext != null) pageContext.handlePageException(t);
		} 
		finally 
		{
			// Always runs, so the page context is returned to the factory on success and on every
			// failure after the factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
