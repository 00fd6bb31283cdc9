package com.novell.nps.gadgets.html;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.BasicCredentials;
import com.novell.nps.authentication.LDAPCredentials;
import com.novell.nps.authentication.sso.SSException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.serviceProviders.HTMLParser;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class manages provides utility methods to connect to servers given
 * configuration information, parse the data retrieved, and output the data via
 * a BufferedWriter.
 *
 */
public class HTMLGadgetUtil
{
    private static final int MALFORMED_URL = 10;

    /**
     * Sentinel sectionList value meaning every collected subdivision is written, not one by index.
     */
    public static final int GET_ALL_SUBDIVISIONS = -9999;

    /**
     * Locates the two-part base of the given domain. The given cookies are
     * not forwarded anywhere.
     * 
     * @param cookies IN Vector of cookies received for the domain
     * @param theDomain IN the domain the cookies apply to
     */
    public static void addCookies(Vector cookies, String theDomain)
    {
        int count = 0;
        for (int i = theDomain.length() - 1; i >= 0; i--)
        {
            if (theDomain.charAt(i) == '.' && ++count == 2)
                break;
        }
    }

    /**
     * This method retrieves the Inputstream to be parsed for the configuration
     * given. If there is an active HTTP session, then this will be used to
     * retrieve the data.
     * 
     * @param config IN gadget configuration data
     * @param updateCache IN indicates any internal caching should be used
     * @return InputStream to parse
     */
    public static InputStream getURLInputStream(HTMLGadgetConfig config, boolean updateCache)
            throws IOException, PortalURLException, SSException
    {
        String urlString = config.urlString;
        InputStream in = null;
        // A stream already held in latestInput is returned as is, so a second call never
        // reconnects; whoever consumes it first drains it for every later reader.
        if (config.latestInput == null)
        {
            HttpURLConnection theCon = null;

            if (config.session != null)
            {
                PortalURL theURL = null;
                // If urlList is non-null but empty, theURL stays null and the relativePath step
                // below throws a NullPointerException.
                if (config.urlList != null)
                {
                    Vector urlList = config.urlList;
                    if (urlList != null)
                    {
                        // Every entry is opened in order, but only the last connection survives in
                        // theCon; earlier entries still run their GET or POST, and
                        // config.urlString and currentURL end up pointing at the last entry.
                        for (int i = 0; i < urlList.size(); i++)
                        {
                            SetupEntry currentEntry = (SetupEntry) urlList
                                    .get(i);
                            theURL = new PortalURL(config.session,
                                    currentEntry.url);
                            config.currentURL = theURL;

                            config.urlString = currentEntry.url;
                            Properties params = currentEntry
                                    .getParsedParameters(config.currentGad);

                            if (currentEntry.doPost)
                                theCon = (HttpURLConnection) theURL
                                        .openPost(params);
                            else
                                theCon = (HttpURLConnection) theURL
                                        .openGet(params);
                        }
                    }
                }
                else
                {
                    theURL = new PortalURL(config.session, urlString);
                    config.currentURL = theURL;

                    if (config.doPost)
                        theCon = (HttpURLConnection) theURL
                                .openPost(config.params);
                    else
                        theCon = (HttpURLConnection) theURL
                                .openGet(config.params);
                }

                // Only the first fetch fills relativePath, host and protocol; later fetches keep
                // those values even when a different URL is opened.
                if (config.relativePath == null)
                {
                    String relativePath = theURL.getFile();

                    int index = relativePath.lastIndexOf("/");
                    if (index != -1)
                    {
                        // Keeps the trailing slash so relative links can be appended directly;
                        // "/a/b/page.html" becomes "/a/b/".
                        relativePath = relativePath.substring(0, index + 1);
                    }
                    else
                        relativePath = "/";

                    config.relativePath = relativePath;
                }
                if (config.host == null)
                {
                    // getPort() is -1 when the URL names no port, so the host is stored bare;
                    // otherwise, for example, "example.com:8080".
                    if (theURL.getPort() != -1)
                    {
                        config.host = new StringBuffer().append(
                                theURL.getHost()).append(":").append(
                                theURL.getPort()).toString();
                    }
                    else
                        config.host = theURL.getHost();
                }
                if (config.protocol == null)
                    config.protocol = theURL.getProtocol();

                if (config.forwardCookies)
                {
                    addCookies(theURL.getCookies(), theURL.getHost());
                }
            }
            else
            {
                // Without a portal session the URL is opened directly with java.net, so no
                // parameters, POST or cookie forwarding apply, and the cast fails for non-HTTP
                // URLs.
                URL theURL = new URL(urlString);

                theCon = (HttpURLConnection) theURL.openConnection();
            }

            in = theCon.getInputStream();
            // getLastModified() returns 0 when the header is absent, which yields the epoch rather
            // than null.
            config.lastModified = new Date(theCon.getLastModified());

            config.inputLength = theCon.getContentLength();
            config.latestInput = in;
            // An encoding already set in the config is never overridden by the server's headers.
            if (config.encoding == null)
            {
                config.encoding = theCon.getContentEncoding();
                if (config.encoding == null)
                {
                    // grab encoding from content type
                    String content = theCon.getContentType();
                    if (content != null)
                    {
                        int index = content.indexOf("charset=");
                        if (index != -1)
                        {
                            // Takes everything after "charset=", 8 characters long, so "text/html;
                            // charset=UTF-8" gives "UTF-8"; any parameter after the charset would
                            // be kept too.
                            config.encoding = content.substring(index + 8);
                        }
                    }
                }
            }
        }
        else
        {
            in = config.latestInput;
        }
        return in;
    }

    /**
     * This method retrieves a non-HTML stream and writes the binary stream to
     * the output
     * 
     * @param config IN gadget configuration data
     * @param out IN buffered writer to output data retrieved from the URL
     * @param updateCache IN indicates whether any internal caching should be
     *        used.
     */
    public static void writePlainURL(HTMLGadgetConfig config,
            BufferedWriter out, boolean updateCache) throws IOException,
            PortalURLException, SSException
    {
        InputStream in = getURLInputStream(config, updateCache);
        // Copies byte by byte; each byte becomes one char, so multi-byte text is not decoded here.
        int theValue = in.read();
        while (theValue != -1)
        {
            out.write(theValue);
            theValue = in.read();
        }
    }

    /**
     * This method retrieves the data pointed to by the URL in the configuration
     * data and outputs it to the BufferedWriter. If required, it will parse the
     * data to transform relative URLs and replace them with absolute URLs
     * pointing to the server where the data was retrieved.
     * 
     * @param config IN gadget configuration data
     * @param out IN buffered writer to output data retrieved from the URL
     * @param updateCache IN indicates whether any internal caching should be
     *        used.
     */
    public static void writeURL(HTMLGadgetConfig config, BufferedWriter out,
            boolean updateCache) throws IOException, PortalURLException,
            SSException
    {
        // Only when neither parsing nor redirection is wanted is the body copied unchanged;
        // otherwise links are rewritten by HTMLParser.
        if (!config.parseData && !config.redirURL)
        {
            writePlainURL(config, out, updateCache);
        }
        else
        {
            // Passes false for updateCache regardless of the caller's value.
            InputStream in = getURLInputStream(config, false);

            HTMLParser.parseURL(out, in, config.servletPath,
                    config.gadgetInstanceID, config.protocol, config.host,
                    config.relativePath, config.baseDomain, config.encoding,
                    config.launchInSepWin, config.redirURL,
                    config.linkFullPage, config.wizardEntry,
                    config.forwardCookies, config.session, config.urlString);
        }
    }

    /**
     * This method writes an error message that has occurred in the processing
     * of the gadget to the buffered writer.
     * 
     * @param error IN the error code of the error that occured
     * @param out IN buffered writer to output the error message
     */
    public static void writeErrorMessage(int error, BufferedWriter out)
    {
        try
        {
            out.write("<ERROR_MESSAGE>");
            // Produces "<ERROR_MESSAGE><ERROR>10</ERROR></ERROR_MESSAGE>" for MALFORMED_URL.
            out.write(new StringBuffer().append("<ERROR>").append(error)
                    .append("</ERROR>").toString());
            out.write("</ERROR_MESSAGE>");
        }
        catch (Exception f)
        {
            Debug.log("HTMLGadget - Exception", f);
        }
    }

    /**
     * This method outputs the processed HTML String contained in results to the
     * buffered writer
     * 
     * @param out IN buffered writer to output the html text
     * @param results IN the string to output
     * @param config input configuration of the current gadget.
     */
    public static void printHTML(BufferedWriter out, String results,
            HTMLGadgetConfig config) throws PortalURLException, IOException
    {
        String endTag = "</HTMLDATA>", startTag = "<HTMLDATA>";
        if (config.wizardEntry)
        {
            startTag = "<WIZARDRECORD>";
            endTag = "</WIZARDRECORD>";
        }

        out.write(startTag);
        out.write(new StringBuffer().append("<GI_ID>").append(
                config.gadgetInstanceID).append("</GI_ID>").toString());
        // The results are placed in a CDATA section unescaped, so any "]]>" inside the results
        // ends the section early.
        out.write("<THEDATA><![CDATA[");
        out.write(results);
        out.write("]]></THEDATA>");
        out.write(endTag);
    }

    /**
     * This method parses the parsedString data and returns a vector of strings
     * that correspond to tables contained within the string.
     * 
     * @param parsedString IN The string that contains HTML
     * @param subDivisionLevel IN the nesting depth down to which tables are
     *        collected.
     * @param config IN The gadget configuration that contains the setting to
     *        indicate the table beginning and ending tags.
     * @return a vector containing strings corresponding to the tables found
     *         in the input string
     */
    public static Vector getTableEntries(String parsedString,
            int subDivisionLevel, HTMLGadgetConfig config)
    {
        // Tag matching below is case-insensitive: both the tags and each buffer character are
        // upper-cased before comparison.
        char[] myBuf = new char[parsedString.length()];
        parsedString.getChars(0, parsedString.length(), myBuf, 0);

        Vector tables = new Vector();
        String startTag = config.subdivideStartTag;
        String endTag = config.subdivideEndTag;

        char[] startChars = new char[startTag.length()];
        startTag.getChars(0, startTag.length(), startChars, 0);

        char[] endChars = new char[endTag.length()];
        endTag.getChars(0, endTag.length(), endChars, 0);
        for (int i = 0; i < startChars.length; i++)
            startChars[i] = Character.toUpperCase(startChars[i]);
        for (int i = 0; i < endChars.length; i++)
            endChars[i] = Character.toUpperCase(endChars[i]);
        boolean isStartTag;
        boolean isEndTag;
        Vector tempVec = new Vector();
        StringBuffer newTable;
        int tableCount = 0;
        // Tables still open when the input ends are dropped.
        for (int i = 0; i < myBuf.length; i++)
        {

            // The first character of either tag triggers the checks; a start tag is tried first,
            // so when one tag is a prefix of the other, the start tag wins.
            if ((Character.toUpperCase(myBuf[i]) == startChars[0])
                    || (Character.toUpperCase(myBuf[i]) == endChars[0]))
            {
                isStartTag = true;
                for (int j = 1; isStartTag && j < startChars.length; j++)
                {
                    if (i + j >= myBuf.length
                            || Character.toUpperCase(myBuf[i + j]) != startChars[j])
                    {
                        isStartTag = false;
                    }
                }
                if (isStartTag)
                {
                    newTable = new StringBuffer();
                    // Depth counting keeps tableCount in step with nesting, but only tables opened
                    // at depth below subDivisionLevel get a buffer. With a level of 1, only
                    // outermost tables are collected.
                    if (tableCount < subDivisionLevel)
                        tempVec.add(newTable);
                    tableCount++;
                }
                else
                {
                    isEndTag = true;
                    for (int j = 1; isEndTag && j < endChars.length; j++)
                    {
                        if (i + j >= myBuf.length
                                || Character.toUpperCase(myBuf[i + j]) != endChars[j])
                        {
                            isEndTag = false;
                        }
                    }
                    // Unmatched end tags at depth 0 are ignored, so tableCount never goes
                    // negative.
                    if (isEndTag && tableCount > 0)
                    {
                        // The innermost open buffer is the last one in tempVec, so the closing tag
                        // is paired with the most recently opened collected table. The end tag
                        // from config is appended as written, and the current character is not
                        // appended to the finished buffer because it is removed first.
                        if (--tableCount < subDivisionLevel)
                        {
                            int length = tempVec.size();
                            newTable = (StringBuffer) tempVec.get(length - 1);
                            newTable.append(endTag);
                            tables.add(newTable.toString());
                            tempVec.remove(length - 1);
                        }
                    }
                }

            }
            // Every open buffer gets each character, so an outer table's text also contains its
            // nested tables. The start tag's own characters are copied in as the scan passes over
            // them, while the end tag comes from config.
            if (tempVec.size() >= 1)
            {
                for (int j = 0; j < tempVec.size(); j++)
                {
                    StringBuffer table = (StringBuffer) tempVec.get(j);
                    table.append(myBuf[i]);
                }
            }
        }
        return tables;
    }

    /**
     * Replace substrings within a string.
     * 
     * @param str IN the string to replace substrings in.
     * @param oldString IN the string to find in the original string
     * @param newString IN the string to replace matched old string with
     * @param all IN indicates that any number of the matched substrings should
     *        be replaced.
     * @return the new result string with substitutions.
     */
    public static String replace(String str, String oldString,
            String newString, boolean all)
    {
        // Check arguments
        if ((str == null) || (oldString == null) || (oldString.length() == 0)
                || (newString == null))
        {
            // An empty oldString is rejected because indexOf would match at the same position
            // forever when all is true.
            throw new IllegalArgumentException("null or empty String");
        }

        // String buffer to create the result in
        StringBuffer result = null;

        // Position searching from
        int oldpos = 0;
        do
        {
            // Locate old String in input
            int pos = str.indexOf(oldString, oldpos);
            // With all false the loop runs once, replacing only the first match.
            if (pos < 0)
            {
                // Done searching
                break;
            }

            // Buffer the result
            if (result == null)
            {
                // Create the result buffer
                result = new StringBuffer();
            }

            // Add non-matching part of input and newString
            result.append(str.substring(oldpos, pos));
            result.append(newString);

            // And note where to continue searching new
            pos += oldString.length();
            oldpos = pos;
        }
        while (all);

        // Return original string
        if (oldpos == 0)
        {
            return str;
        }

        // Rest of original string buffer and return
        result.append(str.substring(oldpos));
        return new String(result);
    }

    /**
     * This method replaces the strings defined by the replacementStrings
     * Strings Array contained in the configuration with the current key and
     * values.
     * 
     * @param original IN string to replace substrings in
     * @param config IN configuration information that indicates what string
     *        substitutions are needed.
     */
    public static String replaceStrings(String original, HTMLGadgetConfig config)
            throws IOException
    {
        String[] replaceMent = config.replacementStrings;
        String result = original;
        if (replaceMent == null || replaceMent.length <= 0)
        {
            return result;
        }
        for (int i = 0; i < replaceMent.length; i++)
        {
            String value = replaceMent[i];
            if (value == null)
            {
                continue;
            }
            // Each entry is expected in the form "old"="new", with quotes; the outer quotes are
            // stripped by the substrings below. For "\"a\"=\"b\"", oldString is "a" and newString
            // is "b".
            int index = value.indexOf("\"=\"");
            if (index != -1)
            {
                String oldString = value.substring(1, index);
                String newString = value.substring(index + 3);
                // A value part of a lone quote, or less, is skipped, so an empty replacement
                // cannot be configured.
                if (newString.length() > 1)
                {
                    newString = newString.substring(0, newString.length() - 1);
                    // Macros are expanded in the replacement text only, not in the text being
                    // searched.
                    newString = NPSMacroParser.parseMacroString(newString,
                            config.session, false);
                    result = replace(result, oldString, newString, true);
                }
            }

        }
        return result;
    }

    /**
     * This method returns a String that represents the parse string from all of
     * the URLs specified in the configuration.
     * 
     * @param config IN the configuration that specifies what urls are to be
     *        connected to for processing as described in the HTMLGadget
     *        specification.
     * @return a parsed string of the result of all URLs contained in the
     *         configuration data.
     */
    public static String getFirstParsedString(HTMLGadgetConfig config)
            throws PortalURLException, IOException, SSException
    {

        StringWriter outBuffer = new StringWriter();
        BufferedWriter out = new BufferedWriter(outBuffer);
        writeURL(config, out, false);

        // The BufferedWriter must be flushed before the StringWriter is read, or buffered output
        // would be missing.
        out.flush();
        out.close();
        outBuffer.flush();
        outBuffer.close();
        String result = outBuffer.toString();
        // When cacheReplacements is true the replacements are done here, before caching; otherwise
        // callers apply them after subdivision. The two paths must stay exclusive so replacements
        // are not applied twice.
        if (config.cacheReplacements)
        {
            result = replaceStrings(result, config);
        }
        return result;
    }

    /**
     * This method, given a string, returns a subdivided string indicated by the
     * parameters contained in config. It determines the subdivided string based
     * on the sectionLevel, sectionList and subdivide beginning and ending tags.
     * 
     * @param config IN indicates configuration information related to the
     *        extraction of subdivided strings
     * @param currentString IN the string to extract the subdivisions from.
     */
    public static String getSubdividedString(HTMLGadgetConfig config,
            String currentString) throws PortalURLException, IOException,
            SSException
    {
        Integer entryNum;
        if (config.sectionList != null && config.sectionList.size() > 0)
        {
            StringWriter outBuffer2 = new StringWriter();
            BufferedWriter out2 = new BufferedWriter(outBuffer2);
            Vector tableEntries = getTableEntries(currentString,
                    config.sectionLevel, config);
            for (int i = 0; i < config.sectionList.size(); i++)
            {
                entryNum = (Integer) config.sectionList.get(i);
                out2.write("<TABLE>");
                // Each listed entry becomes its own TABLE; an index at or beyond the number of
                // collected tables yields an empty TABLE. A negative index other than the sentinel
                // would throw.
                if (entryNum.intValue() == GET_ALL_SUBDIVISIONS)
                {
                    for (int j = 0; j < tableEntries.size(); j++)
                    {

                        out2.write("<TR><TD>");
                        out2.write((String) tableEntries.get(j));
                        out2.write("</TD></TR>");
                    }
                }
                else
                {
                    if (entryNum.intValue() < tableEntries.size())
                    {
                        out2.write("<TR><TD>");
                        out2.write((String) tableEntries.get(entryNum
                                .intValue()));
                        out2.write("</TD></TR>");
                    }
                }

                out2.write("</TABLE>");
            }
            out2.flush();
            out2.close();
            outBuffer2.flush();
            outBuffer2.close();
            return outBuffer2.toString();
        }
        // With no sectionList the input comes back unchanged, so the null check in getParsedString
        // never fires for a non-null input.
        return currentString;
    }

    /**
     * This method returns a subdivided string after processing a provided
     * configuration.
     * 
     * @param config IN the configuration containing all of the parsing and
     *        subdividing tags outlined in the HTMLGadget specification.
     * @return returns a subdivided string.
     */
    public static String getParsedString(HTMLGadgetConfig config)
            throws PortalURLException, IOException, SSException
    {
        String firstString = getFirstParsedString(config);
        String subdividedString = getSubdividedString(config, firstString);
        String result = null;
        if (subdividedString != null)
            result = subdividedString;
        else
            result = firstString;

        if (!config.cacheReplacements)
        {
            result = replaceStrings(result, config);
        }
        return result;
    }

    /**
     * This method retrieves from a servlet request all of the parameters that
     * are not specific to this servlet.
     * 
     * @param req IN the servlet request object retrieved from the servlet
     * @return a Properties containing all the parameters to look for from the
     *         request.
     */
    public static Properties getWizardParams(HttpServletRequest req)
    {
        Enumeration theNames = req.getParameterNames();
        Properties params = new Properties();
        while (theNames.hasMoreElements())
        {
            String currentParam = (String) theNames.nextElement();
            // Names used by the gadget's own navigation and form buttons, including image-button
            // ".x" and ".y" coordinates, are excluded; everything else is forwarded as a wizard
            // parameter.
            if (!(currentParam.equals("URL") || currentParam.equals("GI_ID")
                    || currentParam.equals("FULLPAGE")
                    || currentParam.equals("STATE")
                    || currentParam.equals("WIZARD_STATE")
                    || currentParam.equals("FIND")
                    || currentParam.equals("FIND.x")
                    || currentParam.equals("FIND.y")
                    || currentParam.equals("START")
                    || currentParam.equals("START.x")
                    || currentParam.equals("START.y")
                    || currentParam.equals("NPAction")
                    || currentParam.equals("FINISHRECORD")
                    || currentParam.equals("FINISHRECORD.x") || 
                    currentParam.equals("FINISHRECORD.y") || currentParam.equals("PAGE_ID")))
            {
                params.setProperty(currentParam, req
                        .getParameter(currentParam));
                // values may hold form credentials, so only the name is logged
                Debug.log("HTMLGadget", new StringBuffer().append(
                        "Params : ").append(currentParam).toString());
            }
        }
        // Callers receive null rather than an empty Properties when nothing remains.
        if (params.size() == 0)
        {
            params = null;
        }
        return params;
    }

    /**
     * This method, given configuration data, the resource bundle from the
     * gadget, the hashtable of cached items, and a buffered writer, outputs the
     * text contained in the configuration data to the buffered writer.
     * 
     * @param out IN the buffered writer to use to output the text
     * @param config IN configuration data to transform and retrieve the text to
     *        be output
     * @param currentInstance IN the current gadget instance for which we are
     *        running
     * @param URLList IN the hashtable used to use to cache the retrieved text
     *        from the URLs
     */
    public static void displayPage(BufferedWriter out, HTMLGadgetConfig config,
            HTMLGadget currentInstance, Hashtable URLList)
            throws GadgetInstanceException
    {
        HTMLGadgetCacheEntry outPutEntry = null;
        boolean configUserTried = false;
        // The loop repeats only after Basic credentials are stored from config or the portal user;
        // every other outcome breaks or throws.
        while (true)
        {
            try
            {
                if (config.cacheData)
                {
                    if (config.urlString != null)
                    {
                        outPutEntry = (HTMLGadgetCacheEntry) URLList
                                .get(config.urlString);
                    }
                    else
                    {
                        // With no single URL, the last urlList entry is the cache key, matching
                        // the connection that getURLInputStream keeps.
                        SetupEntry currentEntry = (SetupEntry) config.urlList
                                .lastElement();
                        outPutEntry = (HTMLGadgetCacheEntry) URLList
                                .get(currentEntry.url);
                        config.urlString = currentEntry.url;
                    }
                    if (outPutEntry == null)
                    {
                        String newHTMLString = getFirstParsedString(config);

                        outPutEntry = new HTMLGadgetCacheEntry(newHTMLString,
                                config);
                        synchronized (URLList)
                        {
                            // The cache stores the text before subdivision and, unless
                            // cacheReplacements is set, before replacements, so one entry can
                            // serve different section settings.
                            URLList.put(config.urlString, outPutEntry);
                        }

                        String finalString = getSubdividedString(config,
                                newHTMLString);

                        if (!config.cacheReplacements)
                        {
                            finalString = replaceStrings(finalString, config);
                        }

                        printHTML(out, finalString, config);
                    }
                    else
                    {
                        // The entry is put back under the lock after its access time changes; the
                        // get above is not inside that lock.
                        outPutEntry.lastAccessTime = new Date();
                        synchronized (URLList)
                        {
                            URLList.put(config.urlString, outPutEntry);
                        }
                        String finalString = getSubdividedString(config,
                                outPutEntry.theURL);
                        if (!config.cacheReplacements)
                        {
                            finalString = replaceStrings(finalString, config);
                        }
                        printHTML(out, finalString, config);
                    }
                }
                else
                {
                    printHTML(out, getParsedString(config), config);
                }
                break;
            }
            catch (PortalURLException ss)
            {
                try
                {

                    PortalURL newURL = config.currentURL;

                    // Any PortalURLException other than a Basic challenge is reported as
                    // MALFORMED_URL.
                    if (!ss.getMessage().equals(
                            PortalURLException.BASIC_REQUIRED))
                    {
                        writeErrorMessage(MALFORMED_URL, out);
                        break;
                    }
                    else
                    {
                        if (config.basicUsesPortalUser
                                || config.basicUsesPortalPass
                                || (config.configBasicUser != null && !configUserTried))
                        {
                            LDAPCredentials portalUser = AuthenticationManager
                                    .getCurrentCredentials(config.session);
                            String userName = null;
                            String password = null;
                            if (config.configBasicUser != null)
                            {
                                userName = config.configBasicUser;
                                password = config.configBasicPass;
                            }
                            else
                            {
                                if (config.basicUsesPortalUser)
                                    userName = portalUser.getUserName();
                                if (config.basicUsesPortalPass)
                                    password = portalUser.getPassword();
                            }
                            BasicCredentials newUser = new BasicCredentials(
                                    userName, password);
                            if (newURL != null)
                                AuthenticationManager.setCredentials(
                                        config.session, "Basic", newURL
                                                .getHost(), newUser);
                            // Both flags are cleared so a second Basic challenge after retrying
                            // with portal credentials shows the login prompt instead of looping. A
                            // configBasicUser is tried only once per call, so a rejected configured
                            // user also leads to the login prompt.
                            config.basicUsesPortalPass = false;
                            config.basicUsesPortalUser = false;
                            configUserTried = true;
                            // good to go - try again
                        }
                        else
                        {
                            ResourceBundle res = currentInstance
                                    .getResourceBundle();
                            MessageFormat mf = new MessageFormat(res
                                    .getString("Please_enter"));
                            // newURL is assumed non-null here; a null currentURL throws, and the
                            // exception lands in the catch below as MALFORMED_URL.
                            currentInstance.displayGetCredentials(out, mf
                                    .format(new Object[]
                                    {
                                        config.title
                                    }), newURL.getHost(), true,
                                    config.doFullPage, config.stateParams);
                            Debug.log("HTMLGadget", "Logging in a Basic");
                            break;
                        }
                    }
                }
                catch (Exception e)
                {
                    writeErrorMessage(MALFORMED_URL, out);
                    Debug.log("HTMLGadget - Exception", e.toString());
                    break;
                }
            }
            catch (IOException io)
            {
                // In the content wizard an I/O failure is raised as an exception; elsewhere it
                // becomes an inline error message.
                if (currentInstance.usingContentWizard)
                {
                    Debug.log("HTMLGadget - Exception", io.getMessage());
                    throw new GadgetInstanceException("WEBCONTENT-FRAMES");
                }
                else
                {
                    writeErrorMessage(MALFORMED_URL, out);
                    Debug.log("HTMLGadget - Exception", io);
                }
                break;
            }
            catch (SSException e)
            {
                ResourceBundle res = currentInstance.getResourceBundle();
                MessageFormat mf = new MessageFormat(res
                        .getString("Please_enter"));
                currentInstance.displayGetCredentials(out, mf
                        .format(new Object[]
                        {
                            e.getMessage()
                        }), e.getMessage(), false, config.doFullPage);
                break;
            }
        }
    }
}
