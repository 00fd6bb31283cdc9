package com.novell.nps.sessionManager;

import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.fw.DeprecatedAttrs;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.servlet.FwSession;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LogoutException;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.event.PortalEventManager;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionContext;

public class DefaultPortalSession implements FwSession, Serializable
{
    public static final String DEVICES_SETTING = "Devices";
    public static final String SPECIAL_STYLESHEET_DEVICES_SETTING = "SpecialStylesheetDevices";
    public static final String SINGLE_GADGET_DEVICES_SETTING = "SingleGadgetDevices";

    private static final String DT = "DefaultPortalSession";
    private static final String PUBLIC_CONNECTION = "AuthenticationManager.PublicConnection";
    /**
     * Every session method delegates to this field; it is replaced on each request through
     * updateTheSession.
     */
    private transient HttpSession m_session;

    /**
     * Constructor.
     * @param httpSession  a valid httpSession
     */
    public DefaultPortalSession(HttpSession httpSession)
    {
        if (httpSession != null)
        {
            m_session = httpSession;
        }
        // Registration happens before the USERDN check so AuthenticationManager can already reach
        // this session through FwUtils.
        FwUtils.savePortalSession(httpSession, this);

        // httpSession is dereferenced here, so a null session fails at this point even though the
        // assignment above tolerates null.
        if (httpSession.getAttribute("USERDN") == null)
        {
            AuthenticationManager.setUserDNAndCN(this, "");
        }
    }

    public void updateTheSession(HttpSession httpSession)
    {
        m_session = httpSession;
    }

    /**
     * Returns the username of the user associated with this session.
     *
     * @return <code>String<code>
     */
    public String getUserName()
    {
        return getUserDN();
    }

    /**
     * Returns the LDAP DN of the user associated with this session.
     *
     * @return <code>String<code>
     */
    public String getUserDN()
    {
        String sRet = null;
        try
        {
            // The DN comes from the directory authenticator of the current request, not from
            // session attributes; on a broker failure it is logged and null is returned.
            sRet = DirAuthenticator.getDirAuth(FwUtils.getRequest(this)).getAuthenticationBroker().getAuthLdapName();
        }
        catch (AuthBrokerException e)
        {
            D.log(e);
        }
        return sRet;
    }

    /**
     * Returns the CN of the user's DN associated with this session.
     * eg: if TestOne test is an User, running this api on the session will return TestOne. 
     *
     * @return <code>String<code>
     */
    public String getUserCN()
    {
    	// For example a DN of "cn=TestOne,o=test" gives "TestOne".
    	return DirUtils.getLeftMostName(getUserDN());
    }

    public boolean isXSLSupported()
    {
        return false;
    }

    // Does not update the session.
    public void setXSLSupported(boolean bXSLSupport)
    {
    }

    /**
     * Always returns false.
     */
    public boolean testXSLSupport()
    {
        return false;
    }

    public void clearTestXSLSupport()
    {
    }

    public synchronized void setGlobalRenderOverride(boolean bToggleState)
    {
    }

    public synchronized void setUseGlobalRenderOverride(boolean bUserForced)
    {
    }

    public Object getAttribute(String name)
    {
        return getAttribute(name, true);
    }

    public Object getAttribute(String name, boolean checkMigrationBean)
    {
        Object value = null;

        // A missing attribute is looked up among deprecated attribute names when
        // checkMigrationBean is true, so getAttribute can return values that getAttributeNames
        // does not list.
        value = m_session.getAttribute(name);
        if ( value == null && checkMigrationBean ) {
            value = DeprecatedAttrs.get( name, "Session", FwUtils.getRequest(this) );
        }
        return value;
    }

    public Enumeration getAttributeNames()
    {
        return m_session.getAttributeNames();
    }


    public void putValue(String name, Object value)
    {
        setAttribute(name, value);
    }

    public void removeAttribute(String name)
    {
        m_session.removeAttribute(name);
    }

    public void removeValue(String name)
    {
        removeAttribute(name);
    }


    public void setAttribute(String name, Object value)
    {
        m_session.setAttribute(name, value);
    }

    public long getCreationTime()
    {
        return m_session.getCreationTime();
    }

    public String getId()
    {
        return m_session.getId();
    }

    public String getCurrentBrowser()
    {
        return FwUtils.getBrowserId(m_session);
    }

    /**
     * Sets the deviceType for this session. The userAgent argument is not used.
     * 
     * @param userAgent The userAgent reported in session
     */
    public void setDeviceType(String userAgent)
    {
        FwUtils.setDeviceType(m_session);
    }

    /**
     * Returns the deviceType for this browser.
     * 
     * @return the deviceType for this browser.
     */
    public String getDeviceType()
    {
        return FwUtils.getDeviceType(m_session);
    }

    /**
     * A "mime-type", based on the device
     * @return mime-type
     */
    public String getContentType()
    {
        return FwUtils.getContentType(m_session);
    }

    public void setContentType()
    {
    }

    /**
     * Returns whether this session is tied to an user agent that uses a special stylesheet.
     * 
     * @return always false
     */
    public boolean isSpecialStylesheetDevice()
    {
        return(false);
    }

    static void setSingleGadgetDevices()
    {
    }

    /** Reloads the devices that use a special stylesheet from the system settings. */
    static void setSpecialStylesheetDevices()
    {
        FwUtils.setSpecialStylesheetDevices(new com.novell.emframe.dev.config.SystemConfig());
    }

    /**
     * Returns whether this session is tied to an user agent that uses a single gadget webpage.
     * 
     * @return true if webpage should only serve one gadget.
     */
    public boolean isSingleGadgetDevice()
    {
        return FwUtils.isSingleGadgetDevice(m_session);

    }

    public Locale getCurrentLocale() {
        return FwUtils.getCurrentLocale(m_session);
    }



    public String getLocaleString() {
        return FwUtils.getLocaleString(m_session);
    }


    public Locale[] getAllLocales() {
        return FwUtils.getLocales(m_session);
    }


    /**
     * Returns the locales for this session.
     *
     * @return  an array of <code>Locale</code> objects
     */

    public Locale[] getLocales () {
        return FwUtils.getLocales(m_session);
    }


    public long getLastAccessedTime()
    {
        return m_session.getLastAccessedTime();
    }

    public void updateLastAccessedTime()
    {
    }

    public int getMaxInactiveInterval()
    {
        return m_session.getMaxInactiveInterval();
    }

    /**
     * @deprecated  As of Java(tm) Servlet API 2.1 for security reasons,
     * with no replacement. This interface will be removed in a future
     * version of this API.
     */
    public HttpSessionContext getSessionContext()
    {
		// Always null; the servlet API deprecates session contexts.
		return null;
    }


    public Object getValue(String name)
    {
        return getAttribute(name);
    }

    public String[] getValueNames()
    {
        return m_session.getValueNames();
    }

    public void invalidate()
    {
		m_session.invalidate();
    }

    public boolean isNew()
    {
        return m_session.isNew();
    }


    public void setMaxInactiveInterval(int interval)
    {
        m_session.setMaxInactiveInterval(interval);
    }

    public void updateMaxInactiveInterval()
    {
    }

    /**
     * The portal login time for resuming an idle session.
     */
    public Date getLoginTime()
    {
        return FwUtils.getLoginTime(m_session);
    }

    public void setLoginTime(Date loginTime)
    {
        FwUtils.setLoginTime(m_session, loginTime);
    }

    /**
     * Clears the portal login time.
     */
    public void clearLoginTime()
    {
        FwUtils.clearLoginTime(m_session);
    }

    public void valueBound(HttpSessionBindingEvent arg0)
    {
    }

    /**
     * Logout the authentication managers.
     */
    public void valueUnbound(HttpSessionBindingEvent httpSessionBindingEvent)
    {
        // The timeout event is posted before logout so listeners still see the session's
        // authentication state.
        PortalEventManager.postEvent(new PortalSessionTimeoutEvent(this));

        D.log("Session Timed out");
        DefaultPortalRequest.removeCachedSession(this);

        //
        // Call AuthenticationManager.portalLogout() to do the
        // logout processing
        //
        try
        {
            // A failed portal logout is logged and does not stop the public connection below from
            // being logged out.
            AuthenticationManager.portalLogout(this);
        }
        catch (LogoutException e1)
        {
            D.log(e1);
        }

        // Read through getAttribute, so the deprecated attribute lookup also applies to the public
        // connection.
        PortalConnection publicConnection = (PortalConnection) getAttribute(PUBLIC_CONNECTION);
        if (publicConnection != null)
        {
            try
            {
                publicConnection.logout();
            }
            catch (Exception e)
            {
                D.log(e, 2, 3);
            }
        }
    }

    /**
     * These sets the current skin in the FwContext.
     * @param skinName name of the skin directory
     */
    public void setSkin(String skinName)
    {
        FwUtils.setSkin(m_session, skinName);
    }

    /**
     * This method simply gets the current skin specified in the context.
     */
    public String getSkin()
    {
        return FwUtils.getSkin(m_session);
    }

    /**
     * Writes the object to stream specified.
     * DefaultPortalSession's state is the state of the wrapped real HttpSession
     * Hence removing the "fw_SessionTaskInstances" key & value pair from the
     * attribute map.
     * 
     * @param s <code>ObjectOutputStream</code>
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // These attributes are removed from the live container session, not a copy, so they are
        // gone for every later reader as well.
        m_session.removeAttribute("fw_SessionTaskInstances");
        m_session.removeAttribute("System.MainPageGadgetInstance");
        m_session.removeAttribute("SESSION_COOKIES");
        // m_session is transient, so a deserialized instance has a null session until
        // updateTheSession is called, and every delegating method fails until then.
        s.defaultWriteObject();
    }
    
    /**
     * This method returns the servlet context
     * It returns the servlet context used to wrap the HttpSession.
     * @return ServletContext
     */
   public ServletContext getServletContext()
   {
	   return (m_session.getServletContext());
   }

   public HttpSession getRealSession()
   {
	   return m_session;
   }


    /** Whether the session is new is the container session's (isNew); nothing to change here. */
    public void setToOld()
    {
    }
}
