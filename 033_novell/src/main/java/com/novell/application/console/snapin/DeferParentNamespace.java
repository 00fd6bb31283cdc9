package com.novell.application.console.snapin;

/**
 * Lets a namespace resolve a complex entry into the parent and simple name used for navigation.
 */
public interface DeferParentNamespace 
{
	/**
	 * Return an ObjectEntryParentAndSimpleName from a dotted-name (or DN).
	 * The parent is the parent of the entry as identified by our navigation namespace.
	 * The simpleName is the name returned to the parent enumeration to represent this
	 * child entry.
	 *  
	 * @param objectEntry a complex (dotted or RFC2253) objectEntry
	 *  returned from the target namespace.
	 * @return an object containing a parent and simpleName or null if this object isn't in
	 * our navigation container.
	 */
	ObjectEntryParentAndSimpleName getParentAndSimpleName(ObjectEntry objectEntry);

}
