/*
 * Orders AttributeInfo objects or plain strings by attribute name with a Collator for the given
 * locale, so names sort by that locale's rules. Mixed arguments are allowed: an AttributeInfo
 * contributes its definition's name, and a String is used as is.
 */
package com.novell.emframe.fw.studio;

import com.novell.emframe.dev.D;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

class AttributeInfoComparator implements Comparator
{
	Collator m_collator = null;
	Hashtable m_hash = new Hashtable();
	
	public AttributeInfoComparator(Locale locale,String[] classOrder)
	{
		m_collator = Collator.getInstance(locale);
		for(int index = 0; index < classOrder.length;++index)
		{
			// Maps each class name to its position in classOrder as a decimal string; for example,
			// {"top","user"} maps top to "0" and user to "1".
			m_hash.put(classOrder[index],new StringBuffer().append("").append(index).toString());
		}
	}

	public int compare(Object o1, Object o2)
	{
		String name1 = "";
		String name2 = "";
		String type1 = null;
		String type2 = null;
		if ( o1 instanceof AttributeInfo)
		{
			name1 = ((AttributeInfo)o1).m_attributeDefinition.getName();
			type1 = ((AttributeInfo) o1).m_className;
		}
		else
		{
			// Any argument that is not an AttributeInfo must be a String, or the cast below
			// throws.
			D.assrt(o1 instanceof String,"PluginBuilder: Invalid object to be compared");
			name1 = (String)o1;
		}

		if ( o2 instanceof AttributeInfo)
		{
			name2 = ((AttributeInfo)o2).m_attributeDefinition.getName();
			type2 = ((AttributeInfo) o2).m_className;
		}
		else
		{
			D.assrt(o2 instanceof String,"PluginBuilder: Invalid object to be compared");
			name2 = (String)o2;
		}

		if (type1 == null || type2 == null) 
		{
			return(m_collator.compare(name1,name2));
		}
		else 
			return(m_collator.compare(name1,name2));
	}
}
