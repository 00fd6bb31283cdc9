/*
 * Shared helpers for command handlers. They read request parameters, which are kept in a Hashtable
 * that maps each key to a String array, and they look up localized text through the I18NLocale
 * stored under "Locale". They also edit the properties files that sit beside the base resource
 * bundle on the class path, check and escape input, sort with locale-aware collation, and write
 * debug output. addParamValue stores values in the array shape that getCommandValue and
 * getRequiredCommandValue read back as comma-joined strings. Instance methods log through the
 * LogInfo passed to the constructor, and debug output is written only while AdminManager reports
 * debug mode. Every method that edits a resource file ends by flushing the cached property
 * bundles, so later lookups see the new text.
 */
package com.novell.eguide;

import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NPropertyBundle;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

import org.jdom.Element;

/**
 * <code>ServletUtil</code> is the class that provides access to a commonly
 * used utilities. Methods from this class are used in most classes in
 * eGuide.
 *
 */
public class ServletUtil implements ServletConstants {
    // set the java new line character
    public final static String nl = System.getProperty("line.separator");

    /**
     * This flag is static, so it is shared by every instance in the JVM. Only the first logToFile
     * call in the process deletes the old log file; every later call appends to it.
     */
    private static boolean m_bFirstLogEntry = true;
    /**
     * The field is static but is assigned through an instance in setupDebug, so every instance
     * sees whichever value was set last.
     */
    public static int m_iDebugFlags = 0;
    // Log object
    private LogInfo m_log = null;

    // Java 2 Web Enterprise edition defines two methods for getting the
    // parameter values out of the request
    //    String getParameter(java.lang.String name)
    //    String[] getParameterValues(java.lang.String name)

    /**
     * Constructor of the ServletUtil class that takes in a log object so
     * the class can access the logger file.
     * @param LogInfo The log object that will be used for logging to file
     */
    public ServletUtil(LogInfo log) {
        // debug and the error path of logToFile both use this object, so it must be non-null
        // whenever debug mode is on or file logging can fail.
        m_log = log;
    }

    /**
     * Takes a Hashtable containing eGuide command parameters and looks
     * up the value for a particular key. If the key exists and no value
     * exists null is placed into the results. This is possible when
     * calling getParameterValues() function and only the key is passed.
     * So for example: &key1&key2=&key3=
     *
     * @param hParams Hashtable containing incoming command parameters
     * @param sKey Key name that you want to get the value of
     * @return String Return the comma separated list of values
     *
     *
     */
    public String getCommandValue(Hashtable hParams, String sKey) {
        try {
            Object oResult = null;
            String[] starResults = null;

            // If the stored value is not a String array, the cast throws; the catch below turns
            // that into null rather than an empty string.
            starResults = (String[]) hParams.get(sKey);
            // A missing key yields "" here, while getRequiredCommandValue yields null for the same
            // case. Callers of this method therefore cannot tell an absent parameter from an empty
            // one.
            if (starResults == null) {
                debug("Returning empty string because value was null for: "+sKey);
                return("");
            }

            // Multiple values are joined with commas and no spaces, so {"a","b","c"} becomes
            // "a,b,c". The separator is added only while i is below length - 1, so there is never
            // a trailing comma.
            if (starResults.length > 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < starResults.length; i++) {
                    sb.append(starResults[i]);
                    if ((i) < ((starResults.length) - 1))
                         sb.append(",");
                }
                oResult = sb.toString();
            } else {
                // A zero-length array fails on index 0, and the catch turns that into null.
                oResult = starResults[0];
            }

            return((String)oResult);
        } catch (Exception ex) {
            // Any failure, including a cast or index error, becomes null instead of propagating.
            return(null);
        }
    }

	/**
     * Takes a Hashtable containing eGuide command parameters and looks
     * up the value for a particular key. If the key exists and no value
     * exists null is placed into the results. This is possible when
     * calling getParameterValues() function and only the key is passed.
     * So for example: &key1&key2=&key3=
     * If the value is null or the key is not found, null is returned.
     *
     * @param hParams Hashtable containing incoming command parameters
     * @param sKey Key name that you want to get the value of
     * @return String Return the comma separated list of values
     *
     *
     */
    public String getRequiredCommandValue(Hashtable hParams, String sKey) {
        // An absent key returns null before any lookup, so null means "not supplied".
        // UpdateResources treats both null and "" as missing.
        if (!(hParams.containsKey(sKey))) {
            // Force the key to not be found.
            return(null);
        }
        try {
            Object oResult = null;
            String[] starResults = null;

            // Assignment and test are combined, so a key stored with a null array also returns
            // null.
            if ((starResults = (String[]) hParams.get(sKey)) == null) {
                return(null);
            }

            // Same joining as getCommandValue: {"x","y"} gives "x,y", and a single element is
            // returned unchanged.
            if (starResults.length > 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < starResults.length; i++) {
                    sb.append(starResults[i]);
                    if ((i) < ((starResults.length) - 1))
                         sb.append(",");
                }
                oResult = sb.toString();
            } else {
                oResult = starResults[0];
            }

            return((String)oResult);
        } catch (Exception ex) {
            return(null);
        }
    }


	/**
	 * Converts the passed in String into an integer value by calling the
	 * Integer.parseInt method. <b>Nothing</b> is caught.
	 *
	 * @param value String to convert to an integer
	 * @return int Value that was associated with the String
	 * @exception java.lang.NumberFormatException thrown if the string is not parseable
	 */
    public int getInt(String value)
	throws NumberFormatException {
        return Integer.parseInt(value);
    }

    /**
     * Takes a String value containing comma separated values and parses
     * them out and stores each token as an array element.
     *
     * @param value The comma separated String with values in it
     * @return String[] The String array with a value in each element, trimmed.
     */
    public String[] getAttrs(String value) {
        // Parse the string and get the user attributes to add as
        // "Attribute" elements
        StringTokenizer st = new StringTokenizer(value, ",");
        // countTokens sizes the array before any token is read. StringTokenizer skips empty fields
        // but keeps whitespace-only ones, so "a,,b" gives {"a","b"} while "a, ,b" gives
        // {"a","","b"} after trimming.
        String[] starAttrs = new String[st.countTokens()];

        for (int i = 0; i < starAttrs.length; i++) {
            starAttrs[i] = st.nextToken().trim();
        }
        return(starAttrs);
    }

    /**
     * Takes a String and a string of delimitors and returns a vector of
     * token values that have been trimmed.
     *
     * @param value Comma separated string to create a vector from
     * @return Vector of values
     */
    public Vector getVectorFromString(String value, String delimiters) {
        // Unlike getAttrs, tokens that are empty after trimming are dropped, so "a, ,b" with
        // delimiter "," gives [a, b].
        Vector vAttrs = new Vector();

        // Parse the string
        StringTokenizer st = new StringTokenizer(value, delimiters);

        while (st.hasMoreTokens()) {
            String sToken = st.nextToken().trim();
            if (sToken.length() > 0) {
                vAttrs.addElement(sToken);
            }
        }
        return(vAttrs);
    }

    // ****************************************************************
    //  DEBUG ROUTINES
    // ****************************************************************
    /**
     * Sets up the debug flags so we know what will be logged to file.
     *
     * @param iDebugFlags Integer debug flag, that is a bit mapped integer
     */
    public void setupDebug(int iDebugFlags) {
        // Use the debug flags to do different stuff
        this.m_iDebugFlags = iDebugFlags;
    }

    /**
     * Logs a string to the file eGuide.log in the working directory.
     *
     * @param sDebugData Debug statement to log as error
     */
    public synchronized void logToFile(String sDebugData) {

        // Delete the file if it is the first entry
        if (m_bFirstLogEntry) {
            // The relative name resolves against the process working directory, not the web
            // application directory.
            File f = new File("eGuide.log");
            if (f.exists()) {
                f.delete();
            }
            // The flag is cleared before the write is attempted, so the file is truncated at most
            // once per JVM even if the first write fails.
            m_bFirstLogEntry  = false;
        }

        try {
            // Append mode lets entries accumulate after the first-call truncation.
            FileOutputStream fStream =
                new FileOutputStream("eGuide.log", true);

            DataOutputStream dStream =
                 new DataOutputStream(fStream);

            // Each entry is a timestamp line, the data, and a blank line. writeBytes keeps only
            // the low byte of each char, so characters above U+00FF are not written faithfully.
            dStream.writeBytes(Calendar.getInstance().getTime() +
                 nl + sDebugData + nl + nl);
            // DataOutputStream writes straight through to the file stream without buffering, so
            // closing the file stream is enough to complete the entry.
            fStream.close();
        } catch (IOException ex) {
            // When the file cannot be written, the text goes to the LogInfo error log instead.
            m_log.logError("<eGuide> Could not log data to file: "+sDebugData,
                           "ServletUtil", "logToFile");
        }
    }

    /**
     * Takes a Hashtable and adds the key then splits the value string and
     * stores each element in an array. Stores the entries separated by
     * a comma.
     *
     * @param hParams The Hashtable with the parameters in it
     * @param key The key which will be used to store the parameter
     * @param value The comma separated value that gets stored into individual
     * array elements in each key of the hashtable
     */
    public void addParamValue(Hashtable hParams, String key, String value) {
        // A comma is the default delimiter.
        addParamValue(hParams, key, value, ",");
    }

    /**
     * Takes a Hashtable and adds the key then splits the value string and
     * stores each element in an array. The entries are separated by the
     * passed delimiters.
     *
     * @param hParams The Hashtable with the parameters in it
     * @param key The key which will be used to store the parameter
     * @param value The delimited value that gets stored into individual
     * array elements in each key of the hashtable
     * @param delimiters The characters separating the values
     */
    public void addParamValue(Hashtable hParams, String key,
                              String value, String delimiters) {

        // Parse the string and get the user attributes to add as
        // "Attribute" elements
        if (value == null) {
            // A null value leaves the table unchanged; only a debug line records it.
            debug("ServletUtil.addParamValue: "+
                                   "Key was null here: "+key+", "+value);
        } else {
            // Tokens are not trimmed here. "a, b" stores {"a"," b"}, and "" stores a zero-length
            // array, which getCommandValue later turns into null.
            StringTokenizer st = new StringTokenizer(value, delimiters);

            String[] starAttrs = new String[st.countTokens()];
                for (int i = 0; i < starAttrs.length; i++) {
                    starAttrs[i] = st.nextToken();
                }
            // Any array already stored under the key is replaced, not merged.
            hParams.put(key, starAttrs);
        }
        return;
    }

    /**
     * Takes a Hashtable holding all the command and control data and
     * a key to a locale language string.
     *
     * @param hParams Hashtable containing all of the command and control data
     * @param key key to a locale language string that will be looked up
     * @return String that contains the localized string for the passed key
     */
    public static String getLocString(Hashtable hParams, String key) {
        // The localized text is wrapped in CDATA so it can be placed in generated XML without
        // escaping. Because the inner call falls back to the key, the result is never null.
        return "<![CDATA[" + getLocString(
                "com.novell.eguide.language.eguideresources",
                hParams, key) + "]]>";
    }

    /**
     * Returns a java.util.Locale object already populated with the language
     * and country set
     *
     * @param Current Hashtable of command and control data
     * @return locRet Locale object, en_US if unsupported
     */
    public static Locale getLocale(Hashtable hParams) {
        // hParams must hold an I18NLocale under "Locale"; this method has no default for a missing
        // entry.
        Locale locRet =
            ((I18NLocale)hParams.get("Locale")).getLocale();

        // If the language is not supported, en_US is used in place of the whole locale. For
        // example, an unsupported fr_CA becomes en_US, while a supported language keeps its own
        // country.
        if (locRet == null ||
            !AdminManager.getInstance().isSupportedLocale(
                locRet.getLanguage())) {
            locRet = new Locale("en", "US");
        }
        return locRet;
    }

    /**
     * Takes a Hashtable holding all the command and control data and
     * a key to a locale language string.
     *
     * @param sBundle Name of the base part of the resource bundle filename
     * @param hParams Hashtable containing all of the command and control data
     * @param key key to a locale language string that will be looked up
     * @return String that contains the localized string for the passed key
     */
    public static String getLocString(String sBundle,
                                      Hashtable hParams, String key) {
        String sRet = null;
        I18NPropertyBundle bBundle = null;
        // Unlike getLocale, a missing "Locale" entry falls back to a default I18NLocale instead of
        // failing.
        I18NLocale locObj = (I18NLocale)hParams.get("Locale");

        if (locObj == null) {
            locObj = new I18NLocale();
        }

        try {
          // The bundle is selected by the language, country and variant of the request locale and
          // read as UTF-8.
          bBundle =  I18NPropertyBundle.getI18NPropertyBundle(
              sBundle, locObj.getLocale().getLanguage(),
              locObj.getLocale().getCountry(),
              locObj.getLocale().getVariant(), "UTF-8", true);
            // Any exception from loading the bundle or reading the key lands in the catch, which
            // makes the method return the key.
            sRet = bBundle.getProperty(key);
        } catch (Exception ex) {
            // Set sRet to null so we return the key
            sRet = null;
        }

        // If the string is null or 0 length, then return the key
        if (sRet == null || sRet.equals("")) {
            // A missing or empty translation returns the key itself, so "Foo.Label" appears
            // literally in the output when no text exists for it.
            sRet = key;
        }
        return(sRet);
    }

    /**
     * Loads a property file into a new Properties object.  Returns
     * the new Properties object.
     *
     * @param File that should be loaded into Properties object
     * @return Properties object created from the property file
     */
    private Properties loadPropfile(File f) {
        // Returns null when the file cannot be read, so the result must be checked before it is
        // used.
        Properties property = new Properties();

        try {
            FileInputStream fi = new FileInputStream(f);
            try {
                // The finally block closes the stream even when load throws.
                property.load(fi);
            } finally {
                fi.close();
            }
        } catch (IOException ex) {
            debug("ServletUtil Error loading: "+
                                   f.getAbsolutePath());
            property = null;
        }
        return property;
    }


    /**
     * Takes a Hashtable with key value pairs and adds or modifies these
     * to all of the resource bundles for eGuide.
     *
     * @param hKeyVal The Hashtable with keys and passed values
     */
    public void addResources(Hashtable hKeyVal)
        throws Exception
    {
        // Overwrites or adds every given key in each matching locale file, so the same value ends
        // up in every language. Afterwards the property bundle cache is flushed.
        Properties property = null;

        // This is the directory of the base bundle, without a trailing separator.
        String resourcePath = getResourceDir();

        File resourceDir = new File(resourcePath);

        // Only a real directory works. If the bundle is inside a jar, getResourceDir yields a path
        // such as "file:/x.jar!/..." that is not a directory, and this throws.
        if (!resourceDir.isDirectory()) {
            throw new Exception("Error: Resource Path is not valid: "+
                                resourcePath);
        }

        // Every entry in the directory is examined. Only paths containing the resource base name
        // are rewritten, which covers the base file and each locale variant.
        File resourceList[] = resourceDir.listFiles();

        for (int i =0; i < resourceList.length; i++) {
            String sPath = resourceList[i].getAbsolutePath();
            debug("File in list"+i+" sPath");

            // check if eguideresources is within the path
            if (sPath != null &&
                sPath.indexOf("eguideresources") != -1) {

                property = loadPropfile(resourceList[i]);

                Enumeration pNames = hKeyVal.keys();

                while (pNames.hasMoreElements()) {
                    String sKey = (String)pNames.nextElement();

                    // Values are cast to String, so the table must map String keys to String
                    // values.
                    property.setProperty(sKey, (String)hKeyVal.get(sKey));
                }

                // Store into file again
                FileOutputStream fo = new FileOutputStream(resourceList[i]);
                try {
                    // store rewrites the whole file with a header comment and timestamp. Comments
                    // and ordering from the old file are not kept.
                    property.store(fo, "Modified eGuide Properties");
                } finally {
                    fo.close();
                }

            }
        }

        // Now flush the resource bundles
        I18NPropertyBundle.flushPropertyBundles();
    }

    /**
     * Takes a Hashtable with key value pairs and adds to all of the
     * resource bundles for eGuide without messing up existing entries
     * through duplicate key entries. You cannot have duplicate keys.
     *
     * @param hKeyVal The Hashtable with keys and passed values
     */
    public void insertResources(Hashtable hKeyVal)
        throws Exception
    {
        debug("Inside insertResources() method");
        // Walks the files the same way addResources does, but never changes an existing entry.
        Properties property = null;

        String resourcePath = getResourceDir();

        File resourceDir = new File(resourcePath);

        if (!resourceDir.isDirectory()) {
            throw new Exception("Error: Resource Path is not a directory: "+
                                resourcePath);
        }

        File resourceList[] = resourceDir.listFiles();

        for (int i =0; i < resourceList.length; i++) {
            String sPath = resourceList[i].getAbsolutePath();
            debug("File in list"+i+" sPath");

            // check if eguideresources is within the path
            if (sPath != null &&
                sPath.indexOf("eguideresources") != -1) {

                // Each file is checked on its own, so a key that already exists in one language
                // file is still added to the others that lack it.
                property = loadPropfile(resourceList[i]);

                Enumeration pNames = hKeyVal.keys();

                while (pNames.hasMoreElements()) {
                    String sKey = (String)pNames.nextElement();
                    String sValue = (String)hKeyVal.get(sKey);

                    // if the key did not already exist, then add to the file
                    if (!property.containsKey(sKey)) {
                        debug("Key did not exist in property bundle: "+
                                               "Adding: "+sKey);
                        // New keys get the same value in every file, and that value stays until
                        // someone translates it.
                        property.setProperty(sKey, sValue);
                    }
                }

                // Store into file again
                FileOutputStream fo = new FileOutputStream(resourceList[i]);
                try {
                    property.store(fo, "Modified eGuide Properties");
                } finally {
                    fo.close();
                }

            }
        }

        // Now flush the resource bundles
        I18NPropertyBundle.flushPropertyBundles();
    }

    /**
     * This funciton creates a new resource bundle.  It copies the
     * english version to the filename passed in.
     *
     * @param sFilename name of the file to be created.
     */
    public void createNewResourceBundle(String sFilename)
        throws Exception
    {
        debug("Inside createNewResourceBundle method: "+sFilename);
        Properties property = null;

        String resourcePath = getResourceDir();

        // The entries of the base bundle are copied into a new file named sFilename in the same
        // directory. An existing file of that name is truncated and overwritten.
        property = new Properties();
        // load the english version of the bundle
        FileInputStream fi = new FileInputStream(resourcePath +
            "/eguideresources.properties");
        try {
            // The finally block closes the input even if load fails, before the output is opened.
            property.load(fi);
        } finally {
            fi.close();
        }

        // create a new file with the new bundle
        FileOutputStream fo = new FileOutputStream(resourcePath + "/" +
            sFilename);
        try {
            // The copy has the same keys and values, but store writes its own header and does not
            // keep the source file's comments or order.
            property.store(fo, "New Bundle");
        } finally {
            fo.close();
        }

    }

    // ****************************************************************
    //  Data verification routines
    // ****************************************************************
    /**
     * Verifies that the string only contains valid XML characters.  Allows
     * letters, digits and underscore.
     *
     * @param sData String to verify against allowed characters
     */
    public void checkString(String sData)
        throws Exception
    {
        String sTmp = sData;
        for (int i = 0; i < sTmp.length(); i++) {
            char c = sTmp.charAt(i);
            // Character.isLetterOrDigit accepts any Unicode letter or digit, so "é" passes while
            // "-" or a space throws. An empty string passes.
            if (!(Character.isLetterOrDigit(c) || c == '_')) {
                throw new Exception("Error: Only letters, digits or "+
                                    "underscore characters accepted in "+
                                    "this field.");
            }
        }
    }

    /**
     * Verifies that the string only contains ASCII characters.
     *
     * @param sData String to verify against allowed characters
     */
    public void checkStringForASCII(String sData)
        throws Exception
    {
        String sTmp = sData;
        for (int i = 0; i < sTmp.length(); i++) {
            char c = sTmp.charAt(i);
            // Only printable ASCII 32 to 126 passes. Tab (9), newline (10) and every non-ASCII
            // char are rejected, and an empty string passes.
            if (c < 32 || c > 126) {
                throw new Exception("Error: Sorry this field will only "+
                                    "accept ASCII characters.");
            }
        }
    }

    /**
     * This function adds the hashtable of key value pairs of localized
     * strings to the passed resource bundle.
     *
     * @param sFilename Filename without the path to add the resources to
     * @param hKeyVal Hashtable of key value pairs of strings.
     */
    public void addResources(String sFilename, Hashtable hKeyVal)
        throws Exception
    {
        debug("Inside addResources() method: "+sFilename);
        Properties property = null;

        // The file is found through the class loader, relative to the language package, so it must
        // be an unpacked file on the class path.
        URL pathURL = getClass().getClassLoader().getResource(
            "com/novell/eguide/language/"+sFilename);

        if (pathURL == null) {
            throw new Exception("Cannot locate path to the resource file: "+
                                sFilename);
        }

        String sPathUrl = pathURL.toString();
        debug("Path to resources: "+sPathUrl);

        // strip the URL scheme to get the file path
        int httpLoc = sPathUrl.indexOf(':');
        // Everything up to the first colon is stripped, so "file:/opt/app/x.properties" becomes
        // "/opt/app/x.properties". A '+' is pre-encoded as %2B so that URLDecoder keeps it as a
        // plus instead of a space, while %20 still becomes a space.
        String sPath = URLDecoder.decode(sPathUrl.substring(httpLoc + 1).replace("+", "%2B"), "UTF-8");

        File resourceFile = new File(sPath);

        // Only this one file is edited, unlike the Hashtable-only addResources, which edits every
        // locale file.
        property = loadPropfile(resourceFile);

        Enumeration pNames = hKeyVal.keys();

        // put the user resources into the properties objects here
        while (pNames.hasMoreElements()) {
            String sKey = (String)pNames.nextElement();

            // Existing keys are overwritten.
            property.setProperty(sKey, (String)hKeyVal.get(sKey));
        }

        // Store into file again
        FileOutputStream fo = new FileOutputStream(resourceFile);
        try {
            // The whole file is rewritten, and the bundle cache is flushed after the write.
            property.store(fo, "Modified eGuide Properties");
        } finally {
            fo.close();
        }

        // Now flush the resource bundles
        I18NPropertyBundle.flushPropertyBundles();
    }

    /**
     * Gets the directory relative path to where the resource bundle
     * "eguideresources.properties" reside. Returns a String with the
     * resources' path. Use No file separators.  This jsut returns the
     * directory containing the resource bundles.
     *
     * @return sPath String containing the resource directory path.
     */
    public String getResourceDir()
        throws Exception
    {
        String sPath = null;
        debug("inside getResourceDir() method");
        // Anchors on the base bundle so that the directory holding all the locale files can be
        // derived from it.
        URL pathURL = getClass().getClassLoader().getResource(
            "com/novell/eguide/language/eguideresources.properties");
        if (pathURL == null) {
            throw new Exception("Cannot locate path to the resource file.");
        }

        String sPathUrl = pathURL.toString();

        // strip the URL scheme to get the file path
        int httpLoc = sPathUrl.indexOf(':');
        // Strips the scheme and decodes the path the same way addResources(String, Hashtable)
        // does.
        String sFileName = URLDecoder.decode(sPathUrl.substring(httpLoc + 1).replace("+", "%2B"), "UTF-8");

        File f1 = new File(sFileName);
        // getParent drops the file name, so ".../language/eguideresources.properties" gives
        // ".../language" with no trailing separator. That is why callers append "/".
        sPath = f1.getParent();

        debug("Resource Directory: "+sPath);
        return(sPath);
    }


    /**
     * This method sorts the passed in vector with the passed locale.
     * It will use the default strength of 2.
     *
     * @param vSort Vector containing key/values to be sorted.
     * @param hParams Hashtable containing all of the command and control data
     * @return vSort Sorted vector
     */
    public Vector sort(Vector vSort, Hashtable hParams) {
        // 2 is Collator.TERTIARY, so differences in letters, accents and case all affect the
        // order.
        return sort(vSort, hParams, 2);
    }

    /**
     * This method sorts the passed in vector with the passed locale.
     * It will use the passed strength argument.
     *
     * @param vSort Vector containing key/values to be sorted.
     * @param hParams Hashtable containing all of the command and control data
     * @param strength java.text.Collator strength from 1 (primary) to 3
     * (tertiary)
     * @return vSort Sorted vector
     */
    public Vector sort(Vector vSort, Hashtable hParams, final int strength) {
        // This repeats getLocale's rule: a missing or unsupported language collates as en_US.
        final Locale loc =
            ((I18NLocale)hParams.get("Locale")).getLocale();
        Locale locRet = loc;

        if (loc == null ||
            !AdminManager.getInstance().isSupportedLocale(
                loc.getLanguage())) {
            locRet = new Locale("en", "US");
        }

        final Collator coll = Collator.getInstance(locRet);
        // Valid strengths are 0 (PRIMARY) through 3 (IDENTICAL); setStrength throws
        // IllegalArgumentException for any other value.
        coll.setStrength(strength);

        // The vector is sorted in place and returned. Collator compares Strings, so every element
        // must be a String.
        Collections.sort(vSort, coll);
        return vSort;
    }

    /**
     * Logs each parameter and its space-joined values while debug mode is on. The values under
     * Value1, Value2 and OldPassword are withheld.
     */
    public void dumpHashValues(Hashtable hUrlParams) {
        if (!AdminManager.getInstance().isDebug())
           return;

        Enumeration pNames = hUrlParams.keys();
        while (pNames.hasMoreElements()) {
            String sName = (String)pNames.nextElement();

            if (sName.equals("Value1") ||
                sName.equals("Value2") ||
                sName.equals("OldPassword")) {
                debug("Password value will not be displayed");
            } else {
                String values[]= null;
                try {
                    // A value that is not a String array is skipped by the catch and continue.
                    values = (String[])hUrlParams.get(sName);
                } catch (Exception ex) {
                    continue;
                }

                    String sTmp = new String();
                    for (int i=0; i < values.length; i++) {
                       sTmp = sTmp+values[i]+" ";
                    }

                    debug("Key: "+sName+", Value(s): "+sTmp);
            }
        }
    }

     /**
     * This method encodes characters to be used in the XML document.
     * It escapes, for example, a comma by putting a backslash before it.
     *
     * @param sInput The String of characters to test and encode if needed.
     * @param sDelimitors String containing all the characters you want to
     * check for and encode if needed.
     * @return String Returns a String with the input string with encoding.
     */
    public String encodeDefinedCharacters(String sInput, String sDelimitors) {
        // Puts a backslash before every occurrence of each delimiter character. For example,
        // "a,b;c" with ",;" becomes "a\,b;c" after the ',' pass and "a\,b\;c" after the ';' pass.
        String sOutput = sInput;
        if (sDelimitors == null || sDelimitors.equals(""))
           return(sInput);

        // create a tokenizer for the string
        StringTokenizer st = new StringTokenizer(sOutput, sDelimitors);

        // continue if there were any characters to encode
        if (st.countTokens() > 1) {
            // loop thru the passed character list
            for (int i=0; i < sDelimitors.length(); i++) {
                // look for this character inside the input data
                if (sOutput.indexOf(sDelimitors.charAt(i)) != -1) {
                    // if the character was found encode the tokens
                    // encode the token return by seeing it's
                    // next delimitor
                    st = new StringTokenizer(sOutput, sDelimitors.charAt(
                        i)+"");
                    // The string is rebuilt from the tokens, with an escaped delimiter inserted
                    // between each pair of neighbouring tokens.
                    String sTmpOutput = new String();
                    while (st.hasMoreTokens()) {
                        sTmpOutput += st.nextToken();
                        if (st.hasMoreTokens()) {
                            sTmpOutput +="\\"+sDelimitors.charAt(i);
                        }
                    }
                    // Later passes work on this rebuilt string, so each delimiter in the list is
                    // handled in turn.
                    sOutput = sTmpOutput;
                }
            }
            return(sOutput);
        }
        // If the input splits into fewer than two tokens, it is returned unchanged.
        return(sInput);
    }

    /**
     * This method tells browsers to expire immediately and keeps them from
     * caching the page.
     *
     * @param response The response to set the headers on.
     */
    public void expirePageImmediately(HttpServletResponse response) {

        // setIntHeader -1 sets Expires first; the setDateHeader call below replaces it, because
        // the set methods overwrite a header of the same name.
        response.setIntHeader("Expires", -1); //prevents caching at the proxy server
        // no-cache makes HTTP/1.1 caches revalidate before reusing the page.
        response.setHeader("Cache-Control", "no-cache"); //HTTP 1.1
        // The final Expires value is 1 millisecond after the epoch, a date long past.
        response.setDateHeader("Expires", 1); //prevents caching at the proxy server
    }

    /**
     * This method logs the passed in string to the log file.  If the
     * debug flag is set.
     *
     * @param sData The String of data to debug log
     */
    public void debug(String sData) {
        if (!AdminManager.getInstance().isDebug())
           return;

        // This is the only place the instance logger is used for debug text; it is skipped
        // entirely unless debug mode is on.
        m_log.logDebug(sData, "ServletUtil", "");
    }

    /**
     * Gets the object's Display Name value that is store in the object or
     * the passed in xml element.
     *
     * @param element XML Element of the object
     * @return String The cleaned display name value
     */
    public String getDisplayName(Element element, Hashtable hParams) {
        String displayName = "";
        String sTmpId = "";

        // The element must have an "id" child, because the text is used below without a null
        // check.
        String id = element.getChildTextTrim("id");
        String displayNameKey = element.getChildTextTrim("display-name-key");

        // Keeps the text after the last dot: "ou.users.cn" gives "cn". An id with no dot is kept
        // whole, since lastIndexOf returns -1 and the substring then starts at 0.
        sTmpId = id.substring(id.lastIndexOf(".") + 1, id.length());
        // The result is the CDATA-wrapped translation, or the CDATA-wrapped key when no
        // translation exists.
        displayName = ServletUtil.getLocString(hParams, displayNameKey);

        if (displayName == null) {
            displayName = sTmpId;
        }
        if (displayName == null) {
            displayName = "";
        }
        return displayName;
    }
}
