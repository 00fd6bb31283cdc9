/*
 * Renders the HTML panel for choosing a synchronization mode: six radio buttons share the name
 * SyncMode inside a form whose action URL comes from a conduit variable. _jspService gets a page
 * context, fetches the per-request JSPConduit, records the panel ID in it, and then writes the
 * page. Shared fragments for definitions, content, styles, scripts, hidden variables, error
 * display and the final dump are resolved with c.getPath and included inline, in page order, into
 * the same writer. Labels come from c.string lookups, and the pre-selected button depends on
 * c.var("DSRepair_Hidden_RepairMode"). Exceptions while building the markup are reported inline,
 * and any other Throwable goes to the outer handler.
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

public class DSRepairSyncMode_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Holds every local as null before the try so that the catch and finally blocks can test what
     * was actually obtained before a failure.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory      factory = null;
        PageContext        pageContext = null;
        HttpSession     session = null;
        ServletContext  application = null;
        ServletConfig   config = null;
        JspWriter       out = null;
        Object          page = this;
        JspWriter       _jspx_out = null;


        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments set no error page, require a session, give an 8192-character buffer
            // and turn on auto-flush. Once the buffer fills, output goes to the client, so a later
            // clearBuffer can only drop what has not yet been flushed.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // The panel ID is set before any include runs, so each included fragment executes with this
      // value already in the conduit.
      c.set("DSRepair.PanelID", "DSRepair.DSRepairSyncMode");
      out.write("\r\n");
      // Each include writes its fragment into the current out with a flush first. Output therefore
      // follows call order: the definitions come before the DOCTYPE.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// This inner block covers only the HTML document. An Exception here ends the page early but still
// lets the trailing writes after it run.
try {
			out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(c.string("DSRepair.SyncMode.Title"));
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
      // The page-specific script is included inside an HTML comment within the SCRIPT element. The
      // validateNavWithRB and setFocusAndInitializeForm handlers used below are expected to come
      // from this include or the common scripts.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairSyncMode_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("DSRepair.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(c.var("DSRepair.ActionURL"));
      // onSubmit returns false, so the browser never submits the form on its own. Any post to the
      // action URL has to be started by script.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      // Hidden variables are written inside the FORM, so they travel with it whenever the form is
      // posted.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write(" \t\t\t\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.Header"));
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      // The syncAll button is always written with checked, whatever the hidden repair mode holds.
      // The other five add checked only when their value matches.
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncAll\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncAll"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      // The literal is on the left, so a null from c.var gives false rather than an exception. For
      // example, a hidden mode of "syncTime" adds checked only to the fifth button. A value that
      // matches none of them leaves syncAll as the only checked one.
      if ("syncSelect".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncSelect\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncSelect"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("syncReportThis".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncReportThis\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncReportThis"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("syncReportAll".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncReportAll\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncReportAll"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("syncTime".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncTime\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncTime"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("syncImmediate".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SyncMode\"\r\n\t\t\t\t\t\tvalue=\"syncImmediate\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SyncMode.SyncImmediate"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // The dump fragment is included last, inside the FORM just before it closes, so anything it
      // writes becomes part of the form.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
}catch(Exception e){
e.printStackTrace();
out.write("Exception occured processing JSP page");
}
      // Runs whether or not the inner catch fired, so this trailing whitespace ends every
      // response.
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
        } catch( Throwable t ) {
            // Goes back to the writer first taken from the page context before clearing. The
            // buffer is cleared only when buffering is on (size not zero), so discarded output
            // never includes already-flushed content.
            out = _jspx_out;
            if ( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();
            if ( pageContext != null ) pageContext.handlePageException(t);
        } finally {
            // Always returns the page context to the factory, even after an exception. The null
            // check covers a failure before the factory was obtained.
            if ( factory != null ) factory.releasePageContext(pageContext);
        }
    }
}
