/*
 * Adds or replaces a trusted-certificate entry under an alias in a key store file, creating the
 * file if it is absent. The store is loaded from the file when it already existed, or started
 * empty otherwise. The entry is then set, and the whole store is written back with the same
 * password. Both alias and certificate must be set before execute.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

public class ImportCertificate extends KeyStoreBasic implements Command {
  private String alias;
  private Certificate certificate;

  public ImportCertificate() {
    this(null, null);
  }

  public ImportCertificate(String alias, Certificate certificate) {
    setAlias(alias);
    setCertificate(certificate);
  }

  public ImportCertificate(String alias, Certificate certificate, File file, String type, String password) {
    super(file, type, password);
    setAlias(alias);
    setCertificate(certificate);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    importCertificate();
  }

  private void importCertificate() throws CommandException {
    FileInputStream in = null;
    FileOutputStream out = null;

    try {
      // Existence is sampled before createNewFile, because afterwards the file always exists and a
      // new empty file cannot be parsed as a key store.
      boolean exists = super.file.exists();
      super.file.createNewFile();

      if (exists)
        in = new FileInputStream(super.file);

      KeyStore ks = KeyStore.getInstance(super.type);
      char[] passwd = super.password.toCharArray();
      // With in still null, KeyStore.load initialises an empty store instead of reading one.
      ks.load(in, passwd);

      // An existing certificate entry under this alias is overwritten; if the alias holds a key
      // entry, KeyStore throws instead.
      ks.setCertificateEntry(alias, certificate);

      out = new FileOutputStream(super.file);
      ks.store(out, passwd);
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
    finally {
      // Ensure that we don't leave file locked
      try {
        in.close();
      }
      catch (Exception exception) {
        // NOP
      }

      try {
        out.close();
      }
      catch (Exception exception) {
        // NOP
      }
    }
  }

  public boolean isReady() {
    return ((getAlias() != null) && (getCertificate() != null));
  }

  public void reset() {
    // NOP, no need to reset state
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public Certificate getCertificate() {
    return certificate;
  }

  public void setCertificate(Certificate certificate) {
    this.certificate = certificate;
  }
}
