/*
 * Writes a read-only page: MainForm with the book's hidden fields, an optional message paragraph
 * and a two-row table. Every conduit value passes through toDisplay before it reaches the HTML.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/ViewCRLsPage.jsp, the page "Certificate revocation lists" (PKI.ViewCRLsPage) of a CRL
 * distribution point's book: the CRL configuration in use (PKI.DefaultCRL) and the version of the server that hosts
 * the organizational CA (PKI.Version), as the page class publishes them, and the page class's error, if any; the
 * book's hidden fields come from dev/BookVars_inc.
 */
public final class ViewCRLsPage_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("PKIResources");
    // This include is written before the opening HTML tag, so anything it outputs comes first in
    // the response.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
    out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(c.string("PKI.Page.ViewCRLsPage")) + "</TITLE>\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
    out.write("</HEAD>\n<BODY>\n<FORM name=\"MainForm\" method=\"POST\" action=\"webacc\">\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
    // The message paragraph depends on MsgBody alone: a title without a body shows nothing, while
    // a body without a title shows an empty bold line.
    if (c.var("GeneralMsg.MsgBody").length() > 0)
      out.write("<P class=\"mediumtext\"><B>" + JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")) + "</B><BR>"
        + JSPConduit.toDisplay(c.var("GeneralMsg.MsgBody")) + "</P>\n");
    // An empty PKI.DefaultCRL shows the PKI.ViewCRLsPage.None string instead of a blank cell;
    // PKI.Version is shown as it is, even when empty.
    String inUse = c.var("PKI.DefaultCRL");
    out.write("<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n"
      + "<TR class=\"mediumtext\"><TD nowrap>" + JSPConduit.toDisplay(c.string("PKI.ViewCRLsPage.InUse.Label")) + "</TD><TD>"
      + JSPConduit.toDisplay(inUse.length() > 0 ? inUse : c.string("PKI.ViewCRLsPage.None")) + "</TD></TR>\n"
      + "<TR class=\"mediumtext\"><TD nowrap>" + JSPConduit.toDisplay(c.string("PKI.ViewCRLsPage.Version.Label")) + "</TD><TD>"
      + JSPConduit.toDisplay(c.var("PKI.Version")) + "</TD></TR>\n"
      + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
