/*
 * Renders an editable list of access entries. On the server, one option is written per element of
 * the node set. In the browser, the inline script keeps that list up to date. Each option's value
 * packs rights, attribute and subject into one string: aclEditorOpen unpacks it into the popup's
 * query, and aclEditorReturn packs the returned values again. The script variable aclEditorIndex
 * carries the edited option's position from the open call to the return, so a return only makes
 * sense after an open.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for fw/ACLEditor.jsp, the access control list editor that AclUiHandler includes: the values of the node set
 * ACLEditor_xmlNodeSet (each its rights, protected attribute and trustee) in the list ACL_Editor, whose Add and Edit open
 * fw/ACLEditorPopup (it hands the entry back to aclEditorReturn) and Remove drops the selected one; the page's exit
 * function uih_acl (fw/javascripts/UiHandlerTools.js) writes the list into the field.
 */
public final class ACLEditor_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Loads the string table before the c.string look-ups for the button alt texts further down.
    c.stringTable("DevResources");
    String images = c.getModulesUrl() + "/dev/images/";
    // A negative index opens the popup for a new entry with rights "0", attribute "[Entry Rights]"
    // and no subject. aclEditorIndex then stays -1, so aclEditorReturn appends. Edit and Remove do
    // nothing while no option is selected.
    out.write("<SCRIPT>\n"
        + "   var aclEditorIndex = -1;\n"
        + "   function aclEditorOpen(i)\n"
        + "   {\n"
        + "      var url = \"webacc?taskId=dev.Empty&merge=fw.ACLEditorPopup&returnMethodName=aclEditorReturn\";\n"
        + "      var v = i < 0 ? [\"0\", \"[Entry Rights]\", \"\"] : unpack(document.getElementById(\"ACL_Editor\").options[i].value);\n"
        + "      aclEditorIndex = i;\n"
        + "      window.open(url + \"&priv=\" + v[0] + \"&attr=\" + urlEncode(v[1]) + \"&subj=\" + urlEncode(v[2]), \"ACLEditor\",\n"
        + "                  \"width=450,height=620,resizable=yes,scrollbars=yes\");\n"
        + "   }\n"
        + "   function aclEditorEdit()\n"
        + "   {\n"
        + "      var i = document.getElementById(\"ACL_Editor\").selectedIndex;\n"
        + "      if (i >= 0)\n"
        + "         aclEditorOpen(i);\n"
        + "   }\n"
        + "   function aclEditorRemove()\n"
        + "   {\n"
        + "      var list = document.getElementById(\"ACL_Editor\");\n"
        + "      if (list.selectedIndex >= 0)\n"
        + "         list.remove(list.selectedIndex);\n"
        + "   }\n"
        + "   function aclEditorReturn(subject, attr, priv)\n"
        + "   {\n"
        + "      var list = document.getElementById(\"ACL_Editor\");\n"
        + "      var o = new Option(subject + \" - \" + attr + \" (\" + priv + \")\", pack([String(priv), attr, subject]));\n"
        + "      if (aclEditorIndex >= 0)\n"
        + "         list.options[aclEditorIndex] = o;\n"
        + "      else\n"
        + "         list.options[list.options.length] = o;\n"
        + "   }\n"
        + "</SCRIPT>\n"
        + "<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n"
        + "         <SELECT name=\"ACL_Editor\" id=\"ACL_Editor\" size=8 style=\"WIDTH: 350px;\" onDblClick=\"aclEditorEdit()\">\n");
    for (Element v : values(request, "ACLEditor_xmlNodeSet")) {
      // The order priv, attr, subject matches the packed order that aclEditorOpen reads back as
      // v[0], v[1] and v[2].
      String priv = text(v, "privileges"), attr = text(v, "protected-attr-name"), subject = text(v, "subject");
      // Each part is URL-encoded so that a ':' inside a value cannot split the pack. For example,
      // rights "3", attribute "[Entry Rights]" and subject "s" give "P:3:%5BEntry+Rights%5D:sP".
      String pack = "P:" + java.net.URLEncoder.encode(priv, "UTF-8") + ":" + java.net.URLEncoder.encode(attr, "UTF-8")
          + ":" + java.net.URLEncoder.encode(subject, "UTF-8") + "P";
      // Value and label both pass through toDisplay. The label reads like "s - [Entry Rights]
      // (3)", the same shape that aclEditorReturn builds for entries added in the browser.
      out.write("            <OPTION value=\"" + JSPConduit.toDisplay(pack) + "\">"
          + JSPConduit.toDisplay(subject + " - " + attr + " (" + priv + ")") + "\n");
    }
    out.write("         </SELECT>\n"
        + "      </TD>\n"
        + "      <TD valign=\"top\">\n"
        + "         <A href=\"javascript:aclEditorOpen(-1)\"><IMG alt=\"" + c.string("Widgets.addItem") + "\" src=\"" + images
        + "iconadd.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:aclEditorEdit()\"><IMG alt=\"" + c.string("Widgets.editItem") + "\" src=\"" + images
        + "iconedit.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:aclEditorRemove()\"><IMG alt=\"" + c.string("Button.Remove.alt") + "\" src=\"" + images
        + "iconremove.gif\" border=\"0\"></A>\n"
        + "      </TD>\n"
        + "   </TR>\n"
        + "</TABLE>\n");
  }
}
