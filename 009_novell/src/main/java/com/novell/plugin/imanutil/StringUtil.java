/*
 * Static helpers that read localized strings through eMFrameUtils.getLocalizedString. The bundle
 * and task context come either from a UIContext or from an explicit bundle name plus a request.
 * The overloads differ in what they return when nothing is found: nothing substituted, the second
 * array element, the key itself, or "". Other helpers format strings with MessageFormat and post a
 * formatted error message to the task. The private constructor keeps the class static-only.
 */
package com.novell.plugin.imanutil;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;

/**
 * String manipulation class
 * Class with support methods to help when dealing with string values
 */
public class StringUtil {
   /**
    * Default constructor.
    */
   private StringUtil() {}

   /**
    * Method responsible for returning a formatted string
    * @param sPattern     Pattern we want to have the string reflect
    * @param vValues      Array of objects that represent values to be displayed
    * @return             String object formatted as needed to display the information
    */
   private static String formatString(String sPattern, Object[] vValues) {
      // For example, the pattern "Deleted {0} of {1}" with {"3", "5"} gives "Deleted 3 of 5".
      // Single quotes in the pattern act as MessageFormat escapes.
      MessageFormat messageFormat = new MessageFormat(sPattern);
      return messageFormat.format(vValues);
   }

   /**
    * Method used to get a String from the resource file associated with the task this method is called from
    * and format it based on arguments provided.
    *
    * @param     key                 Key to a String within the resource bundle
    * @param     v                   Values that are needed to complete the string
    * @return <code>String</code> the value from the resource file with the values filled in
    */
   public static String getFormattedString(String key, Object[] v, UIContext uiContext) {
      // The looked-up string is the pattern, so its placeholders are filled from v.
      return formatString(getString(key, uiContext), v);
   }

   /**
    * Method that will obtain a string from the resource bundle using a key
    * @param     key                 Key to a string within the resource bundle
    * @return    <code>String</code> the value from the resource bundle
    */
   public static String getString(String key, UIContext uiContext) {
      // The framework's result is returned unchanged, with no fallback applied.
      return eMFrameUtils.getLocalizedString(uiContext.getResourceBundleName(), key, uiContext.getTaskContext());
   }

   /**
    * Method that will obtain a string from the resource bundle using a key.
    * @param keys the key to a string within the resource bundle, followed by the fallback value
    * @return <code>String</code> the value from the resource bundle, or the fallback value
    */
   public static String getString(String keys[], UIContext uiContext) {
      // keys[0] is the bundle key and keys[1] the fallback. For {"title.key", "Title"}, a null or
      // empty lookup yields "Title", so the array needs two elements whenever the lookup can come
      // back empty.
      String string = eMFrameUtils.getLocalizedString(uiContext.getResourceBundleName(), keys[0], uiContext.getTaskContext());
      if (!hasString(string)) {
            string = keys[1];
      }
      return string;
   }

   /**
    * Function responsible for pulling a string object out of the resource bundle,
    * falling back to a default value when none is found.
    *
    * @param     sBundleName        String object containing the base bundle name
    * @param    keys     Key to a String within the resource bundle, followed by the fallback value
    */
   public static String getString(String sBundleName, String[] keys, HttpServletRequest request) {
      // The task context is taken from the request through eMFrameFactory instead of from a
      // UIContext.
      String sReturn = eMFrameUtils.getLocalizedString(sBundleName, keys[0], eMFrameFactory.getTaskContext(request));
      if (!hasString(sReturn))
            sReturn = keys[1];

      return sReturn;
   }

   /**
    * Method that will obtain a string from the resource bundle using a key
    * @param     key                 Key to a string within the resource bundle
    * @return    <code>String</code> the value from the resource, or the key if none is found
    */
   public static String getString(String sBundleName, String key, HttpServletRequest request) {
      String sReturn = eMFrameUtils.getLocalizedString(sBundleName, key, eMFrameFactory.getTaskContext(request));

      // A missing entry shows the key itself, so an absent "btn.ok" renders as "btn.ok".
      if (!hasString(sReturn))
            sReturn = key;

      return sReturn;
   }

   /**
    * Method that is able to confirm if there is any content in a string.
    * @param     string  <code>String</code> being tested
    * @return <code>boolean</code> true if there is content in the string.
    */
   public static boolean hasString(String string) {
      boolean bRetVal = false;
      // This is the same rule as LibObject.hasString, but static, so this class can use it without
      // an instance.
      if (string != null && string.length() > 0)
            bRetVal = true;
      return bRetVal;
   }

   /**
    * Method that will obtain a string from the resource bundle using a key
    * @param     sBundleName         Name of the resource bundle
    * @param     sKey                Key to a string within the resource bundle
    * @param     uiContext
    * @return    the value from the resource bundle, or "" if none is found
    */
   public static String getString(String sBundleName, String sKey, UIContext uiContext) {
      String sReturn = eMFrameUtils.getLocalizedString(sBundleName, sKey, uiContext.getTaskContext());
      // Only null becomes ""; an empty string from the bundle is returned as it is.
      if (null == sReturn)
            sReturn = "";
      return sReturn;
   }

   /**
    * Method used to set the error messages on page when a backend or client side validation occurs
    * @param msgName
    * @param msgKey
    * @param v
    * @param uiContext
    */
   public static void setFormattedErrorMsg(String msgName, String msgKey, Object[] v, UIContext uiContext) {
      // The message text comes from msgKey and its title from msgName, both read from the task's
      // bundle.
      String sPattern = eMFrameUtils.getLocalizedString(uiContext.getResourceBundleName(), msgKey, uiContext.getTaskContext());
      // The placeholders in the pattern are filled from v, in the same way as formatString.
      String sMsg = new MessageFormat(sPattern).format(v);

      // The message is posted to the task context with the type "error".
      eMFrameUtils.setMessage("error",
                              eMFrameUtils.getLocalizedString(uiContext.getResourceBundleName(), msgName, uiContext.getTaskContext()),
                              sMsg,
                              uiContext.getTaskContext());

   }
} // end class StringUtil
