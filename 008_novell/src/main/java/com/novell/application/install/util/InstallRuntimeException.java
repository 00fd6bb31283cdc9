/*
 * Unchecked counterpart of InstallException. The Throwable constructor keeps the cause both as the
 * standard cause and in field e, and takes over its message.
 */
package com.novell.application.install.util;

/**
 * Unchecked failure of the install run; Driver.abortError reports it and ends the install.
 */
public class InstallRuntimeException extends RuntimeException {

    protected Throwable e = null;

    public InstallRuntimeException() {
        super();
    }

    public InstallRuntimeException(String msg) {
        super(msg);
    }

    public InstallRuntimeException(Throwable e) {
        super(e == null ? null : e.getMessage(), e);
        this.e = e;
    }
}
