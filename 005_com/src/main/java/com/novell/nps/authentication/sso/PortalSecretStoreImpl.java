/*
 * Turns arbitrary serializable credential objects into encrypted byte blobs and back, keeping them
 * in a StoreSS through a CryptSS. A write serializes the object, checks its size against the
 * store's limit, encrypts it first with an optional caller key and then with the session's
 * password, and stores it under a gadget ID and URL; a read undoes those steps in reverse. Shared
 * credentials use an empty gadget ID, and the PortalConnection-and-DN variants apply only the
 * optional key. initializeAuthMgr must run first in a session, and syncStorage re-encrypts every
 * stored blob when the password changes.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This represents the PortalSecretStoreImpl class that provides a method 
 * for working with the PortalSecretStore.
 *
 *
 */
public class PortalSecretStoreImpl implements AuthSSProvider {

    private CryptSS cryptSS = new XORCrypt();

    private StoreSS storeSS = new CMStore();

    /**
     * This represents a <code>transient</code> tag used to store
     * the secret store's client-side flags.
     */
    final private static String flagsTag = new String("SSFlags");
    /**
     * Marker value that initializeAuthMgr stores under the ssID/ssURL pair; reading it back intact
     * shows that the session password decrypts this user's store.
     */
    private static final String validity = new String("SSValidity");
    /**
     * Together with ssURL, this is the gadget ID and URL under which the validity marker is kept.
     */
    private final static String ssID = new String("ssID");
    private final static String ssURL = new String("ssURL");

    /**
     * This represents the maximum size of the secret store in bytes.
     */
    private static int MAXSIZE = 0;

    /**
     * This method constructs a PortalSecretStoreImpl object.
     *
     */
    public PortalSecretStoreImpl() {
        // MAXSIZE is static and shared by all instances; each constructor resets it from its own
        // store, which is 64000 for CMStore.
        MAXSIZE = storeSS.getMaxSupportedSize();
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#initializeAuthMgr(com.novell.nps.sessionManager.PortalSession, java.lang.Object, int)
     */
    public void initializeAuthMgr(PortalSession session, Object data, int authFlags)
        throws SSException {
        String dataString = (String) data;
        // The password is lowercased before use; syncStorage lowercases both the old and the new
        // password the same way, and the two places must stay in step.
        dataString = dataString.toLowerCase();
        String isValid = null;

        // The password must reach the crypt layer before any read, because getCredentials removes
        // the session-password layer.
        cryptSS.insertPass(session, dataString);
        setAuthFlags(session, authFlags);
        try {
            // On a first login the marker is missing, so it is written and read back; on later
            // logins it should decrypt to "SSValidity". If the session password differs from the
            // one used to write it, the result is something else, including null when
            // deserialization fails, and the check below throws SS_STORE_OUT_OF_SYNC.
            isValid = (String) getCredentials(session, ssID, ssURL);
        } catch (SSException ss) {
            if (ss.getMessage().equals(SSException.SS_CREDENTIAL_NOT_FOUND)) {
                setCredentials(session, ssID, ssURL, validity);

                try {
                    isValid = (String) getCredentials(session, ssID, ssURL);
                } catch (SSException ss2) {
                    if (ss2.getMessage().equals(SSException.SS_CREDENTIAL_NOT_FOUND)) {
                        Debug.log(
                            "PortalSecretStoreImpl",
                            1,
                            "The PCO object needs rights to the user object");
                        // The marker still missing right after a write means the write did not
                        // take effect; the log message points to the PCO object lacking rights to
                        // the user object.
                        throw new SSException(SSException.SS_ERROR_UNKNOWN);
                    } else {
                        throw ss2;
                    }
                }
            } else {
                // Any other failure is reported as SS_ERROR_UNKNOWN, and the original message is
                // dropped.
                throw new SSException(SSException.SS_ERROR_UNKNOWN);
            }
        }
        if (!validity.equals(isValid)) {
            throw new SSException(SSException.SS_STORE_OUT_OF_SYNC);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#logoutAuthMgr(com.novell.nps.sessionManager.PortalSession)
     */
    public void logoutAuthMgr(PortalSession session) {
        storeSS.logout(session);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#getCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String, java.lang.Object)
     */
    public Object getCredentials(PortalSession session, String gadgetID, String URL, Object key)
        throws SSException {
        byte[] byteCredentials = null;
        byte[] newCredentials = null;
        Object newObject = null;

        newCredentials = storeSS.getCredentials(session, gadgetID, URL);

        if (newCredentials != null) {
            // decryptCredentials returns nothing and works on the array it is given, so decrypting
            // a clone leaves the store's array as it was.
            byteCredentials = newCredentials.clone();
            // Layers come off in the reverse order of setCredentials: the session password first,
            // then the optional key.
            cryptSS.decryptCredentials(session, byteCredentials);
            if (key != null) {
                cryptSS.decryptCredentials(key, byteCredentials);
            }
            try {
                ByteArrayInputStream istream = new ByteArrayInputStream(byteCredentials);
                ObjectInputStream p = new ObjectInputStream(istream);

                newObject = p.readObject();
                p.close();
                istream.close();
            } catch (Exception e) {
                // A blob that cannot be deserialized, for example after decrypting with the wrong
                // password, is logged and yields null instead of an exception; only a missing
                // record throws SS_CREDENTIAL_NOT_FOUND.
                if (Debug.isLoggable(1))
                    Debug.log("PortalSecretStoreImpl", 1, e.getLocalizedMessage());
            }

            if (newObject != null) {
                return newObject;
            } else {
                return null;
            }
        } else {
            throw new SSException(SSException.SS_CREDENTIAL_NOT_FOUND);
        }

    }
    
    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#getCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String)
     */
    public Object getCredentials(PortalSession session, String gadgetID, String URL)
        throws SSException {
        return getCredentials(session, gadgetID, URL, null);
    }
    
	public Object getCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String URL,
        Object key)
        throws SSException, PortalDirectoryException {
        byte[] byteCredentials = null;
        byte[] newCredentials = null;
        Object newObject = null;

        newCredentials = storeSS.getCredentials(pc, sObjectDN, gadgetID, URL);

        if (newCredentials != null) {
            // No session-password layer is removed here, matching the connection variant of
            // setCredentials, which applies only the optional key.
            byteCredentials = newCredentials.clone();
            if (key != null) {
                cryptSS.decryptCredentials(key, byteCredentials);
            }
            try {
                ByteArrayInputStream istream = new ByteArrayInputStream(byteCredentials);
                ObjectInputStream p = new ObjectInputStream(istream);

                newObject = p.readObject();
                p.close();
                istream.close();
            } catch (Exception e) {
                Debug.log("PortalSecretStoreImpl", 1, e);
            }

            return newObject;
        } else {
            throw new SSException(SSException.SS_CREDENTIAL_NOT_FOUND);
        }
    }


    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#getSharedCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String)
     */
    public BasicCredentials getSharedCredentials(
        PortalSession session, String secretName, String key)
        throws SSException {
        // Shared secrets are ordinary entries whose gadget ID is "" and whose URL is secretName; a
        // stored object that is not a BasicCredentials throws ClassCastException here, while null
        // passes through.
        return (BasicCredentials) getCredentials(session, "", secretName, key);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#getSharedCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String)
     */
    public BasicCredentials getSharedCredentials(PortalSession session, String secretName)
        throws SSException {
        return (BasicCredentials) getCredentials(session, "", secretName, null);
    }

	public BasicCredentials getSharedCredentials(
        PortalConnection pc,
        String sObjectDN,
        String secretName,
        String key)
        throws SSException, PortalDirectoryException {
        return (BasicCredentials) getCredentials(pc, sObjectDN, "", secretName, key);
    }


    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#setCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String, java.lang.Object)
     */
    public void setCredentials(
        PortalSession session,
        String gadgetID,
        String URL,
        Object credentials)
        throws SSException {
        setCredentials(session, gadgetID, URL, credentials, null);
    }
    
    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#setCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String, java.lang.Object, java.lang.Object)
     */
    public void setCredentials(
        PortalSession session,
        String gadgetID,
        String URL,
        Object credentials,
        Object key)
        throws SSException {

        byte[] byteCredentials = null;

        try {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            ObjectOutputStream p = new ObjectOutputStream(ostream);

            p.writeObject(credentials);
            byteCredentials = ostream.toByteArray();
            p.flush();
            ostream.close();
            // The limit is checked on the plain serialized bytes before encryption;
            // SS_OBJECT_TOO_BIG is an SSException, not an IOException, so it escapes the catch
            // below.
            if (byteCredentials.length > MAXSIZE)
                throw new SSException(SSException.SS_OBJECT_TOO_BIG);

        } catch (IOException e) {
            // An object that is not serializable makes writeObject throw NotSerializableException,
            // which is an IOException, so it ends up here.
            throw new SSException(SSException.SS_OBJECT_NOT_SERIALIZABLE);
        }
        // The key is applied first and the session password second, so getCredentials must remove
        // them in the opposite order.
        if (key != null) {
            cryptSS.encryptCredentials(key, byteCredentials);
        }
        cryptSS.encryptCredentials(session, byteCredentials);
        storeSS.putCredentials(session, gadgetID, URL, byteCredentials);

    }

    public void setCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String URL,
        Object credentials,
        Object key)
        throws SSException, PortalDirectoryException {
        byte[] byteCredentials = null;

        try {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            ObjectOutputStream p = new ObjectOutputStream(ostream);

            p.writeObject(credentials);
            byteCredentials = ostream.toByteArray();
            p.flush();
            ostream.close();
            if (byteCredentials.length > MAXSIZE)
                throw new SSException(SSException.SS_OBJECT_TOO_BIG);
        } catch (IOException e) {
            throw new SSException(SSException.SS_OBJECT_NOT_SERIALIZABLE);
        }

        if (key != null) {
            cryptSS.encryptCredentials(key, byteCredentials);
        }

        // Written through the DN-based store path with no session encryption, so this path needs
        // no initialized session.
        storeSS.putCredentials(pc, sObjectDN, gadgetID, URL, byteCredentials);

    }


    public void setSharedCredentials(
        PortalSession session,
        String secretName,
        BasicCredentials credentials)
        throws SSException {
        setCredentials(session, "", secretName, credentials, null);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#setSharedCredentials(com.novell.nps.sessionManager.PortalSession, java.lang.String, com.novell.nps.authentication.BasicCredentials, java.lang.String)
     */
    public void setSharedCredentials(
        PortalSession session,
        String secretName,
        BasicCredentials credentials,
        String key)
        throws SSException {
        setCredentials(session, "", secretName, credentials, key);
    }
    
	public void setSharedCredentials(
        PortalConnection pc,
        String sObjectDN,
        String secretName,
        BasicCredentials credentials,
        String key)
        throws SSException, PortalDirectoryException {
        setCredentials(pc, sObjectDN, "", secretName, credentials, key);
    }



    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#removeSecretStore(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String)
     */
    public void removeSecretStore(PortalSession session, String gadgetID, String URL) {
        storeSS.removeCredentials(session, gadgetID, URL);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#removeCredentials(com.novell.nps.authentication.PortalConnection, java.lang.String, java.lang.String, java.lang.String)
     */
	public void removeCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String URL)
        throws PortalDirectoryException {
        storeSS.removeCredentials(pc, sObjectDN, gadgetID, URL);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#removeSharedSecretStore(com.novell.nps.sessionManager.PortalSession, java.lang.String)
     */
    public void removeSharedSecretStore(PortalSession session, String secretName)
        throws SSException {
        removeSecretStore(session, "", secretName);
    }

	public void removeSharedCredentials(
        PortalConnection pc,
        String sObjectDN,
        String secretName)
        throws SSException, PortalDirectoryException {
        removeCredentials(pc, sObjectDN, "", secretName);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#deleteSS(com.novell.nps.sessionManager.PortalSession)
     */
    public void deleteSS(PortalSession session) {
        StoreEnumObject currentObject;

        storeSS.startEnumeration(session);
        currentObject = storeSS.getNextElement(session);
        // Walks the cached record list from its start and removes each entry in turn, until
        // getNextElement returns null.
        while (currentObject != null) {
            storeSS.removeElement(session, currentObject);
            currentObject = storeSS.getNextElement(session);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#syncStorage(com.novell.nps.sessionManager.PortalSession, java.lang.String, java.lang.String)
     */
    public void syncStorage(PortalSession session, String oldPassword, String newPassword) {
        // Order matters: the old password must be in place while unlockSecrets removes the session
        // layer, and the new one is inserted only afterwards so later reads use it.
        cryptSS.insertPass(session, oldPassword.toLowerCase());
        String newPassLower = newPassword.toLowerCase();
        // If the System.PortalSSEncryptString setting is present, unlockSecrets returns at once
        // and only the stored password changes.
        unlockSecrets(session, newPassLower);
        cryptSS.insertPass(session, newPassLower);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#getAuthFlags(com.novell.nps.sessionManager.PortalSession)
     */
    public int getAuthFlags(PortalSession session) {
        Integer flags = (Integer) session.getAttribute(flagsTag);
        // Expects setAuthFlags to have run for this session, as initializeAuthMgr does; otherwise
        // the attribute is null and intValue throws NullPointerException.
        return flags.intValue();
    }

    public void setAuthFlags(PortalSession session, int authFlags) {
        Integer flags = new Integer(authFlags);
        session.setAttribute(flagsTag, flags);
    }

    /*
     * (non-Javadoc)
     * @see com.novell.nps.authentication.sso.AuthSSProvider#unlockSecrets(com.novell.nps.sessionManager.PortalSession, java.lang.Object)
     */
    public void unlockSecrets(PortalSession session, Object key) {

        StoreEnumObject currentObject;

        // If we have already reencrypted the passwords then there is no
        // reason to continue.
        String sEncryptString = ConfigManager.getPortalSetting("System.PortalSSEncryptString");
        // Only a missing setting lets the re-encryption below run.
        if (sEncryptString != null)
            return;

        // Decrypt all current passwords.  These have been encrypted via the
        // old secret.  Since they should all be decrypted, we need to
        // reencrypt with the passed key.
        storeSS.startEnumeration(session);
        currentObject = storeSS.getNextElement(session);
        while (currentObject != null) {
            byte[] theObject = currentObject.getStoreObject();

            // Each blob is rewritten in place: the session-password layer comes off and the given
            // key goes on, then setData and updateElement write it back; an entry's inner
            // caller-key layer stays underneath untouched.
            cryptSS.decryptCredentials(session, theObject);
            cryptSS.encryptCredentials(key, theObject);
            currentObject.setData(theObject);
            storeSS.updateElement(session, currentObject);
            currentObject = storeSS.getNextElement(session);
        }

    }

}
