package com.novell.application.console.snapin;

/**
 * An optional interface that snapins may implement when their target namespace contains
 * a substantially dotted complex name structure but which does NOT require LDAP 
 * context-based data (such as an LDAPSession).
 * Snapins that implement this interface expect to receive ObjectEntry objects
 * that have complex names, map those names into a segregated namespace and 
 * return a flat ObjectEntry ready for processing by the console's ui-enforced 
 * windows.
 * Complex ObjectEntries that are unmapped, can get snapin detail but cannot get
 * attributes or navigate through views.
 * 
 * Snapins that need LDAP context-based data should NOT implement this interface, 
 * but pass their complex ObjectEntries on to the attribute handler.
 */

public interface 
	MapObjectEntrySnapin
		extends 
			Snapin
{
    /**
     * Takes a generic ObjectEntry whose name and type are complex and maps
     * it to a simple name and type known by the shell windows.
     * 
     * objectEntry.getObjectType().getSubTypes() must be updated to include
     * a string showing the type of the object prior to mapping it.
     *       
     * @param	objEntry an ObjectEntry that was returned from the snapin.
     * @returns ObjectEntry with its name segregated and mapped, with reversal 
     * data added to the ObjectType's subTypes.
     */
	ObjectEntry mapObjectEntry(ObjectEntry objEntry)
	  throws SnapinException;
}
