/*
 * Serves a page whose content is built entirely in the browser. The server writes string tables, a
 * style sheet, an included script, constants and JavaScript functions, and empty crumbs, count,
 * menu and rows elements. On load the script posts nextState initialCallBack for the task to
 * webacc and renders the returned XML with showContents. The paging links, Refresh and container
 * links post other callback states and reuse showContents. Actions posts the checked object names
 * and lists the returned menu items as task links. Every post carries the same TASK_ID, so all
 * callbacks reach one task instance.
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
 * Servlet for fw/TreeViewContent.jsp, the content frame of Object View's tree (task "fw.Tree View Content",
 * TreeViewContentTask, launched for the container clicked in the tree). The task's first state reads the container;
 * the page then asks the task's call-backs for the XML it writes (TreeViewContentUtils.createXMLDoc: the
 * container, its object-entry rows with the current and parent level, the bread crumbs; createMenuXMLDoc: the
 * menu-item tasks of the checked objects) and shows them: a container opens (browseIntoContainerCallBack),
 * Previous and Next page through the block (getPreviousBlockCallBack, getNextBlockCallBack), Actions lists the
 * tasks of the checked objects (getActionsMenuTaskListCallBack) and a task opens here on them.
 */
public final class TreeViewContent_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Both tables are loaded before any c.string call, so the TVC, Button and other keys below
      // can come from either one.
      c.stringTable("FwResources");
      c.stringTable("DevResources");
      // The raw request parameter is read rather than a conduit variable. Null becomes an empty
      // string when it is written, so the script always defines TASK_ID.
      String taskId = request.getParameter("taskId");
      // Localized text goes through toHTML here because it is HTML content, but through toScript
      // below where it lands inside double-quoted JavaScript literals.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("TVC.Title")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The inline script uses urlEncode, toDisplay, toTag and pack without defining them, so they
      // must exist before it runs. This include is written into the head just ahead of it. Passing
      // true flushes the buffered output first, keeping the order.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // showError renders error-title and error-message and returns true only when error-title is
      // set, so callers stop. Crumb titles hold object-dn, or when it is absent the display name
      // in dots: Org becomes .Org. Rows marked is-current are skipped and is-parent rows get no
      // checkbox. Containers become links showing subordinate-count, e.g. (12). The count reads
      // start - end, adding "of total" unless total-count is "-1": "1 - 25 of 80" or just "26 -
      // 50". Actions with nothing checked shows S_CHECK without posting. Otherwise each task link
      // reuses the packed names as targetNames, and an empty reply shows S_NONE.
      out.write("<SCRIPT>\nvar TASK_ID = \"" + JSPConduit.toScript(taskId == null ? "" : taskId) + "\";\n"
          + "var ICONS = \"" + c.getModulesUrl() + "/dev/images/dir/\";\n"
          + "var S_OF = \"" + JSPConduit.toScript(c.string("TVC.Of")) + "\", S_NONE = \""
          + JSPConduit.toScript(c.string("TVC.NoTasks")) + "\", S_CHECK = \"" + JSPConduit.toScript(c.string("TVC.CheckObjects"))
          + "\";\n"
          + "function callBack(state, params, show)\n{\n"
          + "   var body = \"taskId=\" + urlEncode(TASK_ID) + \"&nextState=\" + state;\n"
          + "   for (var k in params) body += \"&\" + k + \"=\" + urlEncode(params[k]);\n"
          + "   var xhr = new XMLHttpRequest();\n"
          + "   xhr.open(\"POST\", \"webacc\", true);\n"
          + "   xhr.setRequestHeader(\"Content-Type\", \"application/x-www-form-urlencoded; charset=utf-8\");\n"
          + "   xhr.onreadystatechange = function() { if (xhr.readyState == 4) show(xhr.responseXML.documentElement); };\n"
          + "   xhr.send(body);\n}\n"
          + "function showError(root)\n{\n"
          + "   if (!root.getAttribute(\"error-title\")) return false;\n"
          + "   document.getElementById(\"rows\").innerHTML = \"<P><B>\" + toDisplay(root.getAttribute(\"error-title\")) + \"</B><BR>\"\n"
          + "      + toDisplay(root.getAttribute(\"error-message\")) + \"</P>\";\n"
          + "   return true;\n}\n"
          + "function showContents(root)\n{\n"
          + "   if (showError(root)) return;\n"
          + "   var h = \"\", crumbs = root.getElementsByTagName(\"bread-crumb\");\n"
          + "   for (var i = 0; i < crumbs.length; i++)\n"
          + "      h += (i > 0 ? \" &gt; \" : \"\") + '<a href=\"#\" onclick=\"return openContainer(this.title)\" title=\"'\n"
          + "         + toTag(crumbs[i].getAttribute(\"object-dn\") || \".\" + crumbs[i].getAttribute(\"display-name\") + \".\") + '\">'\n"
          + "         + toDisplay(crumbs[i].getAttribute(\"display-name\")) + \"</a>\";\n"
          + "   document.getElementById(\"crumbs\").innerHTML = h;\n"
          + "   h = \"<TABLE cellspacing=0 cellpadding=2>\";\n"
          + "   var rows = root.getElementsByTagName(\"object-entry\");\n"
          + "   for (var j = 0; j < rows.length; j++)\n   {\n"
          + "      var e = rows[j], dn = e.getAttribute(\"object-dn\"), name = e.textContent;\n"
          + "      if (e.getAttribute(\"is-current\") == \"true\") continue;\n"
          + "      var count = e.getAttribute(\"subordinate-count\") ? \" (\" + e.getAttribute(\"subordinate-count\") + \")\" : \"\";\n"
          + "      var label = (e.getAttribute(\"is-container\") == \"true\")\n"
          + "         ? '<a href=\"#\" onclick=\"return openContainer(this.title)\" title=\"' + toTag(dn) + '\">' + toDisplay(name) + \"</a>\" + count\n"
          + "         : toDisplay(name);\n"
          + "      h += \"<TR><TD>\" + (e.getAttribute(\"is-parent\") == \"true\" ? \"\" : '<input type=checkbox name=selected value=\"' + toTag(dn) + '\">')\n"
          + "         + '</TD><TD><img src=\"' + ICONS + toTag(e.getAttribute(\"icon-name\")) + '\" width=16 height=16></TD><TD class=smalltext>'\n"
          + "         + label + '</TD><TD class=smalltext>' + toDisplay(e.getAttribute(\"display-name\")) + \"</TD></TR>\";\n   }\n"
          + "   document.getElementById(\"rows\").innerHTML = h + \"</TABLE>\";\n"
          + "   var total = root.getAttribute(\"total-count\");\n"
          + "   document.getElementById(\"count\").innerHTML = root.getAttribute(\"start-index\") + \" - \" + root.getAttribute(\"end-index\")\n"
          + "      + (total != \"-1\" ? \" \" + S_OF + \" \" + total : \"\");\n"
          + "   document.getElementById(\"menu\").innerHTML = \"\";\n}\n"
          + "function openContainer(dn) { callBack(\"browseIntoContainerCallBack\", { TVC_ContainerName: dn }, showContents); return false; }\n"
          + "function page(state) { callBack(state, {}, showContents); return false; }\n"
          + "function checkedNames()\n{\n   var a = [], boxes = document.getElementsByName(\"selected\");\n"
          + "   for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) a.push(boxes[i].value);\n   return a;\n}\n"
          + "function showActions()\n{\n   var names = checkedNames();\n"
          + "   if (names.length == 0) { document.getElementById(\"menu\").innerHTML = toDisplay(S_CHECK); return false; }\n"
          + "   callBack(\"getActionsMenuTaskListCallBack\", { TVC_SelectedObjectList: pack(names) }, function(root)\n   {\n"
          + "      if (showError(root)) return;\n"
          + "      var items = root.getElementsByTagName(\"menu-item\"), h = \"\";\n"
          + "      for (var i = 0; i < items.length; i++)\n"
          + "         h += '<a href=\"webacc?taskId=' + urlEncode(items[i].getAttribute(\"task-id\")) + \"&nextState=initialState&targetNames=\"\n"
          + "            + urlEncode(pack(names)) + '\">' + toDisplay(items[i].getAttribute(\"display-name\")) + \"</a><BR>\";\n"
          + "      document.getElementById(\"menu\").innerHTML = (h == \"\") ? toDisplay(S_NONE) : h;\n   });\n"
          + "   return false;\n}\n</SCRIPT>\n</HEAD>\n"
          + "<BODY onLoad=\"callBack('initialCallBack', {}, showContents)\">\n"
          + "<DIV class=head2>" + JSPConduit.toHTML(c.string("TVC.Title")) + "</DIV>\n<P class=smalltext id=crumbs></P>\n"
          + "<P class=smalltext><a href=\"#\" onclick=\"return page('getPreviousBlockCallBack')\">"
          + JSPConduit.toHTML(c.string("Button.Previous.alt")) + "</a> <span id=count></span> <a href=\"#\" onclick=\"return page('getNextBlockCallBack')\">"
          + JSPConduit.toHTML(c.string("Button.Next.alt")) + "</a> &nbsp; <a href=\"#\" onclick=\"return page('refreshListCallBack')\">"
          + JSPConduit.toHTML(c.string("TVC.Refresh")) + "</a> &nbsp; <a href=\"#\" onclick=\"return showActions()\"><B>"
          + JSPConduit.toHTML(c.string("TVC.Actions")) + "</B></a></P>\n<DIV class=smalltext id=menu></DIV>\n<DIV id=rows></DIV>\n"
          + "</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Skip-page is ignored. Other failures clear whatever head and script text is still buffered
      // before the error page is produced.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the context obtained above, including after a failed include.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
