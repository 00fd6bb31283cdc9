/*
 * Collects the versions of one named package in a SortVector. The last element counts as the
 * newest, and the installed version is the one nearest the end that reports isInstalled. Comparing
 * the two tells whether an update is available.
 */
package com.valrotec.client;

import java.util.Enumeration;

public class ApplianceInstallPackageGroup
{
	private String m_sName;
	private SortVector m_sv;

	public ApplianceInstallPackageGroup( String name )
	{
		m_sName = name;
		m_sv = new SortVector();
	}
	
	public String getName()
	{
		return m_sName;
	}
	
	public String getManufacturer()
	{
		ApplianceInstallPackage_Client pi = (ApplianceInstallPackage_Client)m_sv.lastElement();
		return pi.getManufacturer();
	}
	
	public Enumeration getPackages()
	{
		return m_sv.elements();
	}
	
	public int getPackageCount()
	{
		return m_sv.size();
	}
	
	public ApplianceInstallPackage_Client getNewestVersion()
	{
		ApplianceInstallPackage_Client pi = (ApplianceInstallPackage_Client)m_sv.lastElement();
		return pi;
	}
	
	public String getNewestVersionString()
	{
		ApplianceInstallPackage_Client pi = getNewestVersion();
		if( null == pi )
			return "none";
		return pi.getVersion();
	}
	
	public ApplianceInstallPackage_Client getCurrentVersion()
	{
		// Scans from the end, so when several versions are installed the one nearest the end wins;
		// if none is installed, null is returned.
		for( int x = m_sv.size()-1; x >=0; x--)
		{
			ApplianceInstallPackage_Client pi = (ApplianceInstallPackage_Client)m_sv.elementAt(x);
			if(pi.isInstalled())
				return pi;
		}
		return null;
	}
	
	public String getCurrentVersionString()
	{
		ApplianceInstallPackage_Client pi = getCurrentVersion();
		if( null == pi )
			return "none";
		return pi.getVersion();
	}
	
	public boolean isPackageCurrent()
	{
		// Compares object identity: true only when the installed version is the same object as the
		// last element.
		return (getCurrentVersion() == getNewestVersion());
	}
	
	public boolean isCompatablePackageGroup( ApplianceInstallPackage_Client pi )
	{
		return pi.getName().equalsIgnoreCase(m_sName);
	}
	
	public boolean addPackageVersion(ApplianceInstallPackage_Client pi  )
	{
		if(!isCompatablePackageGroup( pi ))
			return false;
		// Stores a clone of the package, not the caller's object, placed by sortElement.
		m_sv.sortElement( pi.clone() );
		return true;
	}
	
	public String toString()
	{
		boolean bSameVersion = isPackageCurrent();
		// The "Available" part appears only when the installed version differs, e.g. "name
		// Current: none  Available: " followed by the newest version.
		return new StringBuffer().append(getName()).append( "  Current: " ).append( getCurrentVersionString() ).append( (( !bSameVersion ) ? ("  Available: " + getNewestVersionString()) : ("")) ).toString();
	}
	
	
}
