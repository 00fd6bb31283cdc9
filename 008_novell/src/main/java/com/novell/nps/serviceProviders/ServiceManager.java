/*
 * Maps service names to the provider class that serves each by default and creates provider
 * instances per portal session on demand. init must run first: it reads the ServiceProviders
 * setting and fills static tables shared by all sessions. Lookups check session attributes first
 * and fall back to reflection, storing each new provider under "ServiceProvider." plus its class
 * name and under "Service." plus every service it is the default for.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceManager{
    /**
     * Initilize the service hastable for lookup 
     */
    public static void init(){
        String[] serviceProviderClasses = ConfigManager.getSetting("ServiceProviders");
        if (serviceProviderClasses != null){
            for (int i=0; i<serviceProviderClasses.length; i++){
                String[] services = ConfigManager.getSetting(serviceProviderClasses[i]);
                serviceProvidersConfig.put(serviceProviderClasses[i], services);

                Vector defaultServicesProvided = new Vector();
                for (int j=0; j<services.length; j++){
                    // The first provider in configuration order that the service's own setting
                    // names wins: with providers [A, B] both listing s1 and s1 set to "B", A skips
                    // s1 and B claims it.
                    if (!availableServices.containsKey(services[j])){
                      String defaultSPName = ConfigManager.getSingleSetting(services[j]);
                      if (defaultSPName.equals(serviceProviderClasses[i])){
                          availableServices.put(services[j], serviceProviderClasses[i]);
                          defaultServicesProvided.addElement(services[j]);
                      }
                    }
                }
                defaultServicesProvidedByProvider.put(serviceProviderClasses[i], defaultServicesProvided);

            }
        }
    }

    /**
     * Create an instance of a service provider and initialize it.
     * Used intenally to facilitate the loading of service providers
     */
    static ServiceProvider createAndAssignServiceProviderInstance(PortalSession session, String spClassName){
        ServiceProvider sp = null;
        Class spClass = null;
        try{
            spClass = Class.forName(spClassName);
            sp = (ServiceProvider)spClass.newInstance();
            sp.init(session);
            session.setAttribute("ServiceProvider." + spClassName, sp);

            // Registering under every default service means a later getServiceProvider for any of
            // them finds this same instance in the session.
            Vector defaultServicesProvided = (Vector)defaultServicesProvidedByProvider.get(spClassName);
            for (int i=0; i<defaultServicesProvided.size(); i++){
                String nameOfServiceDefaultingToProvider = (String)defaultServicesProvided.elementAt(i);
                session.setAttribute("Service." + nameOfServiceDefaultingToProvider, sp);
            }
        }catch(Exception e){
            Debug.log("Servicemanager", 1, e);
        }
        return sp;
    }

    /**
     * Given a session and a service name this method will 
     * returns the ServiceProvider for the session
     *
     * If a provider has not been assigned it will create and assign
     * the default provider configured for the service.  
     *
     * Upon successful creation of a ServiceProvider both "ServiceProvider." + className 
     * and "Service." + serviceName will be set to the instantiated ServiceProvider
     */
    public static ServiceProvider getServiceProvider(String serviceName, PortalSession session){
        ServiceProvider sp = (ServiceProvider)session.getAttribute("Service." + serviceName);

        if (null == sp){
            // Before init, or for an unknown service, the class name is null; Class.forName then
            // throws, the exception is logged, and null is returned.
            String spClassName = (String)availableServices.get(serviceName);
            sp = createAndAssignServiceProviderInstance(session, spClassName);
        }
        return sp;
        
    }

    public static ServiceProvider getSpecificServiceProvider(String serviceProviderName, PortalSession session){
        // Creating a provider by class name also claims its default services in this session,
        // replacing any provider already stored for them.
        ServiceProvider sp = (ServiceProvider)session.getAttribute("ServiceProvider." + serviceProviderName);

        if (null == sp){
            sp = createAndAssignServiceProviderInstance(session, serviceProviderName);
        }
        return sp;
        
    }

    public static Enumeration getProviders(PortalSession session){
        Vector providers = new Vector();
        // Only providers already created in this session are returned, in the Hashtable's key
        // order, which is unspecified.
        Enumeration names = serviceProvidersConfig.keys();
        while (names.hasMoreElements()){
            Object sp = session.getAttribute("ServiceProvider." + names.nextElement());
            if (sp != null){
                providers.addElement(sp);
            }
        }
        return providers.elements();
    }

    private static Hashtable serviceProviders = new Hashtable();
    /**
     * Provider class name to the array of service names it lists in configuration.
     */
    private static Hashtable serviceProvidersConfig = new Hashtable();
    /**
     * Service name to the provider class name that serves it by default.
     */
    private static Hashtable availableServices = new Hashtable();
    /**
     * Provider class name to the Vector of services it is the default for;
     * createAndAssignServiceProviderInstance reads it when registering a new instance.
     */
    private static Hashtable defaultServicesProvidedByProvider = new Hashtable();

    public static final String DEFAULT_DIRECTORY_PROVIDER = "System.DefaultDirectoryProvider";
    public static final String SESSION_DIRECTORY_PROVIDER = "System.SessionDirectoryProvider";

}
