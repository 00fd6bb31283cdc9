// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin extends Snapin
{
	JMenuItem[] getMenuItems();
	String getMenuLocation();
}
