/*
 * Renders a read-only HTML page: a title, the shared page scripts, a MainForm with the book's
 * hidden fields, then a two-column table built by row from whichever object variables the conduit
 * defines. isPageValid always returns true, so this page never holds the book on it.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/ObjectIdPage.jsp, the General page (PKI.ObjectIdPage) of the book of a certificate authority or a
 * server certificate object: the object's name and class, and its host server (for a certificate object also the
 * key pair's name), as the page class publishes them; the book's hidden fields come from dev/BookVars_inc.
 */
public final class ObjectIdPage_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Selects the PKI table before any c.string lookup, the title's included.
    c.stringTable("PKIResources");
    out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(c.string("PKI.Page.ObjectIdPage")) + "</TITLE>\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
    out.write("<SCRIPT language=\"JavaScript\">\nfunction isPageValid()\n{\n\treturn true;\n}\n</SCRIPT>\n</HEAD>\n<BODY>\n"
      + "<FORM name=\"MainForm\" method=\"POST\" action=\"webacc\">\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
    out.write("<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n");
    row(c, out, "PKI.ObjectIdPage.ObjectName.Label", "PKI.Object.DN");
    row(c, out, "PKI.ObjectIdPage.ClassName.Label", "PKI.Class.Name");
    // The host server row prefers PKI.Certificate.Server.DN when it is defined and falls back to
    // PKI.Host.Server.DN, which row in turn leaves out if that is undefined too.
    row(c, out, "PKI.ObjectIdPage.HostServer.Label", c.def("PKI.Certificate.Server.DN") ? "PKI.Certificate.Server.DN" : "PKI.Host.Server.DN");
    row(c, out, "PKI.ObjectIdPage.KeyPairName.Label", "PKI.KeyPair.Name");
    out.write("</TABLE>\n");
    // The additional text goes below the table only when the variable is defined, escaped for
    // display.
    if (c.def("PKI.Certificate.AdditionalInfo"))
      out.write("<P>" + JSPConduit.toDisplay(c.var("PKI.Certificate.AdditionalInfo")) + "</P>\n");
    out.write("</FORM>\n</BODY>\n</HTML>\n");
  }

  /**
   * Writes the row only when the variable is defined, so an object without a key pair name simply
   * has no such row; label and value are both escaped with toDisplay.
   */
  private static void row(JSPConduit c, JspWriter out, String label, String var) throws java.io.IOException {
    if (c.def(var))
      out.write("<TR class=\"mediumtext\"><TD nowrap>" + JSPConduit.toDisplay(c.string(label)) + "</TD><TD>"
        + JSPConduit.toDisplay(c.var(var)) + "</TD></TR>\n");
  }
}
