/*
 * Emits JSP fragments that edit a postal address attribute as six stacked text inputs, plus a mode
 * selector taken from the eDAS XML. The inherited fields m_encodedAttributeName and m_xPathValue
 * link each input name to its XPath item, so both print methods depend on those fields being set
 * first.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class PostalAddressUiHandler extends UiHandler
{
	public String getNotificationName()
	{
		return "uih_postalAddress";
	}

	public void printModeSelectorCode(PrintWriter out, String prefix)
	{
		// The selected mode node is stored in the JSP variable mode, and the next line passes it
		// to the mooMode tag as ${mode}.
		out.println(prefix + "<x:set var=\"mode\" select=\"$edasXml/edas/" + m_encodedAttributeName + "[mode]\"/>");
		out.println(prefix + "<iman:mooMode name=\"_" + m_encodedAttributeName + "_mode\" value=\"${mode}\" multi=\"false\" />");
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		String disabled = null;
		if(m_forceReadOnly)
			disabled = "readonly";
		else
			disabled = m_eDasRightsStandard;

		out.println(prefix + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
		out.println(prefix + "   <TR>");
		out.println(prefix + "      <TD><fmt:message key=\"PostalAddressUiHandlerN\"/>&nbsp;&nbsp;</TD>");
		out.println(prefix + "      <TD><INPUT type=\"text\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" name=\"_" + m_encodedAttributeName + "Item0\" value=\"<x:out select=\"" + m_xPathValue + "/item[1]\"/>\" " + disabled + "></TD>");
		out.println(prefix + "   </TR>");
		// Rows 1 to 5 follow the first row. Input ItemN reads item[N+1] because XPath positions
		// start at 1, so Item0 maps to item[1] and Item5 maps to item[6].
		for(int i=1; i < 6; i++)
		{
			out.println(prefix + "   <TR>");
			out.println(prefix + "      <TD><fmt:message key=\"PostalAddressItem" + i + "\"/>&nbsp;&nbsp;</TD>");
			out.println(prefix + "      <TD><INPUT type=\"text\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" name=\"_" + m_encodedAttributeName + "Item" + i + "\" value=\"<x:out select=\"" + m_xPathValue + "/item[" + (i+1) + "]\"/>\" " + disabled + "></TD>");
			out.println(prefix + "   </TR>");
		}
		out.println(prefix + "</TABLE>");
	}
}
