/*
 * Adds or replaces a trusted certificate entry in a key store file, creating the file when it is
 * missing. The store is loaded whole, the entry is set under the alias, and the store is written
 * back over the same file with the same password. Alias and certificate must both be set; file,
 * password and type come from KeyStoreBasic.
 */
package com.novell.eguide.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

public class ImportCertificate extends KeyStoreBasic implements Command
{
  private String      alias;
  private Certificate certificate;

  public ImportCertificate()
  {
    this(null, null);
  }

  public ImportCertificate(String alias, Certificate certificate)
  {
    super();
    setAlias(alias);
    setCertificate(certificate);
  }

  public ImportCertificate(
    String alias, Certificate certificate, File file, String password, String type)
  {
    super(file, password, type);
    setAlias(alias);
    setCertificate(certificate);
  }

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    importCertificate();
  }

  public java.lang.String getAlias()
  {
    return alias;
  }

  public java.security.cert.Certificate getCertificate()
  {
    return certificate;
  }

  private void importCertificate()
    throws CommandException
  {
    char[]            passwordArray;
    FileInputStream   fileInputStream = null;
    FileOutputStream  fileOutputStream = null;
    KeyStore          keyStore;

    try
    {
      // Create the key store if it doesn't exist.
      boolean exists = file.exists();

      // Existence is recorded first because this call leaves an empty file behind. An empty file
      // cannot be parsed as a key store, so a new file is loaded through a null stream instead.
      file.createNewFile();
      // Load the key store.
      if (exists)
        fileInputStream = new FileInputStream(file);

      keyStore = KeyStore.getInstance(type);
      passwordArray = password.toCharArray();
      // With a null stream, load builds an empty store, which then receives the single entry. For
      // example, a missing file ends up holding exactly one certificate, under alias.
      keyStore.load(fileInputStream, passwordArray);
      // Add the certificate to the key store.
      keyStore.setCertificateEntry(alias, certificate);
      // Save the key store.
      fileOutputStream = new FileOutputStream(file);
      // The output stream was opened only after load, since opening it truncates the file that
      // load reads.
      keyStore.store(fileOutputStream, passwordArray);
    }
    catch (Exception e)
    {
      throw new CommandException(e.getMessage(), e);
    }
    finally
    {
      try { fileInputStream.close(); } catch (Exception e) { }
      try { fileOutputStream.close(); } catch (Exception e) { }
    }
  }

  public boolean isReady()
  {
    return getAlias() != null && getCertificate() != null;
  }

  public void reset()
  {
  }

  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  public void setCertificate(Certificate certificate)
  {
    this.certificate = certificate;
  }
}
