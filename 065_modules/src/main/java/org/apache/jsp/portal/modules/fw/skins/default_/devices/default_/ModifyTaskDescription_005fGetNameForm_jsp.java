/*
 * Renders an HTML form that asks the user for a task name and posts it to "webacc", with hidden
 * fields naming the merge target, the error page and the next state. The single _jspService method
 * gets a JSPConduit for the request and loads two string tables. It then writes markup mixed with
 * localized strings and includes of shared fragments, whose paths come from the conduit's getPath.
 * Client-side script copies the typed name into a hidden field and blocks submission when the name
 * is empty.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class ModifyTaskDescription_005fGetNameForm_jsp extends HttpJspBase implements JspSourceDependent {
  private static Vector _jspx_dependants;

  /**
   * Returns the shared static list as it stands; this class never fills it.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Called before the page context and its writer are obtained, because the servlet API
      // ignores a charset that is set after the writer has been taken.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, the page takes part in a session, an 8192-byte
      // output buffer, and autoflush when that buffer fills.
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
	// Both tables are loaded before the first c.string lookup below, so any key used later can be
	// found in either table.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleDescription.Title")) );
      out.write("</TITLE>\n<LINK   rel='stylesheet' href='");
      out.print("" + c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The script refers to the form ModifyTaskDescriptionForm and the field TaskName, which
      // appear further down in the markup. Renaming either in the HTML means changing the script
      // too.
      out.write("\n<script language=\"JavaScript\">\n\n\n    function onPageLoad()\n    {\n        document.ModifyTaskDescriptionForm.TaskName.focus();\n    }\n\n\n    function pageSubmit()\n    {\n        var strInput = document.ModifyTaskDescriptionForm.TaskName.value;\n\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print( c.string("ModifyTaskDescription.EnterValidTaskName") );
      // In onSubmit, getSelectedObject runs before pageSubmit. So the hidden
      // ModifyRBSObjectDescriptionName field receives the typed name even when validation then
      // cancels the post.
      out.write("\");\n            document.ModifyTaskDescriptionForm.TaskName.focus();\n            return false;\n        }\n\n        return true;\n    }\n\n\n   function getSelectedObject()\n   {\n      document.ModifyTaskDescriptionForm.elements[\"ModifyRBSObjectDescriptionName\"].value = document.ModifyTaskDescriptionForm.TaskName.value;\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n\n<FORM name=\"ModifyTaskDescriptionForm\" method=post action=\"webacc\" onSubmit=\"getSelectedObject();return(pageSubmit())\">\n\n\t<input  type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.ModifyRBSObjectDescription\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"showModifyForm\">\n   <input  type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"\">\n\n   ");
      // The header title and icon are stored on the conduit just before the TaskHeader_inc.jsp
      // include. Keep them ahead of it so that fragment can read them.
      c.set("TaskHeader.title", c.string("ModifyTaskDescription.Title"));
      c.set("TaskHeader.iconUrl", "dir/rbsTask.gif");
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n   <DIV align=left class=\"instructions\"><span class=\"width400\">");
      out.print( c.string("ModifyTaskDescription.SelectObject") );
      out.write("</span></DIV>\n   <BR>\n   <DIV class=\"mediumtext\">");
      out.print( c.string("ModifyTaskDescription.Task") );
      out.write("</DIV>\n   <input type=text name=\"TaskName\" value=\"\" size=\"35\">\n   ");
      // These OS.* settings come right before the OS_inc.jsp include. OS.Control names the
      // TaskName text input above, so the two names must match.
      c.set("OS.TypeFilter", "rbsTask2");
      c.set("OS.Mode", "Search");
      c.set("OS.Control", "TaskName");
      c.set("OS.History", "true");
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n   <P>&nbsp;</P>\n   <DIV class=\"ruleabove\"></DIV>\n   <INPUT   type=image name=\"OKButton\" alt=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\" src=\"");
      out.print("" + c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other error discards buffered output that
      // has not been sent and is passed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      return;
    } finally {
      // Runs on success, on error and on skip alike, so the page context always goes back to the
      // factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
