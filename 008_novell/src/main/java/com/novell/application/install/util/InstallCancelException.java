/*
 * InstallException subtype with a message, thrown by DiskPrompter when media prompting is
 * cancelled.
 */
package com.novell.application.install.util;

public class InstallCancelException extends InstallException {

    // Constructors //
    public InstallCancelException(String msg) {
        super(msg);
    }
}
