/*
 * Renders the install step of a task wizard as an HTML page inside a parent frame, asking for a
 * task name, an RBS collection and an optional role. A JSPConduit taken from the request supplies
 * localized strings, request variables and include paths. It also carries OS settings that are
 * rewritten before each OS_inc.jsp include. The form posts back to webacc with nextState
 * InstallTask, and client-side isPageValid blocks submission until the name and collection are
 * filled and the role matches the collection. Any failure clears the buffered output and is handed
 * to the page context's error handling.
 */
package org.apache.jsp;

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
 *
 * Install Task
 *
 */
public class TemplateBuilder_installTask_jsp extends HttpJspBase {
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page in one pass, in document order, to the page context's writer. The UTF-8
   * HTML content type is set before the writer is obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // autoflush. The session is needed because the body reads its DeviceType attribute.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Both string tables are registered before the first c.string lookup, so keys from either
	// table resolve in the title, script and labels below.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
    c.stringTable("FwResources");
	
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print( c.string("ProductName") );
      out.write("</TITLE>\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\r\n      function isPageValid()\r\n      {\r\n         if(document.form.rbsCollection.value==\"\" || document.form.taskName.value==\"\")\r\n         {\r\n            alert(\"");
      out.print( c.string("TaskBuilder.MustEnterTaskName") );
      // The role check is a case-insensitive substring test. With collection "Sales", role
      // "sales.admin" passes and role "HR" fails, while an empty role always passes because the
      // field is optional.
      out.write("\");\r\n            return false;\r\n         }\r\n\r\n         var roleName = document.form.role.value.toUpperCase();\r\n         var collectionName = document.form.rbsCollection.value.toUpperCase();\r\n         if(roleName!=\"\" && roleName.indexOf(collectionName)==-1)\r\n         {\r\n            alert(\"");
      out.print( c.string("TemplateBuilder.roleMustbeInCollection") );
      out.write("\");\r\n            return false;\r\n         }\r\n         else\r\n         {\r\n            return true;\r\n         }\r\n      }\r\n      function init()\r\n      {\r\n         parent.setFooterButtons(parent.finishButton | parent.backButton | parent.cancelButton);\r\n\r\n         ");

            // Only a pluginType of exactly "delete" selects the delete-task heading. Any other
            // value, including "create", gets the general install heading passed to
            // parent.setHeader below.
            String title = null;
            if( c.var("pluginType").equals("delete") )
                title = c.string("TemplateBuilder.InstallDeleteTask");
            else
                title = c.string("TaskBuilder.Install");
         
      out.write("\r\n\r\n         parent.setHeader(\"");
      out.print( c.string("TaskBuilder.title") );
      out.write("\", \"");
      out.print( title );
      out.write("\");\r\n         document.form.taskName.focus();\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();");
      // The extra returnFromOS call in onLoad is emitted only when the session's DeviceType
      // attribute equals "default".
      if( session.getAttribute("DeviceType").equals("default") ) {
      out.write("returnFromOS();\"");
      }
      out.write("\">\r\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isPageValid();\" >\r\n\r\n   ");
      out.write("<!-- Variables -->\r\n   ");
      // Request variables are echoed through JSPConduit.toHTML into hidden fields, so the next
      // request carries the same object type, task, template, client and plugin type.
      out.write("<INPUT type=hidden name=\"objectTypeName\" value=\"");
      out.print( JSPConduit.toHTML(c.var("objectTypeName")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"taskId\"         value=\"");
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n   ");
      // The merge target and the error target name the same message page, so both outcomes of the
      // InstallTask state render through one view.
      out.write("<INPUT type=hidden name=\"merge\"          value=\"fw.TemplateBuilder_message\">\r\n   ");
      out.write("<INPUT type=hidden name=\"nextState\"      value=\"InstallTask\">\r\n   ");
      out.write("<INPUT type=hidden name=\"templateName\"   value=\"");
      out.print( JSPConduit.toHTML(c.var("templateName")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"client\"         value=\"");
      out.print( JSPConduit.toHTML(c.var("client")) );
      out.write("\">\r\n   ");
      out.write("<INPUT type=hidden name=\"error\"          value=\"fw.TemplateBuilder_message\">\r\n   ");
      out.write("<INPUT type=hidden name=\"pluginType\"     value=\"");
      out.print( JSPConduit.toHTML(c.var("pluginType")) );
      out.write("\">\r\n\r\n\r\n   ");
      out.write("<DIV class=smalltext2C>");
      out.print( c.string("TaskBuilder.installInstructions") );
      out.write("</DIV>");
      out.write("<BR>\r\n\r\n   ");
      out.write("<TABLE border=0>\r\n      ");
      out.write("<TR>");
      out.write("<TD>");
      out.print( c.string("TaskBuilder.TaskName") );
      out.write("</TD>");
      out.write("<TD>");
      out.write("<INPUT type=text name=taskName size=25>");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n      ");
      // These four OS settings are written just before the include that follows the rbsCollection
      // input, pairing that include with control rbsCollection and filter rbsCollection2.
      c.set("OS.TypeFilter","rbsCollection2");
    c.set("OS.Control","rbsCollection");
    c.set("OS.Mode","search");
    c.set("OS.History","true");
      out.write("\r\n      ");
      out.write("<TR>");
      out.write("<TD>");
      out.print( c.string("TaskBuilder.RbsCollection") );
      out.write("</TD>");
      out.write("<TD>");
      out.write("<INPUT type=text name=rbsCollection size=25>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("</TD>");
      out.write("</TR>\r\n\r\n      ");
      // The same keys are overwritten for the role field, so the second OS_inc.jsp include runs
      // with control role and filter rbsRole2. Moving these lines after that include would leave
      // it with the collection settings.
      c.set("OS.TypeFilter","rbsRole2");
    c.set("OS.Control","role");
    c.set("OS.Mode","search");
    c.set("OS.History","true");
      out.write("\r\n      ");
      out.write("<TR>");
      out.write("<TD>");
      out.print( c.string("TaskBuilder.Role") );
      out.write("</TD>");
      out.write("<TD>");
      out.write("<INPUT type=text name=role size=25>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write(" &nbsp; ");
      out.write("<SPAN class=smalltext2d>");
      out.print( c.string("TaskBuilder.RoleIsOptional") );
      out.write("</SPAN>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n      ");
 // The multiple-object checkbox appears, pre-checked, only when pluginType is neither "create" nor
 // "delete". Each branch closes the TABLE itself, so the closing tag must stay in both.
 if( !c.var("pluginType").equals("create") && !c.var("pluginType").equals("delete") ) {
      out.write("\r\n         ");
      out.write("<TR>");
      out.write("<TD colspan=\"2\">");
      out.write("<INPUT type=checkbox name=mooEnabled checked size=25>&nbsp;");
      out.print( c.string("TaskBuilder.MultipleObjectEnabled") );
      out.write("</TD>");
      out.write("</TR>\r\n         ");
      out.write("</TABLE>\r\n      ");
      }
      else {
      // For create and delete plugins a hidden mooEnabled of "false" is posted instead, so the
      // next state always receives the field.
      out.write("\r\n         ");
      out.write("</TABLE>\r\n         ");
      out.write("<INPUT type=\"hidden\" name=\"mooEnabled\" value=\"false\">\r\n      ");
      }
      
      out.write("\r\n\r\n");
      out.write("</FORM>\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Buffered but unsent HTML is discarded so error output is not appended to a half-written
      // page. With a zero-size buffer there is nothing to clear.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, including after handlePageException, returning the page context to the
      // factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
