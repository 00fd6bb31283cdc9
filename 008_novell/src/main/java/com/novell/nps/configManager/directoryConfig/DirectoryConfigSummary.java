/*
 * Renders every SummaryItem that the other pages stored through
 * DirectoryConfigWizard.addSummaryItem as page XML. The page gathers and configures nothing, so
 * doConfig, getProgress and reset do no work.
 */
package com.novell.nps.configManager.directoryConfig;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Last wizard page: lists the settings the pages stored (their summary items) before the
 * configuration is started.
 */
public class DirectoryConfigSummary implements DirectoryConfigInterface
{
	static final String ACTION = "Summary";
	private static final String PARAMETER_ACTION = "ACTION";

	public String[] getActionNames()
	{
		String[] saRet = { ACTION };
		return saRet;
	}

	public String getData(HttpServletRequest request, Hashtable htParameters)
	{
		// A post of this page, like the silent configure's null request, yields no XML because the
		// page has no fields to store.
		if (null == request || ACTION.equals(request.getParameter(PARAMETER_ACTION)))
			return null;
		StringBuffer sb = new StringBuffer();
		for (Enumeration e = DirectoryConfigWizard.getSummaryItems(htParameters).elements(); e.hasMoreElements();)
		{
			SummaryItem item = (SummaryItem) e.nextElement();
			// Each item becomes an ITEM holding KEY, DESC and one VALUE per entry. element escapes
			// the text, so values containing & or < render as plain text.
			sb.append("<ITEM>").append(DirectoryConfigWizard.element("KEY", item.getKey()))
				.append(DirectoryConfigWizard.element("DESC", item.getDesc()));
			Vector vValues = item.getItems();
			for (int i = 0; i < vValues.size(); i++)
				sb.append(DirectoryConfigWizard.element("VALUE", (String) vValues.elementAt(i)));
			sb.append("</ITEM>");
		}
		return DirectoryConfigWizard.getPageXML(ACTION, "DirectoryConfigSummary", null, sb.toString());
	}

	public SummaryItem doConfig(Hashtable htParameters)
	{
		return null;
	}

	public String getProgress()
	{
		return null;
	}

	public void reset(Hashtable htParameters)
	{
	}
}
