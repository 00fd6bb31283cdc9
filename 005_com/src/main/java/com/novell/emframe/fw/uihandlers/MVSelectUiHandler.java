/*
 * Renders a dropdown with one option per available value and preselects the option whose value
 * matches the attribute's current XML text. A per-attribute window.lastSelectedItem_ variable is
 * declared in a script before the SELECT, and every change calls onMVSelectChange. printInitCode
 * makes the same call once on the element looked up by id, so client state starts in step with the
 * preselected option. The width and a leading placeholder option come from optional parameters.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class MVSelectUiHandler extends MVParamUiHandler 
{

    /*
     * UiHandler implementation
     */

    /**
     * @return  The notification name for this validator.
     */
    public String getNotificationName()
    {
        return "uih_mvSelect";
    } /* getNotificationName() */
    
    /**
     * @return UiActionHandler    The name of the UIActionHandler associated
     *                            with this UIValidator. Return NULL for none.
     */
    public String getActionHandlerName()
    {
        return "uiah_mvSelect";
    }

    /**
     * @param pw  An open PrintWriter to which JSP code can be written.
     * @param indent  The number of spaces to indent the JSP code.  This only
     *                improves aesthetics, so don't sweat if you mess it up.
     */
    public void printUiCode(PrintWriter pw, String indent)
    {
        String          inputFieldSize = getParameterValue("fieldSize");
        String          controlPixelWidth = "";
        // When present, the fieldSize parameter is used verbatim as the CSS width; otherwise the
        // localized UI.textboxPixel string tag is inserted and resolved when the JSP renders.
        if ( inputFieldSize != null )
        {
            controlPixelWidth = inputFieldSize;
        }
        else
        {
            controlPixelWidth = "<iman:string key=\"UI.textboxPixel\"/>";
        }
     
        // define the last selected item variable for this select before it is used
        pw.println(indent + "<SCRIPT>window.lastSelectedItem_"+context.getEncodedAttributeName()+" = null; </SCRIPT>");
        // name and id are both "_" plus the encoded attribute name, and printInitCode finds the
        // element by that id.
        pw.println(indent+"<SELECT name=\"_" + context.getEncodedAttributeName()+"\" id=\"_"+context.getEncodedAttributeName()+"\" style=\"width:" + controlPixelWidth + "\"" + " onChange=\"onMVSelectChange('"+ context.getEncodedAttributeName()+"', this)\">");

        String          noDefault = getParameterValue("noDefault");
        // Only the exact string "true" adds the empty-valued "select an item" option at the top;
        // no x:if test is attached to it.
        if ( noDefault != null && noDefault.equals("true") )
        {
            pw.println(indent+"   <OPTION value=\"\">" + "<iman:string key=\"Studio.selectAnItem\"/>"  );
        }

        for(int i=0; i<m_availableValues.length; i++)
        {
            // testValue is set per option for the XPath comparison in the next line.
            pw.println(indent+"<c:set var=\"testValue\" value=\""+m_availableValues[i]+"\"/>");
            pw.println(indent+"   <OPTION value=\""+m_availableValues[i]+"\" <x:if select=\""+context.getxPathValue()+"[text()=$testValue]\">selected</x:if>>"+m_availableValuesText[i]);
        } /* for() */
        pw.println(indent+"</SELECT>");
    } /* printUiCode */
    
    public void printInitCode(PrintWriter pw, String indent)
    {
        // Passes the element found by its "_"-prefixed id, the same form that onChange passes as
        // this.
        pw.println(indent+"onMVSelectChange(\"" + context.getEncodedAttributeName() +
            "\", document.getElementById(\"_"+context.getEncodedAttributeName()+"\"));");         
    }
} /* class MVSelectUiHandler */
