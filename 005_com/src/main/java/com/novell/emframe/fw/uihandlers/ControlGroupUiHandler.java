/*
 * Groups several child UI handlers so the page treats them as one control, passing each print and
 * query call on to every child in array order. When the label is drawn, it first writes a script
 * array under window.container_<safe group name> that lists the children's encoded attribute
 * names. It then writes the optional label row and nests the children inside tables, with a 15px
 * spacer cell for indenting. Shared header code from all children is merged without duplicates.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.fw.FwUtils;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * This is a special UI Handler that exists soley for the purpose of 
 * grouping other UI Handlers.
 */
public class ControlGroupUiHandler extends UiHandler
{
	/**
	 * Children in render order; never null once constructed, since the constructor rejects a null
	 * array.
	 */
	private UiHandler[] m_uiHandlers = null;
	/**
	 * Group name after FwUtils.getSafeName, used as the suffix of the window.container_ script
	 * variable.
	 */
	private String m_safeFieldName = null;

	public boolean isEDirAttribute() {
		return false;
	}

	public ControlGroupUiHandler(UiHandler[] uiHandlers, String label, String groupName){
		if(uiHandlers == null)
			throw new NullPointerException("uiHandlers param cannot be null");
		m_uiHandlers = uiHandlers;
		// Kept as the customLabel parameter and read back when the label is printed; a null label
		// means no label row is written.
		setParameterValue("customLabel", label);
		m_safeFieldName = FwUtils.getSafeName(groupName);
	}

	/**
	 * The group offers no label-left layout, so it always uses the label-above form.
	 */
	public void printLabelLeftOfControl(PrintWriter pw, String indent, TaskContext taskContext)
	{
		printLabelAboveControl(pw, indent, taskContext);
	}
	public void printLabelAboveControl(PrintWriter pw, String indent, TaskContext taskContext)
	{
		pw.print("<SCRIPT> window.container_" + m_safeFieldName + " = [ ");
		// Each name ends its own line and the comma goes before the next one, so children "a" and
		// "b" give window.container_g = [ "a" ,"b" ].
		for(int i=0; i<m_uiHandlers.length; i++)
		{
			pw.println("\"" + m_uiHandlers[i].getEncodedAttributeName()+ "\"");
			if(i+1 < m_uiHandlers.length)
				pw.print(",");
		}
		pw.println("] </SCRIPT>");
		String customLabel = getParameterValue("customLabel");
		if(null != customLabel){
			pw.println("<TR><TD colspan=\"2\">" + customLabel +"</TD></TR>");
		}

		pw.println("<TR><TD><TABLE><TR><TD width=\"15px\"></TD><TD><TABLE>");
		for(int i=0; i<m_uiHandlers.length; i++)
		{
			// Children always get the label-above layout, three spaces deeper, whatever layout the
			// group itself was asked for.
			m_uiHandlers[i].printLabelAboveControl(pw, indent + "   ", taskContext);
		}
		pw.println("</TABLE></TD></TR></TABLE></TD></TR>");
	}

	public void printMandatoryCheckCode(PrintWriter pw, String indent, boolean forceMandatory)
	{
		for(int i=0; i<m_uiHandlers.length; i++)
		{
			m_uiHandlers[i].printMandatoryCheckCode(pw, indent, forceMandatory);
		}
	}

	public void printExitCode(PrintWriter pw, String indent)
	{
		for(int i=0; i< m_uiHandlers.length; i++)
		{
			m_uiHandlers[i].printExitCode(pw, indent);
		}
	}

	public void printInitCode(PrintWriter pw, String indent)
	{
		for(int i=0; i< m_uiHandlers.length; i++)
		{
			m_uiHandlers[i].printInitCode(pw, indent);
		}
	}

	public void printScript(PrintWriter pw, String indent)
	{
		pw.println(indent + "   <SCRIPT>");
		// Registers the group's own attribute with the uiah_container action handler before the
		// children add their own scripts.
		pw.println(indent + "      addActionHandler('" + context.getEncodedAttributeName()
                + "', 'uiah_container');");
		pw.println(indent + "   </SCRIPT>");
		for(int i=0; i< m_uiHandlers.length; i++)
		{
			m_uiHandlers[i].printScript(pw, indent);
		}
	}

	public void printFocus(PrintWriter pw, String indent)
	{
		// Only the first child takes focus, so at least one child is required; an empty array
		// throws ArrayIndexOutOfBoundsException here.
		m_uiHandlers[0].printFocus(pw, indent);
	}

	public boolean makeMultiPartFrom()
	{
		for(int i=0; i< m_uiHandlers.length; i++)
		{
			// One child needing a multipart form is enough for the whole group.
			if(m_uiHandlers[i].makeMultiPartFrom())
				return true;
		}
		
		return false;
	}

	public String[] getSharedHeaderCode()
	{
		// contains() keeps the first occurrence and its order, and children returning null are
		// skipped; lists ["x","y"] and ["y","z"] merge to ["x","y","z"].
		ArrayList shareCode = new ArrayList();
		for(int i=0; i < m_uiHandlers.length; i++)
		{
			String[] temp = m_uiHandlers[i].getSharedHeaderCode();
			if(temp != null)
			{
				for(int j=0; j< temp.length; j++)
				{
					if(!shareCode.contains(temp[j]))
					{
						shareCode.add(temp[j]);
					}
				}
			}
		}
		
		return (String[]) shareCode.toArray(new String[shareCode.size()]);
	}
}
