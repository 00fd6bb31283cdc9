package com.novell.service.security.net.nssl;

import java.net.SocketException;

/**
 * This class is used to report errors returned by the SSL Component
 * <p>
 * To obtain the error code returned by the underlying SAS library,
 * use this as example :
 * <p>
 * <pre>
 * try ... catch (Exception e) {
 *    if (e instanceof SSLComponentException) {
 *       System.err.println (e.getMessage());
 *    } else {
 *                   ...
 *    }
 * }
 */
public class SSLComponentException extends SocketException {

   /**
    * Indexed by the negated SSL error code; for example, cerror -9 maps to "WOULDBLOCK".
    */
   private static String[] Errors = new String[] {
      "No Error!! Submit a bug report",         // 0
      "NO_CIPHERS",                             // 1 -- SSL_ERROR_NO_CIPHERS
      "NO_CERTIFICATE",                         // 2 -- SSL_ERROR_NO_CERTIFICATE
      "BAD_CERTIFICATE",                        // 3 -- SSL_ERROR_BAD_CERTIFICATE
      "UNSUPPORTED_CERTIFICATE_TYPE",           // 4 -- SSL_ERROR_UNSUPPORTED_CERTIFICATE
      "IO_ERROR",                               // 5 -- SSL_ERROR_IO
      "BAD_MESSAGE",                            // 6 -- SSL_ERROR_BAD_MESSAGE
      "BAD_MAC",                                // 7 -- SSL_ERROR_BAD_MAC
      "UNSUPPORTED",                            // 8 -- SSL_ERROR_UNSUPPORTED
      "WOULDBLOCK",                             // 9 -- SSL_ERROR_WOULDBLOCK
      "BAD_PEER",                               // 10-- SSL_ERROR_BAD_PEER
      "PERMISSION_DENIED",                      // 11-- SSL_ERROR_PERMISSION_DENIED
      "NO_RANDOMNESS",                          // 12-- SSL_ERROR_NO_RANDOMNESS
      "INTERNAL_INCONSISTENCY",                 // 13-- SSL_ERROR_INTERNAL_INCONSISTENCY
      "ALREADY",                                // 14-- SSL_ERROR_ALREADY
      "NO_MEMORY",                              // 15-- SSL_ERROR_NO_MEMORY
      "NO_SID",                                 // 16-- SSL_ERROR_NO_SID
      "KEY_TOO_OLD",                            // 17-- SSL_ERROR_KEY_TOO_OLD
      "IS_SSL3",                                // 18-- SSL_ERROR_IS_SSL3
      "IS_SSL2",                                // 19-- SSL_ERROR_IS_SSL2
      "EODATA",                                 // 20-- SSL_ERROR_EODATA
      "NON_EXPORT_KEY"                          // 21-- SSL_ERROR_NON_EXPORT_KEY
   };

   private static String lookup (String m, int cerror) {
      String s	= m + " <Error code : " + cerror;
      try {
         // A code that is positive or beyond the table throws on the array index and is caught
         // below, leaving only the number in the message.
         s = new String (s + ", " + (Errors [-1 * cerror]) + ">");
      } catch (Throwable t) {
         s = new String (s + ">");
      }
      return s;
   }

   public SSLComponentException (String s, int cerror) {
      super (lookup(s, cerror));
   }

   public SSLComponentException (String s) {
      super (s);
   }

   public SSLComponentException() {
      super ();
   }
}
