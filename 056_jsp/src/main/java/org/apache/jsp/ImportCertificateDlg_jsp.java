/*
 * Renders the HTML dialog for importing a user certificate, a server certificate or a CRL, chosen
 * by the conduit variable PKI.Certificate.Type. The page fetches the request's JSPConduit and
 * stores a title resource key in it. It then writes markup that includes shared resource, style
 * and script pages and a client-side validation script. It ends with a multipart form that posts
 * the chosen files to the DoImport action. The same type test is repeated at several points, so
 * each fragment, input and validation rule appears only for the types that need it.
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

public class ImportCertificateDlg_jsp extends HttpJspBase
{
	/**
	 * Static, so one value is shared by every instance of this page; getIncludes hands it back as
	 * a List.
	 */
	static private Vector includes;
	
	
	public List getIncludes() 
	{
		return includes;
	}


	/* ( non-Javadoc )
	 * @see javax.servlet.jsp.HttpJspPage#_jspService(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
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
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// Arguments after the response: no error page URL, a session is required, an
			// 8192-character output buffer, and auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");

	// Every dynamic value below, such as type, title, task id, strings and URLs, is read through
	// this one conduit, so it must be obtained before any branch that tests the certificate type.
	JSPConduit conduit = JSPConduit.getJSPConduit( request );

	// Retrieve the appropriate title to use for this page
	if ( conduit.var("PKI.Certificate.Type").equals("UserCertificate") )		//$NON-NLS-1$ //$NON-NLS-2$
		conduit.set( "ImportTitle", "PKI.ImportCertificateDlg.User.Title" );	//$NON-NLS-1$ //$NON-NLS-2$
	else if ( conduit.var("PKI.Certificate.Type").equals("ServerCertificate") )	//$NON-NLS-1$ //$NON-NLS-2$
		conduit.set( "ImportTitle", "PKI.ImportCertificateDlg.Server.Title" );	//$NON-NLS-1$ //$NON-NLS-2$
	else
		conduit.set( "ImportTitle", "PKI.ImportCertificateDlg.CRL.Title" );		//$NON-NLS-1$ //$NON-NLS-2$


      out.write("\r\n");
      // Runs after ImportTitle is stored, so the included page sees the same conduit state; the
      // final true flushes the buffer before including.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// Page-level guard: an Exception thrown while writing the body is printed and replaced by a
	// short message, so it does not reach the outer Throwable handler.
	try
	{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      // The stored key goes through toDisplay first and then conduit.string, the reverse of the
      // order used for the other labels on this page.
      out.print( conduit.string( JSPConduit.toDisplay( conduit.var("ImportTitle") ) ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // isObjectDefined, hasString and runHelp are called by the markup below but are not defined
      // in this page's own script block.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      out.write("<!--\r\n\t\t\tfunction cancelBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
      // The nickname field is rendered only for user certificates, so focus goes to it when
      // present and to the file input otherwise.
      out.write("\r\n\t\t\t\tif ( isObjectDefined( document.MainForm['PKI.Certificate.Nickname'] ) == true )\r\n\t\t\t\t\tdocument.MainForm['PKI.Certificate.Nickname'].focus();\r\n\t\t\t\telse\r\n\t\t\t\t\tdocument.MainForm['PKI.Filename'].focus();\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif ( isObjectDefined( document.MainForm['PKI.Certificate.Nickname'] ) == true )\r\n\t\t\t\t{\r\n\t\t\t\t\tif ( hasString( document.MainForm['PKI.Certificate.Nickname'].value ) == false )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\talert( '");
      // The message is passed through toScript because it is placed inside a single-quoted
      // JavaScript string literal.
      out.print( JSPConduit.toScript( conduit.string( "PKI.ImportCertificateDlg.Err.NoNickname" ) ) );
      out.write("' );\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tdocument.MainForm['PKI.Certificate.Nickname'].focus();\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Filename'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\talert( '");
      out.print( JSPConduit.toScript( conduit.string( "PKI.ImportCertificateDlg.Err.NoFile" ) ) );
      out.write("' );\r\n\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tdocument.MainForm['PKI.Filename'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");

				// Verify that the TR file is specified for import of a server
				// certificate.
				if ( conduit.var( "PKI.Certificate.Type" ).equals( "ServerCertificate" ) )
				{
      out.write("\r\n\t\t\t\t\tif ( hasString( document.MainForm['PKI.TR.Filename'].value ) == false )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\talert( '");
      // Reuses the general missing-file message rather than a message specific to the second file.
      out.print( JSPConduit.toScript( conduit.string( "PKI.ImportCertificateDlg.Err.NoFile" ) ) );
      out.write("' );\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tdocument.MainForm['PKI.TR.Filename'].focus();\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t");
	
				}

      out.write("\r\n\r\n\t\t\t\treturn( true );\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction okBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
      // Submission happens only through this function, so the client-side checks run before the
      // multipart post.
      out.write("\r\n\t\t\t\tif ( isPageValid() == false )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");

			// The nested plus calls are ordered so that, read innermost first, the pieces run:
			// action prefix, taskId, "&User.context=", User.context, "&error=", PKI.GenErr. For
			// taskId 7, context ctx and error E1 this gives
			// webacc?PKI.action=DoImport&taskId=7&User.context=ctx&error=E1.
			conduit.set( "formAction",
				conduit.plus( conduit.plus( conduit.plus( conduit.plus( conduit.plus(
					"webacc?PKI.action=DoImport&taskId=", conduit.var( "taskId" ) ),	//$NON-NLS-1$ //$NON-NLS-2$
					"&User.context=" ), conduit.var( "User.context" ) ),				//$NON-NLS-1$ //$NON-NLS-2$
					"&error=" ), conduit.var( "PKI.GenErr" ) ) );						//$NON-NLS-1$ //$NON-NLS-2$
		
      out.write("\r\n\t\t");
      // multipart/form-data is needed for the browser to send the contents of the file inputs
      // named PKI.Filename and PKI.TR.Filename.
      out.write("<FORM\r\n\t\t\t\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\tenctype=\"multipart/form-data\"\r\n\t\t\t\taction=\"");
      // The stored action is passed through toHTML before it is placed inside the double-quoted
      // attribute.
      out.print( JSPConduit.toHTML( conduit.var("formAction") ) );
      out.write("\">\r\n\r\n\t\t\t");
      out.write("<DIV class=\"head3b\">\r\n\t\t\t");
 // A help icon is written for user certificates and for every other non-server type, each with its
 // own help page; the server branch writes only whitespace, so that dialog has no help link.
 if ( conduit.var("PKI.Certificate.Type").equals("UserCertificate") )		//$NON-NLS-1$ //$NON-NLS-2$

{
      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_ucert_import.html' )\">\r\n\t\t\t\t\t");
      out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/help.gif\" title=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" />\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t   ");
}	// if (...)
	else if ( conduit.var("PKI.Certificate.Type").equals("ServerCertificate") )	//$NON-NLS-1$ //$NON-NLS-2$
	{
      out.write("\r\n\t\t\t\t");
}	// if (...)
	else
	{
      out.write("\r\n\t\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_crl_import.html' )\">\r\n\t\t\t\t\t");
      out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/help.gif\" title=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Help.Alt" ) ) );
      out.write("\" />\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t");
} // else...

      out.write("\r\n\t\t\t\t");
      // Repeats the title lookup from the HEAD as the visible heading of the dialog.
      out.print( conduit.string( JSPConduit.toDisplay( conduit.var("ImportTitle") ) ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<P />\r\n\r\n\t\t\t");
 // Only the user-certificate dialog asks for a nickname; isPageValid and handleOnLoad detect this
 // field's presence instead of testing the type again.
 if ( conduit.var("PKI.Certificate.Type").equals("UserCertificate") )		//$NON-NLS-1$ //$NON-NLS-2$

{
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.ImportCertificateDlg.Nickname.Label" ) ) );
      out.write("\r\n\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");
      out.write("<DIV>\r\n\t\t   \t   ");
      out.write("<INPUT\ttype=\"text\"\r\n\t   \t\t   \t\t\tname=\"PKI.Certificate.Nickname\"\r\n\t   \t\t   \t\t\tsize=\"30\"\r\n\t   \t   \t\t\t\tvalue=\"");
      // Pre-fills the nickname from the conduit, so a value sent back from the server reappears in
      // the field.
      out.print( JSPConduit.toHTML( conduit.var( "PKI.Certificate.Nickname" ) ) );
      out.write("\" />\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\t\t\t");
	
}	// if (...)

      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
 // Unlike the title choice, this test matches "CRL" exactly; any other type, including an unset
 // one, gets the certificate hint.
 if ( conduit.var("PKI.Certificate.Type").equals("CRL") )					//$NON-NLS-1$ //$NON-NLS-2$
{
      out.write("\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Import.CRL.FileHint" ) ) );
      out.write("\r\n\t\t\t\t");
}	// if (...)
	else
	{
      out.write("\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.ImportCertificateDlg.Cert.FileHint" ) ) );
      out.write("\r\n\t\t\t\t\t");
 if ( conduit.var("PKI.Certificate.Type").equals("UserCertificate") )		//$NON-NLS-1$ //$NON-NLS-2$

{
      // The extension list is added only for user certificates; server certificates get the bare
      // hint.
      out.write("\r\n\t\t\t\t\t\t(*.der, *.cer, *.b64)\r\n\t\t\t\t\t");
} // if (...)

      out.write("\r\n\t\t\t\t");
}	// else...

      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      // Always present, so isPageValid can read PKI.Filename without checking first that it
      // exists.
      out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\t\t\tname=\"PKI.Filename\"\r\n\t\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\t\tsize=\"56\" />\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
 // Server certificates need a second file, which the script validates under the same type test.
 if ( conduit.var("PKI.Certificate.Type").equals("ServerCertificate") )	//$NON-NLS-1$ //$NON-NLS-2$
	{
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.ImportCertificateDlg.Cert.TR.FileHint" ) ) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.TR.Filename\"\r\n\t\t\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\t\t\tsize=\"56\" />\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
	
	}	// if (...)

      out.write("\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"ruleabove\" id=\"ButtonsDiv\">\r\n\t\t\t\t");
      out.write("<A href=\"javascript: okBtnPressed()\">");
      out.write("<IMG class=\"margin5r\" title=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Ok.Alt" ) ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Ok.Alt" ) ) );
      out.write("\" border=0 src=\"");
      out.print( conduit.getModulesUrl() );
      // The language string is used twice, as folder and as filename suffix: for PKI.Lang "en" the
      // image path is <modules URL>/PKI/images/en/btnOk_en.gif.
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnOk_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A href=\"javascript: cancelBtnPressed()\">");
      out.write("<IMG title=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Cancel.Alt" ) ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( conduit.string( "PKI.Button.Cancel.Alt" ) ) );
      out.write("\"\tborder=0\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/PKI/images/");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write("/btnCancel_");
      out.print( conduit.string( "PKI.Lang" ) );
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

	}	// try
	catch (Exception ex)
	{
		ex.printStackTrace();
		
      // Written after whatever markup was already produced, so the browser gets a partial page
      // followed by this text.
      out.write("Exception occured processing JSP page");

	}

      out.write("\r\n");
    } catch( Throwable t ) {
	      // Resets out to the page's own writer before clearing its buffer, so partial output is
	      // dropped before handlePageException reports the error.
	      out = _jspx_out;
	      if( out != null && out.getBufferSize() != 0 )
		out.clearBuffer();
	      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      // Runs on success and on failure, so the page context obtained at the start is always
      // returned to the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }

  }

}
