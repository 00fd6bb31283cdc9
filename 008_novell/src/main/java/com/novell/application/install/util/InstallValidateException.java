/*
 * Message-only InstallException subclass; it never carries a cause.
 */
package com.novell.application.install.util;

/**
 * Thrown when a path or file fails validation.
 */
public class InstallValidateException extends InstallException {

    public InstallValidateException(String msg) {
        super(msg);
    }
}
