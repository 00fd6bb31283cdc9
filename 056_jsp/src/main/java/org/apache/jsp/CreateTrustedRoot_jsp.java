/*
 * Renders an HTML page with a form for creating a trusted root object, taking an object name, a
 * container DN and an uploaded file, and posting them as multipart data to a URL built from
 * request variables. _jspService gets a page context from the JSP factory and a JSPConduit for the
 * request. It then writes the markup in document order, taking localized strings, variables and
 * include paths from the conduit and inlining several pages at fixed points. Script written into
 * the head checks the three fields in the browser before the form is submitted. The page body sits
 * inside its own try, so most exceptions become an in-page message, while the outer handler clears
 * the buffer and always releases the page context.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CreateTrustedRoot_jsp extends org.apache.jasper.runtime.HttpJspBase
{
	private static java.util.Vector	includes;

	/**
	 * Returns the shared static field as it is; the list is not copied.
	 */
	public java.util.List getIncludes()
	{
		return( includes );
	}

	/**
	 * Serves one request by writing the whole page through the page context's writer; output order
	 * matches the order of the statements below.
	 */
	public void _jspService(	HttpServletRequest			_pRequest,
								HttpServletResponse			_pResponse )
		throws IOException, ServletException
	{
		// Every local starts as null so the catch and finally blocks can test what was actually
		// obtained before a failure.
		javax.servlet.jsp.JspFactory		__jspxFactory = null;
		javax.servlet.jsp.PageContext		pageContext = null;
		javax.servlet.http.HttpSession		session = null;
		javax.servlet.ServletContext		application = null;
		javax.servlet.ServletConfig			config = null;
		javax.servlet.jsp.JspWriter			out = null;
		java.lang.Object					page = this;
		javax.servlet.jsp.JspWriter			_jspx_out = null;


		try {

			__jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context and its writer exist,
			// so they precede any output.
			_pResponse.setContentType("text/html;charset=utf-8");
			// The arguments ask for no error page URL, a session, an 8192-byte buffer and
			// autoflush, so output beyond the buffer can be sent before the page finishes.
			pageContext = __jspxFactory.getPageContext(this, _pRequest, _pResponse,
			                                           null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the writer obtained here so the Throwable handler can return to it.
			_jspx_out = out;

			out.write("\r\n");

	// The conduit is fetched per request and supplies every localized string, variable, path and
	// modules URL used below.
	JSPConduit conduit = JSPConduit.getJSPConduit(_pRequest);

			out.write("\r\n");
			// With the flush flag true, buffered output is flushed before each include, so once
			// this line runs, later clearBuffer calls cannot withdraw what was already written.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("PKI/Resources_inc.jsp"),out,true);
			out.write("\r\n");
			out.write("\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// Exceptions thrown while the body is written are caught below, so a failure leaves a partial
	// page followed by a message rather than reaching the outer handler.
	try
	{

			out.write("<HTML>\r\n\t");
			out.write("<HEAD>\r\n\t\t");
			out.write("<TITLE>\r\n\t\t\t");
			// Each string goes through the conduit helper for where it lands: toDisplay for
			// element text, toScript inside the single-quoted alert argument, and toHTML for
			// attribute values.
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.Title")) );
			out.write("\r\n\t\t");
			out.write("</TITLE>\r\n\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("PKI/Styles_inc.jsp"),out,true);
			out.write("\r\n\r\n\t\t");
			out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
			out.write("<!--\r\n\t\t");
			out.write("-->\r\n\t\t");
			out.write("</STYLE>\r\n\r\n\t\t");
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("dev/OSScripts_inc.jsp"),out,true);
			out.write("\r\n\r\n\t\t");
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("PKI/MiscUtil_js.jsp"),out,true);
			out.write("\r\n\r\n\t\t");
			out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
			// Cancel reuses the same form but overwrites the hidden PKI.action value, which
			// otherwise stays CreateTrustedRoot, so the same submission carries 'cancel' instead.
			out.write("<!--\r\n\t\t\tfunction cancelBtnPressed()\r\n\t\t\t{\r\n\t\t\t\tdocument.MainForm['PKI.action'].value = 'cancel';\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
			out.write("\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Object.Name'].focus();\r\n\t\t\t}");
			// Fields are checked in the order name, container, file; the first empty one triggers
			// an alert, gets focus and stops the check. hasString is not defined in this script
			// block.
			out.write("\r\n\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Object.Name'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateTrustedRoot.Err.NoName")) );
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.MainForm['PKI.Object.Name'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Container.DN'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateTrustedRoot.Err.NoContainer")) );
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.MainForm['PKI.Container.DN'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Filename'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print( JSPConduit.toScript(conduit.string("PKI.CreateTrustedRoot.Err.NoFile")) );
			out.write("' );\r\n\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tdocument.MainForm['PKI.Filename'].focus();\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\treturn( true );\r\n\t\t\t}");
			out.write("\r\n\r\n\t\t\tfunction okBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
			// Submits only when isPageValid returns true; cancel skips validation entirely.
			out.write("\r\n\t\t\t\tif ( isPageValid() == false )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
			out.write("\r\n\r\n\t\t");
			out.write("//-->\r\n\t\t");
			out.write("</SCRIPT>\r\n\t");
			out.write("</HEAD>\r\n\r\n\t");
			out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t");
			out.write("\t");
			out.write("LINK=\"#000000\"\r\n\t\t");
			out.write("\t");
			out.write("VLINK=\"#000000\"\r\n\t\t");
			out.write("\t");
			out.write("ALINK=\"#000000\"\r\n\t\t");
			out.write("\t");
			// returnFromOS runs before handleOnLoad on load; it is not defined in this script
			// block.
			out.write("ONLOAD=\"returnFromOS();handleOnLoad()\">\r\n\r\n\t\t");

		// Builds the post target and stores it under formAction. For taskId T, User.context C and
		// PKI.GenErr E the result is "webacc?taskId=T&User.context=C&error=E". The parts are
		// joined unescaped, and the whole URL is HTML-escaped only when it is written into the
		// action attribute.
		conduit.set("formAction", conduit.plus(
			conduit.plus(
				conduit.plus(
					conduit.plus(
						conduit.plus("webacc?taskId=",conduit.var("taskId")
						),"&User.context="
					),conduit.var("User.context")
				),"&error="
			),conduit.var("PKI.GenErr")
		));

			out.write("\r\n\t\t");
			// multipart/form-data is required for the file input further down to send its
			// contents.
			out.write("<FORM\r\n\t\t\t\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\tenctype=\"multipart/form-data\"\r\n\t\t\t\taction=\"");
			out.print( JSPConduit.toHTML(conduit.var("formAction")) );
			out.write("\">\r\n\r\n\t\t\t");
			out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\t");
			out.write("name=\"PKI.action\"\r\n\t\t\t\t\t\t");
			out.write("value=\"CreateTrustedRoot\" />\r\n\r\n\t\t\t");
			out.write("<DIV class=\"head3b\">\r\n\t\t\t\t");
			out.write("<A href=\"javascript:runHelp( 'cs_troot_create.html' )\">\r\n\t\t\t\t\t");
			out.write("<IMG class=\"floatright\" border=\"0\" src=\"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/help.gif\" title=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Help.Alt")) );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Help.Alt")) );
			out.write("\" />\r\n\t\t\t\t");
			out.write("</A>\r\n\t\t\t\t");
			out.write("<IMG class=\"margin5r\" border=\"0\" src=\"");
			out.print( conduit.getModulesUrl() );
			out.write("/dev/images/dir/NDSPKI_Trusted_Root_Object.gif\" title=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.TrustedRootCertificatePage.DisplayName")) );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.TrustedRootCertificatePage.DisplayName")) );
			out.write("\" />\r\n\t\t\t\t");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.Heading")) );
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.Hint")) );
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.ObjectName.Label")) );
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV>\r\n\t   ");
			out.write("\t   ");
			out.write("<INPUT\ttype=\"text\"\r\n   ");
			out.write("\t\t   ");
			out.write("\t\t\t");
			out.write("name=\"PKI.Object.Name\"\r\n   ");
			out.write("\t\t   ");
			out.write("\t\t\t");
			out.write("size=\"40\"\r\n   ");
			out.write("\t   ");
			out.write("\t\t\t\t");
			out.write("value=\"");
			// The field is prefilled from the conduit variable of the same name, so a re-rendered
			// form shows the earlier value.
			out.print( JSPConduit.toHTML(conduit.var("PKI.Object.Name")) );
			out.write("\" />\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.Container.Label")) );
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV>\r\n\t   ");
			out.write("\t   ");
			out.write("<INPUT\ttype=\"text\"\r\n   ");
			out.write("\t\t   ");
			out.write("\t\t\t");
			out.write("name=\"PKI.Container.DN\"\r\n   ");
			out.write("\t\t   ");
			out.write("\t\t\t");
			out.write("size=\"40\"\r\n   ");
			out.write("\t   ");
			out.write("\t\t\t\t");
			out.write("value=\"");
			out.print( JSPConduit.toHTML(conduit.var("PKI.Container.DN")) );
			out.write("\" />\r\n\r\n\t\t\t\t");

				// These OS settings are placed in the conduit just before the dev/OS_inc.jsp
				// include, with OS.Control naming the container text field above, so they must
				// stay ahead of that include.
				conduit.set( "OS.History"      , "true"                   );
				conduit.set( "OS.TypeFilter"   , "NDSPKI:Trusted Root"    );
				conduit.set( "OS.Control"      , "PKI.Container.DN"       );
				conduit.set( "OS.CallBack"     , ""                       );
				conduit.set( "OS.IconName"     , "dev/images/dir/NDSPKI_Trusted_Root.gif" );

			out.write("\r\n\t\t\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("dev/OS_inc.jsp"),out,true);
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.CreateTrustedRoot.FileHint")) );
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
			out.write("<INPUT\ttype=\"file\"\r\n\t\t\t\t\t\t\t");
			out.write("name=\"PKI.Filename\"\r\n\t\t\t\t\t\t\t");
			// Browsers do not prefill file inputs, so unlike the two text fields the file must be
			// chosen again whenever the page is re-rendered.
			out.write("value=\"\"\r\n\t\t\t\t\t\t\t");
			out.write("size=\"50\" />\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV id=\"ButtonsDiv\" class=\"ruleabove\">\r\n\t\t\t\t");
			out.write("<A\thref=\"javascript: okBtnPressed()\">\r\n\t\t\t\t\t");
			out.write("<IMG title=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Ok.Alt")) );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Ok.Alt")) );
			out.write("\" border=0 src=\"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/");
			// PKI.Lang is used both as the directory and as the file suffix; for "en" the path
			// becomes /PKI/images/en/btnOk_en.gif.
			out.print( conduit.string("PKI.Lang") );
			out.write("/btnOk_");
			out.print( conduit.string("PKI.Lang") );
			out.write(".gif\" />");
			out.write("</A>\r\n\t\t\t\t");
			out.write("<A\thref=\"javascript: cancelBtnPressed()\">\r\n\t\t\t\t\t");
			out.write("<IMG class=\"margin5l\" title=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Cancel.Alt")) );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(conduit.string("PKI.Button.Cancel.Alt")) );
			out.write("\" border=0 src=\"");
			out.print( conduit.getModulesUrl() );
			out.write("/PKI/images/");
			out.print( conduit.string("PKI.Lang") );
			out.write("/btnCancel_");
			out.print( conduit.string("PKI.Lang") );
			out.write(".gif\" />");
			out.write("</A>\r\n\t\t\t");
			out.write("</DIV>\r\n\t\t");
			out.write("</FORM>\r\n\t\t");
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(_pRequest,_pResponse,conduit.getPath("dev/OSFooter_inc.jsp"),out,true);
			out.write("\r\n\t\t");
			out.write("\r\n\t");
			out.write("</BODY>\r\n");
			out.write("</HTML> ");


	} catch (Exception e) {
		// The trace goes to standard error, and the message is appended wherever output stopped,
		// possibly inside an open tag.
		e.printStackTrace();
	
			out.write("Exception occured processing JSP page");
	}

			out.write("\r\n");
		} catch (Throwable t) {
			// Returns to the writer captured at setup before clearing or reporting the failure.
			out = _jspx_out;
			// Only output still in the buffer can be discarded; a zero buffer size means the
			// writer is unbuffered and there is nothing to clear.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// If getPageContext itself failed, pageContext is null and nothing further is done
			// with the Throwable.
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// Runs on every path so the page context obtained from the factory is always returned
			// to it.
			if (__jspxFactory != null) __jspxFactory.releasePageContext(pageContext);
		}
	}


}
