/*
 * Checked exception; main prints its message when processArgs cannot open the properties file.
 */
package com.novell.application.configadmin;

public class ApacheDaemonException extends Exception {
   public ApacheDaemonException() {
      super();
   }
   
   public ApacheDaemonException(String msg) {
      super (msg);
   }
}
