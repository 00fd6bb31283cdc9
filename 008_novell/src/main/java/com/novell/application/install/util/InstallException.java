/*
 * Keeps the cause twice: in the standard Throwable cause and in field e, which getException
 * returns. The no-argument and message-only constructors leave e null.
 */
package com.novell.application.install.util;

/**
 * Base of the installer's checked exceptions. When built from another throwable, that one is kept
 * in e and its message becomes this one's.
 */
public class InstallException extends Exception {

    protected Throwable e = null;

    public InstallException() {
        super();
    }

    public InstallException(String msg) {
        super(msg);
    }

    public InstallException(Throwable e) {
        super(e == null ? null : e.getMessage(), e);
        this.e = e;
    }

    public InstallException(String msg, Throwable e) {
        super(msg, e);
        this.e = e;
    }

    public Throwable getException() {
        return e;
    }
}
