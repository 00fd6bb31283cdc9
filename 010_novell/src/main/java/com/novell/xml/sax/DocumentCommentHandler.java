/*
 * Extends the SAX1 document handler with a comment callback, which SAXParserImpl's Adapter calls
 * for comments outside the DTD.
 */
package com.novell.xml.sax;

import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

/**
 * A SAX document handler that is also told of comments.
 */
public interface DocumentCommentHandler extends DocumentHandler
{
  void comment(String data) throws SAXException;
}
