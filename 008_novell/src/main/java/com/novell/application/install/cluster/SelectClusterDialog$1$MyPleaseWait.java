/*
 * Background job that runs the owner's validateAuthentication and keeps its result.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;

class SelectClusterDialog$1$MyPleaseWait extends PleaseWaitAction
{
    /**
     * The result of validateAuthentication, set when action() has run.
     */
    boolean retVal;
    private final SelectClusterDialog owner;

    SelectClusterDialog$1$MyPleaseWait( SelectClusterDialog owner )
    {
        this.owner = owner;
    }


    public void action() throws Exception
    {
        retVal = owner.validateAuthentication();
    }
}
