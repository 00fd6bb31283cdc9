/*
 * Base for the framework's form pages: it adds the framework string tables to the wizard piece's
 * conduit and supplies static builders for the page head, the task message and form fields.
 * Subclasses implement write, calling head first, then message, then the field builders; each
 * helper escapes values through JSPConduit, with toTag for attribute values and toHTML for element
 * text. Multi-value fields are edited in lines() text areas and turned into their packed hidden
 * value only by PACK_SCRIPT in the browser, so a form using lines() has to call packLines on
 * submit or the hidden field is sent empty.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Common frame of the framework's pages of the Configure view's module and server settings tasks and of the
 * configuration wizard's frames and includes: each writes its text through {@link #write}; the helpers write a
 * form's fields from the request's values (a check box is checked when its value is "true").
 */
public abstract class FwPiece extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /** The conduit with the framework's string tables. */
  protected JSPConduit conduit(HttpServletRequest request) {
    // Registers DevResources and FwResources on the conduit the base class returns, before any
    // page text is looked up.
    JSPConduit c = super.conduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");
    return c;
  }

  /** The page's head with its title (a string of the tables) and the framework's style sheet; the body starts. */
  protected static void head(JSPConduit c, JspWriter out, String titleKey) throws java.io.IOException {
    // The title key is looked up and escaped twice, once for the window title and once for the H2
    // heading; BODY is left open for the subclass to close.
    out.write("<HTML>\n<HEAD>\n<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<TITLE>"
        + JSPConduit.toHTML(c.string(titleKey)) + "</TITLE>\n<LINK href=\"" + c.getModulesUrl()
        + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n</HEAD>\n<BODY>\n<H2>"
        + JSPConduit.toHTML(c.string(titleKey)) + "</H2>\n");
  }

  /** The message that the task set (GeneralMsg.*), as dev/GenMsg.jsp shows it. */
  protected static void message(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The include is skipped unless the task set a mode or a title, so pages without a message add
    // no markup; the final true argument flushes the writer before including.
    if (c.var("GeneralMsg.Mode").length() > 0 || c.var("GeneralMsg.MsgTitle").length() > 0)
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
  }

  /**
   * Looks up a string-table key and HTML-escapes it for use as element text.
   */
  protected static String label(JSPConduit c, String key) {
    return JSPConduit.toHTML(c.string(key));
  }

  /**
   * Builds a 40-column text input whose value is tag-escaped for the attribute.
   */
  protected static String text(String name, String value) {
    return "<INPUT type=\"text\" name=\"" + name + "\" size=\"40\" value=\"" + JSPConduit.toTag(value) + "\">";
  }

  protected static String password(String name, String value) {
    return "<INPUT type=\"password\" name=\"" + name + "\" size=\"40\" value=\"" + JSPConduit.toTag(value) + "\">";
  }

  protected static String hidden(String name, String value) {
    return "<INPUT type=\"hidden\" name=\"" + name + "\" value=\"" + JSPConduit.toTag(value) + "\">\n";
  }

  /**
   * Submits "true" when ticked and nothing when clear; it starts checked for any case of "true",
   * e.g. "TRUE" or "True", while any other value, including null, leaves it clear.
   */
  protected static String checkbox(String name, String value) {
    return "<INPUT type=\"checkbox\" name=\"" + name + "\" value=\"true\"" + ("true".equalsIgnoreCase(value) ? " checked" : "") + ">";
  }

  /** A list box of the values, each shown as the string of labelPrefix + value (or the value itself when labelPrefix is null). */
  protected static String select(JSPConduit c, String name, String[] values, String labelPrefix, String current) {
    // Each option's text is either the escaped value or, with a prefix, a looked-up label; e.g.
    // prefix "Level." and value "High" read the key Level.High.
    StringBuffer sb = new StringBuffer("<SELECT name=\"" + name + "\">");
    for (int i = 0; i < values.length; i++)
      sb.append("<OPTION value=\"").append(JSPConduit.toTag(values[i])).append('"')
        .append(values[i].equalsIgnoreCase(current) ? " selected" : "").append('>')
        .append(labelPrefix == null ? JSPConduit.toHTML(values[i]) : label(c, labelPrefix + values[i])).append("</OPTION>");
    return sb.append("</SELECT>").toString();
  }

  /** A text area of one value a line; the form's script packs it into the hidden field of that name. */
  protected static String lines(String name, Object values) {
    // The area is named name + "_lines" so that PACK_SCRIPT finds it by that suffix and writes
    // into the hidden field called name.
    StringBuffer sb = new StringBuffer("<TEXTAREA name=\"" + name + "_lines\" rows=\"3\" cols=\"40\">");
    // Only a String array fills the area, one value per line; any other object, including null,
    // leaves it empty, and null entries are skipped.
    if (values instanceof String[]) {
      String[] a = (String[]) values;
      for (int i = 0; i < a.length; i++)
        if (a[i] != null) sb.append(JSPConduit.toHTML(a[i])).append('\n');
    }
    // The hidden field starts empty and gets its packed value only from packLines.
    return sb.append("</TEXTAREA>" + hidden(name, "")).toString();
  }

  /** The script that packs each lines() area into its field (P:value1:value2P) before the form is sent. */
  protected static final String PACK_SCRIPT = "<SCRIPT language=\"JavaScript\">\nfunction packLines(form)\n{\n"
      + "   for (var i = 0; i < form.elements.length; i++) {\n      var e = form.elements[i];\n"
      + "      if (e.name.length > 6 && e.name.substring(e.name.length - 6) == \"_lines\") {\n"
      + "         var v = e.value.split(/\\r?\\n/), p = \"P\";\n"
      + "         for (var j = 0; j < v.length; j++) { var s = v[j].replace(/^\\s+|\\s+$/g, \"\"); if (s.length) p += \":\" + encodeURIComponent(s); }\n"
      + "         form.elements[e.name.substring(0, e.name.length - 6)].value = p + \"P\";\n      }\n   }\n   return true;\n}\n</SCRIPT>\n";
}
