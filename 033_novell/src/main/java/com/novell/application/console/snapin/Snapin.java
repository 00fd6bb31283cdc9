package com.novell.application.console.snapin;

/**
 * Snapin Interface.
 * 
 */
public interface Snapin {

	/** 
	 * Returns the name of this snapin.
	 * 
	 * @return the name.
	 */
	public String getSnapinName();

	/** 
	 * Returns the description of this snapin.
	 * 
	 * @return the description.
	 */
	public String getSnapinDescription();

	/** 
	 * Initializes the snapin.
	 * 
	 * @param  snapinInfo - Initialization information for this snapin
	 * @return true if no errors occurred
	 */
	boolean initSnapin(InitSnapinInfo snapinInfo);

	/** 
	 * Shutdown the snapin.
	 */
	public void shutdownSnapin();
}
