package com.novell.emframe.dev;

import com.novell.admin.event.DirectoryEvent;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Wraps one DirAuthenticator; every call except the disconnected flag and the locale goes to it.
 */
public class ManagementServiceSet {
	 protected DirAuthenticator m_dirAuth = null;

	    /**
	     * Object key settings
	     */
	    private static final String SETTING_FORCE_MASTER = "forceMaster";
	    private static final String CONFIG_SETTING_FORCE_MASTER = "Authenticate.forceMaster";

		 /**
		  * Nothing in this class assigns m_session, so getLocale passes null unless a subclass
		  * sets it.
		  */
		 protected HttpSession m_session = null;
		 
		    /**
		     * dirAuth must not be null, because nearly every method dereferences it without a
		     * check.
		     */
		    protected ManagementServiceSet(DirAuthenticator dirAuth)
		    {
		        m_dirAuth = dirAuth;
		    }

		    /**
		     * Deny default constructor access
		     */
		    private ManagementServiceSet()
		    {
		    }

	    public Hashtable getSessionCache()
	    {
	        return m_dirAuth.getAuthContext();
	    }

	    public boolean isAuthenticated(HttpServletRequest req)
	    {
	        return m_dirAuth.isAuthenticated(req);
	    }

	    public boolean login(HttpServletRequest req, HttpServletResponse res)
	    {
	        return m_dirAuth.handleLogin(req,res);
	    }

	    public Locale getLocale()
	    {
	        return FwUtils.getCurrentLocale(m_session);
	    }

	    //*************************************************************************
	    //
	    // PortalSession maintenance methods
	    //
	    //*************************************************************************

	    final public PortalSession getSession()
	    {
	        // The session is kept as the framework auth attribute "Session"; a value of any other
	        // type makes this cast throw ClassCastException.
	        return (PortalSession) FwAttr.getFwAuthAttribute("Session", m_dirAuth);
	    }

	    public Object getAttribute(Object attrKey)
	    {
	        return m_dirAuth.getAttribute(attrKey);
	    }

	    public void setAttribute(Object attrKey, Object attrValue)
	    {
	        m_dirAuth.setAttribute(attrKey, attrValue);
	    }

	    public void removeAttribute(Object attrKey)
	    {
	        m_dirAuth.removeAttribute(attrKey);
	    }

	    public DirUtils getDirUtils()
	    {
	        return m_dirAuth.getDirUtils();
	    }

	    public AuthenticationBroker getAuthenticationBroker()
	    {
	        return m_dirAuth.getAuthenticationBroker();
	    }
	    
	    /*
	     * Parallel hashTable to AuthenticationBroker context
	     */
	    public Hashtable getAuthenticationBrokers()
	    {
	        return m_dirAuth.getAuthenticationBrokers();
	    }

	    public void resetPIdentity(String new_PIdentity) throws AuthBrokerException
	    {
	        m_dirAuth.resetPIdentity(new_PIdentity);
	    }

	    /*
	     * Determines if the current authenticator and data store are the designated
	     * "primary" for this set of pages.
	     */
	    public boolean isPrimaryDataStore()
	    {
	        return m_dirAuth.isPrimaryDataStore();
	    }

	    /**
	     * Ignored: the flag is never stored, so isDisconnected always returns false.
	     */
	    public void setDisconnected(boolean isDisconnected)
	    {
	    }

	    public boolean isDisconnected()
	    {
	    	return false;
	    }

	    /**
	     * Gets the session attribute specified.
	     *
	     * @param varName The name of the attribute to get.
	     * @return The attribute requested or null if none is found.
	     */
	    final public String getGlobalVar(String varName)
	    {
	        // A non-String value stored under varName makes this cast throw ClassCastException.
	        return (String) getAttribute(varName);
	    }

	    /**
	     * Sets the attribute specified.
	     *
	     * @param varName The name of the attribute to set.
	     * @param val The value of the attribute.
	     */
	    final public void setGlobalVar(String varName, String val)
	    {
	        setAttribute(varName,val);
	    }

	    /**
	     * Remove a single portalsession attribute
	     *
	     * @param key The key for the value to be removed
	     */
	    final public void removeGlobalVar(String key)
	    {
	        removeAttribute(key);
	    }

	    /**
	     * This is a static function used by other management pages to get the
	     * ManagementServiceSet for the given session.
	     */
	    public static ManagementServiceSet getManagementServiceSet(HttpSession session)
	    {
	        return DirAuthenticator.getManagementServiceSet(session);
	    }
	    
	    /**
	     * userData is ignored; only the event reaches the authenticator.
	     */
	    public String handleDirectoryEvent(DirectoryEvent event,
                Object userData)
	    {
	    	return m_dirAuth.handleDirectoryEvent(event);
	    }
}
