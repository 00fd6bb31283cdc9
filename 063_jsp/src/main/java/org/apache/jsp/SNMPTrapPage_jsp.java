/*
 * Renders an HTML form with one table row per trap. It reads TrapCount and the Trap.N.* request
 * attributes, and it posts the fields trapNEOID, trapNNumber, trapNEnabled, trapNFailed and
 * trapNInterval, plus a hidden TrapCount. _jspService gets a page context, includes the shared
 * definitions and frame parts, then loops up to the count. html() escapes every value and label,
 * str() turns a missing attribute into an empty string, and count() turns that string into the
 * loop bound.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import org.apache.jasper.runtime.JspRuntimeLibrary;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for snmp/SNMPTrapPage.jsp, the traps page of an SNMP group's book (page snmp.SNMPTrapPage,
 * com.novell.admin.snmp.SNMPTrapPage): one row per trap of snmpTrapConfig from the page's result strings
 * (TrapCount, Trap.N.EOID/Number/IsEnabled/EnableOnFailure/TimeInterval/Description), posted back as the fields
 * the page's save reads (TrapCount, trapNEOID, trapNNumber, trapNEnabled, trapNFailed, trapNInterval).
 */
public final class SNMPTrapPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Nothing here ever assigns this field, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & first, so the entities added afterwards are not escaped again; for example a<b"c
   * becomes a&lt;b&quot;c. A null object gives an empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * An absent or empty attribute gives 0, so no trap rows are written. "3" gives 3, and any other
   * text throws NumberFormatException, which the catch block hands to the page context.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JspRuntimeLibrary.include(request, response, JSPConduit.getPath(request, "snmp/SNMPDefinitions_inc.jsp"), out, true);
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("<HTML>\n<HEAD>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The hidden TrapCount posts the same n back, so the save knows how many trapN field groups
      // to read.
      int n = count(request, "TrapCount");
      out.write("<INPUT type=hidden name=\"TrapCount\" value=\"" + n + "\">\n<TABLE>\n"
          + "<TR><TD class=\"tablesubhead1\" colspan=\"4\">" + html(c.string("snmpSnapin.TrapsTitle")) + "</TD></TR>\n"
          + "<TR class=\"mediumtext\"><TD>" + html(c.string("snmpSnapin.Trap")) + "</TD><TD>" + html(c.string("snmpSnapin.TrapEnabled"))
          + "</TD><TD>" + html(c.string("snmpSnapin.TrapFailed")) + "</TD><TD>" + html(c.string("snmpSnapin.TrapInterval")) + "</TD></TR>\n");
      // For i = 2 the attributes read are Trap.2.* and the fields written are trap2*, so the two
      // naming schemes line up by index.
      for (int i = 0; i < n; i++) {
        String t = "Trap." + i + ".";
        String f = "trap" + i;
        // Only the exact string "0" leaves a checkbox unchecked; a missing IsEnabled or
        // EnableOnFailure reads as "" and so is checked. EOID and Number travel as hidden fields
        // next to the description.
        out.write("<TR class=\"mediumtext\"><TD>" + html(str(request, t + "Description"))
            + "<INPUT type=hidden name=\"" + f + "EOID\" value=\"" + html(str(request, t + "EOID")) + "\">"
            + "<INPUT type=hidden name=\"" + f + "Number\" value=\"" + html(str(request, t + "Number")) + "\"></TD>"
            + "<TD><INPUT type=checkbox name=\"" + f + "Enabled\"" + ("0".equals(str(request, t + "IsEnabled")) ? "" : " checked") + "></TD>"
            + "<TD><INPUT type=checkbox name=\"" + f + "Failed\"" + ("0".equals(str(request, t + "EnableOnFailure")) ? "" : " checked") + "></TD>"
            + "<TD><INPUT type=text name=\"" + f + "Interval\" size=6 value=\"" + html(str(request, t + "TimeInterval")) + "\"> "
            + html(c.string("snmpSnapin.Seconds")) + "</TD></TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. For any other failure the buffered
      // partial output is dropped before handlePageException runs, and finally always returns the
      // context to the factory.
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
