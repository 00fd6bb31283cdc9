/*
 * Renders the wizard page for creating a role: a form with a role name, a container context and a
 * description, plus client-side script that checks the input before posting to "webacc". A conduit
 * taken from the request supplies localized strings, request variables and include paths. Values
 * set on the conduit before each include are already in place when that include runs. Hidden
 * fields carry the task id, the next state and the role names into the posted request. Layout DIVs
 * are written only when the session's device type is "browser".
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CrtRole_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Static dependency list handed back by getDependants; nothing in this class assigns it.
     */
    private static java.util.Vector _jspx_dependants;     

    /**
     * Reports this page's dependency list through the JspSourceDependent contract by returning the
     * static field as is.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass: head and script, then the form with hidden fields, the
     * input table and the button bar. Any failure is passed to the page context's error handling.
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
  			// No error page, session required, an 8192-byte buffer and autoflush on. Because the
  			// session is required, getSession below returns the session the later DeviceType
  			// checks read.
  			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
  			_jspx_page_context = pageContext;
  			application = pageContext.getServletContext();
  			config = pageContext.getServletConfig();
  			session = pageContext.getSession();
  			out = pageContext.getOut();
  			_jspx_out = out;

 // Get conduit object
JSPConduit c = JSPConduit.getJSPConduit(request);

// Both string tables are loaded before the first c.string lookup (the title below), so every key
// on this page resolves against them.
c.stringTable("DevResources");
c.stringTable("FwResources");


      out.write("\n");
      out.write("<HTML>\n");
      out.write("<HEAD>\n");
      out.write("<TITLE>");
      out.print(JSPConduit.toHTML( c.string("RBSManagement.CreateRoleTitle")));
      out.write("</TITLE>\n");
      out.write("<LINK href=\"");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Shared script files are included inside the HEAD. onPageLoad calls returnFromOS, which
      // this page's own script block does not define, so it has to come from included markup.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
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
      out.write("   function onPageLoad()\n");
      out.write("   {\n");
      // Runs on body load; it restores the object selector state first, then puts focus on the
      // role name field.
      out.write("   \t// Set this for the ObjectSelector\n");
      out.write("      returnFromOS();\n");
      out.write("\n");
      out.write("      setFocusToFormElement();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\n");
      out.write("   function setWaitCursor()\n");
      out.write("   {\n");
      out.write("\t   document.body.style.cursor=\"wait\";\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\n");
      // Runs as the form's onSubmit handler. Returning false cancels the post. Checks run in
      // order: name, then container, then description length. Only when all pass does it fill the
      // hidden name fields and show the wait cursor.
      out.write("   function checkCreateRoleNullInput()\n");
      out.write("   {\n");
      out.write("      var strContainerInput = document.CreateRoleForm.CreateRoleContext.value;\n");
      out.write("      var strRoleNameInput = document.CreateRoleForm.CreateRoleName.value;\n");
      out.write("\n");
      out.write("      if ((null == strRoleNameInput) || (0 == strRoleNameInput.length))\n");
      out.write("      {\n");
      out.write("         alert(\"");
      // The message is wrapped with toScript rather than toHTML because it lands inside a
      // double-quoted JavaScript string literal.
      out.print(JSPConduit.toScript(c.string("CreateRole.InvalidRoleName")));
      out.write("\");\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      if ((null == strContainerInput) || (0 == strContainerInput.length))\n");
      out.write("      {\n");
      out.write("         alert(\"");
      out.print(JSPConduit.toScript(c.string("CreateRole.InvalidRoleContext")));
      out.write("\");\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      //\tMake sure they haven't entered more than 1024 characters.\n");
      out.write("      var sizeOk = checkFinalTextAreaSize();\n");
      out.write("      if (sizeOk == false)\n");
      out.write("      {\n");
      out.write("      \tdocument.CreateRoleForm.CreateRoleDescription.focus();\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("      // Everything is ok. Get the new role name.\n");
      out.write("      getSelectedRoleName();\n");
      out.write("\n");
      out.write("      setWaitCursor();\n");
      out.write("      return true;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\n");
      out.write("   function setFocusToFormElement()\n");
      out.write("   {\n");
      out.write("      document.CreateRoleForm.CreateRoleName.focus();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\n");
      // Builds the hidden full name as name, dot, context. For example, name "Admins" with context
      // "roles.system" gives "Admins.roles.system", while the display name stays "Admins".
      out.write("   function getSelectedRoleName()\n");
      out.write("   {\n");
      out.write("      var strCreateRoleName \t\t= document.CreateRoleForm.elements[\"CreateRoleName\"].value;\n");
      out.write("      var strCreateRoleContext \t= document.CreateRoleForm.elements[\"CreateRoleContext\"].value;\n");
      out.write("      var strCreateRoleFullName \t= strCreateRoleName + \".\" + strCreateRoleContext;\n");
      out.write("\n");
      out.write("      document.CreateRoleForm.elements[\"CreateRoleFullName\"].value=strCreateRoleFullName;\n");
      out.write("      document.CreateRoleForm.elements[\"CreateRoleDisplayName\"].value=strCreateRoleName;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   // Check to make sure the description attribute max size is not exceeded.\n");
      // A 1100-character description is cut to its first 1024 characters after the alert, and
      // false is returned. The user then sees the trimmed text and must submit again.
      out.write("   function checkFinalTextAreaSize()\n");
      out.write("   {\n");
      out.write("      var maxlimit = 1024;\n");
      out.write("\n");
      out.write("      if (document.CreateRoleForm.CreateRoleDescription.value.length > maxlimit) // if too long...trim it!\n");
      out.write("\t\t{\n");
      out.write("         var limitMessage = \"");
      out.print(JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")));
      out.write("\";\n");
      out.write("         alert(limitMessage);\n");
      out.write("         document.CreateRoleForm.CreateRoleDescription.value = document.CreateRoleForm.CreateRoleDescription.value.substring(0, maxlimit);\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("      \treturn true;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("\n");
      out.write("</SCRIPT>\n");
      out.write("</HEAD>\n");
      out.write("\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\n");
      // Because onSubmit returns the validator's result, a false return stops the post to
      // "webacc".
      out.write("<FORM name=\"CreateRoleForm\" method=post action=\"webacc\" onSubmit=\"return(checkCreateRoleNullInput())\">\n");
      // merge, error and nextState are fixed values that travel with the post, alongside the task
      // id and user context echoed from the current request.
      out.write("   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"merge\" value=\"fw.ChooseTasks\">\n");
      out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n");
      out.write("   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"nextState\" value=\"getTasksForRole\">\n");
      out.write("   <input type=hidden name=\"CreateRolePreviousPage\" value=\"CrtRole\">\n");
      // Starts with the previously posted value, but getSelectedRoleName overwrites it on every
      // successful submit, so the posted full name always matches the visible fields.
      out.write("   <input type=hidden name=\"CreateRoleFullName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleFullName")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"CreateRoleDisplayName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDisplayName")));
      out.write("\">\n");
      // The role is always posted as a non-self-provisioning role of type "iManager".
      out.write("   <input type=hidden name=\"SelfProvisioningRole\" value=\"false\">\n");
      out.write("   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"iManager\">\n");
      out.write("   <input type=hidden name=\"RBSAdmin_TaskDelegate\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RBSAdmin_TaskDelegate")));
      out.write("\">\n");
      out.write("   <!-- End of hidden tags -->\n");
      out.write("\n");
// Opens Layer2 only for browser devices. The checks further down use the same condition, so the
// DIV tags stay paired.
if(session.getAttribute ("DeviceType").equals ("browser") ) {
      out.write("\n");
      out.write("\t<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:400px; z-index:2\">\n");
}
// Wizard header title, subtitle, help file and help window size are set on the conduit before
// WizardHeader_inc.jsp is included.
c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateRole.Subtitle")));
c.set("WizardHeader.helpFile", "base/createimanagerrole.html");
c.set("WizardHeader.HelpWindowWidth", "500");
c.set("WizardHeader.HelpWindowHeight", "500");
      out.write("\n");
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n");
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
      out.write("   \t<TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.RoleName")));
      out.write("<BR>\n");
      // Prefilled from CreateRoleDisplayName, so a page shown again keeps the name entered before.
      // maxlength caps it at 64 characters.
      out.write("         <input type=text name=\"CreateRoleName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDisplayName")));
      out.write("\" size=35 maxlength=64></TD>\n");
      out.write("         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n");
      out.write("         <TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.Example")));
      out.write("</TD>\n");
      out.write("      </TR>\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.Collection")));
      out.write("<BR>\n");
      out.write("            ");
 // With the delegate value "taskDelegate", the context is shown read-only and grayed, and no
 // object selector is included. Any other value gives an editable field plus the selector.
 if (c.var("RBSAdmin_TaskDelegate").equals("taskDelegate"))
      		{
      			// hide the control just fill with the context user starts them in
      			
      out.write("\n");
      out.write("               <input class=\"gray\" type=\"text\" name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleContext")));
      out.write("\" size=\"35\" readonly>\n");
      out.write("            ");
      			
      		}
      		else
      		{
      			// show full controls
      		
      out.write("\n");
      out.write("               <input type=text name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleContext")));
      out.write("\" size=35>\n");
      out.write("                  ");
 // These selector settings (type filter, target control, search mode, history) must be set before
 // OS_inc.jsp is included below so they are in place when it renders for the CreateRoleContext
 // field.
 c.set("OS.TypeFilter", "rbsCollection2"); 
      out.write("\n");
      out.write("                  ");
 c.set("OS.Control", "CreateRoleContext"); 
      out.write("\n");
      out.write("                  ");
 c.set("OS.Mode", "search"); 
      out.write("\n");
      out.write("                  ");
 c.set("OS.History", "true"); 
      out.write("\n");
      out.write("\t\t   \t      ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n");
      out.write("            ");
      		}
      out.write("\n");
      out.write("         </TD>\n");
      out.write("         <TD width=\"2%\" bgcolor=\"#FFFFFF\">&nbsp;</TD>\n");
      out.write("      \t<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.EnterPath")));
      out.write("</TD>\n");
      out.write("      </TR>\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.Description")));
      out.write("<BR>\n");
      // The description is written both as a value attribute and as the element body. For a
      // TEXTAREA, the body text is what the user sees and submits.
      out.write("         <TEXTAREA name=\"CreateRoleDescription\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDescription")));
      out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\">");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDescription")));
      out.write("</TEXTAREA>\n");
      out.write("         </TD>\n");
      out.write("         <TD width=\"2%\">&nbsp;</TD>\n");
      out.write("      \t<TD width=\"50%\">&nbsp;</TD>\n");
      out.write("      </TR>\n");
      out.write("   </TABLE>\n");
      out.write("\n");

// end of layer
if(session.getAttribute ("DeviceType").equals ("browser") ) {
      out.write("\n");
      out.write("\t</DIV>\n");
// start of layer
      out.write("   <DIV id=\"Layer1\" style=\"position:absolute; left:6px; top:480px; width:650px; height:80px; z-index:3\">\n");
}
      out.write("\n");
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("      <TR>\n");
      out.write("      \t<TD class=\"ruleabove\">\n");
      out.write("         \t<a href=\"#\"><IMG src=\"");
      // Back is only a disabled image inside an anchor to "#". Next is an image input, so clicking
      // it submits the form and triggers the onSubmit validation.
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.BackDisabled.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.BackDisabled.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.BackDisabled.alt")));
      out.write("\" border=0></a>\n");
      out.write("            <INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Next.image"));
      out.write("\" border=0>\n");
      out.write("            ");
      // The cancel control comes from an included page at the end of the button row.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n");
      out.write("         </TD>\n");
      out.write("      </TR>\n");
      out.write("   </TABLE>\n");

// end of layer
if(session.getAttribute ("DeviceType").equals ("browser") ) {
      out.write("\n");
      out.write("\t</DIV>\n");
}
      out.write("\n");
      out.write("</FORM>\n");
      // The selector footer is included after the form closes and before the body ends.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write('\n');
      out.write("</BODY></HTML>\n");
  		} catch( Throwable t ) {
  			// SkipPageException is let through without handling. Every other throwable discards
  			// buffered output and goes to the page context's exception handling.
  			if( !(t instanceof SkipPageException)) {
  				out = _jspx_out;
  				// Clearing the buffer keeps partly written HTML from reaching the client ahead of
  				// the error output; with a zero-size buffer there is nothing to clear.
  				if( out != null && out.getBufferSize() != 0 )
  					out.clearBuffer();
  				if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
  			}
  		} finally {
  			// Releases the page context on every path, success or failure, as long as a factory
  			// was obtained.
  			if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
  		}
    }
}
