/*
 * Renders an HTML form that asks for an object name and posts it to "webacc" with hidden fields
 * that select merge base.ModifyObjectsIRF and nextState buildInitialPropertiesTable. A JSPConduit
 * taken from the request supplies localized text, request variables, paths for included fragments
 * and the modules URL. Values stored on the conduit with set() just before an include
 * (TaskHeader.*, OS.*) sit on the same request object that the included fragment receives. Script
 * on the page refuses to submit an empty name. Any Throwable other than SkipPageException discards
 * buffered output and goes to the page context's handler.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class ModifyObjectsIRFEntryForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Replaces the five HTML-significant characters with entities so request variables can be
     * placed in double-quoted attribute values, e.g. a"b<c becomes a&quot;b&lt;c; other characters
     * are copied as they are, and null returns null, which JspWriter.print writes as the text
     * "null".
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        // The initial capacity is only a starting size; each entity adds characters and the buffer
        // grows as needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, output is buffered in 8192 bytes and
            // auto-flushed when the buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

   JSPConduit c = JSPConduit.getJSPConduit(request);
   // The three string tables are loaded before any c.string lookup below.
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      // The final true flushes the page's buffer before the fragment runs, so after this point
      // clearBuffer in the catch block can only drop output written since the last flush.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // checkNullInput runs from the form's onSubmit and cancels submission when ObjectName is
      // empty, showing the localized message placed inside the JavaScript string literal.
      out.write("\n<script language=\"JavaScript\">\n\n\n   function checkNullInput()\n   {\n      var strInput = document.ModifyIRFEntryForm.ObjectName.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         alert(\"");
      out.print( c.string("eDirRights.InvalidObjectNameMsg"));
      out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n     document.ModifyIRFEntryForm.ObjectName.focus();\n   }\n\n</script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"ModifyIRFEntryForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context are echoed back in hidden fields, escaped because they come from
      // conduit variables.
      out.print( escapeHtml(c.var("taskId")) );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ModifyObjectsIRF\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( escapeHtml(c.var("User.context")) );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"buildInitialPropertiesTable\">\n\n   ");
 // These header settings are stored before TaskHeader_inc.jsp is included further down, so they
 // are already present on the request when that fragment runs.
 c.set("TaskHeader.title", c.string("eDirRights.ModifyObjectsIRFTitle")); 
 c.set("TaskHeader.iconUrl", "dir/rights.gif"); 
 c.set("TaskHeader.iconAlt", c.string("eDirRights.ModifyTrusteesIRFTitle")); 
 c.set("TaskHeader.helpFile", "base/modifyobjectsirfentryform.html"); 
 c.set("TaskHeader.HelpWindowWidth", "500"); 
 c.set("TaskHeader.HelpWindowHeight", "500"); 
      out.write("\n\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<BR>\n   <div class=\"instructions\">");
      out.print( c.string("eDirRights.ModifyIRFEntryString"));
      out.write("<BR/>");
      out.print( c.string("eDirRights.InheritedRightsExplanation"));
      out.write("</div><BR>\n   <div class=\"mediumtext\">");
      out.print( c.string("eDirRights.ObjectNameLabel"));
      out.write("</div>\n   <input type=text name=\"ObjectName\" value=\"\" size=35>\n   ");
 // OS.Control names the ObjectName text field defined just above; these settings must precede the
 // OS_inc.jsp include to be on the request when it runs.
 c.set("OS.TypeFilter", "*,[root]"); 
 c.set("OS.Mode", "Browse"); 
 c.set("OS.Control", "ObjectName"); 
 c.set("OS.History", "true"); 
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      // The image input submits the form, which triggers checkNullInput through onSubmit.
      out.write("\n   <BR><BR>\n   <div class=\"ruleabove\">\n   <INPUT type=image name=\"Object Name Submit\" alt=\"");
      out.print( c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </div>\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
      } catch (Throwable t) {
        // SkipPageException means the page stopped on purpose, so it is neither cleared nor passed
        // to the handler.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // The page context is released whenever the factory was obtained, on success and after
        // errors alike.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }
}
