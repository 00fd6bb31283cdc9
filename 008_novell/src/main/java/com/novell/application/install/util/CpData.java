package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;

import java.util.Hashtable;

/**
 * Returns CP data values from the NLM if it could be loaded.  Otherwise the values are kept in a local table.
 */
public final class CpData
    {
    private static CpDataNLM cpNlm  = null;
    private static Hashtable hash   = null;
    
    /**
     * Any Throwable while loading the NLM or creating CPDataJV, such as a missing class, is
     * swallowed, and the local table is used instead. Exactly one of cpNlm and hash is non-null
     * afterwards.
     */
    static
        {
        try
            {
            waitForCpDataNlmToLoad();
            cpNlm = (CpDataNLM) Class.forName("CPDataJV").newInstance();
            }
        catch (Throwable e) {}
        
        if (cpNlm == null) hash = new Hashtable(50);
        }

    //-------------------------------------------------------------------------
    
    private static void waitForCpDataNlmToLoad()
        {
        // Acts only on OS type 1. If the library is not loaded yet, the load command is issued
        // and the library is awaited for up to 20 x 500 ms; a failed load is not reported.
        if (Util.getOSType() != 1) return;

        NINativeRoutines jni = new NINativeRoutines();
        
        if (jni.isSharedLibraryLoaded("cpdata.nlm")) return;
        
        try
            {
            Runtime.getRuntime().exec("load cpdata");
            for (int i = 0; i < 20 && !jni.isSharedLibraryLoaded("cpdata.nlm"); i++)
                Util.delay(500);
            }
        catch (Throwable t) {}
        }
    
    /**
     * Returns the value for the key.  If the NLM was loaded, the value comes from the NLM; the admin ID key is read
     * as UTF8.  Otherwise it comes from the local table.
     *
     * @param key the key that defines the value.
     * @return The value
     */
    public static String getData(String key)
        {
        // A null or empty key always yields null.
        if (key == null || key.equals(""))
            return null;
        
        if (cpNlm != null)
            {
            String ID = cpNlm.CPDataGet("AdminID");
            // The admin ID key matches case-insensitively, with or without a leading dot. For
            // example, ID "adm.org" matches ".ADM.org".
            if (ID != null && ( key.equalsIgnoreCase(ID) || key.equalsIgnoreCase("." + ID) ))
                return cpNlm.CPDataGetUTF8(key);
            else
                return cpNlm.CPDataGet(key);
            }
        else
            return (String) hash.get(key);
        }

    /**
     * Returns the UTF8 value for the key.  If the NLM was loaded, it returns the value from CPDataGetUTF8 on the NLM.
     * Otherwise it comes from the local table.
     *
     * @param key the key that defines the value.
     * @return The value
     */
    public static String getDataUTF8(String key)
        {
        if (key == null || key.equals(""))
            return null;
        
        if (cpNlm != null)
            return cpNlm.CPDataGetUTF8(key);
        else
            return (String) hash.get(key);
        }
        
    /**
     * Sets the value for the key.  If the NLM was loaded, it calls CPDataSet on the NLM.
     * Otherwise it stores the value in the local table.
     *
     * @param key the key that defines the value.
     * @param value the value; null is stored as an empty string.
     */
    public static void setData(String key, String value)
        {
        if (key == null) return;
        // A null value is stored as an empty string; a Hashtable would reject a null value with
        // NullPointerException.
        if (value == null) value = new String("");
        
        if (cpNlm != null)
            cpNlm.CPDataSet(key, value);
        else
            hash.put(key, value);
        }

    /**
     * Sets the UTF8 value for the key.  If the NLM was loaded, it calls CPDataSetUTF8 on the NLM.
     * Otherwise it stores the value in the local table.
     *
     * @param key the key that defines the value.
     * @param value the value; null is stored as an empty string.
     */
    public static void setDataUTF8(String key, String value)
        {
        if (key == null) return;
        // A null value is stored as an empty string; setData and setDataUTF8 write the same local
        // table.
        if (value == null) value = new String("");
        
        if (cpNlm != null)
            cpNlm.CPDataSetUTF8(key, value);
        else
            hash.put(key, value);
        }
    }
