/*
 * Renders a boolean attribute as a one-line drop-down with true and false options, marking as
 * selected the one that matches the XPath value when the JSP runs. If neither matches, no option
 * is marked and the browser shows the first one, true. Read-only mode disables the whole SELECT.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class BooleanSelectUiHandler extends UiHandler {

    public String getNotificationName() {
        return "uih_boolSelect";
    }

    public void printUiCode(PrintWriter pw, String indent) {
	
	if( m_forceReadOnly ) {
	    pw.println(indent + "<SELECT name=\"_" + m_encodedAttributeName + "\" size=\"1\" DISABLED>");
	} else {
	    pw.println(indent + "<SELECT name=\"_" + m_encodedAttributeName + "\" size=\"1\" " + 
		       m_eDasRightsStandard + " >");
	}
	// The leading space in " selected" separates it from the value attribute once the x:if
	// expands.
	pw.println(indent + "   <OPTION value=\"true\" <x:if select=\"" + m_xPathValue + "=\'true\'\">" + " selected" +
		   "</x:if>><fmt:message key=\"General.true\"/></option>");
	pw.println(indent + "   <OPTION value=\"false\" <x:if select=\"" + m_xPathValue + "=\'false\'\">" + " selected" +
		   "</x:if>><fmt:message key=\"General.false\"/></option>");
	pw.println(indent + "</SELECT>");
    }

}
