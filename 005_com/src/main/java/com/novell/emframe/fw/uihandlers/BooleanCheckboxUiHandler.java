/*
 * Generates JSP and HTML for a boolean attribute shown as a single checkbox. Both layout methods
 * emit one table row: the first cell holds a hidden input, the checkbox from printUiCode and the
 * label from printLabel, and the second cell holds the mode selector. Whether the box is checked
 * is decided when the page renders, by an XPath test of the attribute value.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class BooleanCheckboxUiHandler extends UiHandler
{
    //-------------------------------------------------------------------------
    public String getNotificationName()
    {
        return "uih_checkbox";
    }

    //-------------------------------------------------------------------------
    public String getActionHandlerName()
    {
        // Checkbox is special (see printUiCode)
        return null;
    }

    //-------------------------------------------------------------------------
    public void printLabelLeftOfControl(PrintWriter out, String indent, TaskContext taskContext)
    {
        out.println(indent + "<TR>");
        // A hideLabel parameter of "true", in any case, drops the whole first cell, checkbox
        // included, leaving only the mode-selector cell; a missing parameter counts as not hidden.
        String hideLabel = getParameterValue("hideLabel");
        if (hideLabel == null || !hideLabel.equalsIgnoreCase("true"))
        {
            out.println(indent + "   <TD align=left colspan=2>");
            printHiddenInput(out, indent + "      ");
            printUiCode(out, indent  + "      ");
            printLabel(out, indent + "      ");
            out.println(indent + "   </TD>");
        }
        out.println(indent + "   <TD>");
        printModeSelectorCode(out, indent + "      ");
        out.println(indent + "   </TD>");
        out.println(indent + "</TR>");
    }

    //-------------------------------------------------------------------------
    public void printLabelAboveControl(PrintWriter out, String indent, TaskContext taskContext)
    {
        // Unlike the left-of-control layout, this one has no colspan on the first cell and ignores
        // hideLabel.
        out.println(indent + "<TR>");
        out.println(indent + "   <TD align=left>");
        printHiddenInput(out, indent + "      ");
        printUiCode(out, indent  + "      ");
        printLabel(out, indent + "      ");
        out.println(indent + "   </TD>");
        out.println(indent + "   <TD>");
        printModeSelectorCode(out, indent + "      ");
        out.println(indent + "   </TD>");
        out.println(indent + "</TR>");
    }

    //-------------------------------------------------------------------------
    public void printLabel(PrintWriter out, String indent)
    {
        // A customLabel parameter is printed as literal text followed by a non-breaking space;
        // otherwise the label comes from a page variable named by the encoded attribute name plus
        // DisplayName, so a name foo reads ${fooDisplayName}.
        String customLabel = getParameterValue("customLabel");
        if (customLabel != null)
        {
            out.println(indent + customLabel + "&nbsp;");
        }
        else
        {
            out.println(indent + "<c:out value=\"${" + context.getEncodedAttributeName() + "DisplayName}\"/>");
        }
    }

    //-------------------------------------------------------------------------
    public void printUiCode(PrintWriter out, String indent)
    {
        // The test compares against the exact string 'true', so values such as 'TRUE' or an empty
        // value leave the box unchecked.
        String check = "<x:if select=\"" + context.getxPathValue() + "='true'\">checked</x:if>";
        // Read-only mode renders a DISABLED box named from geteDasName() with no rights
        // attributes; editable mode names it from the encoded attribute name and inserts
        // geteDasRightsStandard().
        if (context.isForceReadOnly())
        {
            out.println(indent + "<INPUT name=\"_" + context.geteDasName() + "\" type=\"checkbox\" " +
                "DISABLED " + check + ">");
        }
        else
        {
            out.println(indent + "<INPUT name=\"_" + context.getEncodedAttributeName() + "\" type=\"checkbox\" " +
                context.geteDasRightsStandard() + " " + check + ">");
        }
    }
}
