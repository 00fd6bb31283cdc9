package com.novell.emframe.fw;

import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;

import java.util.Properties;
import java.util.Vector;

/**
 * Properties that unwrap values stored as Setting objects.
 * Extending this properties is convenient because often
 * java.util.Properties is expected.
 */
public class ConfigProperties extends Properties {

  /**
   * Gets the property with the specified key.
   * Overrides java.util.Properties.get method and performs specialized
   * processing required for Setting objects.
   * <p>
   * If the value associated with key is a Setting object, the first value
   * in the Setting is returned.
   * </p>
   *
   * @param   key    the key in this hash table.
   * @return  the value to which the key is mapped in this hashtable;
   *          <code>null</code> if the key is not mapped to any value in
   *          this hashtable.
   * @see     java.util.Hashtable#put(java.lang.Object, java.lang.Object)
   * @see     java.util.Hashtable#get(java.lang.Object)
   */
  public Object get(Object key) {
    // Keys stored directly or through put are both read here; Setting values are unwrapped below.
    Object o = super.get(key);

    if (o instanceof Setting) {

      // Only the first value of a Setting is returned; a Setting with no values reads as absent.
      Vector v = ((Setting)o).getValues();

      if (v == null || v.size() == 0)
        return null;
      else
        return ((SettingValue)v.elementAt(0)).getValue();
    }

    return o;
  }

  /**
   * Searches for the property with the specified key in this property list.
   * Overrides java.util.Properties.getProperty method and performs specialized
   * processing required for Setting objects.
   *
   * The method returns <code>null</code> if the property is not found.
   *
   * @param   key   the hashtable key.
   * @return  the value in this property list with the specified key value.
   * @see     java.util.Properties#setProperty(java.lang.String, java.lang.String)
   */
  public String getProperty(String key) {
    // Goes through get so Setting values are unwrapped, and unlike Properties.getProperty the
    // default properties are not consulted.
    Object o = get(key);
    if (o == null)
      return null;
    // Non-String values come back through toString, so a Setting value reads as its text.
    return o.toString();
  }
}
