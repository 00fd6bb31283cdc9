/*
 * A property-book page for referral settings whose visibility depends on a version comparison
 * against a localized constant. Saving lets the base page save first, then writes the
 * "secureChain" checkbox to ldapChainSecureRequired as a boolean. A write failure turns into a
 * PageException.
 */
package com.novell.admin.ldap;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ReferralsPage extends LDAPPropertyBookPage implements RuntimePlugin {
    /**
     * Function which returns whether or not this book page should be shown based on criteria
     * specific to this page.
     *
     */
    public boolean shouldShow(NSObject nsObject, TaskContext taskContext)
    {
        // Compares the object's version with the localized FALCON_LDAP_VERSION string; the page
        // shows only for results 1 or 2.
        int version = Version.compareObjectVersions(nsObject, eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                                                              "LDAPConstants.Version.FALCON_LDAP_VERSION",
                                                                                              taskContext),
                                                    false);
                                                    
        if (version == 2 || version == 1)
            return true;
        else
            return false;
    }
    
    public void show(TaskContext taskContext,
                     Properties requestData)
    throws PageException {
        
        super.show(taskContext, requestData);
    }
    
    /**
     * Save the referrals properties
     */
    public void save(TaskContext taskContext, Properties requestData) throws PageException  {
        super.save(taskContext, requestData);
        NSObject minObject = getDirPropertyBook().getNSObject();
        
        HttpServletRequest req = (HttpServletRequest) taskContext.getHttpServletRequest();
        String secureChain = req.getParameter("secureChain");
        String attr = "ldapChainSecureRequired";
        // Defaults to false, so an unchecked box, which browsers leave out of the submitted form,
        // clears the setting.
        boolean bool = false;
        // Write the secure chain setting in memory
        if (secureChain != null && secureChain.equalsIgnoreCase("on")) {
            bool = true;
        }
        try {
            // Runs after super.save, so the base page's attributes are already handled when this
            // write is attempted.
            LDAPUtil.ndsWriteBoolean(minObject, attr, bool);
        }
        catch (SPIException e) {
            // A write failure is logged and reported to the caller as a page error.
            System.out.println("Unable to write secure chain: " + e.toString());
            // Wraps the failure in a PageException so the framework reports a page error instead
            // of continuing.
            throw new PageException("Unable to write secure chain", e.toString());
        }
    }
    
}
