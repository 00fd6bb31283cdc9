/*
 * Authenticator that accepts everyone: isAuthenticated and both login methods succeed without
 * checking anything, logout and destroy do nothing, and identity calls return fixed placeholders.
 * Attribute reads, writes and removals go straight to the AuthContext stored by init. AuthLoader
 * calls init right after construction, so that context exists before any other call. The
 * request-based runnables lookup is keyed by the class context's name, and the connection profile
 * is built from the local host name.
 */
package com.novell.emframe.fw.authenticator;

import com.novell.emframe.authDev.ConnectionProfile;
import com.novell.emframe.authDev.MCredentials;
import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.fw.Registry;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;

/**
 * Null Authenticator: treats every request as authenticated.
 */
public class NullAuthenticator extends iMgrAuthenticatorImpl
{
    /**
     * Null until init runs, and every attribute method and getRunnablesDocs(HttpServletRequest)
     * dereference it.
     */
    private AuthContext m_ac = null;

    /**
     * Constructor
     */
    public NullAuthenticator()
    {
    }

    public void init(AuthContext ac)
    {
        m_ac = ac;
    }

    /**
     * Always return true
     */
    public boolean isAuthenticated(HttpServletRequest req)
    {
        return true;
    }

    public boolean login(String sUser, String sPwd, HttpServletRequest req, HttpServletResponse res)
    {
        return true;
    }

    public Object getAttribute(Object sKey)
    {
        return m_ac.get(sKey);
    }

    public AuthContext getAuthContext()
    {
        return m_ac;
    }

    public void setAttribute(Object sKey, Object value)
    {
        m_ac.put(sKey, value);
    }

    public void removeAttribute( Object key ){
        m_ac.remove( key );
    }

    public void logout()
    {}

    public void destroy()
    {}

    /*
     * Returns a copy of the install registry's runnables for this authenticator.
     */
    public HashMap getRunnablesDocs(HttpServletRequest req){

        Registry installReg = Registry.getRegistry("Install");

        HashMap installDocs = installReg.getRunnablesForAuthenticator(m_ac.getAuthClassContext().getName());

        HashMap privateRunnableDocs = new HashMap();
        // The registry's entries go into a new HashMap, so a caller that adds or removes entries
        // does not change the map the install registry returned.
        privateRunnableDocs.putAll(installDocs);

        return privateRunnableDocs;
    }

    /**
     * The session-only overload always returns a new empty map, so no runnables are offered
     * through it.
     */
    public Map getRunnablesDocs( HttpSession session )
    {
        return new HashMap();
    }

    public String getUserId(MContext context)
    {
        return "anonymous";
    }

    public String getConfigScope(MContext context)
    {
        return "NullAuth";
    }

    public boolean isPluginAvailable(MContext context, Document doc)
    {
        return true;
    }

    public ConnectionProfile getConnectionProfile(HttpServletRequest req)
    {
        // setup connection profile resources
        ConnectionProfile cp = new ConnectionProfile("FwResources", req.getLocale());

        // show unique host name
        cp.setSetting("UniqueHostName",  "iManager Null Authenticator");
        cp.setSetting("RootName",   "iManager" );

        /* Set host name */
        String ipAddress = "Unknown";
        // If the local host name cannot be resolved, ipAddress keeps "Unknown" and HostURI becomes
        // "//Unknown".
        try {
            ipAddress = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            D.log(e);
        }
        try {
            // Prefixing "//" makes a URI with only an authority part, e.g. host "srv1" gives
            // "//srv1". If the name is not a valid authority, the exception is logged and HostURI
            // is left unset.
            cp.setSetting("HostURI",
                new URI("//"+ipAddress) );
        } catch (URISyntaxException uriEx) {
            D.log(uriEx);
        }

        return cp;
    }

    /**
     * Never throws, whatever the request. FwAuthUtils.getUserId reads the Id setting here, so it
     * yields "Unknown User", while getUserId(MContext) above returns "anonymous".
     */
    public MCredentials getCredentials(HttpServletRequest req) throws AuthNotAuthenticatedException
    {
        // setup credentials resources
        MCredentials cred = new MCredentials("FwResources", req.getLocale());

        cred.setSetting("FullId", "Unknown User");
        cred.setSetting("Id", "Unknown User");
        cred.setSetting("DisplayName", "Unknown User");

        return cred;
    }

    protected void login(HttpServletRequest req)
    {
    }
}
