package com.novell.snapins.wanman;

/**
 *  Class used to pass exceptions from messy network address code.
 */
public class NetworkAddressException extends Exception
{
   /**
    * The argument is a message resource key, not display text.
    */
   public NetworkAddressException(String errorMessageKey)
   {
      super(errorMessageKey);
   }
}
