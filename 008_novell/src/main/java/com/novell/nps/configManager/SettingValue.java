package com.novell.nps.configManager;

import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 * SettingValue.java
 *
 * Summary: A container class for single values in settings and available
 * values.<br>
 *
 * Description:  This class provides a container for possible and assigned
 * values per a setting, with additional storage elements for displayvalue,
 * inheritedfromparent, and object values.
 *
 * The displayvalue element can also be a map of display values based upon
 * the language code.  A SettingValue object will generally have either a
 * single value for displayvalue or a HashMap of language dependent display
 * values.  If a map is present but hasn't been populated, the value stored
 * in the base displayvalue will be used.  For more information on this
 * behavior, see the getDisplayValue() method.
 */
public class SettingValue implements Cloneable, Serializable
  {
    public SettingValue(String sValue)
      {
        // The value is set through setValue, so a subclass override of it also runs during
        // construction.
        setValue(sValue);
        m_sDisplayValue = null;
        m_hmDisplayValues = null;
      }
    public SettingValue(String sValue, String sDisplayValue)
      {
        m_sDisplayValue = sDisplayValue;
        m_hmDisplayValues = null;
        setValue(sValue);
      }
    public SettingValue(String sValue, HashMap hmDisplayValues)
      {
        m_sDisplayValue = null;
        m_hmDisplayValues = hmDisplayValues;
        setValue(sValue);
      }

    public String getValue()
      {
        return m_sValue;
      }

    public void setValue(String sValue)
      {
        m_sValue = sValue;
      }

    /**
     * Determine if display values for the setting value are present.  The
     * single display value is checked first, then the map.
     *
     * @return boolean Indication of whether or not for the setting value a
     * display value string representation is available
     */
    public boolean areDisplayValuesPresent()
      {
        if ((m_sDisplayValue != null) && (m_sDisplayValue.length() != 0))
          return true;
        else if ((m_hmDisplayValues != null) && (m_hmDisplayValues.size() != 0))
          return true;
        else
          return false;
      }

    public String getDisplayValue(PortalSession session)
    {
      String sDisplayValue = null;
      Locale[] locs = null;

      // An empty map counts as no map, and the single display value is used instead.
      if ((m_hmDisplayValues != null) && (m_hmDisplayValues.size() != 0))    // has language map
      {
        if (session != null)
          locs = session.getLocales();

        // With a map but no locales, the base value is returned, not m_sDisplayValue; the map
        // setters have already cleared that field.
        if ((locs == null) || (locs.length == 0))
          return m_sValue;   // no session or language, return base

        sDisplayValue = null;
        // Locales are tried in session order, so the first one with a non-empty entry wins.
        for (int i = 0; i < locs.length; i++)
        {
          sDisplayValue = (String)m_hmDisplayValues.get(ConfigManager.getLanguageCode(locs[i]));
          if ((sDisplayValue != null) && (sDisplayValue.length() != 0))
            return sDisplayValue;
        }
        return m_sValue;  // no display value for user language, return base
      }
      else     // no usable map, use the single display value
      {
        if ((m_sDisplayValue != null) && (m_sDisplayValue.length() != 0))   // has display value
          return m_sDisplayValue;
        else
          return m_sValue;  // no display value, return base
      }
    }

    /**
     * Get the language dependent display value map with key lookups based
     * upon the language code.  If this method is called, then the caller must
     * also have performed a call to areDisplayValuesPresent() to ensure that a
     * display value identifier (single display value or a display value map)
     * is present.  Otherwise, the resulting HashMap may well be null but the
     * single display value might not.
     *
     * @return HashMap The map containing all language dependent strings
     * available for the setting value or null if none are available.
     */
    public HashMap getDisplayValueMap()
    {
        return m_hmDisplayValues;
    }

    public void setDisplayValue(String sDisplayValue)
    {
        // The two display forms exclude each other: setting one clears the other.
        m_sDisplayValue = sDisplayValue;
        m_hmDisplayValues = null;
    }

    /**
     * Set the display value map based upon language.  This allows for the usage
     * of multiple display values in various languages for a single setting
     * object.  If the map has a size of zero, the base value will be returned.
     *
     * @param hmDisplayValues Language dependent one-dimensional hashtable
     * @see java.util.HashMap
     */
    public void setDisplayValueMap(HashMap hmDisplayValues)
    {
        m_sDisplayValue = null;
        m_hmDisplayValues = hmDisplayValues;
    }


    public boolean getInheritedFromParent()
    {
        return m_bInherited;
    }
    public void setInheritedFromParent(boolean bInherited)
    {
        m_bInherited = bInherited;
    }

    public Object getObjectValue()
    {
        return m_object;
    }
    public void setObjectValue(Object newobject)
    {
        m_object = newobject;
    }

    public SettingValue copy()
    {
        SettingValue newSV = null;

        if ((m_sDisplayValue != null) && (m_sDisplayValue.length() != 0))
	    {
            // A non-empty single display value takes priority over the map when copying.
            newSV = new SettingValue(m_sValue, m_sDisplayValue);
	    }
	    else if ((m_hmDisplayValues != null) && (m_hmDisplayValues.size() != 0))
        {
            // The map is shared, not copied, so changing its entries affects both values.
            newSV = new SettingValue(m_sValue, m_hmDisplayValues);
        }
	    else
	    {
	        // An empty display value or empty map is not carried into the copy; the copy falls
	        // back to the base value.
	        newSV = new SettingValue(m_sValue);
	    }


        newSV.setInheritedFromParent(m_bInherited);
        // The object value is shared by reference between original and copy.
        newSV.setObjectValue(m_object);   // object is also referenced!
        return newSV;
    }

    /**
     * Invoke the copy method for this setting value using the clone() method.
     *
     * @return Object A new object identical to the original
     * @throws CloneNotSupportedException If there is a problem cloning this object
     */
    protected Object clone () throws CloneNotSupportedException
      {
        return copy();
      }

    private String m_sValue = null;

    /**
     * The single element representation of the display value.  If the setting
     * value is using the language dependent display value map structure, then
     * this value will be null.
     */
    private String m_sDisplayValue = null;

    /**
     * The language dependent display values for a setting value.  If the
     * setting value is using the single display value, then this map will be
     * null.
     */
    private HashMap m_hmDisplayValues = null;

    private boolean m_bInherited = false;
    private Object m_object = null;

  }
