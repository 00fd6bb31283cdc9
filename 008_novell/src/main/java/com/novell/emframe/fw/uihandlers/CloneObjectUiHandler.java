/*
 * Emits a fixed block for creating a user by copying an existing one. The block holds a horizontal
 * rule, a checkbox that calls the page's enableTemplate script, and a disabled text field for the
 * source object followed by an object-selector include. Both layouts produce identical output, the
 * notification name is null, and the mandatory check prints nothing. The attribute name is the
 * constant "Create Template".
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class CloneObjectUiHandler extends UiHandler {

    public String getNotificationName() {
	return null;
    }

    public void printLabelLeftOfControl(PrintWriter pw, String indent) {
	printControl(pw, indent);
    }

    public void printMandatoryCheckCode(PrintWriter pw, String indent) {
    }

    public void printLabelAboveControl(PrintWriter pw, String indent) {
	printControl(pw, indent);
    }

    private void printControl(PrintWriter pw, String indent) {
	pw.println( indent + "<TR>" );
	pw.println( indent + "   <TD colspan=\"2\"><hr noshade size=\"1\"></TD>" );
	pw.println( indent + "</TR>" );
	pw.println( indent + "<TR>" );
	pw.println( indent + "   <TD colspan=\"3\">" );
	pw.println( indent + "      <TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" );
	pw.println( indent + "      <TR>" );
	pw.println( indent + "         <TD class=\"mediumtext\">");
	pw.println( indent + "            <INPUT type=\"checkbox\" name=\"enablecopyfromuser\" value=\"checkbox\" onClick='enableTemplate(this)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;<%= c.string(\"CreateUser.CopyUser\") %>");
	pw.println( indent + "         </TD>" );
	pw.println( indent + "      </TR>"	);
	pw.println( indent + "      <TR>" );
	pw.println( indent + "         <TD>" );		
	// The field starts disabled. Its name is also passed as OS.Control just below, so the two
	// strings must change together.
	pw.println( indent + "            &nbsp;<INPUT type=\"text\" name=\"eDir$target$createSourceObjectForClone\" size=\"<%= c.string(\"UI.textboxSize\") %>\" maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\" disabled style=\"background-color:#EFEEE9\">" );
	// These settings are emitted ahead of the jsp:include so they are already set when OS_inc.jsp
	// runs; they pass the User and Template type filter and enable history.
	pw.println( indent + "            <% c.set(\"OS.TypeFilter\", \"User,Template\");" );
	pw.println( indent + "               c.set(\"OS.Control\", \"eDir$target$createSourceObjectForClone\");" );
	pw.println( indent + "               c.set(\"OS.IsOSAllowed\", \"CopyCheckedOS\");" );
	pw.println( indent + "               c.set(\"OS.History\", \"true\"); %>" );
	pw.println( indent + "            <jsp:include page='<%= c.getPath(\"dev/OS_inc.jsp\") %>' flush=\"true\" />" );
	pw.println( indent + "         </TD>" );
	pw.println( indent + "      </TR>" );
	pw.println( indent + "      </TABLE>" );
	pw.println( indent + "   </TD>" );
	pw.println( indent + "</TR>" );
    }

     public String getAttributeName() {
	return "Create Template";
    }
    
}
