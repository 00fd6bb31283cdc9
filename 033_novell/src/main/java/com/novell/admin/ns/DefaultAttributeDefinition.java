/*
 * An abstract subclass that passes both constructor forms, with or without lower and upper bounds,
 * straight to AttributeDefinition and adds nothing else.
 */
package com.novell.admin.ns;

public abstract class DefaultAttributeDefinition extends com.novell.admin.ns.AttributeDefinition
{
	public DefaultAttributeDefinition( String name, com.novell.admin.ns.Syntax syntax )
	{
		super( name, syntax );
	}
	public DefaultAttributeDefinition( String name, com.novell.admin.ns.Syntax syntax,
		long lowerBound, long upperBound )
	{
		super( name, syntax, lowerBound, upperBound );
	}
}
