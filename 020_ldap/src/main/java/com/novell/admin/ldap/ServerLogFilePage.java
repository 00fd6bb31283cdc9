package com.novell.admin.ldap;

import com.novell.admin.ns.NSObject;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

public class ServerLogFilePage extends LDAPPropertyBookPage implements RuntimePlugin {
    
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
     * Save the Log properties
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
        int version = Version.compareObjectVersions(nsObject, eMFrameUtils.getLocalizedString("templates.LDAPResources",
                                                                                              "LDAPConstants.Version.OLD_LDAP_VERSION",
                                                                                              taskContext),
                                                    true);
                                                    
        // Like the catalog page, results 1 and 2 hide the log file page.
        if (version == 1 || version == 2) {
            return false;
        }
        else {
            return true;
        }
    }
}
