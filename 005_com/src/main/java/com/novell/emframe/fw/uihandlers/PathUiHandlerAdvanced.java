/*
 * Generates the JSP markup for a single path attribute with three visible parts: volume, path and
 * namespace type. printUiCode picks a drop-down of volumes when the "values" parameter lists any,
 * otherwise a free text volume with a browse control filtered by "OSTypes"; both layouts then add
 * path and type text fields. Field names are "_" plus the encoded attribute name plus "Volume",
 * "Path" or "namespaceType", and values are read with x:out from the context's XPath, so submitted
 * fields map back onto the attribute's XML.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * This class is used to print a Path UI Handler with a namespace type field to the page
 */

public class PathUiHandlerAdvanced extends UiHandler {

    ///////////////////////////////////////////////////////////////////////////
    // Public Get Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    public String getNotificationName() { return "uih_pathAdvanced"; }

    public String getActionHandlerName ()
    {
        return null;
    }

    /**
     * Get any shared header code
     */
    private static final String[] m_dnSharedCode = {"iman:osScripts"};
    /**
     * Returns the same static one-entry array on every call, listing the same shared header code
     * as the basic path handler.
     */
    public String[] getSharedHeaderCode() {
        return m_dnSharedCode;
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
        String extra = null;

        // extra goes verbatim into the volume, path and type INPUT tags: "DISABLED" when read-only
        // is forced, otherwise the rights string from the context.
        if (context.isForceReadOnly())  extra = "DISABLED";
        else extra = context.geteDasRightsStandard();

        // get a list of predefined paths (if any)
        String[] values = getParameterValues("values");
        String[] typeFilters = getParameterValues("OSTypes");

        // Unlike the basic path handler there is no multi-valued branch here; only the presence of
        // "values" decides the layout, and a null or empty array means the free text layout.
        if (values != null && values.length > 0)
        {
            printMVControl(pw, spaces, values, extra);
        }
        else
        {
            printSimpleControl(pw, spaces, extra, typeFilters);
        }
    }

    private void printSimpleControl(PrintWriter pw, String spaces, String extra, String[] typeFilters)
    {
        StringBuffer filter = new StringBuffer();
        // Comma-joins the filters without a trailing comma, e.g. {"A","B"} gives "A,B"; null or
        // empty input falls back to the single filter "Volume".
        if (typeFilters != null && typeFilters.length > 0)
        {
            for (int i = 0; i<typeFilters.length; i++)
            {
                filter.append(typeFilters[i]);
                if ( (i+1) < typeFilters.length)
                {
                    filter.append(",");
                }
            }
        }
        else
        {
            filter.append("Volume");
        }

       pw.println(spaces + "<iman:validationScripts/>");
       pw.println(spaces + "<SCRIPT language-\"JavaScript\" src=\"/nps/portal/modules/fw/javascripts/EnableDirectory.js\"></SCRIPT>");
       pw.println(spaces + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
       // The create home directory checkbox appears only when the command is create, and its click
       // handler comes from the EnableDirectory script included just above.
       pw.println(spaces + "<c:if test='${eDirCommandString == \"create\"}' >");
       pw.println(spaces + "<TR>");
       pw.println(spaces + "    <TD class=\"mediumtext\" colspan=\"3\">");
       pw.println(spaces + "        <input type=\"checkbox\" name=\"enablecreatedir\" value=\"checkbox\" onClick='enableDirectory(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;<iman:string key=\"Studio.CreateHomeDirectory\" />");
       pw.println(spaces + "    </TD>");
       pw.println(spaces + "</TR>");
       pw.println(spaces + "</c:if>");

       pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerVolume\"/>: </TD>");
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Volume\" value=\"<x:out select=\"" + context.getxPathValue() + "/volume\"/>\" " + extra + ">");
        // The browse control is shown only when the rights expression evaluates true at render
        // time, and it is tied to the Volume input named in its control attribute.
        pw.println(spaces + "\t\t<c:if test=\"${" + context.geteDasRights() + "}\">");

        pw.println(spaces + "\t\t   <iman:os typeFilter=\"" + filter.toString() + "\" control=\"_" + context.getEncodedAttributeName() + "Volume\" />");
        pw.println(spaces + "\t\t</c:if>");

        pw.println(spaces + "\t\t</TD>");
        pw.println(spaces + "\t</TR>");

       pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerPath\"/>: </TD>");
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Path\" value=\"<x:out select=\"" + context.getxPathValue() + "/path\"/>\" " + extra + "></TD>");
        pw.println(spaces + "\t</TR>");

        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"ModifyRoleAssociations.Type\"/>: </TD>");
        // The type is a visible, editable field here rather than a hidden one, named namespaceType
        // with a matching id; its value is the stored /type element.
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "namespaceType\" id=\"_" + context.getEncodedAttributeName() + "namespaceType\" value=\"<x:out select=\"" + context.getxPathValue() + "/type\"/>\" " + extra + "> </TD>");
        pw.println(spaces + "\t</TR>");
        pw.println(spaces + "</TABLE>");
    }

    private void printMVControl(java.io.PrintWriter pw, String spaces, String[] values, String extra)
    {
        // Both layouts emit the validation scripts ahead of their table, here before the volume
        // drop-down.
        pw.println(spaces + "<iman:validationScripts/>");
        pw.println(spaces + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerVolume\"/>: </TD>");

        pw.println(spaces + "\t\t<TD>");
        // Clears the per-attribute last selection before the SELECT renders; the onChange handler
        // receives the encoded attribute name so it can locate this variable.
        pw.println(spaces + "      <SCRIPT>window.lastSelectedItem_" + context.getEncodedAttributeName() + " = null; </SCRIPT>");
        pw.println(spaces + "      <SELECT name=\"_" + context.getEncodedAttributeName() + "Volume\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" onChange=\"onMVSelectChange('" + context.getEncodedAttributeName() +"', this)\">");

        String noDefault = getParameterValue("noDefault");
        // Only the exact text "true" adds a leading empty option, which lets the form submit no
        // volume.
        if ((noDefault != null) && (noDefault.equals("true")))
        {
                pw.println(spaces + "   <OPTION value=\"\">" + "<iman:string key=\"Studio.selectAnItem\"/>");
        }

        for (int i = 0; i<values.length; i++)
        {
            // An option is marked selected when a stored volume node has exactly this text; with
            // no match none is marked and the browser shows the first option.
            String checked = "         <x:if select=\"count(" + context.getxPathValue() + "/volume[text()='" + values[i] + "'])\">selected</x:if>";
            pw.println(spaces + "      <OPTION value=\"" + values[i] + "\" " + checked + ">" + values[i]);
        }
        pw.println(spaces + "      </SELECT>");

        pw.println(spaces + "\t\t</TD>");
        pw.println(spaces + "\t</TR>");

        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerPath\"/>: </TD>");
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Path\" value=\"<x:out select=\"" + context.getxPathValue() + "/path\"/>\" " + extra + "></TD>");
        pw.println(spaces + "\t</TR>");
        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerNamespaceType\"/>: </TD>");
        // The type row here uses its own label key and carries no id attribute, unlike the type
        // field of the simple layout.
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "namespaceType\" value=\"<x:out select=\"" + context.getxPathValue() + "/type\"/>\" " + extra + "></TD>");
        pw.println(spaces + "\t</TR>");

        pw.println(spaces + "</TABLE>");
    }
}
