package com.novell.nps.configManager;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.serviceProviders.ServiceManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

 /**
 * <p>This manager is responsible for configuring the system.  This includes reading the
 * configuration from the system configuration object and returning
 * information such as the public id of the portal or retrieving settings.</p>
 *
 */
public class ConfigManager
  implements Serializable
{
    public final static String GADGET_HAS_HELP = "Has Help";
    public final static String ALLOW_COPYING_IN_PREFERENCES = "Allow Copying In Preferences";


    /**
     * The default cache time out.
     * By default, the timeout is 23 hours
     */
    public final static long   DEFAULT_CACHE_TIMEOUT = 23 * 60 * 60 * 1000;

    private static final String DISABLE_SCHEME_CACHE = "System.DisableSchemeCache";

    public static String SYSTEM_DECODE_REQUEST = "System.DecodeRequest";
    public static String SYSTEM_DECODE_CHARSET = "System.DecodeCharset";
    public static String SYSTEM_USER_CLASS = "System.UserClass";

    /**
     * The timeout to use when caching inheritance information.
     */
    private static long m_lInheritCacheTimeout = DEFAULT_CACHE_TIMEOUT;

    static ResourceBundle m_res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes");
    static Object m_syncPublic = new Object();

    private static Locale m_locPortal = Locale.getDefault();

    private static HashMap m_hmUserResourceBundle = new HashMap();


     /**
     * A repository for holding and retrieving configuration.
     */
    private static SystemConfig m_syscfg = new SystemConfig();


    public static void init()
    {
        String sTemp = null;
        //default the locale to System Default
        m_res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes", getSystemLocale());


        // The value is read but not stored; only the user-class lookup below acts on what it
        // fetches.
        sTemp = getProperty(DISABLE_SCHEME_CACHE); //disable scheme cache


        //user class
        sTemp = getProperty(SYSTEM_USER_CLASS);
        if (sTemp != null && sTemp.length() > 0)
        {
            D.log("*** Using [" + sTemp + "] as the user class ***");
            PortalConnection.setUserClass(sTemp);

        }
        //default the locale to System Default
        m_res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes", getSystemLocale());


        // This must run after the settings are readable, since it reads the timeout through
        // getPortalSetting.
        readInheritCacheTimeout();

        ServiceManager.init();


        //initialize these registries
        Registry.refreshGlobalRegistry();
        Registry.refreshInstallRegistry();
        Registry.checkOES();
        ModuleManager.readModules();

    }


    /**
     * Get the value of a portal setting.  This will first look up the
     * name with spaces replaced by underscores.  If not found, it will try
     * the name as given.
     *
     * @param sSetting - the name of the setting to retrieve
     * @return String - the value of the setting
     */
    public static String getPortalSetting(String sSetting)
    {
        String sRet = null;

        String sTemp = null;
        // Only spaces are replaced, so "Portal Language" is first looked up as "Portal_Language".
        // getProperty is itself getSingleSetting, so the second lookup differs only when the name
        // contains a space.
        sTemp = sSetting.replace(' ', '_');

        sRet = getProperty(sTemp);

        if (sRet == null)
        {
            // An empty string from the first lookup is returned as is; only null falls through.
            sRet = getSingleSetting(sSetting);
        }

        return sRet;
    }

    /**
     * Get the value of a portal setting.  This will first look up the
     * name with spaces replaced by underscores.  If not found, it will try
     * the name as given.
     *
     * @param sSetting - the name of the setting to retrieve
     * @param sDefaultValue - the value returned if the setting is not found
     * @return String - the value of the setting
     */
    public static String getPortalSetting(String sSetting, String sDefaultValue)
    {
        String sRet = null;

        String sTemp = null;
        sTemp = sSetting.replace(' ', '_');

        sRet = getProperty(sTemp);

        if (sRet == null)
        {
            sRet = getSingleSetting(sSetting);
        }

        if (sRet == null)
        {
            sRet = sDefaultValue;
        }

        return sRet;
    }



    /**
     * Get an array of values for a multivalued portal setting.  This will first look up
     * the name with spaces replaced by underscores as a comma-separated value.  If not found,
     * it will try the name as given.
     *
     * @param sSetting - the name of the setting to retrieve
     * @return String[] - the values of the setting
     */
    public static String[] getPortalSettings(String sSetting)
    {
        String[] sRet = null;
        String sTemp = null;
        sTemp = sSetting.replace(' ', '_');

        // The underscore form is split on commas; the fallback returns the raw multi-valued
        // entries unsplit.
        sRet = getProperties(sTemp);
        if (sRet == null)
        {
            sRet = getSetting(sSetting);
        }

        return sRet;
    }


    /**
     * Retrieves an integer portal setting.
     *
     * @param property The name of the setting.
     * @param defaultValue The value returned if no non-negative value is found.
     * @return The integer value of the setting.
     */
    public static int getIntPortalSetting(String property, int defaultValue)
    {
         String sTemp = null;
        sTemp = property.replace(' ', '_');

        int value = getIntProperty(sTemp);

        // A stored value of -1 or any other negative number counts as missing, so negative
        // settings can never be read through this method.
        if (value < 0)
        {
            // The fallback uses the unmodified name, and its parse failure yields defaultValue,
            // unlike getIntProperty.
            value = getSingleIntSetting(property, defaultValue);
        }

        return value;
    }


    /**
     * Retrieves a setting from the system settings.
     *
     * @param property The name of the setting.
     * @return The value of the setting.
     */
    public static String getProperty(String property)
    {
        return getSingleSetting(property);
    }


    /**
     * Retrieves a setting from the system settings.
     *
     * @param property The name of the setting.
     * @param defaultValue The default value to return if the setting has not already been defined
     * @return The value of the setting or defaultValue if the setting has not been defined
     */
    public static String getProperty(String property, String defaultValue)
    {
        String sRet = getProperty(property);

        if (sRet == null)
        {
            sRet = defaultValue;
        }

        return sRet;
    }


    /**
     * Retrieves an integer setting from the system settings.
     *
     * @param property The name of the setting.
     * @return The integer value of the setting.  If the setting is an invalid integer or non-existant, <code>-1</code>
     * is returned.
     */
    public static int getIntProperty(String property)
    {
        int iValue = -1;

        String value = getProperty(property);

        if (null != value)
        {
            // This repeats the test above and is always true here.
            if(value != null)
            {
                try
                {
                    iValue = Integer.parseInt(value);
                }
                catch (NumberFormatException nfe)
                {
                    //return -1
                    iValue = -1;
                }
            }

        }

        return iValue;
    }


    /**
     * Retrieves an integer setting from the system settings.
     *
     * @param property The name of the setting.
     * @param defaultValue The default value to return if the setting has not already been defined
     * @return The integer value of the setting.  If the setting is an invalid integer,
     * <code>-1</code> is returned.
     */
    public static int getIntProperty(String property, int defaultValue)
    {
        int iValue = defaultValue;

        String value = getProperty(property);

        if (null != value)
        {
            try
            {
                iValue = Integer.parseInt(value);
            }
            catch (NumberFormatException nfe)
            {
                //return -1
                iValue = -1;
            }
        }

        return iValue;
    }


     /**
     * Retrieves a multiple-valued setting from the system settings.  The
     * values are comma-separated, for example "A,B,C".
     *
     * @param property The name of the setting.
     * @return The values of the setting or a null array if the setting has not been defined
     */
    public static String[] getProperties(String property)
    {
        Vector values = new Vector();

        String value = getProperty(property);

        if (value != null)
        {
            // Empty fields are dropped by the tokenizer and tokens are not trimmed, so "A,,B "
            // gives "A" and "B ".
            StringTokenizer parser = new StringTokenizer(value, ",");

            while  (parser.hasMoreTokens())
            {
                values.addElement(parser.nextToken());
            }

        }

        String[] valuesArray = null;
        // An undefined value and one made only of commas both give null, never an empty array.
        if (values.size() > 0)
        {
            valuesArray = new String[values.size()];
            values.toArray(valuesArray);
        }
        return valuesArray;
    }


    /**
     * Read in the cache timeout values for user inherit cache
     */
    private static void readInheritCacheTimeout()
    {
        String sTemp = null;
        long lTimeout;
        sTemp = ConfigManager.getPortalSetting("Scheme Cache Timeout");
        if (sTemp != null)
        {
            try
            {
                // A plain value is taken as milliseconds; an unparseable one falls back to the
                // default rather than trying the minutes setting.
                lTimeout = Long.parseLong(sTemp);
            }
            catch (NumberFormatException ex)
            {
                lTimeout = DEFAULT_CACHE_TIMEOUT;
            }
        }
        else
        {
            sTemp = ConfigManager.getPortalSetting("Scheme Cache Timeout Minutes");
            if (sTemp != null)
            {
                try
                {
                    lTimeout = Long.parseLong(sTemp);
                    //change to millisecs
                    lTimeout = lTimeout * 60 * 1000;
                }
                catch (NumberFormatException ex)
                {
                    lTimeout = DEFAULT_CACHE_TIMEOUT;
                }
            }
            else
            {
                lTimeout = DEFAULT_CACHE_TIMEOUT;
            }
        }
        // Zero is accepted as a timeout; only negative values revert to 23 hours.
        if (lTimeout < 0)
        {
            lTimeout = DEFAULT_CACHE_TIMEOUT;
        }

        m_lInheritCacheTimeout = lTimeout;
        D.log("Scheme Cache Timeout is set to: [" + m_lInheritCacheTimeout + "]");
    }


    /**
     * Get the values of the setting.  For multivalued settings,
     * you may have more than one of the same type of setting.
     *
     * @param   setting             The name of the setting to return.
     * @return  One or more forms of the setting.  You should test against mulitple
     *          values if you are using multi-valued settings.
     */
    public static String[] getSetting(String setting)
    {
        if (m_syscfg != null)
        {
            return m_syscfg.getSettings(setting);
        }

        return null;
    }


    /**
     * Get a value of the setting.  This is used for settings that
     * have only one value.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @return  The value of the setting.
     */
    public static String getSingleSetting(String setting)
    {
        if (m_syscfg != null)
        {
            return m_syscfg.getSetting(setting);
        }

        return null;
    }



    /**
     * Get a value of the setting.  This is used for settings that
     * have only one value.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @param   session             Not used.
     * @return  The value of the setting.
     */
    public static String getSingleSettingDisplayValue(String setting, PortalSession session)
    {
        if (m_syscfg != null)
        {
            return m_syscfg.getSetting(setting);
        }

        return null;
    }


    /**
     * Get a setting value as the displayable value.
     */
    public static String getSettingValueDisplayValue(String setting, String value, PortalSession session)
    {
        if (m_syscfg != null)
        {
            // The value argument is ignored; the stored value of the setting is returned.
            return m_syscfg.getSetting(setting);
        }

        return null;
    }




    /**
     * Get an integer setting value for single valued attributes.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @return                      The value of the setting.  If the setting is
     * empty or cannot be converted to a int, then <b>0</b> is returned.
     */
    public static int getSingleIntSetting(String setting)
    {
        // A missing or unparseable value gives 0, which callers cannot tell from a stored "0".
        int iRet = 0;

        if (m_syscfg != null)
        {
            String sRet = m_syscfg.getSetting(setting);

            if (sRet != null)
            {
                try
                {
                    iRet = Integer.parseInt(sRet);
                }
                catch (NumberFormatException ex)
                {
                }
            }
        }

        return iRet;
    }

    /**
     * Get an integer setting value for single valued attributes.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @param   defaultValue        The value returned if the setting is missing or invalid.
     * @return                      The value of the setting.  If the setting is
     * empty or cannot be converted to a int, then defaultValue is returned.
     */
    public static int getSingleIntSetting(String setting, int defaultValue)
    {
        int iRet = defaultValue;

        if (m_syscfg != null)
        {
            String sRet = m_syscfg.getSetting(setting);

            if (sRet != null)
            {
                try
                {
                    iRet = Integer.parseInt(sRet);
                }
                catch (NumberFormatException ex)
                {
                }
            }
        }

        return iRet;
    }



    /**
     * Get a single setting value for single valued attributes.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @param   defaultValue        The value if the setting is not found
     * @return                      The value of the setting.
     */
    public static String getSingleSetting(String setting, String defaultValue)
    {
        if (m_syscfg != null)
        {
            return m_syscfg.getSetting(setting, defaultValue);
        }
        else
        {
            return defaultValue;
        }
    }

    /**
     * Get the setting as a Setting object holding all of its values.
     *
     * @see    #getSetting(String)
     * @param   setting             The name of the setting to return.
     * @return  The setting object.
     */
    public static Setting getSingleSettingObject(String setting)
    {
        if (m_syscfg != null)
        {
            String[] saRet = m_syscfg.getSettings(setting);
            // The object is created even when the setting does not exist, with an empty value
            // list.
            Setting s = new Setting();
            s.setName(setting);
            Vector v = new Vector();
            if (saRet != null)
            {
                for (int i=0 ; i<saRet.length ; i++)
                {
                    SettingValue sv = new SettingValue(saRet[i]);
                    v.add(sv);
                }
            }

            s.setValues(v);

            return s;
        }

        // Null only when no configuration store exists.
        return null;
    }


    /**
     * Get the ID of the portal.
     */
    public static String getPCOID()
    {
        return("{E5BAE001-0000-00F1-1D4E-C6AB89419537}");
    }

    /**
     * Get the fully distinguished name of the portal.
     */
    public static String getPCOFDN()
    {
        return "cn=portal,o=nps";
    }

    /**
     * Returns the portal directory string; currently always empty.
     */
    public static String getPortalDirectory()
    {
        String sDirectory = "";
        return sDirectory;
    }




    /**
     * Returns the directory addresses; currently always null.
     */
    public static Vector getDirectoryAddresses()
    {
        return null;
    }


    /** Returns the hash code of a newly generated GUID.
    */
    public static int getGUIDAsInt()
    {
        GUID guid = new GUID();
        String sGUID = guid.toString();
        // The hash of the GUID text is returned, so two different GUIDs can give the same int.
        int iGUID = sGUID.hashCode();
        return iGUID;
    }

    /**
     * Indicate whether the connection to the specified directory should be secured using SSL.
     *
     * @param   sDirectory   the directory to test
     * @return  currently always <code>false</code>.
     */
    public static boolean useDirectorySSL(String sDirectory)
    {

        boolean bRet = false;


        return bRet;
    }


    /**
     * Returns the system locale
     */
    public static Locale getSystemLocale()
    {
        String sLang = getPortalSetting("Portal Language", "en");
        String sCountry = getPortalSetting("Portal Country", "");
        // The shared locale object is replaced only when the language or country changes, so
        // repeated calls return the same instance.
        if (	sLang.equals(m_locPortal.getLanguage()) == false ||
                sCountry.equals(m_locPortal.getCountry()) == false)
        {
            // Not synchronized; concurrent callers may each create and store a new Locale.
            m_locPortal = new Locale(sLang, sCountry);
        }

        return m_locPortal;
    }


    /**
     * Returns the resource bundle given to the portal.
     */
    public static ResourceBundle getResourceBundle()
    {
        return m_res;
    }


    /**
     * Returns a bundle for the session's first preferred locale, caching one per locale, or the
     * portal bundle when the session gives no locales.
     */
    public static ResourceBundle getUserResourceBundle(PortalSession session)
    {
        ResourceBundle res = null;
        Locale[] locUser = FwUtils.getLocales(session);
        if (locUser != null && locUser.length > 0)
        {
            // The unlocked read of the plain HashMap lets concurrent readers race with the put
            // below; the locked re-check prevents duplicate loads only among writers.
            res = (ResourceBundle) m_hmUserResourceBundle.get(locUser[0]);
            if (res == null)
            {
                synchronized (m_hmUserResourceBundle)
                {
                    res = (ResourceBundle) m_hmUserResourceBundle.get(locUser[0]);
                    if (res == null)
                    {
                        // getBundle throws MissingResourceException rather than returning null, so
                        // the null check does not catch a missing bundle.
                        res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes", locUser[0]);
                        if (res != null)
                        {
                            m_hmUserResourceBundle.put(locUser[0], res);
                        }
                    }
                }
            }
        }
        if (res == null)
        {
            res = m_res;
        }
        return res;
    }


    /**
     * Retrieve the two-letter language code for the given locale.
     *
     * @param loc Locale to check for support
     * @return the ISO 639 language code, an empty string if the language is not
     *   a known ISO 639 code, or null if loc is null
     */
    public static String getLanguageCode(Locale loc)
    {
        if (loc == null)
            return null;
        String sLanguageCode = "";
        String sLanguage = loc.getLanguage();
        if (sLanguage != null)
        {
            String possibleLang = sLanguage;
            // Longer codes are cut to two letters, for example "deu" becomes "de", before being
            // checked against the ISO 639 list.
            if (sLanguage.length() > 2)
            {
                // Truncate codes longer than 2 characters, then
                //   test the language code against the ISO 639 standard set.
                possibleLang = sLanguage.substring(0, 2);
            }
            List allLanguages = java.util.Arrays.asList(java.util.Locale.getISOLanguages());
            if (allLanguages.contains(possibleLang))
                sLanguageCode = possibleLang;
        }
        return sLanguageCode;

    }


    /**
     * Returns the base of the portal tree; currently always null.
     *
     * @return String Portal base portal DN
     */
    public static String getPortalTree()
    {

        return null;
    }


    /**
     * Builds a snapshot of every setting with a non-null single value; an empty Properties is
     * returned when no store exists.
     */
    public static Properties getPortalProperties()
    {

        Properties  allProps = new Properties();

        if(m_syscfg != null)
        {
            HashMap hmProps = new HashMap();
            String[] saNames = m_syscfg.getSettingNames();
            if (saNames != null)
            {
                String sTemp = null;
                for (int i=0 ; i<saNames.length ; i++)
                {
                    // Only the single value is copied, so multi-valued settings lose their other
                    // values.
                    sTemp = m_syscfg.getSetting(saNames[i]);
                    if (sTemp != null)
                    {
                        hmProps.put(saNames[i], sTemp);
                    }
                }
            }
            allProps.putAll(hmProps);

        }
        return allProps;

    }

}
