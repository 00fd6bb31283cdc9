package com.novell.xml.util;

/**
 * The pseudo-attributes of one xml-stylesheet processing instruction.
 */
public class StylesheetAssociation
{
  public StylesheetAssociation(String href, String type, String title, String media,
                               String charset, boolean alternate)
  {
    this.href = href;
    this.type = type;
    this.title = title;
    this.media = media;
    this.charset = charset;
    this.alternate = alternate;
  }

  public String getHref() { return href; }
  public String getType() { return type; }
  public String getTitle() { return title; }
  public String getMedia() { return media; }
  public String getCharset() { return charset; }
  public boolean isAlternate() { return alternate; }

  private String href;
  private String type;
  private String title;
  private String media;
  private String charset;
  private boolean alternate;
}
