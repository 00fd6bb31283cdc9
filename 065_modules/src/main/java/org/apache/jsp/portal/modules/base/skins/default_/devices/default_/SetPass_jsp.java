/*
 * Renders the HTML form for setting a user object's password. Localized text comes from a
 * JSPConduit looked up from the request, and shared fragments are pulled in through runtime
 * includes: scripts, task header, message bar, object selector, simple-password panel and buttons.
 * Conduit variables that those fragments read are set before their include calls, so the set calls
 * must stay ahead of them. A session DeviceType of "pocket" changes the textbox sizes. The
 * simple-password controls appear only when the device is not "pocket" and
 * Task.SetPassword.Param.Auth is "NDS". The form posts to webacc with nextState doSetPassword,
 * after the client-side isValid check.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.nps.utils.Utils;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SetPass_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Not assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes one complete page per request through the page context's buffered writer, and always
   * hands that context back to the factory in the finally block.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');
      out.write('\n');

// Each include below receives this same request, so the values stored here with conduit.set are
// what the included fragments read back with conduit.var.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("BaseResources");
conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n\t<TITLE>");
      out.print(conduit.string("ProductName"));
      out.write("</TITLE>\n\t<LINK rel=\'stylesheet\' href=\'");
      out.print(conduit.getModulesUrl());
      out.write("/dev/css/hf_style.css\'>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      // isValid returns false when the two password fields differ, or when the new password is
      // empty and the user declines the confirm prompt. Otherwise it falls through and returns
      // undefined, which does not cancel the onSubmit, so the form posts.
      out.write("\n\n   <SCRIPT language=\"JavaScript\">\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n      function isValid()\n      {\n         var form = document.forms[0];\n         if(form.SetPswdNewPassword.value != form.SetPswdVerifyPassword.value)\n         {\n            alert(\"");
      out.print(conduit.string("SetPassword.PasswordsDontMatch"));
      out.write("\");\n            return false;\n         }\n\n         if (form.SetPswdNewPassword.value.length == 0)\n         {\n            var message = \"");
      out.print(JSPConduit.toScript(conduit.string("CreateUser.PasswordAlert")));
      out.write("\";\n            if (!confirm(message))\n            {\n               form.SetPswdNewPassword.focus();\n               return false;\n            }\n         }\n\n      }\n\n      function onPageLoad()\n      {\n         document.form.single.focus();\n");
 // For a non-pocket device with NDS auth and no targetName passed in, an empty object-name field
 // disables the enableUniversalPassword checkbox. That checkbox exists only in the simple-password
 // fragment, which is included under this same condition further down.
 if(!session.getAttribute("DeviceType").equals("pocket") && conduit.var("Task.SetPassword.Param.Auth").equals("NDS")) {
      out.write("\n         // added for simple password\n         ");
 if(conduit.var("targetName").length() == 0)  {
      out.write("\n            if (document.form.single.value.length == 0)\n            {\n               document.form.enableUniversalPassword.value = 'false';\n               document.form.enableUniversalPassword.disabled = true;\n               document.form.enableUniversalPassword.style.backgroundColor = DISABLED_COLOR;\n            }\n         ");
}}
      out.write("\n      }\n\n");
 // enableSimplePassword re-enables the checkbox once an object name is typed (it is the onchange
 // handler of the single field). The selector callback first writes the chosen name, results[0],
 // into the control and then runs the same enabling.
 if(!session.getAttribute("DeviceType").equals("pocket") && conduit.var("Task.SetPassword.Param.Auth").equals("NDS")) {
      out.write("\n      function enableSimplePassword(control)\n      {\n         with(document.form)\n         {\n            control = eval(control);\n            if (control.value != \" \" || control.value.length>0)\n            {\n               enableUniversalPassword.value = 'true';\n               enableUniversalPassword.disabled = false;\n               enableUniversalPassword.style.backgroundColor = ENABLED_COLOR;\n               enableUniversalPassword.checked = false;\n            }\n         }\n      }\n\n      function enableSimplePasswordCallBack(control, results)\n      {\n         with(document.form)\n         {\n            control = eval(control);\n            control.value = results[0];\n            enableSimplePassword(control);\n         }\n      }\n");
}
      out.write("\n   </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); onPageLoad();\">\n<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isValid();\" >\n\n   <!-- MFRAME VARIABLES -->\n   <INPUT type=hidden name=\"taskId\"            value=\"");
      // Carries taskId and eDirSearch from the incoming variables back into the post as hidden
      // fields.
      out.print(Utils.toTag(conduit.var("taskId")));
      out.write("\">\n   <INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\"         value=\"doSetPassword\">\n   <INPUT type=hidden name=\"nextPage\"          value=\"\">\n   <INPUT type=hidden name=\"activePage\"        value=\"\">\n   <INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\n   <INPUT type=hidden name=\"eDirSearch\"        value=\"");
      out.print(Utils.toTag(conduit.var("eDirSearch")));
      out.write("\">\n   <INPUT type=hidden name=\"merge\"\t           value=\"dev.GenConf\">\n\n\n   ");
      // The SimplePassword values are printed into the simple-password fragment's script, both as
      // strings and as raw expressions, so they must name real elements of this form:
      // document.form, its single field and SetPswdNewPassword. A tableCellPadding of "1"
      // overrides the fragment's default of 3. labelsAbove "true" stacks each label above its
      // field.
      conduit.set("TaskHeader.title", conduit.string("SetPassword.Header"));
      conduit.set("TaskHeader.iconUrl", "dir/User.gif");
      conduit.set("TaskHeader.iconAlt", conduit.string("ObjectType.User"));
      conduit.set("SimplePassword.formName", "document.form");
      conduit.set("SimplePassword.contextControlName", "document.form.single");
      conduit.set("SimplePassword.labelsAbove", "true");
      conduit.set("SimplePassword.tableCellPadding", "1");
      conduit.set("SimplePassword.dsPasswordControlName", "document.form.SetPswdNewPassword");
String onFieldSize = "";
String passwordFieldSize = "";
 // A pocket device takes the PocketUI sizes, and the object-name field uses the one-button
 // variant. Every other device uses UI.textboxSize for both fields.
 if(!session.getAttribute("DeviceType").equals("pocket")) {
                        onFieldSize = conduit.string("UI.textboxSize");
                        passwordFieldSize = conduit.string("UI.textboxSize");
                     } else {
                        onFieldSize = conduit.string("PocketUI.textboxSizeOneButton");
                        passwordFieldSize = conduit.string("PocketUI.textboxSize");
                     }
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n   <tr>\n      <td class=mediumtext>\n         <NOBR>");
      out.print(conduit.string("General.objectName"));
      out.write(": </NOBR><BR>\n         <INPUT ");
 // The onchange attribute is written under exactly the condition that defines
 // enableSimplePassword, so the handler is present only when its function is.
 if(!session.getAttribute("DeviceType").equals("pocket") && conduit.var("Task.SetPassword.Param.Auth").equals("NDS")) 
                      out.write("onchange=\"enableSimplePassword(this);\" ");
                 out.write("type=text name=\"single\" value=\"");
      out.print(Utils.toTag(conduit.var("targetName")));
      out.write("\" size=");
      out.print(onFieldSize);
      out.write(">\n         ");
      // OS.Control ties the selector in OS_inc to the single field. LDAP auth allows any object
      // type and sets no callback. Otherwise only ndsLoginProperties objects are offered, and
      // non-pocket devices also get enableSimplePasswordCallBack.
      conduit.set("OS.History", "true");
 if (conduit.var("Task.SetPassword.Param.Auth").equals("LDAP")) {
            conduit.set("OS.TypeFilter", "*");
         }
         else {
            conduit.set("OS.TypeFilter", "ndsLoginProperties");
 if ( !session.getAttribute("DeviceType").equals("pocket"))  conduit.set("OS.CallBack", "enableSimplePasswordCallBack");
         }
         conduit.set("OS.Control", "single");
         out.write("\n         ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n      </td>\n   </tr>\n\n   <tr><td class=mediumtext>");
      out.print(conduit.string("SetPassword.NewPassword"));
      // The 127-character limit matches the simple password fields, into which the fragment copies
      // this field's value.
      out.write("</td></tr>\n   <tr><td><input type=password name=\"SetPswdNewPassword\" value=\"\" size=");
      out.print(passwordFieldSize);
      out.write(" maxlength=\"127\"></td></tr>\n\n   <tr><td class=mediumtext>");
      out.print(conduit.string("SetPassword.RenterPassword"));
      out.write("</td></tr>\n   <tr><td><input type=password name=\"SetPswdVerifyPassword\" value=\"\" size=");
      out.print(passwordFieldSize);
      out.write(" maxlength=\"127\"></td></tr>\n\n");
 // Same condition as the scripts above that touch enableUniversalPassword, so those scripts and
 // the checkbox appear together.
 if(!session.getAttribute("DeviceType").equals("pocket") && conduit.var("Task.SetPassword.Param.Auth").equals("NDS")) {
      out.write("\n   <tr><td colspan=\"3\"><hr noshade size=\"1\"></td></tr>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("base/SetSimplePassword_inc.jsp"), out, true);
      out.write('\n');
}
      out.write("\n\n</TABLE>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n   <INPUT type=image name=\"OkButton\" alt=\"");
      out.print(conduit.string("Button.OK.alt"));
      out.write("\" src=\"");
      // The OK image URL is the modules URL plus "/dev/images/" plus the localized image file
      // name.
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.OK.image")).toString());
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n\n</FORM>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY>\n</HTML>\n\n\n\n\n\n\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other throwable discards the buffered
      // output and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs even after a failure, so the page context is never left unreleased once a factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
