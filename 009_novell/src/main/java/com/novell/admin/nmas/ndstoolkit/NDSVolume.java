package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Enumeration;

public class NDSVolume {

	private NDSVolume() {}

	/**
	 * volume object is found among the siblings of the given server entry by
	 * comparing the unrooted name of the server with the "Host Server" attribute
	 * of the volume object and the resource with the "Host Resource Name"
	 * attribute of the volume object.
	 */
	public static ObjectEntry findVolumeOE( NDSNamespace namespace, ObjectEntry oe,
			String resource )
	{
		boolean found = false;
		// get the parent oe
		ObjectEntry volumeOE = null;
		ObjectEntry parentOE = oe.getParent();
		
		// get all its children
		ObjectEntryEnumeration children = null;
		String host_cn = namespace.getUnrootedName(oe);
		try {
			// A failure listing children leaves the enumeration null and the loop does nothing.
			children = namespace.getChildren( parentOE );
		}
		catch( SPIException e ) {
		}
		
		//	also save the Volume oe if found
		ObjectEntry temp_oe = null;
		
		// look through all the children
		while( ( null != children ) && children.hasMoreElements() ) {
			temp_oe = children.next();
			// look through objectentries but only for Volume objects
			if( temp_oe.getObjectType().getName()
					.equals( NDSSchema.VOLUME_OBJECT ) ) {
				// get the details of the volume
				// we need to check the Hostname/ VolumeName attributes
				String volname = "";
				String hostname = "";
				try {
					NSObject nsobject = namespace.getDetails( temp_oe );
					// get the Host Server attribute
					NDSObjectAttribute host_server = (NDSObjectAttribute) (nsobject
							.getAttribute( NDSSchema.HOST_SERVER ));
					//	if we got the host server attribute
					if( host_server != null ) {
						// compare it's value with this host object cn
						Enumeration host_ser = host_server
								.getValueComponents();
						if( host_ser.hasMoreElements() )
							hostname = host_ser.nextElement().toString();
						// The Host Server value is compared with the server's unrooted name, so
						// both must be in the same name form.
						if( hostname.equals( host_cn ) ) {
							// we have our volume object
							// get the "Host Resource Name" attr value
							NDSObjectAttribute host_volname = (NDSObjectAttribute) (nsobject
									.getAttribute( NDSSchema.HOST_RESOURCE_NAME ));
							//	if we got the host resource name attribute
							if( host_volname != null ) {
								Enumeration hostvol = host_volname
										.getValueComponents();
								if( hostvol.hasMoreElements() )
									volname = hostvol.nextElement().toString();
								//	if we were able to get the volume name
								if( ( !"".equals( volname ) )
										&& ( volname.equals( resource ) ) ) {
									// bingo, we found our volume
									found = true;
									// Breaking keeps temp_oe pointing at the match; without the
									// found flag temp_oe would hold the last child visited.
									break;
								} // if( ( !"".equals( volname )
							} // if( host_volname != null )
						} // if( hostname.equals( host_cn ) )
					} // if( host_server != null )
				}
				catch( SPIException e ) {

				}
			} // if( temp_oe.getObjectType().getName().equals( VOLUME_OBJECT ) )
		}
		if( found )
			volumeOE = temp_oe;
		return volumeOE;
	}

} // NDSVolume
