package com.novell.application.console.snapin;

import java.util.EventListener;

/** 
 * A listener for the Shell's high-level events.
 * 
 */
public interface ShellListener extends EventListener
{
	/** 
	 * Selection has changed.
	 */
	public void selectionChanged(ShellEvent evt);
}
