/*
 * Message-only InstallException subclass, so its getException always returns null.
 */
package com.novell.application.install.util;

/**
 * Thrown when a qualifier or description cannot be parsed.
 */
public class InstallParseException extends InstallException {

    public InstallParseException(String msg) {
        super(msg);
    }
}
