// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.util.EventListener;

public interface ShellFocusListener extends EventListener
{
	void focusChanged(int newFocus);
}
