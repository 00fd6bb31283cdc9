/*
 * Holds a collection's description and five module lists on top of the fields that RBSObjectData
 * keeps. Each list is stored and returned by reference through its setter and getter. The copy and
 * count methods treat a list that was never set as empty.
 */
package com.novell.emframe.fw;

import java.util.ArrayList;
import java.util.Vector;

public class CollectionData extends RBSObjectData
{
	private String description;

	/**
	 * All five Vectors stay null until their setters run, so the raw getters can return null while
	 * the count methods return 0.
	 */
	private Vector availableModules = null;
	private Vector installedModules = null;
	private Vector outOfDateModules = null;
	private Vector notInstalledModules = null;
	private Vector noPluginModules = null;

	public CollectionData()
	{	
		// Only description is set here; the inherited fields keep whatever the superclass's
		// no-argument constructor gives them.
		description = "";
	}

	public CollectionData(String collectionFDN, String description)
	{
		// The collection FDN goes into the first superclass slot, and the other four slots get
		// empty strings.
		super(collectionFDN, "", "", "", "");
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public Vector getAvaialableModules()
	{
		return availableModules;
	}

	public void setAvailableModules(Vector availableModules)
	{
		this.availableModules = availableModules;
	}

	/**
	 * Copies element by element into a new ArrayList, so a caller can add to or remove from the
	 * result without changing the stored Vector, though both share the same elements; a null
	 * Vector yields an empty list.
	 */
	public ArrayList getAvailableArrayList()
	{
		ArrayList list = new ArrayList();

		if (availableModules != null)
		{
			for (int i=0;i<availableModules.size();i++)
			{
				list.add(availableModules.elementAt(i));
			}
		}

		return list;
	}

	/**
	 * Returns 0 both when the list was never set and when it was set to an empty Vector, so this
	 * count cannot tell the two apart.
	 */
	public int getAvailableModulesCount()
	{
		int count = 0;
		if (availableModules != null)
		{
			count = availableModules.size();
		}

		return count;
	}
	
	public Vector getInstalledModules()
	{
		return installedModules;
	}

	public void setInstalledModules(Vector installedModules)
	{
		this.installedModules = installedModules;
	}

	public ArrayList getInstalledArrayList()
	{
		ArrayList list = new ArrayList();

		if (installedModules != null)
		{
			for (int i=0;i<installedModules.size();i++)
			{
				list.add(installedModules.elementAt(i));
			}
		}

		return list;
	}
	
	public int getInstalledModulesCount()
	{
		int count = 0;
		if (installedModules != null)
		{
			count = installedModules.size();
		}

		return count;
	}
	
	public Vector getOutOfDateModules()
	{
		return outOfDateModules;
	}

	public void setOutOfDateModules(Vector outOfDateModules)
	{
		this.outOfDateModules = outOfDateModules;
	}

	public ArrayList getOutOfDateArrayList()
	{
		ArrayList list = new ArrayList();

		if (outOfDateModules != null)
		{
			for (int i=0;i<outOfDateModules.size();i++)
			{
				list.add(outOfDateModules.elementAt(i));
			}
		}

		return list;
	}
	
	public int getOutOfDateModulesCount()
	{
		int count = 0;
		if (outOfDateModules != null)
		{
			count = outOfDateModules.size();
		}

		return count;
	}
	
	public Vector getNotInstalledModules()
	{
		return notInstalledModules;
	}

	public void setNotInstalledModules(Vector notInstalledModules)
	{
		this.notInstalledModules = notInstalledModules;
	}
	
	public ArrayList getNotInstalledArrayList()
	{
		ArrayList list = new ArrayList();

		if (notInstalledModules != null)
		{
			for (int i=0;i<notInstalledModules.size();i++)
			{
				list.add(notInstalledModules.elementAt(i));
			}
		}

		return list;
	}
	
	public int getNotInstalledModulesCount()
	{
		int count = 0;
		if (notInstalledModules != null)
		{
			count = notInstalledModules.size();
		}

		return count;
	}

	public Vector getNoPluginModules()
	{
		return noPluginModules;
	}

	public void setNoPluginModules(Vector noPluginModules)
	{
		this.noPluginModules = noPluginModules;
	}
	
	/**
	 * The no-plugin list has only a raw getter and this count, with no ArrayList copy like the
	 * other four.
	 */
	public int getNoPluginModulesCount()
	{
		int count = 0;
		if (noPluginModules != null)
		{
			count = noPluginModules.size();
		}

		return count;
	}
}
