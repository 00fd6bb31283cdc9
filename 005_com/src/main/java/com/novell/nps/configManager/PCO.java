package com.novell.nps.configManager;

import java.io.Serializable;
import java.util.Locale;

/**
 * This is a base class for defining and controlling our Portal Client Object data and functionality.
 */
public class PCO implements Serializable
{
    //generic constant settings
    public static final String PUBLIC_PASSWORD = "PublicPassword";
    public static final String SERVICE_PROVIDERS = "ServiceProviders";
    public static final String GADGET_GET_DATA_ASYNCH_THRESHOLD = "System.GadgetGetDataAsynchThreshold";
    public static final String CONTEXTLESS_LOGIN = "Contextless Login";
    public static final String CONTEXTLESS_LOGIN_ATTRS = "Contextless Login Attributes";
    public static final String SHOW_EXTENDED_AUTH_ERROR = "Show Extended Authentication Errors";
    public static final String SCHEME_CACHE_TIMEOUT = "Scheme Cache Timeout";
    public static final String SCHEME_CACHE_TIMEOUT_MINUTES = "Scheme Cache Timeout Minutes";
    public static final String LDAP_UPDATE_TIME = "LDAP Automatic Refresh Update Time";

    // Constants used to identify the attribute on the PCO that keeps track of the available bhStatisticsBeans dynamically
    public static final String AVAILABLE_STAT_BEANS = "Available statBeans";
    public static final String STAT_BEANS = "statBeans";

    // Constants used to identify the attribute on the PCO that keeps track of the available bhLoggingBeans dynamically
    public static final String AVAILABLE_LOGGER_BEANS = "Available loggerBeans";
    public static final String LOGGER_BEANS = "loggerBeans";

    // Constants used to identify the attribute on the PCO that keeps track of the available bhSNMPBeans dynamically
    public static final String AVAILABLE_SNMP_BEANS = "Available snmpBeans";
    public static final String SNMP_BEANS = "snmpBeans";

    // Constants used to identify the PCO Proxy settings for the Portal server
    public static final String PROXY_SERVER = "ProxyServer";

    // TRANSLATION
    public static final String LANGUAGES_FOR_TRANSLATION = "LanguagesForTranslation";
    /**
     * Public mutable array; changing an element affects every user of this default.
     */
    public static final String[] LANGUAGES_FOR_TRANSLATION_DEFAULT =
            new String[]{"de", "en", "es", "fr", "it", "ja", "pt", "ru", "pl"};  // default translation languages
    /**
     * Computed once when the class loads, from the running JVM's locale data.
     */
    public static final String[] ALL_LANGUAGES_FOR_TRANSLATION = Locale.getISOLanguages();

    // MODULES CLASS PATH
    public static final String MODULES_BASE_PATH = "modules";
    public static final String PLUGINS_PATH = "plugins";

    // Portal description
    public static final String PORTAL_DESCRIPTION = "PortalDescription";

    // Cookie Expire Time
    public static final String COOKIE_AGE = "Cookie Expire Time";

    // Password Related information
    public static final String ENCRYPTED_PASSWORD_ATTRIBUTE = "Encrypted Password Attribute";

    // Cookie name
    public static final String COOKIE_NAME = "Cookie Name";

    /**
     * Settings store booleans as these strings; comparisons against them are case-sensitive when
     * made with equals.
     */
    public static final String FALSE_SETTING = "false";
    public static final String TRUE_SETTING = "true";
             
    // The actual storage location of the plugin's locale caches
    public final static String Locale_Lookup = "Locale Lookup";      // cache of available locales per plugin
    public final static String Locale_Config = "Locale Config";      // cfg file checksums and locale versions detected

    public static final String IFRAME_DETECTION_STRINGS = "IFrameDetectionStrings";

    private static final String DT = "PCO"; // debug tag
    private static final String PUBLIC_USER = "PublicUser";

}
