/*
 * Pairs an authenticator's class context with one HTTP session as the AuthContext that AuthLoader
 * builds for each new authenticator. Lookups go to the stored map first, and only a missing value
 * under a String key falls back to the DeprecatedAttrs table.
 */
package com.novell.emframe.fw.authenticator;

import com.novell.emframe.dev.authenticator.AuthClassContext;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.fw.DeprecatedAttrs;
import com.novell.emframe.fw.FwUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * The AuthContext that the framework uses.
 */
public class FwAuthContext extends AuthContext
{
    private static final long serialVersionUID = 1L;

    AuthClassContext m_acc = null;
    HttpSession session;

    private static final Hashtable deprecatedAttrs = null;

    public FwAuthContext(AuthClassContext acc, HttpSession session)
    {
        this.session = session;
        m_acc = acc;
        // the files of this session that the download task (fw.DownloadFile) may hand out, none at first
        put("dev.DownloadableFiles", new Vector());
    }

    public AuthClassContext getAuthClassContext() {return m_acc;}

    public String getName(){ return m_acc.getName(); }

    /**
     * Synchronized, so a read and its fallback lookup happen as one call. A non-String key with no
     * stored value returns null at once, and the fallback resolves against the request that
     * FwUtils.getRequest returns for the held session.
     */
    public synchronized Object get(Object key)
    {
        Object value = super.get(key);
        if(value == null && key instanceof String)
            value = DeprecatedAttrs.get((String)key, "AuthContext", FwUtils.getRequest(session));

        return value;
    }
}
