package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 *   Prints a telephone number field that is checked against the parameter "format",
 *   where each '#' in the format stands for one digit.
 */

public class PhoneUiHandler extends UiHandler {

    ///////////////////////////////////////////////////////////////////////////
    // Public Get Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    public String getNotificationName() { return "uih_phone"; }

    public String getActionHandlerName ()
    {
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected Get Paint Functions
    //
    // These are all functions which print a subpart of the attribute.
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * This method prints UI code.
     *
     * @param pw  PrintWriter
     * @param spaces  String
     */
    public void printUiCode(java.io.PrintWriter pw, String spaces) {
        String format;

        // Forced read-only prints a disabled field with no format script, so no format check runs.
        if (context.isForceReadOnly())
        {
            pw.println(spaces + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" value=\"" + context.getFirstValue() + "\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" DISABLED>");
        }
        else
        {
            // The "format" parameter is required here. If it is missing, format.toCharArray()
            // below throws a NullPointerException.
            format = getParameterValue("format");

            pw.println(spaces + "<INPUT type=\"text\" name=\"_" + context.getEncodedAttributeName() + "\" value=\"" + context.getFirstValue() + "\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" " + context.geteDasRightsStandard() + " onBlur=\"checkPhoneNumber(this, '" + context.getEncodedAttributeName() +"')\">");

            // The format and its digit count are published as window globals keyed by attribute
            // name, for checkPhoneNumber to read on blur.
            pw.println(spaces + "<SCRIPT>window.phone_" + context.getEncodedAttributeName() + "Format = \"" + format + "\"</SCRIPT>");

            // count the digit placeholders in the format
            int count = 0;
            char[] chars = format.toCharArray();
            for (int i = 0; i<chars.length; i++)
            {
                if (chars[i] == '#')
                {
                    count++;
                }
            }
            pw.println(spaces + "<SCRIPT>window.phone_" + context.getEncodedAttributeName() + "Digits = \"" + count + "\"</SCRIPT>");
        }
    }

    /**
     * This method prints focus code.
     *
     * @param pw PrintWriter
     * @param spaces  String
     */
    public void printFocus(java.io.PrintWriter pw, String spaces) {
        // Focus code is printed only for an editable field, because a disabled input cannot take
        // focus.
        if (!context.isForceReadOnly())
        {
            pw.println(spaces + "form._" + context.getEncodedAttributeName() + ".focus();");
        }
    }
}
