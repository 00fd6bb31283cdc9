/*
 * Renders a form in which the user names a source object and a target object, may tick
 * UpdateExpAcls, names a search context, and posts it all to webacc with nextState
 * doMakeLikeObject. A per-request JSPConduit supplies localized text from the DevResources and
 * FwResources string tables, request variables, and named values that the page stores with c.set
 * just before each fragment include. The three object-selector includes share the keys
 * OS.TypeFilter and OS.Control, so that pair is rewritten right before each include. Output is
 * buffered, and on any failure the buffer is cleared and the page context handles the exception.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;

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

public class MakeLikeObject_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Produces the whole page in one pass, writing markup in document order and pulling each
   * localized label from the conduit at the point it appears.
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
      // Per the JspFactory signature, the arguments are: no error page URL, a session is required,
      // an 8192-byte buffer, and autoflush on, so output past 8 KB is flushed rather than raising
      // an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

   // The string tables must be registered before the first c.string lookup below, because every
   // label, alert text and button attribute is resolved through them.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      out.print( c.string("MakeLikeObject.MakeLikeObjectTitle") );
      out.write("</TITLE>\r\n");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n");
      // The final true is the flush flag, so everything buffered so far is sent before the
      // included fragment writes into the same response.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // checkNullInput rejects an empty source or target name with a localized alert, and the
      // form's onSubmit returns its result, so false stops the post; SearchContextName is not
      // checked here.
      out.write("<script language=\"JavaScript\">\r\n\r\n   function checkNullInput()\r\n   {\r\n      var strSON = document.MakeLikeObjectForm.SourceObjectName.value;\r\n      if ((null == strSON) || (0 == strSON.length))\r\n      {\r\n         alert(\"");
      out.print(c.string("MakeLikeObject.InvalidSourceObjectName"));
      out.write("\");\r\n         return false;\r\n      }\r\n      var strTON = document.MakeLikeObjectForm.TargetObjectName.value;\r\n      if ((null == strTON) || (0 == strTON.length))\r\n      {\r\n         alert(\"");
      out.print(c.string("MakeLikeObject.InvalidTargetObjectName"));
      out.write("\");\r\n         return false;\r\n      }\r\n\r\n      return true;\r\n   }\r\n\r\n   function setFocusToFormElement()\r\n   {\r\n      document.MakeLikeObjectForm.SourceObjectName.focus();\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\r\n");
      out.write("<form name=\"MakeLikeObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      // toHTML escapes the request values because they are placed inside double-quoted attribute
      // values.
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n   ");
      // These hidden fields tell the webacc handler which page to merge on success, which on
      // error, and which state to run next.
      out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"doMakeLikeObject\">\r\n\r\n   ");
      // Stored before the TaskHeader include so the title is already in the conduit when that
      // fragment is written.
      c.set("TaskHeader.title", c.string("MakeLikeObject.MakeLikeObject"));
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n\r\n   ");
      out.write("<NOBR>");
      out.print( c.string("MakeLikeObject.SourceObjectName") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"SourceObjectName\" value=\"\" size=");
      out.print( c.string("UI.textboxSize") );
      out.write(">");
      out.write("\r\n\t");
      // Source and target pickers both use the "[root]" filter; setting the pair again for each
      // field means the second include runs with TargetObjectName as its control instead of the
      // earlier SourceObjectName.
      c.set("OS.TypeFilter", "[root]");
      c.set("OS.Control", "SourceObjectName");
      out.write("\r\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      out.write("<NOBR>");
      out.print( c.string("MakeLikeObject.TargetObjectName") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"TargetObjectName\" value=\"\" size=");
      out.print( c.string("UI.textboxSize") );
      out.write(">");
      out.write("\r\n\t");
      c.set("OS.TypeFilter", "[root]");
      c.set("OS.Control", "TargetObjectName");
      out.write("\r\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      out.write("<NOBR>");
      out.print( c.string("MakeLikeObject.UpdateExpAcls") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      // Browsers submit an unchecked checkbox not at all and a checked one as "on", so the handler
      // sees the field only when ticked.
      out.write("<input type=\"checkbox\" name=\"UpdateExpAcls\">\r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      out.write("<NOBR>");
      out.print( c.string("MakeLikeObject.SearchContextName") );
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"SearchContextName\" value=\"\" size=");
      out.print( c.string("UI.textboxSize") );
      out.write(">");
      out.write("\r\n\t");
      // Only the search context picker widens the filter to "[root],[containers]", since this
      // field names a context rather than a leaf object.
      c.set("OS.TypeFilter", "[root],[containers]");
      c.set("OS.Control", "SearchContextName");
      out.write("\r\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      // An image input submits the form and sends the click coordinates as MakeLike.x and
      // MakeLike.y.
      out.write("<INPUT type=image name=\"MakeLike\" alt=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</form>\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Restores the original writer and drops any unflushed partial HTML so the error handling
      // starts from an empty buffer; bytes already flushed by an include cannot be recalled.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike so the page context is always handed back to the factory
      // that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
