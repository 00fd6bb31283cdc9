package com.novell.java.security;

/**
 * Replacement for outside code (the directory client library, security part): thrown when a login fails.
 */
public class LoginException extends Exception {
    public LoginException(String s) { super(s); }
}
