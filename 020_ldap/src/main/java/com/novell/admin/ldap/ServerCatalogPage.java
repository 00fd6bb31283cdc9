package com.novell.admin.ldap;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class ServerCatalogPage extends LDAPPropertyBookPage implements RuntimePlugin {
    
    /**
     * Signal the beginning of a task
     *
     * @param taskCtxt - TaskContext associated with this execution of the
     * <code>Task</code>
     * @param reqProps - <code>Properties</code> object which is supplied by
     * the framework upon initial execution of the <code>Task</code>.  Can be
     * used by the <code>Task</code> to persist data between invocations.
     */
    public void show(TaskContext taskCtxt,
                     Properties reqProps)
    throws PageException {
        super.show(taskCtxt, reqProps);
    }
    
    /**
     * Save the catalog/catalog attributes properties
     */
    public void save(TaskContext taskCtxt, Properties reqProps) throws PageException {
        super.save(taskCtxt, reqProps);
    }
    
    /**
     * Function which returns whether or not this runtime plugin should be shown
     * based on criteria
     *
     */
    public boolean shouldShow(NSObject nsObject, TaskContext taskContext) {
        // This compares against OLD_LDAP_VERSION with the flag true, unlike the referrals page.
        int version = Version.compareObjectVersions(nsObject, eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                                                              "LDAPConstants.Version.OLD_LDAP_VERSION",
                                                                                              taskContext),
                                                    true);
                                                    
        // Results 1 and 2 hide the catalog page; every other result shows it.
        if (version == 1 || version == 2) {
            return false;
        }
        else {
            return true;
        }
    }
}
