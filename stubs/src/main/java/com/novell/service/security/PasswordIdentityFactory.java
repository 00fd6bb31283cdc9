package com.novell.service.security;

/**
 * Replacement for outside code (the directory client library, security part):  makes the password form of an identity.
 */
public interface PasswordIdentityFactory {
    public PasswordIdentity getPasswordIdentityInstance();
}
