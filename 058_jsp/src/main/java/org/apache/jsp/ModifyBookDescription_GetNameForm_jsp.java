/*
 * Renders the first step of changing a book's description: a form in which the user types or picks
 * a book name, which is posted to webacc with nextState showModifyForm and merge target
 * fw.ModifyRBSObjectDescription. A per-request JSPConduit supplies localized strings from the
 * DevResources and FwResources tables, request variables, and values stored with c.set for the
 * header and object-selector includes that follow them. On submit, the browser first copies
 * BookName into the hidden ModifyRBSObjectDescriptionName field and then validates it. Output is
 * buffered, and on failure the buffer is cleared before the page context handles the exception.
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

public class ModifyBookDescription_GetNameForm_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the page top to bottom; each c.set call comes before the include that it configures.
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
      // As in JspFactory's signature: no error page, session required, 8192-byte buffer, autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Both tables must be loaded before the title lookup just below.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // The title is escaped with toHTML here, so a label containing markup characters shows as
      // text in the title.
      out.print( JSPConduit.toHTML(c.string("ModifyBookDescription.Title")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK   rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // pageSubmit blocks the post when BookName is empty, refocusing the field after the alert;
      // getSelectedObject mirrors BookName into the hidden field the handler reads.
      out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   function onPageLoad()\r\n   {\r\n   \tdocument.ModifyBookDescriptionForm.BookName.focus();\r\n   }\r\n\r\n\r\n   function pageSubmit()\r\n   {\r\n   \tvar strInput = document.ModifyBookDescriptionForm.BookName.value;\r\n\r\n      if ((null == strInput) || (0 == strInput.length))\r\n      {\r\n         alert(\"");
      out.print(c.string("ModifyBookDescription.EnterValidBookName"));
      out.write("\");\r\n         document.ModifyBookDescriptionForm.BookName.focus();\r\n         return false;\r\n      }\r\n\r\n      return true;\r\n   }\r\n\r\n\r\n   function getSelectedObject()\r\n   {\r\n      document.ModifyBookDescriptionForm.elements[\"ModifyRBSObjectDescriptionName\"].value = document.ModifyBookDescriptionForm.BookName.value;\r\n   }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // returnFromOS runs before onPageLoad; this script block does not define it.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\r\n\r\n");
      // getSelectedObject runs before validation, so the hidden field is filled even on a rejected
      // submit, but a false return from pageSubmit still prevents the post.
      out.write("<FORM name=\"ModifyBookDescriptionForm\" method=post action=\"webacc\" onSubmit=\"getSelectedObject();return(pageSubmit())\">\r\n\r\n\t");
      out.write("<input  type=hidden name=\"taskId\" value=\"");
      // Escaped because the value lands inside a double-quoted attribute.
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n\t");
      out.write("<input  type=hidden name=\"merge\" value=\"fw.ModifyRBSObjectDescription\">\r\n\t");
      out.write("<input  type=hidden name=\"error\" value=\"dev.GenErr\">\r\n\t");
      out.write("<input  type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\r\n\t");
      out.write("<input  type=hidden name=\"nextState\" value=\"showModifyForm\">\r\n   ");
      // Left empty in the markup; only the onSubmit copy from BookName fills it.
      out.write("<input  type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"\">\r\n\r\n   ");
      c.set("TaskHeader.title", c.string("ModifyBookDescription.Title"));
      // Title and icon are stored before the TaskHeader include so that fragment is written after
      // both values are in place.
      c.set("TaskHeader.iconUrl", "dir/rbsBook.gif");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n   ");
      out.write("<DIV align=left class=\"smalltext2c\">");
      out.write("<span class=\"width400\">");
      out.print( c.string("ModifyBookDescription.SelectObject") );
      out.write("</span>");
      out.write("</DIV>\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<DIV class=\"mediumtext\">");
      out.print( c.string("ModifyBookDescription.Book") );
      out.write("</DIV>\r\n   ");
      out.write("<input type=text name=\"BookName\" value=\"\" size=\"35\">");
      out.write("\r\n   ");
      // Unlike a plain picker, this one limits results to rbsBook2, sets mode Search and turns
      // history on, all bound to the BookName field.
      c.set("OS.TypeFilter", "rbsBook2");
      c.set("OS.Mode", "Search");
      c.set("OS.Control", "BookName");
      c.set("OS.History", "true");
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<P>&nbsp;");
      out.write("</P>\r\n   ");
      out.write("<DIV class=\"ruleabove\">");
      out.write("</DIV>\r\n   ");
      out.write("<INPUT   type=image name=\"OKButton\" alt=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\" src=\"");
      // The button image path is built from the modules URL plus a localized file name, so each
      // string table may supply its own image.
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" border=0>");
      out.write("\r\n   ");
      // The final true flushes buffered output before the cancel fragment writes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</form>\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Resets to the original writer and discards unflushed output; if no page context was
      // obtained, the throwable is not passed on.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Always returns the page context to its factory, whether rendering finished or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
