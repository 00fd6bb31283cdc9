/*
 * Background job that checks whether the NCS product recorded on owner.ncsServerName is at or
 * above the required version. It reads the "NWCS" entry from the product database and copies its
 * version (as bytes and as a trimmed string) into the installer. It sets owner.correctNCSVersion
 * to true only when the version passes the check. Failing to open the database, a failed lookup,
 * or a version that is too old all set that flag to false.
 */
package com.novell.application.install.cluster;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.PleaseWaitAction;

class SelectClusterDialog$2$MyPleaseWait extends PleaseWaitAction
{
    private final SelectClusterDialog owner;
    SelectClusterDialog$2$MyPleaseWait( SelectClusterDialog owner )
    {
        super();
        this.owner = owner;
    }
    public void action() throws Exception
    {
        //Check to see if we have the right version of NCS
        NInPDB ncsPdb = new NInPDB(owner.ncsServerName);
        // A nonzero return means the database could not be opened. In that case nothing was
        // opened, so close is not called on this path.
        if (ncsPdb.open() != 0)
        {
            System.out.println("Error opening products.dat file to read NCS version");
            owner.correctNCSVersion = false;
        }
        else
        {
            int ret = ncsPdb.getProductInfo("NWCS");
            if (ret == 0)
            {
                owner.installer.productVersion = ncsPdb.getProductVersion();
                owner.installer.productVersionString = ncsPdb.getStringProductVersion().trim();
                System.out.println("NCS Version: "+ owner.installer.productVersionString);
                // Compares elements 0, 2 and 4 in order against 49, 54 and 48, with the earlier
                // element deciding first. For example, {49,_,54,_,48} passes, {49,_,54,_,47}
                // fails, and {50,...} passes whatever the later elements are.
                if ((owner.installer.productVersion[0] > 49)
                        || ((owner.installer.productVersion[0] == 49)
                            && ((owner.installer.productVersion[2] > 54)
                                || ((owner.installer.productVersion[2] == 54)
                                    && (owner.installer.productVersion[4] >= 48))))) // 1.54.0.0
                {
                    owner.correctNCSVersion = true;
                    // Closes the database before the early return, because this path skips the
                    // close at the end of the method.
                    ncsPdb.close();
                    return;
                }
                System.out.println("Wrong NCS version");
                owner.correctNCSVersion = false;
            }
            else
            {
                System.out.println("getProductInfo failed code = "
                        + Integer.toHexString(ret));
                owner.correctNCSVersion = false;
            }

            // Reached after a failed lookup or a version that is too old, so the database opened
            // above is closed on every path except the early return.
            ncsPdb.close();
        }
    }
}
