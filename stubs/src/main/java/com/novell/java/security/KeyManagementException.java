package com.novell.java.security;

/**
 * Replacement for outside code (the directory client library, security part): thrown when the keys of an identity cannot be handled.
 */
public class KeyManagementException extends Exception {
    public KeyManagementException(String s) { super(s); }
}
