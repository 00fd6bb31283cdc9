/*
 * Renders a boolean attribute as a pair of radio buttons, true then false, sharing one name so the
 * browser lets only one be selected. Each button's checked state is an XPath test evaluated when
 * the page renders.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class BooleanRadioUiHandler extends UiHandler
{
    //-------------------------------------------------------------------------
    public String getNotificationName()
    {
        return "uih_radioButton";
    }

    //-------------------------------------------------------------------------
    public String getActionHandlerName()
    {
        // Radios are special (see printUiCode)
        return null;
    }

    //-------------------------------------------------------------------------
    public void printUiCode(PrintWriter out, String indent)
    {
        // The two tests compare against the literal strings 'true' and 'false', so a value that is
        // neither, or empty, leaves both buttons unchecked.
        String trueChecked = "<x:if select=\"" + context.getxPathValue() + "='true'\"> checked</x:if>";
        String falseChecked = "<x:if select=\"" + context.getxPathValue() + "='false'\"> checked</x:if>";
        
        // Read-only mode disables both buttons; editable mode puts the geteDasRightsStandard()
        // attributes on each button instead.
        if (context.isForceReadOnly())
        {
            out.println(indent + "<INPUT name=\"_" + context.getEncodedAttributeName() + "\" type=\"radio\" " +
                "DISABLED " + trueChecked + "><iman:string key=\"General.true\"/>&nbsp;&nbsp;&nbsp;");
            out.println(indent + "<INPUT name=\"_" + context.getEncodedAttributeName() + "\" type=\"radio\" " +
                "DISABLED " + falseChecked + "><iman:string key=\"General.false\"/>");
        }
        else
        {
            out.println(indent + "<INPUT name=\"_" + context.getEncodedAttributeName() + "\" type=\"radio\" " +
                context.geteDasRightsStandard() + trueChecked + "><iman:string key=\"General.true\"/>&nbsp;&nbsp;&nbsp;");
            out.println(indent + "<INPUT name=\"_" + context.getEncodedAttributeName() + "\" type=\"radio\" " +
                context.geteDasRightsStandard() + falseChecked + "><iman:string key=\"General.false\"/>");
        }
    }
}
