/*
 * Writes the hexadecimal value list for an octet string field. Unless the field is read-only, it
 * also writes Add, Edit and Remove links and two script functions. Those function names are
 * suffixed with the sanitized list name, so several lists can share one page. octetStringLists
 * must already exist when this markup is parsed, because the write function is pushed onto it
 * immediately. openOctetStringEditor and uih_setValues are needed only once a link is used.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for dev/MVOctetStringTextbox_inc.jsp, the list of hexadecimal values that MVOctetStringUiHandler includes:
 * the values of the node set MVTextbox_xmlNodeSet in the list the request's MVTextbox.name names ("_" and the field's
 * name), whose Add and Edit open the octet string editor on it and Remove drops the selected value; after each change
 * the list writes its values into the field (the handler's exit function uih_mvStringEditor leaves it so). With
 * MVTextbox.readonly the list only shows the values.
 */
public final class MVOctetStringTextbox_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    // Sanitized to letters, digits, _ and $ because the name goes unescaped into function names
    // and into script property paths such as document.forms[0].name.
    String list = c.var("MVTextbox.name").replaceAll("[^A-Za-z0-9_$]", "");
    boolean readOnly = "true".equals(c.var("MVTextbox.readonly"));
    String images = c.getModulesUrl() + "/dev/images/";
    out.write("<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n"
        + "         <SELECT name=\"" + list + "\" id=\"" + list + "\" size=5 style=\"WIDTH: 350px;\"" + (readOnly ? " DISABLED" : "") + ">\n");
    for (Element v : values(request, "MVTextbox_xmlNodeSet")) {
      // Each value is trimmed and passed through toDisplay before it fills both the option's value
      // attribute and its visible text.
      String hex = JSPConduit.toDisplay(text(v, null).trim());
      out.write("            <OPTION value=\"" + hex + "\">" + hex + "\n");
    }
    out.write("         </SELECT>\n"
        + "      </TD>\n");
    // The Edit link does nothing unless an option is selected. The Remove link calls the per-list
    // function defined in the script below.
    if (!readOnly)
      out.write("      <TD valign=\"top\">\n"
          + "         <A href=\"javascript:openOctetStringEditor('" + list + "', 'add')\"><IMG alt=\"" + c.string("Widgets.addItem")
          + "\" src=\"" + images + "iconadd.gif\" border=\"0\"></A><BR>\n"
          + "         <A href=\"javascript:if (document.forms[0]." + list + ".selectedIndex >= 0) openOctetStringEditor('" + list
          + "', 'edit')\"><IMG alt=\"" + c.string("Widgets.editItem") + "\" src=\"" + images + "iconedit.gif\" border=\"0\"></A><BR>\n"
          + "         <A href=\"javascript:mvOctetStringRemove_" + list + "()\"><IMG alt=\"" + c.string("Button.Remove.alt")
          + "\" src=\"" + images + "iconremove.gif\" border=\"0\"></A>\n"
          + "      </TD>\n");
    out.write("   </TR>\n"
        + "</TABLE>\n");
    // The write function strips every non-hex character from each option and upper-cases it, so 0a
    // 1f becomes 0A1F. It then hands the array to uih_setValues under the list name minus its
    // first character. Remove calls write after dropping the option, so the field always matches
    // the list.
    if (!readOnly)
      out.write("<SCRIPT>\n"
          + "   function mvOctetStringWrite_" + list + "()\n"
          + "   {\n"
          + "      var list = document.forms[0]." + list + ";\n"
          + "      var values = [];\n"
          + "      for (var i = 0; i < list.options.length; i++)\n"
          + "         values.push(list.options[i].value.replace(/[^0-9A-Fa-f]/g, \"\").toUpperCase());\n"
          + "      uih_setValues(\"" + list.substring(1) + "\", values);\n"
          + "   }\n"
          + "   function mvOctetStringRemove_" + list + "()\n"
          + "   {\n"
          + "      var list = document.forms[0]." + list + ";\n"
          + "      if (list.selectedIndex >= 0)\n"
          + "         list.remove(list.selectedIndex);\n"
          + "      mvOctetStringWrite_" + list + "();\n"
          + "   }\n"
          + "   octetStringLists.push(mvOctetStringWrite_" + list + ");\n"
          + "</SCRIPT>\n");
  }
}
