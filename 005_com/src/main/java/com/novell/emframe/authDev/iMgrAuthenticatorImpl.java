package com.novell.emframe.authDev;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MUtils;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.util.infos.RoleInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * This class provides some of the basic functionality common to all authenticators.
 * It can be used if necessary, or authenticators can provide their own implementations
 * of all the methods in the iMgrAuthenticator interface.
 * Developers can extend this class, or use it as a model for implementing
 * the methods in the iMgrAuthenticator interface.
 *
 */
 
public abstract class iMgrAuthenticatorImpl implements iMgrAuthenticator {
    // HashMap constants
    public static final String INVALIDATE_CACHE_CALLED_BY_FRAMEWORK = "InvalidateCacheCalledByFramework";
    public static final String IMGR_AUTH_KEYROOT = "Auth.";
    public static final String IMGR_AUTH_HASHMAP = "AuthMap";

    public abstract void init(AuthContext ac);

    /*
     * Logs in with the backend system. If the login UI needs to be shown, it is
     * dispatched and false is returned; otherwise returns whether the request
     * is authenticated.
     */
    public boolean handleLogin(HttpServletRequest req, HttpServletResponse resp) {
        // Login runs first so that a request carrying credentials can become authenticated before
        // the UI decision is made.
        login(req);

        if (shouldShowUI(req)) {
            showUI(req, resp);
            // False tells the caller that the dispatched JSP has already handled the response.
            return false;
        }

        return isAuthenticated(req);
    }

    protected abstract void login(HttpServletRequest req);

    protected final void setUIPage(String sUIPage, HttpServletRequest req) {
        FwAttr.setFwRequestAttribute("AuthUIPage", sUIPage, req);
    }

    protected boolean shouldShowUI(HttpServletRequest req) {
        if (! isAuthenticated(req)) {
            // The page is filled in only when none is set, so a page chosen earlier through
            // setUIPage, for example inside login, wins over the default from the auth document.
            if (FwAuthUtils.getUIPage(req) == null || FwAuthUtils.getUIPage(req).equals("")) {
                setUIPage(FwAuthUtils.getUIPageFromAuthDoc(getAuthContext().getName()), req);
            }
            // True for every unauthenticated request, even if no page could be found.
            return true;
        }

        return false;
    }
    protected void showUI(HttpServletRequest req, HttpServletResponse resp) {
        FwUtils.dispatchJsp(FwAuthUtils.getUIPage(req), req, resp);
    }

    public abstract boolean isAuthenticated(HttpServletRequest req);
    public abstract void setAttribute(Object key, Object value);
    public abstract Object getAttribute(Object key);
    public abstract void removeAttribute(Object key);
    public abstract AuthContext getAuthContext();
    public abstract void logout();
    public abstract void destroy();

    public Map getRunnablesDocs(HttpSession session) {
        // Shared immutable empty map; callers must not add to it.
        return Collections.EMPTY_MAP;
    }

    public Map getUpdatedRoles(MContext context) {

        // update roles and tasks if needed
        updateRoles(context);

        // updateRoles runs before the map is read, so an override can rebuild the roles on every
        // call.
        return roles.getRolesById();
    }


    // Method is meant to be overridden - this doesn't do anything by default
    protected void updateRoles(MContext context) {}


    /**
     * Per-instance role cache, filled by addRole and emptied by clearRoles.
     */
    private AuthRoleList roles = new AuthRoleList();

    /**
     * addRole Creates a new role and adds it to this authenticator's role list
     * @param roleDoc {@link Document} Document containing info specific to role to add.
     * @param taskDocsById {@link Map}
     * @param context {@link MContext}
     */
    public void addRole(Document roleDoc, Map taskDocsById, MContext context) {
        // Tasks are attached before the role is added, so the list holds the role only once its
        // tasks are set.
        RoleInfo roleInfo = new RoleInfo(roleDoc, context);
        roleInfo.setTasks(taskDocsById, context);
        roles.add(roleInfo);
    }

    /**
     * Clear roles and tasks.
     *
     * @param context {@link MContext}
     */
    protected void clearRoles(MContext context) {
        roles.clear(context);

    }



    protected Document parsexmlfile(File filepath) throws JDOMException, IOException {
        Document doc = null;

        doc = Registry.parseXMLFile(filepath);

        return doc;

    }

    public abstract String getConfigScope(MContext context);
    
    public abstract boolean isPluginAvailable(MContext context, Document connDoc);

    public void invalidateRolesAndTasks(FwTaskContext taskContext) {
        // The framework sets this marker before calling; a direct call finds no marker and trips
        // the assertion.
        D.assrt(FwAttr.getFwAuthAttribute(INVALIDATE_CACHE_CALLED_BY_FRAMEWORK, this) != null, "Authenticator: "+getAuthContext().getName()+
                " method invalidateRolesAndTasks should not be called directly. Use FwAuthUtils.invalidateRolesAndTasks().");

        // if an authenticator wishes to perform any specific clean-up actions when the
        // session roles and tasks are invalidated, it can override
        // invalidateCachedRolesAndTasks()
        invalidateCachedRolesAndTasks(taskContext);
    }

    // default implementation - checks that the call came from the framework and
    // clears the framework marker
    protected void invalidateCachedRolesAndTasks(MContext context) {
        // An override that does not call this method leaves the marker set, so a later direct call
        // would pass both checks.
        D.assrt(FwAttr.getFwAuthAttribute(INVALIDATE_CACHE_CALLED_BY_FRAMEWORK, this) != null, "Authenticator:"+getAuthContext().getName()+
                "method invalidateCachedRolesAndTasks should not be called directly.");

        // remove setting so that next direct call to invalidateCachedRolesAndTasks()
        // fails the assertion above
        FwAttr.removeFwAuthAttribute(INVALIDATE_CACHE_CALLED_BY_FRAMEWORK, this);
    }

    public abstract ConnectionProfile getConnectionProfile(HttpServletRequest request);

    public abstract MCredentials getCredentials(HttpServletRequest request) throws AuthNotAuthenticatedException;

    public String getDisplayName(Element authEl, String tagName, HttpServletRequest req) {
        String displayName = null;
        // Both children must be present for a localized lookup; otherwise the fallbacks below are
        // used.
        String resBundle = authEl.getChildTextTrim("resource-properties-file");
        String displayNameKey = authEl.getChildTextTrim(tagName);
        if (resBundle != null && displayNameKey != null) {
            // "fw.NotFound" is passed as the default so that a missing key can be told apart from
            // a real translation.
            displayName = MUtils.getLocalizedString(resBundle, displayNameKey, "fw.NotFound", FwUtils.getMContext(req));
        }
        if (displayName == null || "fw.NotFound".equals(displayName)) {
           // Use default mechanism for getting displayName
            Properties props = eMFrameUtils.getUrlParams(authEl.getDocument());
	       // Second source is the defaultDisplayName URL parameter of the auth document.
	       displayName = props.getProperty("defaultDisplayName");
	       if ((displayName == null) || (displayName.length() == 0)) {
	               displayName = authEl.getChildTextTrim("id");
	               if (displayName != null) {
	            	   // Keeps the text after the last dot; with no dot lastIndexOf gives -1, so
	            	   // the whole id is kept. Example: "com.x.My_Auth" gives "My_Auth", then "My
	            	   // Auth".
	            	   displayName = displayName.substring(displayName.lastIndexOf(".") + 1, displayName.length()); // doesn't matter if it is -1!
	            	   displayName = displayName.replace('_', ' ');
	                   displayName = eMFrameUtils.replaceWith(displayName, "\\.", ".");
	               }
	       }
        }
        if (displayName == null) {
            // Never returns null; the result is an empty string when every source fails.
            displayName = "";
        }
        return displayName;
    }
}
