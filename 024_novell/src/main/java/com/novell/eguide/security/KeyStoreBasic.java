/*
 * Holds the key store file, password and type shared by the certificate commands. The defaults are
 * the runtime's lib/security/cacerts file, the constant password below and KeyStore's default
 * type. Subclasses read the protected fields directly when loading and storing.
 */
package com.novell.eguide.security;

import java.io.File;
import java.security.KeyStore;

public class KeyStoreBasic
{
  private static final String   DEFAULT_TYPE = KeyStore.getDefaultType();
  private static final File     DEFAULT_FILE;
  private static final String   DEFAULT_PASSWORD = "changeit";
  protected String              type;
  protected File                file;
  protected String              password;

  static
  {
    StringBuffer defaultFile = new StringBuffer();

    defaultFile.append(System.getProperty("java.home"));
    defaultFile.append(File.separator);
    defaultFile.append("lib");
    defaultFile.append(File.separator);
    defaultFile.append("security");
    defaultFile.append(File.separator);
    defaultFile.append("cacerts");
    DEFAULT_FILE = new File(new String(defaultFile));
  }

  public KeyStoreBasic()
  {
    this(DEFAULT_FILE, DEFAULT_PASSWORD, DEFAULT_TYPE);
  }

  public KeyStoreBasic(File file, String password, String type)
  {
    super();
    setFile(file);
    setPassword(password);
    setType(type);
  }

  public File getFile()
  {
    return file;
  }

  public String getPassword()
  {
    return password;
  }

  public String getType()
  {
    return type;
  }

  public void setFile(File file)
  {
    this.file = file;
  }

  /**
   * Convenience overload that wraps a path string in a File.
   */
  public void setFile(String file)
  {
    this.file = new File(file);
  }

  public void setPassword(String password)
  {
    // Null becomes an empty string, so subclasses can call password.toCharArray() without a null
    // check.
    if (password == null)
      password = "";
    this.password = password;
  }

  public void setType(String type)
  {
    this.type = type;
  }
}
