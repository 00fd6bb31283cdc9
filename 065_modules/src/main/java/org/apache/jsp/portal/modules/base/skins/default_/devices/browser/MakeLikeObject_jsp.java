/*
 * Renders a form that posts to webacc with nextState doMakeLikeObject. It takes a source object
 * name, a target object name, an UpdateExpAcls checkbox and a search context name. The
 * object-selector fragment is included three times, and before each include OS.TypeFilter and
 * OS.Control on the conduit are overwritten so each instance is tied to its own text input. On
 * submit, a script requires the source and target names, while the checkbox and search context are
 * not checked.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.browser;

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

public final class MakeLikeObject_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Scans the string once and replaces only &, <, >, " and ' with entities. All other characters
   * pass through, so Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. A null input is returned as is.
   */
  private static String escapeAttr(String s) {
    if (s == null) return s;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the writer exists, so the UTF-8 charset governs all the text printed below.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

 	// Only DevResources and FwResources are named here, and both before the first c.string lookup
 	// for the title.
 	JSPConduit c = JSPConduit.getJSPConduit(request);
 	c.stringTable("DevResources");
	c.stringTable("FwResources");


out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(c.string("MakeLikeObject.MakeLikeObjectTitle"));
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// The checker tests the source name first and then the target name. It alerts with the matching
// resource text and returns false at the first empty one, which the form's onSubmit uses to cancel
// the post.
out.write("\n<script language=\"JavaScript\">\n\n   function checkNullInput()\n   {\n      var strSON = document.MakeLikeObjectForm.SourceObjectName.value;\n      if ((null == strSON) || (0 == strSON.length))\n      {\n         alert(\"");
out.print(c.string("MakeLikeObject.InvalidSourceObjectName"));
out.write("\");\n         return false;\n      }\n      var strTON = document.MakeLikeObjectForm.TargetObjectName.value;\n      if ((null == strTON) || (0 == strTON.length))\n      {\n         alert(\"");
out.print(c.string("MakeLikeObject.InvalidTargetObjectName"));
out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      document.MakeLikeObjectForm.SourceObjectName.focus();\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<form name=\"MakeLikeObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
// Escaped so a quote or ampersand in taskId cannot break out of the hidden field's value.
out.print(escapeAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(escapeAttr(c.var("User.context")));
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doMakeLikeObject\">\n\n   ");

   	// Only the title is set before TaskHeader_inc.jsp is included.
   	c.set("TaskHeader.title", c.string("MakeLikeObject.MakeLikeObject"));

out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n\n   <NOBR>");
out.print(c.string("MakeLikeObject.SourceObjectName"));
out.write("</NOBR><BR>\n   <input type=text name=\"SourceObjectName\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(">\n\t");

       	// The filter and control are set right before this include and pair the selector with the
       	// SourceObjectName input above.
       	c.set("OS.TypeFilter", "[root]");
       	c.set("OS.Control", "SourceObjectName");

out.write("\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <BR><BR>\n\n   <NOBR>");
out.print(c.string("MakeLikeObject.TargetObjectName"));
out.write("</NOBR><BR>\n   <input type=text name=\"TargetObjectName\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(">\n\t");

       	// Overwrites the earlier pair before the second include, so this selector targets
       	// TargetObjectName instead of the source field.
       	c.set("OS.TypeFilter", "[root]");
       	c.set("OS.Control", "TargetObjectName");

out.write("\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <BR><BR>\n\n   <NOBR>");
out.print(c.string("MakeLikeObject.UpdateExpAcls"));
// A checkbox with no value attribute sends UpdateExpAcls=on only when ticked. When unticked, no
// parameter is sent.
out.write("</NOBR><BR>\n   <input type=\"checkbox\" name=\"UpdateExpAcls\">\n   <BR><BR>\n\n   <NOBR>");
out.print(c.string("MakeLikeObject.SearchContextName"));
out.write("</NOBR><BR>\n   <input type=text name=\"SearchContextName\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(">\n\t");

       	// The third selector gets a filter of two comma-separated entries and targets
       	// SearchContextName. This field is left out of the submit check, so it may be posted
       	// empty.
       	c.set("OS.TypeFilter", "[root],[containers]");
       	c.set("OS.Control", "SearchContextName");

out.write("\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
// The image input is named MakeLike, so a click posts MakeLike.x and MakeLike.y coordinates with
// the form.
out.write("\n   <BR><BR>\n\n   <INPUT type=image name=\"MakeLike\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Apart from SkipPageException, a failure clears whatever is still buffered and passes the
      // throwable to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whenever a factory was obtained, whether the page finished or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
