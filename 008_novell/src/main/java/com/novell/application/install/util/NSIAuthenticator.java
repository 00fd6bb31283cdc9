package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;
import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.java.security.Identity;
import com.novell.service.jncp.NDSException;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsObjectRights;
import com.novell.service.nds.naming.NdsNameParser;
import com.novell.service.security.NdsIdentity;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Authenticatable;
import com.novell.service.session.Session;
import com.novell.service.session.SessionAttr;
import com.novell.service.session.SessionAttrs;
import com.novell.service.session.SessionEnumerator;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.Address;
import com.novell.service.session.xplat.DomainName;
import com.novell.service.session.xplat.GetServerDN;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JFrame;

public class NSIAuthenticator {
    static public final String TREE = "TREE";

    static public final String SERVER = "SERVER";

    /** CpData key that is set once the login after a server reconnect has completed.
     */
    public static final String LOGIN_DONE = "LOGIN_COMPLETE";

    static Vector userNameV;

    static Vector contextV;

    static boolean inited = false;

    /** the tree name
     */
    private static String treeName = null;

    /** The server context
     */
    private static String serverContext = null;

    /** The server name
     */
    private static String serverName = null;

    private static int LOGIN = 0;

    private static int WORKSTATION_LOGIN = 1;

    private static int CANCEL = -1;

    private static InstallLog logFile = null;

    private static String lastIsAuthenticatedUserName = null;
    
    private static String loginTitle = null;

    // connection types returned by getConnectionType()
    private final static int AS_UNKNOWN_TYPE = 0x0;

    private final static int AS_NDS = 0x1;

    private final static int AS_BINDERY = 0x2;

    private final static String JNDI_INITIAL_CONTEXT_KEY = "java.naming.factory.initial";

    private final static String DEFAULT_ROOT_INITIAL_CONTEXT_IMPL = "com.novell.service.nw.NetWareInitialContextFactory";

    Context jndiContext = null;

    AuthenticationSession rebootSession = null;

    public NSIAuthenticator() {
    }

    /**
     * @param logFilePath not used.
     */
    public NSIAuthenticator(String logFilePath) {
    }

    /**
     * Try to authenticate the user to a particular username and server.
     * If necessary, try to assess the server type (i.e., NDS or bindery),
     * and then find a path to the server and then authenticate. This
     * method and all methods which call it are bindery friendly.
     *
     * @param domainType should be either SERVER or TREE
     * @param domainName can be a tree name or a server name.
     * @param domainAddress is an optional Address for reduced lookup time.
     * @param domainAddressType is an optional Address.addrType for reduced lookup time.
     * @param userName is required and should be fully distinguished in NDS
     * format: cn=admin.o=org
     * @param password the password
     * @param binderyServer is an optional Bindery server name to be used if an NDS
     *  attempt fails.
     * @param useBindery whether the bindery fallback may be used
     */
    public static boolean loginToDomain(String domainType,
                                        String domainName, // can be tree or server name
                                        String domainAddress,
                                        String domainAddressType,
                                        String userName,
                                        String password,
                                        String binderyServer,
                                        boolean useBindery) {
        boolean isServerLogin = false;
        String finalBinderyUserName = null;
        SessionManager manager = null;

        if ((domainName == null) || (domainName.equals(""))
             || (userName == null) || (userName.equals(""))) {
            return false;
        }

        if (password == null) {
            password = "";
        }

        // odds are pretty good that the user forgot to capitalize the
        // name of the domain name
        domainName = domainName.toUpperCase();

        boolean useDomainAddressAsHint = true;

        if ((domainAddress == null) || (domainAddress.equals(""))
             || (domainAddressType == null) || (domainAddressType.equals(""))) {
            useDomainAddressAsHint = false;
        }

        // determine if this is a tree/server login. If we're not sure, then
        // make an educated guess for bindery use. This declares how we will
        // intially attempt to authenticate, NOT necessarily how to store the
        // final result.
        // The user name is never modified
        if ((domainType == null) || (domainType.equals(""))
             || (!(domainType.equalsIgnoreCase(SERVER))
                 && !(domainType.equalsIgnoreCase(TREE)))) {
            // initial authentication type was not specified
            if (userName.indexOf(".") != -1) {
                // there are '.' in the user name, so it must be a TREE login
                domainType = TREE;
            } else {
                domainType = SERVER;
            }
        } else if (userName.indexOf(".") != -1) {
            // a dotted user name always means a TREE login
            domainType = TREE;
        }

        boolean binderyConnectionAvailable = false;

        // The bindery fallback is prepared only for tree logins that have a bindery server and are
        // allowed to use it. A SERVER login is already a bindery attempt, so there is nothing to
        // fall back to.
        if ((binderyServer != null) && !binderyServer.equals("") && useBindery) {
            if (domainType.equalsIgnoreCase(SERVER)) {
                // user is already logging into a bindery server
                binderyConnectionAvailable = false;
            } else {
                // A null bindery name disables the fallback instead of failing the whole login.
                finalBinderyUserName = convertUserNameToBindery(userName);

                if (finalBinderyUserName == null) {
                    binderyConnectionAvailable = false;
                } else {
                    binderyConnectionAvailable = true;
                }
            }
        }

        try {
            // now we can authenticate to the domainName
            SessionEnv env = new SessionEnv();
            // The NDS factory is listed before the bindery factory, so the manager can create
            // sessions for both kinds of domain.
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            manager = SessionManagerFactory
                                       .getSessionManager(env);

            // remove any current or pre-existing authentications to the
            // domain we're about to authenticate to.
            clearExistingAuthentications(manager, domainName,
                                         domainType);

            Session initSession = null;
            Session currentSession = null;

            // The initial session picked here decides whether the first attempt is bindery
            // (SERVER) or NDS (TREE).
            if (domainType.equalsIgnoreCase(SERVER)) {
                // it's a bindery server
                initSession = (Session) ((Session) manager)
                        .getSessionTop("com.novell.service.session.bindery."
                                + "BinderyInitialSession");
            } else {
                // it's an NDS tree
                initSession = (Session) ((Session) manager)
                        .getSessionTop("com.novell.service.session.nds."
                                + "NDSInitialSession");
            }

            if (useDomainAddressAsHint) {
                // first set up the domain address if we have one
                Address addr = getAddressFromData(domainAddress,
                                                  domainAddressType);

                // If the address hint cannot be parsed, the lookup falls back to the name alone.
                // The hint flag is cleared so the retry and the diagnostics do not use it again.
                if (addr != null) {
                    SessionEnv lookupEnv = new SessionEnv();
                    lookupEnv.put("com.novell.service.session.xplat.DomainAddress",
                                  addr);
                    currentSession = (Session) initSession
                            .getSession(domainName, lookupEnv);
                } else {
                    currentSession = (Session) initSession.getSession(domainName);
                    useDomainAddressAsHint = false;
                }
            } else {
                currentSession = (Session) initSession.getSession(domainName);
            }

            try {
                authenticateSession(currentSession, userName, password);
            } catch (Exception e) {
                // Error codes are matched as substrings of the upper-cased message, so "0x89df"
                // and "0X89DF" are treated the same.
                String errMsg = e.getMessage().toUpperCase();

                if (errMsg != null) {
                    // The three password and account codes get a user message. 0X8899 is
                    // swallowed, and the login is then treated as successful. Every other error
                    // goes to the outer handler.
                    if ((errMsg.indexOf("0X89DF") < 0) // password expired
                         && (errMsg.indexOf("0X89DE") < 0) // password invalid
                         && (errMsg.indexOf("0X89DC") < 0)) // account disabled
                    {
                        // every other error except 0X8899 is passed on
                        if (errMsg.indexOf("0X8899") == -1) {
                            // Rethrowing here sends control to the outer catch, which may retry
                            // the login or try the bindery fallback.
                            throw e;
                        }
                    } else {
                        // An expired password can still leave the session authenticated on a grace
                        // login. This check decides which message is shown and whether the failure
                        // is rethrown.
                        boolean authenticated = isAuthenticated(domainName);

                        ToolKit toolKit = new ToolKit();
                        boolean SILENTINSTALL = toolKit.isSilentInstall();
                        PropertiesMsgFile msgFile = toolKit.getMsgFile();

                        JFrame tk = null;
                        String msg = "";

                        if (errMsg.indexOf("0X89DF") >= 0) {
                            if (authenticated) {
                                msg = myGetMessage(
                                        "AuthenticationSession.passwordExpiredUsedGrace",
                                        userName);
                            } else {
                                msg = myGetMessage(
                                        "AuthenticationSession.passwordExpired",
                                        userName);
                            }
                        } else if (errMsg.indexOf("0X89DE") >= 0) {
                            msg = myGetMessage(
                                    "AuthenticationSession.passwordInvalid", userName);
                        } else {
                            msg = myGetMessage(
                                    "AuthenticationSession.accountDisabled", userName);
                        }

                        // In a silent install no dialog is shown, but the message is still logged
                        // below.
                        if (!SILENTINSTALL) {
                            // display the proper message nature
                            tk = null;
                            tk = ToolKit.getDefaultToolKit().getCurrentFrame();

                            if (tk == null) {
                                tk = new JFrame();
                            }
                            new MessageBox(
                                    tk,
                                    myGetMessage("AuthenticationSession.passwordTitle"),
                                    msg);
                        }
                        processLog(msg);
                        // A warning on a session that did authenticate does not fail the login.
                        // Only an unauthenticated session rethrows.
                        if (!authenticated) {
                            throw e;
                        }
                    }
                }
            }

            // at this point, if the above code succeeeds, the user is authenticated
            // in the respective domain scope.
        } catch (Exception e) // do NDS to bindery (maybe)
        {
            // Only a SessionException gets a clean retry of the same login. Other exceptions go
            // straight to the bindery fallback, if one was prepared.
            if (e instanceof SessionException) {
                clearExistingAuthentications(manager, domainName,
                                             domainType);
                if (retryLoginToDomain(domainType, domainName,
                                       useDomainAddressAsHint, domainAddress,
                                       domainAddressType, userName, password)) {
                    logDiagnostics(4, domainName, domainType,
                                   useDomainAddressAsHint, domainAddress,
                                   domainAddressType, userName,
                                   binderyServer, finalBinderyUserName);

                    NSIFileLocationImpl.setDomain(domainName);

                    // isServerLogin is still false here, so CpData records the original tree or
                    // server login rather than the bindery one.
                    setCpDataForNISetup(domainName, domainType, userName,
                                        finalBinderyUserName,
                                        password, isServerLogin,
                                        binderyServer);

                    return true;
                }
            }

            logDiagnostics(1, domainName, domainType, useDomainAddressAsHint,
                           domainAddress, domainAddressType, userName,
                           binderyServer, finalBinderyUserName);

            // The bindery attempt uses the first component of the user name, for example
            // ".CN=Admin.O=Org" gives "ADMIN", against binderyServer rather than domainName.
            if (binderyConnectionAvailable) // do the alternate login
            {
                processLog("NSIAuthenticator.loginToDomain:NDS login has failed,"
                        + " attempting a bindery connection to server: "
                        + binderyServer);

                if (tryBinderyAuthentication(manager, binderyServer,
                                             finalBinderyUserName, password,
                                             useDomainAddressAsHint,
                                             domainAddressType, domainAddress)) {
                    logDiagnostics(2, domainName, domainType,
                                   useDomainAddressAsHint, domainAddress,
                                   domainAddressType, userName,
                                   binderyServer, finalBinderyUserName);

                    // so if the alternate account actually got logged in,
                    // then the user is logged into a bindery domain, and the
                    // file system needs to know that.
                    NSIFileLocationImpl
                            .setDomain(binderyServer);
                    // Passing true makes setCpDataForNISetup store the bindery server and bindery
                    // user name instead of the tree values.
                    setCpDataForNISetup(domainName, domainType, userName,
                                        finalBinderyUserName, password, true,
                                        binderyServer);

                    return true;
                }

                logDiagnostics(3, domainName, domainType,
                               useDomainAddressAsHint, domainAddress,
                               domainAddressType, userName,
                               binderyServer, finalBinderyUserName);
            }

            Util.dumpException(e);

            return false;
        }

        // This point is reached only when the first attempt authenticated, or when it ended with
        // one of the handled password, account or 0X8899 errors.
        setCpDataForNISetup(domainName, domainType, userName,
                            finalBinderyUserName, password,
                            isServerLogin, binderyServer);

        logDiagnostics(4, domainName, domainType, useDomainAddressAsHint,
                       domainAddress, domainAddressType, userName,
                       binderyServer,
                       finalBinderyUserName);

        NSIFileLocationImpl.setDomain(domainName);

        return true;
    }

    /**
     * Try to authenticate the user to a particular username and server,
     * allowing the bindery fallback.
     *
     * @param domainType should be either SERVER or TREE
     * @param domainName can be a tree name or a server name.
     * @param domainAddress is an optional Address for reduced lookup time.
     * @param domainAddressType is an optional Address.addrType for reduced lookup time.
     * @param userName is required and should be fully distinguished in NDS
     * format: cn=admin.o=org
     * @param password the password
     * @param binderyServer is an optional Bindery server name to be used if an NDS
     *  attempt fails.
     */
    public static boolean loginToDomain(String domainType,
                                        String domainName, // can be tree or server name
                                        String domainAddress,
                                        String domainAddressType,
                                        String userName,
                                        String password,
                                        String binderyServer) {
        return loginToDomain(domainType, domainName, domainAddress,
                             domainAddressType, userName, password,
                             binderyServer, true);
    }

    /**
     * Authenticate without a bindery server.
     *
     * @param domainType can be null
     * @param domainName the tree or server name
     * @param userName can be relative or distinguished
     * @param password the password
     */
    public static boolean loginToDomain(String domainType,
                                        String domainName,
                                        String domainAddress,
                                        String domainAddressType,
                                        String userName,
                                        String password) {
        return loginToDomain(domainType, domainName, domainAddress,
                             domainAddressType, userName, password, null);
    }

    /**
     * This is the common case and allows for the address and binderyServer
     * to be left off.
     *
     * @param domainType can be null
     * @param domainName the tree or server name
     * @param userName can be relative or distinguished
     * @param password the password
     */
    public static boolean loginToDomain(String domainType,
                                        String domainName,
                                        String userName,
                                        String password) {
        return loginToDomain(domainType, domainName, null, null, userName,
                             password, null);
    }

    /**
     * This is the common case and allows for binderyServer and domainType
     * to be left off.
     *
     * @param domainName the tree or server name
     * @param userName can be relative or distinguished
     * @param password the password
     */
    public static boolean loginToDomain(String domainName,
                                        String userName,
                                        String password) {
        return loginToDomain(null, domainName, null, null, userName, password, null);
    }

    /**
     * Log into the tree of this server with <b>userName</b>; the password
     * is retrieved from CpData.
     *
     * @param userName can be relative or distinguished
     */
    public static boolean loginToDomain(String userName) {
        // CpData keeps each password under the user name as key, so the name passed here must
        // match the form it was stored with, dotted or not.
        String password = CpData.getDataUTF8(userName);

        // The tree name is cached in a static field, so it is resolved once per process unless a
        // setter changes it.
        if (treeName == null) {
            getTreeName(); // initialize the tree name variable
        }

        return loginToDomain("TREE", treeName, userName, password);
    }

    /**
     * Logout the current user from a given tree or server.
     *
     * @param domainName can be either a tree name or server name.
     */
    public static boolean logoutFromDomain(String domainName) {
        if ((domainName == null) || (domainName.equals(""))) {
            return false;
        }

        // remember, everything must be uppercase
        String upperDomainName = domainName.toUpperCase();

        boolean result = false;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            SessionManager manager = SessionManagerFactory
                                       .getSessionManager(env);

            result = logOutOfProperDomain(manager, upperDomainName);

            if (result) {
                // the user just logged out, so he's not logged into a domain anymore
                NSIFileLocationImpl.setDomain(domainName,
                                              false);
            }
        } catch (Exception e) {
            return false;
        }

        return result;
    }

    /**
     * Whitespace-only strings count as empty, like null.
     */
    private static boolean isEmpty(String val) {
        if (val != null) {
            if (val.trim().equals("")) {
                return true;
            }

            return false;
        }

        return true;
    }

    private static boolean logOutOfProperDomain(SessionManager manager,
                                                String domainName) {
        if (isEmpty(domainName) || (manager == null)) {
            return false;
        }

        // Session lookups use upper-case domain names.
        domainName = domainName.toUpperCase();

        Session currentSession = null;

        try {
            currentSession = (Session) ((Session) manager)
                    .getSessionTop(domainName);

            if (currentSession == null) {
                return false;
            }

            String[] attrNames = { "SESSION_PROVIDER",
                                   "SESSION_TYPE",
                                   "IS_AUTHENTICATED_STATE"
                                 };

            SessionAttrs sessionAttrs = currentSession.getAttributes(attrNames);

            if (sessionAttrs != null) {
                Boolean auth = (Boolean) sessionAttrs
                        .getValue("IS_AUTHENTICATED_STATE");

                // A session that exists but is not authenticated is only closed, and this still
                // counts as a successful logout.
                if ((auth != null) && (auth == false)) {
                    try {
                        currentSession.close();
                        currentSession = null;
                    } catch (Exception e) {
                    }

                    return true;
                }

                String provider = (String) sessionAttrs
                        .getValue("SESSION_PROVIDER");
                String type = (String) sessionAttrs.getValue("SESSION_TYPE");

                // For an NDS server session the credentials belong to the tree, so the lookup
                // moves to the tree session before logging out.
                if (provider.equalsIgnoreCase("NDS")
                     && type.equalsIgnoreCase("SERVER")) {
                    // if this is an NDS server, so translate the server name
                    // to it's proper tree name.
                    String[] treeAttrs = { "CONN_TREE_NAME" };
                    SessionAttrs result = currentSession.getAttributes(treeAttrs);

                    if (result != null) {
                        domainName = (String) result.getValue("CONN_TREE_NAME");
                        domainName = domainName.toUpperCase();

                        currentSession = (Session) ((Session) manager)
                                .getSessionTop(domainName);
                    }
                }
            }

            // unAuthenticateSession also closes the session, whether or not the logout succeeds.
            if ((currentSession != null) && unAuthenticateSession(currentSession)) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * This method will return the session for a given domain, which can be
     * a tree name or server name. Null is returned if no session is found
     * or if an error exists.
     *
     * @param domainName is a tree or server name.
     */
    public static com.novell.service.session.Session getSessionForDomain(
            String domainName) {
        if ((domainName == null) || domainName.equals("")) {
            return null;
        }

        Session manager = null;
        Session currentSession = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            manager = (Session) SessionManagerFactory.getSessionManager(env);
        } catch (Exception e) {
            System.out
              .println("NSIAuthenticator.getSessionForDomain:Got an exception getting SessionManager: "
                      + e);

            return null;
        }

        if (manager == null) {
            System.out
              .println("NSIAuthenticator.getSessionForDomain:SessionManager was null.");

            return null;
        }

        currentSession = null;

        try {
            currentSession = (Session) manager
                    .getSessionTop(domainName);

            if (currentSession != null) {
                return currentSession;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Dump the session hierarchy to stdout.
     *
     * @param s the Session to dump
     * @param indent the indentation of this hierarchy level; start with an
     *  empty String and the entire hierarchy will be dumped.
     * @exception SessionException if the session hierarchy cannot be read.
     */
    public static void dumpSessionHierarchy(Session s, String indent)
                            throws SessionException {
        System.out.println(indent + s.getDomainName());

        SessionEnumerator en = s.getChildren();

        while (en.hasMoreElements()) {
            dumpSessionHierarchy((Session) en.nextElement(), indent + "   ");
        }
    }

    /**
     * Returns whether the session of the tree or server <b>domainName</b>
     * is in the authenticated state. The user name found on that session,
     * if any, is kept and can be read with getLastIsAuthenticatedUserName().
     */
    public static boolean isAuthenticated(String domainName) {
        // The cached user name is cleared first, so after any failed call
        // getLastIsAuthenticatedUserName() returns null.
        lastIsAuthenticatedUserName = null;

        Address addr = null;

        if ((domainName == null) || domainName.equals("")) {
            return false;
        }

        Session session = null;
        Session currentSession = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            session = (Session) SessionManagerFactory.getSessionManager(env);
        } catch (Exception e) {
            System.out
              .println("NSIAuthenticator.isAuthenticated:Got an exception getting SessionManager: "
                      + e);

            return false;
        }

        if (session == null) {
            System.out
              .println("NSIAuthenticator.isAuthenticated:SessionManager was null.");

            return false;
        }

        // The stored install address is used as a lookup hint only when domainName is the tree or
        // server recorded in CpData.
        addr = getAddressIfAvailable(domainName);

        currentSession = null;

        try {
            if (addr == null) {
                currentSession = (Session) session.getSessionTop(domainName);
            } else {
                SessionEnv env = new SessionEnv();
                env.put("com.novell.service.session.xplat.DomainAddress", addr);

                currentSession = (Session) session.getSessionTop(domainName, env);
            }
        } catch (Exception e) {
            // Every exit after this point also tells the file system layer whether this domain
            // counts as logged in.
            NSIFileLocationImpl.setDomain(domainName, false);
            return false;
        }

        if (currentSession != null) {
            try {
                String[] nameList = new String[2];
                nameList[0] = "IS_AUTHENTICATED_STATE";
                nameList[1] = "USER_NAME";

                SessionAttrs result = currentSession.getAttributes(nameList);

                if (result != null) {
                    Boolean authState = (Boolean) result
                            .getValue("IS_AUTHENTICATED_STATE");
                    String userName = (String) result.getValue("USER_NAME");

                    // The user name is kept even if the authentication state is missing or false.
                    if (userName != null) {
                        lastIsAuthenticatedUserName = userName;
                    }

                    if (authState != null) {
                        boolean authResult = authState.booleanValue();

                        NSIFileLocationImpl.setDomain(domainName,
                                                      authResult);

                        return authResult;
                    }
                }
            } catch (Exception e) {
                System.out
                  .println("NSIAuthenticator.isAuthenticated:We got a session exception"
                          + " while trying to get NDS session attributes.");
            }
        }

        NSIFileLocationImpl.setDomain(domainName,
                                      false);

        return false;
    }

    /**
     * Get the address stored in CpData for the tree or server that this
     * installation was set up on.
     *
     * @param domainName the tree or server name.
     * @return the stored Address of <b>domainName</b>, or null if it could
     *  not be found.
     */
    public static Address getAddressIfAvailable(String domainName) {
        Address addr = null;

        try {
            // On NetWare the CPDATA library must be loaded before the CPDataJV class can read the
            // stored values.
            waitForCpDataNlmToLoad();

            CpDataNLM cplib = (CpDataNLM) Class.forName("CPDataJV")
                    .newInstance();

            if (cplib != null) {
                String installedOnTree = cplib.CPDataGet("cpdata4");
                String installedOnTreeType = cplib.CPDataGet("cpdata5");
                String installedOnTreeAddr = cplib.CPDataGet("cpdata6");
                String installedOnServer = cplib.CPDataGet("cpdata7");

                // cpdata4 is compared as the installed tree and cpdata7 as the installed server.
                // cpdata5 gives the address type and cpdata6 the address.
                if (domainName.equalsIgnoreCase(installedOnTree)
                      || domainName.equalsIgnoreCase(installedOnServer)) {
                    if ((installedOnTreeType != null)
                         && !installedOnTreeType.equals("")
                         && (installedOnTreeAddr != null)
                         && !installedOnTreeAddr.equals("")) {
                        String realTreeAddr = null;

                        // Add the netNumber and node value to the xport adress
                        //  if we have an IPX tree.
                        if (installedOnTreeType.equalsIgnoreCase("IPX")) {
                            // add dummy net number
                            realTreeAddr = installedOnTreeAddr + ":000000000001";
                            // add the node id
                            realTreeAddr = realTreeAddr + ":0451";
                        } else {
                            realTreeAddr = installedOnTreeAddr;
                        }

                        addr = getAddressFromData(realTreeAddr, installedOnTreeType);
                    }
                }
            }
        } catch (Throwable t) {
        }

        return addr;
    }

    /**
     * Retrieve the user name found by the last isAuthenticated() call.
     *
     * @return the user name, or null if the last call did not find one.
     */
    public static String getLastIsAuthenticatedUserName() {
        return lastIsAuthenticatedUserName;
    }

    /**
     * This will determine the connection type of the domain name.
     *
     * @param domainName the tree or server/domain name to find the connection type of.
     * @return AS_NDS for an NDS session, AS_BINDERY for a bindery session,
     *  otherwise AS_UNKNOWN_TYPE
     */
    public static int getConnectionType(String domainName) {
        if ((domainName == null) || domainName.equals("")) {
            return AS_UNKNOWN_TYPE;
        }

        Session session = null;
        Session currentSession = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            session = (Session) SessionManagerFactory.getSessionManager(env);
        } catch (Exception e) {
            System.out
              .println("NSIAuthenticator.getConnectionType:Got an exception getting SessionManager: "
                      + e);

            return AS_UNKNOWN_TYPE;
        }

        if (session == null) {
            System.out
              .println("NSIAuthenticator.getConnectionType:SessionManager was null.");

            return AS_UNKNOWN_TYPE;
        }

        currentSession = null;

        try {
            currentSession = (Session) session.getSessionTop(domainName);
        } catch (Exception e) {
            System.out.println("NSIAuthenticator.getConnectionType:Not able"
                    + " to get a session for " + domainName);

            return AS_UNKNOWN_TYPE;
        }

        if (currentSession == null) {
            System.out.println("NSIAuthenticator.getConnectionType:Not able"
                    + " to get a session for " + domainName);

            return AS_UNKNOWN_TYPE;
        }

        try {
            String[] nameList = new String[1];
            nameList[0] = "SESSION_PROVIDER";

            SessionAttrs result = currentSession.getAttributes(nameList);

            if (result != null) {
                String provider = (String) result.getValue("SESSION_PROVIDER");

                if (provider != null) {
                    if (provider.equalsIgnoreCase("NDS")) {
                        return AS_NDS;
                    } else if (provider.equalsIgnoreCase("BINDERY")) {
                        return AS_BINDERY;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("NSIAuthenticator.getConnectionType:We got"
                    + " a session exception while trying to get "
                    + "NDS session attributes.");
        }

        return AS_UNKNOWN_TYPE;
    }

    /** If the arguments are valid, this will return <b>true</b> if
     *  authentication to bindery succeeded, and <b>false</b> if not.
     */
    private static boolean tryBinderyAuthentication(SessionManager manager,
                                                    String domainName,
                                                    String userName,
                                                    String password,
                                                    boolean useDomainAddress,
                                                    String domainAddressType,
                                                    String domainAddress) {
        Session initSession = null;
        Session currentSession = null;

        try {
            // perform unauthentications to any previous domains so there aren't
            // any residual references in this process
            clearExistingAuthentications(manager, domainName, "SERVER");

            initSession = (Session) ((Session) manager)
                    .getSessionTop("com.novell.service.session.bindery."
                                   + "BinderyInitialSession");

            if (useDomainAddress) {
                Address addr = getAddressFromData(domainAddress,
                                                  domainAddressType);

                if (addr != null) {
                    SessionEnv lookupEnv = new SessionEnv();
                    lookupEnv.put("com.novell.service.session.xplat.DomainAddress",
                                  addr);

                    currentSession = (Session) initSession
                            .getSession(domainName, lookupEnv);
                } else {
                    currentSession = (Session) initSession.getSession(domainName);
                    useDomainAddress = false;
                }
            } else {
                currentSession = (Session) initSession.getSession(domainName);
            }

            authenticateSession(currentSession, userName, password);
        } catch (Exception be) {
            Util.dumpException(be);

            return false;
        }

        return true;
    }

    /**
     * Convert a user name into the bindery use. Bindery names cannot
     * contain a context or type identifier specifications such as CN.
     *
     * @param userName the user name to convert.
     * @return the upper case bindery representation of userName, the
     *  first chunk of the name.
     *
     * require userName == ".CN=ldnn.O=ou" or "CN=ldnn.O=ou", or "cn=ldnn"
     * ensure returns "LDNN".
     */
    private static String convertUserNameToBindery(String userName) {
        // Bindery names are unqualified and upper case. For example ".CN=Admin.O=Org",
        // "CN=admin.o=org" and "cn=admin" all become "ADMIN".
        String bName = userName.toUpperCase();

        if (bName.startsWith(".")) {
            // strip the leading dot
            bName = bName.substring(1);
        }

        if (bName.startsWith("CN=")) {
            // if a full context was specified, rip the CN= off
            bName = bName.substring(3);
        }

        // A name with no dots left is already the bindery name.
        if (bName.indexOf(".") == -1) // no period means that there was no context portion
        {
            return bName;
        }

        StringTokenizer tok = new StringTokenizer(bName, ".");
        String ret_val = null;

        if (tok.hasMoreTokens()) {
            ret_val = tok.nextToken();
        }

        return ret_val;
    }

    /**
     * Convert <b>address</b> based on <b>addrType</b>, into an internal
     * representation that can be passed into the Session APIs. An IPX
     * address is accepted in the forms taken by normalizeIPXAddress(),
     * any other address as dotted decimal numbers.
     *
     * @param address the address string
     * @param addrType should be <b>TCP</b>, <b>UDP</b>, or <b>IPX</b>.
     * @return the Address, or <b>null</b> if there was an internal error
     */
    private static Address getAddressFromData(String address, String addrType) {
        byte byteArray[] = null;
        Address addr = null;

        // IPX gives 12 bytes: a 4-byte net number, a 6-byte node and a 2-byte socket, taken from
        // the 24 hex digits of the normalised form.
        if (addrType.equalsIgnoreCase("IPX")) {
            byteArray = new byte[12];

            // turn the supplied address into a canonical form
            String ipxAddress = normalizeIPXAddress(address);

            if (ipxAddress == null) {
                System.out
                  .println("NSIAuthenticator.getAddressFromData:invalid IPX address format: "
                          + address);

                return null;
            }

            int i = 0;
            int j = 0;

            String str = null;

            // 24 hex digits make up the 12 address bytes
            while (i < 24) {
                // Each pair of hex digits becomes one byte. For example "00001A2B..." gives 0x00,
                // 0x00, 0x1A, 0x2B and so on.
                str = "0x" + ipxAddress.substring(i, i + 2);

                try {
                    Integer tempInt = new Integer(1);
                    int val = tempInt.decode(str).intValue();
                    byteArray[j] = (byte) (val & 0xFF);
                    i += 2;
                    j++;
                } catch (Exception e) {
                    System.out
                      .println("NSIAuthenticator.getAddressFromData:exception while decoding IPX address: "
                              + e.getMessage());

                    return null;
                }
            }
        } else {
            // This should be of the form x.x.x.x
            int numberToLoop = 4; // used on NetWare

            if (Util.getOSType() != 1) {
                // two leading bytes are added on the other platforms
                numberToLoop = 6;
            }

            byteArray = new byte[numberToLoop];

            StringTokenizer sTok = new StringTokenizer(address, ".");

            for (int num = 0; num < numberToLoop; num++) {
                if (numberToLoop == 6) {
                    if (num == 0) {
                        byteArray[num] = 2;
                        continue;
                    } else if (num == 1) {
                        byteArray[num] = 0xC;
                        continue;
                    }
                }

                // Fewer than four dotted parts is rejected. Parts beyond the fourth are ignored.
                if (sTok.hasMoreTokens() == false) {
                    System.out
                      .println("NSIAuthenticator.getAddressFromData:invalid TCP/UDP address length: "
                              + address);

                    return null;
                }

                try {
                    String str = sTok.nextToken();
                    int val = new Integer(str).intValue();
                    // Each part is masked to one byte, so a part such as 300 is stored as 44
                    // rather than rejected.
                    byteArray[num] = (byte) (val & 0xFF);
                } catch (Exception e) {
                    System.out
                      .println("NSIAuthenticator.getAddressFromData:exception while decoding TCP/UDP address: "
                              + e.getMessage());

                    return null;
                }
            }
        }

        int addrType2;

        // Any type other than IPX or TCP, including UDP, is given the last code.
        if (addrType.equalsIgnoreCase("IPX")) {
            addrType2 = 1;
        } else if (addrType.equalsIgnoreCase("TCP")) {
            addrType2 = 9;
        } else {
            addrType2 = 8;
        }

        // at this point, data is in byte array form that's ready
        // to be passed off to the Session APIs

        String str = "[";
        String newStr = null;

        for (int xx = 0; xx < byteArray.length; xx++) {
            // The following line is important so we don't return a
            // negative value when doing a toHexString
            if (addrType.equalsIgnoreCase("IPX")) {
                // we always want to display IPX addresses as hex
                Integer tempInt = new Integer((byteArray[xx] & 0xFF));

                newStr = " " + tempInt.toHexString(tempInt.intValue());
                str += newStr;
            } else {
                newStr = " " + (byteArray[xx] & 0xFF);
                str += newStr;
            }
        }

        str += " ]";

        newStr = "Address is: ";
        newStr += str;

        processLog(newStr);

        // The Address holds the same array that was logged.
        addr = new Address(addrType2, byteArray);

        return addr;
    }

    /**
     * Takes an IPX address and turns it into the canonical form of
     * 8 hex digits of net number followed by "0000000000010451".
     *
     * @param ipxAddress either a net number of at most 8 hex digits, or an
     *  address of exactly 26 characters containing a colon, whose part
     *  before the first colon is taken as the net number.
     *
     * @return the canonical form without any colons, or null if
     * <b>ipxAddress</b> was null, empty or invalid.
     */
    public static String normalizeIPXAddress(String ipxAddress) {
        if ((ipxAddress == null) || ipxAddress.equals("")) {
            return null;
        }

        String compAddress = ipxAddress;
        String returnVal = ipxAddress;

        // Two input forms are accepted. "1A2B" is padded to "00001A2B0000000000010451".
        // "00001A2B:000000000001:0451" must be exactly 26 characters; only its part before the
        // first colon is kept, and the fixed node and socket "0000000000010451" always replace
        // what followed it.
        int index = ipxAddress.indexOf(":");

        if (index != -1) // form that has netaddr:nodeid:socketid
        {
            if (compAddress.length() != 26) {
                System.out
                  .println("NSIAuthenticator.nominalizeIPXAddress:invalid IPX address format: "
                          + ipxAddress);

                return null;
            }

            // The net part of the colon form is not padded or length-checked, so it must already
            // be 8 hex digits for getAddressFromData to read 24 digits.
            String addr = compAddress.substring(0, index);
            String node = "0000000000010451";

            returnVal = addr + node;
        } else // format is without colons....
        {
            int size = compAddress.length();

            // More than 8 hex digits without colons cannot be a net number and is rejected.
            if (size > 8) {
                // not proper IPX address format
                System.out
                  .println("NSIAuthenticator.nominalizeIPXAddress:invalid IPX address format: "
                          + ipxAddress);

                return null;
            } else {
                if (size < 8) {
                    // pad with leading zeros
                    for (int i = 0; i < (8 - size); i++) {
                        compAddress = "0" + compAddress;
                    }
                }
            }

            returnVal = compAddress + "0000000000010451"; // node id and socket id
        }

        return returnVal;
    }

    /** Make an environment instance
     */
    private static Hashtable getEnvironmentInstance(String treeName) {
        Hashtable env = new Hashtable();
        env.put(NSIAuthenticator.JNDI_INITIAL_CONTEXT_KEY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, treeName);

        return env;
    }

    private static String getServer() {
        String server = null;

        if (Util.getOSType() == 1) {
            // on NetWare the local host is the server
            NINativeRoutines rout = new NINativeRoutines();
            server = rout.getHostName();
        } else {
            try {
                InstallNode node = (InstallNode) Driver.getInstance().getRootProductNode();

                if (node != null) {
                    InstallLocationProxy ipc = node.getDestinationLocation(0);

                    if (ipc != null) {
                        server = ipc.getServerName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return server;
    }

    private static void jndiGetTreeName() {
        SessionManager manager = null;

        if (serverName == null) {
            serverName = getServer();

            if (serverName == null) {
                return;
            }
        }

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            manager = SessionManagerFactory.getSessionManager(env);

            Session initSession = null;
            Session currentSession = null;

            String serverPath = serverName;

            initSession = ((Session) manager)
                    .getSession("com.novell.service.session.nds."
                                + "NDSInitialSession");

            currentSession = initSession.getSession(serverPath);

            treeName = DomainName.strip(currentSession.getParent()
                                                      .getDomainName());

            // If the parent's domain name starts with the library package name, the parent is an
            // initial session and not a tree. In that case the session's own domain name is used.
            if ((treeName != null) && treeName.startsWith("com.novell.service")) {
                treeName = DomainName.strip(currentSession.getDomainName());
            }
        } catch (Exception e) {
            treeName = null;
        }

        // If the session walk fails, the tree name is read from an existing server session's
        // CONN_TREE_NAME attribute instead.
        if (treeName == null) {
            treeName = getServersTreeName(manager, serverName);
        }

        if ((treeName != null) && treeName.startsWith("com.novell.service"))
        {
            System.out.println("NSIAuthenticator.jndiGetTreeName:bogus "
                    + "tree name returned -- using alternate method.");

            treeName = getServersTreeName(manager, serverName);
        }
    }

    /**
     * Retrieve the name of the tree that the server <b>domainName</b> is in.
     *
     * @param domainName the name of the server.
     * @return the name of the tree, or null if <b>domainName</b> was empty
     * or the session lookup failed.
     */
    public static String getTreeName(String domainName) {
        if ((domainName == null) || domainName.equals("")) {
            return null;
        }

        Session initSession = null;
        Session currentSession = null;
        String ret_val = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            Session session = (Session) SessionManagerFactory
                                .getSessionManager(env);

            initSession = session.getSession("com.novell.service.session.nds."
                                             + "NDSInitialSession");

            currentSession = initSession.getSession(domainName);

            // The tree name is the parent domain of the server's NDS session.
            ret_val = DomainName.strip(currentSession.getParent()
                                                     .getDomainName());
        } catch (SessionException e) {
            return null;
        }

        return (ret_val);
    }

    /**
     * Get the context relative to the tree for the domainName server. Null will
     * be returned if <b>domainName</b> is a faulty name, or if an internal error
     * occured.
     *
     * @param domainName the name of the server.
     * @return the name of the tree context string if <b>domainName</b>is a valid server.
     */
    public static String getServerContext(String domainName) {
        String treeName = getTreeName(domainName);

        if ((treeName == null) || treeName.equals("")) {
            return null;
        }

        return getServerContext(domainName, treeName);
    }

    /**
     * Get the context relative to the tree for the domainName server. Null will
     * be returned if <b>domainName</b> or <b>treeName</b> is a faulty name,
     * or if an internal error occured.
     */
    public static String getServerContext(String domainName, String treeName) {
        String ret_val = null;

        if ((domainName == null) || domainName.equals("") || (treeName == null)
             || treeName.equals("")) {
            return null;
        }

        Session initSession = null;
        Session currentSession = null;

        try {
            String serverContext = null;

            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            Session session = (Session) SessionManagerFactory
                                .getSessionManager(env);

            initSession = session.getSession("com.novell.service.session.nds."
                                             + "NDSInitialSession");

            currentSession = initSession.getSession(domainName);

            GetServerDN service = (GetServerDN) currentSession
                    .getService("com.novell.service.session.xplat."
                                + "GetServerDN.1029834512");

            serverContext = service.getServerDN();

            // the context is the server DN without the server name
            NameParser parser = new NdsNameParser(treeName);

            Name serverObjName = parser.parse(serverContext);

            Name returnName = null;

            if (serverObjName != null) {
                // The context is the server DN minus its last component. For example
                // "CN=FS1.OU=Eng.O=Org" gives "OU=Eng.O=Org".
                returnName = serverObjName.getPrefix(serverObjName.size() - 1);
            }

            if (returnName != null) {
                ret_val = returnName.toString();
            }
        } catch (SessionException e) {
            return null;
        } catch (NamingException e2) {
            return null;
        }

        return (ret_val);
    }

    private static void jndiGetServerContext() {
        String serverDn = null;

        // make sure the global vars haven't been set yet
        if (serverName == null) {
            serverName = getServer();

            if (serverName == null) {
                return;
            }
        }

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            Session session = (Session) SessionManagerFactory
                                .getSessionManager(env);

            Session initSession = session
                    .getSession("com.novell.service.session.nds."
                                + "NDSInitialSession");
            Session currentSession = initSession.getSession(serverName);

            GetServerDN service = (GetServerDN) currentSession
                    .getService("com.novell.service.session.xplat."
                                + "GetServerDN.1029834512");

            serverDn = service.getServerDN();

            // the context is the server DN without the server name
            if (treeName == null) {
                jndiGetTreeName();
            }

            NameParser parser = new NdsNameParser(treeName);

            Name serverObjName = parser.parse(serverDn);

            Name returnName = null;

            if (serverObjName != null) {
                returnName = serverObjName.getPrefix(serverObjName.size() - 1);
            }

            if (returnName != null) {
                serverContext = returnName.toString();
            }
        } catch (SessionException e) {
            serverContext = null;
        } catch (NamingException e2) {
            serverContext = null;
        }
    }

    private static void jndiGetServerContextOld() {
        String serverFqn = null;

        if (treeName == null) {
            jndiGetTreeName();
        }

        try {
            Hashtable env = getEnvironmentInstance(treeName);

            DirContext serverContextTemp = new InitialDirContext(env);

            // This is a subtree search of the whole tree for an NCP Server with the cached server
            // name. If several match, the context of the last one wins.
            String search = "(&(CN=" + serverName + ")" + "("
                    + "Object Class" + "="
                    + "NCP Server" + "))";
            String emptyName = "";
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            controls.setReturningObjFlag(true);

            String[] reqAttrs = new String[0];
            controls.setReturningAttributes(reqAttrs);

            NamingEnumeration enumer = serverContextTemp.search(emptyName,
                                                                search,
                                                                controls);

            while (enumer.hasMore()) {
                SearchResult sr = (SearchResult) enumer.next();
                NdsObject ndsObject = (NdsObject) sr.getObject();

                // the context is the server DN without the server name
                NameParser parser = ((Context) ndsObject).getNameParser(emptyName);

                Name serverObjName = parser.parse(ndsObject.getDistinguishedName());

                serverFqn = serverObjName
                  .getPrefix(serverObjName.size() - 1).toString();
            }

            if (serverFqn != null) {
                serverContext = serverFqn;
            }
        } catch (NamingException e) {
            e.printStackTrace();

            serverContext = null;
        }
    }

    /**
     * Retrieve the name of the tree of this server. The value is taken
     * from the cache variable first, then from the response file, and
     * else looked up through the server's session.
     *
     * @return the tree name, or of not available, null
     */
    public static String getTreeName() {
        if (treeName != null) {
            return treeName;
        }

        ToolKit toolkit = new ToolKit();
        ResponseFile respFile = toolkit.getResponseFile();

        if (respFile != null) {
            // A tree name in the response file takes precedence over any lookup, and it is cached.
            treeName = respFile.getString("NWI:NDS", "Tree Name");

            if (treeName != null) {
                return treeName;
            }
        }

        jndiGetTreeName();

        return treeName;
    }

    /**
     * Retrieve the name of the server. The value is taken from the
     * cache variable, and if null, determined from the installation.
     *
     * @return the server name, or of not available, null
     */
    public static String getServerName() {
        if (serverName != null) {
            return serverName;
        }

        serverName = getServer();

        return serverName;
    }

    /**
     * Retrieve the server context. The value is taken from the cache
     * variable first, then from the response file, and else looked up
     * through the server's session or a directory search.
     *
     * @return the server context, or of not available, null
     */
    public static String getServerContext() {
        if (serverContext != null) {
            return serverContext;
        }

        ToolKit toolkit = new ToolKit();
        ResponseFile respFile = toolkit.getResponseFile();

        if (respFile != null) {
            serverContext = respFile.getString("NWI:NDS", "Server Context");

            if (serverContext != null) {
                // A leading dot in the response file context is removed, so the cached context is
                // always relative in form.
                if (serverContext.startsWith(".")) {
                    serverContext = serverContext
                            .substring(1, serverContext.length());
                }

                return serverContext;
            }
        }

        // Any error from the session lookup is ignored, so the directory search is still tried.
        try {
            jndiGetServerContext();
        } catch (Throwable er) {
        }

        if (serverContext == null) {
            jndiGetServerContextOld();
        }

        return serverContext;
    }

    // Setter and getter methods
    public void setServerContext(String serverContext) {
        // These instance setters write the same static fields the static getters read, so they
        // affect every caller.
        this.serverContext = serverContext;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public static String getServerContextVariable() {
        return serverContext;
    }

    public static String getTreeNameVariable() {
        return treeName;
    }

    public static String getServerNameVariable() {
        return serverName;
    }

    public static void setServerContextVariable(String tName) {
        serverContext = tName;
    }

    public static void setTreeNameVariable(String tName) {
        treeName = tName;
    }

    public static void setServerNameVariable(String tName) {
        serverName = tName;
    }

    private String buildAdminID(String tempStr, String Context) {
        if (tempStr == null) {
            return null;
        }

        // An empty context returns the name unchanged. Otherwise exactly one dot joins the two
        // parts, so "admin" and ".o=org" give "admin.o=org".
        if ((Context == null) || Context.equals("")) {
            return tempStr;
        }

        if (!tempStr.endsWith(".")) {
            tempStr = tempStr + ".";
        }

        if (Context.startsWith(".")) {
            Context = Context.substring(1);
        }

        tempStr = tempStr + Context;

        return tempStr;
    }

    public void validateAdminConnection() {
        System.out.println("NSIAuthenticator.validateAdminConnection:"
                + "Entering with tree: " + treeName);

        // This only acts after getUserWithAdminRights has set up its cache.
        if (!inited) {
            System.out
              .println("NSIAuthenticator.validateAdminConnection:exiting due to !inited.");

            return;
        }

        if ((treeName == null) || treeName.equals("")) {
            System.out
              .println("NSIAuthenticator.validateAdminConnection:exiting due to a null "
                      + "tree name.");

            return;
        }

        // now perform a check to see if the tree that was retrieved
        // is actually authenticated to
        if (isAuthenticated(treeName)) {
            System.out
              .println("NSIAuthenticator.validateAdminConnection:authentication state: TRUE");

            return;
        } else {
            System.out
              .println("NSIAuthenticator.validateAdminConnection:authentication state: FALSE");
        }

        // at this point, reattempt to log into the tree
        String adminId = CpData.getData("adminID");

        if ((adminId == null) || adminId.equals("")) {
            System.out.println("NSIAuthenticator.validateAdminConnection:"
                    + "exiting due to null admin user.");

            return;
        }

        // The admin password is stored in CpData under the admin ID as key.
        String password = CpData.getDataUTF8(adminId);

        // now log into the tree
        boolean success = loginToDomain(TREE, treeName, adminId, password);

        System.out.println("NSIAuthenticator.validateAdminConnection:"
                + "login status for tree " + treeName + " with user " + adminId
                + " is: " + success);
    }

    private void setCpDataForUpgradeCase() {
        if (!Util.validateScenario()) {
            return;
        }

        // RUSER, RCONTEXT and RPWORD are copied into the adminID entry and the password entry, in
        // the same form the admin lookup reads.
        String domainNode = "RUSER";
        String user = CpData.getData(domainNode);

        if (isEmpty(user)) {
            return;
        }

        domainNode = "RCONTEXT";

        String context = CpData.getData(domainNode);

        domainNode = "RPWORD";

        String password = CpData.getDataUTF8(domainNode);

        if (password == null) {
            password = "";
        }

        String fullName = buildAdminID(user, context);

        System.out.println("Full user name: " + fullName);

        CpData.setData("adminID", fullName);
        CpData.setDataUTF8(fullName, password);
    }

    // Returns the user name or null if failed
    public String getUserWithAdminRights(String context, String dlgTitle) {
        PropertiesMsgFile msgFile = null;

        setCpDataForUpgradeCase();

        System.out
          .println("NSIAuthenticator.getUserWithAdminRights:Entering get user with admin rights.");

        String tempStr = null;
        String returnStr = null;

        ToolKit toolkit = new ToolKit();
        ResponseFile respFile = toolkit.getResponseFile();

        if (respFile != null) {
            respFile.putString(null, null, null);
        }

        if (treeName == null) {
            getTreeName(); // init the tree name
        }

        // make sure the tree name is present
        if (treeName == null) {
            System.out
              .println("NSIAuthenticator.getUserWithAdminRights:returning due to null tree name.");

            return null;
        }

        // init the context in case it hasn't been init'ed
        if (serverContext == null) {
            getServerContext();
        }

        // The cache is filled once per process. userNameV and contextV are parallel: the entries
        // at the same index form one user and context pair.
        if (!inited) {
            inited = true;

            userNameV = new Vector();
            contextV = new Vector();

            tempStr = CpData.getData("adminID");

            // Outside OS type 1, with no stored admin, an existing login session to the tree
            // supplies the user and password.
            if ((Util.getOSType() != 1) && (tempStr == null)) {
                System.out
                  .println("NSIAuthenticator.getUserWithAdminRights:windows:Searching for session...");

                // see if there is an existing session we can obtain a user from
                AuthenticationSession session = (new AuthenticationSession())
                        .getSession(treeName);

                if (session != null) {
                    String iUserName = session.getUserName();
                    String iUserContext = session.getUserContext();

                    tempStr = buildAdminID(iUserName, iUserContext);

                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights:iUserName: "
                              + iUserName);
                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights:iUserContext: "
                              + iUserContext);

                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights:tempStr: "
                              + tempStr);

                    if (tempStr != null) {
                        CpData.setData("adminID", tempStr);
                        CpData.setDataUTF8(tempStr, session
                                .getPassword());
                    }
                } else {
                    System.out.println("Could not find an existing session.");
                }
            }

            String adminUserObj = null;

            if (tempStr != null) {
                if (tempStr.startsWith(".")) {
                    adminUserObj = tempStr; // no modification is necessary
                } else {
                    // Admin names are kept with a leading dot. The password is copied under the
                    // dotted key, so later lookups by the dotted name find it.
                    adminUserObj = new String("." + tempStr);

                    CpData.setDataUTF8(adminUserObj, CpData
                      .getDataUTF8(tempStr));
                }

                // if the context is not known yet, log in and try again
                if (serverContext == null) {
                    String password = CpData.getDataUTF8(adminUserObj);

                    boolean success = loginToDomain(TREE, treeName,
                                                    adminUserObj, password);

                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights:login status for tree "
                              + treeName
                              + " with user "
                              + adminUserObj
                              + " is: " + success);

                    // now try setting the context
                    if (success) {
                        getServerContext();
                    }
                }
            }

            // A user is cached only together with a context, so the two vectors stay the same
            // length.
            if ((adminUserObj != null) && (serverContext != null)) {
                userNameV.addElement(adminUserObj);
                contextV.addElement(serverContext);
            }
        }

        if ((context == null) || context.equals("")) {
            // get the relative name
            context = serverContext;
        }

        if (context != null) {
            // check the connection status
            boolean stat = isAuthenticated(treeName);

            System.out
              .println("NSIAuthenticator.getUserWithAdminRights:Checking connection status for tree "
                      + treeName + " status: " + stat);

            for (int i = 0; i < contextV.size(); i++) {
                String cmp = (String) contextV.elementAt(i);

                // A cached user is returned for a matching context only while the tree connection
                // is still authenticated.
                if (context.equals(cmp) && stat) {
                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights (c=ok):found user = "
                              + (String) userNameV.elementAt(i));

                    return (String) userNameV.elementAt(i);
                }
            }

            // no known user for this context, so check the rights of each known user

            for (int i = 0; i < userNameV.size(); i++) {
                // For other contexts each cached user is checked for supervisor rights. If that
                // fails, the user is logged in again and checked once more.
                String userName = (String) userNameV.elementAt(i);

                if (hasSuperRights(userName, context, treeName) && stat) {
                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights (c=ok):found user 2 = "
                              + userName);

                    return userName;
                }

                // finally try to log into the tree with each user
                String password = CpData.getDataUTF8(userName);

                boolean success = loginToDomain(TREE, treeName, userName,
                                                password);

                System.out
                  .println("NSIAuthenticator.getUserWithAdminRights:login 2 status for tree "
                          + treeName
                          + " with user "
                          + userName
                          + " is: "
                          + success);

                if (hasSuperRights(userName, context, treeName) && success) {
                    System.out
                      .println("NSIAuthenticator.getUserWithAdminRights (c=ok):found user 3 = "
                              + userName);

                    return userName;
                }
            }
        }

        // at this point there are no valid users, so prompt for a login
        JFrame frame = toolkit.getCurrentFrame();
        msgFile = toolkit.getMsgFile();

        if (frame == null) {
            frame = new JFrame();

            Rectangle bounds = frame.getBounds();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            frame.setLocation((screenSize.width - bounds.width) / 2,
                              (screenSize.height - bounds.height) / 2);
        }

        String tempTxt;

        if ((dlgTitle != null) && !dlgTitle.equals("")) {
            tempTxt = dlgTitle;
        } else {
            Object[] nsp_args = new Object[1];
            nsp_args[0] = "";
            tempTxt = msgFile.getMessage("NSIAuthenticator.LoginDialogMessage",
                                         nsp_args);
        }

        AuthenticationSession authSession = new AuthenticationSession();
        authSession.setLoginDescription(tempTxt);
        authSession.setTreeName(treeName);
        authSession.setDomainType(1);
        authSession.setAllowEditTreeName(false);
        authSession.setAllowEditUserName(true);
        authSession.setAllowEditDomainType(false);

        // The dialog repeats until the user cancels, which returns null, or enters a user with
        // supervisor rights on the context.
        while (true) {
            LoginUIDialog login = new LoginUIDialog(getLoginTitle(), frame,
                                                    authSession);

            if (login.getCancel()) {
                System.out
                  .println("NSIAuthenticator.getUserWithAdminRights:returning due to login gui cancel.");
                return null;
            }

            // The context may still be unknown before the first login, so it is looked up again
            // after each dialog.
            if (context == null) {
                getServerContext();
                context = serverContext;
            }

            AuthenticationSession loginSession = login.getAuthenticationSession();
            tempStr = loginSession.getUserName();

            String userContext = loginSession.getUserContext();
            String fullName = makeFullNdsName(tempStr, userContext);

            if ((context != null)
                 && hasSuperRights(fullName, context, treeName)) {
                if (fullName.startsWith(".")) {
                    returnStr = fullName;
                } else {
                    returnStr = new String("." + fullName);
                }

                // An accepted user is added to the cache and stored as adminID with its password,
                // so later calls find it without a prompt.
                userNameV.addElement(returnStr);
                contextV.addElement(context);

                CpData.setData("adminID", returnStr);

                String password = loginSession.getPassword();
                if (password == null) {
                    password = "";
                }

                CpData.setDataUTF8(returnStr, password);

                System.out
                  .println("NSIAuthenticator.getUserWithAdminRights found user = "
                          + returnStr);

                return returnStr;
            }

            new MessageBox(frame, msgFile
              .getMessage("NSIAuthenticator.InsufficientRightsTitle"),
                                            msgFile.getMessage("NSIAuthenticator.InsufficientRightsText"));
        }
    }

    
    /**
     * Take two name strings, a user name and a context, and takes these two
     * pieces of data and compounds into a compound name.
     *
     * @param userName the relative user name.
     * @param userContext the context
     * @return the compound name of userName and userContext, of null
     * if userName was null.
     */
    public static String makeFullNdsName(String userName, String userContext) {
        if (userName == null) {
            return null;
        }

        if ((userContext == null) || userContext.equals("")) {
            return userName;
        }

        String returnStr = null;
        String tempStr = userContext;

        // perform checks
        if (userName.startsWith(".")) {
            returnStr = userName;
        } else {
            if (!userName.endsWith(".")) {
                userName = userName + ".";
            }

            if (tempStr.startsWith(".")) {
                tempStr = tempStr.substring(1);
            }

            returnStr = userName + tempStr;
        }

        return (returnStr);
    }

    public boolean hasSuperRights(String userName, String containerName,
                                  String treeName) {
        Context initialContext = null;
        Hashtable env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, treeName);

        try {
            initialContext = new InitialDirContext(env);
        } catch (Exception e) {
            System.out
              .println("NSIAuthenticator.hasSuperRights: Exeception getting initial context");
            e.printStackTrace();

            return false;
        }

        NdsObjectRights rights = null;
        NdsObject obj1 = null;

        try {
            // The leading dot is removed before the JNDI lookup.
            if (userName.startsWith(".") == true) {
                obj1 = (NdsObject) initialContext.lookup(userName.substring(1));
            } else {
                obj1 = (NdsObject) initialContext.lookup(userName);
            }

            NdsObject obj2 = (NdsObject) initialContext.lookup(containerName);

            rights = obj2.getObjectEffectiveRights(obj1);
        } catch (NamingException e) {
            System.out.println("NSIAuthenticator.hasSuperRights: NAMING EXCEPTION");

            e.printStackTrace();

            return false;
        } catch (NDSException e) {
            System.out.println("NSIAuthenticator.hasSuperRights: NDS EXCEPTION");

            e.printStackTrace();

            return false;
        }

        // Only the Supervisor right on the container counts. Other rights return false.
        boolean hasSupRgts = (rights.hasSupervisor());

        return hasSupRgts;
    }

    protected static void processLog(String s2) {
        //Load the logFile
        getLogFile();

        Object[] nsp_args = new Object[2];
        nsp_args[0] = "";
        nsp_args[1] = "NSIAuthenticator";

        // The constructor ignores its argument.
        new NSIAuthenticator("dummy");

        System.out.println(s2);
    }

    /**
     * Whether the tool kit start type shows NSI was started by the NI setup.
     */
    private static boolean startedByNISetup() {
        // Start type 3 marks a start by the NI setup. Only then does setCpDataForNISetup write
        // anything.
        if (new ToolKit().getStartType() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On NetWare, load the CPDATA nlm if it is not loaded yet.
     */
    private static void waitForCpDataNlmToLoad() {
        if (Util.getOSType() != 1) {
            return;
        }

        NINativeRoutines ni = new NINativeRoutines();

        if (ni.isSharedLibraryLoaded("cpdata.nlm") == true) {
            return;
        }

        try {
            Runtime rt = Runtime.getRuntime();
            // The library is awaited for up to 20 x 500 ms, so CPDataJV finds it loaded.
            Process proc = rt.exec("load cpdata");
            for (int i = 0; i < 20 && !ni.isSharedLibraryLoaded("cpdata.nlm"); i++) {
                Util.delay(500);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * initialize the log file.
     */
    private static void getLogFile() {
        ToolKit toolKit = new ToolKit();

        logFile = toolKit.getLogFile();
    }

    /** Attempt to re-login.
     */
    private static boolean retryLoginToDomain(String domainType,
                                              String domainName,
                                              boolean useDomainAddressAsHint,
                                              String domainAddress,
                                              String domainAddressType,
                                              String userName,
                                              String password) {
        Session initSession = null;
        Session currentSession = null;

        try {
            // now we can authenticate to the domainName
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            Session session = (Session) SessionManagerFactory
                                .getSessionManager(env);

            // The retry builds a new manager and repeats the same kind of login as the first
            // attempt, without the bindery fallback.
            if (domainType.equalsIgnoreCase(SERVER)) {
                // it's a bindery server
                initSession = (Session) session
                        .getSessionTop("com.novell.service.session.bindery."
                                + "BinderyInitialSession");
            } else {
                // it's an NDS tree
                initSession = (Session) session
                        .getSessionTop("com.novell.service.session.nds."
                                + "NDSInitialSession");
            }

            if (useDomainAddressAsHint) {
                // first set up the domain address if we have one
                Address addr = getAddressFromData(domainAddress,
                                                  domainAddressType);

                if (addr != null) {
                    SessionEnv lookupEnv = new SessionEnv();
                    lookupEnv.put("com.novell.service.session.xplat.DomainAddress",
                                  addr);
                    currentSession = (Session) initSession
                            .getSession(domainName, lookupEnv);
                } else {
                    useDomainAddressAsHint = false;
                    currentSession = (Session) initSession.getSession(domainName);
                }
            } else {
                currentSession = (Session) initSession.getSession(domainName);
            }

            authenticateSession(currentSession, userName, password);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * If NSI was started by the NI setup and nothing is stored yet, store
     * the password, user and domain of this login in CpData.
     */
    private static void setCpDataForNISetup(String domainName,
                                            String domainType, String userName,
                                            String finalBinderyUserName,
                                            String password,
                                            boolean isServerLogin,
                                            String binderyServer) {
        if (!startedByNISetup()) {
            return;
        }

        CpDataNLM cplib = null;

        try {
            waitForCpDataNlmToLoad();

            cplib = (CpDataNLM) Class.forName("CPDataJV").newInstance();
        } catch (Throwable t) {
            cplib = null;
        }

        if (cplib != null) {
            String installedOnTree = cplib.CPDataGet("cpdata4");

            // Values are written only when no installed tree is recorded yet, so the first
            // successful login decides what is stored.
            if ((installedOnTree == null) || installedOnTree.equals("")) {
                // it didn't exist, so now set it up.
                cplib.CPDataSet("cpdata1", password);

                // a bindery login is stored as a server login
                if (isServerLogin) {
                    domainName = binderyServer;
                    domainType = SERVER;
                    userName = finalBinderyUserName;
                }

                // A tree user goes to cpdata2 and a server user to cpdata3. The stale address type
                // and address (cpdata5 and cpdata6) are removed, because they belonged to the old
                // domain.
                if (domainType.equalsIgnoreCase(TREE)) {
                    cplib.CPDataSet("cpdata2", userName);
                } else {
                    cplib.CPDataSet("cpdata3", userName);
                }

                cplib.CPDataSet("cpdata4", domainName);
                cplib.CPDataDelete("cpdata5");
                cplib.CPDataDelete("cpdata6");

                // For a tree, cpdata7 is set only when a bindery server was given. For a server
                // login, cpdata7 is the server itself.
                if (domainType.equalsIgnoreCase(TREE)) {
                    if ((binderyServer != null) && !binderyServer.equals("")) {
                        cplib.CPDataSet("cpdata7", binderyServer);
                    }
                } else {
                    cplib.CPDataSet("cpdata7", domainName);
                }
            }
        }
    }

    /**
     * Display to the log file basic diagnostics information of the cause of
     * logins, or failures to login.
     */
    private static void logDiagnostics(int code, String domainName,
                                       String domainType,
                                       boolean useDomainAddressAsHint,
                                       String domainAddress,
                                       String domainAddressType,
                                       String userName,
                                       String binderyServer,
                                       String finalBinderyUserName) {
        // Codes: 1 is a failed login, 2 a successful bindery fallback, 3 a failed bindery
        // fallback, and 4 a successful login.
        if (code == 1) {
            if (useDomainAddressAsHint){
              processLog("NSIAuthenticator.loginToDomain:FAILED login with domain: " +
                      domainName +
                      " with domain type: " + domainType +
                      " with domain address: " + domainAddress +
                      " with domain address type: " + domainAddressType +
                      " with username: " + userName);
            }
            else {
              processLog( "NSIAuthenticator.loginToDomain:FAILED login with domain: " +
                        domainName + " with domain type: " + domainType +
                        " and username: " + userName);
            }
        } else if (code == 2) {
            if (useDomainAddressAsHint) {
                processLog("NSIAuthenticator.loginToDomain:SUCCESSFUL "
                        + "BINDERY FALLBACK login to server: "
                        + binderyServer + " with domain address: "
                        + domainAddress + " with domain address type: "
                        + domainAddressType + " with username: "
                        + finalBinderyUserName);
            } else {
                processLog("NSIAuthenticator.loginToDomain:SUCCESSFUL "
                        + "BINDERY FALLBACK login to server: "
                        + binderyServer + " with username: "
                        + finalBinderyUserName);
            }
        } else if (code == 3) {
            if (useDomainAddressAsHint) {
                processLog("NSIAuthenticator.loginToDomain:FAILED BINDERY"
                        + " FALLBACK login to server: " + binderyServer
                        + " with domain address: " + domainAddress
                        + " with domain address type: "
                        + domainAddressType + " with username: "
                        + finalBinderyUserName);
            } else {
                processLog("NSIAuthenticator.loginToDomain:FAILED BINDERY"
                        + " FALLBACK login to server: " + binderyServer
                        + " and username: " + finalBinderyUserName);
            }
        } else if (code == 4) {
            if (useDomainAddressAsHint){
              processLog("NSIAuthenticator.loginToDomain:SUCCESSFUL login with domain: " +
                      domainName +
                      " with domain type: " + domainType +
                      " with domain address: " + domainAddress +
                      " with domain address type: " + domainAddressType +
                      " with username: " + userName);
            }
            else {
              processLog( "NSIAuthenticator.loginToDomain:SUCCESSFUL login with domain: " +
                    domainName + " with domain type: " + domainType +
                    " and username: " + userName);
            }
        }
    }

    private static void clearExistingNdsSession(String domainName) {
        SessionManager manager = null;

        String mySecureNdsTree = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            manager = SessionManagerFactory.getSessionManager(env);
        } catch (Exception e) {
            return;
        }

        // do connection cleanup
        if (manager != null) {
            // translate the server name into a tree name if we can
            mySecureNdsTree = getServersTreeName(manager, domainName);

            if ((mySecureNdsTree != null)
                 && isAuthenticated(mySecureNdsTree)) {
                // if there's an existing secure connection to the tree, then get out
                logoutFromDomain(mySecureNdsTree);
            }
        }
    }

    private static void clearExistingBinderyConnections(String domainName) {
        SessionManager manager = null;

        try {
            SessionEnv env = new SessionEnv();
            env
              .put("com.novell.service.session.spi.InitialSessionFactory",
                   "com.novell.service.session.nds.NDSInitialSessionFactory:"
                           + "com.novell.service.session.bindery.BinderyInitialSessionFactory");

            manager = SessionManagerFactory.getSessionManager(env);
        } catch (Exception e) {
            return;
        }

        String[] myBindServers = null;

        try {
            // do a search for all bindery connections
            myBindServers = getServerSessions(manager);

            if (myBindServers == null) {
                return;
            }

            String mySecureNdsTree;

            for (int i = 0; i < myBindServers.length; i++) {
                // translate the server name into a tree name
                mySecureNdsTree = getServersTreeName(manager, myBindServers[i]);

                // Only bindery connections whose server belongs to the tree being logged into are
                // logged out.
                if ((mySecureNdsTree != null)
                     && mySecureNdsTree.equalsIgnoreCase(domainName)
                     && isAuthenticated(myBindServers[i])) {
                    // if there's an existing bindery connection to the same tree, then logout of it
                    logoutFromDomain(myBindServers[i]);
                }
            }
        } catch (Exception e) {
        }
    }

    private static String[] getServerSessions(SessionManager manager) {
        Vector myBindServers = new Vector();
        String[] ret_val = null;

        try {
            SessionAttr myAttr = new SessionAttr("SESSION_TYPE", "SERVER");
            SessionAttr myTypeAttr = new SessionAttr("SESSION_PROVIDER",
                                                     "BINDERY");

            SessionAttrs myAttrs = new SessionAttrs();
            myAttrs.add(myAttr);
            myAttrs.add(myTypeAttr);

            SessionEnumerator enu = ((Session) manager).search(myAttrs);

            while (enu.hasMoreElements()) {
                Session mainSession = (Session) enu.next();
                myBindServers.addElement(mainSession.getDomainName()
                        .toUpperCase());
            }
        } catch (Exception e) {
            return null;
        }

        // No matching sessions gives null rather than an empty array.
        if (myBindServers.size() > 0) {
            ret_val = new String[myBindServers.size()];
            myBindServers.copyInto(ret_val);
        }

        return (ret_val);
    }

    private static String getServersTreeName(SessionManager manager,
                                             String serverName) {
        String ret_val = null;

        if ((manager == null) || (serverName == null)) {
            return null;
        }

        // make sure when performing lookups to ALWAYS use upper case INSTEAD
        // of worrying about it later
        serverName = serverName.toUpperCase();

        // translate the server name into a tree name if we can
        try {
            SessionAttr myAttr = new SessionAttr("SESSION_TYPE", "SERVER");

            SessionAttr myAttr2 = new SessionAttr("DOMAIN_NAME", serverName);

            SessionAttrs myAttrs = new SessionAttrs();
            myAttrs.add(myAttr);
            myAttrs.add(myAttr2);

            SessionEnumerator enu2 = ((Session) manager).search(myAttrs);

            Session mainSession = null;

            String[] nameList = new String[1];
            nameList[0] = "CONN_TREE_NAME";

            while (enu2.hasMoreElements()) {
                mainSession = (Session) enu2.next();

                SessionAttrs sessionAttrs = mainSession
                        .getAttributes(nameList);

                if (sessionAttrs != null) {
                    String tempStr = (String) sessionAttrs
                            .getValue("CONN_TREE_NAME");

                    // The first server session that reports a tree name wins.
                    if (tempStr != null) {
                        return (tempStr);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }

        return (ret_val);
    }

    private static void clearExistingAuthentications(SessionManager manager,
                                                     String domainName,
                                                     String domainType) {
        Session initSession = null;
        Session currentSession = null;

        try {
            Session session = null;
            int type = 0;

            // logout of any previous connections and do cleanup since the old
            // value doesn't apply anymore if it was NDS and is now bindery
            if (domainType.equalsIgnoreCase(TREE)) {
                // it's an NDS tree
                type = 0;
                session = (Session) ((Session) manager)
                        .getSessionTop("com.novell.service.session.nds."
                                + "NDSInitialSession");
            } else {
                // it's a bindery server
                type = 1;
                session = (Session) ((Session) manager)
                        .getSessionTop("com.novell.service.session.bindery."
                                + "BinderyInitialSession");
            }

            if (session == null) {
                return;
            }

            try {
                currentSession = (Session) session.getSession(domainName);
            } catch (Exception e) {
                // try to get other initial context
                if (type == 1) {
                    // it's an NDS tree
                    initSession = (Session) ((Session) manager)
                            .getSessionTop("com.novell.service.session.nds."
                                           + "NDSInitialSession");
                } else {
                    // it's a bindery server
                    initSession = (Session) ((Session) manager)
                            .getSessionTop("com.novell.service.session.bindery."
                                           + "BinderyInitialSession");
                }

                currentSession = (Session) initSession.getSession(domainName);
            }

            if (currentSession != null) {
                unAuthenticateSession(currentSession);
            }
        } catch (Exception e) {
            // we got an exception trying to get the session
            if (domainType.equalsIgnoreCase(TREE)) {
                clearExistingBinderyConnections(domainName);

                try {
                    initSession = (Session) ((Session) manager)
                             .getSessionTop("com.novell.service.session.nds."
                                     + "NDSInitialSession");

                    currentSession = (Session) initSession.getSession(domainName);

                    if (currentSession != null) {
                        unAuthenticateSession(currentSession);
                        currentSession = null;
                    }
                } catch (Exception e2) {
                }
            } else {
                // translate the server name into a tree name and then
                // try to logout of it
                clearExistingNdsSession(domainName);

                try {
                    initSession = (Session) ((Session) manager)
                        .getSessionTop("com.novell.service.session.bindery."
                                          + "BinderyInitialSession");

                    currentSession = (Session) initSession.getSession(domainName);

                    if (currentSession != null) {
                        unAuthenticateSession(currentSession);
                        currentSession = null;
                    }
                } catch (Exception e2) {
                }
            }
        }
    }

	/**
	 * Returns the loginTitle.
	 * @return String
	 */
	public static String getLoginTitle() {
		return loginTitle;
	}

	/**
	 * Sets the loginTitle.
	 * @param loginTitle The loginTitle to set
	 */
	public static void setLoginTitle(String loginTitle) {
		NSIAuthenticator.loginTitle = loginTitle;
	}

	/**
	 * Returns a message that is must be accessed by multiple classes.
	 * @param key the key to the string entry
	 * @param arg the argument to substitute within the string
	 * @return a string with no substitute or one substitute
	 */
	protected static String myGetMessage(String key, String arg) {
		ToolKit		toolkit  = new ToolKit();
		PropertiesMsgFile msgFile = toolkit.getMsgFile();
		Object[] nsp_args = null;
		
		if( arg == null ){
			return( msgFile.getMessage(key));
		}
		
		nsp_args = new Object[1];
		nsp_args[0] = arg;
		
		return( msgFile.getMessage(key, nsp_args) );
	}
	
	/**
	 * Returns a message that is must be accessed by multiple classes.
	 * @param key the key to the string entry
	 * @return the string without substitution
	 */
	protected static String myGetMessage(String key) {
		return( myGetMessage(key, null) );
	}
	
    /** Main.
     */
    public static void main(String args[]) {
        // This runs the NI setup CpData write with empty values and the server-login flag.
        setCpDataForNISetup("", "", "", "", "", true, "");
    }

    // Waits for the server to go down and come back up, and if that fails
    // or in manual mode, asks the user how to reconnect. Return -1 if exit
    public int upgradeReConnect() {
        boolean manualMode = getManualMode();
        int status = -1;

        ToolKit tKit = ToolKit.getDefaultToolKit();

        String server = tKit.getServerName();

        // In manual mode the wait steps are skipped and status stays -1, so the choice dialog is
        // always shown.
        if (manualMode == false) {
            System.out.println("NSIAuthenticator.upgradeReConnect:Server from ToolKit: " + server);

            if (server == null) {
                System.out.println("NSIAuthenticator.upgradeReConnect:server from Toolkit was null.");

                return -1;
            }

            MyPleaseWait p = new MyPleaseWait(this, server);
            String msg = null;
            int retCode = 0;

            try {
                msg = myGetMessage("NSIAuthenticator.WaitServerDown", server);
                p.display(msg);
                retCode = p.retCode;
            } catch (Exception e) {
                e.printStackTrace();

                retCode = -1;
            }

            // A failed wait for the server to go down aborts only if the user cancels the error
            // box. OK continues to the wait for it to come back up.
            if ((retCode != 0)
                 && (displayBox(myGetMessage("NSIAuthenticator.WaitServerDownError",
                                             server)) != 0)) {
                return -1;
            }

            MyPleaseWait2 p2 = new MyPleaseWait2(this, server);

            try {
                msg = myGetMessage("NSIAuthenticator.WaitServerUp", server);
                p2.display(msg);
                status = p2.retCode;
            } catch (Exception e) {
                e.printStackTrace();

                status = -1;
            }
        }

        // The loop continues until a login or reconnect succeeds or the user cancels, which
        // returns -1.
        while (status != 0) {
            // the connection to the server failed, so ask the user what to do
            int result = displayChoiceBox(server, manualMode);

            if (result == LOGIN) {
                // The reconnect session is built once from the RTREE, RUSER, RCONTEXT and RPWORD
                // values. Later retries only prompt again.
                if (rebootSession == null) {
                    rebootSession = new AuthenticationSession();
                    rebootSession = new AuthenticationSession();
                    rebootSession
                      .setTreeName(CpData.getData("RTREE"));
                    rebootSession.setServerName(server);
                    rebootSession
                      .setDomainType(1);
                    rebootSession.setDomainAddressType(null);
                    rebootSession.setDomainAddress(null);
                    rebootSession.setUserName(CpData
                                    .getData("RUSER"));
                    rebootSession.setUserContext(CpData
                                    .getData("RCONTEXT"));
                    rebootSession.setPassword(CpData
                                    .getDataUTF8("RPWORD"));
                    rebootSession.setPromptFlag(true);
                    rebootSession.setForceAuthentication(true);

                    String msg = myGetMessage(
                            "LoginPrompter.LoginToPath", server);

                    rebootSession.setLoginDescription(msg);
                    rebootSession.setAllowEditTreeName(true);
                    rebootSession.setAllowEditContext(true);
                    rebootSession.setAllowEditUserName(true);
                    rebootSession.setAllowEditDomainType(false);
                    rebootSession.setAllowEditServerName(false);
                } else {
                    rebootSession.setPromptFlag(true);
                }

                int retVal = rebootSession.authenticate();

                if (retVal == 0) {
                    // we successfully authenticated
                    return 0;
                }
            } else if (result == WORKSTATION_LOGIN) {
                int choice = displayBox(myGetMessage(
                                "NSIAuthenticator.MakeSureReconnect", server));

                if (choice == 0) {
                    // The workstation path counts as success only if the server's SYS volume can
                    // be listed and the server session is authenticated.
                    if (doLookup(server)) {
                        // everything is fixed
                        if (isAuthenticated(server)) {
                            return 0;
                        }
                    }
                } else {
                    // return CANCELED
                    return -1;
                }
            } else {
                return -1;
            }
        }

        return 0;
    }

    final int serverDownProcess(String server) {
        boolean giveup = false;
        int i = 0;

        int status = 0;
        long start = (new Date()).getTime();
        long end = 0l;

        // first give it 15 seconds for the machine to tear things down
        Util.delay(15000);

        while (isServerDown(server) == false) {
            System.out
              .println("Server is not yet down -- waiting 15 seconds to check again.");
            Util.delay(10000);

            end = (new Date()).getTime();

            if ((end - start) > (5 * 60 * 1000)) // give up after 5 minutes
            {
                giveup = true;

                break;
            }

            i = i + 1;

            if (i >= 30) {
                giveup = true;

                break;
            }
        }

        if (giveup == true) {
            return -1;
        } else {
            return 0;
        }
    }

    private AuthenticationSession nisLoggedIn(String tree) {
        if (isEmpty(tree)) {
            return null;
        }

        AuthenticationSession[] auths = new AuthenticationSession().getAllSessions();

        if ((auths == null) || (auths.length == 0)) {
            return null;
        }

        AuthenticationSession ret_val = null;

        for (int i = 0; i < auths.length; i++) {
            ret_val = auths[i];

            if (tree.equalsIgnoreCase(ret_val.getServerName())) {
                break;
            } else {
                ret_val = null;
            }
        }

        return (ret_val);
    }

    final int serverUpProcess(String server) {
        boolean giveup = false;
        int i = 0;
        int status = 0;

        long start = (new Date()).getTime();
        long end = 0l;

        System.out.println("Giving the server some time to reboot.");
        // Five fixed minutes pass before any check. The 7-minute limit below counts from before
        // this wait, so about 2 minutes of polling remain.
        Util.delay(60000); // give the server 1 minute
        System.out.println("Waited 1 minute...");
        Util.delay(60000); // give the server 1 minute
        System.out.println("Waited 2 minutes...");
        Util.delay(60000); // give the server 1 minute
        System.out.println("Waited 3 minutes...");
        Util.delay(60000); // give the server 1 minute
        System.out.println("Waited 4 minutes...");
        Util.delay(60000); // give the server 1 minute
        System.out.println("Waited 5 minutes...");

        Util.runWindowsProgramToCleanUpOldConnections();
        // A reconnect session for this server means NIS logged in and can log in again. Without
        // one, Windows is expected to reconnect on its own.
        this.rebootSession = nisLoggedIn(server);

        if (this.rebootSession != null) {
            System.out.println("NIS logged in.");
            this.rebootSession.setPromptFlag(false);

            while (true) {
                // After more than 30 failed lookups a login is tried anyway, in case the lookup
                // fails only because the connection is not authenticated.
                if (doLookup(server) || (i > 30)) {
                    boolean stat = isAuthenticated(server);
                    System.out
                      .println("Authentication state for server " + server +
                            " is: " + stat);

                    if (!stat) {
                        if (this.rebootSession.authenticate() == 0) {
                            System.out.println("Login ok. Doing list...");

                            if (doLookup(server)) {
                                // everything is fixed
                                CpData.setData(
                                             NSIAuthenticator.LOGIN_DONE, "1");

                                return (0);
                            }
                        }
                    } else {
                        System.out.println("Already logged in. Doing list...");

                        if (doLookup(server)) {
                            // everything is fixed
                            CpData.setData(
                                             NSIAuthenticator.LOGIN_DONE, "1");

                            return (0);
                        }
                    }
                }

                System.out
                  .println("Waiting 10 seconds to try logging in again.");

                Util.delay(10000);

                end = (new Date()).getTime();

                // When the time limit or the try limit is reached, one last authenticate and list
                // is made before giving up.
                if ((end - start) > (7 * 60 * 1000)) { // give up after 7 minutes
                    giveup = true;

                    boolean stat = isAuthenticated(server);
                    System.out.println("Authentication state for server "
                                    + server +
                            " is: " + stat);

                    if (!doLookup(server)) {
                        stat = false;
                        System.out.println("Authentication state for server "
                                         + server +
                            " reset to false because doLookup failed");
                    }

                    if (!stat) {
                        if (this.rebootSession.authenticate() == 0) {
                            System.out.println("Authentication state for server "
                                             + server +
                                " is: " + isAuthenticated(server));
                            System.out.println("Login ok (3). Doing list...");

                            if (doLookup(server)) {
                                // everything is fixed
                                CpData.setData(
                                             NSIAuthenticator.LOGIN_DONE, "1");

                                return (0);
                            }
                        }
                    } else {
                        System.out.println("Already logged in(2). Doing list...");

                        if (doLookup(server)) {
                            // everything is fixed
                            CpData.setData(
                                              NSIAuthenticator.LOGIN_DONE,
                                               "1");

                            return (0);
                        }
                    }

                    break;
                }

                i = i + 1;

                if (i >= 42) { // give up after 42 tries
                    giveup = true;

                    boolean stat = isAuthenticated(server);
                    System.out.println("Authentication (4) state for server "
                                    + server +
                            " is: " + stat);

                    if (!doLookup(server)) {
                        stat = false;
                        System.out.println("Authentication state for server "
                                         + server +
                            " reset to false because doLookup failed (4)");
                    }

                    if (!stat) {
                        if (this.rebootSession.authenticate() == 0) {
                            System.out.println("Authentication state for server "
                                             + server +
                            " is: " + isAuthenticated(server));
                            System.out.println("Login ok (4). Doing list...");

                            if (doLookup(server)) {
                                // everything is fixed
                                CpData.setData(
                                             NSIAuthenticator.LOGIN_DONE, "1");

                                return (0);
                            }
                        }
                    } else {
                        System.out.println("Already logged in(3). Doing list...");

                        if (doLookup(server)) {
                            // everything is fixed
                            CpData.setData(
                                             NSIAuthenticator.LOGIN_DONE, "1");

                            return (0);
                        }
                    }

                    break;
                }
            }
        } else {
            System.out.println("Windows logged in.");

            // wait for Windows to reconnect on its own
            if (!forceAutoConnect(server)) {
                giveup = true;
            }
        }

        if (giveup) {
            return -1;
        }

        return 0;
    }

    private boolean forceAutoConnect(String server) {
        if (isEmpty(server)) {
            return false;
        }

        int numTries = 0;
        long start = (new Date()).getTime();
        long end = 0l;

        // Success means the SYS volume can be listed again. The check runs every 10 seconds, for
        // at most 60 tries or 10 minutes.
        while (!doLookup(server)) {
            System.out
              .println("Waiting 10 seconds to see if Windows has auto-reconnected.");
            Util.delay(10000);

            // break if 10 minute passes
            end = (new Date()).getTime();

            if ((end - start) > (10 * 60 * 1000)) {
                return false;
            }

            if (++numTries >= 60) {
                return false;
            }
        }

        return true;
    }

    private boolean doLookup(String server) {
        if (isEmpty(server)) {
            return false;
        }

        boolean ret_val = false;
        // A server counts as reachable when its SYS volume can be looked up and listed through the
        // NetWare JNDI provider.
        String name = "Servers/" + server + "/FileSystem/sys";

        // A new initial context is made for every lookup, so a context from before the server went
        // down is not reused.
        setToInitialContext();

        try {
            System.out.println("Doing lookup of path: " + name);

            Object obj = jndiContext.lookup(name);

            if (obj != null) {
                System.out.println("Lookup succeeded, doing list.");

                Context ctx = (Context) obj;

                NamingEnumeration results = ctx.list("");

                if (results != null) {
                    System.out.println("List succeeded...");

                    while (results.hasMoreElements()) {
                        System.out.println("   " + results.nextElement());
                    }

                    ctx = null;
                    results = null;
                    ret_val = true;
                } else {
                    System.out.println("List failed.");
                }
            } else {
                System.out.println("Lookup failed.");
            }
        } catch (Exception e) {
            System.out.println("NSIAuthenticator.doLookup:Exception: " + e);
        }

        return (ret_val);
    }

    private boolean getManualMode() {
        ToolKit toolkit = new ToolKit();
        ResponseFile respFile = toolkit.getResponseFile();

        if (respFile != null) {
            String keyName = "Express";
            String sectionName = "NWI:Install Options";

            String expressMode = respFile.getString(sectionName, keyName);

            if ((expressMode != null)
                  && expressMode.equalsIgnoreCase("FALSE")) {
                // express install is not active, so it's manual
                System.out.println("NSIAuthenticator.getManualMode:manual "
                        + "mode: true");

                return true;
            }
        }

        System.out.println("NSIAuthenticator.getManualMode:manual mode: false");

        return false;
    }

    private int displayChoiceBox(String server, boolean manualMode) {
        String msg = null;

        JFrame tk = null;

        tk = ToolKit.getDefaultToolKit().getCurrentFrame();

        if (tk == null) {
            tk = new JFrame();
        }

        if (manualMode) {
            msg = myGetMessage("NSIAuthenticator.ReconnectManualMode", server);
        } else {
            msg = myGetMessage("NSIAuthenticator.ReconnectTimeout", server);
        }

        MessageBox box = new MessageBox(tk,
                                         myGetMessage(
                                                     "NSIAuthenticator.ReconnectTimeoutTitle",
                                                     server),
                                         msg,
                                         2,
                                         2);

        box.setButtonLabel(0,
                            myGetMessage("NSIAuthenticator.RetryLogin"));
        box.setButtonLabel(1,
                            myGetMessage("NSIAuthenticator.WorkstationLogin"));
        box.setButtonLabel(2,
                            myGetMessage("FeButton.Cancel"));

        int choice = box.display();

        // 7 is the first button, 8 the second
        if (choice == 7) {
            return (LOGIN);
        } else if (choice == 8) {
            return (WORKSTATION_LOGIN);
        }

        return (CANCEL);
    }

    private int displayBox(String msg) {
        JFrame tk = null;

        tk = ToolKit.getDefaultToolKit().getCurrentFrame();

        if (tk == null) {
            tk = new JFrame();
        }

        MessageBox box = new MessageBox(tk,
                                         myGetMessage(
                                                     "NSIAuthenticator.ReconnectTitle"),
                                         msg, 1,
                                         2);

        box.setButtonLabel(0, myGetMessage("FeButton.Ok"));
        box.setButtonLabel(1, myGetMessage("FeButton.Cancel"));

        int choice = box.display();

        // 7 is the first (OK) button
        if (choice == 7) {
            return 0;
        } else {
            return (CANCEL);
        }
    }

    private boolean isServerDown(String server) {
        String name = "Servers/" + server + "/FileSystem/sys";
        setToInitialContext();

        try {
            Object obj = jndiContext.lookup(name);

            // Any lookup or list failure is taken to mean the server is down.
            if (obj == null) {
                return true;
            } else {
                Context ctx = (Context) obj;

                NamingEnumeration results = ctx.list("");

                if (results == null) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return true;
        }
    }

    private void setToInitialContext() {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.service.nw.NetWareInitialContextFactory");

        try {
            jndiContext = new InitialContext(env);
        } catch (Throwable t) {
            // try a second time
            try {
                jndiContext = new InitialContext(env);
            } catch (Throwable e2) {
                jndiContext = null;
                System.out.println("NSIAuthenticator.setToInitialContext:Could " +
                      "not get an initial context.");
                Util.dumpException(e2);
            }
        }
    }

    private static Identity authenticateSession(Session s, String userName,
            String password) throws Exception {
    	
        Authenticatable sa = (Authenticatable) s;

        Identity i = (Identity) sa.createIdentity(userName);

        // reflection code to turn on extended character passwords
        if (Util.useExtCharPasswords()){
	        try {
	            
	            NdsIdentity ldapIdent = (NdsIdentity) (Object) i;
	            Class[] params = new Class[1];
	            params[0] = Boolean.TYPE;
	            Method meth = i.getClass().getDeclaredMethod("setUseExtendedCharacterPasswords", params);
	            
	            if (meth != null) {
	                Boolean b = new Boolean(true);
	                Object[] args = new Object[1];
	                args[0] = b;
	                meth.invoke(ldapIdent, args);
	            }
	            
	        } catch (Throwable t) {
	            // thrown if the method doesn't exist
	        }
        }
        
        
        // The password is attached only when the identity can give a password identity. Otherwise
        // the login uses the bare identity.
        if (password != null) {
            if (i instanceof PasswordIdentityFactory) {
                PasswordIdentityFactory pif = (PasswordIdentityFactory) i;
                PasswordIdentity pi = (PasswordIdentity) pif.getPasswordIdentityInstance();
                pi.setPassword(new Password(password));
                i = (Identity) pi;
            }
        }

        // A failed login throws, so the success message and the return are reached only after
        // authentication.
        com.novell.java.security.Authenticator.login(i);
        System.out.println("NSIAuthenticator.authenticateSession:Login for domain " 
                + s.getDomainName() + " was successful.");
        return i;
    }  

    public static boolean unAuthenticateSession(Session s) {
        boolean loggedout = false;

        if (s == null) {
            return (false);
        }

        try {
            // First get the user name from the object.
            String[] nameList = new String[1];
            nameList[0] = "USER_NAME";

            SessionAttrs result = s.getAttributes(nameList);

            if (result != null) {
                String userName = (String) result.getValue("USER_NAME");

                if ((userName != null) && !userName.equals("")) {
                    // no logout is done for the public account
                    if (userName.equals("[Public]")) {
                        loggedout = true;

                        return loggedout;
                    }

                    // now do the actual logout
                    Authenticatable as = (Authenticatable) s;

                    Identity i = (Identity) as.createIdentity(userName);
                    // The logout identity is built from the user name on the session, so no
                    // password is needed.
                    PasswordIdentityFactory pif = (PasswordIdentityFactory) i;
                    PasswordIdentity pi = (PasswordIdentity) pif.getPasswordIdentityInstance();
                    com.novell.java.security.Authenticator.logout((Identity) pi);
                    loggedout = true;
                }
            }
        } catch (Exception e) {
            loggedout = false;
        } finally {
            // The session is closed in every case, including failures and the [Public] account.
            try {
                System.out.println("Doing session close.");
                s.close();
            } catch (Exception e) {
            }
        }

        if (loggedout) {
            System.out.println("NSIAuthenticator." +
                    "unAuthenticateSession:unauthenticate was successful.");
        }

        return loggedout;
    }
}
