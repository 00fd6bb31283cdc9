/*
 * Counts how often one Guid turns up, starting at one when the entry is created.
 */
package com.novell.application.install.cluster;

class SharedMediaDeviceInfo {
    
    Guid guid;
    int count;
    private final SharedMediaDialog dialog;
    
    public SharedMediaDeviceInfo (SharedMediaDialog dialog, Guid g) {
	this.dialog = dialog;
	 guid = g;
	 count = 1;
    }

    /**
     * Returns 0 and adds one to count when guid.compare gives 0, else returns -1 and leaves count
     * alone; two later matches take count from 1 to 3.
     */
    public int InfoCompare( Guid g ) {
	
	if ( 0 == (guid.compare(g)) ) {
	   count = count + 1;
	   return 0;
	} else {
	   return -1;
        }
    }
    
    public int getCount() { return count; }

} // End of class SharedMediaDeviceInfo
