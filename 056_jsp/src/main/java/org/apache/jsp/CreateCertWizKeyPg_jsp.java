/*
 * Renders the key panel of a certificate-creation wizard as an HTML form, driven by values held in
 * a JSPConduit taken from the request. The service method first stores the panel id and, when no
 * key type is stored yet, picks a default from the certificate type. It then writes the page head,
 * pulling shared content, styles and scripts in through runtime includes. The form body shows or
 * hides the key-size list, key-type radios and usage checkboxes according to PKI.Certificate.Type
 * and PKI.CA.Sign, and marks each control selected or checked from the matching conduit value. The
 * attr helper escapes the form's action URL before it goes into a quoted attribute; errors in the
 * body are reported inline, and anything else goes to the page context's exception handling.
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

public class CreateCertWizKeyPg_jsp extends HttpJspBase {
	/**
	 * Static, so a single list is shared by every instance of the page; getIncludes hands out this
	 * same object, not a copy.
	 */
	static private java.util.Vector includedFiles;

	/**
	 * Get Included Files
	 *
	 * @return includedFiles Includes to this jsp
	 */
	public java.util.List getIncludes() {
		return includedFiles;
	}

	/**
	 * Construct instance of jsp servlet
	 *
	 */
	public CreateCertWizKeyPg_jsp() {}

	/**
	 * Encode a value for output inside a double-quoted HTML attribute
	 *
	 * @param value Text to encode
	 * @return Encoded text
	 */
	private static String attr(String value) {
		// A null value yields an empty string, so the attribute is written as an empty pair of
		// quotes rather than the text null.
		if (value == null) return "";
		// Capacity starts 16 above the input length, leaving room for a few entity expansions
		// (each adds 3 to 5 characters) before the buffer has to grow.
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Escapes the five characters that can end or alter a quoted attribute, so a value
			// like a"b<c is written as a&quot;b&lt;c. All other characters pass through unchanged.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * JspService
	 *
	 * @param request Used to get request parameters
	 * @param response Servlet Response object
	 * @exception IOException IO exceptions
	 * @exception ServletException Servlet Exceptions
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		// These locals start as null so the catch and finally blocks can tell how far setup got;
		// if getDefaultFactory fails, for example, _jspxFactory stays null and no page context is
		// released.
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and UTF-8 charset are set before the page context creates the
			// writer, because a charset set after the writer is obtained no longer changes its
			// encoding.
			response.setContentType("text/html;charset=utf-8");
			// The arguments give no error page URL, require a session, ask for an 8192-character
			// output buffer and turn autoflush on, so a full buffer is flushed rather than raising
			// an overflow.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps the page's own writer so the Throwable handler can restore it even
			// if out has been reassigned.
			_jspx_out = out;

			out.write("\r\n");

// The conduit is fetched from the request, and the panel id is stored in it before any include
// runs and before any page markup is written.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.set("Wiz.PanelID","PKI.CreateCertWizKeyPg");



// ----- Set default values to fields from the conduit -----

			out.write('\r');
			out.write('\n');

                        // This include runs before the inner try, so a failure here skips the
                        // inline error message and goes straight to the Throwable handler. The
                        // final true flushes the buffer before including, so output written so far
                        // can no longer be cleared.
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDefinitions_inc.jsp"), out, true);

			out.write("\r\n\r\n");
// The default applies only when no key type is stored: ServerCertificate gets SSL/TLS, and every
// other type gets Unspecified. For example, a server certificate with no key type yet ends up with
// the SSL/TLS radio checked below, provided PKI.CA.Sign is not External.
if(conduit.notdef("PKI.Key.Type")) {
    if(conduit.var("PKI.Certificate.Type").equals("ServerCertificate")) {
        conduit.set("PKI.Key.Type","SSL/TLS");
    } else {
        conduit.set("PKI.Key.Type","Unspecified");
    }

}

			out.write("\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

                

			// This try covers only the HTML document. An Exception here is reported inline after
			// whatever markup has already been written, and the write after the catch still runs.
			try {

			out.write("<HTML>\r\n\t");
			out.write("<HEAD>\r\n\t\t");
			out.write("<TITLE>\r\n\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Title")));
			out.write("\r\n\t\t");
			out.write("</TITLE>\r\n\r\n\t\t");

                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
			out.write("\r\n\t\t");
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
			out.write("\r\n\t\t");
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
			out.write("\r\n\r\n\t\t");
			out.write("\r\n\t\t");

                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
			out.write("\r\n\r\n\t\t");
			out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
			out.write("<!--\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");

                        // The page-specific script is included between the SCRIPT tag and its HTML
                        // comment wrapper, so its output lands inside the script element.
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/CreateCertWizKeyPg_js.jsp"), out, true);
			out.write("\r\n\t\t\t");
			out.write("//-->\r\n\t\t");
			out.write("</SCRIPT>\r\n\t");
			out.write("</HEAD>\r\n\r\n\r\n\t");
			out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
			out.print(conduit.string("Wiz.Common.BackgroundColor"));
			// The onLoad handler calls setFocusAndInitializeForm once the page has loaded; the
			// key-type radios below call dancePage when clicked.
			out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");
// Read inside out, the nested plus calls join the literal pieces with taskId, User.context and
// PKI.GenErr in that order. For example, taskId 7, context abc and error x give
// webacc?PKI.action=HandleNavigation&taskId=7&User.context=abc&error=x, which is stored under
// formAction and read back when the form tag is written.
conduit.set("formAction",conduit.plus(conduit.plus(conduit.plus(conduit.plus(conduit.plus("webacc?PKI.action=HandleNavigation&taskId=",conduit.var("taskId")),"&User.context="),conduit.var("User.context")),"&error="),conduit.var("PKI.GenErr")));
			out.write("\r\n\t\t");
			out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
			// The attribute escaping turns each & in the query into &amp;, and the browser decodes
			// it back before it submits the form.
			out.print(attr(conduit.var("formAction")));
			out.write("\">\r\n\r\n\t\t\t");

                        // The output of this include and the error display lands inside the FORM
                        // element, ahead of the visible controls.
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);

			out.write("\r\n\t\t\t");

                         JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);

			out.write("\r\n\r\n\t\t\t");
// This block and the one at 226 are mutually exclusive: CertificateSigningRequest gets only the
// heading, and every other type gets only the key-size list.
if(!conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.KeySize.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV>\r\n\t\t\t\t\t");
			out.write("<SELECT\tname=\"PKI.Key.Size\"\r\n\t\t\t\t\t\t\t\tsize=\"1\">\r\n\t\t\t\t\t\t");
// The 4096 option is offered only when PKI.Max.Key.Size is defined and is exactly "4096"; any
// other maximum leaves the list at 2048 down to 512.
if(conduit.def("PKI.Max.Key.Size") && conduit.var("PKI.Max.Key.Size").equals("4096")) {
			out.write(">\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t");
			out.write("<OPTION\tvalue=\"4096\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Size") && conduit.var("PKI.Key.Size").equals("4096")) {
			out.write("SELECTED");
}
			out.write(">\r\n\t\t\t\t\t\t\t\t4096 ");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Bits.Label")));
			out.write("\r\n\t\t\t\t\t\t\t");
			out.write("</OPTION>\r\n\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t");
			out.write("<OPTION\tvalue=\"2048\"\r\n\t\t\t\t\t\t\t");
// Each option is marked SELECTED only on an exact string match. If nothing matches, for example a
// stored size of 3072, no option is marked and the browser shows the first option listed.
if(conduit.def("PKI.Key.Size") && conduit.var("PKI.Key.Size").equals("2048")) {
			out.write("SELECTED");
}
			out.write(">\r\n\t\t\t\t\t\t\t2048 ");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Bits.Label")));
			out.write("\r\n\t\t\t\t\t\t");
			out.write("</OPTION>\r\n\t\t\t\t\t\t");
			out.write("<OPTION\tvalue=\"1024\"\r\n\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Size") && conduit.var("PKI.Key.Size").equals("1024")) {
			out.write("SELECTED");
}
			out.write(">\r\n\t\t\t\t\t\t\t1024 ");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Bits.Label")));
			out.write("\r\n\t\t\t\t\t\t");
			out.write("</OPTION>\r\n\t\t\t\t\t\t");
			out.write("<OPTION\tvalue=\"768\"\r\n\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Size") && conduit.var("PKI.Key.Size").equals("768")) {
			out.write("SELECTED");
}
			out.write(">\r\n\t\t\t\t\t\t\t768 ");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Bits.Label")));
			out.write("\r\n\t\t\t\t\t\t");
			out.write("</OPTION>\r\n\t\t\t\t\t\t");
			out.write("<OPTION\tvalue=\"512\"\r\n\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Size") && conduit.var("PKI.Key.Size").equals("512")) {
			out.write("SELECTED");
}
			out.write(">\r\n\t\t\t\t\t\t\t512 ");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Bits.Label")));
			out.write("\r\n\t\t\t\t\t\t");
			out.write("</OPTION>\r\n\t\t\t\t\t");
			out.write("</SELECT>\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\t\t\t");
}
if(conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\" STYLE=\"margin-bottom: 1em\">\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.CSR.Heading")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
// The key-type and key-usage controls appear only when PKI.CA.Sign is not External; the
// certificate-signing checkboxes after this block depend on the certificate type alone.
if(!conduit.var("PKI.CA.Sign").equals("External")) {
			out.write("\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"tablesubhead1\" STYLE=\"width: 65%\">\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.KeyType.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\tvalue=\"Unspecified\"\r\n\t\t\t\t\t\t\t\t");
// Unlike the other radios, Unspecified is compared with var directly, with no def guard.
if(conduit.var("PKI.Key.Type").equals("Unspecified")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.Unspecified.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
// A CertificateAuthority sees Unspecified, CertificateAuthority and Custom. Other types see
// Unspecified, Encryption, Signature and Custom, with SSL/TLS added only for server certificates
// and signing requests, so a UserCertificate gets four radios.
if(conduit.var("PKI.Certificate.Type").equals("CertificateAuthority")){
			out.write("\r\n\t\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"CertificateAuthority\"\r\n\t\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Type") && conduit.var("PKI.Key.Type").equals("CertificateAuthority")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.CertificateAuthority.Label")));
			out.write("\r\n\t\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
}else{
			out.write("\r\n\t\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"Encryption\"\r\n\t\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Type") && conduit.var("PKI.Key.Type").equals("Encryption")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.Encryption.Label")));
			out.write("\r\n\t\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"Signature\"\r\n\t\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Type") && conduit.var("PKI.Key.Type").equals("Signature")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.Signature.Label")));
			out.write("\r\n\t\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t\t");
// SSL/TLS is offered only for these two types, and it is also the default chosen at the top for
// ServerCertificate.
if(conduit.var("PKI.Certificate.Type").equals("ServerCertificate") || conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\t\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\t\t\tvalue=\"SSL/TLS\"\r\n\t\t\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Type") && conduit.var("PKI.Key.Type").equals("SSL/TLS")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.SSLTLS.Label")));
			out.write("\r\n\t\t\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t\t");
}
}
			out.write("\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			// Custom is shown for every certificate type whenever this section is shown.
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Type\"\r\n\t\t\t\t\t\t\t\tvalue=\"Custom\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Type") && conduit.var("PKI.Key.Type").equals("Custom")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t\t\t\t\tONCLICK=\"dancePage()\" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Type.Custom.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"tablesubhead1\" STYLE=\"width: 65%\">\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.KeyUsage.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			// A checkbox posts true only when it is checked and sends nothing otherwise; its
			// checked state on display comes only from a stored value of exactly "true".
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.Data\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.Data") && conduit.var("PKI.Key.Usage.Data").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.Data.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.Key\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.Key") && conduit.var("PKI.Key.Usage.Key").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.Key.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.Digital\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.Digital") && conduit.var("PKI.Key.Usage.Digital").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.Digital.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
// The CertSigning and CRLSigning checkboxes appear only for the CertificateAuthority type, whether
// or not PKI.CA.Sign is External.
if(conduit.var("PKI.Certificate.Type").equals("CertificateAuthority")){
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.CertSigning\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.CertSigning") && conduit.var("PKI.Key.Usage.CertSigning").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.CertSigning.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.CRLSigning\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.CRLSigning") && conduit.var("PKI.Key.Usage.CRLSigning").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.CRLSigning.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
			out.write("\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
// The extension checkbox uses the same External test as the section above, but it sits in its own
// block after the spacer.
if(!conduit.var("PKI.CA.Sign").equals("External")) {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"Checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Usage.Extension\"\r\n\t\t\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Usage.Extension") && conduit.var("PKI.Key.Usage.Extension").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Usage.Extension.Label")));
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
// The allow checkbox is left out for signing requests. Its label reads eMail for UserCertificate
// and Export for every other type.
if(!conduit.var("PKI.Certificate.Type").equals("CertificateSigningRequest")) {
			out.write("\r\n\t\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
			out.write("<INPUT\ttype=\"Checkbox\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Key.Allow\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
			// This checkbox posts true when checked. It is marked checked only when the stored
			// value is exactly "true".
			out.print("true");
			out.write("\"\r\n\t\t\t\t\t\t\t\t");
if(conduit.def("PKI.Key.Allow") && conduit.var("PKI.Key.Allow").equals("true")) {
			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
}
			out.write(" />\r\n\t\t\t\t\t");
if(conduit.var("PKI.Certificate.Type").equals("UserCertificate")){
			out.write("\r\n\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Allow.eMail.Label")));
			out.write("\r\n\t\t\t\t\t");
}else{
			out.write("\r\n\t\t\t\t\t\t");
out.print(JSPConduit.toDisplay(conduit.string("PKI.CreateCertWiz.KeyPanel.Allow.Export.Label")));
			out.write("\r\n\t\t\t\t\t");
}
			out.write("\r\n\t\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
}
			out.write("\r\n\t\t\t");
                        // This include is written last inside the form, after all of the visible
                        // controls.
                        JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDumpall_inc.jsp"), out, true);

			out.write("\r\n\t\t");
			out.write("</FORM>\r\n\t");
			out.write("</BODY>\r\n");
			out.write("</HTML> ");

  

			} catch (Exception ex) {

    // The stack trace goes to standard error, and the page then continues with the message below.
    ex.printStackTrace();

			// The message follows whatever partial markup is already in the buffer, so the browser
			// receives a cut-off page followed by this text.
			out.write("Exception occured processing JSP page");

			}

			// This write runs on both the normal path and the inline-error path.
			out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   \r\n");
		} catch (Throwable t) {
			// The page's writer is restored and any unflushed output is cleared; output already
			// flushed, for example by the includes above, has been sent and stays.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// pageContext is null only if getPageContext itself failed; in that case nothing more
			// is done with the Throwable here.
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context is released on every path, which pairs with the getPageContext call
			// made at setup.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
