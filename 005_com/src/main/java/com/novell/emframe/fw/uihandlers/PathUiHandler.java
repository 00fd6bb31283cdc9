/*
 * Generates the JSP markup for a path attribute made of a volume and a path, choosing among three
 * layouts. Multi-valued attributes are handed to an included editor page through a request-scoped
 * node set. Single-valued ones get either a drop-down of volumes from the "values" parameter or a
 * free text volume field with a browse control filtered by the "OSTypes" parameter. Each generated
 * field name is "_" plus the encoded attribute name plus a suffix, and current values are read
 * with x:out from the context's XPath, so the form stays tied to the attribute's XML.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

/**
 * This class is used to print a Path UI Handler to the page
 */

public class PathUiHandler extends UiHandler {
    ///////////////////////////////////////////////////////////////////////////
    // Public Get Methods
    //
    ///////////////////////////////////////////////////////////////////////////

    public String getNotificationName() {
        // The notification name follows the same single/multi-valued split that printUiCode uses:
        // "uih_multivaluedpath" for a multi-valued attribute, "uih_path" otherwise.
        if (!context.isSingleValued())
            return "uih_multivaluedpath";

        return "uih_path";
    }

    public String getActionHandlerName ()
    {
        return null;
    }

    /**
     * Get any shared header code
     */
    private static final String[] m_dnSharedCode = {"iman:osScripts"};
    /**
     * Returns the same static one-entry array on every call.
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

        // The multi-valued check comes first and returns at once, so that layout never computes
        // extra and never reads the "values" or "OSTypes" parameters.
        if (!context.isSingleValued())
        {
            printMultiValuedControl(pw, spaces);
            return;
        }

        // extra is appended as raw text inside the INPUT tags: "DISABLED" when read-only is
        // forced, otherwise whatever rights string the context returns.
        if (context.isForceReadOnly())  extra = "DISABLED";
        else extra = context.geteDasRightsStandard();

        // get a list of predefined paths (if any)
        String[] values = getParameterValues("values");
        String[] typeFilters = getParameterValues("OSTypes");

        // A null or empty "values" array falls through to the free text layout; any listed value
        // switches the volume field to a drop-down.
        if (values != null && values.length > 0)
        {
            printMVControl(pw, spaces, values, extra);
        }
        else
        {
            printSimpleControl(pw, spaces, extra, typeFilters);
        }
    }

    private void printMultiValuedControl(java.io.PrintWriter pw, String spaces)
    {
        // The node set variable is set in request scope before the include, because the included
        // page runs in the same request and gets the attribute's values only through this
        // variable.
        pw.println(spaces + "<x:set var=\"MultiValuedPathEditor_xmlNodeSet\" select=\"" + context.getxPathSet() + "\" scope=\"request\"/>");
        pw.println(spaces + "<iman:include page=\"fw/MultivaluedPathEditor.jsp\"/>");
    }

    private void printSimpleControl(PrintWriter pw, String spaces, String extra, String[] typeFilters)
    {
        StringBuffer filter = new StringBuffer();
        // Joins the filters with commas and no trailing separator: {"A","B","C"} gives "A,B,C" and
        // a lone "A" gives "A"; with no filters at all, "Volume" is used.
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
       // The create home directory checkbox is emitted only when the page runs a create command;
       // its click calls enableDirectory from the script loaded just above.
       pw.println(spaces + "<c:if test='${eDirCommandString == \"create\"}' >");
       pw.println(spaces + "<TR>");
       pw.println(spaces + "    <TD class=\"mediumtext\" colspan=\"3\">");
       pw.println(spaces + "        <input type=\"checkbox\" name=\"enablecreatedir\" value=\"checkbox\" onClick='enableDirectory(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;<iman:string key=\"Studio.CreateHomeDirectory\" />");
       pw.println(spaces + "    </TD>");
       pw.println(spaces + "</TR>");
       pw.println(spaces + "</c:if>");

       pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerVolume\"/>: </TD>");
        // The hidden Type field carries the stored /type value back on submit, since this layout
        // shows no visible field for it.
        pw.println(spaces + "       <INPUT type=\"hidden\" name=\"_" + context.getEncodedAttributeName() + "Type\" value=\"<x:out select=\"" + context.getxPathValue() + "/type\"/>\" >");
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Volume\" value=\"<x:out select=\"" + context.getxPathValue() + "/volume\"/>\" " + extra + ">");
        // The browse control is wrapped in a render-time test of the rights expression, so users
        // without rights see only the text field; the control is bound to the Volume input by its
        // generated name.
        pw.println(spaces + "\t\t<c:if test=\"${" + context.geteDasRights() + "}\">");

        pw.println(spaces + "\t\t   <iman:os typeFilter=\"" + filter.toString() + "\" control=\"_" + context.getEncodedAttributeName() + "Volume\" />");
        pw.println(spaces + "\t\t</c:if>");

        pw.println(spaces + "\t\t</TD>");
        pw.println(spaces + "\t</TR>");

       pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerPath\"/>: </TD>");
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Path\" value=\"<x:out select=\"" + context.getxPathValue() + "/path\"/>\" " + extra + "></TD>");
        pw.println(spaces + "\t</TR>");
        pw.println(spaces + "</TABLE>");
    }

    private void printMVControl(java.io.PrintWriter pw, String spaces, String[] values, String extra)
    {
        pw.println(spaces + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerVolume\"/>: </TD>");

        pw.println(spaces + "\t\t<TD>");
        pw.println(spaces + "       <INPUT type=\"hidden\" name=\"_" + context.getEncodedAttributeName() + "Type\" value=\"<x:out select=\"" + context.getxPathValue() + "/type\"/>\" >");

        // Resets the per-attribute last selection before the SELECT renders; onMVSelectChange
        // receives the encoded attribute name so it can find this variable and the matching
        // fields.
        pw.println(spaces + "      <SCRIPT>window.lastSelectedItem_" + context.getEncodedAttributeName() + " = null; </SCRIPT>");
        pw.println(spaces + "      <SELECT name=\"_" + context.getEncodedAttributeName() + "Volume\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" onChange=\"onMVSelectChange('" + context.getEncodedAttributeName() +"', this)\">");

        String noDefault = getParameterValue("noDefault");
        // Only the exact value "true" adds a leading empty option that lets the user submit no
        // volume; any other value, or none, starts the list at the first predefined value.
        if ((noDefault != null) && (noDefault.equals("true")))
        {
                // empty option that submits the empty string
                pw.println(spaces + "   <OPTION value=\"\">" + "<iman:string key=\"Studio.selectAnItem\"/>");
        }

        for (int i = 0; i<values.length; i++)
        {
            // An option is marked selected at render time when the stored data has a volume node
            // whose text equals that value; a count of zero leaves it unmarked, so with no match
            // the browser shows the first option.
            String checked = "         <x:if select=\"count(" + context.getxPathValue() + "/volume[text()='" + values[i] + "'])\">selected</x:if>";
            pw.println(spaces + "      <OPTION value=\"" + values[i] + "\" " + checked + ">" + values[i]);
        }
        pw.println(spaces + "      </SELECT>");

        pw.println(spaces + "\t\t</TD>");
        pw.println(spaces + "\t</TR>");
        pw.println(spaces + "\t<TR>");
        pw.println(spaces + "\t\t<TD><iman:string key=\"PathUiHandlerPath\"/>: </TD>");
        // The path stays a free text field in this layout and takes the same extra attributes as
        // in the simple layout.
        pw.println(spaces + "\t\t<TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName() + "Path\" value=\"<x:out select=\"" + context.getxPathValue() + "/path\"/>\" " + extra + "></TD>");
        pw.println(spaces + "\t</TR>");
        pw.println(spaces + "</TABLE>");
    }
}
