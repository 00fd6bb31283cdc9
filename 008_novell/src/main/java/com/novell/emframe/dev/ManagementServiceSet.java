package com.novell.emframe.dev;

import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * This class aggregates the general services of a user session.
 * <p>
 * It holds the LDAP and NDAP access credentials until an
 * AuthenticationBroker is requested, keeps a per-session attribute
 * cache and listens for authentication events of its portal session.
 * <p>
 * A ManagementServiceSet is either a PRIMARY or an AUXILARY
 * management service set. On logout the set destroys itself and clears
 * its entry of the matching type in the AuthenticationManager.
 */
public class ManagementServiceSet implements AuthenticationEventListener
{
    /**
     * Type codes for a set. The value 0 means the set has been destroyed.
     */
    public final static int PRIMARY         = 1;
    public final static int AUXILARY        = 2;

    /**
     * Not referenced in this class. createSessionCache passes the literal 60 instead.
     */
    public final static int DEFAULT_HASHTABLE_CAPACITY = 60;

    /**
     * Created lazily by createSessionCache. It is null before first use and after
     * destroyServiceSet.
     */
    protected Hashtable m_AttributeHashtable    = null;
    protected PortalSession m_portalSession     = null;
    protected int m_mssType;
    /**
     * Stays null until the first getAuthenticationBroker call. It is set back to null by
     * destroyServiceSet.
     */
    private AuthenticationBroker m_authBroker = null;

    // Hold on to the following construction variables until the AuthenticationBroker
    // is actually requested.
    private String m_ldapName;
    private String m_ndapName;
    private String m_password;
    private String m_ldapAccessDomain;
    private String m_ndapAccessDomain;
    private boolean m_useLdapSSL;
    /**
     * Set by setDisconnected and reset to false by destroyServiceSet.
     */
    private boolean m_isDisconnectedFlag;

    /**
     * The constructor for this class is private. See the public creation
     * methods which follow.
     * <p>
     * @param ldapName the ldap name of the LDAP access device or empty string if none
     * @param ndapName the ndap name of the NDAP access device or empty string if none
     * @param password the password used for access
     * @param ldapAccessDomain The domain the LDAP query should be done in
     * @param ndapAccessDomain The domain the NDAP query should be done in
     * @param useLdapSSL true if the LDAP query access should be over SSL
     * @param userSession the current portal session
     * @param mssType the specific setting for the mss type (PRIMARY or AUXILARY)
     */
    private ManagementServiceSet( String ldapName, String ndapName,
        String password, String ldapAccessDomain, String ndapAccessDomain,
        boolean useLdapSSL, PortalSession userSession, int mssType )
    {
        m_ldapName              = ldapName;
        m_ndapName              = ndapName;
        m_password              = password;
        m_ldapAccessDomain      = ldapAccessDomain;
        m_ndapAccessDomain      = ndapAccessDomain;
        m_useLdapSSL            = useLdapSSL;
        m_portalSession         = userSession;
        m_mssType               = mssType;
        m_isDisconnectedFlag    = false;

        // The set is registered as a listener as soon as it is built, which is how preLogoutEvent
        // can later tear it down.
        AuthenticationManager.addAuthenticationListener( this, userSession );
    }

    /**
     * This method returns a PRIMARY MANAGEMENT SERVICE SET.
     * <p>
     * @return ManagementServiceSet the PRIMARY ManagementServiceSet
     */
    static public ManagementServiceSet createPrimaryManagementServiceSet(
        String ldapName, String ndapName, String password,
        String ldapAccessDomain, String ndapAccessDomain,
        boolean useLdapSSL, PortalSession userSession )
    {
        return new ManagementServiceSet (
                        ldapName, ndapName, password, ldapAccessDomain,
                        ndapAccessDomain, useLdapSSL, userSession, PRIMARY );
    }

    /**
     * This method returns an AUXILARY MANAGEMENT SERVICE SET.
     * <p>
     * @return ManagementServiceSet the AUXILARY ManagementServiceSet
     */
    static public ManagementServiceSet createAuxilaryManagementServiceSet(
        String ldapName, String ndapName, String password,
        String ldapAccessDomain, String ndapAccessDomain,
        boolean useLdapSSL, PortalSession userSession )
    {
        return new ManagementServiceSet(
                    ldapName, ndapName, password, ldapAccessDomain,
                    ndapAccessDomain, useLdapSSL, userSession, AUXILARY );
    }

    /**
     * LoginEvent() for the authentication listener interface. Does nothing.
     * <P>
     * @param session The PortalSession that logged in
     */
    public void loginEvent(PortalSession session)
    {
    }

    /**
     * preLogoutEvent() for the authentication listener interface
     * <P>
     * @param session The PortalSession that is logging out
     */
    public void preLogoutEvent(PortalSession session)
    {
        // Store type value to determine which type of MSS set this was.
        int mssType = m_mssType;

        // destroyServiceSet resets m_mssType to 0, so the type has to be read before this call.
        // Passing false leaves the listener registration in place while the logout event is being
        // delivered.
        destroyServiceSet(false);
        // Clears only the slot that matches this set's type. A PRIMARY logout does not clear the
        // AUXILARY entry, and the reverse is also true.
        if (mssType == PRIMARY)
            AuthenticationManager.setManagementServiceSet(null, session, PRIMARY);
        else
            AuthenticationManager.setManagementServiceSet(null, session, AUXILARY);
    }

    /**
     * postLogoutEvent() for the authentication listener interface. Does nothing.
     * <P>
     * @param session The PortalSession that logged out
     */
    public void postLogoutEvent(PortalSession session)
    {
    }


    /**
     * Logs out the broker, clears the cache and nulls the credentials and the session. Afterwards
     * getLocale throws because the session is null, while getSession returns null. A later
     * setAttribute creates a new cache, and a later getAuthenticationBroker builds a broker from
     * null credentials.
     */
    public void destroyServiceSet(boolean removeAsListener)
    {
        // Pass true when destroying outside a logout event so the AuthenticationManager stops
        // notifying this set.
        if (removeAsListener)
            AuthenticationManager.removeAuthenticationListener(this, m_portalSession);
        if (m_authBroker != null) {
            // Logs out every connection held by the broker before the reference is dropped.
            m_authBroker.logoutAll( );
            m_authBroker = null;
        }
        if (m_AttributeHashtable != null) {
            m_AttributeHashtable.clear();
            m_AttributeHashtable = null;
        }
        m_ldapName = null;
        m_ndapName = null;
        m_password = null;
        m_ldapAccessDomain = null;
        m_ndapAccessDomain = null;
        m_useLdapSSL = false;
        m_portalSession = null;
        m_mssType = 0;
        m_isDisconnectedFlag = false;
    }

    /**
     * Does nothing.
     */
    public static void staticDestroyAll()
    {
    }

    public Locale getLocale()
    {
        // Throws NullPointerException once destroyServiceSet has cleared the session.
        return m_portalSession.getCurrentLocale();
    }

    /**
     * getSession() returns the portal session this ManagementServiceSet
     * was created for, or null after it has been destroyed.
     * <p>
     *  @return PortalSession of this ManagementServiceSet.
     */
    public PortalSession getSession()
    {
        return m_portalSession;
    }

     /**
      * getAttribute() gets a non-persistent attribute from the ManagementServiceSet named by
      * attrKey and returns that value.
      * <P>
      * @param attrKey Key the attribute value is stored under.
      * @return Object passed in during call to <code>setAttribute</code>
      */
     public Object getAttribute(Object attrKey)
     {
        // Returns null when no cache exists yet rather than creating one, so a read never
        // allocates.
        if (m_AttributeHashtable!=null)
           return m_AttributeHashtable.get(attrKey);
        else
           return null;
     }

     /**
      * setAttribute() sets a non-persistent attribute to the ManagementServiceSet named by
      * attrKey to attrValue.
      * <P>
      * @param attrKey Key to store the attribute value under.
      * @param attrValue Value to store under
      */
     public void setAttribute(Object attrKey, Object attrValue)
     {
        // The first write creates the cache, which also adds the default "dev.DownloadableFiles"
        // entry.
        if (m_AttributeHashtable==null) createSessionCache();
        // Hashtable rejects null keys and null values with a NullPointerException.
        m_AttributeHashtable.put(attrKey, attrValue);
     }

     /**
      * removeAttribute() removes a non-persistent attribute from the ManagementServiceSet named by
      * attrKey.
      * <p>
      * @param attrKey Key the attribute value is stored under.
      */
     public void removeAttribute(Object attrKey)
     {
        if (m_AttributeHashtable!=null) m_AttributeHashtable.remove(attrKey);
     }

    /**
     * getSessionCache() returns you the Hashtable you can store informatin in for
     * pagebooks.  Useful if for example you're getting information from two different
     * pagebooks and you've storing information from one for the other to use.
     * <p>
     * @return Hashtable to store information.
     */
    public Hashtable getSessionCache()
    {
        // Never returns null. It creates the cache if it does not exist yet.
        if (m_AttributeHashtable==null) createSessionCache();
        return m_AttributeHashtable;
    }


    /**
     * createSessionCache() creates the session cache and adds an empty
     * "dev.DownloadableFiles" vector to it.
     */
    private void createSessionCache()
    {
        // The capacity 60 matches DEFAULT_HASHTABLE_CAPACITY.
        m_AttributeHashtable = new Hashtable(60);

        // Add in default stuff here....
        m_AttributeHashtable.put("dev.DownloadableFiles", new Vector());
    }


    /**
     * getDirUtils() returns the utilities for this session
     * <p>
     */
    public DirUtils getDirUtils()
    {
        // Goes through getSessionCache so the cache exists before the direct put below.
        DirUtils dirUtils = (DirUtils)getSessionCache().get("fw.DirUtils");
        if (dirUtils == null)
        {
            dirUtils = new DirUtils();
            // Initialised before it is cached, so other callers never see an uninitialised
            // DirUtils.
            dirUtils.init(this);
            m_AttributeHashtable.put("fw.DirUtils", dirUtils);
        }
        return dirUtils;
    }


    /**
     * getAuthenticationBroker() returns an Authentication broker which gives you
     * authenticated access to various connection types for this session. The
     * broker is created on the first call.
     * <p>
     * @return AuthenticationBroker The authentication broker for this session
     */
    public AuthenticationBroker getAuthenticationBroker()
    {
        if (m_authBroker == null) {
            // The broker is built only once. Later calls return the same instance.
            m_authBroker = AuthenticationBroker.createAuthenticationBroker(
                    m_ldapName, m_ndapName, m_password, m_ldapAccessDomain, m_ndapAccessDomain,
                    m_useLdapSSL, this, ConfigManager.getPortalTree( ));

            // Set all information passed in as null so there is no authenication
            // data in memory outside of the Authentication broker.
            m_ldapName = null;
            // After the broker exists, the credentials are kept only inside it. m_useLdapSSL is
            // not cleared here.
            m_ndapName = null;
            m_password = null;
            m_ldapAccessDomain = null;
            m_ndapAccessDomain = null;
        }
       return m_authBroker;
    }

    /**
     * isPrimaryDataStore() determines whether this is the PRIMARY
     * ManagementServiceSet.
     * <p>
     * @return boolean true if this mss is of type PRIMARY.
     */
    public boolean isPrimaryDataStore()
        {
                if (m_mssType == PRIMARY)
                    return true;
                else
                    return false;
        }


    public void setDisconnected(boolean isDisconnected)
    {
        m_isDisconnectedFlag = isDisconnected;
    }

    public boolean
    isDisconnected( )
        {
                return m_isDisconnectedFlag;
        }

    /**
     * The cast throws ClassCastException if a non-String value was stored under varName through
     * setAttribute.
     */
    public String getGlobalVar(String varName) {
        return (String)getAttribute(varName);
    }
    public void setGlobalVar(String varName, String val) {
        setAttribute(varName, val);
    }
    public void removeGlobalVar(String varName){
        removeAttribute(varName);
    }


}
