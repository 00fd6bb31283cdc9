/*
 * Turns credential bytes into their stored form and back, using a key taken from the portal
 * session or one given directly. The methods return nothing, so any result can only come back
 * through the array they are given. Both the session forms and the key forms come as
 * encrypt/decrypt pairs.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.sessionManager.PortalSession;

/**
 * Encrypts and decrypts the credentials kept in the secret store, with a key of the session or a given one; XORCrypt implements it.
 */
public interface CryptSS
{
    public void encryptCredentials(PortalSession session,byte[] data);
    public void decryptCredentials(PortalSession session, byte[] data);
    public void encryptCredentials(Object key, byte[] data);
    public void decryptCredentials(Object key, byte[] data);
    public void insertPass(PortalSession session, String key);
}
