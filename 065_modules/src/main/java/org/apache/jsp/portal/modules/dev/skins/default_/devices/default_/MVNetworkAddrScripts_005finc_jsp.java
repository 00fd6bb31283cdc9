package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MVNetworkAddrScripts_inc.jsp, included in the HEAD of the pages with a network address list
 * (dev/MVNetworkAddr_inc.jsp): MVNetLoadList fills the list from the value list of the attribute
 * ("&lt;Network_Address&gt;&lt;value&gt;TCP: 192.0.2.1:524&lt;/value&gt;...&lt;/Network_Address&gt;"), MVNetGetEntriesAsXml gives
 * the list's addresses back as such a value list.
 */
public final class MVNetworkAddrScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static final String SCRIPT = "<script language=\"JavaScript\">\n"
    + "function MVNetLoadList(list, xml) {\n"
    + "  if (!list) return; list.options.length = 0;\n"
    + "  var m, re = /<value>([\\s\\S]*?)<\\/value>/g;\n"
    + "  while ((m = re.exec(String(xml))) != null) {\n"
    + "    var t = m[1].replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&quot;/g, '\"').replace(/&apos;/g, \"'\").replace(/&amp;/g, '&');\n"
    + "    if (t.length > 0) list.options[list.options.length] = new Option(t, t);\n"
    + "  }\n"
    + "}\n"
    + "function MVNetGetEntriesAsXml(list) {\n"
    + "  var s = '<values>';\n"
    + "  for (var i = 0; list && i < list.options.length; i++)\n"
    + "    s += '<value>' + list.options[i].value.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;') + '</value>';\n"
    + "  return s + '</values>';\n"
    + "}\n"
    + "</script>\n";

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      out.write(SCRIPT);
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
