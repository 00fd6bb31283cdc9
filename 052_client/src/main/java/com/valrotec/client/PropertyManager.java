package com.valrotec.client;

import java.io.File;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 * PropertyManager.java - uses internal jar properties files and, server file system property files.
 */

public class PropertyManager implements BaseConstants {
  // Resource filenames and paths
  private static final String DEFAULT_RESOURCE_FILE_PATH = "sys:/etc/applianc/property/";

  // Managed resource and HashTable expiration intervals
  private static final int DEFAULT_CLEANUP_TIME        = 10;   // time (in minutes) until unused entries are removed

  // Error strings
  private static final String INVALID_PROPERTY_KEY     = "PropertyManager can't find key {0} in file {1}.";
  private static final String INVALID_PROPERTY_BUNDLE  = "PropertyManager can't find bundle: {1} after add.";

  // Result codes
  private static final int SUCCESS                     = 0;
  private static final int ERROR_IO                    = 1;
  private static final int ERROR_NOT_FOUND             = 2;

  // Variables
  private static final int HASHTABLE_BLOCK             = 10;

  // HashTable to hold the property bundles
  private static Hashtable m_hPropertyBundles = new Hashtable(HASHTABLE_BLOCK);

  // boolean set to true if this is running on a device that allows the use of files.
  protected static boolean bServer = false;

// Set bServer to true
public static void setServer() {
  // Once set, this is never cleared here. Later bundle loads check the file system first, and
  // relative names get the default directory prefix. Bundles already cached are not reloaded.
  bServer = true;
}

// get bServer value
public static boolean getServer() {
  return bServer;
}


/* add() - adds the resource belonging to property file specified by filename.  This does not actually get
the properties but is there so that one could pre-load the property file given the filename.
*/
private static void add(String filename) {

  PropertySettings Bundle;
  String path = null;

  // A bundle is built once per name exactly as passed, so "msg" and "msg.properties" are cached as
  // two separate entries.
  if (!m_hPropertyBundles.containsKey(filename)) {
    // check to see if this is using an absolute path or the internal properties
    File file = new File(filename.replace('\\', File.separatorChar));
    // Only relative names on a server get the default directory prefix. Absolute names, and every
    // name when not on a server, are used unchanged.
    if (!file.isAbsolute() && bServer)
      path = DEFAULT_RESOURCE_FILE_PATH;

    PropertyResourceBundle bundle = null;
    // The constructor reads the file at once and throws PropertyRequestException if neither the
    // file nor the jar resource opens, so a failed load is never put in the table.
    Bundle = new PropertySettings(filename, path);
    m_hPropertyBundles.put(filename, Bundle);
  }
}

/* getString() - gets the requested string property from the property resource bundle determined by filename.
If not found, attempts to open the file;  if that is unsuccessful, throws PropertyRequestException.  After getting
the property, cleans up all unused entries so that memory is less impacted.
*/
public static String getString(String filename, String key) {
  // The value is cast to String, so a stored non-String value raises ClassCastException here.
  return (String)getObject(filename, key);
}

public static String getString(String filename, int key) {
  // Integer keys are looked up by their decimal text, so 42 becomes "42".
  return getString(filename, (new Integer(key)).toString());
}

/* getObject() - gets the requested object property from the property resource bundle determined by filename.
If not found, attempts to open the file;  if that is unsuccessful, throws PropertyRequestException.  After getting
the property, cleans up all unused entries so that memory is less impacted.
*/
public static Object getObject(String filename, String key) {
  PropertySettings Bundle;
  Object retval = null;

  try {
    // A cached bundle is used directly, and reading from it refreshes its last-touched time so
    // cleanup keeps it.
    Bundle = (PropertySettings)m_hPropertyBundles.get(filename);
    if (Bundle != null)
      retval = Bundle.getObject(key);
    else {
      // A failed load throws from inside add(), so no cleanup runs on that path.
      add(filename);
      if ((Bundle = (PropertySettings)m_hPropertyBundles.get(filename)) != null)
        retval = Bundle.getObject(key);
      else {
        cleanup();
        throw new PropertyRequestException(replaceParameters(INVALID_PROPERTY_BUNDLE, Bundle.fileName()));
      }
    }
  }
  catch (MissingResourceException e) {
    // A missing key surfaces as PropertyRequestException naming both key and file, and old entries
    // are still purged before it is thrown.
    PropertyRequestException ex = new PropertyRequestException(replaceParameters(INVALID_PROPERTY_KEY, key, filename));
    cleanup();
    throw ex;
  }

  // After we get the string, flush the HashTable
  cleanup();
  return retval;
}

// purge() - removes all the properties from the hashtable.
public static void purge() {
  // A null date makes cleanup(Date) remove every entry regardless of age.
  cleanup(null);
}

// cleanup() - removes all the properties from the hashtable if the hashtable has not been used since 'date'.
public static void cleanup(Date date) {
  if (m_hPropertyBundles != null) {
    PropertySettings Bundle;
    Enumeration enumeration = m_hPropertyBundles.keys();

    while (enumeration.hasMoreElements()) {
      String filename = (String)enumeration.nextElement();
      Bundle = (PropertySettings)m_hPropertyBundles.get(filename);
      // Only entries last used strictly before the cutoff are removed. An entry touched exactly at
      // the cutoff stays.
      if (date == null || date.after(Bundle.m_lastTouched))
        m_hPropertyBundles.remove(filename);
    }
  }
}

// cleanup() - removes all the properties from the hashtable if the hashtable has not been used since the default time
private static void cleanup() {
  Date date = new Date();
  // The cutoff is now minus 10 minutes, which is 10 * 60000 = 600000 ms earlier.
  date.setTime(date.getTime() - (DEFAULT_CLEANUP_TIME * 60000));
  cleanup(date);
}


// replaceParameters() - takes an object and replaces {0} with the value.
public static String replaceParameters(String message, Object param) {
  Object[] aParams = new Object [1];
  aParams[0] = param;
  return replaceParameters(message, aParams);
}

// replaceParameters() - takes two objects and replaces {0} and {1} with the values.
public static String replaceParameters(String message, Object param0, Object param1) {
  Object[] aParams = new Object [2];
  aParams[0] = param0;
  aParams[1] = param1;
  return replaceParameters(message, aParams);
}

// replaceParameters() - takes three objects and replaces {0}, {1} and {2} with the values.
public static String replaceParameters(String message, Object param0, Object param1, Object param2) {
  Object[] aParams = new Object [3];
  aParams[0] = param0;
  aParams[1] = param1;
  aParams[2] = param2;
  return replaceParameters(message, aParams);
}

/*
replaceParameters() - for each parameter in the message, there should
be a corresponding entry in the Object[] aParams. This routine returns
the message, with the {'s replaced with the parameters, or null if formatting fails.
*/
public static String replaceParameters(String message, Object[] aParams) {
  // A null message or a null array is rejected. Null elements inside the array are allowed and
  // formatted as "null".
  if ((null == message) || (null == aParams)) {
    throw new IllegalArgumentException();
  }

  String result = null;

  try {
    // The pattern uses MessageFormat syntax, so a single quote in the message escapes text and an
    // unmatched brace makes formatting fail.
    result = (
      new MessageFormat(message)).format(aParams, new StringBuffer(),
      new FieldPosition(0)).toString();
  } catch (Exception e) {
    DEBUG.snoop(e);
    DEBUG.snoop("Param string: " + message);

    for (int i = 0; i < aParams.length; i++) {
      DEBUG.snoop("Parameter[" + i + "]: " + aParams[i]);
    }

    // Callers get null, not an exception, when the pattern or arguments cannot be formatted. The
    // details go only to the debug log.
    result = null;
  }

  return result;
}

}
