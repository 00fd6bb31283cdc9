/*
 * Prints a drop-down list whose options are the allowed values loaded by
 * MVParamUiHandler.readParams, so that method must fill the array first. An option is marked
 * selected by a JSTL x:if that compares the attribute's XPath value with the option as an XPath
 * literal. Both the visible text and the submitted value go through toHtml.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class MVSelectUiHandler extends MVParamUiHandler
{
   public String getNotificationName()  { return "uih_mvSelect"; }
   public void printUiCode(PrintWriter out, String indent)
   {
      String checked;


      // The single SELECT carries the name "_" plus the encoded attribute name, so one value is
      // submitted. Its width comes from the localised UI.textboxPixel message.
      out.println( indent + "<SELECT name=\"_" 
                   + m_encodedAttributeName 
                   + "\" style=" + "\"width:<fmt:message key=\"UI.textboxPixel\"/>\" >");

      // Print out the options  for each allowable value
      for (int i=0; i < m_availableValues.length; i++) {
         checked = "<x:if select=\"" + 
                    m_xPathValue  + "=" + toXPathLiteral(m_availableValues[i]) + "\">selected</x:if>";

         out.println( indent + "   <OPTION value=\"" + toHtml(m_availableValues[i]) + "\" " +
                               checked + 
                               ">&nbsp;" + toHtml(m_availableValues[i]));
      }
      out.println( indent + "</SELECT>");
   }

   // Writes a value as HTML text, so that the JSP page passes it on verbatim
   private static String toHtml(String s)
   {
      // For example, Tom & "Jo" comes out as Tom &amp; &quot;Jo&quot;, which the browser shows as
      // typed.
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
         // Each apostrophe closes the current single-quoted piece, adds a double-quoted apostrophe
         // and reopens: a'b"c becomes concat('a', "'", 'b"c'), and the pass below then escapes its
         // double quotes.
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
         // The delimiters are split as <\% and %\> so that a value cannot open a scriptlet inside
         // the attribute. Any other character passes through unchanged.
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
