/*
 * Only a local name for the ecb security pair: the constructor hands the alias and certificate to
 * the superclass unchanged.
 */
package com.novell.eguide.security;

import java.security.cert.Certificate;

/**
 * A trusted certificate of a key store with its alias; the same pair as the
 * security commands of com.novell.ecb.security use.
 */
public class CertAliasPair extends com.novell.ecb.security.CertAliasPair
{
  public CertAliasPair(String alias, Certificate certificate)
  {
    super(alias, certificate);
  }
}
