package com.novell.admin.common.exceptions;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 *
 * Resource bundle containing error messages and help ids.<br>
 */
public abstract class MessageLinkResourceBundle extends ListResourceBundle
{
   /**
    * Override this to set the help set name.
    * @return name of the HelpSet.
    */
   public abstract String getHelpSet();

   /**
    * Return the localized message.<br>
    * Format:<br>
    *    localizedMessage[0] = localized message<br>
    *    localizedMessage[1] = help id (null if undefined)
    * @param messageID resource bundle key.
    */
   public final String getLocalizedMessage(String messageID)
          throws MissingResourceException
   {
      // Throws MissingResourceException if the key is absent, and ClassCastException if the value
      // is not a String[]. Entries must have at least one element.
      return(getStringArray(messageID)[0]);
   }

   /**
    * Return the help id for the given key.<br>
    * @param messageID key for the entry.
    * @return the help ID associated to the key, or null if the key is missing.
    */
   public final String getHelpId(String messageID)
   {
      try
      {
         // Unlike getLocalizedMessage, a missing key gives null rather than an exception, so
         // callers can test for null and try a fallback key.
         return(getStringArray(messageID)[1]);
      }
      catch (MissingResourceException mre)
      {
         return(null);
      }
   }

   /**
    * Return error message for an unknown error string.<br>
    * @param unknownMessage key used to lookup an entry.
    * @return an unknown error message.
    */
   public abstract String getUnknownErrorMessage(String unknownMessage);
}
