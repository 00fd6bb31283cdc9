package com.novell.application.install.server;

/**
 * <p>Title: NWICleanUp</p>
  * <p>Description:
  * Base class for cleanup logic.
  * </p>
**/

public abstract class NWICleanUp {

	/**
	 * Subclasses perform their cleanup work here; it takes no arguments and reports nothing back.
	 */
	public abstract void do_cleanup();

}
