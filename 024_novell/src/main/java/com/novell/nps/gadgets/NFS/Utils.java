/*
 * Static helpers for an NFS gadget: bundle lookups that return an empty string for a missing key,
 * builders that wrap error, NIS, warning, status, info and breadcrumb data in XML through XmlUtil,
 * and conversions for sizes, dates, DOS timestamps and hex strings, plus a deep copy by
 * serialization. Most lookups read the shared static bundle nfsRes, so it must be assigned before
 * they run; only MissingResourceException is caught, so a null nfsRes ends in a
 * NullPointerException. The XML builders also take their element names from nfsRes, so a missing
 * tag key gives an empty element name.
 */
package com.novell.nps.gadgets.NFS;

import com.novell.nps.gadgetManager.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class Utils
{
	/**
	 * ONE_K is the multiplier applied once per unit step in convertSizeToBytes; ONE_MB is 1024 *
	 * 1024.
	 */
	public static final int ONE_MB = 1048576;
	public static final int FOUR_K = 4096; 
	public static final int ONE_K = 1024;

	/**
	 * Callers cannot tell a missing key from a key mapped to empty text, because both return "".
	 */
	static public String getString(String key)
	{
		String tempStr = "";
		try
		{
			tempStr = nfsRes.getString(key);
		}
		catch(MissingResourceException ex)
		{
			// a missing key yields an empty string
		}
		return tempStr;
	}

	static public String getXMLTag(String key)
	{
		String tempStr = "";
		try
		{
			tempStr = nfsRes.getString(key);
		}
		catch(MissingResourceException ex)
		{
			// a missing key yields an empty string
		}
		return tempStr;
	}

	/**
	 * The caller supplies the bundle in place of nfsRes; a null bundle throws a
	 * NullPointerException, since only MissingResourceException is caught.
	 */
	static public String getXMLTag(String key, ResourceBundle aBundle)
	{
		String tempStr = "";
		try
		{
			tempStr = aBundle.getString(key);
		}
		catch(MissingResourceException ex)
		{
			// a missing key yields an empty string
		}
		return tempStr;
	}

	static public String getReqTag(String key)
	{
		String tempStr = "";
		try
		{
			tempStr = nfsRes.getString(key);
		}
		catch(MissingResourceException ex)
		{
			// a missing key yields an empty string
		}
		return tempStr;
	}

	static public String getReqTag(String key, ResourceBundle aBundle)
	{
		String tempStr = "";
		try
		{
			tempStr = aBundle.getString(key);
		}
		catch(MissingResourceException ex)
		{
			// a missing key yields an empty string
		}
		return tempStr;
	}

	/**
	 * The message and the gadget name go out as CDATA, so markup characters in them need no
	 * escaping.
	 */
	static public String displayError(String msg, String fromGadget) {
		StringBuffer outXml = new StringBuffer();

		XmlUtil.writeStartTag(getXMLTag("TAG_NFSERROR"), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSFROMGADGET"), fromGadget, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_ERROR"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NFSERROR"), outXml);
		return outXml.toString();
	}
	/**
	 * Tag names here are fixed literals, not bundle keys; each element becomes a PathName through
	 * toString(), and an empty vector gives only the empty InvalidPathInfoForm wrapper.
	 */
	static public String displayError(Vector vInvalidFileGroup)
	{
		StringBuffer outXml = new StringBuffer();

		XmlUtil.writeStartTag("InvalidPathInfoForm", outXml);
		for (int i=0; i< vInvalidFileGroup.size(); i++) {
			XmlUtil.writeStartTag("InvalidPathInfo", outXml);
			XmlUtil.writeCDataTag("PathName", vInvalidFileGroup.get(i).toString(), outXml);
			XmlUtil.writeEndTag("InvalidPathInfo", outXml);
		}
		XmlUtil.writeEndTag("InvalidPathInfoForm", outXml);
		return outXml.toString();
	}
	/**
	 * msgSrc is written first as a plain, non-CDATA NISMsgSrc element, ahead of the gadget name
	 * and message.
	 */
	static public String displayNISError(String msg, String fromGadget, int msgSrc) {
		StringBuffer outXml = new StringBuffer();

		XmlUtil.writeStartTag(getXMLTag("TAG_NISERROR"), outXml);
		XmlUtil.writeTag("NISMsgSrc", Integer.toString(msgSrc), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSFROMGADGET"), fromGadget, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_ERROR"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NISERROR"), outXml);
		return outXml.toString();
	}
	static public String displayNISError(String msg, String fromGadget)
	{
		return displayNISError(msg, fromGadget, 0);
	}
	/**
	 * A positive code picks the key from the code, e.g. 13 looks up "nfsError.13", and a code with
	 * no such key gives an empty message; zero or negative codes fill "nfsError.unknownError" with
	 * the code as argument {0}.
	 */
	static public String displayError(int errcode, String fromGadget)
	{
		StringBuffer outXml = new StringBuffer();

		if (errcode > 0)
			 outXml.append(displayError(getString("nfsError." + Integer.toString(errcode)), fromGadget));
		else
			 outXml.append(displayError(MessageFormat.format(Utils.getString("nfsError.unknownError"), new String[] {String.valueOf(errcode)}), fromGadget));

		return outXml.toString();
	}
	/**
	 * Same choice as the NFS version, with keys "NISError.<code>" and "NISError.unknown".
	 */
	static public String displayNISError(int errcode, String fromGadget, int msgSrc)
	{
		StringBuffer outXml = new StringBuffer();

		if (errcode > 0)
			 outXml.append(displayNISError(getString("NISError." + Integer.toString(errcode)), fromGadget, msgSrc));
		else
			 outXml.append(displayNISError(MessageFormat.format(Utils.getString("NISError.unknown"), new String[] {String.valueOf(errcode)}), fromGadget, msgSrc));

		return outXml.toString();
	}
	static public String displayNISError(int errcode, String fromGadget)
	{
		return displayNISError(errcode, fromGadget, 0);
	}
	/**
	 * Unlike the other builders, a warning carries no gadget name; continueState and cleanup are
	 * written before the message.
	 */
	static public String displayWarning(String msg, String continueState, String cleanup)
	{
		StringBuffer outXml = new StringBuffer();

		XmlUtil.writeStartTag(getXMLTag("TAG_NFSWARNING"), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSCONTINUESTATE"), continueState, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSCLEANUP"), cleanup, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_WARNING"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NFSWARNING"), outXml);

		return outXml.toString();
	}
	static public String displayStatus(String msg, String fromGadget)
	{
		StringBuffer outXml = new StringBuffer();
		XmlUtil.writeStartTag(getXMLTag("TAG_NFSSTATUS"), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSFROMGADGET"), fromGadget, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_STATUS"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NFSSTATUS"), outXml);
		return outXml.toString();
	}
	static public String displayNISStatus(String msg, String fromGadget, int msgSrc)
	{
		StringBuffer outXml = new StringBuffer();
		XmlUtil.writeStartTag(getXMLTag("TAG_NISSTATUS"), outXml);
		XmlUtil.writeTag("NISMsgSrc", Integer.toString(msgSrc), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSFROMGADGET"), fromGadget, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_STATUS"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NISSTATUS"), outXml);
		return outXml.toString();		
	}
	static public String displayNISStatus(String msg, String fromGadget)
	{
		return displayNISStatus(msg, fromGadget, 0);
	}
	static public String displayInfo(String msg, String fromGadget)
	{
		StringBuffer outXml = new StringBuffer();

		XmlUtil.writeStartTag(getXMLTag("TAG_NFSINFO"), outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_NFSFROMGADGET"), fromGadget, outXml);
		XmlUtil.writeCDataTag(getXMLTag("TAG_INFO"), msg, outXml);
		XmlUtil.writeEndTag(getXMLTag("TAG_NFSINFO"), outXml);

		return outXml.toString();
	}
	/**
	 * Returns plain text, not XML; a non-positive code is formatted into the
	 * "nssError.unknownError" pattern.
	 */
	static public String getErrorString(int errcode)
	{
		StringBuffer outXml = new StringBuffer();

		if (errcode > 0)
			 outXml.append(getString("nfsError." + Integer.toString(errcode)));
		else
			 outXml.append(MessageFormat.format(Utils.getString("nssError.unknownError"), new String[]{String.valueOf(errcode)}));
		
		return outXml.toString();		
	}
	

	/**
	 * Creates a deep copy of the passed object.
	 * @param object The object to copy.
	 * @return The copy.
	 */
	public static Object deepCopy(Object object) throws Exception {

		// Every object reachable from the argument must be Serializable, or writeObject throws
		// NotSerializableException; readObject can throw ClassNotFoundException.
		ObjectOutputStream output = null;
		ObjectInputStream input = null;
		
		try {
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			output = new ObjectOutputStream(byteOutput);
			output.writeObject(object);
			// ObjectOutputStream buffers its block data, so it must be flushed before toByteArray
			// or the copy would read a truncated stream.
			output.flush();
			
			ByteArrayInputStream byteInput =
					new ByteArrayInputStream(byteOutput.toByteArray());
			input = new ObjectInputStream(byteInput);
			
			return input.readObject();
		} catch(Exception e) {
			throw e;
		} finally {
			if (output != null) {
				output.close();
			}

			if (input != null) {
				input.close();
			}
		}
	}
	
	public static String buildBreadcrumbData(HttpServletRequest aRequest, ArrayList bcList) {
		StringBuffer xmlOut = new StringBuffer();

		// Output appears only for two or more crumbs; a null, empty or single-entry list gives "".
		// Each element must be a Breadcrumb or the cast throws ClassCastException.
		if (bcList != null && bcList.size() > 1) {
			Breadcrumb crumb = null;
			for (int i=0; i < bcList.size(); i++) {
				crumb = (Breadcrumb)bcList.get(i);
				//the last crumb gets its own tag
				if (i < bcList.size() -1) {
					// With three crumbs, the first two are wrapped in TAG_BREADCRUMB and the third
					// in TAG_LASTBREADCRUMB, so the view can treat the current page apart.
					XmlUtil.writeStartTag(getXMLTag("TAG_BREADCRUMB"), xmlOut);
				} else
				{
					XmlUtil.writeStartTag(getXMLTag("TAG_LASTBREADCRUMB"), xmlOut);
				}
				XmlUtil.writeCDataTag(getXMLTag("TAG_DISPLAYNAME"), crumb.getDisplayName(), xmlOut);
				XmlUtil.writeCDataTag(getXMLTag("TAG_LINK"), crumb.getLink(), xmlOut);
				XmlUtil.writeCDataTag(getXMLTag("TAG_GI_ID"), crumb.getInstanceID(), xmlOut);
				if (i < bcList.size() -1) {
					XmlUtil.writeEndTag(getXMLTag("TAG_BREADCRUMB"), xmlOut);
				} else
				{
					XmlUtil.writeEndTag(getXMLTag("TAG_LASTBREADCRUMB"), xmlOut);
				}
			}
		}
		
		return xmlOut.toString();
	}
	
	/**
	 * Returns the passed double value, formatted
	 * @param value The value to format
	 * @param minimum_fraction Print fraction digits only if non-zero
	 */
	public static String formatDoubleToString(double value, boolean minimum_fraction) {
		// The cast assumes the default-locale NumberFormat is a DecimalFormat. With "#0.##", 2.5
		// prints "2.5" and 3.0 prints "3"; with "#0.00" they print "2.50" and "3.00". Neither
		// pattern has grouping, and the decimal separator follows the locale.
		NumberFormat nf = NumberFormat.getInstance();
		if (minimum_fraction) {
			((DecimalFormat)nf).applyPattern("#0.##");
		} else {
			((DecimalFormat)nf).applyPattern("#0.00");
		}
		return nf.format(value).toString();
	}
	
	/**
	 * Returns the value as size in bytes instead of MB and KB, etc
	 * @param units the units: 0=bytes, 1=KB, etc. 
	 */
	public static long convertSizeToBytes(double value, int units){
		// Negative units return 0. For example, value 1.5 with units 2 is 1.5 * 1024 * 1024 =
		// 1572864; the long cast drops any fraction left over.
		double convertedValue=0;
			if (units >= 0) {
				convertedValue = value;
				for (int i = units; i > 0; i--) {
					convertedValue *= ONE_K;
				}
			}
		return (long)convertedValue;
	}
	
	/**
	 * Sorts the trustees by name, in place
	 * @param trusteeList
	 */
	public static void sortTrusteeList(Trustee[] trusteeList)
	{
		// Insertion sort by String.compareTo on getName(), so the order is case-sensitive and
		// uppercase names come before lowercase ones; a null trustee or name throws a
		// NullPointerException.
		Trustee tempTrustee;
		int i,j;
		for (i=1; i < trusteeList.length; i++)
		{
			tempTrustee = trusteeList[i];
			// The test is strictly greater than, so trustees with equal names keep their original
			// relative order.
			for (j=i; (j>0) && (trusteeList[j-1].getName().compareTo(tempTrustee.getName()) > 0); j--)
				trusteeList[j] = trusteeList[j-1];
			trusteeList[j] = tempTrustee;
		}
		return;		
	}
	
	/**
	 * Converts seconds since 1970 into a date in java default datetime format
	 * @param secondsStr long seconds in integer string
	 * @param nonZeroAndInvalid if true return NeverDate if 0, if false return DateInvalid for 0
	 * @return String date format
	 */
	public static String changeToDateFormat(String secondsStr, boolean nonZeroAndInvalid)
	{
		String formattedDate = "";
		
		try {
			// A null or non-numeric string throws NumberFormatException and falls through to
			// "DateInvalid".
			long seconds = Long.parseLong(secondsStr);
			if (seconds != 0) {
				// Seconds become milliseconds for Date, e.g. 86400 becomes 86400000, one day after
				// the epoch, formatted in the default locale and time zone.
				Date aDate = new Date(seconds * 1000);
				formattedDate =  DateFormat.getDateTimeInstance().format(aDate);
			} else
			{
				if (nonZeroAndInvalid) {
					formattedDate = getString("NeverDate");
				} else  {
					formattedDate = getString("DateInvalid");
				}
			}
		} catch(NumberFormatException nfe)
		{
			formattedDate = getString("DateInvalid");
		}
		return formattedDate;
	}
	
	/**
	 * Converts UTC DOS time to the number of seconds since 1970 GMT.
	 * @param aDate The UTC DOS time
	 */
	public static String changeDOSToUTCTime(String aDate)
	{
		int secs = 0;
		int dayCount = 0;
		/* Days between 1/1/1970 and 1/1/1980, less one since the day of month starts at 1 */
		final int DayOffset = 3651;
		// Both tables are indexed by month 1 to 12, and entry 0 is unused.
		int days[] = {
			0, 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };// days before month
		int days_leap[] = {
			0, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 }; // in a leap year

		// A non-numeric string throws NumberFormatException to the caller; it is not caught here.
		int dosSeconds = Integer.parseInt(aDate);

		if (dosSeconds == 0)
			return("0");
		secs = (dosSeconds & 0x1F) << 1; /* bits 0..4 = seconds/2 */
		int minutes = dosSeconds >> 5 & 0x3F; /* bits 5..10 = minutes */
		int hours = dosSeconds >> 11 & 0x1F; /* bits 11..15 = hours */

		// If the upper 16 date bits are all zero, the value is read as a time of day only and
		// dayCount stays 0.
		if ((dosSeconds & ~0xFFFF) != 0) //check the date
		{
			int dayOfMonth = dosSeconds >> 16 & 0x1F; /* bits 16..20 = day of month */
			int month = dosSeconds >> 21 & 0xF; /* bits 21..24 = month */
			int year = dosSeconds >> 25; /* years since 1980 */

			// (year + 3) / 4 counts the leap years from 1980 up to but not including the given
			// year: 0 for year 0, 1 for years 1 to 4, 2 for year 5. Example: 1 Jan 1980 00:00 is
			// 2162688 (day 1 << 16, month 1 << 21), giving 3651 + 1 = 3652 days, which is
			// 315532800 seconds.
			dayCount = year * 365 + (year + 3) / 4 + DayOffset + dayOfMonth
					+ (year % 4 != 0 ? days[month] : days_leap[month]);
		}
		// Fields are combined with no time zone shift, so the result treats the DOS time as UTC.
		return(new Integer(dayCount * 86400 + hours * 3600 + minutes * 60 + secs).toString());
	}

	/**
		Returns hex equivalent of long as string
	*/
	public static String toHexString(long aLong)
	{
		// Digits are lowercase and unpadded, e.g. 255 becomes the hexStart prefix followed by
		// "ff".
		String startChar = Utils.getString("hexStart");
		return new StringBuffer().append(startChar).append(Long.toHexString(aLong)).toString();
	}

	/**
		Convert hex string to decimal
	*/

	public static long hexToDecimal(String hex)
	{
		// Returns 0 when the prefix is absent. The prefix is searched for anywhere in the string,
		// but the digits are read after the first prefix-length characters; any non-hex digit
		// throws NumberFormatException.
		long decimalValue = 0L;
		String startChar = Utils.getString("hexStart");
		if (hex.indexOf(startChar) != -1)
			decimalValue = Long.parseLong(hex.substring(Utils.getString("hexStart").length()), 16);
		return decimalValue;
	}
	
	public static void DeleteFile(String filename)
	{
		return;
	}
	
  /* remove unwanted white spaces */
	
	public static String removeWhiteSpaces( String str) {
			// Every character for which Character.isWhitespace is true is dropped, interior ones
			// included, so "a b\tc" becomes "abc"; a non-breaking space is not counted as
			// whitespace and is kept.
			if (str==null)
				return null;
			StringBuffer escapedString = new StringBuffer();
			for (int i = 0; i < str.length(); i++) {
				Character ch = new Character(str.charAt(i));
				if (!Character.isWhitespace(ch.charValue()) ) 
				    escapedString.append(ch.charValue());
			}
			return escapedString.toString();
	}

	 /** Resources related variables */
	public static ResourceBundle nfsRes;
}
