/*
 * Orders business infos by default name, descending and ignoring case, by comparing the second
 * name to the first; both must be non-null.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBusinessInfo;

import java.util.Comparator;

public class BusinessCompDesc implements Comparator
{
	public int compare(Object elem1, Object elem2)
	{
		String name1 = ((UDDIBusinessInfo)elem1).getDefaultNameText();
		String name2 = ((UDDIBusinessInfo)elem2).getDefaultNameText();

		return name2.compareToIgnoreCase(name1);
	}
}
