/*
 * Renders a create-user form for the pocket device skin. It loads three string tables through the
 * per-request JSPConduit, then writes HTML and inline JavaScript that check the three required
 * fields and submit on Enter. It fills hidden inputs from conduit variables escaped by htmlAttr.
 * Just before each of several included fragments, it sets conduit values whose keys carry that
 * fragment's name (TaskHeader.*, OS.*), so those set calls must stay ahead of their include. Any
 * Throwable other than SkipPageException clears unsent output and goes to the page context's
 * handler, and the page context is released on every path.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.pocket;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CrtUserAcct_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Static list handed out through getDependants to satisfy JspSourceDependent.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-special characters so a value can sit inside a double- or single-quoted
   * attribute. Null comes back as null, which JspWriter.print then writes as the text null. An
   * empty string comes back empty.
   */
  private static String htmlAttr(String s) {
    if (s == null) return null;
    // The capacity is only a starting size; the buffer grows when entities lengthen the text. For
    // example, a"b<c (5 chars) becomes a&quot;b&lt;c (13 chars).
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        // The ampersand case covers text that already holds entities. Those entities are escaped
        // again, so &lt; is emitted as &amp;lt; and shows literally.
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // The numeric entity is used for the apostrophe, so values placed in single-quoted
        // attributes are covered as well.
        case '\'': sb.append("&#39;"); break;
        // Every other character, non-ASCII included, is copied unchanged and relies on the utf-8
        // charset set in _jspService.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the page top to bottom into the page context's buffered writer. Literal markup and
   * script alternate with localized strings from conduit.string, escaped conduit variables, and
   * server-side includes that share the same request, response and writer.
   */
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
      // The charset must be set before getPageContext obtains the writer, since a servlet response
      // ignores encoding changes once its writer exists.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on. The buffer is what lets the catch block discard output not yet sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');

 /* Load the resource string tables */
JSPConduit conduit = JSPConduit.getJSPConduit(request);
// These three calls come before the first conduit.string lookup (the page title), so every string
// key below depends on them.
conduit.stringTable("DevResources");
conduit.stringTable("BaseResources");
conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(conduit.string("CreateUser.CreateUserTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append( "/dev/css/hf_style.css").toString() );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The final true flushes the buffer before including. Once any include has run, earlier
      // output has already gone to the client, and the clearBuffer in the catch can no longer
      // withdraw it.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n<script language=\"JavaScript\">\n\nvar ENABLED_COLOR = \"white\";\nvar DISABLED_COLOR = \"#EFEEE9\";\n\n\n   function addOption(controlName, result)\n   {\n      alert(\"result = \" + result);\n   }\n\n   function checkCreateUserNullInput()\n   {\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n      {\n         alert(\"");
      out.print(conduit.string("CreateUser.InvalidContext"));
      out.write("\");\n         return false;\n      }\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\n      {\n         alert(\"");
      out.print(conduit.string("CreateUser.InvalidUserName"));
      out.write("\");\n         return false;\n      }\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\n      {\n         alert(\"");
      out.print(conduit.string("CreateUser.InvalidSurName"));
      out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // Values placed inside a JavaScript string literal pass through JSPConduit.toScript rather
      // than htmlAttr. The context box is prefilled from eMFrameUtils.getSingleTarget only when
      // OS.ReturningToAnchor is not the string true.
      out.print(JSPConduit.toScript(conduit.var("OS.ReturningToAnchor")));
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.CreateUserForm.CreateUserContext.value = \"");
      out.print(JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)));
      out.write("\";\n      }\n\n\t\tdocument.CreateUserForm.CreateUserName.focus();\n   }\n\n   function setTheValue(control)\n   {\n   \twith(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n   \t  \t\tif (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tcontrol.value = 'false';\n\t\t\t}\n\t\t}\n   }\n\n\tfunction checkDefaultKey(evt)\n   {\n      ");
      // For the browser name NSN, the generated checkDefaultKey returns true at once. The
      // Enter-key code after it is still written but never runs, so Enter gets the browser's
      // default handling.
      if (conduit.var("Browser.name").equals("NSN")) {
      out.write("\n         return true;\n\t\t");
      }
      // copyToFirstName keeps only the first 32 characters, matching the firstname maxlength of
      // 32, while CreateUserName allows 64. For example, a 40-character name fills firstname with
      // its first 32 characters.
      out.write("\n\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         if (checkCreateUserNullInput())\n         {\n            document.CreateUserForm.submit();\n            return false;\n         }\n      }\n      return true;\n   }\n\n   function copyToFirstName()\n   {\n      document.CreateUserForm.firstname.value = document.CreateUserForm.CreateUserName.value.substring(0, 32);\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateUserNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      // Each hidden field goes through htmlAttr so a quote in the value cannot end the attribute.
      // For example, a"b is written as a&quot;b and the browser posts back a"b.
      out.print(htmlAttr(conduit.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(htmlAttr(conduit.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateUser\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
      out.print(htmlAttr(conduit.var("SelectedClass")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(htmlAttr(conduit.var("TranslatedClass")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(htmlAttr(conduit.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"targetNames\" value=\"");
      out.print(htmlAttr(conduit.var("targetNames")));
      out.write("\">\n\n   ");

  // The Creator.Create pattern gets TranslatedClass as its single argument. If the pattern is
  // "Create {0}" and the class is User, the title becomes "Create User". All four TaskHeader
  // values are set before TaskHeader_inc.jsp is included.
  conduit.set("TaskHeader.title", JSPConduit.formatMessage(conduit.string( "Creator.Create" ), new String [] {conduit.var("TranslatedClass")}));
  conduit.set("TaskHeader.iconUrl", conduit.plus("dir/", conduit.var("GifName")));
  conduit.set("TaskHeader.iconAlt", conduit.var("TranslatedClass"));
  // A fixed help page path under base, independent of the selected class.
  conduit.set("TaskHeader.helpFile", "base/crtuseracct.html");
    
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=smalltext align=\"right\"><font color=\"#c82727\">*=");
      out.print(conduit.string("CreateUser.Rquired"));
      out.write("</font></td>\n  </tr>\n</TABLE><BR>\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.UserName"));
      out.write("<font color=\"#c82727\"> *</font></td>\n    </tr><tr><td><input type=\"text\" name=\"CreateUserName\" size=\"");
      // Box widths come from the PocketUI.textboxSize string, not from a constant. The context box
      // further down uses PocketUI.textboxSizeOneButton instead.
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onChange=\"copyToFirstName();\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.FirstName"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"firstname\" size=\"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"32\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.LastName"));
      out.write("<font color=\"#c82727\"> *</font></td>\n    </tr><tr><td><input type=\"text\" name=\"CreateUserSurName\" size=\"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n      <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Context"));
      out.write("<font color=\"#c82727\"> *</font></td>\n      </tr><tr><td nowrap>\n         <input type=\"text\" name=\"CreateUserContext\" size=\"");
      out.print(conduit.string("PocketUI.textboxSizeOneButton"));
      out.write("\" maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\">\n         ");

/* Set up the OS. */
conduit.set("OS.TypeFilter", conduit.var("CreatorSearchFilter"));
// The name given here must match the CreateUserContext input and the script functions that read
// document.CreateUserForm.CreateUserContext. Renaming one means renaming all of them.
conduit.set("OS.Control", "CreateUserContext");
// OS.TypeFilter takes whatever CreatorSearchFilter holds, and all three OS values are set before
// OS_inc.jsp is included on the next lines.
conduit.set("OS.History", "true");
      
      out.write("\n         ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n      </td>\n  </tr>\n\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Title"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"title\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Location"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"location\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Department"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"department\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Telephone"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"telephone\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.FaxNumber"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"faxnumber\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.EmailAddress"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d width=100%><input type=\"text\" name=\"emailaddress\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(conduit.string("CreateUser.Description"));
      out.write("</td>\n    </tr><tr><td class=smalltext2d><input type=\"text\" name=\"description\" size = \"");
      out.print(conduit.string("PocketUI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n</TABLE>\n\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      // An image input submits the form together with its click coordinates (Create.x and
      // Create.y). The form's onSubmit still runs checkCreateUserNullInput before the post to
      // webacc.
      out.write("\n<INPUT type=image name=\"Create\" alt=\"");
      out.print(conduit.string("Button.Create.alt"));
      out.write("\" src=\"");
      // Only the file name of the OK image comes from the string table. The folder is always the
      // modules URL plus /dev/images/.
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append( "/dev/images/").append(conduit.string ("Button.OK.image")).toString() );
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed without clearing output or reporting. Every other Throwable
      // is handed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means nothing is held back, so clearBuffer is skipped. Otherwise
        // only output not yet flushed, for example by an include, is discarded.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on error and on skip alike. The null check covers a failure before the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
