/*
 * Static p overloads for each primitive type and for Object, String, Throwable, object arrays,
 * Enumeration and Iterator. Each one passes its argument on to s.p only while Debug.debug is true;
 * otherwise the call does nothing.
 */
package com.novell.admin.ldap;

import java.util.Enumeration;
import java.util.Iterator;

public class d extends s
{
	/**
	 * A reference argument that has no more specific overload here, such as a Vector, resolves to
	 * this one at compile time.
	 */
	static public void p(Object o)
	{
		if (Debug.debug)
				s.p(o);
	}

	static public void p(int i)
	{
		if (Debug.debug)
				s.p(i);
	}

	static public void p(float i)
	{
		if (Debug.debug)
			s.p(i);
	}

	static public void p(long i)
	{
		if (Debug.debug)
			s.p(i);
	}

	static public void p(double i)
	{
		if (Debug.debug)
			s.p(i);
	}

	static public void p(short i)
	{
		if (Debug.debug)
			s.p(i);
	}

	static public void p(byte i)
	{
		if (Debug.debug)
			s.p(i);
	}

	static public void p(char i)
	{
		if (Debug.debug)
			s.p(i);
	}

	/** for debugging output strings */
	static public void p(String i)
	{
		if (Debug.debug)
				s.p(i);
	}

	/** for debugging Throwables */
	static public void p(Throwable i)
	{
		if (Debug.debug)
				s.p(i);
	}

	/** for debugging array's of objects */
	static public void p(Object[] i)
	{
		if (Debug.debug)
				s.p(i);
	}

	/** for debugging Enumerations */
	static public void p(Enumeration i)
	{
		if (Debug.debug)
				s.p(i);
	}
	
	/** for debugging Iterators */
	static public void p(Iterator i)
	{
		if (Debug.debug)
				s.p(i);
	}

}
