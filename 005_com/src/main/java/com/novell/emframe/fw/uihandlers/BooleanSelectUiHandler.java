package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * Renders a boolean attribute as a one-line true/false select.
 */
public class BooleanSelectUiHandler extends UiHandler
{
    //-------------------------------------------------------------------------
    public String getNotificationName()
    {
        return "uih_boolSelect";
    }

    //-------------------------------------------------------------------------
    public String getActionHandlerName()
    {
        // Selects are special (see printUiCode)
        return null;
    }

    //-------------------------------------------------------------------------
    public void printUiCode(PrintWriter out, String indent)
    {
        // The default that is selected is NOT the value of the instance attribute.
        String defaultToFalse = getParameterValue("defaultToFalse");

        // This flag is written without indent and is read later by the false option's otherwise
        // branch.
        if (defaultToFalse != null && defaultToFalse.equalsIgnoreCase("true"))
            out.println("<c:set var=\"defaultFalse\" value=\"true\"/>");

        if (context.isForceReadOnly())
        {
            out.println(indent +
                "<SELECT name=\"_" + context.getEncodedAttributeName() + "\" size=\"1\" DISABLED>");
        }
        else
            out.println(indent +
                "<SELECT name=\"_" + context.getEncodedAttributeName() + "\" size=\"1\" " +
                context.geteDasRightsStandard() + " >");

        // Encode the <x:out> tag and evaluate its return value into a variable "boolValue".
        // We can't reapply the <x:out> functionality, because we want it to output to the variable
        // instead of the page.
        out.println("<c:set var=\"boolValue\"" + "><x:out select=\"" + context.getxPathValue() + "\" /></c:set>");

        // Standardize the boolean value of the instance attribute so that it looks exactly like "false" or "true"
        out.println("<c:if test=\"${boolValue=='false'}\">");
                // boolSet is only set when the value is exactly 'false' or 'true', and stays unset
                // for anything else.
                out.println("   <c:set var=\"boolSet\" value=\"false\"/>");
        out.println("</c:if>");
        out.println("<c:if test=\"${boolValue=='true'}\">");
        out.println("   <c:set var=\"boolSet\" value=\"true\"/>");
        out.println("</c:if>");

        // Select the appropriate option for this attribute value.
        out.println(indent +
            "   <OPTION value=\"true\" <x:if select=\"" + context.getxPathValue() + "='true'\"> selected</x:if>><iman:string key=\"General.true\"/></option>");
        // The false option's attributes are built over several lines and closed by the line that
        // prints the option text.
        out.print(indent + "<OPTION value=\"false\"");
        out.println(indent + "<c:choose>");
        out.println(indent + "  <c:when test='${boolValue==\"false\"}'>");
        out.println(indent + "\t\tSELECTED ");
        out.println(indent + "  </c:when>");
        // Without defaultToFalse, an unset or unusual value leaves no option marked, so the
        // browser falls back to the first option, true.
        if (defaultToFalse != null && defaultToFalse.equalsIgnoreCase("true"))
        {
            out.println(indent + "  <c:otherwise>");
            out.println(indent + "     <c:if test='${defaultFalse==\"true\"}'>");
            // Applies the default only when the stored value is neither 'true' nor 'false'; for
            // example, an empty value selects false.
            out.println(indent + "       <c:if test='${boolValue!=\"true\"}'>");
            out.println(indent + "         <c:if test='${boolValue!=\"false\"}'>");
            out.println(indent + "           SELECTED </c:if></c:if>");
            out.println(indent + "      </c:if>");
            out.println(indent + "  </c:otherwise>");
        }
        out.println(indent + "</c:choose>");
        // Closes the OPTION tag that was opened above and left without a closing bracket.
        out.println("><iman:string key=\"General.false\"/></option>");
        out.println(indent + "</SELECT>");
    }
}
