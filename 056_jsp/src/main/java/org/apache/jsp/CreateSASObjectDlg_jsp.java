/*
 * Renders a dialog that asks for a value in the PKI.Selected.Server.DN field and posts it with the
 * action CreateSASObject, or with the action changed to cancel. A JSPConduit taken from the
 * request supplies localized strings, the modules URL and path resolution for included pages.
 * Resources, styles, utility and object-selector scripts are pulled in before the inline script
 * and the form. The OK link submits only after isPageValid passes, while Cancel rewrites the
 * hidden PKI.action field and submits with no checks. Exceptions inside the HTML body are logged
 * and replaced by a short message; earlier failures and non-Exception throwables go to the page
 * context handler.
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

public class CreateSASObjectDlg_jsp extends HttpJspBase {


    /**
     * Static and shared by all requests; within this class getIncludes is its only reader.
     */
    static private Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Turns &, <, >, double quote and single quote into entities so the value fits inside a quoted
     * HTML attribute; every other character is copied unchanged and null becomes "null". For
     * example, taskId=3&error=x is written as taskId=3&amp;error=x, which the browser decodes back
     * to the original URL.
     */
    private static String encodeAttribute(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }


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
      response.setContentType("text/html;charset=utf-8");
      // Same setup as the wizard page: no error page, session required, 8192-character buffer with
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
    JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\n");
      // Runs before any c.string lookup on this page.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
 	// Exceptions from here through </HTML> are caught below, printed, and followed by a short
 	// message appended to the partial markup; a failing include above this point escapes it and
 	// reaches the outer handler.
 	try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Title")));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      // Cancel overwrites the hidden PKI.action value, which otherwise posts as CreateSASObject,
      // and submits with no validation.
      out.write("<!--\r\n\t\t\tfunction cancelBtnPressed()\r\n\t\t\t{\r\n\t\t\t\tdocument.MainForm['PKI.action'].value = 'cancel';\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tdocument.MainForm['PKI.Selected.Server.DN'].focus();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t\tfunction isPageValid()\r\n\t\t\t{\r\n\t\t\t\t");
      // When the hasString check on the server field fails, isPageValid shows the NoServer text in
      // an alert and returns false, and okBtnPressed then returns without submitting.
      out.write("\r\n\t\t\t\tif ( hasString( document.MainForm['PKI.Selected.Server.DN'].value ) == false )\r\n\t\t\t\t{\r\n\t\t\t\t\talert( '");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.NoServer")));
      out.write("' );\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\r\n\t\t\t\treturn true;\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t\tfunction okBtnPressed()\r\n\t\t\t{\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif ( isPageValid() == false )\r\n\t\t\t\t\treturn;\r\n\r\n\t\t\t\tdocument.MainForm.submit();\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      // ONLOAD runs returnFromOS first, then handleOnLoad, which puts focus in the server DN
      // field.
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"returnFromOS();handleOnLoad()\">\r\n\r\n\t\t");

			// Nested c.plus calls, innermost first, take "webacc?taskId=" with taskId, then
			// "&User.context=", User.context, "&error=" and PKI.GenErr; unlike the wizard page, no
			// PKI.action goes into the URL, because the hidden field carries it.
			c.set("formAction", c.plus( c.plus( c.plus( c.plus( c.plus( c.plus("webacc?taskId=", c.var("taskId")),
																		"&User.context="), c.var("User.context")),
			                                                            "&error="), c.var("PKI.GenErr") ), "" ) );
		
      out.write("\r\n\t\t");
      out.write("<FORM\tname=\"MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // The URL holds & separators, so it passes through encodeAttribute before landing in the
      // double-quoted action attribute.
      out.print(encodeAttribute(c.var("formAction")));
      out.write("\">\r\n\r\n\t\t\t");
      out.write("<DIV class=\"head3b\">\r\n\t\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_sas_create.html' )\">\r\n\t\t\t\t\t");
      out.write("<IMG class=\"floatright\" border=\"0\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/help.gif\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Help.Alt")));
      out.write("\" />\r\n\t\t\t\t");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<IMG class=\"margin5r\" border=\"0\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/SAS_Service.gif\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Heading")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Heading")));
      out.write("\" />\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Heading")));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%;\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Server.Hint")));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateSASObjectDlg.Server.Label")));
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV>\r\n\t   \t   ");
      out.write("<INPUT\ttype=\"text\"\r\n\t\t\t   \t\t\tname=\"PKI.Selected.Server.DN\"\r\n\t\t\t   \t\t\tsize=\"45\"\r\n\t   \t\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t\t");
  // These selector settings must precede the OS_inc include below; OS.Control repeats
  // PKI.Selected.Server.DN, the name of the text input just written, tying the selector to that
  // field.
  c.set("OS.TypeFilter", "NCP Server"); c.set("OS.Control", "PKI.Selected.Server.DN");
													   c.set("OS.CallBack", ""); c.set("OS.History", "true");	
													   c.set("OS.IconName","dev/images/dir/NCP_Server.gif");
		
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("<DIV class=\"margintop2\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV id=\"ButtonsDiv\" class=\"ruleabove\">\r\n\t\t\t\t");
      out.write("<A\thref=\"javascript: okBtnPressed()\">\r\n\t\t\t\t\t");
      out.write("<IMG title=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Ok.Alt")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Ok.Alt")));
      out.write("\" border=0 src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/");
      // The language code appears twice, as folder and as file suffix: with PKI.Lang set to en,
      // the image is /PKI/images/en/btnOk_en.gif under the modules URL, and Cancel follows the
      // same pattern.
      out.print(c.string("PKI.Lang"));
      out.write("/btnOk_");
      out.print(c.string("PKI.Lang"));
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t\t");
      out.write("<A\thref=\"javascript: cancelBtnPressed()\">\r\n\t\t\t\t\t");
      out.write("<IMG class=\"margin5l\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Cancel.Alt")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("PKI.Button.Cancel.Alt")));
      out.write("\" border=0 src=\"");
      out.print(c.getModulesUrl());
      out.write("/PKI/images/");
      out.print(c.string("PKI.Lang"));
      out.write("/btnCancel_");
      out.print(c.string("PKI.Lang"));
      out.write(".gif\" />");
      out.write("</A>\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      // Action posted on the OK path; cancelBtnPressed replaces it with cancel before submitting.
      out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"PKI.action\"\r\n\t\t\t\t\t\tvalue=\"CreateSASObject\" />\r\n\r\n\t\t");
      out.write("</FORM>\r\n\t\t");
      // Written after </FORM>, so anything it outputs sits outside the form and is not posted with
      // it.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
} catch ( Exception e ) { e.printStackTrace();
      out.write("Exception occured processing JSP page");
 }
      out.write("\r\n");
    } catch (Throwable t) {
      // Clears only the unflushed part of the buffer, then passes the Throwable on; with
      // auto-flush, earlier output may already be sent.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
