package com.novell.admin.event;

/**
 * A listener returns a String response from each handled event.
 */
public interface DirectoryEventListener {
	
	/**
	 * Handles a directory event.
	 *
	 * @param ede the event
	 */
	public String handleDirectoryEvent(DirectoryEvent ede);
	
	/**
	 * Per-listener data, separate from the data carried on the event.
	 */
	public Object getUserData();
}
