/*
 * Base for name tokens such as WildcardNameToken and VariableRefToken. The subclass chooses the
 * token type, and this class stores and prints prefix and local part.
 */
package com.novell.xml.xpath;

/**
 * A token that carries a prefix and a local part.
 */
public class QNameToken extends Token
{
  public QNameToken(int type, String prefix, String localPart)
  {
    super(type);
    // The prefix is normalised so that getPrefix and toString never meet null. The local part is
    // stored as given.
    this.prefix = (prefix == null) ? "" : prefix;
    this.localPart = localPart;
  }

  public String getPrefix() { return prefix; }

  public String getLocalPart() { return localPart; }

  public String toString()
  {
    // Prefix "p" with local part "a" prints "p:a"; an empty prefix prints just "a".
    return (prefix.length() > 0) ? prefix + ":" + localPart : localPart;
  }

  private String prefix;
  private String localPart;
}
