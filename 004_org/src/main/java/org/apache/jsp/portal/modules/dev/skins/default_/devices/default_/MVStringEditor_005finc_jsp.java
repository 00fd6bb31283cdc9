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
 * its settings into the request as MVStringEditor_*). It lists the values of the page's hidden field
 * eDir$target$ATTR (editor name "_ATTR", value "&lt;ATTR&gt;&lt;value&gt;v&lt;/value&gt;...&lt;/ATTR&gt;") and, unless read-only,
 * offers a text field whose value replaces them in that hidden field.
 */
public final class MVStringEditor_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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

      String name = String.valueOf(request.getAttribute("MVStringEditor_name"));
      String attr = name.startsWith("_") ? name.substring(1) : name;
      String field = "eDir$target$" + attr;
      Object xml = request.getAttribute(field);
      java.util.List values = new java.util.ArrayList();
      if (xml != null) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<value>(.*?)</value>", java.util.regex.Pattern.DOTALL).matcher(xml.toString());
        while (m.find()) values.add(m.group(1));
      }
      Object size = request.getAttribute("MVStringEditor_size");
      boolean readonly = "true".equals(String.valueOf(request.getAttribute("MVStringEditor_readonly")));
      out.write("<select name=\"" + esc(name) + "\" size=\"" + (size != null ? esc(size.toString()) : "3") + "\">");
      for (int i = 0; i < values.size(); i++)
        out.write("<option>" + values.get(i) + "</option>");
      out.write("</select>");
      if (!readonly)
        out.write(" <input type=\"text\" name=\"" + esc(name) + "_new\" onchange=\"var f=this.form.elements['" + esc(field)
                  + "']; if(f) f.value='\\x3c" + esc(attr) + ">\\x3cvalue>'+this.value.replace(/&/g,'&amp;amp;').replace(/\\x3c/g,'&amp;lt;')"
                  + "+'\\x3c/value>\\x3c/" + esc(attr) + ">';\">");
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
