/*
 * Reads a key store and collects every trusted-certificate entry as a CertAliasPair, in the order
 * the store lists its aliases. isReady is always true because file, password and type have
 * defaults. Results are read afterwards through getCertificates.
 */
package com.novell.eguide.security;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Vector;

public class ListCertificates
       extends   KeyStoreBasic
       implements Command
{
  /**
   * Never cleared by execute or reset, so running the command twice on the same store lists each
   * entry twice.
   */
  private Vector certAliasPairs = new Vector();

  public ListCertificates()
  {
    super();
  }

  public ListCertificates(File file, String password, String type)
  {
    super(file, password, type);
  }

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    listCertificates();
  }

  public Enumeration getCertificates()
  {
    return certAliasPairs.elements();
  }

  public boolean isReady()
  {
    return true;
  }

  private void listCertificates()
    throws CommandException
  {
    FileInputStream fileInputStream = null;

    try
    {
      // Load the key store.
      fileInputStream = new FileInputStream(file);

      KeyStore keyStore = KeyStore.getInstance(type);

      keyStore.load(fileInputStream, password.toCharArray());
      // Get the certificates from the key store.
      Enumeration aliases = keyStore.aliases();

      while (aliases.hasMoreElements())
      {
        String alias = (String)(aliases.nextElement());

        // Key entries are skipped; only entries that hold a certificate alone are collected.
        if (keyStore.isCertificateEntry(alias))
        {
          Certificate certificate = keyStore.getCertificate(alias);

          certAliasPairs.addElement(new CertAliasPair(alias, certificate));
        }
      }
    }
    catch (Exception e)
    {
      // On failure, the pairs already added stay in the list.
      throw new CommandException(e.getMessage(), e);
    }
    finally
    {
      try { fileInputStream.close(); } catch (Exception e) { }
    }
  }

  public void reset()
  {
  }
}
