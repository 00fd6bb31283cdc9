/*
 * Renders the log file options panel as HTML. It first tags the request's conduit with a panel ID.
 * It then writes a page that pulls in shared definitions, content, styles, scripts, hidden
 * variables, an error display and a dump section through includes. The form holds the log file
 * name and size fields, the current size, append/overwrite radios and empty/start/stop checkboxes,
 * prefilled from conduit variables. Exceptions while writing the body are printed and replaced by
 * a short message, while other throwables clear the buffer and go to the page context. The page
 * context is released at the end in every case.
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
 * Runs as a servlet through HttpJspBase, with the container calling _jspService once per request,
 * so per-request state lives only in that method's locals.
 */
public class DSRepairLogFileOptions_jsp extends HttpJspBase {

  /**
   * Static, so one list is shared by every instance of the page, and getIncludes hands out this
   * same reference rather than a copy.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Gets a page context, writes markup and conduit values in document order, and lets each include
   * write into the same writer at the point it is called.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // These locals are set to null before the try so that the catch and finally blocks can
        // test what was actually obtained before a failure.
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
            // Set before the page context creates its writer, because the response charset is
            // fixed once a writer is obtained, and later changes would not make the output UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-byte buffer and
            // autoflush on, so output is buffered until it fills or an include flushes it.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the outer catch can restore it before clearing the
            // buffer.
            _jspx_out = out;

	// The conduit supplies the variables, localized strings and include paths used by every later
	// step of this page.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Set before the first include so that every included page is dispatched after the panel ID is
	// already in place.
	c.set("DSRepair.PanelID","DSRepair.DSRepairLogFileOptions");
            out.write("\r\n");
            // With flush set to true the buffer is flushed before dispatch, so everything written
            // up to here is committed and cannot be cleared by the outer catch.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// This inner try catches any Exception from the page body, so such failures end with a message
// instead of the page context's error handling, and the trailing output after the catch still
// runs.
try {

            out.write("<HTML>\r\n\t");
            out.write("<HEAD>\r\n\t\t");
            out.write("<TITLE>\r\n\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Title"));
            out.write("\r\n\t\t");
            out.write("</TITLE>\r\n\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
            out.write("<!--\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            // Placed between the script comment markers, so whatever this include writes becomes
            // the body of the SCRIPT element.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairLogFileOptions_js.jsp"), out, true);
            out.write("\r\n\t\t\t");
            out.write("//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\t");
            out.write("</HEAD>\r\n\r\n\r\n\t");
            out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
            out.print(c.string("DSRepair.Common.BackgroundColor"));
            out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
            out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
            out.print(c.var("DSRepair.ActionURL"));
            // Returning false blocks the browser's own submit from Enter or a submit button, but a
            // form.submit() call from script does not fire this handler.
            out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
            out.write("\r\n\t\t\t");
            out.write("<INPUT type=\"hidden\" name=\"ShowTimeStamps\" value=\"");
            // toTag is used for values written inside a quoted attribute; ShowTimeStamps is
            // carried forward in a hidden field so it comes back on the next post.
            out.print( JSPConduit.toTag( c.var("ShowTimeStamps") ) );
            out.write("\" />\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n\t\t\t");

	// completion notice once the options have been saved
	if ("true".equals(c.var("DSRepair.LogFileOptionComplete"))) {

            // Reached only when the variable is exactly the string "true"; calling equals on the
            // literal means a null variable gives false instead of throwing.
            out.write("\r\n\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t");
            out.write("<IMG\r\n\t\t\t\t\t\theight=\"32\"\r\n\t\t\t\t\t\twidth=\"32\"\r\n\t\t\t\t\t\talign=\"absmiddle\"\r\n\t\t\t\t\t\tsrc=\"");
            // The image URL is the modules URL followed by a fixed path, so it depends on
            // getModulesUrl having no trailing slash.
            out.print(c.getModulesUrl());
            out.write("/DSRepair/images/DSRepairCompleted.gif\"\r\n\t\t\t\t\t\ttitle=\"");
            // toHTML escapes the localized text because it lands in an attribute, and the same
            // string fills both title and alt.
            out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Completed")));
            out.write("\"\r\n\t\t\t\t\t\talt=\"");
            out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Completed")));
            out.write("\"/>\r\n\t\t\t\t\t");
            out.write("<SPAN class=\"head3a\">\r\n\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Completed"));
            out.write("\r\n\t\t\t\t\t");
            out.write("</SPAN>\r\n\r\n\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.OptionsSaved"));
            out.write("\r\n\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t");
            out.write("<BR />");
            out.write("<BR />\r\n\t\t\t");

	}

            out.write("\r\n\t\t\t");

	// description
            out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
            out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Header"));
            out.write("\r\n\t\t\t\t");
            out.write("</DIV>\r\n\t\t\t");
            out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("<BR />\r\n\t\t\t");
            out.write("<TABLE cellpadding=0 cellspacing=0>\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>");
            out.print(c.string("DSRepair.LogFileOptions.FileName"));
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD>&nbsp;&nbsp;");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\t\t\tname=\"logFileName\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
            // Prefills the field with the current log file name, escaped for the attribute so
            // quotes in the name cannot end the value early.
            out.print( JSPConduit.toTag( c.var( "DSRepair.LogFileName" ) ) );
            out.write("\"\r\n\t\t\t\t\t\t\t\tsize=40 />\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>");
            out.print(c.string("DSRepair.LogFileOptions.MaxSize"));
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD />\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\t\t\t\tname=\"logFileSize\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
            // The size field is followed by the KB label, so the value is read as kilobytes.
            out.print( JSPConduit.toTag( c.var( "DSRepair.LogFileSize" ) ) );
            out.write("\"\r\n\t\t\t\t\t\t\t\t\tsize=40 />\r\n\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.KB"));
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>");
            out.print(c.string("DSRepair.LogFileOptions.CurrentSize"));
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD />\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            // Shows the size only when it is neither equal to c.var("null") nor empty. For
            // example, "120" prints "120" then the KB label, and "" prints the bracketed unknown
            // string instead.
            if (!c.var( "null" ).equals(c.var("DSRepair.LogFileCurrentSize"))
			&& !"".equals(c.var("DSRepair.LogFileCurrentSize"))) {
            out.write("\r\n\t\t\t\t\t\t\t\t");
            // toHTML here because the value goes into element text rather than an attribute.
            out.print( JSPConduit.toHTML( c.var( "DSRepair.LogFileCurrentSize" ) ) );
            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.KB"));
            out.write("\r\n\t\t\t\t\t\t\t");

			} else {

            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.Common.BracketedUnknown"));
            out.write("\r\n\r\n\t\t\t\t\t\t\t");
	}
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t");
            out.write("</TR>\r\n\t\t\t");
            out.write("</TABLE>\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("<BR />\r\n\t\t\t");
            out.write("<DIV class=\"tablesubhead1\">\r\n\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.FileOutputOptions"));
            out.write("\r\n\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t");
            out.write("</DIV>\r\n\r\n\t\t\t");
            out.write("<TABLE>\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            // Append is always written as checked. The overwrite radio below adds checked only
            // when the option is "overwrite", and because both share the name LogFileOptions, the
            // browser keeps just one selected, the later one.
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\tname=\"LogFileOptions\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"append\"/>\r\n\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Append"));
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            // Always rendered unchecked; its value is posted only if the user ticks it.
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\tname=\"LogFileEmpty\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"LogFileEmpty\"/>\r\n\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Empty"));
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\t\t");
            if ("overwrite".equals(c.var("DSRepair.LogFileOption"))) {
            out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
            }
            out.write("\r\n\t\t\t\t\t\t\t\t\tname=\"LogFileOptions\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"overwrite\"/>\r\n\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Overwrite"));
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\r\n\t\t\t\t\t");
            out.write("<TD />\r\n\r\n\t\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t\t");
            out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
            // A state of "start" means logging is running, so a Stop checkbox is offered. Any
            // other value, including null, offers Start, and the two use different names so the
            // posted field shows which action was chosen.
            if ( "start".equals( c.var("DSRepair.LogFileState") ) ) {
            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\t\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\t\tname=\"LogFileStop\"\r\n\t\t\t\t\t\t\t\t\t\tvalue=\"LogFileStop\"/>\r\n\t\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Stop"));
            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\r\n\t\t\t\t\t\t\t");
            } else {
            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.write("<INPUT\r\n\t\t\t\t\t\t\t\t\t\ttype=\"checkbox\"\r\n\t\t\t\t\t\t\t\t\t\tname=\"LogFileStart\"\r\n\t\t\t\t\t\t\t\t\t\tvalue=\"LogFileStart\"/>\r\n\t\t\t\t\t\t\t\t");
            out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t\t\t");
            out.print(c.string("DSRepair.LogFileOptions.Start"));
            out.write("\r\n\t\t\t\t\t\t\t\t");
            out.write("</SPAN>\r\n\t\t\t\t\t\t\t");
            }
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</NOBR>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("</TR>\r\n\t\t\t");
            out.write("</TABLE>\r\n\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // The dump include is the last thing written inside the form, after all the visible
            // option controls.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            out.write("</FORM>\r\n\t");
            out.write("</BODY>\r\n");
            out.write("</HTML> ");

}
catch (Exception e)
{

// The trace goes to standard error. Since the includes above flushed, the message is appended
// after whatever partial HTML was already sent.
e.printStackTrace();

            out.write("Exception occured processing JSP page");

}

            // Written after the inner try, so this trailing whitespace also follows the exception
            // message.
            out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
            out.write("\r\n");
        } catch (Throwable t) {
            // Restores the writer obtained from the page context, in case out had been replaced.
            out = _jspx_out;
            // clearBuffer drops only output that has not been flushed; anything committed by an
            // include with flush stays with the client.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the throwable to the page context, which was created with no error page URL.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs after success and failure alike so the page context is returned to the factory;
            // the null check covers a failure before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
  }
}
