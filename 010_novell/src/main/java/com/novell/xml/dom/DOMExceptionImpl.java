/*
 * DOMException whose message falls back to the name of its code when none is given. describe looks
 * the name up in a table whose positions match the DOM code values.
 */
package com.novell.xml.dom;

import org.w3c.dom.DOMException;

/**
 * DOMException of this DOM; a null message is replaced by the name of the code.
 */
public class DOMExceptionImpl extends DOMException
{
  public DOMExceptionImpl(short code, String message)
  {
    super(code, message != null ? message : describe(code));
  }

  private static String describe(short code)
  {
    String[] names = {"", "INDEX_SIZE_ERR", "DOMSTRING_SIZE_ERR", "HIERARCHY_REQUEST_ERR",
      "WRONG_DOCUMENT_ERR", "INVALID_CHARACTER_ERR", "NO_DATA_ALLOWED_ERR",
      "NO_MODIFICATION_ALLOWED_ERR", "NOT_FOUND_ERR", "NOT_SUPPORTED_ERR", "INUSE_ATTRIBUTE_ERR",
      "INVALID_STATE_ERR", "SYNTAX_ERR", "INVALID_MODIFICATION_ERR", "NAMESPACE_ERR",
      "INVALID_ACCESS_ERR"};
    // Example: code 8 gives "NOT_FOUND_ERR", while codes 0 and 16 give "DOM error 0" and "DOM
    // error 16", so slot 0 is never read.
    return (code > 0 && code < names.length) ? names[code] : "DOM error " + code;
  }
}
