/*
 * Prints one checkbox for each allowed value. MVParamUiHandler.readParams fills that array, so it
 * must run before printUiCode or the loop reads a null array. A box starts checked when a JSTL
 * x:if finds that the attribute's XPath value equals the option written as an XPath literal.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class MVCheckboxUiHandler extends MVParamUiHandler
{
   public String getNotificationName()  { return "uih_mvCheckbox"; }

   public void printUiCode(PrintWriter out, String indent)
   {
      String checked;


      // Print out the checkbox for each allowable value
      for (int i=0; i < m_availableValues.length; i++) {
         // For example, abc becomes 'abc', and O'Neil becomes \"O'Neil\", with its double quotes
         // escaped for the enclosing select attribute.
         checked = "<x:if select=\"" +
                    m_xPathValue  + "=" + toXPathLiteral(m_availableValues[i]) + "\">checked</x:if>";

         // The index i is appended to the name, so each box submits under its own field, such as
         // "_attr0" and "_attr1".
         out.println( indent + "<INPUT type=\"checkbox\" " +
                                     "name=\"_" +  m_encodedAttributeName + i + "\" " +
                                     "value=\"" + toHtml(m_availableValues[i]) + "\" " +
                                     checked +
                                     ">&nbsp;" + toHtml(m_availableValues[i]) + "<BR>" );
      }
   }

   // Writes a value as HTML text, so that the JSP page passes it on verbatim
   private static String toHtml(String s)
   {
      // Besides the HTML markup characters, $, # and backslash become numeric references so that
      // the JSP does not treat them as EL; a$b becomes a&#36;b.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '&':  sb.append("&amp;");  break;
            case '<':  sb.append("&lt;");   break;
            case '>':  sb.append("&gt;");   break;
            case '"':  sb.append("&quot;"); break;
            case '\'': sb.append("&#39;");  break;
            case '$':  sb.append("&#36;");  break;
            case '#':  sb.append("&#35;");  break;
            case '\\': sb.append("&#92;");  break;
            default:   sb.append(c);
         }
      }
      return sb.toString();
   }

   // Writes a value as an XPath string literal inside a double quoted JSP attribute
   private static String toXPathLiteral(String s)
   {
      String lit;
      if (s.indexOf('\'') < 0)
         lit = "'" + s + "'";
      else if (s.indexOf('"') < 0)
         lit = "\"" + s + "\"";
      else {
         // A value with both quote kinds is split at each apostrophe, so it's "x" becomes
         // concat('it', "'", 's "x"').
         StringBuffer sb = new StringBuffer("concat('");
         for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'')
               sb.append("', \"'\", '");
            else
               sb.append(c);
         }
         sb.append("')");
         lit = sb.toString();
      }

      StringBuffer out = new StringBuffer(lit.length());
      for (int i = 0; i < lit.length(); i++) {
         char c = lit.charAt(i);
         char next = (i + 1 < lit.length()) ? lit.charAt(i + 1) : 0;
         // next is 0 past the end of the string, so a trailing < or % never counts as part of a
         // delimiter pair.
         if (c == '\\' || c == '"' || c == '$')
            out.append('\\').append(c);
         else if ((c == '<' && next == '%') || (c == '%' && next == '>'))
            out.append(c).append('\\');
         else
            out.append(c);
      }
      return out.toString();
   }
}
