package com.novell.emframe.fw.authenticator;

import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.AuthClassContext;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.jdom.Document;
import org.jdom.Element;

/**
 * AuthLoader is responsible for:
 * (1) Loading and constructing authenticators
 * (2) Keeping track of and giving out authenticators as they are requested by other pieces of the system (e.g. NRF, plugin code, etc)
 */
public final class AuthLoader {

    /**
     * Session attribute name under which loadAuthenticator keeps the per-session map of
     * authenticator name to loaded instance.
     */
    public static final String AUTHMAPKEY = "AuthMap";

    /**
     * Lock for creating class contexts and for reading setting names from sm_config.
     */
    private static Object sm_syncObject = new Object();

    /**
     * Maps each constructed authenticator to the AuthContext given to it in initAuthenticator;
     * an entry is removed when the session it was created for ends.
     */
    private static Hashtable sm_AuthContexts = null;

    protected static String sm_sDefaultAuthenticator = null;
    protected static SystemConfig sm_config = null;
    /**
     * Maps authenticator name to its AuthClassContext; a later load of the same name replaces the
     * entry.
     */
    protected static Hashtable sm_classContextCache = null;

    // Constants used by this class only
    private static final String AUTH_DEFAULT = "Auth.default";
    private static final String AUTHKEYROOT = "Auth.";

    private AuthLoader()
    {
    }

    //Fw use only
    public static void init(SystemConfig config)
    {
        // init classContext cache
        if (sm_classContextCache == null) {
            // The caches are created only once, so calling init again keeps any class contexts
            // already loaded.
            sm_classContextCache = new Hashtable();
        }

        // init AuthContext cache
        if (sm_AuthContexts == null) {
            sm_AuthContexts = new Hashtable();
        }

        // The config must be set before initClassContexts, because initAuthData reads its setting
        // names.
        sm_config = config;

        // save default authenticator name
        sm_sDefaultAuthenticator = sm_config.getSetting(AUTH_DEFAULT);
        if (sm_sDefaultAuthenticator == null) {
            // With no "Auth.default" setting, "dir" is the default, the same name used when a
            // plugin has no auth-assignment.
            sm_sDefaultAuthenticator = "dir";
        }

        // init AuthClassContexts
        initClassContexts();
    }

    /**
     * Reloads settings into every cached class context, so a new config passed to init reaches
     * authenticators already loaded.
     */
    private static void initClassContexts()
    {
        AuthClassContext acc = null;
        String sAuthName = null;

        // go see if we need to init any class contexts
        for (Enumeration keys = sm_classContextCache.keys(); keys.hasMoreElements(); ) {
            sAuthName = (String)keys.nextElement();
            acc = (AuthClassContext)sm_classContextCache.get(sAuthName);

            if (acc != null) {
                // Settings are added with put, so values already in the context stay unless the
                // same key is read again.
                initAuthData(sAuthName, acc);
            }
        }
    }

    public static String getDefaultAuthenticatorName()
    {
        return sm_sDefaultAuthenticator;
    }

    /**
     * Returns the primary authenticator for the task instance in this thread.
     * This determines the primary authenticator by looking at the "primary" setting
     * in the config file for all auth-assignments.
     * <p>
     * If a primary is not found, then the default authenticator is returned.
     * @param req The Http request
     * @return the primary authenticator
     */
    public static iMgrAuthenticatorImpl getPrimaryAuthenticator(HttpServletRequest req)
    {
        // The name may be a null or empty id text; loadAuthenticator then uses the default
        // authenticator.
        String sAuthName = getPrimaryAuthenticatorName(req);

        // Returns null when the authenticator cannot be loaded, so callers that use it directly
        // can fail on null.
        iMgrAuthenticatorImpl auth = loadAuthenticator(sAuthName, req);

        return auth;
    }

    /**
     * Gets all authenticators configured for the system.
     * @param req The Http request
     * @return an array of authenticators
     */
    public static iMgrAuthenticatorImpl[] getAllSystemAuths(HttpServletRequest req)
    {
        ArrayList names = getAllSystemAuthNames();
        return getAuthenticatorsFromNames(names, req);
    }

    private static ArrayList getAllSystemAuthNames()
    {
        // Every authenticator descriptor in the global registry counts, whether or not a task
        // assigns it.
        Set authIds = Registry.getRegistry("Global").getAuthenticators().keySet();
        return new ArrayList(authIds);
    }

    /**
     * Gets all authenticators marked "required" in the plugin config file
     * @param req The Http request
     * @return an array of authenticators
     */
    public static iMgrAuthenticatorImpl[] getRequiredAuthenticators(HttpServletRequest req)
    {
        return getAuthenticatorsFromNames(getRequiredAuthenticatorNames(req), req);
    }

    public static iMgrAuthenticatorImpl[] getRequiredAuthenticatorsForPlugin(MContext context, Document pluginDoc) {
        return getAuthenticatorsFromNames(getRequiredAuthenticatorNamesForPlugin(pluginDoc), context.getRequest());
    }

    /*
     * Returns the auth instances for the given auth names.
     */
    private static iMgrAuthenticatorImpl[] getAuthenticatorsFromNames(ArrayList names, HttpServletRequest req)
    {
        // Names whose authenticator fails to load are left out, so the array can be shorter than
        // the list of names.
        ArrayList auths = new ArrayList(names.size());
        Iterator iter = names.iterator();
        String sName = null;
        iMgrAuthenticatorImpl auth = null;
        while(iter.hasNext()) {
            sName = (String)iter.next();
            auth = loadAuthenticator(sName, req);
            if (auth != null) {
                auths.add(auth);
            }
        }

        return (iMgrAuthenticatorImpl[])auths.toArray(new iMgrAuthenticatorImpl[auths.size()]);
    }

    /**
     * Gets all authenticators assigned for the task instance in this thread
     * @param req The Http request
     * @return an array of authenticators
     */
    public static iMgrAuthenticatorImpl[] getAssignedAuths(HttpServletRequest req)
    {
        return getAuthenticatorsFromNames(getAssignedAuthNames(req), req);
    }

    public static iMgrAuthenticatorImpl[] getSupportedAuthenticatorsForPlugin(MContext context, Document doc)
    {
        return getAuthenticatorsFromNames(FwAuthUtils.getSupportedAuthenticatorNamesForPlugin(doc), context.getRequest());
    }

    /*
     * Gets the primary auth name based on the plugin config.
     */
    private static String getPrimaryAuthenticatorName(HttpServletRequest req)
    {
        // Null when no task runs in this request; getPrimaryAuthenticatorName then returns the
        // default.
        Document doc = getTaskDocument(req);

        Element root = null;

        if (doc != null)
            root = doc.getRootElement();

        return FwAuthUtils.getPrimaryAuthenticatorName(root);
    }

    /*
     * Gets all the auth names marked "required" based on the plugin config
     */
    private static ArrayList getRequiredAuthenticatorNames(HttpServletRequest req)
    {
        Document doc = getTaskDocument(req);
        return getRequiredAuthenticatorNamesForPlugin(doc);
    }

    /**
     * With a null document the list is empty, but a document with no auth-assignment yields just
     * "dir".
     */
    private static ArrayList getRequiredAuthenticatorNamesForPlugin(Document doc) {
        // go through all auth-* elements looking for ones with a required flag
        ArrayList authenticatorNames = new ArrayList();

        if (doc != null) {
            List auths = doc.getRootElement().getChildren("auth-assignment");

            if( auths.isEmpty() )
            {
                authenticatorNames.add("dir");
                return authenticatorNames;
            }

            Iterator authsIter = auths.iterator();
            Element auth = null;
            while (authsIter.hasNext()) {
                auth = (Element)authsIter.next();
                String sRequired = auth.getChildTextTrim("required");
                // Only the exact text "true" counts; "TRUE" or "yes" does not make an assignment
                // required.
                if ("true".equals(sRequired))
                    authenticatorNames.add(auth.getChildTextTrim("id"));
            }
        }

        return authenticatorNames;
    }

    /*
     * Returns all the auth names configured for the task
     */
    private static ArrayList getAssignedAuthNames(HttpServletRequest req)
    {
        Document doc = getTaskDocument(req);
        return FwAuthUtils.getSupportedAuthenticatorNamesForPlugin(doc);
    }

    /**
     * Gets the XML document for this task instance;
     * This method may return null if there is no task instance currently in this thread
     * @param req The Http request
     * @return the task document
     */
    private static Document getTaskDocument(HttpServletRequest req)
    {
        // first get the task id from the task instance id
        String taskInstanceId = FwUtils.getTaskInstanceId(req);
        String taskId = null;
        if (taskInstanceId != null) {
            taskId = FwUtils.getTaskId(taskInstanceId);
        }

        // now get the plugin document for this task
        Document doc = null;
        // A task id is looked up in the global registry first and in the install registry only
        // when global has no document.
        if (taskId != null)
        {
            doc = Registry.getRegistry("Global").getPluginDocument(taskId);
            if ( doc == null ) {
                doc = Registry.getRegistry("Install").getPluginDocument(taskId);
            }
        }

        return doc;
    }

    /**
     * Creates at most one instance per name in each session; later calls return the one held in
     * the session map.
     */
    public static iMgrAuthenticatorImpl loadAuthenticator(String sAuthName, HttpServletRequest req)
    {
        iMgrAuthenticatorImpl auth = null;
        // getSession() creates a session when none exists, so this call always has a session to
        // cache into.
        HttpSession session = req.getSession();

        try{
            // make sure auth name is valid
            if( sAuthName == null || sAuthName.length() == 0 || sAuthName.equalsIgnoreCase("any" ) ) {
                // Null, empty and "any" (any case) all mean the default authenticator, and the
                // cache is keyed by that resolved name.
                sAuthName = sm_sDefaultAuthenticator;
            }

            // check session cache
            HashMap authMap = FwAuthUtils.getSessionAuthenticators(session);
            if (authMap == null) {
                // no cache, need to create one
                authMap = new HashMap();
                // The new map goes into the session before it is filled, so the put below also
                // shows up in the session.
                FwAttr.setFwSessionAttribute(AUTHMAPKEY, authMap, session);
            } else {
                // go check cache for auth
                auth = (iMgrAuthenticatorImpl)authMap.get(sAuthName);
            }

            // see if we have this auth in the cache yet.
            if (auth == null) {
                //
                // We haven't loaded and created the instance yet.
                //
                auth = loadNConstruct(sAuthName, req);
                // A failed load is not cached, so the next call for the same name tries to load it
                // again.
                if (auth != null) {
                    // save auth
                    authMap.put(sAuthName, auth);

                    // init auth attributes
                    FwAttr.initFwAuthAttributes(auth);
                }
            }
        } catch(Exception ex) {
            // Any exception, including a missing descriptor, ends in a null return; the failure
            // shows only as a stack trace.
            ex.printStackTrace();
        }

        return auth;
    }

    /**
     * Expects a descriptor under this name in the global registry; with none, authDoc is null and
     * the resulting exception reaches the catch in loadAuthenticator.
     */
    private static iMgrAuthenticatorImpl loadNConstruct(String sAuthName, HttpServletRequest req)
    {
        //
        // We haven't loaded and created the instance yet.
        // Load the class, create and init a classContext, and finally construct the new instance.
        //

        iMgrAuthenticatorImpl auth = null;

        // get auth doc
        Document authDoc = Registry.getRegistry("Global").getAuthenticator(sAuthName);

        // get class path
        String sClassPath = authDoc.getRootElement().getChildTextTrim("class-name");
        if (sClassPath == null) {
            D.log("No class-name in authenticator descriptor: " + sAuthName, 1);
        } else {
            // instantiate the new authenticator
            Class cAuthClass = LoadAuthClass(sAuthName, sClassPath, req);
            if (cAuthClass != null) {
                auth = ConstructAuth(cAuthClass, sAuthName, req);
            }
        }

        return auth;
    }

    /**
     * Loads the class for an authenticator
     * @param sAuthName The authenticator name
     * @param sClassPath The class path
     * @return the authenticator class to load
     */
    private static Class LoadAuthClass(String sAuthName, String sClassPath, HttpServletRequest req)
    {
        AuthClassContext acc = null;
        Class cAuthClass = null;

        // load and construct a new classContext
        synchronized (sm_syncObject) {
            // cAuthClass is always null at this point, so the block always runs; each load makes a
            // fresh class context.
            if (cAuthClass == null) {
                try {
                    cAuthClass = loadClass(sClassPath);

                    // create classContext
                    acc = new AuthClassContext(sAuthName);
                    // The context is in the cache before initAuthData fills it, so
                    // initAuthenticator can find it by name.
                    sm_classContextCache.put(sAuthName, acc);
                } catch (Exception e) {
                    D.log("AuthLoader.failure:  "+sAuthName+" -- class="+sClassPath, 1);
                    D.log(e);
                }
            }
        }

        // initAuthData runs outside the lock on the settings side, but takes the lock again itself
        // when it reads config names.
        if(acc != null)
        {
            // set up classContext
            initAuthData(sAuthName, acc);

            // log successful init
            D.log("AuthLoader.authenticatorLoaded:  " + sClassPath);
        }

        return cAuthClass;
    }

    /*
     * Handles the class loading.
     */
    private static Class loadClass(String name) throws ClassNotFoundException
    {
        // Classes come from the loader that loaded the SystemConfig class, not from the thread
        // context loader.
        ClassLoader classLoader = sm_config.getClass().getClassLoader();
        Class clazz = classLoader.loadClass(name);
        return clazz;
    }

    /**
     * Instantiates an authenticator instance and returns it
     * @param sAuthName The authenticator name
     * @param cAuthClass The authenticator class
     * @return the authenticator instance
     */
    private static iMgrAuthenticatorImpl ConstructAuth(Class cAuthClass, String sAuthName, HttpServletRequest req)
    {
        // create authenticator
        iMgrAuthenticatorImpl auth = null;

        // get class path
        Document authDoc = Registry.getRegistry("Global").getAuthenticator(sAuthName);
        String sClassPath = authDoc.getRootElement().getChildTextTrim("class-name");

        try {
            // Needs a public no-argument constructor; without one the exception is logged and null
            // is returned.
            Constructor constructor = cAuthClass.getConstructor();
            Class[] argTypes = new Class[] { };

            // construct authenticator
            auth = (iMgrAuthenticatorImpl)constructor.newInstance((Object[])argTypes);

            // give classContext to authenticator
            initAuthenticator(sAuthName, auth, req);
        } catch (Exception e) {
            D.log("Error instantiating Authenticator:  " + sAuthName + " -- class=" +sClassPath,
                                    1);
            D.log(e);
        }

        return auth;
    }

    /**
     * Initializes the authenticator with the requisite classcontext
     * @param sAuthName The authenticator name
     * @param auth The authenticator instance
     */
    private static void initAuthenticator(String sAuthName, iMgrAuthenticatorImpl auth, HttpServletRequest req)
    {
        AuthClassContext acc = null;
        AuthContext ac = null;

        acc = (AuthClassContext)sm_classContextCache.get(sAuthName);
        // Every instance gets its own AuthContext bound to this request's session, while the class
        // context is shared by name.
        ac = new FwAuthContext(acc, req.getSession());

        // save AuthContext to authenticator
        sm_AuthContexts.put(auth, ac);

        // drop the entry when the session ends
        final iMgrAuthenticatorImpl boundAuth = auth;
        req.getSession().setAttribute(AUTHKEYROOT + sAuthName + ".context", new HttpSessionBindingListener() {
            public void valueBound(HttpSessionBindingEvent event) {
            }
            public void valueUnbound(HttpSessionBindingEvent event) {
                sm_AuthContexts.remove(boundAuth);
            }
        });

        // init authenticator to give it the AuthContext
        auth.init(ac);
    }

    /**
     * Loads all the authenticator's classcontext data
     * @param sAuthName The authenticator name
     * @param acc The classcontext
     */
    protected static void initAuthData(String sAuthName, AuthClassContext acc)
    {
        // First, get settings from authenticator descriptor
        Document authDoc = Registry.getRegistry("Global").getAuthenticator(sAuthName);
        Element settings = authDoc.getRootElement().getChild("settings");

        if (settings != null)
        {
            Element element = null;
            String settingName;
            String settingValue;

            List children = settings.getChildren("setting");

            for (Iterator iter = children.iterator(); iter.hasNext();)
            {
                element = (Element) iter.next();

                settingName = element.getAttributeValue("name");
                settingValue = element.getTextTrim();

                // A setting element without a name attribute gives a null key.
                acc.put(settingName, settingValue);
            }
        }

        // Now, retrieve settings from the main config that are specific to this authenticator
        String sAuthKey = AUTHKEYROOT +sAuthName+ ".";
        int iKeyLen = sAuthKey.length();
        synchronized(sm_syncObject) {
            String[] saNames = sm_config.getSettingNames();
            String sKey = null;

            for(int i=0; i < saNames.length; i++ )  {
                sKey = saNames[i];
                if( sKey.startsWith(sAuthKey) )  {
                    acc.put(sKey.substring(iKeyLen), sm_config.getSetting(sKey));
                }
            }
        }

    }
}
