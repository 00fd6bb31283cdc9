/*
 * Loads a key store file and collects every trusted-certificate entry as an alias and certificate
 * pair, which callers then read through getCertificates. Each execute starts from a fresh list, so
 * results never accumulate across runs.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Vector;

public class ListCertificates extends KeyStoreBasic implements Command {
  /**
   * Holds CertAliasPair objects; reset replaces the Vector rather than clearing it, so an
   * Enumeration handed out earlier still walks the previous results.
   */
  private Vector certAliasPairs = new Vector();

  public ListCertificates() {
    // NOP
  }

  public ListCertificates(File file, String type, String password) {
    super(file, type, password);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    listCertificates();
  }

  public boolean isReady() {
    return true;
  }

  private void listCertificates() throws CommandException {
    FileInputStream in = null;
    reset();

    try {
      in = new FileInputStream(super.file);
      KeyStore ks = KeyStore.getInstance(super.type);
      ks.load(in, super.password.toCharArray());
      for (Enumeration aliases = ks.aliases(); aliases.hasMoreElements();) {
        String alias = (String)aliases.nextElement();
        // Private key entries are skipped; only entries stored as trusted certificates are
        // collected.
        if (ks.isCertificateEntry(alias)) {
          Certificate certificate = ks.getCertificate(alias);
          certAliasPairs.addElement(new CertAliasPair(alias, certificate));
        }
      }
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
    finally {
      // Ensure that we don't leave file locked
      try {
        // in is null if the file could not be opened; the NullPointerException from close is
        // swallowed.
        in.close();
      }
      catch (Exception exception) {
        // NOP
      }
    }
  }

  public Enumeration getCertificates() {
    return certAliasPairs.elements();
  }

  public void reset() {
    certAliasPairs = new Vector();
  }
}
