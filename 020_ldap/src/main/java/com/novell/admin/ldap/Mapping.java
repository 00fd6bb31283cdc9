package com.novell.admin.ldap;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A class to contain a single NDS object class mapping.
 * Note: this class is used for both attribute and class mapping.
 */
public class Mapping
{
    /**
     * A single mapping: one NDS name, an ordered list of LDAP names whose first entry is the
     * primary name, a description and an obsolete flag.
     */
    private String m_ndsName;
    private Vector m_ldapNames;
    private String m_desc;
    private Boolean m_obsolete;

    /**
     * Constructor with obsolete as a String.
     * @param ndsName The NDS attribute or class name
     * @param ldapNames The LDAP names or query name
     * @param obsolete Is this entry obsolete?
     * @param desc The description of the mapping
     */
    public Mapping(String ndsName,
                   String[] ldapNames,
                   String obsolete,
                   String desc)
    {
        m_ndsName = ndsName;
        m_ldapNames = new Vector();
        setLDAPNames(ldapNames);
        // Only "true" or "1", in any letter case, count as obsolete; any other value means false,
        // and a null value throws NullPointerException.
        if( (obsolete.equalsIgnoreCase("true")) ||
            (obsolete.equalsIgnoreCase("1")) )
            m_obsolete = Boolean.TRUE;
        else
            m_obsolete = Boolean.FALSE;
        m_desc = desc;
    }

    /**
     * Constructor with obsolete as a Boolean.
     * @param ndsName The NDS attribute or class name
     * @param ldapNames The LDAP names or query name
     * @param obsolete Is this entry obsolete?
     * @param desc The description of the mapping
     */
    public Mapping(String ndsName,
                   String[] ldapNames,
                   Boolean obsolete,
                   String desc)
    {
        m_ndsName = ndsName;
        m_ldapNames = new Vector();
        setLDAPNames(ldapNames);
        m_obsolete = obsolete;
        m_desc = desc;
    }

    /**
     * Constructor where the secondary ldap names are delimited in one String.
     */
    public Mapping(String ndsName,
                   String firstLDAPName,
                   String secondaryLDAPNames,
                   String obsolete,
                   String desc)
    {
        m_ndsName = ndsName;
        m_ldapNames = new Vector();
        m_ldapNames.addElement(firstLDAPName);
        // Tokenize the secondary names
        StringTokenizer st = new StringTokenizer(secondaryLDAPNames, "$");
        while (st.hasMoreTokens())
        {
            m_ldapNames.addElement(st.nextToken().trim());
        }
        if( (obsolete.equalsIgnoreCase("true")) ||
            (obsolete.equalsIgnoreCase("1")) )
            m_obsolete = Boolean.TRUE;
        else
            m_obsolete = Boolean.FALSE;
        m_desc = desc;
    }

    /**
     * Constructor.
     * @param ndsName The NDS attribute or class name
     * @param ldapNames The LDAP names or query name
     */
    public Mapping(String ndsName,
                   String[] ldapNames)
    {
        this.m_ndsName = ndsName;
        m_ldapNames = new Vector();
        setLDAPNames(ldapNames);
        m_obsolete = Boolean.FALSE;
        m_desc = new String("");
    }

    /**
     * Constructor from a single NDS string, and single LDAP string.
     * @param ndsName The NDS attribute or class name
     * @param ldapName An LDAP name or query name
     */
    public Mapping(String ndsName, String ldapName)
    {
        m_ndsName = ndsName;
        m_ldapNames = new Vector();
        String[] temp = new String[1];
        temp[0] = ldapName;
        setLDAPNames(temp);
        m_obsolete = Boolean.FALSE;
        m_desc = new String("");
    }

    /**
     * Get the current NDS name.
     * @return A string containing the NDS name of the mapping.
     */
    public String getNDSName()
    {
        return m_ndsName;
    }

    /**
     * Set the current NDS name.
     * @param newNDSName The new NDS name to use.
     */
    public void setNDSName(String newNDSName)
    {
        m_ndsName = newNDSName;
    }

    /**
     * Get the first or primary LDAP name.
     * @return A string containing the first or primary LDAP name.
     */
    public String getFirstLDAPName()
    {
        // Throws an exception if there are no LDAP names, for example after setLDAPNames was given
        // an empty array.
        return (String) m_ldapNames.elementAt(0);
    }

    /**
     * A list containing all LDAP names for this attribute name and LDAP query name.
     * @return A String array containing all of the LDAP names for this class.
     */
    public String[] getLDAPNames()
    {
        String[] result = new String[m_ldapNames.size()];
        // Returns a new array each time, so changing the array does not change this mapping.
        m_ldapNames.copyInto(result);
        return result;
    }

    /**
     * Get all secondary LDAP names for this class.
     * @return A String array containing all the secondary LDAP names for this class.
     */
    public String[] getSecondaryLDAPNames()
    {
        String[] result;
        // Returns null, not an empty array, when only the primary name exists.
        if( m_ldapNames.size() < 2 )
            result = null;
        else
        {
            result = new String[m_ldapNames.size() - 1];
            for(int i = 1; i < m_ldapNames.size(); i++)
                result[i - 1] = new String( (String) m_ldapNames.elementAt(i));
        }
        return result;
    }

    /**
     * A list containing all LDAP names delimited with '$'.
     * @return A string delimited with the '$' token.
     */
    public String getDelimitedLDAPNames()
    {
        // Names are joined with '$' and no trailing separator, for example {"cn","commonName"}
        // gives "cn$commonName".
        String result = new String("");
        for(int i = 0; i < m_ldapNames.size(); i++)
        {
            result = result + (String) m_ldapNames.elementAt(i);
            if(i < (m_ldapNames.size() - 1))
                result = result + "$";
        }

        return result;
    }

    /**
     * Set the LDAP name for this NDS class.
     * Note: this overwrites any existing LDAP names stored for this class!
     * @param newNames An array of Strings containing the new set of LDAP names.
     */
    public void setLDAPNames(String[] newNames)
    {
        // Replaces all existing names; a null array throws NullPointerException after the list has
        // already been cleared.
        m_ldapNames.removeAllElements();
        for(int i = 0; i < newNames.length; i++)
            m_ldapNames.addElement(newNames[i]);
    }

    /**
     * Add LDAP names to the list of LDAP names for this NDS class.
     * Note: this appends onto the existing LDAP names stored for the class.
     * @param newNames An array of Strings containing additional LDAP names to add.
     */
    public void addLDAPNames(String[] newNames)
    {
        for(int i = 0; i < newNames.length; i++)
            m_ldapNames.addElement(newNames[i]);
    }

    /**
     * Get the current description of the mapping.
     * @return A String containing the current description of the mapping.
     */
    public String getDescription()
    {
        return m_desc;
    }

    /**
     * Set the current description of the mapping.
     * @param newDesc A string containing the new description of the mapping.
     */
    public void setDescription(String newDesc)
    {
        m_desc = newDesc;
    }

    /**
     * Is this NDS class considered obsolete?
     * @return A Boolean containing True if this class is considered obsolete.
     */
    public Boolean getObsolete()
    {
        return m_obsolete;
    }

    /**
     * Set the value of the obsolete flag for this mapping.
     * @param obsolete The new value for the obsolete flag.
     */
    public void setObsolete(Boolean obsolete)
    {
        m_obsolete = obsolete;
    }

    /**
     * Returns a String array representation of the mapping.
     * @return The contents of this mapping stored in an array of String objects.
     */
    public String[] toCIString()
    {
        //Create return object(s).
        String[] result;
        String cSep = new String("=");
        // Two lines are always written; one is added for obsolete, and any non-empty description
        // forces all four lines.
        int length = 2;

        // Get the size info for the array of strings.
        if(m_obsolete.booleanValue() == true)
            length ++;
        // A description also forces the Obsolete line, so that Description always sits at index 3.
        if(m_desc != null && !m_desc.equals(""))
            length = 4;
        result = new String[length];

        // Mapping entry has:
        //      class or attribute name first
        //      LDAP names
        //      other flags (when required)
        // :ex:
        //      NDSName=cn
        //      LDAPNames=commonname
        //      Obsolete=true
        //      Description=This is an example entry

        // First string contains NDSName
        String tempStr = new String("NDSName");
        tempStr = tempStr + cSep;
        tempStr = tempStr + m_ndsName;
        result[0] = new String(tempStr);

        // Second entry has LDAPName(s)
        tempStr = new String("LDAPNames");
        tempStr = tempStr + cSep;
        // Concatenate the vector of LDAPNames
        for(int i = 0; i < m_ldapNames.size(); i++)
        {
            tempStr = tempStr + (String) m_ldapNames.elementAt(i);
            if(i < (m_ldapNames.size() - 1))
                tempStr = tempStr + "$";
        }
        result[1] = new String(tempStr);

        // next entry has the "Obsolete" flag if it is true, or
        //  if it is false, but the Description will be added.
        if(m_obsolete.booleanValue() == true || (m_desc != null && !m_desc.equals("")))
        {
            tempStr = new String("Obsolete");
            tempStr = tempStr + cSep;
            // Writes "Obsolete=false" when the line is present only because there is a
            // description.
            tempStr = tempStr + m_obsolete.toString();
            result[2] = new String(tempStr);
        }

        // Room was left for this entry if it exists.
        if(m_desc != null && !m_desc.equals(""))
        {
            tempStr = new String("Description");
            tempStr = tempStr + cSep;
            tempStr = tempStr + m_desc;
            result[3] = new String(tempStr);
        }

        // Send it out
        return result;
    }
}
