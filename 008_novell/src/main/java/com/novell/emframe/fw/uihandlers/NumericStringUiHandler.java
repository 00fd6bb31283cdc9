/*
 * Generates a textbox for a numeric string, backed by a hidden field that holds the value as XML.
 * The init script extracts the value into the visible box with the _ prefix, and the exit script
 * rebuilds the XML from that box into the hidden field.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * Displays a textbox for a numeric string value.
 */
public class NumericStringUiHandler extends UiHandler {

	/**
	 * Default maxlength for the textbox when the attribute is unsized.
	 */
	private static final long MAX_DN_CHARS = 256;

	public void printInitCode(PrintWriter writer, String indent)
	{
		writer.println(indent+"// init for "+context.getAttributeName());

		// xStr feeds both the visible box and initMooMode.
		writer.println(indent+"var xStr=\"{VAR toScript(" + context.geteDasName() + ")}\";");  // xml

		writer.println(indent+"form._" + context.geteDasName() + ".value=getValueFromXml(xStr)");

		writer.println(indent+"initMooMode(\""+"_"+context.getEncodedAttributeName() +"_mode\", xStr);");  // tell the moo handler "init" information

		writer.println();
	}


	public void printExitCode(PrintWriter writer, String indent)
	{
		// The mode argument is added only when Task.moo is 'true' at render time. This line does
		// not use indent.
		writer.println("form." +context.geteDasName()+".value = toXmlString(form._" + context.geteDasName() + ".value {IF Task.moo=='true'}, form._"+context.getEncodedAttributeName()+"_mode.value{ENDIF});   // exit for " + context.getAttributeName() );
	}


	public void printUiCode(PrintWriter writer, String indent)
	{
		long maxLen = MAX_DN_CHARS ;
		// For example, an upper bound of 64 gives maxlength=64, and an unsized attribute gives
		// 256.
		if (context.isSized()) maxLen = context.getUpperBound();

    writer.println(indent+"<INPUT name='"+context.geteDasName()+"' type=hidden value=\"{VAR toHtml("+context.geteDasName()+")}\">"); // all scripts can get the value from here


		// The read-only box is DISABLED and has no maxlength or onChange validation.
		if (context.isForceReadOnly())
		{
			writer.println(indent+"<INPUT type=text name=_"+context.geteDasName()+" size=\"{STRING UI.textboxSize}\" style=\"width:{STRING UI.textboxPixel}\" DISABLED>");
		}
		else
		{
			writer.println(indent+"<INPUT type=text name=_"+context.geteDasName()+" size=\"{STRING UI.textboxSize}\" style=\"width:{STRING UI.textboxPixel}\" maxlength="+maxLen+" onChange='validateNumericString(this, \"{STRING UIHandler.OnlyNumbers} \")' "+context.geteDasRightsStandard()+" >");
		}
	}




	public String[] getSharedHeaderCode()
	{
		return m_sharedCode;
	}

	private static final String[] m_sharedCode = {"inc:dev/XmlScripts.inc", "inc:dev/ValidateIntegerScripts.inc"};

}
