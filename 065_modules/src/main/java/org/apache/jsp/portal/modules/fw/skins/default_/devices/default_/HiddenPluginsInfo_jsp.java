/*
 * Lists the tasks left out of the role list, read from the conduit variables Task.count and
 * Task.N.*, and lets the user pick updatable ones to install again. Each updatable row's check box
 * carries its id and collection joined by a newline. On submit the script splits these and packs
 * the ids into tasksToUpdate and the collections into collections in the same order, which pairs
 * them for fw.UpdateTask. With no tasks only a message is shown, and the Update button is written
 * only when at least one row is updatable.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/HiddenPluginsInfo.jsp, the page of fw.HiddenPluginsInfo (HiddenPluginsInfoTask): the tasks that the
 * role list left out (Task.count, Task.N.name, .role, .error) and, for those of a collection the user owns
 * (Task.N.update true), a check box; Update posts the checked tasks' ids and collections (tasksToUpdate and
 * collections, packed in the same order) to fw.UpdateTask (nextState getTasks), which installs them again from
 * their modules' install descriptions.
 */
public final class HiddenPluginsInfo_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "fw.HiddenPluginsInfo");
    int count = c.toInt("Task.count");
    // Returns early with a closed document, so no script or form is written when the count is
    // zero.
    if (count == 0) {
      out.write("<P>" + label(c, "HiddenPlugins.None") + "</P>\n</BODY>\n</HTML>\n");
      return;
    }
    // Both packed values take the P:item:itemP form with URI-encoded items; with rows a/c1 and
    // b/c2 checked, tasksToUpdate becomes P:a:bP and collections P:c1:c2P.
    out.write("<SCRIPT language=\"JavaScript\">\nfunction updateTasks(f)\n{\n   var t = \"P\", c = \"P\";\n"
        + "   for (var i = 0; i < f.elements.length; i++)\n      if (f.elements[i].name == \"update\" && f.elements[i].checked) {\n"
        + "         var v = f.elements[i].value.split(\"\\n\");\n         t += \":\" + encodeURIComponent(v[0]);\n         c += \":\" + encodeURIComponent(v[1]);\n      }\n"
        + "   f.tasksToUpdate.value = t + \"P\";\n   f.collections.value = c + \"P\";\n   return true;\n}\n</SCRIPT>\n"
        + "<P>" + label(c, "HiddenPlugins.Instructions") + "</P>\n<FORM name=\"HiddenPlugins\" method=\"post\" action=\"webacc\" onsubmit=\"return updateTasks(this)\">\n"
        + hidden("taskId", "fw.UpdateTask") + hidden("nextState", "getTasks") + hidden("merge", "dev.GenConf") + hidden("error", "dev.GenErr") + hidden("tasksToUpdate", "") + hidden("collections", "")
        + "<TABLE border=\"1\" cellpadding=\"3\">\n<TR><TH></TH><TH>" + label(c, "HiddenPlugins.Task") + "</TH><TH>" + label(c, "HiddenPlugins.Role")
        + "</TH><TH>" + label(c, "HiddenPlugins.Reason") + "</TH><TH>" + label(c, "HiddenPlugins.Collection") + "</TH></TR>\n");
    boolean any = false;
    for (int i = 0; i < count; i++) {
      String p = "Task." + i + ".";
      boolean update = "true".equals(c.var(p + "update"));
      // any becomes true once an updatable row is seen and decides whether the Update button is
      // written.
      any |= update;
      // The newline between id and collection matches the split in updateTasks, where v[0] is the
      // id and v[1] the collection.
      out.write("<TR><TD>" + (update ? "<INPUT type=\"checkbox\" name=\"update\" value=\"" + JSPConduit.toTag(c.var(p + "id") + "\n" + c.var(p + "collection")) + "\">" : "")
          + "</TD><TD>" + JSPConduit.toHTML(c.var(p + "name")) + "</TD><TD>" + JSPConduit.toHTML(c.var(p + "role")) + "</TD><TD>"
          + JSPConduit.toHTML(c.var(p + "error")) + "</TD><TD>" + JSPConduit.toHTML(c.var(p + "collection")) + "</TD></TR>\n");
    }
    out.write("</TABLE>\n" + (any ? "<P><INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("HiddenPlugins.Update")) + "\"></P>\n" : "")
        + "</FORM>\n</BODY>\n</HTML>\n");
  }
}
