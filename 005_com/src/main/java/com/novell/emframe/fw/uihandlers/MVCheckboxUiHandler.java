/*
 * Renders a multi-valued attribute as one checkbox per value from MVParamUiHandler's lists, and a
 * box starts checked when the attribute's current XML holds its value. A per-attribute checkAll
 * script function is written first, and when there are more than three values a toggle-all box
 * that calls it is added. printInitCode emits one mvcheckbox_onclick call per box so that client
 * state matches the initial checks. The notification name depends on the overWriteValues
 * parameter.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.XmlUtils;

import java.io.PrintWriter;

public class MVCheckboxUiHandler extends MVParamUiHandler 
{

    /**
     * Parameter name read by getNotificationName.
     */
    public static final String OVERWRITE_VALUES = "overWriteValues";

    public String  getNotificationName()
    {
        String  overWrite = getParameterValue(OVERWRITE_VALUES);
        // Only a case-insensitive "true" selects uih_mvCheckbox; a missing parameter or any other
        // value gives uih_mvCheckbox2.
        if(overWrite!= null && overWrite.equalsIgnoreCase("true"))
        {
            return "uih_mvCheckbox";
        }
        else
        {
            return "uih_mvCheckbox2";
        }
    } /* getNotificationName() */


    /**
     * @return UiActionHandler    The name of the UIActionHandler associated
     *                            with this UIValidator. Return NULL for none.
     */
    public String getActionHandlerName()
    {
        return "uiah_mvcheckbox";
    }

    /**
     * @param pw      An open PrintWriter to which JSP code can be written.
     *                DO NOT close the writer in here, the framework will do so.
     * @param indent  The number of spaces to indent the JSP code.  This only
     *                improves aesthetics, so don't sweat if you mess it up.
     */
    public void printUiCode(PrintWriter pw, String indent)
    {
        pw.println("<SCRIPT language=\"javascript\">");

        pw.println("function checkAll"+context.getEncodedAttributeName()+"(myFormName)");
        pw.println("{");
        // The loop bound is written into the script as a literal taken from the server-side list,
        // so 5 values give "i<5" and the script walks boxes _<name>0 to _<name>4, the same boxes
        // the loop below writes.
        pw.println("  for(var i=0;i<"+m_availableValues.length+"; i++)");
        pw.println("  {");
        pw.println("     if(myFormName._"+context.getEncodedAttributeName()+"checkAll.checked)");
        pw.println("     {");
        // Box names are built at run time as "_" plus the encoded name plus the index, matching
        // printUiCode's loop; mvcheckbox_onclick is called only for boxes being checked, not for
        // boxes being cleared.
        pw.println("       eval(\"myFormName._"+context.getEncodedAttributeName()+"\" + i + \".checked='checked'\");");
       pw.println("     eval(\"mvcheckbox_onclick('"+context.getEncodedAttributeName()+"', i )\");");
        pw.println("     }");
        pw.println("     else");
        pw.println("     {");
        pw.println("       eval(\"myFormName._"+context.getEncodedAttributeName()+"\" + i + \".checked=null\");");
        pw.println("     }");
        pw.println("  }");
        pw.println("}");
        pw.println("</SCRIPT>");
 
        // With three or fewer values no toggle-all box is written, though the checkAll function is
        // still emitted above.
        if(m_availableValues.length > 3)
        {
            pw.println("<INPUT type=\"checkbox\" name=\"_" + context.getEncodedAttributeName()+"checkAll\"" + " onClick=\"checkAll"+context.getEncodedAttributeName()+"(this.form)\" value=\"checkAll\"><iman:string key=\"MVCheckboxToggleAll\"/><br>");
        }
        for(int i=0; i<m_availableValues.length; i++)
        {
            // testValue is reset before each box so that the x:if XPath compares the attribute's
            // value nodes against this option alone; the box is marked checked when any node's
            // text equals the encoded value.
            pw.println(indent+"<c:set var=\"testValue\" value=\""+XmlUtils.xmlEncode(m_availableValues[i])+"\"/>");
            // The value attribute carries the XML-encoded value, while the visible label is the
            // display text from m_availableValuesText at the same index.
            pw.println(indent+"   <INPUT type=\"checkbox\" name=\"_" + context.getEncodedAttributeName()+i+"\" onClick=\"mvcheckbox_onclick('"+ context.getEncodedAttributeName()+"', "+i+");\" " + "value=\"" + XmlUtils.xmlEncode(m_availableValues[i]) + "\" <x:if select=\""+context.getxPathValue()+"[text()=$testValue]\"> checked " + "</x:if>" + ">"+m_availableValuesText[i]+ "<br>");
        }
    }

    public void printInitCode(PrintWriter pw, String indent)
    {
        // Emits one call per index, 0 to length-1, in the same order the boxes were written.
        for(int i=0; i<m_availableValues.length; i++)
        {
            pw.println(indent+"mvcheckbox_onclick(\""+ context.getEncodedAttributeName()+"\", "+i+");");
        }
    }
}
