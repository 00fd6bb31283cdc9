/*
 * Attaches HTTP Basic credentials from the user's store to outgoing requests. A URL counts as
 * owned when the store holds Basic credentials for its host. getConnection looks the credentials
 * up again, sets the Authorization header on the given connection and returns it. Lookup failures
 * are logged and treated as no credentials.
 */
package com.novell.nps.serviceProviders.web;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

/**
 * Owns the URLs of the sites for which the user's secret store holds Basic credentials (stored
 * by the HTML gadgets as "Basic" / host) and sends them with the request.
 */
public class SecretStoreConnection implements URLProvider
{
    private static BasicCredentials credentials(PortalSession session, String host)
    {
        try
        {
            Object o = AuthenticationManager.getCredentials(session, "Basic", host);
            return (o instanceof BasicCredentials) ? (BasicCredentials) o : null;
        }
        catch (Exception e)
        {
            Debug.log("SecretStoreConnection", Debug.LOG_LOW, e);
            return null;
        }
    }

    public boolean doYouOwnThisURL(PortalSession session, URL url, String tag)
    {
        // A null session or URL, or no credentials for the host, means the URL is not owned.
        return session != null && url != null && credentials(session, url.getHost()) != null;
    }

    public URLConnection getConnection(PortalSession session, URLConnection connection, String tag)
    {
        BasicCredentials cred = credentials(session, connection.getURL().getHost());
        // Returns null if the store has nothing for the host by the time of this call.
        if (cred == null)
            return null;
        // A null password is sent as empty: user u with no password gives u:, encoded as UTF-8 and
        // then Base64, which yields Basic dTo=.
        String userPass = cred.getUserName() + ":" + (cred.getPassword() == null ? "" : cred.getPassword());
        connection.setRequestProperty("Authorization",
            "Basic " + Base64.getEncoder().encodeToString(userPass.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return connection;
    }
}
