package com.novell.emframe.authDev;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.RoleList;
import com.novell.emframe.fw.util.infos.RoleInfo;

/**
 * Lets authenticators add and clear entries in the role list held by id.
 */
public class AuthRoleList extends RoleList {
    /**
     * Add specified role to this role list.
     *
     * @param roleInfo {@link RoleInfo} Info for role to add.
     */
    public void add(RoleInfo roleInfo) {
        addRoleInfo(roleInfo);
    }

    /**
     * Clear roles and tasks.
     *
     * @param context {@link MContext}
     */
    public void clear(MContext context) {
        // Both maps are emptied together so that no task stays reachable after its role is gone;
        // the context argument is not used.
        getRolesById().clear();
        getAllTasksById().clear();
    }
}
