/*
 * Renders a four-step setup page: extend the schema, create a collection object in a chosen
 * container, install one selected package into a collection container, and a closing instruction.
 * Each action link runs a script that first checks its required fields, if it has any. It then
 * points RBSInstallForm at webacc with taskId fw.RBSInstall, merge and error set to dev.GenConf,
 * the current User.context and a nextState naming the step, targets the Content frame and submits.
 * On the server side the page fills the package list from FileList.* values, prefills both
 * container fields from SearchResults, and sets OS.* values right before each of two OS picker
 * includes, so each picker binds to its own field.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class RBSInstall_jsp extends HttpJspBase implements JspSourceDependent {

  private static Vector dependants;

  public List getDependants() {
    return dependants;
  }

  private static String jsString(String value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
          || ch == '.' || ch == '_' || ch == '-' || ch == ' ') {
        sb.append(ch);
      } else {
        String hex = Integer.toHexString(ch);
        // The padding always yields four digits: hex a becomes 000a, while hex 20ac stays 20ac.
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      }
    }
    return sb.toString();
  }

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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Uses an 8192-byte autoflushing buffer with a session. Each include below flushes first, so
      // after the first include the catch block can only clear output written since the last
      // flush.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Both tables must be loaded before any c.string lookup, starting with the title key on the
	// next output line.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RBAInstall.RBATitle"));
      out.write("</TITLE>\n\n<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // doExtendSchema has no field check; it only builds the URL and submits. User.context goes
      // through jsString here because it lands inside a double-quoted script string, while the
      // commented-out link at the end runs it through c.toTag for HTML instead.
      out.write("\n\n<script language=\"JavaScript\">\n\n   function doExtendSchema()\n   {\n      var strURL = \"webacc\";\n      strURL += \"?taskId=fw.RBSInstall\";\n      strURL += \"&merge=dev.GenConf\";\n      strURL += \"&error=dev.GenConf\";\n      strURL += \"&User.context=");
      out.print(jsString(c.var("User.context")));
      // doCreateCannedTasks stops if InstallContext_Name is empty. It then copies the value of the
      // selected List option into the hidden Selected_Item field, so the package choice reaches
      // the server in that field. setFocusToFormElement preselects the first option on load
      // whenever the list has entries.
      out.write("\";\n      strURL += \"&nextState=doExtendSchema\";\n\n      document.RBSInstallForm.target = \"Content\";\n      document.RBSInstallForm.action = strURL;\n      document.RBSInstallForm.submit();\n   }\n\n   function doCreateCannedTasks()\n   {\n      if(checkRequiredFields() == false)\n      {\n        return;\n      }\n\n      var iSelectedIndex = document.RBSInstallForm.List.selectedIndex;\n      var iSelectedValue = document.RBSInstallForm.List.options[iSelectedIndex].value;\n      document.RBSInstallForm.elements[\"Selected_Item\"].value=iSelectedValue;\n\n      var strURL = \"webacc\";\n      strURL += \"?taskId=fw.RBSInstall\";\n      strURL += \"&merge=dev.GenConf\";\n      strURL += \"&error=dev.GenConf\";\n      strURL += \"&User.context=");
      out.print(jsString(c.var("User.context")));
      // doCreateCollection checks Collection_Name first and then CollectionContext_Name. The first
      // empty one raises an alert and stops the submit.
      out.write("\";\n      strURL += \"&nextState=doCreateCannedTasks\";\n\n      document.RBSInstallForm.target = \"Content\";\n      document.RBSInstallForm.action = strURL;\n      document.RBSInstallForm.submit();\n   }\n\n   function doCreateCollection()\n   {\n      if(checkCollectionRequiredFields() == false)\n      {\n        return;\n      }\n\n      var strURL = \"webacc\";\n      strURL += \"?taskId=fw.RBSInstall\";\n      strURL += \"&merge=dev.GenConf\";\n      strURL += \"&error=dev.GenConf\";\n      strURL += \"&User.context=");
      out.print(jsString(c.var("User.context")));
      out.write("\";\n      strURL += \"&nextState=doCreateCollection\";\n\n      document.RBSInstallForm.target = \"Content\";\n      document.RBSInstallForm.action = strURL;\n      document.RBSInstallForm.submit();\n   }\n\n   function setFocusToFormElement()\n   {\n      if( document.RBSInstallForm.List.length > 0 )\n      {\n        document.RBSInstallForm.List.options[0].selected=true;\n      }\n   }\n\n    function checkRequiredFields()\n    {\n        var contextName = document.RBSInstallForm.InstallContext_Name.value;\n        if ((contextName == null) || (contextName.length == 0))\n        {\n            alert(\"rbsCollection Container needs to have a value entered.\");\n            return false;\n        }\n        return true;\n    }\n\n    function checkCollectionRequiredFields()\n    {\n        var collName = document.RBSInstallForm.Collection_Name.value;\n        if ((collName == null) || (collName.length == 0))\n        {\n            alert(\"rbsCollection name needs to have a value entered.\");\n            return false;\n        }\n        var contextName = document.RBSInstallForm.CollectionContext_Name.value;\n");
      // Every script replaces the form action before submitting. The query string built there
      // carries taskId, nextState and the context, while the form fields, including Selected_Item,
      // travel in the POST body.
      out.write("        if ((contextName == null) || (contextName.length == 0))\n        {\n            alert(\"Container needs to have a value entered.\");\n            return false;\n        }\n        return true;\n    }\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<form name=\"RBSInstallForm\" method=post action=\"webacc\">\n        <input  type=hidden\n                name=\"Selected_Item\"\n                value=\"\">\n\n    <!-- ############################## -->\n    <!-- Form Header -->\n    <!-- ############################## -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <th nowrap colspan=\"2\" class=\"formhead1\">Role Based Services Install</th>\n        </tr>\n        <tr height=\"10\"></tr>\n    </table>\n\n    <!-- ############################## -->\n    <!-- Step One -->\n    <!-- ############################## -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td class=\"tablesubhead1\" height=\"20\" colspan=\"2\">Step 1 - Extend Schema</td>\n");
      out.write("        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td class=\"instructions\" colspan=\"2\">Extend the schema to include the new Role Based Services extensions.</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td><a href=\"javascript:doExtendSchema()\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Extend.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Extend.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Extend.alt"));
      out.write("\" border=0></a></td>\n        </tr>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n    </table>\n\n    <!-- ############################## -->\n    <!-- Step Two -->\n    <!-- ############################## -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td class=\"tablesubhead1\" height=\"20\" colspan=\"2\">Step 2 - Create rbsCollection Object</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td class=\"instructions\" colspan=\"2\">Create a rbsCollection container to install the product packages into.</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td>Name:</td>\n        </tr>\n        <tr>\n            <td>\n                <input  type=\"text\"\n                        name=\"Collection_Name\"\n                        value=\"Role Based Service\"\n                        size=\"30\">\n            </td>\n        </tr>\n        <tr>\n            <td>Container:</td>\n        </tr>\n        <tr>\n            <td>\n                <input  type=\"text\"\n");
      out.write("                        name=\"CollectionContext_Name\"\n                        value=\"");
      // Both container text fields start from c.toTag of SearchResults, so on first render they
      // show the same text.
      out.print(c.toTag(c.var("SearchResults")));
      out.write("\"\n                        size=\"30\">\n                ");
      // These values configure the OS_inc include just below: a filter for container classes,
      // binding to CollectionContext_Name, and history turned on. They must be set before that
      // include runs, because it is rendered at that point.
      c.set("OS.TypeFilter", "Organization,Organizational Unit,Country,Locality,domain");
      c.set("OS.Control", "CollectionContext_Name");
      c.set("OS.History", "true");
      out.write("\n                ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n            </td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td>\n                <a href=\"javascript:doCreateCollection()\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Create.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Create.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Create.alt"));
      out.write("\" border=0></a>\n            </td>\n        </tr>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n    </table>\n\n    <!-- ############################## -->\n    <!-- Step Three -->\n    <!-- ############################## -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td class=\"tablesubhead1\" height=\"20\" colspan=\"2\">Step 3 - Install to eDirectory</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td class=\"instructions\" colspan=\"2\">Each package will create the neccessary objects in the tree.</td>\n        </tr>\n        <tr>\n            <td class=\"instructions\" colspan=\"2\">Note: Each package needs to be installed separately to insure proper installation.</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td>Select the package to install:</td>\n        </tr>\n        <tr>\n            <td><select size=\"8\" name=\"List\" style=\"WIDTH: 220px\">\n                    ");
 c.set("i", "0"); 
 // Builds one OPTION per FileList element. The counter i starts at "0", the loop continues while
 // c.lt(i, FileList.Count) holds, and c.inc advances i after each option. With a count of 2 and
 // inc adding one, the options come from FileList.Element.0 and FileList.Element.1.
 while(c.lt(c.var("i"), c.var("FileList.Count"))) { 
      out.write("\n                        <OPTION value=\"");
      // The element text serves as both the option value and its label, so Selected_Item later
      // carries the same name the user saw.
      out.print(c.var("FileList.Element."+c.var("i")));
      out.write('"');
      out.write('>');
      out.print(c.var("FileList.Element."+c.var("i")));
      out.write("\n                        ");
 c.inc("i"); } 
      out.write("\n                </select>\n            </td>\n        </tr>\n        <tr>\n            <td>rbsCollection Container:</td>\n        </tr>\n        <tr>\n            <td><input  type=\"text\"\n                        name=\"InstallContext_Name\"\n                        value=\"");
      out.print(c.toTag(c.var("SearchResults")));
      out.write("\"\n                        size=\"30\">\n\t            ");
      // Reassigned before the second include so this picker works in search mode on rbsCollection2
      // objects and writes into InstallContext_Name. OS.History is not set again, so whatever the
      // first assignment left is not reset for this picker.
      c.set("OS.TypeFilter", "rbsCollection2");
      c.set("OS.Control", "InstallContext_Name");
      c.set("OS.Mode", "search");
      out.write("\n\t\t    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n\t        </td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td>\n                <a href=\"javascript:doCreateCannedTasks()\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Install.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Install.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Install.alt"));
      out.write("\" border=0></a>\n            </td>\n        </tr>\n        <tr height=\"10\"></tr>\n    </table>\n\n    <!-- ############################## -->\n    <!-- Step Four -->\n    <!-- ############################## -->\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <td class=\"tablesubhead1\" height=\"20\" colspan=\"2\">Step 4 - Role Association</td>\n        </tr>\n        <tr height=\"10\"></tr>\n        <tr>\n            <td class=\"instructions\" colspan=\"2\">Now proceed to the Role Management Role on the left and select the Modify a role task to associate members to the role.</td>\n        </tr>\n        <tr>\n\t      <td colspan=\"2\">\n\t        <hr noshade size=\"2\">\n\t      </td>\n    \t</tr>\n  </table>\n</form>\n");
      // The footer include follows the closed form and both OS_inc includes.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      // This link is written after the closing HTML tag inside an HTML comment, so the browser
      // shows nothing. Its c lookups still run on every request.
      out.write("\n</BODY></HTML>\n<!-- <a href=\"webacc?taskId=fw.Body&merge=fw.HomePage&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"><IMG alt=\"");
      out.print(c.string("Button.Done.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Done.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Done.image"));
      out.write("\" border=0></a> -->\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable clears the unflushed buffer
      // and goes to handlePageException when a page context exists.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs whether the page succeeded or failed, so the page context is always released back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
