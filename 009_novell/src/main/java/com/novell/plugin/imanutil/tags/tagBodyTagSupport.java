package com.novell.plugin.imanutil.tags;

import javax.servlet.jsp.tagext.BodyTagSupport;

public class tagBodyTagSupport extends BodyTagSupport {

   /** 
    * 
    * @param s
    * @return the string, or an empty string when null
    */
   protected String safeAssignment(String s) {

      // Turning null into an empty string keeps null out of the string concatenation in generated
      // markup.
      if (null != s) {
         return s;
      }
      return "";

   } // safeAssignment( )


   /** 
    * 
    * @param s
    * @return true when the string is not null and not empty
    */
   protected boolean hasString(String s) {

      // Both null and an empty string count as no value.
      if (null != s && 0 < s.length()) {
         return true;
      }
      return false;

   } // hasString( )

}
