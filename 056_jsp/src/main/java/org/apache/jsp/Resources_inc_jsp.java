/*
 * Prepares shared per-request state on the JSPConduit for PKI pages, and writes only two line
 * breaks of output. It registers three string tables and sets browser-dependent flags from
 * Browser.name and Browser.mjrVer. It also sets a generic error name, an alternate row color and
 * fixed popup window heights and widths. Pages that include it, such as the replace dialog, read
 * these values afterwards, so the include must come before those reads.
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

public class Resources_inc_jsp extends HttpJspBase {

	
  public Resources_inc_jsp( ) {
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

		// ------------------
		// Define string tables
		// ------------------

		c.stringTable( "PKIResources" );
		// These tables are registered before any page-level c.string call, which is why including
		// pages pull this file in first.
		c.stringTable( "PKIConstResources" );
		c.stringTable( "DevResources" );

		//-----------------------------------------------------------------
		// Define frequently used variables
		//-----------------------------------------------------------------

		// ------------------
		// Define Browser wrapper variables
		// ------------------
		if ( "MSIE".equals( c.var("Browser.name") ) )
		{
			// The literal comes first in "MSIE".equals(...), so a null Browser.name is compared
			// without error and falls through to the later branches.
			c.set( "PKI.BrowserIsIE", "true" );
			c.set( "PKI.BrowserIsNetscape", "false" );
			c.set( "PKI.DivTag", "DIV" );
			c.set( "PKI.IsLayerSupported", "false" );
		}
		else
		if ( "NSN".equals( c.var("Browser.name") ) )
		{
			// For NSN, layer support starts as true and is turned off only when Browser.mjrVer is
			// exactly "5"; for example, a major version of "4" keeps true and "5" gives false.
			c.set( "PKI.BrowserIsIE", "false" );
			c.set( "PKI.BrowserIsNetscape", "true" );
			c.set( "PKI.DivTag", "DIV" );
			c.set( "PKI.IsLayerSupported", "true" );

			// ---------------
			// 	Netscape 5 does not support layers.
			// ---------------
			if ( c.var( "Browser.mjrVer" ).equals( "5" ) )
				c.set( "PKI.IsLayerSupported", "false" );
		}
		else
		{
			// Any other browser, including a missing name, gets false for every flag; PKI.DivTag
			// is "DIV" in all three branches.
			c.set( "PKI.BrowserIsIE", "false" );
			c.set( "PKI.BrowserIsNetscape", "false" );
			c.set( "PKI.DivTag", "DIV" );
			c.set( "PKI.IsLayerSupported", "false" );
		}

		// The replace dialog appends this value to its form action as the error parameter.
		c.set( "PKI.GenErr", "dev.GenErr" );
		c.set( "PKI.AltRow.BgColor", "#efeee9" );

		//-----------------------------------------------------------------
		// Set the height and widths for the popup windows.
		//-----------------------------------------------------------------
		c.set( "PKI.Constants.CertificateDetailsDlg.height", "700" );
		// The values are stored as strings in height and width pairs, one pair per popup; for
		// example, the replace dialog is 275 by 600.
		c.set( "PKI.Constants.CertificateDetailsDlg.width", "600" );
		c.set( "PKI.Constants.ExtensionDetailsDlg.height", "300" );
		c.set( "PKI.Constants.ExtensionDetailsDlg.width", "625" );
		c.set( "PKI.Constants.CreateCertificateWizard.height", "500" );
		c.set( "PKI.Constants.CreateCertificateWizard.width", "700" );
		c.set( "PKI.Constants.AddAlternativeNamesDlg.height", "310" );
		c.set( "PKI.Constants.AddAlternativeNamesDlg.width", "600" );
		c.set( "PKI.Constants.EditSubjectNameDlg.height", "225" );
		c.set( "PKI.Constants.EditSubjectNameDlg.width", "600" );
		c.set( "PKI.Constants.EditSubjectAlternativeNamesDlg.height", "350" );
		c.set( "PKI.Constants.EditSubjectAlternativeNamesDlg.width", "600" );
		c.set( "PKI.Constants.ReplaceCertificateDlg.height", "275" );
		c.set( "PKI.Constants.ReplaceCertificateDlg.width", "600" );
		c.set( "PKI.Constants.ExportCertificateWizard.height", "500" );
		c.set( "PKI.Constants.ExportCertificateWizard.width", "600" );
		c.set( "PKI.Constants.RevokeCertificateWizard.height", "600" );
		c.set( "PKI.Constants.RevokeCertificateWizard.width", "600" );
		c.set( "PKI.Constants.ImportCertificateDlg.height", "275" );
		c.set( "PKI.Constants.ImportCertificateDlg.width", "600" );
		c.set( "PKI.Constants.CRLPropertiesDlg.height", "650" );
		c.set( "PKI.Constants.CRLPropertiesDlg.width", "600" );

      // Only this line break and the one written before the conduit lookup reach the response.
      out.write("\r\n");
    } catch (Throwable t) {
      // A failure discards buffered output and hands the Throwable to handlePageException.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
