/*
 * Renders the name-and-description step of a task-building wizard as an HTML form that posts back
 * to "webacc". A JSPConduit fetched from the request supplies everything dynamic: localized
 * strings from the two string tables it loads, request variables, paths of included fragments and
 * the modules URL. Values that an included fragment runs with, such as the wizard header title or
 * the object-selector settings, are set as conduit variables just before that fragment is
 * included. Embedded JavaScript checks the name, the container and the description length on
 * submit, then copies the name into hidden full-name and display-name fields.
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
import org.apache.jasper.runtime.JspSourceDependent;

public final class eGuideTaskNameDescription_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean: no error-page URL, the page takes part in a session, an 8192-byte output
      // buffer, and auto-flush on. Taking part in a session is why pageContext.getSession() below
      // has a session to return.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

	// The string tables must be loaded before the first c.string lookup further down, and both are
	// loaded before any HTML is written.
	com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// Values placed in HTML text pass through JSPConduit.toDisplay; values placed inside JavaScript
// string literals, as in the alerts below, pass through toScript instead.
out.print( JSPConduit.toDisplay(c.string("RBSManagement.CreateTaskTitle")) );
out.write("</TITLE>\n<LINK href=\"");
out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
// The flush flag of true writes out what is buffered so far before the fragment runs, so its
// output lands in order after the stylesheet link.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// On submit, the script requires a non-empty task name first, then a non-empty container; each
// failure alerts and returns false, which cancels the post. Next, a description over 1024
// characters is cut to 1024, alerted and focused, which also cancels. Only then are the hidden
// names filled: name "Audit" with container "Tasks.Org" gives full name "Audit.Tasks.Org" and
// display name "Audit". Last, the wait cursor is set and true lets the post go ahead.
out.write("\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n<SCRIPT language=\"JavaScript\">\n\n\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n\n   function checkCreateTaskNullInput()\n   {\n      var strContainerInput = document.CreateTaskForm.CreateTaskContext.value;\n      var strTaskNameInput = document.CreateTaskForm.CreateTaskName.value;\n\n      if ((null == strTaskNameInput) || (0 == strTaskNameInput.length))\n      {\n         alert(\"");
out.print( JSPConduit.toScript(c.string("TaskBuilder.MustEnterTaskName")) );
out.write("\");\n         return false;\n      }\n\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n      {\n         alert(\"");
out.print( JSPConduit.toScript(c.string("CreateRole.InvalidRoleContext")) );
out.write("\");\n         return false;\n      }\n\n      // Make sure they haven't entered more than 1024 characters.\n      var sizeOk = checkFinalTextAreaSize();\n      if (sizeOk == false)\n      {\n      \t document.CreateTaskForm.CreateTaskDescription.focus();\n         return false;\n      }\n\n      // Everything is ok. Get the new role name.\n      getSelectedTaskName();\n\n      setWaitCursor();\n      return true;\n   }\n\n\n   function setFocusToFormElement()\n   {\n      document.CreateTaskForm.CreateTaskName.focus();\n   }\n\n\n   function getSelectedTaskName()\n   {\n      var strCreateTaskName = document.CreateTaskForm.elements[\"CreateTaskName\"].value;\n      var strCreateTaskContext = document.CreateTaskForm.elements[\"CreateTaskContext\"].value;\n      var strCreateTaskFullName = strCreateTaskName + \".\" + strCreateTaskContext;\n\n      document.CreateTaskForm.elements[\"CreateTaskFullName\"].value=strCreateTaskFullName;\n      document.CreateTaskForm.elements[\"CreateTaskDisplayName\"].value=strCreateTaskName;\n   }\n\n\t// Check to make sure the description attribute max size is not exceeded.\n");
out.write("   function checkFinalTextAreaSize()\n   {\n      var maxlimit = 1024;\n\n      if (document.CreateTaskForm.CreateTaskDescription.value.length > maxlimit) // if too long...trim it!\n\t\t{\n         var limitMessage = \"");
out.print( JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")) );
// The merge and nextState hidden fields pick the step the server shows after this post, and error
// names the page used on failure. taskId, User.context and RBSAdmin_TaskDelegate are carried
// forward unchanged through toDisplay.
out.write("\";\n         alert(limitMessage);\n         document.CreateTaskForm.CreateTaskDescription.value = document.CreateTaskForm.CreateTaskDescription.value.substring(0, maxlimit);\n         return false;\n      }\n      else\n      {\n      \treturn true;\n      }\n   }\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<FORM name=\"CreateTaskForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateTaskNullInput())\">\n   <input type=hidden name=\"taskId\" value=\""+JSPConduit.toDisplay(c.var("taskId"))+"\">\n   <input type=hidden name=\"merge\" value=\"fw.eGuideTaskAddress\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\""+JSPConduit.toDisplay(c.var("User.context"))+"\">\n   <input type=hidden name=\"nextState\" value=\"getEGuideAddress\">\n   <input type=hidden name=\"CreateTaskPreviousPage\" value=\"CrtRole\">\n   <input type=hidden name=\"CreateTaskFullName\" value=\"");
out.print( JSPConduit.toDisplay(c.var("CreateTaskFullName")) );
out.write("\">\n   <input type=hidden name=\"CreateTaskDisplayName\" value=\"");
out.print( JSPConduit.toDisplay(c.var("CreateTaskDisplayName")) );
out.write("\">\n   <input type=hidden name=\"RBSAdmin_TaskDelegate\" value=\""+JSPConduit.toDisplay(c.var("RBSAdmin_TaskDelegate"))+"\">\n\n   <!-- End of hidden tags -->\n\n");
// Only for the "browser" device type is the content wrapped in the absolutely positioned Layer2
// block. The close-and-reopen written by the second check sits inside an HTML comment and is not
// rendered, so this opening pairs with the closing DIV of the third check.
if(session.getAttribute("DeviceType").equals("browser")){
out.write("\n\t<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:400px; z-index:2\">\n");
}
// Both header values are set before the header fragment is included, so they are in place when it
// runs.
c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Title")));
c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.NameDescription.SubTitle")));
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
out.write("\n\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   \t<TR>\n      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
out.print( JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskName")) );
out.write("<BR>\n         <input type=text name=\"CreateTaskName\" value=\"");
out.print( JSPConduit.toDisplay(c.var("CreateTaskDisplayName")) );
out.write("\" size=35 maxlength=64></TD>\n         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n      </TR>\n      <TR>\n      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
out.print( JSPConduit.toDisplay(c.string("CreateRole.Collection")) );
out.write("<BR>\n         ");
 // Unless RBSAdmin_TaskDelegate is exactly "taskDelegate", the container field is editable and an
 // object selector is included next to it. Otherwise the field is shown gray and read-only, its
 // value escaped with toHTML, and no selector is offered.
 if( !(c.var("RBSAdmin_TaskDelegate").equals("taskDelegate")) ) { 
out.write("\n            <input type=text name=\"CreateTaskContext\" value=\"");
out.print( JSPConduit.toDisplay(c.var("CreateTaskContext")) );
out.write("\" size=35>\n\t\t   \t");
 // The three OS.* variables must be set before OS_inc.jsp is included. OS.Control names the
 // CreateTaskContext input that this selector is tied to.
 c.set("OS.TypeFilter", "rbsCollection2");
	 c.set("OS.Control", "CreateTaskContext");
	 c.set("OS.Mode", "search");
out.write("\n\t\t   \t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n            ");
} else { 
out.write("\n               <input class=\"gray\" type=\"text\" name=\"CreateTaskContext\" value=\"");
out.print( JSPConduit.toHTML(c.var("CreateTaskContext")) );
out.write("\" size=\"35\" readonly>\n            ");
} 
out.write("\n\n         </TD>\n      </TR>\n      <TR>\n      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
out.print( JSPConduit.toDisplay(c.string("CreateRole.Description")) );
out.write("<BR>\n         <TEXTAREA name=\"CreateTaskDescription\" value=\"");
// The description is written both as a value attribute and as the element body. A browser shows
// only the body text of a TEXTAREA.
out.print( JSPConduit.toDisplay(c.var("CreateTaskDescription")) );
out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\">");
out.print( JSPConduit.toDisplay(c.var("CreateTaskDescription")) );
out.write("</TEXTAREA>\n         </TD>\n         <TD width=\"2%\">&nbsp;</TD>\n      \t<TD width=\"50%\">&nbsp;</TD>\n      </TR>\n   </TABLE>\n<!--\n");
if(session.getAttribute("DeviceType").equals("browser")){
out.write("\n\t</DIV>\n   <DIV id=\"Layer1\" style=\"position:absolute; left:6px; top:480px; width:650px; height:80px; z-index:3\">\n");
}
out.write("\n-->\n\t<BR>\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t<TD class=\"ruleabove\">\n         \t<a href=\"#\"><IMG src=\"");
// Back uses the disabled image and links only to "#", so this step offers no way back. Next is an
// image input, so clicking it submits the form and runs checkCreateTaskNullInput.
out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.BackDisabled.image"));
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
out.write("\" border=0></a>\n            <INPUT type=image name=\"Next\" alt=\"");
out.print( JSPConduit.toDisplay(c.string("Button.Next.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Next.image"));
out.write("\" border=0>\n            ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         </TD>\n      </TR>\n   </TABLE>\n");
if(session.getAttribute("DeviceType").equals("browser")){
out.write("\n\t</DIV>\n");
}
out.write("\n</FORM>\n");
// The selector footer is included after the form is closed but still inside BODY.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY>\n\n</HTML>\n");
      } catch( Throwable t ) {
        // SkipPageException ends the page without error handling. For any other failure, the
        // buffered output not yet sent is discarded before the page context handles the exception.
        if( !(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Runs on both success and failure, so the page context obtained above is always handed
        // back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
