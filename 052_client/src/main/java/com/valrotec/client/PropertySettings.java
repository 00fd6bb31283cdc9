package com.valrotec.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;

// wrapper for property file access
class PropertySettings implements BaseConstants {
  // Error strings
  private static final String PROPERTY_FILE_NOT_FOUND = "PropertyManager cannot open input stream as file: {0} or in jar as: {1}.";
  private static final String PROPERTY_BUNDLE_NOT_CREATED = "PropertyManager cannot create property resource bundle from stream: {0}.";

  // PropertyResourceBundle that holds the properties
  public PropertyResourceBundle m_bundle = null;
  private String m_sFileName = null;
  private String m_sJarName = null;

  public Date m_lastTouched = null;

  public PropertySettings(String filename, String path) {

    // filename passed in is the name of the file in the constant jar, for internal handling
    m_sJarName = filename;
    // The suffix is added only when missing, so "msg" becomes "msg.properties" and
    // "msg.properties" is left unchanged.
    if (!m_sJarName.endsWith(".properties"))
      m_sJarName += ".properties";

    // The path prefix applies to the file lookup only. The jar lookup always uses the bare name.
    if (path != null)
      m_sFileName = path + m_sJarName;
    else
      m_sFileName = m_sJarName;

    // first check the real file system, if this is a device that allows the usage
    InputStream stream = null;
    // On a server, a file on disk takes precedence over a jar resource of the same name.
    if (PropertyManager.bServer)
      stream = getFileStream(m_sFileName);

    // now check to see if the name is found in the JAR built in property file
    if (stream == null)
      stream = getJarStream(m_sJarName);

    if (stream != null) {
      try {
        // A read or parse error while building the bundle becomes PropertyRequestException
        // carrying the IOException text.
        m_bundle = new PropertyResourceBundle(stream);
      } catch (IOException e) {
        throw new PropertyRequestException(PropertyManager.replaceParameters(PROPERTY_BUNDLE_NOT_CREATED, e.toString()));
      }
      // The timestamp is set only after a successful load. cleanup(Date) reads it for every cached
      // entry, so it must be non-null.
      m_lastTouched = new Date();
    }
    else
      throw new PropertyRequestException(PropertyManager.replaceParameters(PROPERTY_FILE_NOT_FOUND, m_sFileName, m_sJarName));
  }

  // gets the input stream for the resource in the jar
  public InputStream getJarStream(String filename) {
    InputStream newStream = null;

    // look the name up as a resource
    try {
      // Any failure here returns null, which leaves the constructor to report not found.
      newStream = BaseCommonMethods.getResourceAsStream(filename);
    } catch (Exception e) {}

    return newStream;
  }

  // gets the input stream for the file
  public InputStream getFileStream(String filename) {
    FileInputStream newStream = null;

    // first check to see if the name is a file on the system
    try {
      // A missing or unreadable file gives null, so lookup falls back to the jar.
      newStream = new FileInputStream(filename.replace('\\', File.separatorChar));
    } catch (IOException e) {}

    return newStream;
  }

  // returns the enumerator to the keywords found
  public Enumeration getKeys() {
    // Every access refreshes the timestamp, which postpones removal by cleanup.
    m_lastTouched = new Date();
    return m_bundle.getKeys();
  }

  // gets and returns the object of the keyword passed
  public Object getObject(String key) {
    m_lastTouched = new Date();
    return m_bundle.getObject(key);
  }

  // gets and returns the string form of the keyword passed
  public String getString(String key) {
    m_lastTouched = new Date();
    return m_bundle.getString(key);
  }

  // gets and returns the stringarray of the keyword passed
  public String[] getStringArray(String key) {
    m_lastTouched = new Date();
    return m_bundle.getStringArray(key);
  }

  public String fileName() {
    return m_sFileName;
  }

  public String jarName() {
    return m_sJarName;
  }
}
