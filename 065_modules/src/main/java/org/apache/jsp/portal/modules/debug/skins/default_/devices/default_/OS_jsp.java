/*
 * Renders a debug create-user form that posts to webacc and tries out a shared object-selector
 * include three ways. Three string tables are loaded onto the request's conduit before any string
 * lookup. Later steps pass settings to the shared includes by setting conduit values just before
 * each include, and nothing here clears those values between includes. The inline script checks
 * three text fields on submit and takes selector results through myCallback. Header, task-header,
 * cancel and footer partials surround the form.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;

public final class OS_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Replaces &, <, >, " and ' with entities so conduit values can go into quoted attributes.
   * Example: a"b becomes a&quot;b. A null prints as "null".
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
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
      response.setContentType("text/html");
      // Asks for a session, an 8192-byte buffer and autoflush. The session is needed for the
      // DeviceType check below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// All three tables are loaded before the first conduit.string call, the
	// CreateUser.CreateUserTitle lookup for TITLE.
	JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
	conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");
	conduit.stringTable("FwResources");
	
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(  conduit.string("CreateUser.CreateUserTitle"));
      out.write("</TITLE>\n   ");
      // Expects a DeviceType attribute in the session. equals is called on it directly, so a
      // missing attribute throws, and the page then goes to the catch block. Only the value
      // default adds the stylesheet link.
      if (session.getAttribute("DeviceType").equals("default")) {
      out.write("\n      <LINK rel='stylesheet' href='");
      out.print(  conduit.getModulesUrl());
      out.write("/dev/css/hf_style.css'>\n   ");
      }
      out.write("\n   ");
      // Both script includes are written into HEAD before the inline script. urlDecode and
      // returnFromOS are used by this page but are not defined in its inline script.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      // checkCreateUserNullInput checks the container, user name and surname fields in that order.
      // For the first empty one it shows that field's localized alert and returns false. Because
      // the form's onSubmit returns this result, false cancels the post.
      out.write("\n   <script language=\"JavaScript\">\n   \n      function setSelection(strSelection)\n      {\n         document.CreateUserForm.CreateUserContext.value = urlDecode(strSelection);\n      }\n   \n      function checkCreateUserNullInput()\n      {\n         var strContainerInput = document.CreateUserForm.CreateUserContext.value;\n         var strUserNameInput = document.CreateUserForm.CreateUserName.value;\n         var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\n         if ((null == strContainerInput) || (0 == strContainerInput.length))\n         {\n            alert(\"");
      out.print(  conduit.string("CreateUser.InvalidContext"));
      out.write("\");\n            return false;\n         }\n         if ((null == strUserNameInput) || (0 == strUserNameInput.length))\n         {\n            alert(\"");
      out.print(  conduit.string("CreateUser.InvalidUserName"));
      out.write("\");\n            return false;\n         }\n         if ((null == strSurnameInput) || (0 == strSurnameInput.length))\n         {\n            alert(\"");
      out.print(  conduit.string("CreateUser.InvalidSurName"));
      // populateList puts option four at index length, the end of the list; with the three
      // starting options it lands at index 3. myCallback writes the selector result into the named
      // control. On load the body calls returnFromOS and then focuses CreateUserName.
      out.write("\");\n            return false;\n         }\n         return true;\n      }\n\n      function setFocusToFormElement()\n      {\n         document.CreateUserForm.CreateUserName.focus();\n      }\n      \n      function populateList()\n      {\n         var boxLength = document.CreateUserForm.choices.length;\n         newoption = new Option(\"four\", \"4\");\n         document.CreateUserForm.choices.options[boxLength] = newoption;\n      }\n      \n      function myCallback(controlName, resultArray)\n      {\n         alert(\"myCallback called...  resultArray = \"+resultArray);\n         eval('document.CreateUserForm.'+controlName+'.value=\"'+resultArray+'\"');\n      }\n   </script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement()\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,  conduit.getPath("dev/OSHeader_inc.jsp"), out, true);
      out.write('\n');
      // The title is set before TaskHeader_inc.jsp is included, so it is in place when that
      // include runs.
      conduit.set("TaskHeader.title", conduit.string("CreateUser.CreateUserTitle"));
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n   <INPUT type=hidden name=\"taskId\" value=\"");
      out.print(  escapeHtml(conduit.var("taskId")));
      // The hidden fields route the post to merge dev.GenConf, error dev.GenErr and nextState
      // doCreateUser. taskId and User.context are HTML-escaped into their attributes.
      out.write("\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"User.context\" value=\"");
      out.print(  escapeHtml(conduit.var("User.context")));
      out.write("\">\n   <INPUT type=hidden name=\"nextState\" value=\"doCreateUser\">\n   \n   <FONT face=\"Helvetica,Arial\" size=-1><NOBR><BR>\n   ");
      out.print(  conduit.string("CreateUser.UserName"));
      out.write("</NOBR><BR>\n   <INPUT type=text name=\"CreateUserName\" value=\"\" size=20 maxlength=64><BR><BR><NOBR>\n   ");
      out.print(  conduit.string("CreateUser.LastName"));
      out.write("</NOBR><BR>\n   <INPUT type=text name=\"CreateUserSurName\" value=\"\" size=20 maxlength=64><BR><BR>\n   ");
      out.print(  conduit.string("Creator.Context"));
      out.write("<NOBR><BR>\n   <input type=checkbox name=\"check\" value=\"hello checkbox\">Checkbox<br>\n   <br>\n   <INPUT type=radio name=\"radio\" value=\"radio1\"CHECKED>1-10 years old<br>\n   <INPUT type=radio name=\"radio\" value=\"radio2\">11 years old<br>\n   <INPUT type=radio name=\"radio\" value=\"radio3\">12-120 years old<br>\n   <br>\n   Specify File Location:<BR>\n\t<input type=\"file\" name=\"FileName\" size=\"50\" accept=\"text/xml\">\n\t<BR><BR>\n   <select name=\"choices\" size=4 multiple>\n   <option value=\"1\">one\n   <option value=\"2\">two\n   <option value=\"3\">three\n   </select>\n   <a href=\"#\" onClick=\"populateList()\">Add Four</a>\n   <br><br>\n   <INPUT type=text name=\"CreateUserContext\" size=\"60\" value=\"Alias,Organization,Organizational Unit,User,[root],[public],[this],[containers]\" size=20>\n   ");
      // OS.TypeFilter repeats the field's default type list, and OS.Control names the text field
      // this selector fills, CreateUserContext. Both must be set before OS_inc.jsp is included.
      conduit.set("OS.TypeFilter", "Alias,Organization,Organizational Unit,User,[root],[public],[this],[containers]");
      conduit.set("OS.Control", "CreateUserContext");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n   <br></NOBR>\n   <br>\n   <INPUT type=text name=\"Junk\" size=\"60\" value=\"[root],[public],[this],[containers]\" size=20>\n   ");
      // Second selector: only the filter and control are reset, so it targets Junk with just the
      // bracketed entries.
      conduit.set("OS.TypeFilter", "[root],[public],[this],[containers]");
      conduit.set("OS.Control", "Junk");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n   <br><br>\n   <fieldset>\n   <legend>Note</legend>\n   The following field has an associated callback.\n   </fieldset>\n   <BR>\n   <input type=text name=\"Junk\" value=\"\" size=20>\n   ");
      // The third selector also sets a callback, windowed mode and alt text, and OS.CallBack names
      // myCallback from the inline script. These three keys are set only here, so neither earlier
      // include sees them.
      conduit.set("OS.Control", "Junk");
      conduit.set("OS.TypeFilter", "User");
      conduit.set("OS.CallBack", "myCallback");
      conduit.set("OS.Windowed", "true");
      conduit.set("OS.AltText", "Windowed-mode OS");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      // Create is an image input, so clicking it submits the form and runs the onSubmit check.
      out.write("\n   <BR><BR>\n  \n   <INPUT type=image name=\"Create\" alt=\"Create\" src=\"");
      out.print(  (conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image")));
      out.write("\" border=0>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </FONT>\n</form>\n");
      // The footer include is written after the form closes but still inside BODY.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,  conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML> \n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Other throwables clear unflushed output and go to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns an obtained page context to the factory on both success and failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
