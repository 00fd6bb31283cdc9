/*
 * Holds the data for one custom category: its display name, category, collection and creator FDNs,
 * and its creation date, kept both as a string and as a Date. It is a plain value holder, and
 * nothing keeps the two date fields in step.
 */
package com.novell.emframe.fw;

import java.util.Date;

public class CustomCategoriesClass
{

	private String categoryDisplayName;
	private String categoryFDN;
	private String collectionFDN;
	private String creatorFDN;
	private String creationDate;
	private Date date;

	/**
	 * Text fields start empty rather than null, so getters return "" until set; date alone stays
	 * null.
	 */
	public CustomCategoriesClass()
	{
		categoryDisplayName = "";
		categoryFDN = "";
		collectionFDN = "";
		creatorFDN = "";
		creationDate = "";
		date = null;
	}

	/**
	 * Stores each argument as given, nulls included.
	 */
	public CustomCategoriesClass(String categoryDisplayName, String categoryFDN,
							String collectionFDN, String creatorFDN, String creationDate, Date date)
	{
		this.categoryDisplayName = categoryDisplayName;
		this.categoryFDN = categoryFDN;
		this.collectionFDN = collectionFDN;
		this.creatorFDN = creatorFDN;
		this.creationDate = creationDate;
		this.date = date;
	}

	public String getCategoryDisplayName()
	{
		return this.categoryDisplayName;
	}

	public void setCategoryDisplayName(String categoryDisplayName)
	{
		this.categoryDisplayName = categoryDisplayName;
	}

	public String getCategoryFDN()
	{
		return this.categoryFDN;
	}

	public void setCategoryFDN(String categoryFDN)
	{
		this.categoryFDN = categoryFDN;
	}

	public String getCollectionFDN()
	{
		return this.collectionFDN;
	}

	public void setCollectionFDN(String collectionFDN)
	{
		this.collectionFDN = collectionFDN;
	}

	public String getCreatorFDN()
	{
		return this.creatorFDN;
	}

	public void setCreatorFDN(String creatorFDN)
	{
		this.creatorFDN = creatorFDN;
	}

	public String getCreationDate()
	{
		return this.creationDate;
	}

	public void setCreationDate(String creationDate)
	{
		this.creationDate = creationDate;
	}

	public Date getDate()
	{
		return this.date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}
}
