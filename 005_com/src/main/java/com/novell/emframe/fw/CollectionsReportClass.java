/*
 * Holds one row of the collections report: a collection FDN, version, one owner, creator,
 * formatted creation text and the raw Date. versionString is derived from version by
 * setVersionString, which runs from the full constructor and from setVersion.
 */
package com.novell.emframe.fw;

import java.util.Date;

public class CollectionsReportClass
{
	private String collectionFDN;
	private int version;
	private String ownerFDN;
	private String creatorFDN;
	private String creationDate;
	private Date date;
	/**
	 * The derived display form of version. It is never set by its own setter, only by
	 * setVersionString.
	 */
	private String versionString;

	// Constructor
	public CollectionsReportClass()
	{
		collectionFDN = "";
		version = 0;
		// Until setVersion or the full constructor runs, versionString stays "0".
		versionString = "0";
		ownerFDN = "";
		creatorFDN = "";
		creationDate = "";
		date = null;
	}

	public CollectionsReportClass(String collectionFDN, int version, String ownerFDN, String creatorFDN, String creationDate, Date date)
	{
		this.collectionFDN = collectionFDN;
		this.version = version;
		this.ownerFDN = ownerFDN;
		this.creatorFDN = creatorFDN;
		this.creationDate = creationDate;
		this.date = date;
		setVersionString();
	}

	public String getCollectionFDN()
	{
		return collectionFDN;
	}

	public void setCollectionFDN(String collectionFDN)
	{
		this.collectionFDN = collectionFDN;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
		setVersionString();
	}

	public String getOwnerFDN()
	{
		return ownerFDN;
	}

	public void setOwnerFDN(String ownerFDN)
	{
		this.ownerFDN = ownerFDN;
	}

	public String getCreatorFDN()
	{
		return creatorFDN;
	}
	public void setCreatorFDN(String creatorFDN)
	{
		this.creatorFDN = creatorFDN;
	}

	public String getCreationDate()
	{
		return creationDate;
	}

	public void setCreationDate(String creationDate)
	{
		this.creationDate = creationDate;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	private void setVersionString()
	{
		// Only version 1 maps to "1.x"; every other value, including 0, maps to "2.x".
		if (version==1)
		{
			versionString = "1.x";
		}
		else
		{
			versionString = "2.x";
		}
	}

	public String getVersionString()
	{
		return versionString;
	}
}
