/*
 * Removes one entry, by alias, from a key store file. It loads the whole store using the inherited
 * file, password and type, deletes the alias in memory and writes the store back over the same
 * file. Only the alias must be set; the other settings come from KeyStoreBasic, which defaults to
 * the runtime's cacerts store.
 */
package com.novell.eguide.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

public class DeleteCertificate extends KeyStoreBasic implements Command
{
  private String alias;

  public DeleteCertificate()
  {
    this(null);
  }

  public DeleteCertificate(String alias)
  {
    super();
    setAlias(alias);
  }

  public DeleteCertificate(
    String alias, File file, String password, String type)
  {
    super(file, password, type);
    setAlias(alias);
  }

  private void deleteCertificate()
    throws CommandException
  {
    KeyStore          keyStore;
    char[]            passwordArray;
    FileInputStream   fileInputStream = null;
    FileOutputStream  fileOutputStream = null;

    try
    {
      // Load the key store.
      fileInputStream = new FileInputStream(file);
      keyStore = KeyStore.getInstance(type);
      passwordArray = password.toCharArray();
      // Loading must finish before the file is opened for output, because FileOutputStream
      // truncates it. The same password array is reused for store below, so the saved file keeps
      // the password it was opened with.
      keyStore.load(fileInputStream, passwordArray);
      // Delete the certificate from the key store.
      keyStore.deleteEntry(alias);
      // Save the key store.
      fileOutputStream = new FileOutputStream(file);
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

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    deleteCertificate();
  }

  public java.lang.String getAlias()
  {
    return alias;
  }

  public boolean isReady()
  {
    return getAlias() != null;
  }

  public void reset()
  {
  }

  public void setAlias(String alias)
  {
    this.alias = alias;
  }
}
