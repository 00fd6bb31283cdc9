/*
 * Emits the simple-password panel as table rows and script for a form owned by the including page.
 * Form and control names come from SimplePassword.* conduit variables. The panel has two divs.
 * SpasswordURLDiv is visible first and offers a checkbox. Clicking it sends the context field's
 * value to webacc through an exchanger bound to the hidden exchangerFrame iframe. The reply,
 * handled by upCheckReturned, either unchecks the box with an alert or swaps in SpasswordDiv.
 * SpasswordDiv's own checkbox, through hideUniversalPassword, swaps back and clears its fields.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class SetSimplePassword_005finc_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Not assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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

// Loads two resource tables, one fewer than the page that sets the SimplePassword values.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("BaseResources");

      // These variables are printed as JavaScript string values here and, below, unquoted as
      // expressions. With formName "document.form", for example, the script line becomes
      // document.form.enableUniversalPassword.checked = false.
      out.write("\n<script>\n   formName = \"");
      out.print(conduit.var("SimplePassword.formName"));
      out.write("\";\n   contextControlName = \"");
      out.print(conduit.var("SimplePassword.contextControlName"));
      out.write("\";\n   dsPasswordControlName = \"");
      out.print(conduit.var("SimplePassword.dsPasswordControlName"));
      out.write("\";\n\n   ");
 // Falls back to a cell padding of 3 when the including page left the variable empty. The
 // set-password page sets "1", so its panel renders cellpadding=1.
 if(conduit.var("SimplePassword.tableCellPadding").equals("")) conduit.set("SimplePassword.tableCellPadding", "3");
      // getUniversalState rejects a null or empty container with an alert and unchecks the box.
      // Otherwise it sends taskId fw.SetSimplePassword with the URL-encoded container as
      // SPWDuserContext, via an exchanger on exchangerFrame.
      out.write("\n\n\n   function toggleDivPassword(id, hideOrShow)\n   {\n      document.getElementById(id).style.display = hideOrShow;\n   }\n\n   function getUniversalState(container)\n   {\n      if ((null == container) || (0 == container.length))\n      {\n         alert(\"");
      out.print(conduit.string("CreateUser.InvalidContext"));
      out.write("\");\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      // upCheckReturned unchecks the box after an alert when error is non-empty or when
      // universalPasswordEnabled is 'true'. Only in the remaining case does it show SpasswordDiv,
      // hide SpasswordURLDiv, check resetUniversalPassword and copy the directory password into
      // both simple password fields.
      out.write(".enableUniversalPassword.checked = false;\n         return;\n      }\n\n      // this will call into the java code SetSimplePasswordTask.java to send data back to exchanger\n      window.upExchanger = new exchanger(\"exchangerFrame\");\n      upExchanger.sendData(\"webacc?taskId=fw.SetSimplePassword&merge=fw.SetSimplePasswordExchanger&error=fw.SetSimplePasswordExchanger&SPWDuserContext=\" + urlEncode(container));\n   }\n\n   // this is called from SetSimplePasswordExchanger.jsp\n   function upCheckReturned(error, universalPasswordEnabled)\n   {\n      if(error != '')\n      {\n         alert(\"");
      out.print(conduit.string("SimplePassErr.UPStatusFailure"));
      out.write("\" + \"\\n\" + error);\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".enableUniversalPassword.checked = false;\n         return;\n      }\n\n      if (universalPasswordEnabled == \'true\')\n      {\n         alert(\"");
      out.print(conduit.string("SimplePassword.ErrorUPEnabled"));
      out.write("\");\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".enableUniversalPassword.checked = false;\n         return;\n      }\n      else\n      {\n         toggleDivPassword(\'SpasswordDiv\', \'block\');\n         toggleDivPassword(\'SpasswordURLDiv\', \'none\');\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".resetUniversalPassword.checked = true;\n\n         // copy the values from DSpassword field to simple password\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".simplepassword.value = ");
      out.print(conduit.var("SimplePassword.dsPasswordControlName"));
      out.write(".value;\n         ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".retypesimplepassword.value = ");
      out.print(conduit.var("SimplePassword.dsPasswordControlName"));
      // hideUniversalPassword undoes that swap: it clears both fields and unchecks
      // enableUniversalPassword, so the next click starts a fresh check.
      out.write(".value;\n      }\n   }\n\n   function hideUniversalPassword()\n   {\n      toggleDivPassword(\'SpasswordDiv\', \'none\');\n      toggleDivPassword(\'SpasswordURLDiv\', \'block\');\n      ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".simplepassword.value = \"\";\n      ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".retypesimplepassword.value = \"\";\n      ");
      out.print(conduit.var("SimplePassword.formName"));
      out.write(".enableUniversalPassword.checked = false;\n   }\n\n\n</script>\n\n<tr><td colspan=\"3\">\n<div align=\"left\" id=\"SpasswordURLDiv\" style=\"background-color: white; margin-top: 0; display:block; width:500;\" title=\"");
      out.print(conduit.string("SimplePassword.SetSimplePassword"));
      // Passes the context control's current value, which for the set-password page is the typed
      // object name.
      out.write("\">\n   <TABLE width=\"500\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n     <tr>\n          <td class=\"mediumtext\">\n            <input type=\"checkbox\" name=\"enableUniversalPassword\" value=\"checkbox\" onClick=\'getUniversalState(");
      out.print(conduit.var("SimplePassword.contextControlName"));
      out.write(".value);\' >&nbsp;");
      out.print(conduit.string("SimplePassword.SetSimplePassword"));
      out.write("\n          </td>\n     </tr>\n     <tr>\n       <td class=\"smalltext2d\" >");
      out.print(conduit.string("SimplePassword.SimplePasswordNote"));
      out.write("</td>\n     </tr>\n   </TABLE>\n</div>\n</tr></td>\n\n<tr><td colspan=\"3\">\n<div align=\"left\" id=\"SpasswordDiv\" style=\"background-color: white; margin-top: 0; display:none; width:500;");
 // Browsers reporting MSIE also get a fixed height of 100 on the hidden div.
 if(conduit.var("Browser.name").equals("MSIE")) {
      out.write(" height:100; ");
}
      out.write("\" title=\"");
      out.print(conduit.string("SimplePassword.SetSimplePassword"));
      out.write("\">\n   <TABLE width=\"500\" border=\"0\" cellspacing=\"0\" cellpadding=");
      out.print(conduit.var("SimplePassword.tableCellPadding"));
      out.write(" >\n     <tr>\n          <td class=\"mediumtext\">\n            <input type=\"checkbox\" name=\"resetUniversalPassword\" value=\"checkbox\" onClick=\'hideUniversalPassword();\' >&nbsp;");
      out.print(conduit.string("SimplePassword.SetSimplePassword"));
      out.write("\n          </td>\n     </tr>\n     <tr>\n       <td class=mediumtext nowrap>");
      out.print(conduit.string("SimplePassword.SimplePassword"));
      out.write("</td>\n       ");
 // With labelsAbove "true" the row is closed early, so the label and its field sit in separate
 // rows. Otherwise they share one row.
 if(conduit.var("SimplePassword.labelsAbove").equals("true")) out.print("</tr><tr>"); 
      out.write("\n       <td class=smalltext2d><input type=password name=\"simplepassword\" size=\"");
      out.print(conduit.string("UI.textboxSize"));
      out.write("\" maxlength=\"127\" ></td>\n     </tr>\n     <tr>\n       <td class=mediumtext nowrap>");
      out.print(conduit.string("SimplePassword.RetypeSimplePassword"));
      out.write("</td>\n       ");
 if(conduit.var("SimplePassword.labelsAbove").equals("true")) out.print("</tr><tr>");
      out.write("\n       <td class=smalltext2d><input type=password name=\"retypesimplepassword\" size=\"");
      out.print(conduit.string("UI.textboxSize"));
      out.write("\" maxlength=\"127\" ></td>\n     </tr>\n     <tr>\n       <td colspan=\"2\" class=\"smalltext2d\">");
      out.print(conduit.string("SimplePassword.SimplePasswordNote"));
      // A zero-size hidden iframe named exchangerFrame, which getUniversalState's exchanger uses
      // to send the check request.
      out.write("</td>\n     </tr>\n   </TABLE>\n</div>\n</tr></td>\n\n<IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"exchangerFrame\" id=\"exchangerFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n\n\n\n");
    } catch (Throwable t) {
      // Same handling as a full page: a SkipPageException is ignored, and any other error clears
      // this fragment's buffer before going to the page context.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the fragment's own page context whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
