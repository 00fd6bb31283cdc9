/*
 * Writes the simple-password section for the including page, using `SimplePassword.*` values that
 * the includer stores in the request's JSPConduit. The script is emitted first, then two blocks
 * that swap visibility, then a hidden frame. Ticking `enableUniversalPassword` calls
 * `getUniversalState` with the context control's value, which sends a query to `webacc` through an
 * exchanger aimed at that frame. `upCheckReturned` handles the answer by either unchecking the box
 * or revealing the simple-password fields prefilled from the main password. Clicking
 * `resetUniversalPassword` runs `hideUniversalPassword`, which returns the page to its first
 * state.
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
import org.apache.jasper.runtime.JspSourceDependent;

public final class SetSimplePassword_005finc_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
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
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

  
    out.write('\n');
 
    // Only the Dev and Base string tables are loaded here. Every `c.string` key below must
    // therefore resolve from one of those two.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");

    // The three names are stored as script globals in quotes. Further down, the same values are
    // also printed unquoted as object paths, such as `document.form.enableUniversalPassword`.
    out.write("\n<script>\n   formName = \"");
    out.print(c.var("SimplePassword.formName"));
    out.write("\";\n   contextControlName = \"");
    out.print(c.var("SimplePassword.contextControlName"));
    out.write("\";\n   dsPasswordControlName = \"");
    out.print(c.var("SimplePassword.dsPasswordControlName"));
    out.write("\";\n\n   ");
// When the includer sets no padding, "3" is used. This default must be stored before the padding
// is printed into the hidden block's table.
if (c.var("SimplePassword.tableCellPadding").equals("")) {
		c.set("SimplePassword.tableCellPadding", "3");
	}
    out.write("\n\n\n   function toggleDivPassword(id, hideOrShow)\n   {\n      document.getElementById(id).style.display = hideOrShow;\n   }\n\n   function getUniversalState(container)\n   {\n      \n        var attr=\"");
 // A non-empty `TCExists` makes the handler call `validateTargetChooser` first and untick the box
 // when that check fails. An empty value skips the check. Both paths reject an empty or null
 // context with an alert and untick the box.
 out.print(c.var("SimplePassword.TCExists")); 
    out.write("\";\n        if(attr!=\"\")\n        {\n       \t\t if(validateTargetChooser())\n        \t{\n      \t\t   if ((null == container) || (0 == container.length))\n      \t \t  {\n          \t \t \t alert(\"");
    out.print(c.string("CreateUser.InvalidContext"));
    out.write("\");\n           \t\t   \t");
    out.print(c.var("SimplePassword.formName"));
    // The context is URL-encoded into the `SPWDuserContext` parameter, and the reply is loaded
    // into `exchangerFrame`.
    out.write(".enableUniversalPassword.checked = false;\n             \t\treturn;\n      \t   \t  }\n      \t   \t  // this will call into the java code SetSimplePasswordTask.java to send data back to exchanger\n              window.upExchanger = new exchanger(\"exchangerFrame\");\n              upExchanger.sendData(\"webacc?taskId=fw.SetSimplePassword&merge=fw.SetSimplePasswordExchanger&error=fw.SetSimplePasswordExchanger&SPWDuserContext=\" + urlEncode(container));\n            }\n            else \n            {\n         \t     ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".enableUniversalPassword.checked = false;\n           \t\t return;\n       \n       \t\t}\n       }\n       else \n       {\n       \t\tif ((null == container) || (0 == container.length))\n      \t    {\n        \t    alert(\"");
    out.print(c.string("CreateUser.InvalidContext"));
    out.write("\");\n              \t");
    out.print(c.var("SimplePassword.formName"));
    // When `error` is non-empty, the user sees the failure text followed by the error on a new
    // line, and the box is unticked. A reply of 'true' is also refused with its own alert.
    out.write(".enableUniversalPassword.checked = false;\n            \treturn;\n        \t}\n      \t    // this will call into the java code SetSimplePasswordTask.java to send data back to exchanger\n            window.upExchanger = new exchanger(\"exchangerFrame\");\n            upExchanger.sendData(\"webacc?taskId=fw.SetSimplePassword&merge=fw.SetSimplePasswordExchanger&error=fw.SetSimplePasswordExchanger&SPWDuserContext=\" + urlEncode(container));\n       \t\t\n       }\n     \n   }\n\n   // this is called from SetSimplePasswordExchanger.jsp\n   function upCheckReturned(error, universalPasswordEnabled)\n   {\n      if(error != '')\n      {\n         alert(\"");
    out.print(c.string("SimplePassErr.UPStatusFailure"));
    out.write("\" + \"\\n\" + error);\n         ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".enableUniversalPassword.checked = false;\n         return;\n      }\n\n      if (universalPasswordEnabled == 'true')\n      {\n         alert(\"");
    out.print(c.string("SimplePassword.ErrorUPEnabled"));
    out.write("\");\n         ");
    out.print(c.var("SimplePassword.formName"));
    // For any other state, the simple-password block is shown and the link block hidden. The reset
    // box is ticked so it can be used to undo, and both simple-password fields are filled from the
    // main password control.
    out.write(".enableUniversalPassword.checked = false;\n         return;\n      }\n      else\n      {\n         toggleDivPassword('SpasswordDiv', 'block');\n         toggleDivPassword('SpasswordURLDiv', 'none');\n         ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".resetUniversalPassword.checked = true;\n\n         // copy the values from DSpassword field to simple password\n         ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".simplepassword.value = ");
    out.print(c.var("SimplePassword.dsPasswordControlName"));
    out.write(".value;\n         ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".retypesimplepassword.value = ");
    out.print(c.var("SimplePassword.dsPasswordControlName"));
    // The simple-password fields are cleared and the enable box unticked, so the next tick runs
    // the server check again.
    out.write(".value;\n      }\n   }\n\n   function hideUniversalPassword()\n   {\n      toggleDivPassword('SpasswordDiv', 'none');\n      toggleDivPassword('SpasswordURLDiv', 'block');\n      ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".simplepassword.value = \"\";\n      ");
    out.print(c.var("SimplePassword.formName"));
    out.write(".retypesimplepassword.value = \"\";\n      ");
    out.print(c.var("SimplePassword.formName"));
    // This block starts visible and `SpasswordDiv` starts hidden. `toggleDivPassword` swaps them
    // by id, so the ids here must match the ones used in the script.
    out.write(".enableUniversalPassword.checked = false;\n   }\n\n\n</script>\n\n<tr><td colspan=\"3\">\n<div align=\"left\" id=\"SpasswordURLDiv\" style=\"background-color: white; margin-top: 0; display:block; width:500;\" title=\"");
    out.print(c.string("SimplePassword.SetSimplePassword"));
    // `contextControlName` is printed as a script path, so the click passes, for example,
    // `document.form.selectedObject.value` to `getUniversalState`.
    out.write("\">\n   <TABLE width=\"500\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n     <tr>\n          <td class=\"mediumtext\">\n            <input type=\"checkbox\" name=\"enableUniversalPassword\" value=\"checkbox\" onClick='getUniversalState(");
    out.print(c.var("SimplePassword.contextControlName"));
    out.write(".value);' >&nbsp;");
    out.print(c.string("SimplePassword.SetSimplePassword"));
    out.write("\n          </td>\n     </tr>\n     <tr>\n       <td class=\"smalltext2d\" >");
    out.print(c.string("SimplePassword.SimplePasswordNote"));
    out.write("</td>\n     </tr>\n   </TABLE>\n</div>\n</tr></td>\n\n<tr><td colspan=\"3\">\n<div align=\"left\" id=\"SpasswordDiv\" style=\"background-color: white; margin-top: 0; display:none; width:500;");
// Only when the browser name is "MSIE" is a fixed height of 100 added to the hidden block's style.
if (c.var("Browser.name").equals("MSIE")) {
    out.write(" height:100; ");
}
    out.write("\" title=\"");
    out.print(c.string("SimplePassword.SetSimplePassword"));
    out.write("\">\n   <TABLE width=\"500\" border=\"0\" cellspacing=\"0\" cellpadding=");
    out.print(c.var("SimplePassword.tableCellPadding"));
    out.write(" >\n     <tr>\n          <td class=\"mediumtext\">\n            <input type=\"checkbox\" name=\"resetUniversalPassword\" value=\"checkbox\" onClick='hideUniversalPassword();' >&nbsp;");
    out.print(c.string("SimplePassword.SetSimplePassword"));
    out.write("\n          </td>\n     </tr>\n     <tr>\n       <td class=mediumtext nowrap>");
    out.print(c.string("SimplePassword.SimplePassword"));
    out.write("</td>\n       ");
// With `labelsAbove` "true", the row closes after the label, so the input starts a new row below
// it. With any other value, label and input share one row.
if (c.var("SimplePassword.labelsAbove").equals("true")) out.print("</tr><tr>");
    out.write("\n       <td class=smalltext2d><input type=password name=\"simplepassword\" size=\"");
    out.print(c.string("UI.textboxSize"));
    out.write("\" maxlength=\"127\" ></td>\n     </tr>\n     <tr>\n       <td class=mediumtext nowrap>");
    out.print(c.string("SimplePassword.RetypeSimplePassword"));
    out.write("</td>\n       ");
if (c.var("SimplePassword.labelsAbove").equals("true")) out.print("</tr><tr>");
    out.write("\n       <td class=smalltext2d><input type=password name=\"retypesimplepassword\" size=\"");
    out.print(c.string("UI.textboxSize"));
    out.write("\" maxlength=\"127\" ></td>\n     </tr>\n     <tr>\n       <td colspan=\"2\" class=\"smalltext2d\">");
    out.print(c.string("SimplePassword.SimplePasswordNote"));
    // The frame's name and id must equal the "exchangerFrame" passed to `exchanger`. It has zero
    // size and is hidden because it only receives replies.
    out.write("</td>\n     </tr>\n   </TABLE>\n</div>\n</tr></td>\n\n<IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n\n\n\n");
        } catch (Throwable t) {
            // The same error handling as the main page applies: a `SkipPageException` is ignored,
            // and other errors clear the buffer before the page context handles them.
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
            // The page context is released in every outcome of this fragment's rendering.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
}
