/*
 * Pairs a string with an int, initialised to empty and zero.
 */
package com.novell.application.install;

class ParamString
{
	String str;
	int i;
	
	public ParamString(){
		str = "";
		i = 0;
	}
}
