package com.novell.webaccess.common;

import com.novell.admin.ns.NSObject;

import java.util.Vector;

/**
    This class represents an NDS object of class "ndaServiceProvider". It
    stores attributes from that object and provides methods for accessing
    their value.
*/
public class ndaServiceProvider
{
    /** Some definitions for each attribute */
    private static final int ATTR_TYPE = 0;
    /**
     * Each ATTR_ value indexes NDS_ATTRIBUTES, so the order of these constants must match the
     * order of the names in that array.
     */
    private static final int ATTR_TYPE_ID = ATTR_TYPE+1;
    private static final int ATTR_CODE = ATTR_TYPE_ID+1;
    private static final int ATTR_CONFIG_PATH = ATTR_CODE+1;
    private static final int ATTR_XML_STREAM = ATTR_CONFIG_PATH+1;
    private static final int ATTR_XML_STRING = ATTR_XML_STREAM+1;
    private static final int ATTR_PROVIDER_LIST = ATTR_XML_STRING+1;
    private static final int ATTR_REFERENCE_LIST = ATTR_PROVIDER_LIST+1;

    /** Definitions used for tracking state of each attribute */
    private static final long MASK_TYPE = (long)0x0000000000000001;
    /**
     * One bit per attribute, each shifted one past the last: MASK_TYPE is 1, MASK_TYPE_ID 2,
     * MASK_CODE 4, up to MASK_REFERENCE_LIST at 128.
     */
    private static final long MASK_TYPE_ID = MASK_TYPE << 1;
    private static final long MASK_CODE = MASK_TYPE_ID << 1;
    private static final long MASK_CONFIG_PATH = MASK_CODE << 1;
    private static final long MASK_XML_STREAM = MASK_CONFIG_PATH << 1;
    private static final long MASK_XML_STRING = MASK_XML_STREAM << 1;
    private static final long MASK_PROVIDER_LIST = MASK_XML_STRING << 1;
    private static final long MASK_REFERENCE_LIST = MASK_PROVIDER_LIST << 1;

    /** The state of each attribute */
    private long m_lDirtyBits = 0;

    /** An array of the NDS attribute names in this object. */
    private static final String NDS_ATTRIBUTES[] =
    {
        "ndaProviderType",      // ATTR_TYPE
        "ndaProviderID",        // ATTR_TYPE_ID
        "ndaProviderCode",      // ATTR_CODE
        "ndaConfigFilePath",    // ATTR_CONFIG_PATH
        "ndaXMLStream",         // ATTR_XML_STREAM
        "ndaXMLString",         // ATTR_XML_STRING
        "ndaProviderList",      // ATTR_PROVIDER_LIST
        "ndaReferenceList",     // ATTR_REFERENCE_LIST
    };

    /** The value of each object attribute */
    String m_ndaProviderType = null;
    String m_ndaProviderID = null;
    String m_ndaProviderCode = null;
    String m_ndaConfigFilePath = null;
    String m_ndaXMLStream = null;
    Vector m_ndaReferenceList = null;
    Vector m_ndaProviderList = null;

    /**
     * Sets the attribute dirty bits for the specified attributes.
     * @param lDirtyBits A bitmask of dirty bits for each attribute.
     */
    protected void setDirtyBits(long lDirtyBits)
    {
        // OR-ing keeps bits set by earlier calls, so several attributes can be pending at once
        // until clearDirtyBits runs.
        m_lDirtyBits |= lDirtyBits;
    }

    /**
     * Returns the attribute dirty bits.
     * @return A bitmask of dirty bits for each attribute.
     */
    public long getDirtyBits()
    {
        return m_lDirtyBits;
    }

    /**
     * Clears the attribute dirty bits for each attribute.
     */
    protected void clearDirtyBits()
    {
        m_lDirtyBits = 0;
    }

    /**
     * Sets the value of the "type" attribute.
     * @param str The value of the "type" attribute.
     */
    public void setType(String str)
    {
        // The bit is set even if the new value equals the old one or is null, so save will write
        // it back regardless.
        setDirtyBits(MASK_TYPE);
        m_ndaProviderType = str;
    }

    /**
     * Return the value of the "type" attribute.
     * @return The value of the "type" attribute.
     */
    public String getType()
    {
        return m_ndaProviderType;
    }


    /**
     * Sets the value of the "typeid" attribute.
     * @param str The value of the "typeid" attribute.
     */
    public void setTypeId(String str)
    {
        setDirtyBits(MASK_TYPE_ID);
        m_ndaProviderID = str;
    }

    /**
     * Return the value of the "typeid" attribute.
     * @return The value of the "typeid" attribute.
     */
    public String getTypeId()
    {
        return m_ndaProviderID;
    }

    /**
     * Sets the value of the "code" attribute.
     * @param str The value of the "code" attribute.
     */
    public void setCode(String str)
    {
        setDirtyBits(MASK_CODE);
        m_ndaProviderCode = str;
    }

    /**
     * Return the value of the "code" attribute.
     * @return The value of the "code" attribute.
     */
    public String getCode()
    {
        return m_ndaProviderCode;
    }


    /**
     * Sets the value of the "config" attribute.
     * @param str The value of the "config" attribute.
     */
    public void setConfigFile(String str)
    {
        setDirtyBits(MASK_CONFIG_PATH);
        m_ndaConfigFilePath = str;
    }

    /**
     * Return the value of the "config" attribute.
     * @return The value of the "config" attribute.
     */
    public String getConfigFile()
    {
        return m_ndaConfigFilePath;
    }

    /**
     * Sets the value of the "xml" attribute.
     * @param str The value of the "xml" attribute.
     */
    public void setXML(String str)
    {
        setDirtyBits(MASK_XML_STREAM);
        m_ndaXMLStream = str;
    }

    /**
     * Return the value of the "xml" attribute.
     * @return The value of the "xml" attribute.
     */
    public String getXML()
    {
        return m_ndaXMLStream;
    }

    /**
     * Sets the value of the "Provider List" attribute.
     * @param value The value of the "Provider List" attribute.
     */
    public void setProviderList(Vector value)
    {
        setDirtyBits(MASK_PROVIDER_LIST);
        m_ndaProviderList = value;
    }

    /**
     * Return the value of the "Provider List" attribute.
     * @return The value of the "Provider List" attribute.
     */
    public Vector getProviderList()
    {
        return m_ndaProviderList;
    }

    /**
     * Sets the value of the "Reference List" attribute.
     * @param value The value of the "Reference List" attribute.
     */
    public void setReferenceList(Vector value)
    {
        setDirtyBits(MASK_REFERENCE_LIST);
        m_ndaReferenceList = value;
    }

    /**
     * Return the value of the "Reference List" attribute.
     * @return The value of the "Reference List" attribute.
     */
    public Vector getReferenceList()
    {
        return m_ndaReferenceList;
    }

    /**
     * Returns all the attribute values in a formated string.
     * @return All the attribute values in a formated string.
     */
    public String toString()
    {
        StringBuffer sbProvider = new StringBuffer(512);
        sbProvider.append("-- ndaServiceProvider String --");
        sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_TYPE] + ":");
        sbProvider.append(getType());
        sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_TYPE_ID] + ":");
        sbProvider.append(getTypeId());
        sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_CODE] + ":");
        sbProvider.append(getCode());
        sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_CONFIG_PATH] + ":");
        sbProvider.append(getConfigFile());
        sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_XML_STREAM] + ":");
        sbProvider.append(getXML());
        // A null list adds nothing; otherwise each element gets its own line prefixed with the
        // attribute name.
        Vector v = getProviderList();
        if (v != null)
        {
            for (int i=0; i<v.size(); i++)
            {
                sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_PROVIDER_LIST] + ":");
                sbProvider.append(v.elementAt(i));
            }
        }
        v = getReferenceList();
        if (v != null)
        {
            for (int i=0; i<v.size(); i++)
            {
                sbProvider.append("\n" + NDS_ATTRIBUTES[ATTR_REFERENCE_LIST] + ":");
                sbProvider.append(v.elementAt(i));
            }
        }
        return sbProvider.toString();
    }

    /**
     * Reads all of the attribute values from NDS.
     * @param directories The NDS object to read from.
     * @return True for success or false.
     */
    public boolean load(NSObject directories)
    {
        Vector values = null;
        NDSNegotiator nds = new NDSNegotiator();
        // The setters mark every attribute dirty while loading, which is why the bits are cleared
        // once all values are read.
        setType(nds.getAttribute(directories, NDS_ATTRIBUTES[ATTR_TYPE]));
        setTypeId(nds.getAttribute(directories, NDS_ATTRIBUTES[ATTR_TYPE_ID]));
        setCode(nds.getAttribute(directories, NDS_ATTRIBUTES[ATTR_CODE]));
        setConfigFile(nds.getAttribute(directories, NDS_ATTRIBUTES[ATTR_CONFIG_PATH]));
        setXML(nds.getAttribute(directories, NDS_ATTRIBUTES[ATTR_XML_STREAM]));
        setProviderList(nds.getMultiValuedAttribute(directories, NDS_ATTRIBUTES[ATTR_PROVIDER_LIST]));
        setReferenceList(nds.getMultiValuedAttribute(directories, NDS_ATTRIBUTES[ATTR_REFERENCE_LIST]));
        // Clearing last makes freshly read values count as unchanged, so a later save writes only
        // what the caller edits afterwards.
        clearDirtyBits();
        // Nothing in this method reports a failure, so it always returns true.
        return true;
    }

    /**
     * Saves any dirty attributes in this object to the NDS object.
     * @param directories The NDS object to write to.
     * @return True for success or false.
     */
    public boolean save(NSObject directories)
    {
        Vector values = null;
        long dirtyBits = getDirtyBits();
        String value = null;
        String value2 = null;

        // With nothing dirty, no directory call is made and the save counts as a success.
        if (dirtyBits == 0) return true;
        NDSNegotiator nds = new NDSNegotiator();
        // Only attributes whose bit is set are staged; untouched values in the directory are left
        // as they are.
        if((dirtyBits & MASK_TYPE) != 0)
            nds.setAttribute(directories,
                NDS_ATTRIBUTES[ATTR_TYPE],
                getType());
        if((dirtyBits & MASK_TYPE_ID) != 0)
            nds.setAttribute(directories,
                NDS_ATTRIBUTES[ATTR_TYPE_ID],
                getTypeId());
        if((dirtyBits & MASK_CODE) != 0)
            nds.setAttribute(directories,
                NDS_ATTRIBUTES[ATTR_CODE],
                getCode());
        if((dirtyBits & MASK_CONFIG_PATH) != 0)
            nds.setAttribute(directories,
                NDS_ATTRIBUTES[ATTR_CONFIG_PATH],
                getConfigFile());
        if((dirtyBits & MASK_XML_STREAM) != 0)
            nds.setAttribute(directories,
                NDS_ATTRIBUTES[ATTR_XML_STREAM],
                getXML());
        if((dirtyBits & MASK_PROVIDER_LIST) != 0)
            nds.setMultiValuedAttribute(directories,
                NDS_ATTRIBUTES[ATTR_PROVIDER_LIST],
                getProviderList());
        if((dirtyBits & MASK_REFERENCE_LIST) != 0)
        {
            nds.setMultiValuedAttribute(directories,
                NDS_ATTRIBUTES[ATTR_REFERENCE_LIST],
                getReferenceList());
        }
        
        // The staged writes take effect only through this update, and its result is what the
        // method returns.
        boolean status = nds.update(directories);
        
        
        // Whether or not the update succeeded, the reload below replaces every field with the
        // directory's values, so edits that failed to save are dropped here and only the returned
        // status shows the failure.
        if (status == false)
        {
            // On failure the values that were meant to be written are printed to standard output.
            System.out.println("=================\n"+toString());
        }
        
        // Re-read from NDS so the dirty bits are cleared
        load(directories);
        return status;
    }
}
