/*
 * Orders binding templates by default description, ascending and ignoring case; a null first
 * description sorts before anything, so two nulls also compare as -1.
 */
package com.novell.imanage.uddiuseraccess.util;

import com.novell.ecb.uddi.UDDIBindingTemplate;

import java.util.Comparator;

public class BindingCompAsc implements Comparator
{
	public int compare(Object elem1, Object elem2)
	{
		String name1 = ((UDDIBindingTemplate)elem1).getDefaultDescriptionText();
		String name2 = ((UDDIBindingTemplate)elem2).getDefaultDescriptionText();
		if (name1 == null)
			return -1;
		if (name2 == null)
			return 1;

		return name1.compareToIgnoreCase(name2);
	}
}
