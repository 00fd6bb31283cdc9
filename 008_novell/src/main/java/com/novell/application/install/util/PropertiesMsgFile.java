/*
 * Looks up localized message strings by key for a root file name and locale, caching what it loads
 * in two static tables keyed by locale plus root name, so instances with the same key share one
 * source. Lookups read a ResourceBundle until the first putMessage or initialize converts the
 * instance to an editable Properties set. That set then replaces the bundle in the caches and can
 * be written out with saveMessageFile. Missing keys come back as the key itself, and formatting
 * doubles lone apostrophes before MessageFormat runs.
 */
package com.novell.application.install.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertiesMsgFile 
{

    /**
     * Keys are locale.toString() + ":" + root name; converting to Properties moves an entry from
     * the bundle table to the properties table.
     */
    protected static Hashtable bundleCache = new Hashtable();
    protected static Hashtable propertiesCache = new Hashtable();

    protected ResourceBundle resourceBundle;
    protected InstallLocale locale;

    protected boolean usesProperties = false;
    protected Properties props = null;
    protected String rootName;
    protected boolean createFlag;

    private static boolean debugFlag = false;

    public static final String DEFAULT_PROP_FILE = "NIMsg";


    public PropertiesMsgFile() 
    {
        loadMsgFile(InstallLocale.getDefault(), DEFAULT_PROP_FILE);
    }


    public PropertiesMsgFile(String propFileName) 
    {
        loadMsgFile(InstallLocale.getDefault(), propFileName);
    }

    public PropertiesMsgFile(InstallLocale locale, String propFileName) 
    {
        loadMsgFile(locale, propFileName);
    }

    public PropertiesMsgFile(InstallLocale locale, String rootPropFileName,
			     String nativeSuffix) 
    {
	// A non-empty suffix is appended directly, so root "NIMsg" with suffix "_x" loads "NIMsg_x".
	String propFileName = rootPropFileName;
        if (nativeSuffix != null && ! nativeSuffix.equals("")) {
	  propFileName = propFileName + nativeSuffix;
	}
        loadMsgFile(locale, propFileName);
    }


    
    /**

    * Return the message specified by the key.  Will return "key" otherwise.

    */

    public String getMessage(String key)
    {
        debug("PropertiesMsgFile.getMessage: " + key + ", " + getMessage(key,true));
	return getMessage(key, true);
    }


    /**

    * Returns a message based on the key and formatted paramters.

    */

    public String getMessage(String key, Object[] args)
    {
	String msg = getMessage(key);

	// The identity comparison works because a missing key is returned as the very same String
	// object, so an unfound message comes back unformatted.
	if (msg == key)
	    return key;

	return formatString(msg, args);
    }


    public synchronized String getMessage(String key, boolean keyOK) {
        // A null key gives null even when keyOK is true.
        if (key == null)
            return null;

	String message = null;

	try {
	    if (usesProperties) {
		message = props.getProperty(key);
	    }
	    else {
		if (resourceBundle == null) {
		    message = null;
		}
		else {
		    // getString throws MissingResourceException for an unknown key; the catch below turns
		    // that into a null message.
		    message = resourceBundle.getString(key);
		}
	    }
	} catch (MissingResourceException e) {

	}

	if (message == null) {
	    // keyOK chooses the fallback for a missing key: the key itself when true, null when false.
	    if (keyOK == true) {
		message = key;
	    }
	}

	return message;
    }



    public static String formatString(String pattern, Object[] args)
    {
	// For example "'{0}' done" becomes "''{0}'' done", so MessageFormat substitutes the argument
	// and prints the apostrophes around it instead of treating them as quotes.
	return MessageFormat.format(replaceApostraphes(pattern), args);
    }


    private static String replaceApostraphes(String apostr)
    {
	StringBuffer pattern = new StringBuffer(apostr);

	int i = 0;
	int length = pattern.length();

	// Trace for "it's": at index 2 the next char is 's', so a quote is inserted and i moves past
	// both quotes, giving "it''s". An existing pair "''" is stepped over unchanged, and a quote
	// that is the last char gets a second quote.
	while (i < length) {
	    if (pattern.charAt(i) == '\'') {
		if ((i + 1) < length) {
		    if (pattern.charAt(i + 1) == '\'') {
			i++;
		    }
		    else {
			pattern.insert(i, '\'');
			i++;
			length = pattern.length();
		    }
		}
		else {
		    pattern.insert(i, '\'');
		}
	    }

	    i++;
	}

	return pattern.toString();
    }


    private synchronized void loadMsgFile(InstallLocale locale, String propFileName)
    {
	debug("PropertiesMsgFile.loadMsgFile: locale=" + locale + ", propFileName=" + propFileName + ".");
	rootName = propFileName;
	this.locale = locale;

	String key = locale.toString() + ":" + rootName;

	// First check the properties cache

	resourceBundle = null;

	// The properties table is checked first because a converted file keeps its edits there and no
	// longer has a bundle entry.
	Object obj = propertiesCache.get(key);

	if (obj != null) {
	    debug("Found msg file " + key + " in properties cache.");
	    props = (Properties)obj;
	    usesProperties = true;
	    return;
	}


	// Then check the bundle cache

	obj = bundleCache.get(key);
	
	if (obj != null) {
            debug("Found msg file " + key + " in bundle cache.");
	    resourceBundle = (ResourceBundle)obj;
	    return;
	}

	// Then load the resource bundle

        try 
	  {
	    // Three bundle names are tried in turn: under ../data/, the bare root name, then with the
	    // com.novell.application.install. prefix. If all fail, resourceBundle stays null, nothing
	    // is cached, and every lookup falls back to the key.
	    resourceBundle = ResourceBundle.getBundle( "../data/" + rootName, locale.getLocale() );
            debug("Loaded properties from ../data/" + rootName);
          } 
        catch( MissingResourceException mre ) 
	  {
	    try 
	      {
		resourceBundle = ResourceBundle.getBundle( rootName, locale.getLocale() );
                debug("Loaded properties from " + rootName);
              } 
            catch( MissingResourceException mre2 ) 
	      {
		try 
		  {
		    resourceBundle = ResourceBundle.getBundle( "com.novell.application.install." + rootName, locale.getLocale() );
                    debug("Loaded properties from com.novell.application.install." + rootName);
		  }
		catch( MissingResourceException mre3 ) 
		  {
		  }
	      }
	  }


	if (resourceBundle != null) {
            debug("Put msg file " + key + " in bundle cache.");
	    bundleCache.put(key, resourceBundle);
	}

    }


    // Switches to an empty properties set

    public void initialize() 
    {
	// Passing false starts from an empty set instead of copying the bundle; on an instance that is
	// already converted, the existing entries are kept.
	convertToProperties(false);
        createFlag = true;
    }


    protected void convertToProperties(boolean readOld)
    {
	if (usesProperties)
	    return;

	props = new Properties();

	// readOld copies every bundle entry, so edits extend the loaded messages rather than replacing
	// them.
	if (resourceBundle != null && readOld) {
	    Enumeration enum1 = resourceBundle.getKeys();
	    
	    while (enum1.hasMoreElements()) {
		String key = (String)enum1.nextElement();
		String value = resourceBundle.getString(key);
		props.put(key, value);
	    }
	}

	String key = locale.toString() + ":" + rootName;

	// Remove from the bundle cache
	bundleCache.remove(key);
	resourceBundle = null;

	// Put in the properties cache
	propertiesCache.put(key, props);

	usesProperties = true;
        debug("Put msg file " + key + " in properties cache.");
    }



    public synchronized void putMessage(String key, String value)
    {
        convertToProperties(true);
        debug("PropertiesMsgFile.putMessage: " + key + ", " + value);        
	props.put(key, value);
    }

    public synchronized void saveMessageFile() throws IOException 
    {
	// Only converted instances are written; the file is named rootName.properties, with no locale
	// part.
	if (!usesProperties)
	    return;

	FileOutputStream fos = null;

	String fileName = rootName + ".properties";

	fos = new FileOutputStream(fileName);
        debug("Saving properties file " + fileName);
	props.save(fos, "Novell install properties file.");
    }



    // Convenience overloads; the default message is ignored

    public synchronized String getMessage(String key, String defaultMessage) 
    {
        return getMessage(key);
    }

    public String getMessage(String key, String defaultMessage, Object[] args)
    {
	return getMessage(key, args);
    }




    private String getPropFileName()
    {
	return rootName + "_" + locale.toString() + ".properties";
    }


    // Static method for debugging

    public static void debug(String msg)
    {
        if (debugFlag) {
            System.out.println("PropertiesMsgFile: " + msg);
	}
    }


    public static void setDebugFlag(boolean flag)
    {
        debugFlag = flag;
    }


    //////////////////////////////////Tester///////////////

    public static void main(String[] args)
    {

        // A null suffix leaves the root name "NIMsg" as it is.
        PropertiesMsgFile msgFile = new PropertiesMsgFile(InstallLocale.getDefault(), "NIMsg", null);
	System.out.println("Message LicenseEnvelopeUI.titleText: " + msgFile.getMessage("LicenseEnvelopeUI.titleText"));
    }
    
}
