/*
 * A checked exception that the config classes throw, carrying a message.
 */
package com.novell.application.configadmin;

public class ConfigException extends Exception 
{	
	public ConfigException() 
	{
		super();
	}
	

	public ConfigException (String s)
    {
        super(s);
    }

}
