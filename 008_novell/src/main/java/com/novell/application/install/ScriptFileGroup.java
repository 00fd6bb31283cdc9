/*
 * Installs a script-based file group: the inherited FileGroup add runs first, and only when it
 * returns 1 is the archive parsed as an ILS script against the install destination. The parser's
 * result then becomes the add result. Removal does no custom work. Validation adds a required
 * archive-name check on top of the inherited one.
 */
package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * <p/>
 * <p>Title: Install Script File Group</p>
 * <p>Description: A ScriptFileGroup object is an InstallObject tree leaf node (InstallObjectItem)
 * that will contain information necessary to install Application installers.  These installers are
 * script based and utilize ILS scripting</p>
 */
public class ScriptFileGroup
    extends FileGroup
        implements Serializable {
    static final long serialVersionUID = -8702762135781130442L;

    public int nodeAddCustom(InstallLocationProxy install) throws InstallException {

        // Initialize the FileGroup reference
        initialize();

        // Execute the regular FileGroup add
        int retVal = super.nodeAddCustom(install);

        String midStr = "************ Entering ScriptFileGroup: " + getArchiveName() + "************";
        System.out.println(midStr);

        // parseResult stays 0 unless the inherited add returns 1, so an inherited result of 0 or 2
        // makes this method return 0 without parsing.
        int parseResult = 0;
        if (retVal == 1) {

            // Set up the ILS scripting parameters
            InstallLocationProxy archiveFileLocProxy = getSourceLocation(true);
            // The archive proxy is switched to source mode, clearing destination, before its
            // FileLocation is read, so the parser receives the archive's source path.
            if (!archiveFileLocProxy.source()) {
                archiveFileLocProxy.unSetDestination();
                archiveFileLocProxy.setSource();
            }
            FileLocation archiveFileLoc = archiveFileLocProxy.getFileLocation();
            FileLocation destFileLoc = install.getFileLocation();
            // The retry prompter is stored in the object's field and passed to the parser together
            // with the driver's shared status object.
            retryPrompter = Driver.getRetryPrompter();
            InstallStatus statusObj = Driver.getInstance().getStatus();

            // Parse the ILS archive
            IlsScriptParser scriptParser = null;
            // Any exception while constructing the parser is printed and reported as result 1, and
            // parse is never called.
            try {
                scriptParser = new IlsScriptParser(archiveFileLoc, destFileLoc, getArchiveName(), retryPrompter, statusObj);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Could not instantiate IlsScriptParser object.");

                String errStr = "************ Leaving (ERROR: IlsSpError) ScriptFileGroup: " + getArchiveName() + "************";
                System.out.println(errStr);

                // Exception occured during parser instantiation.
                return 1;
            }
            if (scriptParser == null) {

                System.out.println("Could not instantiate IlsScriptParser object.");

                String errStr = "************ Leaving (ERROR: IlsSpEmpty) ScriptFileGroup: " + getArchiveName() + "************";
                System.out.println(errStr);

                return 1;
            }

            parseResult = scriptParser.parse();
        }

        String endStr = "************ Leaving ScriptFileGroup: " + getArchiveName() + "************";
        System.out.println(endStr);

        return parseResult;

    }

    /**
     * No custom removal step exists for script groups; this always reports 0.
     */
    public int nodeRemoveCustom(InstallLocationProxy install) throws InstallException {

        int retVal = 0;

        return retVal;

    }

    public boolean dbValidate(InstallLog log) {
        // creationFailed is true while the item is valid; a null or empty archive name logs at
        // level 3 and forces false even if the inherited check passed.
        boolean creationFailed = super.dbValidate(log);
        if (this.getArchiveName() == null || this.getArchiveName().equals("")) {
            processLog(log, "FileGroup.NoArchiveFileName", 3);
            creationFailed = false;
        }
        return creationFailed;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException, ProfileException {

        // Restores the serialized fields with default deserialization only.
        in.defaultReadObject();
    }
}
