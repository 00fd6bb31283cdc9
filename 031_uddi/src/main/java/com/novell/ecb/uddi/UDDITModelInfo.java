package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.tmodel.TModelInfo;

import java.io.Serializable;

/**
 * Lightweight key-and-name summary of a tModel. All setters are package-private and apply no
 * validation.
 */
public class UDDITModelInfo implements Serializable
{
    private String           tModelKey;
    private UDDIName         name;

    /**
     * Constructor for UDDITModelInfo initializes the tModelKey to null and 
     * initializes the name to null
     */
    UDDITModelInfo()
    {
        super();

        // Both fields stay null unless set, and getNameText depends on name.
        tModelKey = null;
        name = null;
    }

    /**
     * Constructor for UDDITModelInfo assigns the parameterss to the appropriate
     * attribute fields
     */
    UDDITModelInfo(String key, UDDIName name)
    {
        this();
        tModelKey = key;
        this.name = name;
    }
    
    /**
     * Constructor for UDDITModelInfo assigns the parameters to the appropriate
     * attribute fields
     */
    UDDITModelInfo(TModelInfo csTModelInfo)
    {
        this();

        setTModelKeyIN(csTModelInfo.getTModelKey());

        Name tmi_Name = csTModelInfo.getName();
        if (tmi_Name != null)
            setNameIN(new UDDIName(tmi_Name));
    }

    /*********************************************************************
     *
     *     PUBLIC ACCESSORS
     *
     ********************************************************************/

    /**
     * Gets the tModelKey attribute field of UDDITModelInfo
     *
     * @return The tModelKey attribute of UDDITModelInfo
     */
    public String getTModelKey()
    {
        return tModelKey;
    }

    /**
     * Sets the tModelKey attribute of UDDITModelInfo
     * No validation is applied to the tModelKey string
     *
     * @param tModelKey
     *            The tModelKey attribute of type String
     */
    void setTModelKeyIN(String tModelKey)
    {
        this.tModelKey = tModelKey;
    }

    /**
     * Gets the name attribute field of UDDITModelInfo
     *
     * @return The name attribute of UDDITModelInfo
     */
    public UDDIName getName()
    {
        return name;
    }

    /**
     * Sets the name attribute of UDDITModelInfo
     * No validation is applied to the name object
     *
     * @param name
     *            The name attribute of type UDDIName
     */
    void setNameIN(UDDIName name)
    {
        this.name = name;
    }

    /**
     * Gets the name text attribute field of UDDITModelInfo
     *
     * @return The name text string of UDDITModelInfo
     */
    public String getNameText()
    {
        // Returns null when no name is set, as with the no-argument constructor or a library
        // object without a name.
        return (name == null) ? null : name.getName();
    }

}
