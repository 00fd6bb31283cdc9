package com.novell.admin.ns.nds.jclient;

import java.util.ResourceBundle;

/**
 * Gives access to this package's resource bundle and its string keys.
 */
class JClientRes
{
    
   public static final String NAME = new String("com.novell.admin.ns.nds.jclient");
    
   /** The JClient resource bundle
    */
   static final ResourceBundle res = ResourceBundle.getBundle(NAME + ".JClientResourceBundle");
    
   /**
    * The key for getting snapins name from the
    * resource bundle
    */
   static final String SNAPIN_NAME = "s1";
    
   /**
    * The key for getting snapin description from the
    * resource bundle
    */
   static final String SNAPIN_DESCRIPTION = "s2";
    
   /**
    * This method gets the string for the specified key
    * from the resource bundle
    * 
    * @param key the key for the string to be retrieved
    * @return    the string value associated with the key
    */
    static String
    getString(String key)
    {
      // A key that is not in the bundle throws MissingResourceException instead of returning null.
      return res.getString(key);
    }
    
    /**
     * This method gets an object for the specified key
     * from the resource bundle
     * 
     * @param objKey the key for the object to be retrieved
     * @return    the object value associated with the key
     */
     static Object
     getObject(String objKey)
     {
       return res.getObject(objKey);
     }
    
}
