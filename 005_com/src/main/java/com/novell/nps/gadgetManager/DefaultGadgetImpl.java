package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.MTask;
import com.novell.emframe.fw.MTaskWrapper;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.GadgetCreateFailureClassNotFoundEvent;
import com.novell.nps.event.GadgetCreateFailureIllegalAccessEvent;
import com.novell.nps.event.GadgetCreateFailureInstantiationEvent;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.i18n.ResourceFileMap;
import com.novell.nps.sessionManager.PortalSession;

import java.util.Collection;
import java.util.Locale;

/**
 * This class implements most of the basic gadget functions.
 * Every derivation of the abstract Gadget class which extends the base class
 * behavior should sub-class this class rather than directly extend the base
 * one.  That way, base functionality can be centralized.
 *
 */
public class DefaultGadgetImpl implements Gadget {

    /**
     * Returns null when no class name is found or any creation step fails; failures for missing
     * class, instantiation and access also post an event naming the DN.
     */
    public GadgetInstance createGadgetInstance(GadgetAssignment gadgetAssign,
	                                       PortalSession session) {
	GadgetInstance gadgetInstance = null;

	String gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
	String [] gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
	
	String dn = gadgetAssign.getGadgetDN();
	//When the assignment carries no instance class, some system gadgets
	//(identified by their DN) take their class and arguments from the
	//configuration settings instead.
	if (null == gadgetInstanceClass) {
	    // The three system DNs read class and arguments from configuration, with the given class
	    // names as defaults.
	    if (null != dn) {
		if (dn.equals("System.GadgetManagerMainPageGadgetInstanceClass")) {
		    gadgetInstanceClass = 
			ConfigManager.getSingleSetting
		      ("System.GadgetManagerMainPageGadgetInstanceClass",
		       "com.novell.emframe.fw.Startup");
	            gadgetInstanceArgs = ConfigManager.getSetting
		      ("System.GadgetManagerMainPageGadgetInstanceArgs");
		} else if (dn.equals("System.GadgetManagerInheritableAreaGadgetInstanceClass")) {
		    gadgetInstanceClass = 
			ConfigManager.getSingleSetting
	("System.GadgetManagerInheritableAreaGadgetInstanceClass",
		 "com.novell.nps.gadgetManager.InheritableAreaGadget");
	            gadgetInstanceArgs = ConfigManager.getSetting
		      ("System.GadgetManagerInheritableAreaGadgetInstanceArgs");
		} else if (dn.equals("System.ObjectSchemeGadgetInstanceClass")) {
		    gadgetInstanceClass = 
			ConfigManager.getSingleSetting
		("System.ObjectSchemeGadgetInstanceClass",
		 "com.novell.nps.gadgetManager.ObjectSchemeGadget");
	            // The object scheme gadget keeps the assignment's own arguments rather than
	            // configuration ones.
	            gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
		} else {//seems normal
		    // These branches reread the same null values, so the instance class stays null and
		    // nothing is created.
		    gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
		    gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
		}
	    } else {//seems normal
		gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
		gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
	    }
	} //null = gadgetInstanceClass
 
    	if( null != gadgetInstanceClass )
    	{
	    try {
	        gadgetInstance = createGadgetInstance(gadgetInstanceClass);
	        if( gadgetInstance != null )
	        {
		    gadgetInstance.setGadgetAssignment( gadgetAssign );
		    gadgetInstance.setSession(session);
                    
                    // Locale is set before the ID is built and before init, so both can rely on
                    // it.
                    setupLocale(gadgetInstance);

		    // Build unique ID for Gadget
			
		    String gadgetInstanceID = 
				GadgetManager.createGadgetInstanceID( gadgetInstance, session );

		    gadgetInstance.setGadgetInstanceID(gadgetInstanceID);
			
		    // Call init method with parameters	
            	
            	    gadgetInstance.init( gadgetInstanceArgs);

		    // Add Action Listeners  -- for three gadget events 
            	    gadgetInstance.addActionListener(gadgetInstance, "Configurable");
            	    gadgetInstance.addActionListener(gadgetInstance, "ShowUserConfig");
            	    gadgetInstance.addActionListener(gadgetInstance, "UserConfigComplete");
    
                }
    	    } 
    	    catch (ClassNotFoundException ccex) {
	        Debug.log(1, "DefaultGadgetImpl", ccex.getLocalizedMessage());
	        PortalEventManager.postEvent
				(new GadgetCreateFailureClassNotFoundEvent(dn) );
    	    } 
    	    catch (InstantiationException ccex) {
	        Debug.log(1, "DefaultGadgetImpl", ccex.getLocalizedMessage());
	        PortalEventManager.postEvent
				(new GadgetCreateFailureInstantiationEvent(dn));
	    }
    	    catch (IllegalAccessException ccex) {
	        Debug.log(1, "DefaultGadgetImpl", ccex.getLocalizedMessage());
	        PortalEventManager.postEvent
				(new GadgetCreateFailureIllegalAccessEvent(dn));
    	    }
    	    catch (Exception ex) {
	        // Other exceptions and errors are only logged; no failure event is posted for them.
	        Debug.log("DefaultGadgetImpl", 1, ex);
	        gadgetInstance = null;
        
    	    }
    	    catch (Throwable ex) {
	        Debug.log("DefaultGadgetImpl", 1, ex);
	        gadgetInstance = null;
	    }
	      
    	}

	return gadgetInstance;
    }


    /**
     * Set up the locale of the gadget instance according to the user's locales
     * and the resources available.
     * If the resource files for every locale the user has are not available,
     * set the locale to English.  Otherwise, we only set up the locale which
     * has the highest preference order and has a connotation in the resource
     * files.
     *
     */
    private void setupLocale(GadgetInstance gadgetInstance) {
        // Picks the first user locale, in preference order, that the gadget's resource map has,
        // trying language-only as a fallback, e.g. fr_CA then fr.
        boolean bLocaleSet = false;
        
        if (gadgetInstance != null) {
            PortalSession session = gadgetInstance.getSession();
            if (session != null) {
                Locale[] userLocales = session.getLocales();
                if (userLocales != null && userLocales.length > 0) {
                    ResourceFileMap rfm = null;
                    rfm = GadgetManager.getGadgetResourceFileMap(gadgetInstance);
                    // Falls back to the system resource map when the gadget has none.
                    if (rfm == null) {
                        rfm = GadgetManager.getSystemResourceFileMap();
                    }
                    if (rfm != null) {
                        Collection availableLocales = rfm.getAvailableLocales();
                        //find if the user's locales are available in the rf
                        for (int i=0; i<userLocales.length; i++) {
                            if (availableLocales.
                                contains(userLocales[i])) {
                                
                                gadgetInstance.setLocale(userLocales[i]);
                                bLocaleSet = true;
                                break;
                            } else {
                                String countryStr = userLocales[i].getCountry();
                                //before we give up all together, 
                                //try without the country
                                // if it is not installed, we are 
                                // not interested.
                                if (countryStr != null && countryStr.length()>0) {
                                    Locale tempLocale = 
                                     new Locale(userLocales[i].getLanguage(), "");
                                    if (availableLocales.
                                        contains(tempLocale)) {
                                        gadgetInstance.setLocale(tempLocale);
                                        bLocaleSet = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If gadgetInstance is null this line throws a NullPointerException; callers here only
        // pass non-null instances.
        if (!bLocaleSet) {
            gadgetInstance.setLocale(new Locale("en","")); //set it to English
        }
    }


    /**
     * Initialization hook for sub-classes; does nothing here.
     *
     */
    public void init( GadgetConfig gadgetConfig ){
    }

    public String getGadgetDN() {

	return theGadgetDN;
    }

    public void setGadgetDN(String gadgetDN) {

	this.theGadgetDN = gadgetDN;
    }
    private String theGadgetDN = null;
    
    /**
     * Factory method: loads the instance class through this class's loader
     * and wraps MTask implementations.
     */
    private static GadgetInstance createGadgetInstance(String gadgetInstanceClass)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
	
        Class newClass = null;
	try {    
	    // The class of this class is resolved once and cached; concurrent first calls may each
	    // resolve it, with the same result.
	    ClassLoader loader=(defaultGadgetImplClass == null ?
	      (defaultGadgetImplClass=classForName("com.novell.nps.gadgetManager.DefaultGadgetImpl")):
	      defaultGadgetImplClass)
		.getClassLoader();
	    // Loading through this class's loader confines gadget classes to what that loader can see.
	    newClass=loader.loadClass(gadgetInstanceClass);
	}
	catch (ClassNotFoundException cne) {
	    // Rethrown with only the class name as message.
	    throw new ClassNotFoundException(gadgetInstanceClass);
	}
        
	Object object = newClass.newInstance();
        // MTask objects are wrapped so they can be used as gadget instances.
        if ( object instanceof MTask )
           return new MTaskWrapper( (MTask)object );
	else
	   return (GadgetInstance)object;
    }

 	// Cached class object of this class, resolved on first use.
 	private static Class defaultGadgetImplClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class here is a broken deployment, so it is turned into an error rather
			// than a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

    
}
