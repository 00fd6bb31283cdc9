/*
 * Prints debug pairs to standard output and, when a Properties was given, also stores them under
 * classname.cnt.value1, or classname.cnt.value1.value2 for the four-argument form. For example,
 * out(3, "a", "b") with the name X stores X.3.a = b.
 */
package com.novell.admin.ldap;

import java.util.Properties;

public class Debug	{

	private Properties       prop = null;
	private String           classname = null;
	public static boolean    debug = true;
		
	/**
	 * With this constructor prop stays null, so nothing is stored, and classname prints as null.
	 */
	public Debug() { }

	public Debug(String name,Properties p) {
		classname = name;
		prop = p;
	}
	
	public void out(int cnt,String value1, String value2) {
		if( null != prop ) {
			prop.put(classname + "." + new Integer(cnt).toString() + "." + value1, value2);
		}
		System.out.println(classname + "." + new Integer(cnt).toString() + "." + value1 + "=" + value2); 
		
	}
	
	public void out(int cnt,String value1,String value2,String value3) {
		if( null != prop ) {
			prop.put(classname + "." + new Integer(cnt).toString() + "." + value1 + "." + value2, value3);
		}
		System.out.println(classname + "." + new Integer(cnt).toString() + "." + value1 + "." + value2 + "=" + value3);	
	}
} //Class Debug
