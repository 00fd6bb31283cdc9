/*
 * Renders a read-only text input with a calendar picker and a clear link. It then emits script
 * that fills the input with the locale string of the stored time.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimeUiHandler extends UiHandler
{
	private static final String[] m_sharedCode =
	{
		"iman:calendarScripts"
	};

	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_time";
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		// The input is readonly, so its value changes only through the calendar callbacks or the
		// clear link, which sets it to empty.
		out.println(prefix + "<INPUT name=\"_" + m_encodedAttributeName + "\" readonly size=<fmt:message key=\"UI.textboxSize\"/> style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\"><iman:calendar name=\"_" + m_encodedAttributeName + "\" onLoadCallback=\"onLoadCalendar\" returnCallback=\"returnFromCalendar\"/><A href=\"#\" onClick=\"document.form._" + m_encodedAttributeName + ".value='';\" alt=\"<fmt:message key=\"Button.Clear.alt\"/>\" title=\"<fmt:message key=\"Button.Clear.alt\"/>\"><IMG src=\"<c:out value=\"${ContextPath}\"/>/portal/modules/dev/images/delete16.gif\" border=\"0\"></A>");
		out.println(prefix + "<SCRIPT>");
		// An empty m_firstValue skips the fill and leaves the field blank. Otherwise the value is
		// placed unquoted into new Date, where a number is read as milliseconds since the epoch.
		out.println(prefix + "   if(\"" + m_firstValue + "\"!=\"\")");
		out.println(prefix + "   {");
		out.println(prefix + "      var date = new Date(" + m_firstValue + ");");
		out.println(prefix + "      document.forms[0]._" + m_encodedAttributeName + ".value = date.toLocaleString()");
		out.println(prefix + "   }");
		out.println(prefix + "</SCRIPT>");
	}
}
