/*
 * Renders the entry form for viewing effective rights, where the user types or picks a trustee
 * object name and submits it to "webacc" with merge base.ViewEffectiveRights and nextState
 * buildInitialPage. Labels and task variables come through the request's JSPConduit. TaskHeader.*
 * and OS.* values are set on it just before the included header and object-selector pages that
 * follow. On the client, checkNullInput stops submission of an empty name with a localized alert,
 * and onLoad calls returnFromOS and then focuses the name field.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class ViewEffectiveRightsEntryForm_jsp extends HttpJspBase implements JspSourceDependent {


  /**
   * No code in this class assigns this field, so getDependants returns its default of null.
   */
  private static Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Buffering, error handling and page context release are the same as in the attribute page: an
   * 8192-byte autoflushed buffer, cleared on any non-skip Throwable, with the context released in
   * finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

  // Labels such as eDirRights.* and Button.* are looked up through these tables, so they must be
  // loaded before the first c.string call.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  c.stringTable("DevResources");
  c.stringTable("BaseResources");
  

      out.write("\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css"  );
      out.write("'>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // checkNullInput treats a null or zero-length ObjectR value as invalid. The form's onSubmit
      // returns its result, so a false value cancels the post.
      out.write("\n<script language=\"JavaScript\">\n\n\n   function checkNullInput()\n   {\n      var strInput = document.ViewEffectiveRightsEntryForm.ObjectR.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         alert(\"");
      out.print( c.string("eDirRights.InvalidObjectNameMsg")  );
      out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n     document.ViewEffectiveRightsEntryForm.ObjectR.focus();\n   }\n\n\n</script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement()\">\n<form name=\"ViewEffectiveRightsEntryForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("taskId"))  );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ViewEffectiveRights\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("User.context"))  );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"buildInitialPage\">\n   <input type=hidden name=\"showProperties\" value=\"false\">\n\n   ");
            
   // Besides the title, icon and help file, this page sets the help window to 500 by 500. All of
   // these must be set before TaskHeader_inc.jsp is included.
   c.set("TaskHeader.title",c.string("eDirRights.ViewEffectiveRightsTitle"));
   c.set("TaskHeader.iconUrl","dir/rights.gif");
   c.set("TaskHeader.iconAlt",c.string("eDirRights.ViewEffectiveRightsTitle"));
   c.set("TaskHeader.helpFile","base/vieweffectiverightsentryform.html");
   c.set("TaskHeader.HelpWindowWidth", "500");
   c.set("TaskHeader.HelpWindowHeight", "500");
   
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<BR>\n   <div class=\"instructions\">");
      out.print( c.string("eDirRights.ViewEffectiveRightsEntryString")  );
      out.write("</div><BR>\n   <div class=\"mediumtext\">");
      out.print( c.string("eDirRights.TrusteeNameLabel")  );
      out.write("</div>\n   <input type=text name=\"ObjectR\" value=\"\"  size=35>\n   ");
            
   // OS.Control names the ObjectR text field written just above. These OS.* values are set before
   // OS_inc.jsp is included so that page is rendered with them.
   c.set("OS.TypeFilter", "*,[root]");
   c.set("OS.Control", "ObjectR");
   c.set("OS.History", "true");

      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      // The image input submits the form, which runs the onSubmit empty-name check before anything
      // is posted.
      out.write("\n   <BR><BR>\n   <div class=\"ruleabove\">\n   <INPUT type=image name=\"Object Name Submit\" alt=\"");
      out.print( c.string("Button.OK.alt")  );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image")  );
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </div>\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
     
    }
    catch (Throwable t) {
      // Only errors other than SkipPageException reach page error handling, and the partial
      // buffered output is discarded first.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether rendering finished or failed.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
