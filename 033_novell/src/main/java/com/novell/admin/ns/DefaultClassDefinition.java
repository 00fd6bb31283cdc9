/*
 * Makes ClassDefinition instantiable by forwarding its constructors unchanged. The full form
 * carries aliases, superclasses, flags and a schema for alias translation. The short form uses
 * default flags and no schema, so its lookups match names without translating aliases.
 */
package com.novell.admin.ns;

public class DefaultClassDefinition extends com.novell.admin.ns.ClassDefinition
{
	public DefaultClassDefinition(String className, String[] aliasNames, String[] classContainment, String[] superClasses,
		AttributeDefinition[] mandatoryAttrs, AttributeDefinition[] namingAttrs, AttributeDefinition[] optionalAttrs,
		boolean container, boolean effective, boolean nonRemoveable, boolean auxiliary, SchemaDefinition schemaDef)
		{
			super(className, aliasNames, classContainment, superClasses,
			mandatoryAttrs, namingAttrs, optionalAttrs, container, effective, nonRemoveable, auxiliary, schemaDef);
		}

	public DefaultClassDefinition( String name, String[] cn, com.novell.admin.ns.AttributeDefinition[]
		md, com.novell.admin.ns.AttributeDefinition[] nm, com.novell.admin.ns.AttributeDefinition[] op )
	{
		super( name, cn, md, nm, op);
	}
}
