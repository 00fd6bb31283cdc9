package com.novell.xml.util;

import com.novell.io.CharEncodingException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A collection of static utility methods for working with XML data.
 */
@SuppressWarnings("fallthrough")
public final class XMLUtil {


   public static final String XML_STYLE_SHEET = "xml-stylesheet";
   public static final String DIGITS = "0123456789";

   public static final String HEX_DIGITS = DIGITS + "abcdefABCDEF";

   // cannot be instantiated
   private XMLUtil() {
      // intentionally does nothing
   }

   /**
    * Convert a filename to the equivalent URL.
    * @param filename
    * @return URL
    */
   public static URL filenameToURL(String filename) throws MalformedURLException {
      File file = new File(filename);
      String path;

      path = file.getAbsolutePath();

      // File URLs need forward slashes and a leading slash. A Windows "C:/x" becomes "/C:/x".
      if (File.separatorChar != '/')
         path = path.replace(File.separatorChar, '/');
      if (!path.startsWith("/"))
         path = "/" + path;
      // The trailing slash marks a directory, so relative URLs resolve inside it.
      if (file.isDirectory())
         path = path + "/";
      return new URL("file", "", path);
   }

   /**
    * Escape a string so it can be used as an xml attribute without
    * having to be in quotes.
    */
   public static String escape(String s) {
      return escape(s, Integer.MAX_VALUE);
   }

   /**
    * Escape a string so it can be used as an xml attribute without
    * having to be in quotes.
    */
   public static String escape(String s, int maxLength) {
      if (s == null)
         return "(null)";
      s = toXML(s);
      // maxLength is checked after escaping, so entities count toward it. maxLength under 3 makes
      // substring throw.
      if (s.length() > maxLength) {
         s = s.substring(0, maxLength - 3) + "...";
      }
      return s;
   }

   /**
    * Escape and quote a string so it can be used as an XML attribute
    * value.
    */
   public static String quote(String s) {
      return quote(s, Integer.MAX_VALUE);
   }

   /**
    * Escape and quote a string so it can be used as an XML attribute
    * value.
    */
   public static String quote(String s, int maxLength) {
      if (s == null)
         return "(null)";
      // The quote character is passed as an extra char, but quotes are already turned into &quot;
      // before that check.
      s = toXML(s, "\"");
      // Leaves room for the two quotes. For maxLength 10 the body is cut to 5 characters plus
      // "...", giving 10 in all.
      if (s.length() > maxLength - 2) {
         s = s.substring(0, maxLength - 5) + "...";
      }
      return '\"' + s + '\"';
   }

   /**
    * Normalize whitespace according to XML rules:
    * <pre>
    * All sequences of whitespace, defined by the XML grammar to be
    * of the form (0x20 | 0x9 | 0xD | 0xA)+ , are replaced with
    * a single space. In addition, whitespace at the start or end
    * of the string is removed.
    * </pre>
    * @param data String to normalize
    * @return Normalized string
    */
   public static String normalizeWhitespace(String data) {
      StringBuffer result = new StringBuffer(data.length());
      boolean lastwasspace;
      int i;
      // Skips leading whitespace so the output never starts with a space.
      for (i = 0; i < data.length() && isXMLWhitespace(data.charAt(i)); i++)
         ;
      lastwasspace = false;
      for (; i < data.length(); i++) {
         char ch = data.charAt(i);
         if (isXMLWhitespace(ch)) {
            if (lastwasspace)
               continue;
            ch = ' ';
            lastwasspace = true;
         } else
            lastwasspace = false;
         result.append(ch);
      }
      // At most one trailing space can remain, since runs are collapsed, so dropping one character
      // trims the end.
      if (lastwasspace)
         result.setLength(result.length()-1);
      return result.toString();
   }

   /**
    * Is this string an XML name?
    * @param string String to test
    * @return Whether this string is an XML name
    */
   public static boolean isXMLName(String string) {
      if (string.length() == 0 || !isXMLName(string.charAt(0)))
         return false;
      for (int i = 1; i < string.length(); i++) {
         if (!XMLCharDefs.isXMLNameChar(string.charAt(i)))
            return false;
      }
      return true;
   }

   /**
    * Is this character valid at the first position of an XML name?
    * @param c Char to test
    * @return Whether this character is valid at the first position of a name
    */
   public static boolean isXMLName(char c) {
      return (XMLCharDefs.isXMLLetter(c) || c == '_' || c == ':');
   }

   public static boolean isXMLNameChar(char c) {
      return XMLCharDefs.isXMLNameChar(c);
   }

   /**
    * Is this character valid at the first position of an unqualified XML name?
    * @param c Char to test
    * @return Whether this character is valid at the first position of a name
    */
   public static boolean isNCName(char c){
      return (XMLCharDefs.isXMLLetter(c) || c == '_');
   }

   /**
    * Is this string an unqualified XML name?
    * @param string String to test
    * @return Whether this string is a name
    */
   public static boolean isNCName(String string) {
      if (string.length() == 0)
         return false;
      char c = string.charAt(0);
      if (!isNCName(c))
         return false;
      for (int i = 1; i < string.length(); i++) {
         if ((string.charAt(i) == ':') || !XMLCharDefs.isXMLNameChar(string.charAt(i)))
            return false;
      }
      return true;
   }

   /**
    * Is this character valid inside an unqualified XML name?
    * @param c Char to test
    * @return Whether this character is valid at in a name
    */
   public static boolean isNCNameChar(char c){
      return ((c != ':') && XMLCharDefs.isXMLNameChar(c));
   }

   /**
    * Is this string a qualified XML name?
    * @param string String to test
    * @return Whether this string is a name
    */
   public static boolean isQName(String string) {
      int colon = string.indexOf(':');
      if (colon != -1) {
         if ((colon == 0) || (colon == string.length() -1))
            return false;
         else
            return isNCName(string.substring(0, colon)) &&
                   isNCName(string.substring(colon + 1, string.length()));
      }
      else
         return isNCName(string);
   }

   /**
    * Is this string a PI target?
    *
    * A PI target name is a legal XML name (isXMLName) and is not the
    * string "xml" in any case (so "xml", "Xml", "xMl", etc., but not
    * "xxx" are all disallowed).
    *
    * @param name String to test
    * @return Whether this string is a PI target name (see above)
    */
   public static boolean isPITarget(String name) {
      return isXMLName(name) && !name.equalsIgnoreCase("xml");
   }

   public static boolean isXMLWhitespace(String string) {
      for (int i = 0; i < string.length(); i++) {
         if (!isXMLWhitespace(string.charAt(i)))
            return false;
      }
      return true;
   }

   public static boolean isXMLWhitespace(char c) {
      return c == 0x20 || c == 0x9 || c == 0xD || c == 0xA;
   }

   public static boolean isXMLVersionNum(String string) {
      if (string.length() < 1)
         return false;
      for (int i = 0; i < string.length(); i++) {
         char c = string.charAt(i);
         if (!((c >= 'a' && c <= 'z') ||
               (c >= 'A' && c <= 'Z') ||
               (c >= '0' && c <= '9') ||
               (c == '-') ||
               (c == '.') ||
               (c == ':') ||
               (c == '-')))
            return false;
      }
      return true;
   }


   public static boolean isXMLEncName(String string) {
      if (string.length() < 1)
         return false;
      char c = string.charAt(0);
      if (!((c >= 'a' && c <= 'z') ||
            (c >= 'A' && c <= 'Z')))
         return false;
      for (int i = 1; i < string.length(); i++) {
         c = string.charAt(i);
         if (!((c >= 'a' && c <= 'z') ||
               (c >= 'A' && c <= 'Z') ||
               (c >= '0' && c <= '9') ||
               (c == '-') ||
               (c == '.') ||
               (c == '_')))
            return false;
      }
      return true;
   }

   /** Escape a string so it can be included in an XML document.
    *
    *  In addition to the 5 vanilla XML entities, this will also
    *  convert UTF-16 surrogate pairs into a character reference.
     * @param s string to escape
     * @return escaped string
     */
   public static String toXML(String s) {
      return toXML(s, null);
   }

   /** Escape a string so it can be included in an XML document.
    *
    *  In addition to the 5 vanilla XML entities, this will also
    *  convert UTF-16 surrogate pairs into a character reference.
    *
    *  Also escape any characters in extraChars.  These are characters
    *  which have some special meaning to the outside world, and thus
    *  should be escaped. These will be escaped into numeric character
    *  references even if UTF-8 can natively encode them.  This is
    *  useful for characters such as '"' in attributes, which must be
    *  escaped inside &amp;quot;'s.
    *
    * @param s string to escape
    * @param extraChars characters to escape.
    * @return escaped string
    */
   public static String toXML(String s, String extraChars) {
      // Empty input returns at once. A null s throws NullPointerException.
      if (s.length() == 0)
         return s;
      // Sized for average growth, since each entity replaces one char with 4 to 6.
      StringBuffer buf = new StringBuffer(s.length() * 2);

      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (c == '&')
            buf.append(AMP_FULL);
         else if (c == '<')
            buf.append(LT_FULL);
         else if (c == '>')
            buf.append(GT_FULL);
         else if (c == '\"')
            buf.append(QUOT_FULL);
         else if (c == '\'')
            buf.append(APOS_FULL);
         else if (extraChars != null &&
                  extraChars.indexOf(c) != -1) {    // escape extraChars
            buf.append("&#x");
            buf.append(Integer.toHexString(c));
            buf.append(';');
         }
         else if (c >= 0xD800 && c <= 0xDC00) {
            // UTF-16 surrogate
            i++;
            int ch = (((int) c - 0xD800) << 10) + ((int) s.charAt(i) - 0xDC00) + 0x00010000;
            buf.append("&#x");
            buf.append(Integer.toHexString(ch));
            buf.append(';');
         } else
            buf.append(c);
      }
      return buf.toString();
   }

    /**
     * Write the String text to the Writer in an appropriate encoding.
     * @param out Output Writer
     * @param text String to write
     * @throws IOException
     */
      public static void encodeText(Writer out, String text)
             throws IOException
      {
          char    ch;
          int     i = 0;
          int     length = text.length();

          // Only & and < are escaped, plus > in "]]>", which is not allowed in text.
          while (i < length) {
            try {
              ch = text.charAt(i);
              if (ch == '&')
                out.write(AMP_FULL);
              else if (ch == '<')
                out.write(LT_FULL);
              else if (ch >= 0xD800 && ch <= 0xDC00) {
                  // UTF-16 surrogate
                  i++;
                  int c = ((ch-0xD800)<<10) + (text.charAt(i)-0xDC00) + 0x00010000;
                  out.write("&#x");
                  out.write(Integer.toHexString(c));
                  out.write(';');
              }
              else {
                  out.write(ch);
                  // Writes "]]&gt;" for "]]>" and skips past it.
                  if (ch == ']' && i+2 < length && text.charAt(i+1) == ']'
                      && text.charAt(i+2) == '>') {
                    i += 2;
                    out.write(ch);
                    out.write(GT_FULL);
                  }
              }
              i++;
            }
             catch (CharEncodingException e) {
                     // Occurs when the character is not encodable in the
                     // specified output format. In this case, an XML reference
                     // is produced, whose bit pattern represents the character.
                     out.write("&#x");
                     int value = e.getValue();
                     out.write(Integer.toHexString(value));
                     out.write(';');

                     if (value < 0xFFFF)
                         ++i;
                     else
                         i += 2;
            }
          }
      }

   /**
    * Write the String text to the Writer in an appropriate encoding. The text is wrapped
    * in single quotes if it contains double quotes but no single quotes and no tab,
    * carriage return or newline; otherwise it is wrapped in double quotes.
    * @param out Output Writer
    * @param text String to write
    * @throws IOException
    */
     public static void encodeAttribute(Writer out, String text)
            throws IOException
     {
       boolean containsDoubleQuote = text.indexOf('"') != -1;
       boolean containsSingleQuote = text.indexOf('\'') != -1;

       // Tab, CR and LF would be normalized to spaces inside attribute values, so they must become
       // character references.
       boolean hasTokenizedWhiteSpace =
           text.indexOf('\n') != -1 || text.indexOf('\r') != -1 ||
           text.indexOf('\t') != -1;

       // if it has tokenized whitespace, or it contains double quotes and
       // single quotes, we have to escape and include in double quotes
       if ((containsDoubleQuote && containsSingleQuote) || hasTokenizedWhiteSpace) {
         String attr = toXML(text, "\"\n\r\t");
         out.write('\"');
         out.write(attr);
         out.write('\"');
       }
       else if (containsDoubleQuote) {
         out.write('\'');
         encodeText(out, text);
         out.write('\'');
       }
       else {
         out.write('\"');
         encodeText(out, text);
         out.write('\"');
       }
     }

    /**
     * Encode the given String in a CDATA section and write it to the
     * given Writer.
     * @param out Output Writer
     * @param text String to write
     * @throws IOException
     */
     public static void encodeAsCData(Writer out, String text)
            throws IOException
     {
        char    ch;

        int i = 0;
        // Each encoding failure closes the section, writes a reference and loops to open a new
        // section at i.
        while (true) {
            try {
              out.write("<![CDATA[");
              for ( ; i < text.length() ; ++i) {
                ch = text.charAt(i);
                out.write(ch);
                // "]]>" would end the section. Writing "]]" then "]]><![CDATA[" splits it so the
                // '>' starts the next section.
                if (ch == ']' && i+2 < text.length() && text.charAt(i+1) == ']'
                    && text.charAt(i+2) == '>') {
                  i += 1;
                  out.write(text.charAt(i));
                  out.write("]]>");
                  out.write("<![CDATA[");
                }
              }
              out.write("]]>");
              break;
              }
               catch (CharEncodingException e) {
                     /**
                     * Occurs when the character is not encodable in the
                     * specified output format. In this case, an XML reference
                     * is produced, whose bit pattern represents the character.
                     */
                     out.write("]]>");
                     out.write("&#x");
                     int value = e.getValue();
                     out.write(Integer.toHexString(value));
                     out.write(';');

                     // This uses the same rule as encodeText: a value at or above 0xFFFF skips two
                     // chars.
                     if (value < 0xFFFF)
                         ++i;
                     else
                         i += 2;
                     // Stops when the failing char was last, so no empty section is opened.
                     if (i >= text.length())
                        break;
              }
          }
     }

    /**
     * Replace all of the built in character entity references.
     * @param text XML fragment to replace entities in
     * @return XML fragment with all output entities replaced
     */
    public static String replaceBuiltInEntities(String text) {
        StringBuffer newValue = new StringBuffer(64);  //more than enough to avoid most overflows

        int start = 0;
        do {
            // Do the easy thing and look for an entity
            int index = text.indexOf('&', start);
            if (index == -1) {
                // No entities, dump the rest
                newValue.append(text.substring(start, text.length()));
                return newValue.toString();
            }
            newValue.append(text.substring(start, index));
            second_try:
            do {
                // do numeric character entities here...
                index++;
                // Numeric references decode to one char. Values above 0xFFFF are truncated by the
                // cast.
                if (index < text.length() && text.charAt(index) == '#') {
                    index++;
                    String digits = DIGITS;
                    int base = 10;
                    if (text.charAt(index) == 'x') {
                        digits = HEX_DIGITS;
                        base = 16;
                        index++;
                    }
                    int pos = index;
                    // Reading stops at the first non-digit, which must exist. Running off the end
                    // throws, and getPseudoAttribute catches that as "".
                    while (digits.indexOf(text.charAt(index)) != -1) {
                        index++;
                    }
                    newValue.append((char) Integer.valueOf(text.substring(pos, index), base).intValue());
                    break second_try;
                }
                else
                {
                    char replacement = 0;
                    int semicolon = text.indexOf(';', index);
                    if (semicolon != -1) {
                        // Only the five built-in names are replaced. Other references such as
                        // &foo; are kept as they are.
                        String entity = text.substring(index, semicolon);
                        for (int i = 0; i < BUILT_IN_REF_COUNT; i++) {
                            if (BUILT_IN_REFS[i].reference.equals(entity)) {
                                replacement = BUILT_IN_REFS[i].value;
                                break;
                            }
                        }
                        if (replacement != 0) {
                            newValue.append(replacement);
                            index = semicolon;
                            break second_try;
                        }
                        else {
                            // Pass through the original data
                            newValue.append('&');
                            newValue.append(text.substring(index, semicolon+1));
                            index = semicolon;

                        }
                    }
                    else
                        newValue.append('&');
                }
            } while (false);

            // Skips the ';' that ends the reference, if there is one.
            if (index < text.length() && text.charAt(index) == ';')
                index++;
            start = index;
        } while (true);
    }

   /**
    * Get the value of a named pseudo-attribute from the data of a
    * processing instruction, with built in entities replaced.
    *
    * e.g.
    *   <?name pseudo-attr="value&#47;foo"?>
    */
   public static String getPseudoAttribute(String instruction, String name) {
      try {
         int ptr = 0;
         int len = instruction.length();
         // Scans the PI data for name, skipping quoted values so a name inside a value is not
         // matched.
         char firstChar = name.charAt(0);
         for ( ; ptr < len; ptr++) {
            char c = instruction.charAt(ptr);
            if (c == firstChar) {
               // The name may also match the end of a longer word, as "href" inside "xhref".
               if (name.length() == 1 || instruction.substring(ptr, ptr + name.length()).equals(name)) {
                  ptr += name.length();
                  break;
               }
               // false alarm... no match!! (pseudo-att names just contain Ltrs)
            } else if (c == '"' || c == '\'') {
               ptr = instruction.indexOf(c, ptr + 1);
               if (ptr == -1)
                  return "";
            }
         }
         if (ptr >= len)
            return "";

         while ( isXMLWhitespace(instruction.charAt(ptr))) ptr++;
         if (instruction.charAt(ptr) != '=')
            return "";
         ptr++;

         while ( isXMLWhitespace(instruction.charAt(ptr))) ptr++;
         char quoteChar = instruction.charAt(ptr);
         if (quoteChar != '"' && quoteChar != '\'')
            return "";
         ptr++;

         int endPtr = ptr;
         while (instruction.charAt(endPtr) != quoteChar) endPtr++;
         return replaceBuiltInEntities(instruction.substring(ptr, endPtr));
      } catch (StringIndexOutOfBoundsException e) {
         return "";
      }
   }

   /**
    * Must equal the length of BUILT_IN_REFS.
    */
   private static final int BUILT_IN_REF_COUNT = 5;
   private static final String AMP = "amp";
   private static final String APOS = "apos";
   private static final String QUOT = "quot";
   private static final String LT = "lt";
   private static final String GT = "gt";
   private static final String AMP_FULL = '&' + AMP + ';';
   private static final String APOS_FULL = '&' + APOS + ';';
   private static final String QUOT_FULL = '&' + QUOT + ';';
   private static final String LT_FULL = '&' + LT + ';';
   private static final String GT_FULL = '&' + GT + ';';
   private static final BuiltInRef[] BUILT_IN_REFS = {
        new BuiltInRef(AMP, '&'),
        new BuiltInRef(APOS, '\''),
        new BuiltInRef(QUOT, '\"'),
        new BuiltInRef(LT, '<'),
        new BuiltInRef(GT, '>')};

   /** A built-in entity reference name and the character it stands for. */
   private static final class BuiltInRef {
        final String reference;
        final char value;
        BuiltInRef(String reference, char value) {
            this.reference = reference;
            this.value = value;
        }
   }
}
