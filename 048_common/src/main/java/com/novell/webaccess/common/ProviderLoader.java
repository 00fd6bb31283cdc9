package com.novell.webaccess.common;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

/**
 * The ProviderLoader class is a subclass of java.lang.ClassLoader. The
 * ProviderLoader class loads providers specified by the client requests
 * one at a time.
 *
 * Once created by a servlet instance, the ProviderLoader instance is 
 * re-usable, i.e. multiple users can utilize the same loader instance.
 */
public class ProviderLoader extends ClassLoader {
    /**
     * Static, so class loading and provider creation are serialized across every ProviderLoader
     * instance, not just this one.
     */
    private static Object sm_syncObject = new Object();
    private Log m_log = null;
    private String m_sDefaultProvider = null;
    private Properties m_propsConfig = null;
    private Hashtable m_providerData = null;
    private ServletContext m_servletContext = null;
    private HttpServlet m_servlet = null;

    /**
     * Load a class with the given name.<br>
     * The ProviderLoader uses the class loader of this class to load the
     * requested class, or the system class loader if there is none.
     *
     * @param sClassName the providers fully qualified class name<br>
     *        e.g. com.novell.webaccess.providers.GWAP
     * @param bResolve true for resolving classes; false for no resolution
     * @return the loaded class
     * @exception ClassNotFoundException Thrown if the class was not found
     */
    public Class loadClass(String sClassName, boolean bResolve)
        throws ClassNotFoundException {

        // Delegates to the loader that loaded ProviderLoader itself; a null loader means the
        // bootstrap loader, so the system class path is searched instead.
        ClassLoader cl = getClass().getClassLoader();
        Class c = null;
        if ( cl == null ) {
            c = findSystemClass( sClassName );
        }
        else {
            c = cl.loadClass( sClassName );
        }
        return c;

    } /* ends loadClass */

    /**
     * Initializes the providerLoader by storing the provider configurations and 
     * creates a properties table to store the provider data.
     * 
     * @param propsConfig a list of properties name value pair for specific 
     * configuration elements for all provider(s) enabled
     * @param log the GW log infrastructure
     * @param servletContext holds the context info on the 
     * servlet that initiated it
     * @param servlet the servlet that created this ProviderLoader instance; 
     * used for ServletContext method calls such as getResource
     */
    public void init(Properties propsConfig, Log log, ServletContext servletContext, HttpServlet servlet) {

        // A null argument keeps whatever context or servlet an earlier init stored.
        if ( servletContext != null){
           m_servletContext = servletContext;
        }
        
        if ( servlet != null ) {
           m_servlet = servlet;
        }

        // The provider table is created only once, so provider contexts stored by loadProvider
        // survive later init calls.
        if ( m_providerData == null )
              m_providerData = new Hashtable();

        // have a separate hash entry caching the loaded provider classes
        m_providerData.put("_ClassCache_", new Hashtable());
        // If the log parameter passed in is not null, then update the current one for the instance
        if ( log != null )
            m_log = log;
        // propsConfig must not be null; the next line reads from it directly.
        m_propsConfig = propsConfig;
        
        m_sDefaultProvider = (String) m_propsConfig.get("Provider.default");
        // No Provider.default entry means the default provider is GWAP.
        if ( m_sDefaultProvider == null )
            m_sDefaultProvider = "GWAP";

        String sProviderName = null;
        ProviderClassContext providerContext = null;
        
        // Refresh the property data of the providers that have already been loaded.
        Enumeration e = m_providerData.keys(); // loaded providers are stored under _Provider_<name> (e.g. _Provider_Prov1)
        
        // Each init replaces the class cache with an empty table, so the next loadProvider for any
        // name loads the class again and stores a fresh context.
        while (e.hasMoreElements()){
            sProviderName = (String)e.nextElement();
            if (sProviderName.startsWith("_Provider_")){
               providerContext = (ProviderClassContext) m_providerData.get(sProviderName);
               if (providerContext != null){
                  // substring(10) strips the 10-character "_Provider_" prefix, e.g.
                  // "_Provider_Prov1" gives "Prov1".
                  initializeProviderData(sProviderName.substring(10), providerContext, m_propsConfig);
               }
            }
        }
        return;
        
    } /*  end init */

    /** 
     * Returns the name of the default provider for this instance.
     * 
     * @return the default provider name
     */
    public String getDefaultProviderName() {
    
        return m_sDefaultProvider;
        
    } /* end getDefaultProviderName */

    /**
     * Loads information from the properties list for the named provider.<br>
     * The provider class is taken from the property
     * Provider.nnn.class - where nnn is the provider name<br>
     * 
     * Loading the provider class and creating the provider instance is
     * synchronized across all loader instances.
     * 
     * @param sProviderName a typical Provider name (e.g. GWAP, Prov1, Prov2, ...)
     * @param session the Session object for the current client
     * @return Provider object, or null if it could not be loaded
     */
    public Provider loadProvider(String sProviderName, Session session) {
        
        Provider provider = null;
        Class provClass = null;
        try{
            // A null or empty name selects the default provider.
            if ( (sProviderName == null) || (sProviderName.length() == 0) )
                sProviderName = m_sDefaultProvider;

            // Each session keeps its own provider instance under the provider name; only the class
            // is shared between sessions.
            provider = (Provider) session.getValue(sProviderName); // retrieve the Provider object
            if ( provider == null ) {
                String className = m_propsConfig.getProperty("Provider." + sProviderName + ".class");

                if ( className == null ) {
                    // Without a Provider.<name>.class entry nothing is loaded and null is
                    // returned.
                    logError("Loader.missingCfgEntry", sProviderName, null, null, null, null, null);
                }
                else {
                    synchronized(sm_syncObject){
                        Hashtable classCache = null;
                        classCache = (Hashtable)m_providerData.get("_ClassCache_");
                        // The cache is keyed by provider name, so two names that point at the same
                        // class get separate entries.
                        provClass = (Class)classCache.get(sProviderName); // retrieve the provider class from the Hashtable
                        // The loaded provider classes are cached so that each
                        // class is loaded only once.

                        if ( provClass == null ){
                            try {
                                provClass = loadClass(className, true);
                                classCache.put(sProviderName, provClass);
                                ProviderClassContext providerContext = new ProviderClassContext(sProviderName, m_servletContext, m_servlet);
                                initializeProviderData(sProviderName, providerContext, m_propsConfig);
                                // Stored under "_Provider_<name>", the key that init scans and
                                // initProvider reads.
                                m_providerData.put("_Provider_" + sProviderName, providerContext);
                                logVerbose("Loader.providerLoaded", className, null, null, null, null, null);
                            }
                            catch (ClassNotFoundException cnfe) {
                                logError("Loader.classNotFound", className, null, null, null, null, null);
                                cnfe.printStackTrace();        
                            }
                            catch (Exception ie) {
                                logError("Loader.failure", className, null, null, null, null, null);
                                ie.printStackTrace();
                            }
                        } // holds only one loaded class per provider name
                        
                        if ( provClass != null ){
                            try {
                                // The provider class needs a public no-argument constructor; the
                                // empty array is passed as zero arguments.
                                provider = (Provider) provClass.getConstructor().newInstance(new Class[0]);
                                // The provider is stored in the session only after its init
                                // returns, so a failing init leaves nothing in the session.
                                initProvider(sProviderName, provider, session, m_log);
                                session.putValue(sProviderName, provider);
                                session.addProvider(sProviderName, provider);                                     
                            }
                            catch ( NoSuchMethodException nsme ) {
                                logError("Loader.missingMethod", className, null, null, null, null, null);
                                nsme.printStackTrace();
                            }
                            catch ( InstantiationException ie ) {
                                logError("Loader.noInstantiation", className, null, null, null, null, null);
                                ie.printStackTrace();                                    
                            }
                            catch ( IllegalAccessException iae ) {
                                logError("Loader.noConstructorAccess", className, null, null, null, null, null);
                                iae.printStackTrace();                                    
                            }
                            catch ( IllegalArgumentException iae2 ) {
                                logError("Loader.badConstructorArg", className, null, null, null, null, null);
                                iae2.printStackTrace();                                    
                                provider = null;
                            }
                            catch ( InvocationTargetException ite ) {
                                logError("Loader.constructorException", className, null, null, null, null, null);
                                ((Exception)ite.getTargetException()).printStackTrace();                                    
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e){
            // Failures never propagate from here; callers must be ready for a null result.
            e.printStackTrace();
            provider = null;
        }
        return provider;
    } /* ends loadProvider */

    /**
     * Initializes an object based on the data in the properties list and proceeds to 
     * call the loaded class's init(ProviderContext) method.
     * 
     * @param sProviderName the name of the Provider object (e.g. GWAP, Prov1, Prov2, ...)
     * @param provider the provider to be initialized
     * @param session the client Session object
     * @param log the GW syslog infrastructure
     */
    void initProvider(String sProviderName, Provider provider, Session session, Log log) {
    
        String sOs = null;
        
        // Requires a UserInfo bound under "USER"; without one this throws NullPointerException,
        // which loadProvider's outer catch absorbs.
        sOs = (String)((UserInfo)session.getValue("USER")).getProperties().get("Browser.os");
        
        I18NLocale i18nUILocale= null;
        I18NLocale i18nBrowserLocale= null;
        i18nUILocale = (I18NLocale) session.getValue("UILocale");
        i18nBrowserLocale = (I18NLocale) session.getValue("BrowserLocale");
        
        // Expects loadProvider to have stored this context before the provider is initialized.
        ProviderClassContext context = (ProviderClassContext) m_providerData.get("_Provider_" + sProviderName);
        ProviderContext pc = new ProviderContext(context, session, i18nUILocale, i18nBrowserLocale, sOs, m_propsConfig, log);
        provider.init(pc);
        
    } /* ends initProvider */
    
    /** 
     * Use for recreating the provider properties list that is needed for the 
     * ProviderContext.
     *
     * @param providerName the name of the Provider object (e.g. GWAP, Prov1, Prov2, ...)
     * @param context to store the properties list for the loaded provider class
     * @param properties from where all the providers derives their specific properties 
     * configs from
     *
     */
    private void initializeProviderData(String providerName, ProviderClassContext context, Properties properties) {
        // The trailing dot keeps "Provider.Prov1." from matching keys such as
        // "Provider.Prov10.class".
        String prefix = "Provider." + providerName + ".";
        Enumeration e = properties.keys();
        String key = null;
        
        while (e.hasMoreElements()) {
            // Every key is cast to String; a non-String key throws ClassCastException.
            key = (String)e.nextElement();
            if (key.startsWith(prefix)) {
                context.put(key, properties.get(key));
            }
        }
    }

    /**
     * The six parameters fill placeholders {0} to {5} of the resource pattern; unused ones are
     * null. m_log must have been set by init, or this throws NullPointerException.
     */
    private void logError(String sKey, String sParam0, String sParam1, String sParam2, String sParam3, String sParam4, String sParam5) {
        
        String sMsg = null;
        String[] saParams = new String[6];
        saParams[0] = sParam0;
        saParams[1] = sParam1;
        saParams[2] = sParam2;
        saParams[3] = sParam3;
        saParams[4] = sParam4;
        saParams[5] = sParam5;
        I18NPropertyBundle bundle = I18NPropertyBundle.getI18NPropertyBundle("com.novell.webaccess.common.ProviderResources", m_log.getI18NLocale());
        sMsg = bundle.getProperty(sKey);
        sMsg = MessageFormat.format(sMsg, saParams);
        m_log.logMessage(sMsg, "PROVIDER", null, null, 2, 1);
        
    } /* ends logError */

    /**
     * Differs from logError only in the last two arguments passed to logMessage.
     */
    private void logVerbose(String sKey, String sParam0, String sParam1, String sParam2, String sParam3, String sParam4, String sParam5) {
        
        String sMsg = null;
        String[] saParams = new String[6];
        saParams[0] = sParam0;
        saParams[1] = sParam1;
        saParams[2] = sParam2;
        saParams[3] = sParam3;
        saParams[4] = sParam4;
        saParams[5] = sParam5;
        I18NPropertyBundle bundle = I18NPropertyBundle.getI18NPropertyBundle("com.novell.webaccess.common.ProviderResources", m_log.getI18NLocale());
        sMsg = bundle.getProperty(sKey);
        sMsg = MessageFormat.format(sMsg, saParams);
        m_log.logMessage(sMsg, "PROVIDER", null, null, 0, 2);
        
    } /* ends logVerbose */

}
