/*
 * Renders an attribute value as a multi-line text area. When read-only is forced the text area is
 * disabled; otherwise it carries the rights attribute string and, for sized attributes, a length
 * check.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TextareaUiHandler extends UiHandler
{
	private static final String[] m_sharedCode =
	{
		"inc:dev/ValidateIntegerScripts_inc.jsp"
	};

	/**
	 * Returns the same static array on every call, so all callers share one instance.
	 */
	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_textfield";
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		String lengthValidation = " ";
		// Only sized attributes get an onChange length check between m_lowerBound and
		// m_upperBound. Otherwise a single space keeps the surrounding attributes apart.
		if (m_isSized)
			lengthValidation = "onChange='validateLengthField(this, " + m_lowerBound + ", " + m_upperBound + ")' ";

		// Read-only output drops both the length check and m_eDasRightsStandard, leaving only
		// DISABLED.
		if (m_forceReadOnly)
		{
			out.println(prefix + "<TEXTAREA name=\"_" + m_encodedAttributeName + "\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" rows='<fmt:message key=\"UI.textareaRows\"/>' cols='<fmt:message key=\"UI.textareaCols\"/>' DISABLED>" + m_firstValue + "</TEXTAREA>");
		}
		else
		{
			out.println(prefix + "<TEXTAREA name=\"_" + m_encodedAttributeName + "\" size=\"<fmt:message key=\"UI.textboxSize\"/>\" style=\"width:<fmt:message key=\"UI.textboxPixel\"/>\" rows='<fmt:message key=\"UI.textareaRows\"/>' cols='<fmt:message key=\"UI.textareaCols\"/>' " + lengthValidation + m_eDasRightsStandard + ">" + m_firstValue + "</TEXTAREA>");
		}
	}
}
