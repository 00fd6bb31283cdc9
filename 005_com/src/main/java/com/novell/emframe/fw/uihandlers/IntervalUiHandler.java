/*
 * Edits a time span stored in seconds as three text fields for days, hours and minutes. The
 * emitted JSTL splits the attribute's first value into whole units, and any seconds below a minute
 * are not shown. Read-only fields are disabled; otherwise the inputs carry the rights expression
 * and check on change that only digits were typed. The fields are named _<encoded name>Days, Hours
 * and Minutes.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class IntervalUiHandler extends UiHandler
{
	private static final String[] m_sharedCode = {"iman:validateNumberScripts", "iman:osScripts"};

	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_interval";
	}

	public String getActionHandlerName()
	{
		return null;
	}
		
	public void printUiCode(PrintWriter pw, String indent)
	{
    	// The same extra attributes go on all three inputs, so they are either all disabled or all
    	// validated.
    	String extra = "";
        if(context.isForceReadOnly()){
        	extra = "DISABLED";
        }else{
        	extra = context.geteDasRightsStandard()+ " onChange='validateNumericString(this, " + "\"<iman:string key=\"UIHandler.OnlyDigits\"/> \")'";
        }
		
		// The stored value is placed in num so the formulas below can divide it.
		pw.println(indent + "<c:set var=\"num\">" + context.getFirstValue() + "</c:set>");
		// the whole days, hours and minutes: maxFractionDigits="0" rounds, so each remainder is taken
		// off before dividing (129600 seconds show as 1 day and 12 hours, not 2 days).
		pw.println(indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"days\" value=\"${(num-num%86400)/86400}\"/>");
		// Taking the minute remainder off first keeps the hours whole: 129600 gives (43200-0)/3600
		// = 12.
		pw.println(indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"hours\" value=\"${(num%86400-num%3600)/3600}\"/>");
		// 3725 seconds gives (125-5)/60 = 2 minutes; the 5 leftover seconds are dropped.
		pw.println(indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"minutes\" value=\"${(num%3600-num%60)/60}\"/>");
		pw.println(indent + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");

		pw.println(indent + "\t<TR>");
		pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Days\"/></TD>");
		// c:out writes each computed part into its box, with values escaped.
		pw.println(indent + "\t\t<TD><INPUT name=\"_" + context.getEncodedAttributeName() + "Days\" type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.numberboxPixel\"/>\" value=\"<c:out value='${days}'/>\" " + extra + "></TD>");
		pw.println(indent + "\t</TR>");

		pw.println(indent + "\t<TR>");
		pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Hours\"/></TD>");
		pw.println(indent + "\t\t<TD><INPUT name=\"_" + context.getEncodedAttributeName() + "Hours\" type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.numberboxPixel\"/>\" value=\"<c:out value='${hours}'/>\" " + extra + "></TD>");
		pw.println(indent + "\t</TR>");

		pw.println(indent + "\t<TR>");
		pw.println(indent + "\t\t<TD>&nbsp;&nbsp;&nbsp;<iman:string key=\"UIHandler.Minutes\"/></TD>");
		pw.println(indent + "\t\t<TD><INPUT name=\"_" + context.getEncodedAttributeName() + "Minutes\" type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.numberboxPixel\"/>\" value=\"<c:out value='${minutes}'/>\" " + extra + "></TD>");
		pw.println(indent + "\t</TR>");
		pw.println(indent + "</TABLE>");
	}
}
