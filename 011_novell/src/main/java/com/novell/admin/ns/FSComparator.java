package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

import java.text.Collator;
import java.util.Comparator;

/**
 * Used by the file system namespace to do a case insensitive alphabetical sort.
 * 
 * @hidden
 */

public class FSComparator implements Comparator
{
	private Collator ciCollator;

	public FSComparator()
	{
		super();
		ciCollator = Collator.getInstance();
		// SECONDARY strength ignores case differences but still tells accented letters apart.
		ciCollator.setStrength(Collator.SECONDARY);
	}

	public int compare(Object o1, Object o2) throws ClassCastException
	{
		NSFileObject f1 = (NSFileObject) o1;
		NSFileObject f2 = (NSFileObject) o2;
		try
		{
			int type1 = f1.getType();
			int type2 = f2.getType();

			if (type1 != type2)
			{
				// Objects of different types are sorted by type in descending order before their
				// names are compared.
				return type2 - type1;
			}

			return ciCollator.compare(f1.getName(), f2.getName());
		} // end try
		catch (SPIException x)
		{
			// A failure to read a type makes the two objects compare as equal.
			return 0;
		} // end catch
	} // end compare

} // end class FSComparator
