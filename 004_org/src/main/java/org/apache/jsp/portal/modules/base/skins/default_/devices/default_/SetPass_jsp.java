/*
 * Renders the set-password form for the request's JSPConduit `c`. It loads three string tables and
 * writes the HTML head, including the client-side checks `isValid` and `onPageLoad`. It then
 * stores conduit values for the task header, the target chooser and the simple-password block, and
 * includes each fragment after its values are set. Last come the new and retyped password fields
 * and the OK/Cancel bar. The simple-password script, the target-chooser callback and the
 * simple-password fragment are written only when the device type is not "pocket" and the auth
 * parameter is "NDS".
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SetPass_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Escapes the five HTML-special characters so a value can sit inside a quoted attribute,
     * either single or double quotes. For example, a"b<c becomes a&quot;b&lt;c. Null comes back as
     * null, and out.print then writes it as the text "null".
     */
    private static String htmlAttr(String s) {
        if (s == null) {
            return s;
        }
        // The buffer starts at the input length and grows as the multi-character entities are
        // appended, so plain input needs no regrowth.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                // Every other character, including non-ASCII, is copied unchanged, because the
                // page is sent as UTF-8.
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and writer exist and
            // before any output, so the UTF-8 charset applies to the whole page.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is needed, an 8192-character buffer,
            // and autoflush on. The buffer is what lets the catch block below discard a partly
            // written page.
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
 
    // The string tables must be loaded before any `c.string` lookup below, or those lookups have
    // no table to read from.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
    c.stringTable("FwResources");

    out.write("\n\n<HTML>\n<HEAD>\n\t<TITLE>");
    out.print(c.string("ProductName"));
    out.write("</TITLE>\n\t<LINK rel='stylesheet' href='");
    out.print(c.getModulesUrl());
    out.write("/dev/css/hf_style.css'>\n\n   ");
      // The final `true` flushes `out` before each include. This keeps the buffered markup ahead
      // of the fragment's own output, so the HTML stays in document order.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
    out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp"), out, true);
    // `isValid` rejects the submit when the two password fields differ. When the new password is
    // empty it asks for confirmation and refocuses the field if the user declines.
    out.write("\n  \t \n\n   \t\n   <SCRIPT language=\"JavaScript\">\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n   function isTargetValid()\n   {\n   \t \n   \t  return validateTargetChooser();\n   \t \n   }\n     \n    \n     function onTargetChooserTextChange(control)\n     {\n            \n             control=eval(control);\n         \n             if(control.value!=\"\" || control.value.length>0)\n             {\n               \t \n               \t validateTargetChooser();\n             \t enableSimplePassword(control);\n             }\n            \n             \n     }\n     \n      function isValid()\n      {\n         \n         var form = document.forms[0];\n         if(form.SetPswdNewPassword.value != form.SetPswdVerifyPassword.value)\n         {\n            alert(\"");
    out.print(c.string("SetPassword.PasswordsDontMatch"));
    out.write("\");\n            return false;\n         }\n\n         if (form.SetPswdNewPassword.value.length == 0)\n         {\n            var message = \"");
    // `toScript` is applied because the message is placed inside a double-quoted JavaScript string
    // literal in the confirm call.
    out.print(JSPConduit.toScript(c.string("CreateUser.PasswordAlert")));
    out.write("\";\n            if (!confirm(message))\n            {\n               form.SetPswdNewPassword.focus();\n               return false;\n            }\n         }\n\n      }\n\n      function onPageLoad()\n      {\n        \n");

         // When `targetName` is empty, the universal-password checkbox starts disabled on load
         // until a target is chosen. With a preset target it keeps its default state.
         if (!session.getAttribute("DeviceType").equals("pocket") &&
                 c.var("Task.SetPassword.Param.Auth").equals("NDS") ) {
    
    out.write("\n         // added for simple password\n         ");
if ((c.var("targetName").length() == 0)) {
    out.write("\n            if (document.form.selectedObject.value.length == 0)\n            {\n               document.form.enableUniversalPassword.value = 'false';\n               document.form.enableUniversalPassword.disabled = 'true';\n               document.form.enableUniversalPassword.style.backgroundColor = DISABLED_COLOR;\n            }\n         ");
}}
    // This focus call is written under every condition, so every variant of the page focuses the
    // `single` control on load.
    out.write("\t\tdocument.form.single.focus();  // this is added to focus the text boxes which takes the object names \n\t\t\t\t\t\t\t\t\t\t//we know \"single\" is the name of the control \n      }\n\n");

              // This condition must stay identical to the one that sets `TC.callBack`. Otherwise
              // the target chooser would be told to call `enableSimplePasswordCallBack` on a page
              // that never defines it.
              if (!session.getAttribute("DeviceType").equals("pocket") &&
                       c.var("Task.SetPassword.Param.Auth").equals("NDS") ) {
    out.write("\n      function enableSimplePassword(control)\n      {\n         with(document.form)\n         {\n            control = eval(control);\n            \n            if (control.value != \" \" || control.value.length>0)\n            {\n              \n               enableUniversalPassword.value = 'true';\n               enableUniversalPassword.disabled = false;\n               enableUniversalPassword.style.backgroundColor = ENABLED_COLOR;\n               enableUniversalPassword.checked = false;\n            }\n         }\n      }\n\n      function enableSimplePasswordCallBack(control, results)\n      {\n\t\t\t\n          with(document.form)\n         {\n            control = eval(control);\n            control.value = results[0];\n            if(control.value!=\"\" || control.value.length>0)\n            {\n             \tvalidateTargetChooser();\n\t            enableSimplePassword(control);\n            }\n         }\n      }\n");
              }
    
    // On submit, the target check runs first. The password check runs only when a valid target
    // exists, because `&&` short-circuits.
    out.write("\n   </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); onPageLoad();\">\n<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isTargetValid() && isValid() \" >\n\n   <!-- MFRAME VARIABLES -->\n   <INPUT type=hidden name=\"taskId\"            value=\"");
    // `taskId` and `eDirSearch` come from request state and sit inside double-quoted attribute
    // values, so they pass through `htmlAttr`.
    out.print(htmlAttr(c.var("taskId")));
    out.write("\">\n   <INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\"         value=\"doSetPassword\">\n   <INPUT type=hidden name=\"nextPage\"          value=\"\">\n   <INPUT type=hidden name=\"activePage\"        value=\"\">\n   <INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\n   <INPUT type=hidden name=\"eDirSearch\"        value=\"");
    out.print(htmlAttr(c.var("eDirSearch")));
    out.write("\">\n   <INPUT type=hidden name=\"merge\"\t           value=\"dev.GenConf\">\n\n\n   ");
 // The TaskHeader values must be set before the `TaskHeader_inc.jsp` include further down, since
 // setting them afterwards would be too late for that include's output.
 c.set("TaskHeader.title", c.string("SetPassword.Header"));
    c.set("TaskHeader.iconUrl", "dir/User.gif");
    c.set("TaskHeader.iconAlt", c.string("ObjectType.User"));
    // set SimplePassword values
    c.set("SimplePassword.formName", "document.form");
    c.set("SimplePassword.contextControlName", "document.form.selectedObject");
    c.set("SimplePassword.labelsAbove", "true");
    c.set("SimplePassword.tableCellPadding", "1");
    c.set("SimplePassword.dsPasswordControlName", "document.form.SetPswdNewPassword");
    c.set("SimplePassword.TCExists", "true");
 
 
    // Non-pocket devices use `UI.textboxSize` for both sizes. Pocket devices take
    // `PocketUI.textboxSizeOneButton` and `PocketUI.textboxSize` from separate keys.
    String onFieldSize = "";
    String passwordFieldSize = "";
    if (!session.getAttribute("DeviceType").equals("pocket")) {
      onFieldSize = c.string("UI.textboxSize");
      passwordFieldSize = c.string("UI.textboxSize");
    } else {
      onFieldSize = c.string("PocketUI.textboxSizeOneButton");
      passwordFieldSize = c.string("PocketUI.textboxSize");
    }

    out.write("\n\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
    out.write("<BR>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
    out.write("\n   \n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n   <tr>\n      \n    ");
 
      // The TC values are all set before `TC_inc.jsp` is included at the table cell below.
      c.set("TC.controlName", "selectedObject");
      c.set("TC.quickFindEnabled", "true");

      if (!c.var("targetName").equals("")) {
        // The target name is wrapped with a "P:" prefix and a "P" suffix. For example, a
        // `targetName` of "bob.sales" gives "P:bob.salesP". When `targetName` is empty, no initial
        // value is set.
        c.set("TC.initialValues", "P:" + c.var("targetName") + "P");
      }

      if (!session.getAttribute("DeviceType").equals("pocket") &&
          c.var("Task.SetPassword.Param.Auth").equals("NDS") ) {
      	// The callback name must match the function written into the head script under the same
      	// condition.
      	c.set("TC.callBack", "enableSimplePasswordCallBack");
        c.set("TC.onChange", "true");
      }  
      
    
    out.write("\n \n    <td class=\"mediumtext\">");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
    out.write("</td>\n    \n  </tr>\n  \n     \n   \n   <tr><td class=mediumtext>");
    out.print(c.string("SetPassword.NewPassword"));
    // The size value is printed directly after `size=` with no quotes, so it must be a single
    // token without spaces.
    out.write("</td></tr>\n   <tr><td><input type=password name=\"SetPswdNewPassword\" value=\"\" size=");
    out.print(passwordFieldSize);
    out.write(" maxlength=\"127\"></td></tr>\n\n   <tr><td class=mediumtext>");
    out.print(c.string("SetPassword.RenterPassword"));
    out.write("</td></tr>\n   <tr><td><input type=password name=\"SetPswdVerifyPassword\"  value=\"\" size=");
    out.print(passwordFieldSize);
    out.write(" maxlength=\"127\"></td></tr>\n\n");
 
   // Under the same condition as the script block above, a rule and the simple-password fragment
   // are added. The fragment's checkbox relies on `enableUniversalPassword` and `selectedObject`,
   // which exist on this form.
   if (!session.getAttribute("DeviceType").equals("pocket") &&
            c.var("Task.SetPassword.Param.Auth").equals("NDS")) {
    
    out.write("\n   <tr><td colspan=\"3\"><hr noshade size=\"1\"></td></tr>\n\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("base/SetSimplePassword_inc.jsp"), out, true);
    out.write('\n');
 }
    
    out.write("\n\n</TABLE>\n\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
    out.write("\n   <INPUT type=image name=\"OkButton\" alt=\"");
    out.print(c.string("Button.OK.alt"));
    out.write("\" src=\"");
    // The OK image URL is built from the modules URL, the fixed folder "/dev/images/" and the
    // localized image file name.
    out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
    out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
    out.write("\n\n</FORM>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
    out.write("\n</BODY>\n</HTML>\n\n\n\n\n\n\n");
        } catch (Throwable t) {
            // A `SkipPageException` ends the page quietly. For any other error, the buffered,
            // partly written page is discarded before the page context renders the error.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
            }
        } finally {
            // The page context is released in every outcome. The null check covers a failure
            // before the factory was obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
}
