/*
 * Renders a DSRepair page whose body has no visible content. It sets no-cache headers, records its
 * panel ID in the request's JSPConduit, and pulls in the shared definition, content, style, script
 * and hidden-variable includes. The result is a form with no action that only its onLoad script
 * acts on.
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
 * Renders an empty DSRepair page.
 */
public class DSRepairEmptyPage_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * The structure matches the other DSRepair pages: an outer try sets up the page context and
     * handles any Throwable, and an inner try wraps the HTML. The finally block releases the
     * context.
     */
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
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

    JSPConduit c = JSPConduit.getJSPConduit(request);

    response.setHeader("Expires","Tues, 01 Jan 1980 00:00:00 GMT");  		
    response.setHeader("Pragma", "no-cache");
    // The panel ID is stored before the definitions include runs.
    c.set("DSRepair.PanelID", "DSRepair.DSRepairEmptyPage");
    
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
            // If an Exception is thrown while the HTML is written, its trace is logged and a fixed
            // message is appended to the markup already sent.
            try {
                out.write("<HTML>\r\n\t");
                out.write("<HEAD>\r\n\t\t");
                out.write("<TITLE>\r\n\t\t\t");
                out.print(c.string("DSRepair.EmptyPage.Title"));
                out.write("\r\n\t\t");
                out.write("</TITLE>\r\n");
                out.write("\t\t\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
                out.write("\r\n");
                out.write("\r\n\t\t");
                out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
                out.write("<!--\r\n\t\t\t\t");
                out.write(" \r\n\t\t\t\t");
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairEmptyPage_js.jsp"), out, true);
                out.write("\r\n\t\t\t//-->\r\n\t\t");
                out.write("</SCRIPT>\r\n\t");
                out.write("</HEAD>\r\n");
                out.write("\r\n\t");
                // The body's only behavior is the onLoad call to initializeEmptyPage.
                out.write("<BODY\r\n\t\t\ttext=\"#000000\"\r\n\t\t\tlink=\"#000000\"\r\n\t\t\tvlink=\"#000000\"\r\n\t\t\talink=\"#000000\"\r\n\t\t\tbgcolor=\"");
                out.print(c.string("DSRepair.Common.BackgroundColor"));
                out.write("\"\r\n\t\t\tonLoad=\"initializeEmptyPage()\">\r\n\t\t");
                // The action is empty and onSubmit returns false, so the browser never posts this
                // form by itself.
                out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
                // The hidden variables are written inside the form, so they are part of
                // DSRepair_MainForm.
                JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
                out.write("\r\n\t\t");
                out.write("</FORM>\r\n\t");
                out.write("</BODY>\r\n");
                out.write("</HTML> ");
            } catch (Exception e) {
                e.printStackTrace();
                out.write("Exception occured processing JSP page");
            }
            out.write("\r\n");
            out.write("\r\n\r\n\r\n\t\t\t\t\t\t   ");
            out.write(" \r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {
            // The page context is returned to the factory on every path, including after an error.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
