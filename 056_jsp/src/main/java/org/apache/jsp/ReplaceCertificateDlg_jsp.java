/*
 * Renders the dialog for replacing a certificate or CRL. It is an HTML page with a file upload
 * field, plus a password field unless the object class is cRLDistributionPoint or NDSPKI:Trusted
 * Root Object, and it posts multipart data to webacc with PKI.action=DoReplace. Resources_inc.jsp
 * is included before any c.string lookup, so the string tables and variables it registers
 * (including PKI.GenErr) exist before this page reads them. The inline JavaScript checks that the
 * file and any password are filled in before it submits. Inside the body, any Exception is caught
 * and a message is written into the page. Any other Throwable clears the buffer and goes to
 * handlePageException, and the finally block always releases the page context.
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

public class ReplaceCertificateDlg_jsp extends HttpJspBase {

	
  public ReplaceCertificateDlg_jsp( ) {
  }

  private static Vector _jspx_includes;

  public List getIncludes( ) {
    return _jspx_includes;
  }

	//-----------------------------------------------------------------
	//	Process the HTTP request
	//-----------------------------------------------------------------
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      // The page context is created with no error page URL, a session, an 8192-character buffer
      // and autoflush on; the outer catch relies on that buffer to discard partial output.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

		//-----------------------------------------------------------------
		// Create a JSPConduit object from the request.
		//-----------------------------------------------------------------
		JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\n");
      // The flush flag is true, so everything already buffered is sent before the include runs;
      // this include has to stay ahead of the title logic below, because that logic already calls
      // c.string.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");

	//-----------------------------------------------------------------
	// Set ReplaceTitle
	//-----------------------------------------------------------------
	if ( c.var("PKI.Certificate.Type").equals( "CRL" ) )
		c.set( "ReplaceTitle", c.string( "PKI.ReplaceCertificateDlg.CRL.Title" ) );
	else if ( c.var("PKI.Class.Name").equals( "NDSPKI:Trusted Root Object" ) )
		c.set( "ReplaceTitle", c.string( "PKI.ReplaceCertificateDlg.TrustedRoot.Title" ) );
	else
		c.set( "ReplaceTitle", c.string( "PKI.ReplaceCertificateDlg.Title" ) );

      // ReplaceTitle was just chosen in order of precedence: the CRL certificate type wins, then
      // the trusted-root class, then the generic title; the header DIV prints it again further
      // down.
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// This catches only Exception: a failure while writing the body is logged and a fixed message is
// appended after whatever HTML was already written, so the client can get a truncated page instead
// of the error handler's output.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      // Conduit variables and strings placed in HTML text or attributes go through toDisplay,
      // while those placed inside JavaScript string literals go through toScript.
      out.print( JSPConduit.toDisplay(c.var("ReplaceTitle")) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      // The flush flag is again true, so the partial HEAD written so far goes out before the style
      // include.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      // Cancel only closes the popup window; nothing is submitted.
      out.write("<!--\r\n\t\t\tfunction cancelBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
      // On load the script focuses the file input, which is always rendered, unlike the password
      // field.
      out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Filename'].focus();\r\n\t\t\t}");
      // isPageValid stops at the first empty required field: it shows a localized alert, moves
      // focus there and returns false.
      out.write("\r\n\r\n\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Filename'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\talert( '");
      // The alert text sits between single quotes in the script, which is why toScript is used
      // here rather than toDisplay.
      out.print( JSPConduit.toScript(c.string("PKI.ReplaceCertificateDlg.Err.NoFile")) );
      out.write("' );\r\n\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\tdocument.MainForm['PKI.Filename'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
      // The password check is wrapped in isObjectDefined because the password input is only
      // written for some object classes; without this test the script would read a field that is
      // absent for CRL distribution points and trusted roots.
      out.write("\r\n\t\t\t\tif ( isObjectDefined( document.MainForm['PKI.Password'] ) == true )\r\n\t\t\t\t{\r\n\t\t\t\t\tif ( hasString( document.MainForm['PKI.Password'].value ) == false )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\talert( '");
      out.print( JSPConduit.toScript(c.string("PKI.ReplaceCertificateDlg.Err.NoPassword")) );
      out.write("' );\r\n\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t\tdocument.MainForm['PKI.Password'].focus();\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\treturn( true );\r\n\t\t\t}");
      out.write("\r\n\r\n\r\n\t\t\tfunction okBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
      // OK submits MainForm only after validation passes; the anchor links call this function
      // rather than submitting directly.
      out.write("\r\n\t\t\t\tif ( isPageValid() == false )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
	//-------------------------------------------------------------
	// Setup the formAction to contain the necessary parameters.
	//-------------------------------------------------------------
	c.set( "formAction", c.plus( c.plus( c.plus( c.plus( c.plus(
					"webacc?PKI.action=DoReplace&taskId=", c.var("taskId") ),
					"&User.context=" ), c.var("User.context") ),
					"&error=" ), c.var("PKI.GenErr") ) );

      // formAction was just built from nested c.plus calls that join, in order, the DoReplace
      // prefix, taskId, "&User.context=", User.context, "&error=" and PKI.GenErr.
      out.write("\r\n\t\t");
      // The multipart/form-data encoding is required for the browser to upload the content of the
      // type="file" input.
      out.write("<FORM\r\n\t\t\t\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\tenctype=\"multipart/form-data\"\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toDisplay(c.var("formAction")) );
      out.write("\">\r\n\r\n\t\t\t");
      out.write("<DIV class=\"head3b\">\r\n\t\t\t\t");
      // The help icon floats right inside the header DIV and opens the CRL replace help topic
      // whatever the object type.
      out.write("<A href=\"javascript:runHelp( 'cs_crl_replace.html' )\">\r\n\t\t\t\t\t");
      out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/help.gif\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")) );
      out.write("\" />\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.var("ReplaceTitle")) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<P />\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"smalltext2c\">\r\n\t\t\t\t");

				// The hint is chosen by certificate type only, so a CRL gets the CRL hint even
				// though the password decision below is made by class name.
				if ( c.var("PKI.Certificate.Type").equals( "CRL" ) )
				{

      out.write("\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.ReplaceCertificateDlg.FileHintForCRL")) );
      out.write("\r\n\t\t\t\t");

				}
					else
				{

      out.write("\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.ReplaceCertificateDlg.FileHint")) );
      out.write("\r\n\t\t\t\t");

				}

      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      // The name PKI.Filename must match the document.MainForm['PKI.Filename'] references in the
      // script above.
      out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\t\t\tname=\"PKI.Filename\"\r\n\t\t\t\t\t\t\tvalue=\"\"\r\n\t\t\t\t\t\t\tsize=\"56\" />\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<P>");
      out.write("</P>\r\n\r\n\t\t\t");

				//---------------------------------------------------------
				// No password is asked for cRLDistributionPoint or
				// trusted root objects.
				//---------------------------------------------------------
				if ( (    c.var("PKI.Class.Name").equals( "cRLDistributionPoint" )
				       || c.var("PKI.Class.Name").equals( "NDSPKI:Trusted Root Object" )
				     ) == false )
				{

      // Reached only when PKI.Class.Name is neither cRLDistributionPoint nor NDSPKI:Trusted Root
      // Object.
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"smalltext2c\">\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.ReplaceCertificateDlg.PasswordHint")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"password\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.Password\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
      // The password box is filled in advance with the current PKI.Password variable.
      out.print( JSPConduit.toDisplay(c.var("PKI.Password")) );
      out.write("\"\r\n\t\t\t\t\t\t\t\tsize=\"30\" />\r\n\t\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t\t");
      out.write("<P />\r\n\t\t\t");

				}

      out.write("\r\n\r\n\t\t\t");
      out.write("<DIV id=\"ButtonsDiv\">\r\n\t\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("<TR>\r\n\t\t\t\t\t\t");
      out.write("<TD>\r\n\t\t\t\t\t\t\t");
      out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t\t");
      out.write("<TR align=\"left\">\r\n\t\t\t\t\t\t");
      out.write("<TD nowrap>\r\n\t\t\t\t\t\t\t");
      // The button image path uses PKI.Lang both as a directory and as a file suffix; for a
      // PKI.Lang string xx it ends in /PKI/images/xx/btnOk_xx.gif.
      out.write("<A\thref=\"javascript: okBtnPressed()\">");
      out.write("<IMG alt=\"");
      out.print( JSPConduit.toDisplay(c.string("PKI.Button.Ok.Alt")) );
      out.write("\" border=0 src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/");
      out.print(c.string("PKI.Lang"));
      out.write("/btnOk_");
      out.print(c.string("PKI.Lang"));
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t\t\t\t");
      out.write("<A\thref=\"javascript: cancelBtnPressed()\">");
      out.write("<IMG\talt=\"");
      out.print( JSPConduit.toDisplay(c.string("PKI.Button.Cancel.Alt")) );
      out.write("\"\tborder=0\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/");
      out.print(c.string("PKI.Lang"));
      out.write("/btnCancel_");
      out.print(c.string("PKI.Lang"));
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t");
      out.write("</TABLE>\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

} // end try
catch( Exception e )
{
	// The stack trace goes to standard error and the request continues, so the outer Throwable
	// handler never sees this exception.
	e.printStackTrace();
	out.write( "Exception occured processing JSP page" );
}

      // This trailing whitespace is written after the inner try, so it is output on both the
      // normal path and the caught-exception path.
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // On an uncaught Throwable, buffered output is discarded (when buffering is on) before the
      // page context's error handling takes over.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // This runs on every path, so the page context is released even when handlePageException
      // itself throws.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
