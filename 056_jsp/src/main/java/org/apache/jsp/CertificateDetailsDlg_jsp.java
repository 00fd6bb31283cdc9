/*
 * Renders a certificate details dialog as an HTML page, reading every certificate field, label and
 * setting through a per-request JSPConduit and writing markup to the page's JspWriter. When the
 * conduit variable PKI.Use.Fake.Data is "true", fixed certificate and extension values are first
 * written into the conduit, so the rest of the page reads them as if they had been supplied. The
 * extension count PKI.NumExtensions drives two loops over the same conduit counter "i": one emits
 * client-side calls that register each extension, and the other emits the clickable table rows. A
 * click on a row runs script that marks the row, opens a named popup window and posts a hidden
 * form into it, choosing the details page from the extension's type.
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
 * Servlet for the certificate details page; all request handling happens in _jspService, which
 * builds the whole response in a single pass.
 */
public class CertificateDetailsDlg_jsp extends HttpJspBase {

    /**
     * Static, so one value is shared by every instance of this page class; getIncludes returns it
     * as-is.
     */
    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Sets up the page context and writer, optionally seeds the conduit, includes the shared
     * resource, style and script pages, then writes the HTML. Exceptions from the HTML part are
     * caught by the inner try, and anything else falls through to the outer Throwable handler.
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
            // The content type and charset are set before the page context obtains the writer,
            // because a charset set after the writer exists no longer applies to the response.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error page URL, a session, an 8192-character buffer and
            // autoflush, so output is buffered and the outer handler can still clear it if nothing
            // has been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");

	// Every later read and write of page values goes through this conduit, including the loop
	// counter "i" and the computed values tableWidth, bgColor and formAction.
	JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");

	// Only the exact string "true" enables this block. Values set here must exist before the
	// include at 108 and before the loops, which read PKI.NumExtensions.
	if ( c.var("PKI.Use.Fake.Data").equals("true") )
	{
		// Certificate and Issuer info
		c.set( "PKI.Certificate.RSA.Key.Size", "2048" );
		c.set( "PKI.Certificate.Exponent", "010001" );
		c.set( "PKI.Certificate.Modulus", "52D5F2D;kjfd;lsadkfj;lakds" );
		c.set( "PKI.Certificate.Version", "3" );
		c.set( "PKI.Certificate.SerialNumber", "13KJ4533K;J434J;KLK1356;LK343KJ" );
		c.set( "PKI.Certificate.Subject", "O=example.CN=Sample" );
		c.set( "PKI.Certificate.Issuer.Name", "OU=Organizational CA.O=EXAMPLE-TREE" );
		c.set( "PKI.Certificate.EffectiveDate", "December 12, 2001 9:40:00 AM MST" );
		c.set( "PKI.Certificate.ExpirationDate", "December 12, 2003 9:40:00 AM MST" );
		c.set( "PKI.Certificate.Signature.Algorithm", "SHA1 / RSA" );
		c.set( "PKI.Certificate.Key.Type", "RSA Public Key" );

		//Extensions
		c.set( "PKI.NumExtensions", "6" );

		c.set( "PKI.Extension.0.Type", "Subject Key Identifier" );
		c.set( "PKI.Extension.0.Critical", "No" );
		c.set( "PKI.Extension.0.Extension.OID", "2.5.29.14" );

		c.set( "PKI.Extension.1.Type", "Authority Key Identifier" );
		c.set( "PKI.Extension.1.Critical", "No" );
		c.set( "PKI.Extension.1.Extension.OID", "2.5.29.35" );

		c.set( "PKI.Extension.2.Type", "Subject Alternative Names" );
		c.set( "PKI.Extension.2.Critical", "No" );
		c.set( "PKI.Extension.2.Extension.OID", "2.5.29.17" );

		c.set( "PKI.Extension.3.Type", "Basic Constraints" );
		c.set( "PKI.Extension.3.Critical", "No" );
		c.set( "PKI.Extension.3.Extension.OID", "2.5.29.19" );

		c.set( "PKI.Extension.4.Type", "Key Usage" );
		c.set( "PKI.Extension.4.Critical", "No" );
		c.set( "PKI.Extension.4.Extension.OID", "2.5.29.15" );

		c.set( "PKI.Extension.5.Type", "Novell Security Attributes" );
		c.set( "PKI.Extension.5.Critical", "No" );
		c.set( "PKI.Extension.5.Extension.OID", "2.16.640.1.113719.1.9.4.1" );
	}



      out.write("\r\n");
      // This include sits outside the inner try, so an exception here goes to the outer Throwable
      // handler rather than being printed by the inner catch.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");

	// Everything from the opening HTML tag to the closing one is in this block. On an exception
	// the stack trace is printed and a short message is appended after whatever markup was already
	// written, because this path does not clear the buffer.
	try
	{
	
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      // Localized strings come from c.string and data values from c.var. The toDisplay, toHTML and
      // toScript wrappers are chosen by where the text lands: page text, attribute values, or
      // single-quoted script literals.
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Title")));
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t\t#ExtensionsDiv {\tOVERFLOW: auto; HEIGHT: 25% }\r\n\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/ExtensionInfo_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // The emitted script keeps the selected row index in m_selectedRow, with -1 meaning no row
      // is selected yet. handleOnLoad resets it to -1.
      out.write("<!--\r\n\t\t\tvar\tm_selectedRow;\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\r\n\t\t\t}");
      out.write("\r\n\t\t\tfunction handleClickOnRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tselectRow( rowNum );\r\n\r\n\t\t\t\tshowExtensionDetails( rowNum );\r\n\r\n\t\t\t}");
      out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\tvar\ttype;\r\n\t\t\t\tvar\tcritical;\r\n\t\t\t\tvar\textensionOID;\r\n\r\n\t\t\t\tm_selectedRow = -1;\r\n\r\n\t\t\t\t");

					// The counter lives in the conduit as a string. c.lt compares it with the
					// count and c.inc advances it. With a count of "6", handleOnLoad gets six
					// blocks that call addExtensionInfo with 0, 1, 2, 3, 4 and 5.
					c.set( "i", "0" );
					while ( c.lt( c.var("i"), c.var("PKI.NumExtensions") ) )
					{
				
      out.write("\r\n\t\t\t\t\ttype = '");
      // Each value is placed inside a single-quoted script literal, so it goes through toScript
      // rather than the HTML wrappers used in the table.
      out.print(JSPConduit.toScript(c.var("PKI.Extension." + c.var("i") + ".Type")));
      out.write("';\r\n\t\t\t\t\tcritical = '");
      out.print(JSPConduit.toScript(c.var("PKI.Extension." + c.var("i") + ".Critical")));
      out.write("';\r\n\t\t\t\t\textensionOID = '");
      out.print(JSPConduit.toScript(c.var("PKI.Extension." + c.var("i") + ".Extension.OID")));
      out.write("';\r\n\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\taddExtensionInfo( ");
      // The index is printed as-is. It must match the onclick argument and the row image id
      // written for the same i in the table loop, because selectRow and getExtensionInfo look rows
      // up by this number.
      out.print( c.var("i") );
      out.write(", type, critical, extensionOID );\r\n\r\n\t\t\t\t\t");

						// Without this increment the loop would never end, because c.lt would keep
						// comparing the same value.
						c.inc("i");
					} // end while
				
      out.write("\r\n\r\n\t\t\t}");
      // The emitted selectRow resets the image of the previous row to the spacer and sets the
      // clicked row's image to the red arrow. It finds both through ids of the form row<n>Img, so
      // it depends on the img ids written in the table loop.
      out.write("\r\n\t\t\tfunction selectRow( rowNum )\r\n\t\t\t{\r\n\t\t\t\tvar\timgId;\r\n\r\n\t\t\t\tif ( m_selectedRow != -1 )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\timgId = 'row' + m_selectedRow + 'Img';\r\n\t\t\t\t\tdocument.images[imgId].src = '");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/Spacer16x16.gif';\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\timgId = 'row' + rowNum + 'Img';\r\n\t\t\t\tdocument.images[imgId].src = '");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/ArrowRed.gif';\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tm_selectedRow = rowNum;\r\n\t\t\t}");
      // The emitted showExtensionDetails fetches the registered info for a row, reads its type,
      // then picks the details page name (mergeFile) and the popup size before opening the window
      // and posting the form.
      out.write("\r\n\t\t\tfunction showExtensionDetails( rowNum )\r\n\t\t\t{\r\n\t\t\t\tvar\turl;\r\n\t\t\t\tvar\twinHeight;\r\n\t\t\t\tvar\twinWidth;\r\n\t\t\t\tvar\twindowName;\r\n\t\t\t\tvar\tmergeFile;\r\n\t\t\t\tvar\textType;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\textensionInfo = getExtensionInfo( rowNum );\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif ( extensionInfo != null )\r\n\t\t\t\t{\r\n\t\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\t\t");
      // extType is set only when extensionInfo and the TypeAnchor element are both found. A null
      // type becomes a single space, which matches none of the branches below and so selects the
      // default branch.
      out.write("\r\n\t\t\t\t\tanchor = getElementByName( 'TypeAnchor' );\r\n\t\t\t\t\tif ( anchor != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\textType = extensionInfo.getType();\r\n\t\t\t\t\t\tif ( extType == null )\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\textType = ' ';\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      // The type is compared with localized strings from c.string, not with the conduit's
      // extension values. The first match in this fixed order decides mergeFile, and a type that
      // matches none reaches the final else.
      out.write("\r\n\t\t\t\tif ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.4")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsKeyDlg';\r\n\t\t\t\t\twinHeight = ");
      // The height and width constants are printed raw into the script as numbers, so they must
      // form valid script expressions or the emitted function breaks.
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.3")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsAuthKeyDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.9")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsAltNamesDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.10")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsIssuerAltNamesDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.12")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsBCDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.5")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsKeyUsageDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      // This branch makes the popup 40 pixels taller than the shared height. For example, a height
      // constant of 300 gives winHeight 300+40, which is 340.
      out.write("+40;\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.18")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsNovellAttrsDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      // This branch adds 145 to the shared height. With a height constant of 300 the script
      // computes 445, while the width stays at the shared constant.
      out.write("+145;");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse if ( extType == '");
      out.print(JSPConduit.toScript(c.string("PKI.Novell.X509.Extension.Type.15")));
      out.write("' )\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsDistPtsDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print(c.var("PKI.Constants.ExtensionDetailsDlg.height"));
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print(c.var("PKI.Constants.ExtensionDetailsDlg.width"));
      out.write(";\t\t");
      // The fallback for any unmatched type uses the generic details page and the shared size.
      out.write("\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tmergeFile = 'PKI.ExtensionDetailsDlg';\r\n\t\t\t\t\twinHeight = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.height") );
      out.write(";\t\t");
      out.write("\r\n\t\t\t\t\twinWidth = ");
      out.print( c.var("PKI.Constants.ExtensionDetailsDlg.width") );
      out.write(";\t\t");
      // Only the fallback fills the two default hidden fields. The other branches leave them at
      // the empty values from the form markup, or at whatever an earlier fallback click wrote.
      out.write("\r\n\t\t\t\t\tdocument.ExtensionDetailsDlgForm['PKI.Default.Extension.Title'].value = \"Default Extension Information\";\r\n\t\t\t\t\tdocument.ExtensionDetailsDlgForm['PKI.Default.Extension.Key.Id.Value'].value = \"Test Info\";\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      // The popup is first opened on a page that shows nothing, under a fixed name. The form below
      // is then posted with that name as its target, so the real details load into the same
      // window, and a second click reuses it.
      out.write("\r\n\t\t\t\turl = 'webacc?PKI.action=DoNothing&User.context=");
      out.print(JSPConduit.toScript(c.var("User.context")));
      out.write("&taskId=");
      out.print(JSPConduit.toScript(c.var("taskId")));
      out.write("&merge=PKI.EmptyPage&error=");
      out.print(JSPConduit.toScript(c.var("PKI.GenErr")));
      out.write("';\r\n\t\t\t\twindowName = 'ExtensionDetailsDlg';\r\n\r\n\t\t\t\twindow.open(url,\r\n\t\t\t\t\t\t\t\twindowName,\r\n\t\t\t\t\t\t\t\t'height=' + winHeight + ',resizable,scrollbars,width=' + winWidth );\r\n\r\n\t\t\t\t");
      // The extension OID and the chosen page name are written into the hidden fields just before
      // submit. They must be set after window.open, because submit targets the window by name.
      out.write("\r\n\t\t\t\tdocument.ExtensionDetailsDlgForm['PKI.Extension.OID'].value = extensionInfo.getExtensionOID();\r\n\t\t\t\tdocument.ExtensionDetailsDlgForm.target = windowName;;\r\n\t\t\t\tdocument.ExtensionDetailsDlgForm['merge'].value = mergeFile;\r\n\t\t\t\tdocument.ExtensionDetailsDlgForm.submit();\r\n\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      // This width is used as a percentage by all three tables below, so one change resizes them
      // together.
      c.set( "tableWidth", "80" );
      out.write("\r\n\t\t");
      out.write("<DIV id=\"PublicKeyHeading\" class=\"head3b\">\r\n\t\t\t");
      // runHelp is not defined in the script block on this page. It must come from one of the
      // included pages.
      out.write("<A href=\"javascript:runHelp( 'cs_details_pubkey_x509_ext.html' )\">");
      out.write("<IMG\r\n\t\t\t\tclass=\"floatright\"\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/help.gif\"\r\n\t\t\t\ttitle=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")));
      out.write("\"\r\n\t\t\t\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")));
      out.write("\" />\r\n\t\t\t");
      out.write("</A>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.PublicKey.Heading")));
      out.write("\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV id=\"PublicKeyDiv\">\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"");
      out.print(c.var("tableWidth"));
      out.write("%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.KeyType.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toDisplay(c.var("PKI.Certificate.Key.Type")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      // Rows alternate between the default background and PKI.AltRow.BgColor, so the two shorter
      // tables are striped by hand rather than by a loop.
      out.write("<TR bgcolor=\"");
      out.print(c.var("PKI.AltRow.BgColor"));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.RSAKeySize.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      // The key size, exponent and modulus each have a unit or radix label from the resource
      // strings appended after a non-breaking space.
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.RSA.Key.Size")));
      out.write("&nbsp;");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.RSAKeySize.Bits.Label")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Exponent.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Exponent")));
      out.write("&nbsp;");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Exponent.Hex.Label")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR bgcolor=\"");
      out.print(c.var("PKI.AltRow.BgColor"));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Modulus.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Modulus")));
      out.write("&nbsp;");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Modulus.Hex.Label")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t");
      out.write("</TABLE>\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<P />\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("<DIV id=\"X509Heading\" class=\"head3b\">\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.X509Certificate.Heading")));
      out.write("\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV id=\"X509Div\">\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"");
      out.print(c.var("tableWidth"));
      out.write("%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Version.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Version")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR bgcolor=\"");
      out.print(c.var("PKI.AltRow.BgColor"));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.SerialNum.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.SerialNumber")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Subject.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Subject")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR bgcolor=\"");
      out.print(c.var("PKI.AltRow.BgColor"));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Issuer.Name.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Issuer.Name")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.EffectiveDate.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.EffectiveDate")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR bgcolor=\"");
      out.print(c.var("PKI.AltRow.BgColor"));
      out.write("\">\r\n\t\t\t\t\t");
      out.write("<TD class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.ExpirationDate.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.ExpirationDate")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t");
      out.write("<TD width=\"5%\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Signature.Algorithm.Label")));
      out.write("</td>\r\n\t\t\t\t\t");
      out.write("<TD nowrap>");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Signature.Algorithm")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t");
      out.write("</TABLE>\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<P />\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("<DIV id=\"ExtenstionsHeading\" class=\"head3b\">\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Extensions.Heading")));
      out.write("\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV id=\"ExtensionsDiv\">\r\n\t\t\t");
      // This is the six-column table of extensions, which the CSS at the head limits to 25% height
      // with overflow scrolling.
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
      out.print(c.var("tableWidth"));
      out.write("%\"\r\n\t\t\t\t\t\tcols=\"6\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t");
      out.write("<IMG\talt=\"\"\r\n\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Type.Heading")));
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.Critical.Heading")));
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD valign=\"top\" class=\"tablecolumnhead1\" nowrap>");
      out.print(JSPConduit.toDisplay(c.string("PKI.CertificateDetailsDlg.ExtensionOID.Heading")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");

					// The counter is reset to "0" because the first loop left it equal to the
					// count. Without the reset this loop would emit no rows.
					c.set( "i", "0" );
					while ( c.lt( c.var("i"), c.var("PKI.NumExtensions") ) )
					{
						// Even rows use the alternate color and odd rows white. For i="0", c.mod
						// gives "0" and the row keeps PKI.AltRow.BgColor. For i="1" the result is
						// "1" and the row becomes white.
						c.set( "bgColor", c.var("PKI.AltRow.BgColor") );
						if ( ! c.mod( c.var("i"), "2" ).equals( "0" ) )
						{
							c.set( "bgColor", "white" );
						}
				
      out.write("\r\n\r\n\t\t\t\t\t");
      out.write("<TR\tbgcolor=\"");
      out.print(c.var("bgColor"));
      // The onclick argument and the row<i>Img id below use the same index as the addExtensionInfo
      // call for this row, which ties the row to its script entry.
      out.write("\"\r\n\t\t\t\t\t\t\talign=\"left\"\r\n\t\t\t\t\t\t\tonclick=\"handleClickOnRow( ");
      out.print(c.var("i"));
      out.write(" )\">\r\n\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t");
      out.write("<IMG\talt=\"\"\r\n\t\t\t\t\t\t\t\t\tid=\"row");
      out.print(c.var("i"));
      out.write("Img\"\r\n\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/Spacer16x16.gif\" />\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t");
      // Every row's anchor gets the id TypeAnchor, and the emitted details function looks that
      // name up before reading the extension type.
      out.write("<A\tid=\"TypeAnchor\"\r\n\t\t\t\t\t\t\t\thref=\"#\">");
      out.print(JSPConduit.toHTML(c.var("PKI.Extension." + c.var("i") + ".Type")));
      out.write("\r\n\t\t\t\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD width=\"45%\" nowrap>\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML(c.var("PKI.Extension." + c.var("i") + ".Critical")));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML(c.var("PKI.Extension." + c.var("i") + ".Extension.OID")));
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t\t");

						// The increment must stay at the end of the body, after all three reads of
						// index i, so that each row shows one extension's values.
						c.inc("i");
					} // end while i < PKI.NumExtensions
				
      out.write("\r\n\t\t\t");
      out.write("</TABLE>\r\n\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV class=\"ruleabove\" id=\"ButtonsDiv\">\r\n\t\t\t");
      out.write("<A\thref=\"javascript: doClose()\">");
      out.write("<IMG\r\n\t\t\t\talt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Close.Alt")));
      out.write("\"\r\n\t\t\t\tborder=0\r\n\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/");
      // PKI.Lang appears twice in the image path, once as a folder and once in the file name,
      // giving images/<lang>/btnClose_<lang>.gif under the modules URL.
      out.print( c.string("PKI.Lang") );
      out.write("/btnClose_");
      out.print(c.string("PKI.Lang"));
      out.write(".gif\" />\r\n\t\t\t");
      out.write("</A>\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      // The nested c.plus calls join four pieces: the fixed prefix, User.context, the literal
      // "&error=" and PKI.GenErr. The result is stored in the conduit and printed through toHTML
      // as the form action.
      c.set("formAction", c.plus( c.plus( c.plus( "webacc?PKI.action=InvokeExtensionDetailsDlg&taskId=PKI.CertificateDetailsDlg&User.context=",
	                 c.var("User.context") ), "&error=" ), c.var("PKI.GenErr") ) );
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"ExtensionDetailsDlgForm\"\r\n\t\t\t\tmethod=\"POST\"\r\n\t\t\t\taction=\"");
      out.print(JSPConduit.toHTML(c.var("formAction")));
      out.write("\" >\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The encoded certificate is posted back with each details request, so the server side can
      // read the selected extension from it.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Certificate.Base64Certificate\"\r\n\t\t\t\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.var("PKI.Certificate.Base64Certificate")));
      out.write("\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // This field and the next three start empty. The emitted details function fills them just
      // before it submits the form to the popup.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Extension.OID\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Default.Extension.Title\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.Default.Extension.Key.Id.Value\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"merge\"\r\n\t\t\t\t\t\tvalue=\"\" />\r\n\t\t");
      out.write("</FORM>\r\n\r\n\t\t");
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
      
	}
	catch ( Exception ex )
	{
		// The stack trace goes to the server's standard error stream, and the page receives only
		// this fixed message.
		ex.printStackTrace();
      out.write("Exception occured processing JSP page");
      
	}

      out.write("\r\n");
        } catch( Throwable t ) {
            // The writer is reset to the one taken from the page context, so the clear below acts
            // on the page's own buffer.
            out = _jspx_out;
            // Only a buffered writer is cleared, dropping unflushed output before the page context
            // handles the exception. Output that was already flushed stays with the client.
            if( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
            return;
        } finally {
            // The page context is released on every path, including the early return from the
            // catch, as long as a factory was obtained.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
