/*
 * Renders the schema repair mode page as HTML: the title, shared content, styles and scripts are
 * pulled in from include pages, then a form of radio buttons named SchemaMode is written. Every
 * label and colour is a string fetched by key through the per-request JSPConduit, and the option
 * to pre-check is read from its DSRepair_Hidden_RepairMode variable. The Netware variable decides
 * whether a post-NW5 update option appears. The DSRepair_Hidden_Advanced variable decides between
 * an epoch option and a link to the advanced panel. The form carries from four to six radios.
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

public class DSRepairSchemaMode_jsp extends HttpJspBase {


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
            // The content type and charset are set before the page context hands out its writer,
            // so the writer encodes output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is needed, an 8192-character buffer,
            // and autoflush on. The buffer is what lets the outer catch discard output that has
            // not yet been sent.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The original writer is kept so the outer catch can go back to it even if out has
            // been reassigned.
            _jspx_out = out;

            out.write("\r\n");


    // The panel id is stored before the first include, so it is already in place when the included
    // pages run.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    
    // Set the PanelID
    c.set("DSRepair.PanelID", "DSRepair.DSRepairSchemaMode"); 


            out.write("\r\n");
            // The final true flushes out before including. Everything written so far is sent at
            // that point and can no longer be cleared by the outer catch.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// Any Exception in the page body is handled here, not by the outer handler. Errors and other
// Throwables still go to the outer catch.
try {

    out.write("<HTML>\r\n\t");
    out.write("<HEAD>\r\n\t\t");
    out.write("<TITLE>\r\n\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.Title"));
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
 JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairSchemaMode_js.jsp"), out, true);
    out.write("\r\n\t\t\t//-->\r\n\t\t");
    out.write("</SCRIPT>\r\n\t");
    out.write("</HEAD>\r\n\r\n\r\n\t");
    out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
    out.print(c.string("DSRepair.Common.BackgroundColor"));
    // The onKeyDown and onLoad handlers name script functions that must exist once the page loads.
    out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
    // onSubmit returning false stops the browser from posting the form on its own, so posting to
    // DSRepair.ActionURL is left to script.
    out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
    out.print(c.var("DSRepair.ActionURL"));
    out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
 JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
    out.write("\r\n\t\t\t");
 JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
    out.write("\r\n\r\n\r\n\t\t\t");
    out.write("\r\n\t\t\t");
    out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
    out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.Header"));
    out.write("\r\n\t\t\t\t");
    out.write("</DIV>\r\n\t\t\t");
    out.write("</SPAN>\r\n\r\n\r\n\t\t\t");
    out.write("\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t");
    // This first radio is written with checked no matter what the hidden repair mode holds.
    out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaRequestFromTree\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.RequestFromTreeLabel"));
    out.write("\r\n\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t");
    out.write("</NOBR>\r\n\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t");
    out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
 	// The literal comes first, so an absent variable simply leaves the radio unchecked. For
 	// example, a RepairMode of "schemaResetLocal" adds checked here and to no other later radio.
 	if ( "schemaResetLocal".equals( c.var( "DSRepair_Hidden_RepairMode" ) ) ) { 
    out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
 	} 
    out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaResetLocal\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.ResetLocalLabel"));
    out.write("\r\n\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t");
    out.write("</NOBR>\r\n\r\n\t\t\t");
 	// Unlike the other tests, this calls equals on the variable itself. The radio is written only
 	// when Netware is exactly "1". Any other value drops it, so the form has one fewer SchemaMode
 	// choice.
 	if(c.var("Netware").equals("1")) { 
    out.write("\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t");
    out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
 	if ( "schemaPostNW5Update".equals( c.var( "DSRepair_Hidden_RepairMode" ) ) ) { 
    out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
 	} 
    out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaPostNW5Update\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.PostNW5UpdateLabel"));
    out.write("\r\n\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t");
    out.write("</NOBR>\r\n\t\t\t");
 	}
    out.write("\r\n\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t");
    out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
 	if ( "schemaOptionalEnhancements".equals( c.var( "DSRepair_Hidden_RepairMode" ) ) ) { 
    out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
 	} 
    out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaOptionalEnhancements\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.OptionalEnhancementsLabel"));
    out.write("\r\n\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t");
    out.write("</NOBR>\r\n\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t");
    out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
 	if ( "schemaImportRemote".equals( c.var( "DSRepair_Hidden_RepairMode" ) ) ) { 
    out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
 	} 
    out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaImportRemote\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.ImportRemoteLabel"));
    out.write("\r\n\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t");
    out.write("</NOBR>\r\n\r\n\t\t\t");
    out.write("<BR />\r\n\t\t\t");
    out.write("<DIV class=\"width350\">\r\n\t\t\t\t");
    out.write("<HR class=\"ruleblue\" noshade size=\"2\"/>\r\n\t\t\t");
    out.write("</DIV>\r\n\t\t\t");
 // Only the exact string "true" shows the epoch option. Any other value, including an absent one,
 // shows the image link to the advanced panel instead.
 if ( "true".equals( c.var( "DSRepair_Hidden_Advanced" ) ) ) { 
    out.write("\r\n\t\t\t\t");
    out.write("<NOBR>\r\n\t\t\t\t\t");
    out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t\t");
 	 if ( "schemaDeclareNewEpoch".equals( c.var( "DSRepair_Hidden_RepairMode" ) ) ) { 
    out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
 	 } 
    out.write("\r\n\t\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\t\tvalue=\"schemaDeclareNewEpoch\"\r\n\t\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\r\n\t\t\t\t\t");
    out.write("<IMG\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
    // Image paths are built from the modules URL, so they stay correct wherever the modules are
    // served from.
    out.print(c.getModulesUrl());
    out.write("/DSRepair/images/DSRepairAdvanced.gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
    // The title and alt text pass through JSPConduit.toHTML before going into the attribute. The
    // body labels elsewhere are printed as fetched.
    out.print(JSPConduit.toHTML( c.string("DSRepair.Common.AdvancedOperation")));
    out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
    out.print(JSPConduit.toHTML(  c.string("DSRepair.Common.AdvancedOperation")));
    out.write("\" />\r\n\r\n\t\t\t\t\t");
    out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t");
    out.print(c.string("DSRepair.SchemaMode.EpochDeclareNew"));
    out.write("\r\n\t\t\t\t\t");
    out.write("</SPAN>\r\n\t\t\t\t");
    out.write("</NOBR>\r\n\r\n\t\t\t");
 } else { 
    out.write("\r\n\t\t\t\t");
    // The link asks the frame DSRepair_NavigationFrame in the parent window to act on the
    // DSRepairPB_Advanced button.
    out.write("<A href=\"javascript:parent.window.DSRepair_NavigationFrame.handleNavigationPB( 'DSRepairPB_Advanced' )\">");
    out.write("<IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
    out.print(c.getModulesUrl());
    out.write("/DSRepair/images/DSRepairAdvanced_");
    // The image file name carries the language key, for example DSRepairAdvanced_ plus that key
    // plus .gif.
    out.print(c.string("DSRepair.Lang"));
    out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
    out.print(JSPConduit.toHTML(  c.string("DSRepair.Common.Advanced")));
    out.write("\"\r\n\t\t\t\t\talt=\"");
    out.print(JSPConduit.toHTML(  c.string("DSRepair.Common.Advanced")));
    out.write("\"/>");
    out.write("</A>\r\n\t\t\t");
 } 
    out.write("\r\n\t\t\t");
 // The dump include is written last inside the form, after all the radios.
 JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
    out.write("\r\n\t\t");
    out.write("</FORM>\r\n\t");
    out.write("</BODY>\r\n");
    out.write("</HTML> ");

} catch (java.lang.Exception e) {
   
   
// The stack trace goes to standard error. The message is appended after whatever markup was
// already written, so the page may end without its closing tags.
e.printStackTrace() ;  
    out.write("Exception occured processing JSP page");

   }

    // This trailing whitespace is written whether or not the inner try ended in an exception.
    out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
    out.write("\r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            // Only output still held in the buffer is discarded. Output already sent by a flushing
            // include stays with the client.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The throwable is handed to the page context's own handling instead of being rethrown
            // from this method.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is released on every path, normal or failing, once the factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
