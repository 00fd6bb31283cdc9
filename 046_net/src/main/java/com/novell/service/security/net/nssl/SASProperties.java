/*
 * Holds the process-wide default settings for nssl secure sockets and hands out independent copies
 * of them. The static block builds a single shared instance, fills in built-in values, then reads
 * the nssl.properties file and finally calls loadEnvProps. getDefaults returns a clone, so callers
 * can change their copy without affecting the shared defaults.
 */
package com.novell.service.security.net.nssl;

import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.InputStream;
import java.util.Enumeration;

public class SASProperties extends SecureSocketProperties
{
  /**
   * Assigned only after its own constructor call returns, so that first instance receives null as
   * its superclass default argument.
   */
  private static SASProperties sasDefaultProperties;

  /**
   * Key list given to the superclass constructor for every instance.
   */
  private static String sasKeys[] =
  {
    "nssl.keystore", "nssl.need_client_auth", "nssl.use_client_mode",
    "nssl.trusted_roots", "nssl.trusted_roots.ignore_error"
  };

  static final String SAS_KEYFILE_FORMAT_PROPERTY =
      "nssl.keystore.format";
  static final String SAS_TRUSTED_ROOTS_COMPATIBILITY_PROPERTY =
      "nssl.trusted_roots.ignore_error";
  static final String SAS_TRUSTED_ROOTS_PROPERTY =
      "nssl.trusted_roots";
  public static final String SAS_CLIENT_AUTH_MODE_PROPERTY =
      "nssl.use_client_mode";
  public static final String SAS_NEED_CLIENT_AUTH_PROPERTY =
      "nssl.need_client_auth";
  public static final String SAS_KEY_FILE_PROPERTY =
      "nssl.keystore";
  public static final String SAS_PROPERTY_FILE =
      "nssl.properties";

  private static final boolean DEBUG = false;

static {
  // The file is loaded after initialize, so file entries come after the built-in values, and
  // loadEnvProps runs last.
  sasDefaultProperties = new SASProperties();
  sasDefaultProperties.initialize();

  InputStream propInputStream = null;
  // Any failure, such as a missing file or a null stream, is ignored and the built-in values
  // remain. If load throws, close is skipped.
  try {
    propInputStream = getPropertyFileInputStream(SASProperties.SAS_PROPERTY_FILE);
    sasDefaultProperties.load(propInputStream);
    propInputStream.close();
  } catch (Exception e) {
    // ignore exceptions
  }
  sasDefaultProperties.loadEnvProps();
}

  /**
   * Seeds the four settings: client authentication is off ("false"), and the other three are empty
   * strings.
   */
  private void initialize()
  {
    super.put(SAS_NEED_CLIENT_AUTH_PROPERTY, "false");
    super.put(SAS_CLIENT_AUTH_MODE_PROPERTY, "");
    super.put(SAS_TRUSTED_ROOTS_PROPERTY, "");
    super.put(SAS_TRUSTED_ROOTS_COMPATIBILITY_PROPERTY, "");
  }

  public static final SecureSocketProperties getDefaults()
  {
    // The cast is needed because clone returns Object.
    return (SecureSocketProperties)sasDefaultProperties.clone();
  }

  /**
   * Copies every name returned by propertyNames, with its getProperty value, into a new
   * SASProperties. That new instance is constructed with sasDefaultProperties as its superclass
   * defaults argument.
   */
  public synchronized Object clone()
  {
    SecureSocketProperties clonedProperties =
        new SASProperties();

  // copy the contents
    for (Enumeration e = this.propertyNames();
         e.hasMoreElements();
        ) {
        String current = (String)e.nextElement();
        clonedProperties.put(current, this.getProperty(current));
    }

    return clonedProperties;
  }


  protected SASProperties()
  {
    super(sasKeys, sasDefaultProperties);
  }
}
