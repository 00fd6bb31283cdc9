/*
 * Renders a plain form for creating an rbsTask: a name field, a container field tied to the object
 * selector, a Create button and the shared cancel and selector includes, posting to webacc with
 * nextState createRbsTask. _jspService gets a page context, looks up the request's JSPConduit,
 * loads the DevResources and BaseResources tables and writes the markup in order. On any throwable
 * it clears buffered output and passes the throwable to handlePageException, and it always
 * releases the page context.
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

public class CreateRbsTask_jsp extends HttpJspBase {


    private static java.util.Vector  _jspx_includes;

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
        JspWriter  _jspx_out = null;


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
	    c.stringTable("DevResources");
	    c.stringTable("BaseResources");
	    
	    
	    out.write("\r\n");
	    out.write("<HTML>\r\n");
	    out.write("<HEAD>\r\n");
	    // The title and field labels are fixed English text, not string table lookups.
	    out.write("<TITLE>Create rbsTask");
	    out.write("</TITLE>\r\n");
	    // eMFrame specific scripts.
            
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	    out.write("\r\n");
	    // Scripts for working with the ObjectSelector.
            
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
	    out.write("\r\n");
	    out.write("</HEAD>\r\n");
	    out.write("\r\n");
	    out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n");
	    out.write("<form name=\"Form\" method=post action=\"webacc\">\r\n");
	    out.write("   ");
	    out.write("<input type=hidden name=\"taskId\" value=\"");
	    out.print( JSPConduit.toHTML(c.var("taskId")) );
	    out.write("\">\r\n");
	    out.write("   ");
	    // merge, error and nextState are fixed hidden values sent with each post; taskId and
	    // User.context are echoed from the conduit through toHTML.
	    out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n");
	    out.write("   ");
	    out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n");
	    out.write("   ");
	    out.write("<input type=hidden name=\"User.context\" value=\"");
	    out.print( JSPConduit.toHTML(c.var("User.context")) );
	    out.write("\">\r\n");
	    out.write("   ");
	    out.write("<input type=hidden name=\"nextState\" value=\"createRbsTask\">\r\n");
	    out.write("\r\n");
	    out.write("    ");
	    out.write("<BR>Name:");
	    out.write("<BR>\r\n");
	    out.write("    ");
	    out.write("<input type=text name=\"name\">");
	    out.write("<BR>");
	    out.write("<BR>\r\n");
	    out.write("\r\n");
	    out.write("    Container:");
	    out.write("<BR>\r\n");
	    out.write("    ");
	    out.write("<input type=text name=\"container\">\r\n\t");
		// Set before the OS_inc include so the selector searches rbsModule2 objects and works with
		// the container field; mode and history are not set here.
		c.set("OS.TypeFilter", "rbsModule2");
		c.set("OS.Control", "container");
	    out.write("\r\n");
	    out.write("\t");
	    
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
	
	    out.write("\r\n");
	    out.write("    ");
	    out.write("<BR>");
	    out.write("<BR>\r\n");
	    out.write("\r\n");
	    out.write("   ");
	    // Image input that submits the form; its alt text is the Create string while its picture
	    // is the OK image. The form has no client-side check, so empty fields are posted as they
	    // are.
	    out.write("<INPUT type=image name=\"Create\" alt=\"");
	    out.print(c.string("Button.Create.alt"));
	    out.write("\" src=\"");
	    out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
	    out.write("\" border=0>");
	    
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
	
	    out.write("\r\n");
	    out.write("</form>\r\n");
	    
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
	
	    out.write("\r\n");
	    out.write("</BODY>");
	    out.write("</HTML>\r\n");
	} catch (Throwable t) {
	    // Drops any buffered output, then lets the page context handle the throwable; the finally
	    // block releases the context either way.
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
	    }
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
