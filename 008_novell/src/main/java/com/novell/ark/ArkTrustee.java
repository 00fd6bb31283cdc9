/*
 * Holds one trustee entry as three plain fields with getters and setters; the no-argument
 * constructor leaves them null or 0 until the setters fill them.
 */
package com.novell.ark;

/**
 * One trustee of an archived file or directory: the trustee's ID (GUID string), its rights bits
 * and its name, as kept in the metadata file and in the _admin trustee XML.
 */
class ArkTrustee
{
	private String id;
	private int rights;
	private String name;

	ArkTrustee()
	{
	}

	ArkTrustee(String id, int rights, String name)
	{
		this.id = id;
		this.rights = rights;
		this.name = name;
	}

	String getID()
	{
		return id;
	}

	void setID(String id)
	{
		this.id = id;
	}

	int getRights()
	{
		return rights;
	}

	void setRights(int rights)
	{
		this.rights = rights;
	}

	String getName()
	{
		return name;
	}

	void setName(String name)
	{
		this.name = name;
	}
}
