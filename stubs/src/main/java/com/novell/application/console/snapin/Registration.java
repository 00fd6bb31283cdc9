// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

/** A snap-in set names its snap-ins and where they apply. */
public interface Registration
{
	RegistrationItem[] getRegistration();
}
