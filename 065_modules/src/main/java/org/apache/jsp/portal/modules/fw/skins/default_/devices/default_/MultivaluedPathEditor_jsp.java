/*
 * Renders the list editor for a multi-valued path. write emits the client script first, then one
 * list option per value element, with its type, volume and path packed into the option value, then
 * the add, edit and remove icons. The browser script and the popup work together through the
 * packed strings and the shared multivaluedPathIndex. The server-side pack format and the script's
 * unpack must therefore agree.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Element;

/**
 * Servlet for fw/MultivaluedPathEditor.jsp, the editor of a multi-valued path that PathUiHandler includes: the values of
 * the node set MultivaluedPathEditor_xmlNodeSet (each its namespace type, volume and path) in the list
 * MultivaluedPath_Editor, whose Add and Edit open fw/MultivaluedPathEditorPopup (it hands the packed value back to
 * multivaluedPathReturn) and Remove drops the selected one; the exit function uih_multivaluedpath writes the list into
 * the field.
 */
public final class MultivaluedPathEditor_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * Output is written in document order: script, list, buttons. The script finds the list only by
   * the id MultivaluedPath_Editor, so that id and the SELECT's id must stay equal.
   */
  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    // Base URL for the icon images; it ends in a slash so file names can be appended directly.
    String images = c.getModulesUrl() + "/dev/images/";
    // multivaluedPathIndex records which option the popup edits: -1 means Add, which appends, and
    // an index means Edit, which replaces that option. It is one global variable, set on each
    // open, so only the most recently opened popup's return lands in the right place. New values
    // start as type "0" with an empty volume and path.
    out.write("<SCRIPT>\n"
        + "   var multivaluedPathIndex = -1;\n"
        + "   function multivaluedPathOpen(i)\n"
        + "   {\n"
        + "      var v = i < 0 ? [\"0\", \"\", \"\"] : unpack(document.getElementById(\"MultivaluedPath_Editor\").options[i].value);\n"
        + "      multivaluedPathIndex = i;\n"
        + "      window.open(\"webacc?taskId=dev.Empty&merge=fw.MultivaluedPathEditorPopup&returnMethodName=multivaluedPathReturn&type=\"\n"
        + "                  + urlEncode(v[0]) + \"&volume=\" + urlEncode(v[1]) + \"&path=\" + urlEncode(v[2]), \"MultivaluedPathEditor\",\n"
        + "                  \"width=450,height=360,resizable=yes,scrollbars=yes\");\n"
        + "   }\n"
        + "   function multivaluedPathEdit()\n"
        + "   {\n"
        + "      var i = document.getElementById(\"MultivaluedPath_Editor\").selectedIndex;\n"
        + "      if (i >= 0)\n"
        + "         multivaluedPathOpen(i);\n"
        + "   }\n"
        + "   function multivaluedPathRemove()\n"
        + "   {\n"
        + "      var list = document.getElementById(\"MultivaluedPath_Editor\");\n"
        + "      if (list.selectedIndex >= 0)\n"
        + "         list.remove(list.selectedIndex);\n"
        + "   }\n"
        + "   function multivaluedPathReturn(packed)\n"
        + "   {\n"
        + "      var list = document.getElementById(\"MultivaluedPath_Editor\");\n"
        + "      var v = unpack(packed);\n"
        + "      var o = new Option(v[1] + \": \" + v[2], packed);\n"
        + "      if (multivaluedPathIndex >= 0)\n"
        + "         list.options[multivaluedPathIndex] = o;\n"
        + "      else\n"
        + "         list.options[list.options.length] = o;\n"
        + "   }\n"
        + "</SCRIPT>\n"
        + "<TABLE cellpadding=\"0\" cellspacing=\"0\">\n"
        + "   <TR>\n"
        + "      <TD>\n"
        + "         <SELECT name=\"MultivaluedPath_Editor\" id=\"MultivaluedPath_Editor\" size=5 style=\"WIDTH: 350px;\" onDblClick=\"multivaluedPathEdit()\">\n");
    // values and text come from the WizPiece base; one option is written per element that values
    // returns for this name.
    for (Element v : values(request, "MultivaluedPathEditor_xmlNodeSet")) {
      String type = text(v, "type"), volume = text(v, "volume"), path = text(v, "path");
      // Each part is URL-encoded, so a colon inside a value cannot clash with the separators. For
      // example, type "0", volume "VOL1" and path "a b" pack to P:0:VOL1:a+bP.
      String pack = "P:" + java.net.URLEncoder.encode(type, "UTF-8") + ":" + java.net.URLEncoder.encode(volume, "UTF-8")
          + ":" + java.net.URLEncoder.encode(path, "UTF-8") + "P";
      // The packed value travels in the option's value so it can round-trip, while the label shows
      // volume: path, matching what multivaluedPathReturn builds for new entries.
      out.write("            <OPTION value=\"" + JSPConduit.toDisplay(pack) + "\">" + JSPConduit.toDisplay(volume + ": " + path) + "\n");
    }
    out.write("         </SELECT>\n"
        + "      </TD>\n"
        + "      <TD valign=\"top\">\n"
        + "         <A href=\"javascript:multivaluedPathOpen(-1)\"><IMG alt=\"" + c.string("Widgets.addItem") + "\" src=\"" + images
        + "iconadd.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:multivaluedPathEdit()\"><IMG alt=\"" + c.string("Widgets.editItem") + "\" src=\"" + images
        + "iconedit.gif\" border=\"0\"></A><BR>\n"
        + "         <A href=\"javascript:multivaluedPathRemove()\"><IMG alt=\"" + c.string("Button.Remove.alt") + "\" src=\"" + images
        + "iconremove.gif\" border=\"0\"></A>\n"
        + "      </TD>\n"
        + "   </TR>\n"
        + "</TABLE>\n");
  }
}
