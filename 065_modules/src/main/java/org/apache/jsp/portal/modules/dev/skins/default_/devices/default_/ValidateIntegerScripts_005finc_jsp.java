package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/ValidateIntegerScripts_inc.jsp, included into the head of the create, identification and
 * restriction pages: the field checks their onChange/onBlur handlers and isPageValid() call
 * (validateIntegerField, validateWholeIntegerField, validateLengthField, validateNumericString, validateHex).
 * Each alerts, puts the focus back on the field and returns false when the value does not pass.
 */
public final class ValidateIntegerScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      JspWriter out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      out.println("<SCRIPT language=\"JavaScript\">");
      out.println("function vis_refuse(field, msg) { alert(msg); try { field.focus(); field.select(); } catch (e) {} return false; }");
      out.println("function vis_int(field, min, max, re, msg) {");
      out.println("   var v = field.value.replace(/^\\s+|\\s+$/g, '');");
      out.println("   if (v.length == 0) return vis_refuse(field, \"" + JSPConduit.toScript(c.string("Widgets.enterValue")) + "\");");
      out.println("   if (!re.test(v)) return vis_refuse(field, msg);");
      out.println("   var n = parseInt(v, 10);");
      out.println("   if (n < min || n > max) return vis_refuse(field, \"" + JSPConduit.toScript(c.string("Widgets.integerOutOfBounds")) + " (\" + min + \" - \" + max + \")\");");
      out.println("   field.value = v; return true;");
      out.println("}");
      out.println("function validateIntegerField(field, min, max) { return vis_int(field, min, max, /^[-+]?\\d+$/, \"" + JSPConduit.toScript(c.string("Widgets.invalidInteger")) + "\"); }");
      out.println("function validateWholeIntegerField(field, min, max) { return vis_int(field, min, max, /^\\d+$/, \"" + JSPConduit.toScript(c.string("Widgets.mustBeWholeNumber")) + "\"); }");
      out.println("function validateLengthField(field, min, max) {");
      out.println("   var n = field.value.length;");
      out.println("   if (n < min || n > max) return vis_refuse(field, \"" + JSPConduit.toScript(c.string("Widgets.invalidLengthOfString")) + " (\" + min + \" - \" + max + \")\");");
      out.println("   return true;");
      out.println("}");
      out.println("function validateNumericString(field, msg) { return /^\\d*$/.test(field.value) ? true : vis_refuse(field, msg); }");
      out.println("function validateHex(field, msg) { return /^[0-9a-fA-F]*$/.test(field.value) ? true : vis_refuse(field, msg || \"" + JSPConduit.toScript(c.string("Widgets.invalidHexNumber")) + "\"); }");
      out.println("</SCRIPT>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
