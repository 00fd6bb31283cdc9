/*
 * Renders the Referrals page through SettingsPage.render with three integer settings, and adds a
 * secureChain checkbox in the extra slot.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for ldap/ReferralsPage.jsp, the Referrals page of an LDAP group's property book (merge-template ldap.ReferralsPage,
 * com.novell.admin.ldap.ReferralsPage): the referral settings, and the check box secureChain, which the page class's
 * save writes to ldapChainSecureRequired (on = true, absent = false).
 */
public final class ReferralsPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // The attribute array alternates between a name and its type, here all "i". The box is
    // pre-checked when ldapChainSecureRequired reads "true" in any case. An unticked box is not
    // posted at all. The label bundle here is looked up without the request's locale.
    SettingsPage.render(this, request, response, new String[] {
        "LDAP:searchReferralUsage", "i", "ldapOtherReferralUsage", "i", "ldapDefaultReferralBehavior", "i" }, "<P><INPUT type=checkbox name=\"secureChain\"" + ("true".equalsIgnoreCase(SettingsPage.value(request, "ldapChainSecureRequired")) ? " checked" : "") + "> "
        + SettingsPage.html(java.util.ResourceBundle.getBundle("templates.LDAPResources").getString("LDAP.Label.SecureChain")) + "</P>\n");
  }
}
