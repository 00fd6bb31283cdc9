package com.novell.application.configadmin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Base configuration administration bean.
 */

public class AdminBean {

    /**
     * Object name, set and read through the name macro.
     *
     * @serial
     */
    String name = new String("UNKNOWN");

    /**
     * Loaded Properties, cached by property file name.
     *
     * @serial
     */
    private Hashtable propertyFiles = new Hashtable();


    /**
     * trims a String of whitespaces and optionally surrounding quotes
     */
    public String quoteTrim(String value) {
        // Strips surrounding whitespace, then everything outside the first and last double quote,
        // so "  \"abc\"  " gives abc; a lone quote drops only the text before it.
        String ret;

        value = value.trim();
        int start = value.indexOf('\"');
        if (start < 0) start = 0;
        else start++;
        int end = value.lastIndexOf('\"');
        // With a single quote, start lands one past it and beyond end, so this branch fires
        // when no quote exists or only one quote does.
        if (end < 0 || start >= end)
            ret = value.substring(start);
        else
            ret = value.substring(start, end);

        return ret;
    }





    /**
     * Gets the value as a string of a key string from the given property file.
     * @param key the property key
     * @param language the property file name
     * @return the value string, or the key itself if none is found
     */
    protected String getPropertyForLanguage(String key, String language) {
		String returnProp;
		
		// A null key yields null rather than the key itself.
		if (key == null) return null;

		Properties p = getPropertiesForLanguage(language);
		
		// Keys are looked up with spaces turned into underscores, so "Server Name" reads
		// Server_Name.
		returnProp = p.getProperty(key.replace(' ','_'));

		if (returnProp == null) returnProp = key;

		return returnProp;
    }

    /**
     * Gets the Properties for the specified filename.
     */
    protected Properties getPropertiesForLanguage(String language) {
		// Each file is read at most once; later changes on disk are not seen.
		Properties p = (Properties)propertyFiles.get(language);

		// A missing or unreadable file caches an empty Properties, so every lookup falls back to
		// the key.
		if (p == null) {
			p = new Properties();
		 	try {

                 File f = new File(language);
                 if (f.exists()) 
					p.load(new FileInputStream(f));

				} catch (IOException e) {
				}
			propertyFiles.put(language, p);
		}
		return p;
    }



    /**
     * Copies characters from start up to the delimiter, dropping a backslash and keeping the
     * character after it; returns the index just past the delimiter, or the length if none is
     * found.
     */
    public int getEscapedString(StringBuffer newString, int delim,
				String iString, int start)  {
	char ch;
	newString.setLength(0);
	ch = iString.charAt(start);
	int len = iString.length();
	while ((ch != delim) && (start < len)) {
	    if (ch == '\\') {
		// A trailing backslash reads past the end and throws StringIndexOutOfBoundsException.
		ch = iString.charAt(++start);
		newString.append(ch);
	    } else {
		newString.append(ch);
	    }
	    if (len > ++start) {
		ch = iString.charAt(start);
	    }
	}
	if (start < len) start++;
	return start;
    }

    /**
     * Skips leading whitespace; a double-quoted value is read to its closing quote, then anything
     * up to the delimiter is discarded. Returns -1 when only whitespace remains.
     */
    public int getQuotedString(StringBuffer newString, int delim,
			       String iString, int start) throws IOException {
	int len = iString.length();
	char ch = iString.charAt(start);
	while ((start < len) && (Character.isWhitespace(iString.charAt(start)))) start++;
	if (start >= len) {
	    return -1;
	}

	ch = iString.charAt(start);
	if (ch == '"') {
	    start++;
	    start = getEscapedString(newString, '"', iString, start);
	    while ((start < len) && (iString.charAt(start) != delim)) {
		start++;
	    }
	    if (start < len) start++;
	} else {
	    start = getEscapedString(newString, delim, iString, start);
	}
	return start;
    }



    /**
     * Processes a string and substitutes the macros with values.
     * @param str the string to process for macros
     * @param req the servlet request supplying host and port
     * @param ht the table of further macro values, may be null
     * @return the string with macros processed/substituted
     */
    public String processMacros(String str, HttpServletRequest req, Hashtable ht){
		// Expands each "$(name)" in the text; host, port and amp are built in, other names come
		// from ht. A name found nowhere, or any name when ht is null, expands to nothing.
		int start = 0;
		int end = 0;
		StringBuffer sb = new StringBuffer();

		start = str.indexOf("$(");
		while (start >= 0) {

			StringBuffer sub = new StringBuffer();

			sb.append(str.substring(end, start));

			end = getEscapedString(sub, ')', str, start + 2);

			if (sub.toString().equalsIgnoreCase("host"))
				sb.append(req.getServerName());
			else if (sub.toString().equalsIgnoreCase("port"))
				sb.append(req.getServerPort());
			else if (sub.toString().equalsIgnoreCase("amp"))
				sb.append("&");
	    	else if (ht!=null) {
				Object o = ht.get(sub.toString());
				if (o != null) {
					String val = null;

					if (o instanceof String)
						val = (String) o;
					else if (o instanceof String[])
						val = ((String[])o)[0];
					else
						val = sub.toString();

					// "name" both expands and updates the stored name, so a later "$(name)"
					// without a table value reuses it.
					if (sub.toString().equalsIgnoreCase("name"))
						name = val;

					sb.append(val);
				} else if (sub.toString().equalsIgnoreCase("name")) {
					sb.append(name);
				}

		    }

			start = str.indexOf("$(", end);
		}

		// Appends the text after the last macro, or the whole string when none exists.
		if (end < str.length()) {
			String rest = str.substring(end);
			sb.append(rest);
		}

		return sb.toString();

    }

}
