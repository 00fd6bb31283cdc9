package com.novell.application.console.snapin;

import java.util.EventListener;

/** 
 * A Shell Selection listener.
 * 
 */
public interface ShellSelectionListener extends EventListener
{
	/** 
	 * Selection has changed.
	 */
	public void selectionChanged(ShellSelectionEvent evt);
}
