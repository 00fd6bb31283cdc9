/*
 * Writes a block of raw HTML taken from the handler's "htmlarea" parameter instead of an input
 * control. Both label layouts produce the same two-cell row: a hidden input followed by the HTML,
 * then the mode selector in a top-aligned cell.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class HTMLAreaUiHandler extends UiHandler {

	/**
	 * Set only when printUiCode runs, so getHTMLAreaValue returns null before the first render or
	 * when the parameter is absent.
	 */
	protected String m_htmlText;
	
	public void printUiCode(PrintWriter pw, String indent){
		// Read again on each render, so a changed parameter shows up the next time the page is
		// drawn.
		m_htmlText = this.getParameterValue("htmlarea");
		if(m_htmlText != null)
			pw.println(m_htmlText);
			
	}

	public String getHTMLAreaValue(){
		return m_htmlText;
	}

	public boolean isEDirAttribute()
	{
		return false;
	}


	public void printLabelAboveControl(PrintWriter pw, String indent, TaskContext taskContext)
	{
		// The task context is stored before the helper print calls run.
		m_taskContext = taskContext;

		pw.println(indent + "<TR>");
		pw.println(indent + "   <TD>");
		printHiddenInput(pw, indent + "      ");
		printUiCode(pw, indent + "      ");
		pw.println(indent + "   </TD>");
		pw.println(indent + "   <TD valign=\"top\">");
		printModeSelectorCode(pw, indent + "      ");
		pw.println(indent + "   </TD>");
		pw.println(indent + "</TR>");
	}

	public void printLabelLeftOfControl(PrintWriter pw, String indent, TaskContext taskContext)
	{
		// Identical to the label-above layout; the HTML block carries no separate label.
		m_taskContext = taskContext;

		pw.println(indent + "<TR>");
		pw.println(indent + "   <TD>");
		printHiddenInput(pw, indent + "      ");
		printUiCode(pw, indent + "      ");
		pw.println(indent + "   </TD>");
		pw.println(indent + "   <TD valign=\"top\">");
		printModeSelectorCode(pw, indent + "      ");
		pw.println(indent + "   </TD>");
		pw.println(indent + "</TR>");
	}

}
