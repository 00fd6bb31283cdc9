package com.novell.java.lang;

/**
 * Replacement for outside code (the file server's client library) used by the installer: an exception that wraps the one that caused it.
 */
public interface HasRootCause {

    public Throwable getRootCause();
}
