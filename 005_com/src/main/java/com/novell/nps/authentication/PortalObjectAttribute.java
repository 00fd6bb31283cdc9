/*
 * Holds one named directory attribute as a type code plus a Vector of values, and converts those
 * values on request. Values go in through a constructor or setData, and come out either raw
 * through getData or through the typed getters. The single-value getters read only the first
 * element, and the array getters read every element; the boolean and int getters parse String
 * elements. A separate clear flag, independent of the data, marks that the attribute is to be
 * written empty rather than with its values.
 */
package com.novell.nps.authentication;

import java.util.Vector;

/**
 * PortalObjectAttribute is a class that represents an attribute that
 * is bound for storage or has been retrieved from storage via a
 * call to AuthenticationManager.
 *
 */
public class PortalObjectAttribute {
    /**
     * Constant indicating that the attribute object's data size is a single String. 
     */
    public static final int ATTR_TYPE_STRING = 1;
    /**
     * Constant indicating that the attribute object's data size is an array of String objects. 
     */
    public static final int ATTR_TYPE_MULTI_STRING = 2;
    /**
     * Constant indicating that the attribute object's data size is a single byte array. 
     */
    public static final int ATTR_TYPE_BYTE_ARRAY = 3;
    /**
     * Constant indicating that the attribute object's data size is an array of byte array objects. 
     */
    public static final int ATTR_TYPE_MULTI_BYTE_ARRAY = 4;

    private String m_sName = null;
    /**
     * Type code, by convention one of the ATTR_TYPE_ constants; no method checks it against the
     * data, so every getter behaves the same whatever code is stored.
     */
    private int m_iType = 0;
    /**
     * Null until supplied; every getter treats null and an empty Vector alike, returning null or
     * the caller's default.
     */
    private Vector m_vData = null;
    /**
     * False by default and kept apart from m_vData, so setting it does not drop the stored values.
     */
    private boolean m_bWriteClear = false;

    /**
     * Constructor for PortalObjectAttribute.
     * @param sName The name of the attribute.
     * @param iType The type of the attribute, for example, ATTR_TYPE_STRING.
     */
    public PortalObjectAttribute(String sName,
                                 int iType){
        m_sName = sName;
        m_iType = iType;
    }

    /**
     * Constructor for PortalObjectAttribute.
     * @param sName The name of the attribute.
     * @param iType The type of the attribute, for example, ATTR_TYPE_STRING.
     * @param vData A vector that stores the data for the attribute.
     */
    public PortalObjectAttribute(String sName,
                                 int iType,
                                 Vector vData){
        m_sName = sName;
        m_iType = iType;
        // Keeps the caller's Vector without copying it, and getData hands back that same object,
        // so later changes made through either reference show in every getter.
        m_vData = vData;
    }

    /**
     * Retrieves the name of the attribute.
     * @return The name of the attribute.
     */
    public String getName(){
        return m_sName;
    }

    /**
     * Retrieves the type of the data a PortalObjectAttribute instance represents.
     * @return The type of the attribute, for example, ATTR_TYPE_STRING.
     */
    public int getType(){
        return m_iType;
    }

    /**
     * Retrieves the data for the attribute.
     * @return A vector that stores the data for the attribute.
     */
    public Vector getData(){
        return m_vData;
    }

    /**
     * Use this method to set a data vector for an attribute.
     * @param vData A vector that stores the data for the attribute.
     */
    public void setData(Vector vData){
        m_vData = vData;
    }
    
    /**
     * Clear an attribute.
     * By setting a flag indicating whether to clear an attribute, you can write an attribute
     * with a null value instead of an actual attribute value.
     * @return <code>true</code> Write the attribute as NULL. <code>false</code> Write the attribute as is.
     */
    public boolean getClearFlag(){
    	return m_bWriteClear;
    }
    /**
     * Set the clear attribute flag.
     * If this flag is set to true, the attribute will be set to null instead
     * of {@link #setData(Vector) setData()} if an update is called.
     * @param bClearFlag Clear flag.
     */
    public void setClearFlag(boolean bClearFlag){
    	m_bWriteClear = bClearFlag;
    }
    
    /**
     * Get the data in the attribute as a string.
     * @return The first element in the vector as a string
     */
    public String getStringValue(){
        String sRet = null;

        // Only the first element counts, so a Vector of three strings returns the first; a first
        // element that is not a String throws ClassCastException.
        if ((m_vData != null) && (m_vData.size()>0)){
            sRet = (String) m_vData.elementAt(0);
        }

        return sRet;
    }

    /**
     * Get the data in the attribute as a string array.
     * @return The vector stored in the attribute as a string array
     */
    public String[] getStringValues(){
        String[] saRet = null;

        if ((m_vData != null) && (m_vData.size()>0)){
            // Empty data returns null rather than a zero-length array; toArray fills this exactly
            // sized array and throws ArrayStoreException if any element is not a String.
            saRet = new String[m_vData.size()];
            m_vData.toArray(saRet);
        }

        return saRet;
    }

    /**
     * Get the data in the attribute as a byte array.
     * @return The first element in the vector as a byte array or null
     */
    public byte[] getByteArrayValue(){
        byte[] baRet = null;

        if ((m_vData != null) && (m_vData.size()>0)){
            baRet = (byte[]) m_vData.elementAt(0);
        }

        return baRet;
    }

    /**
     * Get the data in the attribute as an array of byte arrays.
     * @return The vector stored in the attribute as a byte array
     */
    public byte[][] getByteArrayValues(){
        byte[][] bbaRet = null;

        if ((m_vData != null) && (m_vData.size()>0)){
            // Only the outer dimension is allocated here; toArray then places each stored byte
            // array as a row by reference, so the rows are shared with the Vector.
            bbaRet = new byte[m_vData.size()][];
            m_vData.toArray(bbaRet);
        }

        return bbaRet;
    }

    /**
     * Get the data in the attribute as a boolean.
     * @param bDefault The default value to return if no data is found.
     * @return The first element in the vector stored as a boolean value
     */
    public boolean getBooleanValue(boolean bDefault){
        boolean bRet = bDefault;

        if ((m_vData != null) && (m_vData.size()>0)){
            String sTemp = (String) m_vData.elementAt(0);
            // Matching ignores case, so "TRUE" gives true; any other text, such as "yes", leaves
            // bDefault in place, just as missing data does.
            if (sTemp.equalsIgnoreCase("true")){
                bRet = true;
            }
            else if (sTemp.equalsIgnoreCase("false")){
                bRet = false;
            }
        }

        return bRet;
    }

    /**
     * Get the data in the attribute as a boolean array.
     * @return The vector stored in the attribute as a boolean array
     */
    public boolean[] getBooleanValues(){
        boolean[] baRet = null;

        if ((m_vData != null) && (m_vData.size()>0)){
            String sTemp = null;
            baRet = new boolean[m_vData.size()];
            for (int i=0; i<m_vData.size(); i++){
                sTemp = (String) m_vData.elementAt(i);
                // Unlike getBooleanValue there is no default: any element that is not a
                // case-insensitive "true", for example "yes" or "false", becomes false.
                if (sTemp.equalsIgnoreCase("true")){
                    baRet[i] = true;
                }else{
                    baRet[i] = false;
                }
            }
        }

        return baRet;
    }

    /**
     * Get the data in the attribute as an int.
     * @param iDefault The default value to return if no data is found.
     * @return The first element in the vector stored as an int
     */
    public int getIntValue(int iDefault){
        int iRet = iDefault;

        if ((m_vData != null) && (m_vData.size()>0)){
            String sTemp = (String) m_vData.elementAt(0);
            // The default covers only missing data; a value that is present but not numeric, such
            // as "12a", makes Integer.parseInt throw NumberFormatException.
            iRet = Integer.parseInt(sTemp);
        }

        return iRet;
    }

    /**
     * Get the data in the attribute as an int array.
     * @return The vector stored in the attribute as an int array
     */
    public int[] getIntValues(){
        int[] iaRet = null;

        if ((m_vData != null) && (m_vData.size()>0)){
            String sTemp = null;
            iaRet = new int[m_vData.size()];
            for (int i=0; i<m_vData.size(); i++){
                sTemp = (String) m_vData.elementAt(i);
                // Each element must be a decimal int string; the first one that fails to parse
                // throws, and no partial array is returned.
                iaRet[i] = Integer.parseInt(sTemp);
            }
        }

        return iaRet;
    }
}
