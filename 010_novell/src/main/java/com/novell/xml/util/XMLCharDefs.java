/*
 * Static tests for the XML 1.0 Letter and NameChar character classes, built on
 * java.lang.Character.
 */
package com.novell.xml.util;

/**
 * Character classes of the XML 1.0 grammar (Letter, NameChar), as the JDK's Unicode tables
 * give them.
 */
public final class XMLCharDefs
{
   private XMLCharDefs() {}

   /** Letter: BaseChar or Ideographic. */
   public static boolean isXMLLetter(char c) {
      return Character.isLetter(c);
   }

   /** NameChar: Letter, Digit, '.', '-', '_', ':', CombiningChar or Extender. */
   public static boolean isXMLNameChar(char c) {
      if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':')
         return true;
      // Beyond letters, digits and the four punctuation characters, the three mark categories and
      // two listed characters also count as name characters.
      int type = Character.getType(c);
      return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
         || type == Character.ENCLOSING_MARK || c == '\u00B7' || c == '\u0387';
   }
}
