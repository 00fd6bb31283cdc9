/*
 * Interface for parsing from a URI, byte stream or character stream into a DOM Document. In
 * SAXParserImpl each parse replaces the collected messages, so they must be read before the next
 * parse.
 */
package com.novell.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Vector;
import org.w3c.dom.Document;

/**
 * Parses an XML document into a DOM. Errors are collected, not thrown: after parse, anyErrors
 * tells whether the document had any, and the messages can be read or printed.
 */
public interface XMLParser
{
  Document parse(String uri) throws IOException;
  Document parse(InputStream in) throws IOException;
  Document parse(Reader in);
  /**
   * Gives the system id and base URI for stream and reader parses.
   */
  void setContextURI(String uri);
  boolean anyErrors();
  Vector getErrorMsgs();
  String getErrorMsgString();
  void reportErrorMsgs(PrintStream out);
}
