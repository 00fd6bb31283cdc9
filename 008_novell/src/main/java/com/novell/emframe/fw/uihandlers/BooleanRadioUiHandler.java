/*
 * Renders a boolean attribute as two radio buttons, labeled by the General.true and General.false
 * messages, that share one name so only one can be chosen. Each button gets "checked" from an
 * XPath test made when the JSP runs; a value that is neither 'true' nor 'false' leaves both clear.
 * Read-only mode disables both buttons instead of adding the rights attribute.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class BooleanRadioUiHandler extends UiHandler {

    public String getNotificationName() {
        return "uih_radioButton";
    }

    public void printUiCode(PrintWriter pw, String indent) {
	String trueChecked = "<x:if select=\"" + m_xPathValue + "=\'true\'\">" + " checked" + "</x:if>";
	String falseChecked = "<x:if select=\"" + m_xPathValue + "=\'false\'\">" + " checked" + "</x:if>";
	if( m_forceReadOnly ) {
	    pw.println(indent + "<INPUT name=\"_" + m_encodedAttributeName + "\"" + " type=\"radio\" DISABLED " +
		       trueChecked + "><fmt:message key=\"General.true\"/>&nbsp;&nbsp;&nbsp;");
	    pw.println(indent + "<INPUT name=\"_" + m_encodedAttributeName + "\" type=\"radio\" DISABLED " +
		       falseChecked + "><fmt:message key=\"General.false\"/>");
	} else {
	    pw.println(indent + "<INPUT name=\"_" + m_encodedAttributeName + "\" type=\"radio\" " + 
		       m_eDasRightsStandard + trueChecked + "><fmt:message key=\"General.true\"/>&nbsp;&nbsp;&nbsp;");
	    pw.println(indent + "<INPUT name=\"_" + m_encodedAttributeName + "\" type=\"radio\" " + 
		       m_eDasRightsStandard + falseChecked + "><fmt:message key=\"General.false\"/>");
	}
	
    }
}
