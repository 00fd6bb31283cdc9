/*
 * Per-request task context that ties a servlet request to its session, directory authenticator,
 * primary authenticator and legacy task. The constructor makes sure the stored request is an
 * FwRequest and registers the context on the request, either as the regular fw.Context or as a
 * temporary FakeTaskContext. Auth attributes go to the primary authenticator's AuthContext when
 * one exists, otherwise to the DirAuthenticator, which also holds the object name history. Paths,
 * locale, device type, the per-session lock, live tasks and per-task persistent settings are all
 * derived from the request, the session and the current task id.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.HistoryNode;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.authenticator.AuthContext;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.dev.config.UserConfig;
import com.novell.emframe.fw.authenticator.AuthLoader;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NServletRequest;
import com.novell.webaccess.common.UserInfo;

import java.io.File;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;

public class FwTaskContext implements MContext
{
    /**
     * Static, and set only once, from the first request used to build a context; getContextPath
     * reads the current request instead.
     */
    protected static String sm_contextPath = null;


    protected HttpServletRequest m_httpServletRequest;
    protected HttpSession m_session;

    protected I18NLocale m_i18nLocale;
    protected DirAuthenticator m_dirAuth;
    protected iMgrAuthenticator m_authenticator;

    protected LegacyTask m_legacyTask;

    /**
     * Session attribute name under which getSynchLock keeps the single ServiceSyncLock of each
     * session.
     */
    private static final String FW_SESSIONLOCK = "fw.SessionLock";

    //--------------------------------------------------------------------------
    //  Constructor
    //--------------------------------------------------------------------------

    public FwTaskContext(HttpServletRequest req,
                         LegacyTask bgi,
                         boolean bTemporary)
    {
        // Only requests that are not already FwRequest get wrapped; getResponse and
        // getResultStrings cast the stored request to FwRequest.
        if (req instanceof FwRequest)
        {
            m_httpServletRequest = req;
        }
        else
        {
            D.log("Request was not an FwRequest.  Creating FwRequest.");
            FwRequest fwRequest = new FwRequest(req, null);
            m_httpServletRequest = fwRequest;
        }

        if (m_httpServletRequest != null)
        {
            m_session = m_httpServletRequest.getSession();
            // Both authenticators are looked up from the original req, not from the FwRequest
            // wrapper.
            m_dirAuth = DirAuthenticator.getDirAuth(req);
            m_authenticator = AuthLoader.getPrimaryAuthenticator(req);

            //Handle Fake Contexts
            FwTaskContext fakeContext = (FwTaskContext)FwAttr.getFwRequestAttribute("FakeTaskContext", req);
            // A temporary context is stored as FakeTaskContext, and the assertion expects no fake
            // context to exist yet. A regular context is stored as fw.Context and clears any
            // leftover fake context from the request.
            if (bTemporary)
            {
                D.assrt(fakeContext == null, "A second fake context has been created.");
                FwAttr.setFwRequestAttribute("FakeTaskContext", this, req);
            }
            else
            {
                FwAttr.setFwRequestAttribute("fw.Context", this, m_httpServletRequest);
                if (fakeContext != null)
                {
                    //Remove the fake context from the request
                    FwAttr.removeFwRequestAttribute("FakeTaskContext", req);
                }
            }
        }

        if (sm_contextPath == null)
        {
            sm_contextPath = m_httpServletRequest.getContextPath();
        }

        m_legacyTask = bgi;

        m_authenticator = AuthLoader.getPrimaryAuthenticator(req);
    }

    public FwTaskContext(HttpServletRequest req)
    {
        // The legacy task is taken from the BGI request attribute, and the context is registered
        // as the regular fw.Context.
        this(req, (LegacyTask)FwAttr.getFwRequestAttribute("BGI", req), false);
    }

    /**
     * All fields stay null until makeLike copies them from another context.
     */
    protected FwTaskContext()
    {
    }

    /**
     * Copies request, session, task and authenticator; the browser locale is the request's and the
     * DirAuthenticator is resolved again from the request instead of being copied.
     */
    public void makeLike(FwTaskContext context)
    {
        m_httpServletRequest = context.getRequest();
        m_session = m_httpServletRequest.getSession();
        m_i18nLocale = new I18NLocale(m_httpServletRequest.getLocale());
        m_legacyTask = context.getLegacyTask();

        m_dirAuth = DirAuthenticator.getDirAuth(context.getRequest());
        m_authenticator = context.getAuthenticator();
    }

    public iMgrAuthenticator getAuthenticator()
    {
        return m_authenticator;
    }
    
    public UserInfo getUserInfo()
    {
        return new UserInfo(this);
    }
    
    /**
     * Reads from the primary authenticator's AuthContext when one was loaded; the
     * DirAuthenticator's attributes are consulted only when there is no primary authenticator.
     */
    public Object getAuthAttribute(Object attrKey)
    {
        m_authenticator = this.getAuthenticator();
        if (m_authenticator != null)
        {
            AuthContext ac = m_authenticator.getAuthContext();
            return ac.get(attrKey);
        }

        return m_dirAuth.getAttribute(attrKey);
    }
    
    /**
     * Writes go to the same store getAuthAttribute reads from: the AuthContext if there is a
     * primary authenticator, else the DirAuthenticator.
     */
    public void setAuthAttribute(Object attrKey, Object attrValue)
    {
        m_authenticator = this.getAuthenticator();
        if (m_authenticator != null)
        {
            AuthContext ac = m_authenticator.getAuthContext();
            ac.put(attrKey, attrValue);
        }
        else
        {
            m_dirAuth.setAttribute(attrKey, attrValue);
        }
    }
    
    public void removeAuthAttribute(Object attrKey)
    {
        m_authenticator = this.getAuthenticator();
        if (m_authenticator != null)
        {
            AuthContext ac = m_authenticator.getAuthContext();
            ac.remove(attrKey);
        }
        else
        {
            m_dirAuth.removeAttribute(attrKey);
        }
    }
    
    /**
     * The locale comes from the session through FwUtils, not from the m_i18nLocale set in
     * makeLike.
     */
    public Locale getLocale()
    {
        return FwUtils.getCurrentLocale(m_session);
    }

    public File getWebappHome()
    {
        return iManager.sm_fileWebAppHome;
    }

    //--------------------------------------------------------------------------
    //  Object Name History
    //--------------------------------------------------------------------------

    public void addToHistory(ObjectEntry oe)
    {
        getObjectNameHistory().add(oe);
    }

    public void addToHistory(String objectTypeName, String objectName)
    {
        getObjectNameHistory().add(objectTypeName,
                                   objectName);
    }
    
    /**
     * Looks up the object to learn its type name. If no namespace or object entry is found, an
     * assertion fires and nothing is added; an SPIException is only logged.
     */
    public void addToHistory(String objectName)
    {
        AdminNamespace ns = DirUtils.getAdminNamespace(this);
        D.assrt(ns != null, "addToHistory can't get AdminNamespace");
        if (ns != null)
        {
            try
            {
                ObjectEntry oe = ns.getObjectEntry(objectName);
                D.assrt(oe != null,
                        new StringBuffer("addToHistory can't create oe for ").append(objectName).toString());
                if (oe != null) {
                    this.addToHistory(oe.getTypeName(), objectName);
                }
            } catch (SPIException e)
            {
                D.log(e);
            }
        }
    }

    public void removeFromHistory(String objectName)
    {
        getObjectNameHistory().remove(objectName);
    }

    /**
     * Assumes DirAuthenticator exist for this context
     */
    protected ObjectNameHistory getObjectNameHistory()
    {
        // History is kept on the DirAuthenticator under fw.ObjectNameHistory and created on first
        // use, so all contexts sharing that DirAuthenticator see the same history.
        ObjectNameHistory history = (ObjectNameHistory)m_dirAuth.getAttribute("fw.ObjectNameHistory");
        if (history == null)
        {
            history = new ObjectNameHistory(this);
            m_dirAuth.setAttribute("fw.ObjectNameHistory", history);
        }
        
        return history;
    }

    public void clearHistory()
    {
        getObjectNameHistory().clear();
    }

    public HistoryNode[] getHistory(String[] objectTypeNames)
    {
        return getObjectNameHistory().getHistory(objectTypeNames);
    }

    //--------------------------------------------------------------------------
    //  Task Availability
    //--------------------------------------------------------------------------

    public boolean isTaskAvailable(String taskId)
    {
        Document doc = FwUtils.getTaskDocument(this,
                                               taskId);

        if (doc == null)
        {
            return false;
        }

        // A task counts as available only if its task document is found and the verify-for-device
        // call returns null.
        return FwUtils.callVerifyForDeviceMethod(this,
                                                 doc) == null;
    }

    //--------------------------------------------------------------------------
    //  Servlet Accessors
    //--------------------------------------------------------------------------

    public HttpServletRequest getRequest()
    {
        return m_httpServletRequest;
    }

    public DirUtils getDirUtils()
    {
        return m_dirAuth.getDirUtils();
    }

    public AuthenticationBroker getAuthenticationBroker()
    {
        if(m_dirAuth == null)
          return null;
        else
          return m_dirAuth.getAuthenticationBroker();
    }

    public AuthenticationBroker getAuthenticationBroker(String authName)
    {
        return m_dirAuth.getAuthenticationBroker(authName);
    }

    public HttpServletResponse getResponse()
    {
        // Relies on the stored request being an FwRequest, which the main constructor ensures. Any
        // other request type makes the cast throw ClassCastException.
        return ((FwRequest)getRequest()).getResponse();
    }

    public Properties getResultStrings()
    {
        return ((FwRequest)getRequest()).getResultStrings();
    }

    //--------------------------------------------------------------------------
    //  Device Type
    //--------------------------------------------------------------------------

    public String getDeviceType()
    {
        return FwUtils.getDeviceType(getRequest().getSession());
    }

    //--------------------------------------------------------------------------
    //  Paths
    //--------------------------------------------------------------------------

    public String getContextPath()
    {
        return m_httpServletRequest.getContextPath();
    }

    public String getModulesPath()
    {
        // For example, a context path of "/nps" gives "/nps/portal/modules".
        return new StringBuffer(getContextPath()).append("/portal/modules").toString();
    }

    //--------------------------------------------------------------------------
    //  Synchronization
    //--------------------------------------------------------------------------

    public ServiceSyncLock getSynchLock()
    {
        ServiceSyncLock lock;
        // Locking on the session stops two concurrent requests of the same session from each
        // creating and storing their own lock.
        synchronized (m_session)
        {
            lock = (ServiceSyncLock)m_session.getAttribute(FW_SESSIONLOCK);
            if (lock == null)
            {
                lock = new ServiceSyncLock();
                m_session.setAttribute(FW_SESSIONLOCK, lock);
            }
        }

        return lock;
    }

    //--------------------------------------------------------------------------
    //  Session
    //--------------------------------------------------------------------------

    public HttpSession getSession()
    {
        return m_session;
    }

    //--------------------------------------------------------------------------
    //  Tasks
    //--------------------------------------------------------------------------

    public String getTaskId()
    {
        return m_legacyTask.getTaskId();
    }

    public Task getLiveTask(String taskId)
    {
        // If the task found is not a Task, the assertion fires and null is returned.
        LegacyTask gadget = NPSCompatUtils.getLegacyTask(taskId, m_session);
        D.assrt( gadget instanceof Task, "The task '" + gadget + "' is not a task and can not be returned from get live task.");
        if(gadget instanceof Task)
          return (Task)gadget;
        else
          return null;
    }

    /**
     * Assumes that the task returned by getLiveTask is an MTaskWrapper.
     */
    public MTask getLiveMTask(String taskId)
    {
        // Casts the live task to MTaskWrapper; any other Task type makes the cast throw
        // ClassCastException.
        LegacyTask gadget = getLiveTask(taskId);
        return ((MTaskWrapper)gadget).getMTask();
    }

    //--------------------------------------------------------------------------
    //  User Persistant Data
    //--------------------------------------------------------------------------

    public void setPersistentData(String configID, String keyId, String data)
    {
        // A null configID is replaced by one built from the current task id.
        if (configID == null)
        {
            configID = createConfigID();
        }

        try
        {
            // Settings are written straight away. Any exception is logged and swallowed, so the
            // caller is not told when the value was not saved.
            UserConfig uc = UserConfig.getUserConfig(configID, this);
            uc.setSetting(keyId, data);
            uc.writeSettings();
        }
        catch(Exception e)
        {
            D.log(e);
        }
    }


    public String getPersistentData(String configID, String keyId)
    {
        if (configID == null)
        {
            configID = createConfigID();
        }
        // Unlike setPersistentData, failures here are not caught and reach the caller.
        UserConfig uc = UserConfig.getUserConfig(configID, this);
        return uc.getSetting(keyId);
    }
    
    /**
     * For example, a task id of "a.b.Tasks" gives "a.b::Tasks". An id with no dot, such as
     * "Tasks", gives "UnknownModule::Tasks".
     */
    private String createConfigID()
    {
        // start with blank string, in case we don't have a task ID
        String sRet = "";

        // config ID is "<module>::<task>", split at the last '.' of the task ID
        String sTaskId = getTaskId();
        // if can't get task ID, will just get empty string
        if (sTaskId != null)
        {
            String sTask = null;
            String sModule = null;
            int i = sTaskId.lastIndexOf('.');
            if (i != -1)
            {
                sTask = sTaskId.substring(i+1);
                sModule = sTaskId.substring(0,i);
            }
            else
            {
                sTask = sTaskId;
                sModule = "UnknownModule";
            }

            sRet = (new StringBuffer(sModule).
                    append("::").
                    append(sTask)).toString();

        }
        return sRet;
    }

/**
 * Returns the task passed to the constructor or copied by makeLike; getTaskId and so
 * createConfigID read from it.
 */
public LegacyTask getLegacyTask()
{
    return m_legacyTask;
}

}
