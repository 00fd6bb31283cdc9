/*
 * Static factory; each call returns a new SAXParserImpl, so parsers share no error state.
 */
package com.novell.xml.parser;

/**
 * Makes the XML parser the project uses.
 */
public final class XMLParserFactory
{
  private XMLParserFactory() {}

  public static XMLParser newParser()
  {
    return new SAXParserImpl();
  }
}
