/*
 * Keeps credentials keyed by gadget ID and tag for a directory object. They are reached either
 * through an explicit connection and DN, which may throw PortalDirectoryException, or through a
 * user's session, which declares no exception. A separate walk visits every entry so its bytes can
 * be rewritten or removed. The data is passed as plain byte arrays; this interface does no
 * encryption itself.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;

/**
 * Where the secret store keeps its entries (CMStore: config records of the user's object): credentials by gadget and tag, and a walk through all entries.
 */
public interface StoreSS
{
    /**
     * Explicit form: the object is named by DN and reached over the given connection, so it can
     * act on an object other than the session user's own.
     */
    public void putCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String tag, byte[] data) throws PortalDirectoryException;
    public byte[] getCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String tag) throws PortalDirectoryException;
    public void removeCredentials(PortalConnection pc, String sObjectDN, String gadgetID, String tag) throws PortalDirectoryException;
    public void putCredentials(PortalSession session, String gadgetID, String tag, byte[] data);
    public byte[] getCredentials(PortalSession session, String gadgetID, String tag);
    public void removeCredentials(PortalSession session, String gadgetID, String tag);
    /**
     * The walk is started per session, and no cursor is passed, so its position has to be kept by
     * the store for that session. Call startEnumeration before getNextElement, then give changed
     * entries back to updateElement or removeElement.
     */
    public void startEnumeration(PortalSession session);
    public StoreEnumObject getNextElement(PortalSession session);
    public void updateElement(PortalSession session, StoreEnumObject newObject);
    public void removeElement(PortalSession session, StoreEnumObject newObject);
    public int getMaxSupportedSize();
    public void logout(PortalSession session);
}
