/*
 * Renders the first page of a wizard that creates a role: an HTML form for the role's name,
 * containing collection and description, posted to webacc. A JSPConduit fetched from the request
 * supplies localized strings, request variables and module paths. The page also stores header and
 * object-selector settings in the conduit with c.set just before including the fragments that run
 * with them. Inline JavaScript checks the form on submit and copies the typed values into hidden
 * fields. Output goes to a buffered JspWriter, so a failure before the first flush can be cleared
 * and handed to the page context's error handling.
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

public class CrtRole_jsp extends HttpJspBase {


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
      // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. The buffer is what lets the catch block discard output that has not been
      // sent yet.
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
    // Every c.string lookup below runs after both tables are loaded, so a key from any other table
    // would need that table loaded here first.
    c.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Values printed into markup go through toHTML, and values placed inside the double-quoted
      // JavaScript strings below go through toScript; keep that pairing when adding text.
      out.print( JSPConduit.toHTML(c.string("RBSManagement.CreateRoleTitle")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Each include is called with flush true, so the buffer is flushed before the fragment
      // writes into the same response. After this first include, an exception can no longer erase
      // what was already sent.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // On submit the script rejects an empty role name first, then an empty container, then an
      // over-long description. Each failure shows a localized alert and returns false, which
      // blocks the post. Only when all three checks pass does it fill the hidden name fields and
      // set the wait cursor.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   function onPageLoad()\r\n   {\r\n   \t// Set this for the ObjectSelector\r\n      returnFromOS();\r\n      \r\n      setFocusToFormElement();\r\n   }\r\n   \r\n   \r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n   \r\n     \r\n   function checkCreateRoleNullInput()\r\n   {\r\n      var strContainerInput = document.CreateRoleForm.CreateRoleContext.value;\r\n      var strRoleNameInput = document.CreateRoleForm.CreateRoleName.value;\r\n      \r\n      if ((null == strRoleNameInput) || (0 == strRoleNameInput.length))\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateRole.InvalidRoleName")) );
      out.write("\");\r\n         return false;\r\n      }\r\n      \r\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("CreateRole.InvalidRoleContext")) );
      // getSelectedRoleName joins the name and container with a dot: name Admins and container
      // Roles.Org give CreateRoleFullName Admins.Roles.Org, and CreateRoleDisplayName gets Admins.
      // The post carries these hidden fields, so the join has to happen before submit returns
      // true.
      out.write("\");\r\n         return false;\r\n      }\r\n      \r\n      //\tMake sure they haven't entered more than 1024 characters.\r\n      var sizeOk = checkFinalTextAreaSize();\r\n      if (sizeOk == false)\r\n      {\r\n      \tdocument.CreateRoleForm.CreateRoleDescription.focus();\r\n         return false;\t\r\n      }\r\n      // Everything is ok. Get the new role name.\r\n      getSelectedRoleName();\r\n      \r\n      setWaitCursor();\r\n      return true;\r\n   }\r\n\r\n\r\n   function setFocusToFormElement()\r\n   {\r\n      document.CreateRoleForm.CreateRoleName.focus();\r\n   }\r\n   \r\n   \r\n   function getSelectedRoleName()\r\n   {\r\n      var strCreateRoleName \t\t= document.CreateRoleForm.elements[\"CreateRoleName\"].value;\r\n      var strCreateRoleContext \t= document.CreateRoleForm.elements[\"CreateRoleContext\"].value;\r\n      var strCreateRoleFullName \t= strCreateRoleName + \".\" + strCreateRoleContext;\r\n      \r\n      document.CreateRoleForm.elements[\"CreateRoleFullName\"].value=strCreateRoleFullName;\r\n      document.CreateRoleForm.elements[\"CreateRoleDisplayName\"].value=strCreateRoleName;\r\n");
      // checkFinalTextAreaSize allows up to 1024 characters. A 1030-character description is cut
      // to its first 1024, the alert shows, and false is returned, so the user sees the trimmed
      // text and must submit again. The caller then moves focus to the description.
      out.write("   }\r\n   \r\n   // Check to make sure the description attribute max size is not exceeded.\r\n   function checkFinalTextAreaSize() \r\n   {\r\n      var maxlimit = 1024;\r\n      \r\n      if (document.CreateRoleForm.CreateRoleDescription.value.length > maxlimit) // if too long...trim it!\r\n\t\t{\r\n         var limitMessage = \"");
      out.print( JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")) );
      out.write("\";\r\n         alert(limitMessage);\r\n         document.CreateRoleForm.CreateRoleDescription.value = document.CreateRoleForm.CreateRoleDescription.value.substring(0, maxlimit);\r\n         return false;\r\n      }\r\n      else\r\n      {\r\n      \treturn true;\r\n      }\r\n   }\r\n   \r\n      \r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\r\n");
      // onSubmit cancels the post whenever the check returns false. The hidden inputs below give
      // fixed nextState, merge and error values for webacc.
      out.write("<FORM name=\"CreateRoleForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateRoleNullInput())\">\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      // Request variables are echoed back as hidden fields so their values travel with the next
      // post.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"merge\" value=\"fw.ChooseTasks\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"getTasksForRole\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"CrtRole\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleFullName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleFullName")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleDisplayName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDisplayName")));
      out.write("\">\r\n   ");
      // SelfProvisioningRole and RBSAdmin_RoleType are fixed values for every role created from
      // this form.
      out.write("<input type=hidden name=\"SelfProvisioningRole\" value=\"false\">\r\n   ");
      out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"iManager\">\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n   \r\n");
 // The absolute-position DIV wrappers are written only for the browser device type. The opening
 // here must stay paired with the close-and-open at the second check and the close at the third
 // check of the same attribute, or the layers nest wrongly.
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\r\n\t");
      out.write("<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:400px; z-index:2\">   \r\n");
} 
      // The WizardHeader values are stored in the conduit before the header fragment is included,
      // so they are in place when it runs. Title and subtitle are escaped as they are stored.
      c.set("WizardHeader.title" , JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
      c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateRole.Subtitle")));
      c.set("WizardHeader.helpFile", "base/createimanagerrole.html");
      c.set("WizardHeader.HelpWindowWidth", "500");
      c.set("WizardHeader.HelpWindowHeight", "500");
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n   \t");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.RoleName")));
      out.write("<BR>\r\n         ");
      out.write("<input type=text name=\"CreateRoleName\" value=\"");
      // The name box is refilled from CreateRoleDisplayName, the variable the script sets to the
      // typed name. When a request carrying that variable renders this page, the box shows the
      // earlier name. maxlength 64 caps it in the browser.
      out.print(JSPConduit.toHTML(c.var("CreateRoleDisplayName")));
      out.write("\" size=35 maxlength=64>");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"smalltext2c\">");
      out.print( JSPConduit.toHTML(c.string("CreateRole.Example")) );
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.Collection")));
      out.write("<BR>\r\n         ");
      out.write("<input type=text name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleContext")));
      out.write("\" size=35>\r\n\t\t   \t");
      // These settings point the object selector included next at the CreateRoleContext box, with
      // mode search, history true and type filter rbsCollection2. They must be set before that
      // include.
      c.set("OS.TypeFilter", "rbsCollection2");
      c.set("OS.Control", "CreateRoleContext");
      c.set("OS.Mode", "search");
      c.set("OS.History","true");
      out.write("\r\n\t\t   \t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;");
      out.write("</TD>\r\n      \t");
      out.write("<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"smalltext2c\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.EnterPath")));
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.Description")));
      out.write("<BR>\r\n         ");
      // The description is written both as a value attribute and as the element body; the body is
      // what a browser shows inside a TEXTAREA.
      out.write("<TEXTAREA name=\"CreateRoleDescription\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDescription")));
      out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\">");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDescription")));
      out.write("</TEXTAREA>\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"2%\">&nbsp;");
      out.write("</TD>\r\n      \t");
      out.write("<TD width=\"50%\">&nbsp;");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n");
 // Closes the field layer and opens the button layer, placed 480 pixels from the top, under the
 // same browser-only condition as above.
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\r\n\t");
      out.write("</DIV>\r\n   ");
      out.write("<DIV id=\"Layer1\" style=\"position:absolute; left:6px; top:480px; width:650px; height:80px; z-index:3\"> \r\n");
} 
      out.write("\r\n   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n      ");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"ruleabove\">\r\n         \t");
      out.write("<a href=\"#\">");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/");
      // Back is shown with its disabled image and an href of #, so clicking it stays on the page.
      // Next is an image input, so clicking it submits the form and runs the onSubmit check.
      out.print(c.string("Button.BackDisabled.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.BackDisabled.alt")));
      out.write("\" border=0>");
      out.write("</a>\r\n            ");
      out.write("<INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/");
      out.print(c.string("Button.Next.image"));
      out.write("\" border=0>\r\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n");
 // Closes the button layer opened at the second check.
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\r\n\t");
      out.write("</DIV>\r\n");
} 
      out.write("\r\n");
      out.write("</FORM>\r\n");
      // The object-selector footer is included after the form closes, so it sits outside the form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Switches back to the page's original writer before any clearing.
      out = _jspx_out;
      // A buffer size of zero means output is unbuffered and there is nothing to discard.
      // Otherwise unflushed output is dropped so the error output starts clean.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Error handling goes through the page context, so it needs pageContext, which is still null
      // if getPageContext itself failed.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context taken from the factory is handed back
      // in both cases.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
