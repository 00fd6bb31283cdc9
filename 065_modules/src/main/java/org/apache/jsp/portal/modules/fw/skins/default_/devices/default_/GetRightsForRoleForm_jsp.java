/*
 * Renders a role rights report form: a drop-down of roles taken from the "roleData" request
 * attribute, plus hidden fields that post the choice to webacc with merge fw.RoleRightsReport and
 * next state getRoleRightsReport. The service method reads strings and values from the request's
 * JSPConduit. It escapes attribute values with htmlEncode and link query values with urlEncode,
 * and it pulls in shared include pages for the scripts, header, bar, cancel button and footer. The
 * inProgress value picks the buttons: a cancel link when it is "true", otherwise an OK image
 * button and the shared cancel include.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.net.URLEncoder;
import java.util.ArrayList;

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

public final class GetRightsForRoleForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Static list of pages this one depends on, returned by getDependants for the container's
     * JspSourceDependent checks.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes the five characters that can end an HTML attribute or open a tag. Null comes back as
     * null and prints as "null". Example: R&D becomes R&amp;D.
     */
    private static String htmlEncode(String s) {
        if (s == null) return s;
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
    }

    /**
     * Form-encodes a query-string value as UTF-8, so "a b&c" becomes "a+b%26c". Null comes back as
     * null and prints as "null". The declared exception is not raised for UTF-8, which every Java
     * platform supports.
     */
    private static String urlEncode(String s) throws java.io.UnsupportedEncodingException {
        return s == null ? s : URLEncoder.encode(s, "UTF-8");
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The charset is set before the page context is built, so the writer from the response
            // encodes the output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, session participation, an 8192-character buffer, and
            // autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	  out.write('\n');
	  out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);

	// Load up Strings for later usage
	c.stringTable("DevResources");
	c.stringTable("FwResources");

	out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RoleRightsReportTaskDisplayName"));
      out.write("</TITLE>\n<link   rel='stylesheet' href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // onPageSubmit refuses to submit when RoleListSelect has no options, which happens when
      // roleData is missing or empty below.
      out.write("\n\n<script language=\"JavaScript\">\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onPageSubmit()\n   {\n      var numOptions = document.GetRightsForRoleForm.RoleListSelect.length;\n      if(numOptions == 0)\n      {\n         return false;\n      }\n\n      return true;\n   }\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS()\">\n\n<form   name=\"GetRightsForRoleForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      out.print(htmlEncode(c.var("taskId")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.RoleRightsReport\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(htmlEncode(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"getRoleRightsReport\">\n\n   ");
      // These are stored before TaskHeader_inc.jsp is included.
      c.set("TaskHeader.title", c.string("RoleRightsReport.ReportHeader"));
      c.set("TaskHeader.helpFile", "fw/getrightsforroleform.html");
      c.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <div class=\"formdescriptextml0\"  style=\"width: 70%\">");
      out.print(JSPConduit.toHTML(c.string("RoleRightsReport.Instructions")));
      out.write("</div>\n   <div class=\"mediumtext\" style=\"margin-top: 1em;\">");
      out.print(JSPConduit.toHTML(c.string("UsersToRoleReport.RolePrompt")));
      out.write("</div>\n\n   <div>\n      <select name=\"RoleListSelect\">\n      ");
 // Each entry is a String array whose index 1 is the submitted value and index 0 the visible
 // label, both escaped. For example, {"Auditor","cn=aud"} becomes <option value="cn=aud">Auditor
 // </option>. A missing or empty list leaves the select with no options.
 ArrayList roleList = (ArrayList) request.getAttribute("roleData");
            if(roleList != null && roleList.size() > 0){
            	for (int i=0; i < roleList.size(); i++){
            		String[] roleInfo = (String[])roleList.get(i);
      out.write("\n               <option value=\"");
      out.print(htmlEncode(roleInfo[1]));
      out.write('"');
      out.write('>');
      out.print(htmlEncode(roleInfo[0]));
      out.write(" </option>\n            ");
 }
              }
      out.write("\n      </select>\n    </div>\n\n      <div class=\"margintop3\">\n         ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n         ");
 // When inProgress is "true", a plain cancel link replaces the OK button and the shared cancel
 // include.
 if(c.var("inProgress").equals("true")){
      out.write("\n         <a href=\"webacc?taskId=");
      // Query values are URL-encoded rather than HTML-escaped because they form part of the link's
      // query string. The link sends this task back with merge fw.GetRightsForRoleForm and
      // nextState cancel.
      out.print(urlEncode(c.var("taskId")));
      out.write("&merge=fw.GetRightsForRoleForm&nextState=cancel&User.context=");
      out.print(urlEncode(c.var("User.context")));
      out.write("\">\n            <IMG name=\"Cancel\" alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
      out.write("\" border=0></a>\n         ");
 }else{ 
      out.write("\n            <input   type=image\n               name=\"OKButton\"\n               alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\n               src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\"\n               border=0>\n               ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n         ");
 } 
      out.write("\n\t\t</div>\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // Failures other than SkipPageException clear unflushed output and go to the page
            // context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released whether or not rendering failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
