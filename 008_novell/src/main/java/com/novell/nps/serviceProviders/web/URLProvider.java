/*
 * Lets a provider take over requests for certain URLs. doYouOwnThisURL is asked first, and only
 * for an owned URL does getConnection prepare and return the connection to use.
 */
package com.novell.nps.serviceProviders.web;

import com.novell.nps.sessionManager.PortalSession;

import java.net.URL;
import java.net.URLConnection;

/**
 * Supplies the connection PortalURL opens to a remote page, for the URLs it owns (for example
 * adding the credentials the user keeps for that site).
 */
public interface URLProvider
{
    public boolean doYouOwnThisURL(PortalSession session, URL url, String tag);

    public URLConnection getConnection(PortalSession session, URLConnection connection, String tag);
}
