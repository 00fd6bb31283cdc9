package com.novell.application.iManager.install;

/**
 * Simple console logging used by the installer classes.
 */
public class D {
   
   /**
    * Just print out the passed in text to the console.
    * 
    * @param text To send to console.
    */
   public static void log(String text)  {
   
      // Writes to standard output only, with no prefix, so these lines mix with any other console
      // output of the installer.
      System.out.println(text);
         
   }

   /**
    * Just print out the passed in Throwable to the console.
    * 
    * @param thowable To send to console.
    */
   public static void log(Throwable thowable)  {
   
      // Relies on the Throwable's toString, so only its class and message are printed; the stack
      // trace is not.
      System.out.println("Installing plug-in exception. - " + thowable);
         
   }

}
