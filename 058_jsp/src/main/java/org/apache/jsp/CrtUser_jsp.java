/*
 * Renders a form for creating a user from a user name, last name and containing context, posted to
 * webacc with nextState doCreateUser. A JSPConduit taken from the request supplies localized
 * strings from three tables, request variables and module paths. It also carries task-header and
 * object-selector settings, which are stored just before the fragments that run with them are
 * included. An inline script checks on submit that none of the three fields is empty. Output is
 * buffered, so a failure before the first flush is cleared and passed to the page context's error
 * handling.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class CrtUser_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Buffer of 8192 characters with autoflush, a required session and no error page; the buffer
      // lets the catch block discard unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

    // Get a JSPConduit to pass between the JSPs.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    
    // Initialize the C Conduit with values from the string table.
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
    // All three tables are loaded before any c.string lookup below.
    c.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      out.print( c.string("CreateUser.CreateUserTitle") );
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Each include flushes the buffer first, so from here on an exception cannot remove what was
      // already sent.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // checkCreateUserNullInput tests the context first, then the user name, then the surname. It
      // alerts the matching message and returns false at the first empty one, so the post goes
      // ahead only when all three have text. An empty box fails because its length is 0.
      out.write("<script language=\"JavaScript\">\r\n\r\n   function addOption(controlName, result)\r\n   {\r\n      alert(\"result = \" + result);\r\n   }\r\n\r\n   function checkCreateUserNullInput()\r\n   {\r\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\r\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\r\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\r\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n      {\r\n         alert(\"");
      out.print( c.string("CreateUser.InvalidContext"  ) );
      out.write("\");\r\n         return false;\r\n      }\r\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\r\n      {\r\n         alert(\"");
      out.print( c.string("CreateUser.InvalidUserName"  ) );
      out.write("\");\r\n         return false;\r\n      }\r\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\r\n      {\r\n         alert(\"");
      out.print( c.string("CreateUser.InvalidSurName"  ) );
      out.write("\");\r\n         return false;\r\n      }\r\n      return true;\r\n   }\r\n\r\n\r\n   function setFocusToFormElement()\r\n   {\r\n      document.CreateUserForm.CreateUserName.focus();\r\n   }\r\n\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\r\n");
      // The hidden fields carry the task id, user context and class values back on the post, next
      // to fixed merge and error values.
      out.write("<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"doCreateUser\">\r\n   ");
      out.write("<input type=hidden name=\"SelectedClass\" value=\"");
      out.print(JSPConduit.toHTML(c.var("SelectedClass")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(JSPConduit.toHTML(c.var("TranslatedClass")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"GifName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("GifName")));
      out.write("\">\r\n\r\n   ");
      // The title fills the Creator.Create message with TranslatedClass as its only argument. The
      // icon URL is dir/ joined to GifName through c.plus, and the alt text is stored as the
      // literal token shown. All three are set before the header include that follows.
      c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("Creator.Create"), new String [] { c.var("TranslatedClass") } ) );
      c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
      c.set("TaskHeader.iconAlt", "{VAR TranslatedClass}");
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n   ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<NOBR>");
      out.write("<BR>\r\n\t");
      out.print(c.string("CreateUser.UserName"));
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      // Each field starts empty on every render, and its width comes from the UI.textboxSize
      // string rather than a fixed number.
      out.write("<input type=text name=\"CreateUserName\" value=\"\" size=");
      out.print(c.string("UI.textboxSize"  ));
      out.write(" maxlength=64>");
      out.write("<BR>");
      out.write("<BR>");
      out.write("<NOBR>\r\n   ");
      out.print(c.string("CreateUser.LastName"));
      out.write("</NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"CreateUserSurName\" value=\"\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" maxlength=64>");
      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.print(c.string("Creator.Context"));
      out.write("<NOBR>");
      out.write("<BR>\r\n   ");
      out.write("<input type=text name=\"CreateUserContext\" value=\"\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(">\r\n   ");
      // The object selector included next is bound to the CreateUserContext box and filtered to
      // the two listed types; these must be set before the include.
      c.set("OS.TypeFilter", "Organization,Organizational Unit");
      c.set("OS.Control", "CreateUserContext");
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      // Create is an image input showing the OK image, so clicking it submits the form and runs
      // the empty-field check.
      out.write("<INPUT type=image name=\"Create\" alt=\"");
      out.print(c.string("Button.Create.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/");
      out.print(c.string("Button.OK.image"));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("</FONT>\r\n   \t");
      out.write("<hr size=2 color=#6c8899>\r\n   ");
      out.write("</form>\r\n");
      // The footer is included after the form closes, so it sits outside the form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      // Unflushed output is discarded only when the writer is buffered, so the error output starts
      // clean.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Error handling needs pageContext, which is still null if getPageContext itself failed.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, so the page context taken from the factory is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
