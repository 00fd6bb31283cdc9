/*
 * Draws the create-context choice as a drop-down list with one OPTION per available value. An
 * optional blank prompt option can come first, and the option equal to the request's single target
 * is marked as selected.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class CreateContextSelect extends CreateContextUiHandler {

	public CreateContextSelect() {
		super("fw.CreateContextSelect");
	}

	public void printControl(PrintWriter pw, String indent, boolean labelAboveControl){
		pw.println(indent + "<TR>");
		pw.println(indent + "   <TD><iman:string key=\"Creator.Context\"/><font color=\"red\">*</font></TD>");

		if(labelAboveControl){
                        // Label-above layout ends the label row so the list starts on a row of its
                        // own.
                        pw.println(indent + "</TR>");
			pw.println(indent + "<TR>");
		}

		pw.println(indent + "   <TD>");
		// Sets the createContext request attribute; the OPTION below that matches the request's
		// target is marked selected.
		pw.println(indent + "<% String container = eMFrameUtils.getSingleTarget(request); if(container==null || container.length()==0) container=\"" + m_availableValues[0] + "\"; request.setAttribute(\"createContext\", container); %>");
		pw.println(indent + "<SELECT name=\"eDir$target$createContext\" style=\"width:<iman:string key=\"UI.textboxPixel\"/>\" >");
		// Only the exact string "true" adds the blank prompt option; a missing or different value
		// leaves it out.
		String noDefault = getParameterValue("noDefault");
		if(noDefault != null && noDefault.equals("true"))
			pw.println(indent + "   <OPTION value=\"\">" + "<iman:string key=\"Studio.selectAnItem\"/>");
		for(int i=0; i<m_availableValues.length; i++)
		{
			// Compares against getSingleTarget directly rather than createContext, so with no
			// target no option is marked and the browser shows the first OPTION, which is the
			// blank prompt when noDefault is on.
			pw.println(indent + "   <OPTION value=\""+ m_availableValues[i] + "\"<%= \"" + m_availableValues[i] + "\".equals(eMFrameUtils.getSingleTarget(request)) ? \" selected\" : \"\" %>>" + m_availableValues[i]);
		}
		pw.println(indent + "</SELECT>");
		pw.println(indent + "   </TD>");
		pw.println(indent + "</TR>");	
	}
}
