// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.awt.Component;

/** A view of the objects below the tree selection. */
public interface ViewSnapin extends Snapin
{
	Component getView();
	void setObjectEntry(ObjectEntry entry);
}
