/*
 * Writes a form that asks for a book name and posts it back with the hidden values the task needs
 * to continue. Before each included fragment, the page sets the conduit values that fragment
 * reads: the task header gets its title and icon, and the OS include gets a type filter, a mode
 * and the name of the input it is tied to. A script on the page focuses the name field on load and
 * blocks submission while the field is empty. Any throwable clears the buffered output and goes to
 * the page context's exception handling.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

//=============================================================================
// GetBookNameForm.jsp
//
// Asks the user to enter a book name.
//
// Uses string tables DevResources and FwResources
//
// Requires the following from the task context object:
// - User Context
//
//=============================================================================


public class GetBookNameForm_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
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

    JSPConduit c = JSPConduit.getJSPConduit( request );

    // Both string tables are loaded before any c.string lookup, since the alert, instructions and
    // button texts come from them.
    c.stringTable( "DevResources" );
    c.stringTable( "FwResources" );

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      out.print(JSPConduit.toDisplay(c.var("DisplayNameTitle")));
      out.write("</TITLE>\r\n");
      out.write("<link   rel='stylesheet'\r\n        href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\r\n\r\n");
      // These two includes come before the page's own script; the body's onLoad calls
      // returnFromOS, which this page's own script does not define.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
      out.write("\r\n\r\n");
      // onPageSubmit returns false for an empty input, and the form's onSubmit returns that value,
      // so an empty name is never posted.
      out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        document.GetBookNameForm.BookName.focus();\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var strInput = document.GetBookNameForm.BookName.value;\r\n        if ((null == strInput) || (0 == strInput.length))\r\n        {\r\n            alert(\"");
      out.print(c.string("GetBookName.EnterValidBookName"));
      out.write("\");\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onLoad=\"returnFromOS();onPageLoad()\">\r\n\r\n");
      out.write("<form   name=\"GetBookNameForm\"\r\n        method=post\r\n        action=\"webacc\"\r\n        onSubmit=\"return(onPageSubmit())\">\r\n\r\n\r\n        ");
      // The hidden fields carry the task id, the merge template, the error page name, the user
      // context and the next state, so the posted request continues this task.
      out.write("<input  type=hidden\r\n                name=\"taskId\"\r\n                value=\"");
      out.print(c.var("taskId"));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"merge\"\r\n                value=\"");
      out.print(c.var("Merge.Template"));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"error\"\r\n                value=\"dev.GenErr\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"User.context\"\r\n                value=\"");
      out.print(c.var("User.context"));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"nextState\"\r\n                value=\"");
      out.print(c.var("Next.State"));
      out.write("\">\r\n\r\n   ");

   // The header title and icon are set just before the include, since the included header reads
   // them while it renders.
   c.set("TaskHeader.title", c.var("DisplayNameTitle"));
   c.set("TaskHeader.iconUrl", "dir/rbsBook.gif");

      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("<BR>\r\n\r\n    ");
      out.write("<div class=\"formdescriptext\">");
      out.write("<span class=\"width400\">");
      out.print(JSPConduit.toHTML(c.string("GetBookName.Instructions")));
      out.write("</span>");
      out.write("</div>\r\n    ");
      out.write("<br>\r\n\r\n    ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print(c.string("GetBookName.EnterBookObject"));
      out.write("<br>\r\n            ");
      out.write("<input   type=text\r\n                        name=\"BookName\"\r\n                        value=\"\" size=35>\r\n                        ");

		// These values are read by the OS include that follows; "OS.Control" names the BookName
		// text input above, which ties the include to that field.
		c.set( "OS.TypeFilter", "rbsBook2" );
		c.set( "OS.Mode", "Search" );
		c.set( "OS.Control", "BookName" );
		c.set( "OS.History", "true" );

      out.write("\r\n                        ");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/OS_inc.jsp" ), out, true);
      out.write("\r\n             ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\" >&nbsp;");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n     ");
      out.write("</TABLE>\r\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/Bar_inc.jsp" ), out, true);
      out.write("\r\n   ");
      // Clicking this image input submits the form, which runs onPageSubmit first.
      out.write("<input   type=image\r\n            name=\"NextButton\"\r\n            alt=\"");
      out.print(c.string( "Button.Next.alt" ));
      out.write("\"\r\n            src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string( "Button.Next.image" ));
      out.write("\"\r\n            border=0>\r\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
      out.write("\r\n");
      out.write("</form>\r\n");
      // The footer include is written after the form has closed and before the body ends.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSFooter_inc.jsp" ), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      // Output still in the buffer is discarded, so a failure does not leave a partly written form
      // before the exception is handled.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, including after an exception has been handled.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
