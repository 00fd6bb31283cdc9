/*
 * A Hashtable mapping each package name to its group. addPackage creates the group the first time
 * a name is seen and then adds the version to it. getSortedElements copies all groups into a new
 * SortVector through sortElement and enumerates that.
 */
package com.valrotec.client;

import java.util.Enumeration;
import java.util.Hashtable;

public class ApplianceInstallPackageGroupManager extends Hashtable
{
	public ApplianceInstallPackageGroupManager()
	{
	}

	public boolean addPackage( ApplianceInstallPackage_Client pi )
	{
		if( null == pi ) return false;
		
		boolean bRet = false;
		// The key uses the exact name, so names that differ only in case get separate groups.
		String sKey = pi.getName();
		ApplianceInstallPackageGroup pig = (ApplianceInstallPackageGroup)super.get(sKey);
		if( null == pig )
		{
			pig = new ApplianceInstallPackageGroup(sKey);
			super.put(sKey,pig);
		}
		bRet = pig.addPackageVersion(pi);
		return bRet;
	}

	public Enumeration getSortedElements()
	{
		Enumeration e = super.elements();
		SortVector sv = new SortVector();
		while( e.hasMoreElements() )
		{
			Object o = e.nextElement();
			sv.sortElement( o );
		}
		return sv.elements();
	}
}
