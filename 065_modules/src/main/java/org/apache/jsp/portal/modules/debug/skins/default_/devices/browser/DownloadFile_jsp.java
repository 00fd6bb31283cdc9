/*
 * Renders a test page of download links, each aimed at the fw.DownloadFile task with a different
 * file parameter, and each labelled to succeed except one that should fail. _jspService gets a
 * per-request conduit and loads two string tables. It stores the debugMime and debugFile values
 * that it reads back while writing the last link, then streams fixed HTML with request values
 * escaped for where they land. Output goes through a buffered JspWriter; any failure other than
 * SkipPageException clears the buffer and goes to the page context, which is always released.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.browser;

import com.novell.nps.utils.Utils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class DownloadFile_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset is set before getPageContext obtains the writer, so UTF-8 applies to
      // everything written below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for a session, an 8192-character buffer and auto-flush, with no error
      // page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit  c = JSPConduit.getJSPConduit(request);
	// Both tables are loaded before the c.string lookups for the OK button near the end of the
	// page.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>Download File</TITLE>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form name=\"DownloadFileForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"fw.HomePage\">\n   <input type=hidden name=\"merge\" value=\"fw.HomePage\">\n   <input type=hidden name=\"User.context\" value=\"");
      // User.context lands inside an attribute value here, hence HTML escaping, while every link
      // below URL-encodes it.
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   \n   <BR><FONT size=+1 color=#000080><B>This page is for testing downloading a file.</B></FONT><BR><BR>\n");
      out.write("   ");
      // These values must be set before the fourth link reads them back through c.var.
      c.set("debugMime","text/html");
      c.set("debugFile", "iManager.html");
      out.write("\n   <a href=\"webacc/");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("/eMFrame/iManager.xml?User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&taskId=fw.DownloadFile&file=portal/modules/base/install/iManager.xml\">Download iManager.xml (Should succeed)</a><br>\n   <a href=\"webacc/");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("/eMFrame/");
      // This file name is URL-encoded with Utils rather than JSPConduit, and it is shown as link
      // text through toDisplay.
      out.print(Utils.urlEncode(c.var("russianfilename")));
      out.write("?User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&taskId=fw.DownloadFile&file=");
      out.print(Utils.urlEncode(c.var("russianfilename")));
      out.write("\">Download ");
      out.print(JSPConduit.toDisplay(c.var("russianfilename")));
      out.write(" (Should succeed)</a><br>\n   <a href=\"webacc/");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      // The third link points file at WEB-INF/invalid.txt and is labelled to fail.
      out.write("/eMFrame/invalid.txt?User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&taskId=fw.DownloadFile&file=WEB-INF/invalid.txt\">Download invalid.txt (Should fail)</a><br>\n   <a href=\"webacc/");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("/eMFrame/");
      // Any %2e in the encoded name is turned back into a dot, so an encoded iManager%2ehtml would
      // appear as iManager.html, both in the path and in the file parameter.
      out.print(JSPConduit.replaceWith(JSPConduit.urlEncode(c.var("debugFile")),"%2e","."));
      out.write("?User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&taskId=fw.DownloadFile&mimetype=");
      out.print(Utils.urlEncode(c.var("debugMime")));
      // Unlike the other links, this file value begins with a slash, and a mimetype parameter
      // travels with it.
      out.write("&file=/");
      out.print(JSPConduit.replaceWith(JSPConduit.urlEncode(c.var("debugFile")),"%2e","."));
      out.write("\">Download iManager.html (with mime type specified) (Should succeed)</a><br>\n   <INPUT type=image name=\"OK\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>\n   </FONT>\n</form>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed without further output. Anything else discards unflushed
      // buffered output so the error handling starts clean, then handlePageException takes over.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
