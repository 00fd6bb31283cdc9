/*
 * Orders binding templates by default description, descending and ignoring case; a null
 * description sorts last, and since the first argument is checked first, two nulls compare as 1.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBindingTemplate;

import java.util.Comparator;

public class BindingCompDesc implements Comparator
{
	public int compare(Object elem1, Object elem2)
	{
		String name1 = ((UDDIBindingTemplate)elem1).getDefaultDescriptionText();
		String name2 = ((UDDIBindingTemplate)elem2).getDefaultDescriptionText();
		if (name1 == null)
			return 1;
		if (name2 == null)
			return -1;

		return name2.compareToIgnoreCase(name1);
	}
}
