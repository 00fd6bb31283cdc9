/*
 * Static helpers that look up localized text and XML tag names in a resource bundle and use
 * XmlUtil to build XML fragments for errors, warnings, status and info messages and for breadcrumb
 * trails. Single-argument lookups read the shared NISRes bundle, so it must be assigned before
 * they run; the overloads that take a bundle use that one instead. Most lookups turn a missing key
 * into an empty string rather than an exception. The other helpers format sizes and numbers,
 * convert timestamps and hex strings, copy objects through serialization and delete files.
 */
package com.novell.nps.gadgets.NFS;

import com.novell.nps.gadgetManager.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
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

import javax.servlet.http.HttpServletRequest;

public class NISUtils {

	/**
	 * ONE_K is the multiplier that convertSizeToBytes applies once per unit step.
	 */
	public final static int ONE_MB = 1024*1024;
	public final static int FOUR_K = 1024*4;
	public final static int ONE_K = 1024;

	public static final int MSG_SRC_NIS_MGMT = 0;//These msg are default msg sent out for all non user mgmt type of stuff.
	public static final int MSG_SRC_USER_MGMT = 1;//Messages from user management
	
	/**
	 * This field is public and not final, and it is read by every lookup that takes no bundle
	 * argument; while it is null those lookups throw NullPointerException.
	 */
	public static ResourceBundle NISRes;
	
	public static String getString(String name)
	{
		String value = "";
		try {
			value = NISRes.getString(name);
		} catch(MissingResourceException e){}
        return value;
	}
    
    /**
     * The sign of a code is ignored, and codes 9 and 11 are folded into 2. For example, -11
     * becomes 11, then 2, and the lookup key is "NIS_PASSWD_UPDATE_ERROR.2". If that key is
     * missing, the unknown-error text is returned with the code number appended. The lookups for
     * code 0 and for the unknown-error fallback are not guarded.
     */
    public static String getPasswdUpdateDesc(int code) {
    	String ret;
    	if (code == 0) {
    		ret = NISRes.getString("NIS_PASSWD_UPDATE_OK");
    	} else {
    		if (code < 0)
    			code = - code;
    		
    		String errMsgId = "NIS_PASSWD_UPDATE_ERROR";
    		Object errCodeParam = null;
    		
    		// codes 11 and 9 share the description of code 2
    		switch (code) {    		
	    		case 11:
	    		case 9:
	    			code = 2;
	    			break;
    		}    		
	    	
    		try {
	    		errMsgId = errMsgId + "." + code;
	    		ret = NISRes.getString(errMsgId);
    		} catch (Exception e) {
    			ret = NISRes.getString("NIS_PASSWD_UPDATE_ERROR_UNKNOWN") + code;
    		}
    			
    	}    	
    	
    	return ret;
    }

	public static String getXMLTag(String name)
    {
		String value = "";
		try {
			value = NISRes.getString(name);
		} catch(MissingResourceException e){}
        return value;
    }
	
	/**
	 * Does the same lookup as the single-argument form, but against the caller's bundle; a missing
	 * key yields an empty string.
	 */
	public static String getXMLTag(String name, ResourceBundle res)
    {
		String value = "";
		try {
			value = res.getString(name);
		} catch(MissingResourceException e){}
        return value;
    }
	
	public static String getReqTag(String name)
    {
		String value = "";
		try {
			value = NISRes.getString(name);
		} catch(MissingResourceException e){}
        return value;
    }
	
	public static String getReqTag(String name, ResourceBundle res)
    {
		String value = "";
		try {
			value = res.getString(name);
		} catch(MissingResourceException e){}
        return value;
    }
	
	 public static String displayError(String error, String fromCall) {
		 return displayError(error, fromCall, MSG_SRC_NIS_MGMT);
	 }
	 
	 /**
	  * Children are written in this order: message source, the calling gadget as CDATA, then the
	  * error text as CDATA. The NISMsgSrc element name is a literal, while the other element names
	  * come from the bundle.
	  */
	 public static String displayError(String error, String fromCall, int msg_src) {
		 StringBuffer tstr = new StringBuffer();

        XmlUtil.writeStartTag(getXMLTag("TAG_NISERROR"), tstr);
        
        XmlUtil.writeTag("NISMsgSrc", Integer.toString(msg_src), tstr);
        XmlUtil.writeCDataTag(getXMLTag("TAG_NISFROMGADGET"), fromCall, tstr);        
        XmlUtil.writeCDataTag(getXMLTag("TAG_ERROR"), error, tstr);

		XmlUtil.writeEndTag(getXMLTag("TAG_NISERROR")
                            , tstr);

		return (tstr.toString());
    } // end displayError()
	 
    public static String displayError(int code, String fromCall) {
    	return displayError(code, fromCall, MSG_SRC_NIS_MGMT);
    } 
    
    /**
     * A positive code selects the text under "NISError.<code>", and a missing key gives an empty
     * error body. Zero or a negative code fills {0} of the unknownError pattern; for example, -3
     * inserts "-3".
     */
    public static String displayError(int code, String fromCall, int msg_src) {
    	StringBuffer tstr = new StringBuffer();
    	
    	if (code > 0)
    		tstr.append( displayError(getString("NISError." + Integer.toString(code)), fromCall, msg_src));
    	else
    		tstr.append( displayError( MessageFormat.format(
			getString("NISError.unknownError"), 
			new String[]{String.valueOf(code)}), fromCall, msg_src) );
    	
    	return(tstr.toString());
    }
    
    /**
     * The continue state and clean-up text come before the warning text inside the warning
     * element, and no message source is written.
     */
    public static String displayWarning(String warning,String continueState,
	    String cleanUp) {
	 StringBuffer tstr = new StringBuffer();

        XmlUtil.writeStartTag(getXMLTag("TAG_NISWARNING"), tstr);
        
        XmlUtil.writeCDataTag(getXMLTag("TAG_NISCONTINUESTATE"),
                              continueState, tstr);
        XmlUtil.writeCDataTag(getXMLTag("TAG_NISCLEANUP"),
                              cleanUp, tstr);
        XmlUtil.writeCDataTag(getXMLTag("TAG_WARNING"),
                              warning, tstr);

		XmlUtil.writeEndTag(getXMLTag("TAG_NISWARNING")
                            , tstr);

		return(tstr.toString());
	} // end displayWarning()
	
	 public static String displayStatus(String status, String fromCall) {
		 return displayStatus(status, fromCall, MSG_SRC_NIS_MGMT);
	 }
	 
	 /**
	  * Builds the same structure as displayError, with the status text under the status tag in
	  * place of the error text.
	  */
	 public static String displayStatus(String status, String fromCall, int msg_src) {
		 StringBuffer tstr = new StringBuffer();

			XmlUtil.writeStartTag(getXMLTag("TAG_NISSTATUS"), tstr);
         
	         XmlUtil.writeTag("NISMsgSrc", Integer.toString(msg_src), tstr);
	         XmlUtil.writeCDataTag(getXMLTag("TAG_NISFROMGADGET"), fromCall, tstr);
			XmlUtil.writeCDataTag(getXMLTag("TAG_STATUS"),
                              status, tstr);
			
			XmlUtil.writeEndTag(getXMLTag("TAG_NISSTATUS")
                            , tstr);

		return(tstr.toString());
		
	 } // end displayStatus()
	 
	 /**
	  * When a status object is given, the info argument is ignored. The status description fills
	  * the info tag, and the XML from toXmlData is appended unchanged inside the element.
	  */
	 public static String displayInfo(String info, String fromCall, int msg_src, NISPasswdUpdateStatus status) {
		 StringBuffer tstr = new StringBuffer();

        XmlUtil.writeStartTag(getXMLTag("TAG_NISINFO"), tstr);
        
        XmlUtil.writeTag("NISMsgSrc", Integer.toString(msg_src), tstr);
        XmlUtil.writeCDataTag(getXMLTag("TAG_NISFROMGADGET"), fromCall, tstr);
        
        if (status == null) {
        	XmlUtil.writeCDataTag(getXMLTag("TAG_INFO"), info, tstr);
        } else {
            XmlUtil.writeCDataTag(getXMLTag("TAG_INFO"), status.getDescription(), tstr);
            tstr.append(status.toXmlData());
        }
		XmlUtil.writeEndTag(getXMLTag("TAG_NISINFO")
                            , tstr);

		return(tstr.toString());
	 }

	 public static String displayInfo(String info, String fromCall, int msg_src) {
		 return displayInfo(info, fromCall, msg_src, null);
	 }
	 
	 public static String displayInfo(String info, String fromCall) {
		 return displayInfo(info, fromCall, MSG_SRC_NIS_MGMT);
	 }

	 /**
	  * Picks the text the same way as displayError(int, String, int) but returns it without XML
	  * wrapping.
	  */
	 public static String getErrorString(int code) {
		 StringBuffer tstr = new StringBuffer();
		 	
		 if (code > 0)
	    		tstr.append( getString("NISError." + Integer.toString(code)));
	    	else
	    		tstr.append( MessageFormat.format(
				getString("NISError.unknownError"), 
				new String[]{String.valueOf(code)}) );
		
		 return tstr.toString();
	 }
	
	/**
	 * Copies the object by writing it to a byte array and reading it back, so every object
	 * reachable from obj must be serializable or the stream exception propagates. The finally
	 * block closes both streams whether the copy succeeds or fails.
	 */
	public static Object deepCopy(Object obj) throws Exception {
		ObjectOutputStream objOStream = null;
        ObjectInputStream objIStream = null;
        
        try {
        	ByteArrayOutputStream byteOStream = new ByteArrayOutputStream();
	        objOStream = new ObjectOutputStream(byteOStream);
	        objOStream.writeObject(obj);
	        objOStream.flush();
	        ByteArrayInputStream byteIStream = new ByteArrayInputStream(byteOStream.toByteArray());
	        objIStream = new ObjectInputStream(byteIStream);
	        
	        return objIStream.readObject();
        }
        finally
        {
        	if (objOStream != null)
        		objOStream.close();
        	if (objIStream != null)
        		objIStream.close();
        }
	}
	
	/**
	 * Any exception thrown by delete is rethrown as NISException(5).
	 */
	public static void DeleteFile(String fileName) throws NISException {
		File f = new File(fileName);
		try {
			f.delete();
		} catch (Exception fe) {
			throw new NISException(5);
	   }
	}
	
	//Bread crumb code
	 public static String buildBreadcrumbData(
			HttpServletRequest req, ArrayList breadArray) {

		StringBuffer tstr = new StringBuffer();

		// A trail with one entry or none renders as an empty string, not as a single crumb.
		if (breadArray == null || breadArray.size() <= 1)			
			return("");

		for(int i = 0; i < breadArray.size(); i++) {
			Breadcrumb breadcrumb = (Breadcrumb)breadArray.get(i);
			// The last entry opens TAG_LASTBREADCRUMB instead of TAG_BREADCRUMB. The test at 282
			// repeats this choice so that the closing tag matches.
			if (i < breadArray.size()-1)
				XmlUtil.writeStartTag(getXMLTag("TAG_BREADCRUMB")
                                      , tstr);
			else
				XmlUtil.writeStartTag(getXMLTag("TAG_LASTBREADCRUMB")
                                      , tstr);
			
			XmlUtil.writeCDataTag(getXMLTag("TAG_DISPLAYNAME")
                                  , breadcrumb.getDisplayName(), tstr);
			XmlUtil.writeCDataTag(getXMLTag("TAG_LINK")
                                  , breadcrumb.getLink(), tstr);
			XmlUtil.writeCDataTag(getXMLTag("TAG_GI_ID")
                                  , breadcrumb.getInstanceID(), tstr);
			if (i < breadArray.size()-1)
            {
                XmlUtil.writeEndTag(getXMLTag("TAG_BREADCRUMB")
                                    , tstr);
            }
			else
            {
                XmlUtil.writeEndTag(getXMLTag("TAG_LASTBREADCRUMB")
                                    , tstr);
            }
		}

		return tstr.toString();

	} //end NISUtils.buildBreadcrumbData()
	
	//Filesystem utilities
	public static String formatDoubleToString(double sizeToFormat, boolean allowExactDecimal)
	{
		// this will convert a double to a string with at most 2
		// decimal places
		DecimalFormat numberFormatter = (DecimalFormat) NumberFormat.getInstance();

		// The formatter comes from NumberFormat.getInstance, so the decimal separator follows the
		// default locale. For example, 1.5 formats as "1.5" with exact decimals and as "1.50"
		// without them.
		if(allowExactDecimal)
		{
//			allows up to 2 digits following the decimal point
			numberFormatter.applyPattern("#0.##");
		}
		else
		{
// always shows 2 digits following the decimal point
			numberFormatter.applyPattern("#0.00");
		}

		return(numberFormatter.format(sizeToFormat));
	}// end NISUtils.formatDoubleToString()
	
	/**
	 * The size is multiplied by 1024 once per unit, so size 1.5 with units 2 gives 1.5*1024*1024 =
	 * 1572864. Negative units give 0, and the cast to long drops any fraction.
	 */
	public static long convertSizeToBytes(double size, int units)
	{	
		// get the bytes - this method will return the number of bytes
		// from units specified by the int passed into the method
		double tempBytes = 0;
		if(units >= 0)
		{
			tempBytes = size;
			for(int ii = units; ii > 0; ii--)
			{
				tempBytes = tempBytes * ONE_K;
			}
		}
			
		return (long)tempBytes;
	}// end NISUtils.convertSizeToBytes()
	
	/**
	 * The input is whole seconds; "60" becomes 60000 ms and is formatted in the default locale's
	 * date-time style. Zero means "never" or "invalid" depending on canBeNever. Null or
	 * non-numeric input makes parseLong throw NumberFormatException, which gives the invalid text.
	 */
	public static String changeToDateFormat(String timeSeconds, boolean canBeNever)
	{ 
   		String result = "";
	 	try{
   			long millisecs = Long.parseLong(timeSeconds);
   			if(millisecs != 0)
   			{
   				millisecs = millisecs * 1000;
   				Date date = new Date(millisecs);
   				DateFormat d = DateFormat.getDateTimeInstance();
   				result = d.format(date);
   			}
   			else
   			{
   				if(canBeNever)
   					result = NISUtils.getString("NeverDate");
   				else
   					result = NISUtils.getString("DateInvalid");
   			}

   		}catch(NumberFormatException e)
   		{
   			result = NISUtils.getString("DateInvalid");
   		}
   		
   		return result;
   	}// end NISUtils.changeToDateFormat()
   	
	/**
	 * The input is a packed decimal integer. Bits 0-4 hold the seconds halved, bits 5-10 the
	 * minutes and bits 11-15 the hours; bits 16-20 hold the day, bits 21-24 the month and bits 25
	 * and up the year. Non-numeric input throws NumberFormatException to the caller.
	 */
	public static String changeDOSToUTCTime(String dateAttr) {
		 // Each table gives the days before a month, indexed by month number 1-12; index 0 is
		 // unused. The leap-year table adds one day from March onward.
		 int nax_low_values_per_month[] = {
	         0,0, 31, 59, 90,120,151,181,212,243,273,304,334
		    };
	
	    int nax_low_values_per_month_leap[] = {
	         0,0, 31, 60, 91,121,152,182,213,244,274,305,335
	    };
	
	    int seconds, minutes, hours, day, month, year,
	        days, sec_count;
	
	    days = 0;
	
	    seconds = Integer.parseInt(dateAttr) & 0x1f;
        minutes = (Integer.parseInt(dateAttr) >> 5) & 0x3f;
        hours = (Integer.parseInt(dateAttr) >> 11) & 0x1f;
	
	    // no date part: only the time of day is converted
	    if ((Integer.parseInt(dateAttr) & 0xffff0000) == 0)
	    {
	    	if(Integer.parseInt(dateAttr) == 0)
	    		return "0";
	    	
	         seconds = seconds << 1;
	         return new Integer(days * 86400 + hours * 3600 +
	                      minutes * 60 + seconds).toString();
	    }
	    day = (Integer.parseInt(dateAttr) >> 16) & 0x1f;
	    month = (Integer.parseInt(dateAttr) >> 21) & 0x0f;
	    year = (Integer.parseInt(dateAttr) >> 25);
	    days = year * 365;
	    days += 3651;
	
	    if (year % 4 != 0)
	    {
	         days += nax_low_values_per_month[month];
	    }
	    else
	    {
	         days += nax_low_values_per_month_leap[month];
	    }
	
	    // (year + 3) / 4 adds one day for each earlier year divisible by 4; for example, year 5
	    // adds 2, for years 0 and 4.
	    days += ((year + 3)/ 4);   /* adjust for leap years */
	    days += day;
	
	    // The field stores seconds in two-second steps, so shifting left by one restores the
	    // count.
	    seconds = seconds << 1;
	    sec_count = seconds + minutes*60 + 3600*hours +
	               days * 86400;
	
	    return new Integer(sec_count).toString();
    } // end changeDOSToUTCTime()
	
	/**
	 * Long.toHexString writes negative numbers in two's-complement form without a minus sign.
	 */
	public static String toHexString(long number)
	{
		return getString("hexStart") + Long.toHexString(number);
	}// end toHexString()
	 	
	/**
	 * The prefix may appear anywhere in the string, but the code always strips the first
	 * prefix-length characters before parsing in base 16. Input without the prefix returns 0, and
	 * invalid digits throw NumberFormatException.
	 */
	public static long hexToDecimal(String hexString)
	{
		long number = 0;
		if(hexString.indexOf(getString("hexStart")) != -1)
			number = Long.parseLong(hexString.substring(getString("hexStart").length()),16);
		
		return number;
	}// end hexToDecimal()	    
}
