/*
 * Removes one alias entry from a key store file. The whole store is loaded with the type and
 * password inherited from KeyStoreBasic, the entry is deleted in memory, and the store is written
 * back over the same file with the same password. Only the alias is checked before execute.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

public class DeleteCertificate extends KeyStoreBasic implements Command {
  private String alias;

  public DeleteCertificate() {
    this(null);
  }

  public DeleteCertificate(String alias) {
    setAlias(alias);
  }

  public DeleteCertificate(String alias, File file, String type, String password) {
    super(file, type, password);
    setAlias(alias);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    deleteCertificate();
  }

  private void deleteCertificate() throws CommandException {
    FileInputStream in = null;
    FileOutputStream out = null;

    try {
      in = new FileInputStream(super.file);
      KeyStore ks = KeyStore.getInstance(super.type);
      char[] passwd = super.password.toCharArray();
      ks.load(in, passwd);

      ks.deleteEntry(alias);

      // The output stream is opened only after loading finishes, because opening it truncates the
      // file that was just read.
      out = new FileOutputStream(super.file);
      ks.store(out, passwd);
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
    finally {
      // Ensure that we don't leave file locked
      try {
        // in or out may still be null if an earlier step failed; the resulting
        // NullPointerException is swallowed like any close error.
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
    return (getAlias() != null);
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
}
