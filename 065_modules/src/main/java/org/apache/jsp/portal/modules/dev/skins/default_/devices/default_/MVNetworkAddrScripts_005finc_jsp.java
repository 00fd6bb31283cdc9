/*
 * Writes one fixed script block holding the browser functions used by the network address list
 * include and by its editor pop-up. The Java side does nothing beyond writing this text, so the
 * output is identical on every request. The page must contain this block before the list's links
 * are clicked or MVNetLoadList is called.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/MVNetworkAddrScripts_inc.jsp, included in the HEAD of the pages with a network address list
 * (dev/MVNetworkAddr_inc.jsp): MVNetLoadList fills the list from the value list of the attribute
 * ("&lt;Network_Address&gt;&lt;value&gt;TCP: 192.0.2.1:524&lt;/value&gt;...&lt;/Network_Address&gt;"), MVNetGetEntriesAsXml gives
 * the list's addresses back as such a value list; for the network address field (NetworkAddrUiHandler) MVNetOpen
 * opens the address editor dev/Netaddr.jsp for a field, MVNetAdd (which the editor calls with the address it built)
 * adds it to a list or puts it in a single field, MVNetRemove drops a list's selected address.
 */
public final class MVNetworkAddrScripts_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * MVNetLoadList decodes &amp; last, so an escaped entity stays literal: &amp;lt; becomes &lt;,
   * not <. MVNetGetEntriesAsXml escapes & first for the same reason, so a<b comes out as a&lt;b
   * rather than a&amp;lt;b. The value regex is global and non-greedy, so each value pair yields
   * one option, and empty values are skipped. MVNetAdd trims the address and ignores it when it is
   * empty or when no form element has that name. A field without options is a text field and is
   * overwritten, while a select gets the address appended.
   */
  private static final String SCRIPT = "<script language=\"JavaScript\">\n"
    + "function MVNetLoadList(list, xml) {\n"
    + "  if (!list) return; list.options.length = 0;\n"
    + "  var m, re = /<value>([\\s\\S]*?)<\\/value>/g;\n"
    + "  while ((m = re.exec(String(xml))) != null) {\n"
    + "    var t = m[1].replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&quot;/g, '\"').replace(/&apos;/g, \"'\").replace(/&amp;/g, '&');\n"
    + "    if (t.length > 0) list.options[list.options.length] = new Option(t, t);\n"
    + "  }\n"
    + "}\n"
    + "function MVNetGetEntriesAsXml(list) {\n"
    + "  var s = '<values>';\n"
    + "  for (var i = 0; list && i < list.options.length; i++)\n"
    + "    s += '<value>' + list.options[i].value.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;') + '</value>';\n"
    + "  return s + '</values>';\n"
    + "}\n"
    + "function MVNetOpen(control) {\n"
    + "  window.open(\"webacc?taskId=dev.Empty&merge=dev.Netaddr&control=\" + urlEncode(control), \"Netaddr\",\n"
    + "              \"width=520,height=480,resizable=yes,scrollbars=yes\");\n"
    + "}\n"
    + "function MVNetAdd(control, address) {\n"
    + "  var field = document.forms[0].elements[control];\n"
    + "  address = String(address).replace(/^\\s+|\\s+$/g, \"\");\n"
    + "  if (field == null || address.length == 0) return;\n"
    + "  if (field.options == null) field.value = address;\n"
    + "  else field.options[field.options.length] = new Option(address, address);\n"
    + "}\n"
    + "function MVNetRemove(control) {\n"
    + "  var list = document.forms[0].elements[control];\n"
    + "  if (list.selectedIndex >= 0) list.remove(list.selectedIndex);\n"
    + "}\n"
    + "</script>\n";

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write(SCRIPT);
  }
}
