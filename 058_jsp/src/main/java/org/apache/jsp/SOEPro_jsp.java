/*
 * Renders a form where the user picks a target object through included chooser markup and submits
 * it to "webacc" with nextState "doSOEPro". Before any output, the page stores the next state, the
 * chooser control name and the merge value in the conduit, where the hidden fields and included
 * fragments can read them. The inline script provides isValid for form submission and
 * getValidTypes as the type callback, and the page stores that callback's name in the conduit
 * before the chooser include. Errors clear buffered output and go to the page context, and the
 * context is always released.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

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

public class SOEPro_jsp extends org.apache.jasper.runtime.HttpJspBase {


	static private Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Writes the head with its script includes, then the form with hidden fields, header, message
	 * bar, chooser, checkbox, OK and Cancel, then the footer. It uses the same error handling and
	 * release steps as the other pages.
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


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
            
            JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);

            // The string tables are loaded before the first conduit.string call, which reads
            // ProductName.
            conduit.stringTable("DevResources");
            conduit.stringTable("FwResources");

            // Task.nextState is written into the nextState hidden field. The request's nextMerge
            // value is copied to Task.nextMerge, which is written into the merge field.
            conduit.set("Task.nextState", "doSOEPro");
            // The control name is stored before TC_inc.jsp is included further down.
            conduit.set("TC.controlName", "eDir$target");
            conduit.set("Task.nextMerge", conduit.var("nextMerge"));

            out.write("\r\n\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n\t");
            out.write("<TITLE>");
            out.print( conduit.string("ProductName"));
            out.write("</TITLE>\r\n\t");
            out.write("<LINK rel='stylesheet' href='");
            out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\r\n\r\n   ");
            // Both script fragments are written ahead of the inline script. isValid calls
            // validateTargetChooser, which this page's own script does not define.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TCScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n   ");
            out.write("<SCRIPT language=\"JavaScript\">\r\n      function isValid()\r\n      {\r\n         return validateTargetChooser();\r\n      }\r\n\r\n      function getValidTypes()\r\n      {\r\n         return \"");
            // The object type names are embedded inside a double-quoted JavaScript string, and
            // getValidTypes returns them.
            out.print(conduit.var("TC.objectTypeNames") );  
            out.write("\";\r\n      }\r\n   ");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n\r\n");
            // No field named "single" is written by this page itself. The onLoad focus depends on
            // the chooser markup included below.
            out.write("<BODY onLoad=\"document.form.single.focus();\">\r\n");
            // If isValid returns false, the browser cancels the submission.
            out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isValid();\" >\r\n\r\n   ");
            out.write("<!-- MFRAME VARIABLES -->\r\n   ");
            out.write("<INPUT type=hidden name=\"taskId\"            value=\"");
            out.print( JSPConduit.toHTML(conduit.var("taskId")));
            out.write("\">\r\n   ");
            out.write("<INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\r\n   ");
            out.write("<INPUT type=hidden name=\"nextState\"         value=\"");
            out.print( conduit.var("Task.nextState"));
            out.write("\">\r\n   ");
            out.write("<INPUT type=hidden name=\"nextPage\"          value=\"\">\r\n   ");
            out.write("<INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\r\n   ");
            out.write("<INPUT type=hidden name=\"eDirSearch\"        value=\"");
            out.print( JSPConduit.toHTML(conduit.var("eDirSearch")));
            out.write("\">\r\n   ");
            out.write("<INPUT type=hidden name=\"merge\"\t           value=\"");
            out.print( JSPConduit.toHTML(conduit.var("Task.nextMerge")));
            out.write("\">\r\n\r\n   ");
            // The header title and icon come from the task's default values and are stored before
            // TaskHeader_inc.jsp is included.
            conduit.set("TaskHeader.title", conduit.var("Task.defaultDisplayName"));
            conduit.set("TaskHeader.iconUrl", conduit.var("Task.DefaultIcon.name"));
            conduit.set("TaskHeader.iconAlt", conduit.var("Task.DefaultIcon.alt"));
            out.write("\r\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("<BR>\r\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
            out.write("\r\n\r\n   ");
            // The instructions block, with its two line breaks, is written only when
            // TC.instructions is not empty.
            if (conduit.var("TC.instructions").equals("") == false) {
            out.write("\r\n      ");
            out.write("<DIV class=\"smalltext2C\">");
            out.print( conduit.var("TC.instructions"));
            out.write("<BR>");
            out.write("<BR>");
            out.write("</DIV>\r\n   ");
            } 
            out.write("\r\n\r\n   ");
            out.write("<DIV class=mediumtext>\r\n      ");
            // The stored name matches the getValidTypes function in the inline script, and it is
            // set before TC_inc.jsp is included.
            conduit.set("MVStringEditor_TypesCallBack", "getValidTypes");
            out.write("\r\n      ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TC_inc.jsp"), out, true);
            out.write("\r\n      ");
            out.write("<BR>\r\n      ");
            // The checkbox starts checked. Per HTML rules, justValued=true is sent only while it
            // stays checked, and clicking the link text toggles it.
            out.write("<input type=checkbox name=\"justValued\" value=\"true\" checked/>");
            out.write("<A href=\"#\" onClick=\"document.forms[0].justValued.checked = !document.forms[0].justValued.checked\">Only show valued attributes");
            out.write("</A>\r\n   ");
            out.write("</DIV>\r\n\r\n   ");
            out.write("<HR color=\"#6c8899\" size=\"2\" width=\"100%\" align=\"left\">\r\n   ");
            // An image input submits the form together with its click coordinates, and it still
            // triggers onSubmit.
            out.write("<INPUT type=image name=\"OkButton\" alt=\"");
            out.print( conduit.string("Button.OK.alt"));
            out.write("\" src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
            out.write("\" border=0>");
            // The Cancel fragment is included inside the form. The footer is included after the
            // form closes.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("</FORM>\r\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("</BODY>\r\n");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
