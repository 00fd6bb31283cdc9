/*
 * Subclass of InstallCancelException, so handlers catching that type also catch this one.
 */
package com.novell.application.install.util;

/**
 * Thrown when the user declines a media change; Driver skips the product that needed it.
 */
public class InstallMediaCancelException extends InstallCancelException {

    public InstallMediaCancelException(String msg) {
        super(msg);
    }
}
