/*
 * Renders a typed name attribute as three inputs, for distinguished name, level and interval, each
 * filled from its child node under m_xPathValue. Input names append DistinguishedName, Level or
 * Interval to the encoded attribute name, so the three values are posted separately. When
 * read-only is not forced, the distinguished name input gets an object selector that appears only
 * when m_eDasRights evaluates true.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TypedNameUiHandler extends UiHandler
{
	private static final String[] m_sharedCode =
	{
		"inc:dev/ValidateIntegerScripts_inc.jsp",
		"inc:dev/OSScripts_inc.jsp"
	};

	
	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_typedName";
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		// These strings are JSP x:out tags, not values; they are evaluated when the generated page
		// runs.
		String dn = "<x:out select=\"" + m_xPathValue + "/distinguished-name\"/>";
		String level = "<x:out select=\"" + m_xPathValue + "/level\"/>";
		String interval = "<x:out select=\"" + m_xPathValue + "/interval\"/>";
		
		String disabled = null;
		// Forced read-only uses DISABLED; otherwise m_eDasRightsStandard applies to all three
		// inputs alike.
		if(m_forceReadOnly)
			disabled = "DISABLED";
		else
			disabled = m_eDasRightsStandard;

		out.println(prefix + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
		out.println(prefix + "\t<TR>");
		out.println(prefix + "\t\t<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Distinguishedname\"/></TD>");
		out.println(prefix + "\t\t<TD><INPUT type=\"text\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" name=\"_" + m_encodedAttributeName + "DistinguishedName\" value=\"" + dn + "\" " + disabled + " >");
		if(!m_forceReadOnly)
		{
			out.println(prefix + "      <c:if test=\"${" + m_eDasRights + "}\">");
			out.println(prefix + "         <iman:os typeFilter=\"*\" control=\"_" + m_encodedAttributeName + "DistinguishedName\"/>");
			out.println(prefix + "      </c:if>");
		}
		out.println(prefix + "\t</TR>");
		out.println(prefix + "\t<TR>");
		out.println(prefix + "\t\t<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Level\"/></TD>");
		// The level and interval inputs use the number pixel width but keep the text box size key.
		out.println(prefix + "\t\t<TD><INPUT type=\"text\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.numberboxPixel\"/>\" name=\"_" + m_encodedAttributeName + "Level\" value=\"" + level + "\"  " + disabled + "  ></TD>");
		out.println(prefix + "\t</TR>");
		out.println(prefix + "\t<TR>");
		out.println(prefix + "\t\t<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Interval\"/></TD>");
		out.println(prefix + "\t\t<TD><INPUT type=\"text\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.numberboxPixel\"/>\" name=\"_" + m_encodedAttributeName + "Interval\" value=\"" + interval + "\"  " + disabled + " ></TD>");
		out.println(prefix + "\t</TR>");
		out.println(prefix + "</TABLE>");
	}

}
