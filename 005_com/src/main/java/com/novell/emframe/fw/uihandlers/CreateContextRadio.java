/*
 * Draws the create-context choice as radio buttons, one per available value inherited from
 * MVParamUiHandler. The emitted JSP takes the request's single target, or the first available
 * value when that is null or empty, and stores it as createContext so JSTL can mark the matching
 * radio as checked.
 */
package com.novell.emframe.fw.uihandlers;

import java.io.PrintWriter;

public class CreateContextRadio extends CreateContextUiHandler{

	public CreateContextRadio() {
		super("fw.CreateContextRadio");
	}

	public void printControl(PrintWriter pw, String indent, boolean labelAboveControl){
		pw.println(indent + "<TR>");
		pw.println(indent + "   <TD><iman:string key=\"Creator.Context\"/><font color=\"red\">*</font></TD>");

		// Label-above layout closes the label row and opens a new one, so the buttons sit below
		// the label instead of beside it.
		if(labelAboveControl){
                        pw.println(indent + "</TR>");
			pw.println(indent + "<TR>");
		}

		pw.println(indent + "   <TD>");
		// Indexes m_availableValues[0], so at least one available value is needed; an empty array
		// throws here.
		pw.println(indent + "<% String container = eMFrameUtils.getSingleTarget(request); if(container==null || container.length()==0) container=\"" + m_availableValues[0] + "\"; request.setAttribute(\"createContext\", container); %>");
		for(int i=0; i<m_availableValues.length; i++){
                    String checked = "<c:if test=\"${createContext=='" + m_availableValues[i] + "'}\">checked</c:if>";
                    
                    pw.println(indent + "<INPUT type=\"radio\" name=\"eDir$target$createContext\" value=\""+ m_availableValues[i] + "\" " + checked +">&nbsp;" + m_availableValues[i] +"<BR>");
		}
		pw.println(indent + "   </TD>");
		pw.println(indent + "</TR>");
	}
}
