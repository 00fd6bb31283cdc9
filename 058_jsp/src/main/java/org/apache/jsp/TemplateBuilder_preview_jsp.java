/*
 * Renders the preview step of the template builder wizard, reporting that a temporary page or task
 * was created and offering a link that opens a preview window. pluginType drives the page: it
 * picks the next merge and state stored on the conduit, the success message and which preview
 * script the link calls. The stored nextMerge and nextState are read back later into hidden
 * fields, so the form posts to the install step that matches the plugin type. Preview links appear
 * only for a matching or default client, and other clients see a notice instead.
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

/**
 *
 * Preview Page/Task
 *
 */
public class TemplateBuilder_preview_jsp extends HttpJspBase {
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the page in document order in one pass. Errors clear the buffer and go to
   * handlePageException, and the page context is released in the finally block.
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
	c.stringTable("DevResources");
    c.stringTable("FwResources");
	
      out.write("\r\n\r\n   ");

      // setup the next state based on task/page.  
      if( c.var("pluginType").equals("page") ) {
		// These values are read back further down through c.var for the merge and nextState hidden
		// fields, so this block must run before the form is written. For example, pluginType
		// "task" routes to fw.TemplateBuilder_installTask and PreInstallTask, and only the exact
		// value "page" routes to the install-page step.
		c.set("nextMerge","fw.TemplateBuilder_installPage");
		c.set("nextState","PreInstallPage");
	  }
	  else {
		c.set("nextMerge","fw.TemplateBuilder_installTask");
		c.set("nextState","PreInstallTask");	
	  }	
      
      out.write("\r\n\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      // The task preview URL passes pluginType as mode, prefixes the template name with "temp."
      // and sends the current taskId as parentId. Each value is URL-encoded because it lands
      // inside a query string within a JavaScript literal.
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n      function preview()\r\n      {\r\n         window.open(\"webacc?mode=");
      out.print( JSPConduit.urlEncode(c.var("pluginType")) );
      out.write("&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
      out.print( JSPConduit.urlEncode(c.var("objectTypeName")) );
      out.write("&safeObjectTypeName=");
      out.print( JSPConduit.urlEncode(c.var("safeObjectTypeName")) );
      out.write("&templateName=temp.");
      out.print( JSPConduit.urlEncode(c.var("templateName")) );
      out.write("&parentId=");
      out.print( JSPConduit.urlEncode(c.var("taskId")) );
      // Page preview always uses mode=page and sends only the object type and parent id, with no
      // template name.
      out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\r\n      }\r\n      function pagePreview()\r\n      {\r\n         window.open(\"webacc?mode=page&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
      out.print( JSPConduit.urlEncode(c.var("objectTypeName")) );
      out.write("&parentId=");
      out.print( JSPConduit.urlEncode(c.var("taskId")) );
      // Next, back and cancel flags are OR-ed into one mask for the parent frame's footer, whereas
      // the install step offers finish instead of next.
      out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\r\n      }\r\n      function init()\r\n      {\r\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\r\n         parent.setHeader(\"");
      out.print( c.string("TaskBuilder.title") );
      out.write("\", \"");
      out.print( c.string("TaskBuilder.Preview") );
      out.write("\");\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n   ");
      out.write("<TITLE>");
      out.print( c.string("ProductName") );
      out.write("</TITLE>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\r\n");
      out.write("<FORM name=\"templateForm\" method=post action=\"webacc\" >\r\n\r\n   ");
      out.write("<!-- WEBACC VARIABLES -->\r\n   ");
      out.write("<INPUT type=hidden name=\"objectTypeName\"  value=\"");
      out.print( JSPConduit.toHTML(c.var("objectTypeName")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"taskId\"          value=\"");
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"merge\"           value=\"");
      // These hidden values come from the conduit entries set at the top of this method rather
      // than directly from the request.
      out.print( c.var("nextMerge") );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"nextState\"       value=\"");
      out.print( c.var("nextState") );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"templateName\"    value=\"");
      out.print( JSPConduit.toHTML(c.var("templateName")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"client\"          value=\"");
      out.print( JSPConduit.toHTML(c.var("client")) );
      out.write("\">\r\n   ");
      // Errors from this post go to dev.GenErr rather than to a builder-specific message page.
      out.write("<INPUT type=hidden name=\"error\"           value=\"dev.GenErr\">\r\n   ");
      out.write("<INPUT type=hidden name=\"pluginType\"      value=\"");
      out.print( JSPConduit.toHTML(c.var("pluginType")) );
      out.write("\">\r\n\r\n\r\n   ");
      out.write("<TABLE>\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD>");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/success32.gif" );
      out.write("\" alt=\"");
      // The same toDisplay result fills both alt and title, so the tooltip matches the alternative
      // text.
      out.print( JSPConduit.toDisplay(c.string("Success")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Success")) );
      out.write("\" border=0>");
      out.write("</TD>\r\n         ");
      out.write("<TD>");

            // Follows the same rule as the next-state choice: only "page" gets the page wording,
            // and every other plugin type gets the task wording.
            if( c.var("pluginType").equals("page") )
               out.print(c.string("TaskBuilder.tempPageCreated"));
            else
               out.print(c.string("TaskBuilder.tempTaskCreated"));
         
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>");
      out.write("<BR>\r\n\r\n   ");

      // The link is offered when the client variable equals the DeviceType variable or is
      // "default". For example, client "default" shows it for any device, while client "mobile"
      // with DeviceType "desktop" shows PreviewNotAvailable.
      if( c.var("client").equals(c.var("DeviceType")) || c.var("client").equals("default") ) {
         // Within that case, pluginType "page" links to pagePreview and every other value links to
         // preview, matching the two script functions above.
         if( c.var("pluginType").equals("page") ) {
      
      out.write("\r\n         ");
      out.write("<A href=\"#\" onClick=\"pagePreview(); return false;\">");
      out.print( c.string("TaskBuilder.PreviewPageLink") );
      out.write("</A>");
      out.write("<BR>\r\n      ");

         }
         else {
      
      out.write("\r\n         ");
      out.write("<A href=\"#\" onClick=\"preview(); return false;\">");
      out.print( c.string("TaskBuilder.PreviewTaskLink") );
      out.write("</A>");
      out.write("<BR>\r\n      ");

         }
      }
      else {
      
      out.write("\r\n      ");
      out.print( c.string("TaskBuilder.PreviewNotAvailable") );
      out.write("<BR>\r\n   ");

      }
      
      out.write("\r\n\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<TABLE>\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD valign=\"top\">");
      out.write("<IMG src=\"");
      // The notice icon comes from the fw module path, while the success icon above comes from
      // dev.
      out.print( c.getModulesUrl() + "/fw/images/notice_status16.gif" );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("StatusNotice.alt")) );
      out.write("\" border=0>");
      out.write("</TD>\r\n         ");
      out.write("<TD class=smalltext2c>");
      out.print( c.string("TaskBuilder.PreviewNotice") );
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>");
      out.write("<BR>\r\n\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Drops any unsent buffered output before the page context's exception handling runs, so the
      // error response does not follow partial HTML.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on both the normal and the error path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
