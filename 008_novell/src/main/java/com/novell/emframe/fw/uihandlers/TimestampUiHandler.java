/*
 * Renders a stored timestamp as formatted date and time text. The seconds node is parsed,
 * multiplied by 1000 to get milliseconds for a Date, and then formatted. All of this is skipped
 * when the request attribute Task.moo is 'true'.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimestampUiHandler extends UiHandler
{
	public void printUiCode(PrintWriter out, String prefix)
	{
		out.println(prefix + "<c:if test=\"${requestScope['Task.moo'] != 'true'}\">");
		// c:catch absorbs a failure, such as an empty or non-numeric seconds node, so the field
		// renders nothing instead of breaking the page.
		out.println(prefix + "   <c:catch>");
		out.println(prefix + "      <fmt:parseNumber var=\"rawDate\"><x:out select=\"" + m_xPathValue + "/seconds\"/></fmt:parseNumber>");
		out.println(prefix + "      <% Long rawDate = (Long)pageContext.findAttribute(\"rawDate\"); %>");
		out.println(prefix + "      <% pageContext.setAttribute(\"prettyDate\", new java.util.Date(1000 * rawDate.longValue())); %>");
		out.println(prefix + "      <fmt:formatDate value=\"${prettyDate}\" type=\"BOTH\" />");
		out.println(prefix + "   </c:catch>");
		out.println(prefix + "</c:if>");
	}

	public void printModeSelectorCode(PrintWriter out, String prefix){}
	public String getNotificationName(){return null;}
}
