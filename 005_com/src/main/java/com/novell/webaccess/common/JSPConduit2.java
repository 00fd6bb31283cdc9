package com.novell.webaccess.common;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is a wrapper for conduits so that the JSPs can
 * access the generic conduit methods. The documentation is in the
 * generic message conduit.
 */
public class JSPConduit2
{

	/**
	 * Every instance-level call is forwarded to this conduit, which is bound to the request passed
	 * to the constructor.
	 */
	private JSPConduit m_c = null;

	/**
	 * Get an instance of JSPConduit2
	 * @return JSPConduit2 instance. This allows access to all of the JSPConduit routines.
	 */
	public static JSPConduit2 getJSPConduit(HttpServletRequest req)
	{
    // A new wrapper is built on every call, so nothing is shared between requests or between two
    // calls for the same request.
    return(new JSPConduit2(req));
	}

	/**
	 * Wraps a fresh JSPConduit for this request; all later instance calls read and write through
	 * it.
	 */
	public JSPConduit2(HttpServletRequest req)
	{
    m_c = new JSPConduit(req);
	}

	/**
	 * These prop tables can be used to find the data values in JSPs.
	 * (all * come from the XML).
	 *
	 * stringTable("*"); - calls the conduit module to populate the prop table with *
   * stringTable - key = strings/string[key]
	 *
	 * These routines provide an alternate way of accessing session/env data
	 * from within the JSPs other than simply using the req.getAttribute() call
	 * directly on the web object (eg. string(["strencmethod"]).
	 *
	 * get(name) - name comes from context.getProp(). If name is all uppercase
	 *   attempt to get the value from session, request, application (in that order)
	 */

	public void stringTable(String strName)
	{
    // Loads the named string table into the wrapped conduit so later string() lookups can find its
    // keys.
    m_c.stringTable(strName);
	}

	public String string(String sName)
	{
    // Reads from the table filled by stringTable(), so that call has to come first.
    return(m_c.string(sName));
	}

	public String var(String sName)
	{
    return(m_c.var(sName));
	}

	public Object get(String sName)
	{
	  // Returns the raw object instead of a string, so JSP code has to cast it to what it expects.
	  return(m_c.get(sName));
	}

	/**
	 * Gets an int object, parses it into an int and returns the int.
	 *
	 * @param sName the object name
	 * @return int value for the object retreived and parsed into int.
	 */
	public int toInt(String sName)
	{
	  return(m_c.toInt(sName));
	}

	/**
	 * Performs a defined check on the object provided. The object is fetched from
	 * the request object and if it is not defined, defined returns false. If
	 * this object is defined, it returns true.
	 * 
	 * @param sName the object to check defined on.
	 * 
	 * @return true if the object passed in is defined, false if it is not.
	 */
	public boolean def(String sName)
	{
	  return(m_c.def(sName));
	}
	
	/**
	 * Performs a notdefined check on the object provided. The object is fetched from
	 * the request object and if it is not defined, notdefined returns true. If
	 * this object is defined, it returns false.
	 * 
	 * @param sName the object to check notdefined on.
	 * 
	 * @return true if the object passed in is not defined, false if it is defined.
	 */
	public boolean notdef(String sName)
	{
	  return(m_c.notdef(sName));
	}

	/**
	 * This function is used to set a variable name to the passed
	 * in value so that it can be used in the XML file.
	 * @param sName variable name
	 * @param sVal value to be set
	 *
	 */
	public void set(String sName, String sVal)
	{
	  m_c.set(sName, sVal);
	}


	/**
	 * This function is used to set a global name to the passedin
	 * value so that it can be used in the XML file and the JSP.
	 *
	 * @param sName variable name
	 * @param sVal value to be set
	 *
	 */
	public void setGlobal(String sName, String sVal)
	{
	  m_c.setGlobal(sName, sVal);
	}

	/**
	 * This function is used to remove a variable from the global
         * context.
         *
	 * @param sName variable name
	 *
	 */
	public void removeGlobal(String sName)
	{
	  m_c.removeGlobal(sName);
	}

	/**
	 * This function is used to dump all of the current context names and values
	 * to the browser so they can be viewed (mostly for debugging purposes).
	 * The page is dumped in a way that is expected to be viewed inside of an
	 * HTML textarea tag. It is formatted with carriage returns so it is eaiser
	 * to read.
	 *
	 * @return HTML formatted text of ALL values in the env AND request.
	 */
	public String dumpAllx()
	{
	  return(m_c.dumpAllx());
	}

	/**
	 * This routine dumps all of the session, env and request values with names
	 * and files and line numbers in all capital letters.
	 *
	 * @return HTML formatted text of ALL values in the env AND request.
	 */
	public String dumpAll()
	{
	  return(m_c.dumpAll());
	}

	/**
	 * Calls the dumpAll(bShowHeaders) with the boolean to show headers or not.
	 *
	 * @param bShowHeaders boolean to show or not show headers.
	 * @return HTML formatted text of ALL values in the env AND request.
	 */
	public String dumpAll(boolean bShowHeaders)
	{
	  return(m_c.dumpAll(bShowHeaders));
	}

  public Vector EnumToSortedVector(Enumeration en)
  {
    // Delegates to the wrapped conduit. The result is a new Vector, and the enumeration is used up
    // afterwards.
    return(m_c.EnumToSortedVector(en));
  }

  public void sortStringVector(Vector v)
  {
    // Static helper that sorts the given vector in place; it does not use this wrapper's request.
    JSPConduit.sortStringVector(v);
  }

	public void inc(String sName)
	{
	  m_c.inc(sName);
	}

	public void dec(String sName)
	{
	  m_c.dec(sName);
	}

	public String doMath(String s1, char chOp, String s2)
	{
	  // All arithmetic methods below take their operands and return their results as strings, so
	  // XML and JSP code can use them without converting types.
	  return(m_c.doMath(s1, chOp, s2));
	}

	public String plus(String s1, String s2)
	{
	  return(m_c.plus(s1, s2));
	}

	public String minus(String s1, String s2)
	{
	  return(m_c.minus(s1, s2));
	}

	public String mult(String s1, String s2)
	{
	  return(m_c.mult(s1, s2));
	}

	public String div(String s1, String s2)
	{
	  return(m_c.div(s1, s2));
	}

	public String mod(String s1, String s2)
	{
	  return(m_c.mod(s1, s2));
	}

	// --------------------------------------------------------------------------
	// Compare - generic wrapper for compareVariables
	// -1 for op1 < op2
	//  0 for op1 == op2
	//  1 for op1 > op2
	// --------------------------------------------------------------------------
	public boolean lt(String s1, String s2)
	{
	  return(m_c.lt(s1, s2));
	}

	public boolean gt(String s1, String s2)
	{
	  return(m_c.gt(s1, s2));
	}

	// --------------------------------------------------------------------------
	// Convenience routines to make working with lt and gt easier (eg. writing
	// XML files with conditional code).
	// lt and gt return true if the comparison is true or
	// return false if the compariston is false. This function can be called
	// without having to think about the return there so you can directly use
	// &lt; or &gt; to write conditional code logic.
	// --------------------------------------------------------------------------

  /**
   * Test to see if the first value is <= second value
   *
   * @param s1    Value 1 to test
   * @param s2    Value 2 to test
   * @return true if the first value is <= the second value
   */
	public boolean lte(String s1, String s2)
	{
	  return(m_c.lte(s1, s2));
	}

  /**
   * Test to see if the first value is >= second value
   *
   * @param s1    Value 1 to test
   * @param s2    Value 2 to test
   * @return true if the first value is >= the second value
   */
	public boolean gte(String s1, String s2)
	{
	  return(m_c.gte(s1, s2));
	}

	// -----------------------------------------------------------------------
	// list to array. Take the list text data in strListText and turn it into
	// an array in the environment named strArrayName.
	// Each text 'line' contained in the list is going to be split out based
	// on the strDelim delimiter and stored in the environment as a property
	// 	set(strArrayName + "[1]") = itemOne
	// 	set(strArrayName + "[2]") = itemTwo
	//	set(strArrayName + "[3]") = itemThree
	// The startpos is 1
	//
	// ex.
	//	listToArray("always|shines|on|a|sunny|day", "|", "prvt_listitem")
	//
	//	Returns the 6 and sets
	//		set("prvt_listitem[1]") = "always"
	//		set("prvt_listitem[2]") = "shines"
	//		set("prvt_listitem[3]") = "on"
	//		set("prvt_listitem[4]") = "a"
	//		set("prvt_listitem[5]") = "sunny"
	//		set("prvt_listitem[6]") = "day"
	//
	// This allows the XML to compute the list positions and keep them in the table.
	// -----------------------------------------------------------------------
	public String listToArray(String strListText, String strDelim, String strArrayName)
	{
	  // The result is the item count as a string, and the items are stored 1-based under
	  // strArrayName[n] in the conduit.
	  return(m_c.listToArray(strListText, strDelim, strArrayName));
	}


	// -----------------------------------------------------------------------
	// list to sorted array. Take the list text data in strListText and turn it into
	// a sorted array in the environment named strArrayName.
	// Each text 'line' contained in the list is going to be split out based
	// on the strDelim delimiter and stored in the environment as a property
	// 	set(strArrayName + "[1]") = itemOne
	// 	set(strArrayName + "[2]") = itemTwo
	//	set(strArrayName + "[3]") = itemThree
	// The startpos is 1
	//
	// ex.
	//	listToSortedArray("always|shines|on|a|sunny|day", "|", "prvt_listitem", "true")
	//
	//	Returns the 6 and sets prvt_listitem[1] .. prvt_listitem[6] to the
	//	items in sorted order.
	//
	// This allows the XML to compute the list positions and keep them in the table.
	// -----------------------------------------------------------------------
	public String listToSortedArray(String strListText, String strDelim, String strArrayName, String strAscend)
	{
	  // strAscend is passed as text, not as a boolean, so XML attributes can supply it directly.
	  return(m_c.listToSortedArray(strListText, strDelim, strArrayName, strAscend));
	}

	// --------------------------------------------------------------------------
	// Substring operation modelled on Basic. Notes:
	//	The recall of substring when no second argument is specified extracts
	// from the start point to the end of the string. This is not a practical operation
	// given that there could be junk past the intended substring.
	// --------------------------------------------------------------------------
	public String substring(String strVal, String sStartPos, String sLength)
	{
	  // Start position and length arrive as strings from XML; the int overload below serves JSP
	  // code.
	  return(JSPConduit.substring(strVal, sStartPos, sLength));
	}

  public String substring(String strVal, int iStartPos, int iLength)
  {
    return(JSPConduit.substring(strVal, iStartPos, iLength));
  }

	public String toLower(String strVal)
	{
	  return(JSPConduit.toLower(strVal));
	}

	public String toUpper(String strVal)
	{
	  return(JSPConduit.toUpper(strVal));
	}

	public String length(String strVal)
	{
	  return(JSPConduit.length(strVal));
	}

	// -----------------------------------------------------------------------
	// "XYZ is ABC, SO I want to find" in XYZ
	// strOnLeft = 						strSearchIn
	// strFindText =					strSearchFor
	// instr returns -1 if it can't find 'sSearchFor' in sSearchIn or
	// returns the 1 based positions of the first character it finds
	// -----------------------------------------------------------------------
	public String find(String strSearchIn, String strSearchFor)
	{
	  // The position is returned as a string, using the 1-based and -1 rule described above.
	  return(JSPConduit.find(strSearchIn, strSearchFor));
	}


	public String findLast(String strSearchIn, String strSearchFor)
	{
	  return(JSPConduit.findLast(strSearchIn, strSearchFor));
	}


	// -----------------------------------------------------------------------
	// "XYZ is ABC, SO I want to find" in XYZ
	// strOnLeft = 						strSearchIn
	// strFindText =					strSearchFor
	// instr returns -1 if it can't find 'sSearchFor' in sSearchIn or
	// returns the 1 based positions of the first character it finds
	// -----------------------------------------------------------------------
	public String find(String strSearchIn, String strSearchFor, boolean bFirst)
	{
	  // bFirst chooses between the first and the last match; the two-argument find and findLast
	  // cover each case.
	  return(JSPConduit.find(strSearchIn, strSearchFor, bFirst));
	}

  // -----------------------------------------------------------------------
  // Returns the passed in date, time and Locale to a pretty date string in the JSPs
  // -----------------------------------------------------------------------
  public String localeDateTimeString(String gmtMS, Locale locale, String timezoneOffset)
  {
    // Static helper; the locale and offset must come from the caller because it does not read this
    // wrapper's request.
    return(JSPConduit.localeDateTimeString(gmtMS, locale, timezoneOffset));
  }

  // -----------------------------------------------------------------------
  // Returns the date string passed in and formats it to a locale specific time date
  // -----------------------------------------------------------------------
  public String date(String strFormat, String strDate, Locale locale)
  {
    return(JSPConduit.date(strFormat, strDate, locale));
  }

  // -----------------------------------------------------------------------
  // Given the set of month, day and year strings, returns the date string
  // to display.
  // -----------------------------------------------------------------------
  public String createDate(String strMonth, String strDay, String strYear)
  {
    return(JSPConduit.createDate(strMonth, strDay, strYear));
  }

  // -----------------------------------------------------------------------
  // Given the date string, returns the first weekday of the month
  // -----------------------------------------------------------------------
  public String firstWeekDayOfMonth(String strDate)
  {
    return(JSPConduit.firstWeekDayOfMonth(strDate));
  }

  // -----------------------------------------------------------------------
  // Given the date string, and first week day value, returns the
  // first day of the week for week containing the date string passed in.
  // Note the strFirstWkDay argument should be the week day value. Ex: 0 = Sunday,
  // 1 = Monday, etc.
  // -----------------------------------------------------------------------
  public String firstDayOfWeek(String strDate, String strFirstWkDay)
  {
    return(JSPConduit.firstDayOfWeek(strDate, strFirstWkDay));
  }

  // -----------------------------------------------------------------------
  // Given the date string, returns the number of days in that month
  // -----------------------------------------------------------------------
  public String daysInMonth(String strDate)
  {
    return(JSPConduit.daysInMonth(strDate));
  }

  // -----------------------------------------------------------------------
  // Returns current date.
  // -----------------------------------------------------------------------
  public String today()
  {
    return(JSPConduit.today());
  }

  // Returns current date with time zone for time zone determined by the
  // value of $userTimezoneOffset from the request. If null, time zone
  // determined by GW server.
  public String todayTZ()
  {
    // Static call; reads the offset itself as described above instead of going through this
    // wrapper's request.
    return(JSPConduit.todayTZ());
  }
  // -----------------------------------------------------------------------
  // Adds amount to field to the date.
  // ex: dateMS is Tue Oct 30 16:26:09 MST 2001
  //  addtoDate(dateMS, "HOUR_OF_DAY", "-1") = Tue Oct 30 15:26:09 MST 2001
  // -----------------------------------------------------------------------
  public String addToDate(String dateMS, String field, String amount)
  {
    // field names a date field as text, such as HOUR_OF_DAY, and amount may be negative to step
    // backwards.
    return(JSPConduit.addToDate(dateMS, field, amount));
  }

  // -----------------------------------------------------------------------
  // escape takes a source string and escapes the HTML tag data
  //
  public String escape(String str)
  {
    return(JSPConduit.escape(str));
  }

	// -----------------------------------------------------------------------
	// Returns true if strFind is at first position of strOrig (i.e., BASIC +, <, >...)
	// -----------------------------------------------------------------------
	public String startsWith(String strOrig, String strFind)
	{
	  return(JSPConduit.startsWith(strOrig, strFind));
	}

	// -----------------------------------------------------------------------
	// Returns true if strFind is at last position of strOrig (i.e., <, >, /...)
	// -----------------------------------------------------------------------
	public String endsWith(String strOrig, String strFind)
	{
	  return(JSPConduit.endsWith(strOrig, strFind));
	}

	public String linkURLs(String strText, String strProtocol, String strFormat, String strLinkOnly, String strLinkSeparator)
	{
	  // Static helper; every option is passed as a string so XML tags can supply it.
	  return(JSPConduit.linkURLs(strText, strProtocol, strFormat, strLinkOnly, strLinkSeparator));
	}

   /**
    * Convenience function to convert < and > to &lt; and &gt; . Will not parse out links, etc.
    * Use linkURLs (ex.<conduit:toHTML property="" name=""/>) to perform this function.
    *
    * @param strText Text to convert to HTML
    * @return Converted text.
    */
    public String toHTML(String strText)
    {
      return(JSPConduit.toHTML(strText));
    }
    
   /**
    * Convenience function to convert < and > to &lt; and &gt; !INCLUDING LINKS! Use linkURLs (ex.<conduit:toHTML property="" name=""/>) to perform this function.
    *
    * @param strText Text to convert to HTML
    * @return Converted text.
    */
    public String toHTMLExt(String strText)
    {
      return(JSPConduit.toHTMLExt(strText));
    }
    
  /**
   * Convenience function to convert from HTML to WML (move <br> and <nobr> to <br/> and <nobr/>).
   *
   * @param strText Text to convert
   * @return Converted text.
   */
     public String toWMLExt(String strText)
     {
       return(JSPConduit.toWMLExt(strText));
     }
     
	/**
   * Convenience function to trim a string. If the string is null, uses "" instead.
   *
   * @param strText Text to trim
   */
     public String trim(String strText)
     {
       return(JSPConduit.trim(strText));
     }

   /**
    * convert a browser text field message to spell checker text !INCLUDING LINKS! Use linkURLs (ex.<conduit:toHTML property="" name=""/>) to perform this function.
    *
    * @param strText Text to convert to HTML
    * @return Converted text.
    */
    public String toSpellerText(String strText, String hardReturnString)
    {
      return(JSPConduit.toSpellerText(strText, hardReturnString));
    }
    
    /**
    * Convenience function to convert xml/tag special characters.
    * Use linkURLs (ex.<conduit:toXML property="" name=""/>) to perform this function.
    *
    * @param strText Text to convert to HTML
    * @return Converted text.
    */
    public String toXML(String strText)
    {
      return(JSPConduit.toXML(strText));
    }
    
	// Gets the bytes out of any inputstream
	public byte[] getByteArray(InputStream is) throws IOException
	{
    // Uses the shared framework utility directly, not the conduit. The stream is read by that
    // call.
    return(eMFrameUtils.getByteArray(is));
	}

	public String getModulesUrl()
	{
		// Uses the request held by this wrapper; the overload below takes an explicit request
		// instead.
		return(m_c.getModulesUrl());
	}

	public String getModulesUrl(HttpServletRequest req)
	{
		// Static form for callers that hold a request other than the one this wrapper was built
		// with.
		return(JSPConduit.getModulesUrl(req));
	}

	public String getPath(String moduleAndFileName)
	{
		// Resolves against this wrapper's request; see the two-argument form for another request.
		return(m_c.getPath(moduleAndFileName));
	}

	public String getPath(HttpServletRequest req, String moduleAndFileName)
  {
   return(JSPConduit.getPath(req, moduleAndFileName));
  }

  public String getUrl(String moduleAndFileName)
  {
    // Resolves through the wrapped conduit and therefore through this wrapper's request.
    return m_c.getUrl(moduleAndFileName);
  }

  public String getReqAttr(String attr)
  {
    // Reads through the wrapped conduit; the value comes back as a string.
    return(m_c.getReqAttr(attr));
  }

  public String toScript(String strText)
  {
    // Forwards to the shared framework utility; the wrapped conduit is not involved.
    return(eMFrameUtils.toScript(strText));
  }

  public String urlEncode(String strText, String charset)
  {
    // The charset overloads let callers choose the encoding; the single-argument form leaves the
    // choice to the utility.
    return(eMFrameUtils.urlEncode(strText,charset));
  }

  public String urlEncode(String strText)
  {
    return(eMFrameUtils.urlEncode(strText));
  }

  public String urlEncodePath(String strText, String charset)
  {
    // Encodes for the path part of a URL, unlike urlEncode, which the utility handles separately.
    return(eMFrameUtils.urlEncodePath(strText,charset));
  }

  public String urlEncodePath(String strText)
  {
    return(eMFrameUtils.urlEncodePath(strText));
  }

  public String formatMessage(String pattern, Object[] arguments)
  {
    // Forwards the pattern and arguments unchanged to the framework's formatter.
    return(eMFrameUtils.formatMessage(pattern,arguments));
  }

  public String replaceWith(String strOrig, String strFind, String strReplace)
  {
    return(eMFrameUtils.replaceWith(strOrig, strFind, strReplace));
  }
  
  public String toDisplay(String strText)
  {
    return(eMFrameUtils.toDisplay(strText));
  }

  public String replaceSubString(String source, String fromSubString, String toSubString)
  {
  	return(eMFrameUtils.replaceSubString(source, fromSubString, toSubString));
  }
  
  public String xmlEncode(String strText)
  {
    // Uses XmlUtils, not eMFrameUtils, unlike the neighbouring helpers.
    return XmlUtils.xmlEncode(strText);
  }
  
  public String toTag(String str)
  {
  	return(eMFrameUtils.toTag(str));
  }

  public String urlEncode(String s, TaskContext context)
  {
    // The TaskContext overloads let the utility take its encoding settings from the context.
    return(eMFrameUtils.urlEncode(s, context));
  }

  public String urlDecode(String s, TaskContext context)
  {
    return(eMFrameUtils.urlDecode(s, context));
  }

  public String urlDecode(String s, String encoding)
  {
    return(eMFrameUtils.urlDecode(s, encoding));
  }

  public String pack(String[] list, TaskContext context)
  {
    // pack and unpack are meant to be used as a pair with the same context.
    return(eMFrameUtils.pack(list, context));
  }

  public String [] unpack(String s, TaskContext context)
  {
    return(eMFrameUtils.unpack(s, context));
  }
  public void setMergeTemplate(TaskContext context, String template)
  {
    // Stores the template on the given context, not on this wrapper or its request.
    eMFrameUtils.setMergeTemplate(context, template);
  }
  
  public void setErrorTemplate(TaskContext context, String template)
  {
    eMFrameUtils.setErrorTemplate(context, template);
  }
  
  public String getErrorTemplate(TaskContext context)
  {
    return eMFrameUtils.getErrorTemplate(context);
  }
  
  public String getMergeTemplate(TaskContext context)
  {
      return eMFrameUtils.getMergeTemplate(context);
  }

  /**
   *  you can use this method to detect if device type is MS IE , versoin is 5.0, 5.5 or 5.5+
   * @param req the request
   * @return true if the device is MS IE 5.0, 5.5 or later
   */
  public boolean isMS55(HttpServletRequest req)
  {
      // Checks the request passed in, which need not be the one this wrapper was built with.
      return(eMFrameUtils.isMS55(req));
  }
    /**
     *  you can use this method to detect if device type is NN6
     * @param req the request
     * @return true if the device is NN6
     */
  public boolean isNN6(HttpServletRequest req)
  {
      return(eMFrameUtils.isNN6(req));
  }

    /**
     *  you can use this method to detect if device type is Palm
     * @param req the request
     * @return true if the device is a Palm
     */
  public boolean isPalm(HttpServletRequest req)
  {
     return(eMFrameUtils.isPalm(req));
  }

}
