package com.novell.emframe.fw;

import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.servlet.FwSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Keeps framework data in one private holder stored under the single key "fw.internalData" on a
 * request, a session or an authenticator. Callers see only these static methods, so framework keys
 * never collide with ordinary attributes of the same name.
 */
public class FwAttr {

    /**
     * Set the Framework request attribute named by key.
     *
     * <pre>
     *   <code>
     *     FwAttr.setFwRequestAttribute(key, value, request);
     *   </code>
     * </pre>
     *
     * @param key Key of the attribute to be set.
     * @param value The Object to set.
     * @param req  The HttpServletRequest to set the attribute in.
     */
    public static void setFwRequestAttribute(String key, Object value,
                                             HttpServletRequest req) {

        // A framework request is read with getAttribute("fw.internalData", false, false), while a
        // plain request falls back to the standard servlet lookup and logs a developer warning
        // when enabled.
        FwAttributeHolder attrHolder = null;
        if (req instanceof FwRequest) {
            attrHolder = (FwAttributeHolder)
                    ((FwRequest) req).getAttribute("fw.internalData", false, false);
        } else {
            if (FwUtils.showDeveloperWarnings()) {
                D.log("*************** Developer Warning ***************");
                D.log("****Attempting to access Framework request attributes " +
                        "from a request that is not a Framework Request.");
            }
            attrHolder = (FwAttributeHolder)
                    req.getAttribute("fw.internalData");
        }
        // The holder is created lazily on the first set, so a get before any set returns null
        // instead of failing.
        if (attrHolder == null) {
            attrHolder = new FwAttributeHolder();
            req.setAttribute("fw.internalData", attrHolder);
        }
        attrHolder.setAttribute(key, value);
    }

    /**
     * Get the Framework attribute named by key.
     *
     * <pre>
     *   <code>
     *     Object value = (String)FwAttr.getFwRequestAttribute(key, req);
     *   </code>
     * </pre>
     *
     * @param key Key of the attribute to be retrieved
     * @param req HttpServletRequest to get the attribute in.
     * @return The attribute Object.
     */
    public static Object getFwRequestAttribute(String key,
                                               HttpServletRequest req) {
        // Mirrors the lookup in setFwRequestAttribute but never creates a holder, so reading has
        // no side effect on the request.
        FwAttributeHolder attrHolder = null;
        if (req instanceof FwRequest) {
            attrHolder = (FwAttributeHolder)
                    ((FwRequest) req).getAttribute("fw.internalData", false, false);
        } else {
            if (FwUtils.showDeveloperWarnings()) {
                D.log("*************** Developer Warning ***************");
                D.log("****Attempting to access Framework request attributes " +
                        "from a request that is not a Framework Request.");
            }
            attrHolder = (FwAttributeHolder)
                    req.getAttribute("fw.internalData");
        }
        // Returns null both when the key is absent and when no framework attribute was ever set on
        // this request.
        if (attrHolder != null)
            return attrHolder.getAttribute(key);
        else
            return null;
    }
    /**
     * Remove the Framework request attribute named by key.
     *
     * <pre>
     *   <code>
     *     Object value = FwAttr.removeFwRequestAttribute(key, req);
     *   </code>
     * </pre>
     *
     * @param key Key of the attribute to be removed
     * @param req HttpServletRequest to remove the attribute from.
     * @return The removed attribute Object.
     */
    public static Object removeFwRequestAttribute(String key,
                                               HttpServletRequest req) {
        // Uses the plain servlet lookup for every request type, unlike the getter and setter, and
        // returns null when no holder exists.
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                req.getAttribute("fw.internalData");
        if (attrHolder != null){
            return attrHolder.removeAttribute(key);
        }else{
            return null;
        }
    }

    /**
     * Set the Framework session attribute named by key.
     * <p/>
     * <pre>
     *   <code>
     *     FwAttr.setFwSessionAttribute(key, value, session);
     *   </code>
     * </pre>
     *
     * @param key     Key of the attribute to be set.
     * @param value   The Object to set.
     * @param session The HttpSession to set the attribute in.
     */
    public static void setFwSessionAttribute(String key, Object value,
                                             HttpSession session) {
        // Unlike the request setter, this never creates the holder. initFwSessionAttributes must
        // run first, and D.assrt reports the missing call.
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                session.getAttribute("fw.internalData");
        D.assrt(attrHolder != null,
                "FwAttr.initFwSessionAttributes must be called before FwAttr.setFwSessionAttribute.");
        attrHolder.setAttribute(key, value);
    }

    /**
     * Get the Framework session attribute named by key.
     * <p/>
     * <pre>
     *   <code>
     *     Object value = (String)FwAttr.getFwSessionAttribute(key, session);
     *   </code>
     * </pre>
     *
     * @param key     Key of the attribute to be retrieved.
     * @param session The HttpSession to get the attribute from.
     * @return The attribute Object.
     */
    public static Object getFwSessionAttribute(String key,
                                               HttpSession session) {
        // The cast to FwSession means this getter accepts only framework sessions; any other
        // HttpSession raises ClassCastException.
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                ((FwSession) session).getAttribute("fw.internalData", false);
        if (attrHolder != null) {
            return attrHolder.getAttribute(key);
        } else {
            return null;
        }
    }

    /**
     * Remove the Framework session attribute named by key.
     * <p/>
     * <pre>
     *   <code>
     *     Object value = FwAttr.removeFwSessionAttribute(key, session);
     *   </code>
     * </pre>
     *
     * @param key     Key of the attribute to be removed.
     * @param session The HttpSession to remove the attribute from.
     * @return The removed attribute Object.
     */
    public static Object removeFwSessionAttribute(String key, HttpSession session) {
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                session.getAttribute("fw.internalData");
        if (attrHolder != null) {
            return attrHolder.removeAttribute(key);
        } else {
            return null;
        }
    }

    /**
     * Initialize the Framework session attribute map.  Must be done
     * before any setFwSessionAttribute calls are made.
     *
     * @param session The HttpSession frameowrk attribute to initialize.
     */
    public static void initFwSessionAttributes(HttpSession session) {
        // Idempotent, so calling it again keeps the existing holder and every value already in it.
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                session.getAttribute("fw.internalData");
        if (attrHolder == null) {
            attrHolder = new FwAttributeHolder();
            session.setAttribute("fw.internalData", attrHolder);
        }
    }

    /**
     * Reset the Framework session attributes at logout.
     *
     * @param session The HttpSession to reinitialize.
     */
    public static void clearFwSessionAttributesOnLogout(HttpSession session) {
        // Removing and then re-initializing leaves the session with a fresh, empty holder, so
        // setFwSessionAttribute keeps working after logout.
        try {
            if (session.getAttribute("fw.internalData") != null) {
                session.removeAttribute("fw.internalData");
            }
            initFwSessionAttributes(session);
        } catch (IllegalStateException ignore) {
            // the session may already have been invalidated
        }
    }

    /**
     * Builds a text dump of the framework attributes for each session authenticator, then for the
     * request, then for the session, one map entry per line. Every holder must already exist,
     * because a null holder stops the dump with NullPointerException.
     */
    public static String dumpFwAttrs(HttpServletRequest req) {
        StringBuffer sb = new StringBuffer("Auth attrs:\n");

        // Dump attrs for all auths
        Iterator myIter = FwAuthUtils.getSessionAuthenticators(req.getSession()).entrySet().iterator();
        while (myIter.hasNext()) {
            Map.Entry authEntry = (Map.Entry) myIter.next();
            String authName = (String) authEntry.getKey();
            // Every value in the session authenticator map must be an iMgrAuthenticatorImpl, or
            // this cast fails.
            iMgrAuthenticatorImpl auth = (iMgrAuthenticatorImpl) authEntry.getValue();
            sb.append(authName);
            sb.append("\n");

            FwAttributeHolder attrHolder = (FwAttributeHolder)
                    auth.getAttribute("fw.internalData");
            Iterator attrsIter = attrHolder.map.entrySet().iterator();
            while (attrsIter.hasNext()) {
                Map.Entry entry = (Map.Entry) attrsIter.next();
                sb.append(entry.toString());
                sb.append("\n");
            }
        }

        FwAttributeHolder attrHolder = (FwAttributeHolder)
                req.getAttribute("fw.internalData");
        Iterator attrsIter = attrHolder.map.entrySet().iterator();
        while (attrsIter.hasNext()) {
            Map.Entry entry = (Map.Entry) attrsIter.next();
            sb.append(entry.toString());
            sb.append("\n");
        }

        attrHolder = (FwAttributeHolder)
                req.getSession().getAttribute("fw.internalData");
        attrsIter = attrHolder.map.entrySet().iterator();
        while (attrsIter.hasNext()) {
            Map.Entry entry = (Map.Entry) attrsIter.next();
            sb.append(entry.toString());
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * A thin wrapper over an unsynchronized HashMap, so concurrent use of the same session or
     * authenticator holder is not coordinated here. Null keys and null values are accepted as
     * HashMap allows.
     */
    private static class FwAttributeHolder {

        private HashMap map = new HashMap();

        void setAttribute(String key, Object value) {
            map.put(key, value);
        }

        Object getAttribute(String key) {
            return map.get(key);
        }

        Object removeAttribute(String key) {
            return map.remove(key);
        }
    }

    /**
     * Same contract as setFwSessionAttribute: initFwAuthAttributes(auth) must already have created
     * the holder.
     */
    public static void setFwAuthAttribute(String key, Object value,
                                          iMgrAuthenticator auth) {
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                auth.getAttribute("fw.internalData");
        D.assrt(attrHolder != null,
                "FwAttr.initFwAuthAttributes must be called before FwAttr.setFwAuthAttribute.");
        attrHolder.setAttribute(key, value);
    }

    public static Object getFwAuthAttribute(String key,
                                            iMgrAuthenticator auth) {
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                auth.getAttribute("fw.internalData");
        if (attrHolder != null) {
            return attrHolder.getAttribute(key);
        } else {
            return null;
        }
    }


    /**
     * These overloads resolve the authenticator through the request's or context's MContext and
     * then delegate.
     */
    public static void setFwAuthAttr(String key, Object value,
                                     HttpServletRequest req) {
        setFwAuthAttribute(key, value, FwUtils.getMContext(req).getAuthenticator());
    }

    public static void setFwAuthAttr(String key, Object value,
                                     MContext context) {
        setFwAuthAttribute(key, value, context.getAuthenticator());
    }

    public static Object getFwAuthAttr(String key, HttpServletRequest req) {
        return getFwAuthAttribute(key, FwUtils.getMContext(req).getAuthenticator());
    }

    public static Object getFwAuthAttr(String key, MContext context) {
        return getFwAuthAttribute(key, context.getAuthenticator());
    }


    public static Object removeFwAuthAttribute(String key,
                                               iMgrAuthenticator auth) {
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                auth.getAttribute("fw.internalData");
        if (attrHolder != null) {
            return attrHolder.removeAttribute(key);
        } else {
            return null;
        }
    }

    public static Object removeFwAuthAttr(String key, HttpServletRequest req) {
        return removeFwAuthAttribute(key, FwUtils.getMContext(req).getAuthenticator());
    }

    public static Object removeFwAuthAttr(String key, MContext context) {
        return removeFwAuthAttribute(key, context.getAuthenticator());
    }
    
    /**
     * Idempotent like initFwSessionAttributes; an existing holder and its values are kept.
     */
    public static void initFwAuthAttributes(iMgrAuthenticator auth) {
        FwAttributeHolder attrHolder = (FwAttributeHolder)
                auth.getAttribute("fw.internalData");
        if (attrHolder == null) {
            attrHolder = new FwAttributeHolder();
            auth.setAttribute("fw.internalData",
                    attrHolder);
        }
    }
}
