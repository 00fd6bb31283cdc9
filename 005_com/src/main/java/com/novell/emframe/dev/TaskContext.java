/*
 * Declares what a task can reach beyond its plugin context: the request, session, locale and
 * context paths, persistent data, authentication attributes and brokers, and the navigation
 * history. Task.execute obtains an implementation from eMFrameFactory and passes it to the
 * subclass's execute.
 */
package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;

import java.io.File;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/*
 * Context provided to Tasks that lets them access the Module- related context information
 */
public interface TaskContext extends com.novell.emframe.dev.PluginContext
{
    public String getModulesPath();
    /**
     * Persistent values are addressed by a key plus a subkey and written back through
     * setPersistentData with the same pair.
     */
    public String getPersistentData(String key_p, String subKey_p);
    public void setPersistentData(String key_p, String subKey_p, String value);
    
    public DirUtils getDirUtils();
    public File getWebappHome();
    public boolean isTaskAvailable(String taskid);    
    public String getTaskId();

    public void setAuthAttribute(Object key, Object obj);
    public Object getAuthAttribute(Object key);
    public void removeAuthAttribute(Object key);
    public AuthenticationBroker getAuthenticationBroker();
    public iMgrAuthenticator getAuthenticator();  
    public HttpServletRequest getRequest();
    public HttpSession getSession();
    public String getContextPath();
	
	public Locale getLocale();
    public String getDeviceType();	
    
    /**
     * History entries are added by label, object entry, or label with URL, and can be removed by
     * label or cleared entirely.
     */
    public void addToHistory(String label);
    public void addToHistory(ObjectEntry entry);
    public void addToHistory(String label, String url);
    public void removeFromHistory(String label);
    public void clearHistory();        
    
}
