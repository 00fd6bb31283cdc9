// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.ViewSnapinContext;
import java.awt.Component;

/** A view of the objects below the tree selection. */
public interface ViewSnapin extends Snapin
{
	String getUniqueID();
	String getViewMenuName();
	Component getView(ViewSnapinContext context);
	ObjectEntry[] getSelectedObjects();
	void setInactive(Component view);
}
