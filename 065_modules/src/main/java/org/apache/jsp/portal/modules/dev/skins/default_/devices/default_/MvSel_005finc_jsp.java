/*
 * Writes one static script block that turns a text field into a drop-down list of check boxes.
 * Per-field state is kept in the global mvsels object, keyed by field name. setupMvsel must run
 * after the field exists and after the body has started, because it appends the item list to
 * document.body and fills the field at once. Every other function looks up that state by name, so
 * each needs setupMvsel to have run for its field first.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/MvSel_inc.jsp, the multi-valued select's scripts, included into the head of the pages that show one
 * (the advanced selection's auxiliary classes, the object selector debug page). Each select is a read-only text field
 * NAME, a drop-down image in a link, and a script line setupMvsel(NAME, items, selected[, displayNames[,
 * onChange]]) right after them: the items' list of check boxes drops down below the field (onListActivation), closes
 * on the link's blur while the mouse is not over it (hideItems) or on Escape (mvselKeyDown); the field shows the
 * display names of the checked items, getSelectedItems(NAME) answers their ids, and each change calls the function
 * named onChange with NAME. mvselReadOnly keeps the field from typing.
 */
public final class MvSel_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * Nothing here depends on the request or the JSPConduit, so every include writes the same text.
   * Including it twice on one page runs var mvsels again and drops the state of fields set up
   * earlier.
   */
  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Selection is a map from item id to true or false, and getSelectedItems walks the items in
    // their given order. The field text therefore follows the items' order, not the click order:
    // with items [a, b, c] and b then a checked, the field shows a, b, or their display names when
    // given. Key 27 (Escape) hides the list, and key 40 (down arrow) opens it when hidden.
    // mvselReadOnly lets Tab (9) through and cancels every other key after that handling. onChange
    // is the name of a global function, called through window with the field name.
    out.write("<SCRIPT language=\"JavaScript\">\n"
        + "var mvsels = new Object();\n"
        + "function setupMvsel(name, items, selected, displayNames, onChange)\n{\n"
        + "   var m = mvsels[name] = { items: items || [], selected: new Object(), names: displayNames, onChange: onChange, over: false };\n"
        + "   for (var i = 0; selected && i < selected.length; i++) m.selected[selected[i]] = true;\n"
        + "   var list = m.list = document.createElement('div');\n"
        + "   list.style.cssText = 'display:none; position:absolute; z-index:10; background:#FFFFFF; border:1px solid #7F9DB9; padding:2px';\n"
        + "   list.onmouseover = function() { m.over = true; };\n"
        + "   list.onmouseout = function() { m.over = false; };\n"
        + "   for (var i = 0; i < m.items.length; i++)\n   {\n"
        + "      var row = document.createElement('label'), box = document.createElement('input');\n"
        + "      row.style.cssText = 'display:block; white-space:nowrap; cursor:default';\n"
        + "      box.type = 'checkbox'; box.value = m.items[i]; box.checked = m.selected[m.items[i]] == true;\n"
        + "      box.onclick = function() { mvselChange(name, this.value, this.checked); };\n"
        + "      row.appendChild(box); row.appendChild(document.createTextNode(mvselDisplayName(m, m.items[i])));\n"
        + "      list.appendChild(row);\n   }\n"
        + "   document.body.appendChild(list);\n"
        + "   mvselShow(name);\n}\n"
        + "function mvselDisplayName(m, id) { return (m.names && m.names[id] != null) ? m.names[id] : id; }\n"
        + "function getSelectedItems(name)\n{\n"
        + "   var m = mvsels[name], a = new Array();\n"
        + "   for (var i = 0; i < m.items.length; i++) if (m.selected[m.items[i]]) a[a.length] = m.items[i];\n"
        + "   return a;\n}\n"
        + "function mvselShow(name)\n{\n"
        + "   var m = mvsels[name], a = getSelectedItems(name);\n"
        + "   for (var i = 0; i < a.length; i++) a[i] = mvselDisplayName(m, a[i]);\n"
        + "   document.getElementById(name).value = a.join(', ');\n}\n"
        + "function mvselChange(name, id, checked)\n{\n"
        + "   var m = mvsels[name];\n"
        + "   m.selected[id] = checked;\n"
        + "   mvselShow(name);\n"
        + "   if (m.onChange) window[m.onChange](name);\n}\n"
        + "function onListActivation(name)\n{\n"
        + "   var m = mvsels[name], f = document.getElementById(name);\n"
        + "   if (m.list.style.display != 'none') { m.list.style.display = 'none'; return false; }\n"
        + "   var r = f.getBoundingClientRect();\n"
        + "   m.list.style.left = (r.left + window.pageXOffset) + 'px'; m.list.style.top = (r.bottom + window.pageYOffset) + 'px';\n"
        + "   m.list.style.minWidth = r.width + 'px';\n"
        + "   m.list.style.display = 'block';\n"
        + "   return false;\n}\n"
        + "function hideItems(name)\n{\n"
        + "   var m = mvsels[name];\n"
        + "   if (!m.over) m.list.style.display = 'none';\n}\n"
        + "function mvselKeyDown(name, e)\n{\n"
        + "   if (e.keyCode == 27) mvsels[name].list.style.display = 'none';\n"
        + "   else if (e.keyCode == 40 && mvsels[name].list.style.display == 'none') onListActivation(name);\n}\n"
        + "function mvselReadOnly(name, e)\n{\n"
        + "   if (e.keyCode == 9) return true;\n"
        + "   mvselKeyDown(name, e);\n"
        + "   if (e.preventDefault) e.preventDefault();\n"
        + "   return false;\n}\n"
        + "</SCRIPT>\n");
  }
}
