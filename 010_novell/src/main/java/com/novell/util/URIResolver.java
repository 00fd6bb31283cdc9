/*
 * Static helper that tries uri as an absolute java.net.URL first and only then resolves it against
 * base. A null uri gives null.
 */
package com.novell.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves a URI reference against a base URI.
 */
public final class URIResolver
{
  private URIResolver() {}

  /**
   * Returns uri made absolute against base; an absolute uri, or one that cannot be resolved,
   * is returned as it is.
   */
  public static String resolveURI(String uri, String base)
  {
    if (uri == null)
      return null;
    try
    {
      return new URL(uri).toString();
    }
    catch (MalformedURLException e)
    {
    }
    if (base == null)
      return uri;
    try
    {
      return new URL(new URL(base), uri).toString();
    }
    catch (MalformedURLException e)
    {
      return uri;
    }
  }
}
