package com.novell.snapins.wanman;

import java.util.Properties;

/** 
* Represents debug messages that are associated with the given class (most likely the caller).
*<pre>
* Methods		:out
*
* Variables
*	Properties	:prop
*	String		:classname
*</pre>
 */

public class Debug
{
	//Properties to store messages
	private Properties prop = null;
	/**
	 * Both fields stay null with the no-argument constructor; out then only prints, and every key
	 * starts with "null.".
	 */
	private String classname = null;


	public Debug()
	{
	}

	public Debug( String classname, Properties p )
	{
		this.classname = classname;
		prop = p;
	}

	/**
	*<pre>
	* Method		:out
	* Description	:Print debug message
	* Parameters	:index - Integer execution step indicator for debugging
	*				 key - Debugging message
	*				 value - Message details
	* Returns		:None
	* Scope			:public
	*</pre>*/
	public void out( int index, String key, String value)
	{
		// Keys look like "classname.index.key", for example "CostsPage.3.execute" when classname
		// is "CostsPage" and index is 3.
		if (null != prop)
			prop.put( classname + "." + ( new Integer( index ) ).toString() + "." + key, value );
		
		System.out.println( classname + "." + ( new Integer( index ) ).toString() + "." + key + "=" + value );
	}

	/**
	 * Same as out above, with the subkey added after the key, for example "CostsPage.3.key.sub".
	 */
	public void out( int index, String key, String subkey, String value)
	{
		if (null != prop)	
			prop.put(classname + "." + (new Integer(index)).toString() + "." + key + "." + subkey, value);

		System.out.println(classname + "." + (new Integer(index)).toString() + "." + key + "." + subkey + "=" + value);
	}
}
