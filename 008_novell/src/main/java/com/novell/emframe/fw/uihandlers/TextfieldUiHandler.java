/*
 * Renders a single-line text input whose size, validation and extra controls depend on the
 * attribute's syntax name. Integer-like syntaxes get a range check, Numeric String gets a digits
 * check, and other syntaxes get an optional maxlength and length check. Distinguished Name fields
 * also get an object selector and an extra shared script include. Interval fields get a seconds
 * label. m_syntaxName must be non-null, because every branch calls equals on it.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TextfieldUiHandler extends UiHandler
{
	private static final String[] m_sharedCode =
	{
		"inc:dev/ValidateIntegerScripts_inc.jsp"
	};

	private static final String[] m_dnSharedCode =
	{
		"inc:dev/ValidateIntegerScripts_inc.jsp",
		"inc:dev/OSScripts_inc.jsp"
	};

	public String[] getSharedHeaderCode()
	{
		// The Distinguished Name syntax adds the OS script include, matching the iman:os tag that
		// printUiCode writes for that syntax.
		return (m_syntaxName.equals("Distinguished Name")) ? m_dnSharedCode : m_sharedCode;
	}

	public String getNotificationName()
	{
		return "uih_textfield";
	}

	public void printUiCode(PrintWriter out, String prefix)
	{
		String onChange = " ";
		String lengthString = " ";
		String textboxSize = "";
		String textboxPixelSize = "";
		boolean disabled = m_forceReadOnly;

		if (m_syntaxName.equals("Counter") || m_syntaxName.equals("Integer") || m_syntaxName.equals("Interval"))
		{
			textboxSize = "<fmt:message key=\"UI.numberboxSize\"/>";
			textboxPixelSize = "<fmt:message key=\"UI.numberboxPixel\"/>";
			// For example, bounds 0 and 100 produce onChange='validateIntegerField(this, 0, 100)'.
			if (m_isSized)
				onChange = "onChange='validateIntegerField(this, " + m_lowerBound + ", " + m_upperBound + ")' ";
		}
		else if (m_syntaxName.equals("Numeric String"))
		{
			textboxSize = "<fmt:message key=\"UI.numberboxSize\"/>";
			textboxPixelSize = "<fmt:message key=\"UI.numberboxPixel\"/>";
			onChange = "onChange='validateNumericString(this, \"<fmt:message key=\"UIHandler.OnlyNumbers\"/>\")' ";
		}
		else
		{
			textboxSize = "<fmt:message key=\"UI.textboxSize\"/>";
			textboxPixelSize = "<fmt:message key=\"UI.textboxPixel\"/>";
			// Sized text gets its maxlength from the upper bound. The onChange length check is
			// added only when the lower bound is above zero, because maxlength alone already caps
			// the top.
			if (m_isSized)
			{
				lengthString = " maxlength=" + m_upperBound + " ";
				if(m_lowerBound > 0)
					lengthString = " maxlength=" + m_upperBound + " onChange='validateLengthField(this, " + m_lowerBound + ", " + m_upperBound + ")' ";
			}
		}

		if (disabled)
		{
			out.println(prefix + "<INPUT type=\"text\" name=\"_" + m_encodedAttributeName +
				"\" value=\"" + m_firstValue +
				"\" size=" + textboxSize +
				" style=\"width:" + textboxPixelSize + "\" DISABLED>");
		}
		else
		{
			out.println(prefix + "<INPUT type=\"text\" name=\"_" + m_encodedAttributeName +
				"\" value=\"" + m_firstValue +
				"\" size=" + textboxSize +
				" style=\"width:" + textboxPixelSize + "\" " +
				onChange +
				lengthString +
				m_eDasRightsStandard + " >");

			// The selector is wrapped in a c:if on m_eDasRights, so it appears only when that
			// expression is true at render time.
			if (m_syntaxName.equals("Distinguished Name"))
			{
				out.println(prefix + "<c:if test=\"${" + m_eDasRights + "}\">");
				out.println(prefix + "   <iman:os typeFilter=\"*\" control=\"_" + m_encodedAttributeName + "\" />");
				out.println(prefix + "</c:if>");
			}
		}

		// The seconds label is written after both the enabled and the disabled input.
		if (m_syntaxName.equals("Interval"))
			out.print("<fmt:message key=\"UIHandler.Second\"/>");
	}

	public void printFocus(PrintWriter out, String prefix)
	{
		if (!m_forceReadOnly)
		{
			out.println(prefix + "form._" + m_encodedAttributeName + ".focus();");
		}
	}
}
