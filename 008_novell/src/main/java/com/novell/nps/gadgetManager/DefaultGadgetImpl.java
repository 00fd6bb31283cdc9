package com.novell.nps.gadgetManager;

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

public class DefaultGadgetImpl implements Gadget 
{
	public DefaultGadgetImpl()
	{
	}


	/**
	 * This method is the portal server's Gadget Factory. An instance of the Gadgets concrete implementation 
	 * extending the Gadget interface must implement this method.
	 * 
	 * @param gadgetAssign a GadgetAssignment instance that contains information for
	 *                     the creation of this Gadget.
	 * @param session      The user session data for this gadget instance.
	 * @return a new GadgetInstance implementation object for the gadget assignment
	 *         specified.
	 */
	public GadgetInstance createGadgetInstance( GadgetAssignment gadgetAssign, PortalSession session )
	{
		GadgetInstance gadgetInstance = null;
		String gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
		String gadgetInstanceArgs[] = gadgetAssign.getGadgetInstanceArgs();
		
		String dn = gadgetAssign.getGadgetDN();

		// Only a missing class name triggers the lookup below; for the three system DNs the class
		// comes from configuration, falling back to the built-in default named in each call.
		if (null == gadgetInstanceClass)
		{
			if (dn != null)
			{
				if (dn.equals("System.GadgetManagerMainPageGadgetInstanceClass"))
				{
					gadgetInstanceClass = ConfigManager.getSingleSetting("System.GadgetManagerMainPageGadgetInstanceClass", "com.novell.nps.gadgetManager.BrandingAreaGadget");
					gadgetInstanceArgs = ConfigManager.getSetting("System.GadgetManagerMainPageGadgetInstanceArgs");
				}
				else if (dn.equals("System.GadgetManagerInheritableAreaGadgetInstanceClass"))
				{
					gadgetInstanceClass = ConfigManager.getSingleSetting("System.GadgetManagerInheritableAreaGadgetInstanceClass", "com.novell.nps.gadgetManager.InheritableAreaGadget");
					gadgetInstanceArgs = ConfigManager.getSetting("System.GadgetManagerInheritableAreaGadgetInstanceArgs");
				}
				else if (dn.equals("System.ObjectSchemeGadgetInstanceClass"))
				{
					gadgetInstanceClass = ConfigManager.getSingleSetting("System.ObjectSchemeGadgetInstanceClass", "com.novell.nps.gadgetManager.ObjectSchemeGadget");
					
					// the args still come from the gadget assignment
					gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
				}
				else
				{
					// Any other DN keeps what the assignment gave, so the class stays null and no
					// instance is created.
					gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
					gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
				}	
			}
			else
			{
				gadgetInstanceClass = gadgetAssign.getGadgetInstanceClass();
				gadgetInstanceArgs = gadgetAssign.getGadgetInstanceArgs();
			}	
		}
		
		// A null class name makes the method return null without posting any failure event.
		if (null != gadgetInstanceClass)
		{
			try
			{
				// Setup order matters: assignment and session first, since setupLocale reads the
				// session and the instance ID is built from the instance and session; init runs
				// last so it sees all of them.
				gadgetInstance = createGadgetInstance(gadgetInstanceClass);
				if (gadgetInstance != null)
				{
					gadgetInstance.setGadgetAssignment( gadgetAssign );
					gadgetInstance.setSession( session );

					// the locale is set before init()
					setupLocale(gadgetInstance);
					
					String gadgetInstanceID = GadgetManager.createGadgetInstanceID( gadgetInstance, session );
					gadgetInstance.setGadgetInstanceID( gadgetInstanceID );
					
					// Init should handle any initialization that needs to happen
					// after the setting of the gadget assignment, session, and
					// gadget instance ID parameters.
					gadgetInstance.init( gadgetInstanceArgs );

					// setup the action listeners
					gadgetInstance.addActionListener( gadgetInstance, "Configurable");
					gadgetInstance.addActionListener( gadgetInstance, "ShowUserConfig");
					gadgetInstance.addActionListener( gadgetInstance, "UserConfigComplete");					
				}
			}
			catch (ClassNotFoundException e)
			{
				// Each reflective failure posts an event carrying the DN, which may be null when
				// the assignment had none.
				Debug.log(1, "DefaultGadgetImpl", e.getLocalizedMessage());
				PortalEventManager.postEvent(new GadgetCreateFailureClassNotFoundEvent(dn));
			}
			catch (InstantiationException e)
			{
				Debug.log(1, "DefaultGadgetImpl", e.getLocalizedMessage());
				PortalEventManager.postEvent(new GadgetCreateFailureInstantiationEvent(dn));
			}
			catch (IllegalAccessException e)
			{
				Debug.log(1, "DefaultGadgetImpl", e.getLocalizedMessage());
				PortalEventManager.postEvent(new GadgetCreateFailureIllegalAccessEvent(dn));
			}
			catch (Exception e)
			{
				// Other failures, including Errors such as NoClassDefFoundError from classForName,
				// are logged and no instance is returned.
				Debug.log("DefaultGadgetImpl",  1, e);
				gadgetInstance = null;
			}
			catch (Throwable e)
			{
				Debug.log("DefaultGadgetImpl",  1, e);
				gadgetInstance = null;
			}
		}

		return gadgetInstance;
	}

	/*
	 * Private helper method used by createGadgetInstance to set the locale for the
	 * specified gadget instance according to the order of the locales specified by
	 * the user.
	 */
	private void setupLocale(GadgetInstance gadgetInstance)
	{
		// boolean to keep track of whether or not the locale has been set
		boolean bLocaleSet = false;
		
		if (gadgetInstance != null)
		{
			// get the user's locales
			PortalSession session = gadgetInstance.getSession();
			if (session != null)
			{
				Locale[] userLocales = session.getLocales();
				if (userLocales != null && userLocales.length > 0)
				{
					ResourceFileMap rfm = null;
					// Branding, container and object-scheme gadgets always resolve locales against
					// the system resources rather than their own file map.
					if ((gadgetInstance instanceof BrandingAreaGadget) ||
						(gadgetInstance instanceof ContainerGadget) ||
						(gadgetInstance instanceof ObjectSchemeGadget))
					{
						rfm = GadgetManager.getSystemResourceFileMap();
					}
					else
					{
						rfm = GadgetManager.getGadgetResourceFileMap(gadgetInstance);					
						if (rfm == null) 
						{
							// default to the system resources if the gadget doesn't have a file map
							rfm = GadgetManager.getSystemResourceFileMap();
						}
					}
					
					// make sure that there are some locales in the file map
					if (rfm != null)
					{
						Collection availableLocales = rfm.getAvailableLocales();
						
						// User locales are tried in preference order; the first exact match wins,
						// and otherwise the language-only form of that locale (for example "fr_CA"
						// becomes "fr") is tried before moving to the next one.
						for (int i = 0; i < userLocales.length; i++)
						{
							// check to see if the gadget has a file for this locale
							if (availableLocales.contains(userLocales[i]))
							{
								// if so, set the gadget instance's locale to it and break
								gadgetInstance.setLocale(userLocales[i]);
								bLocaleSet = true;
								break;
							}
							else
							{
								// if not, create a language-only locale and check again
								String countryStr = userLocales[i].getCountry();
								if (countryStr != null && countryStr.length() > 0)
								{
									Locale temp = new Locale(userLocales[i].getLanguage(), "");
									if (availableLocales.contains(temp))
									{
										// if the language-only locale matches a file, set it as the
										// locale and break
										gadgetInstance.setLocale(temp);
										bLocaleSet = true;
										break;
									}
								}
							}
						} // for (int i = 0; i < userLocales.length; i++)
					}
				}
			}
		}
		
		// if none of the locales matched a resource file, use English
		if (!bLocaleSet)
		{
			Locale temp = new Locale("en", "");
			gadgetInstance.setLocale(temp);
		}
	}

	public void init(GadgetConfig gadgetConfig) 
	{
	}

	public String getGadgetDN()
	{
		return theGadgetDN;
	}

	public void setGadgetDN(String string)
	{
		theGadgetDN = string;
	}

	private String theGadgetDN = null;
	
	/**
	 * This method is used to create instances of GadgetInstance for the gadget
	 * manager.
	 * 
	 * @param gadgetInstanceClass is a String indicating the class name of a gadget
	 *                            instance implementation.
	 * @return a GadgetInstance implementation instance.
	 * @throws ClassNotFoundException if gadgetInstanceClass doesn't correspond to a
	 *                                known Java class.
	 * @throws InstantiationException if the class specified by gadgetInstanceClass
	 *                                can't be instantiated.
	 * @throws IllegalAccessException if the class specified by gadgetInstanceClass
	 *                                can't be accessed.
	 */
	private static GadgetInstance createGadgetInstance(String gadgetInstanceClass) throws ClassNotFoundException,
	                                                                               InstantiationException,
	                                                                               IllegalAccessException
	{
		Class newClass = null;
		// load the class through this class's ClassLoader

		try
		{
			// The Class object is cached lazily in a static field; unsynchronized, so concurrent
			// first calls may each look it up, which is harmless.
			Class cl = (defaultGadgetImplClass == null) ? (defaultGadgetImplClass = classForName("com.novell.nps.gadgetManager.DefaultGadgetImpl")) : defaultGadgetImplClass;
			// Gadget classes load through this class's loader, so they must be visible to it.
			newClass = cl.getClassLoader().loadClass(gadgetInstanceClass);
			
		}
		catch(ClassNotFoundException ex)
		{
			// Replaces the loader's exception with one whose message is just the requested class
			// name.
			throw new ClassNotFoundException(gadgetInstanceClass);
		}
		
		// Needs a public no-argument constructor; a class that does not implement GadgetInstance
		// fails here with ClassCastException.
		GadgetInstance gadgetInstance = (GadgetInstance) newClass.newInstance();

		return gadgetInstance;
	}
	
	
	/**
	 * Helper method that returns the Class object associated with the class or
	 * interface with the given string name
	 * 
	 * @param t  Class name
	 */
	static Class classForName( String t )
	{
		try {
			return Class.forName(t);
		} catch(ClassNotFoundException e) {
			// Converts the checked exception to an Error so it can serve as a plain expression in
			// the cached lookup.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static Class defaultGadgetImplClass;
}
