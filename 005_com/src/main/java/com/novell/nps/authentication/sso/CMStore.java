/*
 * Stores opaque secret blobs as records inside the auxiliary class's attribute on a directory
 * object, each record addressed by the hash codes of a gadget ID and a tag. Two families of
 * methods share this scheme. The PortalConnection-and-DN methods build a fresh ObjectConfig on
 * every call and touch no session state. The PortalSession methods go through getConfigMgr, which
 * reads the user's object once and caches the ObjectConfig in the session until logout. Session
 * writes reread the object so the cache stays current, and the enumeration methods walk the cached
 * record list with a cursor held in this instance.
 */
package com.novell.nps.authentication.sso;

import com.novell.emframe.dev.D;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.MultipleLdapObjectsException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

/**
 * An implementation of the StoreSS interface that extends the
 * eDirectory schema.
 *
 *
 */
public class CMStore implements StoreSS {

    public static ObjectConfig m_publicConfigMgr = null;

    // Auxiliary class name in which to store the secrets.
    private final static String ssAttr = "bhConfigSecretStore";

    /**
     * Serves twice: as the session attribute key for the cached ObjectConfig, and as the first
     * field of every record this class builds.
     */
    private final static String ssID = new String("SecretStore");

    /**
     * Every session method that uses this field reassigns it from getConfigMgr first, so a value
     * left by an earlier call or another session is never read.
     */
    private ObjectConfig configMgr = null;

    /**
     * Enumeration state is held per instance rather than per session: startEnumeration must run
     * before getNextElement, and only one enumeration can be in progress per instance.
     */
    private Vector theRecords = null;
    private int enumCount = 0;

    public CMStore() {

    }

    /**
     * Writes the data supplied to the user's object in eDirectory.
     *
     * @param pc PortalConnection.
     * @param sObjectDN DN of the object to write to.
     * @param gadgetID XML file name where gadget information is found.
     * @param tag Key used to store the data.
     * @param data Data related to the associated key.
     * @exception PortalDirectoryException An error occurred writing to the directory.
     */
    public void putCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String tag,
        byte[] data)
        throws PortalDirectoryException {

        // Get object initialized with the instanceID associated with the gadget and server.
        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        // Records are matched by gadgetID.hashCode() and tag.hashCode(), not by the strings
        // themselves, so two gadget/tag pairs with equal hash codes address the same record; a
        // null gadgetID or tag throws NullPointerException.
        ocr.setRecordData(data);

        // Built per call against the given DN and separate from the session cache, so a write made
        // here is not seen by the session methods until that cache is rebuilt.
        ObjectConfig oc =
            new ObjectConfig(ConfigManager.getPCOID(), sObjectDN, ssAttr); // Auxiliary class

        // Make sure the object has the necessary auxiliary class
        pc.addAuxClass(sObjectDN, ssAttr);

        oc.writeRecord(pc, ocr);

    }

    /**
     * Gets the authentication data from eDirectory.
     *
     * @param pc PortalConnection.
     * @param sObjectDN DN of the object to retrieve from.
     * @param gadgetID XML file name where gadget information is found.
     * @param tag Name of the key to retrieve.
     *
     * @return data The authentication data.
     * @exception PortalDirectoryException An error occurred writing to the directory.
     */
    public byte[] getCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String tag)
        throws PortalDirectoryException {

        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        ObjectConfig oc =
            new ObjectConfig(
                ConfigManager.getPCOID(),
                sObjectDN,
                ssAttr); // Auxiliary class
        // The object must be read before getRecord can find anything; the lookup key is a record
        // with the same identifying fields, and a null result means no such record exists.
        oc.read(pc);
        ocr = oc.getRecord(ocr);

        if (ocr != null) {
            return ocr.getRecordData();
        } else {
            return null;
        }
    }

    /**
     * Removes the specified data from eDirectory.
     *
     * @param pc PortalConnection.
     * @param sObjectDN DN of the object to retrieve from.
     * @param gadgetID XML file name where gadget information is found.
     * @param tag Name of the key to retrieve.
     *
     * @exception PortalDirectoryException An error occurred writing to the directory.
     */
    public void removeCredentials(
        PortalConnection pc,
        String sObjectDN,
        String gadgetID,
        String tag)
        throws PortalDirectoryException {
        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        ObjectConfig oc =
            new ObjectConfig(
                ConfigManager.getPCOID(),
                sObjectDN,
                ssAttr); // Note the Auxiliary class
        // Deletes by the same hash-based key that putCredentials used; no read of the object is
        // needed first.
        oc.deleteRecord(pc, ocr);

    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#putCredentials
     */
    public void putCredentials(PortalSession session, String gadgetID, String tag, byte[] data) {

        configMgr = getConfigMgr(session);

        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        ocr.setRecordData(data);
        PortalConnection pc = AuthenticationManager.getConnection(session);
        try {
            // Directory failures surface as a RuntimeException wrapping the
            // PortalDirectoryException, because these session methods declare no checked
            // exceptions.
            configMgr.writeRecord(pc, ocr);
            configMgr.read(pc); // Reread the object with the results
        } catch (PortalDirectoryException pde) {
            throw new RuntimeException(pde);
        }
    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#getCredentials
     */
    public byte[] getCredentials(PortalSession session, String gadgetID, String tag) {
        configMgr = getConfigMgr(session);

        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        // Served from the cached record list without a directory read, so it reflects the object
        // as of the last read through this session's ObjectConfig.
        ObjectConfigRecord result = configMgr.getRecord(ocr);
        if (result != null) {
            return result.getRecordData();
        } else {
            return null;
        }

    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#removeCredentials
     */
    public void removeCredentials(PortalSession session, String gadgetID, String tag) {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        configMgr = getConfigMgr(session);
        ObjectConfigRecord ocr =
            new ObjectConfigRecord(ssID, gadgetID.hashCode(), tag.hashCode(), 0);
        try {
            configMgr.deleteRecord(pc, ocr);
            configMgr.read(pc); // Reread the object with the results
        } catch (PortalDirectoryException pde) {
            throw new RuntimeException(pde);
        }
    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#startEnumeration
     */
    public void startEnumeration(PortalSession session) {
        configMgr = getConfigMgr(session);
        // Takes the cached record list as it stood at the last read and resets the cursor, so
        // records are handed out in that list's order.
        theRecords = configMgr.getRecords();
        enumCount = 0;

    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#getNextElement
     */
    public StoreEnumObject getNextElement(PortalSession session) {
        // Returns null both when the list is exhausted and when startEnumeration has never run.
        if (theRecords != null && enumCount < theRecords.size()) {
            ObjectConfigRecord ocr = (ObjectConfigRecord) theRecords.get(enumCount);
            enumCount++;
            return new CMStoreEnum(ocr);
        } else {
            return null;
        }
    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#updateElement
     */
    public void updateElement(PortalSession session, StoreEnumObject newObject) {
        CMStoreEnum theData = (CMStoreEnum) newObject;

        PortalConnection pc = AuthenticationManager.getConnection(session);

        configMgr = getConfigMgr(session);
        try {
            // Unlike the session putCredentials, no reread follows this write, so the session
            // cache is not refreshed from the directory.
            configMgr.writeRecord(pc, theData.theRecord);
        } catch (PortalDirectoryException pde) {
            throw new RuntimeException(pde);
        }
    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#removeElement
     */
    public void removeElement(PortalSession session, StoreEnumObject newObject) {

        CMStoreEnum theData = (CMStoreEnum) newObject;

        PortalConnection pc = AuthenticationManager.getConnection(session);
        configMgr = getConfigMgr(session);
        try {
            configMgr.deleteRecord(pc, theData.theRecord);
        } catch (PortalDirectoryException pde) {
        }

    }

    /*
     * This determines the max supported size of the secret store. It
     * is the responsibility of the implementer of this interface to
     * define the appropriate size.
     */
    public int getMaxSupportedSize() {
        // Limit in bytes that PortalSecretStoreImpl applies to a serialized credential: a
        // 64,000-byte stream is accepted and a 64,001-byte one is rejected.
        return 64000;
    }

    /**
     * @see com.novell.nps.authentication.sso.StoreSS#logout
     */
    public void logout(PortalSession session) {
        // Dropping the cached ObjectConfig makes the next session call rebuild it and read the
        // user's object again.
        session.removeAttribute(ssID);

    }

    /**
     * Returns the session's cached ObjectConfig, or builds one for the user's full LDAP DN and
     * reads it. The result is cached only after a successful read, so a PortalDirectoryException
     * leaves no cache entry and the next call tries again.
     */
    public ObjectConfig getConfigMgr(PortalSession session) {
        ObjectConfig configMgr = null;
        configMgr = (ObjectConfig) session.getAttribute(ssID);

        if (configMgr == null) {
            PortalConnection pc = AuthenticationManager.getConnection(session);
            try {
                configMgr =
                    new ObjectConfig(
                        ConfigManager.getPCOID(),
                        AuthenticationManager.getFullLdapDN(null, session),
                        CMStore.ssAttr);
            } catch (MultipleLdapObjectsException e) {
                D.log(e);
            }

            try {
                configMgr.read(pc);
                session.setAttribute(ssID, configMgr);
            } catch (PortalDirectoryException ex) {
                D.log(ex);
            }
        }
        return configMgr;
    }

}
