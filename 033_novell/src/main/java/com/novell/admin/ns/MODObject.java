package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Represent the grouped object details to be compared while doing Multiple Object Details.
 */
 
public class MODObject extends DefaultNSObject
{
	/**
	 * Constructor
	 * @param objEntry Object entry the grouped details belong to.
	 */
	public MODObject(ObjectEntry objEntry)
	{
		// The group object starts with a null second argument and 0L as its third value; only the
		// object entry identifies it.
		super(objEntry, null, 0L);
	}
	
	/**
	 * Returns an attribute of the object.
	 * @param attrName Name of the attribute desired. <P>
	 * @return The ObjectAttribute stored under that name, or null. <P>
	 */
	public ObjectAttribute getAttribute(String attrName)
	{
		Object attr = attributes.get(attrName);
		// Anything stored under the name that isn't an ObjectAttribute is reported as absent.
		return attr instanceof ObjectAttribute ? (ObjectAttribute)attr : null;
	}
	
	/**
	 * Check whether the implementation has passed us a proper ObjectAttribute.
	 * <UL>
	 *    <LI>The new Attribute cannot be set hidden
	 *    <LI>The new Attribute cannot be set readonly
	 *    <LI>The Attribute must not already be present
	 * </UL>
	 * <P>
	 * @exception NamespaceException <BR>
	 *     HIDDEN_ATTRIBUTE: The AttributeDefinition is hidden. <P>
	 *      READONLY_ATTRIBUTE: The AttributeDefinition is readonly. <P>
	 *      DUPLICATE_ATTRIBUTE: An attribute with this name already exists. <P>
	 */
	protected void checkAdd(ObjectAttribute attr, boolean isForAuxClass)
		throws NamespaceException
		{
		String attrName = attr.getName();

		//get the class definitions for the object
		setClassDefinition();

		if (attr.getAttributeDefinition().isHidden())
			throw NamespaceException.HIDDEN_ATTRIBUTE;

		if (attr.getAttributeDefinition().isReadOnly())
			throw NamespaceException.READONLY_ATTRIBUTE;

		// Checked last, so a hidden or read-only attribute is rejected as such even when the name
		// is taken.
		if (attributes.containsKey(attrName))
			throw NamespaceException.DUPLICATE_ATTRIBUTE;
		}
		
}
