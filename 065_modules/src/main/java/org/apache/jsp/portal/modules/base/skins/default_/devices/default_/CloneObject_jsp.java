/*
 * Builds the HTML page for copying one directory object, either into a new object or onto an
 * existing one, and posts the filled-in form back to "webacc". The page handler fills a shared
 * JSPConduit with string tables and named settings, writes the markup, and includes helper pages
 * whose output lands in the same stream. Settings such as the TaskHeader.* and OS.* keys are
 * written to the conduit just before the include that follows them, so the order of set calls and
 * includes matters. Client-side script checks the form on submit and switches which text boxes are
 * editable as the radio buttons and the checkbox change.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the clone-object page; all the work happens in _jspService, and it keeps no
 * per-request state in fields.
 */
public final class CloneObject_jsp extends HttpJspBase implements JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Hands back the static _jspx_dependants list as it stands, with no copying or filling in.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass, sets up the page context first, and always releases it in
   * the finally block, whether the body finishes or throws.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every page object starts as null so the catch and finally blocks can tell how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset is set before the page context and its writer are obtained, so the writer
      // encodes all output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page, a session is needed, an 8192-character buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

            out.write('\n');

    // The conduit for this request is the shared store that every later string lookup, set call
    // and include reads from or writes to.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    // Both string tables are loaded before the first conduit.string call, so every title, label
    // and alert text below can be resolved.
    conduit.stringTable("BaseResources");
    conduit.stringTable("DevResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( conduit.string("CloneObject.CloneObjectTitle") );
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
      out.write('\n');
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"),out,true);
      // checkNullInput always requires a source name. When copytype[0] (Create) is checked it also
      // requires the new name and location, and otherwise the existing object's name. When
      // UpdateExpAcls is checked it also requires a search location. It returns false at the first
      // empty field, so the form is sent only when all needed fields hold text.
      out.write("\n<script language=\"JavaScript\">\n\n   var ENABLED_COLOR = \"white\";\n   var DISABLED_COLOR = \"#EFEEE9\";\n\n   function checkNullInput()\n   {\n      var strSON = document.CloneObjectForm.SourceObjectName.value;\n      if ((null == strSON) || (0 == strSON.length))\n      {\n         alert(\"");
      out.print( conduit.string("CloneObject.InvalidSourceObjectName") );
      out.write("\");\n         return false;\n      }\n\n      with(document.forms[0])\n      {\n         if (copytype[0].checked == true)\n         {\n            var strTON = document.CloneObjectForm.TargetObjectName.value;\n            if ((null == strTON) || (0 == strTON.length))\n            {\n               alert(\"");
      out.print( conduit.string("CloneObject.InvalidTargetObjectName") );
      out.write("\");\n               return false;\n            }\n            var strTCN = document.CloneObjectForm.TargetContextName.value;\n            if ((null == strTCN) || (0 == strTCN.length))\n            {\n               alert(\"");
      out.print( conduit.string("CloneObject.InvalidTargetContextName") );
      out.write("\");\n               return false;\n            }\n         }\n         else\n         {\n            var strUON = document.CloneObjectForm.UpdateObjectName.value;\n            if ((null == strUON) || (0 == strUON.length))\n            {\n               alert(\"");
      out.print( conduit.string("CloneObject.InvalidUpdateObjectName") );
      out.write("\");\n               return false;\n            }\n         }\n\n         if (UpdateExpAcls.checked == true)\n         {\n            var strSCN = document.CloneObjectForm.SearchContextName.value;\n            if ((null == strSCN) || (0 == strSCN.length))\n            {\n               alert(\"");
      out.print( conduit.string("CloneObject.InvalidObjectNameForSearch") );
      out.write("\");\n               return false;\n            }\n         }\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // Unless the conduit reports OS.ReturningToAnchor as "true", setFocusToFormElement fills the
      // source box with the request's single target. A value the user already entered is therefore
      // not overwritten when returning to the page.
      out.print( conduit.var("OS.ReturningToAnchor") );
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.CloneObjectForm.SourceObjectName.value = \"");
      // The target goes through JSPConduit.toScript before being placed inside a double-quoted
      // script string.
      out.print( JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)) );
      // InitControls sets each box's colour and read-only state from the current radio and
      // checkbox on load. EnableDisableCopyControls below does the same on a click and also moves
      // the focus to the box just enabled.
      out.write("\";\n      }\n\n      document.CloneObjectForm.SourceObjectName.focus();\n   }\n\n   function InitControls()\n   {\n      with(document.forms[0])\n      {\n         if (copytype[0].checked == true)\n         {\n            TargetObjectName.style.backgroundColor = ENABLED_COLOR;\n            TargetObjectName.readOnly = false;\n\n            TargetContextName.style.backgroundColor = ENABLED_COLOR;\n            TargetContextName.readOnly = false;\n\n            UpdateObjectName.style.backgroundColor = DISABLED_COLOR;\n            UpdateObjectName.readOnly = true;\n         }\n         else\n         {\n            TargetObjectName.style.backgroundColor = DISABLED_COLOR;\n            TargetObjectName.readOnly = true;\n\n            TargetContextName.style.backgroundColor = DISABLED_COLOR;\n            TargetContextName.readOnly = true;\n\n            UpdateObjectName.style.backgroundColor = ENABLED_COLOR;\n            UpdateObjectName.readOnly = false;\n         }\n\n        if (UpdateExpAcls.checked == true)\n        {\n            SearchContextName.style.backgroundColor = ENABLED_COLOR;\n");
      out.write("            SearchContextName.readOnly = false;\n        }\n        else\n        {\n               SearchContextName.style.backgroundColor = DISABLED_COLOR;\n               SearchContextName.readOnly = true;\n        }\n      }\n   }\n\n   function EnableDisableCopyControls()\n   {\n      with(document.forms[0])\n      {\n         if (copytype[0].checked == true)\n         {\n            TargetObjectName.style.backgroundColor = ENABLED_COLOR;\n            TargetObjectName.readOnly = false;\n            TargetObjectName.focus();\n\n            TargetContextName.style.backgroundColor = ENABLED_COLOR;\n            TargetContextName.readOnly = false;\n\n            UpdateObjectName.style.backgroundColor = DISABLED_COLOR;\n        UpdateObjectName.readOnly = true;\n         }\n         else\n         {\n            TargetObjectName.style.backgroundColor = DISABLED_COLOR;\n            TargetObjectName.readOnly = true;\n\n            TargetContextName.style.backgroundColor = DISABLED_COLOR;\n            TargetContextName.readOnly = true;\n\n            UpdateObjectName.style.backgroundColor = ENABLED_COLOR;\n");
      // The three ...OS functions report whether the mode that uses a field is active, and their
      // names are the values given to OS.IsOSAllowed further down. On load, setFocusToFormElement
      // runs first so the source box is filled before InitControls and returnFromOS run.
      out.write("        UpdateObjectName.readOnly = false;\n        UpdateObjectName.focus();\n     }\n      }\n   }\n\n   function EnableDisableAclControl()\n   {\n      with(document.forms[0])\n      {\n     if (UpdateExpAcls.checked == true)\n     {\n            SearchContextName.style.backgroundColor = ENABLED_COLOR;\n            SearchContextName.readOnly = false;\n        SearchContextName.focus();\n     }\n     else\n     {\n            SearchContextName.style.backgroundColor = DISABLED_COLOR;\n            SearchContextName.readOnly = true;\n            SourceObjectName.focus();\n     }\n      }\n   }\n\n   function TargetContextNameOS()\n   {\n      return document.CloneObjectForm.copytype[0].checked;\n   }\n\n   function UpdateObjectNameOS()\n   {\n      return document.CloneObjectForm.copytype[1].checked;\n   }\n\n   function SearchContextNameOS()\n   {\n      return document.CloneObjectForm.UpdateExpAcls.checked;\n   }\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();InitControls();returnFromOS();\">\n");
      // The hidden fields carry the task id, user context, the next state "doCloneObject" and the
      // dev.GenConf and dev.GenErr names back with the post.
      out.write("<form name=\"CloneObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print( conduit.var("taskId") );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( conduit.var("User.context") );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCloneObject\">\n\n   ");
      // The help file, help window size, title and icon are placed in the conduit before
      // TaskHeader_inc.jsp is included, so that include can read them.
      conduit.set("TaskHeader.helpFile", "base/copyobject.html");
      conduit.set("TaskHeader.HelpWindowWidth", "500");
      conduit.set("TaskHeader.HelpWindowHeight", "500");
      conduit.set("TaskHeader.title", conduit.string("CloneObject.CloneObjectTitle"));
      conduit.set("TaskHeader.iconUrl", conduit.plus("dir/",conduit.string("GenericTask.image")));
      out.write("\n   ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"),out,true);
      out.write("<BR>\n   ");
      // IndentVal is set once here and read back through conduit.var as the width of each indent
      // cell in the table.
      conduit.set("IndentVal", "10");
      out.write("\n\n   <table width=\"100%\" style=\"margin-bottom:20\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   <!-- short help text -->\n   <tr>\n     <td valign=\"middle\" colspan=\"2\" class=\"instructions\">\n       ");
      out.print( conduit.string("CloneObject.ShortHelp") );
      out.write("\n     </td>\n   </tr>\n\n   <tr><td><font size=-2>&nbsp;</font></td></tr>\n\n   <!-- source object -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" colspan=\"2\">\n       ");
      out.print( conduit.string("CloneObject.SourceObjectName") );
      out.write("<br>\n       <input type=text name=\"SourceObjectName\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" style=\"width:");
      out.print( conduit.string("UI.textboxPixel") );
      out.write("\" >\n       ");
      // An empty type filter is given for the source field, and the OS.* settings are rewritten
      // before each of the four OS_inc.jsp includes. The conduit therefore holds that one field's
      // control name, filter and history flag when each include runs.
      conduit.set("OS.TypeFilter", "");
      conduit.set("OS.Control", "SourceObjectName");
      conduit.set("OS.History", "true");
      out.write("\n       ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"),out,true);
      out.write("\n     </td>\n   </tr>\n\n   <tr><td class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td></tr>\n\n   <!-- create object radio button -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      // The Create radio is written first and checked, so it is copytype[0] in the scripts and is
      // the mode the form starts in.
      out.write("\">\n       <INPUT type=\"radio\" name=\"copytype\" value=\"Create\" onClick=\"EnableDisableCopyControls()\" checked>\n     </td>\n     <td height=\"33\" valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.CreateObject") );
      out.write("\n     </td>\n   </tr>\n\n   <!-- create object name -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td>\n     <td valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.ObjectName") );
      out.write("<br>\n       <input type=text name=\"TargetObjectName\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      // Only the new object's name box has a 64-character limit; the other text boxes take their
      // size and width from UI.textboxSize and UI.textboxPixel alone.
      out.write(" maxlength=\"64\" style=\"width:");
      out.print( conduit.string("UI.textboxPixel") );
      out.write("\" >\n     </td>\n   </tr>\n\n   <!-- create object location -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td>\n     <td valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.ObjectLocation") );
      out.write("<br>\n       <input type=text name=\"TargetContextName\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" style=\"width:");
      out.print( conduit.string("UI.textboxPixel") );
      out.write("\" >\n       ");
      // The location may be picked only from root or container objects, and the picker is offered
      // only while TargetContextNameOS returns true, that is, in Create mode.
      conduit.set("OS.TypeFilter", "[root],[containers]");
      conduit.set("OS.Control", "TargetContextName");
      conduit.set("OS.IsOSAllowed", "TargetContextNameOS");
      conduit.set("OS.History", "true");
      out.write("\n       ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"),out,true);
      out.write("\n     </td>\n   </tr>\n\n   <tr><td><font size=-2>&nbsp;</font></td></tr>\n\n   <!-- copy to existing object radio button -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      // The Update radio comes second, so it is copytype[1], the one UpdateObjectNameOS tests.
      out.write("\">\n       <INPUT type=\"radio\" name=\"copytype\" value=\"Update\" onClick=\"EnableDisableCopyControls()\">\n     </td>\n     <td valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.CopyObject") );
      out.write("\n     </td>\n   </tr>\n\n   <!-- copy to object name -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td>\n     <td valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.ObjectName") );
      out.write("<br>\n       <input type=text name=\"UpdateObjectName\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" style=\"width:");
      out.print( conduit.string("UI.textboxPixel") );
      out.write("\" >\n       ");
      // The existing target again has an empty type filter, and its picker is gated by
      // UpdateObjectNameOS.
      conduit.set("OS.TypeFilter", "");
      conduit.set("OS.Control", "UpdateObjectName");
      conduit.set("OS.IsOSAllowed", "UpdateObjectNameOS");
      conduit.set("OS.History", "true");
      out.write("\n       ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"),out,true);
      out.write("\n     </td>\n   </tr>\n\n   <tr><td><font size=-2>&nbsp;</font></td></tr>\n\n   <!-- copy ACL rights checkbox -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      // The checkbox starts unchecked, so InitControls makes the search location box read-only on
      // load until it is ticked.
      out.write("\">\n       <input type=\"checkbox\" name=\"UpdateExpAcls\" onClick=\"EnableDisableAclControl()\">\n     </td>\n     <td valign=\"middle\" class=\"mediumtext\">\n       ");
      out.print( conduit.string("CloneObject.UpdateACLs") );
      out.write("\n     </td>\n   </tr>\n\n   <!-- start ACL copy search from location -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td>\n     <td valign=\"middle\" class=\"mediumtext\" colspan=\"2\">\n       ");
      out.print( conduit.string("CloneObject.ACLSearch") );
      out.write("<BR>\n       <input type=\"text\" name=\"SearchContextName\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" style=\"width:");
      out.print( conduit.string("UI.textboxPixel") );
      out.write("\" >\n       ");
      // The search location, like the new object's location, is limited to root or container
      // objects, and its picker depends on the ACL checkbox through SearchContextNameOS.
      conduit.set("OS.TypeFilter", "[root],[containers]");
      conduit.set("OS.Control", "SearchContextName");
      conduit.set("OS.IsOSAllowed", "SearchContextNameOS");
      conduit.set("OS.History", "true");
      out.write("\n       ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"),out,true);
      out.write("\n     </td>\n   </tr>\n\n   <!-- ACL copy note -->\n   <tr>\n     <td valign=\"middle\" class=\"mediumtext\" width=\"");
      out.print( conduit.var("IndentVal") );
      out.write("\">&nbsp;</td>\n     <td class=\"smalltext2d\" colspan=\"2\" valign=\"top\">\n       ");
      out.print( conduit.string("CloneObject.ACLWarning") );
      out.write("\n     </td>\n   </tr>\n\n   </table>\n   ");
// The bar include, the OK image button and the cancel include close the form. The image button
// submits through onSubmit, so checkNullInput still runs first.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"),out,true);
      out.write("\n   <INPUT type=image name=\"Clone\" alt=\"");
      out.print( conduit.string("Button.OK.alt") );
      out.write("\" src=\"");
      // The button image path joins the modules URL, the fixed "/dev/images/" folder and the image
      // name from the string table.
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image")  );
      out.write("\" border=0>");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"),out,true);
      out.write("\n</form>\n");
// The footer include comes after the closing form tag and before the body closes.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"),out,true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other throwable clears the buffered output
      // and goes to the page context.
      if (!(t instanceof SkipPageException)){
        // The writer is reset to the one taken at setup, in case an include had swapped the
        // current one.
        out = _jspx_out;
        // A buffer size of zero means nothing is buffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The throwable is handed on only when setup got far enough to create a page context.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike; the factory is null only if getting the default
      // factory itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
