/*
 * Renders the placeholder DSRepair panel as an HTML page. Its title and background color come from
 * the request's JSPConduit, its head pulls in the shared content, style and script includes plus
 * this panel's own script, and its body holds only a form of hidden variables. The conduit is
 * fetched once, tagged with this panel's ID, and then read by every later step. Exceptions inside
 * the page markup are reported as a text line, and anything else goes to the page-context handler.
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
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairEmpty_jsp extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Static, so one reference is shared by every instance; getIncludes returns it as is.
     */
    private static  java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            // Requests no error page, a session, an 8192-character buffer and auto-flush; all
            // output below goes to the writer taken from this context.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");
            
JSPConduit c = JSPConduit.getJSPConduit(request);
// Stored before the definitions include runs, so that include and the later ones find this panel's
// ID on the conduit if they read it.
c.set("DSRepair.PanelID", "DSRepair.DSRepairEmpty");

            out.write('\r');
            out.write('\n');
            // The final true flushes the buffered output before the include, so everything written
            // up to here goes to the response and can no longer be cleared by the Throwable
            // handler below.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

try {
	
            out.write("<HTML>\r\n\t");
            out.write("<HEAD>\r\n\t\t");
            out.write("<TITLE>\r\n\t\t\t");

			out.print(c.string("DSRepair.Empty.Title"));
			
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
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairEmpty_js.jsp"), out, true);
            out.write("\r\n\t\t\t//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\t");
            out.write("</HEAD>\r\n\r\n\r\n\t");
            out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");

			out.print(c.string("DSRepair.Common.BackgroundColor"));
			
            out.write("\"\r\n\t\t\tonLoad=\"initializeEmptyPanel()\">\r\n\t\t");
            // An onSubmit that returns false stops the browser's own submission, such as pressing
            // Enter; a script that calls submit() on the form is not blocked by it.
            out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            out.write("</FORM>\r\n\t");
            out.write("</BODY>\r\n");
            out.write("</HTML> ");

}
catch (Exception e) {
	// Only Exceptions land here: the part of the page already written stays, with the message line
	// appended, while an Error skips this and reaches the outer handler.
	e.printStackTrace();
	
            out.write("Exception occured processing JSP page");

}

            out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
            out.write(' ');
            out.write('\r');
            out.write('\n');
        } catch (Throwable t) {
            // Falls back to the page's own writer, then drops only what is still buffered; output
            // already flushed by an include stays sent.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and failure alike, so the page context is returned to the factory on
            // every request.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
