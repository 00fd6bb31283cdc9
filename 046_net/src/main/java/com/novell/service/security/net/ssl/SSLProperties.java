/*
 * Supplies the settings of the SSL sockets as a chain of defaults. One shared instance is filled
 * once at class load from the built-in values, the ssl.properties file and then loadEnvProps, and
 * every later instance names it as its defaults. getDefaults hands out a private copy, and
 * isClient reads the client-mode flag with a caller-given fallback.
 */
package com.novell.service.security.net.ssl;

import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The properties of the pure Java SSL sockets: built-in values, then the
 * ssl.properties file, then system properties of the same names.
 */
public class SSLProperties extends SecureSocketProperties
{
  private static SSLProperties sslDefaultProperties;

  private static String sslKeys[] =
  {
    "ssl.keystore", "ssl.keystore.password", "ssl.sitekeystore",
    "ssl.sitekeystore.password", "ssl.sitekeystore.readonly",
    "ssl.server.key.alias", "ssl.server.key.password", "ssl.client.gui",
    "ssl.application_interaction", "ssl.allow_overlapping_certs",
    "ssl.cache.high", "ssl.cache.low", "ssl.enable.v2", "ssl.enable.v3",
    "ssl.use_v2hello", "ssl.use_client_mode"
  };

  public static final String SSL_CLIENT_MODE_PROPERTY = "ssl.use_client_mode";
  public static final String SSL_PROPERTY_FILE = "ssl.properties";

static {
  // While this first instance is built, sslDefaultProperties is still null, so the shared instance
  // passes null as its own defaults.
  sslDefaultProperties = new SSLProperties();
  try {
    InputStream propInputStream = getPropertyFileInputStream(SSL_PROPERTY_FILE);
    sslDefaultProperties.load(propInputStream);
    propInputStream.close();
  } catch (Exception e) {
    // no file: the built-in values stay
  }
  // Runs whether or not the file loaded, so these values are applied last.
  sslDefaultProperties.loadEnvProps();
}

  public static final SecureSocketProperties getDefaults()
  {
    // Each caller gets its own copy and can change it without touching the shared defaults.
    return (SecureSocketProperties)sslDefaultProperties.clone();
  }

  /**
   * "true" or "false" in any case; anything else gives the default.
   */
  static boolean parseBooleanProperty(String value, boolean dflt)
  {
    if (value == null)
      return dflt;
    // Example: " TRUE " gives true, "False" gives false, and "yes" or "1" gives dflt.
    if (value.trim().equalsIgnoreCase("true"))
      return true;
    if (value.trim().equalsIgnoreCase("false"))
      return false;
    return dflt;
  }

  /**
   * Whether a socket runs the client side of the handshake; a socket made
   * by a server socket passes false as the default.
   */
  static boolean isClient(Properties p, boolean dflt)
  {
    return p == null ? dflt : parseBooleanProperty(p.getProperty(SSL_CLIENT_MODE_PROPERTY), dflt);
  }

  public synchronized Object clone()
  {
    SecureSocketProperties clonedProperties = new SSLProperties();
    // Each name is copied with the value getProperty returns for it into a new instance, so later
    // changes to the copy don't reach this one.
    for (Enumeration e = this.propertyNames(); e.hasMoreElements(); ) {
        String current = (String)e.nextElement();
        clonedProperties.put(current, this.getProperty(current));
    }
    return clonedProperties;
  }

  protected SSLProperties()
  {
    super(sslKeys, sslDefaultProperties);
  }
}
