/*
 * Renders the first page of a wizard that creates a role of type eGuide. The page collects a role
 * name, a container context, a description and, when enabled, a self-provisioning checkbox. Text
 * comes from the DevResources and FwResources string tables, and fields are prefilled from conduit
 * variables so that returning to the page keeps earlier input. Embedded JavaScript checks the form
 * before it posts to "webacc", and hidden fields send the request on to the getTasksForRole state.
 * Conduit settings named WizardHeader.* and OS.* are set before the includes that read them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

public final class CreateEguideRole_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list reported through getDependants; nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole response in one pass, top to bottom; every conduit lookup happens while the
   * page is being written.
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
      // No error page URL, session required, 8192-byte output buffer with autoflush, so the
      // content type set just above applies before any output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   	   // The conduit is fetched for this request, and both string tables are loaded before the
   	   // first conduit.string lookup below, which resolves keys such as
   	   // RBSManagement.CreateRoleTitle.
   	   JSPConduit conduit = JSPConduit.getJSPConduit(request);
      // Include string table resources
      conduit.stringTable("DevResources");
      conduit.stringTable("FwResources");

      out.write("\n");
      out.write("<HTML>\n");
      out.write("<HEAD>\n");
      out.write("<TITLE>");
      out.print(JSPConduit.toHTML(conduit.string("RBSManagement.CreateRoleTitle")));
      out.write("</TITLE>\n");
      out.write("<LINK href=\"");
      // Stylesheet URL is built from the modules base URL, e.g. base "/m" gives
      // "/m/dev/css/hf_style.css".
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Each include passes flush=true, so what has been written so far is flushed before the
      // included page adds its output to the HEAD.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n");
      out.write("<style>\n");
      out.write(".gray\n");
      out.write("{\n");
      out.write("background-color: #bfbfbf;\n");
      out.write("}\n");
      out.write("</style>\n");
      out.write("<SCRIPT language=\"JavaScript\">\n");
      out.write("\n");
      out.write("\n");
      out.write("   //==================================\n");
      out.write("   // onPageLoad()\n");
      out.write("   //==================================\n");
      // Runs from BODY onLoad: it restores the object selector state, re-checks the checkbox if it
      // was set earlier, then focuses the role name field.
      out.write("   function onPageLoad()\n");
      out.write("   {\n");
      out.write("   \t// Set this for the ObjectSelector\n");
      out.write("      returnFromOS();\n");
      out.write("      setSelfProvisioningCheckBoxValue();\n");
      out.write("      setFocusToFormElement();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //==================================\n");
      out.write("   // setWaitCursor()\n");
      out.write("   //==================================\n");
      out.write("   function setWaitCursor()\n");
      out.write("   {\n");
      out.write("\t   document.body.style.cursor=\"wait\";\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //===========================================================================================\n");
      out.write("   // setSelfProvisioningCheckBoxValue()\n");
      out.write("\t//\n");
      out.write("\t// This value will only be true if it was checked previously and the user is coming back from\n");
      out.write("\t// the task page in the wizard.\n");
      out.write("   //===========================================================================================\n");
      // Reads the hidden SelfProvisioningRole field, which the server prefills from its variable,
      // so a previous "true" re-checks the box. The checkbox exists only when the eMFrame This
      // flag is enabled further down.
      out.write("   function setSelfProvisioningCheckBoxValue()\n");
      out.write("   {\n");
      out.write("   \tif (document.CreateEguideRoleForm.SelfProvisioningRole.value == \"true\")\n");
      out.write("      {\n");
      out.write("      \tdocument.CreateEguideRoleForm.SelfProvisioningCheckbox.checked = true;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //===========================================================================================\n");
      out.write("   // checkCreateRoleNullInput()\n");
      out.write("\t//\n");
      out.write("\t// Called when the page is being submitted. Save off the new role name and the\n");
      out.write("\t// the value of the SelfProvisioning checkbox.\n");
      out.write("   //===========================================================================================\n");
      // Bound to the form's onSubmit, so returning false cancels the post. Checks run in order:
      // role name, then context, then description length, and the hidden fields are filled only
      // when all three pass.
      out.write("   function checkCreateRoleNullInput()\n");
      out.write("   {\n");
      out.write("      var strContainerInput \t= document.CreateEguideRoleForm.CreateRoleContext.value;\n");
      out.write("      var strRoleNameInput \t= document.CreateEguideRoleForm.CreateRoleName.value;\n");
      out.write("\n");
      out.write("      if ((null == strRoleNameInput) || (0 == strRoleNameInput.length))\n");
      out.write("      {\n");
      out.write("         alert(\"");
      // The alert text is placed inside a JavaScript string literal, so it goes through toScript
      // rather than toHTML.
      out.print(JSPConduit.toScript(conduit.string("CreateRole.InvalidRoleName")));
      out.write("\");\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      if ((null == strContainerInput) || (0 == strContainerInput.length))\n");
      out.write("      {\n");
      out.write("         alert(\"");
      out.print(JSPConduit.toScript(conduit.string("CreateRole.InvalidRoleContext")));
      out.write("\");\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      // Make sure they haven't entered more than 1024 characters.\n");
      // A false result means the description was just truncated; focus returns to it so the user
      // can review the shortened text before submitting again.
      out.write("      var sizeOk = checkFinalTextAreaSize();\n");
      out.write("      if (sizeOk == false)\n");
      out.write("      {\n");
      out.write("      \t document.CreateEguideRoleForm.CreateRoleDescription.focus();\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      // Everything is ok. Get the new role name.\n");
      // Fills the hidden name fields and the self-provisioning value just before the post, so the
      // next state gets the values as submitted.
      out.write("      getSelectedRoleName();\n");
      out.write("\t  setSelfProvisioningRole();\n");
      out.write("      setWaitCursor();\n");
      out.write("\n");
      out.write("      return true;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\t//==================================\n");
      out.write("   // setFocusToFormElement()\n");
      out.write("   //==================================\n");
      out.write("   function setFocusToFormElement()\n");
      out.write("   {\n");
      out.write("      document.CreateEguideRoleForm.CreateRoleName.focus();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //==================================\n");
      out.write("   // onPagegetSelectedRoleNameLoad()\n");
      out.write("   //==================================\n");
      // Joins name and context with a dot. For example, name "Admins" and context "Roles.Org" give
      // CreateRoleFullName "Admins.Roles.Org" and CreateRoleDisplayName "Admins".
      out.write("   function getSelectedRoleName()\n");
      out.write("   {\n");
      out.write("      var strCreateRoleName \t\t= document.CreateEguideRoleForm.elements[\"CreateRoleName\"].value;\n");
      out.write("      var strCreateRoleContext \t= document.CreateEguideRoleForm.elements[\"CreateRoleContext\"].value;\n");
      out.write("      var strCreateRoleFullName \t= strCreateRoleName + \".\" + strCreateRoleContext;\n");
      out.write("\n");
      out.write("      document.CreateEguideRoleForm.elements[\"CreateRoleFullName\"].value=strCreateRoleFullName;\n");
      out.write("      document.CreateEguideRoleForm.elements[\"CreateRoleDisplayName\"].value=strCreateRoleName;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //==================================\n");
      out.write("   // setSelfProvisioningRole()\n");
      out.write("   //==================================\n");
      out.write("   function setSelfProvisioningRole()\n");
      out.write("   {\n");
      // Stays the string "false" when the checkbox is absent. Otherwise the checked boolean is
      // stored, and the hidden field holds it as "true" or "false", which
      // setSelfProvisioningCheckBoxValue compares against "true" when the page comes back.
      out.write("      var selfProvisioningRole = \"false\";\n");
      out.write("\n");
      out.write("      // If the checkbox element is not on the page becuase the [This] flag is set to false in the\n");
      out.write("\t\t// eMFrame.cfg file this check will return null. If the checkbox is there the value will be read\n");
      out.write("\t\t// and used as the SelfProvisioningRole value.\n");
      out.write("      if (null != document.CreateEguideRoleForm.SelfProvisioningCheckbox)\n");
      out.write("\t\t{\n");
      out.write("\t\t\tselfProvisioningRole\t= document.CreateEguideRoleForm.SelfProvisioningCheckbox.checked;\n");
      out.write("\t\t}\n");
      out.write("\n");
      out.write("\t\tdocument.CreateEguideRoleForm.elements[\"SelfProvisioningRole\"].value=selfProvisioningRole;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\t// Check to make sure the description attribute max size is not exceeded.\n");
      out.write("   function checkFinalTextAreaSize()\n");
      out.write("   {\n");
      // A description of 1500 characters alerts, is cut to its first 1024, and blocks this submit.
      // One of exactly 1024 passes.
      out.write("      var maxlimit = 1024;\n");
      out.write("\n");
      out.write("      if (document.CreateEguideRoleForm.CreateRoleDescription.value.length > maxlimit) // if too long...trim it!\n");
      out.write("\t\t{\n");
      out.write("         var limitMessage = \"");
      out.print(JSPConduit.toScript(conduit.string("ModifyRBSObjectDescription.ExceededLimit")));
      out.write("\";\n");
      out.write("         alert(limitMessage);\n");
      out.write("         document.CreateEguideRoleForm.CreateRoleDescription.value = document.CreateEguideRoleForm.CreateRoleDescription.value.substring(0, maxlimit);\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("      \treturn true;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("</SCRIPT>\n");
      out.write("</HEAD>\n");
      out.write("\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\n");
      // The form name CreateEguideRoleForm is what every script above addresses, so renaming it
      // breaks all of them.
      out.write("<FORM name=\"CreateEguideRoleForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateRoleNullInput())\">\n");
      // Carries request state through the post: taskId and User.context are echoed from conduit
      // variables, merge and error name the pages to use next, and CreateRolePreviousPage
      // identifies this page to the next step.
      out.write("   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("taskId")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"merge\" value=\"fw.ChooseTasks\">\n");
      out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n");
      out.write("   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("User.context")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"nextState\" value=\"getTasksForRole\">\n");
      out.write("   <input type=hidden name=\"CreateRolePreviousPage\" value=\"CreateEguideRole\">\n");
      // Rendered from the server variables and overwritten by the script on submit. They also keep
      // earlier values when the user returns from the task page.
      out.write("   <input type=hidden name=\"CreateRoleFullName\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleFullName")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"CreateRoleDisplayName\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleDisplayName")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"CreateEguideRole\" value=\"true\">\n");
      out.write("   <input type=hidden name=\"SelfProvisioningRole\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("SelfProvisioningRole")));
      out.write("\">\n");
      // Fixes the role type this wizard creates, independent of anything the user enters.
      out.write("   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"eGuide\">\n");
      out.write("   <!-- End of hidden tags -->\n");
      out.write("\n");

      // Only the "browser" device type wraps the content in absolutely positioned layers. The same
      // test is repeated where each DIV closes, keeping open and close tags paired.
      if(session.getAttribute("DeviceType").equals("browser")){
       out.write("\n");
      out.write("\t<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:400px; z-index:2\">\n");
} 

      // The header include reads these conduit values, so they must be set before
      // WizardHeader_inc.jsp is included, together with the help page and its 500 by 500 window
      // size.
      conduit.set("WizardHeader.title", JSPConduit.toHTML(conduit.string("CreateEguideRole.WizardTitle")));
      conduit.set("WizardHeader.subtitle", JSPConduit.toHTML(conduit.string("CreateEguideRole.Subtitle")));
      conduit.set("WizardHeader.helpFile", "base/createeguiderole.html");
      conduit.set("WizardHeader.HelpWindowWidth", "500");
      conduit.set("WizardHeader.HelpWindowHeight", "500");
       out.write('\n');
      out.write("   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write('\n');
      out.write("   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
      out.write("   \t<TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.RoleName")));
      out.write("<BR>\n");
      out.write("         <input type=text name=\"CreateRoleName\" value=\"");
      // The name box is prefilled from CreateRoleDisplayName, the value the script stored on a
      // previous submit.
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleDisplayName")));
      out.write("\" size=35 maxlength=64></TD>\n");
      out.write("         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n");
      out.write("         <TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.Example")));
      out.write("</TD>\n");
      out.write("      </TR>\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.Collection")));
      out.write("<BR>\n");
      out.write("            ");

               // A delegated task ("taskDelegate") fixes the context: the field is grey,
               // read-only, and has no object selector. Any other value gives an editable field
               // plus the selector.
               if (conduit.var("RBSAdmin_TaskDelegate").equals("taskDelegate"))
               {
            out.write("\n");
      out.write("               <input class=\"gray\" type=\"text\" name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleContext")));
      out.write("\" size=\"35\" readonly>\n");
      out.write("            ");

               }
               else
               {
            out.write("\n");
      out.write("               <input type=text name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleContext")));
      out.write("\" size=35>\n");
      out.write("\t\t   \t      ");

				   				  // Configures the object selector before its include: it filters
				   				  // on rbsCollection2, writes its choice into the
				   				  // CreateRoleContext field, runs in search mode and keeps
				   				  // history.
				   				  conduit.set("OS.TypeFilter","rbsCollection2");
				   				  conduit.set("OS.Control","CreateRoleContext");
				      		  conduit.set("OS.Mode","search");
				      		  conduit.set("OS.History","true");
				      	
      out.write("\n");
      out.write("\t\t   \t   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n");
      out.write("            ");
 } 
      out.write("\n");
      out.write("         </TD>\n");
      out.write("         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n");
      out.write("      \t<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.EnterPath")));
      out.write("</TD>\n");
      out.write("      </TR>\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.Description")));
      out.write("<BR>\n");
      // The stored description is written both as an attribute and as the textarea body; the body
      // is what the browser shows.
      out.write("         <TEXTAREA name=\"CreateRoleDescription\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleDescription")));
      out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\" maxlength=\"1024\">");
      out.print(JSPConduit.toHTML(conduit.var("CreateRoleDescription")));
      out.write("</TEXTAREA>\n");
      out.write("         </TD>\n");
      out.write("         <TD width=\"2%\">&nbsp;</TD>\n");
      out.write("      \t<TD width=\"50%\">&nbsp;</TD>\n");
      out.write("      </TR>\n");
      out.write("      ");
 // The checkbox row appears only when this provider flag is exactly "true". Otherwise the script
 // finds no SelfProvisioningCheckbox and submits "false".
 if (conduit.var("Provider.eMFrame.This.enable").equals("true")){ 
      out.write("\n");
      out.write("      <TR>\n");
      out.write("      \t<TR>\n");
      out.write("      \t<TD width=\"48%\" class=\"mediumtext\">\n");
      out.write("            <input type=checkbox\tname=\"SelfProvisioningCheckbox\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateEguideRole.AllowSelfManagement")));
      out.write("\n");
      out.write("         </TD>\n");
      out.write("         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n");
      out.write("         <TD width=\"50%\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(conduit.string("CreateEguideRole.Note")));
      out.write("</TD>\n");
      out.write("      </TR>\n");
      out.write("      ");
 } 
      out.write("\n");
      out.write("   </TABLE>\n");
 // Closes Layer2 and opens Layer1 for the button bar under the same device test that opened
 // Layer2.
 if(session.getAttribute("DeviceType").equals("browser")){ 
      out.write("\n");
      out.write("\t</DIV>\n");
      out.write("   <DIV id=\"Layer1\" style=\"position:absolute; left:6px; top:480px; width:650px; height:80px; z-index:3\">\n");
       } 
       out.write("\n");
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"ruleabove\">\n");
      out.write("         \t<a href=\"#\"><IMG src=\"");
      // Back is shown disabled because this is the first wizard page; its link goes nowhere. The
      // image file name comes from the string table.
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.BackDisabled.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.BackDisabled.alt")));
      out.write("\" border=0></a>\n");
      // An image input submits the form, so Next triggers checkCreateRoleNullInput through
      // onSubmit.
      out.write("            <INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Next.image")).toString());
      out.write("\" border=0>\n");
      out.write("            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write('\n');
      out.write("         </TD>\n");
      out.write("      </TR>\n");
      out.write("   </TABLE>\n");
 // Closes Layer1, opened only for the browser device type.
 if(session.getAttribute("DeviceType").equals("browser")){ 
      out.write("\n");
      out.write("\t</DIV>\n");
       } 
       out.write("\n");
      out.write("</FORM>\n");
      // Included after the form closes, still inside BODY.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write('\n');
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error discards buffered, unsent output
      // and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        // Restores the writer captured at setup before its buffer is cleared.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure so that the page context obtained from the factory is
      // always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
