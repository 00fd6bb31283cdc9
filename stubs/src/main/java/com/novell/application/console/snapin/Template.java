// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

/** A snap-in registered more than once, told which instance it is by its registration data. */
public interface Template
{
	void setInstanceData(Object data);
}
