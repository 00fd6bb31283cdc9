/*
 * Renders the task list step of the wizard: a ten-row select of task names, Add, Delete and Modify
 * icons, and Back and Next links in one form posted to webacc. Add and Modify open, or bring
 * forward, a single popup window instead of posting. That dialog returns its data by calling
 * setTaskInfo here, which copies each argument into the hidden field at the same position in
 * FIELDS and posts with OkTaskButton. Navigation and Delete go through go, which fills merge,
 * nextState and Task.SelectedButton and submits.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for fw/DeveloperTaskList.jsp, step 4 of the plug-in descriptor builder (task fw.Developer, state
 * DeveloperTaskListPage): the module's tasks (List.Count, List.Element.n). Add and Modify open fw.DeveloperTask
 * (state DeveloperTaskPage, AddTaskListButton / ModifyTaskListButton with Selected_Item), whose OK calls
 * setTaskInfo here to post the task's DT_ fields with OkTaskButton; Delete posts DeleteTaskListButton; Next goes on
 * to the page list (NextTaskListButton), Back to the roles (BackTaskListButton).
 */
public final class DeveloperTaskList_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  /**
   * Fourteen entries, filled strictly by position from setTaskInfo's arguments. arguments[11]
   * lands in DT_AttrList_Name, arguments[12] in DT_RoleList and arguments[13] in AddOrModify.
   * Reordering this array, or the caller's argument list, puts values into the wrong fields
   * without any error.
   */
  private static final String[] FIELDS = { "DT_TaskName_Name", "DT_TaskType_Name", "DT_Version_Name",
                                           "DT_Required_Version_Name", "DT_TaskClassPath_Name", "DT_DisplayNameKey_Name",
                                           "DT_DescNameKey_Name", "DT_MergeTemplateName_Name", "DT_ErrorTemplateName_Name",
                                           "DT_DescriptionData_Name", "DT_MiscellaneousData_Name", "DT_AttrList_Name",
                                           "DT_RoleList", "AddOrModify" };

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * The image file name is passed in. alt and title both read Button.<name>.alt, and onClick
   * returns false so the "#" href is not followed.
   */
  private static String button(JSPConduit c, String name, String image, String script) {
    return "<A href=\"#\" onClick=\"" + script + "();return false\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
        + image + "\" alt=\"" + c.string("Button." + name + ".alt") + "\" title=\"" + c.string("Button." + name + ".alt")
        + "\" border=0></A>";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")) + "</TITLE>\n"
          + "<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Both includes are written into HEAD before this page's script, which calls sortLists and
      // urlEncode without defining them.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // Builds the body of setTaskInfo, one line per field. For i = 1 the line is
      // form.elements["DT_TaskType_Name"].value = arguments[1].
      String setFields = "";
      for (int i = 0; i < FIELDS.length; i++)
        setFields += "   form.elements[\"" + FIELDS[i] + "\"].value = arguments[" + i + "];\n";
      // setTaskInfo's parameter names are never read; the generated lines use arguments by index.
      // openTask opens the dialog with the User.context value, URL-encoded on the server and
      // escaped for a script string, plus the item encoded in the browser. While the dialog is
      // open, further Add or Modify clicks only focus it. deleteSelected does nothing without a
      // selection or after a cancelled confirm.
      out.write("<SCRIPT language=\"JavaScript\">\nvar myWindow = null;\n"
          + "function go(merge, state, button)\n{\n   var form = document.DeveloperTaskListForm;\n"
          + "   form.elements[\"merge\"].value = merge;\n   form.elements[\"nextState\"].value = state;\n"
          + "   form.elements[\"Task.SelectedButton\"].value = button;\n   form.submit();\n}\n"
          + "function selectedItem()\n{\n   var list = document.DeveloperTaskListForm.List;\n"
          + "   return list.selectedIndex == -1 ? null : list.options[list.selectedIndex].value;\n}\n"
          + "function openTask(button, item)\n{\n   if ((myWindow == null) || myWindow.closed)\n"
          + "      myWindow = window.open(\"webacc?taskId=fw.Developer&merge=fw.DeveloperTask&User.context="
          + JSPConduit.toScript(java.net.URLEncoder.encode(c.var("User.context"), "UTF-8"))
          + "&nextState=DeveloperTaskPage&Task.SelectedButton=\" + button + (item == null ? \"\" : \"&Selected_Item=\" + urlEncode(item)),"
          + " \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=575,height=600\");\n"
          + "   else\n      myWindow.focus();\n}\n"
          + "function addSelected() { openTask(\"AddTaskListButton\", null); }\n"
          + "function modifySelected() { var item = selectedItem(); if (item != null) openTask(\"ModifyTaskListButton\", item); }\n"
          + "function deleteSelected()\n{\n   var item = selectedItem();\n"
          + "   if (item == null || !confirm(\"" + JSPConduit.toScript(c.string("DevelopersForm.DeleteObject")) + "\")) return;\n"
          + "   document.DeveloperTaskListForm.Selected_Item.value = item;\n"
          + "   go(\"fw.DeveloperTaskList\", \"DeveloperTaskListPage\", \"DeleteTaskListButton\");\n}\n"
          + "function setTaskInfo(taskName, type, version, requiredVersion, classPath, displayKey, descKey, mergeTemplate,"
          + " errorTemplate, desc, misc, attrList, roleList, addMod)\n{\n"
          + "   var form = document.DeveloperTaskListForm;\n" + setFields
          + "   go(\"fw.DeveloperTaskList\", \"DeveloperTaskListPage\", \"OkTaskButton\");\n}\n"
          + "function nextSelected() { go(\"fw.DeveloperPageList\", \"DeveloperPageListPage\", \"NextTaskListButton\"); }\n"
          + "function backSelected() { go(\"fw.DeveloperRoleList\", \"DeveloperRoleListPage\", \"BackTaskListButton\"); }\n"
          + "function onPageLoad()\n{\n   var list = document.DeveloperTaskListForm.List;\n   sortLists(list);\n"
          + "   if (list.length > 0) list.options[0].selected = true;\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad()\">\n"
          + "<FORM name=\"DeveloperTaskListForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"fw.Developer\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=hidden name=\"User.context\" value=\"" + JSPConduit.toDisplay(c.var("User.context")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"Task.SelectedButton\" value=\"\">\n"
          + "<INPUT type=hidden name=\"Selected_Item\" value=\"\">\n");
      // Writes the empty hidden inputs that setTaskInfo fills by name. A FIELDS name missing from
      // the form would make that assignment throw in the browser.
      for (int i = 0; i < FIELDS.length; i++)
        out.write("<INPUT type=hidden name=\"" + FIELDS[i] + "\" value=\"\">\n");
      // The header values are stored before the include that follows, so they are set by the time
      // the header renders.
      c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
      c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step4")));
      c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.TaskList.Step")));
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("<P class=\"instructions\">" + JSPConduit.toDisplay(c.string("DevelopersForm.TaskList.Instruction")) + "</P>\n"
          + "<TABLE border=\"0\" cellspacing=\"4\" cellpadding=\"0\">\n<TR><TD class=\"mediumtext\"><B>"
          + JSPConduit.toDisplay(c.string("DevelopersForm.TaskList.Tasks")) + "</B></TD></TR>\n"
          + "<TR><TD><SELECT size=\"10\" name=\"List\" style=\"WIDTH: 250px\">\n");
      // A blank List.Count becomes "0" and parses as zero rows, while "2" becomes "02" and reads
      // List.Element.0 and List.Element.1.
      int count = Integer.parseInt("0" + c.var("List.Count").trim());
      for (int i = 0; i < count; i++) {
        // The escaped task name is both the value and the label. Since the browser decodes
        // entities, selectedItem and the Delete post see the plain name.
        String task = JSPConduit.toDisplay(c.var("List.Element." + i));
        out.write("<OPTION value=\"" + task + "\">" + task + "\n");
      }
      out.write("</SELECT></TD>\n<TD valign=\"top\">" + button(c, "Add", "iconadd.gif", "addSelected") + "<BR>"
          + button(c, "Delete", "iconremove.gif", "deleteSelected") + "<BR>"
          + button(c, "Modify", "iconedit.gif", "modifySelected") + "</TD></TR>\n</TABLE>\n"
          + "<TABLE width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR><TD class=\"ruleabove\">\n"
          + button(c, "Back", c.string("Button.Back.image"), "backSelected") + "\n"
          + button(c, "Next", c.string("Button.Next.image"), "nextSelected"));
      // The cancel include goes after Back and Next in the same cell.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</TD></TR></TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, failures discard the unflushed output and go to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every exit path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
