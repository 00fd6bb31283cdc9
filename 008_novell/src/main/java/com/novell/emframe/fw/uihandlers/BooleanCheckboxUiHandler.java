/*
 * Renders a boolean attribute as a checkbox in a table row of generated JSP, checked when the
 * attribute's XPath value is 'true'. Both layout methods emit the same row: one cell with the
 * inherited hidden input, then the checkbox, then the label, and a second cell with the mode
 * selector. They differ only in that the label-left variant makes the first cell span two columns.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class BooleanCheckboxUiHandler extends UiHandler {

    public String getNotificationName() {
        return "uih_checkbox";
    }


    public void printLabelLeftOfControl(PrintWriter pw, String indent) {
        pw.println( indent + "<TR>" );
        pw.println( indent + "   <TD align=left colspan=2>" );
        printHiddenInput(pw, indent + "      ");
        printUiCode(pw, indent + "      ");
        printLabel(pw, indent + "      ");
        pw.println( indent + "   </TD>" );
        pw.println( indent + "   <TD>" );
        printModeSelectorCode(pw, indent + "      ");
        pw.println( indent + "   </TD>" );
        pw.println( indent + "</TR>" );
    }

    public void printLabelAboveControl(PrintWriter pw, String indent) {
        pw.println( indent + "<TR>" );
        pw.println( indent + "   <TD align=left>" );
        printHiddenInput(pw, indent + "      ");
        printUiCode(pw, indent + "      ");
        printLabel(pw, indent + "      ");
        pw.println( indent + "   </TD>" );
        pw.println( indent + "   <TD>" );
        printModeSelectorCode(pw, indent + "      ");
        pw.println( indent + "   </TD>" );
        pw.println( indent + "</TR>" );
    }
    
    public void printLabel(PrintWriter pw, String indent) {

	// The label is a JSTL expression naming a page variable built from the encoded attribute name
	// plus "DisplayName".
	pw.println(indent + "<c:out value=\"${" + m_encodedAttributeName +
		   "DisplayName}\"/>");
    }

    public void printUiCode(PrintWriter pw, String indent) {
	// The x:if is evaluated when the JSP runs, so "checked" appears only for the exact string
	// 'true'; any other value leaves the box clear.
	String check = "<x:if select=\"" + m_xPathValue + "=\'true\'\">" + "checked" + "</x:if>";
	// The read-only checkbox is disabled and carries no rights attribute; the editable one appends
	// m_eDasRightsStandard. Both names begin with an underscore.
	if( m_forceReadOnly ) {
	    pw.println(indent + "<INPUT name=\"_" + m_eDasName + "\"" + " type=\"checkbox\" DISABLED " + check + ">");
	} else {
	    pw.println(indent + "<INPUT name=\"_" + m_encodedAttributeName +
		   "\" type=\"checkbox\" " + m_eDasRightsStandard +
		   " " + check + ">");
	}

    }
}
