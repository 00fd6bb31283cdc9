package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.LDAPSPIException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.authenticator.AuthUtils;
import com.novell.emframe.dev.utils.LocUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.emframe.fw.RoleList;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.nps.WebappUtil;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSException;
import com.novell.webaccess.common.Browser;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.InflaterInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Element;
import org.w3c.dom.Document;

public class eMFrameUtils
{
  // letters, digits and -_.*
  private static BitSet dontNeedEncoding;

  /**
   * Hex values.
   */
  static final byte[] s_hexTable =
  {
    (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5',
    (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
    (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
  };

  /**
   * Empty string constant.
   */
  public static final String EMPTY_STRING = new String("");

  private static int m_iUniqueStringCookie = 0;

  static
  {
    dontNeedEncoding = new BitSet(256);
    int i;
    for (i = 'a'; i <= 'z'; i++)
    {
      dontNeedEncoding.set(i);
    }
    for (i = 'A'; i <= 'Z'; i++)
    {
      dontNeedEncoding.set(i);
    }
    for (i = '0'; i <= '9'; i++)
    {
      dontNeedEncoding.set(i);
    }
    dontNeedEncoding.set('-');
    dontNeedEncoding.set('_');
    dontNeedEncoding.set('.');
    dontNeedEncoding.set('*');
  }


  /**
   * Gets the name of the module associated with the given task name.
   * i.e., this method removes the page portion of the task name.
   * If no module is found or no task name is given, this method
   * returns null.
   *
   * @param fullName the name of the task
   * @link getPageFromFullName
   */
  public static final String getModuleFromFullName(String fullName)
  {
    // Only the first '/' splits. For example, "mod/a/b" gives "mod". A name without '/' gives
    // null.
    if (fullName == null)
    {
      return null;
    }
    String module = null;
    int index;

    index = fullName.indexOf('/');
    if (index == -1)
    {
      return null;
    }

    try
    {
      module = fullName.substring(0, index);
    }
    catch (StringIndexOutOfBoundsException e)
    {
      D.log(e);
    }

    return module;
  }

  /**
   * Given a full task name this method returns the page portion.
   * i.e., this method removes the module portion of the full name
   * making it only the page. If not task name is give or no page
   * is found, this method returns null.
   *
   * @param fullName the task name.
   * @link getModuleFromFullName
   */
  public static final String getPageFromFullName(String fullName)
  {
    // Everything after the first '/'. For example, "mod/a/b" gives "a/b", and "mod/" gives "".
    if (fullName == null)
    {
      return null;
    }
    String page = null;
    int index;

    index = fullName.indexOf('/');
    if (index == -1)
    {
      return null;
    }

    try
    {
      page = fullName.substring(index + 1);
    }
    catch (StringIndexOutOfBoundsException e)
    {
      D.log(e);
    }

    return page;
  }

  // +===========================================================+
  // | Start of NDS/XML management.                              |
  // +===========================================================+

  /**
   * Creates a new Document.
   *
   * @return The new Document.
   */
  public static final org.w3c.dom.Document newDocument()
  {
    // Returns null if no parser can be configured.
    Document doc = null;
    try
    {

      DocumentBuilderFactory factory =
        DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      doc = builder.newDocument();  // Create from whole cloth
    }
    catch (ParserConfigurationException pce)
    {
      D.log(pce);
    }

    return doc;
  }

  public static final void saveOSState(MContext context)
  {
    String mode = "OS.MultiWindowMode";
    ObjectSelector.saveOSState(context.getRequest(), mode);
  }


  /**
   * Given the tasks descriptor lookup the display name of the task.
   *
   * @param taskDoc the task descriptor XML document.
   * @param context the context of the task.
   * @return the display name of the task.
   */
  public static final String getDisplayName(org.jdom.Document taskDoc,
                                            MContext context)
  {
    Element root = taskDoc.getRootElement();
    return getDisplayName(root, context);
  }


  /**
   * Given the tasks descriptor lookup the display name of the task.
   *
   * @param root the task descriptor XML root element.
   * @param context the context of the task.
   * @return the display name of the task.
   */
  public static final String getDisplayName(Element root,
                                            MContext context)
  {
    return getDisplayName(root, "display-name-key", context);
  }

  public static final String getDisplayName(Element root,
                                            String tagName,
                                            MContext context)
  {
    // The cast requires the primary authenticator named in the descriptor to be an
    // iMgrAuthenticatorImpl.
    iMgrAuthenticatorImpl auth = (iMgrAuthenticatorImpl)
      AuthUtils.getAuthenticator(FwAuthUtils.getPrimaryAuthenticatorName(root),
                                 context);

    final String res = auth.getDisplayName(root, tagName, context.getRequest());
    return res;
  }

  /**
   * Returns the Locale for the HttpSession session object.
   *
   * @param session the session object form which to get the Locale
   * @see MContext#getLocale
   */
  public static Locale getCurrentLocale(HttpSession session)
  {
    return LocUtils.getCurrentLocale(session);
  }

  /**
   * Returns the value, in the current Locale, of a resourcebundle.
   *
   * @see MContext#getLocalizedString( )
   */
  public static final String getLocalizedString(String strResourceFile,
                                                String strResId,
                                                MContext context)
  {
    return getLocalizedString(strResourceFile, strResId, context.getLocale());
  }


  /**
   * Returns the value, in the current Locale, of a resourcebundle. If no
   * value is filed for the resource id, the string passed in with
   * strDefaultValue is returned.
   *
   * @see MContext#getLocalizedString( )
   */
  public static final String getLocalizedString(String strResourceFile,
                                                String strResId,
                                                String strDefaultValue,
                                                MContext context)
  {
    return getLocalizedString(strResourceFile, strResId, context.getLocale(),
                              strDefaultValue);
  }


  /**
   * Returns the value, in the given Locale, of a resourcebundle.
   *
   * @see MContext#getLocalizedString( )
   */
  public static final String getLocalizedString(String strResourceFile,
                                                String strResId,
                                                Locale locale)
  {
    return getLocalizedString(strResourceFile, strResId, locale, null);
  }


  /**
   * Returns the value, in the given Locale, of a resourcebundle.
   *
   * @see MContext#getLocalizedString( )
   */
  public static String getLocalizedString(String strResourceFile,
                                          String strResId,
                                          Locale locale,
                                          String defaultValue)
  {
    // The default stays in place when the key is missing from a bundle that was found. The "_en"
    // bundle is tried only when no bundle at all could be loaded, since rb is still null in that
    // case.
    String retValue = defaultValue;
    ResourceBundle rb = null;
    if (strResourceFile != null && strResId != null)
    {

      try
      {
        rb = ResourceBundle.getBundle(strResourceFile, locale);
        if (rb != null)
        {
          retValue = rb.getString(strResId);
        }
      }
      catch (Exception e)
      {
        // Other exceptions, such as a null locale, are logged and the default is returned.
        if (e instanceof MissingResourceException)
        {
          // If given locale does not have the resource file, try to open default english one
          try
          {
            if (rb == null)
            {
              rb = ResourceBundle.getBundle(strResourceFile + "_en", locale);
              if (rb != null)
              {
                retValue = rb.getString(strResId);
              }
            }
          }
          catch (Exception ignored)
          {
            // ignored
          }
        }
        else
        {
          D.log(e);
        }
      }
    }
    // A null result here means no default was given and nothing was found. The warning only
    // appears when developer warnings are on.
    if (retValue == null)
    {
      if (FwUtils.showDeveloperWarnings())
      {
        D.log("Unable to find ressource key: " + strResId + " in resource file: " +
              strResourceFile);
      }
    }
    return retValue;
  }

  /**
   * Returns an exception as a string suitable for display. For most exceptions,
   * returns an exception.  For RBSExceptions and SPIException, this function
   * returns a user level message.  If this fails for some reason, return
   * basic exception message.
   *
   * @param e The exception to be returned as a String.
   * @return A String representing the exception.
   */
  public static final String getExceptionMessage(Exception e, MContext context)
  {
    String strException = null;
    if (e instanceof SPIException)
    {
      try
      {
        strException = e.getLocalizedMessage();
        return strException;
      }
      catch (MissingResourceException mre)
      {
      }
    }
    else if (e instanceof RBSException)
    {
      strException = getRBSExceptionLocalizedString((RBSException) e, context);
      if (strException != null)
      {
        return strException;
      }
    }
    strException = e.getMessage();
    if (strException == null || strException.length() == 0 )
    {
      strException = e.toString();
    }
    return strException;
  }




  /**
   * Returns the string with a leading and trailing quote removed.
   *
   * @param str the string to remove quotes from
   */
  public static final String trimQuotes(String str)
  {
    if ( 2 <= str.length() )
    {
      int iFirstQuoteIdx = str.indexOf( "\"" );
      int iLastQuoteIdx = str.lastIndexOf( "\"" );
      if ( 0 == iFirstQuoteIdx && str.length() - 1 == iLastQuoteIdx )
      {
        str = str.substring( 1, iLastQuoteIdx );
      }
    }
    return str;
  }


  /**
   * Increments a counter to create unique strings. If this is called
   * 2^31 times (~2 billion) from the same ClassLoader, the counter will
   * roll over and start generating duplicate values.
   *
   * @param prefix An optional prefix for strings.
   * @param postfix An optional postfix for strings.
   * @return A unique string.
   */
  public static final String getUniqueString(String prefix, String postfix)
  {
    // A plain static counter, with no reset, that counts up from 1. For example, ("id", ".x")
    // first gives "id1.x". A null prefix or postfix is printed as "null".
    ++m_iUniqueStringCookie;
    return prefix + m_iUniqueStringCookie + postfix;
  }


  /**
   * Parses the arguments of a typical Type-And-Go URL. This
   * method uses the default ';' delimiter and therefore may
   * not work with old or non-standard formats.
   *
   * @param params the list of parameter arguments.
   * @link parseParameters(String, String)
   */
  public static final Properties parseParameters(String params)
  {
    return parseParameters(params, ";");
  }

  /**
   * Like parseParameters(String), but every value of a repeated name is kept, in order. For
   * example, "a=1;b;a=2" gives {a=[1, 2], b=[""]}. Null gives an empty map.
   */
  public static final HashMap parseParameters2(String params)
  {
    HashMap map = new HashMap();
    final String delimiter = ";";
    if (params == null)
    {
      return map;
    }

    StringTokenizer st = new StringTokenizer(params, delimiter);

    // loop over each of the parmName - parmValue pairs
    String strPair = null, strVariableName = null, strValue = null;
    int indexOfDelemeter = 0;
    ArrayList list = null;
    while (st.hasMoreTokens())
    {
      strPair = st.nextToken();
      indexOfDelemeter = strPair.indexOf("=");
      if (indexOfDelemeter == -1)
      {
        // no '=': the whole pair is the name, the value is empty
        strVariableName = strPair;
        strValue = "";
      }
      else // there is a valid value
      {
        strVariableName = strPair.substring(0, indexOfDelemeter);
        strValue = strPair.substring(indexOfDelemeter + 1);
      }

      list = (ArrayList) map.get(strVariableName);

      if (list == null)
      {
        list = new ArrayList();
        map.put(strVariableName, list);
      }
      list.add(strValue);
    }
    return map;
  }

  /**
   * Parses the arguments of a typical Type-And-Go URL. This
   * method uses the specified delimiter.
   *
   * @param params the list of parameter arguments.
   * @param delimiter string used to parse values out of list
   */
  public static final Properties parseParameters(String params,
                                                 String delimiter)
  {
    Properties properties = new Properties();
    if (params == null)
    {
      return properties;
    }

    StringTokenizer st = new StringTokenizer(params, delimiter);

    // loop over each of the parmName - parmValue pairs
    String strPair = null, strVariableName = null, strValue = null;
    int indexOfDelemeter = 0;
    while (st.hasMoreTokens())
    {
      strPair = st.nextToken();
      indexOfDelemeter = strPair.indexOf("=");
      if (indexOfDelemeter == -1)
      {
        // no '=': the whole pair is the name, the value is empty
        strVariableName = strPair;
        strValue = "";
      }
      else // there is a valid value
      {
        strVariableName = strPair.substring(0, indexOfDelemeter);
        strValue = strPair.substring(indexOfDelemeter + 1);
      }

      properties.put(strVariableName, strValue);
    }
    return properties;
  }

  /**
   * Concatenates a property map into its string form. I.e., a
   * corresponding string list would look like the following:
   * <code>
   * name1=value1;name2=value2;
   * </code>
   *
   * @param properties A properties object containing the source data
   */
  public static final String concatProperties(Properties properties)
  {
    String retString = "";
    String strKey = null;

    for (Enumeration keys = properties.keys(); keys.hasMoreElements();)
    {
      strKey = (String) keys.nextElement();
      retString = retString + strKey + "=" + properties.get(strKey) + ";";
    }

    return retString;
  }


  /**
   * Very similar to parseParameters(String), however, this method
   * only cares about the values.
   *
   * @param params the list of parameter arguments.
   * @param delimiter string used to parse values out of list
   * @link parseParameters(String, String)
   */
  public static final Vector tokenize(String params, String delimiter)
  {
    Vector vValues = new Vector();
    if (params == null)
    {
      return vValues;
    }

    StringTokenizer st = new StringTokenizer(params, delimiter);

    while (st.hasMoreTokens())
    {
      vValues.addElement(st.nextToken());
    }
    return vValues;
  }


  /**
   * Splits a string around matches of the delimiter.
   *
   * @param str The string to be split.
   * @param delimiter The literal string to split around.
   * @return A String array of split strings.
   */
  public static final String[] split(String str, String delimiter)
  {
    // Splits on the literal delimiter, with no regular expressions. Adjacent or trailing
    // delimiters yield empty strings. For example, split("a::b:", ":") gives ["a", "", "b", ""]. A
    // null str returns null, but the delimiter is read first, so it must not be null.
    Vector items = new Vector();
    int delLen = delimiter.length();

    if (str == null)
    {
      return null;
    }

    // Find all the delimiters
    int curPos = 0;
    String curSelection = null;
    boolean done = false;
    while (done == false)
    {
      curPos = str.indexOf(delimiter);

      if (curPos == -1) // No more delimiters
      {
        items.addElement(str); // Add last selection
        done = true;
      }
      else
      {
        // Add the current selection
        curSelection = str.substring(0, curPos);
        items.addElement(curSelection);

        // Setup string for next selection
        str = str.substring((curPos + delLen), str.length());
      }
    }

    String[] returnArray = new String[items.size()];
    items.copyInto(returnArray);

    return returnArray;
  }


  /**
   * Concatenates a string list into its string list form. I.e., a
   * corresponding string list would look like the following:
   * <code>
   * PValue1,PValue2
   * </code>
   *
   * @param strings A string list
   * @param delimiter Used to separate the elements of a set.
   */
  public static final String concatStrings(String[] strings, String delimiter)
  {
    String retString = "";
    if (strings != null)
    {
      for (int index = 0; index < strings.length; index++)
      {
        retString = retString + strings[index];
        if (index + 1 != strings.length)
        {
          retString += delimiter;
        }
      }
    }
    return retString;
  }

  /**
   * Splits on single commas and reads a doubled comma as a literal comma. Each piece is trimmed,
   * and empty pieces are dropped. For example, "a,,b, c,," gives ["a,b", "c,"]. Null or empty
   * input gives an empty list.
   */
  public static final ArrayList commaSplit(String s)
  {
    ArrayList a = new ArrayList();
    if (s == null || s.length() == 0)
    {
      return a;
    }

    StringBuffer val = new StringBuffer("");
    char ch = 0;
    String sval = "";
    for (int i = 0; i < s.length(); i++)
    {
      if ((ch = s.charAt(i)) == ',')
      {
        // Consumes the second comma too, so ",,," reads as a literal comma followed by a
        // separator.
        if (i+1 < s.length() && s.charAt(i+1) == ',')
        {
          val.append(',');
          i++;
        }
        else
        {
          sval = val.toString();
          sval = sval.trim();
          if (sval != null && sval.length() > 0)
          {
            a.add(sval);
          }
          val.setLength(0);
        }
      }
      else
      {
        val.append(ch);
      }
    }

    // The text after the last separator is kept under the same trim and non-empty rule.
    sval = val.toString();
    sval = sval.trim();
    if (sval != null && sval.length() > 0)
    {
      a.add(sval);
    }
    return a;
  }

  /**
   * The reverse of commaSplit. Commas inside items are doubled, and items are joined with ", ".
   * The space is dropped again by commaSplit's trim.
   */
  public static final String commaSepStr(ArrayList a)
  {
    String s = "";
    if (a == null || a.size() <= 0)
    {
      return s;
    }

    for (int i = 0 ; i < a.size(); i++)
    {
      s += (i > 0 ? ", " : "") + dupCommas((String) a.get(i));
    }
    return s;
  }

  /**
   * Doubles every comma so that commaSplit reads it back as one literal comma. For example, "a,b"
   * gives "a,,b".
   */
  private static String dupCommas(String s)
  {
    if (s == null || s.length() == 0)
    {
      return "";
    }
    if (s.indexOf(',') == -1)
    {
      return s;
    }

    StringBuffer ret = new StringBuffer("");
    for (int i = 0 ; i < s.length(); i++)
    {
      if (s.charAt(i) == ',')
      {
        ret.append(",,");
      }
      else
      {
        ret.append(s.charAt(i));
      }
    }
    return ret.toString();
  }

  /**
   * Puts a success message into the given properties.
   *
   * @param resultStrings    The Properties object containing variables used by the jsp pages.
   * @param title            The message title
   * @param body             The message body
   */
  public static void setSuccessMessage(Properties resultStrings, String title, String body)
  {
    resultStrings.put("GeneralMsg.MsgTitle", title);
    resultStrings.put("GeneralMsg.MsgBody", body);
  }

  /**
   * Puts a multiple-object error message into the given properties.
   *
   * @param resultStrings    The Properties object containing variables used by the jsp pages.
   * @param header           The message header
   * @param footer           The message body
   * @param errors           The list of operation messages.  Each string array contains:
   *                         [ 0] -- Object Name
   *                         [ 1] -- Error/Message Statement
   *                         [ 2] -- Details
   *                         [ 3] -- Error URL (optional)
   */
  public static void setMooErrorMessage(Properties resultStrings,
                                        String header, String footer,
                                        ArrayList errors)
  {
    resultStrings.put("GeneralMsg.MsgTitle", header);
    resultStrings.put("GeneralMsg.MsgBody", footer);

    // Add the error messages
    int count = errors.size();
    resultStrings.put("MooList.Count", Integer.toString(count));

    for (int i = 0; i < count; i++)
    {
      String[] error;
      error = (String[]) errors.get(i);

      resultStrings.put("MooList." + i + ".Name", error[0]);
      resultStrings.put("MooList." + i + ".ErrorMsgTitle", error[1]);
      resultStrings.put("MooList." + i + ".ErrorMsgBody", error[2]);
      if (error.length <= 3)
      {
        resultStrings.put("MooList." + i + ".ErrorURL", "");
      }
      else
      {
        resultStrings.put("MooList." + i + ".ErrorURL", error[3]);
      }
    }
  }


  /**
  * Puts a multiple-object error message into the request attributes.
  *
  * @param req              The request to set the attributes on.
  * @param header           The message header
  * @param footer           The message body
  * @param errors           The list of operation messages.  Each string array contains:
  *                         [ 0] -- Object Name
  *                         [ 1] -- Error/Message Statement
  *                         [ 2] -- Details
  *                         [ 3] -- Error URL (optional)
 */
  public static void setMooErrorMessage(HttpServletRequest req,
                                        String header, String footer,
                                        ArrayList errors)
  {
    req.setAttribute("GeneralMsg.MsgTitle", header);
    req.setAttribute("GeneralMsg.MsgBody", footer);

    // Add the error messages
    int count = errors.size();
    req.setAttribute("MooList.Count", Integer.toString(count));

    for (int i = 0; i < count; i++)
    {
      String[] error;
      error = (String[]) errors.get(i);

      req.setAttribute("MooList." + i + ".Name", error[0]);
      req.setAttribute("MooList." + i + ".ErrorMsgTitle", error[1]);
      req.setAttribute("MooList." + i + ".ErrorMsgBody", error[2]);
      if (error.length <= 3)
      {
        req.setAttribute("MooList." + i + ".ErrorURL", "");
      }
      else
      {
        req.setAttribute("MooList." + i + ".ErrorURL", error[3]);
      }
    }
  }

  /**
   * Concatenates the items of a collection using the specified delimiter.
   *
   * @param collection the collection to concatenate.
   * @param delimiter used to separate the elements of a set.
   */
  public static final String join(Collection collection, String delimiter)
  {
    if (collection == null )
    {
      return "";
    }

    Iterator iter = collection.iterator();
    String retString = "";
    while (iter.hasNext())
    {
      retString = retString + iter.next();
      if (iter.hasNext())
      {
        retString = retString + delimiter;
      }
    }
    return retString;
  }

  /**
   * Concatenates the items of a collection using a comma.
   *
   * @param collection the collection to concatenate.
   * @link join(Collection, String)
   */
  public static final String join(Collection collection)
  {
    return join(collection, ",");
  }


  /**
   * Reads the url-param key/value pairs of a task descriptor.
   */
  public static final Properties getUrlParams(org.jdom.Document doc)
  {
    Properties hash = new Properties();
    if (doc != null)
    {
      Element root = doc.getRootElement();
      List list = root.getChildren("url-param");
      if (list != null && list.size() > 0)
      {
        String strKey, strVal;
        Element param;
        for (Iterator iter = list.iterator(); iter.hasNext(); )
        {
          param = (Element) iter.next();
          strKey = param.getChildTextTrim("param-key");
          strVal = param.getChildTextTrim("param-value");
          if (strKey != null && strVal != null)
          {
            hash.put(strKey, strVal);
          }
        }
      }
    }
    return hash;
  }


  /**
   * Sorts a String[] of strings (read as ignore case).
   *
   * @param myArray The String[] to sort.
   */
  public static final void sortStringArray(String[] myArray)
  {
    Arrays.sort(myArray,
                new Comparator()
    {
      public int compare(Object s1, Object s2)
      {
        return ( (String) s1).compareToIgnoreCase( (String) s2);
      }
    }
    ); // Comparator
  }


  /**
   * Checks whether a template name is given.
   *
   * @return true if the template is neither null nor empty.
   */
  public static final boolean verifyTemplateExistsForDevice(MContext context,
      String template)
  {
    
        if (template == null || template.equals(""))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  public static final Throwable callVerifyForDeviceMethod(MContext context,
      org.jdom.Document doc)
  {
    return FwUtils.callVerifyForDeviceMethod( context, doc );
  }


  /**
   * Walks up the superclass chain by fully qualified name only. Interfaces are not checked. For
   * example, ("java.lang.Number", Integer.class) is true.
   */
  public static final boolean instanceOf(String className, Class c)
  {
    if (c == null)
    {
      return false;
    }

    if (c.getName().equals(className))
    {
      return true;
    }
    else
    {
      return instanceOf(className, c.getSuperclass());
    }
  }


  /**
   * Two hex digits per byte, high nibble first, returned in upper case. For example, {0x0f, (byte)
   * 0xa0} gives "0FA0".
   */
  public static final String toHexString(byte[] bytes)
  {
    byte[] buf = new byte[bytes.length * 2];

    int index = 0;
    for (int offset = 0; offset < bytes.length; offset++)
    {
      for (int i = 1; i >= 0; --i, ++index)
      {
        // The mask drops the sign extension that the shift brings in for negative bytes, so (byte)
        // 0xa0 >> 4 still yields 0xa.
        byte b = (byte) ( (bytes[offset] >> (i * 4)) & 0xf);
        if (b <= 9)
        {
          b += '0'; // '0' + b;
        }
        else
        {
          b += ('a' - 10); // 'a' + (b - 10);
        }
        buf[index] = b;
      }
    }

    String lowerCaseString = new String(buf);
    String upperCaseString = lowerCaseString.toUpperCase();

    return upperCaseString;
  }

  /**
   * Maps a signed byte onto 0..255. For example, (byte) -1 gives 255.
   */
  public static final int byteToDecimal(byte b)
  {
    int value = (new Byte(b)).intValue();
    if ( value < 0 )
    {
      value += 256;
    }
    return value;
  }

  /**
   * Reads hex digits from the right, so an odd-length string gets a lone high-order nibble. For
   * example, "abc" yields {0x0a, (byte) 0xbc}. Upper and lower case are both accepted, and any
   * other character throws NumberFormatException.
   */
  public static final byte[] hexStringToByteArray(String str)
    throws NumberFormatException
  {
    int numChars = str.length();
    int byteCount = (numChars / 2) + (numChars % 2);
    byte[] rval = new byte[byteCount];
    int byteIndex = 0;
    int nibbleCount = 0;
    byte byteValue = 0;
    for (int index = 0; index < numChars; index++)
    {
      char nibble = str.charAt(numChars - index - 1);
      if (nibble >= '0' && nibble <= '9')
      {
        nibble -= '0';
      }
      else if (nibble >= 'a' && nibble <= 'f')
      {
        nibble -= 'a';
        nibble += 10;
      }
      else if (nibble >= 'A' && nibble <= 'F')
      {
        nibble -= 'A';
        nibble += 10;
      }
      else
      {
        throw new NumberFormatException();
      }
        
      // An even count means this is the low nibble of a new byte. An odd count completes the byte
      // with the high nibble and stores it.
      if (nibbleCount % 2 == 0)
      {
        byteValue = (byte) (nibble & 0x0f);
      }
      else
      {
        byteValue |= ( (byte) nibble) << 4;
        rval[byteIndex++] = byteValue;
      }
      nibbleCount++;
    }
    // An odd number of digits leaves the leftmost digit as a byte of its own.
    if (nibbleCount % 2 != 0)
    {
      rval[byteIndex] = byteValue;
    }
    // Bytes were filled from the least significant end, so they are flipped to put the most
    // significant byte first.
    return reverseBytes(rval);
  }

  public static byte[] reverseBytes(byte[] bytes)
  {
    int len = bytes.length;
    byte[] r = new byte[len];
    for (int i = 0; i < len; i++)
    {
      r[i] = bytes[len - i - 1];
    }
    return r;
  }

  /**
   * Skips items already present according to contains, including duplicates within sourceObjects
   * itself. The destination must not be null.
   */
  public static void addUnique(Collection dstCollection, Object[] sourceObjects)
  {
    if (sourceObjects != null)
    {
      for (int j = 0; j < sourceObjects.length; j++)
      {
        if (!dstCollection.contains(sourceObjects[j]))
        {
          dstCollection.add(sourceObjects[j]);
        }
      }
    }
  }

  /**
   * Does nothing if either collection is null.
   */
  public static void addUnique(Collection collection, Collection newItems)
  {
    if ( collection != null && newItems != null )
    {
      Iterator iterator = newItems.iterator();
      while( iterator.hasNext() )
      {
        Object current = iterator.next();
        if( !collection.contains( current ) )
        {
          collection.add( current );
        }
      }
    }
  }

  /**
   * Reads the url-param key/value pairs of a task descriptor.
   */
  public static final Properties getUrlParamsAsProperties(org.jdom.Document doc)
  {
    List children = (doc.getRootElement()).getChildren("url-param");
    Iterator iter = children.iterator();
    Properties properties = new Properties();
    String key = null, val = null;

    Element param;
    while (iter.hasNext())
    {
      param = (Element) iter.next();
      key = param.getChildTextTrim("param-key");
      val = param.getChildTextTrim("param-value");
      if (key != null && val != null)
      {
        properties.put(key, val);
      }
    }
    return properties;
  }


  /**
   * Sets up the request attributes that the TargetChooser template
   * looks for while rendering: the object types, the prompt, the default
   * icon, the Quick Find attribute lists and, for the pocket directory,
   * the history entries.
   *
   * @param objectTypeNames the object types to filter with; can be null
   * @param context the context of the task
   */
  public static final void setupTargetChooser(String[] objectTypeNames,
                                              MContext context)
  {

    HttpServletRequest req = context.getRequest();
    if (req == null)
    {
      return;
    }

    // the task's display name
    String taskId = context.getTaskId();
    org.jdom.Document doc = FwUtils.getTaskDocument(context, taskId);

    String defaultDisplayName = getDisplayName(doc, context);
    req.setAttribute("Task.defaultDisplayName",
                         defaultDisplayName);

    if (objectTypeNames == null || objectTypeNames.length == 0 ||
            objectTypeNames[0] == null || objectTypeNames[0].equals("*"))
    {
      // get all object types
      objectTypeNames = context.getDirUtils().getSortedClasses();
      req.setAttribute("objectTypeNames", objectTypeNames);

      String defaultPrompt = getLocalizedString("FwResources", "Book.objectName", context);
      req.setAttribute("TC.defaultPrompt", defaultPrompt);

      String defaultAltText = getLocalizedString("DevResources", "General.object", context);
      req.setAttribute("Task.DefaultIcon.name", "dir/object16.gif");
      req.setAttribute("Task.DefaultIcon.alt", defaultAltText);
    }
    else if (objectTypeNames[0].equals("[containers]"))
    {
      // container types

      String commaDelimited = eMFrameUtils.toOSFilterString(objectTypeNames);
      req.setAttribute("TC.osTypeFilter", commaDelimited);

      objectTypeNames = context.getDirUtils().getSelectableContainerTypes();
      req.setAttribute("objectTypeNames", objectTypeNames);

      String defaultPrompt = getLocalizedString("FwResources", "Book.objectName", context);
      req.setAttribute("TC.defaultPrompt", defaultPrompt);

      String defaultAltText = getLocalizedString("DevResources", "General.object", context);
      req.setAttribute("Task.DefaultIcon.name", "dir/object16.gif");
      req.setAttribute("Task.DefaultIcon.alt", defaultAltText);

    }
    else
    {
      // convert object type names to display names

      String[] displayNames = new String[objectTypeNames.length];
      for (int i = 0; i < objectTypeNames.length; i++)
      {
        String displayName = context.getDirUtils().getObjectTypeDisplayName(
          objectTypeNames[i], context);
        // Falls back to the raw class name when no display name exists, so every slot is filled.
        displayNames[i] = (displayName != null) ? displayName :
            objectTypeNames[i];
      }

      req.setAttribute("objectTypeNames", objectTypeNames);

      if (objectTypeNames.length > 1)
      {
        String pack = pack(displayNames, context);
        req.setAttribute("TC.packedObjectTypeNames", pack);
      }

      String commaDelimited = eMFrameUtils.toOSFilterString(objectTypeNames);
      req.setAttribute("TC.osTypeFilter", commaDelimited);

      String packedRealNames = pack(objectTypeNames, context);
      req.setAttribute("TC.packRealObjectClassNames", packedRealNames);

      String objectClass = null;
      if (objectTypeNames.length == 1)
      {
        objectClass = context.getDirUtils().getObjectTypeDisplayName(
          objectTypeNames[0], context);
        objectClass = (objectClass != null) ? objectClass : objectTypeNames[0];
        String icon = context.getDirUtils().getObjectTypeImageName(
          objectTypeNames[0]);
        req.setAttribute("Task.DefaultIcon.name", "dir/" + icon);
        req.setAttribute("Task.DefaultIcon.alt", objectClass);

      }
      else
      {
        objectClass = getLocalizedString("DevResources", "General.object",
                                         context);

        String defaultAltText = getLocalizedString("DevResources",
            "General.object", context);
        req.setAttribute("Task.DefaultIcon.name", "dir/object16.gif");
        req.setAttribute("Task.DefaultIcon.alt", defaultAltText);
      }

      String[] data = new String[1];
      data[0] = objectClass;

      String prompt = null;

      // see if the object is a user
      if (objectClass.equalsIgnoreCase("User"))
      {
        prompt = getLocalizedString("FwResources", "TC.userNameException", context);
      }
      else if ("Group".equals(objectTypeNames[0]))
      {
        prompt = getLocalizedString("FwResources", "TC.modifyGroupPrompt", context);
      }
      else
      {
        String strFormat = getLocalizedString("FwResources", "TC.objectName", context);
        prompt = formatMessage(strFormat, data);
      }

      req.setAttribute("TC.defaultPrompt", prompt);
    }

    // A single type gets Quick Find attributes from that class's schema. Several types get the
    // full sorted attribute list instead.
    if (objectTypeNames.length == 1)
    {
      try
      {
        ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
        AdminNamespace ns = (AdminNamespace)treeOE.getNamespace();
        ClassDefinition classDefinition = ns.getSchemaDefinition(treeOE).getClassDefinition(objectTypeNames[0]);
        AttributeDefinition[] mandatoryAttrs = classDefinition.getMandatoryAttributes() ;
        AttributeDefinition[] optionalAttrs = classDefinition.getOptionalAttributes();

        DirUtils dirUtils = context.getDirUtils();
        ArrayList attrNames = new ArrayList(mandatoryAttrs.length+optionalAttrs.length);
        ArrayList attrDisplayNames = new ArrayList(mandatoryAttrs.length+optionalAttrs.length);

        String attrName = null;

        for(int i=0; i<mandatoryAttrs.length; i++) {
          attrName = mandatoryAttrs[i].getName();
          if(attrName!=null && attrName.length()>0) {   // filter bogus null values.
            attrDisplayNames.add(dirUtils.getAttributeDisplayName(attrName, context));
            attrNames.add(makeAttributeNameLDAPCompliant(attrName, context));
          }
        }

        for(int i=0; i<optionalAttrs.length; i++) {
          attrName = optionalAttrs[i].getName();
          if(attrName!=null && attrName.length()>0) {   // filter bogus null values.
            attrDisplayNames.add(dirUtils.getAttributeDisplayName(attrName, context));
            attrNames.add(makeAttributeNameLDAPCompliant(attrName, context));
          }
        }

        // Sort the elements of the list.
        sortKeyValues(attrDisplayNames, attrNames, context);

        // Get a list of the attrDisplayNames for the TC to pick from.
        String[] att = (String[]) attrDisplayNames.toArray(new String[attrDisplayNames.size()]);
        FwAttr.setFwRequestAttribute("QuickFind_AttributesDisplayNames", att, req);

        // Get a corresponding lost of the attrNames to return for the selected attribute.
        att = (String[]) attrNames.toArray(new String[attrNames.size()]);
        FwAttr.setFwRequestAttribute("QuickFind_AttributesNames", att, req);

      }
      catch ( Throwable e )
      {
        D.log( e );
      }
    }
    else
    {
      DirUtils dirUtils = context.getDirUtils();

      String[] attrDisplayNames = dirUtils.getSortedAttributeDisplayNames(context);
      FwAttr.setFwRequestAttribute("QuickFind_AttributesDisplayNames", attrDisplayNames, req);

      String[] attrNames = dirUtils.getSortedAttrs();
      String[] ldapAttrNames = new String[attrNames.length];
      for( int i=0; i<attrNames.length; i++ )
      {
        ldapAttrNames[i] = makeAttributeNameLDAPCompliant(attrNames[i], context);
      }
      FwAttr.setFwRequestAttribute("QuickFind_AttributesNames", ldapAttrNames, req);
    }


    // History is only added for the "pocket" HTML directory. The cast assumes the context is an
    // FwTaskContext.
    if ( ( (FwTaskContext) context).getUserInfo().getHtmlDirectory().equals("pocket"))
    {
      HistoryNode[] historyResults = ( (FwTaskContext) context).getHistory(
        objectTypeNames);
      req.setAttribute("History.count", String.valueOf(historyResults.length));
      for (int i = 0; i < historyResults.length; i++)
      {
        req.setAttribute("History." + i + ".name",
                             historyResults[i].getObjectName());
        req.setAttribute("History." + i + ".type",
                             historyResults[i].getObjectType());
      }
    }
  }


  /**
   * Returns the first LDAP name mapped for the attribute. Without a mapping object, or if the
   * mapping fails, the name is returned as given.
   */
  public static String makeAttributeNameLDAPCompliant(String attrName,
    MContext context)
  {
    String ret = attrName;
    MappingObject mo = context.getDirUtils().getMappingObject();
    if( mo != null )
    {
      try
      {
        ret = mo.NDSAttributeToLDAP( attrName )[0];
      }
      catch( Exception e )
      {
        // default is attr name, we dont care about exceptions
      }
    }
    return ret;
  }


  public static final void setupTargetChooser(
    MContext context,
    Properties resultStrings,
    String[] objectTypeNames)
  {
    setupTargetChooser(objectTypeNames, context);
  }

  /**
   * Creates an object selector filter string from a string array:
   * the types are joined with commas, commas inside a type are doubled.
   * For example: [ "User" , "Group" ] gives "User,Group".
   * An empty or missing array gives "*".
   */
  public static String toOSFilterString(String[] types)
  {
    String str = "";
    int i;

    if (types == null || types.length < 1)
    {
      str = "*";
    }
    else
    {
      for (i = 0; i < types.length; i++)
      {
        str += replaceWith(types[i], ",", ",,");
        if ( i + 1 < types.length )
        {
          str += ",";
        }
      }
    }

    return str;
  }


  /**
   * Given an RBSException, generate a user viewable form of the exception
   */
  public static final String getRBSExceptionLocalizedString(RBSException ex,
    MContext context)
  {
    String strResId = null;
    String str = null;
    switch (ex.getType())
    {
      case 0:
        strResId = "RBSException.RBSScopeObjectNotFound";
        break;
      case 1:
        strResId = "RBSException.RBACRoleObjectNotFound";
        break;
      default:
        return null;
    }

    //get localized string
    str = getLocalizedString("FwResources", strResId, context);
    if (str == null)
    {
      return null;
    }
    switch (ex.getType())
    {
      case 0:
        str = formatMessage(str, new String[]
                            { ex.getObjectName()});
        break;
      case 1:
        str = formatMessage(str, new String[]
                            { ex.getObjectName()});
        break;
      default:
        return null;
    }
    return str;
  }

  /**
   * Gets the desired class name from the task descriptor
   */
  public static final String getClassName(org.jdom.Document doc)
  {
    String className = doc.getRootElement().getChildTextTrim("class-name");
    if ( className != null && className.startsWith("java:") )
    {
      className = className.substring("java:".length());
    }
    return className;
  }

  /**
   * Gets the Operations for a given object type from the task descriptor
   */
  public static final Object[] getOperationsByObjectType(org.jdom.Document doc, String objectType)
  {
    ArrayList operations = new ArrayList();
    List types = doc.getRootElement().getChildren("object-type-name");
    Iterator itr = types.iterator();
    while (itr.hasNext())
    {
      Element element = (Element) itr.next();
      Element name = element.getChild("object-name");
      if ( (name.getTextTrim()).equalsIgnoreCase(objectType))
      {
        Iterator opsItr = (element.getChildren("object-operation")).iterator();
        while (opsItr.hasNext())
        {
          Element nxtElement = (Element) opsItr.next();
          String operationTxt = nxtElement.getText();
          operations.add(operationTxt);
        }
      }
    }
    Object[] arr = operations.toArray();
    return arr;
  }

  private static class KeyValue
  {
    private String m_key;
    private Object m_value;
    public KeyValue( String key, Object value )
    {
      // A null key becomes "" so that the Collator never receives null.
      m_key = key == null ? "" : key;
      m_value = value;
    }
    public String getKey() { return m_key; }
    public Object getValue() { return m_value; }
  }

  private static class KeyValueComparator
  implements Comparator
  {
    /**
     * Collator ordering depends on the locale, and its default strength separates case. Despite
     * the field name, it is not a plain case-insensitive compare.
     */
    private Comparator m_caseIgnoreCompare = null;
    public KeyValueComparator( Locale locale )
    {
      m_caseIgnoreCompare = Collator.getInstance( locale );
    }
    public int compare (Object kv1, Object kv2)
    {
      if( kv1 == null || kv2 == null )
      {
        // just throw an assert, we dont want to mess with iterators at this time
         D.assrt( false, "KeyValueComparator: One or both of the elements being compared are null." );
         return 0;
      }
      return m_caseIgnoreCompare.compare(((KeyValue)kv1).getKey(), ((KeyValue)kv2).getKey());
    }
  }

  /**
   * Sorts the keys by locale collation and moves each value with its key, so the lists stay
   * paired. Null or different-sized lists only assert and leave everything unchanged.
   */
  public static final void sortKeyValues( ArrayList keys, ArrayList values,
    MContext context )
  {
    if( keys == null || values == null )
    {
      D.assrt( false, "sortKeyValues: keys or values array(s) are null." );
      return;
    }
    if( keys.size() != values.size() )
    {
      D.assrt( false, "sortKeyValues: keys and values arrays are not the same size." );
      return;
    }
    if( keys.size() == 0 || values.size() == 0 )
    {
      return;      // there is nothing to do
    }
    ArrayList kva = new ArrayList( keys.size() );
    for ( int i=0; i<keys.size(); i++ )
    {
      kva.add( new KeyValue( (String)keys.get(i),values.get(i) ) );
    }
    Collections.sort( kva, new KeyValueComparator( context.getLocale() ) );
    KeyValue kv;
    for( int i=0; i<kva.size(); i++ )
    {
      kv = (KeyValue)kva.get( i );
      keys.set( i, kv.getKey() );
      values.set( i, kv.getValue() );
    }
  }


  /**
   * Use resources to set the error/successmessage.
   * Error/Sucess messages will be dispatched to corresponding template.
   *
   * @param messageMode if message mode is "error", then forward page to "GenErr";
   *                    if message mode is "fatal", then forward page to "GenFatal";
   *                    if message mode is "success", then forward page to "GenConf".
   * @param title title for error/success message
   * @param body body for error/success message
   * @param context the context to run with
   */
  public static final void setMessage( String messageMode, String title,
    String body,
    MContext context)
  {
    String templateName = null;

    if ( messageMode.equals("success") )
    {
      templateName = "GenConf";
    }
    else if ( messageMode.equals("error") )
    {
      templateName = "GenErr";
    }
	 else if ( messageMode.equals("fatal") )
    {
      templateName = "GenFatal";
    }
    else
    {
      D.assrt( false, "eMFrameUtils::setMessage called with unkown messageMode:" +
               messageMode );
      templateName = "GenConf";
    }
    HttpServletRequest req = context.getRequest();
    req.setAttribute("GeneralMsg.Mode", messageMode);
    if ( title != null )
    {
      req.setAttribute("GeneralMsg.MsgTitle", title);
    }
    if ( body != null )
    {
      req.setAttribute("GeneralMsg.MsgBody", body);
    }

    //If the page is not already set to go to a UI page, go to the message template
    String paramName = "merge";
    // Errors check the "error" parameter and the other modes check "merge". The UI page is
    // switched only when that parameter is missing or names an .xsl template.
    if ( messageMode.equals("error") || messageMode.equals("fatal") )
    {
      paramName = "error";
    }

    String parameter = context.getRequest().getParameter(paramName);
    if ( parameter == null || parameter.endsWith(".xsl"))
    {
      ( (FwTaskContext) context).getLegacyTask().setUIPage("dev/" +
        templateName + ".jsp");
    }
  }

  /**
   * Sets the error/success message and the "details" section
   * of the message page.
   *
   * @param messageMode if message mode is "error", then forward page to "GenErr";
   * if message mode is "success", then forward page to "GenConf".
   * @param title title for error/success message
   * @param plainText plain text "body" for error/success message
   * @param boldText bold text "body" for error/success message
   * @param errorDetails body of the "Details..." section of error msgs.
   * @param context the context to run with
   */
  public static final void setMessage( String messageMode, String title,
    String plainText, String boldText, String errorDetails,
    MContext context)
  {
    // Without bold text this uses the single-body variant, so the page sees GeneralMsg.MsgBody
    // instead of the plain and bold parts.
    if ( boldText == null )
    {
      setMessage(messageMode, title, plainText, context);
    }
    else
    {
      setMessage(messageMode, title, plainText, boldText, context);
    }

    // Set even when null, which overwrites any earlier errorDetails.
    context.getRequest().setAttribute("errorDetails", errorDetails);

  }


  /**
   * Use resources to set the error/success messages.
   * Error/success message will be dispatched to corresponding template.
   *
   * @param messageMode if message mode is "error", then forward page to "GenErr";
   * if message mode is "success", then forward page to "GenConf".
   * @param title title for error/success message
   * @param plainText plain text "body" for error/success message
   * @param boldText bold text "body" for error/success message
   * @param context the context to run with
   */
  public static final void setMessage( String messageMode, String title,
    String plainText, String boldText,
    MContext context)
  {

    String templateName = null;

    if ( messageMode.equals("success") )
    {
      templateName = "GenConf";
    }
    else if ( messageMode.equals("error") )
    {
      templateName = "GenErr";
    }
	 else if ( messageMode.equals("fatal") )
    {
      templateName = "GenFatal";
    }
    else
    {
      D.assrt( false, "eMFrameUtils::setMessage called with unkown messageMode:" +
               messageMode );
      templateName = "GenConf";
    }
    HttpServletRequest req = context.getRequest();
    req.setAttribute("GeneralMsg.Mode", messageMode);
    if ( title != null )
    {
      req.setAttribute("GeneralMsg.MsgTitle", title);
    }
    if ( plainText != null )
    {
      req.setAttribute("GeneralMsg.MsgBodyPlainText", plainText);
    }
    if ( boldText != null )
    {
      req.setAttribute("GeneralMsg.MsgBodyBoldText", boldText);
    }

    //If the page is not already set to go to a UI page, go to the message template
    String paramName = "merge";
    if ( messageMode.equals("error") || messageMode.equals("fatal") )
    {
      paramName = "error";
    }

    String parameter = context.getRequest().getParameter(paramName);
    if ( parameter == null || parameter.endsWith(".xsl"))
    {
      ( (FwTaskContext) context).getLegacyTask().setUIPage("dev/" +
        templateName + ".jsp");
    }
  }




  /**
   * Set the error message based on thrown exceptions
   *
   * @param t Exception that was caught and thrown
   * @param context the context to run with
   */
  public static void setErrorMessage(Throwable t, MContext context)
  {
    if ( t instanceof SPIException )
    {
      handleSPIException( t, context);
    }
    else if ( t instanceof PluginException )
    {
      handlePluginException( t, context);
    }
    else if ( t instanceof NamespaceException )
    {
      handleNamespaceException((NamespaceException) t, context);
    }
    else if ( t instanceof RBSException )
    {
      handleRBSException((RBSException) t, context);
    }
    else
    {
      handleGenericException(t, context);
    }
  }





  /**
   * Logs the given document.
   *
   * @param doc the document to dump.
   */
  public static final void out(org.w3c.dom.Document doc)
  {
    D.log(doc);
  }


  /**
   * Returns the name of the target in the request parameter. If the
   * name is not available, this method will initialize it from the
   * BGI on the request. If there are multiple names in the request
   * parameter then this method asserts and returns the first of them.
   *
   * @param request the request object.
   */
  public static final String getSingleTarget(HttpServletRequest request)
  {
    // A "targetNames" parameter wins. Otherwise the names come from the job data of the BGI
    // attribute, with the rightmost name part removed. If several names are found, this asserts
    // and returns the first; if none, it returns "".
    String targetNames = request.getParameter("targetNames");
    String strs[] = null;
    if ( targetNames != null && targetNames.length() > 0 )
    {
      strs = unpack(targetNames, FwUtils.getMContext(request));
    }

    if ( strs == null )
    {
      LegacyTask bgi = (LegacyTask) request.getAttribute("BGI");
      JobData data = JobData.getJobData(bgi);
      if (data != null)
      {
        strs = data.getObjectNames();

        String[] strs_new;
        if (strs != null)
        {
          int i;

          strs_new = new String[strs.length];
          for (i = 0; i < strs_new.length; i++)
          {
            strs_new[i] = DirUtils.removeRightMostName(strs[i]);
          }
          strs = strs_new;
        }
      }
    }

    if ( (strs != null) && (strs.length > 0) )
    {
      D.assrt(strs.length <= 1,
              "eMFrameUtils::getSingleTarget called when more than one target is available.  Returning first target.");
    }
    if ( strs == null || strs.length < 1 )
    {
      return "";
    }
    else
    {
      return strs[0];
    }
  }


  /**
   * retrieve the current mode. The mode is a part
   * of the directory authenticator data.
   */
  public static final String getAccessMode(MContext context)
  {
    return ( (String) FwAttr.getFwAuthAttribute("User.Mode",
      DirAuthenticator.getDirAuth(context)));
  }


  /**
   * Checks whether a task is assigned, using the set of assigned tasks
   * stored under "fw.AssignedTasks". This can be used to hide/disable
   * UI elements.
   *
   * @param taskId The ID of the Task or UI Feature that may or may not
   * be assigned.
   * @param context current request context.
   * @return true the taskId is explicitly assigned; false, the taskId is hidden or disabled.
   */
  public static final boolean isTaskAssigned(String taskId, MContext context)
  {
    // Only the part after the last '.' is stored. For example, "a.b.Create" is looked up as
    // "Create". With no set stored, every task counts as unassigned.
    HashSet assignedTasks = (HashSet) FwAttr.getFwAuthAttr("fw.AssignedTasks",
      context);
    if (assignedTasks == null)
    {
      //If no assigned tasks are set, then by default it is disabled or hidden.
      return false;
    }
    else
    {
      //Only the last part of the taskId is stored in the hashSet.
      String lastPartOfId = taskId;
      int dot = lastPartOfId.lastIndexOf('.');
      if(dot != -1)
        lastPartOfId = taskId.substring(dot + 1);
      if (assignedTasks.contains(lastPartOfId))
      {
        return true;
      }
      return false;
    }
  }


  /**
   * Sets a flag that the Overview page should be refreshed.
   *
   * @param context the context.
   */
  public static final void refreshOV(MContext context)
  {
    context.getRequest().setAttribute("dev.refreshOV", "true");
  }



  // +===========================================================+
  // | Private Methods.                                          |
  // +===========================================================+

  private static void handleGenericException(Throwable t, MContext context)
  {
    RoleList rlist = RoleList.getInstance(context);
    String taskname = context.getTaskId();

    RoleInfo rinfo = null;
    RoleInfo rwanted = null;
    String avltaskids = null;

    // Finds the first role, in the sorted order, that holds the current task, so that its display
    // name can prefix the error body.
    Iterator roleIter = rlist.getRolesByIdSortedByValue(context).values().
      iterator();
    Iterator taskiter;
    boolean found = false;
    while (roleIter.hasNext() && (found == false))
    {
      rinfo = (RoleInfo) roleIter.next();
      Map taskmap = rinfo.getTaskDocsById();
      taskiter = taskmap.keySet().iterator();
      while (taskiter.hasNext())
      {
        avltaskids = (String) taskiter.next();
        if ( taskname.equals(avltaskids) )
        {
          rwanted = rinfo;
          found = true;
          break;
        }
      }
    }

    String title, body;
    if (found == false)
    {
      title = getLocalizedString("DevResources",
                                 "GeneralMsg.MsgTitleDefault", context);
      body = getLocalizedString("DevResources",
                                "GeneralMsg.EncounteredAnUnknown", context);
    }
    else
    {
      title = getLocalizedString("DevResources",
                                 "GeneralMsg.MsgTitlePlugin", context);
      body = getLocalizedString("DevResources",
                                "GeneralMsg.EncounteredPluginError", context);
      body = rwanted.getDisplayName(context) + " " + body;
    }

    // Get the exception's stack trace in a string
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    PrintWriter pw = new PrintWriter(bos);
    t.printStackTrace(pw);
    pw.close();
    String sTrace = bos.toString();

    // Add the string to the request as an attribute
    context.getRequest().setAttribute("errorDetails", sTrace);

    // Finally, set the error message
    setMessage("error", title, body, context);
    return;
  }


  private static void handleRBSException(RBSException rbs, MContext context)
  {
    String sTitle = null;
    String sMsg = null;
    switch (rbs.getType())
    {
      case 0:
        sMsg = getLocalizedString("FwResources",
                                  "RBSException.RBSScopeObjectNotFound",
                                  context);
        sMsg = formatMessage(sMsg, new String[]{rbs.getObjectName()});
        break;
      case 1:
        sMsg = getLocalizedString("FwResources",
                                  "RBSException.RBACRoleObjectNotFound",
                                  context);
        sMsg = formatMessage(sMsg, new String[]{rbs.getObjectName()});
        break;
      // Types other than 0 and 1 are passed on to the generic handling, which also sets the
      // message.
      default:
        // This passes it on to the generic exception handler
        handleGenericException(rbs, context);
        return;
    }

    sTitle = getLocalizedString("FwResources", "Error", context);
    setMessage("error", sTitle, sMsg, context);
    return;
  }


  /**
   * Walks into nested PluginExceptions until it finds something that
   * is not a PluginException, then builds the best title/message combination
   * that is possible.
   *
   * @param t the PluginException that was thrown.
   * @param context the context to run with
   */
  private static void handlePluginException(Throwable t, MContext context)
  {
    String sTitle = null;
    String sMsg = null;
    String sBold = null;
    boolean sRewriteURLs = true;

    // The outer exception's values are the starting point. Each nested PluginException that has a
    // non-empty body replaces the body and the bold text together; a non-empty header replaces the
    // title.
    sMsg = ( (PluginException) t).getBody();
    sTitle = ( (PluginException) t).getHeader();
    sBold = ( (PluginException) t).getBoldText();
    sRewriteURLs = ( (PluginException) t).getRewriteURLs();
    // Setting the flag from any level of the chain turns URL rewriting off; nothing turns it back
    // on.
    if(!sRewriteURLs)
    {
      context.getRequest().setAttribute("iManRewriteURLs", "false");
    }

    Exception ex = ( (PluginException) t).getException();

    if ( ex instanceof SPIException )
    {
      // There is no parsing or checking left to do...
      handleSPIException( ex, context );
      return;
    }
    else
    {
      // Do more parsing and checking
      String sMsgTmp = null;
      String sHdrTmp = null;
      String sBoldTmp = null;
      while ( (ex != null) && (ex instanceof PluginException))
      {
        sMsgTmp = ( (PluginException) ex).getBody();
        sHdrTmp = ( (PluginException) ex).getHeader();
        sBoldTmp = ( (PluginException) ex).getBoldText();
        sRewriteURLs = ( (PluginException) ex).getRewriteURLs();
	if(!sRewriteURLs)
	{
          context.getRequest().setAttribute("iManRewriteURLs", "false");
	}
        if ( (sMsgTmp != null) && (sMsgTmp.length() > 0))
        {
          sMsg = sMsgTmp;
          if ( (sBoldTmp != null) && (sBoldTmp.length() > 0))
          {
            sBold = sBoldTmp;
          }
          else
          {
            sBold = null;
          }
        }
        if ( (sHdrTmp != null) && (sHdrTmp.length() > 0))
        {
          sTitle = sHdrTmp;
        }
        ex = ( (PluginException) ex).getException();
      }

      // A wrapped exception that is not a PluginException is reported through setErrorMessage. The
      // message set below then replaces that one's title and body.
      if ( ex != null ) // we still have an 'unknown' exception
      {
        setErrorMessage( ex, context );
      }
      else
      {
        if ( sMsg == null )
        {
          sMsg = getLocalizedString("DevResources",
                                    "GeneralMsg.MsgBodyDefault", context);
        }
        if ( sTitle == null )
        {
          sTitle = getLocalizedString("DevResources",
                                      "GeneralMsg.MsgTitleDefault", context);
        }
      }
    }
    if ( sBold == null )
    {
      setMessage( "error", sTitle, sMsg, context );
    }
    else
    {
      setMessage( "error", sTitle, sMsg, sBold, context );
    }
    return;
  }


  private static void handleSPIException(Throwable t, MContext context)
  {
    // if it's an SPIException, there's a help ID
    String sHelpId = ( (SPIException) t).getHelpID();

    String sTitle = null;
    String sMsg = null;

    // UniqueSPIException and LDAPSPIException add a help page name and put the numeric code into
    // the title. The password codes in the range -16000..-16022 replace the message with a
    // resource text.
    if ( t instanceof UniqueSPIException)
    {
      sMsg = t.getLocalizedMessage();
      int iErrCode = ( (UniqueSPIException) t).getErrorCode();

      //Password Policy related

      if(iErrCode == -16000)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.PasswordLong", context);
      }
      else if(iErrCode == -16001)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.UpperCaseMinReqFail", context);
      }
      else if(iErrCode == -16002)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.UpperCaseMaxReqFail", context);
      }
      else if(iErrCode == -16003)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.LowerCaseMinReqFail", context);
      }
      else if(iErrCode == -16004)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.LowerCaseMaxReqFail", context);
      }
      else if(iErrCode == -16005)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NumericNotAllowed", context);
      }
      else if(iErrCode == -16006)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.StartNotWithNumber", context);
      }
      else if(iErrCode == -16007)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.EndNotWithNumber", context);
      }
      else if(iErrCode == -16008)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NumericMinReqFail", context);
      }
      else if(iErrCode == -16009)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NumericMaxReqFail", context);
      }
      else if(iErrCode == -16010)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NonAlphaNumericNotAllowed", context);
      }
      else if(iErrCode == -16011)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.StartNotWithNonAlphaNumeric", context);
      }
      else if(iErrCode == -16012)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.EndNotWithNonAlphaNumeric", context);
      }
      else if(iErrCode == -16013)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NonAlphaNumericMinReqFail", context);
      }
      else if(iErrCode == -16014)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.NonAlphaNumericMaxReqFail", context);
      }
      else if(iErrCode == -16015)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.CharReuseLimitFail", context);
      }
      else if(iErrCode == -16016)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.CharSequentialReuseLimitFail", context);
      }
      else if(iErrCode == -16017)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.UniqueCharMinReqFail", context);
      }
      else if(iErrCode == -16018)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.LifeTimeMinReqFail", context);
      }
      else if(iErrCode == -16019)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.PasswardInExclusionList", context);
      }
      else if(iErrCode == -16020)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.AttributeViolationDetected", context);
      }
      else if(iErrCode == -16021)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.PasswordExtendedDisAllowed", context);
      }
      else if(iErrCode == -16022)
      {
         sMsg = getLocalizedString("BaseResources", "SetPassword.ReservedViolation", context);
      }

      // Example: code -16001 gives a title built from GeneralMsg.NDSError with "-16001" as its
      // argument.
      String sErrCode = String.valueOf(iErrCode);
      String[] sArgs =
      {
        sErrCode
      };
      // reconstruct help ID
      String sHexErrCode = FwUtils.getUniqueSPIMessage((UniqueSPIException) t);
      context.getRequest().setAttribute("GeneralMsg.Error.Detail",
                                        sHexErrCode + ".htm");

      // Add the specific NDS error to the title
      sTitle = getLocalizedString("DevResources",
                                  "GeneralMsg.NDSError", context);
      sTitle = formatMessage(sTitle, sArgs);
    }
    else if ( t instanceof LDAPSPIException)
    {
      sMsg = t.getLocalizedMessage();
      int iErrCode = ( (LDAPSPIException) t).getErrorCode();
      String sErrCode = String.valueOf(iErrCode);
      String[] sArgs =
      {
        sErrCode
      };
      // reconstruct help ID
      String sHexErrCode = FwUtils.getLDAPSPIMessage((LDAPSPIException) t);
      context.getRequest().setAttribute("GeneralMsg.Error.Detail",
                                        "ldap_" + sHexErrCode + ".htm");

      // Add the specific LDAP error to the title
      sTitle = getLocalizedString("DevResources",
                                  "GeneralMsg.LDAPError", context);
      sTitle = formatMessage(sTitle, sArgs);
    }
    else if ( t instanceof SimpleSPIException)
    {
      sMsg = t.getLocalizedMessage();
    }
    else
    {
      // any other SPIException: show the help ID in the title
      String[] sArgs =
      {
        sHelpId
      };
      sTitle = getLocalizedString("DevResources",
                                  "GeneralMsg.NDSError", context);
      sTitle = formatMessage(sTitle, sArgs);
    }
    // For a SimpleSPIException, sTitle is still null here, so setMessage leaves any existing title
    // attribute as it is.
    setMessage("error", sTitle, sMsg, context);
    return;
  }


  private static void handleNamespaceException(NamespaceException nex,
    MContext context)
  {
    String sMsg = null;
    String sTitle = null;

      // The rest are basic generic exceptions, so they are handled in the
      // regular generic exception handling
      handleGenericException(nex, context);

      sMsg = nex.getMessage();

      // Use the namespace error title
      sTitle = getLocalizedString("DevResources",
                                  "GeneralMsg.NamespaceError",
                                  context);

    setMessage("error", sTitle, sMsg, context);
    return;
  }


  /**
   * Converts string in a form suitable for insertion into a JavaScript string.
   * This escapes line ending characters, quotes and backslashes.
   *
   * @param strText Plain text string to be inserted into script.
   */
  public static String toScript(String strText)
  {
    if (strText == null)
    {
      return "";
    }
    int iLen = strText.length();
    int startingLength = iLen * 0;
    StringBuffer sbText = new StringBuffer(startingLength);
    for (int i = 0; i < iLen; i++)
    {
      char ch = strText.charAt(i);

      switch (ch)
      {
        default:
          sbText.append(ch);
          break;
        case '\n':
          sbText.append('\\');
          sbText.append('n');
        break;
        case '\r':
          sbText.append('\\');
          sbText.append('r');
          break;
        case '"':
        case '\'':
        case '\\':
          sbText.append('\\');
          sbText.append(ch);
          break;
      }
    }
    return sbText.toString();
  }


  /**
   * Converts String into an encoded URL string. See the <a href="#urlDecode">urlDecode
   * method</a>
   *
   * @return An encoded String
   * @param strText text to encode
   * @param charset to encode String in....
   */
  public static String urlEncode(String strText, String charset)
  {
    if (strText == null)
    {
      return eMFrameUtils.EMPTY_STRING;
    }

    byte[] srcBytes;
    try
    {
      srcBytes = strText.getBytes(charset);
    }
    catch (UnsupportedEncodingException uee)
    {
      try
      {
        srcBytes = strText.getBytes("8859_1");
      }
      catch (UnsupportedEncodingException uee2)
      {
        srcBytes = strText.getBytes();
      }
    }

    int iSrcLen = srcBytes.length;
    // Each input byte expands to at most three output bytes ("%xx"), so three times the length
    // always fits.
    byte[] destBytes = new byte[iSrcLen * 3];
    int iDest = 0;

    for (int iSrc = 0; iSrc < iSrcLen; iSrc++)
    {
      byte b = srcBytes[iSrc];
      if ( ( (b >= '0') && (b <= '9'))
          || ( (b >= 'A') && (b <= 'Z'))
          || ( (b >= 'a') && (b <= 'z')))
      {
        destBytes[iDest++] = b;
      }
      else if (b == ' ')
      {
        destBytes[iDest++] = '+';
      }
      else
      {
        destBytes[iDest++] = '%';

        //add in the hex value of the top nibble.
        int i = (b >> 4) & 0x0F;
        destBytes[iDest++] = eMFrameUtils.s_hexTable[i];


        // add in the hex value of the bottom nibble.
        i = b & 0x0F;
        destBytes[iDest++] = eMFrameUtils.s_hexTable[i];
      }
    }

    // Return the final encoded string
    // try to get string endoded how we want
    try
    {
      // The output is plain ASCII, so building the string in the charset gives the same text for
      // any ASCII-compatible charset.
      return new String(destBytes, 0, iDest, charset);
    }
    catch (UnsupportedEncodingException uee3)
    {
      try
      {
        return new String(destBytes, 0, iDest, "8859_1");
      }
      catch (UnsupportedEncodingException uee4)
      {
        // ok that didn't work, just try defualt
        return new String(destBytes, 0, iDest);
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // try using original default encoding
      return new String(destBytes, 0, iDest);
    }
  }

  /**
   * Converts String into an encoded URL string. See the <a href="#urlDecode">urlDecode
   * method</a>
   *
   * @return An encoded String
   * @param strText text to encode
   */
  public static String urlEncode(String strText)
  {
    return urlEncode(strText, "utf-8"); //UTF-8 is the default encoding
  }

 /**
  * Converts Path of a String  into an encoded URL string. See the <a href="#urlDecode">urlDecode
  * method</a>
  *
  * @return An encoded String
  * @param strText text to encode
  * @param charset to encode String in....
  */
 public static String urlEncodePath(String strText, String charset)
 {
   if (strText == null)
   {
     return eMFrameUtils.EMPTY_STRING;
   }

   byte[] srcBytes;
   try
   {
     srcBytes = strText.getBytes(charset);
   }
   catch (UnsupportedEncodingException uee)
   {
     try
     {
       srcBytes = strText.getBytes("8859_1");
     }
     catch (UnsupportedEncodingException uee2)
     {
       srcBytes = strText.getBytes();
     }
   }

   int iSrcLen = srcBytes.length;
   byte[] destBytes = new byte[iSrcLen * 3];
   int iDest = 0;

   for (int iSrc = 0; iSrc < iSrcLen; iSrc++)
   {
     byte b = srcBytes[iSrc];
     if ( ( (b >= '0') && (b <= '9'))
         || ( (b >= 'A') && (b <= 'Z'))
         || ( (b >= 'a') && (b <= 'z'))
         || b == '/' || b=='.' || b=='_' || b== '-')
     {
       destBytes[iDest++] = b;
     }
     else if (b == ' ')
     {
       destBytes[iDest++] = '+';
     }
     else
     {
       destBytes[iDest++] = '%';

       //add in the hex value of the top nibble.
       int i = (b >> 4) & 0x0F;
       destBytes[iDest++] = eMFrameUtils.s_hexTable[i];


       // add in the hex value of the bottom nibble.
       i = b & 0x0F;
       destBytes[iDest++] = eMFrameUtils.s_hexTable[i];
     }
   }

   // Return the final encoded string
   // try to get string endoded how we want
   try
   {
     return new String(destBytes, 0, iDest, charset);
   }
   catch (UnsupportedEncodingException uee3)
   {
     try
     {
       return new String(destBytes, 0, iDest, "8859_1");
     }
     catch (UnsupportedEncodingException uee4)
     {
       // ok that didn't work, just try defualt
       return new String(destBytes, 0, iDest);
     }
   }
   catch (ArrayIndexOutOfBoundsException e)
   {
     // try using original default encoding
     return new String(destBytes, 0, iDest);
   }
 }

  /**
    * Converts Path of a String  into an encoded URL string. See the <a href="#urlDecode">urlDecode
    * method</a>
    *
    * @return An encoded String
    * @param strText text to encode
    */
  public static String urlEncodePath(String strText)
  {
    return urlEncodePath(strText, "utf-8"); //UTF-8 is the default encoding
  }

  /**
   * Formats a message with optional arguments. Single quotes in the
   * pattern are doubled so they show up literally.
   *
   * @param pattern  The message format String; null gives an empty string
   * @param arguments  An array of arguments to be passed for formatting.
   *
   * @return a formatted String representing your message.
   */
  public static String formatMessage(String pattern, Object[] arguments)
  {
    // Single quotes are doubled first, so they print literally, and no part of the pattern can be
    // quoted out of placeholder parsing. Because replaceSubString trims when it replaces, a
    // pattern containing a quote also loses its leading and trailing whitespace.
    if (pattern == null)
    {
      return eMFrameUtils.EMPTY_STRING;
    }

    // must quote all single quotes, otherwise we'll have a Pattern Syntax Error
    pattern = replaceSubString(pattern, "\'", "\'\'");

    return MessageFormat.format(pattern, arguments);

  }

  /**
   * Replaces every occurrence of strFind in strOrig, from left to right,
   * with strReplace.
   *
   * @param strOrig Starting string
   * @param strFind string to search for
   * @param strReplace  substring to replace
   * @return String with substrings replaced
   */
  public static String replaceWith(String strOrig, String strFind, String strReplace)
  {
    StringBuffer sb = replaceSubstrings( strOrig, strFind, strReplace );
    return sb.toString();
  }

  /**
   * Converts String into a "displayable" HTML form.
   *
   * @see #stringToHTMLExt(String)
   */
  public static String toDisplay(String strText)
  {
    return stringToHTMLExt(strText);
  }

  /**
   * Replaces every match of strFind from left to right. The buffer starts 100 chars larger than
   * the input to leave room for growth.
   */
  private static StringBuffer replaceSubstrings(String strOrig, String strFind, String strReplace)
  {
    StringBuffer sb = new StringBuffer(strOrig.length() + 100);
    int iFindLen = strFind.length();
    int iLastOccurance = 0;
    int iFindPos = strOrig.indexOf(strFind);
    while (iFindPos != -1)
    {
      sb.append(strOrig.substring(iLastOccurance, iFindPos));
      if (strReplace.length() > 0)
      {
        sb.append(strReplace);
      }
      iLastOccurance = iFindPos + iFindLen;
      iFindPos = strOrig.indexOf(strFind, iLastOccurance);
    }
    sb.append(strOrig.substring(iLastOccurance));
    return sb;
  }

  /**
   * Replaces every occurrence of fromSubString with toSubString.
   * When a replacement is made, the result is trimmed.
   *
   * @param source the string to work on
   * @param fromSubString the substring to look for
   * @param toSubString the replacement
   * @return the converted string
   */
  public static String replaceSubString(String source, String fromSubString, String toSubString)
  {
    // Replaces all non-overlapping matches from left to right. The result is trimmed only when at
    // least one match exists. For example, "it's " gives "it''s", but "its " is returned
    // unchanged, trailing space included.
    if (source.indexOf(fromSubString) == -1)
    {
      return source;
    }
    // Matching and counting run on the trimmed text, so the computed length below fits the trimmed
    // string.
    String workingSource = new String(source.trim());
    int iSubStringCount = 0;
    int iLastIndex = 0;
    int iCurrentIndex = 0;

    // count the occurrences
    while (workingSource.indexOf(fromSubString, iLastIndex) != -1)
    {
      iSubStringCount++;
      iLastIndex = workingSource.indexOf(fromSubString, iLastIndex) + fromSubString.length();
    }
    if (iSubStringCount == 0)
    {
      return workingSource;
    }

    // The exact output length: each match adds the difference in length. For example, "a'b'c" with
    // "'" to "''" gives 5 + 2 * 1 = 7.
    int iNewStringLength = workingSource.length()
      + iSubStringCount * (toSubString.length() - fromSubString.length());
    char[] result = new char[iNewStringLength];
    for (int k = 0; k < iNewStringLength; k++)
    {
      result[k] = ' ';
    }

    boolean bDone = false;
    int iResultIndex = 0;
    iLastIndex = 0;
    iCurrentIndex = 0;
    while (!bDone)
    {
      iCurrentIndex = workingSource.indexOf(fromSubString, iLastIndex);
      if (iCurrentIndex == -1)
      {
        bDone = true;
        iCurrentIndex = workingSource.length();
      }
      for (int i = iLastIndex; i < iCurrentIndex; i++)
      {
        result[iResultIndex] = workingSource.charAt(i);
        iResultIndex++;
      }
      if (!bDone)
      {
        for (int j = 0; j < toSubString.length(); j++)
        {
          result[iResultIndex] = toSubString.charAt(j);
          iResultIndex++;
        }
      }
      // Past the end of the text this index is no longer used, because bDone ends the loop.
      iLastIndex = iCurrentIndex + fromSubString.length();
    }

    String strResult = new String(result);
    strResult = strResult.trim();
    return strResult;
  }

  public static String xmlEncode(String strText)
  {
    return XmlUtils.xmlEncode(strText);
  }

  /**
   * Converts a string for use inside a tag: escape characters, quotes,
   * ampersands and angle brackets become numeric character references.
   *
   * @param str String that is to be converted
   * @return converted string.
   */
  public static String toTag(String str)
  {
    if (str == null)
    {
      return EMPTY_STRING;
    }

    int len = str.length();
    StringBuffer sb = new StringBuffer(len);
    for (int idx = 0; idx < len; idx++)
    {
      char ch = str.charAt(idx);
      switch (ch)
      {
        case (char) 0x1b:
          sb.append("&#27;");
          break;
        case '"':
          sb.append("&#34;");
          break;
        case '&':
          sb.append("&#38;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        case '<':
          sb.append("&#60;");
          break;
        case '>':
          sb.append("&#62;");
          break;
        default:
          sb.append(ch);
          break;
      }
    }
    return sb.toString();
  }

  public static String xmlDecode(String str)
  {
    return XmlUtils.xmlDecode(str);
  }



  /**
   * Converts String into a "displayable" form. All characters at or above 0x80 will
   * be converted to numeric HTML character references. The followings chars will be
   * converted (in addition to the above rule):<br>
   *  Double Qoute (") --&gt; &amp;quot;<br>
   *  &lt; --&gt; &amp;lt;<br>
   *  &gt; --&gt; &amp;gt;<br>
   *  &amp; --&gt; &amp;amp;<br>
   *  $ --&gt; &amp;#36;<br>
   *  NewLine (CR/LF) --&gt; &amp;lt;BR&amp;gt;<br>
   *  Tabs and repeated spaces --&gt; &amp;nbsp;<br>
   *
   * @param str String that is to be converted
   * @return converted string.
   */
  public static String stringToHTMLExt(String str)
  {
    if (str == null)
    {
      return EMPTY_STRING;
    }

    int len = str.length();
    StringBuffer sb = new StringBuffer(len);
    boolean bPrevWasWhite = false;
    int iLinePos = 0, idx = 0;
    char ch = 0;
    for (idx = 0; idx < len; idx++)
    {
      ch = str.charAt(idx);

      if ((int) ch >= 0x80)
      {
        sb.append("&#");
        sb.append( Integer.toString((int)ch) );
        sb.append( ';' );
        iLinePos++;
        bPrevWasWhite = false;
      }
      else
      {
        switch (ch)
        {
          default:
          {
            sb.append(ch);
            bPrevWasWhite = false;
            iLinePos++;
          }
          break;

          case '\t':
          {
            sb.append("&nbsp;"); // one required space
            iLinePos++;
            // The required space above always advances one column, so a tab that is already on a
            // tab stop still moves a full 4 columns.
            while (iLinePos % 4 != 0)
            {
              sb.append("&nbsp;");
              iLinePos++;
            } // while
            bPrevWasWhite = true;
          }
          break;

          case ' ':
          {
            if (bPrevWasWhite)
            {
              sb.append("&nbsp;");
            }
            else
            {
              sb.append(ch);
            }
            iLinePos++;
            bPrevWasWhite = true;
          }
          break;

          case '<':
          {
            sb.append("&lt;");
            iLinePos++;
            bPrevWasWhite = false;
          }
          break;

          case '>':
          {
            sb.append("&gt;");
            iLinePos++;
            bPrevWasWhite = false;
          }
          break;

          case '&':
          {
            sb.append("&amp;");
            iLinePos++;
            bPrevWasWhite = false;
          }
          break;

          // Unlike the other cases, a quote leaves bPrevWasWhite unchanged, so a space after ' "'
          // still counts as repeated whitespace.
          case '"':
          {
            sb.append("&quot;");
            iLinePos++;
          }
          break;

          case '$':
          {
            sb.append("&#36;");
            iLinePos++;
            bPrevWasWhite = false;
          }
          break;

          case '\n':
          case '\r':
          {
            sb.append("<BR>");
            char nextch = 0;
            if (idx < len - 1)
            {
              nextch = str.charAt(idx + 1);
            }
            // A CRLF or LFCR pair yields a single <BR>, and the column count restarts at 0.
            if ( ( (ch == '\n') && (nextch == '\r'))
                                  || ( (ch == '\r') && (nextch == '\n')))
            {
              idx++;
            }
            iLinePos = 0;
            bPrevWasWhite = false;
          }
          break;

          case (char) 0x1b:
          {
            sb.append("&#27;");
            iLinePos++;
            bPrevWasWhite = false;
          }
          break;
        }
      }
    }

    return sb.toString();
  }


  /**
   * Converts a string into textual XML form.
   *
   * @param str String that is to be converted
   * @return converted string.
   */
  public static String stringToXML(String str)
  {
    return XmlUtils.stringToXML(str);
  }


  /**
   * Encodes a string for use in a url
   * @param s String to encode
   * @param context the context whose request encoding is used. Can be null.
   * @return URL encoded version of string
   */
  public static final String urlEncode(String s, MContext context)
  {
    String charsetEncoding = "utf-8";
    if (context != null)
    {
      charsetEncoding = context.getRequest().getCharacterEncoding();
      if (charsetEncoding == null || charsetEncoding.equals(""))
      {
        charsetEncoding = "8859_1";
      }
    }
    return urlEncode(s, charsetEncoding);
  }

  /**
   * Decodes a string from its url form.
   * @param s String to decode
   * @param context the context whose request encoding is used. Can be null.
   * @return String decoded from url encoded form
   */
  public static final String urlDecode(String s, MContext context)
  {
    String charsetEncoding = "utf-8";
    if (context != null)
    {
      charsetEncoding = context.getRequest().getCharacterEncoding();
    }
    return urlDecode(s, charsetEncoding);
  }

  /**
   * Decodes in place over the platform-default bytes of s: iDest never runs ahead of iSrc, so the
   * same array holds both source and result. "+" becomes a space, "%2b" becomes one byte, and
   * "%uXXXX" becomes one char that is re-encoded in the given encoding. For example, "a%2Bb+c"
   * decodes to "a+b c". A null or empty encoding falls back to 8859_1.
   */
  public static final String urlDecode(String s, String encoding)
  {
    if (encoding == null || encoding.equals(""))
    {
      encoding = "8859_1";
    }
    int iOffset = 0;
    byte[] byContent = s.getBytes();
    int iContentLen = byContent.length;

    // decode unicode
    int iSrc = iOffset;
    int iDest = iOffset;
    int iCount;
    for (iCount = 0; iCount < iContentLen; iCount++)
    {
      switch (byContent[iSrc])
      {
        case '+':
        byContent[iDest] = ' ';
        break;

        case '%':
        // test for unicode
        if (byContent[iSrc + 1] == 'u')
        {
          int i1 = 0;
          int i2 = 0;
          i1 = Character.digit( (char) byContent[iSrc + 2], 16) * 16
            + Character.digit( (char) byContent[iSrc + 3], 16);
          i2 = Character.digit( (char) byContent[iSrc + 4], 16) * 16
            + Character.digit( (char) byContent[iSrc + 5], 16);

          char c = 0;

          c = (char) ( (i1 & 0xFF) << 8);

          c = (char) (c | (i2 & 0xFF));

          Character ch = new Character(c);
          String ss = ch.toString();

          // If the encoding is not supported, nothing is written for this char. iDest-- then steps
          // back over the previous output byte.
          try
          {
            byte[] b = ss.getBytes(encoding);
            int ii = 0;
            while (ii < b.length)
            {
              byContent[iDest] = b[ii];
              ii++;
              iDest++;
            }
            // The loop's own iDest++ follows, so this step back keeps iDest on the last byte
            // written rather than one past it.
            iDest--;
          }
          catch (UnsupportedEncodingException e)
          {
            D.log("Unsupported Encoding Exception (" + encoding + ")");

          }
          // Skips the "uXXXX" part (five bytes). The loop increment then steps past the "%"
          // itself, so six source bytes are consumed in all.
          iSrc = iSrc + 5;
          iCount = iCount + 5;
        }
        else
        {
          //test for hexidecimal instead (e.g.  %2b)
          int iValue = Character.digit( (char) byContent[iSrc + 1], 16) * 16 + Character.
            digit( (char) byContent[iSrc + 2], 16);
          // Skips the two hex digits. With the loop increment, three source bytes ("%2b") are
          // consumed for one output byte.
          iSrc += 2;
          iCount += 2;
          byContent[iDest] = (byte) iValue;
        }
        break;

        default:
        byContent[iDest] = byContent[iSrc];
      }
      iSrc++;
      iDest++;
    }

    String sContent = null;
    // If the encoding is not supported, this logs and returns null rather than the undecoded text.
    try
    {
      // Only the first iDest bytes hold decoded data. Anything after them is leftover source bytes
      // from the in-place decode.
      sContent = new String(byContent, iOffset, iDest - iOffset, encoding);
    }
    catch (UnsupportedEncodingException e)
    {
      D.log(e);
    }
    return sContent;
  }


  /**
   * Packs two values, see pack(String[], MContext).
   *
   * @param value1 the first value
   * @param value2 the second value
   * @return packed version of the values, for use in an attribute
   */
  public final static String pack(String value1, String value2,
                                  MContext context)
  {
    String values[] = new String[2];
    values[0] = value1;
    values[1] = value2;
    return pack(values, context);
  }

  /**
   * Packs values into the form P:value1:value2P, each value URL-encoded.
   *
   * @param list - string array of values
   * @return packed version of the values, for use in an attribute
   */
  public final static String pack(String[] list, MContext context)
  {
    if (list == null)
    {
      return "PP";
    }
    StringBuffer sb = new StringBuffer("P");
    for (int i = 0; i < list.length; i++)
    {
      sb.append(":").append(urlEncode(list[i], context));
    }
    return sb.append("P").toString();
  }


  /**
   * reverses the pack() call -- a string that is not packed is
   * returned as the only element.
   *
   * @param s - packed string
   * @return the unpacked values
   */
  public final static String [] unpack(String s, MContext context)
  {
    String[] ret, packResult;
    if (null == s)
    {
      return new String[0];
    }
    if (s.equals("PP"))
    {
      return new String[0];
    }
    if ( !s.startsWith("P:") || !s.endsWith("P"))
    {
      // not packed
      return new String[]
        { s};
    }
    // For "P:a:bP" this leaves "a:b". The leading "P:" and the trailing "P" are removed.
    s = s.substring(2, s.length() - 1); //remove leading and trailing P's
    //pull things inbetween the colons
    packResult = split(s, ":");
    ret = new String[packResult.length];
    for (int i = 0; i < packResult.length; i++)
    {
      ret[i] = urlDecode(packResult[i], context);
    }
    return ret;
  }

  /**
   * Sets the template to merge with the XML document on the context.
   * @param context the context param
   * @param template the template to set
   */
  public static void setMergeTemplate(MContext context, String template)
  {
    I18NServletRequest req = (I18NServletRequest) context.getRequest();
    req.setParameter("merge", template);
  }

  public static void setErrorTemplate(MContext context, String template)
  {
    FwRequest req = (FwRequest) context.getRequest();
    req.setParameter("error", template);
  }

  /**
   * A request attribute takes precedence over a request parameter of the same name.
   */
  public static String getErrorTemplate(MContext context)
  {
    HttpServletRequest req = context.getRequest();

    String template = (String) req.getAttribute("error");
    if (template == null)
    {
      template = req.getParameter("error");
    }
    return template;
  }

  public static String getMergeTemplate(MContext context)
  {
    HttpServletRequest req = context.getRequest();

    String template = (String) req.getAttribute("merge");
    if (template == null)
    {
      template = req.getParameter("merge");
    }
    return template;
  }

  /**
   * True for Internet Explorer 5.5 and any later major version.
   */
  public static boolean isMS55(HttpServletRequest req)
  {
    Browser b = Browser.getInstance(req);
    if (!b.getName().equals("MSIE"))
    {
      return false;
    }
    else
    {
      boolean ver55 = b.getMajorVersionInt() > 5;
      if (!ver55)
      {
        ver55 = (b.getMajorVersionInt() == 5) && (b.getMinorVersionInt() >= 5);
      }
      return ver55;
    }
  }

  public static boolean isNN6(HttpServletRequest req)
  {
    Browser b = Browser.getInstance(req);
    return b.getName().equals("NSN") && b.getMajorVersionInt() >= 6;
  }

  /**
   * The request must have a User-Agent header.
   */
  public static boolean isPalm(HttpServletRequest req)
  {
    String name = req.getHeader("User-Agent");
    return (name.indexOf("PalmSource") != -1);
  }

  public static String getConfigSetting(BaseGadgetInstance task, String prop,
                                        String defaultValue)
  {
    return task.getConfigSetting(prop, defaultValue);
  }

  /*
   * Gets multiple instances of setting from the configuration attribute. <b> <code>
   * <configuration-setting name="my-property" value="my-value"></configuration-setting>
   * <configuration-setting name="my-property" value="my-other-value"></configuration-setting>
   * </code>
   */
  public static String[] getConfigSettings(BaseGadgetInstance task, String prop)
  {
    return task.getConfigSettings(prop);
  }

  /**
   * Returns the modules base path from NPSCompatUtils.
   */
  public static String getModulesBasePath()
  {
    return NPSCompatUtils.getModulesBasePath();
  }

  /**
   * Returns the real path of a relative URL from WebappUtil.
   */
  public static String getRealPath(String relativeURL)
  {
    return WebappUtil.getRealPath(relativeURL);
  }

  /**
   * Passes on to NPSCompatUtils.refreshResourceFileMap().
   */
  public static void refreshResourceFileMap(String map) throws FileNotFoundException
  {
    NPSCompatUtils.refreshResourceFileMap(map);
  }

  /**
   * Gets ByteArray from an InputStream
   *
   * @param is InputStream to read byte data from
   * @return Inflated byte data in a byte array
   */
  public static final byte[] getByteArray(InputStream is) throws IOException
  {
    byte byteData[] = null;
    InflaterInputStream iis = new InflaterInputStream(is);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int size = 0;
    byte tempData[] = new byte[1024];
    while ( (size = iis.read(tempData)) != -1)
    {
      baos.write(tempData, 0, size);
    }
    byteData = baos.toByteArray();
    return byteData;
  }

  /**
   * Get the root cause of a Jasper exception
   * @param ex the initial Throwable
   * @return the root throwable, or ex itself
   */
  public static Throwable discoverRootException(Throwable ex)
  {
    try
    {
      if (!ex.getClass().getName().equals("org.apache.jasper.JasperException"))
      {
        return ex;
      }
      Method m = ex.getClass().getMethod("getRootCause");
      Throwable rootCause = (Throwable) m.invoke(ex);
      if (rootCause == null)
      {
        return ex;
      }
      return rootCause;
    }
    catch (Exception ex2)
    {}
    return ex;
  }

  public static Version getVersion(MContext context)
  {
    String versionStr = getLocalizedString("com.novell.emframe.version", "version", context);
    return new Version(versionStr);
  }

  /**
   * Reads "<name>_packedValues" and unpacks it. A missing parameter gives an empty array.
   */
  public static String[] getMvedValues(String name, MContext context)
  {
    String pack = context.getRequest().getParameter(name+"_packedValues");
    return unpack(pack, context);
  }
  
  public static void shouldRunIneDir(HttpServletRequest req) throws Exception
  {
    // nothing to check
  }

  /**
   * Replaces characters outside the printable ASCII range with numeric
   * character references, then replaces every match of the regular
   * expression extendedAscii with normalAscii.
   * @param str string to be converted
   * @param extendedAscii regular expression to replace
   * @param normalAscii replacement
   * @return converted string
   */
  public static String replaceNonAsciiWithAscii(String str, String extendedAscii, String normalAscii)
  {
    String acc = "";
    if (str != null)
    {
      for (int i = 0; i < str.length(); i++)
      {
        if ( (str.charAt(i) > 31) && (str.charAt(i) < 127))
        {
          acc += str.charAt(i);
        }
        else
        {
          acc += "&#" + (int) str.charAt(i) + ";";
        }
      }
      acc = acc.replaceAll(extendedAscii, normalAscii);
    }
    else
      acc = str;

    return acc;
  }

  /**
   *
   * This function converts each string of an array with replaceNonAsciiWithAscii.
   *
   * @param str strings to be converted
   * @param extendedAscii regular expression to replace
   * @param normalAscii replacement
   * @return converted strings
   */

  public static String[] replaceNonAsciiWithAsciiForArray(String[] str,
      String extendedAscii, String normalAscii)
  {
    String[] acc = new String[str.length];

    for (int j = 0; j < str.length; j++)
    {
      acc[j] = replaceNonAsciiWithAscii(str[j], extendedAscii, normalAscii);
    }

    return acc;
  }
}
