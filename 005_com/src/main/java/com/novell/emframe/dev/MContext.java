/*
 * Defines the per-task context a module uses to reach the request, session, locale, authentication
 * state, persistent settings and object history. Every method has a default that does nothing or
 * returns null, or false for isTaskAvailable, so an implementation overrides only what it supports
 * and callers must handle null results.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;

import java.io.File;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface MContext
{
    default void addToHistory(ObjectEntry oe){}

    default void addToHistory(String objectTypeName, String objectName){}
    
    default void clearHistory(){}

    /**
     * Auth attributes are keyed by any object, and the same key links set, get and remove.
     */
    default Object getAuthAttribute(Object attrKey){ return null;}

    default AuthenticationBroker getAuthenticationBroker(){ return null;}

    default iMgrAuthenticator getAuthenticator(){ return null;}
    
    default String getContextPath(){ return null;}
    
    default String getDeviceType(){ return null;}

    default DirUtils getDirUtils(){ return null;}

    default Locale getLocale(){ return null;}

    default String getModulesPath(){ return null;}
    /**
     * Data is read back with the same configID and keyId pair that setPersistentData stores it
     * under.
     */
    default String getPersistentData(String configID, String keyId){ return null;}

    default HttpServletRequest getRequest(){ return null;}

    default HttpSession getSession(){ return null;}
    
    default String getTaskId(){ return null;}
    
    default File getWebappHome(){ return null;}

    default boolean isTaskAvailable(String taskId){ return false;}
    
    default void removeAuthAttribute(Object attrKey){}
    
    default void removeFromHistory(String objectName){}

    default void setAuthAttribute(Object attrKey, Object attrValue){}

    default void setPersistentData(String configID, String keyId, String data){}
    
    /**
     * The default returns null rather than an empty array, so callers must check before iterating.
     */
    default HistoryNode[] getHistory(String[] objectTypeNames){ return null;}

    default Task getLiveTask (String taskId){ return null;}

}   // interface MContext
