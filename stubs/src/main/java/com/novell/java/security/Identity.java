package com.novell.java.security;

/**
 * Replacement for outside code (the directory client library, security part):  an identity in the directory.
 */
public interface Identity {
    public String getName();
}
