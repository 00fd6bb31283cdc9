package com.novell.nps.configManager;

import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Setting.java<br>
 *
 * Summary:<br>
 * Settings are entries with a name and a value.  They can have multiple values,
 * an overwriteable flag, a cumulative flag, a description, a range of values,
 * and zero or more available values.<br>
 *
 * Description: A setting is the fundamental base object that portlets use to
 * setup their configuration.  Objects of this class are loaded into directory
 * (portal server) containers such as Sites, Containers, Pages, Users, etc.
 */
public class Setting implements Comparator, Cloneable, Serializable
  {
    /*
     * Setting types.
     */
    public static final int TYPE_STRING =                    0;
    public static final int TYPE_STRING_PASSWORD =           1;
    public static final int TYPE_INT =                       2;
    public static final int TYPE_BOOLEAN =                   3;
    public static final int TYPE_ON_OFF =                    4;
    public static final int TYPE_SELECT =                    5;
    public static final int TYPE_WIZARD =                    6;
    public static final int TYPE_ESCAPED_STRING =            7;
    public static final int TYPE_ESCAPED_STRING_PASSWORD =   8;
    public static final int TYPE_MULTIPLE_LINE_STRING =      9;

    /**
     * Used as the default order, so settings with no explicit order sort after every ordered one.
     */
    public static final int NO_ORDER = Integer.MAX_VALUE;

    /*
     * Public constant Strings for building the String based XML representation
     * of a Setting object.
     */
    public static final String NAME =                   "name";
    public static final String DISPLAY_NAME =           "displayname";
    public static final String VALUE =                  "value";
    public static final String DISPLAY_VALUE =          "displayvalue";
    public static final String DISPLAY_LANGUAGE =       "language";
    public static final String ACTUAL_VALUE =           "actualvalue";
    public static final String OVERWRITEABLE =          "overwriteable";
    public static final String CUMULATIVE =             "cumulative";
    public static final String DESCRIPTION =            "description";
    public static final String RANGE_DESCRIPTION =      "rangedescription";
    public static final String MINIMUM_RANGE =          "minimumrange";
    public static final String MAXIMUM_RANGE =          "maximumrange";
    public static final String TYPE =                   "type";
    public static final String AVAILABLE_VALUE =        "availablevalue";
    public static final String ALLOW_MULTIPLE_VALUES =  "allowmultiplevalues";
    public static final String ORDER =                  "order";
    public static final String ADVANCED =               "advanced";
    public static final String BASIC =                  "basic";
    public static final String REQUIRED =               "required";
    public static final String USER_CONFIGURABLE =      "userconfigurable";
    public static final String ADMIN_CONFIGURABLE =     "adminconfigurable";
    public static final String HIDE_FROM_USER =         "hidefromuser";
    public static final String HIDE_FROM_ADMIN =        "hidefromadmin";
    public static final String PARSE_MACROS =           "parsemacros";
    public static final String TRANSLATABLE_VALUES =
        "translatablevalues";
    public static final String USER_CHANGED =           "userchanged";

    public static final String DISPLAY_NAME_KEY = "display-name-key";
    public static final String RESOURCE_PROPERTIES_FILE =
        "resource-properties-file";


    /*
     * Default values of the boolean flags.
     */
    public static final boolean OVERWRITEABLE_DEFAULT =       true;
    public static final boolean CUMULATIVE_DEFAULT =          false;
    public static final boolean MULTIPLE_VALUES_DEFAULT =     true;
    public static final boolean ADVANCED_DEFAULT =            false;
    public static final boolean REQUIRED_DEFAULT =            false;
    public static final boolean USER_CONFIGURABLE_DEFAULT =   true;
    public static final boolean ADMIN_CONFIGURABLE_DEFAULT =  true;
    public static final boolean USER_CHANGED_DEFAULT =        false;
    public static final boolean HIDE_FROM_USER_DEFAULT =      false;
    public static final boolean HIDE_FROM_ADMIN_DEFAULT =     false;
    public static final boolean PARSE_MACROS_DEFAULT =        true;
    public static final boolean TRANSLATABLE_VALUES_DEFAULT = false;


    /*************************************************************************
     * Methods from Comparator interface.
     ************************************************************************/
    public int compare (Object o1, Object o2)
      {
        Setting so1 = (Setting)o1;
        Setting so2 = (Setting)o2;

        // Only the order field is compared; two settings with the same order compare as equal
        // whatever their names.
        if (so1.getOrder() < so2.getOrder())
          return -1;
        else if (so1.getOrder() == so2.getOrder())
          return 0;
        else
          return 1;
      }

    public boolean equals (Object obj)
      {
        // Always false, even for the same instance, so nothing finds a Setting by equality in a
        // collection.
        return false;
      }


    /*************************************************************************
     * Public Methods
     ************************************************************************/
    /**
     * Get the stored name for this setting.  If the setting is null, then null
     * will be returned.
     *
     * @return String The name of the setting
     */
    public String getName()
      {
        return m_szName;
      }

    /**
     * Set the name of the setting.
     *
     * @param szName The new name of the setting
     */
    public void setName(String szName)
      {
        m_szName = szName;
      }

    /**
     * Get the display name for this setting.  The display name is used when the
     * setting is presented in a management console, so it provides a more user
     * friendly String rather than the internal-machine-processed name of the
     * setting.
     *
     * @return String The name, in a more user-friendly form, of the setting
     */
    public String getDisplayName()
      {
        return m_szDisplayName;
      }

    /**
     * Set the display name of the setting.
     *
     * @param szDisplayName The name, in a more user-friendly form, of the
     * setting
     */
    public void setDisplayName(String szDisplayName)
      {
        m_szDisplayName = szDisplayName;
      }

    /**
     * Get all the setting values for this setting as a Vector.
     *
     * @return Vector Collection of all values the setting contains
     */
    public Vector getValues()
      {
        return m_values;
      }

    /**
     * Set the Vector containing Setting values for this setting.  Entries with
     * a null or duplicate value are dropped.
     */
    public void setValues(Vector values)
      {
            // A null vector is kept as null rather than turned into an empty one, so callers must
            // still check getValues() for null.
            if (values == null)
            {
                    m_values = values;
                    return;
            }

            // The hashtable records values seen so far. The first SettingValue for a given string
            // wins and later copies are dropped; the original order is kept.
            Hashtable ht = new Hashtable();
            Vector vNoDuplicates = new Vector();
            Enumeration e = values.elements();
            SettingValue tempSV = null;

            while(e.hasMoreElements())
            {
                    tempSV = (SettingValue)e.nextElement();

                    // Entries whose value is null are dropped without notice.
                    if(tempSV.getValue() != null) {
                      if (ht.get(tempSV.getValue()) == null)
                      {
                              vNoDuplicates.add(tempSV);
                              ht.put(tempSV.getValue(),tempSV);
                      }
                    }
            }

        m_values = vNoDuplicates;
      }

    /**
     * Provide access to the actual SettingValue object for a given value.  This
     * is required for performing sets on the actual displayed values.
     *
     * @param sValue The value within the Setting to find the SettingValue
     * object for
     * @return SettingValue The SettingValue object for the value specified
     */
    public SettingValue getSettingValue(String sValue)
      {
        // A null or empty string never matches, even if a SettingValue holds an empty value.
        if ((sValue == null) || (sValue.length() == 0))
          return null;

        if ((m_values == null) || (m_values.isEmpty()))
            return null;

        // Return the first SettingValue whose value matches
        Enumeration e = m_values.elements();
        SettingValue tempSV = null;
        while (e.hasMoreElements())
          {
            tempSV = (SettingValue)e.nextElement();

            // The match is exact and case sensitive, unlike getSettingValueDisplayValue, which
            // ignores case.
            if (sValue.equals(tempSV.getValue()))
              {
                return tempSV;
              }
          }

        return null;
      }

    /**
     * Get the overwriteable flag.
     *
     * @return boolean Indicates if the value is overwriteable
     */
    public boolean getOverwriteable()
      {
        return m_bOverwriteable;
      }

    /**
     * Set the overwriteable flag.
     *
     * @param bOverwriteable Whether or not the flag should be true or false
     */
    public void setOverwriteable(boolean bOverwriteable)
      {
        m_bOverwriteable = bOverwriteable;
      }

    /**
     * Get the cumulative flag.  The cumulative flag should be used to
     * indicate whether the value is additive in a hierarchy.
     *
     * @return boolean Indicates if the value is cumulative
     */
    public boolean getCumulative()
      {
        return m_bCumulative;
      }

    /**
     * Set the cumulative flag.
     *
     * @param bCumulative Whether or not the flag should be true or false
     */
    public void setCumulative(boolean bCumulative)
      {
        m_bCumulative = bCumulative;
      }

    /**
     * Get the allowmultiplevalues flag.  The allow multiple values flag should
     * be used to indicate to the management console if the user should be able
     * to enter more than one value.
     *
     * @return boolean Indicates if the value is allowed to store more than
     * one
     */
    public boolean getAllowMultipleValues()
    {
      return m_bAllowMultipleValues;
    }

    /**
     * Set the allowmultiplevalues flag.
     *
     * @param bAllowMultipleValues Whether or not the flag should be true or
     * false
     */
    public void setAllowMultipleValues(boolean bAllowMultipleValues)
      {
        m_bAllowMultipleValues = bAllowMultipleValues;
      }

    /**
     * Get the maximum allowed range for this setting.
     *
     * @return int The maximum value
     */
    public int getMaximumRange()
      {
        return m_maxrange;
      }

    /**
     * Set the maximum allowed range for this setting.
     *
     * @param maxrange The maximum value
     */
    public void setMaximumRange(int maxrange)
      {
        m_maxrange = maxrange;
      }

    /**
     * Get the minimum allowed range for this setting.
     *
     * @return int The minimum value
     */
    public int getMinimumRange()
      {
        return m_minrange;
      }

    /**
     * Set the minimum allowed range for this setting.
     *
     * @param minrange The minimum value
     */
    public void setMinimumRange(int minrange)
      {
        m_minrange = minrange;
      }

    /**
     * Get the description of the setting's value range.
     *
     * @return String A description of the setting's value range
     */
    public String getRangeDescription()
      {
        return m_szRangeDescription;
      }

    /**
     * Set the description of the setting's value range.
     *
     * @param szRangeDescription A description of the value range
     */
    public void setRangeDescription(String szRangeDescription)
      {
        m_szRangeDescription = szRangeDescription;
      }

    /**
     * Get the description of the setting.  The description is used when the
     * setting is presented in a management console.
     *
     * @return String The description of the setting
     */
    public String getDescription()
      {
        return m_szDescription;
      }

    /**
     * Set the description of the setting.
     *
     * @param szDescription The description of the setting
     */
    public void setDescription(String szDescription)
      {
        m_szDescription = szDescription;
      }

    /**
     * Get the type for this setting.
     *
     * @return int The type of this setting
     */
    public int getType()
      {
        return m_type;
      }

    /**
     * Set the type for this setting.
     *
     * @param type The type that should be assigned to this setting
     */
    public void setType(int type)
      {
        m_type = type;
      }

    /**
     * Get the available values for this setting.  The values returned are
     * themselves SettingValue objects, and not Strings.  This is because the
     * user may want to provide additional information about how a value was
     * derived for a setting's available value based on the setting's
     * context.  If the setting doesn't use such SettingValue features, then
     * a simple call to getValue() on the SettingValue objects will provide the
     * necessary information.
     *
     * @return Vector The set of values available for this setting as
     * SettingValue objects
     */
    public Vector getAvailableValues()
      {
        return m_availableValues;
      }

    /**
     * Set the available values for this setting.
     *
     * @param availableValues The possible values for this setting
     */
    public void setAvailableValues(Vector availableValues)
      {
        m_availableValues = availableValues;
      }

    /**
     * Get the order preference of this setting.
     *
     * @return int The order in which this setting may display or otherwise
     * be sorted
     */
    public int getOrder()
      {
        return m_order;
      }

    /**
     * Set the order in which this setting should be placed.
     *
     * @param order The order in which this setting should display relative to
     * other settings
     */
    public void setOrder(int order)
      {
        m_order = order;
      }

    /**
     * Get the setting's presentation qualification flag (advanced or not).
     *
     * @return boolean An indication of the setting's presentation qualifier
     */
    public boolean getAdvanced()
      {
        return m_bAdvanced;
      }

    /**
     * Set the setting's presentation qualifier (advanced or not).
     *
     * @param bAdvanced An indication of the setting's presentation qualifier
     */
    public void setAdvanced(boolean bAdvanced)
      {
        m_bAdvanced = bAdvanced;
      }

    /**
     * Get the setting's required state.
     *
     * @return boolean An indication of the setting's required state
     */
    public boolean getRequired()
      {
        return m_bRequired;
      }

    /**
     * Sets the setting's required state.
     *
     * @param bRequired An indication of the setting's required state
     */
    public void setRequired(boolean bRequired)
      {
        m_bRequired = bRequired;
      }

    /**
     * Gets the setting's user configurable state.
     *
     * @return boolean An indication of the setting's user configurable state
     */
    public boolean getUserConfigurable()
      {
        return m_bUserConfigurable;
      }

    /**
     * Sets the setting's user configurable state.
     *
     * @param bUserConfigurable An indication of the setting's user
     * configurable state
     */
    public void setUserConfigurable(boolean bUserConfigurable)
      {
        m_bUserConfigurable = bUserConfigurable;
      }

    /**
     * Gets the setting's admin configurable state.
     *
     * @return boolean An indication of the setting's admin configurable state
     */
    public boolean getAdminConfigurable()
      {
        return m_bAdminConfigurable;
      }

    /**
     * Sets the setting's admin configurable state.
     *
     * @param bAdminConfigurable An indication of the setting's admin
     * configurable state
     */
    public void setAdminConfigurable(boolean bAdminConfigurable)
      {
        m_bAdminConfigurable = bAdminConfigurable;
      }

    /**
     * Sets the setting's user changed state.
     *
     * @param bUserChanged An indication of the setting's user changed state
     */
    public void setUserChanged(boolean bUserChanged)
      {
        m_bUserChanged = bUserChanged;
      }

    /**
     * Get the setting's hide from user state.
     *
     * @return boolean An indication of the setting's hide from user state
     */
    public boolean getHideFromUser()
      {
        return m_bHideFromUser;
      }

    /**
     * Set the setting's hide from user state.
     *
     * @param bHideFromUser An indication of the setting's hide from user state
     */
    public void setHideFromUser(boolean bHideFromUser)
      {
        m_bHideFromUser = bHideFromUser;
      }

    /**
     * Get the setting's hide from admin state.
     *
     * @return boolean An indication of the setting's hide from admin state
     */
    public boolean getHideFromAdmin()
      {
        return m_bHideFromAdmin;
      }

    /**
     * Set the setting's hide from admin state.
     *
     * @param bHideFromAdmin An indication of the setting's hide from admin
     * state
     */
    public void setHideFromAdmin(boolean bHideFromAdmin)
      {
        m_bHideFromAdmin = bHideFromAdmin;
      }

    /**
     * Get the setting's user changed state.
     *
     * @return boolean An indication of the setting's user changed state
     */
    public boolean getUserChanged()
      {
        return m_bUserChanged;
      }

    /**
     * Set the inherited states of all of the setting values of this setting.
     *
     * @param bInherited An indication of whether all values are inherited
     */
    public void setFromParent(boolean bInherited)
      {
        SettingValue tempSV = null;
        if ((m_values != null) && (!m_values.isEmpty()))
          {
            Enumeration e = m_values.elements();
            while (e.hasMoreElements())
              {
                tempSV = (SettingValue)e.nextElement();
                // Every value gets the same flag; a null or empty value list is left alone.
                tempSV.setInheritedFromParent(bInherited);
              }
          }
      }

    /**
     * Get the setting's parseMacros state.
     *
     * @return boolean An indication of the setting's parseMacros state
     */
    public boolean getParseMacros()
      {
        return m_bParseMacros;
      }

    /**
     * Set the setting's parseMacros state.
     *
     * @param bParseMacros An indication of the setting's parseMacros state
     */
    public void setParseMacros(boolean bParseMacros)
      {
        m_bParseMacros = bParseMacros;
      }

    /**
     * Get the setting's translatableValues state.
     *
     * @return boolean An indication of the setting's translatableValues state
     */
    public boolean getTranslatableValues()
      {
        return m_bTranslatableValues;
      }

    /**
     * Set the setting's translatableValues state.
     *
     * @param bTranslatableValues An indication of the setting's
     * translatableValues state
     */
    public void setTranslatableValues(boolean bTranslatableValues)
      {
        m_bTranslatableValues = bTranslatableValues;
      }

    /**
     * Resets the setting's values to defaults.
     */
    public void empty()
      {
        // These resets must match the field initialisers and the *_DEFAULT constants; change both
        // together.
        m_szName = null;
        m_szDisplayName = null;
        m_values = null;

        /*
         * Flags go back to their defaults
         */
        m_bOverwriteable = true;
        m_bCumulative = false;
        m_bAllowMultipleValues = true;
        m_szRangeDescription = null;
        m_maxrange = 0;
        m_minrange = 0;
        m_szDescription = null;
        m_type = 0;
        // Same as NO_ORDER, so an emptied setting sorts last.
        m_order = Integer.MAX_VALUE;
        m_bAdvanced = false;
        m_bRequired = false;
        m_bUserConfigurable = true;
        m_bAdminConfigurable = true;
        m_bUserChanged = false;
        m_bHideFromUser = false;
        m_bHideFromAdmin = false;
        m_bParseMacros = true;
        m_bTranslatableValues = false;
      }

    /**
     * Copies the setting's values to a new setting.
     */
    public Setting copy()
      {
        // A deep copy of the value lists: each SettingValue is copied, so changing the copy's
        // values leaves this setting alone.
        Setting newSetting = new Setting();
        newSetting.setAllowMultipleValues(m_bAllowMultipleValues);
        if(m_availableValues != null)
          {
            SettingValue oldAvailSV = null, newAvailSV = null;
            Enumeration e = m_availableValues.elements();
            Vector newAvailSVList = new Vector();
            while(e.hasMoreElements())
              {
                oldAvailSV = (SettingValue)(e.nextElement());
                newAvailSV = oldAvailSV.copy();
                newAvailSVList.addElement(newAvailSV);
              }
            newSetting.setAvailableValues(newAvailSVList);
          }
        newSetting.setCumulative(m_bCumulative);
        // Null strings are skipped because the new setting already starts with null.
        if(m_szDescription != null)
          newSetting.setDescription(m_szDescription);
        newSetting.setMaximumRange(m_maxrange);
        newSetting.setMinimumRange(m_minrange);
        if(m_szName != null)
          newSetting.setName(m_szName);
        if(m_szDisplayName != null)
          newSetting.setDisplayName(m_szDisplayName);
        newSetting.setOverwriteable(m_bOverwriteable);
        if(m_szRangeDescription != null)
          newSetting.setRangeDescription(m_szRangeDescription);
        newSetting.setType(m_type);
        if(m_values != null)
          {
            SettingValue oldSV = null, newSV = null;
            Enumeration e = m_values.elements();
            Vector newSVList = new Vector();
            while(e.hasMoreElements())
              {
                oldSV = (SettingValue)(e.nextElement());
                newSV = oldSV.copy();
                newSVList.addElement(newSV);
              }
            // Going through setValues means the copy also drops null and duplicate values the
            // original may hold.
            newSetting.setValues(newSVList);
          }
        newSetting.setOrder(m_order);
        newSetting.setAdvanced(m_bAdvanced);
        newSetting.setRequired(m_bRequired);
        newSetting.setUserConfigurable(m_bUserConfigurable);
        newSetting.setAdminConfigurable(m_bAdminConfigurable);
        newSetting.setUserChanged(m_bUserChanged);
        newSetting.setHideFromUser(m_bHideFromUser);
        newSetting.setHideFromAdmin(m_bHideFromAdmin);
        newSetting.setParseMacros(m_bParseMacros);
        newSetting.setTranslatableValues(m_bTranslatableValues);
        return newSetting;
      }

    /**
     * Invoke the copy method for this setting using the clone() method.
     *
     * @return Object A new object identical to the original
     * @throws CloneNotSupportedException If there is a problem cloning this object
     */
    protected Object clone () throws CloneNotSupportedException
      {
        // Returns a fresh copy() instead of Object.clone(), so CloneNotSupportedException is never
        // thrown here.
        return copy();
      }


    /**
     * Replace the portal macros in the value(s) of the setting.  Boolean,
     * integer and on/off settings are not parsed for macros, nor are values
     * that hold a hex-encoded serialized object.
     *
     * @param session A portal session that contains the current user's context
     */
    public void parsePortalMacros(PortalSession session)
    {
      // A setting with macro parsing turned off keeps its raw values.
      if (!m_bParseMacros)
        return;
      // Boolean, int and on/off values hold no text to expand, so they are skipped.
      if (m_type == TYPE_BOOLEAN || m_type ==TYPE_INT || m_type ==TYPE_ON_OFF)
        return;

      if (m_values == null)
        return;

      if (m_values.size() == 0)
        return;

      SettingValue tempSV = null;
      String tempStr = null;
      Enumeration esv = m_values.elements();
      while (esv.hasMoreElements())
      {
        tempSV = (SettingValue)esv.nextElement();
        tempStr = tempSV.getValue();

        if ((tempStr == null) || (tempStr.length() == 0))
          continue;

        // This prefix is the hex form of a Java serialization stream header; expanding macros
        // inside it would corrupt the stored object.
        if (tempStr.startsWith("ACED00057372"))  // hex-encoded serialized Java object
          continue;

        // The value is rewritten in place, so the stored value changes; parsing twice sees the
        // already expanded text.
        tempSV.setValue(NPSMacroParser.parseMacroString
                             (tempStr, session, true));
      }
    }

    /**
     * Remove a value from the value Vector based on the value.
     *
     * @param sValue The value to find and remove
     */
    public void removeSettingValue(String sValue)
      {
        if ((sValue == null) || (sValue.length() == 0))
          return;

        if ((m_values == null) || (m_values.isEmpty()))
            return;

        // Only the first matching SettingValue is removed; setValues normally keeps values unique.
        SettingValue tempSV = getSettingValue(sValue);
        if(tempSV != null)
          m_values.remove(tempSV);
      }

    /**
     * Gets the display value for the specified setting value.
     *
     * @param value The setting value
     * @param session The user portal session
     *
     * @return The display value for the specified setting value
     */
    public String getSettingValueDisplayValue(String value,
                                              PortalSession session)
      {
        // Falls back to the value itself when there are no values, the value is empty, or nothing
        // matches.
        String sDisplayValue = value;
        String sTemp = null;
        SettingValue tempSV = null;
        if(m_values == null || m_values.isEmpty() ||
           value == null || value.length() == 0)
          return sDisplayValue;
        Enumeration e = m_values.elements();
        while(e.hasMoreElements())
        {
          tempSV = (SettingValue)e.nextElement();
          sTemp = tempSV.getValue();
          // Matches ignore case, and the last match wins because the loop does not stop early.
          if(sTemp != null && sTemp.length() != 0 && sTemp.equalsIgnoreCase(value))
            sDisplayValue = tempSV.getDisplayValue(session);
        }
        return sDisplayValue;
      }


    /*************************************************************************
     * Private Members
     ************************************************************************/

    /*
     * Private Strings
     */
    private String m_szName = null;
    private String m_szDisplayName = null;
    private String m_szRangeDescription = null;
    private String m_szDescription = null;

    /*
     * Private Vector references
     */
    private Vector m_values = null;
    private Vector m_availableValues = null;

    /*
     * Private int values
     */
    private int m_maxrange = 0;
    private int m_minrange = 0;
    private int m_type = 0;
    private int m_order = Integer.MAX_VALUE;

    /*
     * Boolean flags, initialized to their defaults.
     */
    private boolean m_bOverwriteable = true;
    private boolean m_bCumulative = false;
    private boolean m_bAllowMultipleValues = true;
    private boolean m_bAdvanced = false;
    private boolean m_bRequired = false;
    private boolean m_bUserConfigurable = true;
    private boolean m_bAdminConfigurable = true;
    private boolean m_bUserChanged = false;
    private boolean m_bHideFromUser = false;
    private boolean m_bHideFromAdmin = false;
    private boolean m_bParseMacros = true;
    private boolean m_bTranslatableValues = false;
  }
