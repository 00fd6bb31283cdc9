/*
 * Holds one attribute definition with the class name it belongs to and whether it is naming and
 * mandatory, for ordering and comparison by the comparator.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;

class AttributeInfo
{
	public AttributeDefinition m_attributeDefinition = null;
	public String m_className = null;
	public boolean m_naming = false;
	public boolean m_mandatory = false;
	public AttributeInfo(AttributeDefinition attributeDefinition, String className, boolean naming, boolean mandatory)
	{
		m_attributeDefinition = attributeDefinition;
		m_className = className;
		m_naming = naming;
		m_mandatory = mandatory;
	}
	/**
	 * Only the definition names are compared, so two entries from different classes or with
	 * different flags still count as equal.
	 */
	public boolean equals(Object object)
	{
		if (object instanceof AttributeInfo)
		{
			AttributeDefinition attributeDefinition = ((AttributeInfo)object).m_attributeDefinition;
			return m_attributeDefinition.getName().equals(attributeDefinition.getName());
		}
		return false;
	}
}
