/*
 * Message-only subclass of InstallException; getException returns null for it.
 */
package com.novell.application.install.util;

/**
 * Thrown when a required parameter is missing.
 */
public class InstallParameterException extends InstallException {

    public InstallParameterException(String msg) {
        super(msg);
    }
}
