/*
 * Lets outside classes add inheritances to a user's page; each is asked with the user's name,
 * connection, session and filter text.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Vector;

/**
 * Adds inheritances (Inheritance objects) of its own to a user's page; the classes named in the
 * portal settings are made once by ConfigManager and asked when a user's page is built.
 */
public interface CustomInheritanceProvider
{
    /**
     * Returns a Vector of inheritances; the caller gets the user's connection and session so the
     * provider can read the directory as that user.
     */
    public Vector getCustomInheritances(String username, PortalConnection pc, PortalSession session,
                                        String sUserFilterString);
}
