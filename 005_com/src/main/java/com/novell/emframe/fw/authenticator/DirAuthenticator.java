/*
 * Directory login for a session, built on iMgrAuthenticatorImpl. login reads the form fields, ends
 * any earlier login and creates an AuthenticationBroker. It then requests the admin namespace tree
 * object; only when that succeeds does it record user, tree, directory helpers and system id.
 * Later calls (credentials, connection profile, brokers, DirUtils, roles) read the state that
 * login set. logout resets all of it except the system id. init must run first, because the
 * attribute methods, useSSL and getLocale all read m_ac.
 */
package com.novell.emframe.fw.authenticator;

import com.novell.admin.event.DirectoryEvent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.authDev.ConnectionProfile;
import com.novell.emframe.authDev.MCredentials;
import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.fw.AuditLog;
import com.novell.emframe.fw.DirRoleList;
import com.novell.emframe.fw.FwDirUtils;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.RBSUtil;
import com.novell.emframe.fw.Registry;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;

/**
 * The directory authenticator ("dir", the framework's default): logs the user in to the
 * directory named on the login form (parameters username, password and tree = the directory's
 * host or tree name) through an AuthenticationBroker, and gives the broker, the directory helpers
 * (DirUtils), the user's credentials, the connection profile and the user's roles to the tasks.
 * A name with a comma is an LDAP DN, any other an NDAP (dotted) name.
 * The authenticator setting "useLdapSSL" (Auth.dir.useLdapSSL; default true) chooses LDAPS.
 */
public class DirAuthenticator extends iMgrAuthenticatorImpl
{
    /** Name under which the framework loads this authenticator. */
    public static final String DIR_AUTH_NAME = "dir";

    /**
     * Attribute name looked up in the auth class context. Only the text "false" turns SSL off.
     */
    private static final String SETTING_USE_SSL = "useLdapSSL";

    private AuthContext m_ac = null;
    /**
     * Created in init and kept across logins and logouts.
     */
    private ManagementServiceSetImpl m_mss = null;
    private AuthenticationBroker m_broker = null;
    /**
     * Brokers keyed by the tree text typed at login. login adds only on success and logout clears
     * it.
     */
    private Hashtable m_brokers = new Hashtable();
    private FwDirUtils m_dirUtils = null;
    private DirRoleList m_roleList = null;
    private String m_sUser = null;
    private String m_sTree = null;
    /**
     * Starts as "eDir" and changes only when a login reads the tree's system id; logout does not
     * reset it.
     */
    private String m_sSystem = "eDir";
    /**
     * Set true only after the tree object was obtained; it is the sole test used by
     * isAuthenticated and getCredentials.
     */
    private boolean m_bAuthenticated = false;

    public DirAuthenticator()
    {
    }

    // -------------------------------------------------------------------------
    //  Finding the directory authenticator
    // -------------------------------------------------------------------------

    /** The directory authenticator of the request's session, or null when it cannot be loaded. */
    public static DirAuthenticator getDirAuth(HttpServletRequest req)
    {
        iMgrAuthenticatorImpl auth = AuthLoader.loadAuthenticator(DIR_AUTH_NAME, req);
        // Null also when the loader returns some other authenticator type under the "dir" name.
        return (auth instanceof DirAuthenticator) ? (DirAuthenticator) auth : null;
    }

    public static DirAuthenticator getDirAuth(MContext context)
    {
        return getDirAuth(context.getRequest());
    }

    /** The management service set of the session's directory authenticator, or null. */
    public static ManagementServiceSet getManagementServiceSet(HttpSession session)
    {
        HashMap auths = FwAuthUtils.getSessionAuthenticators(session);
        // Reads the session's authenticator map directly, so it needs no request.
        Object auth = (auths == null) ? null : auths.get(DIR_AUTH_NAME);
        return (auth instanceof DirAuthenticator) ? ((DirAuthenticator) auth).getManagementServicesSet() : null;
    }

    // -------------------------------------------------------------------------
    //  iMgrAuthenticatorImpl
    // -------------------------------------------------------------------------

    public void init(AuthContext ac)
    {
        m_ac = ac;
        m_mss = new ManagementServiceSetImpl(this);
        // The session is known only for an FwAuthContext; other contexts leave getLocale on the
        // JVM default.
        if (ac instanceof FwAuthContext)
            m_mss.setSession(((FwAuthContext) ac).session);
    }

    /** Logs in with the form's username, password and tree, when the request carries them. */
    protected void login(HttpServletRequest req)
    {
        String sUser = req.getParameter("username");
        String sPassword = req.getParameter("password");
        String sTree = req.getParameter("tree");
        // A missing or blank user or tree leaves any current login untouched.
        if (sUser == null || sUser.trim().length() == 0 || sTree == null || sTree.trim().length() == 0)
            return;
        sUser = sUser.trim();
        sTree = sTree.trim();
        // Any earlier login is ended and audited before the new attempt, so a failed attempt
        // leaves the user logged out.
        logout();

        // A comma means an LDAP DN, passed in the LDAP name slot. Any other name goes in the NDAP
        // slot, and only then is the tree passed a second time.
        boolean bLdapName = sUser.indexOf(',') >= 0;
        AuthenticationBroker broker = AuthenticationBroker.createAuthenticationBroker(
            bLdapName ? sUser : null,
            bLdapName ? null : sUser,
            sPassword == null ? "" : sPassword,
            sTree,
            bLdapName ? null : sTree,
            useSSL(),
            this);
        // the protocol authenticators reach the broker (its SSL setting) through this authenticator
        m_broker = broker;
        try
        {
            // This first request for the tree object is the point where the login succeeds or
            // fails; an AuthBrokerException from it goes to the failure branch.
            ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject(AuthenticationBroker.PROTOCOL_ADMINNAMESPACE);
            // State is recorded only after success, so isAuthenticated cannot turn true for a
            // failed attempt.
            m_brokers.put(sTree, broker);
            m_sUser = sUser;
            m_sTree = sTree;
            m_bAuthenticated = true;
            m_dirUtils = new FwDirUtils();
            m_dirUtils.init(this);
            try
            {
                // On failure the system id keeps its previous value ("eDir" on the first login).
                m_sSystem = RBSUtil.getSystemID(treeOE.getAdminNamespace());
            }
            catch (Exception e)
            {
                D.log(e);
            }
            AuditLog.logSuccessfulLogin(sUser, sTree, false);
            try
            {
                // the user's mode and, where the tree has roles, the tasks they assign (read once per login)
                FwDirUtils.updateAccessMode(com.novell.emframe.dev.eMFrameFactory.getTaskContext(req));
            }
            catch (Exception e)
            {
                D.log(e);
            }
        }
        catch (AuthBrokerException e)
        {
            D.log(e);
            // The failed broker is logged out and dropped. The error text is left on the request
            // for the login page to show.
            broker.logoutAll();
            m_broker = null;
            req.setAttribute("GeneralMsg.MsgBody", e.getMessage());
            AuditLog.logFailedLogin(sUser, sTree, false);
        }
    }

    private boolean useSSL()
    {
        Object o = (m_ac == null) ? null : m_ac.getAuthClassContext().getAttribute(SETTING_USE_SSL);
        // No setting means SSL; "FALSE" turns it off, while "no" or "0" keep it on.
        return (o == null) || !"false".equalsIgnoreCase(o.toString());
    }

    public boolean isAuthenticated(HttpServletRequest req)
    {
        // The request is not consulted; the state belongs to this instance.
        return m_bAuthenticated;
    }

    /** A broker exists but the login is not complete; this authenticator never stops half-way. */
    public boolean isAuthenticatedButNotComplete()
    {
        return false;
    }

    public void setAttribute(Object key, Object value)
    {
        // Stored in the AuthContext, so it throws NullPointerException before init.
        m_ac.put(key, value);
    }

    public Object getAttribute(Object key)
    {
        return m_ac.get(key);
    }

    public void removeAttribute(Object key)
    {
        m_ac.remove(key);
    }

    public AuthContext getAuthContext()
    {
        return m_ac;
    }

    public void logout()
    {
        // The audit record is written before user and tree are cleared, so it still names them.
        if (m_bAuthenticated)
            AuditLog.logLogout(m_sUser, m_sTree, false);
        if (m_broker != null)
            m_broker.logoutAll();
        m_broker = null;
        m_brokers.clear();
        m_dirUtils = null;
        m_roleList = null;
        m_sUser = null;
        m_sTree = null;
        m_bAuthenticated = false;
    }

    public void destroy()
    {
        logout();
    }

    public String getUserId(MContext context)
    {
        try
        {
            // When not logged in, getCredentials throws and the id is "".
            return getCredentials(context.getRequest()).getId();
        }
        catch (AuthNotAuthenticatedException e)
        {
            return "";
        }
    }

    /** Configuration is kept per directory (tree). */
    public String getConfigScope(MContext context)
    {
        // Null when no one is logged in.
        return m_sTree;
    }

    public boolean isPluginAvailable(MContext context, Document doc)
    {
        return docSupportsSystem(doc, m_sSystem);
    }

    public ConnectionProfile getConnectionProfile(HttpServletRequest req)
    {
        ConnectionProfile cp = new ConnectionProfile("FwResources", getLocale());
        // Without a login the profile carries no host settings.
        if (m_sTree != null)
        {
            cp.setSetting(ConnectionProfile.UNIQUE_HOST_ID, m_sTree);
            cp.setSetting(ConnectionProfile.ROOTNAME, m_sTree);
            try
            {
                // "//host:port" parses as a URI authority. A tree text that is not valid URI
                // syntax is logged and leaves HOSTURI unset.
                cp.setSetting(ConnectionProfile.HOSTURI, new URI("//" + m_sTree));
            }
            catch (URISyntaxException e)
            {
                D.log(e);
            }
        }
        return cp;
    }

    public MCredentials getCredentials(HttpServletRequest req) throws AuthNotAuthenticatedException
    {
        if (!m_bAuthenticated)
            throw new AuthNotAuthenticatedException("Not authenticated", "The user is not logged in to the directory.");
        MCredentials cred = new MCredentials("FwResources", getLocale());
        String sFullId = m_sUser;
        try
        {
            // Falls back to the name typed at login when the broker cannot give an LDAP name.
            sFullId = m_broker.getAuthLdapName();
        }
        catch (AuthBrokerException e)
        {
            D.log(e);
        }
        cred.setSetting(MCredentials.FULLID, sFullId);
        cred.setSetting(MCredentials.ID, firstValue(sFullId));
        cred.setSetting(MCredentials.DISPLAYNAME, firstValue(sFullId));
        // The password comes from the broker, so it follows resetPIdentity.
        cred.setSetting(MCredentials.PASSWORD, m_broker.getAuthPIdentity());
        return cred;
    }

    /** The value of the first name part: "cn=admin,o=org" and "admin.org" give "admin". */
    private static String firstValue(String sName)
    {
        if (sName == null)
            return null;
        // A comma is searched first, so "cn=a.b,o=org" gives "a.b", not "cn=a".
        int end = sName.indexOf(',');
        if (end < 0)
            end = sName.indexOf('.');
        String first = (end < 0) ? sName : sName.substring(0, end);
        int eq = first.indexOf('=');
        // "cn=admin" gives "admin" after the "="; a plain "admin" is returned as is.
        return (eq < 0) ? first : first.substring(eq + 1);
    }

    // -------------------------------------------------------------------------
    //  Directory services of the login
    // -------------------------------------------------------------------------

    public Locale getLocale()
    {
        HttpSession session = (m_ac instanceof FwAuthContext) ? ((FwAuthContext) m_ac).session : null;
        // Without a session the JVM default locale is used.
        return (session == null) ? Locale.getDefault() : FwUtils.getCurrentLocale(session);
    }

    public AuthenticationBroker getAuthenticationBroker()
    {
        return m_broker;
    }

    /** The broker of the directory (tree) of that name; the login's broker when none is named. */
    public AuthenticationBroker getAuthenticationBroker(String sTree)
    {
        if (sTree == null || sTree.length() == 0)
            return m_broker;
        // An unknown tree gives null, not the login's broker.
        return (AuthenticationBroker) m_brokers.get(sTree);
    }

    public Hashtable getAuthenticationBrokers()
    {
        // The live table is returned; changes made through it affect this login.
        return m_brokers;
    }

    public ManagementServiceSet getManagementServicesSet()
    {
        return m_mss;
    }

    public DirUtils getDirUtils()
    {
        return m_dirUtils;
    }

    /** Changes the password the broker logs in with (after the user changed it). */
    public void resetPIdentity(String sNewPassword) throws AuthBrokerException
    {
        // Does nothing when not logged in.
        if (m_broker != null)
            m_broker.resetAuthPIdentity(sNewPassword);
    }

    /** The login's directory is the one the framework keeps its data in. */
    public boolean isPrimaryDataStore()
    {
        return true;
    }

    /** Directory changes are not vetoed by the authenticator. */
    public String handleDirectoryEvent(DirectoryEvent event)
    {
        return null;
    }

    /** "NVDS" when the directory supports it, else "eDir". */
    public String getSystem()
    {
        return m_sSystem;
    }

    /**
     * Whether a plug-in document supports the directory system: the systems named by its "dir"
     * auth setting "system", or eDir when it names none.
     */
    public boolean docSupportsSystem(Document doc, String sSystem)
    {
        Set systems = FwAuthUtils.getAuthSettingForPlugin(null, doc, DIR_AUTH_NAME, "system");
        // A document that names no systems is accepted only for "eDir".
        if (systems == null || systems.isEmpty())
            return "eDir".equals(sSystem);
        return systems.contains(sSystem);
    }

    /** The user's roles in the directory (RBS), read once per login. */
    public DirRoleList getDirRoleList(FwTaskContext context)
    {
        // Read once per login. A failure leaves it null so the next call tries again; logout
        // clears it.
        if (m_roleList == null && m_bAuthenticated)
        {
            try
            {
                ObjectEntry treeOE = (ObjectEntry) m_broker.getProtocolObject(AuthenticationBroker.PROTOCOL_ADMINNAMESPACE);
                // the LDAP namespace names the user by its LDAP name, the NDS namespace by its NDAP name
                String sName = (treeOE.getAdminNamespace() instanceof com.novell.admin.ns.ldap.LDAPNamespace)
                    ? m_broker.getAuthLdapName() : m_broker.getAuthNdapName();
                // The user entry is looked up by name from the tree root in the broker's own
                // namespace.
                ObjectEntry user = treeOE.getAdminNamespace().getObjectEntry(treeOE, sName);
                m_roleList = new DirRoleList(user);
                m_roleList.doUpdateFromDirectory(context, false);
                // the framework's role list, built while these roles were read (InfoFactory), is read again
                FwAuthUtils.invalidateCachedRoleAndTasks(context);
            }
            catch (Exception e)
            {
                D.log(e);
            }
        }
        return m_roleList;
    }

    /**
     * The tasks installed into a collection at run time (the plug-in studio's custom module, held by the Install
     * registry), which the framework runs for this login as it runs the plug-in files' tasks.
     */
    public Map getRunnablesDocs(HttpSession session)
    {
        return Registry.getRegistry("Install").getRunnablesForAuthenticator(getAuthContext().getName());
    }

    /**
     * The user's roles with their tasks, as the main screen's role and task list (RoleList, LaunchTask) reads
     * them: the roles assigned in the directory; in a tree without role-based services (updateRoles) every
     * role the plug-ins register.
     */
    public Map getUpdatedRoles(MContext context)
    {
        if (!FwUtils.isRBSEnabled(FwUtils.toTaskContext(context)))
            return super.getUpdatedRoles(context);
        DirRoleList roles = getDirRoleList((FwTaskContext) context);
        // An empty map, not null, when the directory roles could not be read.
        return (roles == null) ? new HashMap() : roles.getRolesById();
    }

    protected void updateRoles(MContext context)
    {
        // Rebuilt from scratch: every role in the Global registry's "AllTasks" view is added with
        // its tasks, looked up by the role document's trimmed id.
        clearRoles(context);
        Registry reg = Registry.getRegistry("Global");
        for (Iterator i = reg.getRolesInView("AllTasks").iterator(); i.hasNext();)
        {
            Document roleDoc = (Document) i.next();
            addRole(roleDoc, reg.getTasksInRoleById(roleDoc.getRootElement().getChildTextTrim("id")), context);
        }
    }

    public boolean hasRolesInDirectory(FwTaskContext context)
    {
        // False when the role list could not be read or the user is not logged in.
        DirRoleList roles = getDirRoleList(context);
        return (roles != null) && roles.hasRolesInDirectory(context);
    }
}
