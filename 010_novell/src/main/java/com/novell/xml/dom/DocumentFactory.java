package com.novell.xml.dom;

import org.w3c.dom.Document;

/** This factory provides a quick way to instantiate document objects
  * without knowing each implementation specific concrete class.
  */
public final class DocumentFactory
{
  /** Constructs a new, empty <code>DocumentImpl</code> document.
    */
  public static Document newDocument ()
  {
    return DocumentImpl.newDocument();
  }

  /**
   * Private constructor; only the static method is meant to be used.
   */
  private DocumentFactory ()
  {
  }
}
