package com.novell.webaccess.common;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The purpose of this class is to wrap the property bundles such that we can use
 * the I18N equivalent I18NLocale.
 */
public class I18NPropertyBundle extends ResourceBundle{
  
  /**
   * All lookups delegate here; the protected no-arg constructor leaves it null, so subclasses
   * using it must set it before any lookup.
   */
  ResourceBundle bundle;  // wrapped property bundle

  public I18NPropertyBundle (ResourceBundle bundle) {
    this.bundle = bundle;
  }
  
  protected I18NPropertyBundle () { }
  
  /**
  * Get a I18NPropertyBundle
  * @param sBaseName the bundle name for which we need to find a translation.
  * @param i18nlocale it's locale object
  */
  public static I18NPropertyBundle getI18NPropertyBundle(String sBaseName, I18NLocale i18nlocale) {
    // Resolution uses the wrapped Locale, which already carries the OS variant (e.g. WIN), so
    // variant-specific bundles can be picked.
    return new I18NPropertyBundle(ResourceBundle.getBundle(sBaseName, i18nlocale.getLocale()));
  }
  
  /**
   * Gets an object for the given key from this resource bundle. Calling this method
   * is equivalent to calling getObject(key).
   */
  public Object get (String key) {
    return getObject(key);
  }
  
  /**
   * Returns a localized string associated with a key in a properties file.
   * @param key the key for the desired string
   */
  public String getProperty(String key) {
    // Throws MissingResourceException if the key is absent, and ClassCastException if the value is
    // not a String.
    String sValue = getString(key);
    return sValue;
  }
  
  /**
   * Get the bundle locale
   */
  public Locale getLocale() {
    return bundle.getLocale();
  }
  /**
   * Returns an enumeration of the keys. 
   */
  public Enumeration propertyNames() {
    return getKeys();
  }
  
  /**
   * Returns an enumeration of the keys of the encapsulated resource bundle.
   */
  public Enumeration getKeys () {
    return  bundle.getKeys();
  }
  
  /**
   * Gets an object for the given key from the encapsulated resource bundle.
   */
  public Object handleGetObject(String key){
    // The wrapped bundle throws MissingResourceException for an absent key rather than returning
    // null.
    return bundle.getObject(key);
  }
  
}
