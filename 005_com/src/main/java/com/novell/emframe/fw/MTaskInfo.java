/*
 * Holds a class name and an optional array of chain names, set by the constructors and read
 * through getters.
 */
package com.novell.emframe.fw;

public class MTaskInfo
{
	String className;
	String[] chains;

	
	/**
	 * This constructor leaves chains null, so getChains returns null.
	 */
	public MTaskInfo(String className)
	{
		this.className = className;
	}


	public MTaskInfo(String className, String[] chains) 
	{
		this.className = className;
		this.chains = chains;
	}

	
	public String getClassName() 
	{
		return className;
	}

	public String[] getChains()
	{
		return chains;
	}

}
