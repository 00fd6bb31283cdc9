/*
 * Implemented by result handlers that build a DOM Document as output.
 */
package com.novell.xsl.result;

import org.w3c.dom.Document;

/**
 * A result handler that builds its result as a DOM document.
 */
public interface DOMResult
{
  Document getDocument();
}
