/*
 * Writes the task's error message as an escaped bold DIV. It writes nothing unless the status
 * equals Error, in any letter case.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_ErrorDisplay_inc.jsp: the error the task set (DSMerge.Error.Status "Error", the message
 * id DSMerge.Error.ErrorMsgID and its patches DSMerge.Error.Patch.N, see DSM_PanelInfo.setError).
 */
public final class DSM_ErrorDisplay_inc_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    if (!"Error".equalsIgnoreCase(c.var("DSMerge.Error.Status")))
      return;
    // Patches fill the MessageFormat arguments by index: the message "{0} at {1}" with patches a
    // and b reads "a at b".
    Object[] patches = new Object[c.toInt("DSMerge.Error.Patches")];
    for (int i = 0; i < patches.length; i++)
      patches[i] = c.var("DSMerge.Error.Patch." + i);
    String message = java.text.MessageFormat.format(c.string(c.var("DSMerge.Error.ErrorMsgID")), patches);
    // Escaping after formatting covers the patch text as well as the message.
    out.write("<DIV class=\"errortext\" id=\"DSMerge_Error\"><B>" + JSPConduit.toHTML(message) + "</B></DIV><BR/>\n");
  }
}
