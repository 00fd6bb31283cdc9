/*
 * Checked exception type that carries an optional detail message.
 */
package com.novell.webaccess.common;

public class EOTemplateException extends Exception {

   public EOTemplateException() {
      super();
   }

   public EOTemplateException(String sException) {
      super(sException);
   }

}
