/*
 * Gathers InstallXMLInfo entries under one collection name, in the order they are added. The array
 * getters copy the whole list, or the part matching the upgrade flag, and return null instead of
 * an empty array when nothing qualifies. The name lookups scan in insertion order and stop at the
 * first case-insensitive match.
 */
package com.novell.emframe.fw;

import java.util.Vector;

public class CollectionInfo
{
	String collectionName;
	/**
	 * Never null after either constructor. Duplicates are kept, so the lookups below see only the
	 * earliest matching entry.
	 */
	Vector installXMLInfoV;

	// Use setCollectionName, 
	// CollectionInfo.addInstallXMLInfo()
	// to build up list
	public CollectionInfo() 
	{
		collectionName = "";
		installXMLInfoV = new Vector();
	}

	public CollectionInfo(String colName)
	{
		collectionName = colName;
		installXMLInfoV = new Vector();
	}

	public void setCollectionName(String colName)
	{
		collectionName = colName;
	}

	public String getCollectionName()
	{
		return collectionName;
	}

	public void addInstallXMLInfo(InstallXMLInfo installXMLInfo)
	{
		installXMLInfoV.add(installXMLInfo);
	}
	

	public InstallXMLInfo[] getAllInstallXMLInfo()
	{
		InstallXMLInfo[] installXMLInfo = null;

		// An empty list gives null rather than a zero-length array, so callers must check for null
		// before looping.
		if (installXMLInfoV.size()>0)
		{
			installXMLInfo = new InstallXMLInfo[installXMLInfoV.size()];
			installXMLInfoV.copyInto(installXMLInfo);
		}

		return installXMLInfo;
	}

	/**
	 * Keeps only entries whose getIsUpgrade() is true, in their original order. For example, flags
	 * true, false, true give a two-element array; if no entry is an upgrade, the result is null.
	 */
	public InstallXMLInfo[] getAllInstallXMLInfoUpgrades()
	{
		InstallXMLInfo[] installXMLInfo = null;

		if (installXMLInfoV.size()>0)
		{
			Vector upgradeV = new Vector();
			for (int i=0;i<installXMLInfoV.size();i++)
			{
				InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
				if (installInfo.getIsUpgrade())
				{
					upgradeV.add(installInfo);
				}
			}

			if (upgradeV.size()>0)
			{
				installXMLInfo = new InstallXMLInfo[upgradeV.size()];
				upgradeV.copyInto(installXMLInfo);
			}
		}

		return installXMLInfo;
	}
	

	/**
	 * Takes the entries with the upgrade flag false, the complement of the method above, so the
	 * two results together cover every entry exactly once.
	 */
	public InstallXMLInfo[] getAllInstallXMLInfoInstalls()
	{
		InstallXMLInfo[] installXMLInfo = null;

		if (installXMLInfoV.size()>0)
		{
			Vector upgradeV = new Vector();
			for (int i=0;i<installXMLInfoV.size();i++)
			{
				InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
				if (!installInfo.getIsUpgrade())
				{
					upgradeV.add(installInfo);
				}
			}

			if (upgradeV.size()>0)
			{
				installXMLInfo = new InstallXMLInfo[upgradeV.size()];
				upgradeV.copyInto(installXMLInfo);
			}
		}

		return installXMLInfo;
	}
	
	public InstallXMLInfo getInstallXMLInfoFromModuleName(String moduleName)
	{
		InstallXMLInfo installXMLInfo = null;

		for (int i=0;i<installXMLInfoV.size();i++)
		{
			InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
			// equalsIgnoreCase is called on the argument, so a null moduleName throws
			// NullPointerException as soon as there is at least one entry; with an empty list it
			// just returns null.
			if (moduleName.equalsIgnoreCase(installInfo.getModuleName()))
			{
				installXMLInfo = installInfo;
				break;
			}
		}

		return installXMLInfo;
	}

	public InstallXMLInfo getInstallXMLInfoFromDisplayName(String displayName)
	{
		InstallXMLInfo installXMLInfo = null;

		for (int i=0;i<installXMLInfoV.size();i++)
		{
			InstallXMLInfo installInfo = (InstallXMLInfo)installXMLInfoV.get(i);
			if (displayName.equalsIgnoreCase(installInfo.getDisplayName()))
			{
				installXMLInfo = installInfo;
				break;
			}
		}

		return installXMLInfo;
	}

	public int getinstallXMLInfoSize()
	{
		return installXMLInfoV.size();
	}
}
