package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;

import java.io.File;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Every method here is a no-op default: getters return null or false and mutators do nothing, so
 * callers must handle null results unless a subclass overrides them.
 */
public abstract class MContext implements TaskContext
{
    public void addToHistory(ObjectEntry oe){}

    public void addToHistory(String objectTypeName, String objectName){}
    
    public void clearHistory(){}

    /**
     * Returns null for every key until overridden, so a null result does not prove the attribute
     * was never set.
     */
    public Object getAuthAttribute(Object attrKey){ return null;}

    public AuthenticationBroker getAuthenticationBroker(){ return null;}

    public iMgrAuthenticator getAuthenticator(){ return null;}
    
    public String getContextPath(){ return null;}
    
    public String getDeviceType(){ return null;}

    public DirUtils getDirUtils(){ return null;}

    public Locale getLocale(){ return null;}

    public String getModulesPath(){ return null;}
    public String getPersistentData(String configID, String keyId){ return null;}

    public HttpServletRequest getRequest(){ return null;}

    public HttpSession getSession(){ return null;}
    
    public String getTaskId(){ return null;}
    
    public File getWebappHome(){ return null;}

    /**
     * Reports every task as unavailable unless a subclass overrides it.
     */
    public boolean isTaskAvailable(String taskId){ return false;}
    
    public void removeAuthAttribute(Object attrKey){}
    
    public void removeFromHistory(String objectName){}

    public void setAuthAttribute(Object attrKey, Object attrValue){}

    public void setPersistentData(String configID, String keyId, String data){}
    
    /**
     * Returns null rather than an empty array, so callers that iterate the result must check for
     * null first.
     */
    public HistoryNode[] getHistory(String[] objectTypeNames){ return null;}

    public Task getLiveTask (String taskId){ return null;}

}   // abstract class MContext
