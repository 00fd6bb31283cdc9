/*
 * Builds the HTML confirmation page shown once a template has been created, taking every value
 * from the JSPConduit attached to the request. The page script defines preview() and
 * pagePreview(), which open a popup that asks webacc for the preview frameset, and init(), which
 * runs on load and drives the surrounding frame's header and footer buttons. The body shows a
 * success message and, for a matching client, one preview link chosen by plugin type. It always
 * adds links to download the template JSP and its XML file. The two resource tables load before
 * any localized string is read.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

public final class TemplateBuilder_005fcreated_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * No static initializer assigns this field, so it stays null and getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page into the page context's buffered writer; on failure it discards the
   * buffer and passes the error on, and it always releases the context.
   */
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the writer is obtained so that the page output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, and output goes through an 8192-byte buffer that
      // flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');

 // Get the task template conduit (form variables) 
  JSPConduit c = JSPConduit.getJSPConduit(request);
  // Loads the resource tables that every later c.string(...) lookup on this page reads from.
  c.stringTable("DevResources");
  c.stringTable("FwResources");


      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      // preview() takes its mode from pluginType and prefixes the template name with "temp." so
      // the preview reads the newly created temporary template.
      out.write("'>\n   <SCRIPT LANGUAGE=\"JavaScript\">\n      function preview()\n      {\n         window.open(\"webacc?mode=");
      out.print(JSPConduit.urlEncode(c.var("pluginType")));
      out.write("&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
      out.print(JSPConduit.urlEncode(c.var("objectTypeName")));
      out.write("&safeObjectTypeName=");
      out.print(JSPConduit.toHTML(c.var("safeObjectTypeName")));
      out.write("&templateName=temp.");
      out.print(JSPConduit.urlEncode(c.var("templateName")));
      out.write("&parentId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      // pagePreview() always uses mode=page and sends no template name, only the object type and
      // the parent task id.
      out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\n      }\n      function pagePreview()\n      {\n         window.open(\"webacc?mode=page&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName=");
      out.print(JSPConduit.urlEncode(c.var("objectTypeName")));
      out.write("&parentId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      // init() runs from the body's onLoad and relies on the parent frame defining these
      // functions; the button flags are combined with a bitwise OR.
      out.write("\",\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\n      }\n      function init()\n      {\n         parent.setFooterButtons(parent.closeButton | parent.backButton);\n         parent.setHeader(\"");
      out.print(c.string("TemplateBuilder.title"));
      out.write("\", \"");
      out.print(c.string("TemplateBuilder.PreviewAndDownload"));
      out.write("\");\n      }\n   </SCRIPT>\n   <TITLE>");
      out.print(c.string("ProductName"));
      // These hidden fields post the object type, the task id and the template name (as merge)
      // back to webacc.
      out.write("</TITLE>\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\n<FORM name=\"templateForm\" method=post action=\"webacc\" >\n\n   <!-- System Variables -->");
      out.write("\n   <INPUT type=hidden name=\"objectTypeName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("objectTypeName")));
      out.write("\">\n   <INPUT type=hidden name=\"taskId\"         value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <INPUT type=hidden name=\"merge\"          value=\"");
      out.print(JSPConduit.toHTML(c.var("templateName")));
      out.write("\">\n   <input type=hidden name=\"error\"          value=\"dev.GenErr\">\n\n");
      out.write("\n   <TABLE>\n      <TR>\n         <TD><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/success32.gif");
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Success")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Success")));
      out.write("\" border=0></TD>\n         <TD>");
      out.print(c.string("TemplateBuilder.templateCreated"));
      out.write("</TD>\n      </TR>\n   </TABLE><BR>\n\n");
      out.write("\n   ");
 
// A preview link appears only when client equals DeviceType or is exactly "default"; for example,
// client "default" shows it whatever DeviceType is. If c.var returned null for client, this equals
// call would throw.
if(c.var("client").equals(c.var("DeviceType")) || c.var("client").equals("default")) {
   
 // A "page" plugin gets the link to pagePreview(); every other plugin type gets the link to
 // preview().
 if(c.var("pluginType").equals("page")) { 
      out.write("\n         <A href=\"#\" onClick=\"pagePreview(); return false;\">");
      out.print(c.string("TaskBuilder.PreviewPageLink"));
      out.write("</A><BR>\n      ");
 } else { 
      out.write("\n         <A href=\"#\" onClick=\"preview(); return false;\">");
      out.print(c.string("TaskBuilder.PreviewTaskLink"));
      out.write("</A><BR>\n      ");
 } 
   
}
      // The download links are always shown: ".jsp" is appended to the template name, while
      // xmlName is used as it stands, and both open in the frame named "Empty".
      out.write("\n\n   <A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
      out.print(JSPConduit.urlEncode(c.var("templateName")));
      out.write(".jsp\" target=\"Empty\">");
      out.print(c.string("TaskBuilder.DownloadTemplateLink"));
      out.write("</A><BR>\n   <A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
      out.print(JSPConduit.urlEncode(c.var("xmlName")));
      out.write("\" target=\"Empty\">");
      out.print(c.string("TaskBuilder.DownloadXmlLink"));
      out.write("</A><BR><BR>\n");
      out.write("\n   <TABLE>\n      <TR>\n         <TD valign=\"top\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/fw/images/notice_status16.gif");
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("StatusNotice.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("StatusNotice.alt")));
      out.write("\" border=0></TD>\n         <TD class=instructions>");
      out.print(c.string("TaskBuilder.PreviewNotice"));
      out.write("</TD>\n      </TR>\n   </TABLE><BR>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
