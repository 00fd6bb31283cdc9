/*
 * Renders the entry form where the user names the object whose trustees will be modified, then
 * posts it to webacc with merge base.ModifyTrustees and nextState buildInitialTrusteesTable.
 * Labels come from the DevResources and BaseResources string tables on the request's JSPConduit.
 * Shared fragments are pulled in by includes: frame scripts, OS scripts, task header, OS control,
 * cancel button and OS footer. Settings for the header and OS includes are written to the conduit
 * just before each include, and a client-side check blocks submission when ObjectName is empty.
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

public final class ModifyTrusteesEntryForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
      // The content type is fixed before the page context and writer are obtained, and before any
      // byte of the page is written.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      
  //Set up the JSPConduit
  JSPConduit     conduit = JSPConduit.getJSPConduit(request);

  //Load the internal string tables
  conduit.stringTable("DevResources");
  // Both tables are loaded before the first conduit.string call, which supplies the
  // InvalidObjectNameMsg text inside the head script.
  conduit.stringTable("BaseResources");

  

      out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      // This include sits in the head, ahead of the body whose onLoad calls returnFromOS before
      // setFocusToFormElement.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      // checkNullInput raises an alert and returns false when ObjectName is null or has zero
      // length. onSubmit returns that value, so an empty name never posts, while a name made only
      // of spaces has nonzero length and still submits.
      out.write("\n<script language=\"JavaScript\">\n\n\n   function checkNullInput()\n   {\n      var strInput = document.ModifyTrusteesEntryForm.ObjectName.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n          alert(\"");
      out.print( conduit.string("eDirRights.InvalidObjectNameMsg"));
      out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n     document.ModifyTrusteesEntryForm.ObjectName.focus();\n   }\n\n\n</script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"ModifyTrusteesEntryForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context are escaped because they sit inside double-quoted hidden-field
      // values.
      out.print( JSPConduit.toHTML(conduit.var("taskId")) );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ModifyTrustees\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("User.context")) );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"buildInitialTrusteesTable\">\n   \n   ");
      // The title string is used both as the header title and as the icon's alt text; all
      // TaskHeader keys are set before the TaskHeader include.
      conduit.set("TaskHeader.title", conduit.string("eDirRights.ModifyTrusteesTitle"));
      conduit.set("TaskHeader.iconUrl", "dir/rights.gif");
      conduit.set("TaskHeader.iconAlt", conduit.string("eDirRights.ModifyTrusteesTitle"));
      conduit.set("TaskHeader.helpFile", "base/modifytrusteesentryform.html");
      conduit.set("TaskHeader.HelpWindowWidth", "500");
      conduit.set("TaskHeader.HelpWindowHeight", "500");
    
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<BR>\n   <div class=\"instructions\">");
      out.print( conduit.string("eDirRights.ModifyTrusteesEntryString"));
      out.write("</div><BR>\n   <div class=\"mediumtext\">");
      out.print( conduit.string("eDirRights.ObjectNameLabel"));
      out.write("</div>\n   <input type=text name=\"ObjectName\" value=\"\" size=35>\n   ");
      // These three keys are placed on the conduit right before the OS_inc.jsp include, and
      // OS.Control names the ObjectName text box written just above.
      conduit.set("OS.TypeFilter", "*,[root]");
      conduit.set("OS.Control", "ObjectName");
      conduit.set("OS.History", "true");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      // An image input submits the form when clicked, so the onSubmit check in checkNullInput
      // still runs for it.
      out.write("\n   <BR><BR>\n   <div class=\"ruleabove\">\n   <INPUT type=image name=\"Object Name Submit\" alt=\"");
      out.print( conduit.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </div>\n</form>\n");
      // The OS footer is included after the form element closes but still inside the body.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without handling. Other errors clear any buffered,
      // unflushed output before handlePageException renders the failure.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on both success and failure, so it always goes back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
