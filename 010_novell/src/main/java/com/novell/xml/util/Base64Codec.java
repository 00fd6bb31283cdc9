/*
 * Static helpers that turn bytes into Base64 characters and back, turning decoder failures into
 * IOException.
 */
package com.novell.xml.util;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 encoding of binary data carried in XML text (RFC 2045 alphabet). Decoding ignores
 * whitespace, as XML content often breaks the text into lines.
 */
public final class Base64Codec
{
   private Base64Codec() {}

   public static char[] encode(byte[] data) {
      // The basic encoder inserts no line breaks, so the whole value comes out on one line; an
      // empty array gives an empty result.
      return Base64.getEncoder().encodeToString(data).toCharArray();
   }

   /**
    * @throws IOException if the text is not Base64
    */
   public static byte[] decode(String text) throws IOException {
      try {
         // Trimming removes leading and trailing whitespace, and the MIME decoder skips line
         // breaks and other characters outside the alphabet within the text.
         return Base64.getMimeDecoder().decode(text.trim());
      }
      catch (IllegalArgumentException e) {
         throw new IOException("Bad Base64 data: " + e.getMessage());
      }
   }
}
