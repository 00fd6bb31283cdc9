/*
 * Renders an HTML dialog that lists the issuer alternative names held in the request's JSPConduit,
 * one table row per name with a type column and a name column, plus a help link and a close
 * button. _jspService takes a page context from the default JspFactory and builds the conduit from
 * the request. It then pulls in shared resource, style and script fragments through runtime
 * includes and writes the markup. Labels, paths and row data are all read from the conduit by key,
 * so those keys must be filled before the page runs.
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

@SuppressWarnings("all")
public class ExtensionDetailsIssuerAltNamesDlg_jsp extends org.apache.jasper.runtime.HttpJspBase {

  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page, a session, an 8192-character buffer and auto-flush;
      // the buffer size matters below because only output still held in the buffer can be
      // discarded when a Throwable reaches the outer catch.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n");

	// Created before the includes because their locations come from c.getPath.
	JSPConduit		c = JSPConduit.getJSPConduit( request );


out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
out.write("\r\n");
// This include sits outside the inner try, so a failure here skips the inline fallback message and
// goes straight to the outer Throwable handler.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
out.write("\r\n\r\n");
out.write("\r\n\r\n");

// Exceptions thrown while writing the document are caught below and reported inline, so markup
// already written stays in place.
try
{
	

out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>");
out.print( JSPConduit.toDisplay( c.string(
				"PKI.ExtensionDetailsIssuerAltNamesDlg.Title" ) ) );
out.write("</TITLE>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
out.write("<!--\r\n\t\t-->\r\n\t\t");
out.write("</STYLE>\r\n\r\n\t\t");
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
out.write("<!--\r\n\t\t\t");
out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
// Empty, but it must exist because the BODY tag's ONLOAD attribute calls it.
out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
out.write("\r\n\r\n\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY	TEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
out.write("\r\n\t\t");
out.write("<DIV id=\"AltNamesTitle\" class=\"head3b\">\r\n\t\t\t");
out.write("<A href=\"javascript:runHelp( \'cs_details_issaltname.html\' )\">\r\n\t\t\t\t");
out.write("<IMG	class=\"floatright\" border=\"0\" src=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/help.gif\" title=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Help.Alt" ) ) );
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Help.Alt" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("</A>\r\n\t\t\t");
out.print( JSPConduit.toDisplay( c.string(
						"PKI.ExtensionDetailsIssuerAltNamesDlg.Title" ) ) );
out.write("\r\n\t\t");
out.write("</DIV>\r\n\r\n\t\t");
out.write("<DIV id=\"AltNamesDiv\">\r\n\t\t\t");
out.write("<TABLE	border=\"0\"\r\n\t\t\t\t\t\twidth=\"");
// This page never sets tableWidth, so the value must already be in the conduit when the page runs.
out.print( c.var( "tableWidth" ) );
out.write("%\"\r\n\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t");
out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
out.print( JSPConduit.toDisplay( c.string(
				"PKI.ExtensionDetailsIssuerAltNamesDlg.Type.Heading" ) ) );
out.write("</TD>\r\n\t\t\t\t\t");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n\t\t\t\t\t");
out.write("<TD valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
out.print( JSPConduit.toDisplay( c.string(
			 "PKI.ExtensionDetailsIssuerAltNamesDlg.Name.Heading" ) ) );
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\r\n\t\t\t\t");


	// Display the alt names, alternating row colours.
	for( c.set( "i", "0"); c.lt( c.var( "i" ),
		c.var( "PKI.Issuer.Alternative.Names.NumNames" ) ) ; c.inc( "i" ) )
	{
		// Each row starts from the configured colour, and odd indices switch to white: i=0 gives
		// mod "0" and keeps PKI.AltRow.BgColor, i=1 gives "1" and uses white, and i=2 returns to
		// the configured colour. The reset on every pass is needed because bgColor stays in the
		// conduit from the previous row.
		c.set( "bgColor", c.var( "PKI.AltRow.BgColor" ) );
		
		if( !c.mod( c.var( "i" ), "2").equals( "0" ) )
		{
			c.set( "bgColor", "white" );
		}


out.write("\r\n\r\n\t\t\t\t\t");
out.write("<TR	bgcolor=\"");
out.print( c.var( "bgColor" ) );
out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t");
out.write("<TD nowrap>");
// Row keys are built from the index, so row 2 reads PKI.Issuer.Alternative.Names.2.Type here and
// PKI.Issuer.Alternative.Names.2.Name below.
out.print( JSPConduit.toHTML( c.var( 
					"PKI.Issuer.Alternative.Names." + c.var( "i" ) +
					".Type" ) ) );
out.write("</TD>\r\n\t\t\t\t\t\t");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n\t\t\t\t\t\t");
out.write("<TD width=\"45%\" nowrap>");
out.print( JSPConduit.toHTML( c.var( 
					"PKI.Issuer.Alternative.Names." + c.var( "i" ) + 
					".Name" ) ) );
out.write("</TD>\r\n\t\t\t\t\t");
out.write("</TR>\r\n\r\n\t\t\t\t\t");


	}


out.write("\r\n\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</DIV>\r\n\r\n\t\t");
out.write("<DIV id=\"ButtonsDiv\">\r\n\t\t\t");
out.write("<TABLE	border=\"0\"\r\n\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
out.write("<TR>\r\n\t\t\t\t\t");
out.write("<TD>\r\n\t\t\t\t\t\t");
out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t\t");
out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
out.write("<A	href=\"javascript: doClose()\">");
out.write("<IMG	alt=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Close.Alt" ) ) );
out.write("\"	border=0	src=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/");
// The language string is used both as the folder and in the file name; a value of "en" yields
// /PKI/images/en/btnClose_en.gif.
out.print( c.string( "PKI.Lang" ) );
out.write("/btnClose_");
out.print( c.string( "PKI.Lang" ) );
out.write(".gif\" />");
out.write("</A>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</DIV>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");

	
}
catch( Exception e )
{
	e.printStackTrace();
	// Written to the same writer after whatever part of the page has already gone out, so the
	// browser sees a cut-off page followed by this text, while the stack trace goes to standard
	// error.
	out.write( "Exception occured processing JSP page" );
}


out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original page writer, discards any buffered output not yet flushed, then
      // hands the Throwable to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context goes back to the factory on every path, whether the request succeeded or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
