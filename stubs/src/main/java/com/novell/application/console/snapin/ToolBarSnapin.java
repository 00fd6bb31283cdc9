// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.awt.Component;

public interface ToolBarSnapin extends Snapin
{
	Component getToolBarItem();
}
