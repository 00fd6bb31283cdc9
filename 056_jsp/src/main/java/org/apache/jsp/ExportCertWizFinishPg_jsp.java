/*
 * Renders the HTML finish panel of the export wizard for certificates or CRLs. It records the
 * panel ID in the request's conduit and includes the shared wizard definitions. It then builds the
 * head: title, common content, styles, scripts, and the panel script from
 * ExportCertWizFinishPg_js.jsp that defines m_fileHasBeenDownloaded and setFocusAndInitializeForm.
 * The body runs that function on load. The body holds a form posting back to webacc, a summary
 * table driven by PKI.NumParameters and the PKI.Parameter.N.* variables, and download links whose
 * click handler sets the download flag. The conduit variables i, bgColor, formAction and
 * PKI.mimeType are written here while rendering.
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

public class ExportCertWizFinishPg_jsp extends HttpJspBase {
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
			pageContext =
				_jspxFactory.getPageContext(this, request, response,
							null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			JSPConduit conduit = JSPConduit.getJSPConduit( request );

			// Page we are displaying
			conduit.set( "Wiz.PanelID", "PKI.ExportCertWizFinishPg" );

			out.write("\r\n");
			// An include with flush true flushes the buffered output first. Anything written
			// before this point can no longer be removed by clearBuffer in the outer catch.
			JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
			out.write("\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

			// This inner try catches only Exception. It prints the stack trace and appends a fixed
			// message after whatever markup was already written, so the page can be cut off
			// mid-element. Other Throwables, and failures before this point, reach the outer
			// handler.
			try
			{
				out.write("<HTML>\r\n\t");
				out.write("<HEAD>\r\n\t\t");
				out.write("<TITLE>\r\n\t\t\t");
				out.print(JSPConduit.toDisplay(
					conduit.string( "PKI.ExportCertWiz.FinishPanel.Title" )));
				out.write("\r\n\t\t");
				out.write("</TITLE>\r\n\r\n\t\t");
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t");
				out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
				out.write("<!--\r\n\t\t\t\t");
				out.write("\r\n\t\t\t\t");
				// The panel script is included between the SCRIPT element's comment markers, so
				// its output must be bare JavaScript.
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/ExportCertWizFinishPg_js.jsp"), out, true);
				// handleClickOnDownloadLink sets the flag that validateForm_PerPanel checks when
				// Close is pressed.
				out.write("\r\n\t\t\t//-->\r\n\r\n\t\t\tfunction handleClickOnDownloadLink()\r\n\t\t\t{\r\n\t\t\t\t");
				out.write("\r\n\t\t\t\twindow.m_fileHasBeenDownloaded = true;\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t");
				out.write("</SCRIPT>\r\n\t");
				out.write("</HEAD>\r\n\r\n\r\n\t");
				out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
				// The background colour string is printed as-is, without toDisplay or toHTML.
				out.print( conduit.string( "Wiz.Common.BackgroundColor" ) );
				out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");

				// Five nested plus calls combine, from the innermost out, the prefix,
				// User.context, "&taskId=", taskId, "&error=" and PKI.GenErr. The values are not
				// escaped here; toHTML is applied only when formAction is printed into the action
				// attribute.
				conduit.set( "formAction",
					conduit.plus(conduit.plus(conduit.plus(conduit.plus(conduit.plus("webacc?User.context=",
						conduit.var( "User.context" )), "&taskId="),
						conduit.var( "taskId" )), "&error="),
						conduit.var( "PKI.GenErr" )) );

				out.write("\r\n\t\t");
				out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
				out.print(JSPConduit.toHTML(conduit.var( "formAction" )));
				out.write("\">\r\n\r\n\t\t\t");
				// This hidden field posts PKI.action=HandleNavigation with every submit of this
				// form.
				out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.action\"\r\n\t\t\t\t\t\tvalue=\"HandleNavigation\" />\r\n\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t\t");
				out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
				// The CRL check is the same exact "CRL" comparison the panel script makes, so the
				// hint agrees with the banner.
				if (conduit.var("PKI.Certificate.Type").equals("CRL")) {
					out.write("\r\n\t\t\t\t\t");
					out.print(JSPConduit.toDisplay(
						conduit.string( "PKI.Export.CRL.FinishPanel.Hint" )));
					out.write("\r\n\t\t\t\t");
				} else {
					out.write("\r\n\t\t\t\t\t");
					out.print(JSPConduit.toDisplay(
						conduit.string( "PKI.ExportCertWiz.FinishPanel.Hint" )));
					out.write("\r\n\t\t\t\t");
				}
				out.write("\r\n\t\t\t");
				out.write("</DIV>\r\n\t\t\t");
				out.write("<DIV class=\"margintop2\">");
				out.write("</DIV>\r\n\t\t\t");
				out.write("<DIV class=\"margintop3\">");
				out.write("</DIV>\r\n\r\n\t\t\t");
				out.write("<DIV id=\"SummaryInfoDiv\">\r\n\t\t\t\t");
				// The column headings use the certificate strings for both certificates and CRLs.
				out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\twidth=\"80%\"\r\n\t\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t\t");
				out.write("<TR align=\"left\">\r\n\t\t\t\t\t\t");
				out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(
					conduit.string( "PKI.ExportCertWiz.FinishPanel.Parameter.Heading" )));
				out.write("</TD>\r\n\t\t\t\t\t\t");
				out.write("<TD>&nbsp;");
				out.write("</TD>\r\n\t\t\t\t\t\t");
				out.write("<TD width=\"65%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
				out.print(JSPConduit.toDisplay(
					conduit.string( "PKI.ExportCertWiz.FinishPanel.Value.Heading" )));
				out.write("</TD>\r\n\t\t\t\t\t");
				out.write("</TR>\r\n\r\n\t\t\t\t\t");

				// one row per exported parameter, alternating background colours
				conduit.set( "i",  "0" );
				// The counter i is stored as a string in the conduit. The loop ends once lt
				// reports i is not below PKI.NumParameters. conduit.inc at the end of each pass is
				// what advances it.
				while( conduit.lt( conduit.var( "i" ), conduit.var( "PKI.NumParameters" ) ) )
				{
					conduit.set( "bgColor", conduit.var( "PKI.AltRow.BgColor" ) );
					// Even rows keep PKI.AltRow.BgColor and odd rows are white. For example, i="0"
					// gives mod "0" and the alternate colour, and i="1" gives "1" and white.
					if ( ! conduit.mod( conduit.var( "i" ), "2" ).equals( "0" ) )
					{
						conduit.set( "bgColor", "white" );
					}
					out.write("\r\n\r\n\t\t\t\t\t\t");
					out.write("<TR\tbgcolor=\"");
					out.print(conduit.var( "bgColor" ));
					out.write("\"\r\n\t\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t\t");
					out.write("<TD nowrap>");
					// The key is built per row; for example, i="2" reads PKI.Parameter.2.Name and
					// then PKI.Parameter.2.Value. Both pass through toHTML.
					out.print( JSPConduit.toHTML(conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Name"  )));
					out.write("</TD>\r\n\t\t\t\t\t\t\t");
					out.write("</TD>\r\n\t\t\t\t\t\t\t");
					out.write("<TD>&nbsp;");
					out.write("</TD>\r\n\t\t\t\t\t\t\t");
					out.write("<TD width=\"65%\" nowrap>");
					out.print( JSPConduit.toHTML(conduit.var( "PKI.Parameter." + conduit.var( "i" ) + ".Value" )));
					out.write("</TD>\r\n\t\t\t\t\t\t");
					out.write("</TR>\r\n\r\n\t\t\t\t\t\t");
					conduit.inc( "i" );
				}

				out.write("\r\n\r\n\t\t\t\t");
				out.write("</TABLE>\r\n\t\t\t");
				out.write("</DIV>\r\n\t\t\t");
				out.write("<P />\r\n\t\t\t");
				out.write("<P />\r\n\r\n\t\t\t");

				// user certificates exported with their private key can also be downloaded as PKCS#12
				if (conduit.var("PKI.Certificate.Type").equals("UserCertificate")
						&& conduit.var("PKI.Export.PrivateKey").equals("true")) {
					out.write("\r\n\t\t\t\t");
					out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
					conduit.set( "PKI.mimeType", "application/x-pkcs12" );
					out.write("\r\n\t\t\t\t\t");
					out.write("<A\tONCLICK=\"handleClickOnDownloadLink()\"\r\n\t\t\t\t\t\ttarget=\"Wiz_HiddenFrame\"\r\n\t\t\t\t\t\thref=\"customcontentservice?mimetype=");
					out.print(conduit.var("PKI.mimeType"));
					out.write("&taskId=PKI.ExportCertificateWizard&PKI.action=download\">");
					out.print(JSPConduit.toDisplay(
						conduit.string( "PKI.ExportCertWiz.FinishPanel.ExportToBrowserHint" )));
					out.write("</A>\r\n\t\t\t\t");
					out.write("</DIV>\r\n\t\t\t\t");
					out.write("<P />\r\n\t\t\t");
				}

				out.write("\r\n\t\t\t");
				out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
				// Both branches write the same download href without a mimetype parameter. Only
				// the link text differs.
				if (conduit.var("PKI.Certificate.Type").equals("CRL")) {
					out.write("\r\n\t\t\t\t\t");
					out.write("<A\tONCLICK=\"handleClickOnDownloadLink()\"\r\n\t\t\t\t\t\ttarget=\"Wiz_HiddenFrame\"\r\n\t\t\t\t\t\thref=\"customcontentservice?taskId=PKI.ExportCertificateWizard&PKI.action=download\">");
					out.print(JSPConduit.toDisplay(
						conduit.string( "PKI.Export.CRL.FinishPanel.DownloadHint" )));
					out.write("</A>\r\n\t\t\t\t");
				} else {
					out.write("\r\n\t\t\t\t\t");
					out.write("<A\tONCLICK=\"handleClickOnDownloadLink()\"\r\n\t\t\t\t\t\ttarget=\"Wiz_HiddenFrame\"\r\n\t\t\t\t\t\thref=\"customcontentservice?taskId=PKI.ExportCertificateWizard&PKI.action=download\">");
					out.print(JSPConduit.toDisplay(
						conduit.string( "PKI.ExportCertWiz.FinishPanel.DownloadHint" )));
					out.write("</A>\r\n\t\t\t\t");
				}
				out.write("\r\n\t\t\t");
				out.write("</DIV>\r\n\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				// WizDumpall_inc.jsp is included last, inside the form, after all visible content.
				JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDumpall_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				out.write("</FORM>\r\n\t");
				out.write("</BODY>\r\n");
				out.write("</HTML> ");
			}
			catch( Exception e )
			{
				e.printStackTrace();
				out.write("Exception occured processing JSP page");
			}
			out.write("\r\n");

		} catch( Throwable t ) {
			// Same recovery as the inner page, but it only reaches output not yet flushed by an
			// earlier include. The finally always releases the page context.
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
