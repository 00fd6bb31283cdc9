// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.awt.Component;

/** A page of a property book. */
public interface PageSnapin extends Snapin
{
	String getMenuName();
	String getTabName();
	String getTabID();
	Component getPage();
	boolean canSave();
	boolean saveData();
	boolean killActive();
	void setActive(boolean active);
	boolean hasHelp();
	void showHelp();
}
