/*
 * Builds an ApplianceInstallPackageGroupManager from the framework's "softchip" values once it
 * reaches the client, and stores the manager there as a temporary named value under
 * TEMP_SOFTCHIP_PACKAGE_GRUOP_MANAGER. It keeps no state of its own, so serialization writes and
 * reads nothing, and both adjust methods return the object itself.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class BuildSoftchipGroupManager_Client implements BaseConstants, ClientAdjusted, interfaceXMLSerialize, Serializable
{
	public static final String TEMP_SOFTCHIP_PACKAGE_GRUOP_MANAGER = "_temporary softchip groups";

	public String serializeToXML()
		{ return( "" ); }
	public void deserializeFromXML( Hashtable hOrderedChildren, XMLPositionState posState ){}

	public Object adjustToLeaveClient() { return( this ); }

	public void notifyOfClientArrival( Framework fmwk )
	{
		ApplianceInstallPackageGroupManager apigmRet = new ApplianceInstallPackageGroupManager();
		TAPReturnValue rgSoftchips[] = fmwk.get( "softchip" );
		// If the first result is not a non-empty success, the stored manager has no packages.
		if( rgSoftchips[ 0 ].isSuccessNotEmpty() )
			for( int i = 0; i < rgSoftchips.length; i++ ) apigmRet.addPackage( (ApplianceInstallPackage_Client)( (TAPValue)rgSoftchips[ i ] ).getValue() );
		fmwk.setTemporary( new TAPNamedValue( TEMP_SOFTCHIP_PACKAGE_GRUOP_MANAGER, apigmRet ) );
	}

	public Object adjustToLeaveServer() { return( this ); }
	public void notifyOfServerArrival(){}
}
