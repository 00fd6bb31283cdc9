/*
 * Renders the server-mode panel as an HTML page with a form holding two radio buttons in the
 * "ServerMode" group; the page text, background colour and form action come from the JSPConduit
 * taken from the request. Shared definitions, common content, styles, scripts, the panel's own
 * script, hidden variables, error display and a dump section are pulled in by includes at fixed
 * points. An inner try catches any Exception thrown while writing the document, prints its stack
 * trace and appends a fixed message after whatever markup was already written. Throwables that
 * escape it reach the outer catch, which clears the unsent buffer and passes them to the page
 * context, and the finally block releases that context.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairServerMode_jsp extends HttpJspBase {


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
            // The arguments ask for no error page URL, a session, an 8192-byte buffer and
            // auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept so the outer catch can reset out to this writer before clearing its buffer.
            _jspx_out = out;

      out.write("\r\n");

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Set before any include runs, so pages included later in this request see the panel ID if
	// they read it.
	c.set("DSRepair.PanelID", "DSRepair.DSRepairServerMode");

      out.write("\r\n");
      // With flush set to true, the buffered output is written to the client before the include,
      // so text written before this point can no longer be removed by clearBuffer.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Only Exceptions thrown from here to the closing HTML tag are caught below. Markup already
// written stays in the page, and the error text follows it.
try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(c.string("DSRepair.ServerMode.Title") );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // The panel's script is written between HTML comment markers inside the SCRIPT element.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairServerMode_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("DSRepair.Common.BackgroundColor") );
      // The body's onKeyDown and onLoad handlers call onKeyDown_Accelerator and
      // setFocusAndInitializeForm by name, so the scripts written into the head must define them.
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(c.var("DSRepair.ActionURL") );
      // Returning false from onSubmit blocks the browser's own submission, so posting to the
      // action URL can only happen from script.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write(" \t\t\t\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.ServerMode.Header"));
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      // The first radio button is always written with the checked attribute.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\tname=\"ServerMode\"\r\n\t\t\t\t\t\tvalue=\"serverAllNAs\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.ServerMode.ServerAllNAs") );
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");

							// The second button also gets checked when the hidden repair mode
							// equals "serverNAsOnThisServer". Because the HTML parser keeps only
							// the last checked radio in a group, that value selects this button,
							// and any other value leaves the first one selected. Calling equals on
							// the literal keeps a null value from throwing.
							if (   ("serverNAsOnThisServer").equals(c.var("DSRepair_Hidden_RepairMode")))
							{
                                
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");

							}

                             
      out.write("\r\n\t\t\t\t\t\tname=\"ServerMode\"\r\n\t\t\t\t\t\tvalue=\"serverNAsOnThisServer\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.ServerMode.ServerNAsOnThisServer") );
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
}
catch (Exception e) {
	 
	 // The stack trace goes to standard error, and the page only gets the fixed message.
	 e.printStackTrace(); 
	 out.write("Exception occured processing JSP page"); 
	
}
      // Written whether or not the inner try caught an exception.
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch (java.lang.Throwable t) {
	out = _jspx_out;
	// Only output that is still buffered can be cleared here. Output already flushed by an include
	// stays with the client.
	if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	return;
    } finally {
	// Runs on every path, including the early return after handlePageException.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

    }

}
