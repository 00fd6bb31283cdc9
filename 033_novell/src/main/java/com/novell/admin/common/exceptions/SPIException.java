package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Since all Snapin exceptions must extend SnapinException, all SPI exceptions
 * must extend this class for bookkeeping.<br>
 * If a SPI exception was required, then this is class is abstract and must
 * be extended. <br>
 * This class is used for the Task Status to be able to display
 * meaningful messages and help ids.<br>
 */
public abstract class SPIException extends SnapinException
{
   protected MessageLinkResourceBundle bundle;

   protected SPIException(MessageLinkResourceBundle b,
                       boolean reportFlag)
   {
      // The message passed up is empty, because getMessage is overridden to build the text from
      // the bundle on demand.
      super("", reportFlag);

      bundle = b;

      // Throws NullPointerException if b is null, so every instance built by a factory needs a
      // prototype with a loaded bundle.
      super.setHelpSetName(b.getHelpSet());
   }

   protected SPIException(String bundlesName)
   {
      // If the named bundle is not a MessageLinkResourceBundle, bundle stays null, and every
      // factory call on this instance then throws NullPointerException.
      ResourceBundle resource = ResourceBundle.getBundle(bundlesName);
      if (resource instanceof MessageLinkResourceBundle)
         bundle = (MessageLinkResourceBundle)resource;
   }

   /**
    * @see com.novell.application.console.snapin.SnapinException#getLocalizedMessage()
    */
   public abstract String getLocalizedMessage() throws MissingResourceException;

   /**
    * @see java.lang.Throwable.getMessage()
    */
   public String getMessage()
   {
      // Routes getMessage through the localized lookup, so both return the same bundle-derived
      // text.
      return getLocalizedMessage();
   }
}
