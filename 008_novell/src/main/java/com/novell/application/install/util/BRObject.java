/*
 * A mutable record for one browsed entry, with a plain getter and setter for each field: its name,
 * image, class name and container type, and flags for authenticated, container and available.
 */
package com.novell.application.install.util;

import java.awt.Image;

public class BRObject
{
	private String name;
	private Image img;
	private boolean isAuthenticated;
	private boolean isContainer;
	private String className;
	private int containerType;
	/**
	 * Entries start available; every other field starts at the Java default of null, false or zero
	 * until it is set.
	 */
	private boolean available = true;

	/**
	 * The constructors are package-private, so entries are made only inside this package; the
	 * no-argument form leaves the name null.
	 */
	BRObject()
	{}

	BRObject( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public Image getImage()
	{
		return img;
	}

	public void setImage( Image img )
	{
		this.img = img;
	}

	public boolean isAuthenticated()
	{
		return isAuthenticated;
	}

	public void setAuthenticated( boolean isAuthenticated )
	{
		this.isAuthenticated = isAuthenticated;
	}

	public boolean isContainer()
	{
		return isContainer;
	}

	public void setContainer( boolean isContainer )
	{
		this.isContainer = isContainer;
	}

	public String getClassName()
	{
		return className;
	}

	public void setClassName( String className )
	{
		this.className = className;
	}

	public int getContainerType()
	{
		return this.containerType;
	}

	public void setContainerType( int containerType )
	{
		this.containerType = containerType;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	public boolean getAvailable()
	{
		return this.available;
	}
}
