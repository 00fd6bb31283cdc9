package com.novell.emframe.fw.config;

import com.novell.emframe.dev.XmlUtils;

import java.util.Iterator;
import java.util.Vector;

/**
 * A named setting holding one or more string values.
 */
public class Setting
{
    // Instance Vars
    // name of the setting
    private String m_sName = null;

    // the single or multiple values of this setting
    private Vector m_vValues = null;

    /**
     * Constructor
     */
    public Setting(String name, Vector values)
    {
        m_sName = name;
        m_vValues = values;
    }

    /**
     * Get name of setting
     * @return  the name of the setting
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Sets the name of the setting
     * @param name the name to set this setting
     */
    public void setName(String name)
    {
        m_sName = name;
    }

    /**
     * Get the vector of values for this setting
     * @return  the vector of values for this setting
     */
    public Vector getValues()
    {
        return m_vValues;
    }

    /**
     * Sets the values of this setting
     * @param values the n length vector of string values for the setting
     */
    public void setValues(Vector values)
    {
        this.m_vValues = values;
    }

    /**
     * Adds a new value to the setting
     * @param value the new value for this setting
     */
    public void addValue(String value)
    {
        if (m_vValues == null) {
            m_vValues = new Vector();
        }

        // First look through our vector and determine if
        //   this new value is not duplicated
        int numValues = m_vValues.size();
        for (int i=0; i < numValues; i++) {
            String tempValue = (String)m_vValues.elementAt(i);
            if (tempValue.equalsIgnoreCase(value)) {
                // Just exit if this value is already in our
                //   list of values
                return;
            }
        }

        // Add this value to our list
        m_vValues.add(value);
    }

    /**
     * Removes a value from the setting
     * @param value the string value of the setting to remove
     */
    public void removeValue(String value)
    {
        if (m_vValues == null) {
            // Just exit if this value is not available at this level
            return;
        }

        // First look through our vector and determine if
        //  this new value is not in our list of values
        int numValues = m_vValues.size();
        for (int i=0; i < numValues; i++) {
            String tempValue = (String)m_vValues.elementAt(i);
            if (tempValue.equalsIgnoreCase(value)) {
                // Remove this value if it is in out list of values
                m_vValues.remove(i);
                return;
            }
        }
    }

    /**
     * Returns a copy of this setting with its own vector of values
     * @return a copy of this setting
     */
    public Setting copy()
    {
       Setting s = new Setting(getName(), (Vector)getValues().clone());
       return s;
    }

    /**
     * Returns the setting instance in its xml form in the format:
     * <setting>
     *   <name>nameOfSetting</name>
     *   <value>value</value>
     *   ...
     * </setting>
     * @return a string representing the setting in an xml format
     */
    public String toXMLString()
    {
        String data = "";
        data += "<setting>" + "\n";
        data += "<name><![CDATA[" + XmlUtils.xmlEncode(m_sName) + "]]>";
        data += "</" + "name" + ">" + "\n";

        // go through the vector of settings and set the data entries
        for (int i=0; i<m_vValues.size(); i++) {
            String value = (String)m_vValues.elementAt(i);
            data += "<value><![CDATA[" + XmlUtils.xmlEncode(value) + "]]>";
            data += "</" + "value" + ">" + "\n";
        }
        data += "</setting>" + "\n";
        return data;
    }
    /**
     * Returns the setting instance in a string form
     * @return a string representing the setting
     */
    public String toString()
    {
        String data = new String();
        data += "={";
        for (Iterator iterValues=m_vValues.iterator();iterValues.hasNext();) {
            String value = (String) iterValues.next();
            data += value;
            if ( iterValues.hasNext() ) {
              data += ", ";
            }

        }
        data += "}";
        return data;
    }
}
