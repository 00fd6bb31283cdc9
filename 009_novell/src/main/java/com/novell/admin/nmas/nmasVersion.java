package com.novell.admin.nmas;

/**
 * Holds the version string of this shared library.
 */
public final class nmasVersion {

	    /**
	     * The version of this shared library.
	     */
	    public static final String VERSION = "3.200"
	    			+".20080813"
	        ;
}
