package com.novell.plugin.imanutil;

public class UIException extends Exception
{
	/**
	 * Creates a new instance of UIException.
	 */
	public UIException(Exception problem)
	{
		super(problem);
	}
}
