/*
 * Renders a create-user form that posts to webacc with nextState doCreateUser and collects a user
 * name, a surname and a context. The request values taskId, User.context, SelectedClass,
 * TranslatedClass and GifName are written back, escaped, into hidden fields. Before the
 * task-header fragment is included, its title, icon and alt text are placed on the conduit. Before
 * the object-selector fragment is included, its type filter and target control are set the same
 * way. A page script focuses the name field on load and checks the three inputs before the form is
 * posted.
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

public final class CrtUser_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Works one character at a time. The builder starts at the input length and grows as entities
   * lengthen the text. Characters outside the five listed, including non-ASCII ones, are copied
   * unchanged, so <b> becomes &lt;b&gt;, and an empty string comes back empty.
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
      // The charset has to be set here, before getPageContext obtains the writer, for UTF-8 to
      // apply to everything printed below.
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

	
 	// Three tables are named on the conduit before the first c.string lookup, which fetches the
 	// page title.
 	JSPConduit c = JSPConduit.getJSPConduit(request);
 	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");


out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(c.string("CreateUser.CreateUserTitle"));
out.write("</TITLE>\n<LINK href=\"");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// The resource strings printed into this script become the alert texts. The checker tests context,
// then user name, then surname, and stops at the first empty one. For example, with both context
// and name blank, only the invalid-context alert appears.
out.write("\n<script language=\"JavaScript\">\n\n   function addOption(controlName, result)\n   {\n      alert(\"result = \" + result);\n   }\n\n   function checkCreateUserNullInput()\n   {\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n      {\n         alert(\"");
out.print(c.string("CreateUser.InvalidContext"));
out.write("\");\n         return false;\n      }\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\n      {\n         alert(\"");
out.print(c.string("CreateUser.InvalidUserName"));
out.write("\");\n         return false;\n      }\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\n      {\n         alert(\"");
out.print(c.string("CreateUser.InvalidSurName"));
// onSubmit returns the checker's result, so a false return stops the browser from posting the
// form.
out.write("\");\n         return false;\n      }\n      return true;\n   }\n\n\n   function setFocusToFormElement()\n   {\n      document.CreateUserForm.CreateUserName.focus();\n   }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
// Each echoed request value is escaped so that quotes or angle brackets in it stay inside the
// value attribute.
out.print(escapeAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(escapeAttr(c.var("User.context")));
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateUser\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
out.print(escapeAttr(c.var("SelectedClass")));
out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
out.print(escapeAttr(c.var("TranslatedClass")));
out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
out.print(escapeAttr(c.var("GifName")));
out.write("\">\n\n   ");

   	// The title comes from the Creator.Create pattern, with the translated class name as its only
   	// argument. All three header settings must be in place before TaskHeader_inc.jsp is included
   	// just below.
   	c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("Creator.Create"),
                                                      new String[] { c.var("TranslatedClass") }));
   	c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
   	// The alt setting is stored as the literal text shown, not as the current TranslatedClass
   	// value.
   	c.set("TaskHeader.iconAlt", "{VAR TranslatedClass}");

out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n   <FONT face=\"Helvetica,Arial\" size=-1><NOBR><BR>\n\t");
out.print(c.string("CreateUser.UserName"));
// The size is the UI.textboxSize resource text, written unquoted. The name and surname boxes cap
// input at 64 characters, while the context box has no maxlength.
out.write("</NOBR><BR>\n   <input type=text name=\"CreateUserName\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(" maxlength=64><BR><BR><NOBR>\n   ");
out.print(c.string("CreateUser.LastName"));
out.write("</NOBR><BR>\n   <input type=text name=\"CreateUserSurName\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(" maxlength=64><BR><BR>\n   ");
out.print(c.string("Creator.Context"));
out.write("<NOBR><BR>\n   <input type=text name=\"CreateUserContext\" value=\"\" size=");
out.print(c.string("UI.textboxSize"));
out.write(">\n   ");

	// Ties the selector to the two listed types and to CreateUserContext, the field the submit
	// check tests first.
	c.set("OS.TypeFilter", "Organization,Organizational Unit");
	c.set("OS.Control", "CreateUserContext");

out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   </NOBR><BR><BR>\n\n   <INPUT type=image name=\"Create\" alt=\"");
out.print(c.string("Button.Create.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>");
      // The cancel fragment is included right after the image button, before the form closes, so
      // its output stays inside the form.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n   </FONT>\n   \t<hr size=2 color=#458ab9>\n   </form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Skipped pages end without handling. Any other throwable clears the unsent buffer and goes
      // to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the pooled page context is handed back even after a failure. It is
      // skipped only when no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
