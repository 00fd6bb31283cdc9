/*
 * Both values are set once in the constructor and are only readable through getters, so a list of
 * pairs keeps each certificate tied to its alias.
 */
package com.novell.ecb.security;

import java.security.cert.Certificate;

/**
 * A trusted certificate of a key store with the alias it is stored under.
 */
public class CertAliasPair {
  private String alias;
  private Certificate certificate;

  public CertAliasPair(String alias, Certificate certificate) {
    this.alias = alias;
    this.certificate = certificate;
  }

  public String getAlias() {
    return alias;
  }

  public Certificate getCertificate() {
    return certificate;
  }
}
