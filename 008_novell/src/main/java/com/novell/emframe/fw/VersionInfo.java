/*
 * Holds a three-part major.minor.rev version as Integers, either parsed from a dotted string or
 * given directly, and orders versions part by part.
 */
package com.novell.emframe.fw;

/**
 * VersionInfo describes the version of the eMFrame or a plugin
 *
 */
public class VersionInfo 
{

	private Integer major;
	private Integer minor;
	private Integer rev;

	public VersionInfo()
	{
		major = new Integer(0);
		minor = new Integer(0);
		rev = new Integer(0);
	}
	
	public VersionInfo(String versionString)
	{
		setVersionFromVersionString(versionString);	
	}
	
	public VersionInfo(Integer major, Integer minor, Integer rev)
	{
		this.major = major;
		this.minor = minor;
		this.rev = rev;
	}

	
	public void setMajor(Integer major)
	{
		this.major = major;
	}
	
	public Integer getMajor()
	{
		return major;
	}
	
	public void setMinor(Integer minor)
	{
		this.minor = minor;
	}
	
	public Integer getMinor()
	{
		return minor;
	}

	public void setRev(Integer rev)
	{
		this.rev = rev;
	}
	
	public Integer getRev()
	{
		return rev;
	}
	
	/**
	 * Compare the this version to the passed in version, checks each part of the version to see if it is newer or older.
	 * @param version the version to compare to
	 * @return int returns 1 if this version is newer, 0 if this version is the same version, -1 if this version is older than the passed in version. 
	 */
	public int compareTo(VersionInfo version)
	{
		int value;
		// Compares major first, then minor, then rev, and returns the sign from Integer.compareTo
		// for the first part that differs. Example: 2.1.0 against 2.0.9 stops at minor and is
		// positive. Fields left null through the three-argument constructor or the setters cause a
		// NullPointerException here.
		if ( (value = major.compareTo(version.getMajor())) == 0)
		{
			if ( (value = minor.compareTo(version.getMinor())) == 0)
			{
				value = rev.compareTo(version.getRev());
			}
		}
		return value;
	}
	
	
	private void setVersionFromVersionString(String versionString)
	{
		String majorStr = "0";
		String minorStr = "0";
		String revStr = "0";
		
		if (versionString != null)
		{
			majorStr = versionString;
			if (versionString.indexOf(".") != -1)
			{
				majorStr = versionString.substring(0, versionString.indexOf("."));
				versionString = versionString.substring(versionString.indexOf(".")+1, versionString.length());
				
				minorStr = versionString;
				if (versionString.indexOf(".") != -1)
				{
					minorStr = versionString.substring(0, versionString.indexOf("."));
					versionString = versionString.substring(versionString.indexOf(".")+1, versionString.length());
					
					revStr = versionString;
					if (versionString.indexOf(".") != -1)
					{
						revStr = versionString.substring(0,versionString.indexOf("."));
					}
				}
			}
		}
		
		major = new Integer(majorStr.equals("") ? "0" : majorStr);
		minor = new Integer(minorStr.equals("") ? "0" : minorStr);
		rev = new Integer(revStr.equals("") ? "0" : revStr);
	}
}
