package com.novell.ecb.secretstore;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

final class ResourceLoader {
    
    // The private message handle
    static PropertyResourceBundle messageHandle = null;
    // Default Message File location
    static String messageStore="com.novell.ecb.secretstore.SecretStore";
    
    ResourceLoader() {
        // Load messages on initialization
        loadResourceBundle();
    }
    
    // Load Resource Bundle
    private static void loadResourceBundle()
    throws MissingResourceException {
        Locale currentLocale = Locale.getDefault();
        // Falls back to English if no default locale is reported.
        if (currentLocale == null) currentLocale = Locale.ENGLISH;
        try {
            
            // Load resource for the Locale
            messageHandle = (PropertyResourceBundle)
            PropertyResourceBundle.getBundle(messageStore,
            currentLocale);
            return;
        } catch (MissingResourceException eMissingBundle) {
            // The original exception is replaced by one naming the expected properties file.
            throw(new MissingResourceException("Unable to find Resource '" +
            messageStore + ".properties'",messageStore,null));
        }
    }   
    
    // Returns the message for the given id
    static String getMessage(String messageId) {
        // The bundle is loaded lazily on first use; the constructor also loads it.
        if (messageHandle == null) {
            loadResourceBundle(); // this might throw MissingResourceException
        }
        
        // An unknown message id makes getString throw MissingResourceException.
        return(messageHandle.getString(messageId));
    }    
}
