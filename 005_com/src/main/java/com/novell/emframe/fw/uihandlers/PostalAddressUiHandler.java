/*
 * Generates JSP markup for a postal-address attribute as six labelled text inputs, one for each
 * address line. printModeSelectorCode reads the attribute's mode from the eDAS XML into a JSP
 * variable and passes it to a mode tag. printUiCode builds a table of inputs named from the
 * encoded attribute name plus ItemN, each prefilled by XPath from the matching item element. Both
 * methods take the encoded attribute name, XPath and rights from the inherited context.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class PostalAddressUiHandler extends UiHandler {
    public String getNotificationName() {
        return "uih_postalAddress";
    }
    
    public String getActionHandlerName() {
        return null;
    }
    
    public void printModeSelectorCode(PrintWriter pw, String indent) {
        // The c:set stores the mode attribute so that the next line can pass it on as ${mode}; the
        // select path is built from the encoded attribute name under edas.
        pw.println(indent + "<c:set var=\"mode\"><x:out select=\"$edasXml/edas/" + context.getEncodedAttributeName() + "/@mode\"/></c:set>");
        pw.println(indent + "<iman:mooMode name=\"_" + context.getEncodedAttributeName() + "_mode\" value=\"${mode}\" multi=\"false\" />");
    }

    public void printUiCode(PrintWriter pw, String indent) {
        // extra is a raw attribute string appended to every input tag: "readonly" when the context
        // forces read-only, otherwise whatever rights markup the context supplies.
        String extra = null;
        if (context.isForceReadOnly())
            extra = "readonly";
        else
            extra = context.geteDasRightsStandard();

        pw.println(indent + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");
        pw.println(indent + "   <TR>");
        pw.println(indent + "      <TD><iman:string key=\"PostalAddressUiHandlerN\"/>&nbsp;&nbsp;</TD>");
        pw.println(indent + "      <TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                   + "style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" 
                   + context.getEncodedAttributeName() + "Item0\" " + "value=\"" 
                   + "<x:out select=\"" + context.getxPathValue() + "/item[1]\"/>" 
                   + "\" " + extra + "></TD>");
        pw.println(indent + "   </TR>");
        // Rows 1 to 5 follow the first row. XPath positions are 1-based, so field ItemI reads
        // item[I+1]; for example Item3 reads item[4]. The result is six fields, Item0..Item5, over
        // item[1]..item[6].
        for (int i = 1; i < 6; i++) {
            pw.println(indent + "   <TR>");
            pw.println(indent + "      <TD><iman:string key=\"PostalAddressItem" + String.valueOf(i) + "\"/>&nbsp;&nbsp;</TD>");
            pw.println(indent + "      <TD><INPUT type=\"text\" size=\"<iman:string key=\"UI.textboxSize\"/>\" "
                       + "style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" name=\"_" + context.getEncodedAttributeName()
                       + "Item" + String.valueOf(i) + "\" value=\""  
                       + "<x:out select=\"" + context.getxPathValue() + "/item[" + String.valueOf(i+1) + "]\"/>" 
                       + "\" " + extra + "></TD>");
            pw.println(indent + "   </TR>");
        }
        pw.println(indent + "</TABLE>");
    }
}
