/*
 * Adds a named, typed child to the current node, or removes that node.
 */
package com.novell.application.install.util;

public interface BrowserUpdate
{
	public void insertintoThisNode(String objType, String objDir);
	public void removeThisNode();

}
