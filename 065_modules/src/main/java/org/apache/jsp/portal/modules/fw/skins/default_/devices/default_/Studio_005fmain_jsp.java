/*
 * Renders the plug-in studio form: the plug-in's name and options, then one row per offered field
 * with a use checkbox, an icon and a select of the UI handlers that can show that field. The
 * server loop and the embedded script share one index scheme: row i writes use_i, control_i,
 * safeName_i and xmls_i, and gather walks the same 0..count-1 range to pack the chosen fields into
 * hidden inputs. editParams opens a StudioParams window and posts the chosen control's XML there
 * through paramsForm. The one main form is reused for Preview and Install, and each script resets
 * its nextState, merge and target before submitting. Cancel leaves through the launch service's
 * Return action.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/Studio_main.jsp, the main page of the plug-in studio's wizard
 * (com.novell.emframe.fw.studio.CreateCustomPlugin, state GetAttributes, and doCopy/doModify/returnFromError with
 * a plug-in's stored parameters). The task puts the class (objectTypeName, objectTypeNameReg, auxPack), the device
 * (client), the plug-in type (pluginType: task, create or page) and one slot per field it offers
 * (attributes.count; attributes.N.name, safeName, image, imageAlt, required, and the packed controlNames,
 * controlIds and controlXmls of the UI handlers that can show it), the fields it starts with (initialFields: safe
 * name to UI handler id; initialFieldNames), and for a stored plug-in its settings (displayName, mooEnabled,
 * labelAboveControl, rbsCollection, rbsRole, taskOrder, addToCreateObject, modifyTask, modify, pluginId; for a
 * page book, chapterSrc, chapterId, chapters.N, pageOrder, isPublic). The form posts what
 * PluginParams.readFromRequest reads: the chosen fields as packed attributeNames, attributeHandlerIds and
 * attributeHandlerXmls (the chosen control's parameters, as fw/Studio_params.jsp edits them in its window when the
 * field's properties icon is clicked), the plug-in's name, collection, roles and options.
 * Preview (doPreview) builds the page in the temp module and shows it in a new window through
 * fw.TemplateBuilder_previewFrameset (nextUrl; the task adds templateName); Install (doInstall) writes it to the
 * custom module and the role-based services collection; Cancel returns to the task that launched the wizard
 * (the studio's overview) through the launch service.
 */
public final class Studio_005fmain_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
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
      // A pluginType request attribute wins over the conduit variable. The value picks which
      // option rows appear and is also sent as the preview URL's mode.
      String type = request.getAttribute("pluginType") != null ? (String) request.getAttribute("pluginType") : c.var("pluginType");
      // The same count is written into the script as a literal loop bound. The server rows and
      // gather therefore always agree on how many use_i/control_i pairs exist.
      int count = c.toInt("attributes.count");
      // This may be null; the lookup below checks for that before calling get.
      Hashtable initial = (Hashtable) request.getAttribute("initialFields");
      Object names = request.getAttribute("initialFieldNames");
      // Only a String[] is honoured. Anything else gives an empty list, so contains never marks a
      // field as initially used.
      java.util.List initialNames = names instanceof String[] ? Arrays.asList((String[]) names) : new ArrayList();
      // Roles are joined with newlines for the textarea; for example {"A","B"} becomes "A\nB".
      // gather splits on CR/LF, drops whitespace-only lines and packs the rest into
      // roleName_packedValues.
      String[] roles = request.getAttribute("rbsRole") instanceof String[] ? (String[]) request.getAttribute("rbsRole") : new String[0];
      StringBuffer roleText = new StringBuffer();
      for (int i = 0; i < roles.length; i++) roleText.append(i > 0 ? "\n" : "").append(roles[i]);
      // Distinguishes a stored plug-in from a new one. It decides below whether the label-above
      // and moo checkboxes show their saved values or start checked.
      boolean stored = c.var("modify").equals("true") || c.var("displayName").length() > 0;
      // The preview URL carries the plug-in type as mode, the object type and its safe name, and
      // the current taskId as parentId. It is posted in the hidden nextUrl field.
      String preview = "webacc?mode=" + JSPConduit.urlEncode(type) + "&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset&objectTypeName="
          + JSPConduit.urlEncode(c.var("objectTypeName")) + "&safeObjectTypeName=" + JSPConduit.urlEncode(FwUtils.getSafeName(c.var("objectTypeName")))
          + "&parentId=" + JSPConduit.urlEncode(c.var("taskId"));
      // gather takes only checked rows. For each one it takes the safe name, the selected handler
      // id, and an XML: the edited XML in selectedFields if that entry's m_id equals the selected
      // id, otherwise entry selectedIndex of the unpacked xmls_i list. That list must therefore
      // keep the option order. With no rows chosen it alerts and returns false, so neither
      // doPreview nor doInstall submits. It also writes explicit 'true'/'false' into
      // labelAboveControl and mooEnabled, because an unchecked checkbox posts nothing.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("TaskBuilder.title")) + "</TITLE>\n"
          + "<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\">\n"
          + "<SCRIPT language=\"JavaScript\" src=\"" + c.getModulesUrl() + "/dev/javascripts/eMFrameScripts.js\"></SCRIPT>\n"
          + "<SCRIPT language=\"JavaScript\">\n"
          + "function gather(form)\n{\n   var n = [], ids = [], xmls = [];\n"
          + "   for (var i = 0; i < " + count + "; i++)\n   {\n      var use = form.elements['use_' + i];\n"
          + "      if (!use || !use.checked) continue;\n      var sel = form.elements['control_' + i];\n"
          + "      n[n.length] = form.elements['safeName_' + i].value;\n      ids[ids.length] = sel.options[sel.selectedIndex].value;\n"
          + "      var edited = selectedFields[form.elements['safeName_' + i].value];\n"
          + "      xmls[xmls.length] = edited && edited.m_id == ids[ids.length - 1] ? edited.m_controlXml : unpack(form.elements['xmls_' + i].value)[sel.selectedIndex];\n   }\n"
          + "   if (n.length == 0) { alert(\"" + JSPConduit.toScript(c.string("TaskBuilder.SelectAnAttribute")) + "\"); return false; }\n"
          + "   form.attributeNames.value = pack(n);\n   form.attributeHandlerIds.value = pack(ids);\n   form.attributeHandlerXmls.value = pack(xmls);\n"
          + "   if (form.roleNames) { var r = form.roleNames.value.split(/[\\r\\n]+/), roles = [];\n"
          + "      for (var k = 0; k < r.length; k++) if (r[k].replace(/\\s/g, '').length > 0) roles[roles.length] = r[k];\n"
          + "      form.roleName_packedValues.value = pack(roles); }\n"
          + "   form.labelAboveControl.value = form.labelAbove.checked ? 'true' : 'false';\n"
          + "   form.mooEnabled.value = form.moo.checked ? 'true' : 'false';\n   return true;\n}\n"
          + "var selectedFields = new Object();\n"
          + "function editParams(i)\n{\n   var form = document.forms[0], sel = form.elements['control_' + i], safeName = form.elements['safeName_' + i].value;\n"
          + "   if (sel.selectedIndex < 0) return;\n   var id = sel.options[sel.selectedIndex].value, f = selectedFields[safeName];\n"
          + "   if (!f || f.m_id != id) f = selectedFields[safeName] = { m_id: id, m_controlXml: unpack(form.elements['xmls_' + i].value)[sel.selectedIndex] };\n"
          + "   window.open('" + request.getContextPath() + "/Empty.html', 'StudioParams', 'height=450,width=550,resizable,scrollbars');\n"
          + "   var p = document.forms['paramsForm'];\n   p.attributeName.value = safeName;\n   p.xml.value = f.m_controlXml;\n   p.submit();\n}\n"
          + "function doPreview()\n{\n   var form = document.forms[0];\n   if (!gather(form)) return;\n"
          + "   window.open('" + request.getContextPath() + "/Empty.html', 'StudioPreview', 'height=600,width=700,resizable,scrollbars');\n"
          + "   form.nextState.value = 'doPreview';\n   form.merge.value = 'fw.GoUrl';\n   form.target = 'StudioPreview';\n   form.submit();\n}\n"
          + "function doInstall()\n{\n   var form = document.forms[0];\n   if (!gather(form)) return;\n"
          + "   form.nextState.value = 'doInstall';\n   form.merge.value = 'dev.GenConf';\n   form.target = '_self';\n   form.submit();\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY>\n<H3>" + JSPConduit.toHTML(c.string(c.var("mode").equals("developer") ? "TemplateBuilder.title" : "TaskBuilder.title"))
          + ": " + JSPConduit.toHTML(c.var("objectTypeName")) + " (" + JSPConduit.toHTML(c.string("Studio.type." + type)) + ")</H3>\n"
          + "<FORM name=\"form\" method=\"post\" action=\"webacc\">\n");
      // nextState and merge default to an install. doPreview switches them to doPreview and
      // fw.GoUrl and targets the StudioPreview window; doInstall sets them back and targets _self,
      // since the same form may already have been sent to the preview. The empty entries are
      // filled in by gather. prevAddToCreateObject keeps the value the page opened with, apart
      // from the editable checkbox.
      String[][] hidden = { { "taskId", c.var("taskId") }, { "nextState", "doInstall" }, { "merge", "dev.GenConf" }, { "error", "dev.GenErr" },
          { "pluginType", type }, { "objectTypeName", c.var("objectTypeName") }, { "objectTypeNameReg", c.var("objectTypeNameReg") },
          { "client", c.var("client") }, { "auxPack", c.var("auxPack") }, { "modify", c.var("modify") },
          { "prevAddToCreateObject", c.var("addToCreateObject") }, { "nextUrl", preview }, { "attributeNames", "" },
          { "attributeHandlerIds", "" }, { "attributeHandlerXmls", "" }, { "roleName_packedValues", "" },
          { "labelAboveControl", "" }, { "mooEnabled", "" } };
      // Each value is passed through toHTML because it lands inside a double-quoted attribute.
      for (int i = 0; i < hidden.length; i++)
        out.write("<INPUT type=hidden name=\"" + hidden[i][0] + "\" value=\"" + JSPConduit.toHTML(hidden[i][1]) + "\">\n");
      // The plug-in name is pre-filled with pluginId only when modify is "true". In every other
      // case it starts empty.
      String name = c.var("modify").equals("true") ? c.var("pluginId") : "";
      out.write("<TABLE>\n<TR><TD>" + JSPConduit.toHTML(c.string("Studio.pluginName")) + "</TD><TD><INPUT type=text name=\"pluginName\" size=40 value=\""
          + JSPConduit.toHTML(name) + "\"></TD></TR>\n"
          + "<TR><TD>" + JSPConduit.toHTML(c.string("Studio.displayName")) + "</TD><TD><INPUT type=text name=\"displayName\" size=40 value=\""
          + JSPConduit.toHTML(c.var("displayName")) + "\"></TD></TR>\n");
      // Collection, roles and order appear for every type except page. An empty taskOrder is shown
      // as 500.
      if (!type.equals("page"))
        out.write("<TR><TD>" + JSPConduit.toHTML(c.string("Studio.rbsCollection")) + "</TD><TD><INPUT type=text name=\"rbsCollection\" size=40 value=\""
            + JSPConduit.toHTML(c.var("rbsCollection")) + "\"></TD></TR>\n"
            + "<TR><TD valign=top>" + JSPConduit.toHTML(c.string("Studio.roles")) + "</TD><TD><TEXTAREA name=\"roleNames\" rows=3 cols=40>"
            + JSPConduit.toHTML(roleText.toString()) + "</TEXTAREA></TD></TR>\n"
            + "<TR><TD>" + JSPConduit.toHTML(c.string("Studio.taskOrder")) + "</TD><TD><INPUT type=text name=\"taskOrder\" size=6 value=\""
            + JSPConduit.toHTML(c.var("taskOrder").length() > 0 ? c.var("taskOrder") : "500") + "\"></TD></TR>\n");
      // The modify task and the add-to-create-object choice appear only for the create type.
      if (type.equals("create"))
        out.write("<TR><TD>" + JSPConduit.toHTML(c.string("Studio.modifyTask")) + "</TD><TD><INPUT type=text name=\"modifyTask\" size=40 value=\""
            + JSPConduit.toHTML(c.var("modifyTask")) + "\"></TD></TR>\n"
            + "<TR><TD></TD><TD><INPUT type=checkbox name=\"addToCreateObject\" value=\"true\"" + (c.var("addToCreateObject").equals("true") ? " checked" : "")
            + "> " + JSPConduit.toHTML(c.string("Studio.addToCreateObject")) + "</TD></TR>\n");
      // Simple is the first option, so it is selected unless defaultTcMode is exactly "advanced".
      if (type.equals("task"))
        out.write("<TR><TD>" + JSPConduit.toHTML(c.string("Studio.defaultTcMode")) + "</TD><TD><SELECT name=\"defaultTcMode\"><OPTION value=\"simple\">"
            + JSPConduit.toHTML(c.string("Studio.tcMode.simple")) + "<OPTION value=\"advanced\"" + (c.var("defaultTcMode").equals("advanced") ? " selected" : "")
            + ">" + JSPConduit.toHTML(c.string("Studio.tcMode.advanced")) + "</SELECT></TD></TR>\n");
      // A page plug-in picks either an existing chapter (chapterName1) or a new one
      // (chapterName2). The existing choice is checked unless chapterSrc is "new".
      if (type.equals("page")) {
        out.write("<TR><TD>" + JSPConduit.toHTML(c.string("Studio.book")) + "</TD><TD><INPUT type=text name=\"book\" size=40 value=\""
            + JSPConduit.toHTML(c.var("book")) + "\"></TD></TR>\n<TR><TD valign=top>" + JSPConduit.toHTML(c.string("Studio.chapter"))
            + "</TD><TD><INPUT type=radio name=\"chapterSrc\" value=\"existing\"" + (c.var("chapterSrc").equals("new") ? "" : " checked") + "> <SELECT name=\"chapterName1\">");
        // Each option's value is the index i, not the chapter id. The option is selected when
        // chapters.i.id equals chapterId. With chapters.length 0 the select is empty.
        for (int i = 0; i < c.toInt("chapters.length"); i++)
          out.write("<OPTION value=\"" + i + "\"" + (c.var("chapters." + i + ".id").equals(c.var("chapterId")) ? " selected" : "") + ">"
              + JSPConduit.toHTML(c.var("chapters." + i + ".name")));
        // The new-chapter box shows chapterId only when chapterSrc is "new"; otherwise chapterId
        // belongs to an existing chapter and the box stays empty.
        out.write("</SELECT><BR><INPUT type=radio name=\"chapterSrc\" value=\"new\"" + (c.var("chapterSrc").equals("new") ? " checked" : "")
            + "> <INPUT type=text name=\"chapterName2\" value=\"" + (c.var("chapterSrc").equals("new") ? JSPConduit.toHTML(c.var("chapterId")) : "") + "\"></TD></TR>\n"
            + "<TR><TD>" + JSPConduit.toHTML(c.string("Studio.pageOrder")) + "</TD><TD><INPUT type=text name=\"pageOrder\" size=6 value=\""
            + JSPConduit.toHTML(c.var("pageOrder")) + "\"> <INPUT type=checkbox name=\"public\"" + (c.var("isPublic").equals("true") ? " checked" : "")
            + "> " + JSPConduit.toHTML(c.string("Studio.public")) + "</TD></TR>\n");
      }
      // A new plug-in (stored false) gets both boxes checked. A stored one shows each box checked
      // only when its saved value is exactly "true", so a saved "false" or an empty value leaves
      // it unchecked.
      out.write("<TR><TD></TD><TD><INPUT type=checkbox name=\"labelAbove\"" + (!stored || c.var("labelAboveControl").equals("true") ? " checked" : "")
          + "> " + JSPConduit.toHTML(c.string("Studio.labelAboveControl")) + " <INPUT type=checkbox name=\"moo\""
          + (!stored || c.var("mooEnabled").equals("true") ? " checked" : "") + "> " + JSPConduit.toHTML(c.string("Studio.mooEnabled")) + "</TD></TR>\n"
          + "</TABLE>\n<H4>" + JSPConduit.toHTML(c.string("Studio.fields")) + "</H4>\n<TABLE border=0 cellpadding=2>\n");
      // One table row per offered field. The row index i ties the server names to the script's
      // gather and editParams.
      for (int i = 0; i < count; i++) {
        String a = "attributes." + i + ".";
        String safeName = c.var(a + "safeName");
        // An empty packed value gives an empty array instead of calling unpack. A field with no
        // handler ids gets a disabled checkbox, an empty select and no properties link.
        String[] controlNames = c.var(a + "controlNames").length() == 0 ? new String[0] : eMFrameUtils.unpack(c.var(a + "controlNames"), null);
        String[] controlIds = c.var(a + "controlIds").length() == 0 ? new String[0] : eMFrameUtils.unpack(c.var(a + "controlIds"), null);
        // This is the handler id the field starts with. It selects the matching option in the loop
        // below.
        String chosen = initial != null ? (String) initial.get(safeName) : null;
        boolean required = c.var(a + "required").equals("true");
        // For example, a field with required "true" and at least one handler is checked, but a
        // field with no handlers is never checked, even when required.
        boolean use = controlIds.length > 0 && (required || chosen != null || initialNames.contains(c.var(a + "name")));
        // A required field's onclick forces its box back to checked, so it cannot be left out. The
        // hidden safeName_i and xmls_i inputs carry what gather and editParams read.
        out.write("<TR><TD><INPUT type=checkbox name=\"use_" + i + "\"" + (use ? " checked" : "") + (controlIds.length == 0 ? " disabled" : "")
            + (required ? " onclick=\"this.checked=true\"" : "") + "></TD><TD><IMG src=\"" + c.getModulesUrl() + "/dev/images/dir/" + JSPConduit.toHTML(c.var(a + "image"))
            + "\" alt=\"" + JSPConduit.toHTML(c.var(a + "imageAlt")) + "\" border=0></TD><TD>" + JSPConduit.toHTML(c.var(a + "name")) + (required ? " *" : "")
            + "<INPUT type=hidden name=\"safeName_" + i + "\" value=\"" + JSPConduit.toHTML(safeName) + "\">"
            + "<INPUT type=hidden name=\"xmls_" + i + "\" value=\"" + JSPConduit.toHTML(c.var(a + "controlXmls")) + "\"></TD><TD><SELECT name=\"control_" + i + "\">");
        // When controlNames is shorter than controlIds, the option label falls back to the id
        // itself.
        for (int k = 0; k < controlIds.length; k++)
          out.write("<OPTION value=\"" + JSPConduit.toHTML(controlIds[k]) + "\"" + (controlIds[k].equals(chosen) ? " selected" : "") + ">"
              + JSPConduit.toHTML(k < controlNames.length ? controlNames[k] : controlIds[k]));
        // editParams caches the XML per safe name and replaces the cached entry when the selected
        // handler changes, which drops edits made for the previous handler. It opens the
        // StudioParams window before submitting paramsForm into it.
        out.write("</SELECT>" + (controlIds.length == 0 ? "" : " <A id=\"editBtn_" + JSPConduit.toHTML(safeName) + "\" href=\"javascript:editParams(" + i + ")\">"
            + JSPConduit.toHTML(c.string("Studio.ControlProperties")) + "</A>") + "</TD></TR>\n");
      }
      // Cancel's returnID is the URL-encoded taskId, then HTML-escaped because it sits in an
      // attribute. paramsForm posts the field's safe name and XML to fw.Studio_params with taskId
      // dev.Empty.
      out.write("</TABLE>\n<P>* " + JSPConduit.toHTML(c.string("TaskBuilder.Mandatory")) + "</P>\n"
          + "<INPUT type=button value=\"" + JSPConduit.toHTML(c.string("Studio.preview")) + "\" onclick=\"doPreview()\"> "
          + "<INPUT type=button value=\"" + JSPConduit.toHTML(c.string("Studio.install")) + "\" onclick=\"doInstall()\"> "
          + "<INPUT type=button value=\"" + JSPConduit.toHTML(c.string("Button.Cancel.alt")) + "\" onclick=\"window.location='frameservice?NPService=fw.LaunchService&NPAction=Return&returnID=" + JSPConduit.toHTML(JSPConduit.urlEncode(c.var("taskId"))) + "'\">\n"
          + "</FORM>\n<FORM name=\"paramsForm\" method=\"post\" action=\"webacc\" target=\"StudioParams\"><INPUT type=hidden name=\"taskId\" value=\"dev.Empty\">"
          + "<INPUT type=hidden name=\"merge\" value=\"fw.Studio_params\"><INPUT type=hidden name=\"attributeName\"><INPUT type=hidden name=\"xml\"></FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Same error path as any page: SkipPageException is ignored; anything else clears the buffer
      // and is handed to the page context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released even when writing failed.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
