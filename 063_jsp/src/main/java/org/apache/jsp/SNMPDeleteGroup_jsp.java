/*
 * Renders the delete-group page after the SNMP definitions include, in three parts. A script turns
 * ticked boxes into numbered hidden inputs; an optional message paragraph follows; then comes the
 * form listing the groups read from snmpObjects.snmpGroup.count and .0 to .N-1. Every checkbox is
 * named "group", and doDelete copies the ticked values into deleteObjects.N inputs inside the
 * picked SPAN before the post. The picked SPAN and deleteObjects.count are rewritten on each
 * submit.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import org.apache.jasper.runtime.JspRuntimeLibrary;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for snmp/SNMPDeleteGroup.jsp, the page of the task snmp.SNMPDeleteGroup (com.novell.admin.snmp.SNMPDeleteGroup,
 * merge- and error-template snmp.SNMPDeleteGroup): it lists the groups the task found (snmpObjects.snmpGroup.N and
 * .count) with a tick each; Delete posts action=doDelete with the ticked names as deleteObjects.N and their count
 * deleteObjects.count. The task's message (GeneralMsg.MsgTitle / MsgBody) is shown above the list.
 */
public final class SNMPDeleteGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & is replaced before the others so the added entities are not escaped twice; null becomes "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Request attribute as text, "" when absent.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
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
      JspRuntimeLibrary.include(request, response, JSPConduit.getPath(request, "snmp/SNMPDefinitions_inc.jsp"), out, true);
      JSPConduit c = JSPConduit.getJSPConduit(request);
      String title = c.string("snmpSnapin.DeleteGroupTitle");
      // doDelete empties the picked SPAN first, so a second submit does not keep the inputs of the
      // first. With "g1" and "g3" ticked, it adds deleteObjects.0=g1 and deleteObjects.1=g3 and
      // sets deleteObjects.count to 2. It always returns true, so the post goes ahead even when
      // nothing is ticked.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n<SCRIPT language=\"JavaScript\">\n"
          + "function doDelete(f) { var v = [], p = document.getElementById('picked'); p.innerHTML = '';\n"
          + "  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == 'group' && f.elements[i].checked) v.push(f.elements[i].value);\n"
          + "  for (var i = 0; i < v.length; i++) { var h = document.createElement('input'); h.type = 'hidden'; h.name = 'deleteObjects.' + i;\n"
          + "    h.value = v[i]; p.appendChild(h); }\n"
          + "  f.elements['deleteObjects.count'].value = v.length; return true; }\n</SCRIPT>\n</HEAD>\n"
          + "<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // The message paragraph appears when either the title or the body is non-empty; missing
      // attributes count as empty.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0 || str(request, "GeneralMsg.MsgBody").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B> " + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      // deleteObjects.count starts at "0", so a post that skips doDelete still carries a count.
      // The empty SPAN is where doDelete puts its hidden inputs.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return doDelete(this)\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"snmp.SNMPDeleteGroup\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"snmp.SNMPDeleteGroup\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"snmp.SNMPDeleteGroup\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"doDelete\">\n"
          + "<INPUT type=hidden name=\"deleteObjects.count\" value=\"0\">\n<SPAN id=\"picked\"></SPAN>\n");
      String count = c.var("snmpObjects.snmpGroup.count");
      // An empty count means no groups. Other non-numeric text makes parseInt throw, and the catch
      // below clears the buffer and passes the exception to handlePageException.
      int n = count.length() == 0 ? 0 : Integer.parseInt(count);
      for (int i = 0; i < n; i++) {
        String group = c.var("snmpObjects.snmpGroup." + i);
        // The group name is escaped both for the value attribute and for the label text.
        out.write("<INPUT type=checkbox name=\"group\" value=\"" + html(group) + "\"> " + html(group) + "<BR>\n");
      }
      out.write("<INPUT type=submit value=\"" + html(c.string("snmpSnapin.Delete")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is left alone; for other errors the unflushed output is cleared before
      // handlePageException, so the error output does not follow a partial page.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
