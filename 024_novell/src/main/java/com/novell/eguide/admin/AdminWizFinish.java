/*
 * Writes the wizard's final page: a titled ConfigDetail section with a localized description and
 * two buttons, Prev going back into AdminWizard and Finished. Sections are opened and closed in
 * nested order so the XML stays balanced.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AdminWizFinish 
    extends AdminBaseCommand 
    implements AdminConstants {

  public void execute(DirectoryGroup dirGroup,
                             Hashtable hParams,
                             HttpServletRequest request) throws Exception {
    super.execute(dirGroup, hParams, request);
    openXMLSectionHeader("ConfigDetail");
    addLocXMLKeyPair("Title.Label", "Admin.WizFinish.Title");
    openXMLSectionHeader("EditSection");
    
    addLocXMLKeyPair("Description", "Admin.WizFinish.Desc");
    openXMLSectionHeader("Buttons");
    addXMLOtherButton(m_servletUtil.getLocString(hParams, "Admin.Previous.Label"),
                          "<![CDATA[com.novell.eguide.admin.AdminWizard&PageName=AdminWizFinish]]>", "Prev");
    // Finished leaves the wizard, going to AdminForm in place of another wizard step.
    addXMLSubmitButton("Admin.Finished.Label",
                           "<![CDATA[com.novell.eguide.admin.AdminForm]]>", "Finished");
    closeXMLSectionHeader("Buttons");
    closeXMLSectionHeader("EditSection");
    closeXMLSectionHeader("ConfigDetail");
  }

  public String getFileName() {
    return ("adminconfigdetail");
  }
}
