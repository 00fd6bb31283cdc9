package com.novell.emframe.fw.studio;

import com.novell.admin.ns.AttributeDefinition;

/**
 * Holds an attribute definition together with its class name and flags.
 */
class AttributeInfo
{
	/**
	 * AttributeDefinition for this attribute
	 */
	public AttributeDefinition m_attributeDefinition = null;
	
	/**
	 * Class name for this attribute
	 */
	public String m_className = null;

	/**
	 * Boolean to specify whether or not this attribute is a naming attribute.
	 */
	public boolean m_naming = false;

	/**
	 * Boolean to specify whether or not this attribute is mandatory
	 */
	public boolean m_mandatory = false;
	   
	/**
	 * Constructor
	 */
	public AttributeInfo(AttributeDefinition attributeDefinition, String className, boolean naming, boolean mandatory)
	{
		m_attributeDefinition = attributeDefinition;
		m_className = className;
		m_naming = naming;
		m_mandatory = mandatory;
	}


	/**
	 * Two AttributeInfo objects are equal when their attribute names match.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof AttributeInfo)
		{
			AttributeDefinition def = ((AttributeInfo)o).m_attributeDefinition;
			return m_attributeDefinition.getName().equals(def.getName());
		}

		return false;
	}
}
