/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package com.novell.application.install;

/**
 * Thrown when a profile (product database) cannot be opened, read or written.
 */
public class ProfileException extends Exception {

    public ProfileException() {
        super();
    }

    public ProfileException(String msg) {
        super(msg);
    }

    /**
     * A null cause leaves the message null; otherwise the cause's toString, class name included,
     * becomes the message.
     */
    public ProfileException(Throwable e) {
        super(e == null ? null : e.toString(), e);
    }
}
