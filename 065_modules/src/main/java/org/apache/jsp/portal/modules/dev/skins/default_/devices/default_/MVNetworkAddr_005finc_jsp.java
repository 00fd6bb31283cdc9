package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for dev/MVNetworkAddr_inc.jsp, the network address field that NetworkAddrUiHandler includes: the values of the
 * node set MVNetworkAddr_xmlNodeSet in the list the request's MVNetworkAddr_name names ("_" and the field's name), or
 * with MVNetworkAddr_mode SINGLE the first one in a text field; Add (Edit for a single field) opens the address editor,
 * Remove drops the selected address. With MVNetworkAddr_readonly true it only shows them.
 */
public final class MVNetworkAddr_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    String name = c.var("MVNetworkAddr_name").replaceAll("[^A-Za-z0-9_$]", "");
    boolean single = "SINGLE".equals(c.var("MVNetworkAddr_mode"));
    boolean readOnly = "true".equals(c.var("MVNetworkAddr_readonly"));
    String images = c.getModulesUrl() + "/dev/images/";
    java.util.List<Element> values = values(request, "MVNetworkAddr_xmlNodeSet");
    out.write("<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n");
    if (single) {
      String value = values.isEmpty() ? "" : JSPConduit.toDisplay(text(values.get(0), null).trim());
      out.write("         <INPUT type=\"text\" name=\"" + name + "\" value=\"" + value + "\" size=\"" + c.string("UI.textboxSize")
          + "\" style=\"width:" + c.string("UI.textboxPixel") + "\" READONLY" + (readOnly ? " DISABLED" : "") + ">\n");
    } else {
      out.write("         <SELECT name=\"" + name + "\" size=5 style=\"WIDTH: 350px;\"" + (readOnly ? " DISABLED" : "") + ">\n");
      for (Element v : values) {
        String address = JSPConduit.toDisplay(text(v, null).trim());
        out.write("            <OPTION value=\"" + address + "\">" + address + "\n");
      }
      out.write("         </SELECT>\n");
    }
    out.write("      </TD>\n");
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
