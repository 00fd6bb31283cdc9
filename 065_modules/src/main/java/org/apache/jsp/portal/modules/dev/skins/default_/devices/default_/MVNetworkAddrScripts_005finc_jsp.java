package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/MVNetworkAddrScripts_inc.jsp, the head scripts of the network address fields
 * (NetworkAddrUiHandler, dev/MVNetworkAddr_inc.jsp): MVNetOpen opens the address editor dev/Netaddr.jsp for a field,
 * MVNetAdd (which the editor calls with the address it built, "TCP: 192.0.2.1:524") adds it to a list or puts it in a
 * single field, MVNetRemove drops a list's selected address.
 */
public final class MVNetworkAddrScripts_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<SCRIPT language=\"JavaScript\">\n"
        + "   function MVNetOpen(control)\n"
        + "   {\n"
        + "      window.open(\"webacc?taskId=dev.Empty&merge=dev.Netaddr&control=\" + urlEncode(control), \"Netaddr\",\n"
        + "                  \"width=520,height=480,resizable=yes,scrollbars=yes\");\n"
        + "   }\n"
        + "   function MVNetAdd(control, address)\n"
        + "   {\n"
        + "      var field = document.forms[0].elements[control];\n"
        + "      address = String(address).replace(/^\\s+|\\s+$/g, \"\");\n"
        + "      if (field == null || address.length == 0)\n"
        + "         return;\n"
        + "      if (field.options == null)\n"
        + "         field.value = address;\n"
        + "      else\n"
        + "         field.options[field.options.length] = new Option(address, address);\n"
        + "   }\n"
        + "   function MVNetRemove(control)\n"
        + "   {\n"
        + "      var list = document.forms[0].elements[control];\n"
        + "      if (list.selectedIndex >= 0)\n"
        + "         list.remove(list.selectedIndex);\n"
        + "   }\n"
        + "</SCRIPT>\n");
  }
}
