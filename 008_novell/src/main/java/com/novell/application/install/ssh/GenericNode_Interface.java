package com.novell.application.install.ssh;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

/**
 * GenericNode_Interface.java
 *
 * An interface for the generic node implementation, so it can be identified
 * with instanceof.
 */

interface GenericNode_Interface {

    /**
     * Declared to throw InstallException, so callers must handle failure when the file location
     * cannot be resolved.
     */
    FileLocation GetFileLoc() throws InstallException;

    void KeepConfigSettings(boolean setting);

    boolean GetKeepSettings();

    String GetTheDestLoc();

    /**
     * Like GetFileLoc, this can throw InstallException; callers need a handler around it.
     */
    String myGetLocationString() throws InstallException;

    /**
     * Determines whether the configuration template is for SUSE or Cobra.
     *
     * @return A boolean as to whether we are preparing for Cobra.
     */
    boolean IsCobra();
}
