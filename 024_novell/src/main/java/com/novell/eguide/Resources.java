/*
 * Caches ResourceBundles in one process-wide instance. Lookups are keyed first by the locale's
 * string form, and each locale owns a table of bundle name to bundle. A separate generic table
 * serves locales whose string form is empty. A bundle not yet cached is loaded with
 * ResourceBundle.getBundle on its first request and stored in the table chosen for the requested
 * locale. resetBundleCache replaces both tables, so later lookups load again.
 */
package com.novell.eguide;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* This class takes on the function of a basic singleton pool of ResourceBundles.
* Bundles are loaded and cached upon demand, partitioned by the user's
* specific locale.
*/
public class Resources
{
  private static Resources singleton = null;
  private Hashtable m_hLanguages = null;
  private Hashtable m_hGeneric = null;
  private LogInfo m_log = null;

  /**
   * Private constructor.
   */

  private Resources(final LogInfo logInfo)
  {
    // save the log info in the private member
    m_log = logInfo;

    // the main pool of ResourceBundles
    m_hLanguages = new Hashtable();

    // used in cases where ResourceBundle Locale is unspecified.
    m_hGeneric = new Hashtable();
  }

  /**
   * Default getInstance.
   * @param logInfo the current log configuration info.
   * @return the singleton Resources instance.
   */
  public static final Resources getInstance(final LogInfo logInfo)
  {
    // The LogInfo passed on the first call is kept for the life of the instance; arguments on
    // later calls are ignored.
    if (singleton == null)
    {
      singleton = new Resources(logInfo);
    }
    return (singleton);
  }

  /**
   * Searches the cache for an existing ResourceBundle. If none exists, a new bundle
   * is loaded and cached. Bundles are cached per locale; if the locale string is
   * empty, a generic hashtable is used.
   * @param sSuffixName the resource name
   * @param locale the specified locale.
   * @return the resource.
   */
  public ResourceBundle getResourceBundle(String sSuffixName, Locale locale)
  {
    ResourceBundle bundle = null;
    Hashtable hTable = null;

    // make sure we have a Locale to look for a bundle with.
    // if not, the default locale is used.

    if (locale == null)
    {
      debug("getResourceBundle(): Passed locale is null. Using default.");
      // A null locale is replaced by the JVM default, so the lookup uses the default locale's
      // table.
      locale = Locale.getDefault();
    }

    // For example, Locale("en","US") gives "en_US". A Locale built with an empty language gives
    // "", which selects the generic table.
    String strLocale = locale.toString();

    if (strLocale.equals("") || strLocale == null)  // special-case bundleMap
    {
      debug("Using m_hGeneric as cache pool. No locale info available.");
      hTable = m_hGeneric;
    }
    else  // Does the Locale exist? If not, create one.
    {
      hTable = (Hashtable)m_hLanguages.get(strLocale);
      if (hTable == null)  // new language needs to be cached on first search
      {
        // new book for this Locale
        debug("Locale hashtable non-existent, creating now: " + strLocale);
        hTable = new Hashtable();
        // The first lookup for a locale creates its table and registers it, so later calls for
        // that locale share it.
        m_hLanguages.put(strLocale, hTable);
      }
    }

    bundle = (ResourceBundle)hTable.get(sSuffixName);
    if (bundle == null)
    {
      debug("Resource bundle not located in cache: " + sSuffixName);
      // A null result from loading is not cached, so the next request for the same name tries to
      // load it again.
      bundle = getNewBundle(sSuffixName, locale, hTable);  // load new bundle
    }
    return (bundle);
  }

  /**
   * Wipes the bundle cache clean.
   */
  public synchronized void resetBundleCache()
  {
    // New empty tables replace the old ones, so every bundle is loaded again on its next request.
    m_hLanguages = new Hashtable();
    m_hGeneric = new Hashtable();
  }

  /**
   * Loads the ResourceBundle for a given name and Locale and caches it
   * in the given cache location.
   * @param sSuffixName the resource name
   * @param locale the locale specifier
   * @param hTable the cache owner of this SuffixName, perhaps m_hGeneric
   * @return the resource, or null if it could not be loaded.
   */
  private ResourceBundle getNewBundle(String sSuffixName, Locale locale, Hashtable hTable)
  {
    final String METHOD = "getNewBundle";
    ResourceBundle bundle = null;
    debug("Inside getNewBundle() method");
    try
    {
      // getBundle may resolve to a fallback locale, yet the bundle is stored in the requested
      // locale's table. For example, an "fr_CA" request served by an "fr" bundle is then found
      // directly on the next "fr_CA" lookup.
      bundle = ResourceBundle.getBundle(sSuffixName, locale);
      // cache under the requested locale's table to avoid duplicate loading
      cacheBundle(hTable, sSuffixName, bundle);
    }
    catch (Exception ex)
    {
      // Any load failure, including a missing bundle, is logged and leaves null for the caller.
      m_log.logError("Exception loading ResourceBundle: " + ex.toString(), "Resources", METHOD);
    }
    return (bundle);
  }

  /**
   * Cache the bundle under the given Locale node in the repository.
   * @param hTable the cache to store the file in
   * @param sSuffixName the resource name
   * @param bundle the resource bundle
   */
  private synchronized void cacheBundle(Hashtable hTable, String sSuffixName, ResourceBundle bundle)
  {
    Locale locale = null;
    boolean needDefault = false;

    debug("Inside cacheBundle() method");
    debug("Caching ResourceBundle for future re-use: " + sSuffixName);
    hTable.put(sSuffixName, bundle);
  }

  /**
   * Logs a debug message.
   *
   * @param sLogMsg the message to log
   */
  private void debug(String sLogMsg)
  {
    // call the debug method in the log info instance if debug is on
    // in the configuration

    if (AdminManager.getInstance().isDebug())
    {
      // Messages are written only while AdminManager reports debug mode, always with "Debug" in
      // the method slot.
      m_log.logDebug(sLogMsg, "Resources", "Debug");
    }
  }
}
