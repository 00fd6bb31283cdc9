package com.novell.webaccess.common;

import com.novell.admin.ns.NSObject;

import java.util.Properties;
import java.util.Vector;

/**
 * Holds the settings of one NDA application object in NDS. Each property has an index into
 * NDS_ATTRIBUTES and a bit in the dirty mask. Setters record which fields changed, save writes
 * only those attributes and then reloads, and load replaces every field and clears the mask.
 */
public class ndaWebAccessApplication {

  // Corresponding indicies for the NDS_ATTRIBUTES array
  private static final int ATTR_NETWORK_ADDRESS = 0;
  private static final int ATTR_NETWORK_PORT = 1;
  private static final int ATTR_VERSION = 2;
  private static final int ATTR_TYPE = 3;
  private static final int ATTR_CONFIG_PATH = 4;
  private static final int ATTR_XML_STREAM = 5;
  private static final int ATTR_TEMPLATES_PATH = 6;
  private static final int ATTR_TEMPLATES_LANGUAGE = 7;
  private static final int ATTR_TEMPLATES_CACHE = 8;
  private static final int ATTR_TEMPLATES_CACHE_SIZE = 9;
  private static final int ATTR_TEMPLATES_JAVA_PKG = 10;
  private static final int ATTR_TEMPLATES_IMAGES_URL = 11;
  private static final int ATTR_TEMPLATES_APPLETS_URL = 12;
  private static final int ATTR_TEMPLATES_INTERFACE = 13;
  private static final int ATTR_HELP_URL = 14;
  private static final int ATTR_FILE_UPLOAD_PATH = 15;
  private static final int ATTR_DEFAULT_LANGUAGE = 16;
  private static final int ATTR_LOG_PATH = 17;
  private static final int ATTR_LOG_LANGUAGE = 18;
  private static final int ATTR_LOG_TIMESTAMP = 19;
  private static final int ATTR_LOG_CONSOLE = 20;
  private static final int ATTR_LOG_FILE = 21;
  private static final int ATTR_LOG_MAX_SIZE = 22;
  private static final int ATTR_LOG_MAX_AGE = 23;
  private static final int ATTR_LOG_LEVEL = 24;
  private static final int ATTR_TIMEOUT = 25;
  private static final int ATTR_TIMEOUT_PATH = 26;
  private static final int ATTR_USE_CLIENT_IP = 27;
  private static final int ATTR_LOGOUT_URL = 28;
  private static final int ATTR_ADMIN_ENABLE = 29;
  private static final int ATTR_DEFAULT_PROVIDER = 30;
  /**
   * 31 is the last index. NDS_ATTRIBUTES and NDS_PROPERTIES each hold 32 names in this same order,
   * and toString, load and save look up attribute names by these indices, so reordering either
   * array changes which attribute a field maps to.
   */
  private static final int ATTR_PROVIDER_LIST = 31;

  // Bit Mask that corresponds to each individual NDA property
  private static final long MASK_NETWORK_ADDRESS = 0x00000001;
  private static final long MASK_NETWORK_PORT = 0x00000002;
  private static final long MASK_VERSION = 0x00000004;
  private static final long MASK_TYPE = 0x00000008;
  private static final long MASK_CONFIG_PATH = 0x00000010;
  private static final long MASK_XML_STREAM = 0x00000020;
  private static final long MASK_TEMPLATES_PATH = 0x00000040;
  private static final long MASK_TEMPLATES_LANGUAGE = 0x00000080;
  private static final long MASK_TEMPLATES_CACHE = 0x00000100;
  private static final long MASK_TEMPLATES_CACHE_SIZE = 0x00000200;
  private static final long MASK_TEMPLATES_JAVA_PKG = 0x00000400;
  private static final long MASK_TEMPLATES_IMAGES_URL = 0x00000800;
  private static final long MASK_TEMPLATES_APPLETS_URL = 0x00001000;
  private static final long MASK_TEMPLATES_INTERFACE = 0x00002000;
  private static final long MASK_HELP_URL = 0x00004000;
  private static final long MASK_FILE_UPLOAD_PATH = 0x00008000;
  private static final long MASK_DEFAULT_LANGUAGE = 0x00010000;
  private static final long MASK_LOG_PATH = 0x00020000;
  private static final long MASK_LOG_LANGUAGE = 0x00040000;
  private static final long MASK_LOG_TIMESTAMP = 0x00080000;
  private static final long MASK_LOG_CONSOLE = 0x00100000;
  private static final long MASK_LOG_FILE = 0x00200000;
  private static final long MASK_LOG_MAX_SIZE = 0x00400000;
  private static final long MASK_LOG_MAX_AGE = 0x00800000;
  /**
   * Each mask is 1 shifted left by the matching ATTR index; ATTR_LOG_LEVEL is 24, so its mask is 1
   * << 24 = 0x01000000. Keep the index and the mask in step when adding a property.
   */
  private static final long MASK_LOG_LEVEL = 0x01000000;
  private static final long MASK_TIMEOUT = 0x02000000;
  private static final long MASK_TIMEOUT_PATH = 0x04000000;
  private static final long MASK_USE_CLIENT_IP = 0x08000000;
  private static final long MASK_LOGOUT_URL = 0x10000000;
  private static final long MASK_ADMIN_ENABLE = 0x20000000;
  private static final long MASK_DEFAULT_PROVIDER = 0x40000000;
  /**
   * Written as an int literal, 0x80000000 is negative, so widening it to long sign-extends it and
   * this mask also sets bits 32 to 63 of the dirty word. The tests in save only check for overlap
   * with each mask, so they still work, but any mask added above bit 31 would overlap this one.
   */
  private static final long MASK_PROVIDER_LIST = 0x80000000;

  // A bit mask used to track all items in the class that have potentially been modified and are
  // waiting to be saved back to the NDS server.
  private long m_lDirtyBits = 0;

  // ==========================================================================
  // NOTE: NDS attribute names defined for reading and writing to for NDA objects
  // ==========================================================================
  private static final String[] NDS_ATTRIBUTES = {"Network Address", "NDA: Port",
  "ndaVersion", "ndaApplicationType", "ndaConfigFilePath", "ndaXMLStream",
  "ndaTemplatesPath", "ndaTemplatesLanguage", "ndaTemplatesCacheEnable",
  "ndaTemplatesCacheSize", "ndaTemplatesJavaPackage", "ndaTemplatesImagesURL",
  "ndaTemplatesAppletsURL", "ndaTemplatesUserInterface", "ndaHelpURL",
  "ndaFileUploadPath", "ndaDefaultLanguage", "ndaLogPath", "ndaLogLanguage",
  "ndaLogTimestampFormat", "ndaLogConsoleEnabled",
  "ndaLogFileEnabled", "ndaLogMaxSize", "ndaLogMaxAge", "ndaLogLevel",
  "ndaTimeout", "ndaSecurityTimeoutPath", "ndaUseClientIP", "ndaLogoutURL",
  "ndaAdminAccessEnable", "ndaDefaultProvider", "ndaProviderList"};

  // ==========================================================================
  // NOTE: Property names corresponding to each entry of NDS_ATTRIBUTES
  // ==========================================================================
  private static final String[] NDS_PROPERTIES = {"Network Address", "NDA: Port",
  "version", "ndaApplicationType", "ndaConfigFilePath", "ndaXMLStream",
  "Templates.path", "ndaTemplatesLanguage", "Templates.Cache.enable",
  "Templates.Cache.size", "Templates.Java.package", "Templates.Images.url",
  "Templates.Applets.url", "Templates.interface", "Help.url",
  "File.Upload.path", "Language.default", "Log.path", "Log.language",
  "Log.timeStamp", "Log.Console.enable",
  "Log.enable", "Log.maxSize", "Log.maxAge", "Log.level",
  "Security.timeout", "Security.Timeout.path", "Security.UseClientIP.enable",
  "Logout.url", "Admin.enable", "Provider.default", "ndaProviderList"};

  /**
   * Data storage for the Network Address.
   */
  String m_ndaNetworkAddress = null;

  /**
   * Data storage for the Network Port.
   */
  String m_ndaPort = null;

  /**
   * Data storage for the Version with which this application object was
   * installed.
   */
  String m_ndaVersion = null;

  /**
   * Data storage for the type of NDA application object.
   */
  String m_ndaApplicationType = null;

  /**
   * Data storage for the NDA configuration file path.
   */
  String m_ndaConfigFilePath = null;

  /**
   * Data storage for the NDA template path.
   */
  String m_ndaTemplatesPath = null;

  /**
   * Data storage for the NDA template language code.
   */
  String m_ndaTemplatesLanguage = null;

  /**
   * Data storage for the NDA template caching enabled flag.
   */
  boolean m_ndaTemplatesCacheEnable = true;

  /**
   * Data storage for the NDA template Java package name.
   */
  String m_ndaTemplatesJavaPackage = null;

  /**
   * Data storage for the NDA template cache size.
   */
  long m_ndaTemplatesCacheSize = 500;

  /**
   * Data storage for the NDA templates images path.
   */
  String m_ndaTemplatesImagesUrl = null;

  /**
   * Data storage for the NDA templates applets path.
   */
  String m_ndaTemplatesAppletsUrl = null;

  /**
   * Data storage for the NDA templates user interface.
   */
  String m_ndaTemplatesUserInterface = null;

  /**
   * Data storage for the NDA Help URL.
   */
  String m_ndaHelpUrl = null;

  /**
   * Data storage for the NDA file upload path.
   */
  String m_ndaFileUploadPath = null;

  /**
   * Data storage for the NDA default language code.
   */
  String m_ndaDefaultLanguage = null;

  /**
   * Data storage for the NDA log file path.
   */
  String m_ndaLogPath = null;

  /**
   * Data storage for the NDA log language code.
   */
  String m_ndaLogLanguage = null;

  /**
   * Data storage for the NDA log timestamp format.
   */
  String m_ndaLogTimestampFormat = null;

  /**
   * Data storage for the NDA log console enabled flag.
   */
  boolean m_ndaLogConsoleEnabled = false;

  /**
   * Data storage for the NDA log file enabled flag.
   */
  boolean m_ndaLogFileEnabled = true;

  /**
   * Data storage for the NDA log maximum size.
   */
  long m_ndaLogMaxSize = 1024;

  /**
   * Data storage for the NDA log maximum age.
   */
  long m_ndaLogMaxAge = 7;

  /**
   * Data storage for the NDA log level.
   */
  String m_ndaLogLevel = "Normal";

  /**
   * Data storage for the NDA timeout value.
   */
  long m_ndaTimeout = 20;

  /**
   * Data storage for the NDA security timeout path.
   */
  String m_ndaSecurityTimeoutPath = null;

  /**
   * Data storage for the NDA use client IP flag.
   */
  boolean m_ndaUseClientIP = true;

  /**
   * Data storage for the NDA Logout URL.
   */
  String m_ndaLogoutUrl = null;

  /**
   * Data storage for the NDA Application Configuration XML stream.
   */
  String m_ndaXMLStream = null;

  /**
   * Data storage for the NDA Configuration XML string.
   */
  String m_ndaXMLString = null;

  /**
   * Data storage for the NDA Admin enabled flag.
   */
  boolean m_ndaAdminAccessEnable = false;

  /**
   * Data storage for the NDA Default Provider
   */
  String m_ndaDefaultProvider = null;

  /**
   * Data storage for the NDA List of provider names.
   */
  Vector m_ndaProviderList = null;

  /**
   * Sets a dirty bit.
   * @param lValue Dirty Flag value that specifies which field is dirty (updated).
   */
  protected void setDirtyBits(long lValue) {
    // Bits only accumulate here; each setter ORs in its single mask, and only clearDirtyBits
    // resets them.
    m_lDirtyBits |= lValue;
  }

  /**
   * Returns the current set of dirty bits.  A non-zero value means there are
   * currently modified and unsaved values specific to the class.
   * @return m_lDirtyBits Current value of Dirty Flags
   */
  public long getDirtyBits() {
    // After load, or after a save that got past its early return, this is 0 because both end with
    // the dirty bits cleared.
    return m_lDirtyBits;
  }

  /**
   * Clears all current dirty bits.
   */
  protected void clearDirtyBits() {
    // Only load calls this, after all of its setters have run. Calling it earlier would leave
    // every freshly loaded field marked dirty.
    m_lDirtyBits = 0;
  }

  /**
   * Sets the Network Address property.
   */
  public void setNetworkAddress(String ndaAddress) {
    // Like every setter below, this marks its field dirty without comparing against the old value,
    // and accepts null.
    setDirtyBits(MASK_NETWORK_ADDRESS);
    m_ndaNetworkAddress = ndaAddress;
  }

  /**
   * Returns the Network Address property.
   */
  public String getNetworkAddress() {
    return m_ndaNetworkAddress;
  }

  /**
   * Sets the Network Port property.
   */
  public void setNetworkPort(String ndaPort) {
    setDirtyBits(MASK_NETWORK_PORT);
    m_ndaPort = ndaPort;
  }

  /**
   * Returns the Network Port property.
   */
  public String getNetworkPort() {
    return m_ndaPort;
  }

  /**
   * Sets the NDA Version property.
   */
  public void setVersion(String ndaVersion) {
    setDirtyBits(MASK_VERSION);
    m_ndaVersion = ndaVersion;
  }

  /**
   * Returns the NDA Version property.
   */
  public String getVersion() {
    return m_ndaVersion;
  }

  /**
   * Sets the NDA Application Type property.
   */
  public void setType(String ndaApplicationType) {
    setDirtyBits(MASK_TYPE);
    m_ndaApplicationType = ndaApplicationType;
  }

  /**
   * Returns the NDA Application Type property.
   */
  public String getType() {
    return m_ndaApplicationType;
  }

  /**
   * Sets the NDA Config File Path property.
   */
  public void setConfigFile(String ndaConfigFilePath) {
    setDirtyBits(MASK_CONFIG_PATH);
    m_ndaConfigFilePath = ndaConfigFilePath;
  }

  /**
   * Returns the NDA Config File Path property.
   */
  public String getConfigFile() {
    return m_ndaConfigFilePath;
  }

  /**
   * Sets the NDA XML Stream property.
   */
  public void setXML(String ndaXMLStream) {
    setDirtyBits(MASK_XML_STREAM);
    m_ndaXMLStream = ndaXMLStream;
  }

  /**
   * Returns the NDA XML Stream property.
   */
  public String getXML() {
    return m_ndaXMLStream;
  }

  /**
   * Sets the NDA Templates Path property.
   */
  public void setTemplatesPath(String ndaTemplatesPath) {
    setDirtyBits(MASK_TEMPLATES_PATH);
    m_ndaTemplatesPath = ndaTemplatesPath;
  }

  /**
   * Returns the NDA Templates Path property.
   */
  public String getTemplatesPath() {
    return m_ndaTemplatesPath;
  }

  /**
   * Sets the NDA Templates Language property.
   */
  public void setTemplatesLanguage(String ndaTemplatesLanguage) {
    setDirtyBits(MASK_TEMPLATES_LANGUAGE);
    m_ndaTemplatesLanguage = ndaTemplatesLanguage;
  }

  /**
   * Returns the NDA Templates Language property.
   */
  public String getTemplatesLanguage() {
    return m_ndaTemplatesLanguage;
  }

  /**
   * Sets the NDA Template Caching enabled.
   */
  public void setTemplatesCacheEnable(boolean ndaTemplatesCacheEnable) {
    setDirtyBits(MASK_TEMPLATES_CACHE);
    m_ndaTemplatesCacheEnable = ndaTemplatesCacheEnable;
  }

  /**
   * Returns true if Template Caching is enabled.
   */
  public boolean getTemplatesCacheEnable() {
    return m_ndaTemplatesCacheEnable;
  }

  /**
   * Sets the NDA Template Cache Size.
   */
  public void setTemplatesCacheSize(long ndaTemplatesCacheSize) {
    setDirtyBits(MASK_TEMPLATES_CACHE_SIZE);
    m_ndaTemplatesCacheSize = ndaTemplatesCacheSize;
  }

  /**
   * Returns the NDA Template Cache Size.
   */
  public long getTemplatesCacheSize() {
    return m_ndaTemplatesCacheSize;
  }

  /**
   * Sets the NDA Templates Java Package.
   */
  public void setTemplatesJavaPackage(String ndaTemplatesJavaPackage) {
    setDirtyBits(MASK_TEMPLATES_JAVA_PKG);
    m_ndaTemplatesJavaPackage = ndaTemplatesJavaPackage;
  }

  /**
   * Returns the NDA Templates Java Package.
   */
  public String getTemplatesJavaPackage() {
    return m_ndaTemplatesJavaPackage;
  }

  /**
   * Sets the NDA Templates Image URL.
   */
  public void setTemplatesImagesUrl(String ndaTemplatesImagesUrl) {
    setDirtyBits(MASK_TEMPLATES_IMAGES_URL);
    m_ndaTemplatesImagesUrl = ndaTemplatesImagesUrl;
  }

  /**
   * Returns the NDA Templates Image URL.
   */
  public String getTemplatesImagesUrl() {
    return m_ndaTemplatesImagesUrl;
  }

  /**
   * Sets the NDA Templates Applet URL.
   */
  public void setTemplatesAppletsUrl(String ndaTemplatesAppletsUrl) {
    setDirtyBits(MASK_TEMPLATES_APPLETS_URL);
    m_ndaTemplatesAppletsUrl = ndaTemplatesAppletsUrl;
  }

  /**
   * Returns the NDA Templates Applet URL.
   */
  public String getTemplatesAppletsUrl() {
    return m_ndaTemplatesAppletsUrl;
  }

  /**
   * Sets the NDA Templates Interface.
   */
  public void setTemplatesInterface(String ndaTemplatesUserInterface) {
    setDirtyBits(MASK_TEMPLATES_INTERFACE);
    m_ndaTemplatesUserInterface = ndaTemplatesUserInterface;
  }

  /**
   * Returns the NDA Templates Interface.
   */
  public String getTemplatesInterface() {
    return m_ndaTemplatesUserInterface;
  }

  /**
   * Sets the NDA Help URL.
   */
  public void setHelpUrl(String ndaHelpUrl) {
    setDirtyBits(MASK_HELP_URL);
    m_ndaHelpUrl = ndaHelpUrl;
  }

  /**
   * Gets the NDA Help URL.
   */
  public String getHelpUrl() {
    return m_ndaHelpUrl;
  }

  /**
   * Sets the NDA File Upload Path.
   */
  public void setFileUploadPath(String ndaFileUploadPath) {
    setDirtyBits(MASK_FILE_UPLOAD_PATH);
    m_ndaFileUploadPath = ndaFileUploadPath;
  }

  /**
   * Gets the NDA File Upload Path.
   */
  public String getFileUploadPath() {
    return m_ndaFileUploadPath;
  }

  /**
   * Sets the NDA Default Language Code.
   */
  public void setDefaultLanguage(String ndaDefaultLanguage) {
    setDirtyBits(MASK_DEFAULT_LANGUAGE);
    m_ndaDefaultLanguage = ndaDefaultLanguage;
  }

  /**
   * Gets the NDA Default Language Code.
   */
  public String getDefaultLanguage() {
    return m_ndaDefaultLanguage;
  }

  /**
   * Sets the NDA Log Path.
   */
  public void setLogPath(String ndaLogPath) {
    setDirtyBits(MASK_LOG_PATH);
    m_ndaLogPath = ndaLogPath;
  }

  /**
   * Gets the NDA Log Path.
   */
  public String getLogPath() {
    return m_ndaLogPath;
  }

  /**
   * Sets the NDA Log Language Code.
   */
  public void setLogLanguage(String ndaLogLanguage) {
    setDirtyBits(MASK_LOG_LANGUAGE);
    m_ndaLogLanguage = ndaLogLanguage;
  }

  /**
   * Gets the NDA Log Language Code.
   */
  public String getLogLanguage() {
    return m_ndaLogLanguage;
  }

  /**
   * Sets the NDA Log Timestamp Format
   */
  public void setLogTimeFormat(String ndaLogTimestampFormat) {
    setDirtyBits(MASK_LOG_TIMESTAMP);
    m_ndaLogTimestampFormat = ndaLogTimestampFormat;
  }

  /**
   * Gets the NDA Log Timestamp format
   */
  public String getLogTimeFormat() {
    return m_ndaLogTimestampFormat;
  }

  /**
   * Sets the NDA Console logging enable flag
   */
  public void setLogConsoleEnable(boolean ndaLogConsoleEnabled) {
    setDirtyBits(MASK_LOG_CONSOLE);
    m_ndaLogConsoleEnabled = ndaLogConsoleEnabled;
  }

  /**
   * Gets the NDA Console logging enable flag
   */
  public boolean getLogConsoleEnable() {
    return m_ndaLogConsoleEnabled;
  }

  /**
   * Sets the NDA File logging enable flag
   */
  public void setLogFileEnable(boolean ndaLogFileEnabled) {
    setDirtyBits(MASK_LOG_FILE);
    m_ndaLogFileEnabled = ndaLogFileEnabled;
  }

  /**
   * Gets the NDA File logging enable flag
   */
  public boolean getLogFileEnable() {
    return m_ndaLogFileEnabled;
  }

  /**
   * Sets the NDA Log Maximum Size
   */
  public void setLogMaxSize(long ndaLogMaxSize) {
    setDirtyBits(MASK_LOG_MAX_SIZE);
    m_ndaLogMaxSize = ndaLogMaxSize;
  }

  /**
   * Gets the NDA Log Maximum Size
   */
  public long getLogMaxSize() {
    return m_ndaLogMaxSize;
  }

  /**
   * Sets the NDA Log Maximum Age
   */
  public void setLogMaxAge(long ndaLogMaxAge) {
    setDirtyBits(MASK_LOG_MAX_AGE);
    m_ndaLogMaxAge = ndaLogMaxAge;
  }

  /**
   * Gets the NDA Log Maximum Age
   */
  public long getLogMaxAge() {
    return m_ndaLogMaxAge;
  }

  /**
   * Sets the NDA Log Level
   */
  public void setLogLevel(String ndaLogLevel) {
    setDirtyBits(MASK_LOG_LEVEL);
    m_ndaLogLevel = ndaLogLevel;
  }

  /**
   * Gets the NDA Log Level
   */
  public String getLogLevel() {
    return m_ndaLogLevel;
  }

  /**
   * Sets the NDA Timeout value
   */
  public void setTimeout(long ndaTimeout) {
    setDirtyBits(MASK_TIMEOUT);
    m_ndaTimeout = ndaTimeout;
  }

  /**
   * Gets the NDA Timeout value
   */
  public long getTimeout() {
    return m_ndaTimeout;
  }

  /**
   * Sets the NDA Timeout Path
   */
  public void setTimeoutPath(String ndaSecurityTimeoutPath) {
    setDirtyBits(MASK_TIMEOUT_PATH);
    m_ndaSecurityTimeoutPath = ndaSecurityTimeoutPath;
  }

  /**
   * Gets the NDA Timeout Path
   */
  public String getTimeoutPath() {
    return m_ndaSecurityTimeoutPath;
  }

  /**
   * Sets the NDA Use Client IP enable flag
   */
  public void setUseClientIP(boolean ndaUseClientIP) {
    setDirtyBits(MASK_USE_CLIENT_IP);
    m_ndaUseClientIP = ndaUseClientIP;
  }

  /**
   * Gets the NDA Use Client IP enable flag
   */
  public boolean getUseClientIP() {
    return m_ndaUseClientIP;
  }

  /**
   * Sets the NDA Logout Url
   */
  public void setLogoutUrl(String ndaLogoutUrl) {
    setDirtyBits(MASK_LOGOUT_URL);
    m_ndaLogoutUrl = ndaLogoutUrl;
  }

  /**
   * Gets the NDA Logout Url
   */
  public String getLogoutUrl() {
    return m_ndaLogoutUrl;
  }

  /**
   * Sets the NDA Admin Enable flag
   */
  public void setAdminEnable(boolean ndaAdminAccessEnable) {
    setDirtyBits(MASK_ADMIN_ENABLE);
    m_ndaAdminAccessEnable = ndaAdminAccessEnable;
  }

  /**
   * Gets the NDA Admin Enable flag
   */
  public boolean getAdminEnable() {
    return m_ndaAdminAccessEnable;
  }

  /**
   * Sets the NDA Default Provider name
   */
  public void setDefaultProvider(String ndaDefaultProvider) {
    setDirtyBits(MASK_DEFAULT_PROVIDER);
    m_ndaDefaultProvider = ndaDefaultProvider;
  }

  /**
   * Gets the NDA Default Provider name
   */
  public String getDefaultProvider() {
    return m_ndaDefaultProvider;
  }

  /**
   * Sets the NDA Provider List
   */
  public void setProviderList(Vector ndaProviderList) {
    // The caller's Vector is stored as given and getProviderList hands back that same Vector.
    // Editing it in place does not mark the list dirty, so call this method again to have save
    // write it.
    setDirtyBits(MASK_PROVIDER_LIST);
    m_ndaProviderList = ndaProviderList;
  }

  /**
   * Gets the NDA Provider List
   */
  public Vector getProviderList() {
    return m_ndaProviderList;
  }

  /**
   * Returns a Properties object for this object.
   *
   * @return An empty properties object
   */
  public Properties toProperties() {
    // Always returns a new empty Properties; no field is copied into it.
    return new Properties();
  }

  /**
   * toString() method displays the information for this object.
   *
   * @return A formatted String of object information
   */
  public String toString() {
    // 512 is only the starting capacity and the buffer grows as needed. Null fields appear as the
    // text "null", and each label is the NDS attribute name rather than the property name.
    StringBuffer sb = new StringBuffer(512);

    sb.append("-- ndaWebAccessApplication String --");

    // --- Property Values ---
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_NETWORK_ADDRESS] + ":").append(
        getNetworkAddress());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_NETWORK_PORT] + ":").append(
        getNetworkPort());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_VERSION] + ":").append(getVersion());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TYPE] + ":").append(getType());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_CONFIG_PATH] + ":").append(
        getConfigFile());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_XML_STREAM] + ":")
        .append(getXML());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_PATH] + ":").append(
        getTemplatesPath());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_LANGUAGE] + ":").append(
        getTemplatesLanguage());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE] + ":").append(
        getTemplatesCacheEnable());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE_SIZE] + ":").append(
        getTemplatesCacheSize());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_JAVA_PKG] + ":").append(
        getTemplatesJavaPackage());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_IMAGES_URL] + ":").append(
        getTemplatesImagesUrl());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_APPLETS_URL] + ":").append(
        getTemplatesAppletsUrl());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TEMPLATES_INTERFACE] + ":").append(
        getTemplatesInterface());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_HELP_URL] + ":").append(
        getHelpUrl());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_FILE_UPLOAD_PATH] + ":").append(
        getFileUploadPath());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_DEFAULT_LANGUAGE] + ":").append(
        getDefaultLanguage());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_PATH] + ":").append(getLogPath());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_LANGUAGE] + ":").append(
        getLogLanguage());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_TIMESTAMP] + ":").append(
        getLogTimeFormat());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_CONSOLE] + ":").append(
        getLogConsoleEnable());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_FILE] + ":").append(
        getLogFileEnable());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_MAX_SIZE] + ":").append(
        getLogMaxSize());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_MAX_AGE] + ":").append(
        getLogMaxAge());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOG_LEVEL] + ":").append(
        getLogLevel());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TIMEOUT] + ":").append(getTimeout());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_TIMEOUT_PATH] + ":").append(
        getTimeoutPath());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_USE_CLIENT_IP] + ":").append(
        getUseClientIP());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_LOGOUT_URL] + ":").append(
        getLogoutUrl());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_ADMIN_ENABLE] + ":").append(
        getAdminEnable());
    sb.append("\n" + NDS_ATTRIBUTES[ATTR_DEFAULT_PROVIDER] + ":").append(
        getDefaultProvider());
    Vector ndaProviderList = getProviderList();
    if (ndaProviderList != null) {
      for (int i = 0; i < ndaProviderList.size(); i++) {
        // Each element is cast to String, so a Vector holding any other type throws
        // ClassCastException here. One ndaProviderList line is written per entry, and none at all
        // when the list is null or empty.
        String strProvider = (String)ndaProviderList.elementAt(i);
        sb.append("\n" + NDS_ATTRIBUTES[ATTR_PROVIDER_LIST] + ":").append(
            strProvider);
      }
    }

    return sb.toString();
  }

  /**
   * Loads from an NDS object.  Every field is read from the given NDS
   * object and the dirty bits are cleared afterwards.
   *
   * @return true upon success
   */
  public boolean load(NSObject userObject) {

    // --- Create objects
    String ndsValue = null;
    // Every field below goes through its setter and is overwritten, so the initial values in the
    // field declarations only last until the first load. Each setter also sets a dirty bit, and
    // those bits are wiped at the end; the clearing must come after the last setter or save would
    // write back everything just read.
    NDSNegotiator negotiator = new NDSNegotiator();

    // --- Property values
    setNetworkAddress(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_NETWORK_ADDRESS]));
    setNetworkPort(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_NETWORK_PORT]));
    setVersion(
        negotiator.getAttribute(userObject, NDS_ATTRIBUTES[ATTR_VERSION]));
    setType(negotiator.getAttribute(userObject, NDS_ATTRIBUTES[ATTR_TYPE]));
    setConfigFile(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_CONFIG_PATH]));
    setXML(negotiator.getAttribute(userObject,
            NDS_ATTRIBUTES[ATTR_XML_STREAM]));
    setTemplatesPath(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_PATH]));
    setTemplatesLanguage(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_LANGUAGE]));
    // new Boolean(String) is true only for the text "true" in any letter case; null or any other
    // text gives false. So a missing cache flag loads as false, not as the field's initial true,
    // and the same rule applies to the console, file, client IP and admin flags below.
    setTemplatesCacheEnable(new Boolean(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE])).booleanValue());
    try {
      setTemplatesCacheSize(new Long(negotiator.getAttribute(userObject,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE_SIZE])).longValue());
    } catch (Exception ex) {
      // new Long throws NumberFormatException for null or non-numeric text, including "12.5" or "
      // 20". The value then becomes 0, not the initial 500, and log size, log age and timeout
      // below fall back to 0 the same way instead of 1024, 7 and 20.
      setTemplatesCacheSize(0);
    }
    setTemplatesJavaPackage(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_JAVA_PKG]));
    setTemplatesImagesUrl(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_IMAGES_URL]));
    setTemplatesAppletsUrl(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_APPLETS_URL]));
    setTemplatesInterface(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TEMPLATES_INTERFACE]));
    setHelpUrl(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_HELP_URL]));
    setFileUploadPath(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_FILE_UPLOAD_PATH]));
    setDefaultLanguage(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_DEFAULT_LANGUAGE]));
    setLogPath(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_PATH]));
    setLogLanguage(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_LANGUAGE]));
    setLogTimeFormat(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_TIMESTAMP]));
    setLogConsoleEnable(new Boolean(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_CONSOLE])).booleanValue());
    setLogFileEnable(new Boolean(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_FILE])).booleanValue());
    try {
      setLogMaxSize(new Long(negotiator.getAttribute(userObject,
          NDS_ATTRIBUTES[ATTR_LOG_MAX_SIZE])).longValue());
    } catch (Exception ex) {
      setLogMaxSize(0);
    }
    try {
      setLogMaxAge(new Long(negotiator.getAttribute(userObject,
          NDS_ATTRIBUTES[ATTR_LOG_MAX_AGE])).longValue());
    } catch (Exception ex) {
      setLogMaxAge(0);
    }
    setLogLevel(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOG_LEVEL]));
    try {
      setTimeout(new Long(negotiator.getAttribute(userObject,
          NDS_ATTRIBUTES[ATTR_TIMEOUT])).longValue());
    } catch (Exception ex) {
      setTimeout(0);
    }
    setTimeoutPath(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_TIMEOUT_PATH]));
    setUseClientIP(new Boolean(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_USE_CLIENT_IP])).booleanValue());
    setLogoutUrl(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_LOGOUT_URL]));
    setAdminEnable(new Boolean(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_ADMIN_ENABLE])).booleanValue());
    setDefaultProvider(negotiator.getAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_DEFAULT_PROVIDER]));
    // The provider list is the only multi-valued attribute, and the Vector the negotiator returns
    // is stored as is.
    setProviderList(negotiator.getMultiValuedAttribute(userObject,
        NDS_ATTRIBUTES[ATTR_PROVIDER_LIST]));

    // --- Clear all dirty bits
    clearDirtyBits();

    // Always returns true. Parse failures are absorbed above, and no result from the negotiator is
    // checked.
    return true;
  }

  /**
   * Save.  Compare each field to see if the fields is dirty so it knows
   * to save it or not.
   *
   * @return true upon success
   */
  public boolean save(NSObject ldapEntry) {
    long dirtyBits = getDirtyBits();
    // When no setter has run since the last load, nothing is written, update is never called and
    // no reload happens.
    if (dirtyBits == 0) {
      // --- Nothing to save if no dirty bits are set
      return true;
    }

    // --- Set the dirty NDA attributes
    NDSNegotiator negotiator = new NDSNegotiator();
    // Each block writes one attribute only when its bit is set, so attributes not touched since
    // the last load are left alone on the entry. A setter call that stores the same value still
    // counts as a change and is rewritten.
    if ((dirtyBits & MASK_NETWORK_ADDRESS) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_NETWORK_ADDRESS],
          getNetworkAddress());
    }
    if ((dirtyBits & MASK_NETWORK_PORT) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_NETWORK_PORT],
          getNetworkPort());
    }
    if ((dirtyBits & MASK_VERSION) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_VERSION],
          getVersion());
    }
    if ((dirtyBits & MASK_TYPE) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_TYPE],
          getType());
    }
    if ((dirtyBits & MASK_CONFIG_PATH) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_CONFIG_PATH],
          getConfigFile());
    }
    if ((dirtyBits & MASK_XML_STREAM) != 0) {
      /*
       * should the dirty bit for this be broken up to include individual
       * sections of the stream?
       */
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_XML_STREAM],
          getXML());
    }
    if ((dirtyBits & MASK_TEMPLATES_PATH) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_TEMPLATES_PATH],
          getTemplatesPath());
    }
    if ((dirtyBits & MASK_TEMPLATES_LANGUAGE) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_LANGUAGE], getTemplatesLanguage());
    }
    if ((dirtyBits & MASK_TEMPLATES_CACHE) != 0) {
      // Flags are stored as "true" or "false", which is the text the Boolean parse in load reads
      // back.
      Boolean value = new Boolean(getTemplatesCacheEnable());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE],
                              value.toString());
    }
    if ((dirtyBits & MASK_TEMPLATES_CACHE_SIZE) != 0) {
      // Numbers are stored as decimal text, for example 500 becomes "500", which new Long in load
      // parses back.
      Long value = new Long(getTemplatesCacheSize());
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_CACHE_SIZE], value.toString());
    }
    if ((dirtyBits & MASK_TEMPLATES_JAVA_PKG) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_JAVA_PKG], getTemplatesJavaPackage());
    }
    if ((dirtyBits & MASK_TEMPLATES_IMAGES_URL) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_IMAGES_URL], getTemplatesImagesUrl());
    }
    if ((dirtyBits & MASK_TEMPLATES_APPLETS_URL) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_APPLETS_URL], getTemplatesAppletsUrl());
    }
    if ((dirtyBits & MASK_TEMPLATES_INTERFACE) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_TEMPLATES_INTERFACE], getTemplatesInterface());
    }
    if ((dirtyBits & MASK_HELP_URL) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_HELP_URL],
          getHelpUrl());
    }
    if ((dirtyBits & MASK_FILE_UPLOAD_PATH) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_FILE_UPLOAD_PATH], getFileUploadPath());
    }
    if ((dirtyBits & MASK_DEFAULT_LANGUAGE) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_DEFAULT_LANGUAGE], getDefaultLanguage());
    }
    if ((dirtyBits & MASK_LOG_PATH) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_PATH],
          getLogPath());
    }
    if ((dirtyBits & MASK_LOG_LANGUAGE) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_LANGUAGE],
          getLogLanguage());
    }
    if ((dirtyBits & MASK_LOG_TIMESTAMP) != 0) {
      negotiator.setAttribute(ldapEntry,
          NDS_ATTRIBUTES[ATTR_LOG_TIMESTAMP], getLogTimeFormat());
    }
    if ((dirtyBits & MASK_LOG_CONSOLE) != 0) {
      Boolean value = new Boolean(getLogConsoleEnable());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_CONSOLE],
                              value.toString());
    }
    if ((dirtyBits & MASK_LOG_FILE) != 0) {
      Boolean value = new Boolean(getLogFileEnable());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_FILE],
                              value.toString());
    }
    if ((dirtyBits & MASK_LOG_MAX_SIZE) != 0) {
      Long value = new Long(getLogMaxSize());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_MAX_SIZE],
                              value.toString());
    }
    if ((dirtyBits & MASK_LOG_MAX_AGE) != 0) {
      Long value = new Long(getLogMaxAge());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_MAX_AGE],
                              value.toString());
    }
    if ((dirtyBits & MASK_LOG_LEVEL) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOG_LEVEL],
                              getLogLevel());
    }
    if ((dirtyBits & MASK_TIMEOUT) != 0) {
      Long value = new Long(getTimeout());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_TIMEOUT],
                              value.toString());
    }
    if ((dirtyBits & MASK_TIMEOUT_PATH) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_TIMEOUT_PATH],
                              getTimeoutPath());
    }
    if ((dirtyBits & MASK_USE_CLIENT_IP) != 0) {
      Boolean value = new Boolean(getUseClientIP());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_USE_CLIENT_IP],
                              value.toString());
    }
    if ((dirtyBits & MASK_LOGOUT_URL) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_LOGOUT_URL],
                              getLogoutUrl());
    }
    if ((dirtyBits & MASK_ADMIN_ENABLE) != 0) {
      Boolean value = new Boolean(getAdminEnable());
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_ADMIN_ENABLE],
                              value.toString());
    }
    if ((dirtyBits & MASK_DEFAULT_PROVIDER) != 0) {
      negotiator.setAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_DEFAULT_PROVIDER],
                              getDefaultProvider());
    }
    // This writes whatever the held Vector contains at this moment, so entries added to it after
    // setProviderList are included. Changes to the Vector alone never set this bit.
    if ((dirtyBits & MASK_PROVIDER_LIST) != 0) {
      negotiator.setMultiValuedAttribute(ldapEntry, NDS_ATTRIBUTES[ATTR_PROVIDER_LIST],
                                         getProviderList());
    }

    // --- Update the NDS object
    boolean bSuccess = negotiator.update(ldapEntry);

    // --- Debugging
    if (!bSuccess) {
      // The dump is taken before the reload that follows, so it shows the values that were meant
      // to be written rather than the ones read back afterwards.
      System.out.println("=================\n" + toString());
    }

    // --- Reload the NDS object fields
    load(ldapEntry);

    // load has already run on the same entry whether or not update succeeded. Every field now
    // holds what the entry reports and the dirty bits are zero, so a second save with no further
    // setter calls writes nothing and returns true straight away.
    return bSuccess;
  }
}
