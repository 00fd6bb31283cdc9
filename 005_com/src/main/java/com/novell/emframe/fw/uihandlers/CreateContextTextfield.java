/*
 * Lets the user type the create context into a free-text field, prefilled from the request's
 * single target. An object-selector tag bound to the same field name offers a browse option with
 * history, filtered by CreatorSearchFilter.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class CreateContextTextfield extends CreateContextUiHandler{
	
	public CreateContextTextfield() {
		super("fw.CreateContextTextfield");
	}

	public void printControl(PrintWriter pw, String indent,
			boolean labelAboveControl) {
		pw.println(indent + "<TR>");
		pw.println(indent + "   <TD><iman:string key=\"Creator.Context\"/><font color=\"red\">*</font></TD>");

		// Label-above layout moves the field onto its own row under the label.
		if(labelAboveControl){
                    pw.println(indent + "</TR>");
                    pw.println(indent + "<TR>");
		}

		pw.println(indent + "   <TD>");
		// A missing target is shown as an empty field.
		pw.println(indent + "<% { Object createContextTarget = eMFrameUtils.getSingleTarget(request); request.setAttribute(\"createContext\", createContextTarget == null ? \"\" : String.valueOf(createContextTarget)); } %>");
		// c:out escapes the createContext value when it is written into the value attribute.
		pw.println(indent + "      <INPUT type=text name=\"eDir$target$createContext\" value=\"<c:out value='${createContext}'/>\"" +
						"size=\"<iman:string key=\"UI.textboxSize\"/>\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" " +
						"onkeypress=\"return checkDefaultKey(event)\">");

		// The control attribute must match the INPUT name above so the selector fills this field.
		pw.println(indent + "      <iman:os typeFilter=\"${CreatorSearchFilter}\" control=\"eDir$target$createContext\" history=\"true\"/>");
		pw.println(indent + "   </TD>");
		pw.println(indent + "</TR>");
	}

}
