/*
 * Orders attribute entries first by where their class name sits in a given list, then by attribute
 * name using the locale's collation. Plain strings can be compared too, and are then ordered by
 * collation alone.
 */
package com.novell.emframe.fw;

import com.novell.emframe.fw.util.D;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

class AttributeInfoComparator implements Comparator {
	Collator m_collator = null;
	Hashtable m_hash = new Hashtable();
	public AttributeInfoComparator(Locale currentLocale, String[] classNameOrder) {
		m_collator = Collator.getInstance(currentLocale);
		for (int i = 0; i < classNameOrder.length; i++)
		{
			// Each class name maps to its index stored as a decimal string, which compare parses
			// back; a repeated name keeps its last index.
			m_hash.put(classNameOrder[i], new StringBuffer().append("").append(i).toString());
		}
	}

	public int compare(Object o1, Object o2)
	{
		String s1 = "", s2 = "";
		String classNme1 = null, classNme2 = null;
		if ( o1 instanceof AttributeInfo )
		{
			s1 = ((AttributeInfo)o1).m_attributeDefinition.getName();
			classNme1 = ((AttributeInfo)o1).m_className;
		}
		else
		{
			D.assrt(o1 instanceof String, "PluginBuilder: Invalid object to be compared");
			s1 = (String) o1;
		}
		if ( o2 instanceof AttributeInfo )
		{
			s2 = ((AttributeInfo)o2).m_attributeDefinition.getName();
			classNme2 = ((AttributeInfo)o2).m_className;
		}
		else
		{
			D.assrt(o2 instanceof String, "PluginBuilder: Invalid object to be compared");
			s2 = (String) o2;
		}
		// Class order applies only when both sides are AttributeInfo; e.g. class indices 2 and 0
		// return 2, placing the first after the second.
		if (classNme1 != null && classNme2 != null)
		{
			int index1 = Integer.parseInt((String)m_hash.get(classNme1));
			int index2 = Integer.parseInt((String)m_hash.get(classNme2));
			int retVal = index1 - index2;
			if (retVal == 0)
			{
				return m_collator.compare(s1, s2);
			}
			else
			{
				return retVal;
			}
		}
		else
		{
			return m_collator.compare(s1, s2);
		}
	}
}
