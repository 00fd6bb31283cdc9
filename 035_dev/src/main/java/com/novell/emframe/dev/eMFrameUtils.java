package com.novell.emframe.dev;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.emframe.fw.RoleList;
import com.novell.nps.WebappUtil;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.rbs.RBSException;
import com.novell.webaccess.common.Browser;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.InflaterInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Element;
import org.w3c.dom.Document;

/**
 * Various utility methods used by the framework, and available to plugins.
 */
public class eMFrameUtils
{

    private static int m_iUniqueStringCookie = 0;

    private static BitSet dontNeedEncoding;

    /**
     * Extracts a module name from the full name.  The full name contains
     * both the module and page, in the form module/page.
     *
     * @param fullName A module/page name combination.
     * @return A module name.  null if the module could not be extracted.
     */
    public static final String getModuleFromFullName(String fullName )
    {
        if ( fullName == null )
        {
            return null;
        }

        String module = null;

        // Splits at the first '/'; "mod/page/x" gives module "mod".
        int index = fullName.indexOf( '/' );

        if ( index == -1 )
        {
            return null;
        }

        try
        {
            module = fullName.substring( 0, index );
        }
        catch ( StringIndexOutOfBoundsException e )
        {
            D.log( e );
        }

        return module;
    }

    public static final String getPageFromFullName(String fullName )
    {
        if ( fullName == null )
        {
            return null;
        }

        String page = null;

        int index = fullName.indexOf( '/' );

        if ( index == -1 )
        {
            return null;
        }

        try
        {
            // Everything after the first '/', so "mod/page/x" gives "page/x"; "mod/" gives "".
            page = fullName.substring( index + 1 );
        }
        catch ( StringIndexOutOfBoundsException e )
        {
            D.log( e );
        }

        return page;
    }

    /**
     * Returns a new XML Document object.
     *
     * @return A valid document object or null if an exception occurred.
     */
    public static final Document newDocument()
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            DocumentBuilder builder = factory.newDocumentBuilder();

            Document doc = builder.newDocument();

            return doc;
        }
        catch ( ParserConfigurationException pce )
        {
            D.log( pce );

            return null;
        }
    }

    /**
     * Saves the object selector state of the current request in multi window mode.
     */
    public static final void saveOSState(TaskContext context)
    {
        String mode = "OS.MultiWindowMode";
        // The object selector state is saved under the multi-window mode key.
        ObjectSelector.saveOSState(context.getRequest(), mode);
    }

    static { 
        // Letters, digits and "-_.*" are marked as not needing encoding.
        dontNeedEncoding = new BitSet(256); 
        int i; 
        for (i = 'a'; i <= 'z'; i++) { 
            dontNeedEncoding.set(i); 
        } 
        for (i = 'A'; i <= 'Z'; i++) { 
            dontNeedEncoding.set(i); 
        } 
        for (i = '0'; i <= '9'; i++) { 
            dontNeedEncoding.set(i); 
        } 
        dontNeedEncoding.set('-'); 
        dontNeedEncoding.set('_'); 
        dontNeedEncoding.set('.'); 
        dontNeedEncoding.set('*'); 
    } 

    public static void setMooErrorMessage(Properties hash, String title, String msg, ArrayList arrList){



        hash.put("GeneralMsg.MsgTitle",title);
        hash.put("GeneralMsg.MsgBody",msg);

        int loop = arrList.size();

        hash.put("MooList.Count", Integer.toString(loop));


        for( int i = 0; i < loop; i++)
        {
            // Each list entry must be a String[] with at least name, title and body, in that
            // order.
            String info[] = (String[]) arrList.get(i);

            hash.put("MooList." + i + ".Name", info[0]);
            hash.put("MooList." + i + ".ErrorMsgTitle", info[1]);
            hash.put("MooList." + i + ".ErrorMsgBody", info[2]);

            // The fourth array element, the error URL, is optional; when it is absent an empty
            // string is stored.
            if( info.length <= 3 )
            {
                hash.put("MooList." + i + ".ErrorURL", "");
            }
            else
            {
                hash.put("MooList." + i + ".ErrorURL", info[3]);
            }
        }

    }

    public static final String getDisplayName(org.jdom.Document taskDoc, PluginContext context)
    {
        Element root = taskDoc.getRootElement();

        return getDisplayName(root, context);
    }

    /**
     * Extracts the display name from a task or module node.
     * @param root The task or module root element.
     * @param context The plugins context.
     * @return The display name or an empty string if a display name could not be found.
     */
    public static final String getDisplayName(Element root, PluginContext context)
    {
        return getDisplayName(root, "display-name-key", context);
    }

    /**
     * Extracts the display name from a task or module node.
     * @param root The task or module root element.
     * @param context The plugins context.
     * @return The display name or an empty string if a display name could not be found.
     */
    public static final String getDisplayName(Element root, String tagName, PluginContext context)
    {
        // Get the information necessary to look-up the display name.
        String resBundle = root.getChildTextTrim("resource-properties-file");
        String displayNameKey = root.getChildTextTrim(tagName);

        // Get the display name.
        String s = getLocalizedString(resBundle, displayNameKey,  context);

        // If there is no display name attempt other ways of finding one.
        // In order of importance, go with:
        //   1) defaultDisplayName
        //   2) trimmed task ID.
        if(s == null)
        {
            Properties params = eMFrameUtils.getUrlParams(root.getDocument());
            // Reached only when no localized name is found; the url-param "defaultDisplayName"
            // comes before the trimmed task ID.
            String defaultDisplayName = (String)params.getProperty("defaultDisplayName");

            if((defaultDisplayName == null) || (defaultDisplayName.length() == 0))
            {
                // Get the task ID
                defaultDisplayName = root.getChildTextTrim("id");
                if(defaultDisplayName != null)
                {
                    // Trim the last part of the task ID if a task Id does exist.
                    defaultDisplayName = defaultDisplayName.substring(defaultDisplayName.lastIndexOf(".") + 1, defaultDisplayName.length());
                    defaultDisplayName = defaultDisplayName.replace('_', ' ');

                    // Replace escaped periods so that they display correctly.
                    defaultDisplayName = eMFrameUtils.replaceWith(defaultDisplayName, "\\.", ".");
                }
            }
            s = defaultDisplayName;
        }

        if(s == null)
        {
            s = "";
        }

        return s;
    }

    /**
     * Extracts a localized string using the locale of the plugin context.
     */
    public static final String  getLocalizedString(String strResourceFile,
                                                   String strResId,
                                                   PluginContext context)
    {
        return getLocalizedString(strResourceFile, strResId, context.getLocale());
    }

    /**
     * Extracts a localized string from the specified resource.
     *
     * @param strResourceFile The properties file from which a localized string
     * is to be retrieved.
     * @param strResId A String representing the resource id of the localized string.
     * @param locale The locale to use.
     * @return A String representation of the localized string, or null if
     * the specified string does not exist in the resource file.
     */
    public static final String  getLocalizedString(String strResourceFile,
                                                   String strResId,
                                                   Locale locale)
    {
        String str = null;


        ResourceBundle rb = null;

        try
        {
            // A null file or resource ID returns null without doing a lookup.
            if (strResourceFile != null && strResId != null)
            {
                rb = ResourceBundle.getBundle( strResourceFile, locale );

                // Return the resource.
                if (rb != null)
                {
                    str = rb.getString(strResId);
                }
            }
        }
        catch (Exception e)
        {
            // MissingResourceException is expected and is not logged; any other exception is
            // logged and the result is null.
            if(e instanceof MissingResourceException)
            {
                // Fall back to the English variant of the resource file.
                try
                {
                    // Falls back to the "_en" bundle only when getBundle itself failed; a missing
                    // key in a bundle that loaded gives null.
                    if (rb == null)
                    {
                        String strEnResourceFile = strResourceFile + "_en";
                        rb = ResourceBundle.getBundle( strEnResourceFile, locale );

                        // Return the resource.
                        if (rb != null)
                        {
                            str = rb.getString(strResId);
                        }
                    }
                }
                catch (Exception eNoResourcesfile)
                {
                    // Let it ride
                }
            }
            else
            {
                D.log(e);
            }
        }

        return str;
    }

    public static final String getExceptionMessage(Exception e, PluginContext context)
    {
        if (e instanceof SPIException)
        {
            try
            {
                // Assume a SPIException has the proper message in the exception.
                String strException;
                strException = e.getLocalizedMessage();
                return strException;
            }
            catch (MissingResourceException mre)
            {
                // Did not locate the resource, let it ride
            }
        }
        else if (e instanceof RBSException)
        {
            // If this is an RBSException, get the string associated with
            // the type
            String strException;
            // Only RBS exceptions of type 0 have a localized string; any other type falls through
            // to the plain message.
            strException = getRBSExceptionLocalizedString((RBSException) e, context);
            if (strException != null)
            {
                return strException;
            }
        }

        String strException;
        strException = e.getMessage();
        // Falls back to toString() so the message is never empty; it also includes the class name.
        if (strException == null || strException.length() == 0)
        {
            strException = e.toString();
        }

        return strException;
    }


    /**
     * Extracts the class name from a task or module node.
     * @param doc A task of module document.
     * @return The name of the class associated with the plugin or null
     * if the class name could not be found.
     */
    public static final String getClassName(org.jdom.Document doc)
    {
        String className = doc.getRootElement().getChildTextTrim("class-name");

        if(className != null)
        {
            if(className.startsWith("java:"))
            {
                // Removes the "java:" prefix so the value can be passed to Class.forName.
                className = className.substring("java:".length());
            }
        }

        return className;
    }


    public static final String trimQuotes(String str)
    {
        // Strips the quotes only when the first and last characters are both quotes; "\"" of
        // length one is left alone.
        if (2 <= str.length())
        {
            int iFirstQuoteIdx = str.indexOf("\"");
            int iLastQuoteIdx = str.lastIndexOf("\"");
            // indexOf and lastIndexOf locate the first and last quote, so embedded quotes do not
            // stop a pair at the ends from being removed.
            if (0 == iFirstQuoteIdx && str.length() - 1 == iLastQuoteIdx)
            {
                str = str.substring(1, iLastQuoteIdx);
            }
        }

        return str;
    }

    public static final String  getUniqueString(String prefix, String postfix)
    {
        // The counter is static and is not synchronized, so concurrent callers can get the same
        // number.
        m_iUniqueStringCookie++;
        return new StringBuffer().append(prefix).append(m_iUniqueStringCookie).append(postfix).toString();
    }


    /**
     * Parses out values of the form var=val;var2=val2; field properties and
     * the variable and its values.  For example, if the string "var1=val1;var2=val2"
     * is passed in 2 entries will exist in the Properties object.
     * @param params A string containing the variable name and its values.
     * @return A properties object containing 0 entries if null is passed
     * as a parameter or containing field names as keys and field values
     * as values.
     */
    public static final Properties parseParameters(String params)
    {
        return eMFrameUtils.parseParameters(params, ";");
    }

    /**
     * Parses out values of a parameters string that is made up of parameter/value
     * pairs and return a hash of arrayLists where there can be multiple
     * values for a given parameter.
     *
     * For example, if the string "var1=val1;var2=val2;var1=val3" is passed
     * in 2 entries exist in the hash, var1 and var2.  var1 has 2 values
     * val1 and val3.  var2 has 1 value, val2.
     * @param params
     * @return A HashMap containing 0 entries if null is passed as a parameter
     * or containing parameter names as keys and arrayLists of parameter values
     * as values or empty arrays if no values are found for a given parameters.
     */
    public static final java.util.HashMap parseParameters2(String params)
    {
        HashMap map = new HashMap();
        String delimiter = ";";

        if(params == null)
        {
            return map;
        }


        StringTokenizer st = new StringTokenizer( params, delimiter );

        String strPair = null;
        String strVariableName = null;
        String strValue = null;
        int indexOfDelemeter = 0;

        while ( st.hasMoreTokens() )
        {
            strPair = st.nextToken();
            indexOfDelemeter = strPair.indexOf( "=" );

            // A token with no '=' becomes a name with an empty value.
            if(indexOfDelemeter == -1)
            {
                strVariableName = strPair;
                strValue = "";
            }
            else
            {
                strVariableName = strPair.substring( 0, indexOfDelemeter );
                // Only the first '=' splits the pair, so "a=b=c" gives name "a" and value "b=c".
                strValue = strPair.substring( indexOfDelemeter + 1 );
            }

            // Repeated names keep every value in order; "a=1;a=2" maps a to [1, 2].
            ArrayList list = (ArrayList)map.get(strVariableName);
            if(list == null)
            {
                // First value for this variable; create a new list for it.
                list = new ArrayList();
                map.put(strVariableName, list);                
            }
            list.add(strValue);
        }

        return map;
    }

    /**
     * Parses out values of the form var=val;var2=val2; field properties and
     * the variable and its values.  For example, if the string "var1=val1;var2=val2"
     * is passed in 2 entries will exist in the Properties object.
     * @param params A string containing the variable name and its values.
     * @param delimiter A String value that will be used a parameter delimiter
     * ( i.e. ';', '&', ':', etc. ).
     * @return A properties object containing 0 entries if null is passed
     * as a parameter or containing field names as keys and field values
     * as values.
     */
    public static final Properties parseParameters(String params, String delimiter)
    {
        Properties properties = new Properties();

        if(params == null)
        {
            return properties;
        }


        // StringTokenizer skips empty tokens, so ";;a=1;" yields a single entry.
        StringTokenizer st = new StringTokenizer( params, delimiter );

        String strPair = null;
        String strVariableName = null;
        String strValue = null;
        int indexOfDelemeter = 0;

        while ( st.hasMoreTokens() )
        {
            strPair = st.nextToken();
            indexOfDelemeter = strPair.indexOf( "=" );

            if(indexOfDelemeter == -1)
            {
                strVariableName = strPair;
                strValue = "";
            }
            else
            {
                strVariableName = strPair.substring( 0, indexOfDelemeter );
                strValue = strPair.substring( indexOfDelemeter + 1 );
            }


            // A later duplicate name overwrites the earlier value.
            properties.put(strVariableName,strValue);
        }

        return properties;
    }

    /**
     * Concatenates a Properties objects into a string of name=value pairs.
     * For example, if properties contains the name/value pair hello=world then
     * the resulting string would be "hello=world;".
     * @param properties A properties object containing name/value pairs.
     * @return The concatenated list.
     */
    public static final String concatProperties(Properties properties)
    {
        String retString = "";
        String strKey = null;

        Enumeration keys = properties.keys();

        while(keys.hasMoreElements())
        {
            // Get the next key/value pair.
            strKey = (String)keys.nextElement();
            // The order follows the Hashtable's key enumeration, which is unspecified, and every
            // pair ends with ';'.
            retString = retString + strKey + "=" + properties.get(strKey) + ";";
        }

        return retString;
    }

    /**
     * Parses out values from a String based on a delimiter and returns the discrete
     * values in a Vector.
     * @param params The String to be parsed.
     * @param delimiter The delimiter characters used to separate values in the
     * params String.
     * @return A vector contain 0 or more elements depending on the contents of params.
     */
    public static final Vector tokenize(String params, String delimiter)
    {
        Vector vValues = new Vector();

        if(params == null)
        {
            return vValues;
        }


        // Break out the parameters.
        StringTokenizer st = new StringTokenizer( params, delimiter );

        while ( st.hasMoreTokens() )
        {
            vValues.addElement(st.nextToken());
        }

        return vValues;
    }

    /**
     * Splits a string on a delimiter and returns the pieces in an array.
     *
     * Leading, trailing or consecutive delimiters produce empty strings in
     * the returned array.
     *
     * @param s The string to be split.
     * @param delimiter The delimiter used to separate values in the string. Can be
     * more than one character.
     * @return An array containing 1 or more elements, or null if s is null.
     */
    public static final String[] split(String s, String delimiter)
    {
        Vector items = new Vector();
        // Reads the delimiter length before the null check, so a null delimiter throws even when s
        // is null.
        int delLen = delimiter.length();
        if (s == null)
            return null;


        int curPos = 0;
        boolean done = false;
        while (!done)
        {
            // Find the string
            curPos = s.indexOf( delimiter );

            if (curPos == -1)
            {
                // We did not find another delimiter.
                items.addElement( s );
                done = true;
            }
            else
            {
                // Found the delimiter.  Build up the current selection.
                String curSelection = s.substring( 0, curPos );

                // Add to the list.
                items.addElement( curSelection );

                // Reset the current string leaving stripping out the old value.
                s = s.substring( curPos + delLen, s.length() );
            }
        }

        // Copy the values out.
        String[] returnArray = new String[ items.size() ];
        items.copyInto( returnArray );

        return returnArray;
    }


    /**
     * Concatenates a String array into a delimited list.
     * For example, if strings contains the entries hello, world and the
     * delimiter used was &, then the resulting string would be
     * "hello&world".
     * @param strings The strings to be concatenated.
     * @param delimiter The delimiter to be used.
     * @return The concatenated list.
     */
    public static final String concatStrings(String[] strings, String delimiter)
    {
        String retString = "";

        if(strings != null)
        {
            for(int index=0;index < strings.length;index++)
            {
                // Get the next entry.
                retString = retString + strings[index];

                // Add the delimiter for all entries except the last one.
                if(index + 1 != strings.length)
                {
                    retString = retString + delimiter;
                }
            }
        }

        return retString;
    }




    /**
     * Combines a collection containing a list of string into a single
     * comma delmimited String.
     *
     * @param collection A collection containing 0 or more objects to
     *                   be combined into a list.  Each's objects .toString() method
     *                   will be used.
     * @return A string that contain the collection's objects or
     * an empty string if the collection contain no objects.
     */
    public static final String join(Collection collection)
    {
        return join(collection,",");
    }

    /**
     * Combines a collection containing a list of string into a single
     * delmimted String.
     *
     * @param collection A collection containing 0 or more objects to
     *                   be combined into a list.  Each's objects .toString() method
     *                   will be used.
     * @param delimiter The delimiter to use between the objects.
     * @return A string that contain the collection's objects or
     * an empty string if the collection contain no objects.
     */
    public static final String join(Collection collection, String delimiter)
    {
        if (collection == null)
        {
            return "";
        }

        Iterator iter;
        String retString = "";

        iter = collection.iterator();
        while(iter.hasNext() == true)
        {
            // Each element's toString() is used, and a null element appears as "null".
            retString = retString + iter.next();
            if(iter.hasNext() == true)
            {
                retString = retString + delimiter;
            }
        }

        return retString;
    }

    /**
     * Retreives the URL parameters from a task document and returns them
     * in a properties object.  Each parameter has both a parameter name aka key
     * and corresponding value.
     * @param doc A task document that contains the parameters.
     * @return A Properties instance containing the key names and the
     * corresponding values.  If no parameters are present the hash will
     * contain no entries.
     */
    public static final Properties getUrlParams(org.jdom.Document doc)
    {
        Properties hash = new Properties();
        if (doc != null)
        {
            List list = doc.getRootElement().getChildren("url-param");

            Iterator iter;
            Element param;
            String strKey;
            String strVal;

            if(list != null && list.size() > 0)
            {
                for(iter = list.iterator();iter.hasNext();)
                {
                    // Get the param element.
                    param = (Element) iter.next();

                    // Get the key and value.
                    strKey = param.getChildTextTrim("param-key");
                    strVal = param.getChildTextTrim("param-value");

                    if(strKey != null && strVal != null)
                    {
                        hash.put(strKey,strVal);
                    }
                }
            }
        }

        return hash;

    }

    public static final void sortStringArray(String[] myArray)
    {
        Arrays.sort(myArray, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    // Case-insensitive ordering that ignores locale; use sortKeyValues for
                    // ordering that follows the locale.
                    return ((String)o1).compareToIgnoreCase((String)o2);
                }
            }
        );
    }

    /**
     * Returns true if a non-empty template name was given.
     */
    public static final boolean verifyTemplateExistsForDevice(PluginContext context, String template)
    {
        // Only checks that a name was given; the template itself is not looked up.
        if (template != null && !template.equals(""))
        {
            return true;
        }

        return false;
    }

    /**
     * Calls the static shouldRun(HttpServletRequest, String) method of the plugin
     * class named in the task document, if the class has one.  The outcome is
     * cached in the session by task ID.
     * @param context Provides context in which the plugin is executing.
     * @param doc The task document.
     * @return null if the plugin may run, otherwise the reason why it may not.
     */
    public static final Throwable callVerifyForDeviceMethod(PluginContext context, org.jdom.Document doc)
    {
        // URL tasks have no class to verify.
        String taskType = doc.getRootElement().getChildTextTrim("type");
        if (taskType != null && taskType.equals("url"))
        {
            return null;
        }

        String classname = getClassName(doc);
        if (classname == null || classname.length() < 1)
        {
            return new Exception(getLocalizedString("FwResources", "PluginError.InvalidClassname", context));
        }

        // The table lives in the session cache, so a shouldRun result is computed once per session
        // and task ID.
        Hashtable calledTable = (Hashtable)context.getSessionCache().get("fw.PluginsAvailableTable");
        if (calledTable == null)
        {
            calledTable = new Hashtable();
            context.getSessionCache().put("fw.PluginsAvailableTable", calledTable);
        }

        // Return a cached result if there is one.
        String id = doc.getRootElement().getChildTextTrim("id");
        // The cache holds the id itself on success and the Throwable on failure, so only failures
        // have to be checked by type.
        Object tableVal = calledTable.get(id);
        if (tableVal != null)
        {
            if (tableVal instanceof Throwable)
            {
                return (Throwable)tableVal;
            }
            return null;
        }

        // The lookup signature must be exactly (HttpServletRequest, String); shouldRun is invoked
        // as a static method with a null target.
        Class[] methodParams = new Class[2];
        try
        {
            methodParams[0] = Class.forName("javax.servlet.http.HttpServletRequest");
            methodParams[1] = Class.forName("java.lang.String");
        }
        catch (Exception e)
        {
            D.log(e);
        }

        Throwable realException = null;
        Class pluginClass = null;
        try
        {
            pluginClass = Class.forName(classname);
            Method m = pluginClass.getMethod("shouldRun", methodParams);
            Object[] params = new Object[2];
            params[0] = context.getRequest();
            params[1] = id;
            m.invoke(null, params);
            // The id is stored as a non-null marker of success; Hashtable rejects null values.
            calledTable.put(id, id);
            return null;
        }
        catch (InvocationTargetException e)
        {
            // Any exception that shouldRun throws is the reason the plugin may not run; it is
            // cached and returned.
            realException = e.getTargetException();
        }
        catch (ClassNotFoundException e)
        {
            D.log("====================================================");
            D.log("Class not found for installed snapin; class=" + classname);
            D.log("====================================================");
            realException = new PluginException("",
                getLocalizedString("FwResources", "PluginError.PluginNotInstalled", context));
        }
        catch (Throwable t)
        {
            // A plugin without a shouldRun method may always run.
            if (t instanceof NoSuchMethodException)
            {
                return null;
            }
            D.log(t);
            realException = t;
        }

        calledTable.put(id, realException);
        return realException;
    }

    public static void setMergeTemplate(PluginContext context, String template)
    {
        I18NServletRequest req = (I18NServletRequest)context.getHttpServletRequest();
        req.setParameter("merge", template);
    }
    public static void setErrorTemplate(PluginContext context, String template)
    {
        I18NServletRequest req = (I18NServletRequest)context.getHttpServletRequest();
        req.setParameter("error", template);
    }

    public static String getErrorTemplate(PluginContext context)
    {
        I18NServletRequest req = (I18NServletRequest)context.getHttpServletRequest();
        // A request attribute takes precedence over the request parameter of the same name.
        String template = (String)req.getAttribute("error");
        if (template == null)
        {
            template = req.getParameter("error");
        }
        return template;
    }

    public static String getMergeTemplate(PluginContext context)
    {
        I18NServletRequest req = (I18NServletRequest)context.getHttpServletRequest();
        String template = (String)req.getAttribute("merge");
        if (template == null)
        {
            template = req.getParameter("merge");
        }
        return template;
    }

    /**
     * Returns true if the browser is MSIE 5.5 or later.
     */
    public static boolean isMS55(HttpServletRequest req)
    {
        Browser b = Browser.getInstance(req);

        if (!b.getName().equals("MSIE"))
        {
            return false;   // not MSIE
        }

        // The block below is only scoping; versions above 5 pass, and 5.x needs a minor version of
        // at least 5.
        boolean ver55 = b.getMajorVersionInt() > 5;
        {
            if (!ver55)
            {
                ver55 = (b.getMajorVersionInt() == 5 &&
                    b.getMinorVersionInt() >= 5);
            }
            return ver55;
        }
    }

    /**
     * Returns true if the browser is Netscape 6 or later.
     */
    public static boolean isNN6(HttpServletRequest req)
    {
        Browser browser = Browser.getInstance(req);

        return browser.getName().equals("NSN") &&
            browser.getMajorVersionInt() >= 6;
    }

    /**
     * Returns true if the user agent is a PalmSource client.
     */
    public static boolean isPalm(HttpServletRequest req)
    {
        String userAgent = req.getHeader("User-Agent");
        // A match on a substring of User-Agent; a missing header means the client is not a Palm.
        return userAgent != null && userAgent.indexOf("PalmSource") != -1;
    }

    /**
     * Get a string configuration setting.
     *
     * @param   name the name of an element
     * @param   def default value
     * @return  the String value or passed in default
     */
    public static String getConfigSetting(BaseGadgetInstance task,
                                             String name, String def)

    {
        return task.getConfigSetting(name,def);
    }

    /**
     * Get a string array configuration setting.
     *
     * @param   name the name of an element
     * @return  the String values of the setting
     */
    public static String[] getConfigSettings(BaseGadgetInstance task,
                                             String name)

    {
        return task.getConfigSettings(name);
    }


    public static String getModulesBasePath()
    {
        return ResourceFileManager.getModulesBasePath();
    }

    public static String getRealPath(String relativeURL)
    {
        return WebappUtil.getRealPath(relativeURL);
    }

    public static void refreshResourceFileMap(String map)
        throws FileNotFoundException
    {
        ResourceFileManager.forceRefresh(map);
    }

    public static final byte[] getByteArray(InputStream is)
        throws IOException
    {
        byte[] byteData = null;

        // Decompress it

        InflaterInputStream iis = new InflaterInputStream(is);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] tempData = new byte[1024];
        int size = 0;

        // Reads in 1 KB chunks until end of stream; the input must be deflate-compressed or read
        // throws.
        while ((size = iis.read(tempData)) != -1)
        {
            baos.write(tempData, 0, size);
        }

        byteData = baos.toByteArray();

        return byteData;
    }


    /**
     * Discover the root of a JasperException.  JasperExceptions are thrown 
     * when the JSP container encounters a problem.  If 
     * <ul>
     *    <li>The exception is not a JasperException</li>
     *    <li>if JasperException.getRootCause() returns null</li>
     *    <li>if the root cause could not be retrieved</li>
     * </ul>
     * then the original exception is returned.
     *  
     * @param ex The exception to discover.
     * @return The JasperException's root cause or the original exception if 
     * no root cause is found.
     */
    public static Throwable discoverRootException(Throwable ex)
    {
        try
        {
            // Is this a JasperException?
            if (ex.getClass().getName().equals(
                "org.apache.jasper.JasperException") == false)
            {
                // No, there is no root cause to find.
                return ex;
            }

            // Get the getRootCause() method.
            Method m = ex.getClass().getMethod("getRootCause");

            // Get the root cause.
            Throwable rootCause = (Throwable) m.invoke(ex);

            if (rootCause == null)
            {
                // No root cause so use the original exception.
                rootCause = ex;
            }

            // The root cause is either the original exception or the JasperException's
            // root cause.
            return rootCause;
        }
        catch (Exception ex2)
        {
            // If something failed, using the original exception.
            return ex;
        }
    }

    /**
     * The purpose of this method is to replace any ocurrences of the find
     * string with the replacement string in the original string.
     * For example if the string is:
     *  "This ticle needs his tires checked"
     * and the find string is "ti" and the replace string is 'tt',
     *  "This ttcle needs his ttres checked" would then be returned.
     */
    public static String replaceWith(String strOrig, String strFind, String strReplace)
    {
        StringBuffer sb = replaceSubstrings(strOrig, strFind, strReplace);
        return sb.toString();
    }

    /**
     * Translates a data string into safe HTML for displaying.
     */
    public static String toDisplay(String strText)
    {
        return stringToHTMLExt(strText);
    }


    private static StringBuffer replaceSubstrings(String strOrig,
                                                  String strFind,
                                                  String strReplace)
    {
        StringBuffer sb = new StringBuffer(strOrig.length() + 100);
        int iFindLen = strFind.length();
        int iFindPos = 0;
        int iLastOccurance = 0;

        // An empty strStrFind never advances and would loop forever, because indexOf("", n)
        // returns n.
        iFindPos = strOrig.indexOf(strFind);
        while(iFindPos != -1)
        {
            sb.append(strOrig.substring(iLastOccurance, iFindPos));
            // An empty replacement simply removes each match.
            if (strReplace.length() > 0)
            {
                sb.append(strReplace);
            }
            // Searching resumes after the match, so matches never overlap and a replacement is
            // never scanned again.
            iLastOccurance = iFindPos + iFindLen;
            iFindPos = strOrig.indexOf(strFind, iLastOccurance);
        }

        // append rest of string

        sb.append(strOrig.substring(iLastOccurance));
        return sb;
    }

    /**
     * The purpose of this method is to replace a string in another string
     * The fromSubString represents a substring in source
     * that needs to be replaced with the toSubString.
     * If a replacement is made, the result is trimmed.
     */
    public static String replaceSubString( String source,
    String fromSubString,
    String toSubString )
    {
        // Nothing to replace, return the source unchanged.
        if( source.indexOf( fromSubString ) == -1 )
        {
            return source;
        }

        String workingSource = new String( source.trim() );
        int iSubStringCount = 0;
        int iLastIndex = 0;
        int iCurrentIndex = 0;

        // Counts matches that do not overlap, by stepping past each match to find the next one.
        while( -1 != workingSource.indexOf( fromSubString, iLastIndex ) )
        {
            iSubStringCount++;
            iLastIndex =
                workingSource.indexOf( fromSubString, iLastIndex ) + fromSubString.length();
        }

        if( 0 == iSubStringCount )
        {
            return workingSource;
        }

        // Computed from the trimmed source; each match changes the length by the difference in
        // lengths, so "a,b" with "," to ",," gives 3 + 1 = 4.
        int iNewStringLength = workingSource.length() + (iSubStringCount * ( toSubString.length() - fromSubString.length() ));

        char[] result = new char[iNewStringLength];

        // Pre-filled with spaces, but every slot is overwritten because the computed length is
        // exact.
        for( int k = 0; k < iNewStringLength; k++ )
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
            if( -1 == iCurrentIndex )
            {
                bDone = true;
                iCurrentIndex = workingSource.length();
            }

            for( int i=iLastIndex; i < iCurrentIndex; i++ )
            {
                result[iResultIndex] = workingSource.charAt(i);
                iResultIndex++;
            }

            if( !bDone )
            {
                for( int j=0; j < toSubString.length(); j++ )
                {
                    result[iResultIndex] = toSubString.charAt(j);
                    iResultIndex++;
                }
            }


            // After the final pass this points past the end, which is harmless because the loop
            // has stopped.
            iLastIndex =  iCurrentIndex + fromSubString.length();
        }

        String strResult = new String( result );
        // The final trim also removes any whitespace that toSubString added at either end.
        strResult = strResult.trim();

        return strResult;
    }


    /**
     * The purpose of this method is to encode meta characters to XML tags.
     * For example, if the string to be encoded is 'bread & butter', the
     * result would be 'bread &amp; butter'.
     */
    public static String xmlEncode(String strText)
    {
        return XmlUtils.xmlEncode(strText);
    }

    /**
     * Replaces the escape character, quotes, ampersands and angle brackets
     * with numeric character references.
     */
    public static String toTag(String str)
    {
        final StringBuffer sb;
        int idx;
        String rep;

        if (str == null)
        {
            return eMFrameUtils.EMPTY_STRING;
        }

        sb = new StringBuffer(str);

        for (idx = 0; idx < sb.length(); ++idx)
        {
            rep = null;
            switch (sb.charAt(idx))
            {
                // The escape character (0x1B) is encoded along with the markup characters.
                case 0x1b:
                    rep = "#27;";
                    break;
                case '"':
                    rep = "#34;";
                    break;
                case '&':
                    rep = "#38;";
                    break;
                case '\'':
                    rep = "#39;";
                    break;
                case '<':
                    rep = "#60;";
                    break;
                case '>':
                    rep = "#62;";
                    break;
            }

            if (rep != null)
            {
                // The character is overwritten with '&', then "#NN;" is inserted after it, so '<'
                // becomes "&#60;".
                sb.setCharAt(idx++, '&');
                sb.insert(idx, rep);
                // Leave idx on the last inserted character; the loop steps past it.
                idx += rep.length() - 1;
            }
        }

        return sb.toString();
    }


    /**
     * The purpose of this method is to decode a string that is
     * encoded as an XML tag into it's text equivalent. For example,
     * if the string is 'LAB&lt;rem', the result will be 'LAB<rem'.
     */

    public static String xmlDecode(String str)
    {
        return XmlUtils.xmlDecode(str);
    }

    /**
     * Translates a string of characters to safe HTML
     * representation.
     *
     * @param str  The string to translate.
     * @return The translated string.
     */
    public static String stringToHTMLExt(String str)
    {
        final StringBuffer sb;
        int idx;
        int iLinePos;
        boolean bPrevWasWhite;
        char cChar;

        if (str == null)
        {
            return eMFrameUtils.EMPTY_STRING;
        }

        sb = new StringBuffer(str);


        bPrevWasWhite = false;
        iLinePos = 0;
        cChar = 0;
        for (idx = 0; idx < sb.length(); ++idx)
        {
            // Get the current character.
            cChar = sb.charAt(idx);

            // Is this a high ascii character?
            if (cChar >= 0x80)
            {
                // Yes high ascii, convert to a HTML value.
                String sVal = Integer.toString(sb.charAt(idx));
                int nValLen = sVal.length();

                // Overwrite the character, then insert the new characters.
                sb.setCharAt(idx++, '&');
                sb.insert(idx, "#" + sVal + ";");
                // Moves idx onto the last inserted character so the loop steps past it; for U+00E9
                // the value is "233", which gives "&#233;" with idx ending on the ';'.
                idx += (nValLen + 1);

                // This character is not a white space, but is not printable,
                // so increase the line pos and reset prev white space test.
                ++iLinePos;
                bPrevWasWhite = false;
            }
            else
            {
                // Not high ascii so use the normal replacment strings.
                switch (cChar)
                {
                    case '\t':

                        // - tab character found
                        // - replace with appropriate number of spaces, pos is current
                        //   virtual character index in line

                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "nbsp;");
                        idx += 5;
                        ++iLinePos;

                        // Pads the tab out to the next multiple of four columns; at column 0 the
                        // first &nbsp; moves it to 1 and three more are added, so a leading tab
                        // becomes four &nbsp; entities.
                        while (iLinePos == 0 || iLinePos % 4 != 0)
                        {
                            sb.insert(idx, "&nbsp;");
                            idx += 6;
                            ++iLinePos;
                        }

                        // Steps back one because the for loop's ++idx would otherwise skip the
                        // character that follows the inserted entities.
                        --idx;

                        // - remember previous white sequence set to whitespace

                        bPrevWasWhite = true;
                        break;

                    case '\n':
                    case '\r':

                        // \n\r or \r\n -> <BR>, otherwise a single \n or \r -> <BR>

                        if (idx < sb.length() - 1 &&
                            (sb.charAt(idx) == '\n' && sb.charAt(idx + 1) == '\r' ||
                            sb.charAt(idx) == '\r' && sb.charAt(idx + 1) == '\n'))
                        {
                            // Overwrites both break characters with '<' and 'B', then inserts
                            // "R>", leaving idx on the '>'.
                            sb.setCharAt(idx++, '<');
                            sb.setCharAt(idx++, 'B');
                            sb.insert(idx, "R>");
                            ++idx;
                        }
                        else
                        {
                            // A lone \n or \r becomes "<BR>"; idx ends on the '>' so the next
                            // character is handled next.
                            sb.setCharAt(idx++, '<');
                            sb.insert(idx, "BR>");
                            idx += 2;
                        }

                        // - reset line pos

                        iLinePos = 0;

                        // a line break is not treated as previous white space

                        bPrevWasWhite = false;
                        break;

                    case (char) 27:

                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "#27;");
                        idx += 3;
                        ++iLinePos;
                        bPrevWasWhite = false;

                        break;

                    case ' ':

                        // - if previous white space was white space then
                        //       set to "non-breaking" white

                        if (bPrevWasWhite)
                        {
                            sb.setCharAt(idx++, '&');
                            sb.insert(idx, "nbsp;");
                            idx += 4;
                        }
                        ++iLinePos;

                        // remember previous white sequence set to whitespace

                        bPrevWasWhite = true;
                        break;

                    case '$':
                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "#36;");
                        idx += 3;
                        ++iLinePos;
                        bPrevWasWhite = false;
                        break;

                    case '<':
                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "lt;");
                        idx += 2;
                        ++iLinePos;
                        bPrevWasWhite = false;
                        break;

                    case '>':
                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "gt;");
                        idx += 2;
                        ++iLinePos;
                        bPrevWasWhite = false;
                        break;

                    // The quote case leaves bPrevWasWhite as it was, so a space after a quote that
                    // follows a space is still turned into &nbsp;.
                    case '"':
                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "quot;");
                        idx += 4;

                        // Advance the line position.
                        ++iLinePos;
                        break;

                    case '&':
                        sb.setCharAt(idx++, '&');
                        sb.insert(idx, "amp;");
                        idx += 3;
                        ++iLinePos;
                        bPrevWasWhite = false;
                        break;

                    default:
                        bPrevWasWhite = false;
                        ++iLinePos;
                        break;
                }
            }
        }

        return sb.toString();
    }

    /**
     * Converts a string to its XML representation.
     * @param str The string to convert.
     */
    public static String stringToXML(String str)
    {
        return XmlUtils.stringToXML(str);
    }

    public static final String urlEncode(String s,PluginContext context)
    {
        String charsetEncoding = "utf-8";

        if (context != null)
        {
            // The request's character encoding can be null; ISO-8859-1 is used then.
            charsetEncoding = context.getHttpServletRequest().getCharacterEncoding();
            if (charsetEncoding == null)
                charsetEncoding = "8859_1";
        }

        return eMFrameUtils.urlEncode(s, charsetEncoding);
    }

    public static final String urlDecode(String s,PluginContext context)
    {
        String charsetEncoding = "utf-8";

        if (context != null)
        {
            charsetEncoding = context.getHttpServletRequest().getCharacterEncoding();
        }

        return eMFrameUtils.urlDecode(s, charsetEncoding);
    }

    public static final String  urlDecode(String s, String encoding)
    {
        if (encoding == null || encoding.equals(""))
        {
            // With no encoding given, ISO-8859-1 is used.
            encoding = "8859_1";
        }

        int iOffset = 0;

        // Uses the platform default charset to get bytes, while the result is decoded with the
        // given encoding; non-ASCII input should already be percent-escaped.
        byte[] byContent = s.getBytes();

        int iContentLen = byContent.length;

        int iSrc = iOffset;
        int iDest = iOffset;

        for (int iCount = 0; iCount < iContentLen; ++iCount)
        {
            // Decodes in place: iDest never passes iSrc, because every escape takes up at least as
            // many bytes as its decoded result.
            switch (byContent[iSrc])
            {
                case'+':
                    byContent[iDest] = ' ';
                    break;

                case'%':

                    if (byContent[iSrc + 1] == 'u')
                    {
                        int i1 = 0;
                        int i2 = 0;

                        i1 = (Character.digit((char) byContent[iSrc + 2], 16) * 16 +
                            Character.digit((char) byContent[iSrc + 3], 16));
                        i2 = (Character.digit((char) byContent[iSrc + 4], 16) * 16 +
                            Character.digit((char) byContent[iSrc + 5], 16));

                        // The four hex digits are joined as high and low bytes, so %u00E9 gives
                        // the char 0x00E9, which is then encoded in the target charset.
                        char   c = (char) ((i1 & 0xff) << 8);

                        c |= (char) (i2 & 0xff);
                        Character ch = new Character(c);
                        String ss = ch.toString();

                        try
                        {
                            byte[] b = ss.getBytes(encoding);

                            for (int ii = 0; ii < b.length; ii++)
                            {
                                byContent[iDest] = b[ii];
                                iDest++;
                            }
                            // Steps back one because the ++iDest at the end of the loop also
                            // counts the last byte written.
                            iDest--;
                        }
                        catch (UnsupportedEncodingException e)
                        {
                            D.log("Unsupported Encoding Exception ("+encoding+")");
                        }

                        // Skips 'u' and the four hex digits; together with the loop's own
                        // increment this consumes all six bytes after '%'.
                        iSrc += 5;
                        iCount += 5;
                    }
                    else
                    {
                        // A plain %XX escape; a non-hex digit makes Character.digit return -1,
                        // which silently gives a wrong byte instead of an error.
                        int iValue = (Character.digit((char) byContent[iSrc + 1], 16) * 16 +
                            Character.digit((char) byContent[iSrc + 2], 16));

                        iSrc += 2;
                        iCount += 2; // Increment marker

                        byContent[iDest] = (byte) iValue;
                    }
                    break;

                default:
                    byContent[iDest] = byContent[iSrc];
                    break;

            }
            ++iSrc;
            ++iDest;
        }

        String sContent = null;

        try
        {
            sContent = new String(byContent, iOffset, iDest - iOffset, encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            D.log(e);
        }

        return sContent;

    }



    /**
     * Packs two values, so they can be put into the url, and still
     * handle delimiter characters.
     *
     * @param value1 One value to encode.
     * @param value2 A second value to encode.
     * @param context Provides context in which the plugin is executing.
     * @return A string with the packed value inside it.
     */
    public static final String pack(String value1, String value2, PluginContext context)
    {
        String values[] = { value1, value2 };

        return eMFrameUtils.pack(values, context);
    }


    /**
     * Packed the values, so they can be put back into the url, and still
     * handle delimiter characters.
     * The conversion rules are as follows:
     * "PP" is an empty array.
     * "P:" starts the array of items.
     * Each item is url-ecoded.
     * A ":" only seperates the values.
     * A trailing "P" is the end of the list.
     *
     * @param list Values to pack.
     * @param context Provides context in which the plugin is executing.
     * @return A string with the packed values inside it.
     */
    public static final String pack(String list[], PluginContext context)
    {
        String s;

        // A null or empty list packs to "PP", which unpack turns back into an empty array.
        if (list == null  ||  list.length < 1)
        {
            return "PP";
        }

        s = "P:"+eMFrameUtils.urlEncode(list[0],context);
        for (int i = 1;  i < list.length;  ++i)
        {
            s += ":" +eMFrameUtils.urlEncode(list[i],context);
        }

        // Each value is URL-encoded, so a ':' inside a value becomes %3a and cannot be taken for
        // the separator.
        return s + "P";
    }


    /**
     * Unpack the values previously packed.
     *
     * @param s String with one or more packed values.
     * @param context Provides context in which the plugin is executing.
     * @return An array with all the values.
     */
    public static final String[] unpack(String s, PluginContext context)
    {
        if (null == s)
        {
            return new String[] { };
        }

        if (s.equals("PP"))
        {
            return new String[] { };
        }

        // A string without the "P:"...P framing is returned whole as a single value, not decoded.
        if (!s.startsWith("P:") || !s.endsWith("P"))
        {
            return new String[] { s };
        }

        // take out the starting P: and the ending P
        s = s.substring(2, s.length()-1);

        // Colons inside values were URL-encoded by pack, so splitting on ':' only separates items.
        String list[] = split(s, ":");

        String ret[] = new String[list.length];

        for (int i = 0;  i < list.length;  ++i)
        {
            ret[i] = eMFrameUtils.urlDecode(list[i],context);

        }

        return ret;
    }

    /**
     * Formats a message based on the message pattern and optional arguments. The
     * message pattern and arguments are passed to the MessageFormatter. Single
     * quotes in the pattern are escaped before formatting.
     *
     * @param pattern A string containing the message pattern.
     * @param arguments An array of objects representing the arguments to be inserted
     * into the pattern. Pass null if no arguments are required.
     * @return The constructed message as a string.
     */
    public static String formatMessage(String pattern, Object arguments[])
    {
        String strResult= eMFrameUtils.EMPTY_STRING;

        if (pattern == null)
        {
            return strResult;
        }
        else
        {
            // Compensate for java MessageFormat.format()'s quirk:
            // It uses single quotes, "'" to escape, and if found, the quotes and field
            // contents aren't replaced.
            String strFix = replaceSubString(pattern, "'", "''");

            return MessageFormat.format(strFix, arguments);

        }
     }

    static final byte[]    s_hexTable =
        {(byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4',
        (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
        (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e',
        (byte)'f'};

    /**
     * Converts unsafe characters in the specified string to the i18n versions
     * of UTF-8 format.
     */
    public static String urlEncode(String strText, String charset)
    {
        if (strText == null)
        {
            return EMPTY_STRING;
        }

        byte[]    srcBytes;

        try
        {
            srcBytes = strText.getBytes(charset);
        }
        catch (UnsupportedEncodingException uee)
        {
            // Should never happen, so let's do something rasonable
            try
            {
                srcBytes = strText.getBytes("8859_1");
            }
            catch (UnsupportedEncodingException uee2)
            {
                // Should never happen, so let's do something rasonable
                srcBytes = strText.getBytes();
            }
        }

        int        iSrcLen = srcBytes.length;
        // The worst case is three output bytes per input byte ("%xx"), so this buffer can never
        // overflow.
        byte[]    destBytes = new byte[iSrcLen * 3];
        byte    b;
        int        i;
        int        iSrc;
        int        iDest = 0;


        for (iSrc = 0;  iSrc < iSrcLen;  ++iSrc)
        {
            b = srcBytes[iSrc];
              // Only ASCII letters and digits pass unchanged; bytes of multi-byte characters are
              // negative and so are always escaped.
              if (b >= '0'  &&  b <= '9'  ||
                  b >= 'A'  &&  b <= 'Z'  ||  b >= 'a'  &&  b <= 'z')
            {
                // Can pass throught un harmed.
                destBytes[iDest++] = b;
            }
            else if (b == ' ')
            {
                // This is a special case which gets turned into a plus sign
                destBytes[iDest++] = '+';
            }
            else
            {
                // This one needs an escape seqence.
                destBytes[iDest++] = '%';
                // Get the first digit.
                i = (b >> 4) & 0xf;
                destBytes[iDest++] = s_hexTable[i];
                // Get the second digit.
                i = b & 0xf;
                destBytes[iDest++] = s_hexTable[i];
            }
        }

        try
        {
            // The output is pure ASCII, so any charset compatible with ASCII gives the same
            // string.
            return new String(destBytes, 0, iDest, charset);
        }
        catch (UnsupportedEncodingException uee3)
        {
            // Should never happen, so let's do something rasonable
            try
            {
                return new String(destBytes, 0, iDest, "8859_1");
            }
            catch (UnsupportedEncodingException uee4)
            {
                // Should never happen, so let's do something rasonable
                return new String(destBytes, 0, iDest);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return new String(destBytes, 0, iDest);
        }

    }

     /**
     * Converts unsafe characters in the specified string to i18n versions
     * of the UTF-8 format.
     */
    public static String urlEncode(String strText)
    {
        return eMFrameUtils.urlEncode(strText, "utf-8");
    }

    /**
     * Converts unsafe characters in the specified string to i18n versions
     * of the UTF-8 format.
     */
    public static String urlEncodePath(String strText, String charset)
    {
        if (strText == null)
        {
            return EMPTY_STRING;
        }

        byte[]    srcBytes;

        try
        {
            srcBytes = strText.getBytes(charset);
        }
        catch (UnsupportedEncodingException uee)
        {
            // Should never happen, so let's do something rasonable
            try
            {
                srcBytes = strText.getBytes("8859_1");
            }
            catch (UnsupportedEncodingException uee2)
            {
                // Should never happen, so let's do something rasonable
                srcBytes = strText.getBytes();
            }
        }

        int        iSrcLen = srcBytes.length;
        byte[]    destBytes = new byte[iSrcLen * 3];
        byte    b;
        int        i;
        int        iSrc;
        int        iDest = 0;


        for (iSrc = 0;  iSrc < iSrcLen;  ++iSrc)
        {
            b = srcBytes[iSrc];
              // The same as urlEncode, except that '/', '.', '_' and '-' are also kept, so path
              // separators survive.
              if (b >= '0'  &&  b <= '9'  ||
                  b >= 'A'  &&  b <= 'Z'  ||  b >= 'a'  &&  b <= 'z'  ||
                b == '/'  ||  b == '.'  ||  b == '_'  ||  b == '-')
            {
                // Can pass throught un harmed.
                destBytes[iDest++] = b;
            }
            else if (b == ' ')
            {
                // This is a special case which gets turned into a plus sign
                destBytes[iDest++] = '+';
            }
            else
            {
                // This one needs an escape seqence.
                destBytes[iDest++] = '%';
                // Get the first digit.
                i = (b >> 4) & 0xf;
                destBytes[iDest++] = s_hexTable[i];
                // Get the second digit.
                i = b & 0xf;
                destBytes[iDest++] = s_hexTable[i];
            }
        }

        try
        {
            return new String(destBytes, 0, iDest, charset);
        }
        catch (UnsupportedEncodingException uee3)
        {
            // Should never happen, so let's do something rasonable
            try
            {
                return new String(destBytes, 0, iDest, "8859_1");
            }
            catch (UnsupportedEncodingException uee4)
            {
                // Should never happen, so let's do something rasonable
                return new String(destBytes, 0, iDest);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            return new String(destBytes, 0, iDest);
        }
    }

     /**
     * Converts unsafe characters in the specified string to i18n versions
     * of the UTF-8 format.
     * ( This is like urlEncode() execpt it does not encode forward slashes,
     * periods, underscores and hyphens )
     */
    public static String urlEncodePath(String strText)
    {
        return eMFrameUtils.urlEncodePath(strText, "utf-8");
    }



    public static final String getRBSExceptionLocalizedString(RBSException ex,
                                                        PluginContext context)
    {
        String str = null;
        String strResId = null;

        // Only RBS type 0 is mapped to a resource key; every other type returns null.
        switch(ex.getType())
        {
            case 0:
                strResId = "RBSException.RBSScopeObjectNotFound";
                break;

            default:
                return null;
        }

        str = getLocalizedString("FwResources",strResId,context);

        if (str == null)
        {
            return null;
        }

        // The switch repeats the first one; type 0 formats in the object name.
        switch(ex.getType())
        {
            case 0:
                Object[] myFmtArgs = new Object[]{ex.getObjectName()};
                str = formatMessage(str,myFmtArgs);
                break;

            default:
                str = null;
        }

        return str;
    }


     /**
     * Equivalent to
     *     eMFrameUtils.setupTargetChooser(String[] objectTypeNames, TaskContext context).
     */
    public static final void setupTargetChooser(TaskContext context,
                                                Properties resultStrings,
                                                String[] objectTypeNames)
    {
        setupTargetChooser(objectTypeNames, context);
    }

    /**
     * Takes an array of strings and combines them into a delmited string with any
     * delimiters within the individual string escaped.
     * @param A string array
     * @return A comma delmited combination of the array values.
     */

    public static String toOSFilterString( String[] types )
    {
        String str = "";

        if( types == null || types.length < 1 )
        {
            // With no types given, the filter is the wildcard "*".
            str += "*";
        }
        else
        {
            for( int i = 0; i < types.length; i++ )
            {
               // Commas inside a type name are doubled, so "a,b" becomes "a,,b", while a single
               // comma separates names.
               str += replaceWith(types[i],",",",,");

               if( i + 1 < types.length )
                    str += ",";
            }
        }

        return str;
    }

    /**
     * Sets the title, body and template to be used when displaying an informational,
     * warning or error message to the user.
     * @param messageMode A string to indicate the mode of the message, possible values
     *                are 'success', 'error' and 'fatal'.
     * @param title The title of the message.
     * @param body The body of the message.
     * @param context A required parameter that supports i18n. There is no default
     *                functionality in place or omission of the context.
     */
    public static final void setMessage(String messageMode, String title, String body, TaskContext context)
    {
        // Determine the jsp to be used when there is no merge
        // template specified in the URL parameters
        String templateName = null; 

        // An unknown mode is asserted and then treated as success, so a template is always chosen.
        if( messageMode.equals("success") )
            templateName = "GenConf"; // SUCCESS_MODE == "success"
        else if( messageMode.equals("error") )
            templateName = "GenErr";
        else if( messageMode.equals("fatal") )
            templateName = "GenFatal";
        else
        {
            D.assrt(false,new StringBuffer().append("eMFrameUtils::setMessage called with unkown messageMode:").append(messageMode).toString() );
            templateName = "GenConf"; // SUCCESS_MODE
        }


        HttpServletRequest req = context.getRequest();
        
        // Set the message mode.
        req.setAttribute("GeneralMsg.Mode", messageMode);


        // Set the message title.
        BaseGadgetInstance bgi = context.getBaseGadgetInstance();
        Properties jspDataObject = bgi.getJSPDataObject();

        if( title != null )
        {
            req.setAttribute("GeneralMsg.MsgTitle", title);
            jspDataObject.put("GeneralMsg.MsgTitle", title);
        }

        // Set the message body.
        if( body != null )
        {
            req.setAttribute("GeneralMsg.MsgBody", body);
            jspDataObject.put("GeneralMsg.MsgBody", body);
        }

        // Determine the jsp or xsl template to be used when there is no merge
        // template specified in the URL parameters
        String paramName = "merge";
        // Error and fatal modes read the "error" parameter; success reads "merge".
        if( messageMode.equals("error") || messageMode.equals("fatal"))
            paramName = "error";

        // Get the module stylesheet.
        String parameter = context.getHttpServletRequest().getParameter(paramName);
        // The default JSP is used when no template is given or when the given one is XSL.
        if( (parameter == null) || parameter.endsWith(".xsl"))
        {
            // Was not specified or if it is specified it is an xsl file and we want a
            // jsp file instead, so set the template to the default.
            context.getBaseGadgetInstance().setModuleStylesheet("dev/" + templateName + ".jsp");
        }
    }


    /**
     * Sets the title, 2 body text strings and template to be used when displaying
     * an informational, warning or error messages to the user.
     * @param messageMode A string to indicate the mode of the message, possible values
     *                are 'success', 'error' and 'fatal'.
     * @param title The title of the message.
     * @param plainText The plain text part of the message body.
     * @param boldText The bold text part of the message body.
     * @param errorDetails Information about an exception to be displayed below the message.
     *                   This parameter may be null.
     * @param context A required parameter that supports i18n. There is no default
     *                functionality in place or omission of the context.
     */
    public static final void setMessage(String messageMode, String title, String plainText, String boldText, String errorDetails, TaskContext context)
    {
        // Chooses the two-body form only when bold text is present; the error details are set in
        // both cases.
        if(boldText == null)
        {
            setMessage(messageMode,title, plainText, context);
        }
        else
        {
            setMessage(messageMode,title, plainText, boldText, context);
        }

        // Set the error details.
        HttpServletRequest req = context.getRequest();
        req.setAttribute("errorDetails", errorDetails);
    }

    /**
     * Sets the title, 2 body text strings and template to be used when displaying
     * an informational, warning or error message to the user.
     * @param messageMode A string to indicate the mode of the message, possible values
     *                are 'success', 'error' and 'fatal'.
     * @param title The title of the message.
     * @param plainText The plain text part of the message body.
     * @param boldText The bold text part of the message body.
     * @param context A required parameter that supports i18n. There is no default
     *                functionality in place or omission of the context.
     */
    public static final void setMessage(String messageMode, String title, String plainText, String boldText, TaskContext context)
    {
        // Determine the jsp to be used when there is no merge
        // template specified in the URL parameters
        String templateName = null;

        if( messageMode.equals("success") )
            templateName = "GenConf"; // SUCCESS_MODE == "success"
        else if( messageMode.equals("error") )
            templateName = "GenErr";
        else if( messageMode.equals("fatal") )
            templateName = "GenFatal";
        else
        {
            D.assrt(false,new StringBuffer().append("eMFrameUtils::setMessage called with unkown messageMode:").append(messageMode).toString() );
            templateName = "GenConf"; // SUCCESS_MODE
        }

        HttpServletRequest req = context.getRequest();


        // Set the message mode.
        req.setAttribute("GeneralMsg.Mode", messageMode);

        // Set the message title.
        if( title != null )
        {
            req.setAttribute("GeneralMsg.MsgTitle", title);
        }

        // Set the message body plain text.
        if( plainText != null )
        {
            req.setAttribute("GeneralMsg.MsgBodyPlainText", plainText);
        }

        // Set the message body bold text.
        if( boldText != null )
        {
            req.setAttribute("GeneralMsg.MsgBodyBoldText", boldText);
        }

        // Determine the jsp or xsl template to be used when there is no merge
        // template specified in the URL parameters
        String paramName = "merge";
        if( messageMode.equals("error") || messageMode.equals("fatal"))
            paramName = "error";

        // Get the module stylesheet.
        String parameter = context.getHttpServletRequest().getParameter(paramName);
        if( (parameter == null) || parameter.endsWith(".xsl"))
        {
            // Was not specified or if it is specified it is an xsl file and we want a
            // jsp file instead, so set the template to the default.
            context.getBaseGadgetInstance().setModuleStylesheet("dev/" + templateName + ".jsp");
        }
    }

    public static void setErrorMessage(Throwable t, TaskContext context)
    {
        if(t instanceof SPIException)
        {
            handleSPIException(t, context);
        }
        else if(t instanceof PluginException)
        {
            handlePluginException(t, context);
        }
        else if(t instanceof NamespaceException)
        {
            handleNamespaceException((NamespaceException)t,context);
        }
        else if (t instanceof RBSException)
        {
            handleRBSException((RBSException) t, context);
        }
        else
        {
            handleGenericException(t, context);
        }
    }

    public static final void out(Document doc)
    {
        D.log(doc);
    }

    public static final String getSingleTarget( HttpServletRequest request )
    {
        // Look for the target in the request.
        String targetNames = request.getParameter( "targetNames" );

        // Unpack the target names.
        String[] strs = null;

        if( targetNames != null && targetNames.length() > 0 )
        {
            // We have targets, unpack them.
            strs = unpack( targetNames, eMFrameFactory.getTaskContext( request) );
        }

        // If there was no target name specified, then we will expect one in the
        // job data.
        if( strs == null )
        {
            BaseGadgetInstance bgi = (BaseGadgetInstance)request.getAttribute("BGI");
            JobData data = JobData.getJobData(bgi);

            if(data != null)
            {
                // Get the object names.
                strs = data.getObjectNames();
                if(strs != null)
                {
                    // Remove the right-most name from each object name.
                    String[] strsCopy = new String[strs.length];

                    for(int i = 0; i < strsCopy.length; i++)
                    {
                        // The job data names are reduced by removing their right-most name before
                        // use.
                        strsCopy[i] = DirUtils.removeRightMostName(strs[i]);
                    }

                    strs = strsCopy;

                }
            }
        }

        if( strs != null && strs.length > 0 )
        {
            // More than one target only raises an assertion; the first target is still returned.
            D.assrt( strs.length <= 1,
                     "eMFrameUtils::getSingleTarget called when more than one target is available.  Returning first target." );
        }

        if( strs == null || strs.length < 1 )
        {
            // No target is available.
            return EMPTY_STRING;
        }
        else
        {
            // Target is available.
            return strs[0];
        }

    }

    /**
     * Returns the access mode of the current user: "Unrestricted" when RBS is
     * not enabled, "CollectionOwner" in collection owner mode, otherwise "Assigned".
     */
    public static final String getAccessMode(TaskContext context)
    {
        if (!FwUtils.isRBSEnabled(context))
        {
            return "Unrestricted";
        }

        RoleList roleList = RoleList.getInstance(context, false);
        if (roleList.isCollectionOwnerMode(context))
        {
            return "CollectionOwner";
        }

        return "Assigned";
    }

    /**
     * Returns true if the last part of the task ID is among the tasks
     * assigned to the user in this session.
     */
    public static final boolean isTaskAssigned(String taskId, TaskContext context)
    {
        HashSet assignedTasks = (HashSet)context.getSessionCache().get("fw.AssignedTasks");
        if (assignedTasks == null)
        {
            return false;
        }

        // Use only the part of the ID after the last period.
        String lastPartOfId = taskId;
        int dot = lastPartOfId.lastIndexOf('.');
        if (dot != -1)
        {
            // Only the part after the last '.' is matched against the assigned set.
            lastPartOfId = taskId.substring(dot + 1);
        }

        if (assignedTasks.contains(lastPartOfId))
        {
            return true;
        }

        return false;
    }

    /**
     * Requests a refresh of the object view.
     */
    public static final void refreshOV(PluginContext context)
    {
        context.getRequest().setAttribute("dev.refreshOV", "true");
    }

    /**
     * Sets a generic error message with the exception's stack trace as the
     * error details.
     */
    private static void handleGenericException(Throwable t, TaskContext context)
    {
        String title = getLocalizedString( "DevResources", "GeneralMsg.MsgTitleDefault", context);
        String body = getLocalizedString( "DevResources", "GeneralMsg.EncounteredAnUnknown", context);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final PrintWriter pw = new PrintWriter(bos);
        // The stack trace is written into a buffer so it can be shown as error details; closing pw
        // flushes it.
        t.printStackTrace(pw);
        pw.close();

        String sTrace = bos.toString();
        
        // Add the stack trace as an attribute.
        context.getRequest().setAttribute("errorDetails", sTrace);

        eMFrameUtils.setMessage("error", title, body, context);
    }

    private static void handleRBSException(RBSException rbs, TaskContext context)
    {
        String sTitle = null;
        String sMsg = null;

        switch (rbs.getType())
        {
            case 0:
                sMsg = getLocalizedString("FwResources", "RBSException.RBSScopeObjectNotFound", context);
                sMsg = formatMessage(sMsg, new String[] {rbs.getObjectName()});
                sTitle  = getLocalizedString("FwResources","Error",context);
                setMessage("error", sTitle, sMsg, context);
                break;
            default:
                handleGenericException(rbs, context);
        }
    }

    private static void handlePluginException(Throwable t, TaskContext context)
    {
        String sTitle = null;
        String sMsg = null;
        String sBold = null;
        boolean sRewriteURLs = true;


        sMsg = ((PluginException)t).getBody();
        sTitle = ((PluginException)t).getHeader();
        sBold = ((PluginException)t).getBoldText();
        sRewriteURLs = ((PluginException)t).getRewriteURLs();

        // Turn off URL rewriting if the exception asks for it.
        if(!sRewriteURLs)
        {
            context.getRequest().setAttribute("iManRewriteURLs", "false");
        }

        Exception ex = ((PluginException)t).getException();


        // An SPIException directly inside the exception is handled by the SPI handler alone, which
        // discards the values read above.
        if(ex instanceof SPIException)
        {
            handleSPIException((SPIException)ex, context);
            return;
        }

        String sMsgTmp = null;
        String sHdrTmp = null;
        String sBoldTmp = null;

        // Walks nested PluginExceptions; a non-empty deeper body or title replaces the outer one.
        while(ex != null && ex instanceof PluginException)
        {
            // Retreive the values.
            sMsgTmp = ((PluginException)ex).getBody();
            sHdrTmp = ((PluginException)ex).getHeader();
            sBoldTmp = ((PluginException)ex).getBoldText();
            sRewriteURLs = ((PluginException)ex).getRewriteURLs();
            if(!sRewriteURLs)
            {
                context.getRequest().setAttribute("iManRewriteURLs", "false");
            }

            // Ensure that we are not overwriting good values withnull strings.
            if(sMsgTmp != null && sMsgTmp.length() > 0)
            {
                // We have a body to set.
                sMsg = sMsgTmp;

                // Only the bold text makes since in the context of a body, so we do
                // not want to update this value unless the body has also been
                // updated.

                if(sBoldTmp != null && sBoldTmp.length() > 0)
                    sBold = sBoldTmp;
                else
                    sBold = null;
            }
            if(sHdrTmp != null && sHdrTmp.length() > 0)
                sTitle = sHdrTmp;

            // Go deeper into the exception.
            ex = ((PluginException)ex).getException();
        }

        // The deepest exception that is not a PluginException sets its own message; the setMessage
        // below then runs as well.
        if(ex != null)
        {
            // Set the message based on a deeper exception.
            setErrorMessage(ex, context);
        }
        else
        {
            // No deeper exception.  Set the attributes based on the last
            // title, body, and bold string retreived.
            // If necessary set the default body and title.

            if(sMsg == null)
                sMsg = getLocalizedString("DevResources", "GeneralMsg.MsgBodyDefault", context);

            if(sTitle == null)
                sTitle = getLocalizedString("DevResources", "GeneralMsg.MsgTitleDefault", context);
        }

        if(sBold == null)
            setMessage("error", sTitle, sMsg, context);
        else
            setMessage("error", sTitle, sMsg, sBold, context);

    }

    /**
     * Sets an error message for an SPIException.  UniqueSPIExceptions also
     * set the error detail page into the request.
     */
    private static void handleSPIException(Throwable t, TaskContext context)
    {
        String sHelpId = ((SPIException)t).getHelpID();
        String sTitle = null;
        String sMsg = null;
        String[] sArgs;

        // Unique SPI errors put the numeric error code in the title and point to a detail page
        // named by the hex code.
        if(t instanceof UniqueSPIException)
        {
            sMsg = t.getLocalizedMessage();

            int iErrCode = ((UniqueSPIException)t).getErrorCode();
            String sErrCode = String.valueOf(iErrCode);


            sArgs = new String[] {sErrCode};

            // Set the unique exception message into the request attributes.
            String sHexErrCode = FwUtils.getUniqueSPIMessage((UniqueSPIException)t);

            context.getRequest().setAttribute("GeneralMsg.Error.Detail", new StringBuffer().append(sHexErrCode).append(".htm").toString());


            sTitle = getLocalizedString( "DevResources", "GeneralMsg.NDSError", context);
           sTitle = formatMessage( sTitle, sArgs );

        }
        else if (t instanceof SimpleSPIException)
        {
            sMsg = t.getLocalizedMessage();

        }
        else
        {
            sArgs = new String[] {sHelpId};

            // Set the title to the NDS error with the help ID.
            sTitle = getLocalizedString( "DevResources", "GeneralMsg.NDSError", context);
           sTitle = formatMessage( sTitle, sArgs );
        }

        setMessage("error", sTitle, sMsg, context);
    }

    private static void handleNamespaceException(NamespaceException nex,
                                                 TaskContext context)
    {
        String sMsg = null;
        String sTitle = null;

        // The generic handler sets the stack trace as error details first; the message set after
        // it replaces its title and body.
        handleGenericException(nex, context);

        sMsg = nex.getMessage();
        sTitle = getLocalizedString( "DevResources", "GeneralMsg.NamespaceError", context);
        setMessage("error", sTitle, sMsg, context);
    }

    /**
     * Translates a string of characters to safe JavaScript
     * representation.
     *
     * @param strText  The string to translate.
     * @return The translated string.
     */
    public static String toScript(String strText)
    {
        if (strText == null)
        {
            return "";
        }

        final int iLen = strText.length();
        // A capacity of zero only affects the starting size; the buffer still grows as text is
        // appended.
        final StringBuffer sbText = new StringBuffer(0 * iLen);

        for (int i = 0;  i < iLen;  ++i)
        {
            final char ch = strText.charAt(i);

            switch (ch)
            {
                case '\n':
                    sbText.append('\\');
                    sbText.append('n');
                    break;

                case '\r':
                    sbText.append('\\');
                    sbText.append('r');
                    break;

                case '\'':
                case '"':
                case '\\':
                    sbText.append('\\');
                // Falls through on purpose: quotes and backslashes get a backslash prefix and then
                // the character itself.
                default:
                    sbText.append(ch);
                    break;
            }
        }

        return sbText.toString();
    }

    /**
     * A new String instance, so comparing against it with == only matches this object.
     */
    public static final String    EMPTY_STRING = new String("");

    public static final boolean instanceOf(String classname, Class myClass)
    {
        if (myClass == null)
            return false;
        if (myClass.getName().equals(classname))
            return true;

        // Walks up the superclass chain only; interfaces are never matched.
        return instanceOf(classname, myClass.getSuperclass());
    }

    /**
     * Convert a set of bytes into a string of hexidecimal characters each
     * corresponding the bit pattern of the corresponding byte.
     * @param bytes A an array of bytes to convert.
     * @return A String representing all of the bytes in upper case.
     * @see com.novell.emframe.dev.eMFrameUtils#hexStringToByteArray
     */
    public static final String toHexString(byte[] bytes)
    {
        byte[] buf = new byte[bytes.length * 2];
        int offset;
        int index;
        int shift;
        byte b;


        index = 0;
        for(offset = 0; offset < bytes.length; offset++)
        {
            for(shift = 1; shift >= 0; shift--)
            {
                // Takes the high nibble first (shift 1), then the low one; 0x57 maps 10 to 'a', so
                // 0x3F gives "3f" before upper-casing.
                b = (byte)(bytes[offset] >> (shift * 4) & 0xF);
                if(b <= 9)
                    b =(byte)(b + 0x30);
                else
                    b =(byte)(b + 0x57);
                buf[index] = b;
                index++;
            }
        }

        String lowerCaseString = new String(buf);
        String upperCaseString = lowerCaseString.toUpperCase();
        return upperCaseString;
    }

    public static final int byteToDecimal(byte b)
    {
        int value = new Byte(b).intValue();
        // Maps the signed range -128..-1 onto 128..255; for example -1 becomes 255.
        if(value<0)
            return value + 256;
        return value;
    }

    /**
     * Convert a string of hexadecimal chracters into an array of bytes.
     * @param str A string containing hex characters.
     * @return An array containing 0 or more bytes based on the contents of
     * str.
     * @exception NumberFormatException thrown if str contains non-hexadecimal characters.
     * @see com.novell.emframe.dev.eMFrameUtils#toHexString
     */
    public static final byte[] hexStringToByteArray(String str)
        throws NumberFormatException
    {

        int    numChars;
        int    byteCount;
        int    nibbleCount;
        byte[] rval;
        int    index;
        char   nibble;
        byte   byteValue;
        int    i;

        byteValue = 0;

        numChars = str.length();
        // Rounds up for an odd length; "ABC" needs two bytes.
        byteCount = numChars / 2 + numChars % 2;
        rval = new byte [byteCount];

        index = 0;
        nibbleCount = 0;
        for (i = 0; i < numChars; i++)
          {
            // Reads from the rightmost character, so an odd leading nibble becomes the high byte's
            // low half: "ABC" gives 0x0A, 0xBC.
            nibble = (char)str.charAt(numChars - i - 1);

            if (nibble >= '0' && nibble <= '9')
                nibble = (char)(nibble - '0');
            else if (nibble >= 'a' && nibble <= 'f')
            {
                nibble = (char)(nibble - 'a');
                nibble = (char)(nibble + 10);
            }
            else if (nibble >= 'A' && nibble <= 'F')
            {
                nibble = (char)(nibble - 'A');
                nibble = (char)(nibble + 10);
            }
            else
            {
                throw new NumberFormatException();
            }

            if(nibbleCount % 2 == 0)
            {
                byteValue = (byte)(nibble & 0xF);
            }
            else
            {
                // The second nibble of a pair is the high half, because characters are read right
                // to left.
                byteValue |= (byte)(nibble<<4);
                rval[index++] = byteValue;
            }

            nibbleCount++;

        }
        // With an odd count the last (leftmost) nibble is still pending and becomes its own byte.
        if(nibbleCount % 2 != 0)
        {
            rval[index] = byteValue;
        }

        // Bytes were built least significant first, so they are reversed to match the input's
        // order.
        return reverseBytes(rval);

    }

    public static byte[] reverseBytes(byte[]rval)
    {
        int len = rval.length;

        byte[] r = new byte[len];
        for (int i=0; i<len; i++)
        {
            r[i] = rval[len - i - 1];
        }
        return r;
    }

    /**
     * Adds all of the objects into a collection if they do not already exist
     * in the collection.
     * @param dstCollection The collection to add to.
     * @param sourceObjects One or more objects to be added to the collection.
     */
    public static void addUnique(Collection dstCollection, Object sourceObjects[])
    {
        if(sourceObjects != null)
        {
            for(int j=0; j < sourceObjects.length; j++)
            {
                // Uses contains(), so duplicates within sourceObjects are also added only once.
                if(dstCollection.contains(sourceObjects[j]) == false)
                {
                    dstCollection.add(sourceObjects[j]);
                }
            }
        }
    }

    /**
     * Adds all of the objects in a set into a collection if they do not already exist
     * in the collection.
     * @param collection The collection to add to.
     * @param newItems A set of new items to be added to the collection.
     */
    public static void addUnique(Collection collection, Collection newItems)
    {
        Object current;

        if((collection == null) || (newItems == null))
        {
            return;
        }

        for(Iterator iterator = newItems.iterator(); iterator.hasNext();)
        {
            current = iterator.next();

            // Make sure that the element is not already present.
            if(!collection.contains(current))
            {
                // Add the item into the list.
                collection.add(current);
            }
        }
    }

    /**
     * Places all paramter values into property object using the key name as
     * the hash key and value as the value.  If an alread entry exists
     * with the specified key name, it is overwritten.
     * @param doc A task document that contains the parameters to be added.
     * @return A new Properties object containing the parameters.
     */
    public static final Properties getUrlParamsAsProperties(org.jdom.Document doc)
    {
        // Unlike getUrlParams, a null doc throws here.
        List list = doc.getRootElement().getChildren("url-param");
        Iterator iter;
        Element param;
        Properties properties = new Properties();
        String key = null;
        String val = null;

        for(iter = list.iterator();iter.hasNext();)
        {
            // Get the param element.
            param = (Element)iter.next();

            // Get the key and value.
            key = param.getChildTextTrim("param-key");
            val = param.getChildTextTrim("param-value");

            if(key != null && val != null)
            {
                properties.put(key, val);
            }
        }

        return properties;
    }

    /**
     * Sets up the target chooser in a uniform fashion.  The fowlloing name/values
     * pairs are stored as request atributes.
     *  Task.defaultDisplayName : A  friendly name of the task.
     *  TC.defaultPrompt : The default prompt of the target chooser.
     *  TC.packedObjectTypeNames : A packed string of the display names of the
     *                             object types ( only when there is more than one ).
     *  TC.objectTypeNames : The object type names formatted for the object selector.
     *  TC.packRealObjectClassNames : Real object class names.
     *  QuickFind_AttributesDisplayNames, QuickFind_AttributesNames : The attribute
     *                           display names and LDAP names used by quick find
     *                           ( set as framework request attributes ).
     *  History.count : The number of history entries in the list.
     *  History.x.name : The displayable name of the object target at the xth position in the
     *                   history list.
     *  History.x.type : The object type name ( can be many ) for the object at the
     *                   th xth position in the history list.
     *
     *  Note: The request parameter object should be taken from the taskContext intstead
     * of the plugin context, since there can be multiple plugins within a task.
     */
    public static final void setupTargetChooser(String[] objectTypeNames, TaskContext context)
    {
        HttpServletRequest req = context.getRequest();
        // Determine the task ID
        String taskId = context.baseGadgetInstance.getGadgetInstanceID();

        // Set the default display name into the request.
        org.jdom.Document doc = FwUtils.getTaskDocument( context, taskId );
        String defaultDisplayName = getDisplayName( doc, context );
        req.setAttribute( "Task.defaultDisplayName", defaultDisplayName );

        // General TC config information.
        if( objectTypeNames == null || objectTypeNames.length == 0 ||
            objectTypeNames[0] == null ||  objectTypeNames[0].equals("*"))
        {
            objectTypeNames = context.getDirUtils().getSortedClasses();

            // Set the class names of interest.
            context.getRequest().setAttribute( "objectTypeNames", objectTypeNames);

            // Set the default prompt.
            String defaultPrompt = eMFrameUtils.getLocalizedString("FwResources", "Book.objectName",context);
            req.setAttribute( "TC.defaultPrompt", defaultPrompt);

            // Set the default icon and alt text.
            String defaultAltText = eMFrameUtils.getLocalizedString("DevResources", "General.object", context);
            req.setAttribute("Task.DefaultIcon.name","dir/object16.gif" );
            req.setAttribute("Task.DefalutIcon.alt",defaultAltText);
        }
        else
        {
            String[] displayNames;
            String   pack;
            String   commaDelimited;
            String   objectClass = null;

            // Get the displayable name of this ndap object type
            displayNames = new String[objectTypeNames.length];
            for( int i = 0; i < objectTypeNames.length; i++)
            {
                String displayName = context.getDirUtils().getObjectTypeDisplayName( objectTypeNames[i], context );
                // Falls back to the raw type name when no display name exists.
                displayNames[i] = ( displayName != null ) ? displayName : objectTypeNames[i];
            }

             // Set the class names into the request.
            context.getRequest().setAttribute( "objectTypeNames", objectTypeNames);

            // The packed display names are set only when there is more than one type.
            if( objectTypeNames.length > 1 )
            {
                // Set a packed string of the display names into the request.
                pack = eMFrameUtils.pack( displayNames, context );
                req.setAttribute( "TC.packedObjectTypeNames", pack );
            }

            // Set the object type names, formatted as an object selector filter,
            // into the request.
            commaDelimited = eMFrameUtils.toOSFilterString(objectTypeNames);
            req.setAttribute( "TC.objectTypeNames", commaDelimited );

            // Set the packed object type names (actually object class names) into the request.
            pack = eMFrameUtils.pack( objectTypeNames, context );
            req.setAttribute( "TC.packRealObjectClassNames", pack );

            // Set the default object class.
            if( objectTypeNames.length == 1 )
            {
                objectClass = context.getDirUtils().getObjectTypeDisplayName( objectTypeNames[0], context );
                req.setAttribute("Task.DefaultIcon.name","dir/" + context.getDirUtils().getObjectTypeImageName(objectTypeNames[0]));
                req.setAttribute("Task.DefalutIcon.alt",objectClass );
            }
            else
            {
                objectClass = eMFrameUtils.getLocalizedString("DevResources", "General.object",context);
                String defaultAltText = eMFrameUtils.getLocalizedString("DevResources", "General.object", context);
                req.setAttribute("Task.DefaultIcon.name","dir/object16.gif" );
                req.setAttribute("Task.DefalutIcon.alt",defaultAltText);
            }

            // Set the default prompt.
            String[] data = new String[1];
            data[0] = objectClass;
            String prompt = null;
            // The "User" class gets its own fixed prompt instead of the formatted one.
            if(objectClass.equalsIgnoreCase("User"))
            {
                prompt = eMFrameUtils.getLocalizedString("FwResources", "TC.userNameException", context);
            }
            else
            {
                String strFormat = eMFrameUtils.getLocalizedString("FwResources", "TC.objectName",context);
                prompt = formatMessage(strFormat,data);
            }
            req.setAttribute( "TC.defaultPrompt", prompt );

        }

        // Quick find uses the class's own mandatory and optional attributes only when exactly one
        // type is known.
        if( objectTypeNames.length == 1)
        {
            //---------------------------------------------------------------------
            // QuickFind - Get the set of attributes that are associated with
            // the specified object type.
            //---------------------------------------------------------------------
            ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

            try
            {
                ClassDefinition classDefinition = ns.getSchemaDefinition(treeOE).getClassDefinition(objectTypeNames[0]);

                AttributeDefinition[] mandatoryAttrs = classDefinition.getMandatoryAttributes();
                AttributeDefinition[] optionalAttrs = classDefinition.getOptionalAttributes();

                // Convert the objects into an array of attribute friendly names.
                DirUtils dirUtils = context.getDirUtils();
                ArrayList attrNames = new ArrayList(mandatoryAttrs.length + optionalAttrs.length);
                ArrayList attrDisplayNames = new ArrayList(mandatoryAttrs.length + optionalAttrs.length);

                String[] ldapNames = null;
                String ndapName = null;

                // Add the mandatory attributes.
                for(int i = 0; i < mandatoryAttrs.length; i++)
                {
                    ndapName = mandatoryAttrs[i].getName();
                    ldapNames = dirUtils.getMappingObject().NDSAttributeToLDAP(ndapName);
                    // Attributes with no LDAP mapping are left out, so both lists stay the same
                    // length.
                    if((ldapNames != null) && (ldapNames.length > 0))
                    {
                        attrDisplayNames.add(dirUtils.getAttributeDisplayName(ndapName, context));
                        attrNames.add(ldapNames[0]);
                    }
                }

                // Add the optional attributes.
                for(int i = 0; i < optionalAttrs.length; i++)
                {
                    ndapName = optionalAttrs[i].getName();
                    ldapNames = dirUtils.getMappingObject().NDSAttributeToLDAP(ndapName);
                    if((ldapNames != null) && (ldapNames.length > 0))
                    {
                        attrDisplayNames.add(dirUtils.getAttributeDisplayName(ndapName, context));
                        attrNames.add(ldapNames[0]);
                    }
                }

                // Sort the attributes by display name.
                sortKeyValues(attrDisplayNames, attrNames, context);

                // Now set the LDAP attrbute names ( to not hit DS when quick finding )
                FwUtils.setFwRequestAttribute("QuickFind_AttributesDisplayNames", (String[])attrDisplayNames.toArray(new String[attrDisplayNames.size()]), req );
                FwUtils.setFwRequestAttribute("QuickFind_AttributesNames", (String[])attrNames.toArray(new String[attrNames.size()]), req );

            }
            catch( Throwable e )
            {
                D.log(e);
            }
        }
        else
        {
            //---------------------------------------------------------------------
            // We don't know what type of object we are dealing with (more than
            // one). Set the attributes to be all on the system.
            //---------------------------------------------------------------------
            DirUtils dirUtils = context.getDirUtils();
            String[] attrDisplayNames = dirUtils.getSortedAttributeDisplayNames(context);
            FwUtils.setFwRequestAttribute("QuickFind_AttributesDisplayNames", attrDisplayNames, req );

            // Although the display names are sorted, the attribute names need to be in sync.
            String[] attrNames = dirUtils.getSortedAttrs();

            // Convert the attributes to LDAP names.
            String[] ldapNames = null;

            for(int i = 0; i < attrNames.length; i++)
            {
                ldapNames = dirUtils.getMappingObject().NDSAttributeToLDAP(attrNames[i]);
                if((ldapNames != null) && (ldapNames.length > 0))
                {
                    // Names with no LDAP mapping keep their original name.
                    attrNames[i] = ldapNames[0];
                }
            }

            FwUtils.setFwRequestAttribute("QuickFind_AttributesNames", attrNames, req );
        }

        // If we are running within a pocket client, get the history.
        if( context.getUserInfo().getHtmlDirectory().equals("pocket") )
        {
            HistoryNode[] historyResults = context.getHistory( objectTypeNames );
            req.setAttribute("History.count", String.valueOf(historyResults.length));
            for(int i = 0; i < historyResults.length; i++)
            {
                req.setAttribute("History." + i + ".name", historyResults[i].getObjectName());
                req.setAttribute("History." + i + ".type", historyResults[i].getObjectType());
            }
        }
    }

    /**
     * Holds a key value pair.  The key is always a string and is used for sorting.
     */
    private static class KeyValue
    {
        private String m_key;
        private Object m_value;

        /**
         * Constructor.
         */
        public KeyValue(String key, Object value)
        {
            // A null key is sorted as the empty string, so it comes first.
            m_key = key == null ? "" : key;
            m_value = value;
        }

        /**
         * Returns the key value of this instance.
         */
        public String getKey()
        {
            return m_key;
        }

        /**
         * Returns the value of this instance.
         */
        public Object getValue()
        {
            return m_value;
        }
    }

    /**
     * Used by sortKeyValues method to sort key value pairs in a locale specific
     * manner.
     */
    private static class KeyValueComparator implements Comparator
    {
        private Comparator m_caseIgnoreCompare = null;

        /**
         * Creates a comparator using the collator of the given locale.
         */
        public KeyValueComparator(Locale locale)
        {
            // The Collator's default strength can make case differences matter; the order follows
            // the given locale.
            m_caseIgnoreCompare = Collator.getInstance(locale);
        }

        /**
         * Returns a negative integer, zero, or a positive integer as the first argument is
         * less than, equal to, or greater than the second.
         *
         * @param kv1 The first object to be compared. This object must be of type KeyValue.
         * @param kv2 The second object to be compared. This object must be of type KeyValue.
         * @return Returns a negative integer, zero, or a positive integer as the first argument is
         * less than, equal to, or greater than the second.
         */
        public int compare(Object kv1, Object kv2)
        {
            // Nulls are asserted and treated as equal so that sorting can continue.
            if((kv1 == null) || (kv2 == null))
            {
                D.assrt(false, "KeyValueComparator: One or both of the elements being compared are null.");
                return 0;
            }
            return m_caseIgnoreCompare.compare(((KeyValue)kv1).getKey(), ((KeyValue)kv2).getKey());
        }

    }

    /**
     * Sorts the keys and values arrays while maintaining the positional relationships of the entries.
     * Sorts the objects based on the browser locale.
     * @param keys An array of strings used as sort keys.
     * @param values An array of objects that belong to the keys.
     */
    public static final void sortKeyValues(ArrayList keys, ArrayList values, TaskContext context)
    {
        // Validate the parameters.
        if((keys == null) || (values == null))
        {
            D.assrt(false, "sortKeyValues: keys or values array(s) are null.");
            return;
        }

        // Mismatched lengths are asserted and the lists are left unsorted.
        if(keys.size() != values.size())
        {
            D.assrt(false, "sortKeyValues: keys and values arrays are not the same size.");
            return;
        }

        // Don't' bother sort the empty arrays.
        if((keys.size() == 0) || (values.size() == 0))
        {
            return;
        }

        // Create a list that contains the keys and corresponding values.
        ArrayList kva = new ArrayList(keys.size());
        for(int i = 0; i < keys.size(); i++)
        {
            kva.add(new KeyValue((String)keys.get(i), values.get(i)));
        }

        // Sort based on the keys.
        Collections.sort(kva, new KeyValueComparator(context.getBrowserLocale().getLocale()));

        // Set the entries back into keys and values.
        KeyValue kv;
        for(int i = 0; i < kva.size(); i++)
        {
            kv = (KeyValue)kva.get(i);

            keys.set(i, kv.getKey());
            values.set(i, kv.getValue());
        }
    }

    /**
     * Gets the version of the currently running framework.
     */
    public static Version getVersion(TaskContext context)
    {
        String versionStr = eMFrameUtils.getLocalizedString("com.novell.emframe.version", "version", context);
        return new Version(versionStr);
    }

    /**
     * Returns the unpacked values of a multi valued control.
     * @param name The control name.
     * @param context The task context whose request holds the packed values.
     * @return The values of the request parameter name + "_packedValues", unpacked.
     */
    public static String[] getMvedValues(String name, 
                                         TaskContext context)
    {
        HttpServletRequest request = context.getRequest();
        
        // The control's values are read from the request parameter with the suffix
        // "_packedValues".
        name += "_packedValues";

        String pack = request.getParameter(name);

        return unpack(pack,context);
    }
}
