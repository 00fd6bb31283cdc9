package com.novell.uddiclient.datatype.error;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * UDDI error numbers, their <em>errCode</em> names and the message texts
 * read from the <tt>com.novell.uddiclient.resources.ErrCode</tt> resource
 * bundle.
 * @see Result
 */
public class ErrCode implements Serializable {
      // ----------------
      // ---- result errno
  /** The call was successfully processed. */
  public static final int  E_SUCCESS              = 0;
  /** The call could not be processed due to a failure of the server. */
  public static final int  E_FATAL_ERROR          = 10500;
  /** The call could not be processed due to a busy server. */
  public static final int  E_BUSY                 = 10400;
  /** The account limit of the publisher was exceeded. */
  public static final int  E_ACCOUNT_LIMIT_EXCEEDED= 10160;
  /** An unsupported or unknown user. */
  public static final int  E_UNKNOWN_USER         = 10150;
  /** The operator does not support the specified function. */
  public static final int  E_UNSUPPORTED          = 10050;
  /** An invalid projection was specified in an API. */
  public static final int  E_INVALID_PROJECTION   = 20230;
  /** An invalid Keyed Reference was used in a publishing API. */
  public static final int  E_VALUE_NOT_ALLOWED    = 20210;
  /** The value in a keyed reference was determined to be invalid. */
  public static final int  E_INVALID_VALUE        = 20200;
  /** A structure was supplied with a key in the incorrect format for the
   * operator. */
  public static final int  E_INVALID_KEY_PASSED   = 10210;
  /** The URL string is not a properly formatted URL or URL InstanceDetails is
   * not present where necessary in an API. */
  public static final int  E_INVALID_URL_PASSED   = 10220;
  /** A key was incorrectly formated or did not match value requirements of the
   * checked category. */
  public static final int  E_INVALID_CATEGORY     = 20000;
  /** A request contained invalid XML or version attributes on the root
   * element. */
  public static final int  E_UNRECOGNIZED_VERSION = 10040;
  /** The value in completionStatus attribute is not valid. */
  public static final int  E_INVALID_COMPLETION_STATUS= 30100;
  /** An attempt was made to reference a key that has been retired. */
  public static final int  E_KEY_RETIRED             = 10310;
  /** authInfo is invalid or user does not have privilege to modify the
   * structure. */
  public static final int  E_USER_MISMATCH           = 10140;
  /** An attempt was made to publish against a keyed reference that is
   * restricted. */
  public static final int  E_CATEGORIZATION_NOT_ALLOWED= 20100;
  /** An illegal character encoding is used or the xml doc is not properly
   * formed. */
  public static final int  E_LANGUAGE_ERROR          = 10060;
  /** The publisher cancelled the operation. */
  public static final int  E_PUBLISHER_CANCELLED= 30220;
  /** The secret is unknown. */
  public static final int  E_SECRET_UNKNOWN= 30230;
  
  /**
   * Further errnos; getErrCode maps each of these to its errCode name.
   */
  public static final int  E_ASSERTION_NOT_FOUND      = 30000;
  public static final int  E_TRANSFER_ABORTED         = 30200;
  public static final int  E_REQUEST_DENIED           = 30210;
  public static final int  E_MESSAGE_TOO_LARGE        = 30110;  
  public static final int  E_REQUEST_TIMEOUT          = 20240;

  public static final int  E_NAME_TOO_LONG            = 10020;
  public static final int  E_TOO_MANY_OPTIONS         = 10030;
  public static final int  E_AUTH_TOKEN_EXPIRED       = 10110;
  public static final int  E_AUTH_TOKEN_REQUIRED      = 10120;
  public static final int  E_OPERATOR_MISMATCH        = 10130;
  

  public static final int  E_UNVALIDATABLE            = 20220;
  

  /**
   * getErrCode gives this number the name E_serverNotReachable.
   */
  public static final int  E_SERVER_DOWN                      = 81;

  /**
   * The bundle is loaded on the first getString call and then reused. The flag is set only after a
   * successful load, so a failed load is tried again on the next call.
   */
  private static boolean      resourcesInitialized = false;
  private static ResourceBundle resources;

  /**
   * Returns the errCode name for an errno, e.g. 10500 gives E_fatalError. A number with no case
   * here, such as E_INVALID_COMPLETION_STATUS, gives null.
   */
  public static String getErrCode(int iCode) {
    switch (iCode) {
      case E_SUCCESS              : return "E_success";
      case E_FATAL_ERROR          : return "E_fatalError";
      case E_BUSY                 : return "E_busy";
      case E_UNKNOWN_USER         : return "E_unknownUser";
      case E_UNSUPPORTED          : return "E_unsupported";
      case E_INVALID_PROJECTION   : return "E_invalidProjection";
      case E_VALUE_NOT_ALLOWED    : return "E_valueNotAllowed";
      case E_INVALID_VALUE        : return "E_invalidValue";
      case E_INVALID_KEY_PASSED   : return "E_invalidKeyPassed";
      case E_INVALID_URL_PASSED   : return "E_invalidURLPassed";
      case E_INVALID_CATEGORY     : return "E_invalidCategory";
      case E_UNRECOGNIZED_VERSION : return "E_unrecognizedVersion";
      case E_KEY_RETIRED             : return "E_keyRetired";
      case E_USER_MISMATCH           : return "E_userMismatch";
      case E_LANGUAGE_ERROR          : return "E_languageError";
      
      case E_ACCOUNT_LIMIT_EXCEEDED  : return "E_accountLimitExceeded";
      
      case E_NAME_TOO_LONG           : return "E_nameTooLong";
      case E_TOO_MANY_OPTIONS        : return "E_tooManyOptions";
      case E_OPERATOR_MISMATCH       : return "E_operatorMismatch";
      case E_AUTH_TOKEN_EXPIRED      : return "E_authTokenExpired";
      case E_AUTH_TOKEN_REQUIRED     : return "E_authTokenRequired";
      case E_CATEGORIZATION_NOT_ALLOWED : return "E_categorizationNotAllowed";
      case E_REQUEST_TIMEOUT          : return "E_requestTimeout";
      
      case E_ASSERTION_NOT_FOUND     : return "E_assertionNotFound";
      case E_TRANSFER_ABORTED        : return "E_transferAborted";
      case E_REQUEST_DENIED          : return "E_requestDenied";
      case E_MESSAGE_TOO_LARGE       : return "E_messageTooLarge";
      case E_UNVALIDATABLE           : return "E_unvalidatable";
      

      case E_PUBLISHER_CANCELLED: return "E_publisherCancelled";
        case E_SECRET_UNKNOWN: return "E_secretUnknown";
        
      case         E_SERVER_DOWN      : return "E_serverNotReachable";

      default                     : return null;
    }
  }

  /**
   * Returns the bundle text for the key, or null when the key is absent. A missing bundle raises
   * an Error instead of returning null.
   */
  public static String getString(String key) {
    if (!resourcesInitialized)
      initResources();
    try {
      return resources.getString(key);
    } catch (MissingResourceException e) {
      return null;
    }
  }

  private static void initResources() {
    try {
      resources = ResourceBundle.getBundle("com.novell.uddiclient.resources.ErrCode");
    } catch (MissingResourceException e) {
      throw new Error("fatal: missing resource bundle: " + e.getClassName());
    }
    resourcesInitialized = true;
  }

  /**
   * Looks up the text under the errno in decimal, e.g. 10500 uses key "10500". It never returns
   * null: a missing key gives a "no text found" message holding the number.
   */
  public static String getText(int iCode) {
    String message;

    message = getString(Integer.toString(iCode));
    if (message == null)
      message = "no text found: \"" + iCode + "\"";
    return message;
  }

  /**
   * The int is turned into a string first, so MessageFormat inserts it as is, e.g. 10500 rather
   * than a locale-grouped 10,500.
   */
  public static String getText(String iCodeString, int argument) {
    return getText(iCodeString, Integer.toString(argument), (String) null, (String) null);
  }

  public static String getText(String iCodeString, String argument1) {
    return getText(iCodeString, argument1, (String) null, (String) null);
  }

  public static String getText(String iCodeString, String argument1, String argument2) {
    return getText(iCodeString, argument1, argument2, (String) null);
  }

  /**
    Up to three arguments replace {0}, {1}, and {2}.
    A null argument is substituted as "null".
  */

  public static String getText(String iCodeString, String argument1, String argument2, String argument3) {
    String      s;
    String      arguments[];

    // The text is a MessageFormat pattern, so a single quote in the bundle text must be doubled to
    // show.
    s = getString(iCodeString);
    if (s == null) {
      // key missing from the resource bundle
      s = "no text found: key = \"" + iCodeString + "\", "
	  + "arguments = \"{0}\", \"{1}\", \"{2}\"";
    }
    // There are always three entries, so {0} to {2} all resolve. The fallback text above keeps
    // these placeholders, so the arguments still appear when the key is missing.
    arguments = new String[3];
    arguments[0] = (argument1 != null) ? argument1.toString() : "null";
    arguments[1] = (argument2 != null) ? argument2.toString() : "null";
    arguments[2] = (argument3 != null) ? argument3.toString() : "null";
    return MessageFormat.format(s, arguments);
  }
}//ErrCode
