/*
 * Parses a semicolon-separated password update or clear result into an overall code, a description
 * and a list of per-domain results, and renders a successful result as XML tags for a status page.
 * The constructor does all the parsing. toXmlData then reads the stored flags and DomainInfo
 * entries, choosing clear or update wording from the flag given at construction.
 */
package com.novell.nps.gadgets.NFS;

import com.novell.nps.gadgetManager.XmlUtil;

import java.util.StringTokenizer;
import java.util.Vector;

public class NISPasswdUpdateStatus
{
	Vector domainList;
	int errorCode;
	int numDomain;
	String description;
	boolean isSuccessPresent;
	boolean isFailurePresent;
	/**
	 * These messages are loaded from the NIS resource bundle once, when the class is initialized.
	 */
	static String UPDATE_SUCCESS_MESSAGE =
						NISUtils.NISRes.getString("PASSWD_UPDATE_SUCCESS");
	static String UPDATE_FAILURE_MESSAGE =
						NISUtils.NISRes.getString("PASSWD_UPDATE_FAILURE");
	static String CLEAR_SUCCESS_MESSAGE =
						NISUtils.NISRes.getString("PASSWD_CLEAR_SUCCESS") ;
	static String CLEAR_FAILURE_MESSAGE =
						NISUtils.NISRes.getString("PASSWD_CLEAR_FAILURE");
	boolean clearPasswd;
	
	
	/**
	 * The input format is "code;count;entry;entry...". str needs at least one token, or the first
	 * nextToken throws NoSuchElementException. Example: "0;2;a;b" gives errorCode 0, numDomain 2
	 * and DomainInfo entries built from "a" and "b".
	 */
	NISPasswdUpdateStatus(String str, boolean isPasswdClear)
	{
		domainList = new Vector(10);
		errorCode = 999;
		numDomain = 0;
		description = "";
		isSuccessPresent = false;
		isFailurePresent =false; 
		StringTokenizer st = new StringTokenizer(str,";");
		String strErrCode = st.nextToken();
		String strNumDom = "0";
		clearPasswd = isPasswdClear;
		if (st.hasMoreTokens())
		{
			strNumDom = st.nextToken();
		}				
		
		// A non-numeric code sets errorCode to -1, and so does a non-numeric count when the code
		// is 0. The count is read only for code 0, so any other code keeps numDomain at 0 and
		// skips the domain loop.
		try
		{
			this.errorCode = Integer.parseInt(strErrCode);
			if (this.errorCode == 0)
			{
				this.numDomain = Integer.parseInt(strNumDom);			
			}
		}
		catch(NumberFormatException nfe)
		{
			this.errorCode = -1;			
			nfe.printStackTrace();
		}	
		
		this.description = NISUtils.getPasswdUpdateDesc(this.errorCode);
		if (this.errorCode != 0)
		{
			return;
		}
		
		DomainInfo domInfo;
		int i = 0;
		// Stops at numDomain entries or when tokens run out, whichever comes first; extra tokens
		// are ignored.
		while (st.hasMoreTokens() && i < numDomain)
		{
			String entry = st.nextToken();
			domInfo = new DomainInfo(entry, isPasswdClear);
			domainList.add(domInfo);
			if (domInfo.errorCode == 0)
			{
				isSuccessPresent = true;
			}
			else
			{
				isFailurePresent = true;
			}
			i++;
		}		
	}
	
	
	String  getDescription()
	{
		return description;
	}
	
	
	int getErrorCode()
	{
		return errorCode;
	}
	
	/*
The following tags will be used in the passwd update xml
IsPasswdStatusPage
IsPasswdUpdateSuccess
IsPasswdUpdateFailure
SuccessMessage to be used for specifying the text
FailureMessage to be used for specifying the text
PasswdUpdateSuccess
PasswdUpdateFailure
	 */
	
	
	String toXmlData()
	{				
		// Any nonzero overall code yields an empty string, so only a parsed success produces XML.
		if (this.errorCode != 0)
		{
			return "";
		}
	
		StringBuffer xmlString = new StringBuffer();
		XmlUtil.writeTag("IsPasswdStatusPage","1",xmlString);
		XmlUtil.writeTag("IsPasswdUpdateSuccess",
						isSuccessPresent?"1":"0",xmlString);
		XmlUtil.writeTag("IsPasswdUpdateFailure",
						isFailurePresent?"1":"0",xmlString);
	
		// Successes and failures are listed in two separate passes over the same list. Only a
		// failed domain also carries its description.
		if (isSuccessPresent)
		{
			XmlUtil.writeCDataTag("SuccessMessage",
					clearPasswd ? CLEAR_SUCCESS_MESSAGE : UPDATE_SUCCESS_MESSAGE,
						xmlString);			
			for (int i=0; i< domainList.size(); i++)
			{
				DomainInfo di = (DomainInfo)domainList.elementAt(i);
				if (di.errorCode== 0)
				{
					XmlUtil.writeStartTag("PasswdUpdateSuccess", xmlString);
					XmlUtil.writeCDataTag("DomainName", di.domainName, xmlString);
					XmlUtil.writeEndTag("PasswdUpdateSuccess", xmlString);
				}									
			}
		}		
		if (isFailurePresent)
		{
			XmlUtil.writeCDataTag("FailureMessage",
					clearPasswd ? CLEAR_FAILURE_MESSAGE : UPDATE_FAILURE_MESSAGE,
						xmlString);
			for (int i=0; i< domainList.size(); i++)
			{
				DomainInfo di = (DomainInfo)domainList.elementAt(i);
				if (di.errorCode != 0)
				{
					XmlUtil.writeStartTag("PasswdUpdateFailure", xmlString);
					XmlUtil.writeCDataTag("DomainName", di.domainName, xmlString);
					XmlUtil.writeCDataTag("Description", di.description, xmlString);
					XmlUtil.writeEndTag("PasswdUpdateFailure", xmlString);
				}									
			}
		}		
		return xmlString.toString();
	}	 
}
