/*
 * Holds the stylesheet choice data of one xml-stylesheet processing instruction as read-only
 * values set once in the constructor.
 */
package com.novell.xml.util;

/**
 * The pseudo-attributes of one xml-stylesheet processing instruction that choosing a
 * stylesheet uses: href, type and alternate.
 */
public class StylesheetAssociation
{
  /**
   * Only href, type and alternate are stored; the title, media and charset arguments do not change
   * the object.
   */
  public StylesheetAssociation(String href, String type, String title, String media,
                               String charset, boolean alternate)
  {
    this.href = href;
    this.type = type;
    this.alternate = alternate;
  }

  public String getHref() { return href; }
  public String getType() { return type; }
  public boolean isAlternate() { return alternate; }

  private String href;
  private String type;
  private boolean alternate;
}
