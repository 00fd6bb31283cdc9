/*
 * Moves the admin database file from its current name to its original name, replacing any file
 * already there. It reports whether the rename succeeded.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.server.ApplianceInstallPackageManager;

import java.io.File;

/**
 * Soft chip settings: the admin server's installation database.
 */
public class TAPSettings_SoftChip
{
    /**
     * Takes the soft chip database out of use: the admin server goes back to the original
     * installation database (sc_db.zip is renamed back to install.zip).
     */
    public static boolean revertAdminDBFile()
    {
        // Both names are stored with backslashes; these are replaced with the platform's separator
        // before the files are opened.
        File fCurrent = new File(ApplianceInstallPackageManager.ADMIN_DB_NAME.replace('\\', File.separatorChar));
        File fOriginal = new File(ApplianceInstallPackageManager.ADMIN_DB_NAME_O.replace('\\', File.separatorChar));
        // With no current file, nothing is touched and false is returned.
        if (!fCurrent.exists())
            return false;
        // The existing original file is deleted first, because File.renameTo can fail when the
        // target exists on some platforms.
        if (fOriginal.exists())
            fOriginal.delete();
        // A failed rename is logged and answers false, and the old original file is already
        // deleted by then.
        boolean bDone = fCurrent.renameTo(fOriginal);
        if (!bDone)
            DEBUG.snoop("Unable to revert " + fCurrent + " to " + fOriginal);
        return bDone;
    }
}
