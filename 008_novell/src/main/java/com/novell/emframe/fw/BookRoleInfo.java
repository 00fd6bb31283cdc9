/*
 * Serializable holder for one object role: its short name, full name and description. Each starts
 * as "" unless the three-argument constructor sets it, and each has a plain getter and setter.
 */
package com.novell.emframe.fw;

import java.io.Serializable;

/** 
 *  Object roles.
 */

public class BookRoleInfo implements Serializable 
{
	private final static String INITIAL_STRING = "";
	private String shortName = INITIAL_STRING;
	private String fullName = INITIAL_STRING;
	private String description = INITIAL_STRING;

    public BookRoleInfo() {}


    /**
     * Values are stored as passed, so null arguments replace the "" defaults.
     */
    public BookRoleInfo(String sName, String fName, String desc) {
        shortName = sName;
        fullName = fName;
        description = desc;
    }

    /**
     *  standard accessors on shortname, fullname and description
     */
	public void setShortName(String name)
	{
		shortName = name;
	}	
	public String getShortName()
	{
		return shortName;
	}

	public void setFullName(String name)
	{
		fullName = name;
	}
	public String getFullName()
	{
		return fullName;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}
}
