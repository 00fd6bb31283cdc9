// Stand-in (stubs/): the task context handed to legacy tasks, a package that no part holds. It is
// the TaskContext view of a copy of the request's FwTaskContext (FwTaskContext.makeLike); the
// plug-in context members hand on to the session, the authenticator and the system settings.
package com.novell.emframe.fw.legacySupport;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class LegacyTaskContext extends FwTaskContext implements TaskContext
{
    private Document m_doc = null;

    public LegacyTaskContext(FwTaskContext context)
    {
        super();
        makeLike(context);
    }

    public BaseGadgetInstance getBaseGadgetInstance()
    {
        LegacyTask task = getLegacyTask();
        return (task instanceof BaseGadgetInstance) ? (BaseGadgetInstance) task : null;
    }

    public ManagementServiceSet getManagementServiceSet()
    {
        return DirAuthenticator.getManagementServiceSet(getSession());
    }

    /** Stores the property as the system setting <group>.<name>. */
    public boolean storeeMFrameConfigProperty(String propGroupName, String propName, String value, boolean encrypt)
    {
        try
        {
            SystemConfig.getSystemConfig(this).setSetting(propGroupName + "." + propName, value);
            return true;
        }
        catch (Exception e)
        {
            D.log(e);
            return false;
        }
    }

    /** All system settings, by name. */
    public Properties geteMFrameConfigProperties()
    {
        Properties props = new Properties();
        SystemConfig config = SystemConfig.getSystemConfig(this);
        String[] names = config.getSettingNames();
        for (int i = 0; names != null && i < names.length; i++)
        {
            String value = config.getSetting(names[i]);
            if (value != null)
                props.setProperty(names[i], value);
        }
        return props;
    }

    /** The access provider, the property book location and the device type of this request. */
    public Properties getProviderProperties()
    {
        Properties props = new Properties();
        props.setProperty("Provider", "eMFrame");
        if (getModulesPath() != null)
            props.setProperty("PropertyBookLocation", getModulesPath());
        if (getDeviceType() != null)
            props.setProperty("DeviceType", getDeviceType());
        return props;
    }

    public Hashtable getSessionCache()
    {
        return getAuthenticator().getAuthContext();
    }

    public Object getAttribute(Object key)
    {
        return getSession().getAttribute(String.valueOf(key));
    }

    public void setAttribute(Object key, Object attr)
    {
        getSession().setAttribute(String.valueOf(key), attr);
    }

    public void removeAttribute(Object key)
    {
        getSession().removeAttribute(String.valueOf(key));
    }

    public I18NServletRequest getHttpServletRequest()
    {
        return (I18NServletRequest) getRequest();
    }

    public I18NLocale getBrowserLocale()
    {
        return m_i18nLocale;
    }

    public String getClientLocal()
    {
        return getRequest().getLocale().toString();
    }

    public String getGlobalVar(String key)
    {
        return (String) getAuthAttribute(key);
    }

    public void setGlobalVar(String key, String value)
    {
        setAuthAttribute(key, value);
    }

    public void removeGlobalVar(String key)
    {
        removeAuthAttribute(key);
    }

    /** The framework session is never disconnected. */
    public boolean isDisconnected()
    {
        return false;
    }

    /** The XML file (a path under the web application, or an absolute path) as a DOM document. */
    public Document createDocument(String fileName)
    {
        try
        {
            File f = new File(fileName);
            if (!f.isAbsolute() && getWebappHome() != null)
                f = new File(getWebappHome(), fileName);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            return dbf.newDocumentBuilder().parse(f);
        }
        catch (Exception e)
        {
            D.log(e);
            return null;
        }
    }

    /** An empty DOM document kept for this context. */
    public Document getDocument()
    {
        if (m_doc == null)
        {
            try
            {
                m_doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            }
            catch (Exception e)
            {
                D.log(e);
            }
        }
        return m_doc;
    }
}
