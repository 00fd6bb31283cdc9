/*
 * A subclass of InstallRuntimeException, so it needs no throws clause and passes through handlers
 * of that type.
 */
package com.novell.application.install.util;

/**
 * Unchecked: the install run is cancelled (by the user or by a check that needs a restart).
 */
public class InstallRuntimeCancelException extends InstallRuntimeException {

    public InstallRuntimeCancelException() {
        super();
    }

    public InstallRuntimeCancelException(String msg) {
        super(msg);
    }
}
