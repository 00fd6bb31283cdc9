/*
 * Writes one radio button per available value. All buttons share the name "_" plus the encoded
 * attribute name, so only one can be chosen, and a button starts checked when the attribute's
 * current XML value equals its value. It reports uih_mvRadio and has no action handler.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.XmlUtils;

import java.io.PrintWriter;

public class MVRadioUiHandler extends MVParamUiHandler 
{
     public String getNotificationName()
     {
      return "uih_mvRadio";
     }


    /**
     * @return UiActionHandler    The name of the UIActionHandler associated
     *                            with this UIValidator. Return NULL for none.
     */

    public String getActionHandlerName()
    {
       return null;
    }

    /**
     * @param pw      An open PrintWriter to which JSP code can be written.
     *                DO NOT close the writer in here, the framework will do so.
     * @param indent  The number of spaces to indent the JSP code.  This only
     *                improves aesthetics, so don't sweat if you mess it up.
     */
    public void printUiCode(PrintWriter pw, String indent)
    {
        for(int i=0; i<m_availableValues.length; i++)
        {
            // testValue is reset for each option, so the following x:if compares against this
            // value only.
            pw.println(indent+"<c:set var=\"testValue\" value=\""+XmlUtils.xmlEncode(m_availableValues[i])+"\"/>");
            // The label printed after the button is the raw value, not the entry from
            // m_availableValuesText.
            pw.println(indent+"   <INPUT type=\"radio\" name=\"_" + context.getEncodedAttributeName()+"\"" +
                "  value=\""+XmlUtils.xmlEncode(m_availableValues[i])+"\" <x:if select=\""+context.getxPathValue()+"[text()=$testValue]\"> checked </x:if>>"+m_availableValues[i]+"<br>");
        } /* for() */
    } /* printUiCode */

} /* class MVRadioUiHandler */
