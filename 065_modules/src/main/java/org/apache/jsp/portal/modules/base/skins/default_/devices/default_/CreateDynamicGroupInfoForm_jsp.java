/*
 * Renders an HTML form for creating a dynamic group: it sets the response to UTF-8 HTML, gets a
 * JSPConduit from the request, and writes markup mixed with localized strings, conduit variables
 * and included fragments. Values for the task header and the object selector are stored on the
 * conduit just before the include that follows them, so the order of set calls and includes must
 * be kept. The form posts to webacc with hidden routing fields, and client script stops the post
 * while the object or context field is empty. Any failure other than SkipPageException clears
 * unflushed output and goes to the page context's exception handling, and the page context is
 * released in every case.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class CreateDynamicGroupInfoForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_includes;


  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * HTML-escapes a value for use inside a quoted attribute, covering both quote styles. Example:
   * a"b&c becomes a&quot;b&amp;c. Null stays null, and out.print then writes the text "null".
   */
  private static String escapeAttribute(String s) {
    if (s == null) return null;
    // The buffer starts at the input length and grows as entities are added. For example, "<b>" (3
    // chars) becomes "&lt;b&gt;" (9 chars).
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Each character is examined exactly once, so entities already in the input are escaped
      // again: "&lt;" becomes "&amp;lt;".
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer are obtained,
      // so the output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page URL, a required session, and an 8192-character buffer
      // that flushes itself when full. Once more than that has been written, the catch block can
      // only discard the last unflushed part.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");

   // The resource tables are named on the conduit before any of the string lookups below.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable( "DevResources" );
   c.stringTable("BaseResources");

      out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl());
      out.write("/dev/css/hf_style.css'>\n");
      // Each include passes flush=true, so buffered markup is written out before the included page
      // runs. After this first include, the catch block can no longer clear the head written
      // above.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      // The script checks the object before the context, so with both empty only the object
      // message appears. Returning false from onSubmit cancels the post.
      out.write("\n<script language=\"JavaScript\">\n\n\n   function checkNullInput()\n   {\n      var object = document.CreateDynamicGroupInfoForm.object.value;\n      var context = document.CreateDynamicGroupInfoForm.context.value;\n\n\n\n      if ((null == object) || (0 == object.length))\n      {\n         alert(\"");
      out.print(c.string("DynamicGroup.InvalidObjectNameMsg"));
      out.write("\");\n         return false;\n      }\n\n      if ((null == context) || (0 == context.length))\n      {\n         alert(\"You must enter a context\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n     document.CreateDynamicGroupInfoForm.object.focus();\n   }\n\n\n</script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"CreateDynamicGroupInfoForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n<input type=hidden name=\"taskId\" value=\"");
      // The task id, the user context and nextState=update go back with the post. Conduit values
      // are escaped because they sit inside double-quoted attributes.
      out.print(escapeAttribute(c.var("taskId")));
      out.write("\">\n<input type=hidden name=\"merge\" value=\"dev.GenConf\">\n<input type=hidden name=\"error\" value=\"dev.GenErr\">\n<input type=hidden name=\"User.context\" value=\"");
      out.print(escapeAttribute(c.var("User.context")));
      out.write("\">\n<input type=hidden name=\"nextState\" value=\"update\">\n\n");
      // Title, icons, help file and the 500 by 500 help window size are stored before
      // TaskHeader_inc.jsp is included. Set after it, they would still be unset while it runs.
      c.set( "TaskHeader.title" ,  c.string("DynamicGroup.CreateDynamicGroupEntryFormTitle") );
      c.set( "TaskHeader.iconUrl", "dir/dynamicGroup.gif");
      c.set( "TaskHeader.iconAlt", c.string( "eDirRights.CreateDynamicGroupEntryFormTitle" ));
      c.set( "TaskHeader.helpFile", "base/createdynamicgroup.html" );
      c.set( "TaskHeader.HelpWindowWidth", "500" );
      c.set( "TaskHeader.HelpWindowHeight", "500" );

      out.write('\n');
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("\n\n<BR>\n<div class=\"mediumtext\">");
      out.print(c.string("DynamicGroup.DynamicGroupObjectLabel"));
      // The object name input is limited to 64 characters in the browser. The context input below
      // has no maxlength.
      out.write("</div>\n<input type=text name=\"object\" value=\"\" size=35 maxlength=64>\n<BR><BR>\n<div class=\"mediumtext\">");
      out.print(c.string("DynamicGroup.DynamicGroupContextLabel"));
      out.write("</div>\n\n<input type=text name=\"context\" value=\"\"  size=35>\n");
      // The type filter and the control name "context", which matches the context input's name,
      // are stored before OS_inc.jsp is included.
      c.set( "OS.TypeFilter", "Organization,Organizational Unit,domain"  );
      c.set( "OS.Control", "context" );
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\n<BR><BR>\n<div class=\"ruleabove\">\n<INPUT type=image name=\"Create\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\n</div>\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSFooter_inc.jsp" ), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped without further action. Any other throwable discards what
      // is still buffered and is passed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs after success and after failure. The null check covers a failure before the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
