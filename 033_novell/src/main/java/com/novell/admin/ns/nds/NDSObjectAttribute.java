/*
 * Wraps ObjectAttribute for NDS, with an accessor that returns the definition typed as
 * NDSAttributeDefinition.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

/** 
 * Class to represent NDS ObjectAttribute. 
 * 
 * <p>
 */
public final class NDSObjectAttribute extends ObjectAttribute
{
	public NDSObjectAttribute(NDSAttributeDefinition attrDefinition)
	{
		super(attrDefinition);
	}

	public NDSObjectAttribute(AttributeDefinition attrDef,ValueComponent[] components)
	       throws NamespaceException 
	{
	    super(attrDef, components);
	}

	/**
	 * The cast throws ClassCastException when the second constructor was given a definition of
	 * another kind.
	 */
	public NDSAttributeDefinition getNDSAttributeDefinition()
	{
	    return (NDSAttributeDefinition)getAttributeDefinition();
	}
}
