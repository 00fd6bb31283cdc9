package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * Displays a textbox for a numeric string value.
 */
public class NumericStringUiHandler extends UiHandler {

	private static final long MAX_DN_CHARS = 256;

	public void printInitCode(PrintWriter writer, String indent)
	{
		writer.println(indent+"// init for "+m_attributeName);

		writer.println(indent+"var xStr=\"{VAR toScript(" + m_eDasName + ")}\";");  // xml

		// The visible "_" textbox shows the plain value taken out of the XML, while the hidden
		// field keeps the XML itself.
		writer.println(indent+"form._" + m_eDasName + ".value=getValueFromXml(xStr)");

		writer.println(indent+"initMooMode(\""+"_"+m_encodedAttributeName +"_mode\", xStr);");  // tell the moo handler "init" information

		writer.println();
	}


	public void printExitCode(PrintWriter writer, String indent)
	{
		// The mode value is passed only when Task.moo is true, because the _mode field belongs to
		// the moo handler.
		writer.println("form." +m_eDasName+".value = toXmlString(form._" + m_eDasName + ".value {IF Task.moo=='true'}, form._"+m_encodedAttributeName+"_mode.value{ENDIF});   // exit for " + m_attributeName );
	}


	public void printUiCode(PrintWriter writer, String indent)
	{
		long maxLen = MAX_DN_CHARS ;
		// A sized attribute's upper bound replaces the 256-character default as the textbox
		// maxlength.
		if (m_attributeDefinition.isSized()) maxLen = m_attributeDefinition.getUpperBound();

    writer.println(indent+"<INPUT name='"+m_eDasName+"' type=hidden value=\"{VAR toHtml("+m_eDasName+")}\">"); // all scripts can get the value from here


		if (m_readOnly)
		{
			// The disabled box gets no maxlength or onChange, since it cannot be edited.
			writer.println(indent+"<INPUT type=text name=_"+m_eDasName+" size=\"{STRING UI.textboxSize}\" style=\"width:{STRING UI.textboxPixel}\" DISABLED>");
		}
		else
		{
			writer.println(indent+"<INPUT type=text name=_"+m_eDasName+" size=\"{STRING UI.textboxSize}\" style=\"width:{STRING UI.textboxPixel}\" maxlength="+maxLen+" onChange='validateNumericString(this, \"{STRING UIHandler.OnlyNumbers} \")' "+m_eDasRightsStandard+" >");
		}
	}




	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	private static final String[] m_sharedCode = {"inc:dev/XmlScripts.inc", "inc:dev/ValidateIntegerScripts.inc"};

}
