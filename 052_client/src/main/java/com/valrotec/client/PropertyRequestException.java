package com.valrotec.client;

/* an exception library extention called by 
  PropertyManager when it fails to read from a property file
*/
public class PropertyRequestException extends RuntimeException {

  /**
   * This is unchecked, so callers need no throws clause. The constructor is package-private, so
   * only this package can create it.
   */
  PropertyRequestException(String element) {
    super(element);
  }
}
