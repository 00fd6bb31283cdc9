package com.novell.service.security;

/**
 * Replacement for outside code (the directory client library, security part):  an identity proven by a password.
 */
public interface PasswordIdentity extends com.novell.java.security.Identity {
    public void setPassword(Password p);
    public Password getPassword();
}
