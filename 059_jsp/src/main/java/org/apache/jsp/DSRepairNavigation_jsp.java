/*
 * Renders the DSRepair navigation panel as HTML. It takes the request's JSPConduit, stores this
 * panel's ID in it, and includes a definitions page. It then includes the shared content, style
 * and script fragments in the head, followed by the navigation script. The body's buttons are
 * javascript links to handleNavigationPB. The conduit's DSRepair.Wizard flag picks four wizard
 * buttons or an Ok/Close pair. Two more forms carry a ServerDN field and the task-completion data
 * posted back to "webacc". The page context is released in finally on every path.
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

public class DSRepairNavigation_jsp extends HttpJspBase {

    /**
     * The private static field this returns is never assigned in this class, so callers get null.
     */
    public List getIncludes() {
    	return _jspx_includes;
    }
    private static Vector _jspx_includes;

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
	    // In the page context, the null error-page URL leaves page errors to handlePageException.
	    // The arguments also request a session and an 8192-character buffer, and autoFlush true
	    // sends the buffer when it fills instead of throwing.
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // The outer catch resets out to this saved writer before clearing its buffer.
	    _jspx_out = out;


	out.write("\r\n");
 JSPConduit c = JSPConduit.getJSPConduit(request);  
 // The panel ID is set before any include so that the included pages, which get the same request,
 // run after it is in place.
 c.set("DSRepair.PanelID", "DSRepair.DSRepairNavigation");
     
	out.write("\r\n");
	

	// The final true flushes out before the included page writes. Anything written so far is then
	// committed and can no longer be cleared by the outer catch.
	JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
	out.write("\r\n\r\n\r\n");
	out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// Any Exception from here to the closing HTML is printed to standard error and replaced by a
	// short message in the page. Errors still reach the outer catch.
	try
	{
	out.write("<HTML>\r\n\t");
	out.write("<HEAD>\r\n\t\t");
	out.write("<TITLE>\r\n\t\t\t");
	// The title text is printed as is, while the button labels below go through toHTML.
	out.print(c.string( "DSRepair.Navigation.Title" ));
	out.write("\r\n\t\t");
	out.write("</TITLE>\r\n\r\n\t\t");
	
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
		out.write("\r\n\t\t");
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
		out.write("\r\n\t\t");
		JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
	
	out.write("\r\n\r\n\t\t");
	out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
	// The navigation script is wrapped in an HTML comment inside the SCRIPT element.
	out.write("<!--\r\n\t\t\t\t");
	out.write("\r\n\t\t\t\t");

				JspRuntimeLibrary.include(request, response,c.getPath("DSRepair/DSRepairNavigation_js.jsp"), out, true);
			
	out.write("\r\n\t\t\t//-->\r\n\t\t");
	out.write("</SCRIPT>\r\n\t");
	out.write("</HEAD>\r\n\r\n\r\n\t");
	out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
	out.print(c.string("DSRepair.Common.BackgroundColor"));
	out.write("\"\r\n\t\t\tonLoad=\"initializeNavigationPanel()\">\r\n\t\t");
	out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_NavigationForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
	out.print(c.var("DSRepair.ActionURL"));
	// onSubmit returns false, so this form is never posted by the browser itself; the buttons act
	// through javascript links instead.
	out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_Dummy\" value=\"\"/>\r\n\r\n\t\t\t");
	out.write("<DIV class=\"ruleabove\">\r\n\t\t\t\t");
	// In wizard mode there are four named buttons, each showing a "Dis" image. An image path joins
	// the modules URL, the button's image prefix, the DSRepair.Lang string and ".gif". For
	// example, with Lang "en", Back becomes <modules>/DSRepair/images/DSRepairBackDis_en.gif.
	if (c.def("DSRepair.Wizard")) {
	out.write("\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Back' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSRepairPB_Back\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairBackDis_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	// The label lands inside quoted title and alt attributes, so toHTML is applied to it each
	// time.
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Back")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Back")));
	out.write("\" />");
	out.write("</A>\r\n\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Next' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSRepairPB_Next\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairNextDis_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Next")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Next")));
	out.write("\" />");
	out.write("</A>\r\n\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Close' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSRepairPB_Close\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairCloseDis_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Close")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Close")));
	out.write("\" />");
	out.write("</A>\r\n\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Start' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tname=\"DSRepairPB_Start\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairStartDis_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Start")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Start")));
	out.write("\" />");
	out.write("</A>\r\n\r\n\t\t\t\t");
 } else {  
	// The non-wizard pair has no name attributes and uses the images without "Dis", such as
	// DSRepairOk_<Lang>.gif.
	out.write("\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Ok' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairOk_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Ok")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Ok")));
	out.write("\"/>");
	out.write("</A>\r\n\t\t\t\t\t");
	out.write("<A href=\"javascript:handleNavigationPB( 'DSRepairPB_Close' )\">");
	out.write("<IMG\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
	out.print(c.getModulesUrl());
	out.write("/DSRepair/images/DSRepairClose_");
	out.print(c.string("DSRepair.Lang"));
	out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Close")));
	out.write("\"\r\n\t\t\t\t\t\talt=\"");
	out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Close")));
	out.write("\"/>");
	out.write("</A>\r\n\t\t\t\t");
 }  
	out.write("\r\n\t\t\t");
	out.write("</DIV>\r\n\t\t");
	out.write("</FORM>\r\n\r\n\r\n\t\t");
	out.write("\r\n\t\t");
	// The task form has an empty target and action and a ServerDN field with no value. Nothing in
	// this page fills them in.
	out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_TaskForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"ServerDN\" />\r\n\t\t");
	out.write("</FORM>\r\n\r\n\r\n\t\t");
	out.write("\r\n\t\t");
	// The return form targets the "Content" frame and posts to "webacc" with onComplete=home and
	// taskComplete=true. It also carries the conduit's taskId and User.context, HTML-escaped
	// because they sit in attribute values.
	out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"webacc\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"onComplete\"   value=\"home\"               />\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"taskComplete\" value=\"true\"               />\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"taskId\"       value=\"");
	out.print(JSPConduit.toHTML(c.var("taskId")));
	out.write("\" />\r\n\t\t\t");
	out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
	out.print(JSPConduit.toHTML(c.var("User.context")));
	out.write("\" />\r\n\t\t");
	out.write("</FORM>\r\n\t");
	out.write("</BODY>\r\n");
	out.write("</HTML> ");

	}
	catch( Exception e )
	{
		e.printStackTrace();
		out.write("Exception occured processing JSP page");
	}

	// This trailing whitespace is written whether or not the inner catch ran.
	out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
	out.write("\r\n");
	} catch( Throwable t ) {
	out = _jspx_out;
	// A zero buffer size would mean there is nothing to clear. Otherwise output not yet flushed is
	// dropped before handlePageException takes over.
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // pageContext may still be null here if getPageContext failed. The factory check only
	    // guards the case where getDefaultFactory itself failed.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
