/*
 * Records debug messages under a key built from class name, numeric tag and module, storing them
 * in an optional Properties object and always printing them to standard output.
 */
package com.novell.admin.nmas;

import java.util.Properties;

public class Debug {

	private Properties prop = null;
	private String classname = null;
	
	public Debug() {
	}

	public Debug(String classname, Properties p) {
		this.classname = classname;
		prop = p;
	}

	public void out(int t, String module, String msg) {
		if ( null != prop ) {
			// With classname "X", t 3 and module "m" the key is "X.3.m"; a repeated key overwrites
			// the earlier message.
			prop.put( classname + "." + new Integer(t).toString() + "." + module, msg );
		} 			
		System.out.println( classname + "." + new Integer(t).toString() + "." + module + "=" + msg );
	}

	public void out(int t, String module, String msg1, String msg2) {
		if ( null != prop ) {
			// The first message becomes part of the key, and the second is the stored value.
			prop.put( classname + "." + new Integer(t).toString() + "." + module + "." + msg1, msg2 );
		}
		System.out.println( classname + "." + new Integer(t).toString() + "." + module + "." + msg1 + "=" + msg2 );
	}

}
