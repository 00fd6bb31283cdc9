/*
 * Static helpers for the NMAS pages: gathering login sequences from the login policy object,
 * reading a numbered run of request parameters, and looking up the Security object. Directory
 * lookups that hit an SPIException return what they have so far, or null, instead of throwing.
 */
package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
import com.novell.security.japi.nmas.NMASDSUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class Util
{
	private Util()
	{
		
	}
	/**
	 * This method gets all the login sequences that the logged in
	 * user can view and modify and adds them to a list in no particular
	 * order.
	 * @param tc the task context
	 * @param adminNS the namespace to look the login policy up in
	 * @return the login sequences found
	 */
	public static List getLoginSequences(TaskContext tc, AdminNamespace adminNS)
	{
		List result = new ArrayList(0);
        try {
			ObjectEntry currentUserObject = (ObjectEntry) tc.getAuthenticationBroker().getAPIObject("NDSNamespace");
			// The Security object is found relative to the logged-in user's entry, and the login
			// policy object is then located from it.
			ObjectEntry oe = adminNS.getObjectEntry(currentUserObject, "Security");
			
			ObjectEntry obj = NMASDSUtil.getLoginPolicyObject((NDSNamespace)adminNS, oe);
			if(null != obj)
			{
				NDSObjectAttribute attr = (NDSObjectAttribute)adminNS.getDetails(obj).getAttribute("SAS:Login Sequence");
				if (null != attr )
				{
					Enumeration enumSeq = attr.getValueComponents();
					while(enumSeq.hasMoreElements())
					{
						// Each value component of SAS:Login Sequence becomes one NMASLoginSequence
						// built from its string form; a missing policy object or attribute leaves
						// the list empty.
						NMASLoginSequence seq = new NMASLoginSequence(enumSeq.nextElement().toString());
						result.add(seq);
					}
				}
			}
        } catch (SPIException e) { /* return the sequences found so far */ }

		return result;
	}
	
	public static List getNumberedHttpParam(String paramName, HttpServletRequest request)
	throws Exception
	{
		List result = new ArrayList(0);
		// Reads name.count, then name.0 through name.(count-1); e.g. for "seq" with seq.count=2
		// the result holds seq.0 then seq.1.
		String count = paramName +".count";
		String strCount = request.getParameter(count);
		if(null != strCount)
		{
			// A non-numeric count throws NumberFormatException, and a zero or negative count gives
			// an empty list.
			int iCount = (new Integer(strCount)).intValue();
			String nextParam = null;
			for(int i = 0; i < iCount; i++)
			{
				nextParam = paramName +"." +Integer.toString(i);
				String nextValue = request.getParameter(nextParam);
				if(null == nextValue)
				{
					// A missing indexed value, like a missing count, throws with the message key
					// NMAS.ErrMsg.MissingParam and discards the values gathered so far.
					throw (new Exception("NMAS.ErrMsg.MissingParam"));
				}
				else
				{
					result.add(nextValue);
				}
			}
		}
		else
		{
			throw (new Exception("NMAS.ErrMsg.MissingParam"));
		}
		return result;
	}
	public static ObjectEntry getSecurityObject(NDSNamespace ns, ObjectEntry oe)
	{
		ObjectEntry result = null;
		try {
			// Returns null after logging when the lookup throws SPIException.
			result = ns.getObjectEntry(oe, "Security");
		} catch (SPIException e) {
			D.log(e);
		}
		return result;
	}
}
