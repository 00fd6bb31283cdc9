/*
 * Emits, for one named editor, the shared client script, a list box filled from the first
 * available source of values, and, unless the editor is read-only, a text field with add and
 * remove buttons. Each setting is read through setting, where a request attribute wins over a
 * non-empty conduit variable. In the browser, the script keeps the hidden field eDir$target$ plus
 * the attribute name in step with the list as XML, so the list box and that field must sit in the
 * same form. Every value is HTML-escaped by esc before it is written.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MVStringEditor_inc.jsp, the multi-valued string editor that iman:mved includes (iManMvedTag puts
 * its settings into the request as MVStringEditor_*) and that pages include after setting them as conduit
 * variables (c.set("MVStringEditor_name", ...)); a request attribute wins. It lists the tag's packed items
 * (MVStringEditor_values), else the values of the page's hidden field eDir$target$ATTR (editor name "_ATTR", value "&lt;ATTR&gt;&lt;value&gt;v&lt;/value&gt;...&lt;/ATTR&gt;"), else the
 * value children of the node set MVStringEditor_xmlNodeSet, and, unless read-only, offers a text field whose value is added
 * to the list (as it changes, or by Add; Remove takes the selected ones off), which the hidden field then holds. It
 * defines the page functions mvFocus, mvGetValueCount, mvGetValuesAsPack (packed as eMFrameUtils.pack), mvGetValuesAsXml, mvLoadFromPack and mvselLoadFromPack.
 */
public final class MVStringEditor_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Replaces & first, so "x&y<z" becomes "x&amp;y&lt;z" without escaping the new entities a second
   * time. Callers pass non-null text.
   */
  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * The typeof guard makes a second editor on the same page reuse the functions defined by the
   * first. A pack for the values "a" and "b c" is "P:a:b%20cP", and an empty list gives "PP".
   * mvLoadFromPack strips "P:" and the closing "P", splits on ':', turns '+' into space and
   * decodes each part. mvAdd ignores empty and duplicate text. mvRemove walks backward because
   * nulling an option shifts the ones after it. After any change, mvSync rewrites the hidden
   * field.
   */
  private static final String SCRIPT = "<script language=\"JavaScript\">\n"
    + "if (typeof mvGetValuesAsPack == 'undefined') {\n"
    + "function mvList(n) { var e = document.getElementsByName(n); for (var i = 0; i < e.length; i++) if (e[i].options) return e[i]; return null; }\n"
    + "function mvFocus(n) { var l = mvList(n); if (l && l.form) { var t = l.form.elements[n + '_new']; (t || l).focus(); } }\n"
    + "function mvGetValueCount(n) { var l = mvList(n); return l ? l.options.length : 0; }\n"
    + "function mvGetValuesAsPack(n) { var l = mvList(n), s = 'P'; if (!l || l.options.length == 0) return 'PP';\n"
    + "  for (var i = 0; i < l.options.length; i++) s += ':' + encodeURIComponent(l.options[i].value); return s + 'P'; }\n"
    + "function mvGetValuesAsXml(n) { var l = mvList(n), a = n.charAt(0) == '_' ? n.substring(1) : n, s = '<' + a + '>';\n"
    + "  for (var i = 0; l && i < l.options.length; i++) s += '<value>' + l.options[i].value.replace(/&/g, '&amp;').replace(/</g, '&lt;') + '</value>';\n"
    + "  return s + '</' + a + '>'; }\n"
    + "function mvLoadFromPack(n, p) { var l = mvList(n); if (!l) return; l.options.length = 0;\n"
    + "  if (p && p != 'PP' && p.length > 3) { var v = p.substring(2, p.length - 1).split(':');\n"
    + "    for (var i = 0; i < v.length; i++) { var t = decodeURIComponent(v[i].replace(/\\+/g, ' ')); l.options[l.options.length] = new Option(t, t); } } }\n"
    + "function mvselLoadFromPack(n, p) { mvLoadFromPack(n, p); }\n"
    + "function mvSync(n) { var l = mvList(n), f = l.form.elements['eDir$target$' + (n.charAt(0) == '_' ? n.substring(1) : n)]; if (f) f.value = mvGetValuesAsXml(n); }\n"
    + "function mvAdd(n) { var l = mvList(n), t = l.form.elements[n + '_new']; if (t.value.length == 0) return;\n"
    + "  for (var i = 0; i < l.options.length; i++) if (l.options[i].value == t.value) return;\n"
    + "  l.options[l.options.length] = new Option(t.value, t.value); t.value = ''; mvSync(n); }\n"
    + "function mvRemove(n) { var l = mvList(n); for (var i = l.options.length - 1; i >= 0; i--) if (l.options[i].selected) l.options[i] = null; mvSync(n); }\n"
    + "}\n</script>";

  /** The editor setting: the request attribute iman:mved sets, else the page's conduit variable; null when neither. */
  private static String setting(HttpServletRequest request, com.novell.webaccess.common.JSPConduit c, String key) {
    // A request attribute is taken as it is, even when empty. A conduit value is used only when
    // non-empty, so an empty conduit value and a missing attribute together give null.
    Object o = request.getAttribute(key);
    if (o == null && c.var(key).length() > 0)
      o = c.var(key);
    return o == null ? null : o.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();

      com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      String name = String.valueOf(setting(request, c, "MVStringEditor_name"));
      // Drops a leading underscore to get the attribute name: editor "_mail" reads and writes
      // field eDir$target$mail, the same name mvSync builds in the browser.
      String attr = name.startsWith("_") ? name.substring(1) : name;
      String field = "eDir$target$" + attr;
      Object xml = setting(request, c, field);
      java.util.List values = new java.util.ArrayList();
      // Only the first source that applies is used: a String[] attribute, then the hidden field's
      // XML, then a NodeList. When none applies, the list stays empty.
      if (request.getAttribute("MVStringEditor_values") instanceof String[]) {   // the tag's packed items
        for (String v : (String[]) request.getAttribute("MVStringEditor_values"))
          values.add(esc(v));
      } else if (xml != null) {
        // The non-greedy, DOTALL pattern matches each value pair separately, even when a value
        // spans lines, so "<value>a</value><value>b</value>" yields "a" and "b". Each value is
        // XML-decoded and then HTML-escaped.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<value>(.*?)</value>", java.util.regex.Pattern.DOTALL).matcher(xml.toString());
        while (m.find()) values.add(esc(com.novell.emframe.dev.XmlUtils.xmlDecode(m.group(1))));
      } else if (request.getAttribute("MVStringEditor_xmlNodeSet") instanceof org.w3c.dom.NodeList) {
        org.w3c.dom.NodeList nodes = (org.w3c.dom.NodeList) request.getAttribute("MVStringEditor_xmlNodeSet");
        // Takes only the direct children named value of each node; children with other names or at
        // deeper levels are skipped.
        for (int i = 0; i < nodes.getLength(); i++)
          for (org.w3c.dom.Node v = nodes.item(i).getFirstChild(); v != null; v = v.getNextSibling())
            if ("value".equals(v.getNodeName())) values.add(esc(v.getTextContent()));
      }
      // A missing size gives the list box three visible rows.
      Object size = setting(request, c, "MVStringEditor_size");
      // Only the exact text "true" makes the editor read-only.
      boolean readonly = "true".equals(setting(request, c, "MVStringEditor_readonly"));
      // The script is written on every include; its guard keeps a single set of definitions in the
      // browser.
      out.write(SCRIPT);
      out.write("<select name=\"" + esc(name) + "\" size=\"" + (size != null ? esc(size.toString()) : "3") + "\">");
      for (int i = 0; i < values.size(); i++)
        out.write("<option>" + values.get(i) + "</option>");
      out.write("</select>");
      // The text field's name is the editor name plus "_new", the name mvAdd and mvFocus look up.
      // onchange adds the text as soon as it changes, "+" adds it on click, and "-" removes the
      // selected options.
      if (!readonly)
        out.write(" <input type=\"text\" name=\"" + esc(name) + "_new\" onchange=\"mvAdd('" + esc(name) + "')\"> <input type=\"button\" value=\"+\" onclick=\"mvAdd('"
                  + esc(name) + "')\"> <input type=\"button\" value=\"-\" onclick=\"mvRemove('" + esc(name) + "')\">");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
