/*
 * Renders an HTML dialog that lists nine key-usage entries as a two-column table of localized
 * label and value, followed by a Close button that shuts the browser window. _jspService gets a
 * page context and writer from the default JspFactory and a JSPConduit for the request. Every
 * label, value, colour and URL then comes from that conduit while fixed markup is written around
 * them. Shared fragments are included at fixed points: resources before the doctype, and styles
 * and script utilities inside the head. Exceptions while writing markup are reported inline,
 * anything else goes to the page context's error handling, and the page context is released
 * whenever the factory was obtained.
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
 * The servlet container reaches _jspService through HttpJspBase once per request; all request
 * state lives in locals, so concurrent requests share only the static include list.
 */
public class ExtensionDetailsKeyUsageDlg_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  /**
   * Returns the static Vector shared by every instance as it is held, not a copy, so a caller sees
   * the same object.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    // Holds this servlet as the page object, matching the implicit page variable of a JSP.
    Object page = this;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before the page context creates the writer,
      // since a servlet response fixes its character encoding once the writer is obtained.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, a session for the page, an 8192-byte output buffer
      // and autoflush, so output beyond 8192 bytes is sent to the client as it is written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the outer catch can clear its buffer even if out were
      // reassigned.
      _jspx_out = out;

      out.write("\r\n");
      //
      // Get a conduit that we can use to get information about the
      // environment from.
      //
      JSPConduit conduit = JSPConduit.getJSPConduit( request );

      out.write("\r\n");
      // The final true flushes out before the fragment runs, so the blank line written above is
      // committed to the client and a later clearBuffer can no longer withdraw it.
      JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

      try {
        ////////////////////////////////////////////////////////////////////////////
        //  Start the setup for rendering the web page and create the web page.
        ////////////////////////////////////////////////////////////////////////////
        out.write("<HTML>\r\n\t");
        out.write("<HEAD>\r\n\t\t");
        out.write("<TITLE>\r\n\t\t\t");
        // Labels pass through toDisplay before printing, while the values in the table cells pass
        // through toHTML.
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.Title" )) );
        out.write("\r\n\t\t");
        out.write("</TITLE>\r\n\r\n\t\t");
        JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/Styles_inc.jsp"), out, true);
        out.write("\r\n\r\n\t\t");
        out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
        out.write("<!--\r\n\t\t-->\r\n\t\t");
        out.write("</STYLE>\r\n\r\n\t\t");
        out.write("\r\n\t\t");
        JspRuntimeLibrary.include(request, response, conduit.getPath( "PKI/MiscUtil_js.jsp"), out, true);
        out.write("\r\n\r\n\t\t");
        out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
        out.write("<!--\r\n\t\t\t");
        // doClose backs the Close link at the bottom; handleOnLoad is bound to the body's ONLOAD
        // and its body is empty.
        out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
        out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
        out.write("\r\n\r\n\t\t//-->\r\n\t\t");
        out.write("</SCRIPT>\r\n\t");
        out.write("</HEAD>\r\n\r\n\r\n\t");
        out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");

		// The table below reads this same key through var and appends a percent sign, so the value
		// 60 renders as width="60%".
		conduit.set( "tableWidth", "60" );
		
        out.write("\r\n\t\t");
        out.write("<DIV id=\"KeyUsageTitle\" class=\"head3b\">\r\n\t\t\t");
        // The help link calls runHelp by name with a fixed help page; the inline script here
        // defines only doClose and handleOnLoad.
        out.write("<A href=\"javascript:runHelp( 'cs_details_pubkeyusage.html' )\">\r\n\t\t\t\t");
        out.write("<IMG\r\n\t\t\t\t\tclass=\"floatright\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
        out.print( conduit.getModulesUrl() );
        out.write("/PKI/images/help.gif\"\r\n\t\t\t\t\ttitle=\"");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.Button.Help.Alt" )) );
        out.write("\"\r\n\t\t\t\t\talt=\"");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.Button.Help.Alt" )) );
        out.write("\"\r\n\t\t\t\t/>\r\n\t\t\t");
        out.write("</A>\r\n\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.Title" )) );
        out.write("\r\n\t\t");
        out.write("</DIV>\r\n\r\n\t\t");
        out.write("<DIV id=\"KeyUsageDiv\">\r\n\t\t\t");
        out.write("<p />\r\n\t\t\t");
        out.write("<span class=\".tablecolumnhead1\">\r\n\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.Label" )) );
        out.write("\r\n\t\t\t");
        out.write("</span>\r\n\t\t\t");
        out.write("<p />\r\n\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"");
        // Printed without toHTML or toDisplay, so whatever the conduit returns goes straight into
        // the attribute.
        out.print(conduit.var( "tableWidth" ));
        out.write("%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
        // Rows alternate: the first, third, fifth, seventh and ninth of the nine usage rows get
        // the PKI.AltRow.BgColor background, and the others keep the default.
        out.write("<TR align=\"left\" bgcolor=\"");
        out.print(conduit.var( "PKI.AltRow.BgColor" ));
        out.write("\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.DigitalSignature.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        // Each value cell reads a PKI.Key.Usage variable from the conduit; the page does no
        // formatting of its own beyond toHTML.
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Digital.Signature" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.NonRepudiation.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Non.Repudiation" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\" bgcolor=\"");
        out.print(conduit.var( "PKI.AltRow.BgColor" ));
        out.write("\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.KeyEncipherment.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        // The variable key is read exactly as written here, so any code that stores this value
        // must use the same spelling.
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Key.Enchipherment" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.DatEncipherment.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Data.Encipherment" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\" bgcolor=\"");
        out.print(conduit.var( "PKI.AltRow.BgColor" ));
        out.write("\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.KeyAgreement.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Key.Agreement" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.CertificateSigning.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Certificate.Signing" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\" bgcolor=\"");
        out.print(conduit.var( "PKI.AltRow.BgColor" ));
        out.write("\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.CRLSigning.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.CRL.Signing" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.EncipherOnly.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Encipher.Only" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\" bgcolor=\"");
        out.print(conduit.var( "PKI.AltRow.BgColor" ));
        out.write("\">\r\n\t\t\t\t\t");
        out.write("<TD\r\n\t\t\t\t\t\twidth=\"70%\"\r\n\t\t\t\t\t\tclass=\"tablecolumnhead1\"\r\n\t\t\t\t\t\tnowrap>\r\n\t\t\t\t\t\t");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.ExtensionDetailsKeyUsageDlg.DecipherOnly.Label" )) );
        out.write("\r\n\t\t\t\t\t");
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        out.print(JSPConduit.toHTML(conduit.var( "PKI.Key.Usage.Decipher.Only" )));
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\r\n\t\t\t");
        out.write("</TABLE>\r\n\t\t");
        out.write("</DIV>\r\n\r\n\t\t");
        out.write("<DIV id=\"ButtonsDiv\">\r\n\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t");
        out.write("\r\n\t\t\t\t");
        out.write("<TR>\r\n\t\t\t\t\t");
        out.write("<TD>\r\n\t\t\t\t\t\t");
        out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t");
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
        // The link calls doClose from the head script, which closes the browser window that shows
        // this dialog.
        out.write("<A\thref=\"javascript: doClose()\">\r\n\t\t\t\t\t\t\t");
        out.write("<IMG\r\n\t\t\t\t\t\t\t\talt=\"");
        out.print( JSPConduit.toDisplay(conduit.string( "PKI.Button.Close.Alt" )) );
        out.write("\"\r\n\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
        out.print( conduit.getModulesUrl() );
        out.write("/PKI/images/");
        // The language string appears twice in the image path; with PKI.Lang "en" the source
        // becomes the modules URL followed by /PKI/images/en/btnClose_en.gif.
        out.print( conduit.string( "PKI.Lang"));
        out.write("/btnClose_");
        out.print( conduit.string( "PKI.Lang"));
        out.write(".gif\"\r\n\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t");
        out.write("</A>\r\n\t\t\t\t\t");
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t");
        out.write("</TABLE>\r\n\t\t");
        out.write("</DIV>\r\n\t");
        out.write("</BODY>\r\n");
        out.write("</HTML> ");

      } catch (Exception e) {
      	e.printStackTrace();
       	out.write( "Exception occured processing JSP page" );
      }
      // Written after the inner try either way, so it follows a finished page or the inline error
      // message.
      out.write("\r\n");

    } catch (Throwable t) {
      // Restores the writer captured at setup before touching the buffer.
      out = _jspx_out;
      // Only output still in the buffer can be discarded; anything already flushed by autoflush or
      // by the includes has reached the client.
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) {
        // Passes the failure to the page context, which has no error page URL here, so handling
        // falls to the container's page exception rules.
        pageContext.handlePageException(t);
      }
      // Returns after handling so nothing further is written; the finally block still runs.
      return;
    } finally {
      // Releases the page context on success, inner failure and outer failure alike, provided the
      // factory was obtained. This returns the writer and page context to the factory.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
