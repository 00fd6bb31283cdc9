/*
 * Renders the network address control in one of two shapes, chosen by whether the request holds
 * MVNetworkAddr_xmlNodeSet. Without it, write emits an empty list box for page script to fill.
 * With it, write emits a table holding the addresses as a list or a single text field, plus editor
 * links. setting resolves each option, and esc escapes the text placed in attributes and content.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for dev/MVNetworkAddr_inc.jsp, the list of an object's network addresses that pages include after setting
 * MVNetworkAddr_name and MVNetworkAddr_size (conduit variables, c.set, or request attributes; a request attribute
 * wins): a list box of that name, which the page fills with MVNetLoadList (dev/MVNetworkAddrScripts_inc.jsp); the
 * addresses are the directory's (the server's login), so the list is read-only. The network address field
 * (NetworkAddrUiHandler) gives the values as the node set MVNetworkAddr_xmlNodeSet: they fill the list (with
 * MVNetworkAddr_mode SINGLE the first one fills a text field), whose Add (Edit for a single field) opens the address
 * editor and Remove drops the selected address, unless MVNetworkAddr_readonly is true.
 */
public final class MVNetworkAddr_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * Escapes & first, so the entities added by the later replacements are not escaped a second
   * time. Single quotes are left alone, so the result suits double-quoted attributes.
   */
  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The list setting: the request attribute, else the page's conduit variable; null when neither. */
  private static String setting(HttpServletRequest request, JSPConduit c, String key) {
    Object o = request.getAttribute(key);
    // An empty conduit variable counts as unset and falls through to null. A request attribute is
    // used even when its text is empty.
    if (o == null && c.var(key).length() > 0)
      o = c.var(key);
    return o == null ? null : o.toString();
  }

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // When neither source supplies a name, String.valueOf turns the missing value into the text
    // null instead of throwing.
    String name = String.valueOf(setting(request, c, "MVNetworkAddr_name"));
    String size = setting(request, c, "MVNetworkAddr_size");
    // Without a node set only the empty list is written, with a default size of 3. None of the
    // mode, read-only or link settings are read in that case.
    if (request.getAttribute("MVNetworkAddr_xmlNodeSet") == null) {
      out.write("<select name=\"" + esc(name) + "\" size=\"" + (size != null ? esc(size) : "3") + "\" style=\"width:300px\"></select>");
      return;
    }
    c.stringTable("DevResources");
    // The name is stripped to letters, digits, _ and $ because it is written unescaped into the
    // element name and into single-quoted script calls. For example, my-list.1 becomes mylist1.
    name = name.replaceAll("[^A-Za-z0-9_$]", "");
    boolean single = "SINGLE".equals(setting(request, c, "MVNetworkAddr_mode"));
    boolean readOnly = "true".equals(setting(request, c, "MVNetworkAddr_readonly"));
    String images = c.getModulesUrl() + "/dev/images/";
    java.util.List<Element> values = values(request, "MVNetworkAddr_xmlNodeSet");
    out.write("<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n");
    if (single) {
      // In single mode only the first value is shown, and an empty node set gives an empty field.
      // The field is always READONLY, so changes go through the editor.
      String value = values.isEmpty() ? "" : esc(text(values.get(0), null).trim());
      out.write("         <INPUT type=\"text\" name=\"" + name + "\" value=\"" + value + "\" size=\"" + c.string("UI.textboxSize")
          + "\" style=\"width:" + c.string("UI.textboxPixel") + "\" READONLY" + (readOnly ? " DISABLED" : "") + ">\n");
    } else {
      out.write("         <SELECT name=\"" + name + "\" size=\"" + (size != null ? esc(size) : "5") + "\" style=\"WIDTH: 350px;\""
          + (readOnly ? " DISABLED" : "") + ">\n");
      for (Element v : values) {
        String address = esc(text(v, null).trim());
        out.write("            <OPTION value=\"" + address + "\">" + address + "\n");
      }
      out.write("         </SELECT>\n");
    }
    out.write("      </TD>\n");
    // In single mode the link reads Edit and there is no Remove link, since MVNetAdd replaces a
    // text field's value instead of appending.
    if (!readOnly)
      out.write("      <TD valign=\"top\">\n"
          + "         <A href=\"javascript:MVNetOpen('" + name + "')\"><IMG alt=\"" + c.string(single ? "Widgets.editItem" : "Widgets.addItem")
          + "\" src=\"" + images + (single ? "iconedit.gif" : "iconadd.gif") + "\" border=\"0\"></A><BR>\n"
          + (single ? "" : "         <A href=\"javascript:MVNetRemove('" + name + "')\"><IMG alt=\"" + c.string("Button.Remove.alt")
                           + "\" src=\"" + images + "iconremove.gif\" border=\"0\"></A>\n")
          + "      </TD>\n");
    out.write("   </TR>\n"
        + "</TABLE>\n");
  }
}
