package com.novell.emframe.fw.authenticator;

import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.dev.authenticator.InvalidAuthMethodException;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

public class FwAuthUtils {

    /**
     * Caches the compiled XPath per authenticator name; access is synchronized on the map.
     */
    private static HashMap sm_hmXPathGetPluginAuthDoc = new HashMap();

    /**
     * Gets an Authenticator with the specified name for this task instance.
     * <p>
     * Returns null if not found
     * @param authName The name of the authenticator
     * @return the authenticator
     */
    public static iMgrAuthenticator getAuthenticator(String authName, HttpServletRequest req)
    {
        return AuthLoader.loadAuthenticator(authName, req);
    }

    /**
    * Gets the default authenticator. The default authenticator is always
    * available for non-task-specific data operations
    * @return the authenticator
    */
    public static iMgrAuthenticatorImpl getDefaultAuthenticator(HttpServletRequest req)
    {
        String sAuthName = AuthLoader.getDefaultAuthenticatorName();
        iMgrAuthenticatorImpl auth = AuthLoader.loadAuthenticator(sAuthName, req);
        return auth;
    }

    /*
     * Returns the map of authenticators that was saved off in the session when it was created.
     * This map is keyed by authenticator name and values are authenticators.
     */
    public static HashMap getSessionAuthenticators(HttpSession session)
    {
        return (HashMap)FwAttr.getFwSessionAttribute(AuthLoader.AUTHMAPKEY, session);
    }

    /**
     * Null document gives an empty list; no auth-assignment gives just "dir"; an assignment
     * without an id adds null.
     */
    public static ArrayList getSupportedAuthenticatorNamesForPlugin(Document doc)
    {
        // collect the ids of all auth-assignment elements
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
                authenticatorNames.add(auth.getChildTextTrim("id"));
            }
        }

        return authenticatorNames;
    }


    /**
     * Invalidate cache set in previous iManager getAuthenticatedTasksAndRoles call.
     * note that: the next getAuthenticatedTasksAndRoles method call that
     * uses the cache may report tasks or roles are partial.
     * <p>
     * Authenticator can use this to let the function know that its cache is updated
     */
    public static void invalidateCachedRoleAndTasks(MContext context)
    {
        FwAttr.removeFwSessionAttribute("authentication.authenticatedroles", context.getSession());
    }

    public static void invalidateRolesAndTasksForAuth(MContext context, iMgrAuthenticator auth)
    {
        // first clear up cached tasks/roles
        FwAuthUtils.invalidateCachedRoleAndTasks(context);

        // flag that the framework is invoking the invalidation
        FwAttr.setFwAuthAttribute("InvalidateCacheCalledByFramework", "true", auth);

        // call iMgrAuthenticator
        ((iMgrAuthenticatorImpl)auth).invalidateRolesAndTasks((FwTaskContext) context);

        // check if the implementation of authenticator not calling super.invalidateRolesAndTasks(context) which
        // sets the InvalidateCacheCalledByFramework flag to null
        D.assrt(FwAttr.getFwAuthAttribute("InvalidateCacheCalledByFramework", auth) == null,
                "Authenticator: " + auth.getAuthContext().getName() +
                " method invalidateRolesAndTasks should not be implemented without calling iMgrAuthenticatorImpl implementation.");
    }

    /**
     * Invalidates the cached roles and tasks and calls invalidateRolesAndTasks
     * on every authenticator cached in the session.
     */
    public static void invalidateRolesAndTasksForAllAuths(FwTaskContext context)
    {
        // first clear up cached tasks/roles
        FwAuthUtils.invalidateCachedRoleAndTasks(context);

        // Null if this session has never loaded an authenticator, and then there is nothing to invalidate.
        HashMap authsById = FwAuthUtils.getSessionAuthenticators(context.getSession());
        if (authsById == null)
            return;
        Iterator authIter = authsById.values().iterator();
        while(authIter.hasNext())
        {
            iMgrAuthenticatorImpl auth = (iMgrAuthenticatorImpl)authIter.next();
            // Each call also clears the cached roles again, as invalidateRolesAndTasksForAuth does
            // first.
            invalidateRolesAndTasksForAuth(context, auth);
        }
    }


    /**
     * Gets the values of a setting for an authenticator from a plugin doc.
     *
     * @param sAuthName the authenticator id in the auth-assignment
     * @param setting the setting name, compared ignoring case
     * @return the set of values, or an empty set if none is found
     */
    public static Set getAuthSettingForPlugin(MContext context, Document doc, String sAuthName, String setting) {

        XPath xpathGetPluginAuthDoc;
        synchronized (sm_hmXPathGetPluginAuthDoc) {
            xpathGetPluginAuthDoc = (XPath) sm_hmXPathGetPluginAuthDoc.get(sAuthName);
        }

        try {
            if (xpathGetPluginAuthDoc == null) {
                // The name is put directly inside the quoted XPath literal, so a name with a
                // double quote makes the expression invalid and a JDOMException is logged.
                xpathGetPluginAuthDoc = XPath.newInstance(".//auth-assignment[id = \"" + sAuthName + "\" and setting]");
                synchronized (sm_hmXPathGetPluginAuthDoc) {
                    sm_hmXPathGetPluginAuthDoc.put(sAuthName, xpathGetPluginAuthDoc);
                }
            }
            Element authDoc = null;

            // Only the first auth-assignment with this id that has a setting child is searched.
            authDoc = (Element) xpathGetPluginAuthDoc.selectSingleNode(doc);
            if ( authDoc == null )
                return Collections.EMPTY_SET;

            List settingElements = authDoc.getChildren("setting");
            for (Iterator iter = settingElements.iterator(); iter.hasNext();) {
                Element settingElement = (Element)iter.next();
                // Returns the values of the first matching setting only; duplicate values collapse
                // in the set.
                if (setting.equalsIgnoreCase(settingElement.getChildTextTrim("name"))) {
                    List valueElements = settingElement.getChildren("value");
                    HashSet hsRet = new HashSet(valueElements.size());

                    for (Iterator iterValueElements = valueElements.iterator(); iterValueElements.hasNext();) {
                        Element elementValue = (Element)iterValueElements.next();
                        String sValue = elementValue.getTextTrim();
                        hsRet.add(sValue);
                    }

                    return hsRet;
                }
            }
        }
        catch (JDOMException e) {
            D.log(e);
        }
        return Collections.EMPTY_SET;
    }

    /**
     * Gets the full id of the user from the primary authenticator.
     * @param req The Http request
     * @return the full user id, or an empty string if not authenticated
     */
    public static String getUserFullId(HttpServletRequest req)
    {
        String sUserName="";

        // get our credentials
        iMgrAuthenticatorImpl auth = AuthLoader.getPrimaryAuthenticator(req);
        try {
            // Only a not-authenticated exception is handled; a null primary authenticator raises a
            // NullPointerException.
            sUserName = auth.getCredentials(req).getFullId();
        } catch (AuthNotAuthenticatedException e) {
            D.log(e);
        }
        return sUserName;
    }

    /**
     * Gets the id of the user from the primary authenticator.
     * @param req The Http request
     * @return the user id, or an empty string if not authenticated
     */
    public static String getUserId(HttpServletRequest req)
    {
        String sUserId="";

        // get primary authenticator
        iMgrAuthenticatorImpl auth = AuthLoader.getPrimaryAuthenticator(req);
        // An empty initial value is replaced by whatever getUserId returns.
        sUserId = getUserId(auth, req);
        return sUserId;
    }

    /**
     * Gets the id of the user from the given authenticator.
     * @param auth The authenticator
     * @param req The Http request
     * @return the user id, or an empty string if not authenticated
     */
    public static String getUserId(iMgrAuthenticator auth, HttpServletRequest req)
    {
        String sUserId="";

        // get our credentials
        try {
            sUserId = ((iMgrAuthenticatorImpl)auth).getCredentials(req).getId();
        } catch (AuthNotAuthenticatedException e) {
            D.log(e);
        }

        return sUserId;

    }

    public static String getFriendlyHostName(HttpServletRequest req)
    {
        String sFriendlyHostName="";

        // get primary authenticator
        iMgrAuthenticatorImpl auth = AuthLoader.getPrimaryAuthenticator(req);

        // now get unique host ID from the connection profile
        sFriendlyHostName = auth.getConnectionProfile(req).getUniqueHostId();
        return sFriendlyHostName;
    }

    public static String getPassword(HttpServletRequest req)
    {
        String sPassword=null;

        iMgrAuthenticatorImpl auth = AuthLoader.getPrimaryAuthenticator(req);

        try {
            // Null stays the result when the method is not supported or the user is not logged in.
            sPassword = auth.getCredentials(req).getPassword();
        } catch (InvalidAuthMethodException e) {
            D.log(e);
        } catch (AuthNotAuthenticatedException e) {
            D.log(e);
        }

        return sPassword;
    }

    public static String getUIPage(HttpServletRequest req)
    {
        return (String)FwAttr.getFwRequestAttribute("AuthUIPage", req);
    }

    public static String getUIPageFromAuthDoc(String AuthId)
    {
        Document doc = Registry.getRegistry("Global").getAuthenticator(AuthId);
        String sUIPage = doc.getRootElement().getChildTextTrim("UIPage");
        return sUIPage;
    }

    public static String getPrimaryAuthenticatorName(Element root)
    {
        if (root != null)
        {
            // first check for primary
            try {
                // Takes the first assignment that has a primary child, whatever that child holds.
                Element e = (Element)XPath.selectSingleNode(root, "auth-assignment[primary]");
                if (e != null)
                    return e.getChildTextTrim("id");
            } catch (JDOMException e) {
                D.log(e);
            }
        }

        // no primary, so use default auth
        return AuthLoader.getDefaultAuthenticatorName();
    }
}
