/*
 * A task stub whose data and secondary-result callbacks do nothing, so it writes no page data and
 * ignores chained results.
 */
package com.novell.nps.gadgetManager;

import com.novell.emframe.fw.legacySupport.LegacyTaskImpl;

import java.io.BufferedWriter;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class JobProxy extends LegacyTaskImpl
{
	public void getData( 
			HttpServletRequest req,
			BufferedWriter out,
			Document domDocument)
		throws GadgetInstanceException
	{
	}
	
	/**
	 * Results returned by a secondary gadget are discarded here.
	 */
	public void processSecondaryGadgetResults(HttpServletRequest req, GadgetInstance secondaryGadgetInstance, String status, Object results) 
	{
	}
	
	JobGadget m_jobGadget;
}
