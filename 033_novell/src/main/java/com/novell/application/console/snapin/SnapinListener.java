package com.novell.application.console.snapin;

import java.util.EventListener;

/** 
 * A snapin listener for dynamic Snapin component additions and removals.
 * 
 */
public interface SnapinListener extends EventListener
{
	/** 
	 * A snapin component has been added or removed.
	 */
	public void snapinListener(SnapinEvent e);
}
