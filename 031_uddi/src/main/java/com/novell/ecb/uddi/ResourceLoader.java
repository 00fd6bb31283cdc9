package com.novell.ecb.uddi;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 * This class handles loading of resources.
 * we use the resource library to post out messages to the users.
 * It is only defined to be used within the package
 */
final class ResourceLoader { 
	static String messageStore = "com.novell.ecb.uddi.util.UDDI";
	static PropertyResourceBundle messageHandle;

	/** default constructor loads the resource bundle.
	 */
	ResourceLoader() {
		loadResourceBundle();
	}
		
	/**
	 * Rethrows a missing bundle as a new MissingResourceException that names the properties file
	 * the caller should look for.
	 */
	private static void loadResourceBundle() throws MissingResourceException{
		try {
			
			Locale currLocale;
			currLocale = Locale.getDefault();
			if (currLocale == null) {
				currLocale = Locale.ENGLISH;  //default to english

			}

        	messageHandle = (PropertyResourceBundle)
                             PropertyResourceBundle.getBundle(messageStore, currLocale);
        }  
		catch(MissingResourceException e) {
			
			throw new MissingResourceException("Unable to find Resource '"+messageStore+".properties' on your system",messageStore,null);
			
		}
		
	}
	
	/**
	 * Loads the bundle on first use. getString throws MissingResourceException for a key the
	 * bundle lacks.
	 */
	static String getMessage(String keyValue) {
		if (messageHandle == null){
			//ensure we get a value
			loadResourceBundle();
		}
		return messageHandle.getString(keyValue);
			
	}
}
