/*
 * Renders the ACL list editor: a list box whose options each hold one ACL value as a packed
 * string, and a script that adds, edits and removes options through a popup window. On the server
 * each element of ACLEditor_xmlNodeSet becomes a seven-part packed value (rights, attribute,
 * trustee, modifier, scope, class, filter) with defaults filled in. In the browser keplerAclOpen
 * unpacks these parts into the popup's query and keplerAclReturn packs the answer back in the same
 * order. It also seeds the session's aclScopes.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for fw/KeplerACLEditor.jsp, the access control list editor with dynamic rights that KeplerAclUiHandler
 * includes: the values of the node set ACLEditor_xmlNodeSet in the list KeplerACL_Editor, each its rights, protected
 * attribute and trustee, with the type of rights (attribute, entry, dynamic attribute, dynamic entry), scope, class and
 * filter of a value that has them (nvds-*); Add and Edit open fw/KeplerACLEditorPopup (it hands the entry back to
 * keplerAclReturn; its scopes are the session's aclScopes), Remove drops the selected one; the exit function uih_acl
 * writes the list into the field.
 */
public final class KeplerACLEditor_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    // Sets the default scopes entry and subtree only when the session has none, so a list set
    // earlier is kept.
    if (request.getSession().getAttribute("aclScopes") == null)
      request.getSession().setAttribute("aclScopes", new String[] { "entry", "subtree" });
    String images = c.getModulesUrl() + "/dev/images/";
    // keplerAclIndex remembers which option the popup edits, -1 meaning a new one; the new-entry
    // defaults (rights 0, attribute [Entry Rights], empty trustee, modifier 1, scope entry, class
    // a single space, empty filter) mirror the server-side defaults below.
    out.write("<SCRIPT>\n"
        + "   var keplerAclIndex = -1;\n"
        + "   function keplerAclOpen(i)\n"
        + "   {\n"
        + "      var url = \"webacc?taskId=dev.Empty&merge=fw.KeplerACLEditorPopup&returnMethodName=keplerAclReturn\";\n"
        + "      var v = i < 0 ? [\"0\", \"[Entry Rights]\", \"\", \"1\", \"entry\", \" \", \"\"] : unpack(document.getElementById(\"KeplerACL_Editor\").options[i].value);\n"
        + "      keplerAclIndex = i;\n"
        + "      window.open(url + \"&priv=\" + v[0] + \"&attr=\" + urlEncode(v[1]) + \"&subj=\" + urlEncode(v[2]) + \"&modifier=\" + v[3]\n"
        + "                  + \"&scopeName=\" + urlEncode(v[4]) + \"&classname=\" + urlEncode(v[5]) + \"&filter=\" + urlEncode(v[6]), \"KeplerACLEditor\",\n"
        + "                  \"width=450,height=620,resizable=yes,scrollbars=yes\");\n"
        + "   }\n"
        + "   function keplerAclEdit()\n"
        + "   {\n"
        + "      var i = document.getElementById(\"KeplerACL_Editor\").selectedIndex;\n"
        + "      if (i >= 0)\n"
        + "         keplerAclOpen(i);\n"
        + "   }\n"
        + "   function keplerAclRemove()\n"
        + "   {\n"
        + "      var list = document.getElementById(\"KeplerACL_Editor\");\n"
        + "      if (list.selectedIndex >= 0)\n"
        + "         list.remove(list.selectedIndex);\n"
        + "   }\n"
        + "   function keplerAclReturn(subject, attr, priv, modifier, scope, classname, filter)\n"
        + "   {\n"
        + "      var list = document.getElementById(\"KeplerACL_Editor\");\n"
        + "      var o = new Option(subject + \" - \" + attr + \" (\" + priv + \")\", pack([String(priv), attr, subject, String(modifier), scope, classname, filter]));\n"
        + "      if (keplerAclIndex >= 0)\n"
        + "         list.options[keplerAclIndex] = o;\n"
        + "      else\n"
        + "         list.options[list.options.length] = o;\n"
        + "   }\n"
        + "</SCRIPT>\n"
        + "<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n"
        + "         <SELECT name=\"KeplerACL_Editor\" id=\"KeplerACL_Editor\" size=8 style=\"WIDTH: 350px;\" onDblClick=\"keplerAclEdit()\">\n");
    // Each element of the node set gives one option, in the order returned.
    for (Element v : values(request, "ACLEditor_xmlNodeSet")) {
      String priv = text(v, "privileges"), attr = text(v, "protected-attr-name"), subject = text(v, "subject");
      String modifier = text(v, "nvds-modifier");
      // With no stored modifier, the [Entry Rights] attribute gets 1 and any other attribute 0.
      if (modifier.length() == 0)
        modifier = "[Entry Rights]".equals(attr) ? "1" : "0";
      String scope = text(v, "nvds-scope"), classname = text(v, "nvds-classname");
      String pack = "P";
      // Empty scope becomes entry and empty class a single space, matching the popup defaults;
      // e.g. rights 2, attribute cn, trustee admin and no nvds values give
      // P:2:cn:admin:0:entry:+:P, since URLEncoder turns the space into +.
      for (String s : new String[] { priv, attr, subject, modifier, scope.length() == 0 ? "entry" : scope,
                                     classname.length() == 0 ? " " : classname, text(v, "nvds-filter") })
        pack += ":" + java.net.URLEncoder.encode(s, "UTF-8");
      pack += "P";
      // The option text reads trustee - attribute (rights), the same format that keplerAclReturn
      // builds for options it adds.
      out.write("            <OPTION value=\"" + JSPConduit.toDisplay(pack) + "\">"
          + JSPConduit.toDisplay(subject + " - " + attr + " (" + priv + ")") + "\n");
    }
    // The three icon links call the script functions above; Add passes -1 so the popup starts from
    // the defaults.
    out.write("         </SELECT>\n"
        + "      </TD>\n"
        + "      <TD valign=\"top\">\n"
        + "         <A href=\"javascript:keplerAclOpen(-1)\"><IMG alt=\"" + c.string("Widgets.addItem") + "\" src=\"" + images
        + "iconadd.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:keplerAclEdit()\"><IMG alt=\"" + c.string("Widgets.editItem") + "\" src=\"" + images
        + "iconedit.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:keplerAclRemove()\"><IMG alt=\"" + c.string("Button.Remove.alt") + "\" src=\"" + images
        + "iconremove.gif\" border=\"0\"></A>\n"
        + "      </TD>\n"
        + "   </TR>\n"
        + "</TABLE>\n");
  }
}
