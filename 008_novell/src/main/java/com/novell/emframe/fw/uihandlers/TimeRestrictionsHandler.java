/*
 * Renders the time restriction grid by including a grid JSP and then calling initTimeRestrictions
 * with the first attribute value. The stylesheet and grid script it needs come through the shared
 * header list.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimeRestrictionsHandler extends UiHandler
{
	private static final String[] m_sharedCode =
	{
		"css:fw/TimeRestrictions.css",
		"inc:dev/TimeGridScripts_inc.jsp"
	};

	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_timegrid";
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		out.println(prefix + "<iman:include page=\"dev/TimeGrid_inc.jsp\"/>");
		out.println(prefix + "<SCRIPT>");
		out.println(prefix + "   initTimeRestrictions(\"" + m_firstValue + "\");");
		out.println(prefix + "</SCRIPT>");
	}
}
