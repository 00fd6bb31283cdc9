/*
 * Renders the page shown after a template has been created: a success message, one preview link,
 * download links for the template JSP and its XML file, and a notice. Every request value and
 * localized string comes from the JSPConduit bound to the request. Values placed in URLs pass
 * through urlEncode, and values placed in HTML pass through toHTML or toDisplay. The init() script
 * calls setHeader and setFooterButtons on the parent window, so the page only works inside a frame
 * that defines them. On any failure the buffered output is discarded and the error goes to the
 * page context, which is always released.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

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

public class TemplateBuilder_created_jsp extends HttpJspBase {

	private static java.util.Vector        includes;
	
	/**
	 * Returns the static includes vector, which all instances of this page share, as a List.
	 */
	public java.util.List                           getIncludes() { return includes; }

	/**
	 * Per-request entry point; the whole page is written in one pass to the page context's writer,
	 * top to bottom.
	 */
	public void _jspService(
			HttpServletRequest   request,
			HttpServletResponse  response)
					throws IOException, ServletException {

		HttpSession        session;
		ServletContext     application;
		ServletConfig      config;
		JspWriter          out          = null;
		PageContext        pageContext  = null;
		JspFactory         _JspFactory  = null;
		Object             page         = this;
		JspWriter          minoutput    = null;

		try {
			_JspFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The arguments are: no error-page URL, a session is required (one is created if
			// missing), an 8192-character output buffer, and autoflush, so the buffer is flushed
			// when full instead of raising an overflow error.
			pageContext = _JspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config      = pageContext.getServletConfig();
			session     = pageContext.getSession();
			// minoutput keeps the writer that belongs to this page context, so the catch block can
			// clear that same buffer.
			minoutput = out = pageContext.getOut();

			out.write("\r\n");
			// Both string tables must be loaded here, before any c.string lookup below, or those
			// lookups have no resources to resolve against.
			JSPConduit c = JSPConduit.getJSPConduit(request);c.stringTable("DevResources");c.stringTable("FwResources");
			out.write("\r\n\r\n");
			out.write("<HTML>\r\n");
			out.write("<HEAD>\r\n   ");
			out.write("<LINK rel='stylesheet' href='");
			out.print(c.getModulesUrl() + "/dev/css/hf_style.css" );
			out.write("'>\r\n   ");
			// preview() passes the plugin type as mode, prefixes the template name with "temp.",
			// and sends the current taskId as parentId.
			out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n      function preview()\r\n      {\r\n         window.open(\"webacc?mode=");
			out.print( JSPConduit.urlEncode(c.var("pluginType")) );
			out.write("&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
			out.print( JSPConduit.urlEncode(c.var("objectTypeName")) );
			out.write("&safeObjectTypeName=");
			out.print( JSPConduit.toHTML( c.var("safeObjectTypeName") ) );
			out.write("&templateName=temp.");
			out.print( JSPConduit.urlEncode(c.var("templateName")) );
			out.write("&parentId=");
			out.print( JSPConduit.urlEncode(c.var("taskId")) );
			// Unlike preview(), pagePreview() fixes mode to "page" and sends no template name.
			out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\r\n      }\r\n      function pagePreview()\r\n      {\r\n         window.open(\"webacc?mode=page&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
			out.print( JSPConduit.urlEncode(c.var("objectTypeName")) );
			out.write("&parentId=");
			out.print( JSPConduit.urlEncode(c.var("taskId")) );
			// The footer flags are combined with bitwise OR, so both the close and back buttons
			// are shown.
			out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\r\n      }\r\n      function init()\r\n      {\r\n         parent.setFooterButtons(parent.closeButton | parent.backButton);\r\n         parent.setHeader(\"");
			out.print( c.string("TemplateBuilder.title") );
			out.write("\", \"");
			out.print( c.string("TemplateBuilder.PreviewAndDownload") );
			out.write("\");\r\n      }\r\n   ");
			out.write("</SCRIPT>\r\n   ");
			out.write("<TITLE>");
			out.print( c.string("ProductName") );
			out.write("</TITLE>\r\n");
			out.write("</HEAD>\r\n\r\n");
			out.write("<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\r\n");
			out.write("<FORM name=\"templateForm\" method=post action=\"webacc\" >\r\n\r\n   ");
			out.write("<!-- System Variables -->\r\n   ");
			// These hidden fields carry the object type, task and template name into the next
			// post; the template name goes out under the field name "merge".
			out.write("<INPUT type=hidden name=\"objectTypeName\" value=\"");
			out.print( JSPConduit.toHTML( c.var("objectTypeName") ) );
			out.write("\">\r\n   ");
			out.write("<INPUT type=hidden name=\"taskId\"         value=\"");
			out.print( JSPConduit.toHTML(c.var("taskId")) );
			out.write("\">\r\n   ");
			out.write("<INPUT type=hidden name=\"merge\"          value=\"");
			out.print( JSPConduit.toHTML(c.var("templateName")) );
			out.write("\">\r\n   ");
			out.write("<input type=hidden name=\"error\"          value=\"dev.GenErr\">\r\n\r\n\r\n   ");
			out.write("<TABLE>\r\n      ");
			out.write("<TR>\r\n         ");
			out.write("<TD>");
			out.write("<IMG src=\"");
			out.print( c.getModulesUrl() + "/dev/images/success32.gif" );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(c.string("Success")) );
			out.write("\" title=\"");
			out.print( JSPConduit.toDisplay(c.string("Success")) );
			out.write("\" border=0>");
			out.write("</TD>\r\n         ");
			out.write("<TD>");
			out.print( c.string("TemplateBuilder.templateCreated") );
			out.write("</TD>\r\n      ");
			out.write("</TR>\r\n   ");
			out.write("</TABLE>");
			out.write("<BR>\r\n\r\n\r\n   ");
			// A preview link appears only when client equals DeviceType or is literally "default".
			// For example, client "default" with any DeviceType gets a link. A pluginType of
			// "page" then chooses pagePreview(), and any other value chooses preview().
			if (c.var("client").equals(c.var("DeviceType")) || c.var("client").equals("default")) {
				if (c.var("pluginType").equals("page")) {
					out.write("\r\n         ");
					out.write("<A href=\"#\" onClick=\"pagePreview(); return false;\">");
					out.print( c.string("TaskBuilder.PreviewPageLink") );
					out.write("</A>");
					out.write("<BR>\r\n      ");
				}
				else {
					out.write("\r\n         ");
					out.write("<A href=\"#\" onClick=\"preview(); return false;\">");
					out.print( c.string("TaskBuilder.PreviewTaskLink") );
					out.write("</A>");
					out.write("<BR>\r\n      ");
				}
			}
			out.write("\r\n\r\n   ");
			// Both download links target the frame named "Empty". The template link appends ".jsp"
			// to templateName, while xmlName is used exactly as stored.
			out.write("<A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
			out.print( JSPConduit.urlEncode(c.var("templateName")) );
			out.write(".jsp\" target=\"Empty\">");
			out.print( c.string("TaskBuilder.DownloadTemplateLink") );
			out.write("</A>");
			out.write("<BR>\r\n   ");
			out.write("<A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
			out.print( JSPConduit.urlEncode(c.var("xmlName")) );
			out.write("\" target=\"Empty\">");
			out.print( c.string("TaskBuilder.DownloadXmlLink") );
			out.write("</A>");
			out.write("<BR>");
			out.write("<BR>\r\n\r\n   ");
			out.write("<TABLE>\r\n      ");
			out.write("<TR>\r\n         ");
			out.write("<TD valign=\"top\">");
			out.write("<IMG src=\"");
			out.print( c.getModulesUrl() + "/fw/images/notice_status16.gif" );
			out.write("\" alt=\"");
			out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
			out.write("\" title=\"");
			out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
			out.write("\" border=0>");
			out.write("</TD>\r\n         ");
			out.write("<TD class=smalltext2c>");
			out.print( c.string("TaskBuilder.PreviewNotice") );
			out.write("</TD>\r\n      ");
			out.write("</TR>\r\n   ");
			out.write("</TABLE>");
			out.write("<BR>\r\n\r\n");
			out.write("</FORM>\r\n");
			out.write("</BODY>\r\n");
			out.write("</HTML>\r\n");
		}
		catch (Throwable t) {
			// The buffer is cleared only when output is buffered, so a half-written page is
			// dropped before handlePageException reports the error. If the failure came before the
			// page context existed, nothing further is done with it.
			out = minoutput;
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}

			if (pageContext != null) { 
				pageContext.handlePageException(t);
			}
		}
		finally {
			// This guard is needed because the factory is null when getDefaultFactory itself
			// failed. Otherwise the context is released after both success and failure.
			if (_JspFactory != null) {
				_JspFactory.releasePageContext(pageContext);
			}
		}

	}

}
