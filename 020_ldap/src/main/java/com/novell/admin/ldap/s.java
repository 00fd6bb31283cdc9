/*
 * Prints debugging values to standard output. There is one overload each for primitives, text,
 * throwables, arrays and iterations, so callers print any value under the one name p.
 */
package com.novell.admin.ldap;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Plain output of debugging values on System.out; d prints through it while Debug.debug is set.
 */
public class s
{
	static public void p(Object o)
	{
		System.out.println(o);
	}

	static public void p(int i)
	{
		System.out.println(i);
	}

	static public void p(float i)
	{
		System.out.println(i);
	}

	static public void p(long i)
	{
		System.out.println(i);
	}

	static public void p(double i)
	{
		System.out.println(i);
	}

	static public void p(short i)
	{
		System.out.println(i);
	}

	static public void p(byte i)
	{
		System.out.println(i);
	}

	static public void p(char i)
	{
		System.out.println(i);
	}

	static public void p(String i)
	{
		System.out.println(i);
	}

	/**
	 * A throwable prints its whole stack trace to System.out, not its toString.
	 */
	static public void p(Throwable i)
	{
		i.printStackTrace(System.out);
	}

	static public void p(Object[] i)
	{
		// A null array prints nothing, and each element goes on its own line.
		for (int n = 0; null != i && n < i.length; n++)
			System.out.println(i[n]);
	}

	static public void p(Enumeration i)
	{
		// The enumeration is used up, so the caller can't read it again afterwards.
		while (i.hasMoreElements())
			System.out.println(i.nextElement());
	}

	static public void p(Iterator i)
	{
		// The iterator is used up, like the enumeration above.
		while (i.hasNext())
			System.out.println(i.next());
	}
}
