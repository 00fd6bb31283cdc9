/*
 * Static helpers for a WAN management snap-in. They look up title and body keys in the
 * templates.WanmanResources bundle and place the resulting text either in the task context through
 * eMFrameUtils or in a Properties map under fixed keys, optionally running the body through
 * MessageFormat with arguments first. Two key families are used: GeneralMsg entries written by
 * setErrorMsg, and WanmanSnapin entries that the local set and clear methods add and remove. Other
 * helpers check whether the directory schema holds the LAN Area class, decode percent escapes,
 * merge vectors and test for non-empty strings.
 */
package com.novell.snapins.wanman;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

/**
 * These static methods provide localization of messages.
 */
public final class WanmanUtil {
  /**
   * Radix used by urlDecode to parse the two digits after each percent sign.
   */
  static final int BASE_16 = 16;
  /**
   * Schema class name whose presence isSchemaExtended tests for.
   */
  private static final String LANAREA = "WANMAN:LAN Area";

  static void setEMFrameErrorMsg(String titleKey, String msgKey, TaskContext context) {
    eMFrameUtils.setMessage("error",
      eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context),
      eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context),
      context);
  }

  static void setEMFrameErrorMsg(String titleKey, String msgKey, Object[] args, TaskContext context) {
    MessageFormat msgFormat = null;
    String bodyText = null;
    // The localized pattern is formatted with args, so a placeholder such as {0} in the resource
    // text is replaced by args[0], and single quotes in the pattern follow MessageFormat quoting
    // rules.
    msgFormat = new MessageFormat(eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context));
    bodyText = new String( msgFormat.format( args ) );
    // title and body are already localized here
    eMFrameUtils.setMessage("error",
      eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context), bodyText, context);
  }

  /**
   * Mode is always set to error, while the null checks keep Properties, which rejects null values,
   * from throwing; a null title or body leaves any earlier value for that key in place.
   */
  static void setErrorMsg(String title, String msg, Properties properties) {
    properties.put("GeneralMsg.Mode", "error");
    if (title != null)
      properties.put("GeneralMsg.MsgTitle", title);
    if (msg != null)
      properties.put("GeneralMsg.MsgBody", msg);
  }

  static void setErrorMsg(Properties properties, String titleKey, String msgKey, TaskContext context) {
    setErrorMsg(eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context),
      eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context),
        properties);
    }

  static void setErrorMsg(Properties properties, String titleKey, String msgKey, Object[] args, TaskContext context) {
    MessageFormat msgFormat = null;
    String bodyText = null;
    msgFormat = new MessageFormat(eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context));
    bodyText = new String( msgFormat.format( args ) );
    setErrorMsg(eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context),
        bodyText, properties);
  }

  /**
   * Removes exactly the three keys written by setLocalErrorMsg, so the error flag no longer reads
   * true.
   */
  static void clearLocalErrorMsg(Properties properties) {
    properties.remove("WanmanSnapin.Error");
    properties.remove("WanmanSnapin.ErrorTitle");
    properties.remove("WanmanSnapin.ErrorMsg");
  }

  static void clearLocalSuccessMsg(Properties properties) {
    properties.remove("WanmanSnapin.ShowSuccess");
    properties.remove("WanmanSnapin.SuccessMsg");
  }

  static void setLocalSuccessMsg(Properties properties, String bodyText) {
    properties.put("WanmanSnapin.ShowSuccess", "true");
    properties.put("WanmanSnapin.SuccessMsg", bodyText);
  }

  /**
   * Unlike setErrorMsg there is no null check here, so a null title or msg makes Properties.put
   * throw NullPointerException.
   */
  static void setLocalErrorMsg(String title, String msg, Properties properties) {
    properties.put("WanmanSnapin.Error", "true");
    properties.put("WanmanSnapin.ErrorTitle", title);
    properties.put("WanmanSnapin.ErrorMsg", msg);
  }

  static void setLocalErrorMsg(Properties properties, String titleKey, String msgKey, TaskContext context) {
    setLocalErrorMsg(eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context),
      eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context),
                      properties);
  }

  static void setLocalErrorMsg(Properties properties, String titleKey, String msgKey, Object[] args, TaskContext context) {
    MessageFormat msgFormat = null;
    String bodyText = null;
    msgFormat = new MessageFormat(eMFrameUtils.getLocalizedString("templates.WanmanResources", msgKey, context));
    bodyText = new String( msgFormat.format( args ) );
    setLocalErrorMsg( eMFrameUtils.getLocalizedString("templates.WanmanResources", titleKey, context), bodyText, properties );
  }

  /**
   * Gets the NDS namespace from the authentication broker and reads its schema; a failure to read
   * the schema prints the message and returns false, and otherwise the result is true only if
   * looking up the LAN Area class raises no NamespaceException.
   */
  static boolean isSchemaExtended(PluginContext context) {
    int count = 0;
    ObjectEntry entry = (ObjectEntry)context.getAuthenticationBroker().
                      getAPIObject("NDSNamespace");
    NDSNamespace ns = (NDSNamespace)entry.getNamespace();

    NDSSchemaDefinition schema = null;
    boolean extended = false;

    try
    {
      schema = (NDSSchemaDefinition)ns.getSchemaDefinition( entry );
    }
    catch ( SPIException ex )
    {
      System.out.println( ex.getLocalizedMessage() );
      return false;
    }

    try {
      // The returned definition is not used; only whether this call throws matters.
      schema.getUnexpandedClassDefinition(LANAREA);
      extended = true;
    }
    catch (com.novell.admin.ns.NamespaceException e) {
      extended = false;
    }

    return extended;
  }

  /**
   * Replaces each %XX with the character whose hex value is XX and keeps every other character,
   * including plus signs, as it is. For example, with "a%20b", at i=1 the text "20" parses to 32
   * and a space is appended, then i becomes 4 and 'b' is read. A percent sign within the last two
   * characters makes substring throw, and non-hex digits throw NumberFormatException.
   */
  static String urlDecode(String a_enc) {
    String ret = "";
    int i = 0;
    char c = 0xffff;
    int j = 0;
    StringBuffer s = new StringBuffer();
    while (i < a_enc.length()) {
      c = a_enc.charAt(i);
      if (c == '%') {
        String num = a_enc.substring(i + 1, i + 3);
        Integer test = Integer.valueOf(num, BASE_16);
        j = test.intValue();
        // Skips the two hex digits, so with the i++ below the next read starts past the escape.
        i += 2;
        s.append((char)j);
      }
      else {
        s.append(c);
      }
      i++;
    }
    ret = s.toString();
    return ret;
  }

  /**
   * Returns a new vector with the elements of vectorA in order, followed by each element of
   * vectorB that does not equal one already present, so [a,b] and [b,c] give [a,b,c]. Duplicates
   * inside vectorA are kept. Returns null if either argument is null.
   */
  static java.util.Vector mergeVectors(Vector vectorA, Vector vectorB) {
    Vector mergedVector = null;
    boolean exists = false;

    if ((vectorA != null) && (vectorB != null)) {
      mergedVector = new Vector();
      for (int i = 0; i < vectorA.size(); i++)
        mergedVector.addElement(vectorA.elementAt(i));

      for (int i = 0; i < vectorB.size(); i++) {
        exists = false;
        // The check runs against the growing merged vector, so repeats within vectorB are also
        // dropped; the loop does not stop at the first match.
        for (int j = 0; j < mergedVector.size(); j++) {
          if (mergedVector.elementAt(j).equals(vectorB.elementAt(i)))
            exists = true;
        }
        if (exists == false)
          mergedVector.addElement(vectorB.elementAt(i));
      }
    }

    return mergedVector;
  }

	/**
	 * Returns true if not null and length greater than zero
	 */
	public static boolean hasString(String a_string) {
		return ((null != a_string) && (0 < a_string.length())) ? true : false;
	}
}
