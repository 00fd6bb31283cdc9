/*
 * Renders the HTML page where a user enters and confirms a new password for a named object. It
 * loads string tables through a per-request JSPConduit and writes the head and scripts. It then
 * emits a form that posts to "webacc" with nextState doSetPassword. Conduit keys are set just
 * before the includes that follow them. Five checks of the session's DeviceType swap the full
 * layout for a reduced "pocket" one. Any throwable discards buffered output and goes to the page
 * context's exception handler, and the page context is released in every case.
 */
package org.apache.jsp;

import com.novell.nps.utils.Utils;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Outputs the GUI to get the user's new password. It have two text boxes - one
 * for the new password and another to verify the new password. And there are
 * buttons for ok and cancel. If ok is pressed, a validation check is made to
 * see if both field are same. After that form is submitted with nextState = doSetPassword.
 */
public class SetPass_jsp extends HttpJspBase {

	static private Vector _jspx_includes;

	/**
	 * Returns the static _jspx_includes list, which all instances of this class share.
	 */
	public List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Handles every request in one pass: set up the page context, write the markup in document
	 * order, then release the context in finally.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		// These start as null so the catch and finally blocks can tell how far setup got before a
		// failure.
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The arguments ask for no error page, a session (created if needed), an 8192-byte
			// output buffer and auto-flush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the original writer so the catch block can clear its buffer even if out is
			// reassigned.
			_jspx_out = out;

/* ---- taskPage Variable Initialization ------- */

      out.write("\r\n\r\n");

      // The three stringTable calls run before the first c.string lookup below.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      c.stringTable("FwResources");

/* ---- Main Body ------------------------------ */

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n	");
      out.write("<TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\r\n	");

      out.write("<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl());
      out.write("/dev/css/hf_style.css'>\r\n\r\n   ");
      // The final true flushes out before the included page writes, so its output lands after what
      // is already written.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      // isValid compares the two password fields and alerts the localized mismatch text. Returning
      // false cancels the submit through the form's onSubmit. On a match it returns nothing, so
      // the submit goes ahead.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n\r\n      function isValid()\r\n      {\r\n         var form = document.forms[0];\r\n         if(form.SetPswdNewPassword.value != form.SetPswdVerifyPassword.value)\r\n         {\r\n            alert(\"");
      out.print(c.string("SetPassword.PasswordsDontMatch"));
      out.write("\");\r\n            return false;\r\n         }\r\n      }\r\n\r\n      function onPageLoad()\r\n      {\r\n         document.form.single.focus();\r\n\r\n");
 // Only non-pocket devices get the script that may disable enableUniversalPassword on load.
 if(!session.getAttribute("DeviceType").equals("pocket")){ 
      out.write("\r\n         // added for simple password\r\n         ");
 // That disabling only applies when no targetName was supplied and the object name box is still
 // empty, e.g. a fresh page with a blank "single" field.
 if(c.var("targetName").length() == 0){ 
      out.write("\r\n            if (document.form.single.value.length == 0)\r\n            {\r\n               document.form.enableUniversalPassword.value = 'false';\r\n               document.form.enableUniversalPassword.disabled = true;\r\n               document.form.enableUniversalPassword.style.backgroundColor = DISABLED_COLOR;\r\n            }\r\n         ");
 } 
 } 
      out.write("\r\n      }\r\n\r\n");
 if(!session.getAttribute("DeviceType").equals("pocket")){ 
      // enableSimplePassword turns the enableUniversalPassword control back on and unchecks it.
      // The callback first copies results[0] into the control and then calls it.
      out.write("\r\n      function enableSimplePassword(control)\r\n      {\r\n         with(document.form)\r\n         {\r\n            control = eval(control);\r\n            if (control.value != \" \" || control.value.length>0)\r\n            {\r\n               enableUniversalPassword.value = 'true';\r\n               enableUniversalPassword.disabled = false;\r\n               enableUniversalPassword.style.backgroundColor = ENABLED_COLOR;\r\n               enableUniversalPassword.checked = false;\r\n            }\r\n         }\r\n      }\r\n\r\n      function enableSimplePasswordCallBack(control, results)\r\n      {\r\n         with(document.form)\r\n         {\r\n            control = eval(control);\r\n            control.value = results[0];\r\n            enableSimplePassword(control);\r\n         }\r\n      }\r\n");
 } 
      out.write("\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // returnFromOS runs before onPageLoad, so onPageLoad sees the page after that call.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); onPageLoad();\">\r\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isValid();\" >\r\n\r\n   ");
      out.write("<!-- MFRAME VARIABLES -->\r\n   ");
      out.write("<INPUT type=hidden name=\"taskId\"            value=\"");
      // Values from c.var pass through Utils.toTag before they are written inside quoted attribute
      // values.
      out.print(Utils.toTag(c.var("taskId")));
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\r\n   ");
      // nextState tells the receiving handler to run doSetPassword. error and merge name the pages
      // set for the failure and confirmation cases.
      out.write("<INPUT type=hidden name=\"nextState\"         value=\"doSetPassword\">\r\n   ");
      out.write("<INPUT type=hidden name=\"nextPage\"          value=\"\">\r\n   ");
      out.write("<INPUT type=hidden name=\"activePage\"        value=\"\">\r\n   ");
      out.write("<INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\r\n   ");
      out.write("<INPUT type=hidden name=\"eDirSearch\"        value=\"");
      out.print(Utils.toTag(c.var("eDirSearch")));
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"merge\"	           value=\"dev.GenConf\">\r\n\r\n\r\n   ");
      // These TaskHeader and SimplePassword keys are set before the includes below. The
      // SimplePassword control names must match the form name and the "single" and
      // SetPswdNewPassword inputs written later.
      c.set("TaskHeader.title", c.string("SetPassword.Header"));
      c.set("TaskHeader.iconUrl", "dir/User.gif");
      c.set("TaskHeader.iconAlt", c.string("ObjectType.User"));
      c.set("SimplePassword.formName", "document.form");
      c.set("SimplePassword.contextControlName", "document.form.single");
      c.set("SimplePassword.labelsAbove", "true");
      c.set("SimplePassword.tableCellPadding", "1");
      c.set("SimplePassword.dsPasswordControlName", "document.form.SetPswdNewPassword");
      String onFieldSize = "";     
      String passwordFieldSize = "";   
	 	  
// Field sizes come from string-table keys chosen by device type. On pocket the object name box
// uses textboxSizeOneButton while the password boxes use textboxSize.
if(!session.getAttribute("DeviceType").equals("pocket")){
   onFieldSize = c.string("UI.textboxSize");        
   passwordFieldSize = c.string("UI.textboxSize");
	} else{
   onFieldSize = c.string("PocketUI.textboxSizeOneButton");        
   passwordFieldSize = c.string("PocketUI.textboxSize");
	}
				
      out.write("\r\n\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\r\n   ");
      out.write("<tr>\r\n      ");
      out.write("<td class=mediumtext>\r\n         ");
      out.write("<NOBR>");
      out.print(c.string("General.objectName"));
      out.write(": ");
      out.write("</NOBR>");
      out.write("<BR>\r\n         ");
      out.write("<INPUT ");
 // The onchange handler is written only where enableSimplePassword is defined, i.e. on non-pocket
 // devices.
 if(!session.getAttribute("DeviceType").equals("pocket")){ 
      out.write("onchange=\"enableSimplePassword(this);\" ");
 } 
      out.write("type=text name=\"single\" value=\"");
      out.print(Utils.toTag(c.var("targetName")));
      out.write("\" size=");
      out.print(onFieldSize);
      out.write(">\r\n         ");
      // The OS keys are set before OS_inc is included. OS.Control names the "single" input.
      c.set("OS.History", "true");
      c.set("OS.TypeFilter", "ndsLoginProperties");
 // The callback is registered only on non-pocket devices, because only those pages define
 // enableSimplePasswordCallBack.
 if(!session.getAttribute("DeviceType").equals("pocket")){ 
      c.set("OS.CallBack", "enableSimplePasswordCallBack");
 } 
      c.set("OS.Control", "single");
      out.write("\r\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n      ");
      out.write("</td>\r\n   ");
      out.write("</tr>\r\n\r\n   ");
      out.write("<tr>");
      out.write("<td class=mediumtext>");
      out.print(c.string("SetPassword.NewPassword"));
      out.write("</td>");
      out.write("</tr>\r\n   ");
      out.write("<tr>");
      out.write("<td>");
      // Both password boxes always start empty and take at most 128 characters. Their names are
      // the ones isValid compares.
      out.write("<input type=password name=\"SetPswdNewPassword\" value=\"\" size=");
      out.print(passwordFieldSize);
      out.write(" maxlength=\"128\">");
      out.write("</td>");
      out.write("</tr>\r\n\r\n   ");
      out.write("<tr>");
      out.write("<td class=mediumtext>");
      out.print(c.string("SetPassword.RenterPassword"));
      out.write("</td>");
      out.write("</tr>\r\n   ");
      out.write("<tr>");
      out.write("<td>");
      out.write("<input type=password name=\"SetPswdVerifyPassword\" value=\"\" size=");
      out.print(passwordFieldSize);
      out.write(" maxlength=\"128\">");
      out.write("</td>");
      out.write("</tr>\r\n\r\n");
 // The separator row and the simple-password include are written only on non-pocket devices.
 if(!session.getAttribute("DeviceType").equals("pocket")){ 
      out.write("\r\n   ");
      out.write("<tr>");
      out.write("<td colspan=\"3\">");
      out.write("<hr noshade size=\"1\">");
      out.write("</td>");
      out.write("</tr>\r\n\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("base/SetSimplePassword_inc.jsp"), out, true);
      out.write("\r\n");
 } 
      out.write("\r\n");
      out.write("</TABLE>\r\n\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n   ");
      // An image input submits the form, so pressing OK still passes through isValid. Its src
      // joins the modules URL, "/dev/images/" and the localized image name.
      out.write("<INPUT type=image name=\"OkButton\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("</FORM>\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

    } catch (Throwable t) {
      // Output written before the failure is dropped when the buffer is non-zero, so the exception
      // handler starts from a clean response.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, returning the page context to the factory whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
