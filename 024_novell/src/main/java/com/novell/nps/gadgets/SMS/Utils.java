/*
 * Static lookup helpers over the SMS resource bundle for gadget text and XML labels. The bundle
 * for the default locale is loaded once, when the class initializes. Every getter returns an empty
 * string for a missing key instead of throwing.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Utils extends BaseGadgetInstance {

    private static ResourceBundle smsRes;

    static {
       smsRes = ResourceBundle.getBundle("com.novell.nps.gadgets.SMS.SMSResources", Locale.getDefault());
    }

    /**
     * Loads the bundle again without an explicit locale; on failure it logs the error and returns
     * null.
     */
    public static ResourceBundle setUpGadgetResourceBundle()
    {
        ResourceBundle rb = null;
        try {
            rb = ResourceBundle.getBundle("com.novell.nps.gadgets.SMS.SMSResources");
        } catch (Exception exc) {
            System.err.println(exc.toString());
            exc.printStackTrace();
        }
        return rb;
    }

    public static String getString(String key)
    {
        String returnVal = "";
        try {returnVal = smsRes.getString(key);}catch (MissingResourceException  e) {}
        return returnVal;
    }

    // Tags used from SMS properties file
    public static String getXMLTag(String key)
    {
        String returnVal = "";
        try {returnVal = smsRes.getString(key);}catch (MissingResourceException  e) {}
        return returnVal;
    }

    /**
     * Reads from the bundle the caller passes in rather than from the shared one.
     */
    public static String getXMLTag(String key, ResourceBundle rb)
    {
        String returnVal = "";
        try {returnVal = rb.getString(key);}catch (MissingResourceException  e) {}
        return returnVal;
    }

    public static String getReqTag(String key)
    {
        String returnVal = "";
        try {returnVal = smsRes.getString(key);}catch (MissingResourceException  e) {}
        return returnVal;
    }
    public static String getReqTag(String key, ResourceBundle rb)
    {
        String returnVal = "";
        try {returnVal = rb.getString(key);}catch (MissingResourceException  e) {}
        return returnVal;
    }
}
