/*
 * Wraps an inline hasString and the included PKI/WizUtil_js.jsp in one SCRIPT element, itself
 * inside an HTML comment.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for PKI/WizCommonScripts_inc.jsp: the wizard's script helpers (PKI/WizUtil_js.jsp and hasString). */
public final class WizCommonScripts_005finc_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<SCRIPT language=\"JavaScript\">\n<!--\nfunction hasString(sValue)\n{\n\treturn( (null != sValue) && (0 < String( sValue ).length) );\n}\n");
    // Written between the two out.write calls, the included script lands inside the SCRIPT
    // element; the include flushes earlier output first.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizUtil_js.jsp"), out, true);
    out.write("\n//-->\n</SCRIPT>\n");
  }
}
