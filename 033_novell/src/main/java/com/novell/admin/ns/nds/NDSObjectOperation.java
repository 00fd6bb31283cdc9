/*
 * Builds an ObjectOperation around a new NDSObjectAttribute, either empty or holding the given
 * components, passing the mode through unchanged; a NamespaceException from building the attribute
 * reaches the caller.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.ValueComponent;

/** 
 * Generic representation of an NDS ObjectOperation. 
 * 
 * <p>
 */
public class NDSObjectOperation extends ObjectOperation
{
	public NDSObjectOperation(NDSAttributeDefinition attrDef, int mode)
	       throws NamespaceException
	{
		super (new NDSObjectAttribute(attrDef),mode);
	}

	public NDSObjectOperation(NDSAttributeDefinition attrDef, ValueComponent[] components, int mode)
	       throws NamespaceException
	{
		super(new NDSObjectAttribute(attrDef,components), mode);
	}
}
