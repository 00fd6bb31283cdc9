package com.novell.emframe.dev;

import com.novell.admin.ns.NSObject;

/**
 * Optional hook a plugin can implement to decide per object whether its task is shown.
 */
public interface RuntimePlugin {

	/** this is a method that could be implemented on any kind of plugin,
	 * to determine whether a task should be displayed in the dropdown
	 * menu or not.
	 */
	public boolean shouldShow(NSObject obj, TaskContext context);
	
}
