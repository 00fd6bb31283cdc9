/*
 * Writes a small form whose script, not a server round trip, opens the entered user's property
 * book by pointing window.location at a fw.ModifyObject request.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/ViewUserCertificates.jsp, the page of PKI.ViewUserCertificates: the user whose certificates are
 * shown (PKI.ViewUserCertificates.Target when the task names one) opens in the user's property book on its
 * certificates page (PKI.UserCertificatesPage). An empty name is refused with PKI.ViewUserCertificates.NoUser.
 */
public final class ViewUserCertificates_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("PKIResources");
    // Escaped once here and used both in TITLE and in the H3 heading.
    String title = JSPConduit.toDisplay(c.string("PKI.Task.ViewUserCertificates"));
    // The name goes through encodeURIComponent so that spaces or ampersands stay inside
    // targetNames. The prefilled value and the button label use toTag for the attribute context.
    // Pressing Enter runs doView too, and the onsubmit's return false keeps the form itself from
    // being sent.
    out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE>\n<SCRIPT language=\"JavaScript\">\n"
      + "function doView()\n{\n\tvar user = document.ViewForm.user.value;\n"
      + "\tif (user.length == 0) { alert(\"" + js(c, "PKI.ViewUserCertificates.NoUser") + "\"); return; }\n"
      + "\twindow.location = 'webacc?taskId=fw.ModifyObject&initialPageId=PKI.UserCertificatesPage&targetNames=' + encodeURIComponent(user);\n}\n"
      + "</SCRIPT></HEAD>\n<BODY>\n<H3>" + title + "</H3>\n"
      + "<FORM name=\"ViewForm\" onsubmit=\"doView(); return false;\">\n"
      + "<P>" + JSPConduit.toDisplay(c.string("PKI.ViewUserCertificates.User.Label"))
      + " <INPUT type=\"text\" name=\"user\" size=\"40\" value=\"" + JSPConduit.toTag(c.var("PKI.ViewUserCertificates.Target")) + "\"></P>\n"
      + "<P><INPUT type=\"button\" name=\"view\" value=\"" + JSPConduit.toTag(c.string("PKI.ViewUserCertificates.View")) + "\" onclick=\"doView()\"></P>\n"
      + "</FORM>\n</BODY>\n</HTML>\n");
  }
}
