package com.novell.application.console.snapin;

/**
 * An optional interface that snapins may implement when their target namespace contains
 * a substantially dotted complex name structure but which does NOT require LDAP 
 * context-based data (such as an LDAPSession).
 * Snapins that implement this interface expect to receive ObjectEntry objects
 * that have complex names, map those names into a segregated namespace and 
 * return a flat ObjectEntry ready for processing by the console's ui-enforced 
 * windows.
 * Complex ObjectEntries that are unmapped, can get snapin detail but cannot 
 * get attributes or navigate through views.
 * 
 * Snapins that need LDAP context-based data should NOT implement this interface, 
 * but pass their complex ObjectEntries on to the attribute handler.
 */

public interface MapObjectEntrySnapinRev2 extends Snapin
{
    /**
     * Reports whether this snapin can map the given entry.
     */
    public boolean canMapObjectEntry (ObjectEntry objEntry);
    
    /**
     * Names the namespace that mapped entries belong to.
     */
    public String getTargetNamespaceOfMapping();
}
