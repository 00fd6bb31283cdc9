package com.novell.webaccess.common;

import java.net.URLEncoder;

/**
 * <p>Title: URLCoder</p>
 *
 * <p>Description: Custom class used for converting special characters between
 * their URL format and their original format.</p>
 *
 */
public class URLCoder {

  /** Default constructor. */
  public URLCoder() {
  }

  /**
   * Converts a string to a URL string that can be added to a URL.
   * @param strIn The string to convert.
   * @return Returns the converted string.
   */
  public static String encode( String strIn) {
    // Encode the string
    String encodedStr = URLEncoder.encode(strIn);
    // The one-argument URLEncoder.encode uses the platform default charset and turns spaces into
    // '+'.
    return encodedStr;
  } // end of java.lang.String encode(java.lang.String)

  /**
   * Converts a URL to a string.
   * @param strIn The string to convert.
   * @return Returns the converted string.
   */
  public static String decode( String strIn) {
    // '+' becomes a space, and each %XX becomes one char per byte, with no multi-byte decoding;
    // "a+b%2F" gives "a b/". A '%' with fewer than two chars after it throws
    // StringIndexOutOfBoundsException.
    final int iLen    = strIn.length();
    final StringBuffer sbIn  = new StringBuffer( strIn);
    final StringBuffer sbOut = new StringBuffer( iLen);
    char cCurr;
    char hex1=0, hex2=0;
    final char PERCENT='%';
    final char PLUS='+';
    // Decode the string
    for( int iCurrentIndex=0; iCurrentIndex < iLen; iCurrentIndex++) {
      cCurr = sbIn.charAt( iCurrentIndex);
      if ( cCurr == PLUS) {
        // Change to blank
        sbOut.append( ' ');
      } else if ( cCurr == PERCENT) {
        hex1 = sbIn.charAt( ++iCurrentIndex);
        hex2 = sbIn.charAt( ++iCurrentIndex);
        sbOut.append( (char)(Character.digit( hex1, 16) * 16 + Character.digit( hex2, 16)) );
      } else {
        sbOut.append( cCurr);
      }
    }
    return new String(sbOut);
  } // end of java.lang.String decode(java.lang.String)
} // end of class URLCoder
