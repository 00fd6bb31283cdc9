/*
 * Renders the task dialog inside the popup window and never posts its own form. OK runs
 * okSelected, which checks the name and passes every field, in a fixed order, to
 * window.opener.setTaskInfo. It then closes the window. Values come in as DT_..._Value variables
 * and are written out as DT_..._Name inputs. The parameter editor and the two paired
 * available/assigned lists are built from included scripts and counted variables. The lists are
 * returned as comma-joined strings of URL-encoded option values.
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
 * Servlet for fw/DeveloperTask.jsp, the task dialog of the plug-in descriptor builder (task fw.Developer, state
 * DeveloperTaskPage, opened by fw.DeveloperTaskList): the task's DT_..._Value fields, its parameters (packed), the
 * schema's attributes (Sch_AttrList) beside the task's (DT_AttrList) and the module's roles (AvailableRoleList)
 * beside the task's (AssignedRoleList). OK hands them to the list page's setTaskInfo, the lists comma-delimited
 * and URL-encoded as TaskClassObject reads them.
 */
public final class DeveloperTask_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  /**
   * These are written as option values exactly as listed. Each label comes from
   * DevelopersForm.Task.Type.<type>, and an option is marked selected when it equals
   * DT_TaskType_Value.
   */
  private static final String[] TYPES = { "snapinTask", "urlTask", "ndsTask" };

  /**
   * Each name N drives one text row: the label key DevelopersForm.Task.N, the input DT_N_Name and
   * the value DT_N_Value. "Version" gives DT_Version_Name, the name okSelected reads. Every
   * resulting input name must exist for okSelected to read it.
   */
  private static final String[] TEXT_FIELDS = { "Version", "Required_Version", "TaskClassPath", "MergeTemplateName",
                                                "ErrorTemplateName", "DisplayNameKey", "DescNameKey" };

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Wraps an already-escaped label and field markup in a two-cell table row. It does no escaping
   * of its own.
   */
  private static String row(String label, String field) {
    return "<TR><TD class=\"mediumtext\">" + label + "</TD><TD class=\"mediumtext\">" + field + "</TD></TR>\n";
  }

  /**
   * Builds a six-row multi-select named name from <prefix>.Count and <prefix>.Element.i. A blank
   * count yields an empty select. Each element is escaped once and used as both value and label.
   */
  private static String list(JSPConduit c, String name, String prefix) {
    String s = "<SELECT name=\"" + name + "\" size=\"6\" multiple style=\"WIDTH: 200px\">";
    int count = Integer.parseInt("0" + c.var(prefix + ".Count").trim());
    for (int i = 0; i < count; i++) {
      String v = JSPConduit.toDisplay(c.var(prefix + ".Element." + i));
      s += "<OPTION value=\"" + v + "\">" + v;
    }
    return s + "</SELECT>";
  }

  /**
   * The same string is used as the form control name and as the variable prefix, which is why the
   * callers pass pairs such as "DT_AttrList", "DT_AttrList". The >> and << buttons call
   * moveListItems with the source list first and the target list second.
   */
  private static String lists(JSPConduit c, String label, String available, String availablePrefix, String assigned,
                              String assignedPrefix) {
    return "<TR><TD class=\"mediumtext\" valign=\"top\">" + label + "</TD><TD class=\"mediumtext\"><TABLE><TR><TD>"
        + JSPConduit.toDisplay(c.string("DevelopersForm.Available")) + "<BR>" + list(c, available, availablePrefix)
        + "</TD><TD><INPUT type=button value=\"&gt;&gt;\" onClick=\"moveListItems(this.form." + available + ", this.form."
        + assigned + ")\"><BR><INPUT type=button value=\"&lt;&lt;\" onClick=\"moveListItems(this.form." + assigned
        + ", this.form." + available + ")\"></TD><TD>" + JSPConduit.toDisplay(c.string("DevelopersForm.Assigned")) + "<BR>"
        + list(c, assigned, assignedPrefix) + "</TD></TR></TABLE></TD></TR>\n";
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
      // Both includes precede this page's script in HEAD. moveListItems, sortLists, urlEncode,
      // mvGetValuesAsPack and mvLoadFromPack are used without being defined in that script block.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // listValues sends every non-empty option in the list, not just the highlighted ones, with
      // each value passed through urlEncode before the comma join. okSelected stops on an empty
      // name. It also stops on any existing entry other than Old_Task_Name that equals the name
      // ignoring case, or that ends with "." plus the name. For example, with the list
      // "fw.Foo,fw.Bar", typing "foo" matches "fw.Foo" through ".FOO", while keeping "fw.Bar"
      // while editing it passes.
      out.write("<SCRIPT language=\"JavaScript\">\n"
          + "function listValues(list)\n{\n   var s = \"\";\n   for (var i = 0; i < list.options.length; i++)\n"
          + "      if (list.options[i].value != \"\") s += (s == \"\" ? \"\" : \",\") + urlEncode(list.options[i].value);\n"
          + "   return s;\n}\n"
          + "function okSelected()\n{\n   var form = document.DeveloperTaskForm;\n   var name = form.DT_TaskName_Name.value;\n"
          + "   if (name.length == 0) { alert(\"" + JSPConduit.toScript(c.string("DevelopersForm.NameRequired")) + "\"); return; }\n"
          + "   var tasks = form.DT_Task_List_Name.value.split(\",\");\n"
          + "   for (var i = 0; i < tasks.length; i++)\n"
          + "      if (tasks[i] != form.Old_Task_Name.value && (tasks[i].toUpperCase() == name.toUpperCase()\n"
          + "          || tasks[i].toUpperCase().substring(tasks[i].length - name.length - 1) == \".\" + name.toUpperCase()))\n"
          + "      { alert(\"" + JSPConduit.toScript(c.string("DevelopersForm.Task.NameExist")) + "\"); return; }\n"
          + "   window.opener.setTaskInfo(name, form.DT_TaskType_Name.value, form.DT_Version_Name.value,\n"
          + "      form.DT_Required_Version_Name.value, form.DT_TaskClassPath_Name.value, form.DT_DisplayNameKey_Name.value,\n"
          + "      form.DT_DescNameKey_Name.value, form.DT_MergeTemplateName_Name.value, form.DT_ErrorTemplateName_Name.value,\n"
          + "      form.DT_DescriptionData_Name.value, mvGetValuesAsPack(\"DT_MiscellaneousData_Name\"),\n"
          + "      listValues(form.DT_AttrList), listValues(form.AssignedRoleList), form.AddOrModify.value);\n"
          + "   window.close();\n}\n"
          + "function onPageLoad()\n{\n   sortLists(document.DeveloperTaskForm.Sch_AttrList);\n   sortLists(document.DeveloperTaskForm.AvailableRoleList);\n   mvLoadFromPack(\"DT_MiscellaneousData_Name\", \""
          + JSPConduit.toScript(c.var("DT_MiscellaneousData_Value")) + "\");\n   document.DeveloperTaskForm.DT_TaskName_Name.focus();\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad()\">\n"
          + "<FORM name=\"DeveloperTaskForm\" method=\"post\" action=\"webacc\" onSubmit=\"okSelected();return false\">\n"
          + "<INPUT type=hidden name=\"AddOrModify\" value=\"" + JSPConduit.toDisplay(c.var("AddOrModify_Value")) + "\">\n"
          + "<INPUT type=hidden name=\"DT_Task_List_Name\" value=\"" + JSPConduit.toDisplay(c.var("DT_Task_List_Value")) + "\">\n"
          + "<INPUT type=hidden name=\"Old_Task_Name\" value=\"" + JSPConduit.toDisplay(c.var("DT_TaskName_Value")) + "\">\n"
          + "<P class=\"formhead1\">" + JSPConduit.toDisplay(c.string("DevelopersForm.Task.TaskInformation")) + "</P>\n"
          + "<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
      // If DT_TaskType_Value matches none of TYPES, no option carries selected, and a single
      // select then shows its first option, snapinTask.
      String type = "<SELECT name=\"DT_TaskType_Name\">";
      for (int i = 0; i < TYPES.length; i++)
        type += "<OPTION value=\"" + TYPES[i] + "\"" + (TYPES[i].equals(c.var("DT_TaskType_Value")) ? " selected" : "") + ">"
            + JSPConduit.toDisplay(c.string("DevelopersForm.Task.Type." + TYPES[i]));
      // The red asterisk marks the one field that okSelected refuses to leave empty.
      out.write(row(JSPConduit.toDisplay(c.string("DevelopersForm.Task.Type")), type + "</SELECT>")
          + row(JSPConduit.toDisplay(c.string("DevelopersForm.Task.TaskId")), "<INPUT type=\"text\" name=\"DT_TaskName_Name\" value=\""
                + JSPConduit.toDisplay(c.var("DT_TaskName_Value")) + "\" size=\"30\">&nbsp;<FONT color=\"#FF0000\">*</FONT>"));
      // One labelled text input per TEXT_FIELDS entry, each prefilled from the matching _Value
      // variable after escaping.
      for (int i = 0; i < TEXT_FIELDS.length; i++)
        out.write(row(JSPConduit.toDisplay(c.string("DevelopersForm.Task." + TEXT_FIELDS[i])), "<INPUT type=\"text\" name=\"DT_"
            + TEXT_FIELDS[i] + "_Name\" value=\"" + JSPConduit.toDisplay(c.var("DT_" + TEXT_FIELDS[i] + "_Value")) + "\" size=\"30\">"));
      // Leaves the parameters cell open, because the multi-value editor include writes its markup
      // directly into it.
      out.write(row(JSPConduit.toDisplay(c.string("DevelopersForm.Description")), "<TEXTAREA name=\"DT_DescriptionData_Name\" rows=\"3\""
          + " cols=\"30\">" + JSPConduit.toDisplay(c.var("DT_DescriptionData_Value")) + "</TEXTAREA>")
          + "<TR><TD class=\"mediumtext\" valign=\"top\">" + JSPConduit.toDisplay(c.string("DevelopersForm.Parameters"))
          + "</TD><TD class=\"mediumtext\">");
      // These settings are stored before the include. The editor's name has to stay
      // DT_MiscellaneousData_Name, since mvLoadFromPack and mvGetValuesAsPack in the script
      // address it by that name.
      c.set("MVStringEditor_name", "DT_MiscellaneousData_Name");
      c.set("MVStringEditor_fixedHeight", "4");
      c.set("MVStringEditor_mode", "mvsel");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      // Attributes pair Sch_AttrList with DT_AttrList, and roles pair AvailableRoleList with
      // AssignedRoleList. okSelected sends only the DT_AttrList and AssignedRoleList contents.
      // Cancel just closes the window and sends nothing back.
      out.write("<BR><SPAN class=\"smalltext2d\">" + JSPConduit.toDisplay(c.string("DevelopersForm.Task.OtherExample"))
          + "</SPAN></TD></TR>\n"
          + lists(c, JSPConduit.toDisplay(c.string("DevelopersForm.Task.Attributes")), "Sch_AttrList", "Sch_AttrList",
                  "DT_AttrList", "DT_AttrList")
          + lists(c, JSPConduit.toDisplay(c.string("DevelopersForm.Task.Roles")), "AvailableRoleList", "AvailableRoleList",
                  "AssignedRoleList", "AssignedRoleList")
          + "</TABLE>\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR><TD class=\"ruleabove\">\n"
          + "<A href=\"#\" onClick=\"okSelected();return false\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
          + c.string("Button.OK.image") + "\" alt=\"" + c.string("Button.OK.alt") + "\" title=\"" + c.string("Button.OK.alt")
          + "\" border=0></A>\n<A href=\"#\" onClick=\"window.close();return false\"><IMG src=\"" + c.getModulesUrl()
          + "/dev/images/" + c.string("Button.Cancel.image") + "\" alt=\"" + c.string("Button.Cancel.alt") + "\" title=\""
          + c.string("Button.Cancel.alt") + "\" border=0></A>\n</TD></TR></TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, any failure clears the buffered dialog markup and is handed
      // to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released whether rendering finished or failed.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
