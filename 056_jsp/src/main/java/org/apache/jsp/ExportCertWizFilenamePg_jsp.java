/*
 * Renders the HTML page for the export wizard's filename step. It first records this panel's id in
 * the JSPConduit and includes the shared wizard definitions. The head then pulls in the common
 * content, styles and scripts, plus the per-panel script from ExportCertWizFilenamePg_js.jsp. The
 * body holds one form that posts to a navigation URL built from request variables. When
 * PKI.Export.PrivateKey is "true", the form shows password fields and, for user certificates, an
 * include-all-certificates checkbox; otherwise it shows DER/Base64 format radio buttons. The
 * form's field names match the ones the included script focuses and validates.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * <p>Certificate Filename page for the export certificate wizard</p>
 */

public class ExportCertWizFilenamePg_jsp extends HttpJspBase {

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
			// This is a session-enabled page context with an 8192-character autoflush buffer and
			// no error page URL.
			pageContext		= _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application		= pageContext.getServletContext();
			config			= pageContext.getServletConfig();
			session			= pageContext.getSession();
			out				= pageContext.getOut();
			// The writer is saved so the outer catch clears the same writer's buffer.
			_jspx_out		= out;

			//--------------------------------------------------
			// page begin
			//--------------------------------------------------



			out.write("\r\n");

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// The panel id is set before any include, so every included fragment below can read
	// Wiz.PanelID.
	c.set( "Wiz.PanelID", "PKI.ExportCertWizFilenamePg" );

			out.write("\r\n");
			// Each include passes flush as true, which flushes out first. Text written before an
			// include is therefore already sent, and the clearBuffer calls in the catch blocks
			// cannot take it back.
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
			out.write("\r\n\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// An Exception while building the HTML is printed to standard error, and a short message is
// written after whatever output already went out. Errors and other Throwables that are not
// Exceptions reach the outer catch instead.
try {
			out.write("<HTML>\r\n\t");
			out.write("<HEAD>\r\n\t\t");
			out.write("<TITLE>\r\n\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Title")));
			out.write("\r\n\t\t");
			out.write("</TITLE>\r\n\r\n\t\t");
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
			out.write("\r\n\t\t");
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
			out.write("\r\n\t\t");
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
			out.write("\r\n\r\n\t\t");
			out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
			out.write("<!--\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			// The panel script is included inside the HTML comment of the SCRIPT element, so
			// setFocusAndInitializeForm and the validators are defined before the body's onLoad
			// uses them.
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/ExportCertWizFilenamePg_js.jsp"), out, true);
			out.write("\r\n\t\t\t//-->\r\n\t\t");
			out.write("</SCRIPT>\r\n\t");
			out.write("</HEAD>\r\n\r\n\r\n\t");
			out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
			// The background colour comes from a resource string and is printed without toDisplay.
			out.print( c.string("Wiz.Common.BackgroundColor") );
			out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");
	// The action is built by nesting c.plus calls. For example, taskId "7", User.context "ctx" and
	// PKI.GenErr "0" give "webacc?PKI.action=HandleNavigation&taskId=7&User.context=ctx&error=0".
	// The result is stored as formAction and read back just below through toDisplay.
	c.set("formAction", c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=", c.var("taskId")), "&User.context="), c.var("User.context")), "&error="), c.var("PKI.GenErr")));

			out.write("\r\n\t\t");
			out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
			out.print(JSPConduit.toDisplay(c.var("formAction")));
			out.write("\">\r\n\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
			out.write("\r\n\r\n\t\t\t");
// This test is the same one the panel script uses, so the PKI.Password and PKI.Password2 fields it
// focuses and checks exist exactly when this branch renders.
if (c.var("PKI.Export.PrivateKey").equals("true")) {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.General.Hint")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
	// The include-all-certs checkbox appears only for UserCertificate exports, even though other
	// types also get the password fields.
	if ( c.var("PKI.Certificate.Type").equals("UserCertificate") ) {
			out.write("\r\n\t\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t");
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI.Export.IncludeAllCerts\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t\t");
	// When the variable was never defined, the checkbox starts checked. Once it is defined, the
	// box is checked only for the value "true", so a stored "false" leaves it unchecked.
	if ( c.def("PKI.Export.IncludeAllCerts") ) {
		if ( c.var("PKI.Export.IncludeAllCerts").equals("true") ) {
			
			out.write("\r\n\t\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t\t");
		}
	} else {
		
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
	}
	
			out.write(" />");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.IncludeAllCerts.Label")));
			out.write("\r\n\t\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\t\t\t\t");
	}
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\">\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Pwd.Hint")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Pwd1.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"password\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Password\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
			// Both password inputs are filled from PKI.Password. When the page is shown again, the
			// two values match, so they pass the script's equality check.
			out.print(JSPConduit.toDisplay(c.var("PKI.Password")));
			out.write("\"\r\n\t\t\t\t\t\t\t\tsize=\"30\" />\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Pwd2.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"password\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Password2\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
			out.print(JSPConduit.toDisplay(c.var("PKI.Password")));
			out.write("\"\r\n\t\t\t\t\t\t\t\tsize=\"30\" />\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
} else {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\">\r\n\t\t\t\t\t");
	// CRL distribution points get their own format hint; every other class shares the generic one.
	if( c.var("PKI.Class.Name").equals("cRLDistributionPoint")) {
			out.write("\r\n\t\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Format.CRLHint")));
			out.write("\r\n\t\t\t\t\t");
	} else {
			out.write("\r\n\t\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Format.Hint")));
			out.write("\r\n\t\t\t\t\t");
	}
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Export.Format\"\r\n\t\t\t\t\t\t\t\tvalue=\"DER\"\r\n\t\t\t\t\t\t\t\t");
	// DER is checked when PKI.Export.Format is undefined or equals "DER". For example, an
	// undefined format gives DER checked, and "Base64" gives only the Base64 button checked
	// through the test below.
	if ( c.def("PKI.Export.Format") ) {
		if ( c.var("PKI.Export.Format").equals("DER") ) {
			
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
		}
	} else {
		
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
	}
	
			out.write(" />\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.DER.RBLabel")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Export.Format\"\r\n\t\t\t\t\t\t\t\tvalue=\"Base64\"\r\n\t\t\t\t\t\t\t\t");
	if ( c.var("PKI.Export.Format").equals("Base64") ) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
	}
			out.write(" />\r\n\t\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.ExportCertWiz.FilenamePanel.Base64.RBLabel")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
			out.write("\r\n\t\t\t");
			// PKI.Filename is posted with the form, and this page always writes its value as
			// empty.
			out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Filename\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\t\t");
			out.write("</FORM>\r\n\r\n\t\t");
			out.write("\r\n\t\t");
			// The dump fragment is included after the form closes, so its output falls outside the
			// submitted fields.
			JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
			out.write("\r\n\t");
			out.write("</BODY>\r\n");
			out.write("</HTML> ");
} catch (Exception e) { e.printStackTrace(); 
			out.write("Exception occured processing JSP page");
}
			out.write("\r\n");



			//--------------------------------------------------
			// page end
			//--------------------------------------------------

		} catch (Throwable t) {
			// On a failure, the buffered output of the saved writer is cleared when a buffer
			// exists, and the exception is then handed to the page context.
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
