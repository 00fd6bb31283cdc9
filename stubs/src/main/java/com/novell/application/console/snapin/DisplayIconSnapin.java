// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import javax.swing.Icon;

/** Gives the icon of objects of the types it is registered for. */
public interface DisplayIconSnapin extends Snapin
{
	boolean doesIconChangePerEntry(ObjectType type);
	Icon getDisplayIcon(String typeName, String attributeName);
	Icon getDisplayIcon(ObjectEntry entry);
}
