/*
 * Defines the credential calls of the secret store provider. Most operations come in three
 * overloads: one for the current session, one adding a key, and one that works through a
 * PortalConnection on a named object. The PortalConnection overloads also declare
 * PortalDirectoryException. Per-gadget credentials are addressed by gadget ID and URL and passed
 * as Object, while shared secrets are named and typed as BasicCredentials.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;

/**
 * Keeps the credentials of the portal user (per gadget, per shared secret) in the secret store;
 * AuthenticationManager hands every credential call on to it. PortalSecretStoreImpl implements it.
 */
public interface AuthSSProvider
{
    public void initializeAuthMgr(PortalSession session, Object data, int authFlags) throws SSException;
    /**
     * Unlike initializeAuthMgr, logoutAuthMgr declares no exception, so a caller cannot be stopped
     * by a failure here.
     */
    public void logoutAuthMgr(PortalSession session);
    public Object getCredentials(PortalSession session, String gadgetID, String URL, Object key) throws SSException;
    public Object getCredentials(PortalSession session, String gadgetID, String URL) throws SSException;
    public Object getCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String URL, Object key) throws SSException, PortalDirectoryException;
    public BasicCredentials getSharedCredentials(PortalSession session, String secretName, String key) throws SSException;
    public BasicCredentials getSharedCredentials(PortalSession session, String secretName) throws SSException;
    public BasicCredentials getSharedCredentials(PortalConnection pc, String sObjectDN, String secretName, String key) throws SSException, PortalDirectoryException;
    public void setCredentials(PortalSession session, String gadgetID, String URL, Object credentials) throws SSException;
    public void setCredentials(PortalSession session, String gadgetID, String URL, Object credentials, Object key) throws SSException;
    public void setCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String URL, Object credentials, Object key) throws SSException, PortalDirectoryException;
    public void setSharedCredentials(PortalSession session, String secretName, BasicCredentials credentials) throws SSException;
    public void setSharedCredentials(PortalSession session, String secretName, BasicCredentials credentials, String key) throws SSException;
    public void setSharedCredentials(PortalConnection pc, String sObjectDN, String secretName, BasicCredentials credentials, String key) throws SSException, PortalDirectoryException;
    public void removeSecretStore(PortalSession session, String gadgetID, String URL) throws SSException;
    /**
     * Unlike the calls around it, removeCredentials declares only PortalDirectoryException, not
     * SSException.
     */
    public void removeCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String URL) throws PortalDirectoryException;
    public void removeSharedSecretStore(PortalSession session, String secretName) throws SSException;
    public void removeSharedCredentials(PortalConnection pc, String sObjectDN, String secretName) throws SSException, PortalDirectoryException;
    public void deleteSS(PortalSession session) throws SSException;
    public void syncStorage(PortalSession session, String oldPassword, String newPassword) throws SSException;
    /**
     * The flags read and set here are an int, like the authFlags passed to initializeAuthMgr;
     * neither call declares an exception.
     */
    public int getAuthFlags(PortalSession session);
    public void setAuthFlags(PortalSession session, int authFlags);
    /**
     * Takes an Object key, like the keyed credential calls above.
     */
    public void unlockSecrets(PortalSession session, Object key) throws SSException;
}
