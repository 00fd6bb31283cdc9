/*
 * Renders the create-role step of a wizard as an HTML form that posts to webacc. The form has a
 * role name, a container picked through the object selector, a description and, when enabled, a
 * self-management checkbox. _jspService gets a page context from the default JspFactory, looks up
 * the request's JSPConduit, and writes the page top to bottom, taking localized text from c.string
 * and earlier form values from c.var. Settings for the wizard header and the object selector are
 * stored on the conduit just before the include that draws each of them. Embedded JavaScript
 * checks the input on submit and fills the hidden fields posted with the form.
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

/**
 * Display Create RBS Role form within wizard.
 *
 */
public class CreateEguideRole_jsp extends HttpJspBase 
{
  private static java.util.Vector  _jspx_includes;

  /**
   * Returns the static list itself rather than a copy, so every instance and every request sees
   * the same object.
   */
  public java.util.List getIncludes() 
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException 
  {

    // Declared before the try so the catch and finally blocks can reach them; each stays null
    // until the step that sets it succeeds, which is why the cleanup code tests for null before
    // using them.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter  _jspx_out = null;


    try 
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer exist and
      // before any write, so the page is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block works on the page's own writer.
      _jspx_out = out;

      out.write("\r\n");


   // The conduit is looked up from the request; every c.string, c.var, c.set and c.getPath call
   // below goes through this one object.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Loads the two string tables that the c.string lookups below draw their localized text from.
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   
   
                      out.write("\r\n");
                      out.write("<HTML>\r\n");
                      out.write("<HEAD>\r\n");
                      out.write("<TITLE>");
                       // Localized text is passed through toHTML before it lands in the markup.
                       out.print( JSPConduit.toHTML(c.string("RBSManagement.CreateRoleTitle")) );
                      out.write("</TITLE>\r\n");
                      out.write("<LINK href=\"");
                       out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
                      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
 // eMFrame specific scripts.
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
                      out.write("\r\n");
   // Scripts for working with the ObjectSelector.
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
                      out.write("\r\n");
                      // Client script: onPageLoad runs from the body's onLoad, restores the
                      // checkbox and focuses the name field. On submit, checkCreateRoleNullInput
                      // returns false, which blocks the post, when the name or container is empty
                      // or the description is over 1024 characters. Only when every check passes
                      // does it set CreateRoleFullName to name + "." + container, so "Admins" in
                      // "Roles.Org" gives "Admins.Roles.Org". It also copies the name to
                      // CreateRoleDisplayName, stores the checkbox state in SelfProvisioningRole
                      // and shows the wait cursor.
                      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   //==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n   \t// Set this for the ObjectSelector\r\n      returnFromOS();\r\n      setSelfProvisioningCheckBoxValue();\r\n      setFocusToFormElement();\r\n   }\r\n\r\n   //==================================\r\n   // setWaitCursor()\r\n   //==================================\r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n\r\n   //===========================================================================================\r\n   // setSelfProvisioningCheckBoxValue()\r\n\t//\r\n\t// This value will only be true if it was checked previously and the user is coming back from\r\n\t// the task page in the wizard.\r\n   //===========================================================================================\r\n   function setSelfProvisioningCheckBoxValue()\r\n   {\r\n   \tif (document.CreateEguideRoleForm.SelfProvisioningRole.value == \"true\")\r\n      {\r\n      \tdocument.CreateEguideRoleForm.SelfProvisioningCheckbox.checked = true;\r\n      }\r\n   }\r\n\r\n   //===========================================================================================\r\n   // checkCreateRoleNullInput()\r\n\t//\r\n\t// Called when the page is being submitted. Save off the new role name and the\r\n\t// the value of the SelfProvisioning checkbox.\r\n   //===========================================================================================\r\n   function checkCreateRoleNullInput()\r\n   {\r\n      var strContainerInput \t= document.CreateEguideRoleForm.CreateRoleContext.value;\r\n      var strRoleNameInput \t= document.CreateEguideRoleForm.CreateRoleName.value;\r\n\r\n      if ((null == strRoleNameInput) || (0 == strRoleNameInput.length))\r\n      {\r\n         alert(\"");
                        // Alert messages go through toScript because they are printed inside a
                        // JavaScript string literal, not into HTML.
                        out.print( JSPConduit.toScript(c.string("CreateRole.InvalidRoleName")) );
                      out.write("\");\r\n         return false;\r\n      }\r\n\r\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\r\n      {\r\n         alert(\"");
                        out.print( JSPConduit.toScript(c.string("CreateRole.InvalidRoleContext")) );
                      // A description over 1024 characters is cut to its first 1024 and the submit
                      // is cancelled, so the user sees the trimmed text and must submit again.
                      // setSelfProvisioningRole writes "false" when the checkbox element is absent
                      // from the page.
                      out.write("\");\r\n         return false;\r\n      }\r\n\r\n      // Make sure they haven't entered more than 1024 characters.\r\n      var sizeOk = checkFinalTextAreaSize();\r\n      if (sizeOk == false)\r\n      {\r\n      \t document.CreateEguideRoleForm.CreateRoleDescription.focus();\r\n         return false;\r\n      }\r\n\r\n      // Everything is ok. Get the new role name.\r\n      getSelectedRoleName();\r\n\t  setSelfProvisioningRole();\r\n      setWaitCursor();\r\n\r\n      return true;\r\n   }\r\n\r\n\t//==================================\r\n   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      document.CreateEguideRoleForm.CreateRoleName.focus();\r\n   }\r\n\r\n   //==================================\r\n   // onPagegetSelectedRoleNameLoad()\r\n   //==================================\r\n   function getSelectedRoleName()\r\n   {\r\n      var strCreateRoleName \t\t= document.CreateEguideRoleForm.elements[\"CreateRoleName\"].value;\r\n      var strCreateRoleContext \t= document.CreateEguideRoleForm.elements[\"CreateRoleContext\"].value;\r\n      var strCreateRoleFullName \t= strCreateRoleName + \".\" + strCreateRoleContext;\r\n\r\n      document.CreateEguideRoleForm.elements[\"CreateRoleFullName\"].value=strCreateRoleFullName;\r\n      document.CreateEguideRoleForm.elements[\"CreateRoleDisplayName\"].value=strCreateRoleName;\r\n   }\r\n\r\n   //==================================\r\n   // setSelfProvisioningRole()\r\n   //==================================\r\n   function setSelfProvisioningRole()\r\n   {\r\n      var selfProvisioningRole = \"false\";\r\n\r\n      // If the checkbox element is not on the page becuase the [This] flag is set to false in the\r\n\t\t// eMFrame.cfg file this check will return null. If the checkbox is there the value will be read\r\n\t\t// and used as the SelfProvisioningRole value.\r\n      if (null != document.CreateEguideRoleForm.SelfProvisioningCheckbox)\r\n\t\t{\r\n\t\t\tselfProvisioningRole\t= document.CreateEguideRoleForm.SelfProvisioningCheckbox.checked;\r\n\t\t}\r\n\r\n\t\tdocument.CreateEguideRoleForm.elements[\"SelfProvisioningRole\"].value=selfProvisioningRole;\r\n   }\r\n\r\n\t// Check to make sure the description attribute max size is not exceeded.\r\n   function checkFinalTextAreaSize()\r\n   {\r\n      var maxlimit = 1024;\r\n\r\n      if (document.CreateEguideRoleForm.CreateRoleDescription.value.length > maxlimit) // if too long...trim it!\r\n\t\t{\r\n         var limitMessage = \"");
                       out.print( JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")) );
                      out.write("\";\r\n         alert(limitMessage);\r\n         document.CreateEguideRoleForm.CreateRoleDescription.value = document.CreateEguideRoleForm.CreateRoleDescription.value.substring(0, maxlimit);\r\n         return false;\r\n      }\r\n      else\r\n      {\r\n      \treturn true;\r\n      }\r\n   }\r\n\r\n");
                      out.write("</SCRIPT>\r\n");
                      out.write("</HEAD>\r\n\r\n");
                      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\r\n");
                      // onSubmit returns the result of checkCreateRoleNullInput, so a false result
                      // keeps the form from posting to webacc.
                      out.write("<FORM name=\"CreateEguideRoleForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateRoleNullInput())\">\r\n   ");
                      // Hidden fields posted with the form: taskId and User.context are echoed
                      // back from the conduit, while merge, error and nextState are fixed values
                      // for this step.
                      out.write("<input type=hidden name=\"taskId\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("taskId")) );
                      out.write("\">\r\n   ");
                      out.write("<input type=hidden name=\"merge\" value=\"fw.ChooseTasks\">\r\n   ");
                      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
                      out.write("<input type=hidden name=\"User.context\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("User.context")) );
                      out.write("\">\r\n   ");
                      out.write("<input type=hidden name=\"nextState\" value=\"getTasksForRole\">\r\n   ");
                      out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"CreateEguideRole\">\r\n   ");
                      // Full and display names are echoed from earlier values, then overwritten by
                      // getSelectedRoleName when a submit passes the checks.
                      out.write("<input type=hidden name=\"CreateRoleFullName\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("CreateRoleFullName")) );
                      out.write("\">\r\n   ");
                      out.write("<input type=hidden name=\"CreateRoleDisplayName\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("CreateRoleDisplayName")) );
                      out.write("\">\r\n   ");
                      out.write("<input type=hidden name=\"CreateEguideRole\" value=\"true\">\r\n   ");
                      // Holds "true" when the box was checked on an earlier pass;
                      // setSelfProvisioningCheckBoxValue reads it on load to restore the checkbox,
                      // and setSelfProvisioningRole rewrites it on submit.
                      out.write("<input type=hidden name=\"SelfProvisioningRole\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("SelfProvisioningRole")) );
                      out.write("\">\r\n   ");
                      // Fixed values sent with every submit of this form: CreateEguideRole is
                      // always "true" and the role type is always "eGuide".
                      out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"eGuide\">\r\n   ");
                      out.write("<!-- End of hidden tags -->\r\n\r\n");

   // Only the "browser" device type gets the absolutely positioned layers. The three DeviceType
   // checks open Layer2, then close it and open Layer1, then close Layer1. The tags stay balanced
   // because each check reads the same session attribute.
   if (((String)session.getAttribute("DeviceType")).equals("browser"))
   {
                      out.write("\r\n\t");
                      out.write("<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:400px; z-index:2\">\r\n");

   }
   
   // The header settings go onto the conduit before the WizardHeader include below runs, so the
   // values it reads for the title, subtitle, help page and 500 by 500 help window are already
   // there.
   c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateEguideRole.WizardTitle")));
   c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateEguideRole.Subtitle")));
   c.set("WizardHeader.helpFile", "base/createeguiderole.html");
   c.set("WizardHeader.HelpWindowWidth", "500");
   c.set("WizardHeader.HelpWindowHeight", "500");

                      out.write("\r\n   ");
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
                      out.write("\r\n   ");
                      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n   \t");
                      out.write("<TR>\r\n      \t");
                      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
                       out.print( JSPConduit.toHTML(c.string("CreateRole.RoleName")) );
                      out.write("<BR>\r\n         ");
                      out.write("<input type=text name=\"CreateRoleName\" value=\"");
                       // Prefilled from CreateRoleDisplayName, not from a CreateRoleName variable,
                       // so a user coming back to this step sees the name entered before;
                       // maxlength 64 caps it in the browser.
                       out.print( JSPConduit.toHTML(c.var("CreateRoleDisplayName")) );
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
                       out.print( JSPConduit.toHTML(c.string("CreateRole.Collection")) );
                      out.write("<BR>\r\n         ");
                      out.write("<input type=text name=\"CreateRoleContext\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("CreateRoleContext")) );
                      out.write("\" size=35>\r\n\t\t   \t");

	                  // Object selector settings for the OS_inc include that follows: it searches
	                  // rbsCollection2 objects, keeps history, and names CreateRoleContext as the
	                  // field it works with.
	                  c.set("OS.TypeFilter", "rbsCollection2");
	                  c.set("OS.Control", "CreateRoleContext");
	                  c.set("OS.Mode", "search");
					  c.set("OS.History", "true");
					
                      out.write("\r\n\t\t   \t");
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
                      out.write("\r\n         ");
                      out.write("</TD>\r\n         ");
                      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;");
                      out.write("</TD>\r\n      \t");
                      out.write("<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"smalltext2c\">");
                       out.print( JSPConduit.toHTML(c.string("CreateRole.EnterPath")) );
                      out.write("</TD>\r\n      ");
                      out.write("</TR>\r\n      ");
                      out.write("<TR>\r\n      \t");
                      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
                       out.print( JSPConduit.toHTML(c.string("CreateRole.Description")) );
                      out.write("<BR>\r\n         ");
                      out.write("<TEXTAREA name=\"CreateRoleDescription\" value=\"");
                       out.print( JSPConduit.toHTML(c.var("CreateRoleDescription")) );
                      out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\" maxlength=\"1024\">");
                       out.print( JSPConduit.toHTML(c.var("CreateRoleDescription")) );
                      out.write("</TEXTAREA>\r\n         ");
                      out.write("</TD>\r\n         ");
                      out.write("<TD width=\"2%\">&nbsp;");
                      out.write("</TD>\r\n      \t");
                      out.write("<TD width=\"50%\">&nbsp;");
                      out.write("</TD>\r\n      ");
                      out.write("</TR>\r\n      ");
 // The self-management row is written only when the conduit variable is exactly "true"; without
 // that row the submit script falls back to "false" for SelfProvisioningRole.
 if (c.var("Provider.eMFrame.This.enable").equals("true")) 
   {
                      out.write("\r\n      ");
                      out.write("<TR>\r\n      \t");
                      out.write("<TR>\r\n      \t");
                      out.write("<TD width=\"48%\" class=\"mediumtext\">\r\n            ");
                      out.write("<input type=checkbox\tname=\"SelfProvisioningCheckbox\">");
                       out.print( JSPConduit.toHTML(c.string("CreateEguideRole.AllowSelfManagement")) );
                      out.write("\r\n         ");
                      out.write("</TD>\r\n         ");
                      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;");
                      out.write("</TD>\r\n         ");
                      out.write("<TD width=\"50%\" class=\"smalltext2c\">");
                       out.print( JSPConduit.toHTML(c.string("CreateEguideRole.Note")) );
                      out.write("</TD>\r\n      ");
                      out.write("</TR>\r\n      ");
   }
                      out.write("\r\n   ");
                      out.write("</TABLE>\r\n");

   if (((String)session.getAttribute("DeviceType")).equals("browser"))
   {
                      out.write("\r\n\t");
                      out.write("</DIV>\r\n   ");
                      // The second layer holds the button bar at a fixed 480px from the top, below
                      // the 400px-high form layer that starts at 4px.
                      out.write("<DIV id=\"Layer1\" style=\"position:absolute; left:6px; top:480px; width:650px; height:80px; z-index:3\">\r\n");

   }

                      out.write("\r\n   ");
                      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n      ");
                      out.write("<TR>\r\n      \t");
                      out.write("<TD class=\"ruleabove\">\r\n         \t");
                      out.write("<a href=\"#\">");
                      out.write("<IMG src=\"");
                       // Button images are addressed under the modules URL, with the file name
                       // taken from the string table.
                       out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.BackDisabled.image") );
                      out.write("\" alt=\"");
                       out.print( JSPConduit.toHTML(c.string("Button.BackDisabled.alt")) );
                      out.write("\" title=\"");
                       out.print( JSPConduit.toHTML(c.string("Button.BackDisabled.alt")) );
                      out.write("\" border=0>");
                      out.write("</a>\r\n            ");
                      // An image input submits the form, so pressing Next runs the onSubmit check
                      // first.
                      out.write("<INPUT type=image name=\"Next\" alt=\"");
                       out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) );
                      out.write("\" src=\"");
                       out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
                      out.write("\" border=0>\r\n            ");
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
                      out.write("\r\n         ");
                      out.write("</TD>\r\n      ");
                      out.write("</TR>\r\n   ");
                      out.write("</TABLE>\r\n");

   if (((String)session.getAttribute("DeviceType")).equals("browser"))
   {
                      out.write("\r\n\t");
                      out.write("</DIV>\r\n");

   }

                      out.write("\r\n");
                      out.write("</FORM>\r\n");
                          // The selector footer include is written after the form closes but still
                          // inside the body.
                          JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
                      out.write("\r\n");
                      out.write("</BODY>");
                      out.write("</HTML>\r\n");
    } catch (Throwable t) {
	  // Output still in the buffer is discarded so that error handling does not follow half a
	  // page; a buffer size of 0 means nothing is held back to clear.
	  out = _jspx_out;
	  if (out != null && out.getBufferSize() != 0) 
	  {
            out.clearBuffer();
	  }

          // Without a page context there is nothing to hand the throwable to, so it is dropped
          // here.
          if (pageContext != null)
          	pageContext.handlePageException(t);
    } 
    finally 
    {
          // Runs on success and failure alike, handing the page context back to the factory that
          // issued it.
          if (_jspxFactory != null)
          	_jspxFactory.releasePageContext(pageContext);
    }
  }
}
