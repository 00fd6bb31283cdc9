/*
 * Task record type adding no fields; both constructors defer to RBSObjectData, forwarding all five
 * values unchanged.
 */
package com.novell.emframe.fw;

public class TaskData extends RBSObjectData {
    public TaskData() {
    }

    public TaskData( String taskFDN, String taskDisplayName, String initialVersion, String expiredVersion, String moduleDisplayName ) {
        super( taskFDN, taskDisplayName, initialVersion, expiredVersion, moduleDisplayName );
    }
}
