package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;

/**
 * Get the OS of a host server object in eDirectory
 */
public class HostServer {
	
    /**
     * Unknown machine type
     */
	public static final int UNKNOWN_OS = 0;
	
    /**
     * NetWare machine type
     */
	public static final int NETWARE_OS = 1;
	
    /**
     * Windows NT machine type
     */
	public static final int NT_OS = 2;
	
    /**
     * Solaris machine type
     */
	public static final int SOLARIS_OS = 3;
	
	/**
	 * Linux machine type
	 */
	public static final int LINUX_OS = 4;
	
	/**
	 * Static helpers only; not instantiable.
	 */
	private HostServer() {}

	/**
	 * returns what OS this host server is.  it can be NetWare, NT, or Solaris.
	 * it is found by looking at the attribute "Version" in the this host
	 * server object.  If the object cannot be read it returns UNKNOWN;
	 * if the version names neither NetWare nor Solaris it returns NT.
	 */
	public static int getHostServerOS( NDSNamespace namespace, String server )
	{
		// Stays UNKNOWN_OS (0) when the object cannot be found or read.
		int hostServerType = 0;
		// get the host server object
		NSObject nsobject = null;
		String version = "";
		try {
			ObjectEntry oe = namespace.getObjectEntry( server );
			if( null != oe ) {
				// get the object from eDirectory
				nsobject = namespace.getDetails( oe );
			}
		}
		catch( SPIException e ) { 
		}

		// if we got the the server object
		if( null != nsobject ) {
			// read its Version attribute
			NDSObjectAttribute version_attr = (NDSObjectAttribute) nsobject
					.getAttribute( NDSSchema.VERSION );
			// get the value of the Version attribute
			if( null != version_attr ) {
				Enumeration version_value = version_attr.getValueComponents();
				if( null != version_value ) {
					// Only the first value is read; an empty enumeration throws
					// NoSuchElementException here.
					version = version_value.nextElement().toString();
				}
			}
			
			// if this host server object contains "NetWare" string
			// then it is a netware machine
			if( -1 != version.indexOf( "NetWare" ) )
				hostServerType = NETWARE_OS;
			//	if it contains "Solaris" in it it is a solaris box
			else if( -1 != version.indexOf( "Solaris" ) )
				hostServerType = SOLARIS_OS;
			// default it to NT
			else
				hostServerType = NT_OS;
		}
		
		return( hostServerType );
	}

}
