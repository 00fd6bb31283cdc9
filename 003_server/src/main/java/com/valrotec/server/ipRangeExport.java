/*
 * Turns one IP range into a line of export text, such as permit start=<from>,end=<to> for a range,
 * or deny address=<from> for a single address.
 */
package com.valrotec.server;

import com.valrotec.client.ipRange;
import com.valrotec.client.ipRangeManager;

public class ipRangeExport implements interfaceTAPExportSetting, BaseServerConstants
	{
	private ipRange m_ipr;
	
	public ipRangeExport( ipRange ipr )
		{
		m_ipr = ipr;
		}
	
	public String extract()
		{
		StringBuffer sb = new StringBuffer();
		// a "to" address of -2 marks a single address
		boolean bSingle = ((m_ipr.getToIP() == -2L) ?
			true : false);
		// Permit / deny
		sb.append(((m_ipr.getStatus()) ? "permit" :
			"deny"));
		sb.append(" ");

		// address/start
		sb.append(((bSingle) ? "address" : "start"));
		sb.append("=");
		sb.append(ipRangeManager.longToIP(m_ipr.getFromIP()));


		// Only a true range gets a second address; a single-address entry ends after its first
		// address.
		if (!bSingle)
			{
			// , end=
			sb.append(",");
			sb.append("end");
			sb.append("=");
			sb.append(ipRangeManager.longToIP(m_ipr.getToIP()));
			}

		return sb.toString();
		}
	}
