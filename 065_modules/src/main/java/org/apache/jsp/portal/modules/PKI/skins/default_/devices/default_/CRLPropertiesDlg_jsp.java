/*
 * Writes the pop-up dialog for one CRL distribution point and hands the entered values back to the
 * window that opened it, without posting them itself. The fields are filled from the conduit
 * variables distPtType, distPtAddress, distPtPort, distPtPath and distPtEdit; distPtEdit is kept
 * in the hidden Old field. doOk checks the input, calls opener.setDistPt and closes the window, so
 * the opener must define that function.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/CRLPropertiesDlg.jsp, the dialog of one CRL distribution point (merge PKI.CRLPropertiesDlg of the
 * task PKI.CRLPropertiesDlg, com.novell.admin.PKI.CRLPropertiesDlg). The certificate authority's "CRL configuration"
 * tab opens it for Add (no point) or Edit (the point in PKI.CRL.DistPt.Old, which the task splits into distPtType,
 * distPtAddress, distPtPort and distPtPath). OK hands type (LDAP or not), address, port, path and the edited point to
 * the tab's setDistPt and closes; the tab keeps the new point in place of the old one until OK or Apply.
 */
public final class CRLPropertiesDlg_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("PKIResources");
    // Only the exact lower-case value "ldap" selects LDAP. Anything else, including an empty
    // variable, leaves HTTP selected as the first option.
    boolean ldap = "ldap".equals(c.var("distPtType"));
    // Changing the type overwrites the port with 389 for LDAP or 80 for HTTP. doOk trims the
    // address and port, then rejects an empty address or a port that is not all digits: " 8080 "
    // passes as 8080, while "80a" or "" shows the alert. The type is passed as the string 'true'
    // or 'false', and the path is passed untrimmed. onSubmit returns false, so pressing Enter runs
    // doOk and sends no request to the server.
    out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(c.string("PKI.Task.CRLPropertiesDlg")) + "</TITLE>\n"
      + "<SCRIPT language=\"JavaScript\">\n"
      + "function setDefaultPort()\n{\n\tvar f = document.CRLPropertiesForm;\n"
      + "\tf.Port.value = (f.Type.value == 'true') ? '389' : '80';\n}\n"
      + "function doOk()\n{\n\tvar f = document.CRLPropertiesForm;\n"
      + "\tvar address = f.Address.value.replace(/^\\s+|\\s+$/g, ''), port = f.Port.value.replace(/^\\s+|\\s+$/g, '');\n"
      + "\tif (address == '' || !/^\\d+$/.test(port)) { alert(\"" + js(c, "PKI.ConfigureCRLPage.BadDistPt") + "\"); return; }\n"
      + "\topener.setDistPt(f.Type.value, address, port, f.Path.value, f.Old.value);\n\twindow.close();\n}\n"
      + "</SCRIPT>\n</HEAD>\n<BODY onLoad=\"document.CRLPropertiesForm.Address.focus()\">\n"
      + "<FORM name=\"CRLPropertiesForm\" onSubmit=\"doOk(); return false\">\n"
      + "<INPUT type=\"hidden\" name=\"Old\" value=\"" + JSPConduit.toTag(c.var("distPtEdit")) + "\">\n"
      + "<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n"
      + "<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.string("PKI.CRLPropertiesDlg.Type")) + "</TD><TD>"
      + "<SELECT name=\"Type\" onChange=\"setDefaultPort()\"><OPTION value=\"false\">HTTP</OPTION>"
      + "<OPTION value=\"true\"" + (ldap ? " selected" : "") + ">LDAP</OPTION></SELECT></TD></TR>\n"
      + "<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.DistPt.Address")) + "</TD><TD>"
      + "<INPUT type=\"text\" name=\"Address\" size=\"32\" value=\"" + JSPConduit.toTag(c.var("distPtAddress")) + "\"></TD></TR>\n"
      + "<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.DistPt.Port")) + "</TD><TD>"
      + "<INPUT type=\"text\" name=\"Port\" size=\"6\" value=\"" + JSPConduit.toTag(c.var("distPtPort")) + "\"></TD></TR>\n"
      + "<TR class=\"mediumtext\"><TD>" + JSPConduit.toDisplay(c.string("PKI.ConfigureCRLPage.DistPt.Path")) + "</TD><TD>/ "
      + "<INPUT type=\"text\" name=\"Path\" size=\"32\" value=\"" + JSPConduit.toTag(c.var("distPtPath")) + "\"></TD></TR>\n"
      + "</TABLE>\n<P><INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("PKI.Button.Ok.Alt")) + "\"> "
      + "<INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("PKI.Button.Cancel.Alt")) + "\" onClick=\"window.close()\"></P>\n"
      + "</FORM>\n</BODY>\n</HTML>\n");
  }
}
